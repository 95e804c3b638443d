/*
 * Thin page layout that adds nothing of its own and passes every constructor argument straight to
 * BasePageLayout.
 */
package com.zalravel.android.simple.layout.stocksearch;

import android.app.Activity;
import android.view.View;

import com.zalravel.android.simple.app.BasePageLayout;
import com.zalravel.android.simple.base.PageContext;

public class PagePanel extends BasePageLayout {

	public PagePanel(Activity pActivity, View pView, PageContext rect, int type, boolean bDesk) {
		super(pActivity, pView, rect, type, bDesk);
	}

}
