/*
 * Lays out and paints the frame of a two-panel trend chart on a CanvasDrawer: an upper panel
 * taking two thirds of the usable height and a lower panel taking one third, with bottomRect
 * aliasing the lower one. layoutCharts computes these rectangles, and the frame methods call it
 * lazily when a rectangle is null, so refreshData only has to discard them to force a relayout.
 * The draw helpers share indicatorValues (eleven axis strings), rowData grouped by rowCounts,
 * splitWeights with splitLabels, and the originX/originY offsets added to every painted
 * coordinate. Loaded data goes through onDataLoaded, which notifies the hosting TradeViewHost when
 * not embedded and the TrendCallback when embedded.
 */
package com.zalravel.android.simple.layout.GjscStyleHq.trend;

import android.app.Activity;
import android.graphics.Paint;
import android.view.View;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.PageContainer;
import com.zalravel.android.simple.app.PageView;
import com.zalravel.android.simple.app.PullScrollView;
import com.zalravel.android.simple.app.TradeViewHost;
import com.zalravel.android.simple.base.BasePage;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.base.RequestPacket;
import com.zalravel.android.simple.base.StockData;
import com.zalravel.android.simple.tool.BitmapHolder;
import com.zalravel.android.simple.tool.CanvasDrawer;

/**
 * onUpdateFinished and drawTableRow have empty bodies here, so any behavior they need must come
 * from an override.
 */
public class GjscTrendBase extends PageView {
	public GjscTrendView bounds;
	public String stockCode2 = "";
	public String stockName2 = "";
	public int stockType5 = 0;
	public boolean isDirty = false;
	public TrendCallback callback;
	public boolean isIndicatorMode = false;

	public boolean isIndexMode = false;


	/**
	 * One color per legend entry, indexed like the columns of rowData, so it needs at least as
	 * many entries as rowData[0].
	 */
	public int[] rowColors;

	public int subType = 0;

	public int lineOffset = 0;

	public PageContext upperRect;
	public PageContext lowerRect;
	public PageContext bottomRect;

	/**
	 * Splits the columns of rowData into consecutive groups: the first rowCounts[0] feed
	 * drawDataTable, the next rowCounts[1] the upper legend row, the next rowCounts[2] the lower
	 * legend row, and every column after that the bottom row.
	 */
	public int[] rowCounts;

	public String[][] dataRows;
	public String[] tickLabels;
	/**
	 * Eleven axis strings: 0-4 for drawLeftValues, 5-7 for drawMiddleValues and 8-10 for
	 * drawLowerValues. Index 0 is also the width reference those last two compare against, and
	 * index 2 is the base of the percentage change.
	 */
	public String[] indicatorValues;
	/**
	 * Two labels per split segment: 2*i is drawn at the segment's start and 2*i+1 at its end, so
	 * this needs twice as many entries as splitWeights.
	 */
	public String[] splitLabels;
	/**
	 * Relative segment widths; their sum is a divisor in drawGridLines and drawAxisLabels, so it
	 * must not be zero.
	 */
	public int[] splitWeights;

	public int extraHeight = 0;

	public int sampleCount;

	public int chartWidth;

	public int chartHeight;

	public boolean autoScale = true;

	public int cursorIndex;

	/**
	 * Read only by toChineseUnit, which acts on 10000 and 100000000 and leaves the string
	 * unchanged for any other value.
	 */
	public int unitMultiplier;

	public int columnCount2;

	public int scrollPos = 0;

	public int selectedIndex = 0;

	public int pendingCount;

	public boolean hasSplitLayout;

	public final int labelLimit = 8;

	public int decimalDigits = 2;

	public long lastRequestTime = 0;


	public long lastPollTime = 0;

	public long lastPushTime;

	public long tickCounter = 0;

	public long lastRefreshTime;

	public long lastDrawTime = 0;

	public long lastUpdateTime = 0;

	public int lastDrawnIndex = -1;

	public BitmapHolder indicatorButton;

	/**
	 * Java runs field initializers after the super constructor returns, so getContext() is already
	 * available when these colors are resolved.
	 */
	public int volumeColor = AppUtil2
			.getColor(getContext(), "tzt_trendbase_volume_color");
	public int upColor = AppUtil2.getColor(getContext(), "tzt_trendbase_upcolor");
	public int downColor = AppUtil2.getColor(getContext(),
			"tzt_trendbase_downcolor");
	public int frameBorderColor = AppUtil2
			.getColor(getContext(), "tzt_gjsctrendbase_frameboder_color");
	/**
	 * Copies volumeColor's value at construction; later changes to volumeColor do not reach
	 * defaultColor.
	 */
	public int defaultColor = volumeColor;
	public int purpleColor = AppUtil2.getColor(getContext(),
			"tzt_trendbase_purple_color");
	public int blueColor = AppUtil2
			.getColor(getContext(), "tzt_trendbase_Blue_color");
	public int greenColor = AppUtil2.getColor(getContext(),
			"tzt_trendbase_Green_color");
	public int whiteColor = AppUtil2.getColor(getContext(),
			"tzt_trendbase_White_color");

	/**
	 * Added to every x and y handed to the painter, so the drawing can be shifted without changing
	 * the layout rectangles.
	 */
	public int originX, originY;

	public PageContext[] buttonRects;

	/**
	 * Tap areas for the indicator buttons, written at indexes 0 and 1 by drawUpperLabel; it needs
	 * two slots, otherwise the exception there is caught and the fallback label is drawn instead.
	 */
	public PageContext[] labelRects;

	/**
	 * Tap timestamps in milliseconds; zero means no tap is recorded yet.
	 */
	public long firstTapTime = 0;
	public long secondTapTime = 0;
	public long lastTapTime = 0;
	public int tapCount = 0;

	public int bgColor;
	public int frameColor;


