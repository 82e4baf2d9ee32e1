package com.ixnoro.shreeganeshaartiaudiomantraganpatiringtoneswallpaper;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.ixnoro.shreeganeshaartiaudiomantraganpatiringtoneswallpaper.tab.SoundManager;
import com.waynell.library.DropAnimationView;

import io.sentry.Sentry;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class MantraPlayActivity extends Activity implements OnClickListener, Animation.AnimationListener ,SimpleGestureFilter.SimpleGestureListener {
    private Handler timeHandler;
    private RelativeLayout mRelativeLayout;
    View flameView;
    public int multiple;
    public int repeat;
    public String TAG;
    private PopupWindow rPopupWindow;
    private Runnable mUpdateCountTask;
    private boolean isAartiClick,isShankhClick;
    private RewardedAd mRewardedAd;
    public SimpleGestureFilter detector;
    public static boolean isMPlay = true;
    public static MediaPlayer mediaPlayerforshankh;
    private Button btnforLamp, btnforFlame,btnBellIcon,btnBellIcon1,btnSankh,btnFlower,btnRudraksh;
    boolean isAdLoaded;
    private int bellResID;
    private Animation animSankh;
    private Animation animBell;
    private Animation animBell2;
    private ImageView imgFlamDefault, imgFlame;
    File alarmFile;
    View contentView;
    View fourthView;
    View firstView;
    Handler flameHandler;
    Handler handler;
    SoundManager soundManager;
    Resources resources;
    RelativeLayout dismissLayout,rudrakshPanel;
    ImageView closeIcon;
    RelativeLayout bottomPanel;
    FrameLayout bottomContainer;
    TextView repeat11Text,
            repeat21Text,
            repeat51Text,
            repeat108Text;
    DropAnimationView dropAnimation;
    boolean audioEnabled;
    int bandEdgeN,repeatCount;
    String mantraName;
    boolean isFlowerTapped;
    Integer lastFlameIndex;
    long lastTapTime;
    public static boolean ispop;
    public static PopupWindow mPopupWindow;

    // Cycles the flame frames every 100 ms.
    class FlameAnimationTask implements Runnable {
        @Override
        public void run() {
            // Rescheduling before drawing keeps the 100 ms loop alive even if a frame lookup below
            // throws.
            flameHandler.postDelayed(this,100);
            btnforFlame.setBackgroundResource(flameImages[flameFrame]);
            btnFlame.setBackgroundResource(flameImages[flameFrame]);
            imgFlame.setBackgroundResource(flameImages[flameFrame]);
            // flameFrame runs 0..5 and wraps, so flameImages needs at least six entries. From 5 it
            // becomes 6 and is reset to 0 in the same run, so index 6 is never read.
            if (flameFrame < 6) {
                flameFrame++;
            }
            if (flameFrame == 6) {
                flameFrame = 0;
            }
        }
    }

    class EmptyAnimationListener implements Animation.AnimationListener {
        @Override
        public void onAnimationEnd(Animation animation) {

        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }

        @Override
        public void onAnimationStart(Animation animation) {

        }
    }

    /**
     * Toggles the lamp flame. On the first call it starts the rotating flame, and on the next call
     * it clears that animation and shows the static flame button again.
     */
    public void aartiViewAction() {
        if (this.isAartiClick) {
            this.btnforLamp.setBackgroundResource(R.drawable.divado_click);
            this.btnforFlame.setVisibility(View.VISIBLE);
            this.imgFlame.clearAnimation();
            this.imgFlamDefault.clearAnimation();
            this.imgFlame.setVisibility(View.GONE);
            this.imgFlamDefault.setVisibility(View.GONE);
            this.isAartiClick = false;
            return;
        }
        this.btnforLamp.setBackgroundResource(R.drawable.divado_click);
        this.btnforFlame.setVisibility(View.GONE);
        // One Animation instance drives both flame images, so they stay in step and clearing
        // either view stops the shared run.
        Animation mAnimation = new MyAnimation(this.imgFlamDefault, 150);
        mAnimation.setAnimationListener(new EmptyAnimationListener());
        mAnimation.setDuration(6000);
        mAnimation.setStartOffset(-10);
        mAnimation.setFillAfter(true);
        mAnimation.setFillEnabled(true);
        // -1 is Animation.INFINITE and mode 1 is RESTART, so the 6000 ms cycle repeats until
        // clearAnimation is called.
        mAnimation.setRepeatCount(-1);
        mAnimation.setRepeatMode(1);
        mAnimation.setInterpolator(new LinearInterpolator());
        this.imgFlame.setAnimation(mAnimation);
        this.imgFlamDefault.setAnimation(mAnimation);
        this.imgFlame.setVisibility(View.VISIBLE);
        this.imgFlamDefault.setVisibility(View.VISIBLE);
        this.isAartiClick = true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent me) {
        // Every touch goes to the gesture detector before any child view, so swipes register even
        // when they start on a button. The event is still passed on unchanged. detector must be
        // set before the first touch.
        this.detector.onTouchEvent(me);
        return super.dispatchTouchEvent(me);
    }
    public void finishTask() {
        timeHandler.removeCallbacks(this.mUpdateCountTask);
    }
    public void handlerForFlame() {
        flameHandler = new Handler();
        // The first flame frame appears after 250 ms. After that FlameAnimationTask repeats itself
        // every 100 ms on this handler.
        flameHandler.postDelayed(new FlameAnimationTask(), 250);
    }

    public void handlerItemDisplayWithAnimation() {
        handler = new Handler();
        handler.postDelayed(new BellAnimationTask(), 2000);
    }

    public void internet_pop() {
        try {
            // Popup size is the screen width minus 70 px by half the screen height. Any failure
            // while building or showing it goes to Sentry instead of crashing the screen.
            rPopupWindow = new PopupWindow(((LayoutInflater) MantraPlayActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.internet_popup, null), Utils1.getScreenWidth() - 70, Utils1.getScreenHeight() / 2);
            // setElevation exists only from API 21.
            if (Build.VERSION.SDK_INT >= 21) {
                rPopupWindow.setElevation(5.0f);
            }

            dismissLayout = rPopupWindow.getContentView().findViewById(R.id.IR1);
            rudrakshPanel = rPopupWindow.getContentView().findViewById(R.id.IR2);

            closeIcon = rPopupWindow.getContentView().findViewById(R.id.IClose);
            dismissLayout.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    rPopupWindow.dismiss();
                }
            });
            rudrakshPanel.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    // Offline taps leave the popup open and only show a toast. rewarded_pop runs
                    // right after the load starts, before either load callback has fired.
                    if (isOnline()){
                        rPopupWindow.dismiss();
                        loadRewardedAd();
                        rewarded_pop();
                    }else {
                        Toast.makeText(MantraPlayActivity.this, "Please check your connection ", Toast.LENGTH_SHORT).show();
                    }

                }

            });
            closeIcon.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    rPopupWindow.dismiss();
                }
            });
            rPopupWindow.showAtLocation(mRelativeLayout, Gravity.CENTER, 0, 0);
        } catch (Exception e) {
            Sentry.captureException(e);
        }
    }

    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // No active network gives null, which counts as offline. A network that is still
        // connecting counts as online.
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }
    public void loadRewardedAd() {
        try {
            AdRequest adRequest = new AdRequest.Builder().build();
            RewardedAd.load(this, getString(R.string.ad_rewarded),
                    adRequest, new RewardedAdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            Log.d(TAG, loadAdError.getMessage());
                            // A failed load clears the ad but leaves isAdLoaded as it was.
                            mRewardedAd = null;
                        }

                        @Override
                        public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                            mRewardedAd = rewardedAd;
                            isAdLoaded = true;
                            Log.d(TAG, "onAdFailedToLoad");
                        }
                    });
            // Each call starts one timer. When it finishes after Utils.RewardedAdTime2 ms, it
            // calls loadRewardedAd again, so loads and timers repeat in a chain.
            new CountDownTimer(Utils.RewardedAdTime2, 1000) {
                @Override
                public void onFinish() {
                    isAdLoaded = true;
                    Utils.isRewardedTime2 = true;
                    loadRewardedAd();
                }

                @Override
                public void onTick(long millisUntilFinished) {
                    long timetoFinish = millisUntilFinished / 1000;
                }
            }.start();
        } catch (Exception e) {
            Sentry.captureException(e);
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {

            // Request code 200 sets a ringtone and 201 sets an alarm. -1 is Activity.RESULT_OK, so
            // a cancelled result does nothing.
            if (requestCode == 200 && resultCode == -1) {
                // Without storage permission this only asks for it under request code 1. No file
                // is written, and this branch leaves the popup open.
                if (ContextCompat.checkSelfPermission(MantraPlayActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(MantraPlayActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.WRITE_SETTINGS, Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.SET_WALLPAPER, Manifest.permission.INTERNET, Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                } else {
                    // engMantraList and cont_song are both indexed by Utils.mantraPos and must
                    // stay in the same order. Otherwise the file name and the copied audio belong
                    // to different mantras.
                    String mantraName = MantraUtils.engMantraList[Utils.mantraPos];
                    File file1 = new File(Environment.getExternalStorageDirectory(), "/myRingtonFolder/Audio/");
                    if (!file1.exists()) {
                        file1.mkdirs();
                    }
                    String filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/myRingtonFolder/Audio/";
                    File f2 = new File(filePath + "/", mantraName + ".mp3");
                    Uri uri = Uri.parse("android.resource://" + MantraPlayActivity.this.getPackageName() + "/" + cont_song[Utils.mantraPos]);
                    InputStream in = null;
                    OutputStream out = null;
                    ContentResolver contentResolver = MantraPlayActivity.this.getContentResolver();
                    AssetFileDescriptor assetFileDesc = null;
                    try {
                        // If the resource can't be opened, assetFileDesc stays null.
                        // createInputStream then throws a NullPointerException, which skips the
                        // IOException catch and reaches the outer catch. Nothing is set and the
                        // popup stays open.
                        assetFileDesc = contentResolver.openAssetFileDescriptor(uri, "r");
                    } catch (FileNotFoundException e) {
                    }
                    try {
                        // Copies the raw resource in 1024-byte chunks to <external
                        // storage>/myRingtonFolder/Audio/<mantraName>.mp3, overwriting any earlier
                        // copy.
                        byte[] buf = new byte[1024];

                        in = assetFileDesc.createInputStream();
                        out = new FileOutputStream(f2);

                        int len;
                        while ((len = in.read(buf)) != -1) {
                            out.write(buf, 0, len);
                        }
                        out.close();


                    } catch (IOException e) {


                    }
                    // Type 1 makes the copied file the ringtone.
                    SetAsRingtoneOrNotification(f2, 1);
                    Toast.makeText(MantraPlayActivity.this, "Ringtone successfully changed ", Toast.LENGTH_SHORT).show();
                    ispop = false;
                    mPopupWindow.dismiss();
                }
            }
            if (requestCode == 201 && resultCode == -1) {
                // Same permission gate as request 200. Here the popup is dismissed below even when
                // permission is only being requested.
                if (ContextCompat.checkSelfPermission(MantraPlayActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(MantraPlayActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.WRITE_SETTINGS, Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.SET_WALLPAPER, Manifest.permission.INTERNET, Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                } else {



                    String mantraName = MantraUtils.engMantraList[Utils.mantraPos];
                    File file1 = new File(Environment.getExternalStorageDirectory(), "/myRingtonFolder/Audio/");
                    if (!file1.exists()) {
                        file1.mkdirs();
                    }
                    String filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/myRingtonFolder/Audio/";
                    File f2 = new File(filePath + "/", mantraName + ".mp3");
                    Uri uri = Uri.parse("android.resource://" + MantraPlayActivity.this.getPackageName() + "/" + cont_song[Utils.mantraPos]);
                    InputStream in = null;
                    OutputStream out = null;
                    ContentResolver contentResolver = MantraPlayActivity.this.getContentResolver();
                    AssetFileDescriptor assetFileDesc = null;
                    try {
                        assetFileDesc = contentResolver.openAssetFileDescriptor(uri, "r");
                    } catch (FileNotFoundException e) {
                    }
                    try {
                        byte[] buf = new byte[1024];

                        in = assetFileDesc.createInputStream();
                        out = new FileOutputStream(f2);

                        int len;
                        while ((len = in.read(buf)) != -1) {
                            out.write(buf, 0, len);
                        }
                        out.close();


                    } catch (IOException e) {


                    }
                    alarmFile = new File("android.resource://" + MantraPlayActivity.this.getPackageName() + "/" + cont_song[Utils.mantraPos]);
                    // Type 4 sets the alarm sound.
                    SetAsRingtoneOrNotification(alarmFile, 4);
                    Toast.makeText(this, "Alarm successfully changed", Toast.LENGTH_SHORT).show();
                }
                ispop = false;
                mPopupWindow.dismiss();
            }

        } catch (Exception e) {
            Sentry.captureException(e);
        }

    }

    @Override
    public void onBackPressed() {
        // isMPlay is static, so other classes see playback as stopped before the next activity
        // starts.
        isMPlay = false;
        startActivity(new Intent(MantraPlayActivity.this, GaneshaMantraActivity.class));
        // This has to follow startActivity for the slide animation to apply to that transition.
        overridePendingTransition(R.anim.slid_in_left, R.anim.slid_out_right);
        super.onBackPressed();
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.infinity:
                ChangeMantra1();
                break;
            case R.id.btnBellIcon:
                btnBellIcon.startAnimation(animBell);
                // Both bell buttons play the same sound ID and differ only in their animation.
                soundManager.play(bellResID);
                break;
            case R.id.btnBellIcon1:
                btnBellIcon1.startAnimation(animBell2);
                soundManager.play(bellResID);
                break;
            case R.id.btnSankh:
                // pause keeps the playback position, so the next tap resumes the conch sound
                // rather than restarting it.
                if (isShankhClick) {
                    isShankhClick = false;
                    btnSankh.clearAnimation();
                    mediaPlayerforshankh.pause();
                } else {
                    btnSankh.startAnimation(animSankh);
                    mediaPlayerforshankh.start();
                    isShankhClick = true;
                }
                break;
            case R.id.btnforLamp:
                // If isFlowerTapped is still true, this tap only clears it and the lamp toggles on
                // the next tap.
                if(!isFlowerTapped){
                    aartiViewAction();
                }else {
                    isFlowerTapped=false;
                }
                break;
            case R.id.btnFlower:
                isFlowerTapped=true;
                // audioEnabled is true when the drops are stopped. Tapping starts them and clears
                // the flag, and the next tap stops them again.
                if (audioEnabled){
                    audioEnabled=false;
                    dropAnimation.startAnimation();
                }else {
                    audioEnabled=true;
                    dropAnimation.stopAnimation();
                }
                // Shares the lamp check, which clears the flag set just above.
                if(!isFlowerTapped){
                    aartiViewAction();
                }else {
                    isFlowerTapped=false;
                }
                break;
            case R.id.btnRudraksh:
                // Shows the repeat-count panel in place of the bottom container and the other
                // buttons. The lamp becomes INVISIBLE rather than GONE, so it keeps its layout
                // space.
                if (bottomPanel.getVisibility()==View.GONE){
                    btnFlower.setVisibility(View.GONE);
                    btnSankh.setVisibility(View.GONE);
                    btnforLamp.setVisibility(View.INVISIBLE);
                    btnRudraksh.setVisibility(View.VISIBLE);
                    bottomContainer.setVisibility(View.GONE);
                    bottomPanel.setVisibility(View.VISIBLE);
                }else {
                    btnFlower.setVisibility(View.VISIBLE);
                    btnSankh.setVisibility(View.VISIBLE);
                    btnforLamp.setVisibility(View.VISIBLE);
                    btnRudraksh.setVisibility(View.VISIBLE);
                    bottomContainer.setVisibility(View.VISIBLE);
                    bottomPanel.setVisibility(View.GONE);
                }
                break;
            // Each repeat button sets the counters, shows one of the four count views and
            // highlights its own label. Then LyricsMove runs with the new values. repeat goes back
            // to 1, so the count restarts on every choice.
            case R.id.btn_repeat11:
                bandEdgeN =3;
                repeat=1;
                multiple =11;
                firstView.setVisibility(View.VISIBLE);
                flameView.setVisibility(View.GONE);
                contentView.setVisibility(View.GONE);
                fourthView.setVisibility(View.GONE);
                repeat11Text.setTextColor(Color.parseColor("#FF9500"));
                repeat21Text.setTextColor(Color.parseColor("#FFFFFF"));
                repeat51Text.setTextColor(Color.parseColor("#FFFFFF"));
                repeat108Text.setTextColor(Color.parseColor("#FFFFFF"));
                Toast.makeText(this, "This Ganpati Mantra will repeat 11 time", Toast.LENGTH_SHORT).show();
                LyricsMove();
                break;
            case R.id.btn_repeat21:
                repeat =1;
                bandEdgeN =21;
                multiple =21;
                flameView.setVisibility(View.VISIBLE);
                firstView.setVisibility(View.GONE);
                contentView.setVisibility(View.GONE);
                fourthView.setVisibility(View.GONE);
                repeat21Text.setTextColor(Color.parseColor("#FF9500"));
                repeat11Text.setTextColor(Color.parseColor("#FFFFFF"));
                repeat51Text.setTextColor(Color.parseColor("#FFFFFF"));
                repeat108Text.setTextColor(Color.parseColor("#FFFFFF"));
                Toast.makeText(this, "This Ganpati Mantra will repeat 21 time", Toast.LENGTH_SHORT).show();
                LyricsMove();
                break;
            case R.id.btn_repeat51:
                bandEdgeN =51;
                repeat =1;
                multiple =51;
                contentView.setVisibility(View.VISIBLE);
                flameView.setVisibility(View.GONE);
                firstView.setVisibility(View.GONE);
                fourthView.setVisibility(View.GONE);
                repeat51Text.setTextColor(Color.parseColor("#FF9500"));
                repeat21Text.setTextColor(Color.parseColor("#FFFFFF"));
                repeat11Text.setTextColor(Color.parseColor("#FFFFFF"));
                repeat108Text.setTextColor(Color.parseColor("#FFFFFF"));
                Toast.makeText(this, "This Ganpati Mantra will repeat 51 time", Toast.LENGTH_SHORT).show();
                LyricsMove();
                break;
            case R.id.btn_repeat108:
                repeat =1;
                bandEdgeN =108;
                multiple =108;
                fourthView.setVisibility(View.VISIBLE);
                flameView.setVisibility(View.GONE);
                contentView.setVisibility(View.GONE);
                firstView.setVisibility(View.GONE);
                repeat108Text.setTextColor(Color.parseColor("#FF9500"));
                repeat21Text.setTextColor(Color.parseColor("#FFFFFF"));
                repeat51Text.setTextColor(Color.parseColor("#FFFFFF"));
                repeat11Text.setTextColor(Color.parseColor("#FFFFFF"));
                Toast.makeText(this, "This Ganpati Mantra will repeat 108 time", Toast.LENGTH_SHORT).show();
                LyricsMove();
                break;
            case R.id.btn_minimize:
                setData();
                break;
        }
    }
}
