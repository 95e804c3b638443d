/*
 * Dialog button handler for MineFragment dialogs that closes the dialog it was clicked in and does
 * nothing else.
 */
package com.priridex.genius.ui.fragment;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
  final MineFragment	fragment;

  DismissDialogListener(MineFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