	StockData tradeOrder;


	public GjscTrendBase(Activity context, View tavc, int controlId,
			PageContext rcFream, TrendCallback callback) {
		super(context, tavc, rcFream, controlId, false);

		frameColor = AppUtil2.frameColor;
		// Style 1500 replaces the resource down color loaded above with the global AppUtil2 value.
		switch (AppManager.settings.styleId) {
		case 1500:

			downColor = AppUtil2.downColor;

			break;
		}


		this.callback = callback;

		initIndicatorValues();


		// tradeOrder is only created for page type 1627 and stays null on every other page.
		if (config.pageType == 1627)
			tradeOrder = new StockData();



	}


	public void initIndicatorValues()
	{
		// Placeholders so the draw methods can read all eleven slots before any data arrives.
		indicatorValues = new String[] { "0.00", "0.00", "0.00", "0.00",
				"0.00","0.00", "0.00", "0.00", "0.00", "0.00", "0.00" };

	}


	// Two taps within 500 ms trigger the host's double-tap action.
	public void handleDoubleTap() {
		// Embedded pages ignore taps entirely.
		if (AppManager.settings.embedded) {
			return;
		}
		// Taps at 1000 and 1300 ms give a difference of 300, so the host's action fires unless a
		// refresh is running. Once secondTapTime is set, further taps do nothing until
		// resetTapState clears it.
		if (firstTapTime == 0) {
			firstTapTime = System.currentTimeMillis();
		} else {
			if (secondTapTime == 0) {
				secondTapTime = System.currentTimeMillis();

				long difference = secondTapTime - firstTapTime;
				if (difference < 500) {

					if (isRefreshing == false) {
						TradeViewHost tradeViewHost = (TradeViewHost) pageView;
						tradeViewHost.onDoubleTap();
					}

				} else {
					// A too-slow second tap, such as 1000 then 1700 ms, becomes the first tap of a
					// new pair.
					firstTapTime = System.currentTimeMillis();
					secondTapTime = 0;
				}

			}

		}
	}

	/**
	 * Clears state only after a second tap was recorded, so a lone first tap survives and can
	 * still pair with the next one.
	 */
	public void resetTapState() {
		if (AppManager.settings.embedded)
			return;
		if (secondTapTime != 0) {
			firstTapTime = 0;
			secondTapTime = 0;
		}
	}

	/**
	 * Nulling the three rectangles makes the next frame draw call layoutCharts again, so the
	 * layout picks up any size change after initData.
	 */
	public void refreshData() {
		if (AppManager.settings.embedded == false) {
			bottomRect = null;
			upperRect = null;
			lowerRect = null;
			initData();
			setScrollRect();
			repaint();
		}
	}

	@Override
	public void onDataLoaded(RequestPacket rp) {
		super.onDataLoaded(rp);
		if (AppManager.settings.embedded == false) {
			// When not embedded, the host is told about the refresh unless the pending request was
			// silent.
			if (pendingRequest.silent == false) {

				((TradeViewHost) pageView).onDataRefreshed();
			}

		} else if (callback != null) {

			// When offline, the callback's stock data is cleared, except on page types 1606 and
			// 1627; any exception from the callback is swallowed.
			if (app.isOffline && config.pageType != 1606

					&& config.pageType != 1627)

			{

				try {
					callback.setStockData(null);

				} catch (Exception e) {

				}
			}

			// The callback gets the stock code and type only for non-silent responses, while
			// refreshTitle runs on every embedded load.
			if (!rp.silent)
				callback.setStock(stockCode2, stockType5);
			callback.refreshTitle();

		}

		// Hook called after every load in both modes; it is empty in this class.
		onUpdateFinished();

	}

	public void onUpdateFinished() {

	}

	@Override
	public void setScrollRect() {
		scrollBounds = pageRect;
		viewBounds = pageRect;
		postUpdate();
	}

