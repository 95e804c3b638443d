/*
 * Forwards each click on a non-null view to the owning product screen as action 1 with an empty
 * argument.
 */
package com.zalravel.android.simple.layout.trade2;

import android.view.View;

class FirstActionClickListener implements android.view.View.OnClickListener {
	final ProductScreen owner;

	FirstActionClickListener(ProductScreen productScreen) {
		super();
		this.owner = productScreen;
	}

	@Override
	public void onClick(View v) {
		if (v != null)
			owner.handleViewAction(v, 1, "");
	}
}
