/*
 * Records the selected spinner position in the holder's field and ignores the case where nothing
 * is selected, without triggering any other action.
 */
package com.zalravel.android.simple.layout.trade2;

import android.view.View;
import android.widget.AdapterView;

class FundItemSelectListener implements
		android.widget.AdapterView.OnItemSelectedListener {
	final SelectionHolder owner;

	FundItemSelectListener(SelectionHolder fundTradeView) {
		super();
		this.owner = fundTradeView;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// Stored as reported, with no range check against any list.
		owner.m_nSelectIndex3 = position;
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
