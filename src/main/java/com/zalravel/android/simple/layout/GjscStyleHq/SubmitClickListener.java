/*
 * Handles the submit button on the SMS login page, choosing an action by broker id and by whether
 * the broker configuration is enabled. Nothing happens while a send is marked in progress.
 */
package com.zalravel.android.simple.layout.GjscStyleHq;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zalravel.android.simple.app.AppManager;

class SubmitClickListener implements View.OnClickListener {

    final SmsLoginPage page;

    SubmitClickListener(SmsLoginPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        if (!page.m_bHaveSending) {
            if (AppManager.brokerConfig.isEnabled) {
                // When enabled, ids 1400, 1401 and 1500 request a code; every other id hides the
                // keyboard and changes to page 1947.
                switch (AppManager.brokerConfig.brokerId) {
                    case 1400: {
                        page.onGetCodeClick();
                        break;
                    }
                    case 1401: {
                        page.onGetCodeClick();
                        break;
                    }
                    case 1500: {
                        page.onGetCodeClick();
                        break;
                    }
                    default: {
                        page.record.hideKeyboard();
                        page.ChangePage(1947, false);
                        break;
                    }
                }
            } else {
                // When not enabled, id 1003 opens a registration web page in a viewer activity,
                // 1401 requests a code, and any other id does nothing.
                switch (AppManager.brokerConfig.brokerId) {
                    case 1003: {
                        Uri uri = Uri.parse("http://203.0.113.10/manager/register.aspx");
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        AppManager.activity.startActivity(intent);
                        break;
                    }
                    case 1401: {
                        page.onGetCodeClick();
                        break;
                    }
                }
            }

        }
    }
}
