/*
 * Confirmation callback that, on accept, runs the owner's onStockButtonClick when m_nSelectIndex6
 * is 0 or the page type is 4006. Rejecting does nothing.
 */
package com.zalravel.android.simple.layout.trade;

import com.zalravel.android.simple.tool.ActionCallback;

class QueryCallback implements ActionCallback {
        QueryCallback(MarginOrderPage page) {
            this.owner = page;
        }

        final MarginOrderPage owner;

        @Override
        public void onAccept() {
            if (owner.m_nSelectIndex6 == 0 || owner.pageParams.type == 4006) {
                owner.onStockButtonClick();
            }
        }

        @Override
        public void onReject() {

        }
    }
