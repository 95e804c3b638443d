/*
 * FragmentActivity base that registers each instance with MainApplication when created and
 * provides a loading dialog plus a CustomToast shared by all instances. The show methods open the
 * dialog and then set its text. dismissLoading posts to ProcessingActivityDismissHandler, which
 * closes the dialog on the thread that built the activity. The toast helpers differ only in the
 * icon they set: the caller's state, warning, error or success.
 */
package com.priridex.genius.ui.base;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.cynoria.genius.mobile.R;
import com.priridex.genius.ui.widget.CustomToast;
import com.priridex.genius.ui.widget.LoadingDialog;
import com.zalravel.android.simple.app.MainApplication;

public class BaseFragmentActivityProcessing extends FragmentActivity {

	LoadingDialog loadingDialog;
	
	private Handler dismissHandler = new ProcessingActivityDismissHandler(BaseFragmentActivityProcessing.this);

	/**
	 * Static, so the first call's context and text create it and every later call from any
	 * subclass reuses it.
	 */
	private static CustomToast toast;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loadingDialog = new LoadingDialog(this);
		// Registration happens after the dialog is built, for every subclass without exception.
		MainApplication.addActivity(this);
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
		loadingDialog.show();
		loadingDialog.setMessageRes(R.string.msg_load_ing);
	}

	public void dismissLoading() {
		dismissHandler.obtainMessage().sendToTarget();
	}

	public void showToast(int message, int state) {
		if (toast == null) {
			// The first toast is made from a string resource, and later calls replace its text
			// with setText(message).
			toast = CustomToast.makeTextRes(getApplicationContext(), message,
					Toast.LENGTH_SHORT);
		}
		toast.show();
		toast.setIcon(state);
		toast.setText(message);
	}

	public void showWarningToast(String msg) {
		if (toast == null) {
			toast = CustomToast.makeText(getApplicationContext(), msg,
					Toast.LENGTH_SHORT);
		}
		toast.show();
		toast.setIcon(R.drawable.tips_warning);
		toast.setText(msg);
	}

	public void showErrorToast(String msg) {
		if (toast == null) {
			toast = CustomToast.makeText(getApplicationContext(), msg,
					Toast.LENGTH_SHORT);
		}
		toast.show();
		toast.setIcon(R.drawable.tips_error);
		toast.setText(msg);
	}

	public void showSuccessToast(String msg) {
		if (toast == null) {
			toast = CustomToast.makeText(getApplicationContext(), msg,
					Toast.LENGTH_SHORT);
		}
		toast.show();
		toast.setIcon(R.drawable.tips_success);
		toast.setText(msg);
	}

}
