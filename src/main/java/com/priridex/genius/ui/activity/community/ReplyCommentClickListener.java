/*
 * Opens CommentActivity to reply beneath one entry of owner.replies. The tapped view's tag must
 * hold that entry's Integer index. The intent carries flag 3, the entry's subject id, and its own
 * id as parentId, and is started for result with code 1.
 */
package com.priridex.genius.ui.activity.community;

import android.content.Intent;
import android.view.View;

import com.priridex.genius.ui.activity.CommentActivity;

class ReplyCommentClickListener implements View.OnClickListener {
	final CommunityForumInfoActivity.ReplyAdapter adapter;

	ReplyCommentClickListener(CommunityForumInfoActivity.ReplyAdapter replyAdapter) {
		this.adapter = replyAdapter;
	}

	@Override
	public void onClick(View v) {
		// A null tag fails when unboxed, and a tag of another type fails the cast.
		int position = (Integer)v.getTag();
		Intent intent = new Intent(adapter.owner, CommentActivity.class);
		intent.putExtra("flag", 3);
		intent.putExtra("subjectId", adapter.owner.replies.get(position).getSubjectId());
		intent.putExtra("parentId", adapter.owner.replies.get(position).getId());
		adapter.owner.startActivityForResult(intent, 1);
	}
}
