package com.zalravel.android.simple.layout.hkstocktong;

import com.zalravel.android.simple.base.RequestPacket;

class MaxCountErrorRunnable implements Runnable {
	final HkBuyOrSell owner;

	MaxCountErrorRunnable(HkBuyOrSell ownerIn) {
		owner = ownerIn;
	}

	/**
	 * Sends the query of type 2 only while reqErrorView exists; the log tag records maxCount.
	 */
	@Override
	public void run() {
		if (owner.reqErrorView != null) {
			RequestPacket mestPacket = owner.buildQueryRequest(
					owner.maxCount, 2);
			owner.sendRequest(mestPacket,
					"HKJYBuyOrSell.SetReqErrorMsg,n_sMaxCount="
							+ owner.maxCount);
		}
	}
}
