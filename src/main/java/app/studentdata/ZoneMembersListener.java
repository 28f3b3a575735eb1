/*
 * Turns the zone members reply into a RecyclerView list on the MyZoneMembers screen. Each JSON
 * entry becomes a StudentItem. A new StudentAdapter receives the screen, its inflater and the
 * list, and is then attached with a vertical linear layout. The progress dialog is dismissed first
 * on both a reply and a failure.
 */
package app.studentdata;

import android.view.LayoutInflater;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import cynenor.mywcsc.MyZoneMembers;
import cynenor.mywcsc.R;

public final class ZoneMembersListener implements Response.Listener<String>, Response.ErrorListener {

    public final MyZoneMembers members;

    public ZoneMembersListener(MyZoneMembers mz){
        members = mz;
    }

    @Override
    public void onResponse(String str) {

        MyZoneMembers mb = members;
        mb.progressDialog.dismiss();

        // This exact text is shown as it is and no list is built.
        if (str.equals("No data found.")) {
            StudentUtils.showMessage(mb, str);
        }else {
            final List<StudentItem> studentList = new ArrayList<>();
            JSONArray students;
            try {
                students = new JSONArray(str);
                // A JSONException on any entry jumps to the catch before setAdapter, so no list is
                // shown and only the error text appears.
                for (int i = 0; i < students.length(); i++) {
                    JSONObject jobj = students.getJSONObject(i);
                    StudentItem student = new StudentItem();
                    student.regNo = jobj.getString("regno");
                    student.name = jobj.getString("name");
                    student.group = jobj.getString("grp");
                    String dobb = jobj.getString("dob");
                    // An empty or whitespace-only dob is replaced with fixed text, so that row
                    // never shows a blank value in its dob view.
                    if (dobb.trim().isEmpty()) dobb = "Qualification: Nil";
                    student.dob = dobb;
                    student.place = jobj.getString("place");
                    student.imageSource = jobj.getString("imgsource");
                    studentList.add(student);
                }
                RecyclerView myView = mb.findViewById(R.id.dyn_view);
                StudentAdapter myAdapter = new StudentAdapter();
                // These fields are set before setAdapter because the adapter reads them as soon as
                // the view asks for rows.
                myAdapter.context = mb;
                myAdapter.inflater = LayoutInflater.from(mb);
                myAdapter.items = studentList;
                myView.setAdapter(myAdapter);
                myView.setLayoutManager(new LinearLayoutManager(mb));
            } catch (JSONException e) {
                Toast.makeText(mb, e.toString(), Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        MyZoneMembers mb = members;
        mb.progressDialog.dismiss();
        // The message shows the activity's memberUrl, not the Volley error.
        StudentUtils.showMessage(mb, "Error: " + mb.memberUrl);
    }
}
