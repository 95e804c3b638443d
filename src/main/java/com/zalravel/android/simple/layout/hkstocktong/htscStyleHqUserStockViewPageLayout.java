/*
 * Shows three quote pages (a 1209 layout, a 1516 user-stock view and a 1528 user-stock layout) in
 * a pager that fills the page body, and keeps request, refresh and title work on the page that is
 * on screen. The constructor runs onInit, which builds the pages, picks the starting index from
 * pageParams.pageType and sends the first request only to that page. On a page change the listener
 * stores currentIndex, re-requests the new page, cancels the timers of the other pages, restarts
 * refresh on the current one and reports the matching page type to the callback. Page switches
 * jump instantly because a zero-duration scroller is put into the pager by reflection.
 */
package com.zalravel.android.simple.layout.hkstocktong;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.BasePageLayout;
import com.zalravel.android.simple.app.PageContainer;
import com.zalravel.android.simple.app.TableGridView;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.tool.viewpager.TztViewPagerAdapter;

import java.lang.reflect.Field;
import java.util.LinkedList;

public class htscStyleHqUserStockViewPageLayout extends BasePageLayout {
	htscStyleHqViewPage pager;
	PageContext pageContext;
	TableGridView headerBar;
	TableGridView footerBar;
	PageScroller scroller = null;
	LinkedList<View> pages = null;
	/**
	 * Position in pages of the page on screen: 0 is the 1209 layout, 1 the 1516 view and 2 the
	 * 1528 layout; requests, refresh and back requests are routed through it.
	 */
	private int currentIndex = 0;
	boolean ready = true;
	com.zalravel.android.simple.layout.userstock.listener.PageActionCallback pageRequester = null;
	/**
	 * Lets the first createReq skip the child page, because initPages has already sent the
	 * starting page its first request.
	 */
	boolean firstRequest = true;

	public htscStyleHqUserStockViewPageLayout(Activity mainActivity, View view,
			int subID, PageContext pageContext) {
		super(mainActivity, view, pageContext, subID, false);
		setTitle();
		onInit();
		// Refresh starts only when no timer is running yet and the page type is allowed to quote.
		if (RefreshTimer == null && AppManager.canQuote(pageParams.pageType))
			startRefresh();
	}

	public htscStyleHqUserStockViewPageLayout(Activity mainActivity, View view,
			int subID, PageContext pageContext,
			com.zalravel.android.simple.layout.userstock.listener.PageActionCallback pageRequester) {
		this(mainActivity, view, subID, pageContext);
		this.pageRequester = pageRequester;
	}

	public void requestPage() {
		// Index 0 reports 1209 and any other index reports 1516, so index 2 also reports 1516.
		if (pageRequester != null)
			pageRequester.onAction(currentIndex == 0 ? 1516 : 1209, false);
	}

	/**
	 * 设置当前页面
	 * 
	 * @param currentItem
	 */
	public void setCurrentPage(int currentItem) {
		pager.setCurrentItem(currentItem);

	}

	@Override
	public void createReq(boolean bback) {
		super.createReq(bback);
		// The first call skips the child page; every later call forwards to whichever page
		// currentIndex names.
		if (!firstRequest)
			((BasePageLayout) pages.get(currentIndex)).createReq(bback);
		firstRequest = false;
	}

	@Override
	public void onInit() {
		removeAllViews();
		setOrientation(VERTICAL);
		initPages();
	}

