/*
 * Handles a click on the third dialog button by calling confirmSyncOther with 1521, leaving
 * mergeMode unchanged.
 */
package com.zalravel.android.simple.layout.stocksearch;

import android.view.View;

/**
 * 对话框第三个按钮的点击处理
 */
class DialogThirdClickListener implements View.OnClickListener {

	final  UserStockEditPage dialog;


	DialogThirdClickListener(UserStockEditPage dialog) {
		this.dialog=dialog;

	}
	@Override
	public void onClick(View v) {
		dialog.confirmSyncOther(1521);
	}
}
