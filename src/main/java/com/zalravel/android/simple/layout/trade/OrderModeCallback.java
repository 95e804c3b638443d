/*
 * Confirmation callback that, on accept, sets dataLoaded and sends packet 117 for mode 0 or 403
 * for any other mode. Rejecting does nothing.
 */
package com.zalravel.android.simple.layout.trade;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.tool.ActionCallback;

class OrderModeCallback implements ActionCallback {
    OrderModeCallback(EntrustFormView view) {
        this.owner = view;
    }

    final EntrustFormView owner;

        public void onAccept() {
            int packetType = owner.m_nSelectIndex2 == 0 ? 117 : 403;
            // The tag is 0 only for mode 0 when compactMode is not 2. For example, mode 0 with
            // compactMode 2 sends tag 1.
            int tag = owner.m_nSelectIndex2 == 0 ? (AppManager.brokerConfig.compactMode == 2 ? 1
                    : 0)
                    : 1;
            owner.dataLoaded = true;
            owner.sendRequest(packetType, tag);
        }

        public void onReject() {
        }
}
