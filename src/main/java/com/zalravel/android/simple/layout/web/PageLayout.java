package com.zalravel.android.simple.layout.web;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.BasePageLayout;
import com.zalravel.android.simple.app.StockRequestParams;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.base.RequestPacket;

import java.util.ArrayList;

/**
 * A menu page (1187-1209, 50523): the rows of the quote menu (AppManager.loadCustomMenu, rows of
 * id, parent, title, pageType, ...; "F" in column 8 hides one) whose parent is reqParams[0], or
 * the page id when none is given. A tap keeps the row in selectedIndex and opens its page. The
 * toolbar, the page titles and PageView read the rows as row1RightText (menuItems is the same
 * table).
 */
public class PageLayout extends BasePageLayout implements AdapterView.OnItemClickListener {
	/** pageParams under the name BasePageLayout reads the rows by. */
	public StockRequestParams pageConfig = pageParams;
	/** reqParams[0]: the menu whose rows are shown. */
	public String[] reqParams;

	public PageLayout(Activity activity, View parent, int pageType, PageContext bounds) {
		super(activity, parent, bounds, pageType, false);
		pageParams.row1RightText = pageParams.menuItems = new String[0][];
	}

	@Override
	public void createReq(boolean isAuto) {
		loadRows(reqParams != null && reqParams.length > 0 ? reqParams[0] : String.valueOf(pageParams.pageType));
		onInit();
		createReqWithoutLink();
	}

	void loadRows(String menu) {
		String content = record.loadCustomMenu();
		int cols = RequestPacket.getColumnCount(content, 0x0d);
		if (cols <= 0)
			return;
		String[][] raw;
		try {
			raw = RequestPacket.parseRows(content, cols);
		} catch (Exception e) {
			raw = RequestPacket.parseRows(content, cols + 1);
		}
		ArrayList<String[]> rows = new ArrayList<String[]>();
		for (String[] row : raw)
			if (row.length > 8 && row[1].equals(menu) && !row[8].equals("F"))
				rows.add(row);
		pageParams.row1RightText = pageParams.menuItems = rows.toArray(new String[rows.size()][]);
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
