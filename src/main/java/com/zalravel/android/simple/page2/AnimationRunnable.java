/*
 * Runs on a worker thread and drives a LoadingBarView's moving bar: it grows the view's offset and
 * asks for a repaint until the shared animating flag clears.
 */
package com.zalravel.android.simple.page2;

import com.zalravel.android.simple.tool.TztLog;

class AnimationRunnable implements Runnable {
	final LoadingBarView ctrl;

	AnimationRunnable(LoadingBarView loadingBarControl) {
		this.ctrl = loadingBarControl;
	}

	@Override
	public void run() {
		ctrl.offset = 0;
		while (LoadingBarView.animating) {
			try {
				Thread.sleep(20);
			} catch (Exception e) {
				TztLog.errorWithTime("error", TztLog.stackTraceOf(e));
			}
			ctrl.postRepaint();
			// Each step adds 3.2 every 20 ms, so a bar 320 wide takes about 100 steps, roughly 2
			// s, before offset wraps back to 0.
			ctrl.offset += 3.2;
			if (ctrl.offset > ctrl.width) {
				ctrl.offset = 0;
			}
		}
	}
}
