/*
 * Mirrors the edit field into the product screen's product code on every change. At six or more
 * characters it may reject the code with a dialog on some page types, selects the matching product
 * in the list, saves the config and requests action 1, then refreshes the layout.
 */
package com.zalravel.android.simple.layout.trade2;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

class ProductCodeWatcher implements TextWatcher {
	final ProductScreen owner;

	private final EditText editText;

	ProductCodeWatcher(ProductScreen productScreen, EditText et) {
		super();
		this.owner = productScreen;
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
		// Assigned before any check, so rejected or short text still stays in productCode.
		owner.productCode = editText.getText().toString();
		if (owner.productCode.length() >= 6) {
			// Pages of this type only accept codes that pass validation
			if (com.zalravel.android.simple.app.AppUtil2.isWealthProductPage(owner.pageParams.pageType)) {
				if (!com.zalravel.android.simple.app.AppUtil2.isValidCode(editText.getText()
						.toString(), false)) {
					owner.startDialog(941, owner.record.title, "请输入正确的星河产品代码!", 1);
					// Returning here skips the save, the request and the layout refresh.
					return;
				}
			}
			if ((owner.productCodes != null)
					&& (owner.productCodes.size() > 0)) {
				// Only an exact string match moves the selection; codes not in the list leave
				// selectedIndex unchanged.
				int position = owner.productCodes.indexOf(owner.productCode);
				if (position >= 0) {
					owner.selectedIndex = position;
					owner.setCanDoFundData(0);
				}
			}
			owner.record.saveConfig();
			owner.handleViewAction(editText, 1, "");
		}
		owner.RefreshLayout();
	}
}
