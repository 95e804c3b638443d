/*
 * Confirm handler that empties four local stores, resets the run count and three AppManager flags,
 * shows dialog 937 with the cached password and a success message, then restarts the app on a
 * background thread.
 */
package com.zalravel.android.simple.layout.web;

import android.content.DialogInterface;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.base.LocalStore;

class ClearDataConfirmListener implements DialogInterface.OnClickListener {
	final TradePage dialogPage;

	ClearDataConfirmListener(TradePage dialogPage) {
		this.dialogPage = dialogPage;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		new LocalStore(18, false).clear();
		new LocalStore(31, false).clear();
		new LocalStore(8, false).clear();
		new LocalStore(49, false).clear();
		dialogPage.record.runCount = 0;
		AppManager.closeAfterLogin = false;
		AppManager.defaultBusy = false;
		AppManager.fundMarketAllowed = false;

		dialogPage.startDialog(937, dialogPage.record.cachedPassword,
				"清除数据成功", 1);
		// Started after the dialog request; the runnable waits 200 ms before restarting.
		new Thread(new RestartAppRunnable(this)).start();
	}
}
