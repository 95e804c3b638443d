package com.zalravel.android.simple.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;

/**
 * The receiver AppManager.registerTimeReceiver registers for the minute tick, the unlocked screen
 * and battery changes: while the app is in front each of them wakes the quote, trade and info
 * links, as MainActivity.onResume does, so their connections stay open.
 */
public class TradePage extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		if (AppManager.getInstance().hidden) {
			return;
		}
		if (AppUtil2.hqLink != null) {
			AppUtil2.hqLink.refresh();
		}
		if (AppUtil2.jyLink != null) {
			AppUtil2.jyLink.refresh();
		}
		if (AppUtil2.zxLink != null) {
			AppUtil2.zxLink.refresh();
		}
	}
}
