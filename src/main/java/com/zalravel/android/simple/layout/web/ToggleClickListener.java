/*
 * Flips the server settings page's toggleOn flag when its switch image is tapped, shows the
 * matching on or off drawable, and reapplies the flag to each spinner the broker configuration
 * enables.
 */
package com.zalravel.android.simple.layout.web;

import android.view.View;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;

class ToggleClickListener implements View.OnClickListener {
    final ServerSettingPage page;

    ToggleClickListener(ServerSettingPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        // The flag must flip first because setForceAddOrHq reads page.toggleOn; both branches then
        // make the same spinner calls and differ only in the image.
        page.toggleOn = !page.toggleOn;
        if (!page.toggleOn) {
            page.toggleImage.setImageResource(AppUtil2.getDrawableId(page.getContext(), "tzt_toggle_off"));

            if(AppManager.brokerConfig.hasCompactFlag())
                page.setForceAddOrHq(page.tradeSpinner);
            if(AppManager.brokerConfig.isSupported())
                page.setForceAddOrHq(page.addressSpinner);
            if(AppManager.brokerConfig.hasPanelFlag())
                page.setForceAddOrHq(page.infoSpinner);
        } else {
            page.toggleImage.setImageResource(AppUtil2.getDrawableId(page.getContext(), "tzt_toggle_on"));

            if(AppManager.brokerConfig.hasCompactFlag())
                page.setForceAddOrHq(page.tradeSpinner);
            if(AppManager.brokerConfig.isSupported())
                page.setForceAddOrHq(page.addressSpinner);
            if(AppManager.brokerConfig.hasPanelFlag())
                page.setForceAddOrHq(page.infoSpinner);
        }
    }
}
