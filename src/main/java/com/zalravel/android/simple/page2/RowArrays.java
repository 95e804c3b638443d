/*
 * Stores row data column by column: one public array per field, with index i in every array
 * describing the same row. The constructor sizes all arrays to one row count, and callers read and
 * write the fields directly. Because the fields can be reassigned, the arrays keep equal lengths
 * only as long as none is replaced.
 */
package com.zalravel.android.simple.page2;

public class RowArrays {
    public long[] rowIds;
    public int[] rowFlags;
    public int[] rowKinds;
    public long[] rowTimes;
    public long[] rowOpens;
    public long[] rowHighs;
    public long[] rowLows;
    public long[] rowCloses;
    public long[] rowVolumes;
    public long[] rowAmounts;
    public long[] rowBids;
    public long[] rowAsks;
    public long[] rowBidSizes;
    public long[] rowAskSizes;
    public long[] rowDates;
    public long[] rowSeconds;
    public long[] rowPrevCloses;
    public long[] rowLimitUps;
    public long[] rowLimitDowns;
    public long[] rowPeriods;
    public long[] rowSettles;

    /**
     * Every element starts at zero. A row count of zero gives empty arrays, and a negative count
     * throws NegativeArraySizeException at the first allocation.
     */
    public RowArrays(int rowCount) {
        this.rowIds = new long[rowCount];
        this.rowFlags = new int[rowCount];
        this.rowKinds = new int[rowCount];
        this.rowTimes = new long[rowCount];
        this.rowOpens = new long[rowCount];
        this.rowHighs = new long[rowCount];
        this.rowLows = new long[rowCount];
        this.rowCloses = new long[rowCount];
        this.rowVolumes = new long[rowCount];
        this.rowAmounts = new long[rowCount];
        this.rowBids = new long[rowCount];
        this.rowAsks = new long[rowCount];
        this.rowBidSizes = new long[rowCount];
        this.rowAskSizes = new long[rowCount];
        this.rowDates = new long[rowCount];
        this.rowSeconds = new long[rowCount];
        this.rowPrevCloses = new long[rowCount];
        this.rowLimitUps = new long[rowCount];
        this.rowLimitDowns = new long[rowCount];
        this.rowPeriods = new long[rowCount];
        this.rowSettles = new long[rowCount];
    }
}
