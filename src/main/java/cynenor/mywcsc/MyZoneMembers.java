/*
 * Lists members of one zone, filtered by the option the caller chose. The "soptiontype" extra
 * selects name, group, place or regno, and "soptionvalue" and "szonename" supply the search value
 * and the zone. The matching server URL is built from these extras, a cancelable progress dialog
 * is shown, and a GET request is sent with ZoneMembersListener as both the success and the error
 * listener.
 */
package cynenor.mywcsc;

import app.navigation.BackClickListener;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.studentdata.ZoneMembersListener;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

public class MyZoneMembers extends AppCompatActivity {
    public TextView optionValueView;
    public String zonename;
    public String optionType;
    public String optionValue;
    public ProgressDialog progressDialog;
    public TextView optionTypeView;
    /**
     * This default URL is used unchanged when optionType matches none of the cases, so only the
     * parameter name is sent and no zone value.
     */
    public String memberUrl="https://portal.example/app/_mynewzonemembers.php?szonename=";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_zone_members);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = getCurrentFocus();
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        Intent mIntent = getIntent();
        Bundle mBundle = mIntent.getExtras();
        // A missing "soptiontype" extra makes the string switch below throw NullPointerException.
        optionType=mBundle.getString("soptiontype",null);
        optionValue=mBundle.getString("soptionvalue",null);
        zonename=mBundle.getString("szonename",null);

        TextView titleView = findViewById(R.id.textView32);
        titleView.setText("Masters in "+zonename+" Zone");
        optionTypeView=findViewById(R.id.textView34);
        optionValueView=findViewById(R.id.textView35);
        ImageButton backButton=findViewById(R.id.backButton);
        backButton.setOnClickListener(new BackClickListener(10,this));

     // Every case except regno sends "value|zone" as a single encoded parameter.
     switch (optionType)
     {
         case "name":
             optionTypeView.setText("Name");
             optionValueView.setText(optionValue);
             // The value and zone are joined with '|' and encoded into the query.
             memberUrl = "https://portal.example/app/_getmemberfromname.php?memarray=" + Uri.encode(optionValue + "|" + zonename);
             break;
         case "group":
             optionTypeView.setText("Group");
             optionValueView.setText(optionValue);
             // Display names become server codes. Other values pass unchanged, and optionValueView
             // keeps the original name because it was set before this mapping.
             switch(optionValue)
             {
                 case "Professor"://prof
                     optionValue="PRO";
                     break;
                 case "Senior Professor":// SPR
                     optionValue="SPR";
                     break;
                 case "Assistant Professor":// APR
                     optionValue="APR";
                     break;
                 case "Assistant Professor (Trainee)":
                     optionValue="APT";
                     break;
                 case "Professor (Trainee)":// prt
                     optionValue="PRT";
                     break;
             }
             // Unmapped group names are sent as typed. For example, "Senior Professor" becomes
             // "SPR|" followed by the zone name.
             memberUrl = "https://portal.example/app/_getmemberfromgroup.php?memarray=" + Uri.encode(optionValue + "|" + zonename);
             break;
         case "place":
             optionTypeView.setText("Place");
             optionValueView.setText(optionValue);
             memberUrl = "https://portal.example/app/_getmemberfromplace.php?memarray=" + Uri.encode(optionValue + "|" + zonename);
             break;
         case "regno":
             optionTypeView.setText("Reg.No");
             optionValueView.setText(optionValue);
             // A registration-number search sends only the number and leaves the zone out.
             memberUrl = "https://portal.example/app/_getmemberfromregno.php?sregno=" + Uri.encode(optionValue);
             break;
     }

        // The dialog is indeterminate-false and cancelable, so the user can dismiss it with Back
        // before the response arrives.
        progressDialog = ProgressDialog.show(MyZoneMembers.this,"Please wait...","Getting member data...", false,true);

        // One listener class handles both the response and the error; each receives this activity.
        StringRequest request =
                new StringRequest(Request.Method.GET,memberUrl,
                        new ZoneMembersListener(this),
                        new ZoneMembersListener(this));

        // The queue is built on the application context, not on this activity.
        RequestQueue zonesRequestQueue = Volley.newRequestQueue(getApplicationContext());
        zonesRequestQueue.getCache().clear();
        // The retry policy matches Home's: a 20 s timeout and up to 2 retries.
        request.setRetryPolicy(new DefaultRetryPolicy(20000, 2, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        zonesRequestQueue.add(request);
    }
}
