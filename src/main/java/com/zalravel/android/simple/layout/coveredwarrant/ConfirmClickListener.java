/*
 * Click handler for the confirm button that GridPanel adds; each click calls goHome on the owner's
 * record.
 */
package com.zalravel.android.simple.layout.coveredwarrant;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
	final GridPanel owner;
	ConfirmClickListener(GridPanel owner) {
		this.owner = owner;
	}

	public void onClick(View view) {
		owner.record.goHome();
	}
}
