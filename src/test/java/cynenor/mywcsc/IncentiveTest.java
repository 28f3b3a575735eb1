/*
 * Tests the Incentive screen, reached by tapping the INC cell of a year in ShowNewMarks, and its
 * table built from a '|'-separated cincent extra. marks, open and row come from ShowNewMarksTest
 * through the static import. A tap either fetches and starts Incentive, or, when the incentive is
 * zero or not found, starts nothing.
 */
package cynenor.mywcsc;

import static cynenor.mywcsc.ShowNewMarksTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import app.studentdata.StudentUtils;

@RunWith(RobolectricTestRunner.class)
public class IncentiveTest {
    private final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());

    /**
     * Row group*3+1 is the marks row of the group-th year, and child 7 is its eighth cell, the INC
     * column. Group 1 gives row 4, which ShowNewMarksTest reads as ending in 1500.
     */
    private static void tapInc(ShowNewMarks sm, int group) {
        ((ViewGroup) sm.marksTable.getChildAt(group * 3 + 1)).getChildAt(7).performClick();
    }

    /**
     * Builds Incentive straight from a cincent string, without going through ShowNewMarks.
     */
    private static Incentive show(String cincent) {
        return Robolectric.buildActivity(Incentive.class, new Intent().putExtra("cincent", cincent).putExtra("cyear", "2020-2021")).setup().get();
    }

    @Test
    public void tappingAnIncentiveOpensTheQuarterTable() throws Exception {
        StudentUtils.writeFile(RuntimeEnvironment.getApplication(), "234567.txt", marks("234567"));
        ShowNewMarks sm = open("1234567");
        tapInc(sm, 1);
        // The container shows while the incentive is fetched and hides when the reply is handled.
        assertEquals(View.VISIBLE, sm.container.getVisibility());
        Stub.await(() -> sm.container.getVisibility() == View.GONE);
        Intent next = app.getNextStartedActivity();
        assertEquals(Incentive.class.getName(), next.getComponent().getClassName());
        assertEquals("2020-2021", next.getStringExtra("cyear"));
        Incentive inc = Robolectric.buildActivity(Incentive.class, next).setup().get();
        assertEquals("Incentive Marks for the year 2020-2021", ((TextView) inc.findViewById(R.id.txt_inc)).getText().toString());
        ViewGroup t = inc.findViewById(R.id.inc_table);
        assertEquals(5, t.getChildCount());
        assertEquals("Qtr,MA,MSc,BA,BSc,Dip,Vis,FC,YHE,Inc", row(t, 0));
        assertEquals("I,2,1,3,0,1,4,2,1,500", row(t, 2));
        assertEquals("III,0,1,4,2,1,2,3,1,400", row(t, 4));
        assertEquals("Total incentive marks : 1500", ((TextView) inc.findViewById(R.id.textView170)).getText().toString());
        inc.findViewById(R.id.backButton).performClick();
        assertTrue(inc.isFinishing());
    }

    @Test
    public void zeroOrMissingIncentiveOpensNothing() throws Exception {
        // Marks of stub member 345678 are stored under 1234567's file name.
        StudentUtils.writeFile(RuntimeEnvironment.getApplication(), "234567.txt", marks("345678"));
        ShowNewMarks sm = open("1234567");
        tapInc(sm, 0);
        ((ViewGroup) sm.marksTable.getChildAt(4)).getChildAt(6).performClick();
        assertEquals(View.GONE, sm.container.getVisibility());
        tapInc(sm, 1);
        Stub.await(() -> sm.container.getVisibility() == View.GONE);
        // The server has no incentive for this year, so the tap ends in a toast and starts
        // nothing.
        assertEquals("Incentive data not found.", ShadowToast.getTextOfLatestToast());
        assertNull(app.getNextStartedActivity());
    }

    @Test
    public void quartersAreRomanAndIncIsTotalled() {
        // Each quarter is ten fields: quarter number, eight counts and the incentive. The rows
        // come out in the given order as IV and II, and the total is 250 + 75 = 325.
        Incentive inc = show("4|0|0|0|0|0|0|0|0|250|2|1|1|1|1|1|1|1|1|75");
        ViewGroup t = inc.findViewById(R.id.inc_table);
        assertEquals("IV,0,0,0,0,0,0,0,0,250", row(t, 2));
        assertEquals("II,1,1,1,1,1,1,1,1,75", row(t, 3));
        assertEquals("Total incentive marks : 325", ((TextView) inc.findViewById(R.id.textView170)).getText().toString());
    }
}
