/*
 * Click handler shared by the quick menu's buttons: it closes the popup, then maps the clicked
 * view's id, resolved by resource name, to a page id and opens it through the menu. The buy and
 * sell buttons first store the stock code from PageView, and the F10 button opens a page or shows
 * a dialog depending on the stock type.
 */
package com.zalravel.android.simple.tool;

import android.view.View;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.PageView;
import com.zalravel.android.simple.base.BasePage;

class QuickTradeMenuClickListener implements View.OnClickListener
{

	final QuickTradeMenu menu;

	QuickTradeMenuClickListener(QuickTradeMenu quickTradeMenu)
	{
		menu = quickTradeMenu;
	}

	public void onClick(View v) {
		if (v != null) {
			
			// Dismissed first, so the popup closes whichever branch runs, including when no id
			// matches.
			if(menu.popup != null && menu.popup.isShowing()) {
				menu.popup.dismiss();
			}

			int buttonId = v.getId();

			// Reset to -1 on every click, before any id is checked.
			AppManager.selectedIndex = -1;

			// Ids are resolved by name at click time and compared in turn; an unmatched id opens
			// nothing.
			if (buttonId == AppUtil2.getViewId(AppManager.activity, "tzt_kuaisubuy")) {
				//快速买入
				AppManager.setStockCode(PageView.stockCode);
				menu.openPage(2103, true);

			} else if (buttonId == AppUtil2.getViewId(AppManager.activity, "tzt_kuaisusell")) {
				//快速卖出
				AppManager.setStockCode(PageView.stockCode);
				menu.openPage(2104, true);

			} else if (buttonId == AppUtil2.getViewId(AppManager.activity, "tzt_kuaisuchedan")) {
				//撤单管理
				menu.openPage(2105, true);

			} else if (buttonId == AppUtil2.getViewId(AppManager.activity, "tzt_caijingzhongxin")) {
				//财经中心
				menu.openPage(1943, true);

			}	else if (buttonId == AppUtil2.getViewId(AppManager.activity, "tzt_fuwuzhongxin")) {
				//服务中心
				menu.openPage(1200, true);

			} else if (buttonId == AppUtil2.getViewId(AppManager.activity, "tzt_imagef10")) {
				//F10资料
				if (AppManager.getInstance().isMarketCodeB(PageView.stockType)) {
					// A page opens only when isMarketCodeB accepts PageView.stockType; otherwise a
					// dialog is shown on the current page, or nothing happens if there is none.
					menu.openPage(1946, true);
				} else {
					BasePage basePage = menu.getCurrentPage();
					if (basePage != null) {
						//暂不支持
						basePage.startDialog(941, "", "此股票暂无图标F10", 3);
					}
				}
			}
		}
	}
}
