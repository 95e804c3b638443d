/*
 * Watches the account code field of a FinanceTradeView and acts once the code is six or more
 * characters long. A valid code that differs from the last one handled is stored in
 * row1CenterText. The watcher then either shows dialog 941 or sends a new request and hides the
 * keyboard. An invalid code of that length gets dialog 941 with a general error message.
 */
package com.zalravel.android.simple.layout.trade2;

import android.text.Editable;
import android.text.TextWatcher;

import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.base.tztEditText;

class AccountCodeWatcher implements TextWatcher {

	final FinanceTradeView page;
	private final tztEditText editText;

	AccountCodeWatcher(FinanceTradeView financeTradeView, tztEditText tzttextedit) {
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
		// Only the page's current account code field is handled, so a watcher bound to any other
		// field does nothing.
		if (editText == page.accountCodeEdit) {
			String sAccountCode = editText.getText()
					.toString();
			if (AppUtil2.isValidCode(sAccountCode)) {

				// Comparing with row1CenterText keeps the same code from sending a second request,
				// for example when identical text is set again.
				if (sAccountCode.length() >= 6
						&& !sAccountCode.equals(page.row1CenterText)
						&& editText.getId() == page.accountCodeEdit
								.getId()) {
					page.row1CenterText = sAccountCode;
					// On a wealth product page a code that passes the first check but fails the
					// strict check (false flag) is rejected instead of requested.
					if (AppUtil2
							.isWealthProductPage(page.pageParams.pageNo)
							&& !AppUtil2.isValidCode(editText
									.getText().toString(), false))
						page.startDialog(941, page.record.cachedPassword,
								"请输入正确的蓝海理财产品代码!", 1);
					else {
						page.createReq(true);
						page.record.hideKeyboard();
					}
				}
			} else {
				if (sAccountCode.length() >= 6) {
					page.startDialog(941, page.record.cachedPassword,
							"请输入正确的代码!", 1);
				}
			}
		}
	}
}
