/*
 * Handles taps on rows inside an expanded group of a VipIndexPage by passing that group's list and
 * the row position to the page.
 */
package com.zalravel.android.simple.layout.hkstocktong;

import android.view.View;
import android.widget.ExpandableListView;

import com.zalravel.android.simple.tool.TztLog;

class VipChildClickListener implements ExpandableListView.OnChildClickListener{
    final VipIndexPage owner;

    VipChildClickListener(VipIndexPage owner) {
        this.owner = owner;
    }
    
    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        TztLog.errorWithTime("OnChildClick", "childPosition=" + childPosition);
        owner.clickedView = v;
        // groupPosition picks the list in dataLists and childPosition is the row within that list.
        owner.openStockDetail(owner.dataLists[groupPosition], childPosition);
        // Returning false leaves the click unconsumed.
        return false;
    }
}
