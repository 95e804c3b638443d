package com.zalravel.android.simple.layout.userstock;

import android.view.View;

class PopupDismissClickListener implements View.OnClickListener {
    final PopupMenuView owner;

    PopupDismissClickListener(PopupMenuView paramPopupMenuView) {
        this.owner = paramPopupMenuView;
    }

    public void onClick(View paramView) {
        if (this.owner.popupWindow != null)
            this.owner.popupWindow.dismiss();
    }
}
