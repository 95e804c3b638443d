package com.zalravel.android.simple.layout.userstock.detail;

import android.app.Activity;
import android.view.View;

import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.layout.toolbar.page.ToolbarTabLayout;

/**
 * The account pages (1287, 50521) as one toolbar tab host: it shows the page that
 * PARAM_ACTIONPAGETYPE_PARAM names, then whichever toolbar item is picked.
 */
public class UserStockDetailPage extends ToolbarTabLayout {
	public UserStockDetailPage(Activity context, View v, int nPageId, PageContext pContext) {
		super(context, v, nPageId, pContext);
	}
}
