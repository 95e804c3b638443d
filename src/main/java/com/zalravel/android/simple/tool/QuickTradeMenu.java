/*
 * Wires six shortcut buttons inside a popup's content view to one click listener and opens pages
 * from the page that was current when the menu was built. The listener dismisses the popup and
 * calls openPage with a page id; openPage finds the current BasePage through getCurrentPage, stops
 * a SortTablePage's refresh timer and asks that page to change. The container's current view is
 * captured once in the constructor, so later page changes in the container are not seen.
 */
package com.zalravel.android.simple.tool;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.PageContainer;
import com.zalravel.android.simple.app.PullScrollView;
import com.zalravel.android.simple.base.BasePage;
import com.zalravel.android.simple.page2.SortTablePage;

public class QuickTradeMenu {

	protected AppManager			appContext	= AppManager.getInstance();

	PopupWindow			popupMenu;
	/**
	 * Popup the listener dismisses before handling a click; may be null.
	 */
	PopupWindow			popup;
	/**
	 * View searched by bindButtons for the six buttons.
	 */
	View				anchorView;
	private View		pageView;
	
	public QuickTradeMenu(View anchorView, Context poupContext, PopupWindow popup, PageContainer pContainer) {
		this.anchorView = anchorView;
		this.pageView = pContainer.currentView;
		this.popup = popup;
		
		// Runs after the clickListener field initializer, which Java executes before the
		// constructor body, so every button receives a non-null listener.
		bindButtons();
	}
	
	public View.OnClickListener clickListener = new QuickTradeMenuClickListener(this);

	public void bindButtons()
	{
		// All six named views must exist in anchorView, since each findViewById result is used
		// without a null check.
		TextView textView = (TextView) anchorView.findViewById(AppUtil2.getViewId(AppManager.activity, "tzt_kuaisubuy"));
		textView.setOnClickListener(this.clickListener);

		textView = (TextView) anchorView.findViewById(AppUtil2.getViewId(AppManager.activity, "tzt_kuaisusell"));
		textView.setOnClickListener(this.clickListener);

		textView = (TextView) anchorView.findViewById(AppUtil2.getViewId(AppManager.activity, "tzt_kuaisuchedan"));
		textView.setOnClickListener(this.clickListener);

		textView = (TextView) anchorView.findViewById(AppUtil2.getViewId(AppManager.activity, "tzt_caijingzhongxin"));
		textView.setOnClickListener(this.clickListener);

		textView = (TextView) anchorView.findViewById(AppUtil2.getViewId(AppManager.activity, "tzt_fuwuzhongxin"));
		textView.setOnClickListener(this.clickListener);

		textView = (TextView) anchorView.findViewById(AppUtil2.getViewId(AppManager.activity, "tzt_imagef10"));
		textView.setOnClickListener(this.clickListener);
	}
	
	public void openPage(int pageId, boolean showHistory) {
		BasePage currentPage = this.getCurrentPage();
		
		if (currentPage != null) {
			
			// Only a SortTablePage gets its refresh timer stopped before ChangePage; nothing
			// happens when no current page is found.
			if (currentPage instanceof SortTablePage) {
				((SortTablePage)currentPage).CancelRefreshTimer();
			}
			
			currentPage.ChangePage(pageId, showHistory);
		}

	}
	
	public BasePage getCurrentPage() {
		BasePage currentPage = null;
		
		if (pageView != null) {
			View contentView = pageView;
			// A PullScrollView wraps the page, so its content view is used; the view is cast to
			// BasePage unchecked, and a null content gives null.
			if (pageView instanceof PullScrollView) {
				contentView = ((PullScrollView)pageView).content;
			}
			
			if (contentView != null) {
				currentPage = (BasePage)contentView;
			}
		}
		
		return currentPage;
	}
}
