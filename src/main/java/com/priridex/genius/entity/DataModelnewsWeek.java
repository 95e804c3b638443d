/*
 * Holds one record of int counts and codes and String values behind plain getters and setters,
 * with no logic of its own. Numeric-looking values such as yield, yieldMonth, yieldWeek and late30
 * are kept as Strings, so any parsing or formatting happens outside this class. Only the implicit
 * default constructor exists, so every int starts at 0 and every String at null until a setter
 * runs. Unlike DataModel and UserModel it does not implement Serializable.
 */
package com.priridex.genius.entity;

public class DataModelnewsWeek {
	private int id;
	/**
	 * The int counters cannot hold null, so an absent value reads as 0 and cannot be told apart
	 * from a real zero.
	 */
	private int attentionCount;
	private int customerCode;
	private int departmentCode;
	private int fansCount;
	private int showBillCount;
	private int showBillDays;
	private int supportCount;
	
	/**
	 * String fields stay null until set; no setter trims, checks or converts its argument.
	 */
	private String customerType;
	private String departmentName;
	private String late30;
	private String nickname;
	private String position;
	private String relationType;
	private String showBillStatus;
	private String userDes;
	private String userIcon;
	private String userId;
	private String userStatus;
	/**
	 * Compared directly, these yield Strings order as text rather than as numbers, so "10" sorts
	 * before "9".
	 */
	private String yield;
	private String yieldMonth;
	private String yieldWeek;
	
	
	public String getCustomerType() {
		return customerType;
	}
	public void setCustomerType(String customerType) {
		this.customerType = customerType;
	}
	public String getDepartmentName() {
		return departmentName;
	}
	public void setDepartmentName(String departmentName) {
		this.departmentName = departmentName;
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
	public String getRelationType() {
		return relationType;
	}
	public void setRelationType(String relationType) {
		this.relationType = relationType;
	}
	public String getShowBillStatus() {
		return showBillStatus;
	}
	public void setShowBillStatus(String showBillStatus) {
		this.showBillStatus = showBillStatus;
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
	 * The int setters accept any value, including negatives; nothing here bounds a count.
	 */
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
	public int getDepartmentCode() {
		return departmentCode;
	}
	public void setDepartmentCode(int departmentCode) {
		this.departmentCode = departmentCode;
	}
	public int getFansCount() {
		return fansCount;
	}
	public void setFansCount(int fansCount) {
		this.fansCount = fansCount;
	}
	public int getId() {
		return id;
	}
	/**
	 * setId replaces the identifier freely; nothing keeps it stable once the object is in use.
	 */
	public void setId(int id) {
		this.id = id;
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
	public int getSupportCount() {
		return supportCount;
	}
	public void setSupportCount(int supportCount) {
		this.supportCount = supportCount;
	}

}
