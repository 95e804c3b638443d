package com.priridex.genius.ui.widget.hellocharts.model;

import android.graphics.Color;

import java.util.List;

/** An axis: its marks (or marks worked out from the data), grid lines and label style. */
public class Axis {

	public List<AxisValue> values;
	public boolean hasLines;
	public boolean hasSeparationLine = true;
	public boolean hasTiltedLabels;
	public boolean hideLabels;
	public int maxLabelChars = 4;
	public int textColor = Color.GRAY;

	public Axis setHasLines(boolean hasLines) {
		this.hasLines = hasLines;
		return this;
	}

	public Axis setTextColor(int color) {
		this.textColor = color;
		return this;
	}

	public Axis setHasSeparationLine(boolean hasSeparationLine) {
		this.hasSeparationLine = hasSeparationLine;
		return this;
	}

	public Axis setValues(List<AxisValue> values) {
		this.values = values;
		return this;
	}

	public Axis setHasTiltedLabels(boolean tilted) {
		this.hasTiltedLabels = tilted;
		return this;
	}

	/** labels left out (placeholder data) */
	public Axis d(boolean hide) {
		this.hideLabels = hide;
		return this;
	}

	public Axis setMaxLabelChars(int chars) {
		this.maxLabelChars = chars;
		return this;
	}
}
