package com.zalravel.android.simple.layout.userstock;

import android.app.Activity;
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
    public StockSortPage(Activity paramActivity, View paramView, int paramInt, PageContext paramPageContext) {
        super(paramActivity, paramView, paramPageContext, paramInt, false);
        this.pageParams.pageType = paramInt;
        this.m_pBodyRect = setHaveNotToolBar(true, this.m_pBodyRect);
        this.m_pBodyRect = setHaveNotTitleBar(this.m_pBodyRect);
        if (AppUtil2.isEmptyList(AppManager.hqSellList))
            this.record.refreshAtPage();
        onInit();
    }

    public void onInit() {
        removeAllViews();
        setBackgroundColor(AppUtil2.backgroundColor);
        createTitleBar();
        StockListView localStockListView = new StockListView(getContext(), this, true);
        localStockListView.setLayoutParams(new LinearLayout.LayoutParams(GetBodyWidth(), GetBodyHeight() - AppManager.getContentWidth()));
        localStockListView.setHandler(this.handler);
        LinkedList<ListItem> localLinkedList = new LinkedList<>();
        localLinkedList.clear();
        if ((localLinkedList.size() <= 0) && (!AppUtil2.isEmptyList(AppManager.hqSellList)))
            for (int i = 0; i < AppManager.hqSellList.size(); i++) {
                ListItem localListItem = new ListItem();
                localListItem.name = AppManager.hqSellList.get(i).exchange;
                localListItem.code = AppManager.hqSellList.get(i).code;
                localListItem.height = AppManager.getContentWidth();
                localListItem.typeText = String.valueOf(AppManager.hqSellList.get(i).type);
                localListItem.text1 = localListItem.name; // the list adapter draws the text fields
                localListItem.text2 = localListItem.code;
                localLinkedList.add(localListItem);
            }
        localStockListView.setAdapter(new StockListAdapter(getContext(), localStockListView, localLinkedList, this.pageParams.pageType));
        localStockListView.setVerticalFadingEdgeEnabled(false);
        addView(localStockListView);
    }

    private void createTitleBar() {
        RelativeLayout localRelativeLayout = new RelativeLayout(getContext());
        localRelativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(GetBodyWidth(), this.record.getPageFromView(this.m_pView).headerBounds.height()));
        localRelativeLayout.setBackgroundResource(AppUtil2.getDrawableId(getContext(), "tzt_titlebarbg"));
        RelativeLayout.LayoutParams localLayoutParams = new RelativeLayout.LayoutParams(-2, -2);
        localLayoutParams.addRule(9);
        localLayoutParams.addRule(15);
        localLayoutParams.leftMargin = this.record.dpToPx(5);
        ImageView localImageView1 = new ImageView(getContext());
        localImageView1.setLayoutParams(localLayoutParams);
        localImageView1.setImageResource(AppUtil2.getDrawableId(getContext(), "tzt_navbarbackbg"));
        localImageView1.setOnClickListener(new StockSortBackClickListener(this));
        ImageView localImageView2 = new ImageView(getContext());
        RelativeLayout.LayoutParams localLayoutParams1 = new RelativeLayout.LayoutParams(-2, -2);
        localLayoutParams1.rightMargin = this.record.dpToPx(10);
        localImageView2.setLayoutParams(localLayoutParams1);
        localImageView2.setScaleType(ImageView.ScaleType.FIT_END);
        localImageView2.setImageResource(AppUtil2.getDrawableId(getContext(), "tztmanageruserstock_addstock"));
        localImageView2.setVisibility(View.GONE);
        RelativeLayout.LayoutParams localLayoutParams2 = new RelativeLayout.LayoutParams(-2, -2);
        localLayoutParams2.addRule(13);
        TextView localTextView = new TextView(getContext());
        localTextView.setLayoutParams(localLayoutParams2);
        localTextView.setGravity(17);
        localTextView.setTextColor(AppUtil2.textColor);
        localTextView.setTextSize(2 + this.record.fontSizeA);
        localTextView.setText("自选股排序");
        localTextView.getPaint().setFakeBoldText(true);
        localTextView.setSingleLine();
        localRelativeLayout.addView(localImageView1);
        localRelativeLayout.addView(localTextView);
        localRelativeLayout.addView(localImageView2);
        this.addView(localRelativeLayout);
    }
}
