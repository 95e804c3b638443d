package com.priridex.genius.ui.widget.hellocharts.model;

/** A point of a line, with the label drawn above it. */
public class PointValue {

	public final float x;
	public final float y;
	public String label;

	public PointValue(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public PointValue setLabel(String label) {
		this.label = label;
		return this;
	}
}
