package com.ixnoro.shreeganeshaartiaudiomantraganpatiringtoneswallpaper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.ixnoro.shreeganeshaartiaudiomantraganpatiringtoneswallpaper.mala.Common.Utility;
import com.ixnoro.shreeganeshaartiaudiomantraganpatiringtoneswallpaper.tab.MainFragment;

import io.sentry.Sentry;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;

public class MantraPlayActivity extends Activity implements View.OnClickListener, Animation.AnimationListener, SimpleGestureFilter.SimpleGestureListener {
    public static ImageView mantraPlay;
    public static MediaPlayer mp;
    AudioManager audioManager;
    String mantraName;
    Uri mantraUri;
    SharedPreferences prefs;
    View contentView;
    LinearLayout linearLayout;
    ImageView image;
    TextView line1Text;
    TextView line2Text;
    TextView line3Text;
    TextView line4Text;
    TextView beadCountText2;
    Integer lastFlameIndex;
    ImageView messageIcon;
    ImageView messageIcon1;
    ImageView bellImage;
    ImageView flowerImage;
    ImageView flowerIcon;
    Integer lastBellIndex;
    Integer beadCount;
    Animation fadeAnimation;
    Animation blinkAnim;
    TextView countText;
    TextView malaCountText;
    String flowerName;
    String beadCountString;
    private Runnable delayedRunnable;
    Handler handler;
    int spareCount;

    //Admob
    AdView bannerAdView;
    RelativeLayout adaptiveLayout;
    TextView adSpaceText;
    String[] adConfig;
    RelativeLayout adLayout;

