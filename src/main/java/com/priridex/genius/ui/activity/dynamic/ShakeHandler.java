/*
 * For any message, shows StockShakeActivity's result dialog for its current stockModel on the
 * thread of this handler's looper.
 */
package com.priridex.genius.ui.activity.dynamic;

import android.os.Handler;
import android.os.Message;

class ShakeHandler extends Handler {
	final StockShakeActivity activity;

	ShakeHandler(StockShakeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.showResultDialog(activity.stockModel);
		super.handleMessage(msg);
	}
}
