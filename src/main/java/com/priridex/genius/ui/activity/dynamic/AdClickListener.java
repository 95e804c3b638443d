/*
 * Handles a tap on one ad page. AdLoadCallback put the target link in the page's tag. The link is
 * recorded as an "Event_ClickAdvert" event through TCAgent and then opened in WebActivity under
 * the "url" extra.
 */
package com.priridex.genius.ui.activity.dynamic;

import android.content.Intent;
import android.view.View;

import com.priridex.genius.ui.activity.WebActivity;
import com.tendcloud.tenddata.TCAgent;

import java.util.HashMap;
import java.util.Map;

class AdClickListener implements View.OnClickListener {
	final AdLoadCallback adLoadCallback;

	AdClickListener(AdLoadCallback callback) {
		this.adLoadCallback = callback;
	}

	@Override
	public void onClick(View view) {
		// The tag is cast to String, so a page whose tag is not a String throws here before
		// anything is recorded.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("type", "openLink");
		params.put("link", (String) view.getTag());
		TCAgent.onEvent(adLoadCallback.fragment.getActivity(), "Event_ClickAdvert", "", params);
		String url = (String) view.getTag();
		Intent intent = new Intent(adLoadCallback.fragment.getActivity(), WebActivity.class);
		intent.putExtra("url", url);
		adLoadCallback.fragment.getActivity().startActivity(intent);
	}
}
