package app.studentdata;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import cynenor.mywcsc.ShowNewMarks;

/**
 * Success handling ignores mode. On error, mode 1 goes through StudentUtils.showMessage, while
 * other modes show the same text directly.
 */
public final class MarksResponseListener implements Response.Listener<String>, Response.ErrorListener {

    public final ShowNewMarks activity;

    public final int mode;

    public MarksResponseListener(ShowNewMarks s,int i){
        mode = i;
        activity = s;
    }

    @Override
    public void onResponse(String str) {
        ShowNewMarks sm = activity;
        // An empty body leaves the stored mark file untouched.
        if (!str.isEmpty()) {
            str = StudentUtils.parseMarks(str);
            if (!android.support.v4.media.session.b_2.i(
                    sm,sm.markFileName)) {
                // Both branches write the parsed text to markFileName with the same arguments.
                createInitialMarkFile(str);
            } else
                android.support.v4.media.session.b_2.t(sm, sm.markFileName, str);
            // The table is rebuilt from the file as read back, not from the response string.
            str = StudentUtils.readFile(sm, sm.markFileName);
            sm.buildHeader();
            sm.populateMarks(str);
            sm.marksTable.refreshDrawableState();
            com.bumptech.glide.d.F(sm, "Marks data refreshed from server.");
        } else {
            com.bumptech.glide.d.F(sm, "Mark data not found.");
        }
        // Hidden on every success path, whether or not data was found.
        sm.container.setVisibility(View.GONE);
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        ShowNewMarks sm;
        switch (mode) {
            case 1:
                sm = activity;
                sm.container.setVisibility(View.GONE);
                StudentUtils.showMessage(sm, "Network failed.");
                break;
            default:
                sm = activity;
                sm.container.setVisibility(View.GONE);
                com.bumptech.glide.d.F(sm, "Network failed.");
        }
    }

    private void createInitialMarkFile(String str) {
        ShowNewMarks sm = activity;
        android.support.v4.media.session.b_2.t(sm, sm.markFileName, str);
    }
}
