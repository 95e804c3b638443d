/*
 * Moves the history dialog to the next broadcast, wrapping from the last entry to the first, and
 * refreshes the dialog's text in place without closing it.
 */
package com.zalravel.android.simple.page2;

import android.content.DialogInterface;

import com.zalravel.android.simple.tool.TztLog;

import java.lang.reflect.Field;

class NextClickListener implements DialogInterface.OnClickListener {
    final RealtimeBroadcastView view;

    NextClickListener(RealtimeBroadcastView broadcastView) {
        super();
        view = broadcastView;
    }

    public void onClick(DialogInterface dialog, int which) {
        // The index is 1-based: with 3 entries, index 3 becomes 4 and wraps to 1.
        view.broadcastIndex++;
        if (view.broadcastIndex > RealtimeBroadcastView.history.size()) {
            view.broadcastIndex = 1;
        }
        try {
            // With mShowing false, the dismiss the framework runs after a button click returns
            // early, so the dialog stays on screen for updateDialog.
            Field field=dialog.getClass().getSuperclass().getDeclaredField("mShowing");
            field.setAccessible(true);
            field.set(dialog, false);
        } catch (Exception ex) {
            TztLog.errorWithTime("error", TztLog.stackTraceOf(ex));
        }
        view.updateDialog();
    }
}
