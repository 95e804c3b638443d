/*
 * Stores a fixed number of entries as parallel long arrays. The constructor allocates all 34
 * arrays with the same length, so index i in each array refers to the same entry. Every slot
 * starts at 0 because Java zero-fills new arrays. Nothing here computes or checks values; callers
 * read and write the public arrays directly.
 */
package com.zalravel.android.simple.layout.GjscStyleHq.trend;

class IndicatorBuffer {
	/**
	 * A negative size throws NegativeArraySizeException at the first allocation, and size 0 gives
	 * empty arrays. The fields are public and non-final, so the arrays keep equal lengths only
	 * until a caller assigns a different one.
	 */
	public IndicatorBuffer(int size) {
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
		buyCounts = new long[size];
		sellCounts = new long[size];
		ma5 = new long[size];
		ma10 = new long[size];
		ma20 = new long[size];
		ma60 = new long[size];
		diffs = new long[size];
		deas = new long[size];
		macds = new long[size];
		rsi6 = new long[size];
		rsi12 = new long[size];
		kValues = new long[size];
		dValues = new long[size];
		jValues=new long[size];
		highLimits = new long[size];
		lowLimits = new long[size];
		settlePrices = new long[size];
		openInterests = new long[size];
		turnovers = new long[size];
		upperBands = new long[size];
		midBands = new long[size];
		lowerBands = new long[size];
	}

	public long[] timestamps;
	public long[] openPrices;
	public long[] highPrices;
	public long[] lowPrices;
	public long[] closePrices;
	public long[] volumes;
	public long[] amounts;
	public long[] prevClosePrices;
	public long[] bidPrices;
	public long[] askPrices;
	public long[] bidVolumes;
	public long[] askVolumes;
	public long[] buyCounts;
	public long[] sellCounts;
	
	public long[] ma5;
	public long[] ma10;
	public long[] ma20;
	public long[] ma60;
	
	public long[] diffs;
	public long[] deas;
	public long[] macds;
	
	public long[] rsi6;
	public long[] rsi12;
	
	public long[] kValues;
	public long[] dValues;
	public long[] jValues;
	
	public long[] highLimits;
	public long[] lowLimits;
	public long[] settlePrices;
	public long[] openInterests;
	public long[] turnovers;
	
	public long[] upperBands;
	public long[] midBands;
	public long[] lowerBands;
}
