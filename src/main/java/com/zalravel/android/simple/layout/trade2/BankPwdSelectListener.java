/*
 * Reacts to a selection change on a spinner of the owning CapitalTransferView by pushing one
 * identical update, state code 1 with an empty value, to the bank password and zj password fields
 * it finds by tag. The listener keeps no state of its own; all work goes through the owner's
 * findViewWithTag and applyFieldState.
 */
package com.zalravel.android.simple.layout.trade2;

import android.view.View;
import android.widget.AdapterView;

class BankPwdSelectListener implements AdapterView.OnItemSelectedListener {
  final CapitalTransferView owner;

  BankPwdSelectListener(CapitalTransferView banktransferlayout) {
    owner = banktransferlayout;
  }

  @Override
  public void onItemSelected(AdapterView<?> adapterview, View view, int i,
                             long l) {
    // A callback without an adapter view changes nothing, and the chosen position and id are never
    // read.
    if (adapterview != null) {
      // Two tag prefixes each cover three forms with two password fields apiece, twelve fields in
      // all; a tag with no matching view in the current layout hands null to applyFieldState.
      owner.applyFieldState(owner.findViewWithTag("trade_bank2sc_bankpwd"), 1, "");
      owner.applyFieldState(owner.findViewWithTag("trade_bank2sc_zjpwd"), 1, "");
      owner.applyFieldState(owner.findViewWithTag("trade_sc2bank_bankpwd"), 1, "");
      owner.applyFieldState(owner.findViewWithTag("trade_sc2bank_zjpwd"), 1, "");
      owner.applyFieldState(owner.findViewWithTag("trade_bankbalance_bankpwd"), 1, "");
      owner.applyFieldState(owner.findViewWithTag("trade_bankbalance_zjpwd"), 1, "");
      owner.applyFieldState(owner.findViewWithTag("traderzrq_bank2sc_bankpwd"), 1, "");
      owner.applyFieldState(owner.findViewWithTag("traderzrq_bank2sc_zjpwd"), 1, "");
      owner.applyFieldState(owner.findViewWithTag("traderzrq_sc2bank_bankpwd"), 1, "");
      owner.applyFieldState(owner.findViewWithTag("traderzrq_sc2bank_zjpwd"), 1, "");
      owner.applyFieldState(owner.findViewWithTag("traderzrq_bankbalance_bankpwd"), 1, "");
      owner.applyFieldState(owner.findViewWithTag("traderzrq_bankbalance_zjpwd"), 1, "");
    }
  }

  @Override
  public void onNothingSelected(AdapterView<?> adapterview) {
  }
}
