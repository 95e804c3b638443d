/*
 * Listener for an InfoDialog check box that shows or hides one remark row as the box changes.
 */
package com.zalravel.android.simple.base;

import android.view.View;
import android.widget.CompoundButton;

/**
 * Shows the remark row while "add remark" is checked.
 */
class RemarkCheckListener implements CompoundButton.OnCheckedChangeListener {
	final InfoDialog owner;
	final View remarkRow;

	RemarkCheckListener(InfoDialog infoDialog, View remarkRow) {
		this.owner = infoDialog;
		this.remarkRow = remarkRow;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean checked) {
		// GONE rather than INVISIBLE, so the unchecked row takes no space in the layout.
		remarkRow.setVisibility(checked ? View.VISIBLE : View.GONE);
	}
}
