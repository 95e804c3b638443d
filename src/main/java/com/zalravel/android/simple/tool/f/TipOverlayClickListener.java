/*
 * Closes a tip overlay on tap by removing it from the frame it cached in show; before that frame
 * is found, a tap does nothing.
 */
package com.zalravel.android.simple.tool.f;

import android.view.View;

class TipOverlayClickListener implements View.OnClickListener {
  final TipOverlayView owner;

  TipOverlayClickListener(final TipOverlayView owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(final View view) {
    if (owner.container != null) owner.container.removeView(owner);
  }

}
