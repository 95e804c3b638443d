/*
 * Holds one post's detail: id, title, content, author nickname and icon, and creation time, all
 * read-only. It also holds praise and favourite counts and two int flags, and these four are the
 * only values with setters, so they are all a caller can change once the object is filled.
 */
package com.priridex.genius.entity;

public class ForumDetailModel {
	private int id;
	private String title;
	private String content;
	private String nickname;
	private String userIcon;
	private String createTime;
	private int praiseNum;
	private int favoriteNum;
	/**
	 * The flags are ints, not booleans; which values they take is up to callers.
	 */
	private int isSupport;
	private int isFavorite;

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

	public int getFavoriteNum() {
		return favoriteNum;
	}

	public void setFavoriteNum(int favoriteNum) {
		this.favoriteNum = favoriteNum;
	}

	public int getIsSupport() {
		return isSupport;
	}

	public void setIsSupport(int isSupport) {
		this.isSupport = isSupport;
	}

	public int getIsFavorite() {
		return isFavorite;
	}

	public void setIsFavorite(int isFavorite) {
		this.isFavorite = isFavorite;
	}
}
