/*
 * Runnable that calls StartProgress on the web view progress listener of the given
 * FileActionListener, and does nothing when none is set.
 */
package com.zalravel.android.simple.download;

class StartProgressTask implements Runnable {

    final FileActionListener listener;

    StartProgressTask(FileActionListener fileactionlistener) {
        listener = fileactionlistener;
    }

    @Override
    public void run() {
        if(listener.webView.getTztWebViewProgressListener() != null)
            listener.webView.getTztWebViewProgressListener().StartProgress();
    }
}
