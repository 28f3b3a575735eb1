/*
 * On a tap in the search list, opens the MyZoneMembers screen with three extras. It passes the
 * activity's current searchText as the option type, the tapped entry of items as the option value,
 * and the zone name.
 */
package ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cynenor.mywcsc.MyZoneMembers;
import cynenor.mywcsc.SearchZoneMembers;

/**
 * Item click on the search list: lists the zone's members matching the clicked value.
 */
public final class SearchZoneItemClickListener implements AdapterView.OnItemClickListener {

    public final int kind;
    public final SearchZoneMembers activity;

    public SearchZoneItemClickListener(int kind, SearchZoneMembers activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, MyZoneMembers.class);
        intent.putExtra("soptiontype", activity.searchText);
        // position indexes activity.items directly, so items must hold Strings in the adapter's
        // row order.
        intent.putExtra("soptionvalue", (String) activity.items.get(position));
        intent.putExtra("szonename", activity.zoneName);
        activity.startActivity(intent);
    }
}
