/*
 * Spinner selection listener that stores the chosen position in the owning EntrustFormView's
 * m_nSelectIndex1, after reading the selected item of stockAccountSpinner.
 */
package com.zalravel.android.simple.layout.trade;

import android.view.View;
import android.widget.AdapterView;

class ContractSpinnerListener implements AdapterView.OnItemSelectedListener {
    ContractSpinnerListener(EntrustFormView view) {
        this.owner = view;
    }

    final EntrustFormView owner;

        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            owner.stockAccountSpinner.getSelectedItem().toString();
            owner.m_nSelectIndex1 = position;
        }

        /**
         * Clearing the selection keeps the previous m_nSelectIndex1.
         */
        public void onNothingSelected(AdapterView<?> parent) {
        }
}
