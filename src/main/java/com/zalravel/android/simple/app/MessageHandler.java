/*
 * Main-thread handler for its TradeViewHost: message code 1600 makes it call updateView(0), and it
 * ignores every other code.
 */
package com.zalravel.android.simple.app;

import android.os.Handler;
import android.os.Message;

class MessageHandler extends Handler {

	final TradeViewHost owner;
	MessageHandler(TradeViewHost owner) {
		this.owner = owner;
	}
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1600:
			owner.updateView(0);
			break;
		default:
			break;
		}
	}
}
