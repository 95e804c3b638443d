/*
 * Stores the checkbox state as the PARAM_ZRT_ZANQIHEYUESETTING parameter, "1" when checked and "0"
 * otherwise.
 */
package com.zalravel.android.simple.layout.web;

import android.widget.CompoundButton;

import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.TableGridView;

class ReqToggleListener implements CompoundButton.OnCheckedChangeListener {
    final TableBarPage page;

    ReqToggleListener(TableBarPage page) {
        this.page = page;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView,
                                 boolean isChecked) {
        AppUtil2.setParam("PARAM_ZRT_ZANQIHEYUESETTING", isChecked ? "1" : "0");
        // Only a TableGridView inner page is asked to rebuild its request; other pages just get
        // the stored parameter.
        if (page.page != null && page.page instanceof TableGridView) {
            ((TableGridView) page.page).createReq(true);
        }
    }
}
