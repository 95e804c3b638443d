/*
 * When the bank spinner of the owning CapitalTransferView changes, refreshes the zjaccount and
 * kequjine fields of several forms from transferStore and resets their password fields. Every
 * store lookup keys on the currency name concatenated with the bank name, so both selections must
 * already reflect the current choice when this runs. Fields are located by tag, and a tag without
 * a matching view in the current layout yields null.
 */
package com.zalravel.android.simple.layout.trade2;

import android.view.View;
import android.widget.AdapterView;

class MoreBankSelectListener implements AdapterView.OnItemSelectedListener {
  final CapitalTransferView owner;

  MoreBankSelectListener(CapitalTransferView moretransferlayout) {
    owner = moretransferlayout;
  }

  @Override
  public void onItemSelected(AdapterView<?> adapterview, View view, int i,
                             long l) {
    if (adapterview != null) {
      // Each getFundAccount or getAvailableAmount call rebuilds the same key; for currency name C
      // and bank name B the key is C followed directly by B, with no separator.
      owner.applyFieldState(owner.findViewWithTag("trade_bank2scmore_zjaccount"), 2,
              owner.transferStore.getFundAccount(owner.getCurrencyName() + owner.getBankName()));
      owner.applyFieldState(owner.findViewWithTag("trade_sc2bankmore_zjaccount"), 2,
              owner.transferStore.getFundAccount(owner.getCurrencyName() + owner.getBankName()));
      owner.applyFieldState(owner.findViewWithTag("trade_bankbalance_zjaccount"), 2,
              owner.transferStore.getFundAccount(owner.getCurrencyName() + owner.getBankName()));
      owner.applyFieldState(owner.findViewWithTag("trade_bank2scmore_kequjine"), 2,
              owner.transferStore.getAvailableAmount(owner.getCurrencyName() + owner.getBankName()));
      owner.applyFieldState(owner.findViewWithTag("trade_sc2bankmore_kequjine"), 2,
              owner.transferStore.getAvailableAmount(owner.getCurrencyName() + owner.getBankName()));
      owner.applyFieldState(owner.findViewWithTag("trade_bankbalance_kequjine"), 2,
              owner.transferStore.getAvailableAmount(owner.getCurrencyName() + owner.getBankName()));
      // Password fields get state code -1 and an empty value, unlike the account and amount fields
      // above, which get state 2.
      owner.applyFieldState(owner.findViewWithTag("trade_bank2scmore_bankpwd"), -1, "");
      owner.applyFieldState(owner.findViewWithTag("trade_sc2bankmore_bankpwd"), -1, "");
      owner.applyFieldState(owner.findViewWithTag("trade_bankbalance_bankpwd"), -1, "");
      owner.applyFieldState(owner.findViewWithTag("trade_bank2scmore_zjpwd"), -1, "");
      owner.applyFieldState(owner.findViewWithTag("trade_sc2bankmore_zjpwd"), -1, "");
      owner.applyFieldState(owner.findViewWithTag("trade_bankbalance_zjpwd"), -1, "");
      // The zj2zj form takes its kequjine from the same currency-plus-bank key as the other forms.
      owner.applyFieldState(owner.findViewWithTag("trade_zj2zj_kequjine"), 2,
              owner.transferStore.getAvailableAmount(owner.getCurrencyName() + owner.getBankName()));
      // The banktofundaccount field gets state 2 with an empty value instead of a stored account.
      owner.applyFieldState(owner.findViewWithTag("trade_zj2zj_banktofundaccount"), 2, "");
    }
  }

  @Override
  public void onNothingSelected(AdapterView<?> adapterview) {
  }
}
