/*
 * Holds entries as parallel arrays of one length: 19 long arrays plus the int arrays types and
 * digits. The constructor allocates and zero-fills all of them, so index i across them describes
 * one entry.
 */
package com.zalravel.android.simple.layout.GjscStyleHq.trend;

class KlineBuffer {
	/**
	 * Every field is set here, so none is null after construction, and a negative size throws
	 * NegativeArraySizeException.
	 */
	public KlineBuffer(int size) {
		timestamps = new long[size];
		types = new int[size];
		digits = new int[size];
		openPrices = new long[size];
		highPrices = new long[size];
		lowPrices = new long[size];
		closePrices = new long[size];
		volumes = new long[size];
		bidPrices = new long[size];
		askPrices = new long[size];
		bidVolumes = new long[size];
		askVolumes = new long[size];
		amounts = new long[size];
		turnovers = new long[size];
		prevClosePrices = new long[size];
		highLimits = new long[size];
		lowLimits = new long[size];
		settlePrices = new long[size];
		ma5 = new long[size];
		ma10 = new long[size];
		ma20 = new long[size];
	}

	public long[] timestamps;
	public int[] types;
	public int[] digits;
	public long[] openPrices;
	public long[] highPrices;
	public long[] lowPrices;
	public long[] closePrices;
	public long[] volumes;
	public long[] bidPrices;
	public long[] askPrices;
	public long[] bidVolumes;
	public long[] askVolumes;
	public long[] amounts;
	public long[] turnovers;
	public long[] prevClosePrices;
	public long[] highLimits;
	public long[] lowLimits;
	public long[] settlePrices;
	public long[] ma5;
	public long[] ma10;
	public long[] ma20;
}