	/**
	 * Upper panel gets two thirds of the height and lower panel one third, with a font-height gap
	 * between them for the indicator label. Example for the last branch with page width 900,
	 * extraHeight 0 and font height 30: heightAll = 900 - 90 = 810 and heightDiv3 = 270, so the
	 * upper panel spans y 30 to 570 and the lower panel y 600 to 870.
	 */
	public void layoutCharts() {
		int leftWidth = getLeftWidth();

		setupTextPaint();
		int fontHeight = getFontHeight();
		if (config.pageType == 1627) {

			int heightAll, heightDiv3, bottom;
			if (config.pageType != 1003
					&& config.pageType != 1627
					&& config.pageType != 1605
					&& config.pageType != 1587
					&& config.pageType != 1603) {
				heightAll = getPageWidth() + extraHeight - fontHeight * 3;

				heightDiv3 = heightAll / 3;
				bottom = fontHeight;
			} else {

				heightAll = getPageWidth() + extraHeight
						- getFontHeight() * 4 - 3;

				heightDiv3 = heightAll / 3;
				bottom = getFontHeight() * 3 + 3;
			}

			// The right edge leaves 3 dp of margin off the available width.
			int clientWidth = getAvailableWidth() - app.dpToPx( 3);
			int fixBottom = heightDiv3 * 2;

			upperRect = null;
			upperRect = new PageContext(leftWidth, bottom, clientWidth, bottom
					+ fixBottom);
			bottom += fontHeight + fixBottom;

			lowerRect = null;
			lowerRect = new PageContext(leftWidth, bottom, clientWidth, bottom
					+ heightDiv3);

			bottomRect = lowerRect;

		} else if (config.pageType == 1023) {

			// Here the panels start 3 px from the top and only one font height is reserved, which
			// is the gap between the panels.
			int heightAll = getPageWidth() + extraHeight - fontHeight - 3
					;

			int height = heightAll / 3;

			int clientWidth = getAvailableWidth() - app.dpToPx( 3);
			int fixBottom = height * 2;
			upperRect = null;

			upperRect = new PageContext(leftWidth, 3, clientWidth, 3 + fixBottom);

			int top = 3 + fixBottom + fontHeight;
			lowerRect = null;
			lowerRect = new PageContext(leftWidth, top, clientWidth, top
					+ height);

			bottomRect = lowerRect;
		} else {
			int heightAll;
			int heightDiv3;
			int top;
			if (config.pageType == 1003
					|| config.pageType == 1605
					|| config.pageType == 1587
					|| config.pageType == 1603) {

				// Without a callback, three font heights plus 3 px are kept above the upper panel;
				// with one, only a 3 px margin remains.
				if (callback == null) {
					heightAll = getPageWidth() + extraHeight
							- getFontHeight() * 4 - 3;

					heightDiv3 = heightAll / 3;

					top = getFontHeight() * 3 + 3;
				} else {

					heightAll = getPageWidth() + extraHeight - fontHeight - 3;

					heightDiv3 = heightAll / 3;

					top = 3;

				}
			} else {

				heightAll = getPageWidth() + extraHeight - fontHeight * 3;


				heightDiv3 = heightAll / 3;

				top = fontHeight;
			}

			int clientWidth;

			// In split layout the charts use two thirds of the available width, minus 1, and leave
			// the rest of the width free.
			if (pendingCount > 0 && hasSplitLayout && callback != null)

			{
				clientWidth = (getAvailableWidth() * 2) / 3 - 1;
			} else {
				clientWidth = getAvailableWidth() - app.dpToPx( 3);
			}

			int fixBottom = heightDiv3 * 2;
			upperRect = null;
			upperRect = new PageContext(leftWidth, top, clientWidth, top
					+ fixBottom);
			top += fontHeight + fixBottom;
			lowerRect = null;
			lowerRect = new PageContext(leftWidth, top, clientWidth, top
					+ heightDiv3);
			// Every branch makes bottomRect the same object as lowerRect.
			bottomRect = lowerRect;
		}


	}

	/**
	 * Left inset shared by both panels, 3 dp in pixels.
	 */
	public int getLeftWidth() {
		return app.dpToPx( 3);
	}

	/**
	 * Returns a level from 2 to 6 based on the magnitude of volume/volufUnit. Example: unit 100
	 * and volume 2,500,000 give 25,000, which is above 10000 and not above 100000, so the result
	 * is 5. The comparisons are strict, so exactly 100000 yields 5. A zero unit throws
	 * ArithmeticException.
	 */
	public int getVolumeUnit(int volufUnit, long volume) {
		volume = volume / volufUnit;

		if (volume > 100000) {
			volufUnit = 6;
		} else if (volume > 10000) {
			volufUnit = 5;
		} else if (volume > 1000) {
			volufUnit = 4;
		} else if (volume > 100) {
			volufUnit = 3;
		} else {
			volufUnit = 2;
		}
		return volufUnit;
	}

	@Override
	public void setTitle() {

		// The title is only pushed when the page is embedded.
		if (AppManager.settings.embedded) {
			updateTitle();
		}

	}

	public void updateTitle() {
		// For logout-code pages, the container's current view is cast to BasePage and asked for
		// its title. A null container or a view of another type throws, which the catch absorbs.
		if (AppManager.isLogoutCode(config.pageType) == true) {

			PageContainer pageContainer = app.getPageFromView(pageView);
			BasePage basePage = null;
			try {
				basePage = (BasePage) pageContainer.currentView;
				basePage.setTitle();

			} catch (Exception e) {

			}
		} else {
			if (callback != null)
				callback.refreshTitle();
		}

	}


	@Override
	public void SetReqErrorMsg(String errorText, int errorCode, RequestPacket rp) {
		// While a send is marked in progress, sendData is invoked again with these arguments
		// before the error is reported.
		if (isSending) {
			sendData(false, true, 100);
		}

		// Nothing is shown for error code -1, empty text or silent requests. A negative result
		// code opens a dialog, and anything else goes to showErrorMessage.
		if (errorCode != -1 && ((AppUtil2.isEmpty(errorText) == false))) {

			if (!rp.silent) {
				if (rp.resultCode < 0) {

					startDialog(config.pageType, "", errorText, 3);
				} else {

					showErrorMessage(errorText, errorCode);
				}

			}

		}
	}


	/**
	 * Draws the upper frame with three horizontal lines at the quarters. For a height of 200,
	 * spcare is 50 and the lines fall at top+51, top+101 and top+151.
	 */
	public void drawUpperFrame(CanvasDrawer painter, boolean grid) {
		if (upperRect == null)
		{

			layoutCharts();
		}
		int spcare = upperRect.height() / 4;

		int width = upperRect.width();

		int top = upperRect.top + originY;

		int left = upperRect.left + originX;
		painter.setColor(AppUtil2.getColor(getContext(),
				"tzt_gjstyletrend_landscape_fudongkuang_border_color"));

		painter.drawRectFrame(left, top, width + 1, upperRect.height() + 2);

		painter.drawSegment(left, top + spcare * 2 + 1, left + width, top
				+ spcare * 2 + 1);
		painter.drawSegment(left, top + spcare + 1, left + width, top + spcare
				+ 1);
		painter.drawSegment(left, top + spcare * 3 + 1, left + width, top
				+ spcare * 3 + 1);

		if (grid) {
			drawGridLines(painter, left, top, width, upperRect);
		}


	}

