/*
 * Positive button of the software detail dialog: passes the address in column 6 of the tapped row
 * to AppManager.openUrl, using the list page's container.
 */
package com.zalravel.android.simple.layout.stocksearch;

import android.content.DialogInterface;

import com.zalravel.android.simple.app.AppManager;

class SoftwareDownloadClickListener implements DialogInterface.OnClickListener {
	final SoftwareItemClickListener parent;
	private final int position;

	SoftwareDownloadClickListener(SoftwareItemClickListener parent, int msgId) {
		this.parent = parent;
		this.position = msgId;
	}
	public void onClick(DialogInterface dlg, int numButton) {
		AppManager.getInstance().openUrl(AppManager.activity,
				parent.page.pageParams.row1RightText[position][6], false,
				parent.page.record.getPageFromView(parent.page.m_pView));
	}
}
