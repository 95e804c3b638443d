/*
 * Click handler for a MarginOrderPage that works out which control was clicked and routes the
 * click. The account and serial-number controls open an InfoDialog built from the owner's row
 * data. The stock icon steps through the accounts, and the plus and minus layouts focus the
 * matching edit field before stepping price or quantity. Branches are tried in order and the first
 * match wins, so a view that matches several ids is handled by the earliest branch.
 */
package com.zalravel.android.simple.layout.trade;

import android.view.View;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.base.InfoDialog;

class ClickDispatcher implements View.OnClickListener {
    ClickDispatcher(MarginOrderPage page) {
        this.owner = page;
    }

    final MarginOrderPage owner;

        public void onClick(View v) {
            // A null view returns at once, before any owner field is read.
            if (v == null) {
                return;
            }
            int id = v.hashCode();
            if (owner.accountButton != null && id == owner.accountButton.getId()) {
                // Column 0 of each account row becomes one picker entry: with two rows the dialog
                // lists accountRows[0][0] and accountRows[1][0]. resetDialog runs right after the
                // dialog is built.
                if (owner.accountRows != null && owner.accountRows.length > 0) {
                    String[] items = new String[owner.accountRows.length];
                    for (int i = 0; i < owner.accountRows.length; i++) {
                        items[i] = owner.accountRows[i][0];
                    }
                    new InfoDialog(AppManager.activity, owner.m_pLayoutBase,
                            936, "选择账号", items);
                    owner.resetDialog();
                } else {
                    owner.startDialog(941, "",
                            "无股东账户!", 3);
                }
            } else if (owner.liuShuiView != null && id == owner.liuShuiView.getId()) {
                // Same pattern as the account picker, using column 0 of each liuShuiList entry and
                // dialog code 950.
                if (owner.liuShuiList != null && owner.liuShuiList.size() > 0) {
                    String[] items = new String[owner.liuShuiList.size()];
                    for (int i = 0; i < owner.liuShuiList.size(); i++) {
                        items[i] = owner.liuShuiList.get(i)[0];
                    }
                    new InfoDialog(AppManager.activity, owner.m_pLayoutBase,
                            950, "选择流水号", items);
                    owner.resetDialog();
                } else {
                    // With no serial rows, a request is sent instead: packet 418 for page types
                    // 4005 and 4025, 445 for 4006, and nothing for any other type.
                    if ((owner.pageParams.type == 4005)
                            || (owner.pageParams.type == 4025)) {
                        owner.sendRequest(418, 1);
                    } else if (owner.pageParams.type == 4006) {
                        owner.sendRequest(445, 1);
                    }
                }
            } else if (owner.stockIcon != null && id == owner.stockIcon.getId()) {
                // m_nSelectIndex1 cycles with wraparound. With 3 rows, index 2 becomes 3, is reset
                // to 0, and setCurAccount(0) is applied. With an empty array it is always reset to
                // 0.
                if (owner.accountRows != null) {
                    owner.m_nSelectIndex1++;
                    if (owner.m_nSelectIndex1 >= owner.accountRows.length) {
                        owner.m_nSelectIndex1 = 0;
                    }
                    owner.setCurAccount(owner.m_nSelectIndex1);
                }
            } else if (owner.priceEdit.isEnabled() && owner.addPriceLayout != null
                    && id == owner.addPriceLayout.getId()) {
                owner.priceEdit.requestFocus();
                owner.increasePrice();
            } else if (owner.priceEdit.isEnabled() && owner.subPriceLayout != null
                    && id == owner.subPriceLayout.getId()) {
                owner.priceEdit.requestFocus();
                owner.decreasePrice();
            } else if (owner.quantityEdit.isEnabled() && owner.subCountLayout != null
                    && id == owner.subCountLayout.getId()) {
                owner.quantityEdit.requestFocus();
                owner.decreaseCount();
            } else if (owner.quantityEdit.isEnabled() && owner.addCountLayout != null
                    && id == owner.addCountLayout.getId()) {
                owner.quantityEdit.requestFocus();
                owner.increaseCount();
            } else if (owner.actionButton != null && id == owner.actionButton.getId()) {
                if (owner.m_bHaveSending) {
                }
            } else if (owner.actionButton != null && id == owner.confirmButton.getId()
                    && owner.m_bHaveSending) {
            }
        }

}
