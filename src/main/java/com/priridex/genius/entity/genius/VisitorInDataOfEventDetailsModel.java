/*
 * Holds a single read-only nickname string.
 */
package com.priridex.genius.entity.genius;

public class VisitorInDataOfEventDetailsModel {
	private String nickname;

	public String getNickname() {
		return nickname;
	}
}
