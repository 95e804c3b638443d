/*
 * Click listener that closes the system keyboard, sets priceRequestFlag, and opens a picker of
 * entrust options built from column 0 of each row in the owner's entrustRows.
 */
package com.zalravel.android.simple.layout.trade;

import android.view.View;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.base.InfoDialog;

class EntrustClickListener implements View.OnClickListener {
    EntrustClickListener(MarginOrderPage page) {
        this.owner = page;
    }

    final MarginOrderPage owner;

        @Override
        public void onClick(View v) {
            // While m_bHaveSending is set, the click is ignored entirely, so neither the keyboard
            // state nor priceRequestFlag changes.
            if (owner.m_bHaveSending) {
                return;
            }
            owner.CloseSysKeyBoard();
            owner.priceRequestFlag = true;
            if (owner.entrustRows != null) {
                // An empty but non-null entrustRows still builds a picker, just with no entries.
                String[] items = new String[owner.entrustRows.length];
                for (int i = 0; i < owner.entrustRows.length; i++) {
                    items[i] = owner.entrustRows[i][0];
                }
                new InfoDialog(AppManager.activity, owner.m_pLayoutBase,
                        936, "选择委托方式", items);
                owner.resetDialog();
            } else {
                // When entrustRows is null, a dialog with code 941, empty title and text, and last
                // argument 3 is started instead.
                owner.startDialog(941, "",
                        "", 3);
            }
        }

}
