/*
 * Forwards edits in one tztEditText to its BasePageLayout: only the after-change callback does any
 * work, and it passes the edit itself so a page with several fields can tell which one changed.
 */
package com.zalravel.android.simple.app;

import android.text.Editable;
import android.text.TextWatcher;

import com.zalravel.android.simple.base.tztEditText;

/** Hands each text change of an edit to its page's onTextChanged. */
class TextChangeWatcher implements TextWatcher {
	final BasePageLayout page;
	final tztEditText edit;

	TextChangeWatcher(BasePageLayout page, tztEditText edit) {
		this.page = page;
		this.edit = edit;
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	public void afterTextChanged(Editable s) {
		page.onTextChanged(edit);
	}
}
