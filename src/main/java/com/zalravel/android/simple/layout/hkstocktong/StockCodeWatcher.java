/*
 * Handles taps on list children: after logging the child position it records the tapped view and
 * opens stock detail for that group's list at the tapped position.
 */
package com.zalravel.android.simple.layout.hkstocktong;

import android.view.View;
import android.widget.ExpandableListView;

import com.zalravel.android.simple.tool.TztLog;

class StockCodeWatcher implements ExpandableListView.OnChildClickListener{
final ExpandableStockListPage thisObj;

StockCodeWatcher(ExpandableStockListPage obj){
	thisObj = obj;
}
	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		TztLog.errorWithTime("OnChildClick", "childPosition=" + childPosition);
				thisObj.clickedView = v;
				thisObj.openStockDetail(thisObj.dataLists[groupPosition], childPosition);
				// Returning false reports the click as not handled.
				return false;
	}

}
