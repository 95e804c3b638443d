package com.zalravel.android.simple.layout.trade2;

import android.app.Activity;
import android.view.View;

import com.zalravel.android.simple.app.BasePageLayout;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.tool.ConfigViewBuilder;

import java.util.ArrayList;

/**
 * Securities lending forms (4082/4083/4086/12350), laid out by the page's config groups: the
 * product code, the term choices (checked terms in row1RightText/row1CenterText) and the chosen
 * term row of the page data.
 */
public class ZrqTradeView extends BasePageLayout {
	public String priceLabel = "";
	public String[] row1LeftText, numberParser;
	public ArrayList<String> row1RightText, row1CenterText;
	public int row2CenterText, loadPending = -1, compactMode = -1;
	public String[][] pageData;

	public ZrqTradeView(Activity activity, View view, int pageId, PageContext pageContext) {
		super(activity, view, pageContext, pageId, true);
	}

	@Override
	public void onInit() {
		removeAllViews();
		addView(newTopTextView(pageParams.title));
		ConfigViewBuilder.buildTableGroups(this, "", pageParams.pageType, record);
		ConfigViewBuilder.buildToolbar(this, "commonyes", 3);
	}

	@Override
	public void createReq(boolean silent) {
		if (getChildCount() == 0)
			onInit();
	}

	/** A field's action: 2 shows data in it, 3 shows the chosen terms, 1 is taken as typed. */
	public void handleView(View view, int action, String data) {
		if (view == null || view.getTag() == null)
			return;
		String tag = view.getTag().toString();
		if (action == 2)
			ConfigViewBuilder.setValue(this, tag, data);
		else if (action == 3 && row1CenterText != null)
			ConfigViewBuilder.setValue(this, tag, android.text.TextUtils.join(",", row1CenterText));
		RefreshLayout();
	}
}
