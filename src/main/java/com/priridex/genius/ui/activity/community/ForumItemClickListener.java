/*
 * Opens a forum post from CommunityForumFragment's list. It first logs an analytics event labelled
 * by the post's sort value, then starts CommunityForumInfoActivity with the post id and the tapped
 * row.
 */
package com.priridex.genius.ui.activity.community;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.tendcloud.tenddata.TCAgent;

class ForumItemClickListener implements AdapterView.OnItemClickListener {
	final CommunityForumFragment forumFragment;

	ForumItemClickListener(CommunityForumFragment fragment) {
		this.forumFragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position - 1 maps row 1 to forums index 0. Sort 4 is logged as "PostNormal" and any
		// other sort as "PostTop".
		if (forumFragment.forums.get(position - 1).getSort() == 4) {
			TCAgent.onEvent(forumFragment.getActivity(), "Event_SelectPost", "PostNormal");
		} else {
			TCAgent.onEvent(forumFragment.getActivity(), "Event_SelectPost", "PostTop");
		}
		
		Intent intent = new Intent(forumFragment.getActivity(), CommunityForumInfoActivity.class);
		intent.putExtra("id", forumFragment.forums.get(position - 1).getId());
		// The raw row position is sent, not the list index.
		intent.putExtra("position", position);
		forumFragment.getActivity().startActivity(intent);
	}
}
