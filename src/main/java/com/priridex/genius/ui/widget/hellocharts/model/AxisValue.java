package com.priridex.genius.ui.widget.hellocharts.model;

/** A labelled mark on an axis at value. */
public class AxisValue {

	public final float value;
	public String label;

	public AxisValue(float value) {
		this.value = value;
	}

	public AxisValue setLabel(String label) {
		this.label = label;
		return this;
	}
}
