/*
 * Feeds the page's menu groups to its ExpandableListView. Each group header shows
 * plateTitles[i][0], and each child row shows the title of the MenuItem2 at that position in
 * groupItems[i]. Group and child row views are recycled through holders stored as view tags, so
 * inflation and view lookups happen only when no reusable view is passed in. Item positions serve
 * as ids.
 */
package com.zalravel.android.simple.layout.hkstocktong;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

/**
 * Groups and titles are indexed alike through page.groupItems and page.plateTitles.
 */
class MenuAdapter extends BaseExpandableListAdapter
{
  MenuAdapter(FuturesMenuPage page) {
    this.page = page;
  }

  final FuturesMenuPage page;

  @Override
  public int getGroupCount()
  {
    // This counts the lists in groupItems, so it is four once initData has run.
    return page.groupItems.length;
  }

  @Override
  public Object getGroup(int groupPosition)
  {
    return page.groupItems[groupPosition];
  }

  @Override
  public long getGroupId(int groupPosition)
  {
    return groupPosition;
  }

  @Override
  public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
  {
    HkStockListPage.ListItemHolder holder;
    if (convertView == null) {
      // ListItemHolder is an inner class of HkStockListPage, so it is created through the page
      // instance.
      holder = page.new ListItemHolder();
      convertView = LayoutInflater.from(page.getContext()).inflate(com.zalravel.android.simple.app.AppUtil2.getLayoutId(page.getContext(), "tzt_htscstyle_infolistitem_title"), null);
      // The row height is itemHeight in dp, converted to pixels.
      convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, page.record.dpToPx(page.record.itemHeight)));
      holder.titleView = ((TextView)convertView.findViewById(com.zalravel.android.simple.app.AppUtil2.getViewId(page.getContext(), "tztTitle")));
      convertView.setTag(holder);
    }
    else {
      holder = (HkStockListPage.ListItemHolder)convertView.getTag();
    }
    holder.titleView.setText(page.plateTitles[groupPosition][0]);
    return convertView;
  }

  @Override
  public int getChildrenCount(int groupPosition)
  {
    return page.groupItems[groupPosition].size();
  }

  @Override
  public Object getChild(int groupPosition, int childPosition)
  {
    // The element is a raw List entry, and callers cast it to FuturesMenuPage.MenuItem2.
    return page.groupItems[groupPosition].get(childPosition);
  }

  @Override
  public long getChildId(int groupPosition, int childPosition)
  {
    return childPosition;
  }

  @Override
  public boolean hasStableIds()
  {
    return true;
  }

  @Override
  public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent)
  {
    // The tag is read first so that a recycled view without a holder tag is inflated afresh
    // instead of used.
    HkStockListPage.TextIconHolder holder = null;if (convertView != null) {
        holder = (HkStockListPage.TextIconHolder)convertView.getTag();
    }

    if ((convertView == null) || (holder == null)) {
      holder = page.new TextIconHolder();
      convertView = LayoutInflater.from(page.getContext()).inflate(com.zalravel.android.simple.app.AppUtil2.getLayoutId(page.getContext(), "tzt_htscstyle_infolistitem"), null);
      // Child rows are 6 dp taller than group rows, because the 6 is added before the dp-to-pixel
      // conversion.
      convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, page.record.dpToPx(page.record.itemHeight + 6)));
      holder.textView = ((TextView)convertView.findViewById(com.zalravel.android.simple.app.AppUtil2.getViewId(page.getContext(), "tztInfoItem")));
      convertView.setTag(holder);
    }
    else {
      holder = (HkStockListPage.TextIconHolder)convertView.getTag();
    }
    // The cast is needed because groupItems holds raw Lists.
    holder.textView.setText(((FuturesMenuPage.MenuItem2)page.groupItems[groupPosition].get(childPosition)).getTitle());
    return convertView;
  }

  @Override
  public boolean isChildSelectable(int groupPosition, int childPosition)
  {
    return true;
  }
}
