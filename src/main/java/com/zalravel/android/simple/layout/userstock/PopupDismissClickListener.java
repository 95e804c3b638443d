/*
 * Closes the owning menu's popup window when the menu background is tapped. It does nothing until
 * setPopupWindow has attached a window.
 */
package com.zalravel.android.simple.layout.userstock;

import android.view.View;

class PopupDismissClickListener implements View.OnClickListener {
    final PopupMenuView owner;

    PopupDismissClickListener(PopupMenuView popupMenuView) {
        this.owner = popupMenuView;
    }

    public void onClick(View v) {
        if (this.owner.popupWindow != null)
            this.owner.popupWindow.dismiss();
    }
}
