/*
 * Forwards a non-null click on the confirm button to the server settings page, which saves the
 * chosen addresses.
 */
package com.zalravel.android.simple.layout.web;

import android.view.View;

/**
 * 确定按钮点击
 */
class ConnectClickListener implements View.OnClickListener {
    final ServerSettingPage page;

    ConnectClickListener(ServerSettingPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        if (v != null) {
            page.saveServerSettings();
        }
    }
}