    /**
     * Runs on the OK button of the 108-bead completion dialog. beadCount was already zeroed in
     * countMala, so only these two counters are reset.
     */
    class MalaResetOkListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int id) {

            MantraPlayActivity.this.lastBellIndex = Integer.valueOf(0);
            MantraPlayActivity.this.lastFlameIndex = Integer.valueOf(0);

            dialog.dismiss();
        }
    }

    /**
     * Same reset as MalaResetOkListener, used when the target comes from beadCountString.
     */
    class DismissResetListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialogInterface, int id) {

            MantraPlayActivity.this.lastBellIndex = Integer.valueOf(0);
            MantraPlayActivity.this.lastFlameIndex = Integer.valueOf(0);


            dialogInterface.dismiss();

        }
    }

    /**
     * Creates a MediaStore audio row titled with the file name and makes it the system default for
     * the given RingtoneManager type. Only TYPE_RINGTONE and TYPE_ALARM set a flag column. Any
     * exception in the first block goes to Sentry and still returns true.
     */
    private boolean SetAsRingtoneOrNotification(File newSoundFile, int flag) {
        ContentValues values;
        try {
            values = new ContentValues();
            values.put(MediaStore.MediaColumns.TITLE, newSoundFile.getName());

            if (RingtoneManager.TYPE_RINGTONE == flag) {
                values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
            } else if (RingtoneManager.TYPE_ALARM == flag) {
                values.put(MediaStore.Audio.Media.IS_ALARM, true);
            }
            // Below API 29 the file is registered by its path in the DATA column. From API 29 on,
            // that block is skipped and its bytes are copied into a new MediaStore row instead.
            if (Build.VERSION.SDK_INT < 29) {
                values.put(MediaStore.MediaColumns.DATA, newSoundFile.getAbsolutePath());
                Uri uri = MediaStore.Audio.Media.getContentUriForPath(newSoundFile.getAbsolutePath());
                // Removes any earlier row for the same path first, so repeated calls do not leave
                // several entries for one file.
                getContentResolver().delete(uri, MediaStore.MediaColumns.DATA + "=?", new String[]{newSoundFile.getAbsolutePath()});
                Uri newUri = getContentResolver().insert(uri, values);
                RingtoneManager.setActualDefaultRingtoneUri(this, flag, newUri);
                getContentResolver().insert(
                        MediaStore.Audio.Media.getContentUriForPath(newSoundFile.getAbsolutePath()), values);
                return true;
            }
        } catch (final Exception e) {
            Sentry.captureException(e);
            return true;
        }
        try {
            Uri uri = getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
            OutputStream outputStream = getContentResolver().openOutputStream(uri);
            // The whole file is read into one array sized from its length cast to int, so it must
            // fit in memory and be under 2 GB.
            int newSoundFileReal = (int) newSoundFile.length();
            byte[] bytes = new byte[newSoundFileReal];

            try {
                BufferedInputStream buf = new BufferedInputStream(new FileInputStream(newSoundFile));
                buf.read(bytes, 0, bytes.length);
                buf.close();
                outputStream.write(bytes);

                outputStream.close();
                outputStream.flush();
                // The new default is set only after the bytes have been written and the stream
                // closed.
                RingtoneManager.setActualDefaultRingtoneUri(this, flag, uri);
                return true;
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        } catch (Exception e) {
            // Failures while writing through MediaStore are ignored; the caller gets false.
        }
        return false;
    }


    /**
     * Handles one bead tap. It vibrates for 50 ms when the "vibrate" preference is on (default
     * true), adds one to beadCount and lastBellIndex, and shows both. When beadCount reaches the
     * target, a dialog is shown and the counters reset.
     */
    private void countMala() {
        Utility.getSharedKey("chkboxeachbead", MantraPlayActivity.this);
        flowerName = Utility.getSharedKey("chkboxmalabead", MantraPlayActivity.this);

        boolean vibration = prefs.getBoolean("vibrate", true);
        if (vibration) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            vibrator.vibrate(50);
        }


            beadCount = beadCount + 1;

            // lastBellIndex is not cleared when the mala completes here, only when the dialog
            // button is pressed.
            lastBellIndex = Integer.valueOf(lastBellIndex.intValue() + 1);
            beadCountText2.setText(lastBellIndex.toString());


            countText.setText(beadCount.toString());

            // An empty target string means a mala of 108 beads. Otherwise the stored string is the
            // target, and a non-numeric value throws NumberFormatException.
            if (TextUtils.isEmpty(beadCountString)) {
                if (beadCount == 108) {
                    // The extra completion vibration depends on the "chkboxmalabead" key equalling
                    // "true" in any letter case.
                    if (flowerName.equalsIgnoreCase("true")) {
                        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                        vibrator.vibrate(50);
                    }

                    AlertDialog.Builder dialog = new AlertDialog.Builder(MantraPlayActivity.this);
                    dialog.setMessage("Mala is completed.");

                    dialog.setPositiveButton("OK", new MalaResetOkListener());


                    dialog.show();

                    // The count is reset right away because show() does not block. countText still
                    // shows the final bead, e.g. 108, and the next tap shows 1.
                    beadCount = 0;
                    lastFlameIndex = 0;


                }


            }
        else {

            if (beadCount == Integer.parseInt(beadCountString)) {
                if (flowerName.equalsIgnoreCase("true")) {
                    Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                    vibrator.vibrate(50);
                }

                AlertDialog.Builder dialog = new AlertDialog.Builder(MantraPlayActivity.this);
                dialog.setMessage("Mala is completed.");
                dialog.setPositiveButton("OK", new DismissResetListener());

                dialog.show();
                beadCount = 0;
                lastFlameIndex = 0;


            }

        }
        // This runs after any reset, so on completion it shows 0 until the next tap.
        malaCountText.setText(lastFlameIndex.toString());
        messageIcon.setVisibility(View.VISIBLE);
        messageIcon.startAnimation(fadeAnimation);
        messageIcon1.startAnimation(fadeAnimation);
        bellImage.startAnimation(fadeAnimation);
        flowerImage.startAnimation(fadeAnimation);
        flowerIcon.startAnimation(fadeAnimation);

        countText.startAnimation(blinkAnim);

    }


    /**
     * Converts the container width from pixels to dp for the adaptive banner. For example, 1080 px
     * at density 2.75 gives 392 dp after truncation.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // The width is 0 before the first layout pass, hence the fallback to the full screen
        // width.
        float adWidthPixels = adLayout.getWidth();

        // If the ad hasn't been laid out, default to the full screen width
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                MantraPlayActivity.this, adWidth);
    }

    /**
     * Each config value is comma-separated. Field 0 is the ad unit id, and field 1 equal to "1"
     * hides the whole ad area without requesting an ad. Both must be present or indexing fails.
     */
    private void loadAds() {
        String adMobConfigInt, adMobConfigBan;

        adMobConfigInt = prefs.getString("Admob_Int_02", "ca-app-pub-0000000000000000/0000000000,0,60000");
        adMobConfigBan = prefs.getString("Admob_Ban_02", "ca-app-pub-0000000000000000/0000000000,0");

        adConfig = adMobConfigInt.split(",");
        adConfig = adMobConfigBan.split(",");

        bannerAdView = new AdView(getApplicationContext());


        bannerAdView.setAdUnitId(adConfig[0]);

        adaptiveLayout = findViewById(R.id.adaptiveMain);
        adSpaceText = findViewById(R.id.adSpace);


        adLayout = findViewById(R.id.adView);
        // Clearing the container first keeps repeated calls from stacking several banners.
        adLayout.removeAllViews();
        adLayout.addView(bannerAdView);


        if (adConfig[1].equals("1")) {
            adSpaceText.setVisibility(View.GONE);
            adLayout.setVisibility(View.GONE);
            adaptiveLayout.setVisibility(View.GONE);
            return;
        } else {
            loadBanner();


            bannerAdView.setAdListener(new AdListener() {
                @Override
                public void onAdClicked() {
                    // Code to be executed when the user clicks on an ad.
                    super.onAdClicked();
                }

                @Override
                public void onAdClosed() {
                    // Code to be executed when the user is about to return
                    // to the app after tapping on an ad.
                    super.onAdClosed();
                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                    // Code to be executed when an ad request fails.
                    super.onAdFailedToLoad(adError);
                    // On failure, the placeholder text and both containers are hidden, so no empty
                    // space remains.
                    adSpaceText.setVisibility(View.GONE);
                    adLayout.setVisibility(View.GONE);
                    adaptiveLayout.setVisibility(View.GONE);
                }

                @Override
                public void onAdImpression() {
                    // Code to be executed when an impression is recorded
                    // for an ad.
                    super.onAdImpression();
                }

                @Override
                public void onAdLoaded() {
                    // Code to be executed when an ad finishes loading.
                    super.onAdLoaded();
                    // The placeholder text is swapped for the loaded banner. adaptiveLayout keeps
                    // its current visibility.
                    adSpaceText.setVisibility(View.GONE);
                    adLayout.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdOpened() {
                    // Code to be executed when an ad opens an overlay that
                    // covers the screen.
                    super.onAdOpened();
                }
            });
        }
    }

    /**
     * The size has to be set on the AdView before loadAd is called.
     */
    private void loadBanner() {

        AdRequest adRequest =
                new AdRequest.Builder().build();


        AdSize adSize = getAdSize();



        bannerAdView.setAdSize(adSize);


        bannerAdView.loadAd(adRequest);

    }


    /**
     * Schedules delayedRunnable to run once after 200 ms.
     */
    private void sH() {

        handler.postDelayed(delayedRunnable, 200);
    }

    /**
     * The second call clears every pending callback and message on this handler, not only
     * delayedRunnable.
     */
    private void stH() {
        handler.removeCallbacks(delayedRunnable);
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Picks lyrics, audio and wallpaper by Utils.mantraPos, where 0 to 5 are handled. Any other
     * value keeps the previous mantraName. The shared player is replaced but not started. Errors
     * go to Sentry.
     */
    public void ChangeMantra() {
        try {


            // The previous player is stopped and released only when it is currently playing.
            MediaPlayer mp = MainFragment.mp;
            if (mp != null && mp.isPlaying()) {
                MainFragment.mp.stop();
                MainFragment.mp.release();
            }


            if (Utils.mantraPos == 0) {
                line1Text.setText(getString(R.string.ch1));
                line2Text.setText(getString(R.string.ch2));
                line3Text.setText(getString(R.string.ch3));
                line4Text.setText(getString(R.string.ch4));
                mantraName = "android.resource://" + getPackageName() + "/" + (Integer.valueOf(R.raw.t_gm1));
                image.setImageResource(R.drawable.wall03);


            } else if (Utils.mantraPos == 1) {
                line1Text.setText(getString(R.string.gm1));
                line2Text.setText(getString(R.string.gm2));
                line3Text.setText("");
                line4Text.setText("");
                mantraName = "android.resource://" + getPackageName() + "/" + (Integer.valueOf(R.raw.ganeshav));
                image.setImageResource(R.drawable.wall01);


            } else if (Utils.mantraPos == 2) {
                line1Text.setText(getString(R.string.m1));
                line2Text.setText("");
                line3Text.setText("");
                line4Text.setText("");
                mantraName = "android.resource://" + getPackageName() + "/" + (Integer.valueOf(R.raw.u_gm2));
                image.setImageResource(R.drawable.wall09);


            } else if (Utils.mantraPos == 3) {
                line1Text.setText(getString(R.string.gy1));
                line2Text.setText(getString(R.string.gy2));
                line3Text.setText(getString(R.string.gy3));
                line4Text.setText(getString(R.string.gy4));
                mantraName = "android.resource://" + getPackageName() + "/" + (Integer.valueOf(R.raw.gaaneshagy));
                image.setImageResource(R.drawable.wall05);


            } else if (Utils.mantraPos == 4) {

                line1Text.setText(getString(R.string.gs1));
                line2Text.setText(getString(R.string.gs2));
                line3Text.setText(getString(R.string.gs3));
                line4Text.setText(getString(R.string.gs4));
                mantraName = "android.resource://" + getPackageName() + "/" + (Integer.valueOf(R.raw.ganeshastu));
                image.setImageResource(R.drawable.wall08);


            } else if (Utils.mantraPos == 5) {
                line1Text.setText(getString(R.string.ga1));
                line2Text.setText(getString(R.string.ga2));
                line3Text.setText(getString(R.string.ga3));
                line4Text.setText("");
                mantraName = "android.resource://" + getPackageName() + "/" + (Integer.valueOf(R.raw.ganeshao));
                image.setImageResource(R.drawable.wall12);


            }

            mantraUri = Uri.parse(mantraName);

            audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            // MediaPlayer.create returns null when the source cannot be prepared, and
            // MainFragment.mp then stays null.
            MainFragment.mp = MediaPlayer.create(MantraPlayActivity.this, MantraPlayActivity.this.mantraUri);

            audioManager.getStreamVolume(
                    AudioManager.STREAM_MUSIC);
            audioManager.getStreamMaxVolume(
                    AudioManager.STREAM_MUSIC);


        } catch (Exception e) {
            Sentry.captureException(e);
        }

    }

    /**
     * Same selection as ChangeMantra, but it also starts the new player looping, marks it playing
     * in MainFragment and switches the button to the pause icon.
     */
    public void ChangeMantra1() {
        try {


            MediaPlayer mp = MainFragment.mp;
            if (mp != null && mp.isPlaying()) {
                MainFragment.mp.stop();
                MainFragment.mp.release();
            }


            if (Utils.mantraPos == 0) {
                line1Text.setText(getString(R.string.ch1));
                line2Text.setText(getString(R.string.ch2));
                line3Text.setText(getString(R.string.ch3));
                line4Text.setText(getString(R.string.ch4));
                mantraName = "android.resource://" + getPackageName() + "/" + (Integer.valueOf(R.raw.t_gm1));
                image.setImageResource(R.drawable.wall03);


            } else if (Utils.mantraPos == 1) {
                line1Text.setText(getString(R.string.gm1));
                line2Text.setText(getString(R.string.gm2));
                line3Text.setText("");
                line4Text.setText("");
                mantraName = "android.resource://" + getPackageName() + "/" + (Integer.valueOf(R.raw.ganeshav));
                image.setImageResource(R.drawable.wall01);


            } else if (Utils.mantraPos == 2) {
                line1Text.setText(getString(R.string.m1));
                line2Text.setText("");
                line3Text.setText("");
                line4Text.setText("");
                mantraName = "android.resource://" + getPackageName() + "/" + (Integer.valueOf(R.raw.u_gm2));
                image.setImageResource(R.drawable.wall09);


            } else if (Utils.mantraPos == 3) {
                line1Text.setText(getString(R.string.gy1));
                line2Text.setText(getString(R.string.gy2));
                line3Text.setText(getString(R.string.gy3));
                line4Text.setText(getString(R.string.gy4));
                mantraName = "android.resource://" + getPackageName() + "/" + (Integer.valueOf(R.raw.gaaneshagy));
                image.setImageResource(R.drawable.wall05);


            } else if (Utils.mantraPos == 4) {

                line1Text.setText(getString(R.string.gs1));
                line2Text.setText(getString(R.string.gs2));
                line3Text.setText(getString(R.string.gs3));
                line4Text.setText(getString(R.string.gs4));
                mantraName = "android.resource://" + getPackageName() + "/" + (Integer.valueOf(R.raw.ganeshastu));
                image.setImageResource(R.drawable.wall08);


            } else if (Utils.mantraPos == 5) {
                line1Text.setText(getString(R.string.ga1));
                line2Text.setText(getString(R.string.ga2));
                line3Text.setText(getString(R.string.ga3));
                line4Text.setText("");
                mantraName = "android.resource://" + getPackageName() + "/" + (Integer.valueOf(R.raw.ganeshao));
                image.setImageResource(R.drawable.wall12);


            }

            mantraUri = Uri.parse(mantraName);

            audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            MainFragment.mp = MediaPlayer.create(MantraPlayActivity.this, MantraPlayActivity.this.mantraUri);

            audioManager.getStreamVolume(
                    AudioManager.STREAM_MUSIC);
            audioManager.getStreamMaxVolume(
                    AudioManager.STREAM_MUSIC);

            try {

                // When create returned null, nothing starts and the play icon and flags are left
                // as they were.
                if (MainFragment.mp != null) {

                    MainFragment.isPlaying = true;
                    MainFragment.myvalue = true;
                    MainFragment.mp.start();
                    // Looping is set after start, so the mantra repeats until stopped.
                    MainFragment.mp.setLooping(true);


                    mantraPlay.setImageResource(R.drawable.pause_arti);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        } catch (Exception e) {
            try {

                e.printStackTrace();
            } catch (Exception e1) {
               Sentry.captureException(e1);

            }


        }

    }

}
