package com.zalravel.android.simple.config.ztscgenuiphone;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;

import com.zalravel.android.simple.app.AppUtil2;

class BottomTitleSpanUpdater implements Runnable {
    BottomTitleSpanUpdater(QuotePage quotePage, String title, int colorType, String str1, String str2)
    {
        this.owner = quotePage;
        this.title = title;
        this.colorType = colorType;
        this.str1 = str1;
        this.str2 = str2;
    }

    final QuotePage owner;
    private final String title;
    private final int colorType;
    private final String str1;
    private final String str2;

    @Override
    public void run()
    {
      owner.titleText.setText(this.title);
      owner.setTextBotomTitleColor(this.colorType);
      if (!AppUtil2.isEmpty(this.str1))
      {
        SpannableString mSpannableString = new SpannableString(this.str1 + " " + this.str2);
        mSpannableString.setSpan(new BackgroundColorSpan(AppUtil2.getColor(owner.getContext(), "tzt_titlelayout_title_botomhk_bgcolor")), 0, this.str1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        owner.subTitleText.setText(mSpannableString);
      }
      else
      {
        owner.subTitleText.setText(this.str2);
      }
    }
}
