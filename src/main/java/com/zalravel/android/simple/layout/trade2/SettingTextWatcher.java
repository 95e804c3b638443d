/*
 * Watches an edit text on FuturesSettingPage. Text of exactly six characters that differs from
 * owner.lastCode runs handleSpinnerAction on the field in mode 1. Non-empty shorter text calls
 * ClearCodeInfo, which resets lastCode and empties the info lists. Empty text and lengths above
 * six do nothing.
 */
package com.zalravel.android.simple.layout.trade2;

import android.text.Editable;
import android.text.TextWatcher;

import com.zalravel.android.simple.base.tztEditText;

class SettingTextWatcher implements TextWatcher {
	private final tztEditText editText;
	final FuturesSettingPage owner;

SettingTextWatcher(FuturesSettingPage page, tztEditText text) {
	owner = page;
	editText = text;		
}

	@Override
	public void afterTextChanged(Editable editable) {
	}

	@Override
	public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
		if (editText != null) {
			String code = editText.getText().toString();
			if (code != null && code.length() == 6 && !code.equals(owner.lastCode)) {
				owner.handleSpinnerAction(editText, 1, "");
			} else if (code.length() > 0 && code.length() < 6) {
				owner.ClearCodeInfo();
			}
		}
	}
}
