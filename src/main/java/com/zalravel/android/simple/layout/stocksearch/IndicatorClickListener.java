/*
 * Click handler for each indicator button: it sends the tag's indicator number to the canvas, then
 * re-highlights the bar so only the matching indicator button looks selected.
 */
package com.zalravel.android.simple.layout.stocksearch;

import android.view.View;

import com.zalravel.android.simple.app.AppUtil2;

class IndicatorClickListener implements View.OnClickListener {

	final TechCyclePanel panel;

	IndicatorClickListener(TechCyclePanel panel) {
		this.panel = panel;
	}

	@Override
	public void onClick(View v) {
		if (panel.pageView != null) {
			panel.pageView.setIndicateCircleFormPopWindow(AppUtil2.toInt(v.getTag().toString()));
		}
		panel.updateButtonStates(false);
	}
}
