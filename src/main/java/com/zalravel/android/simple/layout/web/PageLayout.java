package com.zalravel.android.simple.layout.web;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.BasePageLayout;
import com.zalravel.android.simple.app.StockRequestParams;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.layout.hkstocktong.HkStockListPage;

/**
 * A quote menu page (1187-1209, 50523): the rows of the server's quote menu under one menu id, as
 * a list. The menu id is reqParams[0] when a panel sets it, else PARAM_HQMENUParentID, else the
 * one this page type stands for (getPageType2HqMenu). Rows are id|parent|title|action|parameter|
 * sort|...; they stand in pageParams as gridData, menuItems and row1RightText, and selectedIndex is
 * the row tapped last. A tap on a row with rows under it opens them on a page like this one, any
 * other opens the list of its action (1505).
 */
public class PageLayout extends BasePageLayout {
	public String[] reqParams;
	/** pageParams under the name the trade pages read the menu rows by. */
	public StockRequestParams pageConfig = pageParams;
	private String menuId;
	private LinearLayout rowsLayout;

	public PageLayout(Activity activity, View parent, int pageType, PageContext rect) {
		super(activity, parent, rect, pageType, false);
		pageParams.pageId = pageType;
		pageParams.title = AppUtil2.getParam("PARAM_TITLE", true);
		menuId = AppUtil2.getParam("PARAM_HQMENUParentID", true);
		pageParams.selectedIndex = -1;
		setTitle();
		onInit();
	}

	@Override
	public void onInit() {
		removeAllViews();
		ScrollView scroll = new ScrollView(getContext());
		scroll.setLayoutParams(new LinearLayout.LayoutParams(GetBodyWidth(), GetBodyHeight()));
		rowsLayout = new LinearLayout(getContext());
		rowsLayout.setOrientation(LinearLayout.VERTICAL);
		scroll.addView(rowsLayout);
		addView(scroll);
	}

	/** Takes the rows under the menu id from the stored quote menu and lists them. */
	@Override
	public void createReq(boolean isShow) {
		if (reqParams != null && reqParams.length > 0 && !AppUtil2.isEmpty(reqParams[0]))
			menuId = reqParams[0];
		if (AppUtil2.isEmpty(menuId))
			menuId = String.valueOf(getPageType2HqMenu(pageParams.pageType, true));
		String[][] all = HkStockListPage.splitMenu(record.loadCustomMenu());
		int count = 0;
		for (int i = 0; all != null && i < all.length; i++)
			if (all[i].length > 5 && all[i][1].equals(menuId))
				count++;
		String[][] rows = new String[count][];
		for (int i = 0, n = 0; all != null && i < all.length; i++)
			if (all[i].length > 5 && all[i][1].equals(menuId))
				rows[n++] = all[i];
		pageParams.gridData = pageParams.menuItems = pageParams.row1RightText = rows;
		rowsLayout.removeAllViews();
		for (int i = 0; i < rows.length; i++) {
			TextView row = newLableTextView(rows[i][2]);
			row.setPadding(m_nBorderPadding * 2, m_nBorderPadding * 2, m_nBorderPadding * 2, m_nBorderPadding * 2);
			row.setOnClickListener(new MenuRowClickListener(this, i));
			rowsLayout.addView(row);
		}
	}

	/** Whether the row tapped last opens this page type. */
	public boolean isCurrentPage(int pageType) {
		String[][] rows = pageParams.gridData;
		return rows != null && pageParams.selectedIndex >= 0 && pageParams.selectedIndex < rows.length
				&& AppUtil2.toInt(rows[pageParams.selectedIndex][3]) == pageType;
	}

	/** Opens row index: its sub-menu when it has one, else the list of its action. */
	public void openRow(int index) {
		pageParams.selectedIndex = index;
		String[] row = pageParams.gridData[index];
		AppUtil2.setParam("PARAM_TITLE", row[2]);
		if (HkStockListPage.getMenuButtons(HkStockListPage.splitMenu(record.loadCustomMenu()), row[0]).length() > 0) {
			AppUtil2.setParam("PARAM_HQMENUParentID", row[0]);
			ChangePage(pageParams.pageType, true);
			return;
		}
		AppUtil2.setParam("PARAM_HQMENUACTION", row[3]);
		AppUtil2.setParam("PARAM_INFOSTRING", row[4]);
		AppUtil2.setParam("PARAM_SORT", row[5]);
		ChangePage(1505, true);
	}
}
