/*
 * Base click listener that finishes the given activity. Subclasses such as BackClickListener run
 * their own step first and then call it.
 */
package navigation;

import android.app.Activity;
import android.view.View;

import cynenor.mywcsc.VideoPlayer;

/**
 * Close button: kind 13 (VideoPlayer) also stops the video and releases the wake lock.
 */
public class NavigationClickListener implements View.OnClickListener {

    public final int kind;
    public final Activity activity;

    public NavigationClickListener(int kind, Activity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (kind == 13) {
            // The cast needs kind 13 to come with a VideoPlayer; any other activity throws
            // ClassCastException.
            VideoPlayer player = (VideoPlayer) activity;
            player.videoView.stopPlayback();
            // Releasing a wake lock that is not held throws, hence the check.
            if (player.wakeLock.isHeld()) {
                player.wakeLock.release();
            }
        }
        activity.finish();
    }
}
