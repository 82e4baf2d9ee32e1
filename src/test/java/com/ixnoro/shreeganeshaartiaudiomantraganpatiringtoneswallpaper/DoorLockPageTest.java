/*
 * Robolectric tests for DoorLockPage. The stored god and door choices pick the wallpaper and door
 * images, and a sticky battery broadcast sets the percentage and icon. A clock thread ticks the
 * time, and a downward drag on the handle plays the lock sound, then the door sound, animates the
 * doors and starts SplashScreen. Back is ignored. The clock runs on a real thread,
 * DoorLockPage$CountDownRunner, that sleeps on wall time. The helpers therefore find such threads
 * by stack trace, wait for ticks in real time while draining the main looper, and interrupt any
 * left running after each test.
 */
package com.ixnoro.shreeganeshaartiaudiomantraganpatiringtoneswallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class DoorLockPageTest {

    @Before
    public void setUp() {
        // Cleared, so that every page starts from the default god and door.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().clear().commit();
        // Each source reports 10 s, so that the page's sound players can prepare under the shadow
        // player.
        ShadowMediaPlayer.setMediaInfoProvider(
                (DataSource ds) -> new ShadowMediaPlayer.MediaInfo(10000, 0));
    }

    /**
     * Finds live threads by a stack frame from the nested CountDownRunner class, matched by name
     * suffix. A thread with several such frames is added more than once, which does not affect the
     * isEmpty checks or the interrupts.
     */
    private static List<Thread> clockThreads() {
        List<Thread> found = new ArrayList<>();
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            for (StackTraceElement e : t.getStackTrace()) {
                if (e.getClassName().endsWith("DoorLockPage$CountDownRunner")) {
                    found.add(t);
                }
            }
        }
        return found;
    }

    /** Stops the clock threads of the pages a test leaves open. */
    @After
    public void stopClockThreads() {
        for (Thread t : clockThreads()) {
            t.interrupt();
        }
    }

    private static void idle() {
        // Runs every main-looper task due now, including UI updates the clock thread has posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Advances the clock one 16 ms frame at a time, as the screen would. */
    private static void idleFor(long ms) {
        // Steps round up to whole frames: 100 ms runs seven 16 ms steps (0, 16, … 96), so 112 ms
        // pass.
        for (long done = 0; done < ms; done += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    /** Runs the main looper until the clock thread's next tick has changed the seconds. */
    private static String waitForTick(TextView seconds, String old) throws InterruptedException {
        // Real time, up to 3 s: the thread sleeps on the real clock, not Robolectric's.
        for (int i = 0; i < 150 && seconds.getText().toString().equals(old); i++) {
            // The sleep gives the clock thread real time to post its update, and idle() then
            // applies it. 150 rounds of 20 ms make the 3 s limit.
            Thread.sleep(20);
            idle();
        }
        // After the limit the text is returned unchanged, so the caller's assertion reports the
        // stall.
        return seconds.getText().toString();
    }

    @Test
    public void showsStoredGodAndDoor() {
        // God 3 is expected to show wall04, and door 1 picks index 1 of both door arrays.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putInt("selected_god", 3).putInt("selected_door", 1).commit();
        DoorLockPage page = Robolectric.buildActivity(DoorLockPage.class).setup().get();

        ImageView bg = page.findViewById(R.id.mainimg);
        assertEquals(R.drawable.wall04, shadowOf(bg.getDrawable()).getCreatedFromResId());
        assertEquals(DoorLockPage.doorleft[1],
                shadowOf(page.findViewById(R.id.left_door).getBackground()).getCreatedFromResId());
        assertEquals(DoorLockPage.doorright[1],
                shadowOf(page.findViewById(R.id.right_door).getBackground()).getCreatedFromResId());
    }

    private static String clock(Date d) {
        // Hour and minute are not zero-padded, so 9:05 becomes "9:5". A space and a day-name, day,
        // month-name, year date follow.
        return d.getHours() + ":" + d.getMinutes() + " "
                + new SimpleDateFormat("EEE, d MMM, yyyy").format(d);
    }

    @Test
    public void showsTickingClockDateAndBattery() throws Exception {
        // The page reads this sticky broadcast at setup: level 45 of scale 50 shows as 90%.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(
                new Intent(Intent.ACTION_BATTERY_CHANGED)
                        .putExtra(BatteryManager.EXTRA_LEVEL, 45)
                        .putExtra(BatteryManager.EXTRA_SCALE, 50));
        // Times taken before the page opens and after the first tick bracket the shown time, so a
        // minute rolling over between them still passes.
        Date before = new Date();
        DoorLockPage page = Robolectric.buildActivity(DoorLockPage.class).setup().get();
        idle();
        assertEquals("90%", ((TextView) page.findViewById(R.id.percentage)).getText().toString());

        TextView seconds = page.findViewById(R.id.txtScTimeAm);
        // Waiting for a change from "" ensures the first tick has filled the seconds field.
        String first = waitForTick(seconds, "");
        Date after = new Date();
        String shown = ((TextView) page.findViewById(R.id.txtScTime)).getText() + " "
                + ((TextView) page.findViewById(R.id.txtScDate)).getText();
        assertTrue(shown, shown.equals(clock(before)) || shown.equals(clock(after)));

        // A second, different seconds value shows that the clock keeps ticking.
        assertNotEquals(first, waitForTick(seconds, first));
    }

    @Test
    public void batteryIconShowsEachLevelsImage() {
        // Level 12 of 100 must show battery_15 and 90 must show battery_100; each pair builds a
        // fresh page.
        int[][] levelAndIcon = {{12, R.drawable.battery_15}, {90, R.drawable.battery_100}};
        for (int[] c : levelAndIcon) {
            RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                    .putExtra(BatteryManager.EXTRA_LEVEL, c[0]).putExtra(BatteryManager.EXTRA_SCALE, 100));
            DoorLockPage page = Robolectric.buildActivity(DoorLockPage.class).setup().get();
            idle();
            Bitmap icon = ((BitmapDrawable) ((ImageView) page.findViewById(R.id.ba_img)).getDrawable()).getBitmap();
            assertEquals(c[1], shadowOf(icon).getCreatedFromResId());
        }
    }

    @Test
    public void movingHandleOpensDoorsAndReturnsToSplash() throws InterruptedException {
        // Frames only as time is advanced, so each step of the opening can be seen.
        ShadowChoreographer.setPaused(true);
        ActivityController<DoorLockPage> controller =
                Robolectric.buildActivity(DoorLockPage.class).setup();
        DoorLockPage page = controller.get();
        // The sound players are private fields, so they are read by reflection.
        MediaPlayer lock = ReflectionHelpers.getField(page, "lockSound");
        MediaPlayer door = ReflectionHelpers.getField(page, "openDoorSound");
        View handle = page.findViewById(R.id.handle_img);
        View left = page.findViewById(R.id.left_door);
        View right = page.findViewById(R.id.right_door);

        long t = SystemClock.uptimeMillis();
        // Both events carry the same timestamp; going from y=10 to y=60 is a 50-pixel drag down
        // the handle.
        handle.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        handle.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 60, 0));
        // After 112 ms the lock sound plays and the handle animates, but the door sound has not
        // started.
        idleFor(100);
        assertTrue(lock.isPlaying());
        assertFalse(door.isPlaying());
        assertTrue(handle.getAnimation() != null);

        // 600 ms runs 38 frames (608 ms), about 720 ms in all, by which time the door sound plays
        // and both doors run DoorAnimation.
        idleFor(600);
        assertTrue(door.isPlaying());
        assertTrue(left.getAnimation() instanceof DoorAnimation);
        assertTrue(right.getAnimation() instanceof DoorAnimation);
        assertFalse(page.isFinishing());

        // 2100 ms runs 132 frames (2112 ms), about 2.8 s in all, after which the page is
        // finishing.
        idleFor(2100);
        assertTrue(page.isFinishing());
        // The page is taken through pause, stop and destroy before its intent and clock thread are
        // checked.
        controller.pause().stop().destroy();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(SplashScreen.class.getName(), next.getComponent().getClassName());
        // The clock thread ends with the page.
        for (int i = 0; i < 100 && !clockThreads().isEmpty(); i++) {
            // Up to 100 rounds of 20 ms, about 2 s of real time, for the thread to end.
            Thread.sleep(20);
        }
        assertTrue(clockThreads().isEmpty());
    }

    @Test
    public void backDoesNotClose() {
        DoorLockPage page = Robolectric.buildActivity(DoorLockPage.class).setup().get();
        // A full back press, down then up; idle() runs any posted work before the check.
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
        assertFalse(page.isFinishing());
    }
}
