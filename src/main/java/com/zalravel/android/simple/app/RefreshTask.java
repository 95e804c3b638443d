/*
 * TimerTask that a page's timer runs again and again. While the app is hidden each run does
 * nothing; otherwise it performs its mode's action on the page. Exceptions are logged with a time
 * stamp, so a failing run does not end the timer thread.
 */
package com.zalravel.android.simple.app;

import java.util.TimerTask;

import com.zalravel.android.simple.base.BasePage;
import com.zalravel.android.simple.base.ResultCallback;
import com.zalravel.android.simple.page2.SearchPage;
import com.zalravel.android.simple.tool.TztLog;

/**
 * The timer task's action is chosen by mode: 0 page refresh while quotes auto-refresh (hqrefresh) is on, 1 and 2 repaint, 3 cursor
 * blink, 4 finish callback, 5 request.
 */
public class RefreshTask extends TimerTask {
	BasePage page;
	private int mode;

	public RefreshTask(BasePage p, int mode, int startTime) {
		this.page = p;
		this.mode = mode;
	}

	public void run() {
		try {
			if (this.page == null) {
				cancel();
			}
			if (AppManager.getInstance().hidden)
				return;

			switch (mode) {
			// Mode 3 toggles the SearchPage cursor and falls through into the repaint of modes 1
			// and 2.
			case 3:
				boolean flag = ((SearchPage) this.page).cursorVisible;
				((SearchPage) this.page).cursorVisible = (!flag);
			case 1:
			case 2:
				if ((this.page instanceof BasePage)) {
					this.page.repaint();
				}
				break;
			case 4:
				((ResultCallback) this.page).onFinish(true);
				break;
			case 5:
				this.page.createReq(true);
				break;
			// Unlike mode 5, mode 0 sends a request only while autoRefreshQuotes is on.
			case 0:
				if (AppManager.getInstance().autoRefreshQuotes)
					this.page.createReq(true);
			}
		} catch (Exception e) {
			TztLog.errorWithTime("Refresh",
					TztLog.stackTraceOf(e));
		}
	}

}
