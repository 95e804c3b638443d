/*
 * Profile summary for one user: userId, nickname, userIcon and userDes, then customerType,
 * showBillStatus, yield, aboveRate, two switch fields and seven counts. Every field is a String,
 * including the switches and counts, so callers compare them as text or parse them first.
 */
package com.priridex.genius.entity.me;

public class MyInfoData {
	private String userId;
	private String nickname;
	private String userIcon;
	private String userDes;
	private String customerType;
	private String showBillStatus;
	private String yield;
	private String aboveRate;
	/**
	 * The two switches are strings, not booleans, so a test for on or off is a text comparison
	 * against whatever value the filler put there.
	 */
	private String informSwitch;
	private String geniusDynamicSwitch;
	/**
	 * The seven counts from here to activityCount are strings. A count that was never filled stays
	 * null rather than 0, so parse with a null check before showing or summing.
	 */
	private String attentionCount;
	private String fansCount;
	private String dynamicCount;
	private String favoriteCount;
	private String subjectCount;
	private String replyCount;
	private String activityCount;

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

	public String getCustomerType() {
		return customerType;
	}

	public String getShowBillStatus() {
		return showBillStatus;
	}

	public String getYield() {
		return yield;
	}

	public String getAboveRate() {
		return aboveRate;
	}

	public String getInformSwitch() {
		return informSwitch;
	}

	public String getGeniusDynamicSwitch() {
		return geniusDynamicSwitch;
	}

	public String getAttentionCount() {
		return attentionCount;
	}

	public String getFansCount() {
		return fansCount;
	}

	public String getDynamicCount() {
		return dynamicCount;
	}

	public String getFavoriteCount() {
		return favoriteCount;
	}

	public String getSubjectCount() {
		return subjectCount;
	}

	public String getReplyCount() {
		return replyCount;
	}

	public String getActivityCount() {
		return activityCount;
	}
}
