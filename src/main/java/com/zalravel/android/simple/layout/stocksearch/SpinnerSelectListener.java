package com.zalravel.android.simple.layout.stocksearch;

import android.view.View;
import android.widget.AdapterView;

/**
 * Keeps the chosen option's position in m_nSelectIndex1, which setData sends as "product".
 */
class SpinnerSelectListener implements AdapterView.OnItemSelectedListener {
	final CardBindPage page;

	SpinnerSelectListener(CardBindPage page) {
		this.page = page;
	}

	@Override
	public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
		page.m_nSelectIndex1 = position;
	}

	@Override
	public void onNothingSelected(AdapterView<?> adapterView) {
	}
}
