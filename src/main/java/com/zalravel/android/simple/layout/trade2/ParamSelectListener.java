/*
 * Records the chosen Spinner position in TellerMoneyView.m_nSelectIndex1. It then passes the
 * matching selectValues entry to TellerMoneyView.applySelection, together with the config key and
 * the two int params fixed at construction.
 */
package com.zalravel.android.simple.layout.trade2;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

class ParamSelectListener implements AdapterView.OnItemSelectedListener {

	final TellerMoneyView page;
	private final Spinner selectList;
	private final String key;
	private final int paramA;
	private final int paramB;

	ParamSelectListener(TellerMoneyView owner, Spinner spinner, String configKey, int a1,
			int b1) {
		page = owner;
		selectList = spinner;
		key = configKey;
		paramA = a1;
		paramB = b1;
	}

	public void onItemSelected(AdapterView<?> adapterview, View view, int i,
			long l) {
		selectList.getSelectedItem().toString();

		// selectValues needs an entry for every spinner position, or the lookup throws an
		// out-of-bounds exception.
		page.m_nSelectIndex1 = i;
		TellerMoneyView.applySelection(page, key, paramA, paramB,
				page.selectValues[page.m_nSelectIndex1]);
	}

	public void onNothingSelected(AdapterView<?> adapterview) {
	}
}
