package com.zalravel.android.simple.layout.hkstocktong;

import android.view.View;
import android.widget.ExpandableListView;

import com.zalravel.android.simple.tool.TztLog;

class PlateChildClickListener implements ExpandableListView.OnChildClickListener {

    final StockPlateLayout layout;

    PlateChildClickListener(StockPlateLayout layout) {
        this.layout = layout;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        TztLog.errorWithTime("OnChildClick", "childPosition=" + childPosition);
        layout.clickedView = v;
        // Keeps the tapped row in clickedView and opens the stock at that position in the group's
        // current list. Returning false leaves the click unconsumed.
        layout.openItem(layout.dataLists[groupPosition], childPosition);
        return false;
    }
}
