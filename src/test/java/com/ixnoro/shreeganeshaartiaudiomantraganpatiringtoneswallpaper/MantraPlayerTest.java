/*
 * Drives the mantra player screen through Robolectric the way a user reaches it. Each test taps a
 * row in the mantra list, builds the screen from the intent that tap starts, then clicks buttons
 * and advances the main looper clock. It then checks views, the static player MainFragment.mp,
 * toasts, popups and system defaults. setUp resets preferences and static fields so one test's
 * subscription or playback does not reach the next. Tests that need plain playback either mark the
 * user subscribed or turn Utils.isRewardedTime2 off before opening the screen.
 */
package com.ixnoro.shreeganeshaartiaudiomantraganpatiringtoneswallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.media.RingtoneManager;
import android.media.SoundPool;
import android.net.Uri;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.billingclient.api.BillingClient;
import com.ixnoro.shreeganeshaartiaudiomantraganpatiringtoneswallpaper.tab.MainFragment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/**
 * The shadow in Config replaces WallpaperManager's setResource for every test here, so the
 * wallpaper button can be checked without the system service.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MantraPlayerTest.WallpaperShadow.class)
public class MantraPlayerTest {

    /** Robolectric's own wallpaper shadow needs SDK 36 classes; this one records the resource set. */
    @Implements(WallpaperManager.class)
    public static class WallpaperShadow {
        /**
         * Last resource id passed to setResource. It is static so the test can read it through the
         * class. setUp does not clear it, so it is only read right after a wallpaper click.
         */
        static int wallpaper;

        @Implementation
        protected void setResource(int resid) {
            wallpaper = resid;
        }
    }

    /**
     * Text color the screen gives the selected repeat button and the highlighted mantra line; the
     * others stay white.
     */
    private static final int ACTIVE = Color.parseColor("#FF9500");

    @Before
    public void setUp() {
        // Every media the player loads reports 500000 ms with no preparation delay. That is long
        // enough that no test reaches the end unless it sets a shorter length.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500000, 0));
        // commit writes synchronously, so the subscription flag is gone before the screen is
        // built.
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit().clear().commit();
        // Static fields keep their values across tests, so each is reset. Rewarded time is turned
        // on, so a play tap asks for a video first unless a test changes it.
        MainFragment.mp = null;
        MantraPlayActivity.ispop = false;
        Utils.isRewardedTime2 = true;
    }

    private static void idle(long ms) {
        // Runs every main-looper task due within ms of simulated time; idle(0) runs only what is
        // already posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Advances the clock 100 ms at a time, so the player's own seek and completion events run on time. */
    private static void idleInSteps(long ms) {
        // For example, 10000 ms becomes 100 steps of 100 ms; a length that is not a multiple of
        // 100 rounds up to a whole step.
        for (long done = 0; done < ms; done += 100) {
            idle(100);
        }
    }

    private static void subscribe() {
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit().putBoolean("isSubscribed", true).commit();
    }

    /** Taps mantra p in the mantra list and starts the screen it opens. */
    private static MantraPlayActivity open(int p) {
        return openScreen(p).get();
    }

    private static ActivityController<MantraPlayActivity> openScreen(int p) {
        // Without measure and layout the recycler has no view holders, and
        // findViewHolderForAdapterPosition would return null. A height of 4000 px is meant to bind
        // every row these tests tap.
        GaneshaMantraActivity list = Robolectric.buildActivity(GaneshaMantraActivity.class).setup().get();
        RecyclerView recycler = list.findViewById(R.id.recycler);
        recycler.measure(0, 0);
        recycler.layout(0, 0, 480, 4000);
        recycler.findViewHolderForAdapterPosition(p).itemView.findViewById(R.id.rel).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        // Fails here if the tap started some other screen. The player is then built from that same
        // intent, with whatever extras the list put on it.
        assertEquals(MantraPlayActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MantraPlayActivity.class, next).setup();
    }

    private static int drawableOf(Activity a, int id) {
        // Resource id the ImageView's current drawable was loaded from, so tests compare against
        // R.drawable ids.
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static PopupWindow latestPopup() {
        // Latest PopupWindow shown in the app; after one is dismissed and another shown, it
        // returns the new one.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void openingAMantraShowsItsLinesBackgroundAudioAndPage() {
        // List position 3 maps to the gy mantra lines, the wall05 background and pager page 3;
        // opening the screen alone creates the player.
        MantraPlayActivity a = open(3);
        assertEquals(a.getString(R.string.gy1), ((TextView) a.findViewById(R.id.mantra1)).getText().toString());
        assertEquals(a.getString(R.string.gy4), ((TextView) a.findViewById(R.id.mantra4)).getText().toString());
        assertEquals(R.drawable.wall05, drawableOf(a, R.id.ganeshaMantra));
        assertNotNull(MainFragment.mp);
        assertEquals(3, ((ViewPager) a.findViewById(R.id.viewpager)).getCurrentItem());
    }

    @Test
    public void aPurchaseMakesThePlayerToggleAtOnceWithNoAdSpace() {
        // The purchase answer is fixed at click time and posted to the main looper, so idle(0)
        // delivers it. Turning the flag off keeps later purchase flows answering not purchased.
        BillingClient.answerPurchasedForTests(true);
        GetPremiumActivity premium = Robolectric.buildActivity(GetPremiumActivity.class).setup().get();
        premium.findViewById(R.id.subscribeButton).performClick();
        idle(0);
        BillingClient.answerPurchasedForTests(false);
        MantraPlayActivity a = open(0);
        // With the purchase recorded, the banner space is hidden. A play tap then toggles playback
        // directly, even though setUp turned rewarded time on.
        assertEquals(View.GONE, a.findViewById(R.id.adaptiveMain).getVisibility());
        a.findViewById(R.id.mantraPlay).performClick();
        assertTrue(MainFragment.mp.isPlaying());
        assertEquals(R.drawable.pause_arti, drawableOf(a, R.id.mantraPlay));
        a.findViewById(R.id.mantraPlay).performClick();
        assertFalse(MainFragment.mp.isPlaying());
        assertEquals(R.drawable.play_arti, drawableOf(a, R.id.mantraPlay));
    }

    @Test
    public void rewardedTimeAsksForAVideoOrAdFreeOnlineAndForAConnectionOffline() {
        // Rewarded time is on, so the first play tap opens the choice popup and leaves the player
        // silent.
        MantraPlayActivity a = open(1);
        a.findViewById(R.id.mantraPlay).performClick();
        assertTrue(latestPopup().isShowing());
        assertFalse(MainFragment.mp.isPlaying());
        latestPopup().getContentView().findViewById(R.id.adFree).performClick();
        assertEquals(GetPremiumActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        latestPopup().dismiss();
        // A null active network makes the next tap show the popup with the IR2 try-again view
        // instead.
        shadowOf((ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        a.findViewById(R.id.mantraPlay).performClick();
        assertTrue(latestPopup().isShowing());
        assertNotNull(latestPopup().getContentView().findViewById(R.id.IR2));
        assertFalse(MainFragment.mp.isPlaying());
    }

    @Test
    public void closingTheScreenEndsEveryRewardedReloadTimer() {
        ActivityController<MantraPlayActivity> screen = openScreen(1);
        MantraPlayActivity a = screen.get();
        ConnectivityManager cm = (ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        a.findViewById(R.id.mantraPlay).performClick();
        shadowOf(cm).setActiveNetworkInfo(network);
        // Back online, "try again" loads a rewarded ad: a second reload timer.
        latestPopup().getContentView().findViewById(R.id.IR2).performClick();

        // After destroy the flag is cleared by hand and the clock runs 2000 ms past the reload
        // time. The flag stays false only if no timer started before destroy fires and turns it
        // back on.
        screen.pause().stop().destroy();
        Utils.isRewardedTime2 = false;
        idle(Utils.RewardedAdTime2 + 2000);
        assertFalse(Utils.isRewardedTime2);
    }

    @Test
    public void playVideoWithNoAdLoadedPlaysAfterItsWait() {
        MantraPlayActivity a = open(2);
        a.findViewById(R.id.mantraPlay).performClick();
        PopupWindow popup = latestPopup();
        // With no ad loaded, the tap shows the loading toast and waits. After 8000 ms the audio
        // starts, the popup closes and rewarded time ends.
        popup.getContentView().findViewById(R.id.playVideo).performClick();
        assertEquals("Please wait advertisement is loading.", ShadowToast.getTextOfLatestToast());
        assertFalse(MainFragment.mp.isPlaying());
        idle(8000);
        assertTrue(MainFragment.mp.isPlaying());
        assertFalse(popup.isShowing());
        assertFalse(Utils.isRewardedTime2);
    }

    @Test
    public void repeatElevenEndsByItselfAfterElevenPassesAndPlayThenPlaysAgain() {
        // Each pass lasts 5000 ms, so eleven passes end at 55000 ms.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
        ShadowChoreographer.setPaused(true);
        subscribe();
        MantraPlayActivity a = open(0);
        a.findViewById(R.id.btn_repeat11).performClick();
        assertEquals(ACTIVE, ((TextView) a.findViewById(R.id.btn_repeat11)).getCurrentTextColor());
        assertEquals(Color.WHITE, ((TextView) a.findViewById(R.id.btn_repeat108)).getCurrentTextColor());
        // 52500 ms is halfway through the eleventh pass, so audio still plays. 2700 ms more
        // reaches 55200 ms, just past the end, and the icon is back to play.
        idleInSteps(10 * 5000 + 2500);
        assertTrue(MainFragment.mp.isPlaying());
        idleInSteps(2500 + 200);
        assertFalse(MainFragment.mp.isPlaying());
        assertEquals(R.drawable.play_arti, drawableOf(a, R.id.mantraPlay));

        // The new play tap starts from the beginning: 1000 ms later the position is about 1000 ms,
        // give or take 200.
        a.findViewById(R.id.mantraPlay).performClick();
        idle(1000);
        assertTrue(MainFragment.mp.isPlaying());
        assertEquals(1000, MainFragment.mp.getCurrentPosition(), 200);
    }

    @Test
    public void theHighlightFollowsThePlayTimeWithEachMantrasText() {
        Utils.isRewardedTime2 = false;
        // Index 0 is unused; firstLine[p] is the first line of the mantra at list position p.
        int[] firstLine = {0, R.string.gm1, R.string.m1};
        for (int p = 1; p <= 2; p++) {
            MantraPlayActivity a = open(p);
            TextView h1 = a.findViewById(R.id.txt_h1), h2 = a.findViewById(R.id.txt_h2);
            // With rewarded time off, the repeat-11 tap starts the audio. Line one is highlighted
            // at 5 s and line two by 12 s, with the other line white.
            a.findViewById(R.id.btn_repeat11).performClick();
            idle(5000);
            assertEquals(ACTIVE, h1.getCurrentTextColor());
            assertEquals(Color.WHITE, h2.getCurrentTextColor());
            assertEquals(a.getString(firstLine[p]), h1.getText().toString());
            idle(7000);
            assertEquals(ACTIVE, h2.getCurrentTextColor());
            assertEquals(Color.WHITE, h1.getCurrentTextColor());
        }
    }

    private static String drawn(View view) {
        // Draws the view onto a bitmap of its laid-out size. Robolectric's canvas description
        // lists the drawing calls, so a test can look for fl1 in it.
        Canvas canvas = new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888));
        view.draw(canvas);
        return shadowOf(canvas).getDescription();
    }

    @Test
    public void bellsRingConchTogglesFlowersFallAndLampFlameCircles() {
        MantraPlayActivity a = open(0);
        a.findViewById(R.id.btnBellIcon).performClick();
        // The sound pool is a private field of soundManager. It is read by reflection to ask
        // Robolectric whether the bell resource was played.
        assertTrue(shadowOf((SoundPool) ReflectionHelpers.getField(a.soundManager, "soundPool")).wasResourcePlayed(R.raw.bell));

        a.findViewById(R.id.btnSankh).performClick();
        assertTrue(MantraPlayActivity.mediaPlayerforshankh.isPlaying());
        a.findViewById(R.id.btnSankh).performClick();
        assertFalse(MantraPlayActivity.mediaPlayerforshankh.isPlaying());

        View drops = a.findViewById(R.id.drop_animation_view);
        a.findViewById(R.id.btnFlower).performClick();
        // The flowers are drawn as the clock advances, so a second must pass before fl1 appears,
        // and again after the second tap before it is gone.
        idle(1000);
        assertTrue(drawn(drops).contains("fl1"));
        a.findViewById(R.id.btnFlower).performClick();
        idle(1000);
        assertFalse(drawn(drops).contains("fl1"));

        View flame = a.findViewById(R.id.imgFlame);
        a.findViewById(R.id.btnforLamp).performClick();
        assertEquals(View.VISIBLE, flame.getVisibility());
        // While the lamp is on, the flame runs a MyAnimation; turning it off hides the flame and
        // clears the animation.
        assertTrue(flame.getAnimation() instanceof MyAnimation);
        a.findViewById(R.id.btnforLamp).performClick();
        assertEquals(View.GONE, flame.getVisibility());
        assertEquals(null, flame.getAnimation());
    }

    private static void swipe(Activity a, float fromY, float toY) {
        // Sends down, one move at the midpoint, then up, 20 ms apart at x 200, through the
        // activity's own touch dispatch. A fromY below toY is a downward swipe.
        long t = SystemClock.uptimeMillis();
        a.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, fromY, 0));
        a.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 200, (fromY + toY) / 2, 0));
        a.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 200, toY, 0));
    }

    @Test
    public void malaCountsTapsAndDownSwipesAndRestartsAt108() {
        MantraPlayActivity a = open(0);
        a.findViewById(R.id.btnRudraksh).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.jaapMala).getVisibility());
        TextView count = a.findViewById(R.id.mycont);
        // The tap gives 1 and the downward swipe 2, while the upward swipe adds nothing.
        a.findViewById(R.id.layrd).performClick();
        assertEquals("1", count.getText().toString());
        swipe(a, 100, 600);
        assertEquals("2", count.getText().toString());
        swipe(a, 600, 100);
        assertEquals("2", count.getText().toString());

        // 106 more taps take the count from 2 to 108, which shows the completion dialog; the next
        // tap starts over at 1.
        for (int bead = 3; bead <= 108; bead++) {
            a.findViewById(R.id.layrd).performClick();
        }
        assertEquals("Mala is completed.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        a.findViewById(R.id.layrd).performClick();
        assertEquals("1", count.getText().toString());
    }

    @Test
    public void playMovesBarAndTimeAndADragSeeksTheSoundingPlayer() {
        Context app = RuntimeEnvironment.getApplication();
        // Gives t_gm1 a 500000 ms length, which the screen shows as 08:20 (500 s is 8 min 20 s).
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(app, Uri.parse("android.resource://"
                + app.getPackageName() + "/" + R.raw.t_gm1)), MediaMetadataRetriever.METADATA_KEY_DURATION, "500000");
        ShadowChoreographer.setPaused(true);
        Utils.isRewardedTime2 = false;
        MantraPlayActivity a = open(0);
        assertEquals("08:20", ((TextView) a.findViewById(R.id.endPos)).getText().toString());
        SeekBar bar = a.findViewById(R.id.songProgressBar);
        TextView time = a.findViewById(R.id.currentPos);
        a.findViewById(R.id.mantraPlay).performClick();
        idleInSteps(10000);
        // Progress is a percent of the length: 10000 / 500000 = 2%.
        assertEquals(2, bar.getProgress());
        assertEquals("00:10", time.getText().toString());

        // Setting 50, then starting and stopping tracking, seeks to 50% of 500000 = 250000 ms. Ten
        // seconds later the player is at 260000 ms, which is 52% and 04:20, and the lyrics scroll
        // has moved down.
        bar.setProgress(50);
        shadowOf(bar).getOnSeekBarChangeListener().onStartTrackingTouch(bar);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        idle(100);
        assertEquals(250000, MainFragment.mp.getCurrentPosition(), 100);
        idleInSteps(10000);
        assertEquals(52, bar.getProgress());
        assertEquals("04:20", time.getText().toString());
        assertTrue(a.findViewById(R.id.h_scroll).getScrollY() > 0);
    }

    @Test
    public void pageSwipeChangesTheMantraAndInfinityPlaysItLooping() {
        subscribe();
        MantraPlayActivity a = open(0);
        ((ViewPager) a.findViewById(R.id.viewpager)).setCurrentItem(4);
        assertEquals(4, Utils.mantraPos);
        assertEquals(a.getString(R.string.gs1), ((TextView) a.findViewById(R.id.mantra1)).getText().toString());
        assertTrue(MainFragment.mp.isPlaying());
        MainFragment.mp.pause();
        // After a manual pause, infinity resumes playback with looping on.
        a.findViewById(R.id.infinity).performClick();
        assertTrue(MainFragment.mp.isPlaying());
        assertTrue(MainFragment.mp.isLooping());
    }

    private static Uri rowUri(int row) {
        // Content URI of a row in the external audio table; the shadow resolver numbers inserted
        // rows from 1 in insert order.
        return ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, row);
    }

    @Test
    public void minimizePopupSetsWallpaperRingtoneAndSharesAndCancels() {
        // Position 5 uses wall06; the wallpaper button sets that resource and closes the popup.
        MantraPlayActivity a = open(5);
        a.findViewById(R.id.btn_minimize).performClick();
        View popup = MantraPlayActivity.mPopupWindow.getContentView();
        assertTrue(MantraPlayActivity.mPopupWindow.isShowing());
        popup.findViewById(R.id.btn_wall).performClick();
        assertEquals("Wallpaper successfully changed", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.wall06, WallpaperShadow.wallpaper);
        assertFalse(MantraPlayActivity.mPopupWindow.isShowing());

        // Each inserted row gets an output stream, so the bytes the screen copies into the media
        // store can be counted.
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Each row this screen inserts (numbered 1, 2, 3) gets a stream the test can read back.
        ByteArrayOutputStream[] rows = new ByteArrayOutputStream[4];
        for (int row = 1; row < rows.length; row++) {
            shadowOf(a.getContentResolver()).registerOutputStream(rowUri(row), rows[row] = new ByteArrayOutputStream());
        }
        a.findViewById(R.id.btn_minimize).performClick();
        MantraPlayActivity.mPopupWindow.getContentView().findViewById(R.id.btn_ring).performClick();
        assertEquals("Ringtone successfully changed", ShadowToast.getTextOfLatestToast());
        // The copy goes under the app's external files dir. The first inserted row becomes the
        // default ringtone and holds the same byte count as the file.
        File ringtone = new File(a.getExternalFilesDir(""), "/myRingtonFolder/Audio/Ganpati_Bappa_Morya.mp3");
        assertTrue(ringtone.length() > 0);
        assertEquals(rowUri(1), RingtoneManager.getActualDefaultRingtoneUri(a, RingtoneManager.TYPE_RINGTONE));
        assertEquals(ringtone.length(), rows[1].size());
        assertFalse(MantraPlayActivity.mPopupWindow.isShowing());

        // Alarm, from the popup and on the return from the write-settings screen: the copy becomes the default.
        a.findViewById(R.id.btn_minimize).performClick();
        MantraPlayActivity.mPopupWindow.getContentView().findViewById(R.id.btn_alarm).performClick();
        assertEquals("Alarm successfully changed", ShadowToast.getTextOfLatestToast());
        assertEquals(rowUri(2), RingtoneManager.getActualDefaultRingtoneUri(a, RingtoneManager.TYPE_ALARM));
        assertEquals(ringtone.length(), rows[2].size());
        // Request code 201 with RESULT_OK is the return from the write-settings screen; it sets
        // the alarm again, as a third row.
        a.onActivityResult(201, Activity.RESULT_OK, null);
        assertEquals("Alarm successfully changed", ShadowToast.getTextOfLatestToast());
        assertEquals(rowUri(3), RingtoneManager.getActualDefaultRingtoneUri(a, RingtoneManager.TYPE_ALARM));
        assertEquals(ringtone.length(), rows[3].size());

        a.findViewById(R.id.btn_minimize).performClick();
        MantraPlayActivity.mPopupWindow.getContentView().findViewById(R.id.btn_share).performClick();
        // Share opens a chooser; cancel only closes the popup.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(a).getNextStartedActivity().getAction());
        a.findViewById(R.id.btn_minimize).performClick();
        MantraPlayActivity.mPopupWindow.getContentView().findViewById(R.id.btn_cancel).performClick();
        assertFalse(MantraPlayActivity.mPopupWindow.isShowing());
    }

    @Test
    public void aCopyThatCannotBeWrittenIsNotReportedAsSet() {
        MantraPlayActivity a = open(5);
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A folder where each copy should go: its write fails.
        new File(a.getExternalFilesDir(""), "/myRingtonFolder/Audio/Ganpati_Bappa_Morya.mp3").mkdirs();
        new File(Environment.getExternalStorageDirectory(), "/myRingtonFolder/Audio/f_ganesh_maala_mantra2.mp3").mkdirs();
        a.findViewById(R.id.btn_minimize).performClick();
        MantraPlayActivity.mPopupWindow.getContentView().findViewById(R.id.btn_ring).performClick();
        assertEquals("Ringtone could not be changed", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.btn_minimize).performClick();
        MantraPlayActivity.mPopupWindow.getContentView().findViewById(R.id.btn_alarm).performClick();
        assertEquals("Alarm could not be changed", ShadowToast.getTextOfLatestToast());
        assertEquals(null, RingtoneManager.getActualDefaultRingtoneUri(a, RingtoneManager.TYPE_RINGTONE));
        assertEquals(null, RingtoneManager.getActualDefaultRingtoneUri(a, RingtoneManager.TYPE_ALARM));
    }

    @Test
    public void backOpensTheMantraList() {
        MantraPlayActivity a = open(0);
        // Back starts the mantra list and finishes this screen.
        a.onBackPressed();
        assertEquals(GaneshaMantraActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }
}
