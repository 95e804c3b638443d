/*
 * Clears the page layout's code info, opens an InfoDialog over that layout with id 952, a fixed
 * title and the given options, then resets the layout's dialog state.
 */
package com.zalravel.android.simple.app;

import com.zalravel.android.simple.base.InfoDialog;

class StockSelectRunnable implements Runnable {

	final AppManager controller;
	private final BasePageLayout dialog;
	private final String[] options;

	StockSelectRunnable(AppManager controller, BasePageLayout dialog, String[] options) {
		this.controller = controller;
		this.dialog = dialog;
		this.options = options;
	}

	public void run() {
		dialog.ClearCodeInfo();

		// The dialog is created only for its effect; no reference to it is kept.
		new InfoDialog(AppManager.activity, dialog, 952, "\u9009\u62e9\u80a1\u7968", options);
		dialog.resetDialog();
	}
}
