/*
 * Tests ShowNewMarks, which builds a marks table from the stored file named by the regno without
 * its first digit. It can also refresh that file from the server. Each year takes three table
 * rows: the year label, then the quarter marks with totals, then a third row. The marks, open and
 * row helpers are static and shared with IncentiveTest.
 */
package cynenor.mywcsc;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.studentdata.MarksResponseListener;
import app.studentdata.StudentUtils;
import com.android.volley.VolleyError;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShowNewMarksTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Produces the stored file content the app would write for this stub member.
     */
    static String marks(String shortNo) throws Exception {
        return StudentUtils.parseMarks(Stub.fetch("https://school.example/portal/_getmarks.php?inputParam=" + shortNo));
    }

    static ShowNewMarks open(String cregno) {
        return Robolectric.buildActivity(ShowNewMarks.class, new Intent().putExtra("cregno", cregno)).setup().get();
    }

    /**
     * A table row as its cell texts joined with ','.
     */
    static String row(ViewGroup table, int i) {
        ViewGroup r = (ViewGroup) table.getChildAt(i);
        StringBuilder b = new StringBuilder();
        for (int c = 0; c < r.getChildCount(); c++) b.append(c > 0 ? "," : "").append(((TextView) r.getChildAt(c)).getText());
        return b.toString();
    }

    /**
     * The container shows while the refresh request runs and hides once it is answered.
     */
    private void refresh(ShowNewMarks sm) {
        sm.findViewById(R.id.action_button).performClick();
        assertEquals(View.VISIBLE, sm.container.getVisibility());
        Stub.await(() -> sm.container.getVisibility() == View.GONE);
    }

    @Test
    public void storedMarksFillTheTableAndBackCloses() throws Exception {
        StudentUtils.writeFile(app, "234567.txt", marks("234567"));
        ShowNewMarks sm = open("1234567");
        ViewGroup head = sm.findViewById(R.id.calcHeader), table = sm.findViewById(R.id.calcTable);
        assertEquals(1, head.getChildCount());
        assertEquals("Q 1,Q 2,Q 3,Q 4,TOTAL,MRC,ZRC,INC", row(head, 0));
        // Three years at three rows each gives 9 rows, with year labels at rows 0, 3 and 6.
        assertEquals(9, table.getChildCount());
        assertEquals("2019-2020", row(table, 0));
        assertEquals("78,82,69,91,320,4,2,0", row(table, 1));
        assertEquals("2020-2021", row(table, 3));
        assertEquals("85,88,79,90,342,2,1,1500", row(table, 4));
        assertEquals("80,75,84,86,325,3,2,0", row(table, 7));
        sm.findViewById(R.id.backButton).performClick();
        assertTrue(sm.isFinishing());
    }

    @Test
    public void refreshStoresTheServerMarksAndRebuilds() throws Exception {
        // Stub member 345678 has two years, so 6 rows. Refreshing stores member 234567's three
        // years, and the table grows to 9.
        StudentUtils.writeFile(app, "234567.txt", marks("345678"));
        ShowNewMarks sm = open("1234567");
        ViewGroup head = sm.findViewById(R.id.calcHeader), table = sm.findViewById(R.id.calcTable);
        assertEquals(6, table.getChildCount());
        refresh(sm);
        assertEquals("Marks data refreshed from server.", ShadowToast.getTextOfLatestToast());
        // The file is rewritten with the fetched marks and a trailing newline.
        assertEquals(marks("234567") + "\n", StudentUtils.readFile(app, "234567.txt"));
        assertEquals(1, head.getChildCount());
        assertEquals(9, table.getChildCount());
        assertEquals("2021-2022", row(table, 6));
        assertEquals("80,75,84,86,325,3,2,0", row(table, 7));
    }

    @Test
    public void withoutMarkDataTheUserIsTold() throws Exception {
        // With no stored file and no server data, the screen toasts and finishes.
        ShowNewMarks none = open("3456789");
        assertEquals("Mark data not found.", ShadowToast.getTextOfLatestToast());
        assertTrue(none.isFinishing());

        String old = marks("234567");
        StudentUtils.writeFile(app, "456789.txt", old);
        ShowNewMarks sm = open("3456789");
        refresh(sm);
        assertTrue(ShadowToast.showedToast("Mark data not found."));
        // A refresh that finds no server data keeps the stored file and the table as they were.
        assertEquals(old + "\n", StudentUtils.readFile(app, "456789.txt"));
        assertEquals(9, sm.marksTable.getChildCount());
    }

    @Test
    public void networkErrorsHideLoadingAndSayNetworkFailed() throws Exception {
        StudentUtils.writeFile(app, "234567.txt", marks("234567"));
        ShowNewMarks sm = open("1234567");
        // Modes 1 and 2 each must hide the container and toast, with toasts reset between them.
        for (int mode : new int[] {1, 2}) {
            sm.container.setVisibility(View.VISIBLE);
            ShadowToast.reset();
            new MarksResponseListener(sm, mode).onErrorResponse(new VolleyError("x"));
            assertEquals(View.GONE, sm.container.getVisibility());
            assertEquals("Network failed.", ShadowToast.getTextOfLatestToast());
        }
    }
}
