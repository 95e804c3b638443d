/*
 * Watches a code field: every edit is stored as a parameter, and the page's grid is asked to
 * reload when the text is complete or cleared.
 */
package com.zalravel.android.simple.layout.web;

import android.text.Editable;
import android.text.TextWatcher;

import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.TableGridView;
import com.zalravel.android.simple.base.tztEditText;

class StockCodeWatcher implements TextWatcher {
	final TableBarPage page;

	private final tztEditText editText;

	StockCodeWatcher(TableBarPage page, final tztEditText editText) {
		this.page = page;
		this.editText = editText;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		String txt = editText.getText().toString();

		AppUtil2
				.setParam("PARAM_ZRT_STOCKCODESETTING", txt);

		// Reloads only for at least 6 characters that differ from the last value, or for empty
		// text; e.g. "60051" waits, "600519" reloads once, and typing "600519" again does not.
		if (txt != null && txt.length() >= 6 && !txt.equals(page.inputValue)) {
			page.inputValue = txt;
			if (page.page != null && page.page instanceof TableGridView) {
				((TableGridView) page.page).createReq(true);
			}
		} else if (AppUtil2.isEmpty(txt)) {
			page.inputValue = txt;
			if (page.page != null && page.page instanceof TableGridView) {
				((TableGridView) page.page).createReq(true);
			}
		}
		// Runs on every change, even when no reload happens.
		page.RefreshLayout();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
