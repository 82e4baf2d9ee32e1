/*
 * Backs a ListView of rows, each showing an image, an English title and a Hindi subtitle, and
 * narrows those rows by a typed search on the English title. The constructor takes the caller's
 * four parallel lists as the shown data and copies them into the "all" lists. filter rebuilds the
 * shown lists from those copies, keeping one index aligned across all four, and then asks the list
 * to redraw. getView binds one row and sizes it from the screen's pixels. A tap pauses
 * MainFragment's shared player, stores the row's entry number in Constants.pos, sets
 * Utils.activityGo to 1 and opens MainPage.
 */
package com.ixnoro.shreeganeshaartiaudiomantraganpatiringtoneswallpaper;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnoro.shreeganeshaartiaudiomantraganpatiringtoneswallpaper.tab.MainFragment;

import de.hdodenhof.circleimageview.CircleImageView;

import io.sentry.Sentry;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Set;

@SuppressWarnings("all")
public class List_Adapter extends BaseAdapter {
    private Context mContext;
    /**
     * The four shown lists (titles, hindiTitles, positions, images) are parallel: index i in each
     * one describes the same row.
     */
    private ArrayList<String> titles = new ArrayList<>();
    private ArrayList<String> allTitles = new ArrayList<>();
    private ArrayList<String> allHindiTitles = new ArrayList<>();
    private ArrayList<String> allPositions = new ArrayList<>();
    private ArrayList<String> hindiTitles = new ArrayList<>();
    private ArrayList<String> positions = new ArrayList<>();
    private ArrayList<String> favourites = new ArrayList<>();
    private ArrayList<Integer> images = new ArrayList<>();
    private ArrayList<Integer> allImages = new ArrayList<>();
    SharedPreferences prefs;
    LayoutInflater inflater;
    ViewHolder holder;

    /**
     * The lists are stored by reference, not copied, so filter later clears and refills the
     * caller's own lists. All four must have the same length, because filter reads each of them at
     * the same index.
     */
    public List_Adapter(Context c, ArrayList<String> titles, ArrayList<String> hindiTitles, ArrayList<Integer> images, ArrayList<String> positions) {
        mContext = c;
        this.titles = titles;
        this.images = images;
        this.hindiTitles = hindiTitles;
        this.positions = positions;
        inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);



