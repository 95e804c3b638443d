/*
 * Stores the opposite of the switch's checked state in the record's gongGaoEnabled flag and saves
 * it at once, so a checked switch means the flag is off.
 */
package com.zalravel.android.simple.layout.web;

import android.widget.CompoundButton;

class ToggleCheckListener implements CompoundButton.OnCheckedChangeListener {
	final WebPageView2 page;

	ToggleCheckListener(WebPageView2 page) {
		this.page = page;
	}

	@Override
	public void onCheckedChanged(CompoundButton checkedView, boolean isChecked) {
		this.page.record.gongGaoEnabled = !isChecked;
		this.page.record.saveGongGao();
	}
}
