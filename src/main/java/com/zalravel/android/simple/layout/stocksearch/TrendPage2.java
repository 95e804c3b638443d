/*
 * Market page with a bar of tab buttons. buildTabBar creates one button per [label, type] entry
 * and stores the type in the button's tag. TrendTabClickListener passes each click to
 * onTabClicked, which reads the tag back. If the type needs no login, the buttons are restyled and
 * the type goes to dealAfterGetData. Otherwise the manager opens the module, or the page changes
 * to 2001.
 */
package com.zalravel.android.simple.layout.stocksearch;

import android.app.Activity;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.BasePageLayout;
import com.zalravel.android.simple.app.PageView;
import com.zalravel.android.simple.base.BasePage;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.base.RequestPacket;
import com.zalravel.android.simple.base.ButtonEvent;
import com.zalravel.android.simple.layout.web.WebPageView2;

public class TrendPage2 extends BasePageLayout {

	/**
	 * Stays 0 unless PARAM_HQMENUACTION parses to a positive number; both getCurrViewType and
	 * getPageType return it.
	 */
	public int pageType;

	public int getCurrViewType() {
		return pageType;
	}

	public BasePage getCanvasInterface() {
		return null;
	}

	public TrendPage2(Activity context, View messageView, int iType,
			PageContext _startPage) {
		super(context, messageView, _startPage, iType, true);
		pageParams.type = iType;
		// Three tabs, each the tab font size in pixels plus padding on both sides: at 30 px and a
		// padding of 5, (30 + 10) * 3 = 120.
		tabWidth = ((((record.dpToPx(record.tabFontSize)) + m_nBorderPadding * 2)) * 3);
		int nType = AppUtil2.toInt(AppUtil2.getParam("PARAM_HQMENUACTION", true));
		if (nType > 0) {
			pageType = nType;
		}
	}

	@Override
	public int getPageType() {
		return pageType;
	}

	public int selectedTab;
	public String tabTag;
	public PageContext firstBlock;
	public PageContext secondBlock;
	public PageContext thirdBlock;

	public int tabWidth;
	public ImageView indicatorView;
	public LinearLayout tabBar;

	public View headerView;

	/**
	 * 8 is the value of View.GONE.
	 */
	public int tabBarVisibility = 8;

	WebPageView2 barData = null;

	public int normalColor = AppUtil2.getColor(getContext(),
			"tzt_buttonbar_trend_normal_color");
	public int selectColor = AppUtil2.getColor(getContext(),
			"tzt_buttonbar_trend_select_color");
	public int btnBgColor = AppUtil2.getColor(getContext(),
			"tzt_buttonbar_trend_btnbgcolor");

	public int pendingIndex = 0;

	@Override
	public void onbtnClicked(ButtonEvent ButtonEventInfo) {
		int nID = ButtonEventInfo.id;
		switch (nID) {

		// Resends the page's request without a progress display.
		case 1108:
			createReq(false);
			break;
		default:
			super.onbtnClicked(ButtonEventInfo);
			break;
		}
	}

	public View.OnClickListener tabClickListener = new TrendTabClickListener(
			this);

