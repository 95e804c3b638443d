/*
 * Runnable that calls StartProgress on the web view progress listener reached through the holder's
 * owner, and does nothing when none is set.
 */
package com.zalravel.android.simple.download;

class NestedStartProgressTask implements Runnable {

    final FileActionListener.ProgressHolder holder;

    NestedStartProgressTask(FileActionListener.ProgressHolder progressholder) {
        holder = progressholder;
    }

    @Override
    public void run() {
        if(holder.owner.webView.getTztWebViewProgressListener() != null)
            holder.owner.webView.getTztWebViewProgressListener().StartProgress();
    }
}
