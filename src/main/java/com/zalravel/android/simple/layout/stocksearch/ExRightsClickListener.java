/*
 * Opens a choice dialog listing the owner's exRightsOptions when the ex-rights cell is clicked,
 * then refreshes the layout.
 */
package com.zalravel.android.simple.layout.stocksearch;

import android.view.View;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.base.InfoDialog;

class ExRightsClickListener  implements View.OnClickListener {
	final  KLineSettingsLayout owner;

	ExRightsClickListener(KLineSettingsLayout owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// Id 1 pairs with case 1 of DealDialogAction, which stores the pick.
		InfoDialog dialog = new InfoDialog(AppManager.activity, owner.m_pLayoutBase, 1, "除复权设置",
				owner.exRightsOptions);
		owner.RefreshLayout();
	}
}
