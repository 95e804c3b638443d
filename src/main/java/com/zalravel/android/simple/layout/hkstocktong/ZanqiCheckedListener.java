/*
 * Stores the checkbox state as "1" or "0" in PARAM_ZRT_ZANQIHEYUESETTING, then asks the
 * HkStockMenuPanel table to send its request again.
 */
package com.zalravel.android.simple.layout.hkstocktong;

import android.widget.CompoundButton;

import com.zalravel.android.simple.app.AppUtil2;

class ZanqiCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final HkStockMenuPanel owner;

    ZanqiCheckedListener(HkStockMenuPanel owner) {
        this.owner = owner;
    }
    
    @Override
    public void onCheckedChanged(CompoundButton checkBox, boolean isChecked) {
        AppUtil2.setParam("PARAM_ZRT_ZANQIHEYUESETTING", isChecked ? "1" : "0");
        owner.tableView.createReq(true);
    }
}
