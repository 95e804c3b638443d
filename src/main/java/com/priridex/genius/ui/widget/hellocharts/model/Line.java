/*
 * One chart line: its points plus a colour and flags for dots and labels. The setters return this
 * so calls can be chained.
 */
package com.priridex.genius.ui.widget.hellocharts.model;

import android.graphics.Color;

import java.util.List;

/** A polyline through its points. */
public class Line {

	public final List<PointValue> values;
	public int color = Color.DKGRAY;
	/**
	 * Both flags start true; LineChartView draws a dot and any point label only while the flag is
	 * set.
	 */
	public boolean hasLabels = true;
	public boolean hasPoints = true;

	public Line(List<PointValue> values) {
		this.values = values;
	}

	public Line setColor(int color) {
		this.color = color;
		return this;
	}

	public Line setHasLabels(boolean hasLabels) {
		this.hasLabels = hasLabels;
		return this;
	}

	public Line setHasPoints(boolean hasPoints) {
		this.hasPoints = hasPoints;
		return this;
	}
}
