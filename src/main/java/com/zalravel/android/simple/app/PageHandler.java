package com.zalravel.android.simple.app;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;
import com.zalravel.android.simple.base.InfoDialog;
import com.zalravel.android.simple.base.RequestPacket;
import com.zalravel.android.simple.tool.TztLog;

/**
 * Runs a BasePageLayout's requests on the UI thread: 0 repaint, 4 back, 5 layout, 6/7 progress
 * shown/hidden, 8 its dialog, 9 change page, 10 the reply data, 12 hide the soft keyboard, 14
 * scroll to the top; any other code is an error whose message is shown.
 */
class PageHandler extends Handler {
	final BasePageLayout page;

	PageHandler(BasePageLayout page) {
		this.page = page;
	}

	@Override
	public void handleMessage(Message msg) {
		try {
			PageContainer container = page.m_pView == null ? null : page.record.getPageFromView(page.m_pView);
			switch (msg.what) {
			case 0:
				page.invalidate();
				break;
			case 4:
				if (container != null)
					container.goBack();
				break;
			case 5:
				page.requestLayout();
				page.invalidate();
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
				InfoDialog d = page.m_pDialog;
				// the editors (929 a number, 931 a time range, 942 an interval) are built by their own constructor
				if (d != null && (d.pageId == 929 || d.pageId == 931 || d.pageId == 942))
					new InfoDialog(page.getContext(), page, true, d.pageId, d.title, d.message);
				else if (d != null)
					new InfoDialog(page.getContext(), page, d.pageId, d.title, d.message, d.type);
				break;
			case 9:
				// a page in the popup (the login over the page asked for) leaves it for the page it opens
				if (page.record.isPopupShowing() && page.record.popupWindow.getContentView() == page)
					page.record.closePopupWindow();
				if (container != null)
					container.changePage(page.m_nHandlerPageType, page.m_bHandlerSavePage);
				break;
			case 10:
				// each reply its own packet: replies that come together no longer leave only the last
				page.doDealAfterGetData(msg.obj instanceof RequestPacket ? (RequestPacket) msg.obj : page.m_pReq);
				page.invalidate();
				break;
			case 12:
				page.record.hideKeyboard();
				break;
			case 13:
				page.doDealAfterGetData(page.m_pReq);
				break;
			case 14:
				page.doHttpServerScrollToTop();
				break;
			case 15:
				break;
			default:
				if (!AppUtil2.isEmpty(page.m_sToastErrMsg))
					Toast.makeText(page.getContext(), page.m_sToastErrMsg, Toast.LENGTH_SHORT).show();
				break;
			}
		} catch (Exception e) {
			TztLog.errorWithTime("PageHandler", TztLog.stackTraceOf(e));
		}
	}
}
