package com.ixnoro.shreeganeshaartiaudiomantraganpatiringtoneswallpaper;

import android.app.Activity;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;
import com.ixnoro.shreeganeshaartiaudiomantraganpatiringtoneswallpaper.tab.MainFragment;

import io.sentry.Sentry;

/*
 * This file holds one section of the MantraPlayActivity class: the routine that
 * picks the mantra for the current index, sets its lyric lines, background and
 * audio, and starts playback, including the subscribed, rewarded and offline paths.
 * Members used here but declared elsewhere:
 *   public void internet_pop()
 *   public boolean isOnline()
 *   public void rewarded_pop()
 */
public class MantraPlayActivity extends Activity implements View.OnClickListener, Animation.AnimationListener, SimpleGestureFilter.SimpleGestureListener {

    public static ImageView mantraPlay;
    View contentView;
    int counter;
    TextView line1Text, line2Text, line3Text, line4Text;
    ImageView backgroundImage;
    ImageView flowerImage;
    String mantraName;
    public static MediaPlayer mp;
    Uri mantraUri;
    public int repeat, multiple;
    SharedPreferences prefs;


    /**
     * Shows the lyrics, background and audio for Utils.mantraPos. Subscribers always get playback.
     * The rewarded flag sends online users to the rewarded prompt and offline users to the
     * internet prompt. Everyone else plays directly.
     */
    public void LyricsMove() {


        try {
            // The subscription flag defaults to false when it has never been stored.
            if (prefs.getBoolean("isSubscribed", false)) {

                // Only a player that is currently playing is stopped and released before a new one
                // replaces the shared static. A paused player is replaced as it is.
                if (MainFragment.mp != null && MainFragment.mp.isPlaying()) {
                    MainFragment.mp.stop();
                    MainFragment.mp.release();

                }

                // mantraPos selects one of six mantras, 0 to 5. Any other value changes no text or
                // image and leaves mantraName as the previous call set it.
                if (Utils.mantraPos == 0) {

                    line1Text.setText(getString(R.string.ch1));
                    line2Text.setText(getString(R.string.ch2));
                    line3Text.setText(getString(R.string.ch3));
                    line4Text.setText(getString(R.string.ch4));
                    mantraName = "android.resource://" + this.getPackageName() + "/" + R.raw.t_gm1;
                    backgroundImage.setImageResource(R.drawable.wall03);

                } else if (Utils.mantraPos == 1) {

                    line1Text.setText(getString(R.string.gm1));
                    line2Text.setText(getString(R.string.gm2));
                    // The four text views are reused across mantras, so unused lines are blanked.
                    // Otherwise lines from the previously shown mantra would stay on screen.
                    line3Text.setText("");
                    line4Text.setText("");
                    mantraName = "android.resource://" + this.getPackageName() + "/" + R.raw.ganeshav;
                    backgroundImage.setImageResource(R.drawable.wall01);


                } else if (Utils.mantraPos == 2) {

                    line1Text.setText(getString(R.string.m1));
                    line2Text.setText("");
                    line3Text.setText("");
                    line4Text.setText("");
                    mantraName = "android.resource://" + this.getPackageName() + "/" + R.raw.u_gm2;
                    backgroundImage.setImageResource(R.drawable.wall09);


                } else if (Utils.mantraPos == 3) {

                    line1Text.setText(getString(R.string.gy1));
                    line2Text.setText(getString(R.string.gy2));
                    line3Text.setText(getString(R.string.gy3));
                    line4Text.setText(getString(R.string.gy4));
                    mantraName = "android.resource://" + this.getPackageName() + "/" + R.raw.gaaneshagy;
                    backgroundImage.setImageResource(R.drawable.wall05);


                } else if (Utils.mantraPos == 4) {

                    line1Text.setText(getString(R.string.gs1));
                    line2Text.setText(getString(R.string.gs2));
                    line3Text.setText(getString(R.string.gs3));
                    line4Text.setText(getString(R.string.gs4));
                    mantraName = "android.resource://" + this.getPackageName() + "/" + R.raw.ganeshastu;
                    backgroundImage.setImageResource(R.drawable.wall08);

                } else if (Utils.mantraPos == 5) {


                    line1Text.setText(getString(R.string.ga1));
                    line2Text.setText(getString(R.string.ga2));
                    line3Text.setText(getString(R.string.ga3));
                    line4Text.setText("");
                    mantraName = "android.resource://" + this.getPackageName() + "/" + R.raw.ganeshao;
                    backgroundImage.setImageResource(R.drawable.wall12);


                }


                // MediaPlayer.create returns null when the resource cannot be prepared. The start
                // call then throws and the catch below ends the routine. mantraUri keeps the
                // parsed address as a field.
                MainFragment.mp = MediaPlayer.create(this, mantraUri = Uri.parse(mantraName));
                MainFragment.mp.start();
                // Looping is switched on after start, so this pass repeats until the player is
                // stopped.
                MainFragment.mp.setLooping(true);
                mantraPlay.setImageResource(R.drawable.pause_arti);
            } else if (Utils.isRewardedTime2) {
                // While the rewarded flag is set and the device is online, only the rewarded
                // prompt is shown. Lyrics, background and player are left as they were.
                if (isOnline()) {

                    rewarded_pop();

                } else {
                    if (MainFragment.mp != null && MainFragment.mp.isPlaying()) {
                        MainFragment.mp.stop();
                        MainFragment.mp.release();

                    }

                    if (Utils.mantraPos == 0) {

                        line1Text.setText(getString(R.string.ch1));
                        line2Text.setText(getString(R.string.ch2));
                        line3Text.setText(getString(R.string.ch3));
                        line4Text.setText(getString(R.string.ch4));
                        mantraName = "android.resource://" + this.getPackageName() + "/" + R.raw.t_gm1;
                        backgroundImage.setImageResource(R.drawable.wall03);

                    } else if (Utils.mantraPos == 1) {

                        line1Text.setText(getString(R.string.gm1));
                        line2Text.setText(getString(R.string.gm2));
                        line3Text.setText("");
                        line4Text.setText("");
                        mantraName = "android.resource://" + this.getPackageName() + "/" + R.raw.ganeshav;
                        backgroundImage.setImageResource(R.drawable.wall01);


                    } else if (Utils.mantraPos == 2) {

                        line1Text.setText(getString(R.string.m1));
                        line2Text.setText("");
                        line3Text.setText("");
                        line4Text.setText("");
                        mantraName = "android.resource://" + this.getPackageName() + "/" + R.raw.u_gm2;
                        backgroundImage.setImageResource(R.drawable.wall09);


                    } else if (Utils.mantraPos == 3) {

                        line1Text.setText(getString(R.string.gy1));
                        line2Text.setText(getString(R.string.gy2));
                        line3Text.setText(getString(R.string.gy3));
                        line4Text.setText(getString(R.string.gy4));
                        mantraName = "android.resource://" + this.getPackageName() + "/" + R.raw.gaaneshagy;
                        backgroundImage.setImageResource(R.drawable.wall05);


                    } else if (Utils.mantraPos == 4) {

                        line1Text.setText(getString(R.string.gs1));
                        line2Text.setText(getString(R.string.gs2));
                        line3Text.setText(getString(R.string.gs3));
                        line4Text.setText(getString(R.string.gs4));
                        mantraName = "android.resource://" + this.getPackageName() + "/" + R.raw.ganeshastu;
                        backgroundImage.setImageResource(R.drawable.wall08);

                    } else if (Utils.mantraPos == 5) {


                        line1Text.setText(getString(R.string.ga1));
                        line2Text.setText(getString(R.string.ga2));
                        line3Text.setText(getString(R.string.ga3));
                        line4Text.setText("");
                        mantraName = "android.resource://" + this.getPackageName() + "/" + R.raw.ganeshao;
                        backgroundImage.setImageResource(R.drawable.wall12);


                    }

                    // Offline rewarded path: the player is created and the button shows the pause
                    // icon, but playback is not started before the internet prompt.
                    MainFragment.mp = MediaPlayer.create(this, mantraUri = Uri.parse(mantraName));
                    mantraPlay.setImageResource(R.drawable.pause_arti);
                    internet_pop();

                }
            } else {
                if (MainFragment.mp != null && MainFragment.mp.isPlaying()) {
                    MainFragment.mp.stop();
                    MainFragment.mp.release();

                }

                // Same six-way selection as the subscribed path, with identical text, audio and
                // background for each index.
                if (Utils.mantraPos == 0) {

                    line1Text.setText(getString(R.string.ch1));
                    line2Text.setText(getString(R.string.ch2));
                    line3Text.setText(getString(R.string.ch3));
                    line4Text.setText(getString(R.string.ch4));
                    mantraName = "android.resource://" + this.getPackageName() + "/" + R.raw.t_gm1;
                    backgroundImage.setImageResource(R.drawable.wall03);

                } else if (Utils.mantraPos == 1) {

                    line1Text.setText(getString(R.string.gm1));
                    line2Text.setText(getString(R.string.gm2));
                    line3Text.setText("");
                    line4Text.setText("");
                    mantraName = "android.resource://" + this.getPackageName() + "/" + R.raw.ganeshav;
                    backgroundImage.setImageResource(R.drawable.wall01);


                } else if (Utils.mantraPos == 2) {

                    line1Text.setText(getString(R.string.m1));
                    line2Text.setText("");
                    line3Text.setText("");
                    line4Text.setText("");
                    mantraName = "android.resource://" + this.getPackageName() + "/" + R.raw.u_gm2;
                    backgroundImage.setImageResource(R.drawable.wall09);


                } else if (Utils.mantraPos == 3) {

                    line1Text.setText(getString(R.string.gy1));
                    line2Text.setText(getString(R.string.gy2));
                    line3Text.setText(getString(R.string.gy3));
                    line4Text.setText(getString(R.string.gy4));
                    mantraName = "android.resource://" + this.getPackageName() + "/" + R.raw.gaaneshagy;
                    backgroundImage.setImageResource(R.drawable.wall05);


                } else if (Utils.mantraPos == 4) {

                    line1Text.setText(getString(R.string.gs1));
                    line2Text.setText(getString(R.string.gs2));
                    line3Text.setText(getString(R.string.gs3));
                    line4Text.setText(getString(R.string.gs4));
                    mantraName = "android.resource://" + this.getPackageName() + "/" + R.raw.ganeshastu;
                    backgroundImage.setImageResource(R.drawable.wall08);

                } else if (Utils.mantraPos == 5) {


                    line1Text.setText(getString(R.string.ga1));
                    line2Text.setText(getString(R.string.ga2));
                    line3Text.setText(getString(R.string.ga3));
                    line4Text.setText("");
                    mantraName = "android.resource://" + this.getPackageName() + "/" + R.raw.ganeshao;
                    backgroundImage.setImageResource(R.drawable.wall12);


                }


                MainFragment.mp = MediaPlayer.create(this, mantraUri = Uri.parse(mantraName));
                MainFragment.mp.start();
                MainFragment.mp.setLooping(true);
                mantraPlay.setImageResource(R.drawable.pause_arti);
            }

            // The listener goes on whatever player MainFragment.mp holds after the branch above.
            // In the online rewarded path that is the earlier player, unchanged. A null player
            // throws here and falls to the catch.
            MainFragment.mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {


                    // Equality test, so each finished pass adds one until repeat reaches multiple.
                    // With repeat starting at 1 and multiple = 3, the mantra plays three times:
                    // 1→2, 2→3, then stop and reset to 1. If repeat already exceeds multiple, the
                    // two never meet and playback repeats without end.
                    if (repeat == multiple) {
                        mp.stop();
                        // The play icon signals that playback stopped after the last counted pass.
                        mantraPlay.setImageResource(R.drawable.play_arti);
                        repeat = 1;


                    } else {
                        // count this pass and play the mantra again from the start
                        repeat++;
                        // Rewinds to the start so the next pass plays the whole mantra.
                        mp.seekTo(0);
                        mp.start();

                    }


                }
            });

        } catch (Exception e) {
            // Any failure above ends the routine after its trace is printed. Sentry receives an
            // exception only if printing that trace itself throws.
            try {
                e.printStackTrace();
            } catch (Exception ex) {
                Sentry.captureException(ex);
            }
        }
    }
}
