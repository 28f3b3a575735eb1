/*
 * Success listener for an app update info request. When an update is available and the immediate
 * type is allowed, it starts the immediate update flow on Home.
 */
package listeners;

import android.content.IntentSender;
import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

import cynenor.mywcsc.Home;

/**
 * An available update starts the immediate update flow; Home.onActivityResult takes its result
 * (request code 150).
 */
public final class UpdateInfoListener implements OnSuccessListener<AppUpdateInfo> {

    public final Home home;

    public UpdateInfoListener(Home home) {
        this.home = home;
    }

    @Override
    public void onSuccess(AppUpdateInfo info) {
        // Both conditions must hold. Any other availability, or an update for which the immediate
        // type is not allowed, starts nothing.
        if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                && info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
            try {
                // A new update manager is created from Home on each call.
                AppUpdateManagerFactory.create(home).startUpdateFlowForResult(info, AppUpdateType.IMMEDIATE, home, 150);
            } catch (IntentSender.SendIntentException e) {
                // If the flow's intent cannot be sent, the exception is only logged and no update
                // starts.
                Log.d("Update", e.toString());
            }
        }
    }
}
