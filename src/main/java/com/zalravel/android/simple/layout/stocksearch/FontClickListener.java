/*
 * Opens a picker of general font sizes with message type 2, which
 * LineSettingsPage.DealDialogAction turns into m_nSelectIndex2.
 */
package com.zalravel.android.simple.layout.stocksearch;

import android.view.View;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.base.InfoDialog;

class FontClickListener implements View.OnClickListener {
	final LineSettingsPage parent;
	FontClickListener(LineSettingsPage parent) {
		this.parent = parent;
	}
	public void onClick(View view) {
		// Options are shown as plain numbers, so a picked position maps straight back to
		// fontSizeOptions.
		String[] values = new String[parent.fontSizeOptions.length];
		for (int i = 0; i < parent.fontSizeOptions.length; i++) {
			values[i] = Integer.valueOf(parent.fontSizeOptions[i]).toString();
		}
		new InfoDialog(AppManager.activity, parent.m_pLayoutBase, 2, "通用字体", values);
		parent.RefreshLayout();
	}
}
