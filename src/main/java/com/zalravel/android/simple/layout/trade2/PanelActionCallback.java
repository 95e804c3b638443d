/*
 * When accepted, sends one request chosen by the owner's page type: 4091 sends action 7104 with an
 * extra argument 1, and 12318 sends 5014. Other types send nothing, both requests use forceRefresh
 * false, and rejecting does nothing.
 */
package com.zalravel.android.simple.layout.trade2;

import com.zalravel.android.simple.base.RequestPacket;
import com.zalravel.android.simple.tool.ActionCallback;

class PanelActionCallback implements ActionCallback {
    final PanelPage owner;

    PanelActionCallback(PanelPage page) {
        owner = page;
    }

    @Override
    public void onAccept() {
        if (owner.pageParams.pageType == 4091) {
            RequestPacket packet = new RequestPacket(7104, 1, owner, 1);
            packet.forceRefresh = false;
            packet.send();
        } else if (owner.pageParams.pageType == 12318) {
            RequestPacket packet = new RequestPacket(5014, 1, owner);
            packet.forceRefresh = false;
            packet.send();
        }
    }

    @Override
    public void onReject() {
    }
}
