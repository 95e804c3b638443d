/*
 * Dialog button listener whose click does nothing itself, leaving any effect to the dialog; it
 * keeps a reference to its PageContainer.
 */
package com.zalravel.android.simple.app;

import android.content.DialogInterface;

class DialogNoopListener implements DialogInterface.OnClickListener {
    final PageContainer owner;

    DialogNoopListener(PageContainer owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
