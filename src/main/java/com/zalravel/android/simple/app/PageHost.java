/*
 * Hosts a paged view inside an Activity. The constructors resolve the container layout, the
 * PageContainer and an optional keyboard, map the action code and make sure the global AppManager
 * has an activity and application. startLayout launches a LayoutThread that polls until the
 * container has a positive size and the controller is ready. It then records that size in pageSize
 * and posts to handler, a PageHostHandler, which lays the pages out on the handler's thread. The
 * other methods pass lifecycle calls (activity results, resume, refresh start and stop, release)
 * on to the current page or container.
 */
package com.zalravel.android.simple.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import com.zalravel.android.simple.base.BasePage;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.tool.TztKeyBoardView;

public class PageHost {

	/**
	 * Codes 30001 to 30007 given to the constructor are mapped to 1xxx codes, and PageHostHandler
	 * replaces a value of zero or less with 2004.
	 */
	public int actionCode;
	AppManager controller = AppManager.getInstance();
	/**
	 * PageHostHandler clears this only when the first layout passes its broker check and starts
	 * StartupRunnable.
	 */
	public boolean firstRun = true;
	LinearLayout container;
	public PageContainer pageView;
	/**
	 * Null until LayoutThread measures the container or setPageSize supplies a size; startLayout
	 * only acts while it is still null.
	 */
	PageContext pageSize;
	private String tag;
	/**
	 * Thread that is currently allowed to lay out; a thread that no longer matches this field
	 * exits, and PageHostHandler sets it to null once layout is done.
	 */
	LayoutThread layoutThread;

	private int techType = 0;

	/**
	 * Acts only for action codes 1004 and 1604: it parses the text as an int (non-numeric text
	 * throws NumberFormatException), stores it and applies it to the page now shown. Any other
	 * code ignores the call.
	 */
	public void setTechType(String techText) {
		switch (actionCode) {
		case 1004:
		case 1604:
			int selectedTechText = Integer.parseInt(techText);
			techType = selectedTechText;
			pageView.getPage(pageView.currentView).setType(selectedTechText);
			break;
		}
	}

	/**
	 * Saves the text under PARAM_TECH_TYPE, for the same two action codes as setTechType only.
	 */
	public void saveTechParam(String techText) {
		switch (actionCode) {
		case 1004:
		case 1604:
			AppUtil2.setParam("PARAM_TECH_TYPE", techText);
			break;
		}
	}

	/**
	 * Created with the thread that constructs the host, so the layout it performs runs on that
	 * thread's looper.
	 */
	public Handler handler = new PageHostHandler(this);

	/**
	 * With a keyboard id above zero the keyboard view is attached to the page container, and
	 * isDataReady becomes true only when the view is found and the broker config enables a custom
	 * keyboard. If the view is found but the custom keyboard is off, the flag keeps its previous
	 * value; a missing view or an id of zero or less forces it false.
	 */
	public PageHost(Activity owner, int paramView1, int paramView2, int keyboardView, int actionCode){
		this(owner, actionCode);
		initGlobals(owner);
		container = (LinearLayout) owner.findViewById(paramView1);
		pageView = (PageContainer) owner.findViewById(paramView2);
		if (keyboardView > 0) {
			pageView.keyBoard = (TztKeyBoardView) owner.findViewById(keyboardView);
			if (pageView.keyBoard == null)
				controller.isDataReady = false;
			else if (AppManager.brokerConfig.isCustomKeyboard()) {
				controller.isDataReady = AppManager.brokerConfig.isCustomKeyboard();
			}
		} else
			controller.isDataReady = false;
	}

	/**
	 * Same as the activity-based constructor, but every id is looked up inside parentView instead
	 * of the activity.
	 */
	public PageHost(Activity owner, View parentView, int paramView1, int paramView2, int keyboardView, int actionCode){
		this(owner, actionCode);
		initGlobals(owner);
		container = (LinearLayout) parentView.findViewById(paramView1);
		pageView = (PageContainer) parentView.findViewById(paramView2);
		if (keyboardView > 0) {
			pageView.keyBoard = (TztKeyBoardView) parentView.findViewById(keyboardView);
			if (pageView.keyBoard == null)
				controller.isDataReady = false;
			else if (AppManager.brokerConfig.isCustomKeyboard()) {
				controller.isDataReady = AppManager.brokerConfig.isCustomKeyboard();
			}
		} else
			controller.isDataReady = false;
	}

	/**
	 * Takes the views already built, attaches no keyboard and so always sets isDataReady false.
	 */
	public PageHost(Activity owner, LinearLayout controlView, PageContainer pageContainer, int actionCode) {
		this(owner, actionCode);
		initGlobals(owner);
		container = controlView;
		pageView = pageContainer;
		controller.isDataReady = false;
	}

	/**
	 * First step of every public constructor. Codes of 30000 and above are mapped to 1xxx codes,
	 * e.g. 30003 becomes 1004; a code that is not in the table, such as 30006, keeps its value.
	 */
	private PageHost(Activity owner, int actionCode) {
		this.actionCode = actionCode;
		AppManager.setActivity(owner);
		if (actionCode >= 30000)
			switch (actionCode) {
			case 30001:
				this.actionCode = 1002;
				break;
			case 30002:
				this.actionCode = 1003;
				break;
			case 30003:
				this.actionCode = 1004;
				break;
			case 30004:
				this.actionCode = 1604;
				break;
			case 30005:
				this.actionCode = 1605;
				break;
			case 30007:
				this.actionCode = 1607;
				break;
			}
	}

