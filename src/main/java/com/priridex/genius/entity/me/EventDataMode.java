/*
 * One activity entry: activityId, title and titleIcon, a status string, endTime as a string beside
 * endDays as an int, totalCount and totalCost, an innerLink, and the user's userId, rank and
 * yield. Rank is a long while the counters are ints, and yield stays a string as in the other
 * models of this package.
 */
package com.priridex.genius.entity.me;

public class EventDataMode {
	private int activityId;
	private String title;
	private String titleIcon;
	private String status;
	private String endTime;
	private int endDays;
	private int totalCount;
	private int totalCost;
	private String innerLink;
	private String userId;
	private long rank;
	private String yield;

	public int getActivityId() {
		return activityId;
	}

	public String getTitle() {
		return title;
	}

	public String getTitleIcon() {
		return titleIcon;
	}

	public String getStatus() {
		return status;
	}

	public String getEndTime() {
		return endTime;
	}

	public int getEndDays() {
		return endDays;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public int getTotalCost() {
		return totalCost;
	}

	public String getInnerLink() {
		return innerLink;
	}

	public String getUserId() {
		return userId;
	}

	public long getRank() {
		return rank;
	}

	public String getYield() {
		return yield;
	}
}
