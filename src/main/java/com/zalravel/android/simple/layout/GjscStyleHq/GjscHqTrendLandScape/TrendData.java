/*
 * Holds one series as parallel per-bar arrays, each allocated with the constructor's length, so
 * any index valid in one is valid in all. colors starts as AppUtil2.flatColor, and lowValues,
 * highValues, minBounds and maxBounds start as AppUtil2.invalidValue. Every other long array
 * starts at zero.
 */
package com.zalravel.android.simple.layout.GjscStyleHq.GjscHqTrendLandScape;

import com.zalravel.android.simple.app.AppUtil2;

import java.util.Arrays;

class TrendData {
    public long[] amounts;
    public long[] closes;
    public int[] colors;
    public long[] highValues;
    public long[] highs;
    public long[] lowValues;
    public long[] lows;
    public long[] ma10;
    public long[] ma20;
    public long[] ma30;
    public long[] ma5;
    public long[] ma60;
    public long[] maxBounds;
    public long[] minBounds;
    public long[] opens;
    public long[] prevCloses;
    public long[] times;
    public long[] volumes;
    /**
     * labels is not allocated by the constructor and stays null until a caller assigns it.
     */
    public String[] labels;

    /**
     * A length of 0 yields empty arrays, and a negative length makes the first allocation throw
     * NegativeArraySizeException.
     */
    public TrendData(int length) {
        this.times = new long[length];
        this.opens = new long[length];
        this.closes = new long[length];
        this.highs = new long[length];
        this.lows = new long[length];
        this.volumes = new long[length];
        this.amounts = new long[length];
        this.colors = new int[length];
        Arrays.fill(this.colors, AppUtil2.flatColor);
        this.prevCloses = new long[length];
        this.ma5 = new long[length];
        this.ma10 = new long[length];
        this.ma20 = new long[length];
        this.ma30 = new long[length];
        this.ma60 = new long[length];
        this.lowValues = new long[length];
        this.highValues = new long[length];
        this.minBounds = new long[length];
        this.maxBounds = new long[length];
        Arrays.fill(this.lowValues, AppUtil2.invalidValue);
        Arrays.fill(this.highValues, AppUtil2.invalidValue);
        Arrays.fill(this.minBounds, AppUtil2.invalidValue);
        Arrays.fill(this.maxBounds, AppUtil2.invalidValue);
    }
}
