/*
 * Click handler for the follow button in CommunityProEndActivity's rank list. It reads the row
 * index stored as the view's tag. Only for a user with no relation or an "ABORT" relation does it
 * show a progress message and start the follow request.
 */
package com.priridex.genius.ui.activity.promotion;

import android.text.TextUtils;
import android.view.View;

import com.priridex.genius.entity.PromotionIngModel;

class AttentionClickListener implements View.OnClickListener {

	final CommunityProEndActivity.PromotionRankAdapter adapter;

	AttentionClickListener(
			CommunityProEndActivity.PromotionRankAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		int position = ((Integer) v.getTag()).intValue();
		PromotionIngModel promotion = adapter.activity.items
				.get(position);
		String relationType = promotion.getRelationType();
		// only users not yet followed can be followed
		if (TextUtils.isEmpty(relationType)
				|| relationType.equals("ABORT")) {
			adapter.activity.showMessage("正在处理中...");
			adapter.activity.sendAttention(position);
		}
	}
}
