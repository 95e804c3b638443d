package com.priridex.genius.ui.widget.hellocharts.model;

import java.util.List;

/** The lines of a chart and its bottom and left axes. */
public class LineChartData {

	public final List<Line> lines;
	public Axis axisX;
	public Axis axisY;

	public LineChartData(List<Line> lines) {
		this.lines = lines;
	}

	public LineChartData setAxisXBottom(Axis axis) {
		this.axisX = axis;
		return this;
	}

	public LineChartData setAxisYLeft(Axis axis) {
		this.axisY = axis;
		return this;
	}
}
