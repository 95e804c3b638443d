/*
 * Runs StockListView updates on the handler's looper thread. Code 0 (sent by repaint) through 3
 * invalidate the view, 4 and 5 hide and show it, 6 rebuilds the result table, and 7 calls
 * ChangePage.
 */
package com.zalravel.android.simple.stockquery;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class StockListHandler extends Handler {
	final StockListView owner;

	StockListHandler(StockListView owner) {
		this.owner = owner;
	}

	public void handleMessage(Message message) {
		switch (message.what) {
		case 0:
		case 1:
		case 2:
		case 3:
			this.owner.invalidate();
			break;
		case 4:
			this.owner.setVisibility(View.GONE);
			break;
		case 5:
			this.owner.setVisibility(View.VISIBLE);
			break;
		case 6:
			// Posted by handleResponse after a search answer, so the table is rebuilt here rather
			// than on the thread that delivered the packet.
			this.owner.fillTable();
			break;
		case 7:
			this.owner.ChangePage(1600, false);
		}
	}
}
