/*
 * Page layout used as a dialog that answers a web page's JavaScript prompt through a JsResult,
 * confirming or cancelling it depending on the button pressed; page 951 also starts a phone call
 * to the stored mobile code.
 */
package com.zalravel.android.simple.tool.web;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.JsResult;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.BasePageLayout;
import com.zalravel.android.simple.base.PageContext;

public class TztWebJsDialogLayout extends BasePageLayout {
	/**
	 * May stay unset, so every branch checks it for null before answering.
	 */
	JsResult result;
	String mMobileCode = "";

	public TztWebJsDialogLayout(Activity context, View parent, int nPageID, PageContext c) {
		super(context, parent, c, nPageID, false);
	}

	public void setJsResult(JsResult r) {
		result = r;
	}

	public void setMobileCode(String s) {
		mMobileCode = s;
	}

	@Override
	public void DealDialogAction(int nPageID, int nButton, String strValue) {
		// Button 23 confirms. On page 951 it also dials mMobileCode before confirming the
		// result. Any other button cancels.
		if (nButton == 23) {
			if (nPageID == 951) {
				// ACTION_CALL dials directly rather than opening the dialer, which Android allows
				// only with the call-phone permission.
				Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mMobileCode));
				AppManager.activity.startActivity(intent);
				if (result != null) {
					result.confirm();
				}
			} else if (result != null) {
				result.confirm();
			}
		} else if (result != null) {
			result.cancel();
		}
	}
}