	private void initScroller() {
		try {
			// mScroller 是 ViewPager 自身的私有字段
			Field field = ViewPager.class
					.getDeclaredField("mScroller");
			field.setAccessible(true);
			scroller = new PageScroller(pager.getContext(),
					new AccelerateInterpolator());
			// With a duration of 0 every startScroll completes at once, so page changes are not
			// animated.
			scroller.setScrollDuration(0);
			field.set(pager, scroller);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initPages() {
		record.getPageFromView(m_pView);
		pager = new htscStyleHqViewPage(getContext(), this, true);
		pager.setmPager(pager);
		initScroller();
		// The pager is sized to the body rectangle, and every child page is built with that same
		// rectangle.
		pager.setLayoutParams(new LinearLayout.LayoutParams(m_pBodyRect.width(),
				m_pBodyRect.height()));
		pager.setBackgroundColor(AppUtil2.bodyBackgroundColor);
		pages = new LinkedList<View>();
		htscStyleHqViewPageLayout main = new htscStyleHqViewPageLayout(
				AppManager.activity, m_pView, 1209, m_pBodyRect);
		// Only one of the first two pages gets an initial request: the 1516 view when the page
		// type is 1516, otherwise the 1209 layout.
		if (pageParams.pageType != 1516)
			main.createReq(false);
		pages.add(main);

		UserStockView side = new UserStockView(AppManager.activity, m_pView,
				1516, m_pBodyRect);
		if (pageParams.pageType == 1516)
			side.createReq(false);
		pages.add(side);
		UserStockLayout userStock = new UserStockLayout(AppManager.activity,
				m_pView, 1528, m_pBodyRect);
		pages.add(userStock);
		// The order pages are added in fixes the index mapping used by currentIndex and
		// requestPage.
		pager.setAdapter(new TztViewPagerAdapter(pages));
		if (pageParams.pageType == 1516)
			currentIndex = 1;
		else
			currentIndex = 0;
		// The item is set before the listener is attached, so the starting selection does not run
		// onPageSelected.
		pager.setCurrentItem(currentIndex);
		pager.setOnPageChangeListener(new MyOnPageChangeListener());
		addView(pager);
	}

	@Override
	public void createBackReq(boolean bback) {
		((BasePageLayout) pages.get(currentIndex)).createBackReq(true);
		// The title is reset to the market-quote text each time the page is returned to.
		pageParams.title = "市场行情";
		refreshTitle();
		if (RefreshTimer == null && AppManager.canQuote(pageParams.pageType))
			startRefresh();
	}

	/**
	 * The current page runs the timer, with this layout as owner and the interval taken from
	 * record.
	 */
	public void startRefresh() {
		((BasePageLayout) pages.get(currentIndex)).StartRefreshTimer(this,
				record.refreshInterval);
	}

	@Override
	public void CancelRefreshTimer() {
		// Timers on all three pages are cancelled, not only the one on screen.
		for (int i = 0; i < pages.size(); i++)
			((BasePageLayout) pages.get(i)).CancelRefreshTimer();
	}

	public class MyOnPageChangeListener implements
			ViewPager.OnPageChangeListener {
		@Override
		public void onPageSelected(int position) {
			// The index must be stored first, because startRefresh and requestPage both read it.
			currentIndex = position;
			((BasePageLayout) pages.get(currentIndex)).createBackReq(true);
			// Only the newly selected page keeps a timer; the others are cancelled before
			// startRefresh runs.
			for (int i = 0; i < pages.size(); i++)
				if (i != currentIndex)
					((BasePageLayout) pages.get(i)).CancelRefreshTimer();
			startRefresh();
			setTitle();
			requestPage();
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			Log.i("lingzi", "onPageScrolled" + position);

		}

		@Override
		public void onPageScrollStateChanged(int state) {
			Log.i("lingzi", "onPageScrollStateChanged" + state);
		}

	}

	public class PageTabClickListener implements OnClickListener {
		private int index = 0;

		public PageTabClickListener(int i) {
			index = i;
		}

		@Override
		public void onClick(View v) {
			v.getId();
			pager.setCurrentItem(index);
			((BasePageLayout) pages.get(currentIndex)).createBackReq(true);
			setTitle();
		}
	}

	@Override
	public void setTitle(String title, String sub_title1, String sub_title2) {
		super.setTitle(title, sub_title1, sub_title2);
	}

	@Override
	public void setTitle() {
		refreshTitle();
	}

	public void refreshTitle() {
		this.setTitle(pageParams.title, "", "");
	}

	@Override
	public void BackPage() {
		// Page type 1000 goes back through onKeyUp, which asks the page container to go back;
		// other types use the base behaviour.
		switch (pageParams.pageType) {
		case 1000:
			onKeyUp(KeyEvent.KEYCODE_BACK);
			break;
		default:
			super.BackPage();
			break;
		}
	}

	@Override
	public boolean onKeyUp(int keyCode) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			PageContainer pageCon = record.getPageFromView(m_pView);
			if (pageCon != null)
				pageCon.goBack();
		}
		// The key is reported as handled for every key code, not only for back.
		return true;
	}

	public class PageScroller extends Scroller {
		private int duration = 0;

		public PageScroller(Context context) {
			super(context);
		}

		public PageScroller(Context context, Interpolator interpolator) {
			super(context, interpolator);
		}

		@Override
		public void startScroll(int startX, int startY, int dx, int dy,
				int duration) {
			// The duration passed in is ignored, so every scroll uses the duration set by
			// setScrollDuration.
			super.startScroll(startX, startY, dx, dy, this.duration);
		}

		@Override
		public void startScroll(int startX, int startY, int dx, int dy) {
			super.startScroll(startX, startY, dx, dy, duration);
		}

		public void setScrollDuration(int duration) {
			this.duration = duration;
		}

		public int getScrollDuration() {
			return this.duration;
		}
	}
}
