/*
 * When a group of the Statistics expandable list collapses, toasts that group's name read from the
 * activity's groupNames.
 */
package studentdata;

import android.widget.ExpandableListView;
import android.widget.Toast;

import cynenor.mywcsc.Statistics;

/**
 * groupPosition indexes groupNames, as in StatisticsGroupListener.
 */
public final class StatisticsGroupCollapseListener implements ExpandableListView.OnGroupCollapseListener {

    public final Statistics activity;

    public StatisticsGroupCollapseListener(Statistics s) {
        activity = s;
    }

    @Override
    public void onGroupCollapse(final int groupPosition) {
        Statistics stats = activity;
        // A group named "Marks" gives the toast "Marks List Collapsed."; the space comes from the
        // literal suffix.
        Toast.makeText(stats.getApplicationContext(), stats.groupNames.get(groupPosition) + " List Collapsed.",
                Toast.LENGTH_SHORT).show();
    }
}
