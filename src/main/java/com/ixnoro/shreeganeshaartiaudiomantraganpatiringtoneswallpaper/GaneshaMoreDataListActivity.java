/*
 * Shows the story titles in a plain one-line list. A tap starts GaneshaDetailsActivity with the
 * tapped row's index as the "storyPos" extra, and the new screen slides in from the right.
 */
package com.ixnoro.shreeganeshaartiaudiomantraganpatiringtoneswallpaper;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Lists the Ganesha stories; a tap opens the story in GaneshaDetailsActivity.
 */
public class GaneshaMoreDataListActivity extends AppCompatActivity {

    // Story titles, in the order of MantraUtils.ganeshastory.
    public static String[] ganeshaKatha = {"गणेश जी का जन्म", "माता-पिता की परिक्रमा", "गणेश जी और महाभारत", "चंद्रमा को श्राप"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ganesha_more_data_list);

        ListView storyList = findViewById(R.id.storyList);
        storyList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, ganeshaKatha));
        storyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(GaneshaMoreDataListActivity.this, GaneshaDetailsActivity.class);
                // The row position is the index into ganeshaKatha, so the list order must match
                // the stories it stands for. For example, tapping the third row sends 2.
                intent.putExtra("storyPos", position);
                startActivity(intent);
                // This is called straight after startActivity, so these slide animations replace
                // the default transition for this launch.
                overridePendingTransition(R.anim.slid_in_right, R.anim.slid_out_left);
            }
        });
    }
}
