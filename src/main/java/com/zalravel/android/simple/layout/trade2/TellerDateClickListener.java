/*
 * Opens a DatePickerDialog preset to TellerMoneyView's stored row2 year, month and day, and
 * reports the result to its dateSetListener. Taps are ignored while a request is being sent and on
 * fast repeat taps of a ClickGuard view.
 */
package com.zalravel.android.simple.layout.trade2;

import android.app.DatePickerDialog;
import android.view.View;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.tool.ClickGuard;

class TellerDateClickListener implements View.OnClickListener {

	final TellerMoneyView page;

	TellerDateClickListener(TellerMoneyView tellermoneyview) {
		page = tellermoneyview;
	}

	public void onClick(View v) {
		if (!page.m_bHaveSending)
			if (!(v instanceof ClickGuard)
					|| !((ClickGuard) v).isFastDoubleClick())
				new DatePickerDialog(AppManager.activity,
						page.dateSetListener, page.row2LeftText,
						page.row2CenterText, page.row2RightText)
						.show();
	}
}
