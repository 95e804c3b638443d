/*
 * Stores the picked year, the zero-based month and the day in TellerMoneyView's row2 fields.
 * TellerDateClickListener reads them as the picker's starting date. TellerMoneyView then redraws
 * the date text view.
 */
package com.zalravel.android.simple.layout.trade2;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

class DateSetHandler implements DatePickerDialog.OnDateSetListener {

	final TellerMoneyView page;

	DateSetHandler(TellerMoneyView tellermoneyview) {
		page = tellermoneyview;
	}

	public void onDateSet(DatePicker datepicker, int year, int month,
			int day) {
		page.row2LeftText = year;
		page.row2CenterText = month;
		page.row2RightText = day;
		TellerMoneyView.updateDateText(
				page,
				(TextView) page
						.findViewWithTag("tellermoney_ht_tellermoneydate"));
	}
}
