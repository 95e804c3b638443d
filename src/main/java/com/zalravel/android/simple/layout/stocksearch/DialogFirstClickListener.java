/*
 * Handles a click on the first dialog button: clears mergeMode on the held UserStockEditPage, then
 * calls confirmDownload with 1520.
 */
package com.zalravel.android.simple.layout.stocksearch;

import android.view.View;

/**
 * 对话框第一个按钮的点击处理
 */
class DialogFirstClickListener implements View.OnClickListener{
	
	final  UserStockEditPage dialog;


	DialogFirstClickListener(UserStockEditPage dialog) {
		this.dialog=dialog;

	}
	
	@Override
	public void onClick(View v) {
		dialog.mergeMode=false;
		dialog.confirmDownload(1520);
	}
}
