package com.zalravel.android.simple.layout.stocksearch;

import android.app.Activity;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.base.ListItem;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.base.RequestPacket;
import com.zalravel.android.simple.tool.ResultCallback;

/**
 * The quick code input under the title bar (1512): the stock search page, its box filled with
 * the code typed so far, so it looks the code up as the search page does (the local code database,
 * else the server's 32); its matches are listed in the key pad popup (callback's), where a tap on
 * one closes the popup and opens it as the search page does.
 */
public class QueryInputView extends StockSearchPage {
	final ResultCallback callback;

	public QueryInputView(Activity activity, View container, View pageView, ResultCallback callback,
			int pageId, PageContext rect) {
		super(activity, container, pageId, rect);
		this.callback = callback;
	}

	public void setText(String code) {
		searchEdit.setText(code);
		searchEdit.setSelection(code.length());
	}

	@Override
	public void doDealAfterGetData(RequestPacket packet) {
		super.doDealAfterGetData(packet);
		TableLayout table = (TableLayout) callback.popupView.findViewById(AppUtil2.getViewId(getContext(), "tzt_padqueryvklist"));
		table.removeAllViews();
		for (int i = 0; mList != null && i < mList.size(); i++) {
			final ListItem item = mList.get(i);
			if (AppUtil2.isEmpty(item.code))
				continue;
			View row = record.inflateLayoutByName("tzt_pad_querystock_list_items");
			((TextView) row.findViewById(AppUtil2.getViewId(getContext(), "tzt_querystock_list_col1"))).setText("(" + item.code + ")");
			((TextView) row.findViewById(AppUtil2.getViewId(getContext(), "tzt_querystock_list_col2"))).setText(item.name);
			row.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					record.closePopupWindow();
					onStockItemClick(view, item, -1);
				}
			});
			table.addView(row);
		}
	}
}
