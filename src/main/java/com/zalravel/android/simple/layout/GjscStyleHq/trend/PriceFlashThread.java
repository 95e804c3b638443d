package com.zalravel.android.simple.layout.GjscStyleHq.trend;

/**
 * Ends the header's price flash: half a second after a price change, priceChangeState goes back to
 * 0 and the header is drawn again without the flash fill.
 */
class PriceFlashThread extends Thread {
	final GjscTrendView view;

	PriceFlashThread(GjscTrendView view) {
		this.view = view;
	}

	@Override
	public void run() {
		try {
			sleep(500L);
		} catch (InterruptedException e) {
		}
		view.priceChangeState = 0;
		view.repaint();
	}
}
