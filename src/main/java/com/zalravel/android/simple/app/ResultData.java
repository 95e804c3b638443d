/*
 * Holds one page of tabular results: string rows with column headers, an index array, page
 * position and count, a multi-select flag, a title and a RequestPacket. setData clears everything
 * but the title and then stores the new table, while setDataWithTitle also sets the title.
 */
package com.zalravel.android.simple.app;

import com.zalravel.android.simple.base.RequestPacket;

public class ResultData {

	private int pageIndex;
	private String title;
	private int pageCount;
	private String[][] rows;
	private int[] indexes;
	private String[] headers;
	private boolean multiSelect;
	private RequestPacket callback;

	public ResultData() {
	}

	/**
	 * Clears every field except title, which keeps its last value.
	 */
	public void reset() {
		pageIndex = 0;
		pageCount = 0;
		rows = null;
		indexes = null;
		headers = null;
		multiSelect = false;
		callback = null;
	}

	/**
	 * True when rows is null or has no rows.
	 */
	public boolean isEmpty() {
		return rows == null || rows.length <= 0;
	}

	public void setDataWithTitle(final int pageCount, final int pageIndex,
			final String[][] rows, final int[] indexes,
			final String[] headers, final boolean multiSelect, final String title) {
		setData(pageCount, pageIndex, rows, indexes, headers, multiSelect);
		this.title = title;
	}

	public void setData(int pageCount, int pageIndex, String[][] rows,
			int[] indexes, String[] headers, boolean multiSelect) {
		// reset also clears the callback, so setCallback must follow setData for a callback to
		// remain.
		reset();
		this.pageCount = pageCount;
		this.pageIndex = pageIndex;
		// The arrays are stored as given, so later changes by the caller show through the getters.
		this.rows = rows;
		this.indexes = indexes;
		this.headers = headers;
		this.multiSelect = multiSelect;
	}

	public void setCallback(RequestPacket callback) {
		this.callback = callback;
	}

	public int getPageIndex() {
		return pageIndex;
	}

	public String getTitle() {
		return title;
	}

	public int getPageCount() {
		return pageCount;
	}

	public String[][] getRows() {
		return rows;
	}

	public int[] getIndexes() {
		return indexes;
	}

	public String[] getHeaders() {
		return headers;
	}

	public boolean isMultiSelect() {
		return multiSelect;
	}

	public RequestPacket getCallback() {
		return callback;
	}

}
