/*
 * Handles the reply to saving one notification switch, where type is GENIUS or, for anything else,
 * the inform switch. A SUCCESS code copies the activity's current dynamicOpen or notifyOpen flag
 * into preferences as OPEN or CLOSE and sets settingPending. Any other code, a parse error or a
 * network failure passes type to onSettingFailed.
 */
package com.priridex.genius.ui.activity.mine;

import com.priridex.genius.config.PrefKeys;
import com.priridex.genius.util.PrefsHelper;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONObject;

class NewsSettingSaveCallback extends RequestCallBack<String> {
	final NewsSettingActivity activity;
	private final String type;

	NewsSettingSaveCallback(NewsSettingActivity activity, String type) {
		this.activity = activity;
		this.type = type;
	}

	@Override
	public void onSuccess(ResponseInfo<String> t) {
		try {
			JSONObject json = new JSONObject(t.result);
			if ("SUCCESS".equals(json.getString("code"))) {
				if ("GENIUS".equals(type)) {
					PrefsHelper.putValue(activity.getApplicationContext(),
							PrefKeys.GENIUS_DYNAMIC_SWITCH_KEY,
							(activity.dynamicOpen ? "OPEN" : "CLOSE"));
				} else {
					PrefsHelper.putValue(
							activity.getApplicationContext(),
							PrefKeys.INFORM_SWITCH_KEY,
							(activity.notifyOpen ? "OPEN" : "CLOSE"));
				}
				// With settingPending true, the checked listeners save the next switch change
				// instead of swallowing it.
				activity.settingPending = true;
			} else {
				activity.onSettingFailed(type);
			}
		} catch (Exception e) {
			e.printStackTrace();
			activity.onSettingFailed(type);
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		activity.onSettingFailed(type);
	}
}
