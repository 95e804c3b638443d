/*
 * When accepted, moves focus to the owning HkBuyOrSell's stock code field and sends request 5106
 * for its m_pLayoutBase with compactMode switched off. Rejection leaves focus and requests
 * untouched.
 */
package com.zalravel.android.simple.layout.hkstocktong;

import com.zalravel.android.simple.base.RequestPacket;
import com.zalravel.android.simple.tool.ActionCallback;

class FocusReadyCallback implements ActionCallback {
    final HkBuyOrSell buyOrSell;
    
    FocusReadyCallback(HkBuyOrSell hkbuyorsell) {
        super();
        buyOrSell = hkbuyorsell;
    }
    
    @Override
    public void onAccept() {
        buyOrSell.stockCodeEdit.setFocusable(true);
        buyOrSell.stockCodeEdit.setFocusableInTouchMode(true);
        buyOrSell.stockCodeEdit.requestFocus();
        RequestPacket packet = new RequestPacket(5106, 1, buyOrSell.m_pLayoutBase);
        packet.compactMode = false;
        packet.send();
    }

    @Override
    public void onReject() {
    }
}
