package com.zalravel.android.simple.layout.GjscStyleHq.GjscHqTrendLandScape;

import com.zalravel.android.simple.base.RequestPacket;

/** On the UI thread: rebuilds the side page's rows from the quote it shows (page 1016 asks no server). */
class RefreshUiTask implements Runnable {
	final TrendLandScapePage page;

	RefreshUiTask(TrendLandScapePage page) {
		this.page = page;
	}

	@Override
	public void run() {
		page.doDealAfterGetData(new RequestPacket(page.pageParams.pageId, 0, page));
	}
}
