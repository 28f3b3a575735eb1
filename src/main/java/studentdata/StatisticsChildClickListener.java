/*
 * Handles a child tap in the Statistics expandable list. It looks up the group's name by position
 * in the activity's groupNames, then uses that name as the key into groupItems to find the tapped
 * child. It then toasts both as "group -> child".
 */
package studentdata;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.Toast;

import java.util.List;

import cynenor.mywcsc.Statistics;

/**
 * Shows the tapped child under its group's name, and takes the click.
 */
public final class StatisticsChildClickListener implements ExpandableListView.OnChildClickListener {

    public final Statistics activity;

    public StatisticsChildClickListener(Statistics s) {
        activity = s;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        Statistics stats = activity;
        Object group = stats.groupNames.get(groupPosition);
        // groupItems maps each group name to its child list, so the name read above must be a key
        // there, or get returns null and the lookup throws.
        Object child = ((List) stats.groupItems.get(group)).get(childPosition);
        Toast.makeText(stats.getApplicationContext(), group + " -> " + child, Toast.LENGTH_SHORT).show();
        // Returning true tells the ExpandableListView that the click is consumed.
        return true;
    }
}
