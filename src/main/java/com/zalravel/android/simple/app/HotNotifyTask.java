/*
 * Tells page views that a hot notification arrived: the current view if it is a BasePageLayout,
 * the top view if a TitleLayout, the bottom view if a BaseToolbarView, then each view in the
 * action helper's page table. The top and bottom views are cast to BasePageLayout after those
 * tests, so their types must extend it or the cast throws. Table entries that are PageView but not
 * BasePageLayout get onExtraLoad instead.
 */
package com.zalravel.android.simple.app;

import android.view.View;

import com.zalravel.android.simple.layout.web.BaseToolbarView;
import com.zalravel.android.simple.layout.web.TitleLayout;

import java.util.Hashtable;

class HotNotifyTask implements Runnable {
    final PageContainer owner;

    HotNotifyTask(PageContainer owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        View view = null;
        if (this.owner.currentView instanceof BasePageLayout) {
            ((BasePageLayout) this.owner.currentView).setHotNotification();
        }
        if (this.owner.topView instanceof TitleLayout) {
            ((BasePageLayout) this.owner.topView).setHotNotification();
        }
        if (this.owner.bottomView instanceof BaseToolbarView) {
            ((BasePageLayout) this.owner.bottomView).setHotNotification();
        }
        Hashtable<String, View> data = this.owner.actionHelper.getPageViews();
        for (String key : data.keySet()) {
            view = data.get(key);
            if (view instanceof BasePageLayout) {
                ((BasePageLayout) view).setHotNotification();
            } else if (view instanceof PageView) {
                ((PageView) view).onExtraLoad();
            }
        }
    }
}
