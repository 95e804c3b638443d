package com.zalravel.android.simple.layout.web;

import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;

import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.base.PageContext;

/**
 * The date range row of a query table: one button per "label,type|" item. A tap stores the type
 * as PARAM_DATE_TYPR, which the table page reads when it asks again.
 */
class ToggleBar extends LinearLayout {
	final TableBarPage owner;

	ToggleBar(Context context, PageContext rect, TableBarPage owner, String items) {
		super(context);
		this.owner = owner;
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		for (String item : AppUtil2.split(items, "|")) {
			final String[] field = AppUtil2.split(item, ",");
			if (field.length < 2)
				continue;
			Button button = new Button(context);
			button.setText(field[0]);
			button.setTag(field[1]);
			button.setOnClickListener(new ToggleClickListener2(this));
			addView(button, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
		}
	}
}
