/*
 * Row click handler that passes its row's model to YieldActivity.onCancelWatchClicked, which
 * either asks to confirm an unfollow or follows directly.
 */
package com.priridex.genius.ui.activity.genius;

import android.view.View;

import com.priridex.genius.entity.genius.YieldDataModel;

class CancelWatchClickListener implements View.OnClickListener {
	final YieldActivity.YieldAdapter adapter;
	private final YieldDataModel model;

	CancelWatchClickListener(YieldActivity.YieldAdapter adapter, YieldDataModel model) {
		this.adapter = adapter;
		this.model = model;
	}

	@Override
	public void onClick(View v) {
		adapter.activity.onCancelWatchClicked(model);
	}

}
