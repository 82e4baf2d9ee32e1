/*
 * Robolectric tests for MainPage and the static player, flag and popup state it shares with
 * MainFragment. Before each test, `reset` clears that state and the "MyPref" preferences, and
 * `open` sets Constants.pos before building the page. The tests check that opening shows the
 * chosen title and text, pauses a player that is already running and clears notifications. They
 * also check that the play button swaps in a new looping player and toggles its icon, and that the
 * options popup adds and then removes a favourite. The rest cover back closing the popup before
 * leaving, ListSong starting once the back stack empties, and the per-tab resource strings.
 */
package com.ixnoro.shreeganeshaartiaudiomantraganpatiringtoneswallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixnoro.shreeganeshaartiaudiomantraganpatiringtoneswallpaper.tab.MainFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AartiPageTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private SharedPreferences prefs;

    @Before
    public void reset() {
        // Every data source reports a 60 s duration, so that the shadow player can prepare any
        // source, including the made-up "mantra" path used below.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        // MainFragment's fields are static and outlive a test, so clearing them keeps one test's
        // player, flags or popup out of the next.
        MainFragment.mp = null;
        MainFragment.isPlaying = MainFragment.myvalue = false;
        MainFragment.ispop = MainFragment.isback = false;
        MainFragment.mPopupWindow = null;
        Constants.pos = 0;
        prefs = app.getSharedPreferences("MyPref", 0);
        // commit() writes the cleared preferences before the page reads them.
        prefs.edit().clear().commit();
    }

    private MainPage open(int pos) {
        // The position must be set before the build, since the page shows whatever Constants.pos
        // holds when it is set up.
        Constants.pos = pos;
        return Robolectric.buildActivity(MainPage.class).setup().get();
    }

    private int shown(ImageView v) {
        // Returns the resource id the image's drawable was created from, so icons can be compared
        // with R.drawable ids.
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void openingShowsAartiAndPausesMantra() throws Exception {
        // The player is started before the page opens, and notification 1 is posted. The test
        // expects opening to pause the player and cancel every notification.
        MediaPlayer mantra = new MediaPlayer();
        mantra.setDataSource("mantra");
        mantra.prepare();
        mantra.start();
        MainFragment.mp = mantra;
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.notify(1, new Notification());

        // Position 3 selects index 3 of both the title array and Utils.aarti.
        MainPage page = open(3);

        assertEquals(app.getResources().getStringArray(R.array.aarti_titles)[3],
                ((TextView) page.findViewById(R.id.aarti_title)).getText().toString());
        assertEquals(Utils.aarti[3], ((TextView) page.findViewById(R.id.aarti_text)).getText().toString());
        assertFalse(mantra.isPlaying());
        assertEquals(0, shadowOf(nm).size());
    }

    @Test
    public void playThenPause() {
        MediaPlayer mantra = MediaPlayer.create(app, R.raw.ganeshav);
        MainFragment.mp = mantra;
        MainPage page = open(5);
        ImageView play = page.findViewById(R.id.aarti_play);
        assertEquals(R.drawable.play_arti, shown(play));

        // The first tap ends the old player (state END) and puts a new looping player in
        // MainFragment.mp, built from R.raw.aarti06 for position 5, then shows the pause icon.
        play.performClick();
        assertNotSame(mantra, MainFragment.mp);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(mantra).getState());
        assertEquals(R.raw.aarti06, shadowOf(MainFragment.mp).getSourceResId());
        assertTrue(MainFragment.mp.isPlaying() && MainFragment.mp.isLooping() && MainFragment.isPlaying);
        assertEquals(R.drawable.pause_arti, shown(play));

        // The second tap pauses the new player, clears both isPlaying and myvalue, and restores
        // the play icon.
        play.performClick();
        assertFalse(MainFragment.mp.isPlaying() || MainFragment.isPlaying || MainFragment.myvalue);
        assertEquals(R.drawable.play_arti, shown(play));
    }

    private TextView openOptions(MainPage page) {
        // Taps the options button, checks that the popup is up and flagged, and returns its
        // favourite entry.
        page.findViewById(R.id.aarti_options).performClick();
        assertTrue(MainFragment.ispop && MainFragment.mPopupWindow.isShowing());
        return MainFragment.mPopupWindow.getContentView().findViewById(R.id.popup_fav);
    }

    @Test
    public void favouriteAddsThenRemoves() {
        MainPage page = open(2);
        TextView fav = openOptions(page);
        assertEquals(app.getString(R.string.aarti_fav_add), fav.getText().toString());
        // Adding stores the position as the string "2" in the "yourKey" set, sets "isfav" and
        // closes the popup.
        fav.performClick();
        assertEquals(Collections.singleton("2"), prefs.getStringSet("yourKey", null));
        assertTrue(prefs.getBoolean("isfav", false));
        assertFalse(MainFragment.ispop || MainFragment.mPopupWindow.isShowing());

        // Reopened, the popup now offers removal; removing leaves an empty set and "isfav" false.
        fav = openOptions(page);
        assertEquals(app.getString(R.string.aarti_fav_remove), fav.getText().toString());
        fav.performClick();
        assertTrue(prefs.getStringSet("yourKey", null).isEmpty());
        assertFalse(prefs.getBoolean("isfav", true));
    }

    @Test
    public void backClosesPopupFirstThenLeaves() {
        MainPage page = open(0);
        openOptions(page);

        // The first back press only closes the open popup, so the page stays.
        page.onBackPressed();
        assertFalse(MainFragment.ispop || MainFragment.mPopupWindow.isShowing());
        assertFalse(page.isFinishing());

        // With no popup open, back finishes the page and sets MainFragment.isback.
        page.onBackPressed();
        assertTrue(page.isFinishing() && MainFragment.isback);
    }

    @Test
    public void theListOpensOnlyWhenTheBackStackEmpties() {
        // Utils.activityGo is set to 1 before the page opens; with that value the page is expected
        // to start ListSong once its back stack empties.
        Utils.activityGo = 1;
        MainPage page = open(0);
        // One entry is pushed and executed at once, giving a non-empty back stack; no activity
        // starts at this point.
        page.getSupportFragmentManager().beginTransaction().add(new Fragment(), "entry").addToBackStack(null).commit();
        page.getSupportFragmentManager().executePendingTransactions();
        assertNull(shadowOf(page).getNextStartedActivity());

        // Popping the only entry empties the stack, and that is when ListSong is started.
        page.getSupportFragmentManager().popBackStackImmediate();
        assertEquals(ListSong.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void resourceIdPerTab() {
        // AARTI and STUTI map to string resources, while MANTRA gives the literal "MUSIC".
        assertEquals(app.getString(R.string.aarti1), Constants.getResourceId(app, Constants.TAB.AARTI));
        assertEquals(app.getString(R.string.aarti2), Constants.getResourceId(app, Constants.TAB.STUTI));
        assertEquals("MUSIC", Constants.getResourceId(app, Constants.TAB.MANTRA));
    }
}
