/*
 * Scheduled by StockSearchPage.createReq 500 ms after typed text finds no local match, this task
 * sends request 32 for that page when it fires, unless typing is still fast; the packet is silent
 * when the constructor's flag was true.
 */
package com.zalravel.android.simple.layout.userstock;

import com.zalravel.android.simple.base.RequestPacket;

import java.util.TimerTask;

class DelayedRequestTask extends TimerTask {
    final StockSearchPage page;
    private final boolean forceRefresh;

    DelayedRequestTask(StockSearchPage parent, boolean bSilent) {
        this.page = parent;
        this.forceRefresh = bSilent;
    }

    @Override
    public void run() {
        // Skip the query while the user is still typing quickly
        if (this.page.searchEdit.lastInputTime - this.page.searchEdit.prevInputTime >= 500
                || System.currentTimeMillis() - this.page.searchEdit.lastInputTime >= 500) {
            // Example: if the last two keys came 200 ms apart and the last one was 300 ms ago,
            // nothing is sent; once the last key is 500 ms old, the packet goes out.
            RequestPacket reqPacket = new RequestPacket(32, 0, page);
            if (reqPacket != null) {
                reqPacket.silent = this.forceRefresh;
                reqPacket.send();
            }
        }
    }
}
