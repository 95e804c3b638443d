/*
 * Click handler for the second profile area of a ranking row, behaving like
 * ProfileTagClickListener: it opens OtherPersonActivity for the user id held in the view's tag.
 */
package com.priridex.genius.ui.activity.genius;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.priridex.genius.ui.activity.OtherPersonActivity;
import com.priridex.genius.util.PrefsHelper;

class ProfileTagClickListenerSecond implements View.OnClickListener {
	final YieldActivity.YieldAdapter adapter;

	ProfileTagClickListenerSecond(YieldActivity.YieldAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		String p = (String) v.getTag();
		// Skips empty tags and the signed-in user's own id.
		if (!TextUtils.isEmpty(p)&&!PrefsHelper.getStoredUserId(adapter.activity.context).equals(p)) {
			Intent intent = new Intent(adapter.activity.context,
					OtherPersonActivity.class);
			intent.putExtra("userId", p);
			adapter.activity.context.startActivity(intent);
		}

	}

}
