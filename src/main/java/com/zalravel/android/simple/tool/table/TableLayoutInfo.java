/*
 * Plain holder of a table's geometry: its row count, column widths, row heights, overall size,
 * offsets and cells.
 */
package com.zalravel.android.simple.tool.table;

public class TableLayoutInfo {
    public int rowCount; //行数
    public int[] columnWidths; //列宽
    public int[] rowHeights; //行高
    public int width;
    public int height;
    public int offsetX;
    public int offsetY; 
    public TableCell[] cells;
}
