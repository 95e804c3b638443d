/*
 * Builds a list from column 0 of each row of the shared accounts table and opens an InfoDialog
 * with it on the app's activity, then calls resetDialog; with no table it shows a message dialog
 * instead.
 */
package com.zalravel.android.simple.layout.GjscStyleHq;

import android.view.View;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.base.InfoDialog;

class AccountChooserClickListener implements View.OnClickListener {

	final GjscJYBuyOrSell buyOrSell;

	AccountChooserClickListener(GjscJYBuyOrSell b) { buyOrSell = b; }

	@Override
	public void onClick(View v) {
		if (buyOrSell.accounts != null) {

			String[] arrays = new String[buyOrSell.accounts.length];

			for (int i = 0; i < buyOrSell.accounts.length; i++) {
				// Only column 0 of each row is listed; the other columns are not shown.
				arrays[i] = buyOrSell.accounts[i][0];
			}
			new InfoDialog(AppManager.activity, buyOrSell.m_pLayoutBase, 936, "选择账号", arrays);

			buyOrSell.resetDialog();
		} else {
			buyOrSell.startDialog(941, "", "无股东账户!", 3);
		}

	}
}
