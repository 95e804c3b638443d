/*
 * Click handler that makes the stock search page go back through its BackPage method.
 */
package com.zalravel.android.simple.config.ztscgenuiphone;

import android.view.View;

/**
 * 返回键监听
 */

class BackClickListener2 implements View.OnClickListener {

	private final StockSearchPage page;

	BackClickListener2(StockSearchPage page) {
		this.page = page;
	}

	@Override
	public void onClick(View v) {
		page.BackPage();
	}
}
