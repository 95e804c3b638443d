/*
 * FragmentActivity base with a loading dialog per instance and a SimpleToast shared by all
 * instances. The show methods open the dialog and set its text, and dismissLoading closes it
 * through a handler message. Unlike BaseFragmentActivityProcessing, it does not register with
 * MainApplication.
 */
package com.priridex.genius.ui.base;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.cynoria.genius.mobile.R;
import com.priridex.genius.ui.widget.LoadingDialog;
import com.priridex.genius.ui.widget.SimpleToast;

public class BaseFragmentActivity extends FragmentActivity {

	LoadingDialog loadingDialog;
	
	/**
	 * Bound to the looper of the constructing thread, so dismissLoading posts here and the dialog
	 * closes on that thread.
	 */
	private Handler dismissHandler = new FragmentActivityDismissHandler(BaseFragmentActivity.this);

	/**
	 * Static SimpleToast, created once from the application context and reused, with its icon and
	 * text updated on each call.
	 */
	private static SimpleToast toast;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loadingDialog = new LoadingDialog(this);
	}

	public void showMessage(String loadingmsg) {
		loadingDialog.show();
		loadingDialog.setMessage(loadingmsg);
	}

	public void showMessage(int resid) {
		loadingDialog.show();
		loadingDialog.setMessageRes(resid);
	}

	public void showLoading() {
		// Only showLoading disables outside-touch cancel, and it repeats this on every call.
		// showMessage leaves the dialog's current setting unchanged.
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.show();
		loadingDialog.setMessageRes(R.string.msg_load_ing);
	}

	public void dismissLoading() {
		dismissHandler.obtainMessage().sendToTarget();
	}

	public void showToast(int message, int state) {
		if (toast == null) {
			toast = SimpleToast.makeText(getApplicationContext(), message,
					Toast.LENGTH_SHORT);
		}
		toast.show();
		toast.setIcon(state);
		toast.setText(message);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
