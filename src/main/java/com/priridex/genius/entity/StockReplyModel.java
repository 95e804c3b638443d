/*
 * Holds one comment on a stock that can carry a list of replies of the same type, forming a tree.
 * It can be serialized; page, pageCount and the reply list are the only values changeable after
 * construction, and no constructor fills the reply list.
 */
package com.priridex.genius.entity;

import java.io.Serializable;
import java.util.List;

public class StockReplyModel implements Serializable {
	/**
	 * Changing this value makes instances serialized with the old value unreadable.
	 */
	private static final long serialVersionUID = 1L;

	private int commentId;
	private String content;
	private String createTime;
	/**
	 * Spelled delflag here, with a lower-case f, unlike delFlag in ReplyModel; the getter follows
	 * this spelling.
	 */
	private int delflag;
	private int id;
	private String nickname;
	private int parentId;
	private String stockCode;
	private String userIcon;
	private String userId;
	private String images;
	private int page;
	private int pageCount;
	/**
	 * Nested replies of the same type; null until setRepliedList is called, and it must be
	 * serializable for the whole object to serialize.
	 */
	private List<StockReplyModel> repliedList;

	/**
	 * Leaves every field at its default.
	 */
	public StockReplyModel() {
	}

	/**
	 * Fills eleven fields including images; page and pageCount stay 0.
	 */
	public StockReplyModel(int commentId, String content, String createTime, int delflag, int id, String nickname, int parentId, String stockCode, String userIcon, String userId, String images) {
		this.commentId = commentId;
		this.content = content;
		this.createTime = createTime;
		this.delflag = delflag;
		this.id = id;
		this.nickname = nickname;
		this.parentId = parentId;
		this.stockCode = stockCode;
		this.userIcon = userIcon;
		this.userId = userId;
		this.images = images;
	}

	/**
	 * Fills the same eleven fields plus page and pageCount.
	 */
	public StockReplyModel(int commentId, String content, String createTime, int delflag, int id, String nickname, int parentId, String stockCode, String userIcon, String userId, String images, int page, int pageCount) {
		this.commentId = commentId;
		this.content = content;
		this.createTime = createTime;
		this.delflag = delflag;
		this.id = id;
		this.nickname = nickname;
		this.parentId = parentId;
		this.stockCode = stockCode;
		this.userIcon = userIcon;
		this.userId = userId;
		this.images = images;
		this.page = page;
		this.pageCount = pageCount;
	}

	public int getCommentId() {
		return commentId;
	}

	public String getContent() {
		return content;
	}

	public String getCreateTime() {
		return createTime;
	}

	public int getDelflag() {
		return delflag;
	}

	public int getId() {
		return id;
	}

	public String getNickname() {
		return nickname;
	}

	public int getParentId() {
		return parentId;
	}

	public String getStockCode() {
		return stockCode;
	}

	public String getUserIcon() {
		return userIcon;
	}

	public String getUserId() {
		return userId;
	}

	public String getImages() {
		return images;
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

	public List<StockReplyModel> getRepliedList() {
		return repliedList;
	}

	public void setRepliedList(List<StockReplyModel> repliedList) {
		this.repliedList = repliedList;
	}
}
