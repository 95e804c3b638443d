/*
 * Mirrors the edit field into the date range page's fund code on every change. At six or more
 * characters it may reject the code with a dialog, selects the matching list entry, saves the
 * config and requests action 1, then refreshes the layout.
 */
package com.zalravel.android.simple.layout.trade2;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

class FundCodeWatcher2 implements TextWatcher {
	final DateRangePage owner;

	private final EditText editText;

	FundCodeWatcher2(DateRangePage dateRangePage, EditText et) {
		super();
		this.owner = dateRangePage;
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
		// Assigned before validation, so rejected or short text still stays in fundCode.
		owner.fundCode = editText.getText().toString();
		if (owner.fundCode.length() >= 6) {
			// Pages of this type only accept codes that pass validation
			if (com.zalravel.android.simple.app.AppUtil2.isWealthProductPage(owner.pageParams.pageType)) {
				if (!com.zalravel.android.simple.app.AppUtil2.isValidCode(editText.getText()
						.toString(), false)) {
					owner.startDialog(941, owner.record.title, "请输入正确的星河基金代码!", 1);
					// Returning here skips the save, the request and the layout refresh.
					return;
				}
			}
			if ((owner.fundCodeList != null)
					&& (owner.fundCodeList.size() > 0)) {
				int position = owner.fundCodeList.indexOf(owner.fundCode);
				if (position >= 0) {
					owner.selectedIndex = position;
					// Runs only after selectedIndex is updated, and only when the code is found in
					// fundCodeList.
					owner.selectItem(0, 0);
				}
			}
			owner.record.saveConfig();
			owner.handleViewAction(editText, 1, "");
		}
		owner.RefreshLayout();
	}
}
