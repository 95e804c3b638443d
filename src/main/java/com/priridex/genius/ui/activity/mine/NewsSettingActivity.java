/*
 * Lets the user turn notification reminders and expert-activity messages on or off. Each switch
 * starts from a stored preference that counts as on only when it equals "OPEN". Switch changes go
 * to the InformCheckedListener and GeniusCheckedListener helpers. saveSetting sends one key/value
 * to the server with the stored cookie, and NewsSettingSaveCallback is given that key.
 * onSettingFailed flips the matching switch back and shows an error.
 */
package com.priridex.genius.ui.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cynoria.genius.mobile.R;
import com.priridex.genius.config.PrefKeys;
import com.priridex.genius.net.UserService;
import com.priridex.genius.ui.base.BaseActivity;
import com.priridex.genius.ui.widget.UISwitchButton;
import com.priridex.genius.util.PrefsHelper;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class NewsSettingActivity extends BaseActivity implements View.OnClickListener {
	@ViewInject(R.id.iv_back)
	View backButton;
	@ViewInject(R.id.tv_title)
	TextView titleView;
	@ViewInject(R.id.switch_notify)
	UISwitchButton notifySwitch;
	@ViewInject(R.id.switch_dynamic)
	UISwitchButton dynamicSwitch;
	/**
	 * These flags are read from preferences in initViews; settingPending is cleared when a save
	 * fails.
	 */
	boolean dynamicOpen = true;
	boolean notifyOpen = true;
	boolean settingPending = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news_setting);
		ViewUtils.inject(this);
		initViews();
	}

	private void initViews() {
		titleView.setText("消息设置");
		// A missing preference or any value other than "OPEN" leaves the switch off.
		dynamicOpen = "OPEN".equals(PrefsHelper.getString(getApplicationContext(), PrefKeys.GENIUS_DYNAMIC_SWITCH_KEY));
		notifyOpen = "OPEN".equals(PrefsHelper.getString(getApplicationContext(), PrefKeys.INFORM_SWITCH_KEY));
		notifySwitch.setChecked(notifyOpen);
		dynamicSwitch.setChecked(dynamicOpen);
		notifySwitch.setOnCheckedChangeListener(new InformCheckedListener(this));
		dynamicSwitch.setOnCheckedChangeListener(new GeniusCheckedListener(this));
	}

	@Override
	@OnClick(R.id.iv_back)
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		}
	}

	void saveSetting(String key, String value) {
		// The key is passed to the callback so that, on failure, onSettingFailed knows which
		// switch to revert.
		UserService.setMsgConfig(key, value, PrefsHelper.getStoredCookie(getApplicationContext()), new NewsSettingSaveCallback(this, key));
	}

	/**
	 * 设置保存失败时需要做的操作
	 * 
	 * @param key
	 *            设置项 1.INFORM通知提醒 2.GENIUS牛人动态
	 */
	void onSettingFailed(String key) {
		settingPending = false;
		showErrorToast("操作失败");
		// "INFORM" reverts the notification switch and "GENIUS" the expert-activity switch; any
		// other key shows the toast but changes no switch. Reverting flips the current state, so a
		// switch now on is turned off.
		if (key.equals("INFORM")) {
			notifySwitch.setChecked(!notifySwitch.isChecked() ? true : false);
		} else if (key.equals("GENIUS")) {
			dynamicSwitch.setChecked(!dynamicSwitch.isChecked() ? true : false);
		}
	}

	@Override
	public void finish() {
		super.finish();
	}
}
