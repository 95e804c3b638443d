/*
 * Builds the choice page: a title, a spinner filled with the first field of each row of the page's
 * grid data, and a detail text view that starts hidden. The spinner's item listener holds this
 * page, so it can read options and show or hide detailView.
 */
package com.zalravel.android.simple.layout.trade2;

import android.app.Activity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.BasePageLayout;
import com.zalravel.android.simple.base.PageContext;

/**
 * The choice page (2051): the options (name, value, "1" when it has a detail) in a spinner; an
 * option with a detail shows the detail text.
 */
public class SelectionHolder extends BasePageLayout {
	public String[][] options;
	public TextView detailView;

	public SelectionHolder(Activity activity, View view, int pageId, PageContext pageContext) {
		super(activity, view, pageContext, pageId, true);
	}

	@Override
	public void onInit() {
		removeAllViews();
		addView(newTopTextView(pageParams.title));
		options = pageParams.gridData;
		Spinner spinner = newSpinner("");
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), AppUtil2.getLayoutId(getContext(), "tzt_simple_spinner_item"));
		// A null grid leaves the spinner empty instead of failing.
		for (int i = 0; options != null && i < options.length; i++)
			adapter.add(options[i][0]);
		spinner.setAdapter(adapter);
		spinner.setOnItemSelectedListener(new SelectionItemListener(this));
		addView(spinner);
		detailView = newTextView("", -1, record.fontSizeB, -1, 0);
		detailView.setVisibility(View.GONE);
		addView(detailView);
	}

	@Override
	public void createReq(boolean silent) {
		// detailView is set only in onInit, so null means the page still has to be built.
		if (detailView == null)
			onInit();
	}
}
