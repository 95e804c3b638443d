/*
 * One trade row, as listed through TradingRequestCallback: stock code and name, tradeType,
 * tradePrice, tradePosition and createTime. Every field is a string, so prices must be parsed
 * before any arithmetic.
 */
package com.priridex.genius.entity.me;

public class DataModelTeading {
	private String stockCode;
	private String stockName;
	private String tradeType;
	private String tradePrice;
	private String tradePosition;
	private String createTime;

	public String getStockCode() {
		return stockCode;
	}

	public String getStockName() {
		return stockName;
	}

	public String getTradeType() {
		return tradeType;
	}

	public String getTradePrice() {
		return tradePrice;
	}

	public String getTradePosition() {
		return tradePosition;
	}

	public String getCreateTime() {
		return createTime;
	}
}
