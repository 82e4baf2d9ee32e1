package com.ixnoro.shreeganeshaartiaudiomantraganpatiringtoneswallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.ixnoro.shreeganeshaartiaudiomantraganpatiringtoneswallpaper.tab.MainFragment;

import io.sentry.Sentry;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

public class MantraPlayActivity extends Activity implements
        View.OnClickListener, Animation.AnimationListener, SimpleGestureFilter.SimpleGestureListener {

    SharedPreferences prefs;
    private RelativeLayout mRelativeLayout;

    public static ImageView mantraPlay;
    public static MediaPlayer mp;
    public static boolean isPlaying;
    long lastTapTime;

    String mantraName;
    AdView bannerAdView;
    int retryCount;

    boolean isAdLoaded;
    public String TAG;
    private RewardedAd mRewardedAd;

    RelativeLayout adLayout;
    ImageView backgroundImage;
    String pendingText;
    RelativeLayout adaptiveLayout;

    TextView adSpaceText;

    TextView line1Text, line2Text, line3Text, line4Text;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_mantra_play2);

        try {

            // The empty listener means ad requests below do not wait for initialization to finish.
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {

                }
            });

            // Test devices receive test ads instead of live ones
            List<String> testDeviceIds = Arrays.asList("798AC22E0EBAA7B6F41E292FBB377A5B",
                    "9B8CDF7E7928C21711F4F3775D9FB5A9", "078628E13BF0D9D4989589AEDAD65BEA", "65FFD04F2AD6BAC1BCAD783FEE21A965",
                    "72184699CAD75FAC790CE373E5EED4", "13998991AAB51D552FF7560E92725CF");
            // The test device list is applied here, before loadRewardedAd and loadAds run further
            // down, so every request from this screen already carries it.
            RequestConfiguration configuration =
                    new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
            MobileAds.setRequestConfiguration(configuration);

            // This keeps the display awake for as long as this activity is in front.
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            // Only positions 0 to 5 set the lines, audio URI and background. Any other value
            // leaves mantraName null and the text views as the layout defines them.
            Utils.mantraPos = MantraUtils.mantraPostion;
            FindId();
            if (Utils.mantraPos == 0) {
                line1Text.setText(getString(R.string.ch1));
                line2Text.setText(getString(R.string.ch2));
                line3Text.setText(getString(R.string.ch3));
                line4Text.setText(getString(R.string.ch4));
                mantraName = ("android.resource://" + getPackageName() + "/" + String.valueOf(R.raw.t_gm1));
                backgroundImage.setImageResource(R.drawable.wall03);
            } else if (Utils.mantraPos == 1) {
                line1Text.setText(getString(R.string.gm1));
                line2Text.setText(getString(R.string.gm2));
                // Unused lines are blanked so no other text shows in them.
                line3Text.setText("");
                line4Text.setText("");
                mantraName = ("android.resource://" + getPackageName() + "/" + String.valueOf(R.raw.ganeshav));
                backgroundImage.setImageResource(R.drawable.wall01);
            } else if (Utils.mantraPos == 2) {
                line1Text.setText(getString(R.string.m1));
                line2Text.setText("");
                line3Text.setText("");
                line4Text.setText("");
                mantraName = ("android.resource://" + getPackageName() + "/" + String.valueOf(R.raw.u_gm2));
                backgroundImage.setImageResource(R.drawable.wall09);
            } else if (Utils.mantraPos == 3) {
                line1Text.setText(getString(R.string.gy1));
                line2Text.setText(getString(R.string.gy2));
                line3Text.setText(getString(R.string.gy3));
                line4Text.setText(getString(R.string.gy4));
                mantraName = ("android.resource://" + getPackageName() + "/" + String.valueOf(R.raw.gaaneshagy));
                backgroundImage.setImageResource(R.drawable.wall05);
            } else if (Utils.mantraPos == 4) {
                line1Text.setText(getString(R.string.gs1));
                line2Text.setText(getString(R.string.gs2));
                line3Text.setText(getString(R.string.gs3));
                line4Text.setText(getString(R.string.gs4));
                mantraName = ("android.resource://" + getPackageName() + "/" + String.valueOf(R.raw.ganeshastu));
                backgroundImage.setImageResource(R.drawable.wall08);
            }else if (Utils.mantraPos == 5) {
                line1Text.setText(getString(R.string.ga1));
                line2Text.setText(getString(R.string.ga2));
                line3Text.setText(getString(R.string.ga3));
                line4Text.setText("");
                mantraName = ("android.resource://" + getPackageName() + "/" + String.valueOf(R.raw.ganeshao));
                backgroundImage.setImageResource(R.drawable.wall12);
            }

            prefs = getSharedPreferences("MyPref", Context.MODE_PRIVATE);
            prefs.edit();
            // Offline, the ad area is hidden. Online, the subscription flag decides: subscribers
            // get the hidden area plus an accent background, and everyone else gets ads. The flag
            // is read only when online.
            if (isOnline()) {
                boolean isPurchased = prefs.getBoolean("isSubscribed",false);
                if(isPurchased){
                    adaptiveLayout = findViewById(R.id.adaptiveMain);
                    adSpaceText = findViewById(R.id.adSpace);
                    adSpaceText.setVisibility(View.GONE);
                    adaptiveLayout.setVisibility(View.GONE);
                    mRelativeLayout.setBackgroundColor(getColor(R.color.colorAccent));
                }else {
                    loadRewardedAd(); //Rewarded Ad
                    loadAds();
                }
            } else {
                adaptiveLayout = findViewById(R.id.adaptiveMain);
                adSpaceText = findViewById(R.id.adSpace);
                adSpaceText.setVisibility(View.GONE);
                adaptiveLayout.setVisibility(View.GONE);
            }
        }catch (Exception e){
            Sentry.captureException(e);
        }
    }

    @Override
    protected void onDestroy() {
        // Only the references are dropped here.
        if (bannerAdView != null) {
            bannerAdView = null;
            adLayout = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // The handler is stopped before super.onPause() and restarted after super.onResume(), so
        // it never runs while the activity is paused.
        stopHandler();
        if (bannerAdView != null) {
            bannerAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        startHandler();
        if (bannerAdView != null) {
            bannerAdView.resume();
        }
    }

    @Override
    public void onSwipe(int direction) {
        // Only direction 2 counts a mala. Every other swipe is ignored.
        if (direction != 2) {
            return;
        }
        countMala();
    }

    /**
     * pos indexes cont_song directly. An out-of-range value throws here, before the try, so none
     * of the catches below handle it.
     */
    public void playTrack(int pos) {
        AssetFileDescriptor afd = getResources().openRawResourceFd(cont_song[pos]);

        try {
            // The player is reset first because setDataSource only works on an idle player,
            // whatever track played before.
            mp.reset();

            // A raw resource is stored inside the APK, so the descriptor spans the whole package
            // file. The start offset and declared length limit playback to this one resource.
            mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getDeclaredLength());

            mp.prepare();// may throw IOException or IllegalStateException
            mp.start();
            // isPlaying and the pause icon change only after start() returns. If any step above
            // throws, both keep their previous state.
            isPlaying = true;
            mantraPlay.setImageResource(R.drawable.pause_arti);
            scheduleProgressUpdate();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * This handles the play/pause tap. When a rewarded slot is armed and an ad is loaded, the ad
     * is shown first and playback is toggled only once it is dismissed. Otherwise playback is
     * toggled right away.
     */
    public void playAarti() {
        try {
            // The flag is cleared before anything else, so a rewarded ad is offered at most once
            // per arming. If no ad is loaded, this tap falls through to the plain play/pause
            // toggle below.
            if(Utils.isRewardedTime2) {
                Utils.isRewardedTime2 = false;
                if (isAdLoaded) {
                    if (mRewardedAd != null) {

                        //Reward Ad
                        mRewardedAd.show(MantraPlayActivity.this, new OnUserEarnedRewardListener() {
                            @Override
                            public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                                // Handle the reward.
                                pendingText = rewardItem.getType();
                                Log.d("TAG", "The user earned the reward.");
                            }
                        });
                        mRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                                // Make sure to set your reference to null so you don't
                                // show it a second time.
                                Log.d(TAG, "Ad was shown.");
                                mRewardedAd = null;
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.

                                Log.d(TAG, "Ad failed to show.");
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                Log.d(TAG, "Ad was dismissed.");

                                // pendingText is set only in onUserEarnedReward. If it is still
                                // null or empty here, the user closed the ad without earning the
                                // reward. Playback then stays as it was, the flag is re-armed so
                                // the next tap offers an ad again, and a fresh ad is requested.
                                isAdLoaded = false;
                                if (pendingText == null || pendingText.isEmpty()) {
                                    Utils.isRewardedTime2 = true;
                                    loadRewardedAd(); //Rewarded Ad

                                } else {

                                    // Playback is toggled only after a reward has been earned and
                                    // the ad dismissed.
                                    ChangeMantra();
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
                        });
                    }

                } else {

                    // This is the play/pause toggle shared by all three paths. Pausing shows the
                    // play icon and clears both MainFragment flags. Starting sets both flags,
                    // loops the track and shows the pause icon. Nothing changes when
                    // MainFragment.mp is null.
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


            } else {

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

        } catch (Exception e) {
            Sentry.captureException(e);
        }
    }

}
