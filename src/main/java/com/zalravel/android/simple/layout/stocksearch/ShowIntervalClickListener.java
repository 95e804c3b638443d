/*
 * Opens a picker of refresh intervals with message type 1, which LineSettingsPage.DealDialogAction
 * turns into m_nSelectIndex1.
 */
package com.zalravel.android.simple.layout.stocksearch;

import android.view.View;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.base.InfoDialog;

class ShowIntervalClickListener implements View.OnClickListener{
	final LineSettingsPage parent;
	ShowIntervalClickListener(LineSettingsPage parent) {
		this.parent = parent;
	}
	public void onClick(View view) {
		String[] values = new String[parent.refreshIntervalOptions.length];
		for (int i = 0; i < parent.refreshIntervalOptions.length; i++) {
			// Each entry is the number with a seconds suffix, for example 5 becomes "5秒", and list
			// order matches refreshIntervalOptions.
			values[i] = Integer.valueOf(parent.refreshIntervalOptions[i]) + "秒";
		}
		new InfoDialog(AppManager.activity, parent.m_pLayoutBase, 1, "行情刷新间隔", values);
		parent.RefreshLayout();
	}		
}
