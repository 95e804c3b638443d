/*
 * Dialog button handler that only dismisses the dialog; onClick never uses the held fragment.
 */
package com.priridex.genius.ui.activity.dynamic;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {

	final DynamicFragment fragment;

	DismissClickListener(DynamicFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		dialogInterface.dismiss();
	}
}
