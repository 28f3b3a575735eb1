/*
 * Handles replies to the zone place and name lookups started by SearchZoneCheckListener. On any
 * reply or failure it first dismisses the activity's progress dialog, and failures in every mode
 * show the error text as a long toast. A reply that is exactly "No data found." is only reported.
 * Otherwise the JSON array is turned into strings in the shared items list and a new adapter is
 * set on the list view: mode 1 reads place entries and every other mode reads name entries.
 */
package app.studentdata;

import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import cynenor.mywcsc.R;
import cynenor.mywcsc.SearchZoneMembers;

public final class SearchZoneListener implements Response.ErrorListener, Response.Listener<String> {

    public final SearchZoneMembers activity;

    public final int mode;

    public SearchZoneListener(SearchZoneMembers s,int i){
        mode = i;
        activity = s;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        SearchZoneMembers sz;
        Toast toast;
        // The three branches do the same work, so the mode does not change how errors are handled.
        switch (mode) {
            case 1:
                sz = activity;
                sz.progressDialog.dismiss();
                toast = Toast.makeText(sz.getApplicationContext(), volleyError.toString(), Toast.LENGTH_LONG);
                toast.show();
                break;
            case 2:
                sz = activity;
                sz.progressDialog.dismiss();
                toast = Toast.makeText(sz.getApplicationContext(), volleyError.toString(), Toast.LENGTH_LONG);
                toast.show();
                break;
            default:
                sz = activity;
                sz.progressDialog.dismiss();
                toast = Toast.makeText(sz.getApplicationContext(), volleyError.toString(), Toast.LENGTH_LONG);
                toast.show();
        }
    }

    @Override
    public void onResponse(String str) {
        SearchZoneMembers sz;
        Toast toast;
        switch (mode) {
            case 1:
                sz = activity;
                sz.progressDialog.dismiss();
                // This exact text is treated as an empty result and leaves items and the list view
                // unchanged.
                if (str.equals("No data found.")) {
                    toast = Toast.makeText(sz.getApplicationContext(), "No data found.", Toast.LENGTH_LONG);
                    toast.show();
                } else {
                    JSONArray json = null;
                    try {
                        json = new JSONArray(str);
                        // items is cleared only after the array parses. If parsing fails, nothing
                        // changes; a failure inside the loop leaves items partly refilled with no
                        // new adapter set.
                        sz.items.clear();
                        for (int i = 0; i < json.length(); i++) {
                            JSONObject jobj = json.getJSONObject(i);
                            String place = jobj.getString("place");
                            // Blank or whitespace-only places are skipped, but the places that are
                            // kept are added untrimmed.
                            if (!place.trim().isEmpty()) sz.items.
                                    add(jobj.getString("place"));
                        }
                        ArrayAdapter<String> myAdapt = new ArrayAdapter<>(sz.getApplicationContext(), R.layout.list_row, sz.items);
                        sz.listView.setAdapter(myAdapt);
                        // Only the places result is raised above its sibling views.
                        sz.listView.bringToFront();
                    } catch (JSONException e) {
                        Log.d("TAG", e.toString());
                    }
                }
                break;
            default:
                sz = activity;
                sz.progressDialog.dismiss();
                if (str.equals("No data found.")) {
                    toast = Toast.makeText(sz.getApplicationContext(), "No data found.", Toast.LENGTH_LONG);
                    toast.show();
                } else {
                    JSONArray json = null;
                    try {
                        json = new JSONArray(str);
                        sz.items.clear();
                        for (int i = 0; i < json.length(); i++) {
                            JSONObject jobj = json.getJSONObject(i);
                            // Names are added as they are, including blank ones.
                            sz.items.add(jobj.getString("name"));
                        }
                        ArrayAdapter<String> myAdapt = new ArrayAdapter<>(sz.getApplicationContext(), R.layout.list_row, sz.items);
                        sz.listView.setAdapter(myAdapt);
                    } catch (JSONException e) {
                        Log.d("TAG", e.toString());
                    }
                }
        }
    }
}
