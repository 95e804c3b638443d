package com.zalravel.android.simple.layout.web;

import android.view.View;

import com.zalravel.android.simple.app.AppUtil2;

/**
 * Picks a date range type of the ToggleBar and asks the table page again.
 */
class ToggleClickListener2 implements View.OnClickListener {
	final ToggleBar bar;

	ToggleClickListener2(ToggleBar bar) {
		this.bar = bar;
	}

	@Override
	public void onClick(View v) {
		AppUtil2.setParam("PARAM_DATE_TYPR", v.getTag().toString());
		bar.owner.createReq(false);
	}
}
