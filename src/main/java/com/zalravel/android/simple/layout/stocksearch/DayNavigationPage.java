/*
 * Shows one quote sub-view for a day, with a bar of buttons beneath it for moving to the previous
 * or next day. The constructor sets the price label and background and then calls onInit. onInit
 * first calls setToolBar to parse the button table into m_arrButton. It then shrinks the chart
 * area to leave room for the bar, builds the trend view and requests its data, and adds one
 * DayButtonClickListener per table row. Returning to the page forwards the back request to the
 * trend view and re-applies the stored title.
 */
package com.zalravel.android.simple.layout.stocksearch;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.BasePageLayout;
import com.zalravel.android.simple.app.PageContainer;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.page2.QuoteSubView;
import com.zalravel.android.simple.tool.TztLog;

import java.util.Vector;

public class DayNavigationPage extends BasePageLayout {
	QuoteSubView trendView;
	Vector<Button> dayButtons;

	public DayNavigationPage(Activity activity, View view, int addId,
			PageContext rect) {
		super(activity, view, rect, addId, false);
		this.pageParams.priceLabel = addId;
		// Under module 1602 the body rectangle is replaced by what setHaveNotToolBar returns for
		// it.
		if (AppManager.config.moduleId == 1602) {
			this.m_pBodyRect = setHaveNotToolBar(true, this.m_pBodyRect);
		}
		setBackgroundColor(AppUtil2.mainColor);
		onInit();
	}
	/**
	 * Only the page's own request is made here; the trend view issues its own request when onInit
	 * builds it.
	 */
	public void createReq(boolean isRefresh) {
		createReqWithoutLink();
	}
	
	/**
	 * Passes the back request on to the trend view when it exists, then re-applies the saved title
	 * so it shows again after returning.
	 */
	public void createBackReq(boolean isRefresh){
		super.createBackReq(isRefresh);
		if(trendView!= null){
			trendView.createBackReq(isRefresh);
		}
		setHistoryTrendTitle(this.pageParams.title);
	}
	
	/**
	 * When AppUtil2.isEmpty reports the string empty, the stored title is left as it is; otherwise
	 * it is saved and shown with a right-hand stock title built by the page container. A marker is
	 * logged in both cases.
	 */
	public void setHistoryTrendTitle(String string){
		String pageType = "in";
		if (!AppUtil2.isEmpty(string)) {
			pageType = " and not enpty";
			this.pageParams.title = string;
			setTitle(string, "", this.record.getPageFromView(m_pView).buildStockTitle(0));
		}
		TztLog.errorWithTime("setHistoryTrendTitle", pageType);
	}
	
	public void setTitle(String title, String status, String titleRight) {
		super.setTitle(title, status, titleRight);
	}
	
	/**
	 * Does nothing until onInit has built the trend view.
	 */
	public void CancelRefreshTimer() {
		if (this.trendView != null) {
			this.trendView.CancelRefreshTimer();
		}
	}

	public void onInit() {
		removeAllViews();
		setOrientation(LinearLayout.VERTICAL);
		// The list is recreated on each onInit, so DayButtonClickListener searches only the
		// current buttons.
		this.dayButtons = new Vector<Button>();
		// This must run first, because the layout below reads m_arrButton to decide whether to
		// reserve a button bar.
		setToolBar();
		PageContext dateRect;
		int iToolBarHeight = 0;
		if (this.m_arrButton != null && this.m_arrButton.length > 0) {
			// The bar height comes from AppManager.getContentWidth and is taken off the bottom of
			// the body; with no buttons the whole body goes to the chart.
			iToolBarHeight = AppManager.getContentWidth();
			dateRect = new PageContext(this.m_pBodyRect.left, this.m_pBodyRect.top,
					this.m_pBodyRect.right, this.m_pBodyRect.bottom - iToolBarHeight);
		} else {
			dateRect = new PageContext(this.m_pBodyRect);
		}
		LinearLayout linearLayout = new LinearLayout(getContext());
		linearLayout.setLayoutParams(new LinearLayout.LayoutParams(GetBodyWidth(), dateRect
				.height()));
		PageContainer record = this.record.getPageFromView(this.m_pView);
		this.trendView = new QuoteSubView(AppManager.activity, record,
				1603, dateRect, this);
		this.trendView.createReq(false);
		linearLayout.addView(this.trendView);
		addView(linearLayout);
		if (this.m_arrButton != null && this.m_arrButton.length > 0) {
			HorizontalScrollView hsv = null;
			// Only tables with more than three buttons get a horizontal scroll view of the bar's
			// height around the bar.
			if (this.m_arrButton.length > 3) {
				hsv = new HorizontalScrollView(getContext());
				hsv.setLayoutParams(new LinearLayout.LayoutParams(GetBodyWidth(),
						iToolBarHeight));
			}
			LinearLayout toolBarLayout = new LinearLayout(getContext());
			toolBarLayout.setLayoutParams(new LinearLayout.LayoutParams(GetBodyWidth(),
					iToolBarHeight));
			toolBarLayout.setMinimumWidth(GetBodyWidth());
			toolBarLayout.setOrientation(LinearLayout.HORIZONTAL);
			toolBarLayout.setGravity(Gravity.CENTER_HORIZONTAL);
			toolBarLayout.setPadding(this.m_nBorderPadding, 0,
					this.m_nBorderPadding, 0);
			for (int i = 0; i < this.m_arrButton.length; i++) {
				Button button = new Button(getContext());
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				layoutParams.gravity = Gravity.CENTER;
				layoutParams.weight = 1.0f;
				// Every button except the first gets a left margin of the border padding, so gaps
				// fall only between buttons; equal weights share the width evenly.
				layoutParams.setMargins(i == 0 ? 0 : this.m_nBorderPadding, 0,
						0, 0);
				button.setLayoutParams(layoutParams);
				button.setFocusable(true);
				button.setBackgroundResource(AppUtil2.getDrawableId(getContext(),
						"tzt_bottombtnbarbg"));
				// Modules 2103 and 3800 use white text (-1 is 0xFFFFFFFF); all other modules use
				// the secondary colour.
				switch (AppManager.config.moduleId) {
				case 2103:
				case 3800:
					button.setTextColor(-1);
					break;
				default:
					button.setTextColor(AppUtil2.secondaryColor);
					break;
				}
				// The tag is the row index that DayButtonClickListener compares against to find
				// this button's action.
				button.setTag(Integer.valueOf(i));
				button.setText(this.m_arrButton[i][0]);
				button.setOnClickListener(new DayButtonClickListener(this,button));
				toolBarLayout.addView(button);
				this.dayButtons.addElement(button);
			}
			// In the scroll case the bar goes inside the scroll view, and the early return keeps
			// it from also being added directly.
			if (this.m_arrButton.length > 3 && hsv != null) {
				hsv.setHorizontalScrollBarEnabled(false);
				hsv.addView(toolBarLayout);
				addView(hsv);
				return;
			}
			addView(toolBarLayout);
		}
	}
	
	public void setToolBar() {
		// The string lists label and action-code pairs. After parsing, column 0 of each row is the
		// button text and column 1 is the action code.
		String toolBar = "前一日,1113|后一日,1114|";
		if (toolBar.length() > 0) {
			this.m_arrButton = AppUtil2.parseTable(toolBar);
		}
	}	
}
