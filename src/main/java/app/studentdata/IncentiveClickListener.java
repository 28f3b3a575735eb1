/*
 * Handles a tap on a mark cell. Only mode 7 acts, and only when the tapped mark is not "0": it
 * asks the server for incentive details about that mark's header. The reply goes to
 * IncentiveResponseListener and a failure goes to MarksResponseListener, and the activity's
 * container is made visible while the request runs.
 */
package app.studentdata;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import android.view.View;

import cynenor.mywcsc.ShowNewMarks;

public final class IncentiveClickListener implements View.OnClickListener {

    public final ShowNewMarks activity;

    public final int subjectIndex;

    public final int markIndex;

    public final int mode;

    /**
     * The arguments map as i to mode, j to subjectIndex and k to markIndex, which is not the order
     * the fields are declared in.
     */
    public IncentiveClickListener(ShowNewMarks s,int i,int j,int k){
        activity = s;
        mode = i;
        subjectIndex = j;
        markIndex = k;
    }

    @Override
    public void onClick(View view) {
        if (mode == 7) {
            ShowNewMarks sm = activity;
            // A mark of "0" sends nothing. subjectIndex picks the mark value, while markIndex
            // picks the header label.
            if (!sm.markValues[subjectIndex].equals("0")) {
                String header = sm.headerLabels[markIndex];
                String msg = sm.regNumber + "|" + header;
                String url = "https://server.example/app/_getincentive.php?bonusdata=" + msg;
                // Example: regNumber 345678 and header "Mark 1" give bonusdata=345678|Mark%201.
                url = url.replaceAll(" ", "%20");
                sm.container.setVisibility(View.VISIBLE);
                StringRequest postRequest = new StringRequest(Request.Method.GET, url,
                        new IncentiveResponseListener(sm, 1, header),
                        new MarksResponseListener(sm, 2));
                RequestQueue r = Volley.newRequestQueue(sm);
                r.getCache().clear();
                postRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 2, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                r.add(postRequest);
            }
        }
    }
}
