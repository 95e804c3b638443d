package com.zalravel.android.simple.base;

import android.widget.CompoundButton;

/**
 * A remark can be added only while sharing is checked.
 */
class ShareCheckListener implements CompoundButton.OnCheckedChangeListener {
	final InfoDialog owner;

	ShareCheckListener(InfoDialog infoDialog) {
		this.owner = infoDialog;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean checked) {
		owner.commentCheck.setEnabled(checked);
		owner.remarkInput.setEnabled(checked);
	}
}
