/*
 * Watches a code field and, once its text has at least six characters and differs from the
 * screen's current code, stores that code, saves the record's config and asks the screen to handle
 * action 1. The layout is refreshed after every change, whether or not a request was made.
 */
package com.zalravel.android.simple.layout.trade2;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

class CodeEntryWatcher implements TextWatcher {
	final CodeEntryScreen owner;

	private final EditText editText;

	CodeEntryWatcher(CodeEntryScreen codeEntryScreen, EditText et) {
		super();
		this.owner = codeEntryScreen;
		this.editText = et;
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		String newCode = editText.getText().toString();
		// Only a complete code that differs from the current one triggers a new request
		if (newCode.length() >= 6 && !newCode.equals(owner.currentCode)) {
			// The code is stored before the save and the request, so both see the new value, and
			// retyping the same code triggers nothing.
			owner.currentCode = newCode;
			owner.record.saveConfig();
			owner.handleViewAction(editText, 1, "");
		}
		owner.RefreshLayout();
	}
}
