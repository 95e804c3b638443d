/*
 * Shows or hides the sub-table while a table page is displayed, then rebuilds the content page for
 * owner.selectedItem in a rectangle grown or shrunk by subHeight. The toggle text holds the state:
 * "▲" means the sub-table is shown, so a tap hides it, cancels its timer and grows the page, while
 * "▼" does the reverse and restarts the timer. Before rebuilding, it repeats showContent's param
 * setup and page choice.
 */
package com.zalravel.android.simple.layout.userstock;

import android.view.View;
import android.widget.LinearLayout;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.PageView;
import com.zalravel.android.simple.app.TableGridView;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.layout.hkstocktong.HkStockMenuPanel;

class ToggleClickListener implements View.OnClickListener {
	final ReportTableView owner;

	ToggleClickListener(ReportTableView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		View tmpContentView = owner.currentView;
		if (owner.currentView instanceof HkStockMenuPanel) {
			tmpContentView = ((HkStockMenuPanel)owner.currentView).tableView;
		}
		
		// Only a TableGridView, shown directly or inside an HkStockMenuPanel, with a selected item
		// reacts; dropdowns and other pages ignore the tap.
		if (tmpContentView instanceof TableGridView && owner.selectedItem != null) {
			owner.CancelRefreshTimer();
			
			AppUtil2.setParam("PARAM_SORT", owner.selectedItem.sort);
			AppUtil2.setParam("PARAM_TITLE", owner.selectedItem.title);
			AppUtil2.setParam("PARAM_HQMENUACTION", owner.selectedItem.action);
			owner.handleAction(owner.selectedItem.action, owner.selectedItem.actionParam);				
			
			int pageId = AppUtil2.toInt(owner.selectedItem.action);
			if (pageId == 20196 || AppManager.isAnalyseAction(pageId)) {
				pageId = 1208;
			} else {
				pageId = 1505;
			}
			
			// The table's pageRect gives the current size. Example: bottom 900 with subHeight 600
			// becomes 1500 when hiding and 300 when showing.
			PageView curView = (PageView)tmpContentView;
			PageContext curPagePageContext = curView.pageRect;
			
			PageContext curPagePageContext2;
			if (owner.toggleButton.getText().equals("▲")) {
				owner.toggleButton.setText("▼");
				
				owner.subTable.setVisibility(View.GONE);
				owner.subTable.CancelRefreshTimer();
				
				curPagePageContext2 = new PageContext(curPagePageContext.left, curPagePageContext.top, curPagePageContext.right, curPagePageContext.bottom + owner.subHeight);
			}else {
				owner.toggleButton.setText("▲");
				
				owner.subTable.setVisibility(View.VISIBLE);
				owner.subTable.restartRefreshTimer();
				
				curPagePageContext2 = new PageContext(curPagePageContext.left, curPagePageContext.top, curPagePageContext.right, curPagePageContext.bottom - owner.subHeight);
			}
			// The old page and toggle are removed, and the toggle is re-added after the new page
			// so it stays on top.
			owner.contentLayout.removeView(owner.currentView);
			owner.contentLayout.removeView(owner.toggleButton);
			
			owner.currentView = owner.record.getPageFromView(owner.m_pView).viewFactory.createPage(AppManager.activity, owner.record.getPageFromView(owner.m_pView), pageId, curPagePageContext2, false, false);
			
			owner.contentLayout.setLayoutParams(new LinearLayout.LayoutParams(curPagePageContext2.width(), curPagePageContext2.height()));
			owner.contentLayout.addView(owner.currentView);
			owner.contentLayout.addView(owner.toggleButton);
		}
	}

}
