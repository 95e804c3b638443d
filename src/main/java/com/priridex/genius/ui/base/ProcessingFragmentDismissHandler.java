/*
 * On any message it receives, closes the owning BaseFragmentProcessing's loading dialog if the
 * dialog exists and is showing.
 */
package com.priridex.genius.ui.base;

import android.os.Handler;
import android.os.Message;

class ProcessingFragmentDismissHandler extends Handler {
	final BaseFragmentProcessing fragment;

	ProcessingFragmentDismissHandler(BaseFragmentProcessing fragment) {
		this.fragment = fragment;
	}

	@Override
	public void dispatchMessage(Message msg) {
		if (fragment.loadingDialog != null && fragment.loadingDialog.isShowing()) {
			fragment.loadingDialog.dismiss();
		}
	}
}
