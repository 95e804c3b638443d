package com.priridex.genius.entity.me;

import java.util.List;

/**
 * Paged list of EventDataMode entries with code, message and the counters page, pageCount and
 * totalRows. getData returns the held list itself, so changes a caller makes to it show in this
 * model.
 */
public class EventModel {
	private String code;
	private String message;
	private List<EventDataMode> data;
	private int page;
	private int pageCount;
	private int totalRows;

	public String getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public List<EventDataMode> getData() {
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
