/*
 * Arrow tap handler for ReportTableView: it clears the owner's expanded flag, stores "1" under the
 * full-screen parameter, then switches the owner to page 50523.
 */
package com.zalravel.android.simple.layout.userstock;

import android.view.View;

import com.zalravel.android.simple.app.AppUtil2;

class FullScreenClickListener implements View.OnClickListener {
	final ReportTableView owner;

	FullScreenClickListener(ReportTableView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if(v == null)return;

		owner.expanded = false;

		AppUtil2.setParam("PARAM_NEEDFULLSCREEN_PARAM", "1");
		owner.ChangePage(50523, true);
	}
}
