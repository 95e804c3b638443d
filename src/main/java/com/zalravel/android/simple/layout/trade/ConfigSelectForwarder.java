/*
 * Adapter that forwards each spinner selection, with all four arguments unchanged, to
 * RepayPage.onItemSelected. Clearing the selection is ignored.
 */
package com.zalravel.android.simple.layout.trade;

import android.view.View;
import android.widget.AdapterView;

class ConfigSelectForwarder implements AdapterView.OnItemSelectedListener {
    ConfigSelectForwarder(RepayPage page) {
        this.owner = page;
    }

    final RepayPage owner;

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            owner.onItemSelected(parent, view, position, id);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }

}
