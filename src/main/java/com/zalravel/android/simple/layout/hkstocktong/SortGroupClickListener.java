/*
 * Handles taps on group headers of an ExpandableStockListPage. The x stored by SortTouchListener
 * decides whether the tap opens the group's full page or toggles the group.
 */
package com.zalravel.android.simple.layout.hkstocktong;

import android.os.Build;
import android.view.View;
import android.widget.ExpandableListView;

class SortGroupClickListener implements ExpandableListView.OnGroupClickListener{
    final ExpandableStockListPage owner;

    SortGroupClickListener(ExpandableStockListPage owner) {
        this.owner = owner;
    }
    
    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // a tap in the right quarter of the header opens the full list page
        if(owner.touchX > owner.GetBodyWidth() * 3/ 4){
            // Integer math: with a body width of 720 the limit is 720*3/4 = 540, so a tap at x 600
            // lands here.
            owner.openPage(v, owner.plateTitles[groupPosition][1]);
        }else{
            if (parent.isGroupExpanded(groupPosition)) {
                parent.collapseGroup(groupPosition);
            } else {
                if(Build.VERSION.SDK_INT>=11){
                    parent.expandGroup(groupPosition, false);
                }
            }
        }
        // Returning true stops the list's own expand or collapse, so only the code above changes
        // the group.
        return true;
    }
}
