/*
 * Holds one user's yield summary: id, nickname, icon, yields, win rate and trade rate as text, and
 * a fans count. Only relationType has a setter, so it is the one value callers can change once the
 * object is filled.
 */
package com.priridex.genius.entity.genius;

public class YieldDataModel {
	private String userId;
	private String nickname;
	private String userIcon;
	private String relationType;
	private String yield;
	private String yieldWeek;
	private String yieldMonth;
	private String winRate;
	private String tradePerMonth;
	private int fansCount;

	public String getUserId() {
		return userId;
	}

	public String getNickname() {
		return nickname;
	}

	public String getUserIcon() {
		return userIcon;
	}

	public String getRelationType() {
		return relationType;
	}

	public void setRelationType(String relationType) {
		this.relationType = relationType;
	}

	public String getYield() {
		return yield;
	}

	public String getYieldWeek() {
		return yieldWeek;
	}

	public String getYieldMonth() {
		return yieldMonth;
	}

	public String getWinRate() {
		return winRate;
	}

	public String getTradePerMonth() {
		return tradePerMonth;
	}

	public int getFansCount() {
		return fansCount;
	}
}
