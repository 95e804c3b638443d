/*
 * Holds the value bounds a chart shows. set takes ints, stores them as floats and returns this for
 * chaining.
 */
package com.priridex.genius.ui.widget.hellocharts.model;

/** The value range a chart shows. */
public class Viewport {

	public float left;
	public float top;
	public float right;
	public float bottom;

	public Viewport set(int left, int top, int right, int bottom) {
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
		return this;
	}
}
