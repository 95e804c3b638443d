/*
 * Stores the date chosen in the start-date picker on the page and redraws the view tagged
 * funddtkh_begindate from it.
 */
package com.zalravel.android.simple.layout.trade2;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

class StartDateSetListener
    implements android.app.DatePickerDialog.OnDateSetListener
{

    final DateRangePage page;

    StartDateSetListener(DateRangePage daterangepage)
    {
        page = daterangepage;
    }

    /**
     * The month arrives zero-based from DatePickerDialog and is stored unchanged, which is the
     * form StartDateClickListener passes back when the picker reopens.
     */
    public void onDateSet(DatePicker datepicker, int i, int j, int k)
    {
        page.startYear = i;
        page.startMonth = j;
        page.startDay = k;
        page.updateStartDateView((TextView)page.findViewWithTag("funddtkh_begindate"));
    }
}
