/*
 * Copies the date chosen in the picker into the owner's year, month and day, packs it into
 * dateValue and redraws the date button.
 */
package com.zalravel.android.simple.layout.trade2;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class DateSetListener implements DatePickerDialog.OnDateSetListener {
  final DateQueryLayout owner;

  DateSetListener(DateQueryLayout dateQueryLayout) {
    owner = dateQueryLayout;
  }

  @Override
  public void onDateSet(DatePicker datePicker, int year, int month, int day) {
    // Example: month index 11 and day 31 add (11 + 1) * 100 + 31 = 1231 to year * 10000.
    owner.year = year;
    owner.month = month;
    owner.day = day;
    // yyyyMMdd, month from the picker is zero-based
    owner.dateValue = owner.year * 10000
                + (owner.month + 1) * 100 + owner.day;
    owner.updateDateButton(owner.dateButton);
  }
}
