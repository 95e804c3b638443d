/*
 * Routes taps to an owner action by checking which view was tapped: cancel, login, title or
 * captcha.
 */
package com.zalravel.android.simple.layout.GjscStyleHq;

import android.view.View;

class HqPageButtonListener implements View.OnClickListener {
	final TradeLoginLayout owner;

	HqPageButtonListener(final TradeLoginLayout activity) {
		this.owner = activity;
	}

	public void onClick(View v) {
		if (v != null) {
			if (v == owner.cancelButton)
				owner.BackPage();
			else if (v == owner.loginButton)
				owner.doLogin();
			else if (v == owner.titleView)
				owner.ChangePage(2061, true);
			else if(v == owner.captchaView){
				// Keeps the captcha view's returned value in the owner's verifyCode field.
				owner.verifyCode = owner.captchaView.getValidataAndSetImage();
			}
		}
	}

}
