/*
 * Wraps one DataOfEventDetailsModel with a code and a message, all read-only.
 */
package com.priridex.genius.entity.genius;

public class EventDetailsModel {
	private String code;
	private String message;
	private DataOfEventDetailsModel data;

	public String getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public DataOfEventDetailsModel getData() {
		return data;
	}
}
