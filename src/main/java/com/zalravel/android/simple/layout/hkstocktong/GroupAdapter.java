package com.zalravel.android.simple.layout.hkstocktong;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

/**
 * Adapts HkStockListPage.groups for an expandable list, with view building delegated to the page.
 */
class GroupAdapter extends BaseExpandableListAdapter{
	final HkStockListPage thisObj;

	GroupAdapter(HkStockListPage obj){ 
		thisObj = obj;
	}
	@Override
	public int getGroupCount() { return thisObj.groups == null ? 0 : thisObj.groups.length;
	}

	@Override
	public Object getGroup(int groupPosition) { return (thisObj.groups == null) ? null : thisObj.groups[groupPosition];
	}

	/**
	 * Ids are plain positions. Because hasStableIds returns true, the groups must not be reordered
	 * while they are shown.
	 */
	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		return thisObj.buildGroupView(groupPosition, isExpanded, convertView, parent);
	}

	@Override
	public int getChildrenCount(int groupPosition) { 
		// A null array or an out-of-range group reports no children.
		return (thisObj.groups == null || thisObj.groups.length <= groupPosition) ? 0 : thisObj.groups[groupPosition].size();
	}
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Returns null for a null array or an out-of-range group.
		return (thisObj.groups == null || thisObj.groups.length <= groupPosition) ? null : thisObj.groups[groupPosition].get(childPosition);
	}
	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}
	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		return thisObj.buildChildView(groupPosition,childPosition,isLastChild,convertView,parent);
	}
	@Override
	public boolean hasStableIds() {
		return true;
	}
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
