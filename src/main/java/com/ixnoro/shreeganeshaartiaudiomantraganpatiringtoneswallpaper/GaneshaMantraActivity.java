/*
 * Builds the mantra list screen: a vertical RecyclerView filled by MantraListAdapter with the
 * mantra titles, their Hindi texts and MantraPlayActivity.id_img.
 */
package com.ixnoro.shreeganeshaartiaudiomantraganpatiringtoneswallpaper;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The mantra list: one row per mantra that MantraPlayActivity plays.
 */
public class GaneshaMantraActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ganesha_mantra);

        RecyclerView recyclerView = findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The two string arrays are read from resources on each creation. The image array is the
        // static one held by MantraPlayActivity.
        recyclerView.setAdapter(new MantraListAdapter(this,
                getResources().getStringArray(R.array.mantra_titles),
                getResources().getStringArray(R.array.mantra_hindi),
                MantraPlayActivity.id_img));
    }
}
