/*
 * Holds three parallel long arrays of one length, allocated and zero-filled together.
 */
package com.zalravel.android.simple.layout.GjscStyleHq.trend;

class VolumeBuffer {
	public VolumeBuffer(int size) {
		timestamps = new long[size];
		openPrices = new long[size];
		volumes = new long[size];
	}

	public long[] timestamps;
	public long[] openPrices;
	public long[] volumes;
}
