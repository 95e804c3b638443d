package com.zalravel.android.simple.base;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Watches the push interval typed for dialog 942; the value itself is read when the dialog is
 * confirmed.
 */
class IntervalTextWatcher implements TextWatcher {
	final InfoDialog owner;
	final Context context;
	final View anchor;

	IntervalTextWatcher(InfoDialog infoDialog, Context context, View anchor) {
		this.owner = infoDialog;
		this.context = context;
		this.anchor = anchor;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
