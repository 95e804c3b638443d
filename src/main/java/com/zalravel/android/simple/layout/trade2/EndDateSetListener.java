/*
 * Stores the date chosen in the end-date picker on the page and redraws the view tagged
 * funddtkh_enddate from it.
 */
package com.zalravel.android.simple.layout.trade2;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

class EndDateSetListener
    implements android.app.DatePickerDialog.OnDateSetListener
{

    final DateRangePage page;

    EndDateSetListener(DateRangePage daterangepage)
    {
        page = daterangepage;
    }

    /**
     * The month arrives zero-based from DatePickerDialog and is stored unchanged, which is the
     * form EndDateClickListener passes back when the picker reopens.
     */
    public void onDateSet(DatePicker datepicker, int i, int j, int k)
    {
        page.endYear = i;
        page.endMonth = j;
        page.endDay = k;
        page.updateEndDateView((TextView)page.findViewWithTag("funddtkh_enddate"));
    }
}
