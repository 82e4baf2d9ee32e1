package com.ixnoro.shreeganeshaartiaudiomantraganpatiringtoneswallpaper;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import com.ixnoro.shreeganeshaartiaudiomantraganpatiringtoneswallpaper.tab.MainFragment;
import com.ixnoro.shreeganeshaartiaudiomantraganpatiringtoneswallpaper.tab.SoundManager;
import com.waynell.library.DropAnimationView;

import io.sentry.Sentry;

// This file is one section of the MantraPlayActivity class. This section sets up the screen:
// it finds the views, wires up the click and seek listeners, loads the sounds and animations,
// and picks the mantra to play. Members used here that live in other sections:
//   public static int[] id_img
//   public static int[] cont_song
//   private void countMala()
//   private void sH()
//   public void ChangeMantra()
//   public void ChangeMantra1()
//   public void internet_pop()
//   public boolean isOnline()
//   public void processAnim()
//   public void rewarded_pop()
//   class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener
//   class PlayClickListener implements View.OnClickListener
public class MantraPlayActivity extends Activity implements View.OnClickListener, Animation.AnimationListener,
        SimpleGestureFilter.SimpleGestureListener {
    private Button btnBellIcon;
    private Button btnBellIcon1;
    private Button btnSankh;
    private Button btnRudraksh;
    private Button btnFlower;
    private TextView currentTxt;
    private TextView endTxt;

    private Button btnLamp = null;
    private Button btnFlame = null;
    private Button btnforFlame;


    private Button btnforLamp;

    private Utils1 utils;
    private RelativeLayout mRelativeLayout;
    private ScrollView mScrollView;

    SeekBar multipleSeekBar;
    private TextView tvLyricsHd;
    public static ImageView mantraPlay, infinity;
    public static SeekBar songProgressBar;
    public static TextView hc1, hc2;

    public static MediaPlayer mp;
    public static MediaPlayer mediaPlayerforshankh;

    public static PopupWindow mPopupWindow;

    ImageView flowerIcon;

    ImageView backgroundImage;
    TextView line1Text, line2Text, line3Text, line4Text;
    ImageView messageIcon, messageIcon1, bellImage, flowerImage;
    TextView countText, malaCountText, beadCountText, beadCountText2;
    private ImageView btn_minimize;

    TextView repeat11Text, repeat21Text, repeat51Text, repeat108Text;
    ViewPager pageViewer;
    View firstView, flameView, contentView, fourthView;

    RelativeLayout bottomPanel;
    String mantraName;
    int selectedValue;
    Resources resources;
    private ImageView imgFlame;
    private ImageView imgFlamDefault;
    Uri mantraUri;
    AudioManager audioManager;
    FrameLayout bottomContainer;
    DropAnimationView dropAnimation;
    LinearLayout buttonRow;

    private int bellResID;
    Handler handler;
    public static int cur;

    private Animation animBell, animBell2, animSankh;
    SoundManager soundManager;

    public SimpleGestureFilter detector;

    GodMantraPagerAdapter godPagerAdapter;
    Animation fadeAnimation;
    Animation blinkAnim;
    public int multiple;
    SharedPreferences prefs;

    String countString;
    String malaCountString;
    String mimeType;
    String beadCountString;
    Integer beadCount;
    Integer lastFlameIndex;
    Integer lastBellIndex;

    /**
     * Finds the views, attaches listeners, loads sounds and animations, and selects the mantra to
     * play. Any exception is sent to Sentry instead of being thrown to the caller.
     */
    public void FindId() {
        try {
            pageViewer = findViewById(R.id.viewpager);
            mRelativeLayout = findViewById(R.id.rel_ct);
            mantraPlay = findViewById(R.id.mantraPlay);
            infinity = findViewById(R.id.infinity);
            btn_minimize = findViewById(R.id.btn_minimize);
            currentTxt = findViewById(R.id.currentPos);
            endTxt = findViewById(R.id.endPos);
            songProgressBar = findViewById(R.id.songProgressBar);
            utils = new Utils1();


            // The static field mp gets a new player on every call, replacing whatever it held
            // before.
            mp = new MediaPlayer();
            mantraPlay.setOnClickListener(new PlayClickListener());
            songProgressBar.setOnSeekBarChangeListener(new SeekBarChangeListener());


            backgroundImage = findViewById(R.id.ganeshaMantra);
            mScrollView = findViewById(R.id.h_scroll);
            tvLyricsHd = findViewById(R.id.tvLyricsHd);
            mScrollView.setSmoothScrollingEnabled(true);
            // cur is reset to 0 before sH() runs.
            cur = 0;
            handler = new Handler();
            sH();
            hc1 = findViewById(R.id.txt_h1);
            hc2 = findViewById(R.id.txt_h2);

            firstView = findViewById(R.id.view11);
            flameView = findViewById(R.id.view21);

            contentView = findViewById(R.id.view51);
            fourthView = findViewById(R.id.view108);

            line1Text = findViewById(R.id.mantra1);
            line2Text = findViewById(R.id.mantra2);
            line3Text = findViewById(R.id.mantra3);
            line4Text = findViewById(R.id.mantra4);
            multipleSeekBar = findViewById(R.id.seekBar);
            // The seek bar starts at the current value of multiple. Its listener does nothing, so
            // dragging it does not change multiple here.
            multipleSeekBar.setProgress(multiple);
            multipleSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });

            // With no MainFragment player, ChangeMantra chooses the mantra. Otherwise the old
            // player is replaced with one built from Utils.mantraPos.
            if (MainFragment.mp == null) {
                ChangeMantra();
            } else {
                // a failure while switching the player is only printed; the rest of the setup still runs
                try {
                    // Only a player that is currently playing is stopped and released before
                    // MainFragment.mp is reassigned below.
                    if (MainFragment.mp != null && MainFragment.mp.isPlaying()) {
                        MainFragment.mp.stop();
                        MainFragment.mp.release();
                    }

                    // Positions 0 to 5 each set the lyric lines, the raw audio resource and the
                    // background together. Any other value leaves all three as they were.
                    if (Utils.mantraPos == 0) {
                        line1Text.setText(getString(R.string.ch1));
                        line2Text.setText(getString(R.string.ch2));
                        line3Text.setText(getString(R.string.ch3));
                        line4Text.setText(getString(R.string.ch4));

                        mantraName = ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
                                getPackageName() + "/" +
                                R.raw.t_gm1;
                        backgroundImage.setImageResource(R.drawable.wall03);
                    } else if (Utils.mantraPos == 1) {
                        line1Text.setText(getString(R.string.gm1));
                        line2Text.setText(getString(R.string.gm2));
                        // Lines this mantra does not use are cleared, so text from the previous
                        // mantra does not stay on screen.
                        line3Text.setText("");
                        line4Text.setText("");
                        mantraName = ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
                                getPackageName() + "/" +
                                R.raw.ganeshav;
                        backgroundImage.setImageResource(R.drawable.wall01);

                    } else if (Utils.mantraPos == 2) {
                        line1Text.setText(getString(R.string.m1));
                        line2Text.setText("");
                        line3Text.setText("");
                        line4Text.setText("");
                        mantraName = ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
                                getPackageName() + "/" +
                                R.raw.u_gm2;
                        backgroundImage.setImageResource(R.drawable.wall09);
                    } else if (Utils.mantraPos == 3) {
                        line1Text.setText(getString(R.string.gy1));
                        line2Text.setText(getString(R.string.gy2));
                        line3Text.setText(getString(R.string.gy3));
                        line4Text.setText(getString(R.string.gy4));
                        mantraName = ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
                                getPackageName() + "/" +
                                R.raw.gaaneshagy;
                        backgroundImage.setImageResource(R.drawable.wall05);
                    } else if (Utils.mantraPos == 4) {
                        line1Text.setText(getString(R.string.gs1));
                        line2Text.setText(getString(R.string.gs2));
                        line3Text.setText(getString(R.string.gs3));
                        line4Text.setText(getString(R.string.gs4));
                        mantraName = ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
                                getPackageName() + "/" +
                                R.raw.ganeshastu;
                        backgroundImage.setImageResource(R.drawable.wall08);

                    } else if (Utils.mantraPos == 5) {
                        line1Text.setText(getString(R.string.ga1));
                        line2Text.setText(getString(R.string.ga2));
                        line3Text.setText(getString(R.string.ga3));
                        line4Text.setText("");
                        mantraName = ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
                                getPackageName() + "/" +
                                R.raw.ganeshao;
                        backgroundImage.setImageResource(R.drawable.wall12);
                    }

                    mantraUri = Uri.parse(mantraName);
                    audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
                    // MediaPlayer.create returns an already prepared player, or null if creation
                    // fails. The result goes into MainFragment.mp, not this class's mp.
                    MainFragment.mp = MediaPlayer.create(this, mantraUri);
                    int originalVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                    int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            // A failure anywhere in this first block is reported and the method returns at once,
            // so the pager, the buttons, the counters and the animations in the second block are
            // never set up.
            Sentry.captureException(e);
            return;
        }


        try {
            godPagerAdapter = new GodMantraPagerAdapter(MantraPlayActivity.this, id_img);
            pageViewer.setAdapter(godPagerAdapter);
            // The pager opens on the page of the mantra loaded above, so the picture matches the
            // audio.
            pageViewer.setCurrentItem(Utils.mantraPos);
            pageViewer.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int i) {

                    // A missing "isSubscribed" key counts as not subscribed. Subscribers switch
                    // mantra straight away. Others switch straight away only outside the rewarded
                    // window.
                    if (prefs.getBoolean("isSubscribed", false)) {
                        try {
                            // A page whose index equals cont_song.length leaves the current mantra
                            // unchanged.
                            if (cont_song.length != i) {
                                Utils.mantraPos = i;
                                ChangeMantra1();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (Utils.isRewardedTime2) {
                            if (isOnline()) {
                                // Utils.mantraPos is updated before the popup opens, so the chosen
                                // page is already recorded when either popup is shown. The mantra
                                // itself is not changed here.
                                Utils.mantraPos = i;
                                rewarded_pop();
                            } else {
                                Utils.mantraPos = i;
                                internet_pop();
                            }

                        } else {
                            try {
                                if (cont_song.length != i) {
                                    Utils.mantraPos = i;
                                    ChangeMantra1();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }


                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });


            btnBellIcon = (Button) findViewById(R.id.btnBellIcon);
            btnBellIcon1 = (Button) findViewById(R.id.btnBellIcon1);
            btnSankh = (Button) findViewById(R.id.btnSankh);
            btnRudraksh = (Button) findViewById(R.id.btnRudraksh);
            btnFlower = (Button) findViewById(R.id.btnFlower);


            resources = this.getResources();
            bottomContainer = findViewById(R.id.rlImageContainer);


            btnforLamp = findViewById(R.id.btnforLamp);
            btnFlame = findViewById(R.id.btnFlame);
            btnforFlame = findViewById(R.id.btnforFlame);
            btnLamp = findViewById(R.id.btnLamp);
            imgFlame = findViewById(R.id.imgFlame);

            imgFlamDefault = findViewById(R.id.imgFlamDefault);
            btnforLamp.setBackgroundResource(R.drawable.divado_click);

            soundManager = new SoundManager(this);
            bellResID = soundManager.load(R.raw.bell);

            animBell = AnimationUtils.loadAnimation(this, R.anim.bellanimation);
            // Each bell button gets its own Animation object, so starting one does not restart the
            // other.
            animBell2 = AnimationUtils.loadAnimation(this, R.anim.bellanimation);

            animSankh = AnimationUtils.loadAnimation(this, R.anim.shankh_flower_animation);


            // MediaPlayer.create returns a prepared player for the conch sound, or null if
            // creation fails.
            mediaPlayerforshankh = MediaPlayer.create(this, R.raw.sankha);

            repeat11Text = findViewById(R.id.btn_repeat11);
            repeat21Text = findViewById(R.id.btn_repeat21);
            repeat51Text = findViewById(R.id.btn_repeat51);
            repeat108Text = findViewById(R.id.btn_repeat108);
            dropAnimation = findViewById(R.id.drop_animation_view);

            // fl1 to fl3 are each listed twice and fl4 only once.
            dropAnimation.setDrawables(
                    R.drawable.fl1,
                    R.drawable.fl2,
                    R.drawable.fl3,
                    R.drawable.fl4,
                    R.drawable.fl1,
                    R.drawable.fl2,
                    R.drawable.fl3);

            // These views all send their clicks to this activity's onClick(View).
            btnBellIcon.setOnClickListener(this);
            btnBellIcon1.setOnClickListener(this);
            btnSankh.setOnClickListener(this);

            btnRudraksh.setOnClickListener(this);
            btnFlower.setOnClickListener(this);
            btnforLamp.setOnClickListener(this);


            btn_minimize.setOnClickListener(this);
            repeat11Text.setOnClickListener(this);
            repeat21Text.setOnClickListener(this);
            repeat51Text.setOnClickListener(this);
            repeat108Text.setOnClickListener(this);
            infinity.setOnClickListener(this);
            processAnim();

            // Tapping the background closes the shared popup. The null check covers the case where
            // no popup has been created yet.
            mRelativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mPopupWindow != null) {
                        mPopupWindow.dismiss();
                    }
                }
            });

            bottomPanel = findViewById(R.id.jaapMala);
            buttonRow = findViewById(R.id.layrd);
            messageIcon = findViewById(R.id.imgmesg);
            messageIcon1 = (ImageView) findViewById(R.id.imgmesg1);
            bellImage = findViewById(R.id.imgmesg2);
            flowerImage = findViewById(R.id.imgmesg3);
            flowerIcon = (ImageView) findViewById(R.id.imgmesg4);

            detector = new SimpleGestureFilter(this, this);


            countText = findViewById(R.id.mycont);
            malaCountText = findViewById(R.id.mymalacont);
            beadCountText2 = findViewById(R.id.totalcont);
            beadCountText = findViewById(R.id.mymalacountbeads);
            // Integer.parseInt throws NumberFormatException on text that is not a plain integer.
            // The exception is caught below and reported, and every step after the failing parse
            // is skipped.
            if (!TextUtils.isEmpty(countString)) {
                countText.setText("Count : " + countString);
                beadCount = Integer.parseInt(countString);
            }


            if (!TextUtils.isEmpty(malaCountString)) {
                malaCountText.setText(malaCountString);
                lastFlameIndex = Integer.parseInt(malaCountString);
            }

            if (!TextUtils.isEmpty(mimeType)) {
                beadCountText2.setText(mimeType);
                lastBellIndex = Integer.parseInt(mimeType);
            }

            if (!TextUtils.isEmpty(beadCountString)) {
                beadCountText.setText(beadCountString);
            }
            fadeAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
            fadeAnimation.setAnimationListener(this);

            detector = new SimpleGestureFilter(this, this);


            // These set the two counters to the bare numbers, replacing the "Count : " text set
            // above.
            countText.setText(beadCount.toString());
            malaCountText.setText(lastFlameIndex.toString());
            blinkAnim = AnimationUtils.loadAnimation(this, R.anim.blink);
            blinkAnim.setAnimationListener(this);

            // Tapping the button row counts one mala.
            buttonRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    countMala();
                }
            });
        } catch (Exception E) {
            // Views and listeners set up before a failure stay in place. Everything after the
            // failing step is skipped.
            Sentry.captureException(E);
        }

    }

}
