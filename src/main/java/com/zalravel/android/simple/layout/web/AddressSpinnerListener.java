package com.zalravel.android.simple.layout.web;

import android.view.View;
import android.widget.AdapterView;

/**
 * Keeps the address picked in the page's quote server spinner, for saveServerSettings.
 */
class AddressSpinnerListener implements AdapterView.OnItemSelectedListener {
	final ServerSettingPage page;

	AddressSpinnerListener(ServerSettingPage page) {
		this.page = page;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		page.m_nSelectIndex1 = position;
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
