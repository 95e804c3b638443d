/*
 * Runnable that calls StopProgress on the web view progress listener of the given
 * FileActionListener, and does nothing when none is set.
 */
package com.zalravel.android.simple.download;

class StopProgressTask implements Runnable {

    final FileActionListener listener;

    StopProgressTask(FileActionListener fileactionlistener) {
        listener = fileactionlistener;
    }

    @Override
    public void run() {
        if(listener.webView.getTztWebViewProgressListener() != null)
            listener.webView.getTztWebViewProgressListener().StopProgress();
    }
}
