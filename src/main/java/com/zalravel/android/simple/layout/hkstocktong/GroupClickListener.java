package com.zalravel.android.simple.layout.hkstocktong;

import android.view.View;
import android.widget.ExpandableListView;

/**
 * Together with onInit expanding every group, this means the list never collapses.
 */
class GroupClickListener
  implements ExpandableListView.OnGroupClickListener
{

    GroupClickListener(FuturesMenuPage page) {
        this.page = page;
    }
    final FuturesMenuPage page;

    // Groups stay expanded; clicks on a group header are consumed
    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id)
    {
        return true;
    }
}
