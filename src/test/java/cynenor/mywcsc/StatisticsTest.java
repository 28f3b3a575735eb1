package cynenor.mywcsc;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TableRow;
import android.widget.TextView;

import com.android.volley.VolleyError;
import studentdata.StatisticsResponseListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {

    private Statistics open() {
        return Robolectric.buildActivity(Statistics.class).setup().get();
    }

    private TextView cell(Statistics s, int row, int col) {
        return (TextView) ((TableRow) s.table.getChildAt(row)).getChildAt(col);
    }

    @Test
    public void theReplyFillsTheTable() {
        Statistics s = open();
        Stub.await(() -> s.table.getChildCount() > 0);
        assertEquals(View.GONE, s.progressLayout.getVisibility());
        assertEquals(3, s.table.getChildCount());
        assertArrayEquals("Zone|PRO|PRT|SPR|APR|APT|Total".split("\\|"), s.categories);
        assertEquals("Total", cell(s, 0, 6).getText().toString());
        assertEquals("Madurai", cell(s, 2, 0).getText().toString());
        assertEquals("3", cell(s, 2, 6).getText().toString());
        assertEquals(s.headerTextSize, cell(s, 0, 0).getTextSize(), 0);
        assertEquals(s.itemTextSize, cell(s, 1, 0).getTextSize(), 0);
        s.findViewById(R.id.backButton).performClick();
        assertTrue(s.isFinishing());
    }

    @Test
    public void groupsExpandCollapseAndChildTapsSayWhichItem() {
        Statistics s = open();
        ExpandableListView list = s.expandableList;
        assertEquals(3, list.getExpandableListAdapter().getGroupCount());
        assertEquals(5, list.getExpandableListAdapter().getChildrenCount(1));
        Object group = s.groupNames.get(1);
        assertTrue(list.performItemClick(null, 1, 1));
        assertTrue(list.isGroupExpanded(1));
        assertEquals(group + " List Expanded.", ShadowToast.getTextOfLatestToast());
        assertTrue(list.performItemClick(null, 3, 3));
        assertEquals(group + " -> " + ((java.util.List) s.groupItems.get(group)).get(1), ShadowToast.getTextOfLatestToast());
        list.performItemClick(null, 1, 1);
        assertFalse(list.isGroupExpanded(1));
        assertEquals(group + " List Collapsed.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedRequestHidesTheLoadingViewAndSaysWhy() {
        Statistics s = open();
        new StatisticsResponseListener(s).onErrorResponse(new VolleyError("x"));
        assertEquals(View.GONE, s.progressLayout.getVisibility());
        assertEquals("com.android.volley.VolleyError: x", ShadowToast.getTextOfLatestToast());
    }
}
