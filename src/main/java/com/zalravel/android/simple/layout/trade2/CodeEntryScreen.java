package com.zalravel.android.simple.layout.trade2;

import android.app.Activity;
import android.view.View;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.BasePageLayout;
import com.zalravel.android.simple.base.InfoDialog;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.tool.ConfigViewBuilder;

/**
 * Code entry with a position check (2119): a typed code or a holding picked from the choice
 * items fills the form the page's config lays out.
 */
public class CodeEntryScreen extends BasePageLayout {
	public String currentCode = "", functionCode = "";

	public CodeEntryScreen(Activity activity, View view, int pageId, PageContext pageContext) {
		super(activity, view, pageContext, pageId, true);
	}

	@Override
	public void onInit() {
		removeAllViews();
		addView(newTopTextView(pageParams.title));
		ConfigViewBuilder.buildTableGroups(this, "", pageParams.pageType, record);
	}

	@Override
	public void createReq(boolean silent) {
		if (getChildCount() == 0)
			onInit();
	}

	public void showChoiceDialog(String title) {
		String[] items = new String[pageParams.gridData.length];
		for (int i = 0; i < items.length; i++)
			items[i] = pageParams.gridData[i][0];
		new InfoDialog(AppManager.activity, m_pLayoutBase, 117, title, items);
		resetDialog();
	}

	/** A field's action: 3 clears it. */
	public void handleViewAction(View view, int action, String data) {
		if (view != null && view.getTag() != null && action == 3)
			ConfigViewBuilder.setValue(this, view.getTag().toString(), "");
		RefreshLayout();
	}
}
