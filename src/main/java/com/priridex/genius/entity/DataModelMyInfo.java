/*
 * Holds one user's profile as twelve text fields and five int counts, each read through its
 * getter. Nothing in the class assigns a field, so values come only from outside it. Any field
 * left unset reads as null for text and 0 for a count.
 */
package com.priridex.genius.entity;

public class DataModelMyInfo {
	private String userId;
	private String nickname;
	private String userIcon;
	private String userDes;
	private String position;
	private String relationType;
	/**
	 * The yield, rate and trade figures are strings, so any arithmetic or sorting on them needs
	 * parsing first.
	 */
	private String yield;
	private String yieldWeek;
	private String yieldMonth;
	private String winRate;
	private String aboveRate;
	private String tradePerMonth;
	private int fansCount;
	private int attentionCount;
	private int subjectCount;
	private int replyCount;
	private int activityCount;

	public String getUserId() {
		return userId;
	}

	public String getNickname() {
		return nickname;
	}

	public String getUserIcon() {
		return userIcon;
	}

	public String getUserDes() {
		return userDes;
	}

	public String getPosition() {
		return position;
	}

	public String getRelationType() {
		return relationType;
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

	public String getAboveRate() {
		return aboveRate;
	}

	public String getTradePerMonth() {
		return tradePerMonth;
	}

	public int getFansCount() {
		return fansCount;
	}

	public int getAttentionCount() {
		return attentionCount;
	}

	public int getSubjectCount() {
		return subjectCount;
	}

	public int getReplyCount() {
		return replyCount;
	}

	public int getActivityCount() {
		return activityCount;
	}
}
