/*
 * Mutable pair of an int id and a character string, each with a getter and a setter.
 */
package com.priridex.genius.entity;

public class MsgEmojiModle {
	private int id;
	private String character;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getCharacter() {
		return character;
	}

	public void setCharacter(String character) {
		this.character = character;
	}
}
