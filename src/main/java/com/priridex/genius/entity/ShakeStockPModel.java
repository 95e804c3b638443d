/*
 * Wraps one ShakeStockModel with a code and a message, all read-only.
 */
package com.priridex.genius.entity;

public class ShakeStockPModel {
	private String code;
	private String message;
	private ShakeStockModel data;

	public String getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public ShakeStockModel getData() {
		return data;
	}
}
