/*
 * Pushes state code 2 with an empty value to the more-bank banktype fields, the balance banktype
 * field and the zj2zj banktype and zhuanrubank fields whenever the owner's bank type spinner
 * changes.
 */
package com.zalravel.android.simple.layout.trade2;

import android.view.View;
import android.widget.AdapterView;

class MoreBankTypeSelectListener implements AdapterView.OnItemSelectedListener {
  final CapitalTransferView owner;

  MoreBankTypeSelectListener(CapitalTransferView moretransferlayout) {
    owner = moretransferlayout;
  }

  @Override
  public void onItemSelected(AdapterView<?> adapterview, View view, int i,
                             long l) {
    // A callback with no adapter view changes nothing; the chosen position is never read.
    if (adapterview != null) {
      owner.applyFieldState(owner.findViewWithTag("trade_bank2scmore_banktype"), 2, "");
      owner.applyFieldState(owner.findViewWithTag("trade_sc2bankmore_banktype"), 2, "");
      owner.applyFieldState(owner.findViewWithTag("trade_bankbalance_banktype"), 2, "");
      owner.applyFieldState(owner.findViewWithTag("trade_zj2zj_banktype"), 2, "");
      owner.applyFieldState(owner.findViewWithTag("trade_zj2zj_zhuanrubank"), 2, "");
    }
  }

  @Override
  public void onNothingSelected(AdapterView<?> adapterview) {
  }
}
