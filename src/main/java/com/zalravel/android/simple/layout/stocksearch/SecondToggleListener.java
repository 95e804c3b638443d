/*
 * Click handler for the last button of the panel's button bar. It sends the tag's indicator number
 * to the canvas, then flips toggle1On and swaps the button's background to selected or normal;
 * updateButtonStates(true) starts this flag and button as on.
 */
package com.zalravel.android.simple.layout.stocksearch;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.zalravel.android.simple.app.AppUtil2;

class SecondToggleListener implements View.OnClickListener {
	final TechCyclePanel panel;

	SecondToggleListener(TechCyclePanel panel) {
		this.panel = panel;
	}

	@Override
	public void onClick(View v) {
		if (panel.pageView != null) {
			panel.pageView.setIndicateCircleFormPopWindow(AppUtil2.toInt(v.getTag().toString()));
		}

		Drawable normalBg = panel.getResources()
				.getDrawable(AppUtil2.getDrawableId(panel.getContext(), "tzttechcyclebg"));
		Drawable selBg = panel.getResources().getDrawable(
				AppUtil2.getDrawableId(panel.getContext(), "tzttechcyclebg_sel"));

		if (panel.toggle1On) {
			panel.toggle1On = false;
			v.setBackgroundDrawable(normalBg);
		} else {
			panel.toggle1On = true;
			v.setBackgroundDrawable(selBg);
		}
	}
}
