/*
 * Records the selected spinner position in PanelPage.selectedIndex whenever a non-null adapter
 * view reports a selection. Clearing the selection leaves the last index unchanged.
 */
package com.zalravel.android.simple.layout.trade2;

import android.view.View;
import android.widget.AdapterView;

class PanelSpinnerSelectListener implements AdapterView.OnItemSelectedListener {
    final PanelPage owner;

    PanelSpinnerSelectListener(PanelPage page) {
        owner = page;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        if (adapterView != null) {
            owner.selectedIndex = position;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