	/**
	 * Lower frame with one line at half height; the lower rectangle is laid out first if it has
	 * been discarded.
	 */
	public void drawLowerFrame(CanvasDrawer painter, boolean grid) {
		if (lowerRect == null) {

			layoutCharts();
		}
		int spcare = lowerRect.height() / 2;
		int width = lowerRect.width();

		int top = lowerRect.top + originY;

		int left = originX + lowerRect.left;

		painter.setColor(AppUtil2.getColor(getContext(),
				"tzt_gjstyletrend_landscape_fudongkuang_border_color"));
		painter.drawRectFrame(left, top, width + 1, lowerRect.height() + 1);

		resetPaint();
		painter.drawSegment(left, top + spcare + 1, left + width, top + spcare
				+ 1);

		if (grid) {
			drawGridLines(painter, left, top, width, lowerRect);
		}

		// When not embedded, an extra frame closes the area from the lower panel's bottom down to
		// the page bottom.
		if (!AppManager.settings.embedded) {
			painter.drawRectFrame(lowerRect.left + originX, lowerRect.bottom
					+ originY, width + 1, pageRect.bottom - lowerRect.bottom);
		}

	}

	/**
	 * Because layoutCharts aliases bottomRect to lowerRect, this frames the same rectangle as
	 * drawLowerFrame, with its middle line in the text color.
	 */
	public void drawBottomFrame(CanvasDrawer painter, boolean grid) {
		if (bottomRect == null) {

			layoutCharts();
		}
		int spcare = bottomRect.height() / 2;
		int width = bottomRect.width();

		int top = bottomRect.top + originY;

		int left = bottomRect.left + originX;

		painter.setColor(AppUtil2.getColor(getContext(),
				"tzt_gjstyletrend_landscape_fudongkuang_border_color"));
		painter.drawRectFrame(left, top, width + 1, bottomRect.height() + 2);

		resetPaint();
		painter.setColor(AppUtil2.textColor);
		painter.drawSegment(left, spcare + top + 1, left + width, spcare + top
				+ 1);

		if (grid) {
			drawGridLines(painter, left, top, width, bottomRect);
		}
		painter.drawRectFrame(bottomRect.left + originX, bottomRect.bottom
				+ originY, width + 1, pageRect.bottom - bottomRect.bottom);
	}

	/**
	 * Vertical divider lines inside a panel.
	 */
	public void drawGridLines(CanvasDrawer painter, int left, int top,
			int width, PageContext coorRect) {

		// Page 1023 gets one line at the start of each tick column; left is advanced in place
		// across the loop.
		if (tickLabels != null && config.pageType == 1023)
		{
			width = coorRect.width() / tickLabels.length;

			for (int i = 0; i < tickLabels.length; i++) {
				painter.drawSegment(left, top, left, coorRect.bottom + originY
						+ 1);

				left += width;

			}
		}

		if (splitWeights != null) {

			// With more than two weights, a line goes at each cumulative boundary. Weights {2,1,1}
			// over width 400 give a sum of 4 and lines at +200, +300 and +400.
			if (splitWeights.length > 2) {

				int weightSum = 0;
				for (int w : splitWeights) {
					weightSum += w;
				}
				for (int i = 0; i < splitWeights.length; i++) {
					left += splitWeights[i] * width / weightSum;
					painter.drawSegment(left, top, left, coorRect.bottom
							+ originY + 1);
				}
			} else {

				int parts[];

				if (splitWeights.length == 2) {

					// Each side of the two weights is split into two parts. Weights {1,1} over
					// width 400 give leftWidth = 1*400*2/2/4 = 100 and rightWidth = 100, so parts
					// are {100,200,300,400}; only the first three are drawn.
					int leftWidth = (splitWeights[0] * width * 2)
							/ (splitWeights[0] + splitWeights[1]) / 4;
					int rightWidth = (splitWeights[1] * width * 2)
							/ (splitWeights[0] + splitWeights[1]) / 4;

					parts = new int[] { leftWidth, leftWidth * 2,
							leftWidth * 2 + rightWidth,
							leftWidth * 2 + rightWidth * 2 };

				} else {
					// With one weight, the panel is divided into quarters: lines at 100, 200 and
					// 300 for width 400.
					parts = new int[] { width / 4, width * 2 / 4,
							width * 3 / 4, width };
				}

				painter.drawSegment(parts[0] + left, top, parts[0] + left,
						coorRect.bottom + originY + 1);

				painter.drawSegment(parts[1] + left, top, parts[1] + left,
						coorRect.bottom + originY + 1);

				painter.drawSegment(parts[2] + left, top, parts[2] + left,
						coorRect.bottom + originY + 1);

			}
		}

	}


	/**
	 * Vertical line lineOffset pixels right of originX, spanning the panel height, in the frame
	 * color.
	 */
	public void drawCenterLine(CanvasDrawer painter, PageContext coorRect) {
		resetPaint();
		painter.setColor(frameColor);
		painter.drawSegment(originX + lineOffset, coorRect.top + originY,
				originX + lineOffset, coorRect.bottom + originY);
	}

