/*
 * On click, builds a PasswordVerifyRequest from the page's view and the request string, fills its
 * password field from the owner's remark text, and submits it against the given background view.
 */
package com.zalravel.android.simple.tool.dialog;

import android.view.View;

import com.zalravel.android.simple.app.BasePageLayout;
import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.base.PageContext;

class PasswordVerifyClickListener implements View.OnClickListener {
	PasswordVerifyClickListener(TradeDialog tradeDialog ,BasePageLayout pageLayout,View view,String string ){
		this.owner = tradeDialog;
		this.pageLayout = pageLayout;
		this.bg =view;
		this.requestString =string;
	}
	
	final TradeDialog owner;	
	private final BasePageLayout pageLayout;
	private final String requestString;
	private final View bg;

	@Override
	public void onClick(View v) {
		PasswordVerifyRequest passwordRequester = new PasswordVerifyRequest(
				this, AppManager.activity,
				pageLayout.m_pView, 4058, new PageContext(),
				pageLayout, requestString);
		passwordRequester.createReq(true);
		// The remark field's text becomes the password input, so the owner's remarkEdit must be
		// set before the click.
		passwordRequester.getPasswordEditText().setText(owner.remarkEdit.getText().toString());
		passwordRequester.submit(bg, true);
	}
}
