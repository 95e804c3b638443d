/*
 * Forwards a tapped menu entry to its FuturesMenuPage: it records the tapped view, then opens the
 * entry taken from that group's list. It returns false, so the event is not marked as consumed.
 */
package com.zalravel.android.simple.layout.hkstocktong;

import android.view.View;
import android.widget.ExpandableListView;

class ChildClickListener
  implements ExpandableListView.OnChildClickListener
{

  ChildClickListener(FuturesMenuPage page) {
    this.page = page;
  }

  final FuturesMenuPage page;

  @Override
  public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id)
  {
    page.clickedView = v;
    page.openMenuItem(page.groupItems[groupPosition], childPosition);
    return false;
  }
}
