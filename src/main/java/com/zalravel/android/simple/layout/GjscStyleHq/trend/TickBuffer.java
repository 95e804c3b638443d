/*
 * Holds 14 package-private long arrays of one length, all allocated and zero-filled by the
 * constructor, so index i in each array refers to the same entry. Nothing here writes or reads
 * them.
 */
package com.zalravel.android.simple.layout.GjscStyleHq.trend;

class TickBuffer {
	public TickBuffer(int size) {
		timestamps = new long[size];
		openPrices = new long[size];
		highPrices = new long[size];
		lowPrices = new long[size];
		closePrices = new long[size];
		volumes = new long[size];
		amounts = new long[size];
		prevClosePrices = new long[size];
		bidPrices = new long[size];
		askPrices = new long[size];
		bidVolumes = new long[size];
		askVolumes = new long[size];
		openInterests = new long[size];
		settlePrices = new long[size];
	}

	long[] timestamps;
	long[] openPrices;
	long[] highPrices;
	long[] lowPrices;
	long[] closePrices;
	long[] volumes;
	long[] amounts;
	long[] prevClosePrices;
	long[] bidPrices;
	long[] askPrices;
	long[] bidVolumes;
	long[] askVolumes;
	long[] openInterests;
	long[] settlePrices;
}
