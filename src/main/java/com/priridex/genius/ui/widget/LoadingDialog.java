/*
 * Dialog without a title bar whose layout view_dialog_loading must provide tips_loading_msg; the
 * two setters change that text by string or by resource id.
 */
package com.priridex.genius.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.cynoria.genius.mobile.R;

/**
 * A small dialog with a spinner and a message (view_dialog_loading).
 */
public class LoadingDialog extends Dialog {

	private TextView messageView;

	public LoadingDialog(Context context) {
		super(context);
		// The feature must be requested before setContentView, because the platform refuses
		// feature requests once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.view_dialog_loading);
		messageView = (TextView) findViewById(R.id.tips_loading_msg);
	}

	public void setMessage(String message) {
		messageView.setText(message);
	}

	public void setMessageRes(int resId) {
		messageView.setText(resId);
	}
}
