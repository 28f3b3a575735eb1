/*
 * Receives the marks reply and converts it with StudentUtils.parseMarks. It stores the result in
 * the activity's mark file, reads it back, and rebuilds the header and marks table from that
 * stored copy. Both a reply and a failure hide the container that the sender made visible.
 */
package app.studentdata;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import cynenor.mywcsc.ShowNewMarks;

/**
 * The mode is not read: every mode handles replies and errors alike.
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
        // An empty body leaves the file and the table as they were.
        if (!str.isEmpty()) {
            str = StudentUtils.parseMarks(str);
            // Both branches write the same text, so the file ends up replaced either way.
            if (!StudentUtils.fileExists(
                    sm,sm.markFileName)) {
                createInitialMarkFile(str);
            } else
                StudentUtils.writeFile(sm, sm.markFileName, str);
            // readFile adds a newline after each line, so populateMarks receives the stored record
            // text followed by one trailing newline.
            str = StudentUtils.readFile(sm, sm.markFileName);
            sm.buildHeader();
            sm.populateMarks(str);
            sm.marksTable.refreshDrawableState();
            StudentUtils.showMessage(sm, "Marks data refreshed from server.");
        } else {
            StudentUtils.showMessage(sm, "Mark data not found.");
        }
        sm.container.setVisibility(View.GONE);
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        ShowNewMarks sm = activity;
        sm.container.setVisibility(View.GONE);
        StudentUtils.showMessage(sm, "Network failed.");
    }

    private void createInitialMarkFile(String str) {
        ShowNewMarks sm = activity;
        StudentUtils.writeFile(sm, sm.markFileName, str);
    }
}
