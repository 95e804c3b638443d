/*
 * Turns a picked date into a single year-month-day number and writes its digits into the owner's
 * dateView, if one is set.
 */
package com.zalravel.android.simple.tool.dialog;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class DateSetListener implements DatePickerDialog.OnDateSetListener {
	DateSetListener(TradeDialog tradeDialog ){
		this.owner = tradeDialog;
	}
	
	final TradeDialog owner;	

	@Override
	public void onDateSet(DatePicker view, int year, int month, int day) {
		long date = 0L;
		date = year * 10000 ;
		// DatePicker months start at 0, so the month is incremented first; index 11 adds 1200.
		date += (month + 1) * 100;
		date += day;
		if (owner.dateView != null)
			owner.dateView.setText(String.valueOf(date));
	}
}
