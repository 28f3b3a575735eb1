/*
 * Tests SearchZoneMembers, where radio options fill a list of groups, places or names for a zone.
 * pick checks an option, waits for the server reply when the option needs one, and returns the
 * adapter's items joined with ';'. Replies and errors are also fed straight to SearchZoneListener,
 * to show the list is kept on bad data.
 */
package cynenor.mywcsc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListAdapter;

import java.io.File;

import app.studentdata.SearchZoneListener;
import com.android.volley.VolleyError;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchZoneMembersTest {

    private SearchZoneMembers open(String zone) {
        return Robolectric.buildActivity(SearchZoneMembers.class, new Intent(RuntimeEnvironment.getApplication(),
                SearchZoneMembers.class).putExtra("szonename", zone)).setup().get();
    }

    /** Checks the option (0: none) and returns the listed items. */
    private String pick(SearchZoneMembers a, int option) {
        if (option != 0) {
            a.findViewById(option).performClick();
            // The group option lists fixed names and sends no request, so there is no dialog to
            // wait for.
            if (option != R.id.szspaddress) Stub.await(() -> !a.progressDialog.isShowing());
        }
        ListAdapter l = a.listView.getAdapter();
        StringBuilder s = new StringBuilder();
        // With no adapter yet, the result is the empty string.
        for (int i = 0; l != null && i < l.getCount(); i++) s.append(l.getItem(i)).append(';');
        return s.toString();
    }

    /**
     * The five groups, in the order the group option lists them.
     */
    private static final String GROUPS = "Assistant Professor (Trainee);Assistant Professor;Professor (Trainee);Professor;Senior Professor;";

    @Test
    public void groupOptionListsTheFiveGroups() {
        assertEquals(GROUPS, pick(open("Chennai"), R.id.szspaddress));
    }

    @Test
    public void placeOptionListsTheZonesPlacesWithoutBlanks() {
        SearchZoneMembers a = open("Chennai");
        // Blank places in the reply are left out of the list.
        assertEquals("Anna Nagar;Tambaram;", pick(a, R.id.sznname));
        assertEquals(0, new File(a.getCacheDir(), "volley").list().length); // RequestQueueHolder cleared it
    }

    @Test
    public void nameOptionListsTheZonesNamesAndATapOpensTheMembers() {
        SearchZoneMembers a = open("Chennai");
        assertEquals("Arun Kumar;Priya Raman;Meena Devi;Vijay Anand;", pick(a, R.id.szlocation));
        // Position 2 is Meena Devi, whose row opens MyZoneMembers with option type "name".
        a.listView.performItemClick(null, 2, 0);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MyZoneMembers.class.getName(), next.getComponent().getClassName());
        assertEquals("name|Meena Devi|Chennai", next.getStringExtra("soptiontype") + "|"
                + next.getStringExtra("soptionvalue") + "|" + next.getStringExtra("szonename"));
        a.findViewById(R.id.backButton).performClick();
        assertEquals(true, a.isFinishing());
    }

    @Test
    public void noDataKeepsTheListAndSaysSo() {
        // "South Chennai" has no data, so the groups listed first stay while a toast reports it.
        SearchZoneMembers a = open("South Chennai");
        pick(a, R.id.szspaddress);
        assertEquals(GROUPS, pick(a, R.id.sznname));
        assertEquals("No data found.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void malformedReplyKeepsTheListAndAnErrorShowsItsText() {
        SearchZoneMembers a = open("Chennai");
        pick(a, R.id.sznname);
        // HTML in mode 1 and an empty object in mode 3 both leave the places list unchanged.
        new SearchZoneListener(a, 1).onResponse("<html>oops");
        new SearchZoneListener(a, 3).onResponse("{}");
        assertEquals("Anna Nagar;Tambaram;", pick(a, 0));
        new SearchZoneListener(a, 2).onErrorResponse(new VolleyError("down"));
        // The error toast shows the VolleyError's toString.
        assertEquals("com.android.volley.VolleyError: down", ShadowToast.getTextOfLatestToast());
    }
}
