package com.ixnoro.shreeganeshaartiaudiomantraganpatiringtoneswallpaper.tab;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.ixnoro.shreeganeshaartiaudiomantraganpatiringtoneswallpaper.BaseFragment;
import com.ixnoro.shreeganeshaartiaudiomantraganpatiringtoneswallpaper.Constants;
import com.ixnoro.shreeganeshaartiaudiomantraganpatiringtoneswallpaper.R;
import com.ixnoro.shreeganeshaartiaudiomantraganpatiringtoneswallpaper.Utils;

import java.util.HashSet;
import java.util.Set;

/**
 * Shows the aarti at Constants.pos: its title, its text, a play/pause control for its sound and
 * an options popup with the favourite action.
 */
public class MainFragment extends BaseFragment {

    /**
     * The one player shared by the whole app (mantras and aartis).
     */
    public static MediaPlayer mp;
    /**
     * Both kept equal to whether mp plays.
     */
    public static boolean isPlaying, myvalue;
    /**
     * True while mPopupWindow shows; MainPage's back closes the popup first.
     */
    public static boolean ispop;
    public static PopupWindow mPopupWindow;
    /**
     * Set by MainPage when back leaves the page.
     */
    public static boolean isback;

    // One sound per Utils.aarti entry, in the same order.
    private static final int[] SOUNDS = {
            R.raw.aarti01, R.raw.aarti02, R.raw.aarti03, R.raw.aarti04, R.raw.aarti05,
            R.raw.aarti06, R.raw.aarti07, R.raw.aarti08, R.raw.aarti09, R.raw.aarti10,
            R.raw.aarti11, R.raw.aarti12, R.raw.aarti13, R.raw.aarti14, R.raw.aarti15,
            R.raw.aarti16, R.raw.aarti17, R.raw.aarti18, R.raw.aarti19, R.raw.aarti20
    };

    private TextView title, text;
    private ImageView play, options;
    // The player this page made for its aarti; until then mp may still hold a mantra.
    private MediaPlayer ownPlayer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_aarti, container, false);
    }

    @Override
    public void init(View view) {
        title = view.findViewById(R.id.aarti_title);
        text = view.findViewById(R.id.aarti_text);
        play = view.findViewById(R.id.aarti_play);
        options = view.findViewById(R.id.aarti_options);
    }

    @Override
    public void setListener() {
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playPause();
            }
        });
        options.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopup();
            }
        });
    }

    @Override
    public void onUpdate(Object o) {
    }

    @Override
    public void process() {
        title.setText(getResources().getStringArray(R.array.aarti_titles)[Constants.pos]);
        text.setText(Utils.aarti[Constants.pos]);
        // MainPage has paused whatever mp was playing before this page opened.
        isPlaying = false;
        myvalue = false;
        play.setImageResource(R.drawable.play_arti);
    }

    private void playPause() {
        if (mp == null || mp != ownPlayer) {
            // The shared player still holds another sound: free it before this aarti replaces it.
            if (mp != null) {
                mp.release();
            }
            mp = MediaPlayer.create(getActivity(), SOUNDS[Constants.pos]);
            ownPlayer = mp;
            if (mp == null) {
                return;
            }
        }
        if (mp.isPlaying()) {
            mp.pause();
            isPlaying = false;
            myvalue = false;
            play.setImageResource(R.drawable.play_arti);
        } else {
            isPlaying = true;
            myvalue = true;
            mp.start();
            mp.setLooping(true);
            play.setImageResource(R.drawable.pause_arti);
        }
    }

    private void showPopup() {
        View content = LayoutInflater.from(getActivity()).inflate(R.layout.popup_aarti, null);
        TextView fav = content.findViewById(R.id.popup_fav);
        final String key = String.valueOf(Constants.pos);
        fav.setText(favourites().contains(key) ? R.string.aarti_fav_remove : R.string.aarti_fav_add);
        fav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleFavourite(key);
                mPopupWindow.dismiss();
            }
        });
        mPopupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Not focusable, so back reaches MainPage, which closes the popup; a touch outside does too.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ispop = false;
            }
        });
        mPopupWindow.showAsDropDown(options);
        ispop = true;
    }

    private Set<String> favourites() {
        return getActivity().getSharedPreferences("MyPref", Context.MODE_PRIVATE)
                .getStringSet("yourKey", new HashSet<String>());
    }

    // Adds or removes the aarti's index; "isfav" tells the lists whether the set holds anything.
    private void toggleFavourite(String key) {
        // The set returned by SharedPreferences must not be changed in place.
        Set<String> set = new HashSet<>(favourites());
        boolean added = set.add(key);
        if (!added) {
            set.remove(key);
        }
        getActivity().getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit()
                .putStringSet("yourKey", set)
                .putBoolean("isfav", !set.isEmpty())
                .apply();
        Toast.makeText(getActivity(), added ? R.string.aarti_fav_added : R.string.aarti_fav_removed,
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroyView() {
        // A popup left showing would leak the page's window.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
        super.onDestroyView();
    }
}
