/*
 * Row click handler that passes its row's model to YieldActivity.onWatchClicked, which sends a
 * follow request only for users not yet followed.
 */
package com.priridex.genius.ui.activity.genius;

import android.view.View;

import com.priridex.genius.entity.genius.YieldDataModel;

class WatchClickListener implements View.OnClickListener {
	final YieldActivity.YieldAdapter adapter;
	private final YieldDataModel model;

	WatchClickListener(YieldActivity.YieldAdapter adapter, YieldDataModel model) {
		this.adapter = adapter;
		this.model = model;
	}

	@Override
	public void onClick(View v) {
		adapter.activity.onWatchClicked(model);
	}

}
