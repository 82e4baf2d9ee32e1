package com.ixnoro.shreeganeshaartiaudiomantraganpatiringtoneswallpaper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import com.ixnoro.shreeganeshaartiaudiomantraganpatiringtoneswallpaper.tab.CurrentTime;

import io.sentry.Sentry;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class MantraPlayActivity extends Activity implements View.OnClickListener, Animation.AnimationListener,
        SimpleGestureFilter.SimpleGestureListener {


    Resources resources;
    Handler handler;
    Handler flameHandler;
    private RelativeLayout mRelativeLayout;
    int number;
    File alarmFile;
    String mantraName;
    int flameFrame;
    /**
     * Boxed, so this stays null until a reset listener assigns 0.
     */
    Integer lastFlameIndex;
    Integer lastBellIndex;
    private Utils1 utils;
    private ScrollView mScrollView;
    private Runnable mUpdateTimeTask;
    private Handler mHandler;
    private TextView tvLyricsHd;
    private Button btnSankh, btnFlower;
    private Button btnBellIcon;
    private Button btnBellIcon1;
    private Button btnFlame = null;
    private Button btnforFlame;
    private Animation animBellVisibility;
    private Animation animBellVisibility2;
    private TextView currentTxt;
    private Runnable mUpdateCountTask;
    private Handler timeHandler;
    private Runnable mUTT;
    private Handler mH;

    public static int cur;

    public static ImageView mantraPlay;

    public static MediaPlayer mp;

    public static PopupWindow mPopupWindow;

    /**
     * Static, so the one-popup guard is shared across every instance of this activity.
     */
    public static boolean ispop;
    public static SeekBar songProgressBar;

    private ImageView imgFlame;

    public static boolean isP;

    /**
     * Shows the set-as popup at most once at a time. ispop is set on open and cleared by each
     * button before dismissing, so another call while the popup is showing does nothing. Any
     * exception is reported to Sentry rather than thrown.
     */
    public void setData() {
        try {
            if (!ispop) {
                ispop = true;
                LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                View customView = inflater.inflate(R.layout.custom_layout, null);
                mPopupWindow = new PopupWindow(customView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // PopupWindow.setElevation exists only from API 21, so older devices show the
                // popup flat.
                if (Build.VERSION.SDK_INT >= 21) {
                    mPopupWindow.setElevation(5.0f);
                }
                Button wallpaper = (Button) customView.findViewById(R.id.btn_wall);
                Button ringtone = (Button) customView.findViewById(R.id.btn_ring);
                Button alarm = (Button) customView.findViewById(R.id.btn_alarm);
                Button cancel = (Button) customView.findViewById(R.id.btn_cancel);
                Button share = (Button) customView.findViewById(R.id.btn_share);
                ringtone.setOnClickListener(new View.OnClickListener() {
                    @RequiresApi(api = Build.VERSION_CODES.M)
                    public void onClick(View v) {
                        // The ringtone path checks the system write-settings permission first
                        // (request code 200), then storage (request code 1). The file is copied
                        // only when both are granted, and the popup stays open while either
                        // request is pending.
                        if (!Settings.System.canWrite(MantraPlayActivity.this)) {
                            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + getPackageName()));
                            startActivityForResult(intent, 200);
                        } else if (ContextCompat.checkSelfPermission(MantraPlayActivity.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(MantraPlayActivity.this,
                                    new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_SETTINGS,
                                            android.Manifest.permission.ACCESS_NETWORK_STATE, android.Manifest.permission.SET_WALLPAPER,
                                            android.Manifest.permission.INTERNET, android.Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                        } else {
                            String name = MantraUtils.engMantraList[Utils.mantraPos];
                            // The ringtone copy lives in the app-specific external directory and
                            // is named after the mantra. A later copy of the same mantra
                            // overwrites it.
                            File sdCard = new File(String.valueOf(getExternalFilesDir("")), "/myRingtonFolder/Audio/");
                            if (!sdCard.exists()) {
                                sdCard.mkdirs();
                            }
                            String destination = getExternalFilesDir("") + "/myRingtonFolder/Audio/";
                            final File file = new File(destination + "/", name + ".mp3");
                            @SuppressLint("ResourceType") String uri = "android.resource://" + getPackageName() + "/" + cont_song[Utils.mantraPos];
                            Uri filePathUri = Uri.parse(uri);
                            ContentResolver cr = getContentResolver();
                            AssetFileDescriptor assetFileDescriptor = null;
                            try {
                                assetFileDescriptor = cr.openAssetFileDescriptor(filePathUri, "r");
                            } catch (FileNotFoundException e) {
                            }
                            try {
                                // Copies in 1024-byte chunks and writes only the i bytes actually
                                // read, since the last chunk is usually short. For example, a
                                // 2500-byte resource takes reads of 1024, 1024 and 452 bytes, then
                                // -1 ends the loop.
                                byte[] readData = new byte[1024];
                                FileInputStream fileInputStream = assetFileDescriptor.createInputStream();
                                FileOutputStream fileOutputStream = new FileOutputStream(file);
                                int i = fileInputStream.read(readData);
                                while (i != -1) {
                                    fileOutputStream.write(readData, 0, i);
                                    i = fileInputStream.read(readData);
                                }
                                fileOutputStream.close();
                            } catch (IOException io) {
                            }

                            SetAsRingtoneOrNotification(file, 1);
                            Toast.makeText(MantraPlayActivity.this, "Ringtone successfully changed", Toast.LENGTH_SHORT).show();
                            ispop = false;
                            mPopupWindow.dismiss();
                        }
                    }
                });
                alarm.setOnClickListener(new View.OnClickListener() {
                    @RequiresApi(api = Build.VERSION_CODES.M)
                    public void onClick(View v) {
                        // The alarm path checks the two permissions in the opposite order to the
                        // ringtone path: storage first, then write settings with request code 201.
                        // The popup is dismissed once storage is granted, even if the
                        // write-settings screen was launched.
                        if (ContextCompat.checkSelfPermission(MantraPlayActivity.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(MantraPlayActivity.this,
                                    new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                            android.Manifest.permission.WRITE_SETTINGS,
                                            android.Manifest.permission.SET_ALARM,
                                            android.Manifest.permission.SET_WALLPAPER,
                                            android.Manifest.permission.INTERNET}, 1);
                        } else {
                            if (!Settings.System.canWrite(MantraPlayActivity.this)) {
                                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + getPackageName()));
                                startActivityForResult(intent, 201);
                            } else {
                                // The alarm copy goes to the shared external storage root under a
                                // fixed file name, so each run overwrites the previous copy
                                // whatever mantra is selected.
                                File sdCard = new File(Environment.getExternalStorageDirectory(), "/myRingtonFolder/Audio/");
                                if (!sdCard.exists()) {
                                    sdCard.mkdirs();
                                }
                                String destination = Environment.getExternalStorageDirectory().getAbsolutePath() + "/myRingtonFolder/Audio/";
                                final File file = new File(destination + "/", "f_ganesh_maala_mantra2" + ".mp3");
                                String uri = "android.resource://" + getPackageName() + "/" + cont_song[Utils.mantraPos];
                                Uri filePathUri = Uri.parse(uri);
                                ContentResolver cr = getContentResolver();
                                AssetFileDescriptor assetFileDescriptor = null;
                                try {
                                    assetFileDescriptor = cr.openAssetFileDescriptor(filePathUri, "r");
                                } catch (FileNotFoundException e) {
                                }
                                try {
                                    byte[] readData = new byte[1024];
                                    FileInputStream fileInputStream = assetFileDescriptor.createInputStream();
                                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                                    int i = fileInputStream.read(readData);
                                    while (i != -1) {
                                        fileOutputStream.write(readData, 0, i);
                                        i = fileInputStream.read(readData);
                                    }
                                    fileOutputStream.close();
                                } catch (IOException io) {
                                }
                                alarmFile = new File("android.resource://" + getPackageName() + "/" + ((int) cont_song[Utils.mantraPos]));
                                SetAsRingtoneOrNotification(alarmFile, 4);
                                Toast.makeText(MantraPlayActivity.this, "Alarm successfully changed", Toast.LENGTH_SHORT).show();
                            }
                            ispop = false;
                            mPopupWindow.dismiss();
                        }
                    }
                });
                wallpaper.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        WallpaperManager wallpaperManager = WallpaperManager.getInstance(MantraPlayActivity.this);
                        try {
                            // The wallpaper comes from the drawable at the same index as the
                            // audio. The popup closes whether or not setResource throws.
                            wallpaperManager.setResource(id_img[Utils.mantraPos]);
                            Toast.makeText(MantraPlayActivity.this, "Wallpaper successfully changed", Toast.LENGTH_SHORT).show();
                        } catch (IOException io) {
                        }
                        ispop = false;
                        mPopupWindow.dismiss();
                    }
                });
                share.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        ispop = false;
                        if (mPopupWindow != null) {
                            mPopupWindow.dismiss();
                        }
                        // The share subject is the app's label resource.
                        int stringId = MantraPlayActivity.this.getApplicationInfo().labelRes;
                        MantraPlayActivity.this.getPackageName();

                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        intent.putExtra(Intent.EXTRA_SUBJECT, MantraPlayActivity.this.getString(stringId));
                        intent.putExtra(Intent.EXTRA_TEXT, "\u0928\u092e\u0938\u094d\u0915\u093e\u0930\ud83d\ude4f\ud83d\udea9\ud83d\uded5\ud83d\udcff, \u092e\u0948\u0902\u0928\u0947 \u0907\u0938 \u0927\u093e\u0930\u094d\u092e\u093f\u0915 \u090d\u092a \u0926\u094d\u0935\u093e\u0930\u093e \u092d\u0917\u0935\u093e\u0928 \u0936\u094d\u0930\u0940 \u0917\u0923\u0947\u0936\u091c\u0940 \u0915\u093e \u092e\u0902\u0926\u093f\u0930 \u0905\u092a\u0928\u0947 \u095e\u094b\u0928 \u092e\u0947\u0902 \u0938\u094d\u0925\u093e\u092a\u093f\u0924 \u0915\u093f\u092f\u093e \u0939\u0948\u0964  \u0936\u094d\u0930\u0940 \u0917\u0923\u0947\u0936 \u092d\u0917\u0935\u093e\u0928 \u0915\u0940 \u092a\u0942\u091c\u093e \u0906\u0930\u0924\u0940, \u092d\u091c\u0928 \u0938\u0941\u0928\u093f\u092f\u0947,\u0906\u092a\u0915\u093e \u092e\u0902\u0926\u093f\u0930, \u0905\u092c \u0906\u092a\u0915\u0947 \u095e\u094b\u0928 \u092e\u0947\u0902\u0964 \u0906\u092a\u092d\u0940 \u0905\u092d\u0940 \u0907\u0938 \u090d\u092a \u0915\u094b \u0905\u092a\u0928\u0947 \u095e\u094b\u0928 \u092e\u0947\u0902 \u0921\u093e\u0909\u0928\u0932\u094b\u0921 \u0915\u0940\u091c\u093f\u092f\u0947\u0964" + "\n" + "https://share.example/app");
                        startActivity(Intent.createChooser(intent, "Share link:"));
                    }
                });
                cancel.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        ispop = false;
                        if (mPopupWindow != null) {
                            mPopupWindow.dismiss();
                        }
                    }
                });
                // Centered over mRelativeLayout, which must already be assigned before setData
                // runs.
                mPopupWindow.showAtLocation(mRelativeLayout, Gravity.CENTER, 0, 0);
            }
        } catch (Exception e) {
            Sentry.captureException(e);
        }
    }

    public void uPB() {
        mH.postDelayed(mUTT, 100);

    }

    /**
     * Starts two independent 100 ms loops. Each task reposts itself for as long as its own
     * condition holds.
     */
    public void updateProgressBar() {
        // 100 milliseconds
        mHandler.postDelayed(mUpdateTimeTask, 100);
        timeHandler.postDelayed(mUpdateCountTask, 100);
    }


    /**
     * Passes the current position in milliseconds to LHC every 100 ms. The repost is inside the
     * try, so any exception, such as mp being null, ends the loop for good.
     */
    class ProgressUpdateTask implements Runnable {
        public void run() {

            try {
                int totalDuration = mp.getDuration();
                long currentDuration = mp.getCurrentPosition();
                LHC(currentDuration);
                mH.postDelayed(this, 100);

            } catch (Exception e) {

            }

        }

    }

    /**
     * Slides the two bells, the conch and the flower into place from 50 px to the left or right
     * over 500 ms. Fill-after holds each button at its final position once the animation ends. The
     * listeners are set within the same frame as startAnimation, so they apply before the first
     * animation step.
     */
    class BellAnimationTask implements Runnable {

        @Override
        public void run() {

            animBellVisibility = new TranslateAnimation(-50, 0, 0, 0);
            animBellVisibility.setDuration(500);
            animBellVisibility.setInterpolator(new AccelerateDecelerateInterpolator());
            btnBellIcon.startAnimation(animBellVisibility);
            animBellVisibility.setFillEnabled(true);
            animBellVisibility.setFillAfter(true);
            animBellVisibility2 = new TranslateAnimation(50, 0, 0, 0);
            animBellVisibility2.setDuration(500);
            animBellVisibility2.setInterpolator(new AccelerateDecelerateInterpolator());
            btnBellIcon1.startAnimation(animBellVisibility2);
            animBellVisibility2.setFillEnabled(true);
            animBellVisibility2.setFillAfter(true);
            TranslateAnimation animSkhVisibility = new TranslateAnimation(-50, 0, 0, 0);
            animSkhVisibility.setDuration(500);
            animSkhVisibility.setInterpolator(new AccelerateDecelerateInterpolator());
            btnSankh.startAnimation(animSkhVisibility);
            animSkhVisibility.setFillEnabled(true);
            animSkhVisibility.setFillAfter(true);
            TranslateAnimation animFvVisibility = new TranslateAnimation(50, 0, 0, 0);
            animFvVisibility.setDuration(500);
            animFvVisibility.setInterpolator(new AccelerateDecelerateInterpolator());
            btnFlower.startAnimation(animFvVisibility);
            animFvVisibility.setFillEnabled(true);
            animFvVisibility.setFillAfter(true);
            btnBellIcon.setVisibility(View.VISIBLE);
            btnBellIcon1.setVisibility(View.VISIBLE);
            btnFlower.setVisibility(View.VISIBLE);
            btnSankh.setVisibility(View.VISIBLE);


        }
    }

    /**
     * No-op listener, for callers that need an AnimationListener but react to no events.
     */
    class EmptyAnimationListener implements Animation.AnimationListener {

        @Override
        public void onAnimationStart(Animation animation) {

        }


        @Override
        public void onAnimationEnd(Animation animation) {


        }


        @Override
        public void onAnimationRepeat(Animation animation) {

        }

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onDoubleTap() {

    }

    int[] flameImages;

    class FlameAnimationTask implements Runnable {

        @Override
        public void run() {

            // The next frame is posted before the backgrounds change, so the 100 ms cadence does
            // not depend on how long the drawing calls take.
            flameHandler.postDelayed(this, 100);
            btnforFlame.setBackgroundResource(flameImages[flameFrame]);
            btnFlame.setBackgroundResource(flameImages[flameFrame]);
            imgFlame.setBackgroundResource(flameImages[flameFrame]);

            // flameFrame only ever takes the values 0 to 5. Going from 5 to 6 resets it to 0 in
            // the same run, so flameImages needs at least six entries and any seventh is never
            // shown. At 100 ms per frame, one cycle lasts 600 ms.
            if (flameFrame < 6)
                flameFrame += 1;
            if (flameFrame == 6)
                flameFrame = 0;


        }
    }

    /**
     * Refreshes the elapsed-time text every 100 ms, but only while playing. Once playback stops it
     * sets isP to false and stops reposting itself, so updateProgressBar must run again to restart
     * it. LyricScroller reads isP.
     */
    class CurrentTimeTask implements Runnable {

        @SuppressLint("DefaultLocale")
        public void run() {


            try {
                if (mp.isPlaying()) {
                    isP = true;
                    currentTxt.setText(CurrentTime.formatTime(mp.getCurrentPosition()));
                    // Covers a reported position past the duration: playback pauses and the button
                    // shows the play image again.
                    if (mp.getCurrentPosition() > mp.getDuration()) {
                        mp.pause();
                        mantraPlay.setImageResource(R.drawable.play_arti);
                    }
                    timeHandler.postDelayed(this, 100);
                } else {

                    isP = false;
                }
            } catch (Exception e) {
            }
        }

    }

    /**
     * Keeps reposting every 100 ms even while paused, but only scrolls while isP is set. That is 1
     * px per tick, about 10 px per second.
     */
    class LyricScroller implements Runnable {

        @Override
        public void run() {

            // cur counts ticks and goes back to 0 once it passes the lyric line count. It is
            // static, so its value is shared across instances.
            ++cur;


            if (cur > tvLyricsHd.getLineCount()) {
                cur = 0;
            }


            if (isP) {
                mScrollView.smoothScrollBy(0, 1);
            }

            handler.postDelayed(this, 100);


        }
    }

    /**
     * Resets both counters to zero before closing. MalaResetOkListener below does the same.
     */
    class DismissResetListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            lastFlameIndex = 0;
            lastBellIndex = 0;
            dialog.dismiss();
        }
    }

    class MalaResetOkListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            lastFlameIndex = 0;
            lastBellIndex = 0;
            dialog.dismiss();
        }
    }


    /**
     * Updates the seek bar every 100 ms with the percentage that utils derives from position and
     * duration. The loop stops when mp is null or when anything throws.
     */
    class ProgressBarTask implements Runnable {

        @Override
        public void run()
        {
            try {
                if (mp != null) {
                    long curTimeVal = mp.getCurrentPosition();
                    songProgressBar.setProgress(utils.getProgressPercentage(curTimeVal, mp.getDuration()));
                    mHandler.postDelayed(this, 100);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }
}
