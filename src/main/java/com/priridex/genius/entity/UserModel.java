/*
 * Serializable holder for one user's id, nickname, icon and yield plus three int values, with a
 * getter and setter per field and only the implicit default constructor.
 */
package com.priridex.genius.entity;

import java.io.Serializable;

public class UserModel implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * isSupport is an int, not a boolean, so any value can be stored; it starts at 0 and nothing
	 * here limits it to 0 or 1.
	 */
	private int isSupport;
	private int showBillSerialId;
	private int supportCount;
	private String nickname;
	private String userIcon;
	private String userId;
	/**
	 * yield is kept as a String with no parsing.
	 */
	private String yield;

	public int getIsSupport() {
		return isSupport;
	}

	public void setIsSupport(int isSupport) {
		this.isSupport = isSupport;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public int getShowBillSerialId() {
		return showBillSerialId;
	}

	public void setShowBillSerialId(int showBillSerialId) {
		this.showBillSerialId = showBillSerialId;
	}

	public int getSupportCount() {
		return supportCount;
	}

	public void setSupportCount(int supportCount) {
		this.supportCount = supportCount;
	}

	public String getUserIcon() {
		return userIcon;
	}

	public void setUserIcon(String userIcon) {
		this.userIcon = userIcon;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getYield() {
		return yield;
	}

	public void setYield(String yield) {
		this.yield = yield;
	}

}
