/*
 * On any selection change in its spinner, applies state code 2 with an empty value to the zj2zj
 * zhuanrufundaccount field of the owning CapitalTransferView; the chosen item is not read, and a
 * null adapter view skips the update.
 */
package com.zalravel.android.simple.layout.trade2;

import android.view.View;
import android.widget.AdapterView;

class MoreFundSelectListener implements AdapterView.OnItemSelectedListener {
  final CapitalTransferView owner;

  MoreFundSelectListener(CapitalTransferView moretransferlayout) {
    owner = moretransferlayout;
  }

  @Override
  public void onItemSelected(AdapterView<?> adapterview, View view, int i,
                             long l) {
    if (adapterview != null) {
      owner.applyFieldState(owner.findViewWithTag("trade_zj2zj_zhuanrufundaccount"), 2, "");
    }
  }

  @Override
  public void onNothingSelected(AdapterView<?> adapterview) {
  }
}
