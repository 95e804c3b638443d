/*
 * One holding row with stock code and name, position, yield and todayBuyAmt. Every field is a
 * string, so any arithmetic needs parsing first.
 */
package com.priridex.genius.entity.me;

public class DataModelPositions {
	private String stockCode;
	private String stockName;
	private String position;
	private String yield;
	private String todayBuyAmt;

	public String getStockCode() {
		return stockCode;
	}

	public String getStockName() {
		return stockName;
	}

	public String getPosition() {
		return position;
	}

	public String getYield() {
		return yield;
	}

	public String getTodayBuyAmt() {
		return todayBuyAmt;
	}
}
