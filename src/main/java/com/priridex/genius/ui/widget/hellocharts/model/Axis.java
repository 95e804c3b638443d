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

	/** setHasLines */
	public Axis a(boolean hasLines) {
		this.hasLines = hasLines;
		return this;
	}

	/** setTextColor */
	public Axis a(int color) {
		this.textColor = color;
		return this;
	}

	/** setHasSeparationLine */
	public Axis b(boolean hasSeparationLine) {
		this.hasSeparationLine = hasSeparationLine;
		return this;
	}

	/** setValues */
	public Axis b(List<AxisValue> values) {
		this.values = values;
		return this;
	}

	/** setHasTiltedLabels */
	public Axis c(boolean tilted) {
		this.hasTiltedLabels = tilted;
		return this;
	}

	/** labels left out (placeholder data) */
	public Axis d(boolean hide) {
		this.hideLabels = hide;
		return this;
	}

	/** setMaxLabelChars */
	public Axis d(int chars) {
		this.maxLabelChars = chars;
		return this;
	}
}
