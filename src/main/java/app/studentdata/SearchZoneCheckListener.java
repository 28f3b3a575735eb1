/*
 * Reacts to one of three search-type toggles becoming checked. Mode 0 fills the shared list with a
 * fixed set of five group titles, mode 1 fetches places, and any other mode fetches names for the
 * activity's zone. Each branch also sets searchText to the chosen kind, and unchecking does
 * nothing. For server lookups a progress dialog is shown here and dismissed by the
 * SearchZoneListener that receives the reply or the error; that listener then refills items and
 * the list view.
 */
package app.studentdata;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import android.app.ProgressDialog;
import android.net.Uri;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;

import cynenor.mywcsc.R;
import cynenor.mywcsc.SearchZoneMembers;

public final class SearchZoneCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final SearchZoneMembers activity;

    public final int mode;

    public SearchZoneCheckListener(SearchZoneMembers s,int i){
        mode = i;
        activity = s;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        SearchZoneMembers sz;
        String url;
        switch (mode) {
            case 0:
                // No request is made here; the list is rebuilt at once from the fixed titles.
                if (b) {
                    sz = activity;
                    sz.searchText = "group";
                    sz.items.clear();
                    sz.items.add("Assistant Professor (Trainee)");
                    sz.items.add("Assistant Professor");
                    sz.items.add("Professor (Trainee)");
                    sz.items.add("Professor");
                    sz.items.add("Senior Professor");
                    ArrayAdapter<String> myAdapt = new ArrayAdapter<>(sz.getApplicationContext(), R.layout.list_row, sz.items);
                    sz.listView.setAdapter(myAdapt);
                }
                break;
            case 1:
                if (b) {
                    sz = activity;
                    sz.searchText = "place";
                    // The last two arguments make the dialog non-indeterminate and cancelable by
                    // the user.
                    sz.progressDialog = ProgressDialog.show(sz, "Please wait...",
                            "Getting Places...", false, true);
                    // zoneName is appended URL-encoded.
                    url = "https://server.example/app/_getplaces.php?szonename=" +
                            Uri.encode(sz.zoneName);
                    // Success goes to SearchZoneListener mode 1, which reads the place key; errors
                    // go to mode 2.
                    StringRequest request = new StringRequest(Request.Method.GET, url,
                            new SearchZoneListener(sz, 1),
                            new SearchZoneListener(sz, 2));
                    RequestQueue queue = Volley.newRequestQueue(sz.getApplicationContext());
                    queue.getCache().clear();
                    // The retry policy sets a twenty-second initial timeout, up to two retries and
                    // the default backoff multiplier.
                    request.setRetryPolicy(new DefaultRetryPolicy(20000, 2, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                    queue.add(request);
                    // Only the places request registers a RequestQueueHolder. It is added to
                    // the queue as its request-finished listener.
                    RequestQueueHolder holder = new RequestQueueHolder(queue);
                    queue.addRequestFinishedListener(holder);
                }
                break;
            default:
                if (b) {
                    sz = activity;
                    sz.searchText = "name";
                    sz.progressDialog = ProgressDialog.show(sz,
                            "Please wait...", "Getting Master names...", false, true);
                    url = "https://server.example/app/_getnames.php?szonename=" +
                            Uri.encode(sz.zoneName);
                    // Reply mode 3 falls into SearchZoneListener's default branch, which reads the
                    // name key; mode 0 handles errors.
                    StringRequest request = new StringRequest(Request.Method.GET, url,
                            new SearchZoneListener(sz, 3),
                            new SearchZoneListener(sz, 0));
                    // Each lookup builds its own queue and empties Volley's response cache before
                    // the request is added.
                    RequestQueue queue = Volley.newRequestQueue(sz.getApplicationContext());
                    queue.getCache().clear();
                    request.setRetryPolicy(new DefaultRetryPolicy(20000, 2, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                    queue.add(request);
                }
        }
    }
}
