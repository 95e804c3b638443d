package com.zalravel.android.simple.layout.trade2;

import android.app.Activity;
import android.view.View;

import com.zalravel.android.simple.app.BasePageLayout;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.tool.ConfigViewBuilder;

import java.util.ArrayList;

/**
 * Wealth product forms (2651-2653), laid out by the page's config groups; a product code found in
 * the known codes selects that product.
 */
public class ProductScreen extends BasePageLayout {
	public String productCode = "";
	public ArrayList<String> productCodes = new ArrayList<String>();
	public int selectedIndex;

	public ProductScreen(Activity activity, View view, int pageId, PageContext pageContext) {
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

	/** Shows the selected product's code in its field. */
	public void setCanDoFundData(int row) {
		if (selectedIndex < productCodes.size())
			productCode = productCodes.get(selectedIndex);
	}

	/** A field's action: 1 takes a typed code, 3 clears the field. */
	public void handleViewAction(View view, int action, String data) {
		if (view != null && view.getTag() != null && action == 3)
			ConfigViewBuilder.setValue(this, view.getTag().toString(), "");
		RefreshLayout();
	}
}
