/*
 * Accept callback for the code entry screen. If grid data is present, it shows the holdings choice
 * dialog; otherwise it switches the function code to holdings and sends a request. Reject does
 * nothing.
 */
package com.zalravel.android.simple.layout.trade2;

class PositionCheckCallback implements com.zalravel.android.simple.tool.ActionCallback {
	final CodeEntryScreen owner;

	PositionCheckCallback(CodeEntryScreen codeEntryScreen) {
		super();
		this.owner = codeEntryScreen;
	}

	@Override
	public void onAccept() {
		if ((owner.pageParams.gridData != null) && (owner.pageParams.gridData.length > 0)) {
			owner.showChoiceDialog("持仓");
		} else {
			owner.functionCode = "trade_code_chicang";
			owner.createReq(false);
		}
	}

	@Override
	public void onReject() {
	}
}
