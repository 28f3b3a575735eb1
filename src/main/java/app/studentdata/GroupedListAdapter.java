/*
 * Feeds an ExpandableListView from a list of group headers and a map from each header to its list
 * of child strings. No constructor sets context, groups or childrenMap, so the caller assigns all
 * three before the list draws. Every group must have a map entry, or the child lookups fail on a
 * null list. Headers are drawn in bold, and children have a list's surrounding brackets removed.
 */
package app.studentdata;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

import cynenor.mywcsc.R;

public final class GroupedListAdapter extends BaseExpandableListAdapter {

	public Context context;
	public List groups;
	public HashMap childrenMap;

	@Override
	public final Object getChild(int groupPosition, int childPosition) {
		Object arrayList = groups.get(groupPosition);
		List childList = (List)childrenMap.get(arrayList);
		return childList.get(childPosition);
	}

	@Override
	public final long getChildId(int groupPosition, int childPosition) {
		// Ids are just positions, which matches hasStableIds returning false.
		return childPosition;
	}

	@Override
	public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup parent) {
		String childText = (String)getChild(groupPosition, childPosition);
		if (view == null) {
			LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// A view the list passes back is reused; otherwise a new one is inflated without a
			// parent.
			view = inflater.inflate(R.layout.expannablelist_childview, null);
		}
		// Strip the surrounding brackets of a list's string form
		if (childText.charAt(0) == '[') {
			childText = childText.substring(1);
		}
		if (childText.charAt(childText.length() - 1) == ']') {
			childText = childText.substring(0, childText.length() - 1);
		}
		TextView txtListChild = view.findViewById(R.id.lblListItem);
		txtListChild.setText(childText);
		return view;
	}

	@Override
	public final int getChildrenCount(int groupPosition) {
		Object arrayList = groups.get(groupPosition);
		List childList = (List)childrenMap.get(arrayList);
		return childList.size();
	}

	@Override
	public final Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public final int getGroupCount() {
		return groups.size();
	}

	@Override
	public final long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public final View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup parent) {
		String headerString = (String)groups.get(groupPosition);
		if (view == null) {
			LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.expannablelist_groupview, null);
		}
		TextView headerView = view.findViewById(R.id.listHeader);
		headerView.setTypeface(null, Typeface.BOLD);
		headerView.setText(headerString);
		return view;
	}

	@Override
	public final boolean hasStableIds() {
		return false;
	}

	@Override
	public final boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
