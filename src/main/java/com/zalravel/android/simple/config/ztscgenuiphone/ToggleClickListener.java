package com.zalravel.android.simple.config.ztscgenuiphone;

import android.view.View;

class ToggleClickListener implements View.OnClickListener
  {
    final QuotePage owner;

    ToggleClickListener(QuotePage paramQuotePage)
    {
      owner = paramQuotePage;
    }

    @Override
    public void onClick(View paramView)
    {
      owner.needRefresh = (!owner.needRefresh);
      owner.toggleOpenPanel(owner.needRefresh);
    }
  }
