/*
 * Broadcast receiver that starts the ConnectionHolder message service when the broker config
 * enables push. At boot it loads the unique id and push settings if no pending key is held. For
 * any other broadcast it first checks the running services and returns if ConnectionHolder is
 * already running; otherwise it loads the mobile pass and push settings. On both paths the service
 * starts only when auto push is on and a pending key is present.
 */
package com.zalravel.android.simple.app;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.List;

public class PushMsgReceiver extends BroadcastReceiver {
	AppManager controller = AppManager.getInstance();

	@Override
	public void onReceive(Context context, Intent intent) {
		// Runs on every broadcast, before any config is read.
		controller.init();
		System.out.println("TztPushMsg : getAction() : " + intent.getAction());
		if (intent.getAction().equals("android.intent.action.BOOT_COMPLETED")) {
			if (!AppManager.brokerConfig.pushEnabled)
				return;
			// Load failures are swallowed; the key check below then decides whether the service
			// starts.
			try {
				if (AppUtil2.isEmpty(AppManager.pendingKey)) {
					AppManager.loadUniqueId();
					controller.loadPushSettings();
				}
			} catch (Exception e) {
			}
			if ((controller.autoPushMsg) && (!AppUtil2.isEmpty(AppManager.pendingKey))) {
				System.out.println("TztPushMsg BootCompletedReceiver.startService");
				AppManager.startServiceByClass(context, ConnectionHolder.class);
			}
		} else {
			if (!AppManager.brokerConfig.pushEnabled)
				return;
			// Scans every running service for the message service, ConnectionHolder.
			ActivityManager manager = (ActivityManager) context.getSystemService("activity");
			// Integer.MAX_VALUE asks for all running services, with no count limit.
			List list = manager.getRunningServices(Integer.MAX_VALUE);
			int size = list.size();
			boolean running = false;
			for (int i = 0;; i++) {
				if (i >= size)
					break;
				if (((ActivityManager.RunningServiceInfo) list.get(i)).service.getClassName()
						.equals(ConnectionHolder.class.getName())) {
					running = true;
					break;
				}
			}
			// nothing to do while the message service is already running
			if (running)
				return;
			// Same loading as at boot, but through loadMobilePass with the receiving context.
			try {
				if (AppUtil2.isEmpty(AppManager.pendingKey)) {
					AppManager.loadMobilePass(context);
					controller.loadPushSettings();
				}
			} catch (Exception e) {
			}
			System.out.println("TztPushMsg Rc._sPushMsgUniqueFlag : " + AppManager.pendingKey);
			if ((controller.autoPushMsg) && (!AppUtil2.isEmpty(AppManager.pendingKey))) {
				System.out.println("TztPushMsg BootCompletedReceiver.startService");
				AppManager.startServiceByClass(context, ConnectionHolder.class);
			}
		}
	}
}
