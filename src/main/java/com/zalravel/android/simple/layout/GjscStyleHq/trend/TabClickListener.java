package com.zalravel.android.simple.layout.GjscStyleHq.trend;

import android.view.View;

/** A tab of the button bar: switches to the view type its tag holds. */
class TabClickListener implements View.OnClickListener {
	final TrendButtonBar bar;

	TabClickListener(TrendButtonBar bar) {
		this.bar = bar;
	}

	@Override
	public void onClick(View v) {
		bar.onTabClick(v);
	}
}
