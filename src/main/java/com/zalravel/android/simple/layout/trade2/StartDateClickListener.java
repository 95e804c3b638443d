/*
 * Opens a date picker seeded with the page's current start year, month and day when the field is
 * tapped; the chosen date comes back through page.startDateListener.
 */
package com.zalravel.android.simple.layout.trade2;

import android.app.DatePickerDialog;
import android.view.View;

import com.zalravel.android.simple.app.AppManager;

class StartDateClickListener
    implements android.view.View.OnClickListener
{

    final DateRangePage page;

    StartDateClickListener(DateRangePage daterangepage)
    {
        page = daterangepage;
    }

    public void onClick(View view)
    {
        // No picker opens while the page's m_bHaveSending flag is set.
        if(!page.m_bHaveSending)
            (new DatePickerDialog(AppManager.activity, page.startDateListener, page.startYear, page.startMonth, page.startDay)).show();
    }
}
