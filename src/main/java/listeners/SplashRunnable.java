/*
 * Chooses the first screen after the splash: Home when biodata.txt is stored, Login otherwise. It
 * then finishes MainActivity.
 */
package listeners;

import android.content.Intent;

import app.studentdata.StudentUtils;

import cynenor.mywcsc.Home;
import cynenor.mywcsc.Login;
import cynenor.mywcsc.MainActivity;

/**
 * Runs after the splash: a stored biodata.txt opens Home, otherwise Login; then the splash ends.
 */
public final class SplashRunnable implements Runnable {

    public final int kind;
    public final MainActivity activity;

    public SplashRunnable(int kind, MainActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent intent;
        if (StudentUtils.fileExists(activity, "biodata.txt")) {
            intent = new Intent(activity, Home.class);
            // logtype is M when biodata.txt exists and new when it does not.
            intent.putExtra("logtype", "M");
        } else {
            intent = new Intent(activity, Login.class);
            intent.putExtra("logtype", "new");
        }
        activity.startActivity(intent);
        // Finishing after the start takes the splash off the back stack, so Back does not return
        // to it.
        activity.finish();
    }
}
