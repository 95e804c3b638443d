package com.zalravel.android.simple.layout.web;

import android.view.View;
import android.widget.AdapterView;

/**
 * Keeps the address picked in the page's trade server spinner, for saveServerSettings.
 */
class TradeSpinnerListener implements AdapterView.OnItemSelectedListener {
	final ServerSettingPage page;

	TradeSpinnerListener(ServerSettingPage page) {
		this.page = page;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		page.m_nSelectIndex2 = position;
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
