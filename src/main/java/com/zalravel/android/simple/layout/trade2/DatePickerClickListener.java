/*
 * Opens a DatePickerDialog for the owner's date button, preset to initYear, initMonth and initDay,
 * with the owner's dateListener receiving the chosen date.
 */
package com.zalravel.android.simple.layout.trade2;

import android.app.DatePickerDialog;
import android.view.View;

import com.zalravel.android.simple.app.AppManager;

class DatePickerClickListener implements View.OnClickListener {
  final DateQueryLayout owner;

  DatePickerClickListener(DateQueryLayout dateQueryLayout) {
    owner = dateQueryLayout;
  }

  @Override
  public void onClick(View view) {
    // Null views and rapid repeat clicks, as judged by isFastDoubleClick, open no dialog.
    if (view == null || owner.isFastDoubleClick()) {
      return;
    }
    if (view == owner.dateButton) {
      new DatePickerDialog(AppManager.activity, owner.dateListener, owner.initYear, owner.initMonth, owner.initDay).show();
    }
  }
}
