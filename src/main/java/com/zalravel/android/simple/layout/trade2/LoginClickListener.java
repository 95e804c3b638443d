/*
 * Forwards a tap on the login button to the owner's submit, with key mode off.
 */
package com.zalravel.android.simple.layout.trade2;

import android.view.View;

class LoginClickListener implements View.OnClickListener {
	final TradeLoginLayout owner;

	LoginClickListener(TradeLoginLayout owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.submit(v,false);
	}

}
