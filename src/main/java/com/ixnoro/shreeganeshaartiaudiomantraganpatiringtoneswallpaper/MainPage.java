/*
 * Hosts MainFragment as the screen opened from a list row tap. onCreate pauses the shared player,
 * sets up the fragment manager and transition, places a new MainFragment in content_frame and
 * clears the notification. If any step throws, the sequence runs once more, and a second failure
 * goes to Sentry. Back first closes MainFragment's popup if it is open. When the back stack
 * empties, the listener opens ListSong or Fav_ListSong according to Utils.activityGo.
 */
package com.ixnoro.shreeganeshaartiaudiomantraganpatiringtoneswallpaper;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.ixnoro.shreeganeshaartiaudiomantraganpatiringtoneswallpaper.tab.MainFragment;
import com.ixnoro.shreeganeshaartiaudiomantraganpatiringtoneswallpaper.tab.Utilities;

import io.sentry.Sentry;

public class MainPage extends AppCompatActivity {

    /**
     * Fragment manager for this activity.
     */
    private FragmentManager fragmentManager = null;

    // Initializing initial variables
    private void init() {
        // init has to run before process, because process starts its transaction on this manager.
        fragmentManager = getSupportFragmentManager();

        // Setting animation for this activity
        overridePendingTransition(R.anim.slid_in_right, R.anim.slid_out_left);
        fragmentManager.addOnBackStackChangedListener(new BackStackListener());
    }

    // Shows the main fragment in the content frame.
    private void process() {

        MainFragment mainFragment = new MainFragment();
        invalidateOptionsMenu();
        fragmentManager.beginTransaction()
                .replace(R.id.content_frame, mainFragment).commit();
    }

    @Override
    public void onBackPressed() {
        // While the popup is showing, Back only closes it and stays on this screen. The flag is
        // reset so the next Back leaves.
        if (MainFragment.ispop) {
            MainFragment.ispop = false;
            MainFragment.mPopupWindow.dismiss();
        } else {
            super.onBackPressed();
            MainFragment.isback = true;
            overridePendingTransition(R.anim.slid_in_left, R.anim.slid_out_right);
        }
    }

    /**
     * Sets up the view, shows the main fragment and clears the notification.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        try {
            MediaPlayer mp = MainFragment.mp;
            if (mp != null) {
                mp.pause();
            }
            init();
            process();
            Utilities.clearNotification(this);

        } catch (Exception e) {
            // The second attempt repeats the same three steps from the start. If it also throws,
            // the error goes to Sentry and the activity stays with whatever was set up.
            try {
                init();
                process();
                Utilities.clearNotification(this);
            } catch (Exception ee) {
                Sentry.captureException(ee);
            }

        }

    }

    /**
     * Clears the notification when a new intent arrives.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Utilities.clearNotification(this);
    }

    //  Check Back stack and take action according to it.
    class BackStackListener implements FragmentManager.OnBackStackChangedListener {

        public void onBackStackChanged() {
            try {
                if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                    // List_Adapter sets activityGo to 1 when a row is tapped. Any other value
                    // returns to the favourites list.
                    if (Utils.activityGo == 1) {
                        Intent in = new Intent(MainPage.this, ListSong.class);
                        startActivity(in);
                    } else {
                        Intent in = new Intent(MainPage.this, Fav_ListSong.class);
                        startActivity(in);
                    }
                }
            } catch (Exception e) {
                Sentry.captureException(e);
            }
        }
    }
}