        // Keep unfiltered copies so filter() can restore them
        allTitles.addAll(titles);
        allHindiTitles.addAll(hindiTitles);
        allPositions.addAll(positions);
        allImages.addAll(images);

    }

    static class ViewHolder {
        TextView title;
        TextView subtitle;
        private CircleImageView imageView;
        private CircleImageView godBg;

        LinearLayout layout;
        FrameLayout frame;

    }

    /**
     * The count follows the filtered titles, so after a search the ListView shows only the
     * matching rows.
     */
    public int getCount() {
        return titles.size();
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    /**
     * Matching is a case-insensitive substring test on the English titles only, with both sides
     * lowercased in the default locale. For example, "gan" matches "Ganesh Aarti", while a Hindi
     * subtitle is never searched. An empty query puts every row back.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        // Clearing first means matches are appended in the order of the "all" lists, so filtered
        // rows keep their original relative order.
        titles.clear();
        hindiTitles.clear();
        positions.clear();
        images.clear();
        if (charText.length() == 0) {
            titles.addAll(allTitles);
            hindiTitles.addAll(allHindiTitles);
            positions.addAll(allPositions);
            images.addAll(allImages);
        } else {
            for (int i = 0; i < allTitles.size(); i++) {
                if (allTitles.get(i).toLowerCase(Locale.getDefault())
                        .contains(charText)) {
                    titles.add(allTitles.get(i));
                    hindiTitles.add(allHindiTitles.get(i));
                    positions.add(allPositions.get(i));
                    images.add(allImages.get(i));
                }
            }
        }
        // This makes the ListView call getCount and getView again against the rebuilt lists.
        notifyDataSetChanged();
    }

    public View getView(final int position, View convertView, ViewGroup parent) {

        if (convertView == null) {

            // Inflating and looking up views happens only for a new row. A recycled row reuses the
            // holder stored in its tag.
            convertView = inflater.inflate(R.layout.list_collection, parent, false);
            holder = new List_Adapter.ViewHolder();
            prefs = mContext.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
            // Favourites are read from the "yourKey" set only when the "isfav" flag is true. The
            // read is repeated for each newly inflated row.
            boolean check = prefs.getBoolean("isfav", false);
            if (check) {
                Set<String> set = prefs.getStringSet("yourKey", null);
                favourites = new ArrayList<>(set);
            }
            holder.title = convertView.findViewById(R.id.text_title);
            holder.subtitle = convertView.findViewById(R.id.text_hindi);
            holder.imageView = convertView.findViewById(R.id.img_gif);
            holder.godBg = convertView.findViewById(R.id.img_bg);
            holder.layout = convertView.findViewById(R.id.rel);
            holder.frame = convertView.findViewById(R.id.frm);
            convertView.setTag(holder);
        } else {
            holder = (List_Adapter.ViewHolder) convertView.getTag();
        }

        // position indexes the filtered lists, so the row shows the entry at that place in the
        // current search result.
        holder.imageView.setImageResource(images.get(position));

        holder.title.setText(titles.get(position));
        holder.subtitle.setText(hindiTitles.get(position));
        // Sizes are scaled from a 1080x1920 reference. On a 720x1280 screen: 720*1050/1080 = 700
        // and 1280*250/1920 = 166, since integer division drops .67.
        int rowWidth = (mContext.getResources().getDisplayMetrics().widthPixels)
                * 1050
                / (1080);
        int rowHeight = (mContext.getResources().getDisplayMetrics().heightPixels)
                * 250
                / (1920);
        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(rowWidth, rowHeight);
        rowParams.gravity = Gravity.CENTER;
        rowParams.setMargins(10, 20, 10, 0);

        holder.layout.setLayoutParams(rowParams);

        // The frame and the icons use 225/1080 of the width and 225/1920 of the height. On
        // 1080x1920 that is 225 by 225, and on 720x1280 it is 720*225/1080 = 150 by 1280*225/1920
        // = 150.
        int frameWidth = (mContext.getResources().getDisplayMetrics().widthPixels)
                * 225
                / (1080);
        int frameHeight = (mContext.getResources().getDisplayMetrics().heightPixels)
                * 225
                / (1920);
        LinearLayout.LayoutParams frameParams = new LinearLayout.LayoutParams(frameWidth, frameHeight);
        frameParams.gravity = Gravity.CENTER;
        frameParams.setMargins(40, 10, 0, 10);
        holder.frame.setLayoutParams(frameParams);

        int iconWidth = (mContext.getResources().getDisplayMetrics().widthPixels)
                * 225
                / (1080);
        int iconHeight = (mContext.getResources().getDisplayMetrics().heightPixels)
                * 225
                / (1920);

        FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(iconWidth, iconHeight);
        iconParams.gravity = Gravity.CENTER;
        // Both circle images get the same params object, so the background and the foreground
        // image sit centred at the same size inside the frame.
        holder.godBg.setLayoutParams(iconParams);
        holder.imageView.setLayoutParams(iconParams);

        // The listener is set again on every bind, with position captured as final. A recycled row
        // therefore opens the entry it currently shows.
        holder.layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    // MainPage's back-stack listener reads this value; 1 sends the user back to
                    // ListSong instead of Fav_ListSong.
                    Utils.activityGo = 1;
                    // If pausing throws, the inner catch still opens the page. A second failure,
                    // such as a non-numeric positions entry, goes to Sentry.
                    try {
                        MediaPlayer mp = MainFragment.mp;
                        if (mp != null) {
                            mp.pause();
                        }
                        // positions is used, not position, so a row in a filtered list opens its own
                        // entry.
                        Constants.pos = Integer.valueOf(positions.get(position));
                        Intent in = new Intent(mContext,
                                MainPage.class);
                        mContext.startActivity(in);

                    } catch (Exception e) {
                        Constants.pos = Integer.valueOf(positions.get(position));
                        Intent in = new Intent(mContext,
                                MainPage.class);
                        mContext.startActivity(in);
                    }

                } catch (Exception e) {
                    Sentry.captureException(e);
                }


            }
        });

        return convertView;
    }

    /**
     * Returns false when there is no active network, and true when one exists and is connected or
     * connecting.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnectedOrConnecting();
    }
}
