/*
 * Opens a titled list dialog (936) that offers the first column of each loadPending row. The
 * page's dialog state is then reset. Nothing happens while a request is being sent or when no rows
 * are loaded.
 */
package com.zalravel.android.simple.layout.trade2;

import android.view.View;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.base.InfoDialog;

class AccountPickerClickListener implements View.OnClickListener {

	final FinanceTradeView page;

	AccountPickerClickListener(FinanceTradeView financeTradeView) {
		page = financeTradeView;
	}

	public void onClick(View view) {
		if (!page.m_bHaveSending && page.loadPending != null) {
			// For example, rows {{"A1","x"},{"B2","y"}} give the choices "A1" and "B2".
			String[] values = new String[page.loadPending.length];
			for (int i = 0; i < page.loadPending.length; i++) {
				values[i] = page.loadPending[i][0];
			}

			new InfoDialog(AppManager.activity,
					page.m_pLayoutBase, 936, "选择账号", values);
			page.resetDialog();
		}
	}
}
