/*
 * Arrow click handler for QuotePage. It flips needRefresh and reapplies it through
 * toggleOpenPanel, so each click switches the panel the other way.
 */
package com.zalravel.android.simple.config.ztscgenuiphone;

import android.view.View;

class ToggleClickListener implements View.OnClickListener
  {
    final QuotePage owner;

    ToggleClickListener(QuotePage quotePage)
    {
      owner = quotePage;
    }

    @Override
    public void onClick(View v)
    {
      owner.needRefresh = (!owner.needRefresh);
      owner.toggleOpenPanel(owner.needRefresh);
    }
  }
