/*
 * Page layout that shows a horizontal pager over two fixed child page ids, with a flow indicator
 * below it, and keeps a periodic refresh timer running. The constructor resolves the host
 * PageContainer, starts the timer if none exists, builds the pager in onInit and sets the title.
 * Requests, repaint, the sending flag and timer cancelling are passed to the pager's current child
 * from getPage(-1). The timer is restarted when a back request arrives and no timer exists.
 */
package com.zalravel.android.simple.page;

import android.app.Activity;
import android.view.KeyEvent;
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
 * 带刷新定时器的流式页面
 * 
 */
public class RefreshFlowPageView extends BasePageLayout {

	// 页面容器
	public PageContainer hostView;
	// 流式页面结构
	public PageViewPager pager;
	// pageData下标页面Id
	protected int pageType;
	// 表示池可显示页面的个数,要显示页面必须加入
	public static int[] pageIds = null;
	/**
	 * Never assigned in this class.
	 */
	protected View headerView;


	public RefreshFlowPageView(Activity activity, View pageView, int pageType, PageContext pageContext) {
		super(activity, pageView, pageContext, pageType, false);
		pageParams.pageType = pageType;
		// pageIds is static, so this constructor overwrites the list for every instance of this
		// class.
		pageIds = new int[] { 1000, 1220 };
		pageParams.pageType = pageType;
		this.pageType = pageType;
		pageParams.autoRequest = false;

		// 页面宿主容器
		if (pageView instanceof PullScrollView) {
			hostView = ((PullScrollView) pageView).pageView;
		} else {
			hostView = (PageContainer) pageView;
		}
		// A timer is started at record.refreshInterval only when none exists, so constructing a
		// second instance does not start another one.
		if (RefreshTimer == null) {
			StartRefreshTimer(this, record.refreshInterval);
		}
		// 初始页面
		onInit();

		setTitle();
	}

	@Override
	public void createReq(boolean bBreak) {
		pager.sendRequest(bBreak);
	}

	@Override
	public boolean onKeyUp(int keyCode) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// 返回事件
			PageContainer pContainer = record
					.getPageFromView(m_pView);
			// When no owning container is found, the back key does nothing. The method always
			// returns false.
			if (pContainer != null) {
				pContainer.goBack();
			}
			break;
		default:
			break;

		}
		return false;
	}


	@Override
	public void createBackReq(boolean bBreak) {
		// The timer is restarted, if absent, before the back request is handled, so refreshing
		// resumes when this page is shown again.
		if (RefreshTimer == null) {
			StartRefreshTimer(this, record.refreshInterval);
		}
		super.createBackReq(bBreak);
		BasePage page = (BasePage) pager
				.getPage(-1);
		if (page != null) {
			page.createBackReq(bBreak);
		}

	}

	/**
	 * Returns -1 when there is no pager or no current child.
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
	public void repaint() {
		super.repaint();
		BasePage basePage = (BasePage) pager
				.getPage(-1);
		if (basePage != null) {
			basePage.repaint();
		}
	}

	@Override
	public void setM_bHaveSending(boolean m_bHaveSending) {
		super.setM_bHaveSending(m_bHaveSending);
		View view = pager.getPage(-1);
		if (view != null) {
			if (view instanceof PageView) {
				((PageView) view).setM_bHaveSending(m_bHaveSending);
			} else if (view instanceof BasePageLayout) {
				((BasePageLayout) view).setM_bHaveSending(m_bHaveSending);
			}
		}

	}

	@Override
	public void setTitle() {
		if (AppManager.brokerConfig.customLayout) {
			pageParams.title = record.appTitle;
			setTitle(pageParams.title, "", "");
		}
	}

	@Override
	public void CancelRefreshTimer() {
		// This view's own timer is cancelled first, then the current child's timer.
		super.CancelRefreshTimer();
		// 交给当前子页面处理
		BasePage page = (BasePage) pager
				.getPage(-1);
		if (page != null) {
			page.CancelRefreshTimer();
		}
	}

	@Override
	public void onInit() {
		// Indicator height is the cached font height plus one, raised to at least indicatorHeight
		// converted to pixels.
		int propHeight = PageView
				.getCachedFontHeight() + 1;
		if (propHeight < record
				.dpToPx(record.indicatorHeight)) {
			propHeight = record.dpToPx(record.indicatorHeight);
		}
		this.removeAllViews();
		setOrientation(LinearLayout.VERTICAL);
		// 默认页面
		int defaultPage = AppUtil2.toInt(AppUtil2.getParam("PARAM_INFO_SELEETED", true));
		// A negative stored selection is clamped to page 0.
		if (defaultPage < 0) {
			defaultPage = 0;
		}
		pager = new PageViewPager(getContext());
		// Here the pager height is the body height minus the indicator height. A 600-pixel body
		// with a 30-pixel indicator gives a 570-pixel pager.
		LayoutParams layoutParams = new LayoutParams(m_pBodyRect.width(), m_pBodyRect.height() - propHeight);
		pager.setLayoutParams(layoutParams);
		ItemViewAdapter viewAdapter = new ItemViewAdapter(AppManager.activity, hostView, pageIds, m_pBodyRect, false,
				record.getPageFromView(m_pView).headerBounds.height(), defaultPage);
		pager.bindAdapter(viewAdapter, this, defaultPage);
		pager.setBackgroundColor(AppUtil2.backgroundColor);
		addView(pager);
		// 页面指示器
		FlowIndicator pIndicator = new FlowIndicator(getContext());
		layoutParams = new LayoutParams(m_pBodyRect.width(), propHeight);
		pIndicator.setLayoutParams(layoutParams);
		// The margins are set after setLayoutParams on the same params object, so the negative top
		// margin still applies and the indicator is drawn over the pager's bottom edge.
		layoutParams.setMargins(0, -propHeight, 0, 0);
		pager.setFlowIndicator(pIndicator);
		addView(pIndicator);
	}

}
