package com.zalravel.android.simple.tool.table;

import java.util.ArrayList;
import java.util.List;

/**
 * Column widths plus the table's rows, each row one String array; rows start empty.
 */
public class TableData {
	public int[] widths;
	public List<String[]> rows = new ArrayList<String[]>();

	public TableData() {
	}

	/** One colour per cell, row by row (TblockView). */
	public int[] colors;
}
