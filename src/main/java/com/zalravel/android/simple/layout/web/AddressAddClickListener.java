/*
 * The add button's tag picks which page input field supplies the address; the page then adds that
 * text and repaints.
 */
package com.zalravel.android.simple.layout.web;

import android.view.View;

class AddressAddClickListener implements View.OnClickListener {
	final ServerAddressPage page;

	AddressAddClickListener(ServerAddressPage page) {
		this.page = page;
	}

	@Override
	public void onClick(View view) {
		if (view != null) {
			// The identity comparison holds because both the int tag and these constants are boxed
			// through Integer.valueOf, which reuses instances for small values.
			if (view.getTag() == ServerAddressPage.QUOTE_TYPE) {
				this.page.addAddress(this.page.quoteInput, this.page.quoteInput.getText().toString());
			} else if (view.getTag() == ServerAddressPage.TRADE_TYPE) {
				this.page.addAddress(this.page.tradeInput, this.page.tradeInput.getText().toString());
			} else if (view.getTag() == ServerAddressPage.INFO_TYPE) {
				this.page.addAddress(this.page.infoInput, this.page.infoInput.getText().toString());
			}
			this.page.repaint();
		}
	}
}
