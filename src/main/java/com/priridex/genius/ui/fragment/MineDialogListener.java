/*
 * Dialog button handler that calls MineFragment.requestCloseBill, whichever button was pressed.
 */
package com.priridex.genius.ui.fragment;

import android.content.DialogInterface;

class MineDialogListener implements DialogInterface.OnClickListener {
  final MineFragment	fragment;

  MineDialogListener(MineFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    fragment.requestCloseBill();
  }
}
