/*
 * Reacts to each fade tick that HeadPage.fadeAlpha posts. While the page is not ready, it only
 * repaints at the current alpha and runs the login check once after head data has arrived. The
 * first ready tick ends the splash: it stops the refresh loop and both helper timers, then goes to
 * the version page, the main page, auto login or the notice module, depending on configuration.
 */
package com.zalravel.android.simple.layout.web;

import android.os.Handler;
import android.os.Message;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.TradeViewHost;

class HeadHandler extends Handler {
    private final HeadPage headPage;

    HeadHandler(HeadPage headPage) {
        this.headPage = headPage;
    }

    @Override
    public void handleMessage(Message msg) {
        // The message content is ignored; the page's own fields decide which branch runs.
        if (this.headPage.isReady()) {
            // loadState 2 ends RefreshRunnable's loop, and stopped makes later isReady calls
            // false, so later ticks take the else branch.
            this.headPage.loadState = 2;
            this.headPage.record.enabled2 = true;
            this.headPage.stopped = true;
            this.headPage.quotePage.CancelRefreshTimer();
            this.headPage.sessionPage.CancelRefreshTimer();
            if (AppManager.config.newStyle != 0) {
                this.headPage.finished = true;
                // A marker that differs from setVersionTag's literal clears sysVersion before the
                // version check.
                if (!"[20150806]002".equals(this.headPage.record.menuTextD)) {
                    this.headPage.record.sysVersion = "";
                }
                if (AppManager.isVersionChanged(this.headPage.record.sysVersion)) {
                    this.headPage.ChangePage(1010, false);
                } else {
                    this.headPage.ChangePage(AppUtil2.mainPageId, false);
                }
            } else {
                // Clients other than 1003 always switch to the main page; 1003 does so only with
                // closeAfterLogin, otherwise it tries auto login, guarded by the one-shot
                // autoLoginPending.
                if (AppManager.config.clientType == 1003 && AppManager.closeAfterLogin || AppManager.config.clientType != 1003) {
                    TradeViewHost page = (TradeViewHost) this.headPage.record
                            .getPageFromView(this.headPage.m_pView);
                    page.switchPage(AppUtil2.mainPageId,
                            false);
                } else if (this.headPage.autoLoginPending) {
                    this.headPage.autoLoginPending = false;
                    this.headPage.autoLoginIfNeeded();
                }
                // gongGaoShown is set by HeadPage.updateServerUrl when a changed notice url
                // arrives; module 1961 then opens over the current container.
                if (this.headPage.record.gongGaoShown) {
                    this.headPage.record.openModule(1961,
                            null, null,
                            this.headPage.record.getPageFromView(this.headPage.m_pView));
                }
            }
        } else {

            // hasHeadLoaded is set when the 20190 reply is parsed; clearing it here makes
            // checkLogin run once per reply.
            if (this.headPage.hasHeadLoaded) {
                this.headPage.hasHeadLoaded = false;
                this.headPage.checkLogin();
            }

            // repaint pushes the current alpha onto the background image.
            this.headPage.repaint();
        }
    }
}
