/*
 * Holds one post in a list: id, title, content, author details and creation time as read-only
 * values, plus praise and reply counts and an int support flag that callers may change. The sort
 * value has a getter only and nothing here sets it, so it stays 0 unless filled from outside.
 */
package com.priridex.genius.entity;

public class ForumModel {
	private int id;
	private String title;
	private String content;
	private String nickname;
	private String userId;
	private String userIcon;
	private String createTime;
	private int praiseNum;
	private int replyNum;
	private int isSupport;
	private int sort;

	public int getId() {
		return id;
	}

	public String getTitle() {
		return title;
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

	public int getPraiseNum() {
		return praiseNum;
	}

	public void setPraiseNum(int praiseNum) {
		this.praiseNum = praiseNum;
	}

	public int getReplyNum() {
		return replyNum;
	}

	public void setReplyNum(int replyNum) {
		this.replyNum = replyNum;
	}

	public int getIsSupport() {
		return isSupport;
	}

	public void setIsSupport(int isSupport) {
		this.isSupport = isSupport;
	}

	public int getSort() {
		return sort;
	}
}
