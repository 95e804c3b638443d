/*
 * Builds a vertical screen with a quote chart on top, an optional scrollable row of indicator
 * buttons, and a TechCanvas below that draws the chart and requests data. The constructor
 * normalises the page type and sets initialized. Then onInit sizes the rects in layoutRects and
 * adds the views in addContent. These two share one page-code test, so the middle rect exists only
 * alongside the button bar. The click listeners read the canvas and the toggle flags held here.
 */
package com.zalravel.android.simple.layout.stocksearch;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.PageView;
import com.zalravel.android.simple.base.BasePage;
import com.zalravel.android.simple.base.ButtonEvent;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.page2.StockInfoView;
import com.zalravel.android.simple.page2.TechCanvas;
import com.zalravel.android.simple.tool.f.TipOverlayView;

// 组合图 界面的框架类
public class TechCyclePanel extends TrendPage2 {

	/**
	 * Static, so each new panel's addContent replaces the chart view seen by all instances.
	 */
	public static StockInfoView chartView;
	public TechCanvas pageView;

	public PageContext topRect;
	public PageContext bottomRect;
	public PageContext middleRect;

	private LinearLayout buttonBar;

	/**
	 * toggle1On belongs to the last bar button (SecondToggleListener) and toggle2On to the one
	 * before it (FirstToggleListener).
	 */
	boolean toggle1On;
	boolean toggle2On;

	/**
	 * When false, layoutRects gives the whole body to bottomRect and addContent adds no chart
	 * view.
	 */
	boolean initialized;

	public TechCyclePanel(Activity pActivity, View pView, int from, PageContext rect) {
		super(pActivity, pView, from, rect);

		pageParams.fromPage = from;

		if (AppManager.brokerConfig.useGroupBodyRect && AppManager.brokerConfig.useGroupLayout) {
			m_pBodyRect = record.getPageFromView(m_pView).bodyRect;
		}

		// Any page type other than 1004 or 1604 falls back to 1004, and these two are the types
		// createReq forwards to the canvas.
		switch (pageType) {
		case 1004:
		case 1604:
			break;
		default:
			pageType = 1004;
		}

		// Must be set before onInit so that the top rect and the chart view get built.
		initialized = true;

		onInit();
	}

	public void onbtnClicked(ButtonEvent event) {
		switch (event.buttonId) {
		case 1119: {
			pageView.onbtnClicked(event);
		}
		break;
		default:
			super.onbtnClicked(event);
		}
	}

	public void createReq(boolean clean) {
		switch (pageType) {
		case 1004:
		case 1604: {
			pageView.createReq(clean);
		}
		break;
		}

		// The tip overlay is shown on every call, whatever the page type.
		TipOverlayView overlay = new TipOverlayView(getContext(), AppManager.activity);
		overlay.setViewGroupBase(record.getPageFromView(m_pView));
		overlay.show(pageParams.fromPage);
	}

	// 向后发送信息
	public void createBackReq(boolean clean) {
		pageView.createBackReq(clean);
	}

	public BasePage getCanvasInterface() {
		return pageView;
	}

	public int getPageType() {
		BasePage i = getCanvasInterface();
		return i == null ? -1 : i.getPageType();
	}

	public void onInit() {
		// 初始化rect
		removeAllViews();
		setOrientation(LinearLayout.VERTICAL);
		layoutRects();
		addContent(pageType);
	}

	/************************************************************************/
	/* 强制rect layouts */
	/************************************************************************/
	public void layoutRects() {
		if (initialized) {
			// Pages other than 1602, 2103 and 1400, or J-market stocks, get a top strip of height
			// tabWidth with the rest below it. Otherwise a 40dp middle strip for the button bar
			// sits between them. For example, body top 0, tabWidth 100 and dpToPx(40) of 120 give
			// top 0–100, middle 100–220 and bottom from 220 to the body bottom.
			if ((AppManager.brokerConfig.currentPageCode != 1602
					&& AppManager.brokerConfig.currentPageCode != 2103
					&& AppManager.brokerConfig.currentPageCode != 1400)
					|| AppManager.getInstance().isMarketCodeJ(PageView.stockType)) {
				topRect = new PageContext(m_pBodyRect.left, m_pBodyRect.top, m_pBodyRect.right,
						m_pBodyRect.top + tabWidth);
				bottomRect = new PageContext(m_pBodyRect.left, topRect.bottom,
						m_pBodyRect.right - m_nBorderPadding * 2, m_pBodyRect.bottom);
			} else {
				topRect = new PageContext(m_pBodyRect.left, m_pBodyRect.top, m_pBodyRect.right,
						m_pBodyRect.top + tabWidth);
				middleRect = new PageContext(m_pBodyRect.left, topRect.bottom,
						m_pBodyRect.right - m_nBorderPadding * 2, topRect.bottom + record.dpToPx(40));
				bottomRect = new PageContext(m_pBodyRect.left, middleRect.bottom,
						m_pBodyRect.right - m_nBorderPadding * 2, m_pBodyRect.bottom);
			}
		} else {
			bottomRect = m_pBodyRect;
		}
	}

