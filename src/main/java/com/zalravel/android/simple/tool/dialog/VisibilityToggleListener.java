/*
 * Shows the given remark layout while the toggle is checked and sets it to GONE when unchecked, so
 * a hidden layout takes no space.
 */
package com.zalravel.android.simple.tool.dialog;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

class VisibilityToggleListener implements CompoundButton.OnCheckedChangeListener {
	VisibilityToggleListener(TradeDialog tradeDialog , LinearLayout remarkLayout){
		this.owner = tradeDialog;
		this.layout = remarkLayout;
	}
	
	final TradeDialog owner;	
	private final LinearLayout layout;
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			layout.setVisibility(View.VISIBLE);
		} else
			layout.setVisibility(View.GONE);
	}
}
