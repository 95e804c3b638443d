/*
 * Paged answer carrying a list of CommentAndReplyDataModel rows with code, message, page,
 * pageCount and totalRows, the same shape as the other paged models in this package but for its
 * element type.
 */
package com.priridex.genius.entity.me;

import java.util.List;

public class CommentAndRepplyModel {
	private String code;
	private String message;
	private List<CommentAndReplyDataModel> data;
	private int page;
	private int pageCount;
	private int totalRows;

	public String getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public List<CommentAndReplyDataModel> getData() {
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
