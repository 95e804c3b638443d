package com.zalravel.android.simple.layout.stocksearch;

import android.app.Activity;
import android.view.View;

import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.tool.ResultCallback;

/**
 * The quick code input under the title bar (1512): the stock search page, its box filled with
 * the code typed so far, so its list shows the matches; a tap on one opens it as the search page
 * does.
 */
public class QueryInputView extends StockSearchPage {
	public QueryInputView(Activity activity, View container, View pageView, ResultCallback callback,
			int pageId, PageContext rect) {
		super(activity, container, pageId, rect);
	}

	public void setText(String code) {
		searchEdit.setText(code);
		searchEdit.setSelection(code.length());
	}
}
