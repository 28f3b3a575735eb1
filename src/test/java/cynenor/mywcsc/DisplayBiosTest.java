/*
 * Drives the DisplayBios screen for member 1234567 under Robolectric against the stub server. Each
 * test first stores the member's biodata and optionally edits one text in biodata.txt. The tests
 * then check the label and value rows, the refresh from the server, error handling and the photo
 * fetch.
 */
package cynenor.mywcsc;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

import app.studentdata.BiodataResponseListener;
import app.studentdata.StudentUtils;

import com.android.volley.VolleyError;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DisplayBiosTest {
    /**
     * The first cell of every table row, trimmed, each followed by '|'; labels and their values
     * fall on separate rows, and the final empty row adds the last bare '|'.
     */
    private static final String ROWS = "Regn.No|1234567|Group|Professor|Name|Arun Kumar|Zone|Chennai|Sex|Male|"
            + "Date of Birth|02/06/1984|Date of Regn|15/01/2005|Address|12 Gandhi Street|Second Cross|Near Bus Stand|"
            + "Block A|Flat 4|City/Town|Anna Nagar|Pincode|600040|District|Chennai|State|Tamil Nadu|Country|India|"
            + "Email Address|arun.kumar@mail.example|Telephone|044-2616001|044-2616002|044-2616003|044-2616004|"
            + "Mobile|9840012345|Languages|Tamil|English|Marital Status|Yes|Blood Group|B+|Qualification|M.Sc.|"
            + "SKY Qualifiaction|Physics||";
    private final Context app = RuntimeEnvironment.getApplication();

    // Member 1234567's stored biodata with one text replaced, shown on the biodata screen.
    private DisplayBios open(String from, String to) throws Exception {
        // Stores the member's biodata through the stub before the text is edited, so each test
        // starts from the same file.
        Stub.storeMember(app, "1234567", "02/06/1984");
        StudentUtils.writeFile(app, "biodata.txt", StudentUtils.readFile(app, "biodata.txt").replace(from, to));
        // The member number arrives in the "cregno" extra.
        return Robolectric.buildActivity(DisplayBios.class, new Intent().putExtra("cregno", "1234567")).setup().get();
    }

    private static String rows(DisplayBios b) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < b.table.getChildCount(); i++)
            s.append(((TextView) ((TableRow) b.table.getChildAt(i)).getChildAt(0)).getText().toString().trim()).append('|');
        return s.toString();
    }

    private String biodata() {
        return StudentUtils.readFile(app, "biodata.txt");
    }

    @Test
    public void showsStoredBiodataAsLabelAndValueRowsAndCloses() throws Exception {
        DisplayBios b = open("", "");
        assertEquals(ROWS, rows(b));
        // On this screen the cmtsok button closes it.
        b.findViewById(R.id.cmtsok).performClick();
        assertTrue(b.isFinishing());
    }

    @Test
    public void fieldsPastTheLastLabelAreNotShown() throws Exception {
        // A field added after the last labelled value produces no row.
        assertEquals(ROWS, rows(open("|Physics|", "|Physics|Chemistry|")));
    }

    @Test
    public void editRefreshesBiodataFromServer() throws Exception {
        // The stored name is changed to "Old Name" before the screen opens.
        DisplayBios b = open("Arun Kumar", "Old Name");
        b.findViewById(R.id.btnedit).performClick();
        // The container is shown while the refresh request runs, and the wait below ends when it
        // is hidden.
        assertEquals(View.VISIBLE, b.container.getVisibility());
        Stub.await(() -> b.container.getVisibility() == View.GONE);
        assertEquals("Biodata details refreshed from server.", ShadowToast.getTextOfLatestToast());
        assertEquals(ROWS, rows(b));
        // The refresh also rewrites the stored file, bringing back "Arun Kumar".
        assertTrue(biodata().contains("|Arun Kumar|"));
    }

    @Test
    public void emptyReplyKeepsBiodataAndErrorShowsItsText() throws Exception {
        DisplayBios b = open("02/06/1984", "01/01/2000");
        String before = rows(b);
        b.findViewById(R.id.btnedit).performClick();
        Stub.await(() -> b.container.getVisibility() == View.GONE);
        assertEquals(before, rows(b));
        // With the birth date changed, the refresh leaves both the table and the stored
        // "01/01/2000" as they were.
        assertTrue(biodata().contains("|01/01/2000|"));

        b.container.setVisibility(View.VISIBLE);
        new BiodataResponseListener(b).onErrorResponse(new VolleyError("down"));
        assertEquals(View.GONE, b.container.getVisibility());
        // The error toast shows the VolleyError's toString, class name included.
        assertEquals("com.android.volley.VolleyError: down", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void photoTapFetchesStoresAndShowsThePhoto() throws Exception {
        DisplayBios b = open("", "");
        b.photo.performClick();
        assertEquals(View.VISIBLE, b.container.getVisibility());
        Stub.await(() -> b.container.getVisibility() == View.GONE);
        // The photo is stored under "m" plus the member number after its first digit, so "1234567"
        // gives m234567.jpg.
        assertTrue(new File(app.getFilesDir(), "m234567.jpg").length() > 0);
        // The fetched photo is shown at 64 pixels wide.
        assertEquals(64, ((BitmapDrawable) b.photo.getDrawable()).getBitmap().getWidth());
    }
}
