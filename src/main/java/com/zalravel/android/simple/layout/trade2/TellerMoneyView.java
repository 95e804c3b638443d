/*
 * Builds the cash form from the page's config groups and drives its one date field. The
 * constructor seeds year, zero-based month and day from today. onInit finds the field by tag,
 * attaches a click listener that opens a date picker on those three values, and writes them into
 * the field. The date set handler holds this page, so it can reach the three fields and
 * updateDateText.
 */
package com.zalravel.android.simple.layout.trade2;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.view.View;
import android.widget.TextView;

import com.zalravel.android.simple.app.BasePageLayout;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.tool.ConfigViewBuilder;

import java.util.Calendar;
import java.util.Locale;

/**
 * The teller money (cash management) form: its date field (tellermoney_ht_tellermoneydate) and
 * choices, laid out by the page's config groups.
 */
public class TellerMoneyView extends BasePageLayout {
	/** The date: year, zero-based month, day. */
	public int row2LeftText, row2CenterText, row2RightText, typeIndex;
	public String[] selectValues = new String[0];
	public DatePickerDialog.OnDateSetListener dateSetListener = new DateSetHandler(this);

	public TellerMoneyView(Activity activity, View view, int pageId, PageContext pageContext) {
		super(activity, view, pageContext, pageId, true);
		Calendar c = Calendar.getInstance();
		row2LeftText = c.get(Calendar.YEAR);
		row2CenterText = c.get(Calendar.MONTH);
		row2RightText = c.get(Calendar.DAY_OF_MONTH);
	}

	@Override
	public void onInit() {
		removeAllViews();
		ConfigViewBuilder.buildTableGroups(this, "", pageParams.pageType, record);
		// If the config has no such tag, the field gets no listener and no text.
		View date = findViewWithTag("tellermoney_ht_tellermoneydate");
		if (date instanceof TextView) {
			date.setOnClickListener(new TellerDateClickListener(this));
			updateDateText(this, (TextView) date);
		}
	}

	@Override
	public void createReq(boolean silent) {
		if (getChildCount() == 0)
			onInit();
	}

	public void reloadData() {
		RefreshLayout();
	}

	static void updateDateText(TellerMoneyView page, TextView view) {
		if (view != null)
			view.setText(String.format(Locale.US, "%04d%02d%02d", page.row2LeftText, page.row2CenterText + 1, page.row2RightText));
	}

	/** Shows the chosen value in the field under key. */
	static void applySelection(TellerMoneyView page, String key, int a, int b, String value) {
		ConfigViewBuilder.setValue(page, key, value);
	}
}
