/*
 * Holds one reply, which may carry its own list of child replies, forming a tree of ReplyModel
 * objects. It can be serialized, and only page, pageCount, images and the child list can be
 * changed after construction. The constructors differ in how many fields they fill, and none of
 * them sets images or the child list.
 */
package com.priridex.genius.entity;

import java.io.Serializable;
import java.util.List;

public class ReplyModel implements Serializable {
	/**
	 * Changing this value makes instances serialized with the old value fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	private String auditStatus;
	private String createTime;
	private int delFlag;
	private int id;
	private String nickname;
	private int orderId;
	private int parentId;
	private String replyContent;
	private String status;
	private int subjectId;
	private String userId;
	private String userIcon;
	private int page;
	private int pageCount;
	private String parentIdPath;
	private String images;
	/**
	 * Each child is itself a ReplyModel, so visiting every reply needs recursion; this list and
	 * its contents must be serializable for the whole object to serialize.
	 */
	private List<ReplyModel> replyDTOList;

	/**
	 * Leaves every field at its default: null for text and lists, 0 for numbers.
	 */
	public ReplyModel() {
	}

	/**
	 * Fills twelve fields; page and pageCount stay 0 and parentIdPath stays null.
	 */
	public ReplyModel(String auditStatus, String createTime, int delFlag, int id, String nickname, int orderId, int parentId, String replyContent, String status, int subjectId, String userId, String userIcon) {
		this.auditStatus = auditStatus;
		this.createTime = createTime;
		this.delFlag = delFlag;
		this.id = id;
		this.nickname = nickname;
		this.orderId = orderId;
		this.parentId = parentId;
		this.replyContent = replyContent;
		this.status = status;
		this.subjectId = subjectId;
		this.userId = userId;
		this.userIcon = userIcon;
	}

	/**
	 * Fills the same twelve fields plus page, pageCount and parentIdPath.
	 */
	public ReplyModel(String auditStatus, String createTime, int delFlag, int id, String nickname, int orderId, int parentId, String replyContent, String status, int subjectId, String userId, String userIcon, int page, int pageCount, String parentIdPath) {
		this.auditStatus = auditStatus;
		this.createTime = createTime;
		this.delFlag = delFlag;
		this.id = id;
		this.nickname = nickname;
		this.orderId = orderId;
		this.parentId = parentId;
		this.replyContent = replyContent;
		this.status = status;
		this.subjectId = subjectId;
		this.userId = userId;
		this.userIcon = userIcon;
		this.page = page;
		this.pageCount = pageCount;
		this.parentIdPath = parentIdPath;
	}

	public String getAuditStatus() {
		return auditStatus;
	}

	public String getCreateTime() {
		return createTime;
	}

	public int getDelFlag() {
		return delFlag;
	}

	public int getId() {
		return id;
	}

	public String getNickname() {
		return nickname;
	}

	public int getOrderId() {
		return orderId;
	}

	public int getParentId() {
		return parentId;
	}

	public String getReplyContent() {
		return replyContent;
	}

	public String getStatus() {
		return status;
	}

	public int getSubjectId() {
		return subjectId;
	}

	public String getUserId() {
		return userId;
	}

	public String getUserIcon() {
		return userIcon;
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

	public String getParentIdPath() {
		return parentIdPath;
	}

	public String getImages() {
		return images;
	}

	public void setImages(String images) {
		this.images = images;
	}

	public List<ReplyModel> getReplyDTOList() {
		return replyDTOList;
	}

	public void setReplyDTOList(List<ReplyModel> replyDTOList) {
		this.replyDTOList = replyDTOList;
	}
}
