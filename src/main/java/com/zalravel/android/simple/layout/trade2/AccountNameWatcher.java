/*
 * Watches the account name field of a FinanceTradeView. When the text is six or more characters
 * long and differs from row1RightText, the text is stored there. On a wealth product page, a code
 * that fails the strict check gets dialog 941. Otherwise the keyboard is hidden. No request is
 * sent from here.
 */
package com.zalravel.android.simple.layout.trade2;

import android.text.Editable;
import android.text.TextWatcher;

import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.base.tztEditText;

class AccountNameWatcher implements TextWatcher {

	final FinanceTradeView page;
	private final tztEditText editText;

	AccountNameWatcher(FinanceTradeView financeTradeView, tztEditText tzttextedit) {
		page = financeTradeView;
		editText = tzttextedit;
	}

	public void afterTextChanged(Editable editable) {
	}

	public void beforeTextChanged(CharSequence charsequence, int i,
			int j, int k) {
	}

	public void onTextChanged(CharSequence charsequence, int i, int j,
			int k) {
		if (editText == page.accountNameEdit) {
			String sAccountName = editText.getText()
					.toString();
			if (sAccountName.length() >= 6
					&& !sAccountName.equals(page.row1RightText)) {
				// The text is stored before the check, so a rejected value is not reported again
				// until the text changes.
				page.row1RightText = sAccountName;
				if (AppUtil2
						.isWealthProductPage(
								page.pageParams.pageNo)
						&& !AppUtil2.isValidCode(editText.getText()
								.toString(), false))
					page.startDialog(941, page.record.cachedPassword,
							"请输入正确的蓝海理财产品代码!", 1);
				else
					page.record.hideKeyboard();
			}
		}
	}
}
