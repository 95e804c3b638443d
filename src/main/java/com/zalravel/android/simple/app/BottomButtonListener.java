package com.zalravel.android.simple.app;

import android.view.View;

import com.zalravel.android.simple.base.ButtonEvent;
import com.zalravel.android.simple.base.PageContext;

/**
 * A button of a page's bottom bar (selectedId is the bar's selected action): its tag is its row in
 * the page's m_arrButton (text, action), whose action the page handles in onbtnClicked.
 */
class BottomButtonListener implements View.OnClickListener {
	final BasePageLayout page;
	final View button;
	final int selectedId;

	BottomButtonListener(BasePageLayout page, View button, int selectedId) {
		this.page = page;
		this.button = button;
		this.selectedId = selectedId;
	}

	public void onClick(View v) {
		String[] row = page.m_arrButton[(Integer) button.getTag()];
		page.onbtnClicked(new ButtonEvent(row[0], row[1], new PageContext(), 0));
	}
}
