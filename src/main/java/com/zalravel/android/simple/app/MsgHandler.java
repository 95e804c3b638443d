/*
 * Handler that, for every message whatever its content, logs a line and makes the owning
 * tztActivityMsg deal with its push message, on the looper the handler was created with.
 */
package com.zalravel.android.simple.app;

import android.os.Handler;
import android.os.Message;

import com.zalravel.android.simple.tool.TztLog;

class MsgHandler extends Handler {
    final tztActivityMsg owner;

    MsgHandler(tztActivityMsg owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        TztLog.info("", "handleMessage()");
        this.owner.dealPushMessage();
    }
}
