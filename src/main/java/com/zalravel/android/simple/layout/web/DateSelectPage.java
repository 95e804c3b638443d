package com.zalravel.android.simple.layout.web;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.BasePageLayout;
import com.zalravel.android.simple.app.PageContainer;
import com.zalravel.android.simple.base.PageContext;

import java.util.Calendar;
import java.util.Locale;

/**
 * The date picker (2116) PageNavigator puts before a date-restricted query: a begin and an end
 * date (a month ago and today to start with); OK stores them as PARAM_DATE_BEGIN/PARAM_DATE_END
 * (yyyyMMdd) and opens the page that was asked for, or, shown as the popup over it, has it ask.
 */
public class DateSelectPage extends BasePageLayout {
	final Calendar[] dates = { Calendar.getInstance(), Calendar.getInstance() };
	final Button[] buttons = new Button[2];

	public DateSelectPage(Activity activity, View parent, int pageType, PageContext bounds) {
		super(activity, parent, bounds, pageType, false);
		dates[0].add(Calendar.MONTH, -1);
		setTitle();
	}

	@Override
	public void createReq(boolean isAuto) {
		onInit();
		createReqWithoutLink();
	}

	@Override
	public void onInit() {
		removeAllViews();
		setOrientation(VERTICAL);
		for (int i = 0; i < 2; i++) {
			final int which = i;
			buttons[i] = new Button(getContext());
			buttons[i].setText((i == 0 ? "起始日期 " : "结束日期 ") + format(dates[i]));
			buttons[i].setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					pickDate(which);
				}
			});
			addView(buttons[i], new LinearLayout.LayoutParams(GetBodyWidth(), LinearLayout.LayoutParams.WRAP_CONTENT));
		}
		Button ok = new Button(getContext());
		ok.setText("确定");
		ok.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				confirm();
			}
		});
		addView(ok, new LinearLayout.LayoutParams(GetBodyWidth(), LinearLayout.LayoutParams.WRAP_CONTENT));
	}

	void pickDate(final int which) {
		Calendar c = dates[which];
		new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
			public void onDateSet(DatePicker view, int year, int month, int day) {
				dates[which].set(year, month, day);
				onInit();
			}
		}, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
	}

	/** Stores the range and opens the page the picker stood in for. */
	public void confirm() {
		if (dates[0].after(dates[1])) {
			startDialog(941, "", "起始日期不能晚于结束日期", 3);
			return;
		}
		AppUtil2.setParam("PARAM_DATE_BEGIN", format(dates[0]));
		AppUtil2.setParam("PARAM_DATE_END", format(dates[1]));
		if (record.isPopupShowing()) {
			// the popup over the query page (PageNavigator's 2116 outside hxsc): that page asks now
			record.closePopupWindow();
			PageContainer query = record.getPageFromView(m_pView);
			query.getPage(query.currentView).createReq(false);
			return;
		}
		int target = AppManager.getPendingCode();
		ChangePage(target > 0 ? target : AppManager.getFallbackPage(), false);
	}

	static String format(Calendar c) {
		return String.format(Locale.US, "%04d%02d%02d", c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1,
				c.get(Calendar.DAY_OF_MONTH));
	}
}
