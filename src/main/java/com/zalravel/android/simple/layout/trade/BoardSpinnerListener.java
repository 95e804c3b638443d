/*
 * Spinner selection listener that stores the chosen position in the owning EntrustFormView's
 * m_nSelectIndex3.
 */
package com.zalravel.android.simple.layout.trade;

import android.view.View;
import android.widget.AdapterView;

class BoardSpinnerListener implements AdapterView.OnItemSelectedListener {
    BoardSpinnerListener(EntrustFormView view) {
        this.owner = view;
    }

    final EntrustFormView owner;
		
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			String str = owner.normalAccountSpinner.getSelectedItem().toString();
			owner.m_nSelectIndex3 = position;
		}

		/**
		 * Clearing the selection leaves m_nSelectIndex3 at its last value.
		 */
		public void onNothingSelected(AdapterView<?> parent) {
		}
}
