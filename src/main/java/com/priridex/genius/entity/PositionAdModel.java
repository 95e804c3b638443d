/*
 * Holds one positioned entry of icon link, target link and order number, built through one of
 * three constructors. Fields id, userId and status are filled only by the seven-argument
 * constructor and have no getters or setters here.
 */
package com.priridex.genius.entity;

public class PositionAdModel {

	private String position;
	private String iconLink;
	private String toLink;
	/**
	 * orderId is an Integer, so it can be null, unlike the int fields in the other models.
	 */
	private Integer orderId;
	private String id;
	private String userId;
	private String status;
	
	public String getPosition() {
		return position;
	}
	public void setPosition(String position) {
		this.position = position;
	}
	public String getIconLink() {
		return iconLink;
	}
	public void setIconLink(String iconLink) {
		this.iconLink = iconLink;
	}
	public String getToLink() {
		return toLink;
	}
	public void setToLink(String toLink) {
		this.toLink = toLink;
	}
	public Integer getOrderId() {
		return orderId;
	}
	public void setOrderId(Integer orderId) {
		this.orderId = orderId;
	}
	/**
	 * Leaves id, userId and status null.
	 */
	public PositionAdModel(String position, String iconLink, String toLink, Integer orderId) {
		super();
		this.position = position;
		this.iconLink = iconLink;
		this.toLink = toLink;
		this.orderId = orderId;
	}
	public PositionAdModel(String id,String userId,String status,String position, String iconLink, String toLink, Integer orderId) {
		super();
		this.id = id;
		this.userId = userId;
		this.status = status;
		this.position = position;
		this.iconLink = iconLink;
		this.toLink = toLink;
		this.orderId = orderId;
	}


	public PositionAdModel() {
		super();
	}
	
}