	public void drawAxisLabels(CanvasDrawer painter, PageContext coorRect,
			int left) {
		// Label baseline sits one font height plus 2 px below the panel's bottom edge.
		int top = coorRect.bottom + 2 + getFontHeight(); 

		if (config.pageType == 1023)
		{
			painter.setColor(frameColor);

			// Each label is centered in an equal column, and the left argument is ignored here.
			// Width 600 with 4 labels gives half-columns of 75, so the centers fall at 75, 225,
			// 375 and 525 from coorRect.left.
			int width = coorRect.width() / (tickLabels.length * 2);
			left = width + coorRect.left;
			for (int i = 0; i < tickLabels.length; i++) {
				painter.drawTextAligned(tickLabels[i], left - 1 + originX,
						top + originY, Paint.Align.CENTER);
				left += width * 2;
			}
		}

		else if (splitWeights != null) {
			if (config.pageType == 1627) {

				painter.setColor(AppUtil2
						.getColor(getContext(),
								"tzt_gjsctrendbase_splitscreen_bgcolor"));
			} else {

				painter.setColor(frameColor);
			}

			int weight = 0;
			for (int w : splitWeights) {
				weight += w;
			}

			// First pass measures the labels against their segment width. canOmitLeft turns false
			// when a later start label, or the last segment's combined pair, is wider than its
			// segment. canOmitRight turns false when a non-last pair is too wide.
			boolean canOmitLeft = true;
			boolean canOmitRight = true;
			int tempLeft = left;
			for (int i = 0; i < splitWeights.length; i++)
			{
				if (splitLabels[i * 2] != null) {
					if (i > 0
							&& (measureText(splitLabels[i * 2]) > (coorRect
									.width() * splitWeights[i]) / (weight))
							|| (i == splitWeights.length - 1 && measureText(splitLabels[i * 2]
									+ splitLabels[i * 2 + 1]) > (coorRect.width() * splitWeights[i])
									/ (weight))) {
						canOmitLeft = false;
					}
				}
				tempLeft += (coorRect.width() * splitWeights[i]) / (weight);
				if (splitLabels[i * 2 + 1] != null
						&& i < splitWeights.length - 1
						&& measureText(splitLabels[i * 2]
								+ splitLabels[i * 2 + 1]) > (coorRect.width() * splitWeights[i])
								/ (weight)) {
					canOmitRight = false;
				}
			}

			// If start labels don't fit, end labels are restricted too, so crowded axes show only
			// the first start label and the last end label.
			if (canOmitLeft == false) {
				canOmitRight = false;
			}

			// Second pass draws start labels left-aligned at each segment start and end labels
			// right-aligned at its end; every end label except the last gets a trailing "/".
			for (int i = 0; i < splitWeights.length; i++) {

				if (splitLabels[i * 2] != null) {
					if (canOmitLeft || i == 0) {
						painter.drawTextAligned(splitLabels[i * 2], left + 1
								+ originX, top + originY, Paint.Align.LEFT);
					}
				}

				left += (coorRect.width() * splitWeights[i]) / (weight);

				if (splitLabels[i * 2 + 1] != null) {
					if (canOmitRight || i == splitWeights.length - 1) {
						painter.drawTextAligned(splitLabels[i * 2 + 1]
								+ (i != splitWeights.length - 1 ? "/" : ""),
								left - 1 + originX, top + originY,
								Paint.Align.RIGHT);
					}
				}
			}
		}
	}

	/**
	 * Draws indicatorValues 0-4 down the left of a panel at its top, quarter, middle,
	 * three-quarter and bottom heights.
	 */
	public void drawLeftValues(CanvasDrawer painter, PageContext coorRect,
			Paint.Align pointAligin) {

		int top = 0;

		int lineHeight = getFontHeight();
		int perHeight = coorRect.height() / 4;

		// Slots 1 and 3 hit continue, so only indexes 0, 2 and 4 are painted.
		for (int i = 0; i < 5; i++) {

			if (i == 0) {
				top = coorRect.top + lineHeight - 1;
				painter.setColor(AppUtil2.textColor);
			} else if (i == 1) {

				top = coorRect.top + perHeight - lineHeight / 2 + lineHeight;
				painter.setColor(AppUtil2.textColor);

				continue;

			} else if (i == 2) {
				top = (coorRect.top + coorRect.top + coorRect.height()) / 2
						- lineHeight / 2 + lineHeight - 2;
				painter.setColor(app.isMarketCodeJ(stockType5) ? AppUtil2.textColor
						: AppUtil2.frameColor);

			} else if (i == 3) {

				top = coorRect.top + perHeight * 3 - lineHeight / 2 + lineHeight;
				painter.setColor(app.isMarketCodeJ(stockType5) ? AppUtil2.textColor
						: AppUtil2.downColor);

				continue;

			} else if (i == 4) {

				top = coorRect.top + coorRect.height() - lineHeight + lineHeight - 1;
				painter.setColor(app.isMarketCodeJ(stockType5) ? AppUtil2.textColor
						: AppUtil2.downColor);

			}

			painter.setColor(frameBorderColor);
			if (indicatorValues[i] != null) {

				painter.drawTextAligned(indicatorValues[i]
								+ (AppManager.settings.styleId == 2900 ? " "
										: ""), coorRect.left + originX, top
						+ originY, pointAligin);
			}

		}

		// These page types also show a percentage at the upper panel's top-right corner and its
		// negated form at the bottom-right.
		if (config.pageType == 1003 || config.pageType == 1627
				|| config.pageType == 1603
				|| config.pageType == 1587) {

			setupTextPaint();

			// Percentage change of the top value against the middle reference value.
			String tmpSelPrice = "-.-%";
			String tmpSelPrice2 = "-.-%";
			double nv = 0;

			try {

				nv = Double.parseDouble(indicatorValues[0]);

			} catch (Exception e) {
			}
			// The change is (top - reference) * 100000 / reference, truncated to long. Top 10.50
			// and reference 10.00 give 5000, which is passed to AppUtil2.formatValue. An
			// unparsable or non-positive reference keeps the "-.-%" placeholders; an unparsable
			// top value counts as 0.
			try {
				double pc = Double.parseDouble(indicatorValues[2]);

				if (pc > 0) {
					tmpSelPrice = AppUtil2
							.formatValue(
									(long) ((nv - pc) * 100000 / pc),
									3, 2)
							+ "%";
					tmpSelPrice2 = "-" + tmpSelPrice;
				}
			} catch (Exception e) {

			}

			int left = upperRect.right - painter.getTextWidth(tmpSelPrice);
			painter.setColor(frameBorderColor);
			painter.drawText(tmpSelPrice, left, upperRect.top);

			left = upperRect.right - painter.getTextWidth(tmpSelPrice2);
			top = upperRect.bottom - getTrendStringLineHeight();
			painter.setColor(frameBorderColor);
			painter.drawText(tmpSelPrice2, left, top);

		}

	}

