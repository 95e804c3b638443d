/*
 * A dialog button handler that only dismisses the dialog; onClick never reads the stored
 * UpdateDialog reference.
 */
package com.zalravel.android.simple.layout.web;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final UpdateDialog updater;

    DismissClickListener(UpdateDialog updateDialog) {
        updater = updateDialog;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.dismiss();
    }
}
