/*
 * Groups a span value with separate TableData blocks for the left, middle and right parts.
 */
package com.zalravel.android.simple.tool.table;

public class TableCell {
    public int span;
    public TableData leftData = new TableData();
    public TableData middleData = new TableData();
    public TableData rightData = new TableData();
}