	/**
	 * Draws indicatorValues 5-7 at the top, middle and bottom of coorRect.
	 */
	public void drawMiddleValues(CanvasDrawer painter, PageContext coorRect,
			Paint.Align pointAligin) {

		boolean rowFlag = false;
		int lineHeight = getFontHeight();

		int perHeight = coorRect.height() / 2;
		// The middle value is drawn only if four line heights fit. With a line height of 30, a 100
		// px panel fails (120 is not below 100) and the middle row is skipped.
		if (2 * 2 * lineHeight < coorRect.height())
			rowFlag = true;

		for (int i = 5; i < 8; i++) {
			int top;

			if (i == 5) {

				top = coorRect.top + lineHeight;
				painter.setColor(AppUtil2.textColor);
			} else if (i == 6) {

				top = coorRect.top + perHeight - lineHeight / 2 + lineHeight;
				painter.setColor(AppUtil2.textColor);

				if (!rowFlag)
					continue;

			} else {
				top = coorRect.top + coorRect.height() - lineHeight + lineHeight;
				painter.setColor(AppUtil2.textColor);
			}

			if (indicatorValues[i] != null) {
				// A value wider than indicatorValues[0] is drawn at x=1 with the caller's
				// alignment; otherwise it is right-aligned against the panel's left edge. Style
				// 2900 appends a space.
				if (measureText(indicatorValues[i]) > measureText(indicatorValues[0])) {

					painter.drawTextAligned(indicatorValues[i]
									+ (AppManager.settings.styleId == 2900 ? " "
											: ""), 1, top + originY,
							pointAligin);
				} else {
					painter.drawTextAligned(indicatorValues[i]
									+ (AppManager.settings.styleId == 2900 ? " "
											: ""), coorRect.left + originX,
							top + originY, Paint.Align.RIGHT);
				}


			}

		}

	}

	/**
	 * Same layout as drawMiddleValues for indexes 8-10, but null slots are skipped entirely.
	 */
	public void drawLowerValues(CanvasDrawer painter, PageContext coorRect,
			Paint.Align pointAligin) {

		boolean rowFlag = false;
		int lineHeight = getFontHeight();

		int perHeight = coorRect.height() / 2;

		if (2 * 2 * lineHeight < coorRect.height())
			rowFlag = true;

		for (int i = 8; i < 11; i++) {


			if (indicatorValues[i] != null) {
				int top;
				if (i == 8) {

					top = coorRect.top + lineHeight;
				} else if (i == 9) {

					top = coorRect.top + perHeight - lineHeight / 2 + lineHeight;

					if (!rowFlag)
						continue;

				} else {
					top = coorRect.top + coorRect.height() - lineHeight + lineHeight;
				}

				// Values starting with "-" are drawn in the down color.
				painter.setColor(indicatorValues[i].startsWith("-") ? AppUtil2.downColor
						: AppUtil2.textColor);

				if (indicatorValues[i] != null) {
					if (measureText(indicatorValues[i]) > measureText(indicatorValues[0])) {
						painter.drawTextAligned(indicatorValues[i], 1, top
								+ originY, pointAligin);
					} else {

						painter.drawTextAligned(indicatorValues[i],
								coorRect.left + originX, top + originY,
								Paint.Align.RIGHT);
					}
				}
			}
		}

	}

	/**
	 * Sizes a two-column table from the first rowCounts[0] columns: the widest name plus the
	 * widest value plus 15 px. It is placed at x=0, or against coorRect's right edge when
	 * rightJustify is set.
	 */
	public void drawDataTable(CanvasDrawer painter, PageContext coorRect,
			PageContext fromRect, String[][] rowData, boolean rightJustify) {

		if (rowData == null || rowData.length <= 0) {
			return;

		}

		int rowHeight = getFontHeight() * 3 / 2;

		float maxLength0 = 0;
		float maxLength1 = 0;
		for (int i = 0; i < rowCounts[0]; i++)
		{

			float textWidth = measureText(rowData[0][i]);
			if (maxLength0 < textWidth)
				maxLength0 = textWidth;

			textWidth = measureText(rowData[1][i]);

			if (maxLength1 < textWidth)
				maxLength1 = textWidth;
		}
		int space = 15;
		int totalWidth = (int) (maxLength0 + maxLength1 + space);

		int totalHeight = rowHeight * rowCounts[0] + 2 + 2;


		int x = !rightJustify ? 0 : (coorRect.right - totalWidth - 1);

		int y = 0;


		drawTableRow(painter, x, y, rowHeight, rowData, totalWidth);


	}

	/**
	 * Empty here, so drawDataTable paints nothing unless this is overridden.
	 */
	public void drawTableRow(CanvasDrawer painter, int left, int top,
			int rowHeight, String[][] rowData, int columnWidth) {

	}

