/*
 * Holds one entry keyed by activityId and userId with a rank, yield, icon and rate values, exposed
 * through getters, setters and two constructors; nothing is checked or derived, and the class is
 * not Serializable.
 */
package com.priridex.genius.entity;

public class PromotionIngModel {
	private int activityId;
	private String relationType;
	private String nickname;
	private String userId;
	private int rank;
    private String yield; 
    private int fansCount; 
    /**
     * winRate and aboveRate are Strings, so they carry whatever text the caller sets, with no
     * numeric check.
     */
    private String winRate;
    private String aboveRate; 
    /**
     * As a float, tradePerMonth stores values such as 0.1 only approximately.
     */
    private float tradePerMonth;
    private String userIcon; 
	
	
	public int getActivityId() {
		return activityId;
	}
	public void setActivityId(int activityId) {
		this.activityId = activityId;
	}
	public String getRelationType() {
		return relationType;
	}
	public void setRelationType(String relationType) {
		this.relationType = relationType;
	}
	public String getNickname() {
		return nickname;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public int getRank() {
		return rank;
	}
	public void setRank(int rank) {
		this.rank = rank;
	}
	public String getYield() {
		return yield;
	}
	public void setYield(String yield) {
		this.yield = yield;
	}
	public int getFansCount() {
		return fansCount;
	}
	public void setFansCount(int fansCount) {
		this.fansCount = fansCount;
	}
	public String getWinRate() {
		return winRate;
	}
	public void setWinRate(String winRate) {
		this.winRate = winRate;
	}
	public String getAboveRate() {
		return aboveRate;
	}
	public void setAboveRate(String aboveRate) {
		this.aboveRate = aboveRate;
	}
	public float getTradePerMonth() {
		return tradePerMonth;
	}
	public void setTradePerMonth(float tradePerMonth) {
		this.tradePerMonth = tradePerMonth;
	}
	public String getUserIcon() {
		return userIcon;
	}
	public void setUserIcon(String userIcon) {
		this.userIcon = userIcon;
	}
	
	/**
	 * Sets seven of the eleven fields; fansCount stays 0, tradePerMonth 0.0f, and winRate and
	 * aboveRate null until their setters run. relationType, nickname and userId are adjacent
	 * String parameters, so passing two of them in swapped order compiles without error.
	 */
	public PromotionIngModel(int activityId, String relationType, String nickname, String userId, int rank,
			String yield, String userIcon) {
		super();
		this.activityId = activityId;
		this.relationType = relationType;
		this.nickname = nickname;
		this.userId = userId;
		this.rank = rank;
		this.yield = yield;
		this.userIcon = userIcon;
	}
	/**
	 * Leaves every int at 0, tradePerMonth at 0.0f and every String null.
	 */
	public PromotionIngModel() {
		super();
	}
	
}
