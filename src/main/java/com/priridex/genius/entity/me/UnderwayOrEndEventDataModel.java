/*
 * One ranking row of an activity: nickname, user icon, a long rank and a yield kept as a string.
 */
package com.priridex.genius.entity.me;

public class UnderwayOrEndEventDataModel {
	private String nickname;
	private String userIcon;
	private long rank;
	private String yield;

	public String getNickname() {
		return nickname;
	}

	public String getUserIcon() {
		return userIcon;
	}

	public long getRank() {
		return rank;
	}

	public String getYield() {
		return yield;
	}
}
