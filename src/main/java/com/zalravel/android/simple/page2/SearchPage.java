/*
 * Draws, and handles taps on, a title bar whose content depends on the host's pageState: an edit
 * button, a back image, left and right arrows around a middle title, and a search icon with the
 * typed query. onInit loads the bitmaps and works out the hit rectangles, centring each icon
 * vertically within getPageWidth() and placing it against getAvailableWidth(). onDraw and
 * onTouchEvent use those same rectangles, so a change to the layout must be matched in both.
 * onQueryInput feeds typed codes into queryTitle. startRefreshTimer schedules a RefreshTask every
 * 500 ms, and stopRefresh cancels it and clears the query and the cursor.
 */
package com.zalravel.android.simple.page2;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.PageView;
import com.zalravel.android.simple.app.RefreshTask;
import com.zalravel.android.simple.app.TradeViewHost;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.layout.stocksearch.QueryInputView;
import com.zalravel.android.simple.tool.BitmapHolder;
import com.zalravel.android.simple.tool.CanvasDrawer;
import com.zalravel.android.simple.tool.ResultCallback;

public class SearchPage extends PageView {

	private BitmapHolder leftArrow;

	private BitmapHolder rightArrow;

	private BitmapHolder searchIcon;
	private BitmapHolder navBarBack;

	private BitmapHolder arrowRight;

	private BitmapHolder editBg;
	private BitmapHolder infoClose;

	private PageContext leftRect;

	private PageContext rightRect;

	private PageContext arrowRect;

	private PageContext backRect;

	private PageContext editRect;
	private PageContext closeRect;
	private PageContext searchRect;
	private TradeViewHost pageHost;
	/**
	 * When true, onDraw adds a "|" after queryTitle; stopRefresh sets it back to false.
	 */
	public boolean cursorVisible;

	public SearchPage(Activity activity, View pageView, int viewId, PageContext rect) {
		super(activity, pageView, rect, viewId, false);
		config.pageId = viewId;
		// The layout is computed once, here; afterwards only searchRect follows size changes,
		// because onDraw rebuilds it on every draw.
		onInit();
	}

	@Override
	public void createReq(boolean refresh) {
		reloadData();
	}

	protected int mode;
	private String topTitle;
	private String midTitle;
	/**
	 * Starts empty rather than null because onQueryInput calls length() on it and onDraw joins it
	 * to other text.
	 */
	private String queryTitle = "";
	protected String infoMidTitle;

	@Override
	public void onInit() {
		pageHost = (TradeViewHost) pageView;
		leftArrow = new BitmapHolder(AppManager.activity, AppUtil2.getDrawableId(getContext(), "tzt_leftarrow"));
		rightArrow = new BitmapHolder(AppManager.activity, AppUtil2.getDrawableId(getContext(), "tzt_rightarrow"));

		searchIcon = new BitmapHolder(AppManager.activity, AppUtil2.getDrawableId(getContext(), "tzt_searchstock"));
		editBg = new BitmapHolder(AppManager.activity, AppUtil2.getDrawableId(getContext(), "tzt_userstockeditbg"));
		arrowRight = new BitmapHolder(AppManager.activity, AppUtil2.getDrawableId(getContext(), "tzt_arrowright"));
		navBarBack = new BitmapHolder(AppManager.activity, AppUtil2.getDrawableId(getContext(), "tzt_navbarbackbg"));
		infoClose = new BitmapHolder(AppManager.activity, AppUtil2.getDrawableId(getContext(), "tzt_infoclose"));

		// Centres the icon vertically, for example a bar of 60 and a bitmap 40 high give top 10;
		// the rectangle sits flush against the right edge.
		int top = (getPageWidth() - searchIcon.getBitmapHeight()) / 2;
		searchRect = new PageContext(getAvailableWidth() - searchIcon.getBitmapWidth(), top, getAvailableWidth(), getAvailableWidth() - top);

		// Room left for the middle title after the host's left area (viewWidth) and insetBottom
		// are taken away.
		int midWidth = getAvailableWidth() - pageHost.viewWidth - pageHost.insetBottom;

		top = (getPageWidth() - leftArrow.getBitmapHeight()) / 2;
		// Width of a sample title string, used to place the arrows on either side of a centred
		// title of typical length.
		int half = (int) measureText("上证指数   1A0001");
		// The left arrow's hit area begins 50 to the left of where the sample title would start
		// and is five arrow widths wide. For example viewWidth 100, midWidth 300 and a text width
		// of 200 give 100 + (300-200)/2 - 50 = 100.
		int central = pageHost.viewWidth + (midWidth - half) / 2 - 50;
		leftRect = new PageContext(central, 0, central + leftArrow.getBitmapWidth() * 5, getPageWidth());

		// Mirrors the left arrow and begins 50 past where the sample title would end; the same
		// numbers give (300+200)/2 + 100 + 50 = 400.
		central = (midWidth + half) / 2 + pageHost.viewWidth + 50;
		rightRect = new PageContext(central, 0, central + rightArrow.getBitmapWidth() * 5, getPageWidth());

		top = (getPageWidth() - arrowRight.getBitmapHeight()) / 2;
		// When the host is editable the arrow sits at the far left; otherwise it sits at the right
		// end of the host's left area.
		if (pageHost.isEditable()) {
			arrowRect = new PageContext(0, top, arrowRight.getBitmapWidth(), getAvailableWidth() - top);
		} else {
			arrowRect = new PageContext(pageHost.viewWidth - arrowRight.getBitmapWidth(), top, pageHost.viewWidth, getAvailableWidth() - top);
		}

		top = (getPageWidth() - navBarBack.getBitmapHeight()) / 2;
		backRect = new PageContext(0, top, navBarBack.getBitmapWidth(), getAvailableWidth() - top);

		top = (getPageWidth() - editBg.getBitmapHeight()) / 2;
		editRect = new PageContext(0, top, editBg.getBitmapWidth(), getAvailableWidth() - top);
		top = (getPageWidth() - infoClose.getBitmapHeight()) / 2;
		// The close area is two icon widths wide and flush right, so taps a little left of the
		// icon also count.
		closeRect = new PageContext(getAvailableWidth() - infoClose.getBitmapWidth() * 2, top, getAvailableWidth(), getPageWidth() - top);
		mode = 0;
	}

