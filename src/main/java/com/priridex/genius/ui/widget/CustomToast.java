/*
 * Builds a Toast with an inflated custom view and keeps its tips_icon ImageView and tips_msg
 * TextView for later changes. The factories inflate view_tips and set the text; the icon stays as
 * the layout has it until setIcon, and nothing shows before show().
 */
package com.priridex.genius.ui.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cynoria.genius.mobile.R;

/**
 * A toast with an icon (tips_success, tips_warning, tips_error) beside its text (view_tips).
 */
public class CustomToast {

	/**
	 * Protected so subclasses built through the protected constructor with another layout can
	 * reach the Toast.
	 */
	protected final Toast toast;
	private final ImageView iconView;
	private final TextView textView;

	/**
	 * Any layout passed in must contain tips_icon and tips_msg, or the setters fail with a
	 * NullPointerException.
	 */
	protected CustomToast(Context context, int layout, int duration) {
		// Inflated with no parent, so the root's layout_ attributes are not applied; the Toast is
		// its only host.
		View view = LayoutInflater.from(context).inflate(layout, null);
		iconView = (ImageView) view.findViewById(R.id.tips_icon);
		textView = (TextView) view.findViewById(R.id.tips_msg);
		toast = new Toast(context);
		toast.setView(view);
		toast.setDuration(duration);
	}

	public static CustomToast makeText(Context context, String text, int duration) {
		CustomToast t = new CustomToast(context, R.layout.view_tips, duration);
		t.setText(text);
		return t;
	}

	public static CustomToast makeTextRes(Context context, int resId, int duration) {
		CustomToast t = new CustomToast(context, R.layout.view_tips, duration);
		t.setText(resId);
		return t;
	}

	public void setIcon(int resId) {
		iconView.setImageResource(resId);
	}

	public void setText(String text) {
		textView.setText(text);
	}

	public void setText(int resId) {
		textView.setText(resId);
	}

	public void show() {
		toast.show();
	}
}
