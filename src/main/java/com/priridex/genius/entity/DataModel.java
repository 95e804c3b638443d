/*
 * Pairs one UserModel with a list of SerialListModel entries, and Java serialization of this
 * object also writes both.
 */
package com.priridex.genius.entity;

import java.io.Serializable;
import java.util.List;

public class DataModel implements Serializable {
	private static final long serialVersionUID = 1L;
	
	private UserModel userDto;
	private List<SerialListModel> serialList;
	
	public UserModel getUserDto() {
		return userDto;
	}
	public void setUserDto(UserModel userDto) {
		this.userDto = userDto;
	}
	public List<SerialListModel> getSerialList() {
		return serialList;
	}
	/**
	 * Stores the caller's list reference itself, so later changes to that list show through
	 * getSerialList.
	 */
	public void setSerialList(List<SerialListModel> serialList) {
		this.serialList = serialList;
	}
}
