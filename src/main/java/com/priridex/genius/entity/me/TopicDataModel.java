/*
 * One topic row: id, title, content, createTime as a string, praiseNum and replyNum counters, and
 * a sort number. The int fields read as 0 when never filled.
 */
package com.priridex.genius.entity.me;

public class TopicDataModel {
	private int id;
	private String title;
	private String content;
	private String createTime;
	private int praiseNum;
	private int replyNum;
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

	public String getCreateTime() {
		return createTime;
	}

	public int getPraiseNum() {
		return praiseNum;
	}

	public int getReplyNum() {
		return replyNum;
	}

	public int getSort() {
		return sort;
	}
}
