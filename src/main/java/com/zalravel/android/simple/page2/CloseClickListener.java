/*
 * Closes the broadcast history dialog. It first sets the dialog's private mShowing flag back to
 * true by reflection and then cancels the dialog. Any reflection failure is only logged.
 */
package com.zalravel.android.simple.page2;

import android.content.DialogInterface;

import com.zalravel.android.simple.tool.TztLog;

import java.lang.reflect.Field;

class CloseClickListener implements DialogInterface.OnClickListener {
    final RealtimeBroadcastView view;

    CloseClickListener(RealtimeBroadcastView broadcastView) {
        super();
        view = broadcastView;
    }

    public void onClick(DialogInterface dialog, int which) {
        try {
            // The flag is declared on the superclass (Dialog) of the built AlertDialog. With it
            // true again, cancel really dismisses a dialog that the next and previous buttons left
            // marked as not showing.
            Field field=dialog.getClass().getSuperclass().getDeclaredField("mShowing");
            field.setAccessible(true);
            field.set(dialog, true);
        } catch (Exception ex) {
            TztLog.errorWithTime("error", TztLog.stackTraceOf(ex));
        }
        dialog.cancel();

    }
}
