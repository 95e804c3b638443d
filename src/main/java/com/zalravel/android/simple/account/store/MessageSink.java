/*
 * Declares one callback that takes a message text and a numeric message type.
 */
package com.zalravel.android.simple.account.store;

public interface MessageSink {
	void showMessage(String message, int messageType);
}
