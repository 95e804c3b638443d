/*
 * Reacts to the dynamic-news switch. When settingPending is false, one change is swallowed and the
 * flag is set to true. Otherwise the new state goes into dynamicOpen and is saved as GENIUS OPEN
 * or CLOSE.
 */
package com.priridex.genius.ui.activity.mine;

import android.widget.CompoundButton;

class GeniusCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final NewsSettingActivity activity;

	GeniusCheckedListener(NewsSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (!activity.settingPending) {
			activity.settingPending = true;
			return;
		}
		activity.dynamicOpen = isChecked;
		if (isChecked) {
			activity.saveSetting("GENIUS", "OPEN");
		} else {
			activity.saveSetting("GENIUS", "CLOSE");
		}
	}
}
