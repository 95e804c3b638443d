/*
 * Each call reads the page's dataLists array directly, so group and child counts reflect that
 * array at the moment the list asks; a null array shows as an empty list.
 */
package com.zalravel.android.simple.layout.hkstocktong;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

/**
 * Adapts HkStockListPage.dataLists for an expandable list, with view building delegated to the page.
 */
class GroupAdapter extends BaseExpandableListAdapter{
	final HkStockListPage thisObj;

	GroupAdapter(HkStockListPage obj){ 
		thisObj = obj;
	}
	@Override
	public int getGroupCount() { return thisObj.dataLists == null ? 0 : thisObj.dataLists.length;
	}

	@Override
	public Object getGroup(int groupPosition) { return (thisObj.dataLists == null) ? null : thisObj.dataLists[groupPosition];
	}

	/**
	 * Ids are plain positions. Because hasStableIds returns true, the dataLists must not be reordered
	 * while they are shown.
	 */
	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		return thisObj.getGroupView(groupPosition, isExpanded, convertView, parent);
	}

	@Override
	public int getChildrenCount(int groupPosition) { 
		// A position at or past the array's end gives zero children rather than an exception.
		return (thisObj.dataLists == null || thisObj.dataLists.length <= groupPosition) ? 0 : thisObj.dataLists[groupPosition].size();
	}
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return (thisObj.dataLists == null || thisObj.dataLists.length <= groupPosition) ? null : thisObj.dataLists[groupPosition].get(childPosition);
	}
	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Child ids are positions within their group, so children in different groups share ids.
		return childPosition;
	}
	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		return thisObj.getChildView(groupPosition,childPosition,isLastChild,convertView,parent);
	}
	@Override
	public boolean hasStableIds() {
		return true;
	}
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Every child is selectable, which lets child taps reach the list's child-click listener.
		return true;
	}
}
