/*
 * Adapter that hands every spinner selection, with all four arguments unchanged, to
 * MarginOrderPage.onRepayModeSelected. Clearing the selection does nothing.
 */
package com.zalravel.android.simple.layout.trade;

import android.view.View;
import android.widget.AdapterView;

class DropdownSelectForwarder implements AdapterView.OnItemSelectedListener {
    DropdownSelectForwarder(MarginOrderPage page) {
        this.owner = page;
    }

    final MarginOrderPage owner;

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            owner.onRepayModeSelected(parent, view, position, id);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }

}
