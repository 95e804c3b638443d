/*
 * Switches the trend page to another indicator when one of its choice views is tapped. The tapped
 * view's tag is parsed as the int code. The tab bar's last button is relabelled from
 * techCycleData, any open techPopup is dismissed and cleared, and pageType and a new data request
 * are set to that code.
 */
package com.zalravel.android.simple.layout.GjscStyleHq.GjscHqTrendLandScape;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.base.RequestPacket;

class IndicatorClickListener implements View.OnClickListener {
    private final Button button;
    final GjscHqTrendLandScapeLayout owner;

    IndicatorClickListener(GjscHqTrendLandScapeLayout owner, Button button) {
        this.owner = owner;
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        try {
            int code = AppUtil2.toInt(v.getTag().toString());
            LinearLayout layout = (LinearLayout) owner.tabBar.getChildAt(0);
            Button button = (Button) layout.getChildAt(layout.getChildCount() - 1);
            // The techCycleData row comes from the id of the button given to the constructor,
            // while the button relabelled is the last child of the tab bar's first layout.
            button.setText(owner.techCycleData[this.button.getId()][0] + "\u2228");
            if (owner.techPopup != null) {
                owner.techPopup.dismiss();
                owner.techPopup = null;
            }
            owner.pageType = code;
            owner.dealAfterGetData(new RequestPacket(code, 0, null));
        } catch (Exception e) {
        }
    }
}
