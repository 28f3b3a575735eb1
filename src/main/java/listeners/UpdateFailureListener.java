/*
 * Play Tasks failure listener that logs the failed update check's exception under tag Update. kind
 * does not change the output.
 */
package listeners;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Logs a failed update check.
 */
public final class UpdateFailureListener implements OnFailureListener {

    public final int kind;

    public UpdateFailureListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onFailure(Exception e) {
        Log.d("Update", "Update check failed: " + e);
    }
}