	/**
	 * The clicked view's tag holds the request type. An exception, for example from a missing tag,
	 * is only printed.
	 */
	public void onTabClicked(View v) {
		try {
			int iRequestType = AppUtil2.toInt(v.getTag()
					.toString());

			if (AppManager.closeAfterLogin || AppManager.isLoginFree(iRequestType))
			{
				if (tabBar != null) {
					// Only the button whose tag matches the clicked type gets the selected
					// background; all others get the default one.
					for (int i = 0; i < tabBar.getChildCount(); i++) {
						View btn = tabBar.getChildAt(i);
						if (btn != null) {
							if (AppUtil2.toInt(btn
									.getTag().toString()) == iRequestType) {
								btn
										.setBackgroundResource(AppUtil2
												.getDrawableId(getContext(),
														"tzt_hqtoptabselected"));
							} else {
								btn
										.setBackgroundResource(AppUtil2
												.getDrawableId(getContext(),
														"tzt_hqtoptabdefult"));
							}
						}
					}
				} else {
					// With no tab bar, a click on the type already shown does nothing.
					if (pageType == iRequestType) {
						return;
					}
				}

				RequestPacket dataPacket = new RequestPacket(iRequestType, 0,
						null);

				dealAfterGetData(dataPacket);
			} else {
				// the tab needs a login first
				if (AppUtil2.isEmpty(AppManager.clientIp)) {
					// With no client IP the page goes to 2001. Otherwise this page is recorded as
					// current and the tab's page opens through the manager's login check.
					ChangePage(2001, false);
				} else {
					record.setCurrentPage(pageType);
					record.openModule(iRequestType, m_pView, null,
							record.getPageFromView(m_pView));
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public boolean isHqPage() {
		// Start page types 1000 to 1099 count as market pages.
		if (AppManager.brokerConfig.startPageType >= 1000
				&& AppManager.brokerConfig.startPageType < 1100) {
			return true;
		}
		return false;
	}

	public boolean isFuturesPage() {
		return record.isMarketCodeM(PageView.stockType);
	}

	public boolean isOptionPage() {
		return record.isMarketCodeI(PageView.stockType);
	}

	public boolean isBondPage() {
		return record.isBondType(PageView.stockType) || record.isLastBondType(PageView.stockType);
	}

	/**
	 * Checks a given type against bond and the two market codes. Unlike isBondPage, it does not
	 * also check isLastBondType.
	 */
	public boolean isPageType(int stockType) {
		if (record.isBondType(stockType)
				|| record.isMarketCodeM(stockType)
				|| record.isMarketCodeI(stockType)) {
			return true;
		}
		return false;
	}

	void setBtnSelect(Button btn) {
		btn.setFocusableInTouchMode(true);
		btn.requestFocus();
	}

	/**
	 * Clears only focus-in-touch mode and does not clear the focus itself.
	 */
	void setBtnUnSelect(Button btn) {
		btn.setFocusableInTouchMode(false);
	}

	/**
	 * Does nothing for a null or empty list or a null layout. Entries that are null or have fewer
	 * than two items are skipped, but they still count toward the index used for the margins.
	 */
	public void buildTabBar(String[][] btnList, LinearLayout layout,
			int defaultType) {
		if ((btnList == null || btnList.length <= 0) || layout == null) {
			return;
		}
		layout.removeAllViews();
		for (int i = 0; i < btnList.length; i++) {
			String[] strTabInfo = btnList[i];
			if (strTabInfo == null || strTabInfo.length < 2) {
				continue;
			}
			int nType = AppUtil2.toInt(strTabInfo[1]);
			LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.FILL_PARENT);
			buttonParams.weight = 1;

			buttonParams.leftMargin = m_nBorderPadding;
			// For three tabs with a padding of 5, the left margins are 2, 5 and 5, and only the
			// last tab gets a right margin of 2.
			if (i == 0) {
				buttonParams.leftMargin = 2;
			} else if (i == (btnList.length - 1)) {
				buttonParams.rightMargin = 2;
			} else {
				buttonParams.leftMargin = m_nBorderPadding;
			}
			buttonParams.topMargin = m_nBorderPadding;
			buttonParams.bottomMargin = m_nBorderPadding;
			buttonParams.gravity = Gravity.CENTER;

			Button btn = newButton(strTabInfo[0], -2, 0);
			btn.setLayoutParams(buttonParams);
			btn.setTextSize(record.tabFontSize);
			// The tag is stored as an Integer, and onTabClicked reads it back with toString and
			// toInt.
			btn.setTag(nType);
			btn.setEllipsize(TextUtils.TruncateAt.valueOf("MARQUEE"));
			btn
					.setTextColor(AppUtil2.getColor(
							getContext(),
							"tzt_buttonbar_trend_normal_color"));
			btn.setOnClickListener(tabClickListener);
			final Paint p = new Paint();
			p.setTextSize(record.fontSize);
			final String label = strTabInfo[0];
			// If the label measured at record.fontSize is wider than the button once it is laid
			// out, the tab font shrinks by 2.
			btn.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
				@Override
				public void onLayoutChange(View v, int left, int top, int right,
						int bottom, int oldLeft, int oldTop, int oldRight,
						int oldBottom) {
					// Before the real layout the width is 0. Removing the listener at the first
					// positive width makes the size check run only once.
					if (right - left > 0) {
						v.removeOnLayoutChangeListener(this);
						if (p.measureText(label) > right - left) {
							((Button) v).setTextSize(record.tabFontSize - 2);
						}
					}
				}
			});

			// The tab whose type equals defaultType starts with the selected background.
			if (defaultType == nType) {
				btn
						.setBackgroundResource(AppUtil2
								.getDrawableId(getContext(),
										"tzt_hqtoptabselected"));
			} else {
				btn.setBackgroundResource(AppUtil2
						.getDrawableId(getContext(),
								"tzt_hqtoptabdefult"));
			}

			layout.addView(btn);
		}
	}
}
