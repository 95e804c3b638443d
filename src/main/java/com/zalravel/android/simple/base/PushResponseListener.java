/*
 * Handles the reply to the 41048 push request sent by PushMessageActivity. It clears the static
 * dealing flag, prints the sent and returned fields, then decides where to navigate. A negative or
 * missing ErrorNo only prints the error message. With oper 4, modify picks a page id into
 * activity.pendingPage; a positive id is opened on the current page or passed to MainActivity via
 * viewCode, then reset to -1. Otherwise the url captured at send time becomes PARAM_HTTPServer and
 * page 1636 is opened, the same routing dealPushMessage uses for special brokers.
 */
package com.zalravel.android.simple.base;

import android.content.Intent;
import android.view.View;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.MainActivity;
import com.zalravel.android.simple.app.PageView;
import com.zalravel.android.simple.app.PullScrollView;
import com.zalravel.android.simple.app.TradeViewHost;
import com.zalravel.android.simple.tool.TztLog;

import app.link.ParamMap;
import app.link.ResponseField;
import app.link.ResponseListener;

import java.util.Iterator;
import java.util.Map.Entry;

class PushResponseListener implements ResponseListener {
	/**
	 * Query url built by openPushPage, used only on the page-1636 fallback.
	 */
	private final String url;
	final PushMessageActivity activity;

	PushResponseListener(PushMessageActivity activity,
			String url) {
		this.activity = activity;
		this.url = url;
	}

	@Override
	public void onError(Object source, ParamMap sent, String result) {
		// On a transport error only the pending flag is cleared and the result printed; no page
		// change happens.
		PushMessageActivity.dealing=false;
		TztLog.errorWithTime("ISDEALPUSHReq", "ISDEALPUSHReq:"+PushMessageActivity.dealing);
		 System.out.println("SendData : " + result);
	}

	@Override
	public void onResponse(Object source, ParamMap sendMap, ParamMap returnMap) {
		PushMessageActivity.dealing=false;
		TztLog.errorWithTime("ISDEALPUSHReq", "ISDEALPUSHReq:"+PushMessageActivity.dealing);
		Iterator iter = sendMap.fields.entrySet().iterator();
		while (iter.hasNext()) {
			Entry<String, ResponseField> entry = (Entry<String, ResponseField>) iter
					.next();
			ResponseField names = entry.getValue();
			System.out.println("SendData : " + names.name + "="
					+ new String(names.value));
		}
		Iterator itr = returnMap.fields.entrySet().iterator();
		while (itr.hasNext()) {
			Entry<String, ResponseField> entries = (Entry<String, ResponseField>) itr
					.next();
			ResponseField names_val = entries.getValue();
			System.out.println("DealData : " + names_val.name + "="
					+ new String(names_val.value));
		}
		// ErrorNo defaults to -1, so a reply without it takes the error branch.
		int nErrorNo = returnMap.getInt("ErrorNo", -1);
		if (nErrorNo < 0) {
			String strErrorInfo = returnMap.getString("ErrorMessage", " Error !");
			System.out.println("TztPushMsg Action : 41048 " + strErrorInfo);
		} else {
			String title = returnMap.getString("title", "");
			String stockCode = returnMap.getString("StockCode", "");
			int modify = returnMap.getInt("modify", -1);
			int oper = returnMap.getInt("oper", -1);
			// modify maps to pages: 22 gives 2108 in a simple market and 2109 otherwise, 23 gives
			// 2132, 24 gives 1600 and stores StockCode in PageView.stockCode, 26 leaves
			// pendingPage as it was, and any other value sets -1.
			if (oper == 4) {
				switch (modify) {
				case 22:
					if (AppManager.isSimpleMarket())
						activity.pendingPage = 2108;
					else
						activity.pendingPage = 2109;
					break;
				case 23:
					activity.pendingPage = 2132;
					break;
				case 24:
					activity.pendingPage = 1600;
					PageView.stockCode = stockCode;
					break;
				case 26:
					break;
				default:
					activity.pendingPage = -1;
					break;
				}// switch
				// 26 falls through to the 1636 fallback as well, since every positive pendingPage
				// is reset to -1 after use and this is the only place it is set.
				if (activity.pendingPage > 0) {
					if (activity.pageGroup != null) {
						if (AppManager.getInstance().hidden)// 当为隐藏状态时
						{
							Intent mainPage = new Intent(activity,
									MainActivity.class);
							activity.startActivity(mainPage);
						}
						// The page is taken from currentView here, whereas dealPushMessage reads
						// topView.
						View topView = activity.pageGroup.currentView;
						BasePage page;
						if (topView instanceof PullScrollView)
							page = (BasePage) ((PullScrollView) topView).content;
						else
							page = (BasePage) topView;
						String strPushTittle = AppUtil2.getParam(
								"PARAM_PUSH_TITLE", false);
						if (AppUtil2.isEmpty(strPushTittle))
							AppUtil2.setParam("PARAM_PUSH_TITLE", title + "默认");
						page.ChangePage(activity.pendingPage, true);
					} else {
						// With no live container, the page id reaches MainActivity through its
						// static viewCode before the activity starts.
						MainActivity.viewCode = activity.pendingPage;
						Intent mainPage = new Intent(activity,
								MainActivity.class);
						activity.startActivity(mainPage);
					}
					// Cleared so a later reply does not reuse this page id; the return skips the
					// 1636 fallback below.
					activity.pendingPage = -1;
					return;
				}
			}
			if (activity.pageGroup != null) {
				// 切页面
				if (AppManager.getInstance().hidden)// 当为隐藏状态时
				{
					Intent mainPage = new Intent(activity, MainActivity.class);
					activity.startActivity(mainPage);
				}
				View topView = activity.pageGroup.currentView;
				BasePage page;
				if (topView instanceof PullScrollView)
					page = (BasePage) ((PullScrollView) topView).content;
				else
					page = (BasePage) topView;
				String strPushTittle = AppUtil2.getParam("PARAM_PUSH_TITLE", false);
				if (AppUtil2.isEmpty(strPushTittle))
					AppUtil2.setParam("PARAM_PUSH_TITLE", title + "默认");
				// The url stored here is the one built from the Socid and Type intent extras at
				// send time.
				AppUtil2.setParam("PARAM_HTTPServer", url);
				if (AppManager.brokerConfig.changePageDirectly) {
					page.ChangePage(1636, true);
				} else {
					TradeViewHost tradeViewHost = (TradeViewHost) activity.pageGroup;
					tradeViewHost.openPage(1636);
				}
			} else {
				AppUtil2.setParam("PARAM_HTTPServer", url);
				if (AppManager.brokerConfig.changePageDirectly) {
					MainActivity.viewCode = 1636;
				} else {
					MainActivity.viewCode = 2049;
					AppUtil2.pendingPageId = 1636;
				}
				Intent mainPage = new Intent(activity, MainActivity.class);
				activity.startActivity(mainPage);
			}
		}
	}
}
