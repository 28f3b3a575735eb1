/*
 * Takes the incentive request's reply for ShowNewMarks. It hides the progress container, then
 * either opens Incentive with the reply and year as extras or shows a not-found message.
 */
package app.studentdata;

import android.content.Intent;
import android.view.View;

import com.android.volley.Response;

import cynenor.mywcsc.Incentive;
import cynenor.mywcsc.ShowNewMarks;

/**
 * Incentive reply (kind 1): a non-empty reply opens Incentive for the year.
 */
public final class IncentiveResponseListener implements Response.Listener<String> {

    public final ShowNewMarks activity;
    public final int kind;
    public final String year;

    public IncentiveResponseListener(ShowNewMarks activity, int kind, String year) {
        this.activity = activity;
        this.kind = kind;
        this.year = year;
    }

    @Override
    public void onResponse(String response) {
        // Hidden first, so the progress view goes away on both branches.
        activity.container.setVisibility(View.GONE);
        if (!response.isEmpty()) {
            Intent intent = new Intent(activity, Incentive.class);
            // cincent carries the raw reply and cyear the year given at construction.
            intent.putExtra("cincent", response);
            intent.putExtra("cyear", year);
            activity.startActivity(intent);
        } else {
            StudentUtils.showMessage(activity, "Incentive data not found.");
        }
    }
}
