/*
 * One comment or reply row: content, createTime kept as a string, nickname, userIcon, title, and
 * an objectId with an objectType string. It is read-only, so only reflection can fill it.
 */
package com.priridex.genius.entity.me;

public class CommentAndReplyDataModel {
	private String content;
	private String createTime;
	private String nickname;
	private String userIcon;
	private String title;
	private int objectId;
	private String objectType;

	public String getContent() {
		return content;
	}

	public String getCreateTime() {
		return createTime;
	}

	public String getNickname() {
		return nickname;
	}

	public String getUserIcon() {
		return userIcon;
	}

	public String getTitle() {
		return title;
	}

	public int getObjectId() {
		return objectId;
	}

	public String getObjectType() {
		return objectType;
	}
}
