/*
 * Builds a CustomToast from the view_mytoast layout; the constructor is private, so makeText,
 * which also sets the text from a string resource, is the only way to create one.
 */
package com.priridex.genius.ui.widget;

import android.content.Context;

import com.cynoria.genius.mobile.R;

/**
 * The icon-and-text toast of the fragment screens (view_mytoast).
 */
public class SimpleToast extends CustomToast {

	private SimpleToast(Context context, int duration) {
		super(context, R.layout.view_mytoast, duration);
	}

	public static SimpleToast makeText(Context context, int resId, int duration) {
		SimpleToast t = new SimpleToast(context, duration);
		t.setText(resId);
		return t;
	}
}
