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
    private ArrayList<String> listItem = new ArrayList<>();
    private ArrayList<String> arraylist = new ArrayList<>();
    private ArrayList<String> arraylist2 = new ArrayList<>();
    private ArrayList<String> arraylist3 = new ArrayList<>();
    private ArrayList<String> arraylist_hd = new ArrayList<>();
    private ArrayList<String> arr_pos = new ArrayList<>();
    private ArrayList<String> sr_array = new ArrayList<>();
    private ArrayList<Integer> list = new ArrayList<>();
    private ArrayList<Integer> arraylist4 = new ArrayList<>();
    SharedPreferences prefs;
    LayoutInflater inflater;
    ViewHolder holder;

    /**
     * The caller's lists are kept by reference, not copied, so filter() clearing and refilling
     * them also changes what the caller holds.
     */
    public List_Adapter(Context c, ArrayList<String> listItem, ArrayList<String> arraylist_hd, ArrayList<Integer> list, ArrayList<String> arr_pos) {
        mContext = c;
        this.listItem = listItem;
        this.list = list;
        this.arraylist_hd = arraylist_hd;
        this.arr_pos = arr_pos;
        inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);


        // Unused.
        int height_half = mContext.getResources().getDisplayMetrics().widthPixels / 2;

        // Keep unfiltered copies so filter() can restore them
        arraylist.addAll(listItem);
        arraylist2.addAll(arraylist_hd);
        arraylist3.addAll(arr_pos);
        arraylist4.addAll(list);

    }

    static class ViewHolder {
        TextView title;
        TextView subtitle;
        private CircleImageView imageView;
        private CircleImageView godBg;

        LinearLayout layout;
        FrameLayout frame;

    }

    public int getCount() {
        return listItem.size();
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    /**
     * Case-insensitive substring match on the title only. Both sides are lowercased with the
     * default locale so they compare the same way.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        listItem.clear();
        arraylist_hd.clear();
        arr_pos.clear();
        list.clear();
        // Empty text restores every row in its original order.
        if (charText.length() == 0) {
            listItem.addAll(arraylist);
            arraylist_hd.addAll(arraylist2);
            arr_pos.addAll(arraylist3);
            list.addAll(arraylist4);
        } else {
            // The same index i is taken from each snapshot so the four lists stay aligned row by
            // row.
            for (int i = 0; i < arraylist.size(); i++) {
                if (arraylist.get(i).toLowerCase(Locale.getDefault())
                        .contains(charText)) {
                    listItem.add(arraylist.get(i));
                    arraylist_hd.add(arraylist2.get(i));
                    arr_pos.add(arraylist3.get(i));
                    list.add(arraylist4.get(i));
                }
            }
        }
        notifyDataSetChanged();
    }

    public View getView(final int position, View convertView, ViewGroup parent) {

        if (convertView == null) {

            convertView = inflater.inflate(R.layout.list_collection, parent, false);
            holder = new List_Adapter.ViewHolder();
            // Preferences are read only when a new row view is inflated, not on every bind.
            prefs = mContext.getSharedPreferences("MyPref", 0);
            SharedPreferences.Editor edit = prefs.edit();
            boolean check = prefs.getBoolean("isfav", false);
            if (check) {
                Set<String> set = prefs.getStringSet("yourKey", null);
                sr_array = new ArrayList<>(set);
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

        // A recycled convertView may still show another row, so every field is rebound on each
        // call.
        holder.imageView.setImageResource(list.get(position));

        holder.title.setText(listItem.get(position));
        holder.subtitle.setText(arraylist_hd.get(position));
        // Sizes are scaled from a 1080x1920 reference. On a 720x1280 screen: 720*1050/1080 = 700
        // and 1280*250/1920 = 166, since integer division drops .67. The value in height is passed
        // as the width.
        int height = (mContext.getResources().getDisplayMetrics().widthPixels)
                * 1050
                / (1080);
        int width = (mContext.getResources().getDisplayMetrics().heightPixels)
                * 250
                / (1920);
        LinearLayout.LayoutParams tvlp_2 = new LinearLayout.LayoutParams(height, width);
        tvlp_2.gravity = Gravity.CENTER;
        tvlp_2.setMargins(10, 20, 10, 0);

        holder.layout.setLayoutParams(tvlp_2);

        // On 720x1280 both come out as 150, so on a 16:9 screen the frame is square.
        int heightf = (mContext.getResources().getDisplayMetrics().widthPixels)
                * 225
                / (1080);
        int widthf = (mContext.getResources().getDisplayMetrics().heightPixels)
                * 225
                / (1920);
        LinearLayout.LayoutParams tvlpf_2 = new LinearLayout.LayoutParams(heightf, widthf);
        tvlpf_2.gravity = Gravity.CENTER;
        tvlpf_2.setMargins(40, 10, 0, 10);
        holder.frame.setLayoutParams(tvlpf_2);

        int heighta = (mContext.getResources().getDisplayMetrics().widthPixels)
                * 225
                / (1080);
        int widtha = (mContext.getResources().getDisplayMetrics().heightPixels)
                * 225
                / (1920);

        // The icon and its background get the same size so they overlay exactly.
        FrameLayout.LayoutParams tvlpg = new FrameLayout.LayoutParams(heighta, widtha);
        tvlpg.gravity = Gravity.CENTER;
        holder.godBg.setLayoutParams(tvlpg);
        holder.imageView.setLayoutParams(tvlpg);

        holder.layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    // With 1, MainPage's back stack listener returns to ListSong rather than
                    // Fav_ListSong.
                    Utils.activityGo = 1;
                    // If pausing throws, the inner catch still opens the page. A second failure,
                    // such as a non-numeric arr_pos entry, goes to Sentry.
                    try {
                        MediaPlayer mp = MainFragment.mp;
                        if (mp != null) {
                            mp.pause();
                        }
                        // arr_pos is used, not position, so a row in a filtered list opens its own
                        // entry.
                        Constants.pos = Integer.valueOf(arr_pos.get(position));
                        Intent in = new Intent(mContext,
                                MainPage.class);
                        mContext.startActivity(in);

                    } catch (Exception e) {
                        Constants.pos = Integer.valueOf(arr_pos.get(position));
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
     * True while a network is connected or still connecting.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnectedOrConnecting();
    }
}
