/*
 * Limits two NumberInputView fields, owner and defActionView, to empty or decimal text. An
 * accepted edit is saved in ownerLabel or timeLabel. A rejected edit is undone by setting back the
 * last saved text. The layout is refreshed after every change, rejected or not.
 */
package com.zalravel.android.simple.layout.trade2;

import android.text.Editable;
import android.text.TextWatcher;

import com.zalravel.android.simple.base.tztEditText;
import com.zalravel.android.simple.app.AppUtil2;

class TextChangeWatcher implements TextWatcher {

	final NumberInputView page;
	private final tztEditText editText;

	TextChangeWatcher(NumberInputView numberInputView, tztEditText tztedittext) {
		page = numberInputView;
		editText = tztedittext;
	}

	public void afterTextChanged(Editable editable) {
	}

	public void beforeTextChanged(CharSequence charsequence, int i,
			int j, int k) {
	}

	public void onTextChanged(CharSequence charsequence, int i, int j,
			int k) {

		String sTextChanged = editText.getText().toString();

		if (editText == page.owner) {
			if (AppUtil2.isEmpty(sTextChanged)||AppUtil2.isDecimal(sTextChanged))
				page.ownerLabel = sTextChanged;
			else
				page.owner.setText(page.ownerLabel);
		} else if (editText == page.defActionView) {
			if (AppUtil2.isEmpty(sTextChanged)||AppUtil2.isDecimal(sTextChanged))
				page.timeLabel = sTextChanged;
			else
				page.defActionView.setText(page.timeLabel);
		}

		page.RefreshLayout();
	}
}
