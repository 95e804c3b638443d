/*
 * On each selection from a non-null adapter view, calls handleSpinnerAction in mode 1 on the view
 * that owner.findViewWithTag returns for an empty tag. The selected position and id are not read.
 */
package com.zalravel.android.simple.layout.trade2;

import android.view.View;
import android.widget.AdapterView;

class SettingSpinnerSelectListener implements AdapterView.OnItemSelectedListener {
	final FuturesSettingPage owner;

	SettingSpinnerSelectListener(FuturesSettingPage page) {
		owner = page;
	}

	@Override
	public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
		if (adapterView != null) {
			owner.handleSpinnerAction(owner.findViewWithTag(""), 1, "");
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> adapterView) {
	}
}
