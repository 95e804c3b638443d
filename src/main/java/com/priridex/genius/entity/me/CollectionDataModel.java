/*
 * One entry of a collection list: record id, subject id and title, nickname, user icon and
 * delFlag. Having no setters or constructor, its fields are filled only by reflection.
 */
package com.priridex.genius.entity.me;

public class CollectionDataModel {
	private int id;
	private int subjectId;
	private String subjectTitle;
	private String nickname;
	private String userIcon;
	private String delFlag;

	public int getId() {
		return id;
	}

	public int getSubjectId() {
		return subjectId;
	}

	public String getSubjectTitle() {
		return subjectTitle;
	}

	public String getNickname() {
		return nickname;
	}

	public String getUserIcon() {
		return userIcon;
	}

	public String getDelFlag() {
		return delFlag;
	}
}
