/*
 * Runnable that reads the owner's horizontal scroll when it runs and passes that value to
 * syncScroll.
 */
package com.zalravel.android.simple.tool.table;

class SyncScrollTask implements Runnable {

	final SyncScrollView owner;

	SyncScrollTask(SyncScrollView owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		final int scrollX = owner.getScrollX();// 获取滑动的产生的偏移量
		owner.syncScroll(scrollX, 0);
	}
}
