/*
 * Only the open, high, low and close arrays are allocated; timestamps, types and flags stay null
 * until assigned elsewhere.
 */
package com.zalravel.android.simple.layout.GjscStyleHq.trend;

class PriceBuffer {
	public PriceBuffer(int size) {
		openPrices = new long[size];
		highPrices = new long[size];
		lowPrices = new long[size];
		closePrices = new long[size];
	}

	long[] timestamps;
	long[] openPrices;
	long[] highPrices;
	long[] lowPrices;
	long[] closePrices;
	int[] types;
	boolean[] flags;
}
