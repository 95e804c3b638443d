/*
 * Propagates a spinner selection to the nine banktype fields of the owning CapitalTransferView,
 * three tag prefixes times three forms, each through applyFieldState with state code 2 and an
 * empty value.
 */
package com.zalravel.android.simple.layout.trade2;

import android.view.View;
import android.widget.AdapterView;

class BankTypeSelectListener implements AdapterView.OnItemSelectedListener {
  final CapitalTransferView owner;

  BankTypeSelectListener(CapitalTransferView banktransferlayout) {
    owner = banktransferlayout;
  }

  @Override
  public void onItemSelected(AdapterView<?> adapterview, View view, int i,
                             long l) {
    // Nothing runs when no adapter view is supplied.
    if (adapterview != null) {
      // The selected position and id are ignored, so every field gets the same update whichever
      // item was chosen.
      owner.applyFieldState(owner.findViewWithTag("trade_bank2sc_banktype"), 2, "");
      owner.applyFieldState(owner.findViewWithTag("trade_sc2bank_banktype"), 2, "");
      owner.applyFieldState(owner.findViewWithTag("trade_bankbalance_banktype"), 2, "");
      owner.applyFieldState(owner.findViewWithTag("traderzrq_bank2sc_banktype"), 2, "");
      owner.applyFieldState(owner.findViewWithTag("traderzrq_sc2bank_banktype"), 2, "");
      owner.applyFieldState(owner.findViewWithTag("traderzrq_bankbalance_banktype"), 2, "");
      owner.applyFieldState(owner.findViewWithTag("tradefutures_bank2sc_banktype"), 2, "");
      owner.applyFieldState(owner.findViewWithTag("tradefutures_sc2bank_banktype"), 2, "");
      owner.applyFieldState(owner.findViewWithTag("tradefutures_bankbalance_banktype"), 2, "");
    }

  }

  @Override
  public void onNothingSelected(AdapterView<?> adapterview) {
  }
}
