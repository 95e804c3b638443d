/*
 * Bridges a View click on the negative button to the Builder's DialogInterface listener, passing
 * the built dialog and BUTTON_NEGATIVE.
 */
package com.zalravel.android.simple.tool.dialog;

import android.content.DialogInterface;
import android.view.View;

class NegativeClickListener implements View.OnClickListener {   

	final CustomDialog.Builder builder;
	
	NegativeClickListener(CustomDialog.Builder builder ){
		this.builder = builder;
	}
	
	@Override
	public void onClick(View v) {
		builder.negativeListener.onClick(builder.dialog, DialogInterface.BUTTON_NEGATIVE);
	}
}
