/*
 * Tracks which options in a set of check boxes are chosen on a ZrqTradeView. Each box's id indexes
 * the "|"-separated config list tzttraderzrq_zqcj_yysqhyqx. row1RightText keeps one slot per
 * option, holding the option when its box is checked and "" when it is not. row1CenterText is
 * rebuilt as the checked options in order, and then the mrqixian view is handled with action 3.
 */
package com.zalravel.android.simple.layout.trade2;

import android.widget.CompoundButton;

import java.util.ArrayList;

import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.tool.ConfigViewBuilder;

class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

	final ZrqTradeView page;

	CheckedChangeListener(ZrqTradeView zrqTradeView) {
		page = zrqTradeView;
	}

	public void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
		if (compoundbutton != null) {
			String[] qx = AppUtil2
					.split(ConfigViewBuilder
							.getConfig("tzttraderzrq_zqcj_yysqhyqx"),
							"|");
			int nIndex = compoundbutton.getId();
			if (qx != null && nIndex <= qx.length) {

				// The slot list is created on first use and sized to the config list, so
				// set(nIndex, ...) always finds a slot to overwrite.
				if (page.row1RightText == null) {
					page.row1RightText = new ArrayList<String>();

					for (int i = 0; i < qx.length; i++) {
						page.row1RightText.add("");
					}
				}

				if (flag)
					page.row1RightText.set(nIndex, qx[nIndex]);
				else
					page.row1RightText.set(nIndex, "");

				if (page.row1CenterText == null) {
					page.row1CenterText = new ArrayList<String>();
				}

				// For example, options {a,b,c} with boxes 0 and 2 checked give slots [a,"",c] and
				// row1CenterText [a,c].
				page.row1CenterText.clear();

				for (int i = 0; i < page.row1RightText.size(); i++) {
					if (!page.row1RightText.get(i).equals("")) {
						page.row1CenterText.add(page.row1RightText.get(i));
					}
				}

				page.handleView(page
						.findViewWithTag("tzttraderzrq_zqcj_mrqixian"), 3,
						"");
			}
		}
	}
}
