/*
 * Shows or hides one TblockView group's body when its toggle button is tapped, keeping state both
 * in the button's tag string and in holder.expanded. A tag of open hides bodyContainer, sets
 * expanded, switches the tag to close and shows the close icon; any other tag does the reverse.
 * The row is then resized to match. The button's tag must be set before its first click, since it
 * is read through toString.
 */
package com.zalravel.android.simple.layout.hkstocktong;

import android.view.View;
import android.widget.AbsListView;

import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.layout.hkstocktong.TblockView.GroupAdapter;
import com.zalravel.android.simple.layout.hkstocktong.TblockView.GroupAdapter.GroupHolder;

/**
 * 展开和闭合按钮的点击事件
 */
class ToggleClickListener implements View.OnClickListener {
    private final TblockView owner;
    final GroupAdapter adapter;
    private final GroupHolder holder;
    private final int position;
    private final View convertView;

    ToggleClickListener(TblockView owner, GroupAdapter adapter, GroupHolder holder, int position, View convertView) {
        this.owner = owner;
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
        this.convertView = convertView;
    }

    @Override
    public void onClick(View view) {
        String tag = view.getTag().toString();
        if ("open".equals(tag)) {
            holder.expanded = true;
            holder.bodyContainer.setVisibility(View.GONE);
            view.setTag("close");
            holder.closeIcon.setImageResource(AppUtil2.getDrawableId(
                    owner.getContext(), "tzt_gjsc_closestocklist"));
        } else {
            holder.expanded = false;
            holder.bodyContainer.setVisibility(View.VISIBLE);
            view.setTag("open");
            holder.closeIcon.setImageResource(AppUtil2.getDrawableId(
                    owner.getContext(), "tzt_gjsc_openstocklist"));
        }
        // 动态修改listview的 childview的高度
        int height = (holder.expanded ? 0 : owner.gridData.cells[position].span) + (adapter.isHeader ? 0 : owner.DEFAULT_ITEM_HEIGHT);
        // Height adds the cell's span only while the body shows, plus DEFAULT_ITEM_HEIGHT unless
        // the adapter is a header; e.g. span 200 and item height 50 give 250 shown and 50 hidden.
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
                owner.GetBodyWidth(), height);
        convertView.setLayoutParams(layoutParams);
    }
}
