/*
 * Forwards a click on its view to the SMS login page's onLoginClick, passing the clicked view.
 */
package com.zalravel.android.simple.layout.GjscStyleHq;

import android.view.View;

class ListClickListener implements View.OnClickListener {

    final SmsLoginPage page;

    ListClickListener(SmsLoginPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        page.onLoginClick(v);
    }
}
