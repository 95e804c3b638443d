/*
 * Builds a product trade form with a title, three edit fields and an account picker button, in
 * that order. The code and name fields each get a watcher that holds this page and its own edit
 * field, and the button's click listener also holds this page. loadPending and the row1 strings
 * are public page state that those helpers can reach.
 */
package com.zalravel.android.simple.layout.trade2;

import android.app.Activity;
import android.view.View;

import com.zalravel.android.simple.app.BasePageLayout;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.base.tztEditText;

/**
 * The financing product form: product code and name (kept in row1CenterText/row1RightText), the
 * amount, and the accounts to pick from (loadPending rows, account first).
 */
public class FinanceTradeView extends BasePageLayout {
	public tztEditText accountCodeEdit, accountNameEdit, inputEdit;
	public String row1CenterText = "", row1RightText = "";
	public String[][] loadPending;

	public FinanceTradeView(Activity activity, View view, int pageId, PageContext pageContext) {
		super(activity, view, pageContext, pageId, true);
	}

	@Override
	public void onInit() {
		// Clearing first keeps a repeated onInit from adding a second set of fields.
		removeAllViews();
		addView(newTopTextView(pageParams.title));
		accountCodeEdit = newEditText("\u4ea7\u54c1\u4ee3\u7801", -1, -2);
		accountCodeEdit.addTextChangedListener(new AccountCodeWatcher(this, accountCodeEdit));
		addView(accountCodeEdit);
		accountNameEdit = newEditText("\u4ea7\u54c1\u540d\u79f0", -1, -2);
		accountNameEdit.addTextChangedListener(new AccountNameWatcher(this, accountNameEdit));
		addView(accountNameEdit);
		inputEdit = newEditText("\u91d1\u989d", -1, -2);
		addView(inputEdit);
		View account = newButton("\u9009\u62e9\u8d26\u53f7", -1, 0);
		account.setOnClickListener(new AccountPickerClickListener(this));
		addView(account);
	}
}
