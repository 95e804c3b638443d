/*
 * Base activity that gives each instance one loading dialog and shares one toast across all
 * instances. The show methods open the dialog and then set its text. dismissLoading posts a
 * message to a handler created with the activity, and that handler closes the dialog on its own
 * thread. Every activity except LogActivity registers itself with MainApplication when created.
 */
package com.priridex.genius.ui.base;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import com.cynoria.genius.mobile.R;
import com.priridex.genius.ui.activity.login.LogActivity;
import com.priridex.genius.ui.widget.CustomToast;
import com.priridex.genius.ui.widget.LoadingDialog;
import com.zalravel.android.simple.app.MainApplication;

public class BaseActivity extends Activity {

	LoadingDialog loadingDialog;

	/**
	 * Created during field initialization, so it binds to the looper of the thread that constructs
	 * the activity, and dismissLoading can be called from any thread.
	 */
	private Handler dismissHandler = new ActivityDismissHandler(
			BaseActivity.this);

	/**
	 * Static: built once from the application context with the first message, then reused by every
	 * BaseActivity. Later calls change its icon and text instead of making a new toast.
	 */
	private static CustomToast toast;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loadingDialog = new LoadingDialog(this);
		loadingDialog.setCanceledOnTouchOutside(true);
		// LogActivity is left out of the MainApplication activity registry.
		if (!(this instanceof LogActivity)) {
			MainApplication.addActivity(this);
		}
	}

	public void showMessage(String loadingmsg) {
		loadingDialog.show();
		loadingDialog.setMessage(loadingmsg);
	}

	public void showUpgrading() {
		loadingDialog.show();
		// No other show method resets these flags, so they stay in force for later loads in this
		// activity.
		loadingDialog.setCancelable(false);
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.setMessage("正在升级...");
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
			toast = CustomToast.makeTextRes(getApplicationContext(), message,
					Toast.LENGTH_SHORT);
		}
		// Icon and text are set after show, which updates the shared toast that may still be on
		// screen.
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

	public void showSuccessToast(String msg) {
		if (toast == null) {
			toast = CustomToast.makeText(getApplicationContext(), msg,
					Toast.LENGTH_SHORT);
		}
		toast.show();
		toast.setIcon(R.drawable.tips_success);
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

}
