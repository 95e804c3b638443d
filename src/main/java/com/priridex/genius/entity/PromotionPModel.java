/*
 * Holds a list of PromotionModel items with a code, a message and page, pageCount and totalRows,
 * all read-only; a missing list reads as null.
 */
package com.priridex.genius.entity;

import java.util.List;

public class PromotionPModel {
	private String code;
	private String message;
	private List<PromotionModel> data;
	private int page;
	private int pageCount;
	private int totalRows;

	public String getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public List<PromotionModel> getData() {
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
