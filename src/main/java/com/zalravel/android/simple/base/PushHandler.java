/*
 * Ignores the message contents; for each message it receives, it logs and then calls
 * dealPushMessage on the activity passed in.
 */
package com.zalravel.android.simple.base;

import android.os.Handler;
import android.os.Message;

import com.zalravel.android.simple.tool.TztLog;

class PushHandler extends Handler
{
	final PushMessageActivity activity;

	PushHandler(PushMessageActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg)
	{
		TztLog.info("", "handleMessage()");
		 this.activity.dealPushMessage();
	}
}
