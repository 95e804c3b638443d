/*
 * Copies every edit of the watched field into ZrqTradeView.priceLabel and redraws the page. From
 * six characters on, a code on a wealth product page that fails the strict check gets dialog 941.
 * Otherwise the keyboard is hidden and the field goes to handleView with action 1.
 */
package com.zalravel.android.simple.layout.trade2;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.zalravel.android.simple.app.AppUtil2;

class AmountTextWatcher implements TextWatcher {

	final ZrqTradeView page;
	private final EditText editText;

	AmountTextWatcher(ZrqTradeView zrqTradeView, EditText edittext) {
		page = zrqTradeView;
		editText = edittext;
	}

	public void onTextChanged(CharSequence charsequence, int i, int j,
			int k) {
		page.priceLabel = editText.getText()
				.toString();

		if (page.priceLabel.length() >= 6) {
			if (AppUtil2
					.isWealthProductPage(page.pageParams.pageNo)
					&& !AppUtil2.isValidCode(editText
							.getText().toString(), false)) {
				page.startDialog(941, page.record.cachedPassword,
						"请输入正确的蓝海产品代码!", 1);
				// Returning early skips handleView and RefreshLayout for the rejected text.
				return;
			}
			page.record.hideKeyboard();
			page.handleView(editText, 1, "");
		}

		page.RefreshLayout();
	}

	public void beforeTextChanged(CharSequence charsequence, int i,
			int j, int k) {
	}

	public void afterTextChanged(Editable editable) {
	}
}
