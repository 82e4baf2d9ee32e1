/*
 * Binds three parallel mantra arrays to RecyclerView rows, using the same list_collection layout
 * and screen-scaled sizes as List_Adapter. getItemCount uses the length of titles, so subtitles
 * and images need at least as many entries. Each bind sets the row's text and image, sizes the
 * row, frame and icons, and attaches a click listener. A tap pauses MainFragment's shared player,
 * stores the row index in MantraUtils.mantraPostion and starts MantraPlayActivity.
 */
package com.ixnoro.shreeganeshaartiaudiomantraganpatiringtoneswallpaper;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnoro.shreeganeshaartiaudiomantraganpatiringtoneswallpaper.tab.MainFragment;

import de.hdodenhof.circleimageview.CircleImageView;

@SuppressWarnings("all")
public class MantraListAdapter extends RecyclerView.Adapter<MantraListAdapter.ViewHolder> {
    int images[];
    String titles[];
    String subtitles[];
    Context context;

    /**
     * The arrays are kept by reference and never filtered, so an adapter position is always a
     * direct index into all three.
     */
    public MantraListAdapter(Context ctx, String titles[], String subtitles[], int images[]) {
        this.context = ctx;
        this.titles = titles;
        this.subtitles = subtitles;
        this.images = images;

    }

    @Override
    public MantraListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false lets RecyclerView attach the row itself while the parent's layout params
        // still apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_collection, parent, false);
        MantraListAdapter.ViewHolder viewHolder = new MantraListAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MantraListAdapter.ViewHolder holder, final int position) {


        // This runs on every bind, including for recycled holders, so all contents and sizes are
        // set again each time.
        holder.imageView.setImageResource(images[position]);

        holder.title.setText(titles[position]);
        holder.subtitle.setText(subtitles[position]);


        // Same 1080x1920 scaling as List_Adapter. A 1080x1920 screen gets 1050 wide by 250 tall.
        int rowWidth = (context.getResources().getDisplayMetrics().widthPixels)
                * 1050
                / (1080);
        int rowHeight = (context.getResources().getDisplayMetrics().heightPixels)
                * 250
                / (1920);
        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(rowWidth, rowHeight);
        rowParams.gravity = Gravity.CENTER;
        rowParams.setMargins(10, 20, 10, 0);

        holder.layout.setLayoutParams(rowParams);

        // As in List_Adapter, a 720x1280 screen gives 720*225/1080 = 150 wide and 1280*225/1920 =
        // 150 tall for both the frame and the icons.
        int frameWidth = (context.getResources().getDisplayMetrics().widthPixels)
                * 225
                / (1080);
        int frameHeight = (context.getResources().getDisplayMetrics().heightPixels)
                * 225
                / (1920);
        LinearLayout.LayoutParams frameParams = new LinearLayout.LayoutParams(frameWidth, frameHeight);
        frameParams.gravity = Gravity.CENTER;
        frameParams.setMargins(40, 10, 0, 10);
        holder.frame.setLayoutParams(frameParams);

        int iconWidth = (context.getResources().getDisplayMetrics().widthPixels)
                * 225
                / (1080);
        int iconHeight = (context.getResources().getDisplayMetrics().heightPixels)
                * 225
                / (1920);

        // Both circle images share one params object, so they overlap at the same size in the
        // frame's centre.
        FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(iconWidth, iconHeight);
        iconParams.gravity = Gravity.CENTER;
        holder.godBg.setLayoutParams(iconParams);
        holder.imageView.setLayoutParams(iconParams);

        // position is captured when the row is bound. Replacing the listener on each bind keeps a
        // recycled holder opening the mantra it now shows.
        holder.layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    MediaPlayer mp = MainFragment.mp;
                    if (mp != null) {
                        mp.pause();
                    }
                    // The chosen index is passed through this static field rather than the Intent.
                    MantraUtils.mantraPostion = position;
                    Intent in = new Intent(context,
                            MantraPlayActivity.class);
                    context.startActivity(in);

                } catch (Exception e) {

                    // If pausing throws, the index is still recorded and the activity still opens.
                    MantraUtils.mantraPostion = position;
                    Intent in = new Intent(context,
                            MantraPlayActivity.class);
                    context.startActivity(in);
                }


            }
        });
    }

    @Override
    public int getItemCount() {
        return titles.length;
    }

    /**
     * The view lookups happen once, when the holder is created, so each bind only sets contents
     * and sizes.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView subtitle;
        private CircleImageView imageView;
        LinearLayout layout;
        private CircleImageView godBg;
        FrameLayout frame;

        public ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.text_title);
            subtitle = itemView.findViewById(R.id.text_hindi);
            imageView = itemView.findViewById(R.id.img_gif);
            layout = itemView.findViewById(R.id.rel);
            godBg = itemView.findViewById(R.id.img_bg);
            frame = itemView.findViewById(R.id.frm);

        }
    }
}
