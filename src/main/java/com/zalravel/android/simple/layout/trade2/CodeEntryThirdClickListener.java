/*
 * Forwards each click on a non-null view to the owning code entry screen as action 3 with an empty
 * argument.
 */
package com.zalravel.android.simple.layout.trade2;

import android.view.View;

class CodeEntryThirdClickListener implements android.view.View.OnClickListener {
	final CodeEntryScreen owner;

	CodeEntryThirdClickListener(CodeEntryScreen codeEntryScreen) {
		super();
		this.owner = codeEntryScreen;
	}

	@Override
	public void onClick(View v) {
		if (v != null)
			owner.handleViewAction(v, 3, "");
	}
}
