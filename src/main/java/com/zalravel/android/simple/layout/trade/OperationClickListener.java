/*
 * Click listener that chooses a packet type and a send tag, then issues one sendRequest. The
 * choice depends on the owner's page type, the selected mode in m_nSelectIndex2, and the broker's
 * compactMode and businessCode. Page types without a case keep the defaults, packet 403 and tag 1.
 */
package com.zalravel.android.simple.layout.trade;

import android.view.View;

import com.zalravel.android.simple.app.AppManager;

class OperationClickListener implements View.OnClickListener {
    OperationClickListener(MarginOrderPage page) {
        this.owner = page;
    }

    final MarginOrderPage owner;

        @Override
        public void onClick(View v) {
            int sendTag = 1;
            int packetType = 403;
            switch (owner.pageParams.type) {
                default:
                    break;
                // For 4025 the packet is 408, but compactMode 2 overrides it: 418 when
                // businessCode is 3500, 403 otherwise. dataLoaded is set in every 4025 case.
                case 4025:
                    packetType = 408;
                    owner.dataLoaded = true;
                    if (AppManager.brokerConfig.compactMode == 2) {
                        if (AppManager.brokerConfig.businessCode == 3500) {
                            packetType = 418;
                        } else {
                            packetType = 403;
                        }
                    }
                    break;
                case 4003:
                    packetType = 415;
                    break;
                case 4004:
                    packetType = 416;
                    break;
                case 4026:
                    // For 4026 with mode 0, compactMode 1 together with businessCode 4000 gives
                    // packet 7112, and anything else gives 117. Any other mode gives 403.
                    if (owner.m_nSelectIndex2 == 0) {
                        if ((AppManager.brokerConfig.compactMode == 1)
                                && (AppManager.brokerConfig.businessCode == 4000)) {
                            packetType = 7112;
                        } else {
                            packetType = 117;
                        }

                    } else {
                        packetType = 403;
                    }
                    // The tag is 0 only when the mode is 0 and compactMode is not 1. Example: mode
                    // 0 with compactMode 2 sends packet 117 with tag 0.
                    if (owner.m_nSelectIndex2 == 0) {
                        if (AppManager.brokerConfig.compactMode == 1) {
                            sendTag = 1;
                        } else {
                            sendTag = 0;
                        }
                    } else {
                        sendTag = 1;
                    }
                    owner.dataLoaded = true;
                    break;
            }
            owner.sendRequest(packetType, sendTag);
        }

}
