/*
 * Forwards each tap on a non-null view to DateRangePage.fillField with the arguments 1 and an
 * empty string.
 */
package com.zalravel.android.simple.layout.trade2;

import android.view.View;

class ClickListener
    implements android.view.View.OnClickListener
{

    final DateRangePage page;

    ClickListener(DateRangePage daterangepage)
    {
        page = daterangepage;
    }

    public void onClick(View view)
    {
        if (view!=null)
            page.fillField(view, 1, "");
    }
}
