package com.zalravel.android.simple.layout.toolbar.page;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.BasePageLayout;
import com.zalravel.android.simple.app.PageContainer;
import com.zalravel.android.simple.base.BasePage;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.layout.web.BaseToolbarView;
import com.zalravel.android.simple.layout.web.ToolBarClickCallback;
import com.zalravel.android.simple.layout.web.ToolBarPage;
import com.zalravel.android.simple.tool.scroller.SlidingLayout;
import com.zalravel.android.simple.tool.web.TztWebViewProgressListener;

import java.util.HashMap;
import java.util.Map;

/**
 * A page with its own title bar and bar of tabs (toolbar) around a body that shows one sub-page
 * at a time: first the one PARAM_ACTIONPAGETYPE_PARAM names (else its own id), then the one of
 * the tab picked last (onToolbarClick). Sub-pages once built are kept by page id in
 * pageCache; the subclass builds each one and puts it in pageContainer. The body sits in a sliding
 * layout whose left side shows the account of the session (infoBar).
 */
public class ToolbarTabLayout extends BasePageLayout implements ToolBarClickCallback {
	public PageContainer hostView;
	public View currentPage;
	public LinearLayout pageContainer;
	public PageCache pageCache = new PageCache();
	public SlidingLayout slideView;
	public InfoBar infoBar;
	/** The bar of tabs under the body; its taps come to onToolbarClick. */
	public ToolBarPage toolbar;
	public PageContext pageRect;
	public int subPageType;
	/** The sub-page PARAM_ACTIONPAGETYPE_PARAM named when this page was built (0: none). */
	public int launchPage;
	public int titleBarHeight, bottomBarHeight;
	public int titleColor = AppUtil2.themeTextColor, dividerColor = AppUtil2.lineColor;
	public TextView titleView, leftTitleView, rightTitleView;
	public LinearLayout titleSwitchLayout;
	public ImageView backButton, searchButton;
	public View.OnClickListener titleClickListener;
	/** Set on the web views of the sub-pages: their page actions come to dealAction. */
	public SubPageWebListener urlDealListener = new SubPageWebListener(this);
	public TztWebViewProgressListener progressListener = urlDealListener;

	public ToolbarTabLayout(Activity context, View v, int nPageId, PageContext pContext) {
		super(context, v, pContext, nPageId, false);
		onInit();
	}

	/** The title bar, then the sliding body with the sub-page of the page id this page opened with. */
	@Override
	public void onInit() {
		removeAllViews();
		hostView = record.getPageFromView(m_pView);
		titleBarHeight = hostView.headerBounds.height();
		// The container's bottom bar (1502), once it has items, stands for this page's own bar.
		bottomBarHeight = hostView.bottomView instanceof BaseToolbarView
				&& !((BaseToolbarView) hostView.bottomView).toolbarItems.isEmpty() ? 0 : hostView.bottomBounds.height();
		addView(createTitleBar());
		pageContainer = new LinearLayout(getContext());
		infoBar = new InfoBar(this);
		slideView = new SlidingLayout(getContext());
		slideView.setLayoutParams(new LinearLayout.LayoutParams(GetBodyWidth(),
				GetBodyHeight() - titleBarHeight - bottomBarHeight));
		slideView.setAlignScreenWidth(GetBodyWidth() / 10 * 9);
		slideView.setLeftView(infoBar);
		slideView.setCenterView(pageContainer);
		slideView.setSingleScroll(true);
		addView(slideView);
		toolbar = new ToolBarPage(AppManager.activity, m_pView, 1502,
				new PageContext(0, 0, GetBodyWidth(), bottomBarHeight), false, 0);
		toolbar.setToolBarClk(this);
		toolbar.createReq(false);
		toolbar.setLayoutParams(new LinearLayout.LayoutParams(GetBodyWidth(), bottomBarHeight));
		addView(toolbar);
		pageRect = new PageContext(m_pBodyRect.left, 0, m_pBodyRect.width(),
				m_pBodyRect.height() - titleBarHeight - bottomBarHeight);
		launchPage = AppUtil2.toInt(AppUtil2.getParam("PARAM_ACTIONPAGETYPE_PARAM", true));
		onToolbarClick(null, launchPage > 0 ? launchPage : pageParams.pageType);
	}

	public View createTitleBar() {
		titleView = newLableTextView(pageParams.title);
		return titleView;
	}

	@Override
	public void setTitle() {
		if (titleView != null && pageParams.title != null)
			titleView.setText(pageParams.title);
	}

	/** Fits the title bar to the sub-page with this id. */
	public void updateTitleBar(int pageid, boolean bShow) {
	}

	/** Shows the sub-page pageid under the toolbar item; titleItem is the title that picked it. */
	public void showSubPage(int pageid, View titleItem) {
		subPageType = pageid;
		updateTitleBar(pageid, true);
		setTitle();
	}

	/**
	 * Shows the sub-page of this toolbar item, kept or built by the page factory (which sends its
	 * first request once the page's login needs are met). The subclass builds the ones it knows.
	 */
	public boolean onToolbarClick(View v, int pageId) {
		View page = pageCache.getPage(pageId);
		// This page's own id is built as a sub-page only when the launch parameter named it;
		// otherwise the factory would build this host again.
		if (page == null && (pageId != pageParams.pageType || pageId == launchPage))
			page = hostView.pageFactory.createPage(AppManager.activity, hostView, pageId, pageRect, false, false);
		if (page == null)
			return false;
		pageCache.cachePage(pageId, page);
		currentPage = page;
		m_nToolBarClkPageType = pageId;
		pageContainer.removeAllViews();
		pageContainer.addView(page);
		toolbar.reselHxscToolbar(pageId);
		return true;
	}

	@Override
	public boolean onToolBarClick(View scrollView, int id) {
		return onToolbarClick(scrollView, id);
	}

	@Override
	public boolean onToolBarPreClick(View scrollView, int id) {
		return false;
	}

	/** Drops every kept sub-page and builds the shown one again (after the session changed). */
	public void resetPageViews() {
		int pageId = m_nToolBarClkPageType;
		pageCache.clearPages();
		pageContainer.removeAllViews();
		currentPage = null;
		m_nToolBarClkPageType = 0;
		if (pageId != 0)
			onToolbarClick(null, pageId);
	}

	/** A page action of a sub-page's web view; the container acts on it. */
	public boolean dealAction(View v, int pageid, String subPageId, Map<String, String> params) {
		return hostView.handleUrlAction(this, pageid, subPageId);
	}

	@Override
	public void createBackReq(boolean bShow) {
		if (currentPage instanceof BasePage)
			((BasePage) currentPage).createBackReq(bShow);
	}

	public void onShowChanged(boolean bShow) {
	}

	public void onPageRefresh() {
		if (currentPage instanceof BasePage)
			((BasePage) currentPage).createReq(false);
	}

	/** The sub-pages built so far, by page id. */
	public static class PageCache {
		private final Map<Integer, View> pages = new HashMap<Integer, View>();

		public void cachePage(int pageId, View page) {
			if (page != null)
				pages.put(pageId, page);
		}

		public View getPage(int pageId) {
			return pages.get(pageId);
		}

		public void removePage(int pageId) {
			pages.remove(pageId);
		}

		public void clearPages() {
			pages.clear();
		}
	}

	/** The side panel's line with the account of the session. */
	public static class InfoBar extends TextView {
		public InfoBar(ToolbarTabLayout owner) {
			super(owner.getContext());
			setTextColor(owner.titleColor);
		}

		public void setInfo(String name, String account) {
			setText(AppUtil2.isEmpty(name) ? account : name + " " + account);
		}
	}
}
