/*
 * Handles a row's delete button. It follows the button's tag to its row, parses the row's tag into
 * a mode and an address, and asks the page to check the address and then remove it.
 */
package com.zalravel.android.simple.layout.web;

import android.view.View;
import android.widget.LinearLayout;

class AddressRowClickListener implements View.OnClickListener {
	final ServerAddressPage page;
	String address = "";
	int mode = 0;

	AddressRowClickListener(ServerAddressPage page) {
		this.page = page;
	}

	@Override
	public void onClick(View view) {
		// The clicked view is the delete button, and its tag is its own row.
		view = (View) view.getTag();
		if (view != null && view instanceof LinearLayout) {
			String type = "";
			if (view.getTag() != null && view.getTag() instanceof String) {
				type = (String) view.getTag();
				if (type.length() > 1) {
					if (type.startsWith("H") || type.startsWith("J") || type.startsWith("Z")) {
						this.mode = 0;
					} else if (type.startsWith("P")) {
						this.mode = 1;
					} else {
						return;
					}

					this.address = view.getTag().toString().substring(1);
				} else {
					return;
				}
			}

			if (this.page.canDelete(this.address, this.mode)) {
				this.page.removeAddress(this.address, this.mode, view, type);
			}
		}
	}
}
