/*
 * Plays one of six mantra recordings, picked by Utils.mantraPos, through the static player
 * MainFragment.mp. Around the player it shows the lyric lines, a background image, a pager of
 * images, a bead counter and puja animations: bells, conch, flower drops and a lamp flame.
 * onCreate runs FindId to bind views and prepare the player, then process to recreate the player,
 * read its length and build the handlers, and finally loads ads unless the user is subscribed or
 * offline. Play, page swipes and the repeat-count buttons either act at once or, for
 * non-subscribers while Utils.isRewardedTime2 is set, go through a rewarded-ad popup first.
 * updateProgressBar starts three 100 ms loops that move the seek bar, refresh the elapsed time and
 * recolour two highlight labels, and a fourth loop scrolls the lyrics while isPlayerRunning is
 * set.
 */
package com.ixnoro.shreeganeshaartiaudiomantraganpatiringtoneswallpaper;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View.OnClickListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.ixnoro.shreeganeshaartiaudiomantraganpatiringtoneswallpaper.mala.Common.Utility;
import com.ixnoro.shreeganeshaartiaudiomantraganpatiringtoneswallpaper.tab.CurrentTime;
import com.ixnoro.shreeganeshaartiaudiomantraganpatiringtoneswallpaper.tab.MainFragment;
import com.ixnoro.shreeganeshaartiaudiomantraganpatiringtoneswallpaper.tab.SoundManager;
import com.waynell.library.DropAnimationView;
import io.sentry.Sentry;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.List;

/**
 * Gets clicks from the puja, repeat, infinity and minimize buttons through onClick, callbacks from
 * fadeAnimation and blinkAnim through the three empty animation methods, and swipe and double-tap
 * events from the SimpleGestureFilter that dispatchTouchEvent feeds with every touch. Most state
 * sits in instance fields, but the player, the highlight labels, the set-as popup and several
 * flags are static, so they are shared with other classes and hold their values across instances
 * of this activity.
 */
