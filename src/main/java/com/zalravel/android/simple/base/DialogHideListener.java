/*
 * Handles a paging button on an InfoDialog. It advances the owner's 1-based pageIndex, wrapping to
 * 1 after the last message, and clears the dialog's private mShowing field through reflection. It
 * then calls updatePage to redraw the same open dialog.
 */
package com.zalravel.android.simple.base;

import android.content.DialogInterface;

import com.zalravel.android.simple.tool.TztLog;

import java.lang.reflect.Field;

class DialogHideListener
implements DialogInterface.OnClickListener {
    final InfoDialog owner;

    DialogHideListener(InfoDialog infoDialog) {
        this.owner = infoDialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int n) {
        InfoDialog infoDialog = this.owner;
        infoDialog.pageIndex = infoDialog.pageIndex + 1;
        // Example: with 3 messages and pageIndex 3, the index becomes 4, which exceeds 3, so it
        // wraps to 1.
        if (this.owner.pageIndex > this.owner.messages.size()) {
            this.owner.pageIndex = 1;
        }
        try {
            // Clearing mShowing stops the button click from dismissing the dialog.
            Field field = dialogInterface.getClass().getSuperclass().getDeclaredField("mShowing");
            field.setAccessible(true);
            field.set(dialogInterface, false);
        }
        catch (Exception exception) {
            TztLog.errorWithTime("error", TztLog.stackTraceOf(exception));
        }
        this.owner.updatePage();
    }
}
