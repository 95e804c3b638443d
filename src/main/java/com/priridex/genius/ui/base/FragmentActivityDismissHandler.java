/*
 * On any message it receives, closes the owning BaseFragmentActivity's loading dialog if the
 * dialog exists and is currently showing.
 */
package com.priridex.genius.ui.base;

import android.os.Handler;
import android.os.Message;

class FragmentActivityDismissHandler extends Handler {
	final BaseFragmentActivity activity;

	FragmentActivityDismissHandler(BaseFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void dispatchMessage(Message msg) {
		if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
			activity.loadingDialog.dismiss();
		}
	}
}
