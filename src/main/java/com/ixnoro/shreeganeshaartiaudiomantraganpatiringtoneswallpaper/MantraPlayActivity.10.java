package com.ixnoro.shreeganeshaartiaudiomantraganpatiringtoneswallpaper;

import android.app.Activity;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.SeekBar;
import com.ixnoro.shreeganeshaartiaudiomantraganpatiringtoneswallpaper.tab.MainFragment;

import io.sentry.Sentry;

public class MantraPlayActivity extends Activity implements  View.OnClickListener,
        Animation.AnimationListener, SimpleGestureFilter.SimpleGestureListener {
    public static ImageView mantraPlay;
    int counter;

    private Handler timeHandler;
    private Runnable mUpdateCountTask;
    String mantraName;
    SharedPreferences prefs;
    public static MediaPlayer mp;
    private Utils1 utils;
    private Handler mHandler;
    private Runnable mUpdateTimeTask;
    class PlayClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            try {
                // Subscribers skip the rewarded gate and toggle playback directly.
                if(prefs.getBoolean("isSubscribed", false)) {
                    try {
                        if (MainFragment.mp != null) {
                            // Toggle: a playing track is paused and shows the play icon; otherwise
                            // it starts looping and shows the pause icon. Both MainFragment flags
                            // are kept equal to the new state.
                            if (MainFragment.mp.isPlaying()) {
                                MainFragment.mp.pause();
                                mantraPlay.setImageResource(R.drawable.play_arti);
                                MainFragment.isPlaying = false;
                                MainFragment.myvalue = false;
                            } else {
                                MainFragment.isPlaying = true;
                                MainFragment.myvalue = true;
                                MainFragment.mp.start();
                                // Looping keeps the mantra repeating until the user pauses it.
                                MainFragment.mp.setLooping(true);
                                mantraPlay.setImageResource(R.drawable.pause_arti);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else{
                    // Non-subscribers with isRewardedTime2 set get a popup instead of a toggle,
                    // and playback is left unchanged; the online check picks the rewarded or the
                    // no-internet popup.
                    if(Utils.isRewardedTime2){
                        if(isOnline()){
                            rewarded_pop();
                        }else{
                            internet_pop();
                        }
                    }
                        else {
                            try {
                                if (MainFragment.mp != null) {
                                    if (MainFragment.mp.isPlaying()) {
                                        MainFragment.mp.pause();
                                        mantraPlay.setImageResource(R.drawable.play_arti);
                                        MainFragment.isPlaying = false;
                                        MainFragment.myvalue = false;
                                    } else {
                                        MainFragment.isPlaying = true;
                                        MainFragment.myvalue = true;
                                        MainFragment.mp.start();
                                        MainFragment.mp.setLooping(true);
                                        mantraPlay.setImageResource(R.drawable.pause_arti);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                    }
                }
            } catch (Exception e) {
                Sentry.captureException(e);
            }
        }
    }
    class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener{
        public void onStartTrackingTouch(SeekBar seekBar) {
            // remove message Handler from updating progress bar
            mHandler.removeCallbacks(mUpdateTimeTask);
            // Count updates are stopped too, so neither handler moves the UI while the thumb is
            // dragged.
            timeHandler.removeCallbacks(mUpdateCountTask);
        }
        /**
         * Intentionally empty: the new position is applied only when the drag ends.
         */
        public void onProgressChanged(SeekBar seekBar, int progress,
                                      boolean fromTouch) {
        }
        public void onStopTrackingTouch(SeekBar seekBar) {
            try{
                if (MainFragment.mp != null) {
                    // Pending updates are cleared before seeking, so none runs between seekTo and
                    // the restart by updateProgressBar.
                    mHandler.removeCallbacks(mUpdateTimeTask);
                    timeHandler.removeCallbacks(mUpdateCountTask);
                    int totalDuration = mp.getDuration();
                    int currentPosition = utils.progressToTimer(seekBar.getProgress(), totalDuration);
                    mp.seekTo(currentPosition);
                    updateProgressBar();
                }
            }catch (Exception e){
                Sentry.captureException(e);
            }
        }
    }
}
