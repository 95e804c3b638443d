/*
 * Holds four read-only strings: a stock code and name and the bullish and bearish values, which
 * stay text here.
 */
package com.priridex.genius.entity;

public class ShakeStockModel {
	private String stockCode;
	private String stockName;
	private String bullish;
	private String bearish;

	public String getStockCode() {
		return stockCode;
	}

	public String getStockName() {
		return stockName;
	}

	public String getBullish() {
		return bullish;
	}

	public String getBearish() {
		return bearish;
	}
}
