/*
 * Runnable that smoothly scrolls its SyncScrollView to the x position stored in its scrollRange.
 */
package com.zalravel.android.simple.tool.table;

class ScrollToOffsetTask implements Runnable {

	final SyncScrollView owner;

	ScrollToOffsetTask(SyncScrollView owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.smoothScrollTo(owner.scrollRange, 0);
	}
}
