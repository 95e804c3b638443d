/*
 * Holds a code, a message and a list of PositionAdModel items, with no paging numbers.
 */
package com.priridex.genius.entity;

import java.util.List;

public class PositionAdPModel {
	private String code;
	private String message;
	private List<PositionAdModel> data;

	public String getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public List<PositionAdModel> getData() {
		return data;
	}
}
