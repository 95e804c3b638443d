/*
 * Decides what a tap on a group header does from the page's recorded touchX: taps in the right
 * quarter open the page named in plateTitles, others collapse or expand the group.
 */
package com.zalravel.android.simple.layout.hkstocktong;

import android.os.Build;
import android.view.View;
import android.widget.ExpandableListView;

// 要自己控制展开和收缩
class ParamStore implements ExpandableListView.OnGroupClickListener{
final ExpandableStockListPage thisObj;

ParamStore(ExpandableStockListPage obj){
	thisObj = obj;
}
	@Override
	public boolean onGroupClick(ExpandableListView parent, View v,
			int groupPosition, long id) {
		
			// With a 1080 px body the cut-off is 1080 * 3 / 4 = 810 px.
			if (thisObj.touchX > thisObj.GetBodyWidth() * 3 / 4){				
				thisObj.openPage(v, thisObj.plateTitles[groupPosition][1]);
			}else if (parent.isGroupExpanded(groupPosition)) 
				parent.collapseGroup(groupPosition);
		        else if (Build.VERSION.SDK_INT >= 11)
			parent.expandGroup(groupPosition, false);
		
		return true;
	}

}
