/*
 * Handles taps on the guide page's start button in two steps: the first tap marks the page agreed
 * and, if the disclaimer hasn't been shown yet, counts it and opens a dialog with the asset text,
 * while any later tap moves on to the next page.
 */
package com.zalravel.android.simple.tool.viewpager;

import android.view.View;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;

class GuideButtonListener implements View.OnClickListener {

    final GuidePageView guidePage;

    GuideButtonListener(GuidePageView guidePage) {
        this.guidePage = guidePage;
    }

    @Override
    public void onClick(View v) {
        if (!guidePage.agreed) {
            guidePage.agreed = true;
            if (guidePage.record.disclaimerShownCount <= 0) {
                guidePage.record.disclaimerShownCount = (guidePage.record.disclaimerShownCount + 1);
                String text = AppManager.readAssetText("tzt_duty.html");
                guidePage.startDialog(937, "免责条款", text, 1);
            }
        } else {
            guidePage.ChangePage(AppUtil2.PAGE_AFTER_GUIDE, false);
        }
    }
}
