/*
 * Confirmation callback that opens the owner's stock picker on accept, but only while
 * m_nSelectIndex6 is 0. Rejecting changes nothing.
 */
package com.zalravel.android.simple.layout.trade;

import com.zalravel.android.simple.tool.ActionCallback;

class ResetCallback implements ActionCallback {
    ResetCallback(MarginOrderPage page) {
        this.owner = page;
    }

    final MarginOrderPage owner;

        @Override
        public void onAccept() {
            if (owner.m_nSelectIndex6 == 0) {
                owner.openStockPicker();
            }
        }

        @Override
        public void onReject() {

        }
    }
