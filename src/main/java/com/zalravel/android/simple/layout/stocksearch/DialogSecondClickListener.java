/*
 * Handles a click on the second dialog button: clears mergeMode on the held UserStockEditPage,
 * then calls confirmUpload with 1519.
 */
package com.zalravel.android.simple.layout.stocksearch;

import android.view.View;

/**
 * 对话框第二个按钮的点击处理
 */
class DialogSecondClickListener implements View.OnClickListener {

	final  UserStockEditPage dialog;


	DialogSecondClickListener(UserStockEditPage dialog) {
		this.dialog=dialog;

	}
	
	@Override
	public void onClick(View v) {
		dialog.mergeMode=false;
		dialog.confirmUpload(1519);
	}
}
