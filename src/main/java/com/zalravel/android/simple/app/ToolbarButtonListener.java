package com.zalravel.android.simple.app;

import android.view.View;

import com.zalravel.android.simple.base.ButtonEvent;
import com.zalravel.android.simple.base.PageContext;

/** A toolbar button of a page: its tag names the action the page handles in onbtnClicked. */
class ToolbarButtonListener implements View.OnClickListener {
	final BasePageLayout page;
	final View button;

	ToolbarButtonListener(BasePageLayout page, View button) {
		this.page = page;
		this.button = button;
	}

	public void onClick(View v) {
		page.onbtnClicked(new ButtonEvent("", String.valueOf(button.getTag()), new PageContext(), 0));
	}
}
