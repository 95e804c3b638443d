/*
 * Page layout that builds its content in onInit. It first removes all children and adds a top
 * title view when the broker config has showTopText off. It then builds table groups from the
 * "tzttraderzrq_qzxq" configuration and a toolbar from "commonyes".
 */
package com.zalravel.android.simple.layout.trade;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.BasePageLayout;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.tool.ConfigViewBuilder;

public class ZrqQueryLayout extends BasePageLayout {
	private TextView topTextView;
	public ZrqQueryLayout(Activity activity, View view,
			int pageType, PageContext context) {
		super(activity, view, context, pageType, true);
		setGravity(Gravity.LEFT);
		// pageParams.type is set before setTitle and onInit, because onInit passes it to the table
		// builder.
		pageParams.type = pageType;
		setTitle();
		onInit();
	}

	@Override
	public void onInit() {
		// Removing all views first lets onInit run again without duplicating children.
		removeAllViews();
		if (!AppManager.brokerConfig.showTopText) {
			this.topTextView = newTopTextView(this.pageParams.title);
		}
		if (this.topTextView != null) {
			addView(this.topTextView);
		}
		ConfigViewBuilder.buildTableGroups(this, "tzttraderzrq_qzxq",
				pageParams.type, record);
		ConfigViewBuilder.buildToolbar(this, "commonyes",
				3);
	}
}
