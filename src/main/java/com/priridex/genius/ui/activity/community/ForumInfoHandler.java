/*
 * Refreshes the reply list whenever a message arrives. Any message, whatever its what value,
 * notifies the activity's reply adapter if one has been set.
 */
package com.priridex.genius.ui.activity.community;

import android.os.Handler;
import android.os.Message;

class ForumInfoHandler extends Handler {
	final CommunityForumInfoActivity activity;
	ForumInfoHandler(CommunityForumInfoActivity communityForumInfoActivity) {
		this.activity = communityForumInfoActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (activity.replyAdapter != null) {
			activity.replyAdapter.notifyDataSetChanged();
		}
		super.handleMessage(msg);
	}
}