	// 添加内容
	public void addContent(int type) {

		if (initialized) {
			chartView = ((StockInfoView) (record.getPageFromView(m_pView).viewFactory.createPage(AppManager.activity, m_pView,
					1257, topRect, false, false)));
			LinearLayout.LayoutParams viewParam = new LinearLayout.LayoutParams(topRect.width(), topRect.height());
			chartView.setLayoutParams(viewParam);
			chartView.setBackgroundResource(AppUtil2.getDrawableId(getContext(), "tzt_topquotebg"));
			addView(chartView);
		}

		if ((AppManager.brokerConfig.currentPageCode == 1602
				|| AppManager.brokerConfig.currentPageCode == 2103
				|| AppManager.brokerConfig.currentPageCode == 1400)
				&& !AppManager.getInstance().isMarketCodeJ(PageView.stockType)) {
			addView(createButtonBar());
		}

		// switchPage must run before the header is sized and before updateButtonStates, since it
		// sets headerView and pageView.
		switchPage(type);

		LinearLayout.LayoutParams viewParam = new LinearLayout.LayoutParams(bottomRect.width(), bottomRect.height());
		headerView.setLayoutParams(viewParam);
		addView(headerView);

		// Runs after the bar and the canvas exist, so the starting highlight matches the canvas's
		// indicator.
		updateButtonStates(true);
	}

	/************************************************************************/
	/* 选择当前 activity 的视图 */
	/************************************************************************/
	public void switchPage(int type) {
		this.pageType = type;
		// The first call creates the canvas sized to bottomRect; later calls reuse it and request
		// fresh data.
		if (pageView == null) {
			headerView = new TechCanvas(AppManager.activity, m_pView, pageType, bottomRect);
			pageView = (TechCanvas) headerView;
		} else {
			headerView = pageView;
			createReq(false);
		}
	}

	private View createButtonBar() {
		HorizontalScrollView scrollView = null;

		scrollView = new HorizontalScrollView(getContext());
		LinearLayout.LayoutParams lParam_hs = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				record.dpToPx(40));
		scrollView.setLayoutParams(lParam_hs);
		scrollView.setHorizontalScrollBarEnabled(false);
		buttonBar = new LinearLayout(getContext());
		LinearLayout.LayoutParams viewParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		buttonBar.setLayoutParams(viewParam);

		// Each row of the parsed config table holds a display text and an indicator number that
		// becomes the button tag.
		String lineType = AppManager.baseContext().getValue("techcycle", 8);
		if (lineType != null && lineType.length() > 0) {

			String[][] datadription = AppUtil2.parseTable(lineType);
			if (datadription != null && datadription.length > 0) {
				Button btn = null;
				int i;
				// The loop stops before the last two rows and leaves i at length minus 2. With 5
				// rows, rows 0–2 become indicator buttons and rows 3 and 4 go to addFixedButtons;
				// rows with fewer than two cells are skipped.
				for (i = 0; i < datadription.length - 2; i++) {
					if (datadription[i].length < 2) {
						continue;
					}

					btn = createButton(datadription[i][0], datadription[i][1]);

					btn.setOnClickListener(new IndicatorClickListener(this));

					buttonBar.addView(btn);
				}

				// 最后两项为特殊按钮
				addFixedButtons(datadription[i], datadription[i + 1]);
			}
		}
		scrollView.addView(buttonBar);
		return scrollView;
	}

	/**
	 * Appends the two toggle buttons last, so updateButtonStates can skip them by counting from
	 * the end.
	 */
	public void addFixedButtons(String[] firstItem, String[] secondItem) {
		Button btn = createButton(firstItem[0], firstItem[1]);

		btn.setOnClickListener(new FirstToggleListener(this));

		buttonBar.addView(btn);

		btn = createButton(secondItem[0], secondItem[1]);
		btn.setOnClickListener(new SecondToggleListener(this));
		buttonBar.addView(btn);
	}

	public Button createButton(String displayName, String byName) {
		// Uses buttonBar's context, so buttonBar must exist first; each button starts with the
		// unselected background.
		Button b = new Button(buttonBar.getContext());

		LinearLayout.LayoutParams lParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		lParam.gravity = Gravity.CENTER;
		lParam.leftMargin = record.dpToPx(3);
		lParam.rightMargin = record.dpToPx(3);
		b.setLayoutParams(lParam);

		b.setGravity(Gravity.CENTER);
		b.setTextColor(Color.WHITE);
		b.setBackgroundResource(AppUtil2.getDrawableId(getContext(), "tzttechcyclebg"));
		b.setText(displayName);
		b.setTag(byName);
		return b;
	}

	public void updateButtonStates(boolean state) {
		if (buttonBar != null) {
			int i = 0;
			// All but the last two children are indicator buttons, and only the one whose tag
			// equals the canvas's indicatorType gets the selected background.
			for (i = 0; i < buttonBar.getChildCount() - 2; i++) {
				Button btn = (Button) buttonBar.getChildAt(i);
				if (btn != null) {
					int markType = AppUtil2.toInt(btn.getTag().toString());
					if (pageView != null && markType == pageView.indicatorType) {
						btn.setBackgroundResource(AppUtil2.getDrawableId(getContext(), "tzttechcyclebg_sel"));
					} else {
						btn.setBackgroundResource(AppUtil2.getDrawableId(getContext(), "tzttechcyclebg"));
					}
				}
			}

			// True only on the first layout: it turns toggle1On on and highlights the last button,
			// leaving toggle2On and its button as they are.
			if (state) {
				toggle1On = true;
				buttonBar.getChildAt(buttonBar.getChildCount() - 1).setBackgroundResource(
						AppUtil2.getDrawableId(getContext(), "tzttechcyclebg_sel"));
			}
		}
	}

	@Override
	public void CancelRefreshTimer() {
		if (pageView != null) {
			pageView.CancelRefreshTimer();
		}
		super.CancelRefreshTimer();
	}

}
