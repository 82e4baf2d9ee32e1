/*
 * Robolectric tests for the launch path and the aarti lists. A local HTTP server serves a JSON
 * config, and Confingurationfile.Adjson_url is pointed at it. SplashScreen runs for its delay and
 * must open ListSong whether or not the server answers, while a background load fills "MyPref" and
 * sets Confingurationfile.isload_data. The remaining tests cover ListSong's search filter and row
 * taps, each drawer entry's target screen, and Fav_ListSong showing the positions saved in
 * "yourKey" and refreshing after one is removed on MainPage.
 */
package com.ixnoro.shreeganeshaartiaudiomantraganpatiringtoneswallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnoro.shreeganeshaartiaudiomantraganpatiringtoneswallpaper.tab.MainFragment;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LaunchAndListTest {

    private SharedPreferences prefs;

    @Before
    public void setUp() {
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        prefs.edit().clear().commit();
        // isload_data is static and marks a finished load, so it is reset to keep an earlier
        // test's load from satisfying the wait.
        Confingurationfile.isload_data = false;
    }

    private static HttpServer serve(String json) throws Exception {
        // Port 0 lets the system pick a free port, which is read back for the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Every path gets the same 200 response; the length sent is the UTF-8 byte count, not
            // the character count.
            byte[] body = json.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        Confingurationfile.Adjson_url = "http://127.0.0.1:" + server.getAddress().getPort() + "/app_ad_ids.json";
        return server;
    }

    /** Starts the launcher, lets its delay pass and returns the screen it opened. */
    private static Intent launch() {
        Activity splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // Exactly SPLASH_DELAY of looper time passes, after which the splash must be finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashScreen.SPLASH_DELAY));
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    private static String title(ListView list, int row) {
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(R.id.text_title)).getText().toString();
    }

    @Test
    public void launchOpensTheListAndCopiesTheServedSettings() throws Exception {
        // Two string settings and a number are served; the test expects both strings copied and
        // "version" left out.
        HttpServer server = serve("{\"Admob_Int_02\":\"ca-app-pub-1/2,0,30000\",\"Admob_Ban_04\":\"ca-app-pub-3/4,1\",\"version\":3}");
        try {
            Intent next = launch();
            assertEquals(ListSong.class.getName(), next.getComponent().getClassName());
            // The load uses a real connection off the main looper, so this polls up to 50 × 100
            // ms, 5 s of real time.
            for (int i = 0; i < 50 && !Confingurationfile.isload_data; i++) {
                Thread.sleep(100);
            }
            assertTrue(Confingurationfile.isload_data);
            assertEquals("ca-app-pub-1/2,0,30000", prefs.getString("Admob_Int_02", null));
            assertEquals("ca-app-pub-3/4,1", prefs.getString("Admob_Ban_04", null));
            assertFalse(prefs.contains("version"));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void launchStillOpensTheListWithTheServerDown() throws Exception {
        // Starting and then stopping the server leaves the URL on a port with nothing listening,
        // so the load fails.
        serve("{}").stop(0);
        assertEquals(ListSong.class.getName(), launch().getComponent().getClassName());
        // Half a second gives the failing load time to finish. The flag must stay false, with
        // nothing stored.
        Thread.sleep(500);
        assertFalse(Confingurationfile.isload_data);
        assertTrue(prefs.getAll().isEmpty());
    }

    @Test
    public void searchFiltersTitlesInOrderAndATapOpensThatRowsAarti() {
        ListSong activity = Robolectric.buildActivity(ListSong.class).setup().get();
        ListView list = activity.findViewById(R.id.list);
        EditText search = activity.findViewById(R.id.search);
        String[] titles = activity.getResources().getStringArray(R.array.aarti_titles);
        assertEquals(Utils.aarti.length, list.getCount());

        // The filter applies without idling the looper, keeping titles that contain the word in
        // their array order.
        search.setText("जय");
        int expected = 0;
        for (String t : titles) {
            if (t.contains("जय")) {
                assertEquals(t, title(list, expected++));
            }
        }
        // More than one match, so the order is really checked.
        assertTrue(expected > 1);
        assertEquals(expected, list.getCount());

        // The tap on filtered row 1 sets Constants.pos to that title's index in the full array,
        // not to 1.
        View row = list.getAdapter().getView(1, null, list);
        row.findViewById(R.id.rel).performClick();
        assertEquals(Arrays.asList(titles).indexOf(title(list, 1)), Constants.pos);
        assertEquals(MainPage.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Clearing the search restores the full list in its original order.
        search.setText("");
        assertEquals(Utils.aarti.length, list.getCount());
        assertEquals(titles[0], title(list, 0));
    }

    @Test
    public void eachDrawerItemOpensItsScreen() {
        ListSong activity = Robolectric.buildActivity(ListSong.class).setup().get();
        ListView drawer = activity.findViewById(R.id.left_drawer);
        // Drawer row i must be labelled names[i] and start screens[i], for the first five entries.
        Class<?>[] screens = {GaneshaMantraActivity.class, GaneshaMoreDataListActivity.class, Fav_ListSong.class,
                DoorLockPage.class, GetPremiumActivity.class};
        String[] names = activity.getResources().getStringArray(R.array.drawer_items);
        for (int i = 0; i < screens.length; i++) {
            View row = drawer.getAdapter().getView(i, null, drawer);
            assertEquals(names[i], ((TextView) row.findViewById(R.id.textViewName)).getText().toString());
            drawer.performItemClick(row, i, i);
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void favouritesShowExactlyTheSavedAartis() {
        // With no saved set, the favourites list is empty.
        ListView empty = Robolectric.buildActivity(Fav_ListSong.class).setup().get().findViewById(R.id.list);
        assertEquals(0, empty.getCount());

        // The set is unordered; the list is expected to show aarti 3 before aarti 12.
        prefs.edit().putBoolean("isfav", true).putStringSet("yourKey", new HashSet<>(Arrays.asList("12", "3"))).commit();
        ActivityController<Fav_ListSong> favourites = Robolectric.buildActivity(Fav_ListSong.class).setup();
        ListView list = favourites.get().findViewById(R.id.list);
        String[] titles = favourites.get().getResources().getStringArray(R.array.aarti_titles);
        assertEquals(2, list.getCount());
        assertEquals(titles[3], title(list, 0));
        assertEquals(titles[12], title(list, 1));

        // Open aarti 12, remove it from favourites in its page's popup, and go back.
        list.getAdapter().getView(1, null, list).findViewById(R.id.rel).performClick();
        // The list is paused and stopped as it would be while MainPage covers it.
        favourites.pause().stop();
        MainPage page = Robolectric.buildActivity(MainPage.class, shadowOf(favourites.get()).getNextStartedActivity()).setup().get();
        page.findViewById(R.id.aarti_options).performClick();
        MainFragment.mPopupWindow.getContentView().findViewById(R.id.popup_fav).performClick();
        page.onBackPressed();
        // Brought back to the front, the list must reread the set, leaving only aarti 3.
        favourites.restart().start().resume();
        assertEquals(1, list.getCount());
        assertEquals(titles[3], title(list, 0));
    }
}
