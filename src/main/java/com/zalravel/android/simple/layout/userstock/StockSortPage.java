/*
 * Builds a page that lists the entries of AppManager.hqSellList under its own title bar. The
 * constructor removes the toolbar and title bar from the body rect and asks for a refresh when the
 * list is empty. It then runs onInit, which copies each hqSellList entry into a ListItem and hands
 * the items, along with the page type, to StockListAdapter.
 */
package com.zalravel.android.simple.layout.userstock;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.BasePageLayout;
import com.zalravel.android.simple.app.StockListAdapter;
import com.zalravel.android.simple.app.StockListView;
import com.zalravel.android.simple.base.ListItem;
import com.zalravel.android.simple.base.PageContext;

import java.util.LinkedList;

public class StockSortPage extends BasePageLayout {
    public StockSortPage(Activity activity, View v, int pageType, PageContext pageContext) {
        super(activity, v, pageContext, pageType, false);
        this.pageParams.pageType = pageType;
        // Both rect adjustments happen before onInit, which sizes its views from the body
        // dimensions.
        this.m_pBodyRect = setHaveNotToolBar(true, this.m_pBodyRect);
        this.m_pBodyRect = setHaveNotTitleBar(this.m_pBodyRect);
        // The refresh is requested only when the list is empty. onInit still runs right after and
        // builds from whatever the list holds at that moment.
        if (AppUtil2.isEmptyList(AppManager.hqSellList))
            this.record.refreshAtPage();
        onInit();
    }

    public void onInit() {
        removeAllViews();
        setBackgroundColor(AppUtil2.backgroundColor);
        createTitleBar();
        StockListView listView = new StockListView(getContext(), this, true);
        // The list takes the body height minus one content-width unit, the same unit used as each
        // item's height.
        listView.setLayoutParams(new LinearLayout.LayoutParams(GetBodyWidth(), GetBodyHeight() - AppManager.getContentWidth()));
        listView.setHandler(this.handler);
        LinkedList<ListItem> items = new LinkedList<>();
        items.clear();
        // Each hqSellList entry becomes one item, using its exchange value as the name, its code,
        // and its type as text. With an empty list, the adapter gets no items.
        if ((items.size() <= 0) && (!AppUtil2.isEmptyList(AppManager.hqSellList)))
            for (int i = 0; i < AppManager.hqSellList.size(); i++) {
                ListItem item = new ListItem();
                item.name = AppManager.hqSellList.get(i).exchange;
                item.code = AppManager.hqSellList.get(i).code;
                item.height = AppManager.getContentWidth();
                item.typeText = String.valueOf(AppManager.hqSellList.get(i).type);
                item.text1 = item.name; // the list adapter draws the text fields
                item.text2 = item.code;
                items.add(item);
            }
        listView.setAdapter(new StockListAdapter(getContext(), listView, items, this.pageParams.pageType));
        listView.setVerticalFadingEdgeEnabled(false);
        addView(listView);
    }

    private void createTitleBar() {
        RelativeLayout titleBar = new RelativeLayout(getContext());
        // The title bar height is taken from the page container's header bounds, so it matches
        // that header.
        titleBar.setLayoutParams(new RelativeLayout.LayoutParams(GetBodyWidth(), this.record.getPageFromView(this.m_pView).headerBounds.height()));
        titleBar.setBackgroundResource(AppUtil2.getDrawableId(getContext(), "tzt_titlebarbg"));
        // The back arrow is pinned to the left, vertically centered, 5dp in from the edge.
        RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        backParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        backParams.addRule(RelativeLayout.CENTER_VERTICAL);
        backParams.leftMargin = this.record.dpToPx(5);
        ImageView backButton = new ImageView(getContext());
        backButton.setLayoutParams(backParams);
        backButton.setImageResource(AppUtil2.getDrawableId(getContext(), "tzt_navbarbackbg"));
        backButton.setOnClickListener(new StockSortBackClickListener(this));
        ImageView addButton = new ImageView(getContext());
        RelativeLayout.LayoutParams addParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        addParams.rightMargin = this.record.dpToPx(10);
        addButton.setLayoutParams(addParams);
        addButton.setScaleType(ImageView.ScaleType.FIT_END);
        addButton.setImageResource(AppUtil2.getDrawableId(getContext(), "tztmanageruserstock_addstock"));
        // The add button is added but hidden. It has no alignment rules, so it would sit at the
        // bar's top-left if made visible.
        addButton.setVisibility(View.GONE);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The title is centered in the whole bar, independent of the back arrow, and drawn bold on
        // a single line at two units above the base size.
        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        TextView titleText = new TextView(getContext());
        titleText.setLayoutParams(titleParams);
        titleText.setGravity(Gravity.CENTER);
        titleText.setTextColor(AppUtil2.textColor);
        titleText.setTextSize(2 + this.record.fontSizeA);
        titleText.setText("自选股排序");
        titleText.getPaint().setFakeBoldText(true);
        titleText.setSingleLine();
        titleBar.addView(backButton);
        titleBar.addView(titleText);
        titleBar.addView(addButton);
        this.addView(titleBar);
    }
}
