package com.zalravel.android.simple.layout.web;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.BasePageLayout;
import com.zalravel.android.simple.app.StockRequestParams;
import com.zalravel.android.simple.base.PageContext;

/**
 * A menu page (1187-1209, 50523): one row a menu entry, read from the config value
 * "tztLeftMenuLevel" + page id, "|"-separated rows "flag,icon,title,pageType,...". A tap keeps
 * the row in selectedIndex and opens its page. The toolbar, the page titles and PageView read
 * the rows as row1RightText (menuItems is the same table).
 */
public class PageLayout extends BasePageLayout implements AdapterView.OnItemClickListener {
	/** pageParams under the name BasePageLayout reads the rows by. */
	public StockRequestParams pageConfig = pageParams;

	public PageLayout(Activity activity, View parent, int pageType, PageContext bounds) {
		super(activity, parent, bounds, pageType, false);
		pageParams.row1RightText = pageParams.menuItems = AppUtil2.parseGrid(
				AppManager.baseContext().getConfigValue("tztLeftMenuLevel" + pageType, 2));
	}

	@Override
	public void createReq(boolean isAuto) {
		onInit();
		createReqWithoutLink();
	}

	@Override
	public void onInit() {
		removeAllViews();
		String[][] rows = pageParams.row1RightText;
		String[] titles = new String[rows.length];
		for (int i = 0; i < rows.length; i++)
			titles[i] = rows[i].length > 2 ? rows[i][2] : "";
		ListView list = new ListView(getContext());
		list.setLayoutParams(new LinearLayout.LayoutParams(GetBodyWidth(), GetBodyHeight()));
		list.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, titles));
		list.setOnItemClickListener(this);
		addView(list);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		pageParams.selectedIndex = position;
		String[] row = pageParams.row1RightText[position];
		if (row.length > 3) {
			AppUtil2.setParam("PARAM_TITLE", row[2]);
			ChangePage(AppUtil2.toInt(row[3]), true);
		}
	}

	/** Whether the row now chosen opens pageType. */
	public boolean isCurrentPage(int pageType) {
		String[][] rows = pageParams.row1RightText;
		int i = pageParams.selectedIndex;
		return i >= 0 && i < rows.length && rows[i].length > 3 && AppUtil2.toInt(rows[i][3]) == pageType;
	}
}
