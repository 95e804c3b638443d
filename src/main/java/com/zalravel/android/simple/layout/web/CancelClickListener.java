/*
 * Handles the update dialog's cancel button: it dismisses the dialog and sets the updater's
 * cancelled flag, which the download loop checks after each chunk.
 */
package com.zalravel.android.simple.layout.web;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final UpdateDialog updater;

    CancelClickListener(UpdateDialog updateDialog) {
    	updater = updateDialog;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.dismiss();
        updater.cancelled = true;
    }
}
