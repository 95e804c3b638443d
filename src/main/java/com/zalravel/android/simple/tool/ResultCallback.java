package com.zalravel.android.simple.tool;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.zalravel.android.simple.page2.SearchPage;

/**
 * Ties the code key pad popup (1512) to the search bar under it: each key appends its label to the
 * code typed so far, "删除" takes the last character back, and the search bar (a SearchPage) shows
 * the code and looks it up.
 */
public class ResultCallback implements View.OnClickListener {
	final Activity activity;
	final View topView;
	String code = "";

	public ResultCallback(View popupView, Activity activity, View topView) {
		this.activity = activity;
		this.topView = topView;
		bind(popupView);
	}

	private void bind(View view) {
		if (view instanceof Button) {
			view.setOnClickListener(this);
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				bind(((ViewGroup) view).getChildAt(i));
			}
		}
	}

	public void onClick(View key) {
		String label = ((Button) key).getText().toString();
		if (label.equals("删除")) {
			code = code.length() > 0 ? code.substring(0, code.length() - 1) : code;
		} else {
			code += label;
		}
		if (topView instanceof SearchPage) {
			((SearchPage) topView).onQueryInput(topView, this, code, false);
		}
	}
}
