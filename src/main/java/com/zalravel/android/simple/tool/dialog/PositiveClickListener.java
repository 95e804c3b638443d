/*
 * Bridges a View click on the positive button to the Builder's DialogInterface listener, passing
 * the built dialog and BUTTON_POSITIVE.
 */
package com.zalravel.android.simple.tool.dialog;

import android.content.DialogInterface;
import android.view.View;

class PositiveClickListener implements View.OnClickListener {

	final CustomDialog.Builder builder;
	
	PositiveClickListener(CustomDialog.Builder builder ){
		this.builder = builder;
	}
	
	@Override
	public void onClick(View v) {
		builder.positiveListener.onClick(builder.dialog, DialogInterface.BUTTON_POSITIVE);
	}
}
