/*
 * Confirmation callback that, on accept, sets dataLoaded and sends a request with tag 1. Modes
 * other than 0 use packet 403. Mode 0 uses packet 7112 when compactMode is 1 and businessCode is
 * 4000, and 117 otherwise.
 */
package com.zalravel.android.simple.layout.trade;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.tool.ActionCallback;

class TradeModeCallback implements ActionCallback {
    TradeModeCallback(EntrustFormView view) {
        this.owner = view;
    }

    final EntrustFormView owner;

        public void onAccept() {
            int packetType = 117;
            if (owner.m_nSelectIndex2 == 0) {
                if ((AppManager.brokerConfig.compactMode == 1)
                        && (AppManager.brokerConfig.businessCode == 4000)) {
                    packetType = 7112;
                }
            } else {
                packetType = 403;
            }
            owner.dataLoaded = true;
            owner.sendRequest(packetType, 1);
        }

        public void onReject() {
        }
}
