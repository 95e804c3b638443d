package com.zalravel.android.simple.app;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;
import com.zalravel.android.simple.base.InfoDialog;
import com.zalravel.android.simple.tool.TztLog;

/**
 * Runs a PageView's requests on the UI thread: 0 and 5 repaint, 4 back, 6/7 progress shown/hidden,
 * 8 its dialog, 9 change page, 10 the reply data, 15 the page laid out; any other code is an error
 * whose message is shown.
 */
class PageOption extends Handler {
	final PageView page;

	PageOption(PageView page) {
		this.page = page;
	}

	@Override
	public void handleMessage(Message msg) {
		try {
			PageContainer container = page.pageView == null ? null : page.app.getPageFromView(page.pageView);
			switch (msg.what) {
			case 0:
			case 5:
				page.invalidate();
				break;
			case 4:
				if (container != null)
					container.goBack();
				break;
			case 6:
				if (container != null)
					container.showProgress();
				break;
			case 7:
				if (container != null)
					container.hideProgress();
				break;
			case 8:
				InfoDialog d = page.dialog;
				if (d != null)
					new InfoDialog(page.getContext(), page, d.pageType, d.title, d.message, d.style);
				break;
			case 9:
				if (container != null)
					container.changePage(page.pendingPage, page.reloadFlag);
				break;
			case 10:
				page.onDataLoaded(page.pendingRequest);
				break;
			case 15:
				page.onLayoutPage();
				break;
			case 16:
				break;
			default:
				if (!AppUtil2.isEmpty(page.errorMessage))
					Toast.makeText(page.getContext(), page.errorMessage, Toast.LENGTH_SHORT).show();
				break;
			}
		} catch (Exception e) {
			TztLog.errorWithTime("PageOption", TztLog.stackTraceOf(e));
		}
	}
}
