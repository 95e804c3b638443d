/*
 * Handles the update prompt's confirm button: it dismisses the prompt, then asks the UpdateDialog
 * to start downloading the URL given at construction.
 */
package com.zalravel.android.simple.layout.web;

import android.content.DialogInterface;

class ConfirmClickListener implements DialogInterface.OnClickListener {
    final UpdateDialog updater;

    private final String url;

    ConfirmClickListener(UpdateDialog updateDialog, String url) {
    	updater = updateDialog;
        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
    	dialoginterface.dismiss();
        updater.startDownload(url);
    }
}
