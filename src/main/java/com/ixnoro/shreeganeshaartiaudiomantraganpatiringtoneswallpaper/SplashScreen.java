/*
 * Shows the splash layout and, after SPLASH_DELAY milliseconds, replaces itself with the aarti
 * list. Meanwhile, unless Confingurationfile.isload_data is already set, a background thread
 * downloads a JSON object and copies its string values into "MyPref". The list opens on the timer
 * whether or not the download has finished.
 */
package com.ixnoro.shreeganeshaartiaudiomantraganpatiringtoneswallpaper;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;

import io.sentry.Sentry;

/**
 * The launcher: shows the splash, loads the ad settings once per process, then opens the aarti
 * list.
 */
public class SplashScreen extends Activity {

    static final long SPLASH_DELAY = 2000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * finish takes the splash off the back stack, so pressing back from the list does not return
     * to it.
     */
    private final Runnable openList = new Runnable() {
        @Override
        public void run() {
            startActivity(new Intent(SplashScreen.this, ListSong.class));
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        if (!Confingurationfile.isload_data) {
            // The preferences are fetched on the main thread and handed to the worker thread.
            final SharedPreferences prefs = getSharedPreferences("MyPref", MODE_PRIVATE);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    loadConfiguration(prefs);
                }
            }).start();
        }
        handler.postDelayed(openList, SPLASH_DELAY);
    }

    @Override
    protected void onDestroy() {
        // If the splash is destroyed first, this cancels the pending launch, so a closed splash
        // does not open the list later.
        handler.removeCallbacks(openList);
        super.onDestroy();
    }

    /**
     * Copies each top-level string of the JSON object at Confingurationfile.Adjson_url into the
     * preferences under its own key. On any failure the screens keep their default values.
     */
    static void loadConfiguration(SharedPreferences prefs) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(Confingurationfile.Adjson_url).openConnection();
            // Five-second limits on connecting and on each read stop a slow server from holding
            // the thread indefinitely.
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    body.write(buffer, 0, read);
                }
            } finally {
                // Runs whether reading succeeds or throws.
                connection.disconnect();
            }
            JSONObject json = new JSONObject(body.toString("UTF-8"));
            SharedPreferences.Editor editor = prefs.edit();
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = json.get(key);
                // Numbers, booleans, nulls, arrays and nested objects are skipped: {"a":"x","b":3}
                // stores only a.
                if (value instanceof String) {
                    editor.putString(key, (String) value);
                }
            }
            // commit writes synchronously; this runs on the worker thread, not the main one.
            editor.commit();
            // Set only after a full success, so a failed load is tried again the next time a
            // splash is created in this process.
            Confingurationfile.isload_data = true;
        } catch (Exception e) {
            // Any network, parse or I/O failure is reported to Sentry and otherwise ignored,
            // leaving the preferences untouched.
            Sentry.captureException(e);
        }
    }
}
