/*
 * Handles a click for a WebPageView2 by routing on its current page id: three ids each jump to a
 * fixed target page, and any other id asks the broker's action handler for an intent to start on
 * the app activity.
 */
package com.zalravel.android.simple.layout.web;

import android.content.Intent;
import android.view.View;

import com.zalravel.android.simple.app.AppManager;

class ActionClickListener implements View.OnClickListener
{
    final WebPageView2 page;

    ActionClickListener(WebPageView2 pvt)
    {
        page = pvt;
    }

    public void onClick(View v)
    {
        if (page.pageParams.pageId == 50501)
            page.ChangePage(50502, true);
        else if (page.pageParams.pageId == 1287)
            page.ChangePage(1107, true);
        else if (page.pageParams.pageId == 4614)
            page.ChangePage(4611, true);
        else if (AppManager.brokerConfig.getActionHandler() != null)
        {
            Intent intent = AppManager.brokerConfig.getActionHandler().createIntent(page, 10320, null);
            // When the handler returns no intent, the click does nothing.
            if (intent != null)
                AppManager.activity.startActivity(intent);
        }
    }
}
