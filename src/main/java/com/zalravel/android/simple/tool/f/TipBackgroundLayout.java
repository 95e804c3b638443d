/*
 * Builds a full-screen layout that centres its children and takes its background from a menu
 * number: three menu values map to drawable names resolved at run time through
 * AppUtil2.getResourceId. Only the menu constructor sizes and styles the view.
 */
package com.zalravel.android.simple.tool.f;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zalravel.android.simple.app.AppUtil2;

public class TipBackgroundLayout extends LinearLayout {

  public TipBackgroundLayout(final Context context, final AttributeSet attrs) {
    super(context, attrs);
  }

  public TipBackgroundLayout(final Context context, final int menu) {
    super(context);
    this.setLayoutParams(new LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    this.setGravity(Gravity.CENTER);
    applyBackground(menu);
  }

  private void applyBackground(final int menu) {
    // Any other menu value falls through with no background set, so only the children show.
    switch (menu) {
      case 1601:
        setBackgroundResource(AppUtil2.getResourceId(getContext(), "tztsoftupdatetiptechlayout"));
        break;
      case 1516:
        setBackgroundResource(AppUtil2.getResourceId(getContext(), "tztsoftupdatetipuserstocktable"));
        break;
      case 10064:
        setBackgroundResource(AppUtil2.getResourceId(getContext(), "tztsoftupdatetipusercenter"));
        break;
    }
  }
}
