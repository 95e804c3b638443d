/*
 * Moves the history dialog to the previous broadcast, wrapping from the first entry to the last,
 * and refreshes the dialog's text in place without closing it.
 */
package com.zalravel.android.simple.page2;

import android.content.DialogInterface;

import com.zalravel.android.simple.tool.TztLog;

import java.lang.reflect.Field;

class PrevClickListener implements DialogInterface.OnClickListener {
    final RealtimeBroadcastView view;

    PrevClickListener(RealtimeBroadcastView broadcastView) {
        super();
        view = broadcastView;
    }

    public void onClick(DialogInterface dialog, int which) {
        // The index is 1-based: with 3 entries, index 1 becomes 0 and wraps to 3.
        view.broadcastIndex--;
        if (view.broadcastIndex < 1) {
            view.broadcastIndex = RealtimeBroadcastView.history.size();
        }
        try {
            // With mShowing false, the dismiss that follows a button click returns early, so the
            // dialog stays open to show the new entry.
            Field field=dialog.getClass().getSuperclass().getDeclaredField("mShowing");
            field.setAccessible(true);
            field.set(dialog, false);
        } catch (Exception ex) {
            TztLog.errorWithTime("error", TztLog.stackTraceOf(ex));
        }
        view.updateDialog();

    }
}
