/*
 * Wraps a single ForumDetailModel with a code and a message, all read-only.
 */
package com.priridex.genius.entity;

public class ForumDetailPModel {
	private String code;
	private String message;
	private ForumDetailModel data;

	public String getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public ForumDetailModel getData() {
		return data;
	}
}
