/*
 * Builds a date-range form from the page's config groups and lets the user pick a start and an end
 * date. The constructor seeds both dates with today's calendar fields. onInit finds the two date
 * views by tag, wires their click listeners and writes the current dates into them. The start and
 * end date listeners are created with this page, so they can reach its public date fields and
 * update methods.
 */
package com.zalravel.android.simple.layout.trade2;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.view.View;
import android.widget.TextView;

import com.zalravel.android.simple.app.BasePageLayout;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.tool.ConfigViewBuilder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * The regular-investment agreement form inside the agreement web page (10021): the fund code, its
 * options and the begin and end dates (funddtkh_begindate/enddate), laid out by the page's config
 * groups. The web page reports the signing back through setStatus.
 */
public class DateRangePage extends BasePageLayout {
	public String fundCode = "";
	public ArrayList<String> fundCodeList = new ArrayList<String>();
	public ArrayList<String[]> options = new ArrayList<String[]>();
	public int selectedIndex, status;
	public int startYear, startMonth, startDay, endYear, endMonth, endDay;
	public DatePickerDialog.OnDateSetListener startDateListener = new StartDateSetListener(this);
	public DatePickerDialog.OnDateSetListener endDateListener = new EndDateSetListener(this);

	public DateRangePage(Activity activity, View view, int pageId, PageContext pageContext) {
		super(activity, view, pageContext, pageId, true);
		// Both dates start as today; the month is Calendar's zero-based value, which the update
		// methods shift by one when they format it.
		Calendar c = Calendar.getInstance();
		startYear = endYear = c.get(Calendar.YEAR);
		startMonth = endMonth = c.get(Calendar.MONTH);
		startDay = endDay = c.get(Calendar.DAY_OF_MONTH);
	}

	@Override
	public void onInit() {
		// Clearing first lets onInit run again without doubling the config groups.
		removeAllViews();
		ConfigViewBuilder.buildTableGroups(this, "", pageParams.pageType, record);
		// A tag the config did not create gives null, and the instanceof checks below then skip
		// that date.
		View begin = findViewWithTag("funddtkh_begindate"), end = findViewWithTag("funddtkh_enddate");
		if (begin instanceof TextView) {
			begin.setOnClickListener(new StartDateClickListener(this));
			updateStartDateView((TextView) begin);
		}
		if (end instanceof TextView) {
			end.setOnClickListener(new EndDateClickListener(this));
			updateEndDateView((TextView) end);
		}
	}

	@Override
	public void createReq(boolean silent) {
		// Builds the form only when it has no children yet, so repeated requests keep the existing
		// views.
		if (getChildCount() == 0)
			onInit();
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void updateStartDateView(TextView view) {
		if (view != null)
			view.setText(String.format(Locale.US, "%04d%02d%02d", startYear, startMonth + 1, startDay));
	}

	public void updateEndDateView(TextView view) {
		if (view != null)
			view.setText(String.format(Locale.US, "%04d%02d%02d", endYear, endMonth + 1, endDay));
	}

	/** Shows option row selectedIndex (code, name) in the form. */
	public void selectItem(int column, int field) {
		// An index past the option list leaves fundCode unchanged; field is not read.
		if (selectedIndex < options.size())
			fundCode = options.get(selectedIndex)[column];
	}

	/** A field's action: 2 shows data in it. */
	public void fillField(View view, int action, String data) {
		if (view != null && view.getTag() != null && action == 2)
			ConfigViewBuilder.setValue(this, view.getTag().toString(), data);
	}

	public void handleViewAction(View view, int action, String data) {
		fillField(view, action, data);
		// Redraws after the value is set so the field shows it.
		RefreshLayout();
	}
}
