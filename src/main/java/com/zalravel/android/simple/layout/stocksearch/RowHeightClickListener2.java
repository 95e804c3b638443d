/*
 * Opens a picker of every row height with message type 5, which LineSettingsPage.DealDialogAction
 * turns into m_nSelectIndex4.
 */
package com.zalravel.android.simple.layout.stocksearch;

import android.view.View;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.base.InfoDialog;

class RowHeightClickListener2 implements View.OnClickListener{
	final LineSettingsPage parent;
	RowHeightClickListener2(LineSettingsPage parent) {
		this.parent = parent;
	}
	public void onClick(View view) {
		String[] values = new String[parent.lineHeightOptions.length];
		// Heights are shown as plain numbers, so picker position i is lineHeightOptions[i].
		for (int i = 0; i < parent.lineHeightOptions.length; i++) {
			values[i] = Integer.valueOf(parent.lineHeightOptions[i]).toString();
		}
		new InfoDialog(AppManager.activity, parent.m_pLayoutBase, 5, "行高设置", values);
		parent.RefreshLayout();
	}
}
