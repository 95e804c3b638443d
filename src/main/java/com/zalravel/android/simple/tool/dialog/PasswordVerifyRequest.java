/*
 * Extends the trade login layout so that a response with action 100 finishes the login
 * bookkeeping, loads the stored URL into the page, and closes the owning dialog. The click
 * listener builds and submits it, and getData receives the reply packets, ignoring every other
 * action.
 */
package com.zalravel.android.simple.tool.dialog;

import android.app.Activity;
import android.view.View;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.BasePageLayout;
import com.zalravel.android.simple.app.WebViewPage;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.base.RequestPacket;
import com.zalravel.android.simple.layout.trade2.TradeLoginLayout;

class PasswordVerifyRequest extends TradeLoginLayout {
	final PasswordVerifyClickListener parent;

	PasswordVerifyRequest(PasswordVerifyClickListener parent, Activity activity,
			View parentView, int reqID, PageContext parentContext,
			BasePageLayout pageLayout, String url) {
		super(activity, parentView, reqID, parentContext);
		this.parent = parent;
		// account keeps the page layout and password keeps the URL string, and both are read only
		// when action 100 arrives.
		this.account = pageLayout;
		this.password = url;
	}

	private final BasePageLayout account;

	private final String password;

	@Override
	public synchronized void getData(RequestPacket pack) throws Exception {
		// Clears the inherited sending flag for every packet, whatever action it carries.
		m_bHaveSending = false;
		switch (pack.action) {
		case 100: {
			{
				record.loginPending = false;
				stopPopProgressBar();
				// 1200、1201、1202 需要记录资金帐号
				String fundAccount = null;
				// Under protocol2013 the field is read without a default, and otherwise an empty
				// string is the fallback.
				if (AppManager.protocol2013) {
					fundAccount = pack.responseData.getString("fundaccount");
				} else {
					fundAccount = pack.responseData.getString("fundaccount", "");
				}

				if (AppManager.brokerConfig.protocolType == 1200
						|| AppManager.brokerConfig.protocolType == 1201
						|| AppManager.brokerConfig.protocolType == 1202) {
					AppManager.cacheManager.fundAccount = fundAccount;
				}

				AppManager.defaultBusy = true;
				record.isLoggedOut = false;
				loadTradeTypes(pack);
				if (AppManager.brokerConfig.skipAccountRefresh == false) {
					record.refreshSessionState();
					record.saveConfig();
				}
				{
					// The cast requires the page layout passed in to be a WebViewPage, or a
					// ClassCastException is thrown here.
					WebViewPage webPage = (WebViewPage) account;
					webPage.loadPageUrl(password);
				}
				// The owner's dialog is dismissed only after the page load has been started.
				if (parent.owner.dialog != null)
					parent.owner.dialog.dismiss();
			}
		}
			break;
		default:
			break;
		}
	}

}
