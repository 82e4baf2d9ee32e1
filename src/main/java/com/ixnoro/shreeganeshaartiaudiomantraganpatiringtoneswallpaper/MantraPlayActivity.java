package com.ixnoro.shreeganeshaartiaudiomantraganpatiringtoneswallpaper;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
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
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.ixnoro.shreeganeshaartiaudiomantraganpatiringtoneswallpaper.tab.SoundManager;
import com.waynell.library.DropAnimationView;
import java.io.File;

/**
 * Much of this activity's state is held in static fields, so it is shared by every instance and
 * outlives any single one.
 */
public class MantraPlayActivity extends Activity implements View.OnClickListener, Animation.AnimationListener,
        SimpleGestureFilter.SimpleGestureListener{

    /**
     * Reads the player position and passes it to LHC, then reschedules itself on mH every 100 ms.
     */
    class ProgressUpdateTask implements Runnable {
        @Override
        public void run() {
                // An exception here skips the repost below, so the 100 ms update loop stops until
                // something posts this task again.
                try {
                    long totalDuration = mp.getDuration();
                    long currentDuration = mp.getCurrentPosition();

                    // Update highlighting
                    LHC(currentDuration);

                    // Schedule the next update after 100 ms
                    mH.postDelayed(this, 100L);
                }catch(Exception e){}
        }
    }
    class LyricsScrollTask implements Runnable {
        @Override
        public void run() {
            // Increment the line counter and reset if we exceed total line count
            if (++cur > tvLyricsHd.getLineCount()) {
                // cur ranges from 0 to getLineCount() inclusive. With 40 lines it goes 39, 40,
                // then back to 0.
                cur = 0;
            }

            // Scroll smoothly down by 1px
            if (isP) {
                // Only the scroll depends on isP. The task reposts itself every 100 ms either way,
                // so while paused it keeps advancing cur without moving the view. At 1 px per tick
                // the lyrics move 10 px per second.
                mScrollView.smoothScrollBy(0, 1);
            }

            // Repeat every 100 ms
            scrollHandler.postDelayed(this, 100L);
        }
    }

   /**
    * Static, so the counter keeps its value across instances of the activity.
    */
   public static int cur;
   private static int frameIndex;
   public static TextView hc1;
   public static TextView hc2;
   public static ImageView infinity;
   public static boolean isP;
   public static boolean ispop;
   public static PopupWindow mPopupWindow;
   public static ImageView mantraPlay;
   public static MediaPlayer mediaPlayerforbell;
   public static MediaPlayer mediaPlayerforbell1;
   public static MediaPlayer mediaPlayerforshankh;
   public static MediaPlayer mp;
   public static SeekBar songProgressBar;

 /**
  * Both static arrays hold six resource ids, so an index into either must stay within 0 to 5.
  */
 public static  int[] id_img = {

         R.drawable.wall01,
         R.drawable.wall02,
         R.drawable.wall03,
         R.drawable.wall04,
         R.drawable.wall05,
         R.drawable.wall06
 };
   public static  int[] cont_song = {

            R.raw.t_gm1,
            R.raw.ganeshav,
            R.raw.u_gm2,
            R.raw.gaaneshagy,
            R.raw.ganeshastu,
            R.raw.ganeshao,


  };

   private static long sPC2 = 0L;
   public static long sPC3 = 0L;
   private static long sPC4 = 0L;
   public static boolean isMPlay = true;

    Animation fadeAnimation ;
   String flowerName ;
   SharedPreferences prefs;
   AdView bannerAdView;
   RelativeLayout adLayout;
   RelativeLayout adFreeLayout;
   TextView countText;
   RelativeLayout flamePanel;
   RelativeLayout bellPanel;
   RelativeLayout addPackLayout;
   RelativeLayout dismissLayout;
   ImageView closeIcon;
   RelativeLayout rudrakshPanel;
   RelativeLayout bottomContainer;
   ImageView messageIcon;
   TextView repeat11Text;
   TextView repeat21Text;
   TextView repeat51Text;
   TextView repeat108Text;
   TextView line1Text;
   TextView line2Text;
   TextView line3Text;
   TextView line4Text;
   ViewPager pageViewer;
   private Animation animBell;
   private Animation animBell2;
   private Animation animBellVisibility;
   private Animation animBellVisibility2;
   private Animation animSankh;
   AudioManager audioManager ;
   SeekBar multipleSeekBar;
   private int bellResID;
   private Button btnBellIcon;
   private Button btnBellIcon1;
   private Button btnFlower;
   private Button btnRudraksh;
   private Button btnSankh;
   private ImageView btn_minimize;
   private Button btnforFlame;
   private Button btnforLamp;
   long lastTapTime;
   View rootView;
   private TextView currentTxt;
   long elapsedTime;
   View contentView;
   public SimpleGestureFilter detector;
   private long duration;
   String mantraName ;
   View firstView;
   private TextView endTxt;
   long durationMillis;
   View flameView;
   public Thread progressThread;
   private float flowerheight;
   private float flowerwidth;
   long hours;
   Uri mantraUri;
   RelativeLayout mainLayout;
   SoundManager soundManager;
   LinearLayout buttonRow;
   private ImageView imgFlamDefault;
   private ImageView imgFlame;
   DropAnimationView dropAnimation;
   ImageView lampIcon;
   Handler scrollHandler;
   ImageView malaIcon;
   private float lampheight;
   Handler flameHandler;
   ImageView timeIcon;
   private Handler mHandler;
   private RelativeLayout mRelativeLayout;
   private RewardedAd mRewardedAd;
   private ScrollView mScrollView;
   private Runnable mUpdateCountTask;
   private Runnable mUpdateTimeTask;
   ImageView lampImageView;
   String countString ;
   int screenWidth;
   TextView beadCountText;
   RelativeLayout.LayoutParams lampLayoutParams;
   RelativeLayout.LayoutParams flameLayoutParams;
   TextView beadCountText2;
   private PopupWindow rPopupWindow;
   Resources resources;
   int screenHeight;
   TextView timerText;
   private Handler timeHandler;
   private TextView tvLyricsHd;
   ImageView backgroundImage;
   String malaCountString;
   private Utils1 utils;
   FrameLayout frameLayout;
   String mimeType;
   File mantraFile;
   String pendingText;
   GodMantraPagerAdapter pagerAdapter;
   TextView statusText;
   Animation blinkAnimation;

   private Button btnLamp = null;
   private Button btnFlame = null;
   private boolean isAartiClick = false;
   private boolean isShankhClick = false;
   boolean audioEnabled = true;
   int flameFrame = 0;
   int[] flameImages = {
           R.drawable.f1, R.drawable.f2, R.drawable.f3,
           R.drawable.f4, R.drawable.f5, R.drawable.f6 };
   private Runnable lyricsScrollTask = new LyricsScrollTask();

   // Lyric line start times in milliseconds
   int lineTime49 = 296000;
   int lineTime50 = 302000;
   int lineTime51 = 307000;
   int lineTime52 = 312000;
   int lineTime53 = 317000;
   int lineTime54 = 322000;
   int lineTime55 = 328000;
   int lineTime56 = 333000;
   int lineTime57 = 344000;
   int lineTime58 = 349000;
   int lineTime59 = 354000;
   int lineTime60 = 360000;
   int lineTime61 = 365000;
   int lineTime62 = 371000;
   int lineTime63 = 376000;
   int lineTime64 = 381000;
   int lineTime65 = 391000;
   int lineTime66 = 397000;
   int lineTime67 = 402000;
   int lineTime68 = 407000;
   int lineTime69 = 422000;
   int lineTime70 = 428000;
   int lineTime71 = 437000;
   int lineTime72 = 444000;
   int lineTime73 = 467000;
   /**
    * lineTime23 (138000) follows lineTime22 (132000), and lineTime48 (286000) precedes lineTime49
    * (296000).
    */
   int lineTime23 = 138000;
   int lineTime24 = 143000;
   int lineTime25 = 154000;
   int lineTime26 = 159000;
   int lineTime27 = 164000;
   int lineTime28 = 170000;
   int lineTime29 = 175000;
   int lineTime30 = 180000;
   int lineTime31 = 185000;
   int lineTime32 = 191000;
   int lineTime33 = 201000;
   int lineTime34 = 207000;
   int lineTime35 = 212000;
   int lineTime36 = 217000;
   int lineTime37 = 222000;
   int lineTime38 = 228000;
   int lineTime39 = 233000;
   int lineTime40 = 238000;
   int lineTime41 = 248000;
   int lineTime42 = 254000;
   int lineTime43 = 259000;
   int lineTime44 = 265000;
   int lineTime45 = 270000;
   int lineTime46 = 275000;
   int lineTime47 = 280000;
   int lineTime48 = 286000;
   /**
    * These fields are declared out of order, but by value lineTime01 through lineTime73 rise
    * steadily. For example, lineTime02 = 9000 is 9 s and lineTime73 = 467000 is 7 min 47 s.
    * lineTime01 is 10 ms, so the first line is active almost from the start of playback.
    */
   int lineTime01 = 10;
   int lineTime02 = 9000;
   int lineTime03 = 15000;
   int lineTime04 = 20000;
   int lineTime05 = 26000;
   int lineTime06 = 37000;
   int lineTime07 = 43000;
   int lineTime08 = 48000;
   int lineTime09 = 58000;
   int lineTime10 = 64000;
   int lineTime11 = 69000;
   int lineTime12 = 75000;
   int lineTime13 = 79000;
   int lineTime14 = 85000;
   int lineTime15 = 91000;
   int lineTime16 = 96000;
   int lineTime17 = 106000;
   int lineTime18 = 111000;
   int lineTime19 = 116000;
   int lineTime20 = 122000;
   int lineTime21 = 127000;
   int lineTime22 = 132000;

    /**
     * Colors are #RRGGBB strings with no alpha channel, so they are fully opaque once parsed.
     */
    private String activeColor = "#FF9500";
    // Inactive color (e.g., white text)
    private String inactiveColor = "#FFFFFF";

   /**
    * mH is built with the no-argument Handler constructor while the activity is being constructed,
    * so it is bound to the main looper and LHC runs on the UI thread, where it may touch views.
    */
   private Runnable mUTT = new ProgressUpdateTask();
   private Handler mH = new Handler();
   private boolean isS = false;
   public int repeat=1, repeat2=1, repeat3=0;
   public int menuint = 0;
   public int mpcount = 1;
   public int multiple = 11;
   public int multiple2 = 3000;
   public int multiplierX = 1;
   boolean isFlowerTapped = false;
   Integer beadCount = 0;
   Integer lastFlameIndex = 0;
   Integer lastBellIndex = 0;
   /**
    * Starts as an empty array rather than null, so its length reads 0 until it is replaced.
    */
   String [] adConfig = new String[0];
   public String TAG = "MainFrg";
   boolean isAdLoaded = false;
   String adConfigText = "";

    }
