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
	private String informSwitch;
	private String geniusDynamicSwitch;
	private int attentionCount;
	private int fansCount;
	private int dynamicCount;
	private int favoriteCount;
	private int subjectCount;
	private int replyCount;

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

	public int getAttentionCount() {
		return attentionCount;
	}

	public int getFansCount() {
		return fansCount;
	}

	public int getDynamicCount() {
		return dynamicCount;
	}

	public int getFavoriteCount() {
		return favoriteCount;
	}

	public int getSubjectCount() {
		return subjectCount;
	}

	public int getReplyCount() {
		return replyCount;
	}
}
