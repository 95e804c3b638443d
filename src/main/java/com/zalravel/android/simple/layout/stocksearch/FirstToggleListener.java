/*
 * Click handler for the second-to-last button of the panel's button bar. It points the panel's
 * canvas at the indicator number in the button's tag, then flips the panel's toggle2On flag and
 * shows the selected or normal background to match.
 */
package com.zalravel.android.simple.layout.stocksearch;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.zalravel.android.simple.app.AppUtil2;

class FirstToggleListener implements View.OnClickListener {
	final TechCyclePanel panel;

	FirstToggleListener(TechCyclePanel panel) {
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
		if (panel.toggle2On) {
			panel.toggle2On = false;
			v.setBackgroundDrawable(normalBg);
		} else {
			panel.toggle2On = true;
			v.setBackgroundDrawable(selBg);
		}
	}
}
