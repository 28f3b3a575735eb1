/*
 * Handles the two buttons of the marks screen: mode 0 closes the activity and any other mode
 * fetches marks from the server. The fetch derives the short registration number and file name,
 * shows the container, and sends a POST whose reply and error both go to MarksResponseListener.
 */
package app.studentdata;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import android.view.View;

import cynenor.mywcsc.ShowNewMarks;

public final class ShowMarksClickListener implements View.OnClickListener {

    public final ShowNewMarks activity;

    public final int mode;

    public ShowMarksClickListener(ShowNewMarks s,int i){
        mode = i;
        activity = s;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                activity.finish();
                break;
            default:
                ShowNewMarks sm = activity;
                String mcReg = sm.cregNo;
                // parseInt throws NumberFormatException for text that is not a whole number within
                // int range. The remainder keeps the last six digits: 12345678 gives 345678 and
                // the file name 345678.txt.
                int cReg = Integer.parseInt(mcReg);
                String newreg = String.valueOf(cReg % 1000000);
                sm.regNumber = newreg;
                sm.markFileName = newreg + ".txt";
                // The parameter travels in the query string; the request sets no body.
                String uurl = "https://server.example/app/_getmarks.php?inputParam=" +
                        String.valueOf(Integer.parseInt(sm.cregNo) % 1000000);
                sm.container.setVisibility(View.VISIBLE);
                StringRequest postRequest = new StringRequest(Request.Method.POST, uurl,
                        new MarksResponseListener(sm, 0),
                        new MarksResponseListener(sm, 1));
                RequestQueue r = Volley.newRequestQueue(sm);
                r.getCache().clear();
                postRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 2, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                r.add(postRequest);
        }
    }
}
