/*
 * Opens a date picker seeded with the page's current end year, month and day when the field is
 * tapped; the chosen date comes back through page.endDateListener.
 */
package com.zalravel.android.simple.layout.trade2;

import android.app.DatePickerDialog;
import android.view.View;

import com.zalravel.android.simple.app.AppManager;

class EndDateClickListener
    implements android.view.View.OnClickListener
{

    final DateRangePage page;

    EndDateClickListener(DateRangePage daterangepage)
    {
        page = daterangepage;
    }

    public void onClick(View view)
    {
        // No picker opens while the page's m_bHaveSending flag is set.
        if(!page.m_bHaveSending)
            (new DatePickerDialog(AppManager.activity, page.endDateListener, page.endYear, page.endMonth, page.endDay)).show();
    }
}
