/*
 * Holds a code field and a date button. The constructor seeds year, month, day and their init
 * copies from the current calendar, and packs them into dateValue as a yyyymmdd number, which is
 * the button's text. CodeTextWatcher and DatePickerClickListener receive this layout and work on
 * its public fields. isFastDoubleClick passes through to a ClickGuard built from the activity.
 */
package com.zalravel.android.simple.layout.trade2;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.view.View;
import android.widget.Button;

import com.zalravel.android.simple.app.BasePageLayout;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.base.tztEditText;
import com.zalravel.android.simple.tool.ClickGuard;

import java.util.Calendar;
import java.util.Locale;

/**
 * A code and a date to query by: a full new code queries at once; the date button opens a picker
 * when its check box is on.
 */
public class DateQueryLayout extends BasePageLayout {
	public tztEditText codeEdit;
	public String lastCode = "";
	public boolean autoQuery = true;
	public Button dateButton;
	/**
	 * month and initMonth hold Calendar's 0-based month, where January is 0. dateValue instead
	 * uses the 1-based month.
	 */
	public int year, month, day, initYear, initMonth, initDay, dateValue;
	public DatePickerDialog.OnDateSetListener dateListener = new DateSetListener(this);
	private final ClickGuard clickGuard;

	public DateQueryLayout(Activity activity, View view, int pageId, PageContext pageContext) {
		super(activity, view, pageContext, pageId, true);
		Calendar c = Calendar.getInstance();
		year = initYear = c.get(Calendar.YEAR);
		month = initMonth = c.get(Calendar.MONTH);
		day = initDay = c.get(Calendar.DAY_OF_MONTH);
		// With year Y, Calendar month 2 and day 15, this gives Y*10000 + 3*100 + 15, so the last
		// four digits read 0315.
		dateValue = year * 10000 + (month + 1) * 100 + day;
		clickGuard = new ClickGuard(activity);
	}

	@Override
	public void onInit() {
		removeAllViews();
		codeEdit = newEditText("\u8bc1\u5238\u4ee3\u7801", -1, -2);
		codeEdit.addTextChangedListener(new CodeTextWatcher(this, codeEdit));
		addView(codeEdit);
		dateButton = newButton("", -1, 0);
		dateButton.setOnClickListener(new DatePickerClickListener(this));
		// Setting the text here makes the button show the constructor's dateValue before any pick
		// is made.
		updateDateButton(dateButton);
		addView(dateButton);
	}

	public boolean isFastDoubleClick() {
		return clickGuard.isFastDoubleClick();
	}

	public void updateDateButton(Button button) {
		// Locale.US keeps the digits ASCII whatever the device locale is, so the text stays a
		// plain eight-digit number.
		button.setText(String.format(Locale.US, "%d", dateValue));
	}
}
