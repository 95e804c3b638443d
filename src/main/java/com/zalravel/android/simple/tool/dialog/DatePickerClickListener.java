/*
 * On click, opens a date picker that starts at the given Calendar's year, month and day, and sends
 * the chosen date to the owner's dateListener.
 */
package com.zalravel.android.simple.tool.dialog;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.view.View;

import com.zalravel.android.simple.app.AppManager;

import java.util.Calendar;

class DatePickerClickListener implements View.OnClickListener {
	DatePickerClickListener(TradeDialog tradeDialog , Calendar calendar){
		this.owner = tradeDialog;
		this.calendar = calendar;
	}
	
	final TradeDialog owner;	
	private final Calendar calendar;
	
  @Override
  public void onClick(View v)
  {
	  // The picker is hosted by the activity held in AppManager.activity, not by the clicked
	  // view's context.
	  Activity activity=AppManager.activity;	 
	  new DatePickerDialog(activity, owner.dateListener,
      		calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
      		calendar.get(Calendar.DAY_OF_MONTH)).show();
  }
};
