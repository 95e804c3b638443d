/*
 * Fragment base that gives each fragment a loading dialog built on its host activity and a
 * CustomToast shared by all instances. dismissLoading posts to ProcessingFragmentDismissHandler,
 * so the dialog closes on the thread that constructed the fragment. The toast helpers need an
 * attached activity because they read its application context when creating the toast for the
 * first time. setMenuVisibility also hides or shows the fragment's root view.
 */
package com.priridex.genius.ui.base;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Toast;

import com.cynoria.genius.mobile.R;
import com.priridex.genius.ui.widget.CustomToast;
import com.priridex.genius.ui.widget.LoadingDialog;

public class BaseFragmentProcessing extends Fragment {

	LoadingDialog loadingDialog;

	private Handler dismissHandler = new ProcessingFragmentDismissHandler(
			BaseFragmentProcessing.this);

	private static CustomToast toast;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getActivity is called in onCreate, while the fragment is attached, so the dialog is tied
		// to that host activity.
		loadingDialog = new LoadingDialog(getActivity());
		loadingDialog.setCanceledOnTouchOutside(true);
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
			// Only the first call reaches this line, so getActivity must be non-null then; later
			// calls reuse the static toast.
			toast = CustomToast.makeTextRes(getActivity().getApplicationContext(), message,
					Toast.LENGTH_SHORT);
		}
		toast.show();
		toast.setIcon(state);
		toast.setText(message);
	}

	public void showWarningToast(String msg) {
		if (toast == null) {
			toast = CustomToast.makeText(getActivity().getApplicationContext(), msg,
					Toast.LENGTH_SHORT);
		}
		toast.show();
		toast.setIcon(R.drawable.tips_warning);
		toast.setText(msg);
	}

	public void showErrorToast(String msg) {
		if (toast == null) {
			toast = CustomToast.makeText(getActivity().getApplicationContext(), msg,
					Toast.LENGTH_SHORT);
		}
		toast.show();
		toast.setIcon(R.drawable.tips_error);
		toast.setText(msg);
	}

	@Override
	public void setMenuVisibility(boolean menuVisible) {
		super.setMenuVisibility(menuVisible);
		// Before onCreateView the view is null and only the menu flag changes. After that, false
		// maps to GONE, so the hidden fragment takes no layout space.
		if (this.getView() != null) {
			this.getView().setVisibility(menuVisible ? View.VISIBLE : View.GONE);
		}
	}

}