	/**
	 * Sets the activity only when none is registered. Stores the application and runs
	 * controller.init only while AppManager has no application yet.
	 */
	private void initGlobals(Activity owner) {
		if (AppManager.activity == null)
			AppManager.setActivity(owner);
		if (AppManager.getApplication() == null) {
			AppManager.setApplication(owner.getApplication());
			controller.init();
		}
	}

	/**
	 * Stops progress and timers before the views are removed, then drops both references.
	 * stopRefresh, resumeView and dispatchActivityResult use pageView directly and must not be
	 * called after this.
	 */
	public void release() {
		if (pageView != null) {
			pageView.hideProgress();
			pageView.cancelTimer();
			pageView.removeAllViews();
			pageView = null;
		}
		if (container != null) {
			container.removeAllViews();
			container = null;
		}
	}

	public void stopRefresh() {
		if (getCurrentPage() != null)
			getCurrentPage().CancelRefreshTimer();
		pageView.hideProgress();
	}

	/**
	 * Returns the current view if it is a BasePage, or the content of a PullScrollView wrapper,
	 * and null otherwise. The cast requires wrapped content to be a BasePage.
	 */
	private BasePage getCurrentPage() {
		BasePage result = null;
		View content = null;
		if ((pageView.currentView instanceof BasePage))
			content = pageView.currentView;
		else if ((pageView.currentView instanceof PullScrollView)) {
			content = ((PullScrollView) pageView.currentView).content;
		}
		if (content != null)
			result = (BasePage) content;
		return result;
	}

	/**
	 * Sends one request at once with createReq(false), then starts the page's repeating timer at
	 * the controller's hqRefreshTime.
	 */
	public void startRefresh() {
		if (getCurrentPage() != null) {
			getCurrentPage().createReq(false);
			getCurrentPage().StartRefreshTimer(getCurrentPage(), controller.hqRefreshTime);
		}
	}

	/**
	 * startLayout runs before the size is stored, so a thread starts only if no size was set
	 * before. That new thread then reads this given size instead of measuring the container.
	 */
	public void setPageSize(PageContext pageSize) {
		startLayout();
		this.pageSize = pageSize;
	}

	/**
	 * Synchronized on the same lock as LayoutThread's checks. It starts a thread only when both
	 * views exist and no size is known, and publishes the tag as the stock code first; replacing
	 * layoutThread makes any older thread exit at its next check.
	 */
	public synchronized void startLayout() {
		if ((container != null) && (pageView != null) && (pageSize == null)) {
			if (tag != null)
				PageView.stockCode = tag;
			applyCodeSettings();
			layoutThread = new LayoutThread();
			layoutThread.start();
		}
	}

	private void applyCodeSettings() {
		// Uses the broker's start page unless the app is blocked or the action code is 2049.
		if (!AppManager.isBlocked() && (actionCode != 2049))
			AppUtil2.startPageId = AppManager.brokerConfig.startPage;
		if (AppManager.brokerConfig.skipAutoDispatch)
			;
	}

	public void dispatchActivityResult(int requestCode, int resultCode,
			Intent data) {
		pageView.onActivityResult(requestCode, resultCode, data);
	}

	public void resumeView() {
		pageView.onPrepare();
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	class LayoutThread extends Thread {
		LayoutThread() {
		}

		public void run() {
			// keeps polling until the container has a size, then lays out the page once
			while (true) {
				try {
					while (true) {
						synchronized (PageHost.this) {
							// Exits once startLayout has started a newer thread or PageHostHandler
							// has set the field to null.
							if (layoutThread != this)
								return;
							if ((container != null) && (pageView != null)) {
								int width;
								// A size given through setPageSize takes precedence over the
								// container's measured size.
								width = pageSize == null ? container.getWidth()
										: pageSize.width();
								int height;
								height = pageSize == null ? container.getHeight()
										: pageSize.height();
								// Readiness: the controller's x or y is non-zero, or the app is
								// blocked.
								boolean flag = ((controller.x != 0) || (controller.y != 0))
										|| (AppManager.isBlocked());
								// continue re-enters the inner loop without sleeping, so the check
								// repeats until bounds are absent, both sides are positive and the
								// app is ready.
								if ((pageView.contentBounds != null) || (width <= 0)
										|| (height <= 0) || (!flag))
									continue;

								// Stored before posting so the handler can read it, e.g. a
								// 1080x1920 container gives PageContext(0, 0, 1080, 1920).
								pageSize = new PageContext(0, 0, width, height);
								handler.sendMessage(Message.obtain(handler, 0));
								if (!AppManager.brokerConfig.skipAutoDispatch)
									controller.dispatchEvent(pageView);
							}
							// Returns after one layout, or at once if either view was released.
							return;
						}
					}
				} catch (Exception e) {
					// After an exception the outer loop starts polling again.
					e.printStackTrace();
				}
			}
		}
	}
}
