/*
 * Click handler that asks the custom stock page to open its dialog with fixed arguments.
 */
package com.zalravel.android.simple.config.ztscgenuiphone;

import android.view.View;

/**
 * 更多点击事件
 */
class MoreClickListener implements View.OnClickListener {

	private final CustomStockPage dialogHost;

	MoreClickListener(CustomStockPage dialogHost) {
		this.dialogHost = dialogHost;
	}

	@Override
	public void onClick(View v) {
		// Opens dialog 941 with an empty second argument, a fixed title and a final argument of 2.
		dialogHost.startDialog(941, "", "\u66f4\u591a", 2);
	}
}
