/*
 * Holds the content of one share: channel, text, id, logo, title, url and user id. There are no
 * setters, so values come from the seven-argument constructor or stay at their defaults after the
 * empty one.
 */
package com.priridex.genius.entity;

public class ShareModel {
	private String channel;
	private String content;
	private int id;
	private String logo;
	private String title;
	private String url;
	private String userId;

	public ShareModel() {
	}

	public ShareModel(String channel, String content, int id, String logo, String title, String url, String userId) {
		this.channel = channel;
		this.content = content;
		this.id = id;
		this.logo = logo;
		this.title = title;
		this.url = url;
		this.userId = userId;
	}

	public String getChannel() {
		return channel;
	}

	public String getContent() {
		return content;
	}

	public int getId() {
		return id;
	}

	public String getLogo() {
		return logo;
	}

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}

	public String getUserId() {
		return userId;
	}
}
