/*
 * Page layout whose pager shows a set of child page ids chosen by company code, with a flow
 * indicator overlaid on the pager's bottom edge unless the company code is 2302. The constructor
 * fills the static id list, resolves the host PageContainer, builds the pager in onInit, then
 * increments the record's load count and reports the page as loaded. getCurrPageType reads the
 * type of the pager's current child from getPage(-1).
 */
package com.zalravel.android.simple.page;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.BasePageLayout;
import com.zalravel.android.simple.app.PageContainer;
import com.zalravel.android.simple.app.PageView;
import com.zalravel.android.simple.app.PullScrollView;
import com.zalravel.android.simple.base.BasePage;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.tool.FlowIndicator;
import com.zalravel.android.simple.tool.ItemViewAdapter;
import com.zalravel.android.simple.tool.PageViewPager;

/**
 * 
 * 
 * 可跨页面拖拽的流式页面
 * 
 */
public class SwitchFlowPageView extends BasePageLayout {

	// 页面容器
	public PageContainer hostView;
	// 流式页面结构
	public PageViewPager pager;
	// pageData下标页面Id
	protected int pageType;
	// 表示池可显示页面的个数,要显示页面必须加入
	public static int[] pageIds = null;

	public SwitchFlowPageView(Activity activity, View pageView, int pageType, PageContext pageContext) {
		super(activity, pageView, pageContext, pageType, false);
		pageParams.pageType = pageType;
		// 在此加要显示在流式视图中的页面

		switch (AppManager.brokerConfig.companyCode) {
		case 1300:
		case 1202:
		case 3600:
		case 2500:
		case 3300:
			pageIds = new int[] { 0, 1, 2, 3, 4 };
			break;

		case 2701:
			pageIds = new int[] { 0, 1 };
			break;
		default:
			pageIds = new int[] { 0, 1, 2 };
			break;
		}
		pageParams.pageType = pageType;
		this.pageType = pageType;
		pageParams.autoRequest = false;

		// 页面宿主容器
		if (pageView instanceof PullScrollView) {
			// The adapter built in onInit needs the host container, so it must be resolved first.
			hostView = ((PullScrollView) pageView).pageView;
		} else {
			hostView = (PageContainer) pageView;
		}

		onInit();
		// 页面加载计数
		record.loadCount++;
		// The record is told a page has loaded only after the pager exists and the load count has
		// been bumped.
		record.onPageLoaded();
	}

	@Override
	public void createReq(boolean bBreak) {
		int pageType = getCurrPageType();
		int maxPageType = pageIds[pageIds.length - 1];
	}

	/**
	 * Returns -1 until the pager exists and has a current child.
	 */
	public int getCurrPageType() {
		if (pager == null) {
			return -1;
		}
		BasePage page = (BasePage) pager
				.getPage(-1);
		if (page == null) {
			return -1;
		}
		return page.getPageType();
	}


	@Override
	public void onInit() {
		int propHeight = PageView
				.getCachedFontHeight() + 1;
		// The indicator is at least indicatorHeight pixels tall; if the cached font height plus
		// one is larger, that value is used instead.
		if (propHeight < record
				.dpToPx(record.indicatorHeight)) {
			propHeight = record.dpToPx(record.indicatorHeight);
		}
		this.removeAllViews();
		setOrientation(LinearLayout.VERTICAL);
		// 默认页面
		int defaultPage = AppUtil2.toInt(AppUtil2.getParam("PARAM_INFO_SELEETED", true));
		// A negative stored selection is clamped to 0.
		if (defaultPage < 0) {
			defaultPage = 0;
		}
		pager = new PageViewPager(getContext());
		// The pager takes the full body height whether or not an indicator is added.
		LayoutParams layoutParams = new LayoutParams(m_pBodyRect.width(), m_pBodyRect.height());
		pager.setLayoutParams(layoutParams);
		ItemViewAdapter viewAdapter = new ItemViewAdapter(AppManager.activity, hostView, pageIds, m_pBodyRect, false,
				record.getPageFromView(m_pView).headerBounds.height(), defaultPage);
		pager.bindAdapter(viewAdapter, this, defaultPage);
		pager.setBackgroundColor(AppUtil2.backgroundColor);
		addView(pager);
		// 页面指示器
		if (AppManager.brokerConfig.companyCode != 2302) {
			FlowIndicator pIndicator = new FlowIndicator(getContext());
			layoutParams = new LayoutParams(m_pBodyRect.width(), propHeight);
			pIndicator.setLayoutParams(layoutParams);
			// The margins are set on the same params object after it was applied, so the indicator
			// still overlaps the bottom of the pager by its own height.
			layoutParams.setMargins(0, -propHeight, 0, 0);
			pager.setFlowIndicator(pIndicator);
			addView(pIndicator);
		}
	}

}
