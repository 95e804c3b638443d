/*
 * Mutable holder of a stock's code, name and pinyin text, each with a getter and a setter.
 */
package com.priridex.genius.entity;

public class StockModel {
	private String stockCode;
	private String stockName;
	private String stockPinyin;

	/**
	 * Leaves all three fields null until they are set.
	 */
	public StockModel() {
	}

	/**
	 * Sets all three fields at once, in code, name, pinyin order.
	 */
	public StockModel(String stockCode, String stockName, String stockPinyin) {
		this.stockCode = stockCode;
		this.stockName = stockName;
		this.stockPinyin = stockPinyin;
	}

	public String getStockCode() {
		return stockCode;
	}

	public void setStockCode(String stockCode) {
		this.stockCode = stockCode;
	}

	public String getStockName() {
		return stockName;
	}

	public void setStockName(String stockName) {
		this.stockName = stockName;
	}

	public String getStockPinyin() {
		return stockPinyin;
	}

	public void setStockPinyin(String stockPinyin) {
		this.stockPinyin = stockPinyin;
	}
}
