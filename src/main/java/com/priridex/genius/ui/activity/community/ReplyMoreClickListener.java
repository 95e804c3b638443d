/*
 * Forwards a "more replies" tap to CommunityForumInfoActivity.requestMoreReplies, passing the
 * Integer in the tapped view's tag as the reply index.
 */
package com.priridex.genius.ui.activity.community;

import android.view.View;

class ReplyMoreClickListener implements View.OnClickListener {
	final CommunityForumInfoActivity.ReplyAdapter adapter;

	ReplyMoreClickListener(CommunityForumInfoActivity.ReplyAdapter replyAdapter) {
		this.adapter = replyAdapter;
	}

	@Override
	public void onClick(View v) {
		int position = (Integer)v.getTag();
		CommunityForumInfoActivity.requestMoreReplies(adapter.owner, position);
	}
}
