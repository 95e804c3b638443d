/*
 * Records the selected position in TellerMoneyView.typeIndex and triggers nothing else. Clearing
 * the selection leaves typeIndex unchanged.
 */
package com.zalravel.android.simple.layout.trade2;

import android.view.View;
import android.widget.AdapterView;

class SpinnerNoOpListener implements AdapterView.OnItemSelectedListener {

	final TellerMoneyView page;

	SpinnerNoOpListener(TellerMoneyView tellermoneyview) {
		page = tellermoneyview;
	}

	public void onItemSelected(AdapterView<?> adapterview, View view,
			int i, long l) {
		page.typeIndex = i;
	}

	public void onNothingSelected(AdapterView<?> adapterview) {
	}
}
