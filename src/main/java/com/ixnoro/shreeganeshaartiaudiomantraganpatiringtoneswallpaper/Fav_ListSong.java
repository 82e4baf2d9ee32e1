package com.ixnoro.shreeganeshaartiaudiomantraganpatiringtoneswallpaper;

import android.os.Bundle;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Set;
import java.util.TreeSet;

/**
 * The favourite aartis: the indices stored in "MyPref"'s string set "yourKey", in list order.
 */
public class Fav_ListSong extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
    }

    /** Builds the list each time the screen comes to the front, so a favourite removed meanwhile is gone. */
    @Override
    protected void onResume() {
        super.onResume();
        Set<String> saved = getSharedPreferences("MyPref", MODE_PRIVATE).getStringSet("yourKey", null);
        TreeSet<Integer> indices = new TreeSet<>();
        if (saved != null) {
            for (String index : saved) {
                indices.add(Integer.valueOf(index));
            }
        }
        ((ListView) findViewById(R.id.list)).setAdapter(ListSong.adapterFor(this, indices));
    }
}
