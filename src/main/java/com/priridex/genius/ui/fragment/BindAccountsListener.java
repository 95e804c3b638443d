/*
 * Dialog button handler for MineFragment that opens BindAccountsActivity, using the fragment's
 * host activity as the Intent context, whichever button it is attached to.
 */
package com.priridex.genius.ui.fragment;

import android.content.DialogInterface;
import android.content.Intent;

import com.priridex.genius.ui.activity.mine.BindAccountsActivity;

class BindAccountsListener implements DialogInterface.OnClickListener {
  final MineFragment	fragment;

  BindAccountsListener(MineFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    Intent intent =
        new Intent(fragment.getActivity(), BindAccountsActivity.class);
    fragment.startActivity(intent);
  }
}
