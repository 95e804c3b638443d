/*
 * Holds one user-centred record of thirteen int counts and codes and twelve String values, with a
 * getter and setter for every field. The no-argument constructor leaves ints at 0 and Strings
 * null, while the full constructor sets all twenty-five fields at once. It shares most field names
 * with DataModelnewsWeek but adds reply, subject, activity, dynamic and favorite counts and lacks
 * departmentName and relationType. No value is parsed, bounded or validated, and the class is not
 * Serializable.
 */
package com.priridex.genius.entity;

public class StockMasterModel {
	/**
	 * id defaults to 0, so an object built with the no-argument constructor cannot be told apart
	 * from one whose real id is 0.
	 */
	private int id;

	private int fansCount;
	private int customerCode;
	private int departmentCode;
	private int replyCount;
	private int showBillDays;
	private int showBillCount;
	private int subjectCount;
	private int supportCount;
	private int activityCount;
	private int dynamicCount;
	private int favoriteCount;
	private int attentionCount;

	/**
	 * These twelve Strings stay null until set, and numeric-looking ones such as late30 are stored
	 * as text without checks.
	 */
	private String customerType;
	private String userDes; // 介绍
	private String late30;
	private String nickname;
	private String position;
	private String showBillStatus;

	private String userId;
	private String userIcon;
	private String userStatus;
	/**
	 * Compared directly, these yield Strings order as text, so "10.5" sorts before "9.1".
	 */
	private String yield;
	private String yieldMonth;
	private String yieldWeek;
	public int getActivityCount() {
		return activityCount;
	}
	public void setActivityCount(int activityCount) {
		this.activityCount = activityCount;
	}
	public int getAttentionCount() {
		return attentionCount;
	}
	public void setAttentionCount(int attentionCount) {
		this.attentionCount = attentionCount;
	}
	public int getCustomerCode() {
		return customerCode;
	}
	public void setCustomerCode(int customerCode) {
		this.customerCode = customerCode;
	}
	public String getCustomerType() {
		return customerType;
	}
	public void setCustomerType(String customerType) {
		this.customerType = customerType;
	}
	public int getDepartmentCode() {
		return departmentCode;
	}
	public void setDepartmentCode(int departmentCode) {
		this.departmentCode = departmentCode;
	}
	public int getDynamicCount() {
		return dynamicCount;
	}
	public void setDynamicCount(int dynamicCount) {
		this.dynamicCount = dynamicCount;
	}
	public int getFansCount() {
		return fansCount;
	}
	public void setFansCount(int fansCount) {
		this.fansCount = fansCount;
	}
	public int getFavoriteCount() {
		return favoriteCount;
	}
	public void setFavoriteCount(int favoriteCount) {
		this.favoriteCount = favoriteCount;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getLate30() {
		return late30;
	}
	public void setLate30(String late30) {
		this.late30 = late30;
	}
	public String getNickname() {
		return nickname;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public String getPosition() {
		return position;
	}
	public void setPosition(String position) {
		this.position = position;
	}
	public int getReplyCount() {
		return replyCount;
	}
	/**
	 * Count setters accept any int, including negatives; nothing keeps counts non-negative.
	 */
	public void setReplyCount(int replyCount) {
		this.replyCount = replyCount;
	}
	public int getShowBillCount() {
		return showBillCount;
	}
	public void setShowBillCount(int showBillCount) {
		this.showBillCount = showBillCount;
	}
	public int getShowBillDays() {
		return showBillDays;
	}
	public void setShowBillDays(int showBillDays) {
		this.showBillDays = showBillDays;
	}

	public String getShowBillStatus() {
		return showBillStatus;
	}
	public void setShowBillStatus(String showBillStatus) {
		this.showBillStatus = showBillStatus;
	}
	public int getSubjectCount() {
		return subjectCount;
	}
	public void setSubjectCount(int subjectCount) {
		this.subjectCount = subjectCount;
	}
	public int getSupportCount() {
		return supportCount;
	}
	public void setSupportCount(int supportCount) {
		this.supportCount = supportCount;
	}
	public String getUserDes() {
		return userDes;
	}
	public void setUserDes(String userDes) {
		this.userDes = userDes;
	}
	public String getUserIcon() {
		return userIcon;
	}
	public void setUserIcon(String userIcon) {
		this.userIcon = userIcon;
	}
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public String getUserStatus() {
		return userStatus;
	}
	public void setUserStatus(String userStatus) {
		this.userStatus = userStatus;
	}
	public String getYield() {
		return yield;
	}
	public void setYield(String yield) {
		this.yield = yield;
	}
	public String getYieldMonth() {
		return yieldMonth;
	}
	public void setYieldMonth(String yieldMonth) {
		this.yieldMonth = yieldMonth;
	}
	public String getYieldWeek() {
		return yieldWeek;
	}
	public void setYieldWeek(String yieldWeek) {
		this.yieldWeek = yieldWeek;
	}
	/**
	 * Parameters follow the alphabetical order of field names, not declaration order:
	 * activityCount comes first though id is declared first. Runs of same-typed parameters, such
	 * as replyCount, showBillCount and showBillDays, or userDes through yieldWeek, mean a swapped
	 * argument compiles and silently stores the wrong value, so callers must match this order
	 * exactly.
	 */
	public StockMasterModel(int activityCount, int attentionCount, int customerCode, String customerType,
			int departmentCode, int dynamicCount, int fansCount, int favoriteCount, int id, String late30,
			String nickname, String position, int replyCount, int showBillCount, int showBillDays,String showBillStatus,
			int subjectCount, int supportCount, String userDes, String userIcon, String userId, String userStatus,
			String yield, String yieldMonth, String yieldWeek) {
		super();
		this.activityCount = activityCount;
		this.attentionCount = attentionCount;
		this.customerCode = customerCode;
		this.customerType = customerType;
		this.departmentCode = departmentCode;
		this.dynamicCount = dynamicCount;
		this.fansCount = fansCount;
		this.favoriteCount = favoriteCount;
		this.id = id;
		this.late30 = late30;
		this.nickname = nickname;
		this.position = position;
		this.replyCount = replyCount;
		this.showBillCount = showBillCount;
		this.showBillDays = showBillDays;
		this.showBillStatus = showBillStatus;
		this.subjectCount = subjectCount;
		this.supportCount = supportCount;
		this.userDes = userDes;
		this.userIcon = userIcon;
		this.userId = userId;
		this.userStatus = userStatus;
		this.yield = yield;
		this.yieldMonth = yieldMonth;
		this.yieldWeek = yieldWeek;
	}
	/**
	 * Leaves all thirteen ints at 0 and all twelve Strings null; fields must then be filled
	 * through setters.
	 */
	public StockMasterModel() {
		super();
	}

	
}
