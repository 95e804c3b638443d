/*
 * Pushes one hot-button id and value to every page view that can take it. The task stops at once
 * unless the container's bottom view is a BaseToolbarView, which gets the update first. Then the
 * current view, if it is a WebViewPage, and each view in the action helper's page table follow:
 * table entries that are BasePageLayout get setHotButtonBy1901, plain PageView entries get
 * onExtraEvent, and any other view is skipped.
 */
package com.zalravel.android.simple.app;

import android.view.View;

import com.zalravel.android.simple.layout.web.BaseToolbarView;

import java.util.Hashtable;

class HotButtonTask implements Runnable {
    final PageContainer owner;
    private final int buttonId;
    private final String buttonValue;

    HotButtonTask(PageContainer owner, int buttonId, String buttonValue) {
        this.owner = owner;
        this.buttonId = buttonId;
        this.buttonValue = buttonValue;
    }

    @Override
    public void run() {
        View view = null;
        if (this.owner.bottomView instanceof BaseToolbarView) {
            ((BaseToolbarView) this.owner.bottomView).setHotButtonBy1901(this.buttonId, this.buttonValue);
        } else {
            return;
        }
        if (this.owner.currentView instanceof WebViewPage) {
            ((WebViewPage) this.owner.currentView).setHotButtonBy1901(this.buttonId, this.buttonValue);
        }
        Hashtable<String, View> data = this.owner.actionHelper.getPageViews();
        for (String key : data.keySet()) {
            view = data.get(key);
            if (view instanceof BasePageLayout) {
                ((BasePageLayout) view).setHotButtonBy1901(this.buttonId, this.buttonValue);
            } else if (view instanceof PageView) {
                ((PageView) view).onExtraEvent(this.buttonId, this.buttonValue);
            }
        }
    }
}