	public boolean hitTest(int x, int y) {
		// Tests against the whole page rectangle, not against any one button.
		return pageRect.contains(x, y);
	}

	public void setTitles(String title, String subTitle) {
		this.topTitle = title;
		this.midTitle = subTitle;
		repaint();
	}

	public void setMidTitle(String subTitle) {
		// Clears the top title so that only the middle title is drawn.
		this.topTitle = "";
		this.midTitle = subTitle;
		repaint();
	}

	public void setInfoMidTitle(String title) {
		this.infoMidTitle = title;
		repaint();
	}

	private QueryInputView queryInput;

	/**
	 * Handles typed search text and ignores null. Codes that start with "." are shown as typed and
	 * may open a module or the log viewer. Other codes are cut to six characters and shown only
	 * while the current title or the new code is shorter than six, so a full six-character code
	 * stays until stopRefresh clears it.
	 */
	public void onQueryInput(View pageView, ResultCallback callback, String stockCode, boolean isNew) {
		if (stockCode != null) {
			if (queryInput == null || isNew) {
				// Reuses the existing input view unless none exists yet or the caller asks for a
				// new one.
				queryInput = new QueryInputView(AppManager.activity, this.pageView, pageView, callback, 1512, pageRect);
			}
			if (stockCode.startsWith(".")) {
				queryInput.setText(stockCode);
				queryTitle = stockCode;
				// The match ignores case, so ".LOGCAT" also opens the log viewer.
				if (stockCode.toLowerCase().equals(".zalravel")) {
					app.openModule(1626, null, null, app.getPageFromView(this.pageView));
				} else if (stockCode.toLowerCase().equals(".logcat".toLowerCase())) {
					AppManager.setPubMissing(false);
					app.openLogcat();
				}
			} else {
				if (stockCode.length() > 6) {
					// For example "6000001" becomes "600000".
					stockCode = stockCode.substring(0, 6);
				}
				if (this.queryTitle.length() < 6 || stockCode.length() < 6) {
					this.queryTitle = stockCode;
					repaint();

					// Text reaches the input view only from three characters on, so "600" is
					// passed but "60" is not.
					if (queryInput != null && stockCode.length() >= 3) {
						queryInput.setText(stockCode);
					}
				}
			}
		}
	}

	public String getQueryTitle() {
		return queryTitle;
	}

	public void setModeTitles(int mode, String title, String subTitle) {
		this.mode = mode;
		this.topTitle = title;
		this.midTitle = subTitle;
		repaint();
	}

