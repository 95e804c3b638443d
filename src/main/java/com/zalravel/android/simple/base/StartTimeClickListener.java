/*
 * Opens a 24-hour time picker that starts at the dialog's stored start hour and minute, then
 * writes the chosen time back to the dialog and shows it, formatted, in the start time view.
 */
package com.zalravel.android.simple.base;

import android.app.TimePickerDialog;
import android.view.View;
import android.widget.TimePicker;

import com.zalravel.android.simple.app.AppManager;

/**
 * Picks the start time of the push time range (dialog 931).
 */
class StartTimeClickListener implements View.OnClickListener {
	final InfoDialog owner;

	StartTimeClickListener(InfoDialog infoDialog) {
		this.owner = infoDialog;
	}

	@Override
	public void onClick(View v) {
		new TimePickerDialog(AppManager.activity, new TimePickerDialog.OnTimeSetListener() {
			@Override
			public void onTimeSet(TimePicker picker, int hour, int minute) {
				// Storing the time makes the next picker open at it.
				owner.startHour = hour;
				owner.startMinute = minute;
				owner.startTimeView.setText(owner.formatTime(hour, minute));
			}
		}, owner.startHour, owner.startMinute, true).show();
	}
}
