/*
 * Lists video file names that arrive in the intent as one pipe-separated string. The names are
 * sorted with VideoNameComparator and shown one per row. Taps go to VideoItemClickListener, which
 * receives the same sorted list the adapter displays.
 */
package cynenor.mywcsc;

import navigation.VideoNameComparator;
import navigation.NavigationClickListener;

import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;

import androidx.annotation.Nullable;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import app.studentdata.VideoItemClickListener;

public class VideoList extends AppCompatActivity {

    public ListView videoListView;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_list);
        Bundle extras = getIntent().getExtras();
        String videoNames = extras.getString("videoList", null);
        // The extra must be present, because split is called on it directly. An empty string still
        // splits into one empty name, which gives a single blank row.
        String[] videoFileNames = videoNames.split("\\|");

        videoListView = findViewById(R.id.vlist);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        ImageButton btnClose = findViewById(R.id.backButton);
        btnClose.setOnClickListener(new NavigationClickListener(12, this));
        // Create a new list, pass the fileNames array, return list.
        ArrayList fnList = new ArrayList<String>(Arrays.asList(videoFileNames));
        // Sort video list.....
        Collections.sort(fnList, new VideoNameComparator(2));
        // Now create an arrayAdapter for the list view.
        ArrayAdapter listAdapter = new ArrayAdapter(
                getApplicationContext(),
                android.R.layout.simple_list_item_1,
                android.R.id.text1,
                fnList
        );
        // The adapter shows each name in the platform's one-line item layout, using its text1
        // view.
        videoListView.setAdapter(listAdapter);
        // The listener gets the very list object the adapter displays, so a clicked position
        // matches the sorted order on screen.
        videoListView.setOnItemClickListener(new VideoItemClickListener(this,
                1,
                fnList
        ));
    }
}
