/*
 * Wraps one DataModelMyInfo with a code and a message, all read-only.
 */
package com.priridex.genius.entity;

public class InfoPersonmyInfo {
	private String code;
	private String message;
	private DataModelMyInfo data;

	public String getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public DataModelMyInfo getData() {
		return data;
	}
}
