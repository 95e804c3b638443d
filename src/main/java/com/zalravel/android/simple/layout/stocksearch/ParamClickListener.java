/*
 * Opens a choice dialog listing the setting rows' names when the setting cell is clicked, then
 * refreshes the layout.
 */
package com.zalravel.android.simple.layout.stocksearch;

import android.view.View;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.base.InfoDialog;

class ParamClickListener  implements View.OnClickListener {
	final  KLineSettingsLayout owner;

	ParamClickListener(KLineSettingsLayout owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// Id 2 pairs with case 2 of DealDialogAction, which validates before switching rows.
		InfoDialog dialog = new InfoDialog(AppManager.activity, owner.m_pLayoutBase, 2, "选择设置项",
				owner.paramNames);
		owner.RefreshLayout();
	}
}
