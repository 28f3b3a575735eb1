/*
 * Tests the MyZoneMembers list, which is opened with an option type, a value and a zone, and fills
 * a RecyclerView from the server reply. rows lays the list out and reads each row's five fields,
 * so checks compare plain strings. Replies and errors are also fed straight to ZoneMembersListener
 * to check the toasts.
 */
package cynenor.mywcsc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import app.studentdata.ZoneMembersListener;
import com.android.volley.VolleyError;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyZoneMembersTest {

    /**
     * Waits until the progress dialog is gone, i.e. until the member request has been answered.
     */
    private MyZoneMembers open(String type, String value, String zone) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MyZoneMembers.class).putExtra("soptiontype", type);
        MyZoneMembers a = Robolectric.buildActivity(MyZoneMembers.class,
                i.putExtra("soptionvalue", value).putExtra("szonename", zone)).setup().get();
        Stub.await(() -> !a.progressDialog.isShowing());
        return a;
    }

    // lays out the list; its rows as the user reads them
    private String rows(MyZoneMembers a) {
        RecyclerView rv = a.findViewById(R.id.dyn_view);
        rv.measure(makeMeasureSpec(1000, EXACTLY), makeMeasureSpec(5000, EXACTLY));
        rv.layout(0, 0, 1000, 5000);
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < rv.getChildCount(); i++)
            for (int id : new int[] {R.id.regno_item, R.id.name_item, R.id.group_item, R.id.dob_item, R.id.place_item})
                s.append(((TextView) rv.getChildAt(i).findViewById(id)).getText()).append(id == R.id.place_item ? ";" : ",");
        return s.toString();
    }

    private void check(String type, String value, String zone, String label, String expected) {
        MyZoneMembers a = open(type, value, zone);
        // The option label and value are read as one string, e.g. "Reg.No" + "6789012".
        assertEquals(label + value, "" + a.optionTypeView.getText() + a.optionValueView.getText());
        assertEquals(expected, rows(a));
    }

    @Test
    public void eachOptionTypeListsItsMembers() {
        // The group column shows a three-letter code, not the group name.
        check("name", "Arun Kumar", "Chennai", "Name", "1234567,Arun Kumar,PRO,02/06/1984,Anna Nagar;");
        check("place", "Madurai East", "Madurai", "Place",
                "4567890,Karthik Selvam,APR,20/11/1978,Madurai East;5678901,Lakshmi Sundar,APT,05/03/1995,Madurai East;");
        check("regno", "6789012", "Madurai", "Reg.No", "6789012,Suresh Babu,PRO,30/12/1982,Thirumangalam;");
    }

    @Test
    public void groupNamesBecomeCodesAndABlankDobReadsQualificationNil() {
        // Expected codes: Professor PRO, Professor (Trainee) PRT, Senior Professor SPR, Assistant
        // Professor APR, Assistant Professor (Trainee) APT.
        check("group", "Professor", "Madurai", "Group", "6789012,Suresh Babu,PRO,30/12/1982,Thirumangalam;");
        check("group", "Professor (Trainee)", "Chennai", "Group", "2345678,Priya Raman,PRT,15/08/1990,Tambaram;");
        // A blank date of birth shows as "Qualification: Nil", while a blank place stays empty
        // before the ';'.
        check("group", "Senior Professor", "Chennai", "Group", "3456789,Meena Devi,SPR,Qualification: Nil,Anna Nagar;");
        check("group", "Assistant Professor", "Madurai", "Group", "4567890,Karthik Selvam,APR,20/11/1978,Madurai East;");
        check("group", "Assistant Professor (Trainee)", "Chennai", "Group", "7890123,Vijay Anand,APT,11/02/1992,;");
    }

    @Test
    public void aRowTapOpensTheFullImageAndBackCloses() {
        MyZoneMembers a = open("regno", "2345678", "Chennai");
        // Laid out first so the list has a row to click.
        rows(a);
        ((RecyclerView) a.findViewById(R.id.dyn_view)).getChildAt(0).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FullImage.class.getName(), next.getComponent().getClassName());
        assertEquals("2345678", next.getStringExtra("sregno"));
        a.findViewById(R.id.backButton).performClick();
        assertEquals(true, a.isFinishing());
    }

    @Test
    public void noDataMalformedRepliesAndErrorsAreShown() {
        // An empty value finds nobody: a toast and an empty list.
        MyZoneMembers a = open("zone", "", "Chennai");
        assertEquals("No data found.", ShadowToast.getTextOfLatestToast());
        assertEquals("", rows(a));
        // A JSON array holding a number instead of an object; the toast shows the JSONException
        // text.
        new ZoneMembersListener(a).onResponse("[1]");
        assertEquals("org.json.JSONException: Value 1 at 0 of type java.lang.Integer cannot be converted to JSONObject", ShadowToast.getTextOfLatestToast());
        new ZoneMembersListener(a).onErrorResponse(new VolleyError("down"));
        assertEquals("Error: https://portal.example/app/_mynewzonemembers.php?szonename=", ShadowToast.getTextOfLatestToast());
    }
}
