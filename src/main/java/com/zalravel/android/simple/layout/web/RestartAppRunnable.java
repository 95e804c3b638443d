/*
 * Waits 200 ms, launches the restart activity with the restart type extra, kills the process
 * unless keepProcessAlive is set, and then exits the VM with status 10.
 */
package com.zalravel.android.simple.layout.web;

import android.content.Intent;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.tztRestartActivity;

class RestartAppRunnable implements Runnable {
	final ClearDataConfirmListener owner;

	RestartAppRunnable(ClearDataConfirmListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		try {
			// An interrupted sleep is ignored and the restart goes on.
			Thread.sleep(200);
		} catch (Exception ee) {
		}
		Intent it = new Intent(AppManager.activity, tztRestartActivity.class);
		it.putExtra("restarttype",
				"padrestart");
		AppManager.activity.startActivity(it);
		if (!AppManager.brokerConfig.keepProcessAlive) {
			android.os.Process.killProcess(android.os.Process.myPid());
		}
		System.exit(10);
	}
}