public class MantraPlayActivity extends Activity implements View.OnClickListener, Animation.AnimationListener,
        SimpleGestureFilter.SimpleGestureListener{

    /**
     * Reads the player position and passes it to highlightLyrics, then reschedules itself on
     * highlightHandler every 100 ms.
     */
    class ProgressUpdateTask implements Runnable {
        @Override
        public void run() {
                // The repost sits inside the try after the read, so a null MainFragment.mp makes
                // getCurrentPosition throw, the empty catch swallows it, and nothing is
                // rescheduled until updateProgressBar or scheduleProgressUpdate posts the task
                // again. Exceptions thrown inside highlightLyrics do not end the loop, because
                // that method catches its own.
                try {
                    MediaPlayer mp = MainFragment.mp;
                    long currentDuration = mp.getCurrentPosition();

                    // Update highlighting
                    highlightLyrics(currentDuration);

                    // Schedule the next update after 100 ms
                    highlightHandler.postDelayed(this, 100L);
                }catch(Exception e){}
        }
    }
    /**
     * Scrolls the lyric view by 1 px every 100 ms while isPlayerRunning is set, reposting itself
     * through scrollHandler. Its body runs the same steps as LyricScroller, which does the same
     * work through handler. The cur counter it advances is not read by the scroll step, so the
     * amount scrolled does not depend on it.
     */
    class LyricsScrollTask implements Runnable {
        @Override
        public void run() {
            // Increment the line counter and reset if we exceed total line count
            if (++cur > tvLyricsHd.getLineCount()) {
                // cur wraps once it passes the line count: with a 20-line text view, cur counts 1
                // to 20 on successive ticks and the 21st tick sets it back to 0. Before layout
                // getLineCount returns 0, so then every tick resets it.
                cur = 0;
            }

            // Scroll smoothly down by 1px
            if (isPlayerRunning) {
                // Only the scroll depends on isPlayerRunning. The task reposts itself every 100 ms either way,
                // so while paused it keeps advancing cur without moving the view. At 1 px per tick
                // the lyrics move 10 px per second.
                mScrollView.smoothScrollBy(0, 1);
            }

            // Repeat every 100 ms
            scrollHandler.postDelayed(this, 100L);
        }
    }

   /**
    * Tick counter shared by LyricsScrollTask and LyricScroller and reset to 0 by FindId and
    * processAnim. Being static, every instance of this activity moves the same counter.
    */
   public static int cur;
   /**
    * Last position handed to highlightLyrics, already narrowed to int; the band tests read it back
    * from this static.
    */
   private static int highlightPosition;
   /**
    * The two lyric labels whose colours highlightLyrics alternates, bound in FindId. As statics
    * they refer to the views of whichever instance ran FindId last.
    */
   public static TextView highlightText1;
   public static TextView highlightText2;
   public static ImageView infinity;
   /**
    * Set to true by CurrentTimeTask while MainFragment.mp is playing and to false once it sees the
    * player stopped or paused; process also clears it. The lyric scroll tasks move the view only
    * while it is true.
    */
   public static boolean isPlayerRunning;
   /**
    * Guards setData: while it is true the minimize button opens no second popup. The popup's
    * buttons set it back to false when they close the popup.
    */
   public static boolean ispop;
   /**
    * The popup opened by setData; tapping mRelativeLayout, the popup buttons and the ringtone and
    * alarm result paths in onActivityResult dismiss it.
    */
   public static PopupWindow mPopupWindow;
   /**
    * Play/pause button; its icon is switched between play_arti and pause_arti to mirror the shared
    * player's state after each toggle.
    */
   public static ImageView mantraPlay;
   /**
    * Bell players created from R.raw.bell in processAnim; the bell buttons themselves play the
    * bell through soundManager instead.
    */
   public static MediaPlayer mediaPlayerforbell;
   public static MediaPlayer mediaPlayerforbell1;
   /**
    * Conch player; the one processAnim creates replaces the one FindId created earlier, and the
    * btnSankh click starts and pauses it.
    */
   public static MediaPlayer mediaPlayerforshankh;
   /**
    * Player owned by this class, created in FindId and used only by playTrack; everything else
    * plays through MainFragment.mp.
    */
   public static MediaPlayer mp;
   public static SeekBar songProgressBar;

 /**
  * Wallpapers shown by the pager and set by the wallpaper button, indexed by page number or
  * Utils.mantraPos. There are six entries, so indexes 0 to 5 are valid.
  */
 public static  int[] id_img = {

         R.drawable.wall01,
         R.drawable.wall02,
         R.drawable.wall03,
         R.drawable.wall04,
         R.drawable.wall05,
         R.drawable.wall06
 };
   /**
    * Raw audio per mantra, in the same order as the mantraPos branches of ChangeMantra: index 0 is
    * t_gm1 through index 5, ganeshao. playTrack and the ringtone and alarm copies index it with
    * mantraPos, and onPageSelected compares page numbers with its length.
    */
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
   /**
    * Set to false when the user leaves this screen with back.
    */
   public static boolean isMPlay = true;

    Animation fadeAnimation ;
   /**
    * Preference text fetched on every countMala call; equalsIgnoreCase("true") decides whether
    * completing a mala vibrates once more. It must be non-null when a target is reached, because
    * the comparison is called on it.
    */
   String malaVibrate ;
   /**
    * SharedPreferences file "MyPref", opened in onCreate only after FindId and process return, so
    * neither may read it while setting up. The listeners they install read it later, on user
    * events, by which time it is set.
    */
   SharedPreferences prefs;
   AdView bannerAdView;
   /**
    * Container for the banner AdView; loadAds fills it and getAdSize measures its width to size
    * the banner.
    */
   RelativeLayout adLayout;
   RelativeLayout adFreeLayout;
   TextView countText;
   RelativeLayout playVideoLayout;
   RelativeLayout closeLayout;
   RelativeLayout addPackLayout;
   RelativeLayout dismissLayout;
   ImageView closeIcon;
   RelativeLayout retryLayout;
   FrameLayout bottomContainer;
   ImageView messageIcon;
   TextView repeat11Text;
   TextView repeat21Text;
   TextView repeat51Text;
   TextView repeat108Text;
   TextView line1Text;
   TextView line2Text;
   TextView line3Text;
   TextView line4Text;
   /**
    * Pager of the id_img images; the selected page becomes Utils.mantraPos in onPageSelected.
    */
   ViewPager pageViewer;
   private Animation animBell;
   private Animation animBell2;
   private Animation animBellVisibility;
   private Animation animBellVisibility2;
   private Animation animSankh;
   AudioManager audioManager ;
   SeekBar multipleSeekBar;
   /**
    * Sound id returned by soundManager.load for R.raw.bell; both bell buttons replay the sample
    * through it.
    */
   private int bellSoundId;
   private Button btnBellIcon;
   private Button btnBellIcon1;
   private Button btnFlower;
   private Button btnRudraksh;
   private Button btnSankh;
   private ImageView btn_minimize;
   private Button btnforFlame;
   private Button btnforLamp;
   /**
    * endMinutes and endSeconds hold the track length as split by process for the end-time label.
    */
   long endMinutes;
   View rootView;
   private TextView currentTxt;
   long endSeconds;
   View repeat51View;
   public SimpleGestureFilter detector;
   /**
    * Track length in whole seconds, durationMillis / 1000 with the remainder dropped.
    */
   private long duration;
   String mantraName ;
   View repeat11View;
   private TextView endTxt;
   long durationMillis;
   View repeat21View;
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
   /**
    * Handler of the seek-bar loop, created in process; updateProgressBar and the seek listener
    * need process to have run first.
    */
   private Handler mHandler;
   private RelativeLayout mRelativeLayout;
   /**
    * Rewarded ad from the last successful load; playAarti shows it and its full-screen callback
    * clears it once the ad is on screen.
    */
   private RewardedAd mRewardedAd;
   private ScrollView mScrollView;
   /**
    * Tasks built in process; updateProgressBar and the seek listener remove pending posts of them
    * and post them again.
    */
   private Runnable currentTimeTask;
   private Runnable progressBarTask;
   ImageView lampImageView;
   String countString ;
   /**
    * Read once when the activity object is built; processAnim centres the lamp with it.
    */
   int screenWidth = Utils1.getScreenWidth();
   TextView beadCountText;
   RelativeLayout.LayoutParams lampLayoutParams;
   RelativeLayout.LayoutParams flameLayoutParams;
   TextView totalCountText;
   private PopupWindow rPopupWindow;
   Resources resources;
   int screenHeight;
   TextView timerText;
   /**
    * Handler of CurrentTimeTask, created in process; finishTask and the seek listener remove the
    * task from it.
    */
   private Handler timeHandler;
   private TextView tvLyricsHd;
   ImageView backgroundImage;
   String malaCountString;
   /**
    * Helper created in FindId that maps between player time and seek-bar progress in both
    * directions.
    */
   private Utils1 utils;
   FrameLayout frameLayout;
   String totalCountString;
   File mantraFile;
   String pendingText;
   GodMantraPagerAdapter pagerAdapter;
   TextView statusText;
   Animation blinkAnimation;

   /**
    * Lamp and flame buttons positioned by processAnim with computed margins.
    */
   private Button btnLamp = null;
   private Button btnFlame = null;
   /**
    * Which lamp state aartiViewAction last drew: true while the flame animation runs, false while
    * the static flame button shows.
    */
   private boolean isAartiClick = false;
   /**
    * True while the conch sound and animation run; each btnSankh click flips it.
    */
   private boolean isShankhClick = false;
   /**
    * True while the flower drops are stopped; each flower tap flips it and starts or stops
    * dropAnimation to match.
    */
   boolean dropsStopped = true;
   /**
    * Index of the next flame frame, kept in 0 to 5 by the wrap in FlameAnimationTask.
    */
   int flameFrame = 0;
   /**
    * Six flame frames drawn in turn by FlameAnimationTask every 100 ms, so one full cycle takes
    * 600 ms.
    */
   int[] flameImages = {
           R.drawable.f1, R.drawable.f2, R.drawable.f3,
           R.drawable.f4, R.drawable.f5, R.drawable.f6 };
   /**
    * Runnable meant for scrollHandler; the scroll loop that startHandler posts is delayedRunnable,
    * a LyricScroller.
    */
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
    * The lineTime fields are declared in three groups out of numeric order. Only their values
    * matter: the band edges read them by number, so the ascending order highlightLyrics needs is
    * by number, not by position in the file.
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
    * 10 ms rather than 0, so band 01 covers positions 11 to 8999 with the values here; positions 0
    * to 10 match no band and leave both labels as they were.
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
     * Both colours are hex strings that Color.parseColor parses again on every setTextColor call
     * in highlightLyrics, which runs every 100 ms while its loop is live.
     */
    private String activeColor = "#FF9500";
    // Inactive color (e.g., white text)
    private String inactiveColor = "#FFFFFF";

   /**
    * highlightHandler is built with the no-argument Handler constructor while the activity is being
    * constructed, so it is bound to the main looper and highlightLyrics runs on the UI thread, where
    * it may touch views.
    */
   private Runnable highlightTask = new ProgressUpdateTask();
   /**
    * Handler through which highlightTask is posted; updateProgressBar removes pending posts from
    * it before posting again, so only one highlight chain runs after each restart.
    */
   private Handler highlightHandler = new Handler();
   private boolean isS = false;
   /**
    * repeat counts finished passes in LyricsMove's completion listener; each repeat button sets it
    * back to 1, and so does the listener when it meets multiple.
    */
   public int repeat=1, repeat2=1, repeat3=0;
   public int menuint = 0;
   public int mpcount = 1;
   /**
    * Number of passes the completion listener allows; 11 at start and set to 11, 21, 51 or 108 by
    * the repeat buttons. FindId also seeds multipleSeekBar with it.
    */
   public int multiple = 11;
   public int multiple2 = 3000;
   public int multiplierX = 1;
   /**
    * Set and cleared within the flower click case; the lamp case checks it before drawing the
    * lamp.
    */
   boolean isFlowerTapped = false;
   /**
    * Boxed Integers: the arithmetic and the comparisons with int literals unbox them, and toString
    * feeds the counter labels. beadCount counts taps toward the current mala, totalCount every tap
    * since the last dialog reset.
    */
   Integer beadCount = 0;
   Integer malaCount = 0;
   Integer totalCount = 0;
   /**
    * After loadAds, the banner preference split on commas: index 0 is the ad unit id passed to the
    * AdView and index 1 is the flag that hides the banner when it is "1".
    */
   String [] adConfig = new String[0];
   public String TAG = "MainFrg";
   /**
    * Set to true when a rewarded load succeeds or rewardedTimer finishes, and cleared when a shown
    * ad is dismissed. rewarded_pop's play button reads it to choose between showing the ad and the
    * 8 s fallback toggle.
    */
   boolean isAdLoaded = false;
   String adConfigText = "";


    /*
     * The band edges are positions compared against the value passed to highlightLyrics. Each pair
     * of neighbouring edges bounds one band, and successive bands alternate which of highlightText1
     * and highlightText2 gets activeColor.
     */
	/**
	 * Each edge is a lyric line's start time: in the order highlightLyrics tests them the edges are lineTime01
	 * to lineTime73. Because both tests are strict, a band whose two edges are equal never matches.
	 */
	int bandEdge57 = lineTime57, bandEdge51 = lineTime51;
	/**
	 * Each initializer copies a lineTime field declared above. Java rejects reading a field by
	 * simple name in an initializer placed before that field's declaration, so these lines must
	 * stay below the lineTime fields.
	 */
	int bandEdge53 = lineTime53, bandEdge52 = lineTime52, bandEdge54 = lineTime54, bandEdge55 = lineTime55, bandEdge56 = lineTime56, bandEdge58 = lineTime58,
			bandEdge60 = lineTime60, bandEdge59 = lineTime59, bandEdge61 = lineTime61;
	int bandEdge63 = lineTime63, bandEdge62 = lineTime62, bandEdge65 = lineTime65, bandEdge64 = lineTime64, bandEdge66 = lineTime66, bandEdge68 = lineTime68,
			bandEdge67 = lineTime67, bandEdge69 = lineTime69, bandEdge70 = lineTime70;
	/**
	 * bandEdge24 is compared like the other edges. In the chain it sits between bandEdge23 and
	 * bandEdge25, so it must lie between them.
	 */
	int bandEdge71 = lineTime71, bandEdge72 = lineTime72, bandEdge73 = lineTime73, bandEdge49 = lineTime49, bandEdge50 = lineTime50, bandEdge23 = lineTime23,
			bandEdge24 = lineTime24, bandEdge25 = lineTime25, bandEdge26 = lineTime26, bandEdge27 = lineTime27, bandEdge28 = lineTime28, bandEdge29 = lineTime29;
	int bandEdge30 = lineTime30, bandEdge31 = lineTime31, bandEdge32 = lineTime32, bandEdge33 = lineTime33, bandEdge34 = lineTime34, bandEdge35 = lineTime35,
			bandEdge36 = lineTime36, bandEdge37 = lineTime37, bandEdge38 = lineTime38, bandEdge39 = lineTime39, bandEdge40 = lineTime40,
			bandEdge41 = lineTime41, bandEdge42 = lineTime42, bandEdge43 = lineTime43, bandEdge44 = lineTime44, bandEdge45 = lineTime45,
			bandEdge46 = lineTime46, bandEdge47 = lineTime47, bandEdge48 = lineTime48;
	/**
	 * With the values above, bandEdge01 to bandEdge06 are 10, 9000, 15000, 20000, 26000 and 37000
	 * ms, so the first five bands last about 9, 6, 5, 6 and 11 seconds.
	 */
	int bandEdge01 = lineTime01, bandEdge02 = lineTime02, bandEdge03 = lineTime03, bandEdge04 = lineTime04, bandEdge05 = lineTime05, bandEdge06 = lineTime06;
	int bandEdge07 = lineTime07, bandEdge08 = lineTime08, bandEdge09 = lineTime09, bandEdge10 = lineTime10, bandEdge11 = lineTime11;
	int bandEdge12 = lineTime12, bandEdge13 = lineTime13, bandEdge14 = lineTime14, bandEdge15 = lineTime15, bandEdge16 = lineTime16;
	int bandEdge17 = lineTime17, bandEdge18 = lineTime18, bandEdge19 = lineTime19, bandEdge20 = lineTime20, bandEdge21 = lineTime21;
	int bandEdge22 = lineTime22;
	/**
	 * One of the five message icons that countMala fades in on every counted bead.
	 */
	ImageView messageIcon3;

	// Alternates the highlight colour between the two labels as the position passes
	// each band edge, then sets the label texts for the selected mantra.
	private void highlightLyrics(long position) {
		// A single try with an empty catch wraps the whole body, so a null label, as before FindId
		// binds them, is ignored and ProgressUpdateTask goes on reposting.
		try {

			// The long position is narrowed to int and stored in the static field, which every
			// instance shares. A position beyond the int range wraps to an unrelated value and can
			// land in the wrong band.
			MantraPlayActivity.highlightPosition = (int) position;
			
			// Every band is an open interval, so a position exactly on an edge matches no test and
			// both colours stay as the previous call left them. The tests are not chained with
			// else. They alternate correctly only when the edges ascend in the order tested, from
			// bandEdge01 to bandEdge73. If bands overlap, the last match wins. Below bandEdge01 or
			// above bandEdge73 nothing changes. For example, with bandEdge01=1000, bandEdge02=2000
			// and bandEdge03=3000, position 1500 makes highlightText1 active, 2500 makes
			// highlightText2 active, and 2000 changes nothing.
			if (MantraPlayActivity.highlightPosition > bandEdge01
					&& MantraPlayActivity.highlightPosition < bandEdge02) {
				
				// Band k, from bandEdge k to bandEdge k+1, gives the active colour to
				// highlightText1 when k is odd and to highlightText2 when k is even; every block
				// below keeps that pattern through band 72.
				highlightText1.setTextColor(Color.parseColor(activeColor));
				highlightText2.setTextColor(Color.parseColor(inactiveColor));
			}
			// With the values above this band runs from 9000 to 15000 ms, so from 0:09 to 0:15 the
			// second label carries the active colour.
			if (MantraPlayActivity.highlightPosition > bandEdge02
					&& MantraPlayActivity.highlightPosition < bandEdge03) {
				highlightText2.setTextColor(Color.parseColor(activeColor));
				highlightText1.setTextColor(Color.parseColor(inactiveColor));
			}

			// Positions 15001 to 19999 make the first label active again; at exactly 15000 neither
			// this test nor the one above matches, so the colours from the previous tick stay.
			if (MantraPlayActivity.highlightPosition > bandEdge03 && MantraPlayActivity.highlightPosition < bandEdge04) {
				highlightText1.setTextColor(Color.parseColor(activeColor));
				highlightText2.setTextColor(Color.parseColor(inactiveColor));
			}
			if (MantraPlayActivity.highlightPosition > bandEdge04 && MantraPlayActivity.highlightPosition < bandEdge05) {
				highlightText2.setTextColor(Color.parseColor(activeColor));
				highlightText1.setTextColor(Color.parseColor(inactiveColor));
			}

			
			if (MantraPlayActivity.highlightPosition > bandEdge05 && MantraPlayActivity.highlightPosition < bandEdge06) {
				highlightText1.setTextColor(Color.parseColor(activeColor));
				highlightText2.setTextColor(Color.parseColor(inactiveColor));
			}
			if (MantraPlayActivity.highlightPosition > bandEdge06 && MantraPlayActivity.highlightPosition < bandEdge07) {
				highlightText2.setTextColor(Color.parseColor(activeColor));
				highlightText1.setTextColor(Color.parseColor(inactiveColor));
			}
			if (MantraPlayActivity.highlightPosition > bandEdge07 && MantraPlayActivity.highlightPosition < bandEdge08) {
				highlightText1.setTextColor(Color.parseColor(activeColor));
				highlightText2.setTextColor(Color.parseColor(inactiveColor));
			}
			if (MantraPlayActivity.highlightPosition > bandEdge08 && MantraPlayActivity.highlightPosition < bandEdge09) {
				highlightText2.setTextColor(Color.parseColor(activeColor));
				highlightText1.setTextColor(Color.parseColor(inactiveColor));
			}
			if (MantraPlayActivity.highlightPosition > bandEdge09 && MantraPlayActivity.highlightPosition < bandEdge10) {
				highlightText1.setTextColor(Color.parseColor(activeColor));
				highlightText2.setTextColor(Color.parseColor(inactiveColor));
			}
			if (MantraPlayActivity.highlightPosition > bandEdge10 && MantraPlayActivity.highlightPosition < bandEdge11) {
				highlightText2.setTextColor(Color.parseColor(activeColor));
				highlightText1.setTextColor(Color.parseColor(inactiveColor));
			}
			if (MantraPlayActivity.highlightPosition > bandEdge11&& MantraPlayActivity.highlightPosition < bandEdge12) {
				highlightText1.setTextColor(Color.parseColor(activeColor));
				highlightText2.setTextColor(Color.parseColor(inactiveColor));
			}
			if (MantraPlayActivity.highlightPosition > bandEdge12 && MantraPlayActivity.highlightPosition < bandEdge13) {
				highlightText2.setTextColor(Color.parseColor(activeColor));
				highlightText1.setTextColor(Color.parseColor(inactiveColor));
			}
			if (MantraPlayActivity.highlightPosition > bandEdge13 && MantraPlayActivity.highlightPosition < bandEdge14) {
				highlightText1.setTextColor(Color.parseColor(activeColor));
				highlightText2.setTextColor(Color.parseColor(inactiveColor));
			}
			if (MantraPlayActivity.highlightPosition > bandEdge14 && MantraPlayActivity.highlightPosition < bandEdge15) {
				highlightText2.setTextColor(Color.parseColor(activeColor));
				highlightText1.setTextColor(Color.parseColor(inactiveColor));
			}
			if (MantraPlayActivity.highlightPosition > bandEdge15 && MantraPlayActivity.highlightPosition < bandEdge16) {
				highlightText1.setTextColor(Color.parseColor(activeColor));
				highlightText2.setTextColor(Color.parseColor(inactiveColor));
			}
			if (MantraPlayActivity.highlightPosition > bandEdge16 && MantraPlayActivity.highlightPosition < bandEdge17) {
				highlightText2.setTextColor(Color.parseColor(activeColor));
				highlightText1.setTextColor(Color.parseColor(inactiveColor));
			}
			if (MantraPlayActivity.highlightPosition > bandEdge17 && MantraPlayActivity.highlightPosition < bandEdge18) {
				highlightText1.setTextColor(Color.parseColor(activeColor));
				highlightText2.setTextColor(Color.parseColor(inactiveColor));
			}
			if (MantraPlayActivity.highlightPosition > bandEdge18 && MantraPlayActivity.highlightPosition < bandEdge19) {
				highlightText2.setTextColor(Color.parseColor(activeColor));
				highlightText1.setTextColor(Color.parseColor(inactiveColor));
			}
			if (MantraPlayActivity.highlightPosition > bandEdge19 && MantraPlayActivity.highlightPosition < bandEdge20) {
				highlightText1.setTextColor(Color.parseColor(activeColor));
				highlightText2.setTextColor(Color.parseColor(inactiveColor));
			}
			if (MantraPlayActivity.highlightPosition > bandEdge20 && MantraPlayActivity.highlightPosition < bandEdge21) {
				highlightText2.setTextColor(Color.parseColor(activeColor));
				highlightText1.setTextColor(Color.parseColor(inactiveColor));
			}
			if (MantraPlayActivity.highlightPosition > bandEdge21 && MantraPlayActivity.highlightPosition < bandEdge22) {
				highlightText1.setTextColor(Color.parseColor(activeColor));
				highlightText2.setTextColor(Color.parseColor(inactiveColor));
			}
			
			if (MantraPlayActivity.highlightPosition > bandEdge22 && MantraPlayActivity.highlightPosition < bandEdge23) {
				highlightText2.setTextColor(Color.parseColor(activeColor));
				highlightText1.setTextColor(Color.parseColor(inactiveColor));
			}
			// bandEdge23 is 138000 and bandEdge24 is 143000, so from 2:18 to 2:23 the first label
			// is active.
			if (MantraPlayActivity.highlightPosition > bandEdge23
					&& MantraPlayActivity.highlightPosition < bandEdge24) {
				highlightText1.setTextColor(Color.parseColor(activeColor));
				highlightText2.setTextColor(Color.parseColor(inactiveColor));
			}
			if (MantraPlayActivity.highlightPosition > bandEdge24
					&& MantraPlayActivity.highlightPosition < bandEdge25) {
				highlightText2.setTextColor(Color.parseColor(activeColor));
				highlightText1.setTextColor(Color.parseColor(inactiveColor));
			}

			if (MantraPlayActivity.highlightPosition > bandEdge25
					&& MantraPlayActivity.highlightPosition < bandEdge26) {
				highlightText1.setTextColor(Color.parseColor(activeColor));
				highlightText2.setTextColor(Color.parseColor(inactiveColor));
			}
			if (MantraPlayActivity.highlightPosition > bandEdge26
					&& MantraPlayActivity.highlightPosition < bandEdge27) {
				highlightText2.setTextColor(Color.parseColor(activeColor));
				highlightText1.setTextColor(Color.parseColor(inactiveColor));
			}
			if (MantraPlayActivity.highlightPosition > bandEdge27
					&& MantraPlayActivity.highlightPosition < bandEdge28) {
				highlightText1.setTextColor(Color.parseColor(activeColor));
				highlightText2.setTextColor(Color.parseColor(inactiveColor));
			}
			if (MantraPlayActivity.highlightPosition > bandEdge28
					&& MantraPlayActivity.highlightPosition < bandEdge29) {
				highlightText2.setTextColor(Color.parseColor(activeColor));
				highlightText1.setTextColor(Color.parseColor(inactiveColor));
			}
			if (MantraPlayActivity.highlightPosition > bandEdge29
					&& MantraPlayActivity.highlightPosition < bandEdge30) {
				highlightText1.setTextColor(Color.parseColor(activeColor));
				highlightText2.setTextColor(Color.parseColor(inactiveColor));
			}
			if (MantraPlayActivity.highlightPosition > bandEdge30
					&& MantraPlayActivity.highlightPosition < bandEdge31) {
				highlightText2.setTextColor(Color.parseColor(activeColor));
				highlightText1.setTextColor(Color.parseColor(inactiveColor));
			}
			if (MantraPlayActivity.highlightPosition > bandEdge31
					&& MantraPlayActivity.highlightPosition < bandEdge32) {
				highlightText1.setTextColor(Color.parseColor(activeColor));
				highlightText2.setTextColor(Color.parseColor(inactiveColor));
			}
			if (MantraPlayActivity.highlightPosition > bandEdge32
					&& MantraPlayActivity.highlightPosition < bandEdge33) {
				highlightText2.setTextColor(Color.parseColor(activeColor));
				highlightText1.setTextColor(Color.parseColor(inactiveColor));
			}
			if (MantraPlayActivity.highlightPosition > bandEdge33
					&& MantraPlayActivity.highlightPosition < bandEdge34) {
				highlightText1.setTextColor(Color.parseColor(activeColor));
				highlightText2.setTextColor(Color.parseColor(inactiveColor));
			}
			if (MantraPlayActivity.highlightPosition > bandEdge34
					&& MantraPlayActivity.highlightPosition < bandEdge35) {
				highlightText2.setTextColor(Color.parseColor(activeColor));
				highlightText1.setTextColor(Color.parseColor(inactiveColor));
			}
			if (MantraPlayActivity.highlightPosition > bandEdge35
					&& MantraPlayActivity.highlightPosition < bandEdge36) {
				highlightText1.setTextColor(Color.parseColor(activeColor));
				highlightText2.setTextColor(Color.parseColor(inactiveColor));
			}
			if (MantraPlayActivity.highlightPosition > bandEdge36
					&& MantraPlayActivity.highlightPosition < bandEdge37) {
				highlightText2.setTextColor(Color.parseColor(activeColor));
				highlightText1.setTextColor(Color.parseColor(inactiveColor));
			}
			if (MantraPlayActivity.highlightPosition > bandEdge37
					&& MantraPlayActivity.highlightPosition < bandEdge38) {
				highlightText1.setTextColor(Color.parseColor(activeColor));
				highlightText2.setTextColor(Color.parseColor(inactiveColor));
			}
			if (MantraPlayActivity.highlightPosition > bandEdge38
					&& MantraPlayActivity.highlightPosition < bandEdge39) {
				highlightText2.setTextColor(Color.parseColor(activeColor));
				highlightText1.setTextColor(Color.parseColor(inactiveColor));
			}
			if (MantraPlayActivity.highlightPosition > bandEdge39
					&& MantraPlayActivity.highlightPosition < bandEdge40) {
				highlightText1.setTextColor(Color.parseColor(activeColor));
				highlightText2.setTextColor(Color.parseColor(inactiveColor));
			}
			if (MantraPlayActivity.highlightPosition > bandEdge40
					&& MantraPlayActivity.highlightPosition < bandEdge41) {
				highlightText2.setTextColor(Color.parseColor(activeColor));
				highlightText1.setTextColor(Color.parseColor(inactiveColor));
			}
			if (MantraPlayActivity.highlightPosition > bandEdge41
					&& MantraPlayActivity.highlightPosition < bandEdge42) {
				highlightText1.setTextColor(Color.parseColor(activeColor));
				highlightText2.setTextColor(Color.parseColor(inactiveColor));
			}
			if (MantraPlayActivity.highlightPosition > bandEdge42
					&& MantraPlayActivity.highlightPosition < bandEdge43) {
				highlightText2.setTextColor(Color.parseColor(activeColor));
				highlightText1.setTextColor(Color.parseColor(inactiveColor));
			}
			if (MantraPlayActivity.highlightPosition > bandEdge43
					&& MantraPlayActivity.highlightPosition < bandEdge44) {
				highlightText1.setTextColor(Color.parseColor(activeColor));
				highlightText2.setTextColor(Color.parseColor(inactiveColor));
			}
			if (MantraPlayActivity.highlightPosition > bandEdge44
					&& MantraPlayActivity.highlightPosition < bandEdge45) {
				highlightText2.setTextColor(Color.parseColor(activeColor));
				highlightText1.setTextColor(Color.parseColor(inactiveColor));
			}
			if (MantraPlayActivity.highlightPosition > bandEdge45
					&& MantraPlayActivity.highlightPosition < bandEdge46) {
				highlightText1.setTextColor(Color.parseColor(activeColor));
				highlightText2.setTextColor(Color.parseColor(inactiveColor));
			}
			if (MantraPlayActivity.highlightPosition > bandEdge46
					&& MantraPlayActivity.highlightPosition < bandEdge47) {
				highlightText2.setTextColor(Color.parseColor(activeColor));
				highlightText1.setTextColor(Color.parseColor(inactiveColor));
			}
			if (MantraPlayActivity.highlightPosition > bandEdge47
					&& MantraPlayActivity.highlightPosition < bandEdge48) {
				highlightText1.setTextColor(Color.parseColor(activeColor));
				highlightText2.setTextColor(Color.parseColor(inactiveColor));
			}
			// This band joins two of the field groups: bandEdge48 (286000) comes from the second
			// group of lineTime fields in the file and bandEdge49 (296000) from the first, and the
			// ascending order still holds across the join.
			if (MantraPlayActivity.highlightPosition > bandEdge48
					&& MantraPlayActivity.highlightPosition < bandEdge49) {
				highlightText2.setTextColor(Color.parseColor(activeColor));
				highlightText1.setTextColor(Color.parseColor(inactiveColor));
			}
			if (MantraPlayActivity.highlightPosition > bandEdge49
					&& MantraPlayActivity.highlightPosition < bandEdge50) {
				highlightText1.setTextColor(Color.parseColor(activeColor));
				highlightText2.setTextColor(Color.parseColor(inactiveColor));
			}
			if (MantraPlayActivity.highlightPosition > bandEdge50
					&& MantraPlayActivity.highlightPosition < bandEdge51) {
				highlightText2.setTextColor(Color.parseColor(activeColor));
				highlightText1.setTextColor(Color.parseColor(inactiveColor));
			}
			if (MantraPlayActivity.highlightPosition > bandEdge51
					&& MantraPlayActivity.highlightPosition < bandEdge52) {
				highlightText1.setTextColor(Color.parseColor(activeColor));
				highlightText2.setTextColor(Color.parseColor(inactiveColor));
			}
			if (MantraPlayActivity.highlightPosition > bandEdge52
					&& MantraPlayActivity.highlightPosition < bandEdge53) {
				highlightText2.setTextColor(Color.parseColor(activeColor));
				highlightText1.setTextColor(Color.parseColor(inactiveColor));
			}
			if (MantraPlayActivity.highlightPosition > bandEdge53
					&& MantraPlayActivity.highlightPosition < bandEdge54) {
				highlightText1.setTextColor(Color.parseColor(activeColor));
				highlightText2.setTextColor(Color.parseColor(inactiveColor));
			}
			if (MantraPlayActivity.highlightPosition > bandEdge54
					&& MantraPlayActivity.highlightPosition < bandEdge55) {
				highlightText2.setTextColor(Color.parseColor(activeColor));
				highlightText1.setTextColor(Color.parseColor(inactiveColor));
			}
			if (MantraPlayActivity.highlightPosition > bandEdge55
					&& MantraPlayActivity.highlightPosition < bandEdge56) {
				highlightText1.setTextColor(Color.parseColor(activeColor));
				highlightText2.setTextColor(Color.parseColor(inactiveColor));
			}
			if (MantraPlayActivity.highlightPosition > bandEdge56
					&& MantraPlayActivity.highlightPosition < bandEdge57) {
				highlightText2.setTextColor(Color.parseColor(activeColor));
				highlightText1.setTextColor(Color.parseColor(inactiveColor));
			}
			if (MantraPlayActivity.highlightPosition > bandEdge57
					&& MantraPlayActivity.highlightPosition < bandEdge58) {
				highlightText1.setTextColor(Color.parseColor(activeColor));
				highlightText2.setTextColor(Color.parseColor(inactiveColor));
			}
			if (MantraPlayActivity.highlightPosition > bandEdge58
					&& MantraPlayActivity.highlightPosition < bandEdge59) {
				highlightText2.setTextColor(Color.parseColor(activeColor));
				highlightText1.setTextColor(Color.parseColor(inactiveColor));
			}
			if (MantraPlayActivity.highlightPosition > bandEdge59
					&& MantraPlayActivity.highlightPosition < bandEdge60) {
				highlightText1.setTextColor(Color.parseColor(activeColor));
				highlightText2.setTextColor(Color.parseColor(inactiveColor));
			}
			if (MantraPlayActivity.highlightPosition > bandEdge60
					&& MantraPlayActivity.highlightPosition < bandEdge61) {
				highlightText2.setTextColor(Color.parseColor(activeColor));
				highlightText1.setTextColor(Color.parseColor(inactiveColor));
			}
			if (MantraPlayActivity.highlightPosition > bandEdge61
					&& MantraPlayActivity.highlightPosition < bandEdge62) {
				highlightText1.setTextColor(Color.parseColor(activeColor));
				highlightText2.setTextColor(Color.parseColor(inactiveColor));
			}
			if (MantraPlayActivity.highlightPosition > bandEdge62
					&& MantraPlayActivity.highlightPosition < bandEdge63) {
				highlightText2.setTextColor(Color.parseColor(activeColor));
				highlightText1.setTextColor(Color.parseColor(inactiveColor));
			}
			if (MantraPlayActivity.highlightPosition > bandEdge63
					&& MantraPlayActivity.highlightPosition < bandEdge64) {
				highlightText1.setTextColor(Color.parseColor(activeColor));
				highlightText2.setTextColor(Color.parseColor(inactiveColor));
			}
			if (MantraPlayActivity.highlightPosition > bandEdge64
					&& MantraPlayActivity.highlightPosition < bandEdge65) {
				highlightText2.setTextColor(Color.parseColor(activeColor));
				highlightText1.setTextColor(Color.parseColor(inactiveColor));
			}
			if (MantraPlayActivity.highlightPosition > bandEdge65
					&& MantraPlayActivity.highlightPosition < bandEdge66) {
				highlightText1.setTextColor(Color.parseColor(activeColor));
				highlightText2.setTextColor(Color.parseColor(inactiveColor));
			}
			if (MantraPlayActivity.highlightPosition > bandEdge66
					&& MantraPlayActivity.highlightPosition < bandEdge67) {
				highlightText2.setTextColor(Color.parseColor(activeColor));
				highlightText1.setTextColor(Color.parseColor(inactiveColor));
			}
			if (MantraPlayActivity.highlightPosition > bandEdge67
					&& MantraPlayActivity.highlightPosition < bandEdge68) {
				highlightText1.setTextColor(Color.parseColor(activeColor));
				highlightText2.setTextColor(Color.parseColor(inactiveColor));
			}
			if (MantraPlayActivity.highlightPosition > bandEdge68
					&& MantraPlayActivity.highlightPosition < bandEdge69) {
				highlightText2.setTextColor(Color.parseColor(activeColor));
				highlightText1.setTextColor(Color.parseColor(inactiveColor));
			}
			if (MantraPlayActivity.highlightPosition > bandEdge69
					&& MantraPlayActivity.highlightPosition < bandEdge70) {
				highlightText1.setTextColor(Color.parseColor(activeColor));
				highlightText2.setTextColor(Color.parseColor(inactiveColor));
			}
			if (MantraPlayActivity.highlightPosition > bandEdge70
					&& MantraPlayActivity.highlightPosition < bandEdge71) {
				highlightText2.setTextColor(Color.parseColor(activeColor));
				highlightText1.setTextColor(Color.parseColor(inactiveColor));
			}
			if (MantraPlayActivity.highlightPosition > bandEdge71
					&& MantraPlayActivity.highlightPosition < bandEdge72) {
				highlightText1.setTextColor(Color.parseColor(activeColor));
				highlightText2.setTextColor(Color.parseColor(inactiveColor));
			}
			// Last band, 444000 to 467000 ms. From 7:47 on no test matches, so the labels keep the
			// colours this band gave them for the rest of the track.
			if (MantraPlayActivity.highlightPosition > bandEdge72
					&& MantraPlayActivity.highlightPosition < bandEdge73) {
				highlightText2.setTextColor(Color.parseColor(activeColor));
				highlightText1.setTextColor(Color.parseColor(inactiveColor));
			}

			// Label texts for the selected mantra
			if (Utils.mantraPos == 0) {
				// Each text pair spans two colour bands. Between bandEdge01 and bandEdge03 the labels
				// keep ch1 and ch2 while the highlight moves from highlightText1 to highlightText2 at
				// bandEdge02. On an edge value, or past bandEdge05, the texts stay as last set.
				if (MantraPlayActivity.highlightPosition > bandEdge01 && MantraPlayActivity.highlightPosition < bandEdge03) {
					// The texts are set on every tick that falls inside the window, not only on
					// entry, so these two setText calls repeat about every 100 ms until the
					// position leaves it.
					highlightText1.setText(R.string.ch1);
					highlightText2.setText(R.string.ch2);
				}
				// With bandEdge03 = 15000 and bandEdge05 = 26000, positions 15001 to 25999 show
				// ch3 and ch4, and from 26000 on the labels keep them.
				if (MantraPlayActivity.highlightPosition > bandEdge03 && MantraPlayActivity.highlightPosition < bandEdge05) {
					highlightText1.setText(R.string.ch3);
					highlightText2.setText(R.string.ch4);
				}
			}

			// Only highlightText1 gets text here, and both windows set the same string. highlightText2 keeps whatever
			// text it already had.
			if (Utils.mantraPos == 2) {
				if (MantraPlayActivity.highlightPosition > bandEdge01 && MantraPlayActivity.highlightPosition < bandEdge03) 
					highlightText1.setText(R.string.m1);
				if (MantraPlayActivity.highlightPosition > bandEdge03 && MantraPlayActivity.highlightPosition < bandEdge05) 
					highlightText1.setText(R.string.m1);
			}

			// Only the first window sets text, so after bandEdge03 the labels keep gm1 and gm2. A
			// mantraPos other than 0, 1 or 2 changes no text at all.
			if (Utils.mantraPos == 1) {
				// With bandEdge01 = 10 and bandEdge03 = 15000, gm1 and gm2 are set on each tick
				// from 11 ms to 14999 ms.
				if (MantraPlayActivity.highlightPosition > bandEdge01 && MantraPlayActivity.highlightPosition < bandEdge03) {
					highlightText1.setText(R.string.gm1);
					highlightText2.setText(R.string.gm2);
				}
			}
		} catch (Exception e) {
		}
	}
    LinearLayout linearLayout;
    ImageView image;
    ImageView messageIcon1;
    ImageView messageIcon2;
    ImageView messageIcon4;
    Animation blinkAnim;
    TextView malaCountText;
    String beadCountString;
    private Runnable delayedRunnable = new LyricScroller();
    Handler handler;
    int spareCount;
    RelativeLayout adaptiveLayout;
    TextView adSpaceText;

    /**
     * Confirm button of the default 108-bead dialog: clears totalCount and malaCount. countMala
     * already zeroed beadCount when it showed the dialog. The labels are not refreshed here, so
     * totalCountText shows the old total until the next tap sets it to 1.
     */
    class MalaResetOkListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int id) {

            MantraPlayActivity.this.totalCount = 0;
            MantraPlayActivity.this.malaCount = 0;

            dialog.dismiss();
        }
    }

    /**
     * Confirm button of the dialog for a custom bead target; it makes the same resets as
     * MalaResetOkListener and closes the dialog.
     */
    class DismissResetListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialogInterface, int id) {

            MantraPlayActivity.this.totalCount = 0;
            MantraPlayActivity.this.malaCount = 0;


            dialogInterface.dismiss();

        }
    }

    /**
     * Creates a MediaStore audio row titled with the file name and makes it the system default for
     * the given RingtoneManager type. Only TYPE_RINGTONE and TYPE_ALARM set a flag column. Any
     * exception in the first block goes to Sentry and returns false.
     */
    private boolean SetAsRingtoneOrNotification(File newSoundFile, int flag) {
        // values is assigned inside the first try and read by the second; this compiles because
        // the first catch returns, so values is definitely assigned whenever the second try is
        // reached.
        ContentValues values;
        try {
            values = new ContentValues();
            values.put(MediaStore.MediaColumns.TITLE, newSoundFile.getName());

            if (RingtoneManager.TYPE_RINGTONE == flag) {
                values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
            } else if (RingtoneManager.TYPE_ALARM == flag) {
                values.put(MediaStore.Audio.Media.IS_ALARM, true);
            }
            // Before Android Q the MediaStore row points at the file through the DATA column. Any
            // row already holding this path is deleted first, then the inserted row's URI is made
            // the system default for flag.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                values.put(MediaStore.MediaColumns.DATA, newSoundFile.getAbsolutePath());
                Uri uri = MediaStore.Audio.Media.getContentUriForPath(newSoundFile.getAbsolutePath());
                getContentResolver().delete(uri, MediaStore.MediaColumns.DATA + "=?", new String[]{newSoundFile.getAbsolutePath()});
                Uri newUri = getContentResolver().insert(uri, values);
                RingtoneManager.setActualDefaultRingtoneUri(this, flag, newUri);
                getContentResolver().insert(
                        MediaStore.Audio.Media.getContentUriForPath(newSoundFile.getAbsolutePath()), values);
                // On this branch the method returns here; the code after the first try runs only
                // on Q and later.
                return true;
            }
        } catch (final Exception e) {
            Sentry.captureException(e);
            return false;
        }
        // From Q on DATA is not set: a new row goes into the external audio collection, the file's
        // bytes are written through the content URI it returns, and then that URI becomes the
        // default.
        try {
            Uri uri = getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
            OutputStream outputStream = getContentResolver().openOutputStream(uri);
            // The buffer is sized from File.length narrowed to int and filled by one read call
            // before the bytes are written out.
            int newSoundFileReal = (int) newSoundFile.length();
            byte[] bytes = new byte[newSoundFileReal];

            try {
                BufferedInputStream buf = new BufferedInputStream(new FileInputStream(newSoundFile));
                buf.read(bytes, 0, bytes.length);
                buf.close();
                outputStream.write(bytes);

                outputStream.close();
                outputStream.flush();
                RingtoneManager.setActualDefaultRingtoneUri(this, flag, uri);
                return true;
            } catch (IOException e) {
                // A read or write failure returns false before setActualDefaultRingtoneUri runs,
                // so the previous system default stays in place.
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
     * true), adds one to beadCount and totalCount, and shows both. When beadCount reaches the
     * target, a dialog is shown and the counters reset.
     */
    private void countMala() {
        Utility.getSharedKey("chkboxeachbead", MantraPlayActivity.this);
        malaVibrate = Utility.getSharedKey("chkboxmalabead", MantraPlayActivity.this);

        boolean vibration = prefs.getBoolean("vibrate", true);
        if (vibration) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            vibrator.vibrate(50);
        }


            // beadCount and totalCount both grow by one per tap; only beadCount is compared with
            // the target below.
            beadCount = beadCount + 1;

            // totalCount is not cleared when the mala completes here, only when the dialog
            // button is pressed.
            totalCount = totalCount + 1;
            totalCountText.setText(totalCount.toString());


            countText.setText(beadCount.toString());

            // An empty beadCountString selects the default target of 108 beads; otherwise the
            // string is parsed as the target again on every tap.
            if (TextUtils.isEmpty(beadCountString)) {
                // Equality test: on the 108th tap the dialog shows and beadCount returns to 0, so
                // the next tap shows 1. A beadCount already past 108, as a large countString can
                // seed it in FindId, never matches.
                if (beadCount == 108) {
                    if (malaVibrate.equalsIgnoreCase("true")) {
                        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                        vibrator.vibrate(50);
                    }

                    AlertDialog.Builder dialog = new AlertDialog.Builder(MantraPlayActivity.this);
                    dialog.setMessage("Mala is completed.");

                    dialog.setPositiveButton("OK", new MalaResetOkListener());


                    dialog.show();

                    // malaCount is also zeroed at completion, and nothing in this method
                    // increments it, so malaCountText below shows 0 after each completion.
                    beadCount = 0;
                    malaCount = 0;


                }


            }
        else {

            // Integer.parseInt throws NumberFormatException for text that is not a whole number;
            // nothing in this method catches it, so it reaches the click or swipe handler that
            // called countMala.
            if (beadCount == Integer.parseInt(beadCountString)) {
                if (malaVibrate.equalsIgnoreCase("true")) {
                    Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                    vibrator.vibrate(50);
                }

                AlertDialog.Builder dialog = new AlertDialog.Builder(MantraPlayActivity.this);
                dialog.setMessage("Mala is completed.");
                dialog.setPositiveButton("OK", new DismissResetListener());

                dialog.show();
                beadCount = 0;
                malaCount = 0;


            }

        }
        // Runs on every tap, whether or not the target was reached, so the five icons fade in and
        // the count blinks each time.
        malaCountText.setText(malaCount.toString());
        messageIcon.setVisibility(View.VISIBLE);
        messageIcon.startAnimation(fadeAnimation);
        messageIcon1.startAnimation(fadeAnimation);
        messageIcon2.startAnimation(fadeAnimation);
        messageIcon3.startAnimation(fadeAnimation);
        messageIcon4.startAnimation(fadeAnimation);

        countText.startAnimation(blinkAnim);

    }


    /**
     * Returns an anchored adaptive banner size for the current orientation, sized in dp from
     * adLayout's measured width or, before layout, from the full screen width.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Stays 0 until adLayout has been laid out, which has not happened yet when loadAds runs
        // from onCreate.
        float adWidthPixels = adLayout.getWidth();

        // If the ad hasn't been laid out, default to the full screen width
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Pixels to dp: a 1080 px width at density 2.75 gives 392.7, and the cast drops the
        // fraction to 392 dp.
        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                MantraPlayActivity.this, adWidth);
    }

    private void loadAds() {
        String adMobConfigInt, adMobConfigBan;

        // Each preference is a comma-separated string whose first field is an ad unit id and whose
        // second is a flag; the defaults apply until other values are stored under these keys.
        adMobConfigInt = prefs.getString("Admob_Int_02", "ca-app-pub-0000000000000000/0000000000,0,60000");
        adMobConfigBan = prefs.getString("Admob_Ban_02", "ca-app-pub-0000000000000000/0000000000,0");

        adConfig = adMobConfigInt.split(",");
        // adConfig is reassigned from the banner string, so only banner fields are read below:
        // index 0 goes to setAdUnitId and index 1 is the hide flag.
        adConfig = adMobConfigBan.split(",");

        // Built on the application context and added to adLayout before the flag is checked, so
        // the view exists even when the banner ends up hidden.
        bannerAdView = new AdView(getApplicationContext());


        bannerAdView.setAdUnitId(adConfig[0]);

        adaptiveLayout = findViewById(R.id.adaptiveMain);
        adSpaceText = findViewById(R.id.adSpace);


        adLayout = findViewById(R.id.adView);
        adLayout.removeAllViews();
        adLayout.addView(bannerAdView);


        // "1" hides the spacer text, the ad container and the adaptive layout and sends no
        // request. A value without a second field throws ArrayIndexOutOfBoundsException here,
        // which onCreate's catch reports to Sentry.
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
                    // A failed request collapses the whole ad area, spacer text included, so no
                    // empty space is left where the banner would be.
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
                    // The spacer text gives way to the banner; adaptiveLayout keeps whatever
                    // visibility it already had.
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
     * getAdSize measures adLayout, so adLayout must be assigned before this runs, as loadAds does
     * just before calling it.
     */
    private void loadBanner() {

        AdRequest adRequest =
                new AdRequest.Builder().build();


        AdSize adSize = getAdSize();



        bannerAdView.setAdSize(adSize);


        // The request runs asynchronously; its outcome reaches bannerAdView's AdListener rather
        // than this method.
        bannerAdView.loadAd(adRequest);

    }


    /**
     * Posts delayedRunnable, a LyricScroller, once after 200 ms; from then on it reposts itself
     * every 100 ms through handler. FindId and onResume call it.
     */
    private void startHandler() {

        handler.postDelayed(delayedRunnable, 200);
    }

    /**
     * Both calls act only on messages posted through the Handler the handler field holds now.
     * removeCallbacksAndMessages(null) also drops everything else queued on it, such as
     * rewarded_pop's delayed play toggle.
     */
    private void stopHandler() {
        handler.removeCallbacks(delayedRunnable);
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Releases the shared player, sets the four lyric lines, the audio URI and the background for
     * Utils.mantraPos, and creates a new player without starting it. A mantraPos outside 0 to 5
     * matches no branch, so mantraName keeps its previous value and that track is created again.
     */
    public void ChangeMantra() {
        try {


            // The previous player, playing or paused, is stopped and released.
            MediaPlayer mp = MainFragment.mp;
            if (mp != null) {
                MainFragment.mp.stop();
                // Until the assignment below, MainFragment.mp still names this released object, so
                // an exception before that line leaves it there.
                MainFragment.mp.release();
            }


            if (Utils.mantraPos == 0) {
                line1Text.setText(getString(R.string.ch1));
                line2Text.setText(getString(R.string.ch2));
                line3Text.setText(getString(R.string.ch3));
                line4Text.setText(getString(R.string.ch4));
                mantraName = "android.resource://" + getPackageName() + "/" + R.raw.t_gm1;
                image.setImageResource(R.drawable.wall03);


            } else if (Utils.mantraPos == 1) {
                line1Text.setText(getString(R.string.gm1));
                line2Text.setText(getString(R.string.gm2));
                line3Text.setText("");
                line4Text.setText("");
                mantraName = "android.resource://" + getPackageName() + "/" + R.raw.ganeshav;
                image.setImageResource(R.drawable.wall01);


            } else if (Utils.mantraPos == 2) {
                line1Text.setText(getString(R.string.m1));
                line2Text.setText("");
                line3Text.setText("");
                line4Text.setText("");
                mantraName = "android.resource://" + getPackageName() + "/" + R.raw.u_gm2;
                image.setImageResource(R.drawable.wall09);


            } else if (Utils.mantraPos == 3) {
                line1Text.setText(getString(R.string.gy1));
                line2Text.setText(getString(R.string.gy2));
                line3Text.setText(getString(R.string.gy3));
                line4Text.setText(getString(R.string.gy4));
                mantraName = "android.resource://" + getPackageName() + "/" + R.raw.gaaneshagy;
                image.setImageResource(R.drawable.wall05);


            } else if (Utils.mantraPos == 4) {

                line1Text.setText(getString(R.string.gs1));
                line2Text.setText(getString(R.string.gs2));
                line3Text.setText(getString(R.string.gs3));
                line4Text.setText(getString(R.string.gs4));
                mantraName = "android.resource://" + getPackageName() + "/" + R.raw.ganeshastu;
                image.setImageResource(R.drawable.wall08);


            } else if (Utils.mantraPos == 5) {
                line1Text.setText(getString(R.string.ga1));
                line2Text.setText(getString(R.string.ga2));
                line3Text.setText(getString(R.string.ga3));
                line4Text.setText("");
                mantraName = "android.resource://" + getPackageName() + "/" + R.raw.ganeshao;
                image.setImageResource(R.drawable.wall12);


            }

            mantraUri = Uri.parse(mantraName);

            audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            // MediaPlayer.create returns a prepared player, or null when it cannot open the URI;
            // the play toggles check for null before starting it.
            MainFragment.mp = MediaPlayer.create(MantraPlayActivity.this, MantraPlayActivity.this.mantraUri);

            audioManager.getStreamVolume(
                    AudioManager.STREAM_MUSIC);
            audioManager.getStreamMaxVolume(
                    AudioManager.STREAM_MUSIC);


        } catch (Exception e) {
            // Any failure, including a null line label before FindId binds them, is reported to
            // Sentry and leaves the fields as far as the switch got.
            Sentry.captureException(e);
        }

    }

    /**
     * Does what ChangeMantra does, then starts the new player with looping on and restarts the
     * progress loops, so the chosen track plays at once. The infinity button calls it, and so do
     * page swipes by subscribers or outside the reward window.
     */
    public void ChangeMantra1() {
        try {


            MediaPlayer mp = MainFragment.mp;
            if (mp != null) {
                MainFragment.mp.stop();
                MainFragment.mp.release();
            }


            if (Utils.mantraPos == 0) {
                line1Text.setText(getString(R.string.ch1));
                line2Text.setText(getString(R.string.ch2));
                line3Text.setText(getString(R.string.ch3));
                line4Text.setText(getString(R.string.ch4));
                mantraName = "android.resource://" + getPackageName() + "/" + R.raw.t_gm1;
                image.setImageResource(R.drawable.wall03);


            } else if (Utils.mantraPos == 1) {
                line1Text.setText(getString(R.string.gm1));
                line2Text.setText(getString(R.string.gm2));
                line3Text.setText("");
                line4Text.setText("");
                mantraName = "android.resource://" + getPackageName() + "/" + R.raw.ganeshav;
                image.setImageResource(R.drawable.wall01);


            } else if (Utils.mantraPos == 2) {
                line1Text.setText(getString(R.string.m1));
                line2Text.setText("");
                line3Text.setText("");
                line4Text.setText("");
                mantraName = "android.resource://" + getPackageName() + "/" + R.raw.u_gm2;
                image.setImageResource(R.drawable.wall09);


            } else if (Utils.mantraPos == 3) {
                line1Text.setText(getString(R.string.gy1));
                line2Text.setText(getString(R.string.gy2));
                line3Text.setText(getString(R.string.gy3));
                line4Text.setText(getString(R.string.gy4));
                mantraName = "android.resource://" + getPackageName() + "/" + R.raw.gaaneshagy;
                image.setImageResource(R.drawable.wall05);


            } else if (Utils.mantraPos == 4) {

                line1Text.setText(getString(R.string.gs1));
                line2Text.setText(getString(R.string.gs2));
                line3Text.setText(getString(R.string.gs3));
                line4Text.setText(getString(R.string.gs4));
                mantraName = "android.resource://" + getPackageName() + "/" + R.raw.ganeshastu;
                image.setImageResource(R.drawable.wall08);


            } else if (Utils.mantraPos == 5) {
                line1Text.setText(getString(R.string.ga1));
                line2Text.setText(getString(R.string.ga2));
                line3Text.setText(getString(R.string.ga3));
                line4Text.setText("");
                mantraName = "android.resource://" + getPackageName() + "/" + R.raw.ganeshao;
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

                // create may have returned null, in which case nothing starts and the play icon
                // keeps its current state.
                if (MainFragment.mp != null) {

                    MainFragment.isPlaying = true;
                    MainFragment.myvalue = true;
                    MainFragment.mp.start();
                    updateProgressBar();
                    // With looping on, the player restarts the track by itself at the end of the
                    // stream.
                    MainFragment.mp.setLooping(true);


                    mantraPlay.setImageResource(R.drawable.pause_arti);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        } catch (Exception e) {
            // The nested try keeps a failure while printing or reporting from escaping the method.
            try {

                e.printStackTrace();
                Sentry.captureException(e);
            } catch (Exception e1) {
               Sentry.captureException(e1);

            }


        }

    }


    View repeat108View;

    RelativeLayout bottomPanel;
    int selectedValue;

    GodMantraPagerAdapter godPagerAdapter;

    /**
     * Binds the views and wires the listeners in two blocks. The first prepares the player:
     * ChangeMantra when there is no shared player yet, otherwise an inline copy of its switch. A
     * failure anywhere in the first block is reported and returns, so the pager, puja buttons,
     * gesture detector and mala counters of the second block are then never set up.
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


            // Separate from MainFragment.mp; only playTrack plays through this player.
            mp = new MediaPlayer();
            mantraPlay.setOnClickListener(new PlayClickListener());
            songProgressBar.setOnSeekBarChangeListener(new SeekBarChangeListener());


            backgroundImage = findViewById(R.id.ganeshaMantra);
            image = backgroundImage;
            mScrollView = findViewById(R.id.h_scroll);
            tvLyricsHd = findViewById(R.id.tvLyricsHd);
            mScrollView.setSmoothScrollingEnabled(true);
            cur = 0;
            // handler is created here and startHandler at once posts the lyric scroller on it.
            // processAnim later replaces the field through handlerItemDisplayWithAnimation;
            // LyricScroller reads the field on each repost, so its later posts go through the
            // newer Handler.
            handler = new Handler();
            startHandler();
            highlightText1 = findViewById(R.id.txt_h1);
            highlightText2 = findViewById(R.id.txt_h2);

            repeat11View = findViewById(R.id.view11);
            repeat21View = findViewById(R.id.view21);

            repeat51View = findViewById(R.id.view51);
            repeat108View = findViewById(R.id.view108);

            line1Text = findViewById(R.id.mantra1);
            line2Text = findViewById(R.id.mantra2);
            line3Text = findViewById(R.id.mantra3);
            line4Text = findViewById(R.id.mantra4);
            multipleSeekBar = findViewById(R.id.seekBar);
            // The seek bar starts at multiple, 11, and its listener below reacts to no change.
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

            // With no shared player yet, ChangeMantra creates one; otherwise the else branch
            // replaces the existing player with the same steps written inline.
            if (MainFragment.mp == null) {
                ChangeMantra();
            } else {
                // a failure while switching the player is only printed; the rest of the setup still runs
                try {
                    // The old player, playing or paused, is stopped and released before
                    // MainFragment.mp is reassigned below.
                    if (MainFragment.mp != null) {
                        MainFragment.mp.stop();
                        MainFragment.mp.release();
                    }

                    if (Utils.mantraPos == 0) {
                        line1Text.setText(getString(R.string.ch1));
                        line2Text.setText(getString(R.string.ch2));
                        line3Text.setText(getString(R.string.ch3));
                        line4Text.setText(getString(R.string.ch4));

                        // SCHEME_ANDROID_RESOURCE is "android.resource", so these URIs match the
                        // ones ChangeMantra builds from the literal prefix.
                        mantraName = ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
                                getPackageName() + "/" +
                                R.raw.t_gm1;
                        backgroundImage.setImageResource(R.drawable.wall03);
                    } else if (Utils.mantraPos == 1) {
                        line1Text.setText(getString(R.string.gm1));
                        line2Text.setText(getString(R.string.gm2));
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
                    MainFragment.mp = MediaPlayer.create(this, mantraUri);
                    audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                    audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            Sentry.captureException(e);
            return;
        }


        try {
            // Pages show id_img, and a page index is used directly as Utils.mantraPos, so the
            // pager order must match the mantraPos branches.
            godPagerAdapter = new GodMantraPagerAdapter(MantraPlayActivity.this, id_img);
            pageViewer.setAdapter(godPagerAdapter);
            // The current item is set before the listener is attached, so this initial selection
            // triggers no track change.
            pageViewer.setCurrentItem(Utils.mantraPos);
            pageViewer.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int i) {

                    // Subscribers switch track at once. Others, while Utils.isRewardedTime2 is
                    // set, get the rewarded popup or, offline, the connection popup, with
                    // mantraPos moved first so the track that plays after the ad is the new
                    // page's.
                    if (prefs.getBoolean("isSubscribed", false)) {
                        try {
                            // A page equal to cont_song.length, 6, is skipped; pages 0 to 5 switch
                            // track.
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


            btnBellIcon = findViewById(R.id.btnBellIcon);
            btnBellIcon1 = findViewById(R.id.btnBellIcon1);
            btnSankh = findViewById(R.id.btnSankh);
            btnRudraksh = findViewById(R.id.btnRudraksh);
            btnFlower = findViewById(R.id.btnFlower);


            resources = this.getResources();
            bottomContainer = findViewById(R.id.rlImageContainer);


            btnforLamp = findViewById(R.id.btnforLamp);
            btnFlame = findViewById(R.id.btnFlame);
            btnforFlame = findViewById(R.id.btnforFlame);
            btnLamp = findViewById(R.id.btnLamp);
            imgFlame = findViewById(R.id.imgFlame);

            imgFlamDefault = findViewById(R.id.imgFlamDefault);
            btnforLamp.setBackgroundResource(R.drawable.divado_click);

            // SoundManager loads the bell sample once here, and both bell buttons replay it by
            // bellSoundId.
            soundManager = new SoundManager(this);
            bellSoundId = soundManager.load(R.raw.bell);

            animBell = AnimationUtils.loadAnimation(this, R.anim.bellanimation);
            animBell2 = AnimationUtils.loadAnimation(this, R.anim.bellanimation);

            animSankh = AnimationUtils.loadAnimation(this, R.anim.shankh_flower_animation);


            // processAnim, called further down, creates this player again, and that later player
            // is the one the conch button drives.
            mediaPlayerforshankh = MediaPlayer.create(this, R.raw.sankha);

            repeat11Text = findViewById(R.id.btn_repeat11);
            repeat21Text = findViewById(R.id.btn_repeat21);
            repeat51Text = findViewById(R.id.btn_repeat51);
            repeat108Text = findViewById(R.id.btn_repeat108);
            dropAnimation = findViewById(R.id.drop_animation_view);

            dropAnimation.setDrawables(
                    R.drawable.fl1,
                    R.drawable.fl2,
                    R.drawable.fl3,
                    R.drawable.fl4,
                    R.drawable.fl1,
                    R.drawable.fl2,
                    R.drawable.fl3);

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
            // processAnim reads resources and bottomContainer and starts the bell and flame
            // handlers, whose tasks use the buttons found above, so it must follow these
            // findViewById calls.
            processAnim();

            // Tapping the background layout dismisses the setData popup when one has been opened.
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
            messageIcon1 = findViewById(R.id.imgmesg1);
            messageIcon2 = findViewById(R.id.imgmesg2);
            messageIcon3 = findViewById(R.id.imgmesg3);
            messageIcon4 = findViewById(R.id.imgmesg4);

            // Must exist before the first touch arrives, because dispatchTouchEvent passes every
            // touch to it; it is created once more further down.
            detector = new SimpleGestureFilter(this, this);


            countText = findViewById(R.id.mycont);
            malaCountText = findViewById(R.id.mymalacont);
            totalCountText = findViewById(R.id.totalcont);
            beadCountText = findViewById(R.id.mymalacountbeads);
            // When non-empty, these strings seed the counters. Integer.parseInt throws on text
            // that is not a whole number, which lands in the catch below and skips the rest of
            // this block.
            if (!TextUtils.isEmpty(countString)) {
                // This label is replaced by the bare number a few lines further down.
                countText.setText("Count : " + countString);
                beadCount = Integer.parseInt(countString);
            }


            if (!TextUtils.isEmpty(malaCountString)) {
                malaCountText.setText(malaCountString);
                malaCount = Integer.parseInt(malaCountString);
            }

            if (!TextUtils.isEmpty(totalCountString)) {
                totalCountText.setText(totalCountString);
                totalCount = Integer.parseInt(totalCountString);
            }

            if (!TextUtils.isEmpty(beadCountString)) {
                beadCountText.setText(beadCountString);
            }
            fadeAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
            fadeAnimation.setAnimationListener(this);

            detector = new SimpleGestureFilter(this, this);


            // Shows the counters as seeded above, or 0 and 0 when nothing seeded them.
            countText.setText(beadCount.toString());
            malaCountText.setText(malaCount.toString());
            blinkAnim = AnimationUtils.loadAnimation(this, R.anim.blink);
            blinkAnim.setAnimationListener(this);

            // Tapping the bead row counts one bead, the same as a downward swipe does.
            buttonRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    countMala();
                }
            });
        } catch (Exception E) {
            Sentry.captureException(E);
        }

    }


    int counter;


    /**
     * Restarts the current track after a repeat button has set multiple, and attaches the
     * completion listener that counts passes. Subscribers and users outside the reward window get
     * a fresh player started at once. A non-subscriber inside the window gets the rewarded popup
     * when online, or, offline, a fresh player left unstarted plus the connection popup.
     */
    public void LyricsMove() {


        try {
            if (prefs.getBoolean("isSubscribed", false)) {

                // The old player, playing or paused, is stopped and released before a new one
                // replaces the shared static.
                if (MainFragment.mp != null) {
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


                // The URI is assigned to mantraUri inside the call; create may return null, and
                // start on null throws into the catch at the end.
                MainFragment.mp = MediaPlayer.create(this, mantraUri = Uri.parse(mantraName));
                MainFragment.mp.start();
                // Looping stays off, so each pass ends in the completion listener below, which
                // counts it.
                updateProgressBar();
                mantraPlay.setImageResource(R.drawable.pause_arti);
            } else if (Utils.isRewardedTime2) {
                if (isOnline()) {

                    // No new player is made on this path, so the completion listener below goes
                    // onto the existing one.
                    rewarded_pop();

                } else {
                    if (MainFragment.mp != null) {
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

                    // This new player is created here but not started.
                    MainFragment.mp = MediaPlayer.create(this, mantraUri = Uri.parse(mantraName));
                    mantraPlay.setImageResource(R.drawable.pause_arti);
                    internet_pop();

                }
            } else {
                if (MainFragment.mp != null) {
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


                MainFragment.mp = MediaPlayer.create(this, mantraUri = Uri.parse(mantraName));
                MainFragment.mp.start();
                updateProgressBar();
                mantraPlay.setImageResource(R.drawable.pause_arti);
            }

            // Attached after whichever branch ran, so it lands on the newest MainFragment.mp; if
            // that is null the call throws into the catch below.
            MainFragment.mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {


                    // Equality test, so each finished pass adds one until repeat reaches multiple.
                    // With repeat starting at 1 and multiple = 3, the mantra plays three times:
                    // 1→2, 2→3, then it rests at its end and repeat goes back to 1. If repeat
                    // already exceeds multiple, the two never meet and playback repeats without end.
                    if (repeat == multiple) {
                        // The player is left completed, not stopped, so the next Play starts it
                        // again. The play icon signals that playback ended after the last pass.
                        mantraPlay.setImageResource(R.drawable.play_arti);
                        repeat = 1;


                    } else {
                        // count this pass and play the mantra again from the start
                        repeat++;
                        // seekTo(0) then start replays the track. updateProgressBar is needed
                        // again because CurrentTimeTask stopped reposting once it saw playback
                        // end.
                        mp.seekTo(0);
                        mp.start();
                        updateProgressBar();

                    }


                }
            });

        } catch (Exception e) {
            // Any failure above ends the routine after its trace is printed and sent to Sentry.
            try {
                e.printStackTrace();
                Sentry.captureException(e);
            } catch (Exception ex) {
                Sentry.captureException(ex);
            }
        }
    }
    File alarmFile;
    int repeatCount;

    /**
     * Listener for the flame animation in aartiViewAction; none of its callbacks acts.
     */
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
     * Toggles the lamp flame. When off, it hides the static flame button and runs an endless
     * MyAnimation on both flame images; when on, it clears the animation, hides both images and
     * shows the button again. isAartiClick records which state is showing.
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
        Animation mAnimation = new MyAnimation(this.imgFlamDefault, 150);
        mAnimation.setAnimationListener(new EmptyAnimationListener());
        // 6000 ms per cycle with a linear interpolator, so the motion keeps a constant speed
        // inside each cycle.
        mAnimation.setDuration(6000);
        mAnimation.setStartOffset(-10);
        mAnimation.setFillAfter(true);
        mAnimation.setFillEnabled(true);
        // The 6000 ms cycle repeats until clearAnimation is called.
        mAnimation.setRepeatCount(Animation.INFINITE);
        mAnimation.setRepeatMode(Animation.RESTART);
        mAnimation.setInterpolator(new LinearInterpolator());
        // One Animation instance is set on both images, so they move in step.
        this.imgFlame.setAnimation(mAnimation);
        this.imgFlamDefault.setAnimation(mAnimation);
        this.imgFlame.setVisibility(View.VISIBLE);
        this.imgFlamDefault.setVisibility(View.VISIBLE);
        this.isAartiClick = true;
    }

    /**
     * Every touch reaches the gesture detector before normal dispatch, so swipes are seen even
     * over children that consume the touch. detector is set only in FindId's second block.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent me) {
        this.detector.onTouchEvent(me);
        return super.dispatchTouchEvent(me);
    }
    /**
     * Stops only the elapsed-time loop; the bar and highlight loops keep running.
     */
    public void finishTask() {
        timeHandler.removeCallbacks(this.currentTimeTask);
    }
    /**
     * A new Handler on each call; FlameAnimationTask then reposts itself through it every 100 ms,
     * starting 250 ms after the call.
     */
    public void handlerForFlame() {
        flameHandler = new Handler();
        flameHandler.postDelayed(new FlameAnimationTask(), 250);
    }

    /**
     * Replaces the handler field that startHandler and stopHandler use, and slides the puja
     * buttons in 2 seconds later.
     */
    public void handlerItemDisplayWithAnimation() {
        handler = new Handler();
        handler.postDelayed(new BellAnimationTask(), 2000);
    }

    public void internet_pop() {
        try {
            // Sized to the screen width less 70 px and half the screen height, both in pixels from
            // Utils1.
            rPopupWindow = new PopupWindow(((LayoutInflater) MantraPlayActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.internet_popup, null), Utils1.getScreenWidth() - 70, Utils1.getScreenHeight() / 2);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                rPopupWindow.setElevation(5.0f);
            }

            dismissLayout = rPopupWindow.getContentView().findViewById(R.id.IR1);
            retryLayout = rPopupWindow.getContentView().findViewById(R.id.IR2);

            closeIcon = rPopupWindow.getContentView().findViewById(R.id.IClose);
            dismissLayout.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    rPopupWindow.dismiss();
                }
            });
            retryLayout.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    // With a connection, retry starts a new rewarded load and opens the rewarded
                    // popup at once; the load finishes later, so the popup can appear before
                    // isAdLoaded is set.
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

    /**
     * True while the active network is connected or still connecting, false when there is no
     * active network.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }
    CountDownTimer rewardedTimer;
    public void loadRewardedAd() {
        try {
            AdRequest adRequest = new AdRequest.Builder().build();
            // The load runs asynchronously: mRewardedAd and isAdLoaded change only when one of the
            // callbacks arrives.
            RewardedAd.load(this, getString(R.string.ad_rewarded),
                    adRequest, new RewardedAdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            Log.d(TAG, loadAdError.getMessage());
                            // A failed load clears mRewardedAd but leaves isAdLoaded as it was.
                            mRewardedAd = null;
                        }

                        @Override
                        public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                            mRewardedAd = rewardedAd;
                            isAdLoaded = true;
                            Log.d(TAG, "onAdFailedToLoad");
                        }
                    });
            // Each call replaces the one timer. When it finishes after Utils.RewardedAdTime2 ms, it
            // calls loadRewardedAd again, so loads and timers repeat in a chain until onDestroy.
            if (rewardedTimer != null) {
                rewardedTimer.cancel();
            }
            // Runs for Utils.RewardedAdTime2 ms with 1000 ms ticks that do nothing; only onFinish
            // acts.
            rewardedTimer = new CountDownTimer(Utils.RewardedAdTime2, 1000) {
                @Override
                public void onFinish() {
                    isAdLoaded = true;
                    // Opens the reward window: from here a non-subscriber's play, page swipe or
                    // repeat choice goes through the rewarded popup.
                    Utils.isRewardedTime2 = true;
                    loadRewardedAd();
                }

                @Override
                public void onTick(long millisUntilFinished) {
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

            // Request code 200 sets a ringtone and 201 sets an alarm. A cancelled result does
            // nothing.
            if (requestCode == 200 && resultCode == RESULT_OK) {
                // Storage permission still missing: it is requested and nothing is copied in this
                // pass.
                if (ContextCompat.checkSelfPermission(MantraPlayActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(MantraPlayActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.WRITE_SETTINGS, Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.SET_WALLPAPER, Manifest.permission.INTERNET, Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                } else {
                    String mantraName = MantraUtils.engMantraList[Utils.mantraPos];
                    // Unlike the ringtone button in setData, which writes under the app's external
                    // files directory, this path writes under the shared external storage root.
                    File file1 = new File(Environment.getExternalStorageDirectory(), "/myRingtonFolder/Audio/");
                    if (!file1.exists()) {
                        file1.mkdirs();
                    }
                    String filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/myRingtonFolder/Audio/";
                    // Named from engMantraList at Utils.mantraPos, so copying the same mantra
                    // again overwrites the same file.
                    File f2 = new File(filePath + "/", mantraName + ".mp3");
                    Uri uri = Uri.parse("android.resource://" + MantraPlayActivity.this.getPackageName() + "/" + cont_song[Utils.mantraPos]);
                    InputStream in = null;
                    OutputStream out = null;
                    ContentResolver contentResolver = MantraPlayActivity.this.getContentResolver();
                    AssetFileDescriptor assetFileDesc = null;
                    boolean copied = false;
                    // If the resource cannot be opened, assetFileDesc stays null;
                    // createInputStream on it then throws NullPointerException, which the
                    // IOException catch does not take, so the outer catch reports it and no toast
                    // is shown.
                    try {
                        assetFileDesc = contentResolver.openAssetFileDescriptor(uri, "r");
                    } catch (FileNotFoundException e) {
                    }
                    try {
                        byte[] buf = new byte[1024];

                        in = assetFileDesc.createInputStream();
                        out = new FileOutputStream(f2);

                        int len;
                        // Copies in 1024-byte chunks; len is the count each read returned, so a
                        // short final chunk writes only its own bytes.
                        while ((len = in.read(buf)) != -1) {
                            out.write(buf, 0, len);
                        }
                        out.close();
                        in.close();
                        // Reached only when every chunk was written and both streams closed
                        // without an IOException.
                        copied = true;


                    } catch (IOException e) {


                    }
                    // The copied file becomes the ringtone, once the copy is whole.
                    if (copied && SetAsRingtoneOrNotification(f2, RingtoneManager.TYPE_RINGTONE)) {
                        Toast.makeText(MantraPlayActivity.this, "Ringtone successfully changed ", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(MantraPlayActivity.this, "Ringtone could not be changed", Toast.LENGTH_SHORT).show();
                    }
                    // mPopupWindow is the setData popup that started this flow.
                    ispop = false;
                    mPopupWindow.dismiss();
                }
            }
            // Request 201 handles the alarm the same way; unlike 200, it closes the popup even
            // when it only asked for permission.
            if (requestCode == 201 && resultCode == RESULT_OK) {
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
                    boolean copied = false;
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
                        in.close();
                        copied = true;


                    } catch (IOException e) {


                    }
                    // alarmFile keeps the last file offered as the alarm sound.
                    alarmFile = f2;
                    // The copied file becomes the alarm sound, once the copy is whole.
                    if (copied && SetAsRingtoneOrNotification(alarmFile, RingtoneManager.TYPE_ALARM)) {
                        Toast.makeText(this, "Alarm successfully changed", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(this, "Alarm could not be changed", Toast.LENGTH_SHORT).show();
                    }
                }
                ispop = false;
                mPopupWindow.dismiss();
            }

        } catch (Exception e) {
            Sentry.captureException(e);
        }

    }

    /**
     * Opens GaneshaMantraActivity with a slide transition, then the default back handling finishes
     * this activity.
     */
    @Override
    public void onBackPressed() {
        isMPlay = false;
        startActivity(new Intent(MantraPlayActivity.this, GaneshaMantraActivity.class));
        overridePendingTransition(R.anim.slid_in_left, R.anim.slid_out_right);
        super.onBackPressed();
    }

    public void onClick(View v) {
        switch (v.getId()) {
            // Restarts the track at once, with no reward check.
            case R.id.infinity:
                ChangeMantra1();
                break;
            case R.id.btnBellIcon:
                btnBellIcon.startAnimation(animBell);
                // Both bell buttons share one sample and differ only in which icon swings.
                soundManager.play(bellSoundId);
                break;
            case R.id.btnBellIcon1:
                btnBellIcon1.startAnimation(animBell2);
                soundManager.play(bellSoundId);
                break;
            case R.id.btnSankh:
                // Pausing keeps the conch sound's position, so the next tap resumes it where it
                // stopped.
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
                // aartiViewAction runs unless isFlowerTapped is set; the flower case below sets
                // and clears that flag within a single tap.
                if(!isFlowerTapped){
                    aartiViewAction();
                }else {
                    isFlowerTapped=false;
                }
                break;
            case R.id.btnFlower:
                isFlowerTapped=true;
                // Tapping starts the drops and clears dropsStopped, and the next tap stops them
                // again.
                if (dropsStopped){
                    dropsStopped=false;
                    dropAnimation.startAnimation();
                }else {
                    dropsStopped=true;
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
                // Switches between the puja buttons and the mala panel. While the panel shows,
                // only the rudraksh button stays, and the lamp turns invisible rather than gone so
                // it keeps its space in the layout.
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
            case R.id.btn_repeat11:
                // onCompletion compares repeat with multiple; repeatCount is not read there.
                // repeat is reset so counting starts from the first pass.
                repeatCount =3;
                repeat=1;
                // With multiple = 11 the completion listener replays after passes 1 to 10 and
                // stops after the 11th.
                multiple =11;
                repeat11View.setVisibility(View.VISIBLE);
                repeat21View.setVisibility(View.GONE);
                repeat51View.setVisibility(View.GONE);
                repeat108View.setVisibility(View.GONE);
                repeat11Text.setTextColor(Color.parseColor("#FF9500"));
                repeat21Text.setTextColor(Color.parseColor("#FFFFFF"));
                repeat51Text.setTextColor(Color.parseColor("#FFFFFF"));
                repeat108Text.setTextColor(Color.parseColor("#FFFFFF"));
                Toast.makeText(this, "This Ganpati Mantra will repeat 11 time", Toast.LENGTH_SHORT).show();
                // LyricsMove restarts the track, so picking a count starts a fresh run from the
                // beginning of the recording.
                LyricsMove();
                break;
            case R.id.btn_repeat21:
                repeat =1;
                repeatCount =21;
                multiple =21;
                repeat21View.setVisibility(View.VISIBLE);
                repeat11View.setVisibility(View.GONE);
                repeat51View.setVisibility(View.GONE);
                repeat108View.setVisibility(View.GONE);
                repeat21Text.setTextColor(Color.parseColor("#FF9500"));
                repeat11Text.setTextColor(Color.parseColor("#FFFFFF"));
                repeat51Text.setTextColor(Color.parseColor("#FFFFFF"));
                repeat108Text.setTextColor(Color.parseColor("#FFFFFF"));
                Toast.makeText(this, "This Ganpati Mantra will repeat 21 time", Toast.LENGTH_SHORT).show();
                LyricsMove();
                break;
            case R.id.btn_repeat51:
                repeatCount =51;
                repeat =1;
                multiple =51;
                repeat51View.setVisibility(View.VISIBLE);
                repeat21View.setVisibility(View.GONE);
                repeat11View.setVisibility(View.GONE);
                repeat108View.setVisibility(View.GONE);
                repeat51Text.setTextColor(Color.parseColor("#FF9500"));
                repeat21Text.setTextColor(Color.parseColor("#FFFFFF"));
                repeat11Text.setTextColor(Color.parseColor("#FFFFFF"));
                repeat108Text.setTextColor(Color.parseColor("#FFFFFF"));
                Toast.makeText(this, "This Ganpati Mantra will repeat 51 time", Toast.LENGTH_SHORT).show();
                LyricsMove();
                break;
            case R.id.btn_repeat108:
                repeat =1;
                repeatCount =108;
                multiple =108;
                repeat108View.setVisibility(View.VISIBLE);
                repeat21View.setVisibility(View.GONE);
                repeat51View.setVisibility(View.GONE);
                repeat11View.setVisibility(View.GONE);
                repeat108Text.setTextColor(Color.parseColor("#FF9500"));
                repeat21Text.setTextColor(Color.parseColor("#FFFFFF"));
                repeat51Text.setTextColor(Color.parseColor("#FFFFFF"));
                repeat11Text.setTextColor(Color.parseColor("#FFFFFF"));
                Toast.makeText(this, "This Ganpati Mantra will repeat 108 time", Toast.LENGTH_SHORT).show();
                LyricsMove();
                break;
            // Opens the set-as and share popup.
            case R.id.btn_minimize:
                setData();
                break;
        }
    }
    /**
     * Set to true by playTrack when its own player starts.
     */
    public static boolean isPlaying;
    int retryCount;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_mantra_play2);

        try {

            // Starts the Mobile Ads SDK; the completion callback does nothing, so the loads below
            // do not wait for it.
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {

                }
            });

            // Test devices receive test ads instead of live ones
            List<String> testDeviceIds = Arrays.asList("793C07287F3CB002B67CEC1DF7866AF3",
                    "9B8CDF7E7928C21711F4F3775D9FB5A9", "078628E13BF0D9D4989589AEDAD65BEA", "65FFD04F2AD6BAC1BCAD783FEE21A965",
                    "72184699CAD75FAC790CE373E5EED4", "13998991AAB51D552FF7560E92725CF");
            RequestConfiguration configuration =
                    new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
            MobileAds.setRequestConfiguration(configuration);

            // Keeps the screen on while this activity's window is shown.
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            // FindId reads Utils.mantraPos to choose the track, so it is copied from
            // MantraUtils.mantraPostion first.
            Utils.mantraPos = MantraUtils.mantraPostion;
            FindId();
            // process needs the views bound by FindId and creates the handlers that
            // updateProgressBar uses, so it runs second.
            process();
            // Sets the same texts, URI and background that process has just set; no player is
            // created here.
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
            // Offline, no ads load and loadRewardedAd is not called, so this instance starts no
            // rewarded timer.
            if (isOnline()) {
                boolean isPurchased = prefs.getBoolean("isSubscribed",false);
                // Subscribers get the ad areas hidden and the accent background.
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
        // The banner is destroyed, its references dropped and the rewarded reload chain stopped.
        if (bannerAdView != null) {
            // Frees the banner's resources; the fields are nulled so later lifecycle calls skip
            // it.
            bannerAdView.destroy();
            bannerAdView = null;
            adLayout = null;
        }
        if (rewardedTimer != null) {
            rewardedTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Removes only posts made through handler; the progress, time, highlight and flame loops
        // use other handlers and keep running while paused.
        stopHandler();
        if (bannerAdView != null) {
            bannerAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posts again the lyric scroller that onPause removed.
        startHandler();
        if (bannerAdView != null) {
            bannerAdView.resume();
        }
    }

    @Override
    public void onSwipe(int direction) {
        // Only a downward swipe counts a mala. Every other swipe is ignored.
        if (direction != SimpleGestureFilter.SWIPE_DOWN) {
            return;
        }
        countMala();
    }

    /**
     * Plays cont_song[pos] on this class's own player rather than MainFragment.mp. pos must be 0
     * to 5; openRawResourceFd runs before the try, so a bad index throws to the caller.
     */
    public void playTrack(int pos) {
        AssetFileDescriptor afd = getResources().openRawResourceFd(cont_song[pos]);

        try {
            mp.reset();

            // A raw resource is a slice of the package file, so the descriptor is passed with its
            // start offset and declared length.
            mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getDeclaredLength());
            // The descriptor may be closed as soon as setDataSource returns, which is why it is
            // closed before prepare.
            afd.close();

            mp.prepare();// may throw IOException or IllegalStateException
            mp.start();
            isPlaying = true;
            mantraPlay.setImageResource(R.drawable.pause_arti);
            // Starts only the highlight loop, which reads its position from MainFragment.mp.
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
     * Reached from the rewarded popup's play button once isAdLoaded is set. Inside the reward
     * window it closes the window and shows the ad; the track toggles only after dismissal and
     * only when a reward type was recorded, otherwise the window reopens and a new ad loads. If
     * isAdLoaded is set but mRewardedAd is null, nothing plays. Outside the window, or with no ad
     * loaded, it toggles at once.
     */
    public void playAarti() {
        try {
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

                                // isAdLoaded is cleared so the popup's play button takes the 8 s
                                // fallback until the next load finishes.
                                isAdLoaded = false;
                                // pendingText is set by the reward listener and is not cleared
                                // here, so after one reward later dismissals also take the else
                                // path.
                                if (pendingText == null || pendingText.isEmpty()) {
                                    Utils.isRewardedTime2 = true;
                                    loadRewardedAd(); //Rewarded Ad

                                } else {

                                    // ChangeMantra leaves a new, unstarted player, so the toggle
                                    // below finds it not playing and starts it.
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
                                                updateProgressBar();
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
                                updateProgressBar();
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
                            updateProgressBar();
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

	/**
	 * Left margin that centres the lamp, computed in processAnim; the flame's margin adds to it.
	 */
	int lampLeftMargin;
	ImageView iconImage, rewardedCloseIcon;



	/**
	 * Sets the lyric texts and background for Utils.mantraPos, replaces MainFragment.mp with a new
	 * player, reads the track length for the end-time label and creates the handlers and tasks of
	 * the bar and time loops. updateProgressBar and the seek listener use those handlers, so this
	 * must run before either.
	 */
	public void process()
	{
		// Nothing plays yet, so the scroll loops hold still until CurrentTimeTask sees playback.
		isPlayerRunning=false;
		if(Utils.mantraPos==0){
			line1Text.setText(getString(R.string.ch1));
			line2Text.setText(getString(R.string.ch2));
			line3Text.setText(getString(R.string.ch3));
			line4Text.setText(getString(R.string.ch4));
			mantraName = "android.resource://" + this.getPackageName() + "/"
					+ (R.raw.t_gm1);
			backgroundImage.setImageResource(R.drawable.wall03);
		}else if(Utils.mantraPos==1){
			line1Text.setText(getString(R.string.gm1));
			line2Text.setText(getString(R.string.gm2));
			mantraName = "android.resource://" + this.getPackageName() + "/"
					+ (R.raw.ganeshav);
			backgroundImage.setImageResource(R.drawable.wall01);

		}else	if(Utils.mantraPos==2) {
			line1Text.setText(getString(R.string.m1));
			mantraName = "android.resource://" + this.getPackageName() + "/"
					+ (R.raw.u_gm2);
			backgroundImage.setImageResource(R.drawable.wall09);
		}
		else if(Utils.mantraPos==3){
			line1Text.setText(getString(R.string.gy1));
			line2Text.setText(getString(R.string.gy2));
			line3Text.setText(getString(R.string.gy3));
			line4Text.setText(getString(R.string.gy4));
			mantraName = "android.resource://" + this.getPackageName() + "/"
					+ (R.raw.gaaneshagy);
			backgroundImage.setImageResource(R.drawable.wall05);
		}
		else if(Utils.mantraPos==4){
			line1Text.setText(getString(R.string.gs1));
			line2Text.setText(getString(R.string.gs2));
			line3Text.setText(getString(R.string.gs3));
			line4Text.setText(getString(R.string.gs4));
			mantraName = "android.resource://" + this.getPackageName() + "/"
					+ (R.raw.ganeshastu);
			backgroundImage.setImageResource(R.drawable.wall08);
		}     else if(Utils.mantraPos==5){
			line1Text.setText(getString(R.string.ga1));
			line2Text.setText(getString(R.string.ga2));
			line3Text.setText(getString(R.string.ga3));
			mantraName = "android.resource://" + this.getPackageName() + "/"
					+ (R.raw.ganeshao);
			backgroundImage.setImageResource(R.drawable.wall12);
		}

		mantraUri = Uri.parse(mantraName);
		audioManager = (AudioManager) this
				.getSystemService(Context.AUDIO_SERVICE);
		// MainFragment.mp is the player that sounds: the play and pause paths, the progress loops
		// and the seek all act on it.
		MainFragment.mp = MediaPlayer.create(this, mantraUri);
		audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		audioManager
				.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		try {
			// The length comes from the file's metadata rather than from the player.
			MediaMetadataRetriever mmr = new MediaMetadataRetriever();
			mmr.setDataSource(this, mantraUri);
			String durationStr = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
			mmr.release();
			// A missing duration makes extractMetadata return null and parseLong throw; the catch
			// leaves the end label as it was.
			durationMillis = Long.parseLong(durationStr);
			// Example: 467500 ms gives duration 467, hours 0, endMinutes 7 and endSeconds 47,
			// shown as "07:47". Hours are not shown, so 3725 s would read "02:05".
			duration = durationMillis / 1000;
			hours = duration / 3600;
			endMinutes = (duration-hours*3600)/60;
			endSeconds = duration - (hours*3600 + endMinutes*60);
			endTxt.setText(String.format("%02d", endMinutes) + ":"
					+ String.format("%02d", endSeconds));
			currentTxt.setText("00:00");


		} catch (Exception e) {
			e.printStackTrace();
		}

		// A Handler built with no argument in onCreate uses the main looper, so these loops run on
		// the UI thread and may touch views.
		mHandler = new Handler();
		progressBarTask = new ProgressBarTask();

		timeHandler = new Handler();
		currentTimeTask = new CurrentTimeTask();
	}

	/**
	 * Sizes and places the lamp and flame buttons, reloads the conch and bell animations and
	 * players, resets cur, and starts the bell slide-in and the flame loop.
	 */
	public void processAnim()
	{
		flowerheight = resources
				.getDimension(R.dimen.flower_icon_height);
		flowerwidth = resources
				.getDimension(R.dimen.flower_icon_width);
		lampheight = resources
				.getDimension(R.dimen.lamp_icon_height);
		float lampwidth=resources
				.getDimension(R.dimen.lamp_icon_width);
		int  flaphgh =(int)lampheight;

		float flameheight =resources.getDimension(R.dimen.flame_height);
		int flamewidth =(int)resources.getDimension(R.dimen.flame_width);

		// Centres the lamp: a 1080 px screen and a 300 px lamp give a left margin of 390.
		lampLeftMargin =(int) ( (screenWidth-lampwidth)/2);
		lampLayoutParams = new RelativeLayout.LayoutParams(
				(int) lampwidth, flaphgh);
		// The top margin uses bottomContainer's height; during onCreate the container has not been
		// laid out, so getHeight returns 0 and the margin is minus the lamp height.
		lampLayoutParams.setMargins(lampLeftMargin,
				(int) (bottomContainer.getHeight() - lampheight),0, 0);

		btnLamp.setLayoutParams(lampLayoutParams);

		// Half the gap between the lamp_width and flame_width dimensions, added to the lamp's
		// margin so the flame sits centred over it: 200 and 60 would give 70.
		float tempFlameMargin = ((int)(resources.getDimension(R.dimen.lamp_width)-resources.getDimension(R.dimen.flame_width))/2);
		int flameLeftMargin =(int)tempFlameMargin;
		flameLayoutParams = new RelativeLayout.LayoutParams(flamewidth, (int)flameheight);
		flameLayoutParams.setMargins(lampLeftMargin+flameLeftMargin,
				(int) (bottomContainer.getHeight() - lampheight-flameheight),0, 0);

		btnFlame.setLayoutParams(flameLayoutParams);





		animSankh = AnimationUtils.loadAnimation(this,
				R.anim.shankh_flower_animation);
		mediaPlayerforshankh = MediaPlayer
				.create(this, R.raw.sankha);

		animBell2 = AnimationUtils.loadAnimation(this,
				R.anim.bellanimation);
		mediaPlayerforbell = MediaPlayer
				.create(this, R.raw.bell);
		animBell = AnimationUtils.loadAnimation(this,
				R.anim.bellanimation);
		mediaPlayerforbell1 = MediaPlayer
				.create(this, R.raw.bell);

		cur = 0;

		// The puja buttons slide in 2 s after this call and the flame loop starts after 250 ms.
		handlerItemDisplayWithAnimation();
		handlerForFlame();

	}


	class ProgressBarTask implements Runnable {

		/**
		 * Reposts itself every 100 ms for as long as MainFragment.mp is non-null; an exception ends
		 * the loop.
		 */
		public void run() {
			try {
				MediaPlayer mp = MainFragment.mp;
				if (mp != null) {
					// Holds the current position despite its name; together with getDuration it
					// goes into the percentage.
					long totalDuration = mp.getCurrentPosition();

					// Updating progress bar
					int progress = (utils.getProgressPercentage(
							totalDuration, mp.getDuration()));
					// The percentage computed by Utils1 becomes the bar's progress.
					songProgressBar.setProgress(progress);

					// Running this thread after 100 milliseconds
					mHandler.postDelayed(this, 100);
				}
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	}


	/**
	 * Shows the reward popup with choices to watch an ad, go premium, or close. Subscribers see
	 * the close and add-pack choices instead of the ad and premium ones.
	 */
	public void rewarded_pop(){
		try {
		LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View rewardedView = layoutInflater.inflate(R.layout.rewardedvideoad_popup, null);

		rPopupWindow = new PopupWindow(rewardedView, Utils1.getScreenWidth()-70, Utils1.getScreenHeight()/2);
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			rPopupWindow.setElevation(5.0f);
		}
		playVideoLayout = (RelativeLayout) rewardedView.findViewById(R.id.playVideo);
		adFreeLayout = (RelativeLayout) rewardedView.findViewById(R.id.adFree);
		closeLayout = (RelativeLayout) rewardedView.findViewById(R.id.close);
		addPackLayout = (RelativeLayout) rewardedView.findViewById(R.id.addPack);
		rewardedCloseIcon = (ImageView) rewardedView.findViewById(R.id.rewardedClose);

			if (prefs.getBoolean("isSubscribed", false)) {
				closeLayout.setVisibility(View.VISIBLE);
				addPackLayout.setVisibility(View.VISIBLE);
				playVideoLayout.setVisibility(View.GONE);
				adFreeLayout.setVisibility(View.GONE);
			}
		playVideoLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

			  // With an ad ready, playAarti shows it; otherwise a play toggle is posted for 8 s
			  // later and a wait message appears.
			  if(isAdLoaded) {
				  rPopupWindow.dismiss();
				  playAarti();
			  }else{

				  // Posted through handler, so an onPause before the 8 s pass drops it.
				  handler.postDelayed(new Runnable() {
					  public void run() {
						  try{
							  // The fallback clears the reward window without any ad having been
							  // shown.
							  Utils.isRewardedTime2=false;
							  rPopupWindow.dismiss();
							  if(MainFragment.mp != null){
								  if(MainFragment.mp.isPlaying()){
									  MainFragment.mp.pause();
									  mantraPlay.setImageResource(R.drawable.play_arti);
									  MainFragment.isPlaying=false;
									  MainFragment.myvalue=false;
								  }

								  else{

									  MainFragment.isPlaying=true;
									  MainFragment.myvalue=true;
									  MainFragment.mp.start();
									  updateProgressBar();
									  MainFragment.mp.setLooping(true);
									  mantraPlay.setImageResource(R.drawable.pause_arti);
								  }

							  }
						  }catch(Exception e)
						  {
							  e.printStackTrace();
						  }
					  }
				  }, 8000);

					  Toast.makeText(MantraPlayActivity.this, "Please wait advertisement is loading.", Toast.LENGTH_SHORT).show();




			  }

			}
		});
		rewardedCloseIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				rPopupWindow.dismiss();
			}
		});
		// Opens the premium screen after closing the popup.
		adFreeLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				rPopupWindow.dismiss();

				Intent intent = new Intent(MantraPlayActivity.this, GetPremiumActivity.class);
				startActivity(intent);
			}
		});
		closeLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				rPopupWindow.dismiss();

			}
		});
		// Toggles play without turning looping on, unlike the main play button.
		addPackLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				rPopupWindow.dismiss();
				try{
					if(MainFragment.mp != null){
						if(MainFragment.mp.isPlaying()){
							MainFragment.mp.pause();
							mantraPlay.setImageResource(R.drawable.play_arti);
							MainFragment.isPlaying=false;
							MainFragment.myvalue=false;
						}

						else{
							MainFragment.isPlaying=true;
							MainFragment.myvalue=true;
							MainFragment.mp.start();
							updateProgressBar();
							mantraPlay.setImageResource(R.drawable.pause_arti);
						}

					}
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}

			}
		});
		// Centred over mRelativeLayout.
		rPopupWindow.showAtLocation(mRelativeLayout, Gravity.CENTER,0,0);
		}catch(Exception e)
		{
			Sentry.captureException(e);
		}
	}

    int number;

    /**
     * Opens the popup only while ispop is false. Its buttons set the ringtone or alarm from a copy
     * of the current track, set id_img's image as wallpaper, share a message, or cancel.
     */
    public void setData() {
        try {
            if (!ispop) {
                ispop = true;
                LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                View customView = inflater.inflate(R.layout.custom_layout, null);
                mPopupWindow = new PopupWindow(customView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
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
                        // Without WRITE_SETTINGS the system screen opens under request code 200,
                        // and onActivityResult finishes the job when it returns.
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
                            // Writes under the app's external files directory.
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
                            boolean copied = false;
                            try {
                                assetFileDescriptor = cr.openAssetFileDescriptor(filePathUri, "r");
                            } catch (FileNotFoundException e) {
                            }
                            try {
                                byte[] readData = new byte[1024];
                                FileInputStream fileInputStream = assetFileDescriptor.createInputStream();
                                FileOutputStream fileOutputStream = new FileOutputStream(file);
                                // Reads first, then loops while the last read returned data,
                                // writing exactly the bytes each read produced.
                                int i = fileInputStream.read(readData);
                                while (i != -1) {
                                    fileOutputStream.write(readData, 0, i);
                                    i = fileInputStream.read(readData);
                                }
                                fileOutputStream.close();
                                fileInputStream.close();
                                copied = true;
                            } catch (IOException io) {
                            }

                            if (copied && SetAsRingtoneOrNotification(file, RingtoneManager.TYPE_RINGTONE)) {
                                Toast.makeText(MantraPlayActivity.this, "Ringtone successfully changed", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(MantraPlayActivity.this, "Ringtone could not be changed", Toast.LENGTH_SHORT).show();
                            }
                            ispop = false;
                            mPopupWindow.dismiss();
                        }
                    }
                });
                alarm.setOnClickListener(new View.OnClickListener() {
                    @RequiresApi(api = Build.VERSION_CODES.M)
                    public void onClick(View v) {
                        // The alarm button checks storage before write settings, the reverse of
                        // the ringtone button, and uses request code 201.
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
                                File sdCard = new File(Environment.getExternalStorageDirectory(), "/myRingtonFolder/Audio/");
                                if (!sdCard.exists()) {
                                    sdCard.mkdirs();
                                }
                                String destination = Environment.getExternalStorageDirectory().getAbsolutePath() + "/myRingtonFolder/Audio/";
                                // The file name is fixed, so each alarm copy overwrites the last
                                // one, whichever mantra it holds.
                                final File file = new File(destination + "/", "f_ganesh_maala_mantra2" + ".mp3");
                                String uri = "android.resource://" + getPackageName() + "/" + cont_song[Utils.mantraPos];
                                Uri filePathUri = Uri.parse(uri);
                                ContentResolver cr = getContentResolver();
                                AssetFileDescriptor assetFileDescriptor = null;
                                boolean copied = false;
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
                                    fileInputStream.close();
                                    copied = true;
                                } catch (IOException io) {
                                }
                                alarmFile = file;
                                if (copied && SetAsRingtoneOrNotification(alarmFile, RingtoneManager.TYPE_ALARM)) {
                                    Toast.makeText(MantraPlayActivity.this, "Alarm successfully changed", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(MantraPlayActivity.this, "Alarm could not be changed", Toast.LENGTH_SHORT).show();
                                }
                            }
                            // Also runs after the settings screen was opened, so the popup closes
                            // before that result comes back.
                            ispop = false;
                            mPopupWindow.dismiss();
                        }
                    }
                });
                wallpaper.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        WallpaperManager wallpaperManager = WallpaperManager.getInstance(MantraPlayActivity.this);
                        try {
                            // setResource sets the wallpaper from id_img at mantraPos; on
                            // IOException no toast shows but the popup still closes.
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
                        // The app's label resource becomes the share subject.
                        int stringId = MantraPlayActivity.this.getApplicationInfo().labelRes;
                        MantraPlayActivity.this.getPackageName();

                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        intent.putExtra(Intent.EXTRA_SUBJECT, MantraPlayActivity.this.getString(stringId));
                        // The text is a fixed message followed by a newline and a link.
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
                mPopupWindow.showAtLocation(mRelativeLayout, Gravity.CENTER, 0, 0);
            }
        } catch (Exception e) {
            Sentry.captureException(e);
        }
    }

    /**
     * Posts the highlight task after 100 ms without removing earlier posts; updateProgressBar
     * removes them first.
     */
    public void scheduleProgressUpdate() {
        highlightHandler.postDelayed(highlightTask, 100);

    }

    /**
     * Starts the bar, time and highlight 100 ms loops. Each task reposts itself for as long as its
     * own condition holds; pending posts are dropped first, so a second start does not double them.
     */
    public void updateProgressBar() {
        mHandler.removeCallbacks(progressBarTask);
        timeHandler.removeCallbacks(currentTimeTask);
        highlightHandler.removeCallbacks(highlightTask);
        // 100 milliseconds
        mHandler.postDelayed(progressBarTask, 100);
        timeHandler.postDelayed(currentTimeTask, 100);
        scheduleProgressUpdate();
    }

    /**
     * Slides both bells and the conch and flower buttons 50 px into place over 500 ms each, then
     * makes them visible.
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
     * The fade and blink animations registered in FindId report here; none of the three callbacks
     * acts.
     */
    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    /**
     * Double taps from SimpleGestureFilter are ignored.
     */
    @Override
    public void onDoubleTap() {

    }

    class FlameAnimationTask implements Runnable {

        @Override
        public void run() {

            // Reposted before the frame updates, keeping the 100 ms beat whatever the updates
            // below do.
            flameHandler.postDelayed(this, 100);
            btnforFlame.setBackgroundResource(flameImages[flameFrame]);
            btnFlame.setBackgroundResource(flameImages[flameFrame]);
            imgFlame.setBackgroundResource(flameImages[flameFrame]);

            // flameFrame runs 0 to 5: the step from 5 to 6 is undone by the reset in the same run,
            // so the next index is 0.
            if (flameFrame < 6)
                flameFrame += 1;
            if (flameFrame == 6)
                flameFrame = 0;


        }
    }

    /**
     * Refreshes the elapsed-time text every 100 ms, but only while playing. Once playback stops it
     * sets isPlayerRunning to false and stops reposting itself, so updateProgressBar must run again to restart
     * it. LyricScroller reads isPlayerRunning.
     */
    class CurrentTimeTask implements Runnable {

        @SuppressLint("DefaultLocale")
        public void run() {


            try {
                MediaPlayer mp = MainFragment.mp;
                // A null MainFragment.mp throws here; the empty catch ends the loop and leaves
                // isPlayerRunning unchanged.
                if (mp.isPlaying()) {
                    isPlayerRunning = true;
                    currentTxt.setText(CurrentTime.formatTime(mp.getCurrentPosition()));
                    // A position reported past the length pauses the player and shows the play
                    // icon.
                    if (mp.getCurrentPosition() > mp.getDuration()) {
                        mp.pause();
                        mantraPlay.setImageResource(R.drawable.play_arti);
                    }
                    timeHandler.postDelayed(this, 100);
                } else {

                    isPlayerRunning = false;
                }
            } catch (Exception e) {
            }
        }

    }

    /**
     * Keeps reposting every 100 ms even while paused, but only scrolls while isPlayerRunning is set. That is 1
     * px per tick, about 10 px per second.
     */
    class LyricScroller implements Runnable {

        @Override
        public void run() {

            // Same counter as LyricsScrollTask uses: cur wraps to 0 once it passes the line count.
            ++cur;


            if (cur > tvLyricsHd.getLineCount()) {
                cur = 0;
            }


            if (isPlayerRunning) {
                mScrollView.smoothScrollBy(0, 1);
            }

            // Reposted through the handler field as it is now, so stopHandler stops the loop only
            // while the field holds that same Handler.
            handler.postDelayed(this, 100);


        }
    }
    /**
     * Play/pause button: subscribers toggle at once; others are sent to the rewarded or offline
     * popup while the reward window is open, and toggle at once outside it.
     */
    class PlayClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            try {
                if(prefs.getBoolean("isSubscribed", false)) {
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
                                updateProgressBar();
                                // Looping turns on when play starts from this button, so the track
                                // repeats until paused.
                                MainFragment.mp.setLooping(true);
                                mantraPlay.setImageResource(R.drawable.pause_arti);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else{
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
                                        updateProgressBar();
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
        /**
         * Stops the bar and time loops during a drag so they do not pull the thumb back.
         */
        public void onStartTrackingTouch(SeekBar seekBar) {
            // remove message Handler from updating progress bar
            mHandler.removeCallbacks(progressBarTask);
            timeHandler.removeCallbacks(currentTimeTask);
        }
        public void onProgressChanged(SeekBar seekBar, int progress,
                                      boolean fromTouch) {
        }
        public void onStopTrackingTouch(SeekBar seekBar) {
            try{
                if (MainFragment.mp != null) {
                    // Removes any loops restarted since the drag began before seeking.
                    mHandler.removeCallbacks(progressBarTask);
                    timeHandler.removeCallbacks(currentTimeTask);
                    MediaPlayer mp = MainFragment.mp;
                    int totalDuration = mp.getDuration();
                    // Utils1 converts the thumb's progress to a position in ms within the track
                    // length.
                    int currentPosition = utils.progressToTimer(seekBar.getProgress(), totalDuration);
                    mp.seekTo(currentPosition);
                    // Restarts the bar, time and highlight loops from the new position.
                    updateProgressBar();
                }
            }catch (Exception e){
                Sentry.captureException(e);
            }
        }
    }
}
