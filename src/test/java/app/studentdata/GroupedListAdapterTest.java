/*
 * Builds a GroupedListAdapter by setting its context, group list and children map directly, then
 * checks the group and child rows it inflates.
 */
package app.studentdata;

import static org.junit.Assert.assertEquals;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import cynenor.mywcsc.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GroupedListAdapterTest {

    @Test
    public void rowsComeFromTheProjectLayoutsAndChildrenLoseTheirBrackets() {
        GroupedListAdapter adapter = new GroupedListAdapter();
        adapter.context = RuntimeEnvironment.getApplication();
        adapter.groups = new ArrayList<>(List.of("Fruits Items"));
        adapter.childrenMap = new HashMap<>();
        // The children map is keyed by the group's name, which must match the entry in groups.
        adapter.childrenMap.put("Fruits Items", Arrays.asList("[Apple, 90]", "Orange"));

        // Null convert view and parent make the adapter inflate a fresh row from the project
        // layout.
        TextView header = (TextView) adapter.getGroupView(0, false, null, null).findViewById(R.id.listHeader);
        assertEquals("Fruits Items", header.getText().toString());
        assertEquals(Typeface.BOLD, header.getTypeface().getStyle());
        View child = adapter.getChildView(0, 0, false, null, null);
        // The surrounding brackets are stripped, so "[Apple, 90]" shows as "Apple, 90".
        assertEquals("Apple, 90", ((TextView) child.findViewById(R.id.lblListItem)).getText().toString());
        // The child count is the size of the group's list in the map.
        assertEquals(2, adapter.getChildrenCount(0));
    }
}
