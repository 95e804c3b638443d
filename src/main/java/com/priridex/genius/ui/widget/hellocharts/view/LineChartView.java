/*
 * Renders a LineChartData inside a 24dp margin. setLineChartData stores the data and, while
 * calculation is on, fits the viewport to the minimum and maximum of all points. The two viewport
 * setters assign the range directly, so a fixed range needs calculation turned off before the data
 * is set. onDraw draws the y grid and labels first, then the x marks, skipping labels that would
 * overlap, then each line as a stroked path with optional dots and labels.
 */
package com.priridex.genius.ui.widget.hellocharts.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.priridex.genius.ui.widget.hellocharts.model.Axis;
import com.priridex.genius.ui.widget.hellocharts.model.AxisValue;
import com.priridex.genius.ui.widget.hellocharts.model.Line;
import com.priridex.genius.ui.widget.hellocharts.model.LineChartData;
import com.priridex.genius.ui.widget.hellocharts.model.PointValue;
import com.priridex.genius.ui.widget.hellocharts.model.Viewport;

/**
 * Draws LineChartData: its lines scaled into the viewport (worked out from the points unless
 * calculation is off), the x marks under it (a mark whose label would touch the last one drawn
 * left unlabelled) and the y range on the left.
 */
public class LineChartView extends View {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private LineChartData data;
	private Viewport viewport;
	private boolean calculateViewport = true;

	public LineChartView(Context context) {
		super(context);
	}

	public LineChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setInteractive(boolean interactive) {
		setClickable(interactive);
	}

	public void setViewportCalculationEnabled(boolean enabled) {
		calculateViewport = enabled;
	}

	/**
	 * Both viewport setters replace the same single field; there is no separate maximum range.
	 */
	public void setMaximumViewport(Viewport v) {
		viewport = v;
		invalidate();
	}

	public void setCurrentViewport(Viewport v) {
		viewport = v;
		invalidate();
	}

	public void setLineChartData(LineChartData data) {
		this.data = data;
		if (calculateViewport) {
			Viewport v = new Viewport();
			// The bounds start inverted so the first point sets all four. With no points, left
			// stays above right, the viewport becomes null, and onDraw draws nothing.
			v.left = v.bottom = Float.MAX_VALUE;
			v.right = v.top = -Float.MAX_VALUE;
			for (Line line : data.lines) {
				for (PointValue p : line.values) {
					v.left = Math.min(v.left, p.x);
					v.right = Math.max(v.right, p.x);
					v.bottom = Math.min(v.bottom, p.y);
					v.top = Math.max(v.top, p.y);
				}
			}
			viewport = v.left > v.right ? null : v;
		}
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (data == null || viewport == null) {
			return;
		}
		float density = getResources().getDisplayMetrics().density;
		float margin = 24 * density;
		float w = getWidth() - 2 * margin;
		float h = getHeight() - 2 * margin;
		// A zero span, where all points share one x or one y, is replaced by 1 to avoid dividing
		// by zero; those points then sit on the left edge or the top edge.
		float dx = viewport.right - viewport.left == 0 ? 1 : viewport.right - viewport.left;
		float dy = viewport.top - viewport.bottom == 0 ? 1 : viewport.top - viewport.bottom;
		paint.setTextSize(10 * density);
		paint.setStrokeWidth(density);
		Axis ax = data.axisX;
		Axis ay = data.axisY;
		if (ay != null) {
			paint.setColor(ay.textColor);
			// Five evenly spaced rows from top to bottom, where row i is labelled top - span * i /
			// 4. For top 100 and bottom 0 that gives 100, 75, 50, 25 and 0.
			for (int i = 0; i <= 4; i++) {
				float y = margin + h * i / 4;
				if (ay.hasLines) {
					canvas.drawLine(margin, y, margin + w, y, paint);
				}
				if (!ay.hideLabels) {
					// The label is formatted with two decimals and then cut to maxLabelChars, so
					// 100.00 becomes "100." with the default of 4. It is drawn from x 0 with its
					// baseline on the row.
					canvas.drawText(clip(String.format("%.2f", viewport.top - dy * i / 4), ay.maxLabelChars), 0, y, paint);
				}
			}
		}
		if (ax != null && ax.values != null) {
			paint.setColor(ax.textColor);
			float free = -Float.MAX_VALUE; // where the next label may start without touching the last one drawn
			for (AxisValue v : ax.values) {
				float x = margin + (v.value - viewport.left) / dx * w;
				if (ax.hasLines) {
					canvas.drawLine(x, margin, x, margin + h, paint);
				}
				// Only the label is skipped, never the mark line. If the last label plus its
				// trailing space ends at x 130, a mark at 120 stays unlabelled but one at 140 gets
				// its label.
				if (!ax.hideLabels && v.label != null && x >= free) {
					String label = clip(v.label, ax.maxLabelChars);
					// With the paint's default left alignment the label starts at the mark; its
					// baseline is a third of the margin above the bottom edge.
					canvas.drawText(label, x, getHeight() - margin / 3, paint);
					free = x + paint.measureText(label + " ");
				}
			}
		}
		for (Line line : data.lines) {
			paint.setColor(line.color);
			Path path = new Path();
			for (int i = 0; i < line.values.size(); i++) {
				PointValue p = line.values.get(i);
				float x = margin + (p.x - viewport.left) / dx * w;
				// y is flipped: the viewport top maps to the top margin, so larger values appear
				// higher.
				float y = margin + (viewport.top - p.y) / dy * h;
				if (i == 0) {
					path.moveTo(x, y);
				} else {
					path.lineTo(x, y);
				}
				if (line.hasPoints) {
					canvas.drawCircle(x, y, 3 * density, paint);
				}
				if (line.hasLabels && p.label != null) {
					canvas.drawText(p.label, x, y - 4 * density, paint);
				}
			}
			// Only the path uses stroke style; FILL is restored so the next line's dots and text
			// are filled.
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawPath(path, paint);
			paint.setStyle(Paint.Style.FILL);
		}
	}

	/**
	 * Keeps at most max characters; a max of 0 gives an empty string.
	 */
	private static String clip(String s, int max) {
		return s.length() > max ? s.substring(0, max) : s;
	}
}
