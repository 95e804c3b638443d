package com.zalravel.android.simple.page2;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalravel.android.simple.base.ColumnInfo;

/**
 * The fixed row above a table (HkStockMenuPanel's line table): the table's row 1 as two lines of
 * cells across the size setTableSize gives, so each reads whole on a small screen, each in its
 * colour from the table's row-major colour map.
 */
public class FixTableView extends LinearLayout {
	private int tableWidth, tableHeight;

	public FixTableView(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public void setTableSize(int width, int height) {
		tableWidth = width;
		tableHeight = height;
	}

	public void setContent(String[] cells, int[] colorMap, ColumnInfo info, String title) {
		removeAllViews();
		if (cells == null || cells.length == 0)
			return;
		int perLine = (cells.length + 1) / 2;
		LinearLayout line = null;
		for (int i = 0; i < cells.length; i++) {
			if (i % perLine == 0) {
				line = new LinearLayout(getContext());
				addView(line, new LayoutParams(tableWidth, tableHeight / 2));
			}
			TextView cell = new TextView(getContext());
			cell.setLayoutParams(new LayoutParams(tableWidth / perLine, tableHeight / 2));
			cell.setGravity(Gravity.CENTER);
			cell.setSingleLine();
			cell.setText(cells[i]);
			int k = cells.length + i;
			if (colorMap != null && k < colorMap.length)
				cell.setTextColor(colorMap[k]);
			line.addView(cell);
		}
	}
}
