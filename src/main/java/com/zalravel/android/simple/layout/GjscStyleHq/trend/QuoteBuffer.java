/*
 * Parallel quote arrays of one length, all allocated in the constructor. colors starts at
 * AppUtil2.DEFAULT_COLOR, four arrays start at AppUtil2.INVALID_VALUE, and the rest are
 * zero-filled.
 */
package com.zalravel.android.simple.layout.GjscStyleHq.trend;

import java.util.Arrays;

import com.zalravel.android.simple.app.AppUtil2;

class QuoteBuffer {
	public QuoteBuffer(int size) {
		openPrices = new long[size];
		highPrices = new long[size];
		lowPrices = new long[size];
		closePrices = new long[size];
		prevClosePrices = new long[size];
		amounts = new long[size];
		volumes = new long[size];
		colors = new int[size];
		Arrays.fill(colors, AppUtil2.DEFAULT_COLOR);
		buyPrices = new long[size];
		sellPrices = new long[size];
		buyVolumes = new long[size];
		sellVolumes = new long[size];
		tradeCounts = new long[size];
		bidPrices = new long[size];
		askPrices = new long[size];
		bidVolumes = new long[size];
		askVolumes = new long[size];
		settlePrices = new long[size];
		// Only askPrices, settlePrices, bidVolumes and askVolumes get INVALID_VALUE, while
		// bidPrices and the other long arrays keep 0. To tell filled slots from unfilled ones, a
		// reader has to test these four against INVALID_VALUE and the rest against 0.
		Arrays.fill(askPrices, AppUtil2.INVALID_VALUE);
		Arrays.fill(settlePrices, AppUtil2.INVALID_VALUE);
		Arrays.fill(bidVolumes, AppUtil2.INVALID_VALUE);
		Arrays.fill(askVolumes, AppUtil2.INVALID_VALUE);
	}

	/**
	 * Not allocated by the constructor, so it stays null until a caller assigns it.
	 */
	public String[] names;

	public long[] openPrices;
	public long[] highPrices;
	public long[] lowPrices;
	public long[] closePrices;
	public long[] prevClosePrices;
	public long[] amounts;
	public long[] volumes;
	public int[] colors;
	public long[] buyPrices;
	public long[] sellPrices;
	public long[] buyVolumes;
	public long[] sellVolumes;
	public long[] tradeCounts;

	public long[] bidPrices;
	public long[] askPrices;
	public long[] bidVolumes;
	public long[] askVolumes;

	public long[] settlePrices; 
}
