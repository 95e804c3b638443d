/*
 * Lets the user set the end of the push range: a 24-hour picker opens at the owner's stored end
 * time and writes the chosen time back to it.
 */
package com.zalravel.android.simple.base;

import android.app.TimePickerDialog;
import android.view.View;
import android.widget.TimePicker;

import com.zalravel.android.simple.app.AppManager;

/**
 * Picks the end time of the push time range (dialog 931).
 */
class EndTimeClickListener implements View.OnClickListener {
	final InfoDialog owner;

	EndTimeClickListener(InfoDialog infoDialog) {
		this.owner = infoDialog;
	}

	@Override
	public void onClick(View v) {
		new TimePickerDialog(AppManager.activity, new TimePickerDialog.OnTimeSetListener() {
			@Override
			public void onTimeSet(TimePicker picker, int hour, int minute) {
				// The time is stored before it is shown, so the next picker opens at this choice.
				owner.endHour = hour;
				owner.endMinute = minute;
				owner.endTimeView.setText(owner.formatTime(hour, minute));
			}
		}, owner.endHour, owner.endMinute, true).show();
	}
}