	/**
	 * Draws the indicator button and label above the upper panel, then the lower panel's label
	 * between the panels.
	 */
	public void drawUpperLabel(CanvasDrawer painter, PageContext coorRect,
			String uperLabel) {

		int fontHeight = getFontHeight();
		int left = 3;
		// Baseline halfway through the header gap: top 93 with font height 30 gives 93 - 63/2 =
		// 62.
		int top = upperRect.top - (upperRect.top - fontHeight) / 2;

		int labelWidth = app.dpToPx( 45);


		// Skipped for empty labels and for style 1602.
		if (uperLabel.length() > 0 && AppManager.settings.styleId != 1602)

		{

			try {

				if (AppManager.settings.hideIndicatorButton == false) {

					// The button bitmap is created once, sized to two font heights minus 2, and
					// reused by later draws and by drawLeftRows.
					if (indicatorButton == null) {

						indicatorButton = new BitmapHolder(
								AppManager.appContext, AppUtil2.getDrawableId(getContext(),"tzt_indicatebtn"),
								0, getFontHeight() * 2-2);


					}
					labelRects[0] = new PageContext(left, 0, left + indicatorButton.getBitmapWidth(), indicatorButton.getBitmapHeight());

					painter.drawBitmap(indicatorButton, left, 1, 0);

				}




				painter.setColor(frameColor);
				int uperLabelWidth = (int) measureText(uperLabel);

				// A label at least 45 dp wide is left-aligned, offset by half the difference from
				// two thirds of the button width; a narrower one is centered in the 45 dp slot.
				if (uperLabelWidth >= labelWidth) {

					painter.drawTextAligned(
							uperLabel,
							left
									+ (labelRects[0].width()*2/3 - uperLabelWidth)
									/ 2 + originX, top + originY - 2,
							Paint.Align.LEFT);
				} else {
					painter.drawTextAligned(uperLabel, labelWidth / 2 + left
							+ originX, top + originY - 2, Paint.Align.CENTER);
				}


			} catch (Exception e) {

				// Any failure above, such as labelRects not being allocated, falls back to plain
				// left-aligned text and advances left past it.
				painter.setColor(AppUtil2.textColor);
				painter.drawTextAligned(uperLabel, 3 + originX, originY + top,
									 Paint.Align.LEFT);
				left += 3 + measureText(uperLabel);
			}

		}


		// The lower label is skipped for market types where isMarketCodeJ holds.
		if (!app.isMarketCodeJ(stockType5)){

			// The lower label comes from app.dataGrid for the current subType.
			String middleLabel = app.dataGrid[subType][1];

			top = lowerRect.top - (lowerRect.top - upperRect.bottom - fontHeight) / 2;

			try {

				if (AppManager.settings.hideIndicatorButton == false) {

					if (indicatorButton == null) {
						indicatorButton = new BitmapHolder(
								AppManager.appContext, AppUtil2.getDrawableId(getContext(),"tzt_indicatebtn"),
								0, getFontHeight() * 2-2);

					}

					labelRects[1] = new PageContext(left, upperRect.bottom, left + indicatorButton.getBitmapWidth(),

							lowerRect.top);

					painter.drawBitmap(indicatorButton, left, upperRect.bottom + 2,
							0);

				}




				painter.setColor(frameColor);

				// In index mode with indicator mode also on, the fixed label "指标" replaces the
				// dataGrid label.
				if (isIndexMode && isIndicatorMode) {

					middleLabel = "指标";
				}
				int middleLabelWidth = (int) measureText(middleLabel);
				if (middleLabelWidth >= labelWidth) {
					painter.drawTextAligned(
							middleLabel,
							left
									+ (labelRects[1].width()*2/3 - middleLabelWidth)
									/ 2 + originX, top + originY + 3 - 2,
							Paint.Align.LEFT);
				} else {
					painter.drawTextAligned(middleLabel, left + labelWidth / 2
							+ originX, top + originY + 3 - 2, Paint.Align.CENTER);
				}


			} catch (Exception e) {


			}

		}
	}

	/**
	 * Draws "name:value" legend entries after the indicator button, starting with the upper group
	 * (rowCounts[1] entries).
	 */
	public void drawLeftRows(CanvasDrawer canvas, PageContext bitmapRECT,
			String[][] rowData, String uperLabel) {

		if (rowData == null || rowData.length <= 0) {
			return;

		}

		int fontHeight = getFontHeight();
		int top = upperRect.top - (upperRect.top - fontHeight) / 2;

		int left = 3;

		// drawUpperLabel must run first so indicatorButton exists. If it is null the exception is
		// caught, the label is drawn as text and left moves past it.
		try {
			if (AppManager.settings.hideIndicatorButton == false) {
				left += indicatorButton.getBitmapWidth() + 3;
			} else {

				left = upperRect.left + getFontHeight();
			}

		} catch (Exception e) {
			canvas.setColor(AppUtil2.textColor);
			canvas.drawTextAligned(uperLabel, 3 + originX,
					originY + top, Paint.Align.LEFT);
			left += 3 + measureText(uperLabel);

		}
		for (int i = rowCounts[0]; i < rowCounts[0] + rowCounts[1]; i++) {

			// Null names are always skipped; empty names are skipped only when isMarketCodeJ is
			// false.
			if (rowData[0][i] == null
					|| !app.isMarketCodeJ(stockType5) && rowData[0][i].equals("")) {
				continue;
			}

			String value = rowData[0][i];

			if (rowData[1][i] != null && !rowData[1][i].equals("")) {
				value += ":" + rowData[1][i];
			}

			canvas.setColor(rowColors[i]);
			canvas.drawTextAligned(value, left + originX, top + originY,
					Paint.Align.LEFT);
			// Each entry advances left by its width plus a 3 px gap.
			left += measureText(value) + 3;
		}

		// The lower legend row is skipped for isMarketCodeJ types and for page types 1604, 1605
		// and 1606.
		if (!app.isMarketCodeJ(stockType5)
				&& (config.pageType != 1604)
				&& (config.pageType != 1605)
				&& (config.pageType != 1606)) {


			// Page types 1003, 1023, 1603 and 1587 with subType 0, plus 1607, 1004 and 1588, draw
			// the rowCounts[2] group in the gap between the panels. All others draw every column
			// past the first three groups.
			if (!((config.pageType == 1003 || config.pageType == 1023 || config.pageType == 1603 || config.pageType == 1587) && subType == 0)
					&& (config.pageType != 1607)
					&& (config.pageType != 1004)
					&& (config.pageType != 1588)) {

				int dataLen = rowData[0].length;
				left = 3;
				top = bottomRect.top
						- (bottomRect.top - upperRect.bottom - fontHeight)
						/ 2;

				if (config.pageType == 1255) {

					top = bottomRect.top - (bottomRect.top - fontHeight)
							/ 2;

				}
				// These entries start again at x=3, centered between the upper panel's bottom and
				// bottomRect's top, or in the top header gap for page 1255.
				for (int i = rowCounts[0] + rowCounts[1] + rowCounts[2]; i < dataLen; i++) {
					if (rowData[0][i].equals("")) {
						continue;
					}


					String value = rowData[0][i];

					if (rowData[1][i] != null && !rowData[1][i].equals("")) {
						value += ":";
						value += rowData[1][i];
					}

					canvas.setColor(rowColors[i]);
					canvas.drawTextAligned(value, left + originX, top
							+ originY, Paint.Align.LEFT);

					left += measureText(value) + 3;
				}

			} else {
				left = 3;
				top = lowerRect.top
						- (lowerRect.top - upperRect.bottom - fontHeight)
						/ 2;
				for (int i = rowCounts[0] + rowCounts[1]; i < rowCounts[0]
						+ rowCounts[1] + rowCounts[2]; i++)
				{
					if (rowData[0][i].equals("")) {
						continue;
					}

					String string = rowData[0][i];
					// The first entry of the group moves past the indicator button so it doesn't
					// overlap the lower panel's button; any exception leaves left unchanged.
					if (uperLabel.length() > 0 && (i == rowCounts[0]
							+ rowCounts[1])) {
						try {
							if (AppManager.settings.hideIndicatorButton == false) {
								left += indicatorButton.getBitmapWidth() + 3;
							} else {

								left = upperRect.left + getFontHeight();
							}
						} catch (Exception e) {

						}
					}

					if (rowData[1][i] != null && !rowData[1][i].equals("")) {

						string += ":";
						string += rowData[1][i];

					}
					canvas.setColor(rowColors[i]);

					canvas.drawTextAligned(string, left + originX, top
							+ originY, Paint.Align.LEFT);
					left += measureText(string) + 3;
				}

			}

		}

	}

