/*
 * Handler owned by tztRestartActivity; every message it receives, whatever its what value, is
 * logged and turned into a call to the activity's dealRefresh2.
 */
package com.zalravel.android.simple.app;

import android.os.Handler;
import android.os.Message;
import com.zalravel.android.simple.tool.TztLog;

class RestartHandler extends Handler {
    final tztRestartActivity activity;

    RestartHandler(tztRestartActivity restartActivity) {
        this.activity = restartActivity;
    }

    public void handleMessage(Message msg) {
        TztLog.info("tztRestartActivity", "handleMessage()");
        this.activity.dealRefresh2();
    }
}
