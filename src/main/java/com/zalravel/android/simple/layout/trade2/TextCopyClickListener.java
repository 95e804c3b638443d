/*
 * Copies the text of the bound TextView into FinanceTradeView.inputEdit and refreshes the layout.
 * An empty text or a missing inputEdit leaves everything unchanged.
 */
package com.zalravel.android.simple.layout.trade2;

import android.view.View;
import android.widget.TextView;

import com.zalravel.android.simple.app.AppUtil2;

class TextCopyClickListener implements View.OnClickListener {

	final FinanceTradeView page;

	private final TextView textview;

	TextCopyClickListener(FinanceTradeView financeTradeView, TextView textView) {
		page = financeTradeView;
		textview = textView;
	}

	public void onClick(View view) {
		String textStr = textview.getText().toString();
		if (page.inputEdit != null && !AppUtil2.isEmpty(textStr)) {
			page.inputEdit.setText(textStr);
			page.RefreshLayout();
		}
	}
}