	/**
	 * Unlike the setters, this does not repaint, so the old titles stay on screen until the next
	 * draw.
	 */
	public void clearTitles() {
		this.topTitle = "";
		this.midTitle = "";
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_UP:
				int x = (int) event.getX();
				int y = (int) event.getY();
				// Which rectangles respond depends on pageState, matching what onDraw draws in
				// that state.
				switch (pageHost.pageState) {
					case 1:
						if (arrowRect.contains(x, y)) {
							pageHost.onKeyUp(KeyEvent.KEYCODE_BACK, null);
							return true;
						} else if (leftRect.contains(x, y) || (x >= leftRect.right && x <= (leftRect.right + rightRect.left) / 2)) {
							pageHost.dispatch(19);
							return true;
						} else if (rightRect.contains(x, y) || (x <= rightRect.left && x >= (leftRect.right + rightRect.left) / 2)) {
							pageHost.dispatch(20);
							return true;
						} else if (!pageHost.isEditable() && pageHost.isEditVisible() && editRect.contains(x, y)) {
							app.showPopup(1518, null, null, app.getPageFromView(pageView));
							return true;
						}
						break;
					case 2:
					case 3:
						// The back area responds only while AppManager.isBlocked() returns true.
						if (AppManager.isBlocked() && backRect.contains(x, y)) {
							app.openModule(1107, null, null, app.getPageFromView(pageView));
						}
						break;
					case 4:
						if (searchRect != null && searchRect.contains(x, y)) {
							app.showPopup(1512, null, searchRect, app.getPageFromView(pageView));
							startRefreshTimer(this);
							return true;
						} else if (backRect != null && backRect.contains(x, y)) {
							// Goes back inside the default action view when it can; otherwise it
							// sends a back key to the host.
							if (pageHost.defActionView == null || pageHost.defActionView.owner == null || !pageHost.defActionView.owner.canGoBack()) {
								pageHost.onKeyUp(KeyEvent.KEYCODE_BACK, null);
							} else {
								pageHost.defActionView.BackPage();
							}
							return true;
						} else if (closeRect != null && closeRect.contains(x, y)) {
							pageHost.onKeyUp(KeyEvent.KEYCODE_BACK, null);
							return true;
						}
						break;
					case 5:
					case 7:
						if (backRect.contains(x, y)) {
							pageHost.onKeyUp(KeyEvent.KEYCODE_BACK, null);
						}
						break;
					case 6:
						if (backRect.contains(x, y)) {
							pageHost.navigateBack(PageView.stockType);
						}
						break;
					default:
						if (pageHost.isEditable() && pageHost.isEditVisible() && editRect.contains(x, y)) {
							app.showPopup(1518, null, null, app.getPageFromView(pageView));
							return true;
						} else if (AppManager.isBlocked() && backRect.contains(x, y)) {
							app.openModule(1107, null, null, app.getPageFromView(pageView));
						}
						break;
				}
				// Runs after any state branch that did not return, so a tap on the search icon
				// opens the search popup in every state; state 4 returns first, so the popup is
				// not opened twice.
				if (searchRect.contains(x, y)) {
					app.showPopup(1512, null, null, app.getPageFromView(pageView));
					startRefreshTimer(this);
				}
				break;
		}
		return true;
	}

	@Override
	public synchronized void onDraw(Canvas canvas) {
		// The painter needs this canvas before any of the drawing calls below.
		painter.setCanvas(canvas);
		setupPaint();
		drawBackground(false);

		CanvasDrawer g = painter;
		try {
			drawNavBackground(g);

			g.setColor(-1);

			// Text baseline centred in the bar: a bar of 60 and a font height of 20 give (60+20)/2
			// - 2 = 38.
			int y = (getPageWidth() + getCachedFontHeight()) / 2 - 2;
			switch (pageHost.pageState) {
				case 0:
					if (pageHost.isEditable() && pageHost.isEditVisible()) {
						if (!editBg.isEmpty()) {
							g.drawBitmap(editBg, editRect.left, editRect.top, 0);
						}
						g.drawTextAligned("编辑", editRect.left + editRect.width() / 2, y, Paint.Align.CENTER);
					} else if (1501 == AppManager.brokerConfig.marketType || AppManager.brokerConfig.marketType == 2600) {
						g.drawBitmap(navBarBack, backRect.left, backRect.top, 0);
					}
					if (!AppUtil2.isEmpty(midTitle)) {
						g.drawTextAligned(midTitle, getAvailableWidth() / 2, y, Paint.Align.CENTER);
					}
					break;
				case 1:
					if (!arrowRight.isEmpty()) {
						g.drawBitmap(arrowRight, arrowRect.left, arrowRect.top, 0);
					}
					if (!AppUtil2.isEmpty(topTitle) && pageHost.viewWidth > 0) {
						g.drawTextAligned(topTitle, pageHost.viewWidth / 2, y, Paint.Align.CENTER);
					}
					if (!pageHost.isEditable() && pageHost.isEditVisible()) {
						if (!editBg.isEmpty()) {
							g.drawBitmap(editBg, editRect.left, editRect.top, 0);
						}
						g.drawTextAligned("编辑", editRect.left + editRect.width() / 2, y, Paint.Align.CENTER);
					}

					if (!leftArrow.isEmpty()) {
						// Each arrow is drawn from the centre of its wide hit rectangle and
						// centred vertically within it.
						g.drawBitmap(leftArrow, (leftRect.left + leftRect.right) / 2, (leftRect.height() - leftArrow.getBitmapHeight()) / 2, 0);
					}
					if (!AppUtil2.isEmpty(midTitle)) {
						int midWidth = getAvailableWidth() - pageHost.viewWidth - pageHost.insetBottom;
						// The middle title is centred on the gap between the arrows rather than on
						// the whole bar.
						int half = (leftRect.right + rightRect.left) / 2;
						g.drawTextAligned(midTitle, half, y, Paint.Align.CENTER);
					}
					if (!rightArrow.isEmpty()) {
						g.drawBitmap(rightArrow, (rightRect.left + rightRect.right) / 2, (rightRect.height() - rightArrow.getBitmapHeight()) / 2, 0);
					}

					break;
				case 2:
				case 3:
					if (1501 == AppManager.brokerConfig.marketType || AppManager.brokerConfig.marketType == 2600) {
						g.drawBitmap(navBarBack, backRect.left, backRect.top, 0);
					}
					if (!AppUtil2.isEmpty(midTitle)) {
						g.drawTextAligned(midTitle, getAvailableWidth() / 2, y, Paint.Align.CENTER);
					}
					break;
				case 4:
				case 5:
				case 6:
				case 7:
					g.drawBitmap(navBarBack, backRect.left, backRect.top, 0);
					if (!AppUtil2.isEmpty(midTitle)) {
						int midWidth = getAvailableWidth() - pageHost.viewWidth - pageHost.insetBottom;
						int half = (leftRect.right + rightRect.left) / 2;

						// For marketType 2101 in state 4, the title is centred on the whole bar
						// instead of on the gap between the arrows.
						if (AppManager.brokerConfig.marketType == 2101
							&& pageHost.pageState == 4) {
							half = getAvailableWidth() / 2;
						}

						g.drawTextAligned(midTitle, half, y, Paint.Align.CENTER);
					}
					break;
				default:
					break;
			}

			int top = (getPageWidth() - searchIcon.getBitmapHeight()) / 2;
			// Rebuilt on every draw so the icon follows the current available width; onTouchEvent
			// tests this latest rectangle.
			searchRect = new PageContext(getAvailableWidth() - searchIcon.getBitmapWidth(), top, getAvailableWidth(), getAvailableWidth() - top);
			if (!searchIcon.isEmpty()) {
				g.drawBitmap(searchIcon, searchRect.left, searchRect.top, 0);
				g.setColor(AppUtil2.textColor);
				// The query text starts 30 to the right of the icon's left edge and is drawn only
				// when the search bitmap loaded.
				g.drawTextAligned(queryTitle + (cursorVisible ? "|" : ""), searchRect.left + 30, y, Paint.Align.LEFT);
			}
		} catch (Exception e) {
		}
	}

	public void drawNavBackground(CanvasDrawer g) {
		if (AppUtil2.bgTile != null) {
			// Counts the tiles needed to cover the width, plus one for a partial tile: a width of
			// 480 with 100-wide tiles gives 5 tiles, at x 0, 100, 200, 300 and 400.
			int rows = getAvailableWidth() / AppUtil2.bgTile.getBitmapWidth() + 1;

			int y = 0;
			for (int i = 0; i < rows; i++) {
				if (y < getAvailableWidth()) {
					g.drawBitmap(AppUtil2.bgTile, y, 0, 0);
					y += AppUtil2.bgTile.getBitmapWidth();
				}
			}
		} else {
			// Without a tile bitmap, the page rectangle is filled with the painter's current
			// colour, which is set before the title colour.
			g.fillRect(pageRect.left, pageRect.top, pageRect.width(), pageRect.height());
		}
	}

	private RefreshTask refreshTask3;

	public void startRefreshTimer(PageView pageView) {
		// Any earlier task is cancelled first, so calling this twice leaves only the new task
		// scheduled; stopRefresh also clears the query.
		if (refreshTask3 != null) {
			stopRefresh();
		}
		refreshTask3 = new RefreshTask(pageView, 3, 0);
		// The task first runs after 500 ms and then every 500 ms on the host's timer.
		app.getHost(this.pageView).timer.schedule(refreshTask3, 500, 500);
	}

	public void stopRefresh() {
		if (refreshTask3 != null) {
			refreshTask3.cancel();
			refreshTask3 = null;
		}

		// Stopping also clears the typed query and hides the cursor, then repaints so the bar
		// shows the change.
		cursorVisible = false;
		queryTitle = "";

		repaint();
	}
}
