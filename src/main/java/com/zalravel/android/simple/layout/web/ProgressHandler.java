/*
 * Handles UpdateDialog messages sent by the download thread. Message 1 copies the dialog's
 * progress field to its progress bar; message 2 dismisses the progress dialog and installs the
 * package. Any other code is ignored.
 */
package com.zalravel.android.simple.layout.web;

import android.os.Handler;
import android.os.Message;

class ProgressHandler extends Handler {
    final UpdateDialog updater;

    ProgressHandler(UpdateDialog updateDialog) {
        updater = updateDialog;
    }

    @Override
    public void handleMessage(Message message)
    {
        switch (message.what)
        {
        case 1:
        	updater.progressBar.setProgress(updater.progress);
            break;

        case 2:
        	// The dialog is dismissed before installApk starts the install.
        	updater.progressDialog.dismiss();
        	updater.installApk();
            break;
        }
    }
}