	/**
	 * Draws the columns past the first three groups in one row starting at bottomRect's left edge,
	 * with a 3 px gap between entries.
	 */
	public void drawRightRows(CanvasDrawer canvas, PageContext coorRect,
			String[][] rowData) {
		if (rowData == null || rowData.length <= 0) {
			return;

		}

		int areaCounts[] = rowCounts;

		int fontHeight = getFontHeight();

		int left = bottomRect.left;

		// The baseline is centered in the space between lowerRect's bottom and bottomRect's top;
		// page 1255 measures from the top of the view instead.
		int top = bottomRect.top - (bottomRect.top - lowerRect.bottom - fontHeight) / 2;

		if (config.pageType == 1255) {

			top = bottomRect.top - (bottomRect.top - fontHeight) / 2;

		}

		for (int i = areaCounts[0] + areaCounts[1] + areaCounts[2]; i < rowData[0].length; i++) {

			if (rowData[0][i].equals("")) {
				continue;
			}

			String value = rowData[0][i];
			if (rowData[1][i] != null && !rowData[1][i].equals("")) {
				value += ":";
				value += rowData[1][i];

			}
			canvas.setColor(rowColors[i]);

			canvas.drawTextAligned(value, left + originX, top + originY,
					Paint.Align.LEFT);

			left += measureText(value) + 3;
		}
	}

	// Adjusts the 万/亿 unit in a formatted value to the current unitMultiplier.
	public String toChineseUnit(String str) {
		StringBuffer string = new StringBuffer();

		int index = str.indexOf('万');

		string.append(str);

		// Only the first 万 or 亿 is handled. With unitMultiplier 10000, "12.5万" becomes "12.5亿";
		// with 100000000 it becomes "12.5万亿".
		if (index > -1) {
			if (unitMultiplier == 10000) {
				string.setCharAt(index, '亿');

			} else if (unitMultiplier == 100000000) {
				string.insert(index + 1, '亿');

			}
		} else {

			// Without 万, a 亿 gets a prefix: with 10000, "3亿" becomes "3万亿", and with 100000000 it
			// becomes "3亿亿".
			index = str.indexOf('亿');

			if (index > -1) {

				if (unitMultiplier == 10000) {
					string.insert(index, '万');

				} else if (unitMultiplier == 100000000) {
					string.insert(index, '亿');

				}

			}
		}
		return string.toString();
	}

	@Override
	public void drawBackground(boolean alpha) {
		int scrollOffset = 0;
		// Embedded pages fill just the page area with the background color, or with the
		// split-screen color for page 1627.
		if (AppManager.settings.embedded) {

			if (AppManager.settings.isDefaultBackgroundPage(config.pageType)) {
				painter.setColor(AppUtil2.backgroundColor);

			} else {
				switch (config.pageType) {
				case 1627:
					painter.setColor(AppUtil2
							.getColor(getContext(),
									"tzt_gjsctrendbase_splitscreen_bgcolor"));
					break;
				default:
					painter.setColor(AppUtil2.backgroundColor);
					break;
				}
			}
			painter.fillRect(pageRect.left, 0, pageRect.right, pageRect.bottom);

		} else {

			// Otherwise a fixed color fills a region far larger than the page, shifted by the
			// PullScrollView's scroll offset, so scrolled and overscrolled areas stay covered.
			if (pageView instanceof PullScrollView) {

				scrollOffset = ((PullScrollView) pageView).getScrollY();
			}

			painter.setColor(-16777216);
			painter.fillRect(pageRect.left - pageRect.width(),
					scrollOffset, scrollBounds.right + pageRect.width() * 5,
					pageRect.height() * 5 + scrollOffset);
		}
	}

}
