/*
 * Runs the second half of page layout after LayoutThread posts a message. It sets up the display
 * with the measured size, loads settings, lays out the PageContainer for the host's action code,
 * then finishes controller setup and opens a session when none exists. On the host's first run,
 * and only for broker ids outside a fixed list, it starts StartupRunnable on a new thread.
 */
package com.zalravel.android.simple.app;

import android.os.Handler;
import android.os.Message;

import com.zalravel.android.simple.base.PageContext;

class PageHostHandler extends Handler {

	PageHostHandler(PageHost host) {
		this.host = host;
	}

	final PageHost host;
	public void handleMessage(Message msg) {
		// Does nothing if the host was released before the message arrived.
		if (host.pageView != null) {
			host.controller.initDisplay(AppManager.activity, host.pageSize);
			host.controller.loadSettings();
			// A missing or negative action code falls back to 2004.
			if (host.actionCode <= 0) {
				host.actionCode = 2004;
			}
			host.pageView.layoutBounds(new PageContext(0, 0, host.pageSize.width(), host.pageSize.height()), host.actionCode);

			// Marks layout as done, so any LayoutThread still running exits.
			host.layoutThread = null;

			AppManager.loadSystemSettings();
			// Errors during setup after layout are printed and do not stop the first-run step
			// below.
			try {
				host.controller.initAfterLayout();
				// A session is created only when there is no hq link yet and the broker id is not
				// 2900.
				if ((AppManager.brokerConfig.brokerId != 2900)
						&& (AppUtil2.hqLink == null))
					host.controller.createSession();
			} catch (Exception e) {
				e.printStackTrace();
			}
			if ((host.firstRun)
					&& (AppManager.brokerConfig.brokerId != 2700)
					&& (AppManager.brokerConfig.brokerId != 2702)
					&& (AppManager.brokerConfig.brokerId != 1004)
					&& (AppManager.brokerConfig.brokerId != 2300)
					&& (AppManager.brokerConfig.brokerId != 1100)
					&& (AppManager.brokerConfig.brokerId != 4400)
					&& (AppManager.brokerConfig.brokerId != 1502)
					&& (AppManager.brokerConfig.brokerId != 3100)
					&& (AppManager.brokerConfig.brokerId != 1900)
					&& (AppManager.brokerConfig.brokerId != 1600)
					&& (AppManager.brokerConfig.brokerId != 1602)
					&& (AppManager.brokerConfig.brokerId != 2502)
					&& (AppManager.brokerConfig.brokerId != 2500)
					&& (AppManager.brokerConfig.brokerId != 2900)
					&& (AppManager.brokerConfig.brokerId != 2800)
					&& (AppManager.brokerConfig.brokerId != 2000)
					&& (AppManager.brokerConfig.brokerId != 1400)
					&& (AppManager.brokerConfig.brokerId != 2001)
					&& (AppManager.brokerConfig.brokerId != 2100)
					&& (AppManager.brokerConfig.brokerId != 2101)
					&& (AppManager.brokerConfig.brokerId != 2303)) {
				if (host.firstRun)
					new Thread(new StartupRunnable(this)).start();
				host.firstRun = false;
			}
		}
	}
}
