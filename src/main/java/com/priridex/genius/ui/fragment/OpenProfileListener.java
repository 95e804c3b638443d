/*
 * Click handler made per row by GeniusDynamicFragment's DynamicAdapter. It opens
 * OtherPersonActivity for the user id captured at construction, passing it as the "userId" extra,
 * and starts the activity through the adapter's fragment.
 */
package com.priridex.genius.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.priridex.genius.ui.activity.OtherPersonActivity;

class OpenProfileListener implements View.OnClickListener {
  /**
   * 与Adpaper关联
   */
  final GeniusDynamicFragment.DynamicAdapter	owner;
  /**
   * 用户ID
   */
  private final String	userId;

  OpenProfileListener(GeniusDynamicFragment.DynamicAdapter adapter,
      String userId) {
    owner = adapter;
    this.userId = userId;
  }


  @Override
  public void onClick(View view) {
    Intent intent =
        new Intent(owner.fragment.getActivity(), OtherPersonActivity.class);
    intent.putExtra("userId", userId);
    owner.fragment.startActivity(intent);
  }
}
