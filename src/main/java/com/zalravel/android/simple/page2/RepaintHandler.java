/*
 * Handles each message sent by LoadingBarView.postRepaint by calling invalidate on this handler's
 * thread.
 */
package com.zalravel.android.simple.page2;

import android.os.Handler;
import android.os.Message;

class RepaintHandler extends Handler {
	final LoadingBarView hbCtrl;

	RepaintHandler(LoadingBarView loadingBarControl) {
		this.hbCtrl = loadingBarControl;
	}

	@Override
	public void handleMessage(Message msg) {
		hbCtrl.invalidate();
	}
}
