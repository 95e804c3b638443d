/*
 * Holds one event's detail: add, total and visit counts, a title, an end time and an inner link as
 * text, and a list of visitors. All values are read-only, and the end time is not parsed here.
 */
package com.priridex.genius.entity.genius;

import java.util.List;

public class DataOfEventDetailsModel {
	private int addCount;
	private int totalCount;
	private int visitNum;
	private String title;
	private String endTime;
	private String innerLink;
	private List<VisitorInDataOfEventDetailsModel> activityVisitList;

	public int getAddCount() {
		return addCount;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public int getVisitNum() {
		return visitNum;
	}

	public String getTitle() {
		return title;
	}

	public String getEndTime() {
		return endTime;
	}

	public String getInnerLink() {
		return innerLink;
	}

	public List<VisitorInDataOfEventDetailsModel> getActivityVisitList() {
		return activityVisitList;
	}
}
