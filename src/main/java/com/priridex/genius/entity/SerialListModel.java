/*
 * Holds one trade entry that can be serialized: ids, author details, stock code and name, trade
 * type, price, position and yields as text, and a creation time. Only supportCount and isSupport
 * have setters, so they are the only values a caller can change once the object is filled.
 */
package com.priridex.genius.entity;

import java.io.Serializable;

public class SerialListModel implements Serializable {
	/**
	 * Changing this value stops instances serialized with the old value from being read back.
	 */
	private static final long serialVersionUID = 1L;

	private int id;
	private String userId;
	private String nickname;
	private String userIcon;
	private String stockCode;
	private String stockName;
	private String tradeType;
	/**
	 * Price, position and yields are strings; parse them before any arithmetic.
	 */
	private String tradePrice;
	private String tradePosition;
	private String singleYield;
	private String yield;
	private String createTime;
	private int supportCount;
	private int isSupport;

	public int getId() {
		return id;
	}

	public String getUserId() {
		return userId;
	}

	public String getNickname() {
		return nickname;
	}

	public String getUserIcon() {
		return userIcon;
	}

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

	public String getSingleYield() {
		return singleYield;
	}

	public String getYield() {
		return yield;
	}

	public String getCreateTime() {
		return createTime;
	}

	public int getSupportCount() {
		return supportCount;
	}

	public void setSupportCount(int supportCount) {
		this.supportCount = supportCount;
	}

	public int getIsSupport() {
		return isSupport;
	}

	public void setIsSupport(int isSupport) {
		this.isSupport = isSupport;
	}
}
