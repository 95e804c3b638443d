/*
 * Activity whose only job is to relaunch MainActivity: onStart posts a message to its
 * RestartHandler, which calls dealRefresh2. That sets MainActivity.viewCode and
 * AppUtil2.nextPageId to 2004, starts MainActivity with the extra restart set to "1" and finishes;
 * onDestroy saves the stock cache.
 */
package com.zalravel.android.simple.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import com.zalravel.android.simple.tool.TztLog;

public class tztRestartActivity extends Activity {
    public static String[][] rows;
    private Handler restartHandler = new RestartHandler(this);

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    protected void onStart() {
        TztLog.info("tztRestartActivity", "onStart()");
        // Posting instead of calling dealRefresh2 directly lets onStart finish first; the relaunch
        // happens on a later pass of the message queue.
        this.restartHandler.sendMessage(Message.obtain(this.restartHandler, 0));
        super.onStart();
    }

    public void dealRefresh2() {
        TztLog.info("tztRestartActivity", "dealRefresh()");
        MainActivity.viewCode = 2004;
        AppUtil2.nextPageId = 2004;
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("restart", "1");
        startActivity(intent);
        finish();
    }

    protected void onDestroy() {
        AppManager.getInstance().saveStockCache();
        super.onDestroy();
    }
}
