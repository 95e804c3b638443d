/*
 * Opens a picker of every quote font size with message type 3, the type that
 * LineSettingsPage.DealDialogAction handles by storing the chosen index in m_nSelectIndex3.
 */
package com.zalravel.android.simple.layout.stocksearch;

import android.view.View;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.base.InfoDialog;

class ChildFontClickListener implements View.OnClickListener{
	final LineSettingsPage parent;
	ChildFontClickListener(LineSettingsPage parent) {
		this.parent = parent;
	}
	public void onClick(View view) {
		String[] values = new String[parent.fontSizeOptions.length];
		for (int i = 0; i < parent.fontSizeOptions.length; i++) {
			// Each option is shown as plain decimal text, so picker position i is
			// fontSizeOptions[i].
			values[i] = Integer.valueOf(parent.fontSizeOptions[i]).toString();
		}
		new InfoDialog(AppManager.activity, parent.m_pLayoutBase, 3, "行情字体", values);
		parent.RefreshLayout();
	}
}
