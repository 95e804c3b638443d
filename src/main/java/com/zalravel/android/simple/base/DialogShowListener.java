/*
 * Handles the closing button of a paged InfoDialog. It uses reflection to set the private mShowing
 * field back to true, clears the owner's pages, and then cancels the dialog.
 */
package com.zalravel.android.simple.base;

import android.content.DialogInterface;

import com.zalravel.android.simple.tool.TztLog;

import java.lang.reflect.Field;

class DialogShowListener
implements DialogInterface.OnClickListener {
    final InfoDialog owner;

    DialogShowListener(InfoDialog infoDialog) {
        this.owner = infoDialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int n) {
        try {
            // Restore mShowing so that the dialog can be closed again.
            Field field = dialogInterface.getClass().getSuperclass().getDeclaredField("mShowing");
            field.setAccessible(true);
            field.set(dialogInterface, true);
            // clearPages sits inside the try, so a reflection failure skips it, but cancel below
            // still runs.
            this.owner.clearPages();
        }
        catch (Exception exception) {
            TztLog.errorWithTime("error", TztLog.stackTraceOf(exception));
        }
        dialogInterface.cancel();
    }
}
