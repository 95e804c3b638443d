/*
 * Holds one entry of seven read-only text values: a stock code and name, content, the author's id,
 * nickname and icon, and a creation time that is not parsed here.
 */
package com.priridex.genius.entity;

public class HQModel {
	private String stockCode;
	private String stockName;
	private String content;
	private String nickname;
	private String userId;
	private String userIcon;
	private String createTime;

	public String getStockCode() {
		return stockCode;
	}

	public String getStockName() {
		return stockName;
	}

	public String getContent() {
		return content;
	}

	public String getNickname() {
		return nickname;
	}

	public String getUserId() {
		return userId;
	}

	public String getUserIcon() {
		return userIcon;
	}

	public String getCreateTime() {
		return createTime;
	}
}
