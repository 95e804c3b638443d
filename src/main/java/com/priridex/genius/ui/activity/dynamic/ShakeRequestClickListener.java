/*
 * Tapping the top-bar image stops shake detection and then hands a fixed request string to
 * NotifyDispatcher, along with the activity's uiCallback and the activity itself.
 */
package com.priridex.genius.ui.activity.dynamic;

import android.view.View;

import com.zalravel.android.simple.account.store.NotifyDispatcher;

class ShakeRequestClickListener implements View.OnClickListener {
	final StockShakeActivity activity;

	ShakeRequestClickListener(StockShakeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.shakeSensor != null) {
			activity.shakeSensor.unregister();
		}
		NotifyDispatcher.handleNotifyData("key=3408" + "\r\n", activity.uiCallback, activity);
	}
}
