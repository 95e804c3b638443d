package com.zalravel.android.simple.layout.trade2;

import android.app.Activity;
import android.view.View;

import com.zalravel.android.simple.app.BasePageLayout;
import com.zalravel.android.simple.base.PageContext;

/**
 * Identity authentication: a button shows the product risk disclosure (dialog 2051) the user
 * reads before going on.
 */
public class IdentityAuthPage extends BasePageLayout {

	public IdentityAuthPage(Activity activity, View view, int pageId, PageContext pageContext) {
		super(activity, view, pageContext, pageId, true);
	}

	@Override
	public void onInit() {
		removeAllViews();
		addView(newTopTextView(pageParams.title));
		View risk = newButton("\u98ce\u9669\u63ed\u793a\u4e66", -1, 0);
		risk.setOnClickListener(new RiskWarningClickListener(this));
		addView(risk);
	}
}
