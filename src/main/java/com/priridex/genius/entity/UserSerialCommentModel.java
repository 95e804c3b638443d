/*
 * Holds one comment with a nested list of comments of the same type, plus paging numbers. Ids for
 * the comment and its parent are strings here, unlike the int ids of the other reply holders.
 * Images, page and pageCount can be changed after construction; the nested list is set only
 * through the sixteen-argument constructor.
 */
package com.priridex.genius.entity;

import java.util.List;

public class UserSerialCommentModel {
	private int id;
	private String userId;
	private String commentId;
	private String parentId;
	private String userIcon;
	private String nickname;
	private String content;
	private String createTime;
	/**
	 * Read through getAllowReply rather than an is-prefixed getter.
	 */
	private boolean allowReply;
	private int totalRows;
	private String stockSerialId;
	private String stockSerialNickname;
	private int page;
	private int pageCount;
	private int pageSize;
	/**
	 * Nested comments; stays null after the empty and nine-argument constructors.
	 */
	private List<UserSerialCommentModel> repliedList;
	private String images;

	/**
	 * Leaves every field at its default.
	 */
	public UserSerialCommentModel() {
	}

	/**
	 * Fills the nine basic fields; the paging numbers stay 0 and the other text fields and the
	 * list stay null.
	 */
	public UserSerialCommentModel(int id, String userId, String commentId, String parentId, String userIcon, String nickname, String content, String createTime, boolean allowReply) {
		this.id = id;
		this.userId = userId;
		this.commentId = commentId;
		this.parentId = parentId;
		this.userIcon = userIcon;
		this.nickname = nickname;
		this.content = content;
		this.createTime = createTime;
		this.allowReply = allowReply;
	}

	/**
	 * Fills every field except images, and keeps the given list itself, so later changes to that
	 * list show through getRepliedList.
	 */
	public UserSerialCommentModel(int id, String userId, String commentId, String parentId, String userIcon, String nickname, String content, String createTime, boolean allowReply, int totalRows, String stockSerialId, String stockSerialNickname, int page, int pageCount, int pageSize, List<UserSerialCommentModel> repliedList) {
		this.id = id;
		this.userId = userId;
		this.commentId = commentId;
		this.parentId = parentId;
		this.userIcon = userIcon;
		this.nickname = nickname;
		this.content = content;
		this.createTime = createTime;
		this.allowReply = allowReply;
		this.totalRows = totalRows;
		this.stockSerialId = stockSerialId;
		this.stockSerialNickname = stockSerialNickname;
		this.page = page;
		this.pageCount = pageCount;
		this.pageSize = pageSize;
		this.repliedList = repliedList;
	}

	public int getId() {
		return id;
	}

	public String getUserId() {
		return userId;
	}

	public String getCommentId() {
		return commentId;
	}

	public String getParentId() {
		return parentId;
	}

	public String getUserIcon() {
		return userIcon;
	}

	public String getNickname() {
		return nickname;
	}

	public String getContent() {
		return content;
	}

	public String getCreateTime() {
		return createTime;
	}

	public boolean getAllowReply() {
		return allowReply;
	}

	public int getTotalRows() {
		return totalRows;
	}

	public String getStockSerialId() {
		return stockSerialId;
	}

	public String getStockSerialNickname() {
		return stockSerialNickname;
	}

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public int getPageCount() {
		return pageCount;
	}

	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
	}

	public int getPageSize() {
		return pageSize;
	}

	public List<UserSerialCommentModel> getRepliedList() {
		return repliedList;
	}

	public String getImages() {
		return images;
	}

	public void setImages(String images) {
		this.images = images;
	}
}
