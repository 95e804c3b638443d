package com.zalravel.android.simple.layout.trade2;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

class DateSetHandler implements DatePickerDialog.OnDateSetListener {

	final TellerMoneyView page;

	DateSetHandler(TellerMoneyView tellermoneyview) {
		page = tellermoneyview;
	}

	/**
	 * Writes the picked year, zero-based month and day back to the fields the picker reads, then
	 * refreshes the date label.
	 */
	public void onDateSet(DatePicker datepicker, int l, int i1,
			int j1) {
		page.row2LeftText = l;
		page.row2CenterText = i1;
		page.row2RightText = j1;
		TellerMoneyView.updateDateText(
				page,
				(TextView) page
						.findViewWithTag("tellermoney_ht_tellermoneydate"));
	}
}
