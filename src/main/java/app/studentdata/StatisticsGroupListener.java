/*
 * Shows a short toast naming a group whenever the statistics expandable list opens it, looking the
 * name up in the activity's groupNames by the expanded position.
 */
package app.studentdata;

import android.widget.ExpandableListView;
import android.widget.Toast;

import cynenor.mywcsc.Statistics;

public final class StatisticsGroupListener implements ExpandableListView.OnGroupExpandListener {

    public final Statistics activity;

    public StatisticsGroupListener(Statistics s){
        activity = s;
    }

    @Override
    public void onGroupExpand(final int groupPosition) {
        Statistics stats = activity;
        Toast.makeText(stats.getApplicationContext(), stats.groupNames.get(groupPosition) + " List Expanded.",
                Toast.LENGTH_SHORT).show();
    }
}
