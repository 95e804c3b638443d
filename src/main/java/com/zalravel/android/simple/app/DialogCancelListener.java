/*
 * Dialog button listener whose click does nothing itself, leaving any effect to the dialog; it
 * keeps a reference to its WebUrlHandler.
 */
package com.zalravel.android.simple.app;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {
    final WebUrlHandler owner;

    DialogCancelListener(WebUrlHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
