/*
 * Runnable that QuotePage.updateHeaderInfo hands to runOnUiThread. It writes the page title,
 * colours the subtitle through setTextBotomTitleColor, and shows the subtitle with an optional
 * highlighted label in front of it.
 */
package com.zalravel.android.simple.config.ztscgenuiphone;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;

import com.zalravel.android.simple.app.AppUtil2;

class BottomTitleSpanUpdater implements Runnable {
    BottomTitleSpanUpdater(QuotePage quotePage, String title, int colorType, String label, String subTitle)
    {
        this.owner = quotePage;
        this.title = title;
        this.colorType = colorType;
        this.label = label;
        this.subTitle = subTitle;
    }

    final QuotePage owner;
    private final String title;
    private final int colorType;
    private final String label;
    private final String subTitle;

    @Override
    public void run()
    {
      owner.titleText.setText(this.title);
      owner.setTextBotomTitleColor(this.colorType);
      if (!AppUtil2.isEmpty(this.label))
      {
        // The label and subtitle are joined by one space. The span covers only the label's
        // characters, so a three-character label spans 0 to 3 and the space and subtitle keep the
        // default background.
        SpannableString mSpannableString = new SpannableString(this.label + " " + this.subTitle);
        mSpannableString.setSpan(new BackgroundColorSpan(AppUtil2.getColor(owner.getContext(), "tzt_titlelayout_title_botomhk_bgcolor")), 0, this.label.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        owner.subTitleText.setText(mSpannableString);
      }
      else
      {
        // With no label the subtitle is set as a plain string, which replaces any span left from
        // an earlier run.
        owner.subTitleText.setText(this.subTitle);
      }
    }
}
