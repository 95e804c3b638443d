package com.zalravel.android.simple.base;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the number typed for dialog 929; the value itself is read when the dialog is confirmed.
 */
class CountTextWatcher implements TextWatcher {
	final InfoDialog owner;

	CountTextWatcher(InfoDialog infoDialog) {
		this.owner = infoDialog;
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
