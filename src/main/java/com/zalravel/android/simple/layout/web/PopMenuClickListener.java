/*
 * Handles a tap on a pop-menu cell: it dismisses the owner's popup if it is showing, saves the
 * cell's tag text as PARAM_TITLE when it is longer than two characters, and asks the owner to
 * change to the page numbered by the tapped view's id.
 */
package com.zalravel.android.simple.layout.web;

import android.view.View;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.PageView;
import com.zalravel.android.simple.base.BasePage;

class PopMenuClickListener implements View.OnClickListener {
	final PopMenuView owner;

	PopMenuClickListener(PopMenuView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (v != null) {
			if (owner.popupWindow != null && owner.popupWindow.isShowing()) {
				owner.popupWindow.dismiss();
			}
			int id = v.getId();
			AppUtil2.getParam("PARAM_TITLE", true);
			String tttt = v.getTag() == null ? "" : v.getTag().toString();
			// A tag of one or two characters leaves PARAM_TITLE unchanged.
			if (!AppUtil2.isEmpty(tttt) && tttt.length() > 2) {
				AppUtil2.setParam("PARAM_TITLE", tttt);
			}
			switch (id) {
			case 2151:
			case 2103:
				AppManager.setStockCode(PageView.stockCode);
				owner.changePage(id, true);
				break;
			case 2152:
			case 2104:
			case 12319:
				AppManager.setStockCode(PageView.stockCode);
				owner.changePage(id, true);
				break;

			case 1946://F10
				// Page 1946 opens only when the current stock type has a chart; otherwise a dialog
				// is shown on the current page, if there is one.
				if (AppManager.getInstance().hasChart(PageView.stockType)) {
					owner.changePage(id, true);
				} else {
					BasePage currentPage = owner.getPage();
					if (currentPage != null)
						currentPage.startDialog(941, "", "此股票暂无图 表F10", 3);
				}
				break;
			default:
				owner.changePage(id, true);

				break;
			}
		}

	}
}
