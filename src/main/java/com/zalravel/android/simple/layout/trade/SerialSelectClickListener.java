/*
 * Click listener for RepayPage. When serialAmountList has rows, it shows a serial-number picker
 * built from column 0 of each row. Otherwise it builds request 445 with the page as an argument
 * and sends it with compactMode turned off.
 */
package com.zalravel.android.simple.layout.trade;

import android.view.View;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.base.InfoDialog;
import com.zalravel.android.simple.base.RequestPacket;

class SerialSelectClickListener implements View.OnClickListener {
    SerialSelectClickListener(RepayPage page) {
        this.owner = page;
    }

    final RepayPage owner;

    public void onClick(View v) {
        if ((owner.serialAmountList != null) && (owner.serialAmountList.size() > 0)) {
            String[] items = new String[owner.serialAmountList.size()];
            for (int i = 0; i < owner.serialAmountList.size(); i++) {
                items[i] = owner.serialAmountList.get(i)[0];
            }
            new InfoDialog(AppManager.activity, owner.m_pLayoutBase,
                    950, "选择流水号", items);
            owner.resetDialog();
            // Returning here means the request below is sent only when no rows are available.
            return;
        }
        final RequestPacket packet = new RequestPacket(445, 1, owner, 1);
        if (packet != null) {
            packet.compactMode = false;
            packet.send();
        }
    }
}
