/*
 * Rotates the visitor nickname shown on CommunityProDetailActivity every 3 seconds, cycling
 * through stringList with activityCount as the shared index.
 */
package com.priridex.genius.ui.activity.promotion;

import android.os.Handler;
import android.os.Message;

class MarqueeHandler extends Handler {
	final CommunityProDetailActivity activity;

	MarqueeHandler(CommunityProDetailActivity activity) {
		this.activity = activity;
	}

	// shows the next visitor nickname and schedules the following one
	@Override
	public void handleMessage(Message msg) {
		activity.activityCount++;
		// Wraps around: with three names the index goes 1, 2, then 3 resets to 0.
		if (activity.activityCount == activity.stringList.size())
			activity.activityCount = 0;
		activity.userView.setText(activity.stringList
				.get(activity.activityCount));
		activity.handler.sendEmptyMessageDelayed(0, 3000L);
		super.handleMessage(msg);
	}
}
