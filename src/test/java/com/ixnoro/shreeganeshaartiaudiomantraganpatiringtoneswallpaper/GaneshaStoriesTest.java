/*
 * Robolectric tests for the story screens. Each test opens GaneshaDetailsActivity as a user would:
 * it taps a row of GaneshaMoreDataListActivity and builds the recorded intent. The tests cover
 * paging that stops at the first story, the 14 to 50 text-size range, auto-scrolling through the
 * play toggle, the shortened share text, the confirm-first quiz link, and the back button's two
 * paths, which depend on "isSubscribed" and Utils.isKatha.
 */
package com.ixnoro.shreeganeshaartiaudiomantraganpatiringtoneswallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
// Real text measuring, so that a story is taller than the screen and can scroll.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GaneshaStoriesTest {
    /**
     * The exact suffix the share text must carry after a story that has been cut.
     */
    private static final String MORE = " *...\u0905\u0927\u093f\u0915 \u092a\u0922\u093c\u0947\u0902*";

    @Before
    public void reset() {
        // Utils.isKatha and the auto-scroller are static, so each test starts with isKatha true,
        // no scrolling, and empty "MyPref".
        Utils.isKatha = true;
        Utility.stopAutoScrolling();
        prefs().edit().clear().commit();
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
    }

    private static void idle(long ms) {
        // Advances the main looper's clock by ms and runs everything that falls due; idle(0) runs
        // only what is due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Taps a row of the story list and opens the screen it starts. */
    private static GaneshaDetailsActivity openStory(int position) {
        GaneshaMoreDataListActivity list = Robolectric.buildActivity(GaneshaMoreDataListActivity.class).setup().get();
        // Lets the list's posted work run, so that its rows exist for getChildAt.
        idle(0);
        ListView rows = list.findViewById(R.id.storyList);
        // Passes the row view, position and id, as a real tap would.
        rows.performItemClick(rows.getChildAt(position), position, rows.getItemIdAtPosition(position));
        Intent started = shadowOf(list).getNextStartedActivity();
        assertEquals(GaneshaDetailsActivity.class.getName(), started.getComponent().getClassName());
        // The details screen is built from the recorded intent, so it gets whatever extras the
        // list put in it.
        GaneshaDetailsActivity details = Robolectric.buildActivity(GaneshaDetailsActivity.class, started).setup().get();
        idle(0);
        return details;
    }

    private static String text(GaneshaDetailsActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void click(GaneshaDetailsActivity a, int id, int times) {
        for (int i = 0; i < times; i++) a.findViewById(id).performClick();
    }

    private static int drawableOf(ToggleButton b) {
        return shadowOf(b.getBackground()).getCreatedFromResId();
    }

    @Test
    public void storyShowsAndNextPrevStopAtTheEnds() {
        // Row 1 opens the second story.
        GaneshaDetailsActivity a = openStory(1);
        assertEquals("माता-पिता की परिक्रमा", text(a, R.id.storyTitle));
        assertTrue(text(a, R.id.story).contains("कार्तिकेय"));

        click(a, R.id.next, 3);
        assertEquals("चंद्रमा को श्राप", text(a, R.id.storyTitle));
        assertTrue(text(a, R.id.story).contains("चंद्रमा हँस पड़ा"));

        // Five taps back is more than the stories moved forward, so the first story's title shows
        // that prev stops there.
        click(a, R.id.prev, 5);
        assertEquals("गणेश जी का जन्म", text(a, R.id.storyTitle));
        assertTrue(text(a, R.id.story).contains("पार्वती"));
    }

    @Test
    public void zoomInShrinksTo14AndZoomOutGrowsTo50() {
        GaneshaDetailsActivity a = openStory(0);
        TextView story = a.findViewById(R.id.story);
        // getTextSize() is in pixels; dividing by scaledDensity gives sp.
        float scale = story.getResources().getDisplayMetrics().scaledDensity;

        // Each tap moves 2 sp, as 14 to 16 shows. Zoom in goes 18, then 16, 14, and stays at 14.
        // Zoom out from 14 reaches 50 on its 18th tap and stays there.
        click(a, R.id.zoomIn, 1);
        assertEquals(18f, story.getTextSize() / scale, 0.01f);
        click(a, R.id.zoomIn, 5);
        assertEquals(14f, story.getTextSize() / scale, 0.01f);
        click(a, R.id.zoomOut, 1);
        assertEquals(16f, story.getTextSize() / scale, 0.01f);
        click(a, R.id.zoomOut, 30);
        assertEquals(50f, story.getTextSize() / scale, 0.01f);
    }

    @Test
    public void playScrollsAndShowsPauseThenStops() {
        GaneshaDetailsActivity a = openStory(0);
        ToggleButton play = a.findViewById(R.id.play);
        ScrollView scroll = a.findViewById(R.id.scrollView);

        play.performClick();
        // A second of looper time lets the scroll ticks move the view.
        idle(1000);
        assertTrue(play.isChecked());
        assertEquals(R.drawable.ic_pause, drawableOf(play));
        int y = scroll.getScrollY();
        assertTrue(y > 0);

        // Another second with no change in scrollY shows that scrolling itself stopped, not just
        // the icon.
        play.performClick();
        idle(1000);
        assertFalse(play.isChecked());
        assertEquals(R.drawable.ic_play, drawableOf(play));
        assertEquals(y, scroll.getScrollY());
    }

    @Test
    public void scrollingStopsAtTheEndOfTheStory() {
        GaneshaDetailsActivity a = openStory(0);
        ScrollView scroll = a.findViewById(R.id.scrollView);
        // The furthest scroll position is the content height minus the viewport height. It must be
        // positive for the test to mean anything.
        int end = scroll.getChildAt(0).getHeight() - scroll.getHeight();
        assertTrue(end > 0);

        a.findViewById(R.id.play).performClick();
        // Ten minutes of looper time is far more than needed. The scroll must rest exactly at the
        // end, neither past it nor short of it.
        idle(600_000);
        assertEquals(end, scroll.getScrollY());
    }

    @Test
    public void shareSendsTitleAndStoryCutAfter800Characters() {
        GaneshaDetailsActivity a = openStory(0);
        String title = text(a, R.id.storyTitle);
        String story = text(a, R.id.story);
        // The first story is between 801 and 1200 characters, so sharing cuts it.
        assertTrue(story.length() > 800 && story.length() <= 1200);
        ToggleButton play = a.findViewById(R.id.play);
        // Play is started here so that the share tap can be shown to stop it.
        play.performClick();

        click(a, R.id.share, 1);
        assertFalse(play.isChecked());
        assertEquals(R.drawable.ic_play, drawableOf(play));
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // Expected text: title, then the first 800 characters, then MORE and a blank line. What
        // follows is not checked.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith(title + story.substring(0, 800) + MORE + "\n\n"));

        // A story of 800 characters or fewer goes whole.
        click(a, R.id.next, 1);
        click(a, R.id.share, 1);
        send = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith(text(a, R.id.storyTitle) + text(a, R.id.story) + "\n\n"));
    }

    @Test
    public void quizAsksFirstAndYesOpensTheQuizPage() {
        GaneshaDetailsActivity a = openStory(0);
        // Tapping quiz only shows a confirmation dialog; nothing starts until the positive button
        // is pressed.
        a.findViewById(R.id.quiz).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Are you sure want to play quiz and win coins?",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals(null, shadowOf(a).getNextStartedActivity());

        // The positive button starts ACTION_VIEW on the quiz address after the looper runs.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        Intent view = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://1002.win.qureka.com", view.getDataString());
    }

    @Test
    public void backGoesStraightToTheListForASubscriber() {
        // A subscriber's back opens the list directly and leaves Utils.isKatha true.
        prefs().edit().putBoolean("isSubscribed", true).commit();
        GaneshaDetailsActivity a = openStory(0);
        click(a, R.id.back, 1);
        assertEquals(GaneshaMoreDataListActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(Utils.isKatha);
    }

    @Test
    public void backUsesTheInterstitialSlotAndReturnsToTheListWhenNoAdLoaded() {
        GaneshaDetailsActivity a = openStory(0);
        // Without a subscription, back clears Utils.isKatha while still returning to the list,
        // since no ad has loaded.
        click(a, R.id.back, 1);
        assertEquals(GaneshaMoreDataListActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertFalse(Utils.isKatha);

        // The slot comes back once the interval from the default config (60 s) has passed.
        idle(61_000);
        assertTrue(Utils.isKatha);
    }
}
