/*
 * Opens VideoPlayer for a clicked VideoList row, passing the name at the same position in names as
 * the videoFileName extra.
 */
package app.studentdata;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.List;

import cynenor.mywcsc.VideoList;
import cynenor.mywcsc.VideoPlayer;

/**
 * Video list item click (kind 1): plays the clicked file.
 */
public final class VideoItemClickListener implements AdapterView.OnItemClickListener {

    public final VideoList activity;
    public final int kind;
    public final List names;

    public VideoItemClickListener(VideoList activity, int kind, List names) {
        this.activity = activity;
        this.kind = kind;
        this.names = names;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, VideoPlayer.class);
        // names must follow the row order. A position past its end throws, and so does an element
        // that is not a String.
        intent.putExtra("videoFileName", (String) names.get(position));
        activity.startActivity(intent);
    }
}
