/*
 * Holds one page of YieldDataModel entries with a code, a message and page, pageCount and
 * totalRows, all read-only.
 */
package com.priridex.genius.entity.genius;

import java.util.List;

public class YieldModel {
	private String code;
	private String message;
	private List<YieldDataModel> data;
	private int page;
	private int pageCount;
	private int totalRows;

	public String getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public List<YieldDataModel> getData() {
		return data;
	}

	public int getPage() {
		return page;
	}

	public int getPageCount() {
		return pageCount;
	}

	public int getTotalRows() {
		return totalRows;
	}
}
