/*
 * Closes the shake screen by finishing StockShakeActivity when the back area is tapped.
 */
package com.priridex.genius.ui.activity.dynamic;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final StockShakeActivity activity;

	BackClickListener(StockShakeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
