/*
 * Reacts to the notification switch, sharing settingPending with the dynamic-news switch listener.
 * When the flag is false, one change on either switch is swallowed and the flag is re-armed.
 * Otherwise notifyOpen is set and saved as INFORM OPEN or CLOSE.
 */
package com.priridex.genius.ui.activity.mine;

import android.widget.CompoundButton;

class InformCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final NewsSettingActivity activity;

	InformCheckedListener(NewsSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (!activity.settingPending) {
			activity.settingPending = true;
			return;
		}
		activity.notifyOpen = isChecked;
		if (isChecked) {
			activity.saveSetting("INFORM", "OPEN");
		} else {
			activity.saveSetting("INFORM", "CLOSE");
		}
	}
}
