/*
 * Splits a group-header tap by where the finger landed: taps right of three quarters of the body
 * width open that plate's full page through openPage, and any other tap toggles the group open or
 * shut. It reads touchX, which PlateTouchListener records on the touch that precedes the click.
 */
package com.zalravel.android.simple.layout.hkstocktong;

import android.os.Build;
import android.view.View;
import android.widget.ExpandableListView;

class PlateGroupClickListener implements ExpandableListView.OnGroupClickListener {

    final StockPlateLayout layout;

    PlateGroupClickListener(StockPlateLayout layout) {
        this.layout = layout;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // 横坐标大于3/4宽度
        if (layout.touchX > (layout.GetBodyWidth() * 3) / 4) {
            layout.openPage(v, layout.plateTitles[groupPosition][1]);
        } else {
            if (parent.isGroupExpanded(groupPosition))
                parent.collapseGroup(groupPosition);
            else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    parent.expandGroup(groupPosition, false);
                }
            }
        }
        // Returning true consumes the click, so the list's own expand/collapse handling does not
        // also run.
        return true;
    }

}
