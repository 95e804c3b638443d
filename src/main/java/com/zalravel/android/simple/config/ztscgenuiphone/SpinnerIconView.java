/*
 * Head page whose afterInit loads the tzt_spinnerup drawable into all four static spinner drawable
 * fields of AppUtil2, so all four slots show the same image. Because the fields are static, each
 * afterInit call overwrites them for all code that reads AppUtil2.
 */
package com.zalravel.android.simple.config.ztscgenuiphone;

import android.app.Activity;
import android.view.View;

import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.layout.web.HeadPage;

public class SpinnerIconView extends HeadPage {

    public SpinnerIconView(Activity context, View title, int pageId, PageContext bodyRect) {
        super(context, title, pageId, bodyRect);
    }

    @Override
    public void afterInit() {
        AppUtil2.spinnerDrawable1 = this.getResources().getDrawable(AppUtil2.getDrawableId(
                this.getContext(), "tzt_spinnerup"));
        AppUtil2.spinnerDrawable2 = this.getResources().getDrawable(AppUtil2.getDrawableId(
                this.getContext(), "tzt_spinnerup"));
        AppUtil2.spinnerDrawable3 = this.getResources().getDrawable(AppUtil2.getDrawableId(
                this.getContext(), "tzt_spinnerup"));
        AppUtil2.spinnerDrawable4 = this.getResources().getDrawable(AppUtil2.getDrawableId(
                this.getContext(), "tzt_spinnerup"));
    }
}
