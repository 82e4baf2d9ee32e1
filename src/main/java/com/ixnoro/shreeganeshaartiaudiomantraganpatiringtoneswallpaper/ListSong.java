/*
 * Builds the main aarti screen. Every aarti index goes through adapterFor into a searchable list.
 * A left drawer, opened from the action bar's home button, starts one of the DRAWER_SCREENS.
 * Fav_ListSong uses the same adapterFor to list only the saved favourites.
 */
package com.ixnoro.shreeganeshaartiaudiomantraganpatiringtoneswallpaper;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import java.util.ArrayList;

/**
 * The aarti list, with a search field and a drawer that opens the app's other screens.
 */
public class ListSong extends AppCompatActivity {

    /**
     * Row images, reused in turn when there are more aartis than images; the drawer icons also
     * take its first entries.
     */
    static final int[] ROW_IMAGES = {
            R.drawable.wall01, R.drawable.wall02, R.drawable.wall03, R.drawable.wall04,
            R.drawable.wall05, R.drawable.wall06, R.drawable.wall07, R.drawable.wall08,
            R.drawable.wall09, R.drawable.wall10, R.drawable.wall11, R.drawable.wall12,
            R.drawable.wall13, R.drawable.wall14, R.drawable.wall15
    };

    /**
     * The screens the drawer opens, in the order of R.array.drawer_items.
     */
    static final Class<?>[] DRAWER_SCREENS = {
            GaneshaMantraActivity.class, GaneshaMoreDataListActivity.class, Fav_ListSong.class,
            DoorLockPage.class, GetPremiumActivity.class
    };

    /**
     * Kept so the home button and the drawer taps can open and close it.
     */
    private DrawerLayout drawerLayout;

    /**
     * A List_Adapter over one row per given aarti index.
     */
    static List_Adapter adapterFor(AppCompatActivity activity, Iterable<Integer> indices) {
        String[] titles = activity.getResources().getStringArray(R.array.aarti_titles);
        String[] hindi = activity.getResources().getStringArray(R.array.aarti_hindi);
        ArrayList<String> titleList = new ArrayList<>();
        ArrayList<String> hindiList = new ArrayList<>();
        ArrayList<Integer> images = new ArrayList<>();
        ArrayList<String> positions = new ArrayList<>();
        // Each index picks its title, Hindi text and image, and its own number goes into positions
        // as a string. For example, indices 2 and 17 both get wall03, since 17 % 15 = 2, and their
        // positions are "2" and "17".
        for (int i : indices) {
            titleList.add(titles[i]);
            hindiList.add(hindi[i]);
            images.add(ROW_IMAGES[i % ROW_IMAGES.length]);
            positions.add(String.valueOf(i));
        }
        return new List_Adapter(activity, titleList, hindiList, images, positions);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_song);

        // The full list covers indices 0 to Utils.aarti.length - 1, in order.
        ArrayList<Integer> all = new ArrayList<>();
        for (int i = 0; i < Utils.aarti.length; i++) {
            all.add(i);
        }
        final List_Adapter adapter = adapterFor(this, all);
        ((ListView) findViewById(R.id.list)).setAdapter(adapter);
        ((EditText) findViewById(R.id.search)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change re-filters the single adapter with the whole current text.
                adapter.filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        drawerLayout = findViewById(R.id.drawer_layout);
        String[] names = getResources().getStringArray(R.array.drawer_items);
        DataModel[] items = new DataModel[names.length];
        for (int i = 0; i < names.length; i++) {
            // Row i pairs the i-th drawer name with ROW_IMAGES[i] as its icon.
            items[i] = new DataModel(ROW_IMAGES[i], names[i]);
        }
        ListView drawerList = findViewById(R.id.left_drawer);
        drawerList.setAdapter(new DrawerItemCustomAdapter(this, R.layout.drawer_list_item, items));
        drawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The drawer is closed first, so it is shut when the user comes back.
                drawerLayout.closeDrawer(GravityCompat.START);
                // The tapped position indexes DRAWER_SCREENS: row 0 opens GaneshaMantraActivity
                // and row 4 opens GetPremiumActivity.
                startActivity(new Intent(ListSong.this, DRAWER_SCREENS[position]));
            }
        });
        // getSupportActionBar is null when the theme has no action bar, so the home button is
        // shown only when there is one.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home (up) button opens the drawer here instead of navigating back.
        if (item.getItemId() == android.R.id.home) {
            drawerLayout.openDrawer(GravityCompat.START);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
