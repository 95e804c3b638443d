package com.zalravel.android.simple.layout.userstock;

import android.view.View;

/**
 * A menu button closes the popup, then hands the button (its tag names the action) to the menu's
 * item listener.
 */
class PopupItemClickListener implements View.OnClickListener {
    final PopupMenuView owner;

    PopupItemClickListener(PopupMenuView popupMenuView) {
        this.owner = popupMenuView;
    }

    public void onClick(View v) {
        if (this.owner.popupWindow != null)
            this.owner.popupWindow.dismiss();
        if (this.owner.itemClickListener != null)
            this.owner.itemClickListener.onItemClick(v);
    }
}
