/*
 * Holds one record of two int identifiers and fourteen String values covering times, titles,
 * images, counts, costs and a link. Only getters, setters and two constructors exist, and no value
 * is parsed or validated. It implements Serializable with a fixed serialVersionUID.
 */
package com.priridex.genius.entity;

import java.io.Serializable;

public class PromotionModel implements Serializable{
	
	/**
	 * While this stays 1L, older serialized data still loads after fields are added or removed:
	 * new fields read as defaults and unknown ones are skipped.
	 */
	private static final long serialVersionUID = 1L;

    private int activityId;
	/**
	 * Times and endDays are Strings with no format check, so beginTime coming before endTime is
	 * not enforced here.
	 */
	private String createTime;
	private String beginTime;
	private String endTime;
    private String endDays;
    /**
     * id and activityId are separate ints, each defaulting to 0; nothing ties one to the other.
     */
    private int id;
    private String title;
    private String status;
    private String titleBanner; // banner
    private String titleIcon;
    private String userId;
    /**
     * Counts and costs are Strings, so arithmetic on them needs parsing by the caller, and a
     * non-numeric value is accepted as is.
     */
    private String totalCount;
    private String visitNum;
    private String topCost;
    private String totalCost;
    private String innerLink;
    
    
	public String getInnerLink() {
		return innerLink;
	}
	public void setInnerLink(String innerLink) {
		this.innerLink = innerLink;
	}
	public String getTopCost() {
		return topCost;
	}
	public void setTopCost(String topCost) {
		this.topCost = topCost;
	}
	public String getTotalCost() {
		return totalCost;
	}
	public void setTotalCost(String totalCost) {
		this.totalCost = totalCost;
	}
	public int getActivityId() {
		return activityId;
	}
	public void setActivityId(int activityId) {
		this.activityId = activityId;
	}
	public String getCreateTime() {
		return createTime;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public String getBeginTime() {
		return beginTime;
	}
	public void setBeginTime(String beginTime) {
		this.beginTime = beginTime;
	}
	public String getEndDays() {
		return endDays;
	}
	public void setEndDays(String endDays) {
		this.endDays = endDays;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getTitleBanner() {
		return titleBanner;
	}
	public void setTitleBanner(String titleBanner) {
		this.titleBanner = titleBanner;
	}
	public String getTitleIcon() {
		return titleIcon;
	}
	public void setTitleIcon(String titleIcon) {
		this.titleIcon = titleIcon;
	}
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public String getTotalCount() {
		return totalCount;
	}
	public void setTotalCount(String totalCount) {
		this.totalCount = totalCount;
	}
	public String getVisitNum() {
		return visitNum;
	}
	public void setVisitNum(String visitNum) {
		this.visitNum = visitNum;
	}
	public String getEndTime() {
		return endTime;
	}
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	public PromotionModel() {
		super();
	}
	/**
	 * Sets all sixteen fields from its arguments. Four Strings precede int id and ten more follow
	 * it in a row, so swapping two of them, for example topCost and totalCost, compiles and
	 * silently stores each value in the other field.
	 */
	public PromotionModel(int activityId, String createTime, String beginTime, String endTime, String endDays, int id,
			String title, String status, String titleBanner, String titleIcon, String userId, String totalCount,
			String visitNum, String topCost, String totalCost, String innerLink) {
		super();
		this.activityId = activityId;
		this.createTime = createTime;
		this.beginTime = beginTime;
		this.endTime = endTime;
		this.endDays = endDays;
		this.id = id;
		this.title = title;
		this.status = status;
		this.titleBanner = titleBanner;
		this.titleIcon = titleIcon;
		this.userId = userId;
		this.totalCount = totalCount;
		this.visitNum = visitNum;
		this.topCost = topCost;
		this.totalCost = totalCost;
		this.innerLink = innerLink;
	}


}
