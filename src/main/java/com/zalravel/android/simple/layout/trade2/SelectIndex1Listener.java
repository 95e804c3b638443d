/*
 * Stores the chosen Spinner position in TellerMoneyView.m_nSelectIndex1 and then reloads the page
 * data. Because the index is set first, reloadData works from the new selection.
 */
package com.zalravel.android.simple.layout.trade2;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

class SelectIndex1Listener implements AdapterView.OnItemSelectedListener {

	final TellerMoneyView page;
	private final Spinner selectList;

	SelectIndex1Listener(TellerMoneyView tellermoneyview, Spinner selectspinner) {
		page = tellermoneyview;
		selectList = selectspinner;
	}

	public void onItemSelected(AdapterView<?> adapterview, View view, int i,
			long l) {
		selectList.getSelectedItem().toString();

		// Setting the index before reloadData matters, because reloading first would use the
		// previous selection.
		page.m_nSelectIndex1 = i;
		page.reloadData();
	}

	public void onNothingSelected(AdapterView<?> adapterview) {
	}
}
