package com.zalravel.android.simple.app;

import android.view.View;

import com.zalravel.android.simple.base.tztEditText;

/** Hands each focus change of an edit to its page's onFocusChange. */
class FocusChangeWatcher implements View.OnFocusChangeListener {
	final BasePageLayout page;
	final tztEditText edit;

	FocusChangeWatcher(BasePageLayout page, tztEditText edit) {
		this.page = page;
		this.edit = edit;
	}

	public void onFocusChange(View v, boolean hasFocus) {
		page.onFocusChange(edit, hasFocus);
	}
}
