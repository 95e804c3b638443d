/*
 * When totalVolumeText exists, shows availableAmount through setCountText with two as the
 * formatting argument, and the log text carries the same amount.
 */
package com.zalravel.android.simple.layout.hkstocktong;


class MaxCountErrorRunnable implements Runnable {
	final HkBuyOrSell owner;

	MaxCountErrorRunnable(HkBuyOrSell ownerIn) {
		owner = ownerIn;
	}

	@Override
	public void run() {
		if (owner.totalVolumeText != null) {
			String mestPacket = owner.formatAmount(
					owner.availableAmount, 2);
			owner.setCountText(mestPacket,
					"HKJYBuyOrSell.SetReqErrorMsg,n_sMaxCount="
							+ owner.availableAmount);
		}
	}
}
