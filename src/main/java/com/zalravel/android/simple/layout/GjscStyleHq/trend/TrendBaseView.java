/*
 * Draws the shared frame of a price-trend chart page: it splits the page into price, volume and
 * amount rectangles and paints their grids, tick marks, axis values, time labels and header text
 * rows. When the user touches the chart it also draws a crosshair, a price readout and a floating
 * value table. layoutRects fills priceRect, volumeRect and amountRect; each grid method calls it
 * when its rectangle is null, and reloadData clears all three so the next draw lays them out
 * again. The label and table methods read one data[0]/data[1] label/value grid, cut into
 * consecutive sections by rowCounts. Most layout and input behaviour branches on
 * AppManager.brokerConfig.tradeMode and config.top.
 */
package com.zalravel.android.simple.layout.GjscStyleHq.trend;

import config.ConfigStatus;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint.Align;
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

public class TrendBaseView extends PageView {

	/**
	 * Passed with stockType4 to host.setStockCode after each non-compact load in trade mode.
	 */
	public String currentCode = "";

	public String currentName = "";

	/**
	 * Tested with app.isMarketCodeJ; for such codes the price readout, the volume and amount
	 * crosshair lines, the floating table and the volume-row labels are skipped.
	 */
	public int stockType4;

	/**
	 * Holds two entries per splitRatios segment: index 2*i is drawn at the segment's start and
	 * 2*i+1 at its end, so it needs at least 2 * splitRatios.length entries.
	 */
	public String[] labelPairs;

	public boolean hasData = false;

	public String[][] dataGrid;

	/**
	 * Relative widths of the time segments along the x axis; null disables tick marks and split
	 * labels, and the entries must not sum to zero because each is divided by that sum.
	 */
	public int[] splitRatios;

	public int pageIndex;

	/**
	 * Section sizes over the label/value columns: the first rowCounts[0] items fill the floating
	 * table, the next rowCounts[1] the price header row, the next rowCounts[2] the volume header
	 * row, and all remaining items the amount row.
	 */
	public int[] rowCounts;

	public int gridTop;

	public int gridBottom;

	/**
	 * topMargin and leftOffset are added to every drawn y and x, so they shift the whole chart
	 * without changing the laid-out rectangles.
	 */
	public int topMargin;

	public int bottomMargin;

	public int leftOffset;

	public int decimalDigits;

	/**
	 * Compared only with 10000 and 100000000 by toChineseUnit; any other value leaves strings
	 * unchanged.
	 */
	public int unitScale;

	public long totalVolume;

	public long totalAmount;

	/**
	 * Indexed with the same i as the data columns, so it needs as many entries as data[0].
	 */
	public int[] lineColors;

	/**
	 * Crosshair position; touchX is relative and gets leftOffset added, while touchY is compared
	 * directly with priceRect, and a negative touchY hides the horizontal line and price readout.
	 */
	public int touchX;

	public int touchY;

	public boolean hideLabels = false;

	public boolean hideValues = false;

	public int touchStartX;

	public PageContext priceRect;

	public PageContext volumeRect;

	public PageContext amountRect;

	public boolean enabled = true;

	public int minValue = 0;

	public int maxValue = 0;

	public int precision = 2;

	public long startTime = 0;

	public long endTime = 0;

	public long clickCount = 0;

	/**
	 * The value range of priceRect: touchY at priceRect.top maps to maxPrice and at
	 * priceRect.bottom to minPrice.
	 */
	public long maxPrice = 0;

	public long minPrice = 0;

	public GjscTrendView panelLayout;

	/**
	 * Eleven axis strings: 0 and 4 are drawn by drawPriceAxis, 5 to 7 by drawMidLabels and 8 to 10
	 * by drawLowLabels, while drawPriceGrid parses 0 and 2 as numbers.
	 */
	public String[] summaryValues;

	public final int labelFontSize = 8;

	public int selectedIndex = -1;

	/**
	 * These initializers run after the super constructor returns, so getContext() is available;
	 * defaultColor copies the value volumeColor has already been given, because it comes after it
	 * in the same declaration.
	 */
	public int volumeColor = AppUtil2.getColor(getContext(),
			"tzt_trendbase_volume_color"),

			upColor = AppUtil2.getColor(getContext(), "tzt_trendbase_upcolor"),

			downColor = AppUtil2.getColor(getContext(), "tzt_trendbase_downcolor"),

			borderColor = AppUtil2.getColor(getContext(),
					"tzt_gjsctrendbase_frameboder_color"),

			defaultColor = volumeColor,

			purpleColor = AppUtil2.getColor(getContext(), "tzt_trendbase_purple_color"),

			blueColor = AppUtil2.getColor(getContext(), "tzt_trendbase_Blue_color"),

			greenColor = AppUtil2.getColor(getContext(), "tzt_trendbase_Green_color"),

			whiteColor = AppUtil2.getColor(getContext(), "tzt_trendbase_White_color");

	/**
	 * When showVolume is set and volumeRows is positive, layoutRects narrows the price and volume
	 * rectangles to two thirds of the available width.
	 */
	public boolean showVolume;

	public int volumeRows;

	/**
	 * Together with secondClickTime this is a two-slot tap record; zero means the slot is empty.
	 */
	public long firstClickTime = 0;

	public long secondClickTime = 0;

	public int scrollOffset = 0;

	/**
	 * Start-up size of the indicator button; drawTrendCycleLabel replaces both values once the
	 * bitmap is loaded.
	 */
	int buttonHeight = app.dpToPx(13), buttonWidth = app.dpToPx(42);

	public TrendPage host;

	public int extraHeight = 0;

	/**
	 * Loaded lazily on first draw and then reused for both header rows.
	 */
	public BitmapHolder indicatorButton;

	/**
	 * Entry 0 is written for the price header button and entry 1 for the volume header button;
	 * entry 1's width positions the volume header text.
	 */
	public PageContext[] buttonRects;

	public PageContext[] labelRects;

	public int textColor = AppUtil2.defaultFontColor;
	
	/**
	 * True only when the broker page code is 1300.
	 */
	public boolean isLandscapeDevice = AppManager.brokerConfig.pageCode == 1300 ? true : false;

	/**
	 * initLabels runs before initSettings, and both run inside the constructor, so an override of
	 * either runs before its subclass's own field initializers.
	 */
	public TrendBaseView(Activity activity, View pageView, int type,
			PageContext pageConfig, TrendPage trendPage) {
		super(activity, pageView, pageConfig, type, false);
		this.host = trendPage;
		initLabels();
		initSettings();
	}

	public void initSettings() {
	}

	/**
	 * Gives summaryValues eleven "0.00" placeholders, so the axis label methods can index 0 to 10
	 * before any data arrives.
	 */
	public void initLabels() {
		summaryValues = "0.00;0.00;0.00;0.00;0.00;0.00;0.00;0.00;0.00;0.00;0.00"
				.split(";");
	}

	/**
	 * Outside trade mode, the first tap fills firstClickTime and the next fills secondClickTime;
	 * with taps at t=0 and t=300 ms the gap is under 500 and onDoubleTap fires, unless a refresh
	 * is running.
	 */
	public void onTouchDown() {
		if (!AppManager.brokerConfig.tradeMode) {
			if (firstClickTime == 0) {
				firstClickTime = System.currentTimeMillis();
			} else if (secondClickTime == 0) {
				secondClickTime = System.currentTimeMillis();
				// a second tap within 500 ms counts as a double tap
				boolean doubleClick = secondClickTime - firstClickTime < 500L;
				if (doubleClick) {
					if (!isRefreshing)
						((TradeViewHost) pageView).onDoubleTap();
				} else {
					// A slow second tap (for example at t=800 ms) becomes the first tap of a new
					// pair, so a quick third tap can still complete a double tap.
					firstClickTime = System.currentTimeMillis();
					secondClickTime = 0;
				}
			}
		}
	}

	/**
	 * Clears both slots only once a second tap has been stored, that is after a double tap; a lone
	 * first tap survives touch-up so it can pair with the next tap.
	 */
	public void onTouchUp() {
		if (!AppManager.brokerConfig.tradeMode) {
			if (secondClickTime != 0) {
				firstClickTime = 0;
				secondClickTime = 0;
			}
		}
	}

	/**
	 * Nulling the rectangles first makes the grid methods rerun layoutRects on the repaint, with
	 * the new data; nothing happens in trade mode.
	 */
	public void reloadData() {
		if (!AppManager.brokerConfig.tradeMode) {
			priceRect = volumeRect = amountRect = null;
			initData();
			setScrollRect();
			repaint();
		}
	}

	@Override
	public void onDataLoaded(RequestPacket packet) {
		super.onDataLoaded(packet);
		if (!AppManager.brokerConfig.tradeMode) {
			// A compact pending request does not notify the host view.
			if (!this.pendingRequest.compactMode)
				((TradeViewHost) pageView).onQuoteLoaded();
		} else {
			// When offline and the page is neither 1606 nor 1627, the host's quote is cleared with
			// a null StockData, and any exception from that call is ignored.
			if (app.isOffline && config.top != 1606
				    && config.top != 1627) {
				try {
					host.onQuoteChanged((StockData) null);
				} catch (Exception e) {
				}
			}
			// The header info is always refreshed, but the stock code is pushed only for
			// non-compact packets.
			if (!packet.compactMode)
				host.setStockCode(currentCode, stockType4);
			host.updateHeaderInfo();
		}
		// The empty onDataUpdated hook runs after every load, in both modes.
		onDataUpdated();
	}

	public void onDataUpdated() {
	}

	@Override
	public void setScrollRect() {
		// The scroll and view bounds both equal the page, so the view has nothing to scroll beyond
		// it.
		scrollBounds = pageRect;
		viewBounds = pageRect;
		postUpdate();
	}

	/**
	 * Each branch derives dateRowHeight as two font lines and takes the vertical budget from
	 * getPageWidth() plus extraHeight; getLeftWidth gives the left edge, and the right edge sits
	 * one pixel inside the available width.
	 */
	public void layoutRects() {
		int leftWidth = getLeftWidth();
		// One rectangle is shared by price, volume and amount; with a 10 px font (dateRowHeight
		// 20) and a budget of 300 it spans y 20 to 280, because the bottom term reduces to the
		// budget minus dateRowHeight.
		if (config.top == 1255) {
			setupTextPaint();
			int dateRowHeight = getFontHeight() * 2;
			int workHeight = (getPageWidth() + extraHeight) - dateRowHeight;
			int rightWidth = getAvailableWidth() - 1;
			amountRect = priceRect = volumeRect = null;
			amountRect = priceRect = volumeRect = new PageContext(leftWidth,
					dateRowHeight,
					rightWidth,
					dateRowHeight + workHeight - dateRowHeight);
		} else if (config.top == 1606) {
			setupTextPaint();
			int dateRowHeight = getFontHeight() * 2;
			// Dividing by 3 and multiplying by 3 rounds the height down to a multiple of 3; price
			// and volume share this rectangle, and amountRect is not assigned in this branch.
			int workHeight = ((getPageWidth() + extraHeight) - dateRowHeight - 3) / 3 * 3;
			int rightWidth = getAvailableWidth() - 1;
			volumeRect = priceRect = null;
			priceRect = new PageContext(leftWidth, 3, rightWidth, 3
					+ workHeight);
			volumeRect = priceRect;
		} else if (config.top == 1604
			    || config.top == 1605
			    || config.top == 1627) {
			setupTextPaint();
			int dateRowHeight = getFontHeight() * 2;
			// The shared rectangle starts 3 px below one date row and is 3*workHeight tall, since
			// (2w+1)+w-1 = 3w; with budget 300 and dateRowHeight 20 the height is 257/3 = 85, so
			// it spans y 23 to 278.
			int workHeight = ((getPageWidth() + extraHeight) - dateRowHeight - dateRowHeight - 3) / 3;
			int top = dateRowHeight + 3;
			int rightWidth = getAvailableWidth() - 1;
			priceRect = volumeRect = null;
			priceRect = new PageContext(leftWidth, top, rightWidth, top + (2 * workHeight + 1)
					+ workHeight - 1);
			volumeRect = priceRect;
		} else if (AppManager.brokerConfig.tradeMode) {
			setupTextPaint();
			int dateRowHeight = getFontHeight() * 2;
			// Price takes 2/3 and volume 1/3 of the budget after two date rows, with a date-row
			// gap between them; with budget 320 and dateRowHeight 20, w = 93, price spans 0 to 186
			// and volume 206 to 299.
			int workHeight = ((getPageWidth() + extraHeight) - dateRowHeight - dateRowHeight) / 3;
			int top = 0;
			int rightWidth = (volumeRows > 0 && showVolume) ? (getAvailableWidth() * 2 / 3) - 1
					: getAvailableWidth() - 1;
			priceRect = volumeRect = null;
			priceRect = new PageContext(leftWidth, top, rightWidth, top + 2 * workHeight);
			volumeRect = new PageContext(leftWidth, top
					+ (dateRowHeight + 2 * workHeight), rightWidth, top
					+ (dateRowHeight + 2 * workHeight) + workHeight);
			amountRect = volumeRect;
		} else {
			setupTextPaint();
			int dateRowHeight = getFontHeight() * 2;
			// Page 1003 starts at y 0 and reserves two date rows; other pages start one date row
			// down and reserve three, which leaves room for the header rows above each rectangle.
			int workHeight = ((getPageWidth() + extraHeight) - dateRowHeight
					* (config.top == 1003 ? 2 : 3)) / 3;
			int top = config.top == 1003 ? 0
					: dateRowHeight;
			int rightWidth = (volumeRows > 0 && showVolume) ? (getAvailableWidth() * 2 / 3) - 1
					: getAvailableWidth() - 1;
			priceRect = volumeRect = null;
			priceRect = new PageContext(leftWidth, top, rightWidth, top + 2 * workHeight);
			volumeRect = new PageContext(leftWidth, top
					+ (dateRowHeight + 2 * workHeight), rightWidth, top
					+ (dateRowHeight + 2 * workHeight) + workHeight);
			amountRect = volumeRect;
		}
	}

	/**
	 * Picks display decimals from avgVal divided by maxVal; for example avgVal 500000 and maxVal
	 * 100 give 5000, which returns 4. maxVal 0 throws ArithmeticException from the integer
	 * division.
	 */
	public int calcPrecision(int maxVal, long avgVal) {
		int point = 0;
		point = (int) (avgVal / maxVal);
		if (point > 100000)
			return 6;
		if (point > 10000)
			return 5;
		if (point > 1000)
			return 4;
		if (point > 100)
			return 3;
		return 2;
	}

	/**
	 * Draws the crosshair through the price, volume and (in trade mode) amount rectangles, a price
	 * readout on the left axis, a date badge under volRect, and a table of the first rowCounts[0]
	 * label/value pairs.
	 */
	public void drawValueTable(CanvasDrawer canvas, PageContext mainRect,
			PageContext volRect, String[][] data, boolean realTimeMode) {
		if (data == null || data.length <= 0)
			return;
		float labelWidth = 0, valueWidth = 0;
		// The table width fits the widest label and the widest value plus 15 px, and each row is
		// 1.5 font heights tall.
		int lineHeight = getFontHeight() * 3 / 2;
		for (int i = 0; i < rowCounts[0]; i++) {
			float wLabel = measureText(data[0][i]);
			if (labelWidth < wLabel)
				labelWidth = wLabel;
			float wValue = measureText(data[1][i]);
			if (valueWidth < wValue)
				valueWidth = wValue;
		}
		int tableWidth = (int) (labelWidth + valueWidth + 15);
		int tableHeight = rowCounts[0] * lineHeight + 2 + 2;
		int tableX = 0;
		// Outside real-time mode the table sits at the left edge; in real-time mode it sits flush
		// against the right side of mainRect.
		if(!realTimeMode)
		{
			tableX = 0;
		}
		else{
			tableX = mainRect.right - tableWidth - 1;
		}
		resetPaint();
		canvas.setColor(textColor);
		// The crosshair appears only once the touch x reaches the left edge of mainRect.
		if (touchX + leftOffset >= mainRect.left) {
			int charHeight = getFontHeight();
			canvas.drawSegment(touchX + leftOffset, mainRect.top + topMargin,
					touchX + leftOffset, mainRect.bottom + topMargin);
			if (!app.isMarketCodeJ(stockType4)) {
				if (volRect != null)
					canvas.drawSegment(touchX + leftOffset, volRect.top
							+ topMargin, touchX + leftOffset, volRect.bottom
							+ topMargin);
				if (AppManager.brokerConfig.tradeMode && amountRect != null)
					canvas.drawSegment(touchX + leftOffset, amountRect.top
							+ topMargin, touchX + leftOffset, amountRect.bottom
							+ topMargin);
				if (touchY >= 0) {
					// Clamps the readout box inside priceRect, so near the top or bottom edge it
					// stops moving instead of being clipped.
					int yScale = touchY - charHeight / 2 + 3;
					if (touchY < priceRect.top + charHeight / 2)
						yScale = priceRect.top + 3;
					else if (touchY > priceRect.bottom - charHeight / 2 - 3)
						yScale = priceRect.bottom - charHeight;
					// Interpolates linearly from top to bottom; with maxPrice 1200, minPrice 1000,
					// height 100 and touchY 25 px below the top, sub is 50 and the readout shows
					// 1150.
					float sub = (maxPrice - minPrice)
							* ((touchY - priceRect.top) / (float) (priceRect
									.height()));
					String valStr = AppUtil2.formatValue(
							(long) (maxPrice - sub), decimalDigits, precision);
					canvas.fillRectColor(0, yScale - 3, priceRect.left, yScale
							+ charHeight, AppUtil2.popupFillColor);
					canvas.setColor(textColor);
					canvas.drawRectFrame(0, yScale - 3, priceRect.left,
							charHeight + 3);
					canvas.drawSegment(priceRect.left, touchY, priceRect.right,
							touchY);
					resetPaint();
					canvas.drawTextAligned(valStr, priceRect.left - 1, yScale
							+ charHeight - 3, Align.RIGHT);
				}
			}
			// The first value entry doubles as the date text; its badge is centred on the touch x
			// and clamped between the left and right edges of priceRect.
			String dateStr = data[1][0];
			if (!AppUtil2.isEmpty(dateStr)) {
				int strW = (int) measureText(dateStr) + 6;
				int strX = touchX + leftOffset - strW / 2;
				if (touchX < priceRect.left + strW / 2)
					strX = priceRect.left + 3;
				else if (touchX > priceRect.right - strW / 2 - 3)
					strX = priceRect.right - strW;
				int yOffset = charHeight / 2 - 3;
				canvas.fillRectColor(strX, volRect.bottom + yOffset + 3,
						strX + strW, volRect.bottom + yOffset + 6
								+ charHeight, AppUtil2.popupFillColor);
				canvas.setColor(textColor);
				canvas.drawRectFrame(strX, volRect.bottom + yOffset + 3,
						strW, charHeight + 6);
				resetPaint();
				canvas.drawTextAligned(dateStr, strX + 3, volRect.bottom
						+ yOffset + charHeight + 3, Align.LEFT);
			}
		}
		if (!app.isMarketCodeJ(stockType4)) {
		
			// The rectangle passed here is the table's backdrop, offset by leftOffset and
			// topMargin like the rest of the chart.
			drawTrendLine(
					canvas,
					new PageContext(tableX + 1+ leftOffset, mainRect.top + topMargin,
							tableX + tableWidth + leftOffset, mainRect.top + topMargin
									+ tableHeight),
					AppUtil2.backgroundColor, AppUtil2.riseColor);
			resetPaint();
			int textY = mainRect.top + lineHeight - 2;
			// Labels are left-aligned in a fixed resource colour and values are right-aligned at
			// the table's right edge in their own line colours; null entries are skipped but still
			// take up a row.
			for (int i = 0; i < rowCounts[0]; i++) {
			
				canvas.setColor(AppUtil2.getColor(getContext(),"tzt_gjstyletrend_landscape_fudongkuang_normal_fontcolor"));
				if (data[0][i] != null)
					canvas.drawTextAligned(data[0][i], tableX + 1 + leftOffset,
							topMargin + textY, Align.LEFT);
				canvas.setColor(lineColors[i]);
				if (data[1][i] != null)
					canvas.drawTextAligned(data[1][i], tableX + tableWidth
							+ leftOffset, topMargin + textY, Align.RIGHT);
				textY += lineHeight;
			}
		}
	}

	/**
	 * Draws only the vertical crosshair line across boundRect.
	 */
	public void drawTouchLine(CanvasDrawer canvas, PageContext boundRect) {
		resetPaint();
		canvas.setColor(textColor);
		canvas.drawSegment(touchX + leftOffset, boundRect.top + topMargin,
				touchX + leftOffset, boundRect.bottom + topMargin);
	}

	/**
	 * Draws the cycle label beside an indicator button at the right of the price header row, and
	 * then the volume header text beside a second button at the left; every failure inside the two
	 * try blocks is swallowed.
	 */
	public void drawTrendCycleLabel(CanvasDrawer canvas,
			PageContext containerRect, String cycleLabel) {
		if (priceRect != null) {
			setupTextPaint();
			int charHeight = getFontHeight();
			// Centres the text in the space above priceRect; with top 20 and a 10 px font, labelY
			// is 20 - 5 = 15.
			int labelY = priceRect.top - (priceRect.top - charHeight) / 2;
			if ((cycleLabel.length() > 0)
					&& AppManager.brokerConfig.pageCode != 1602
					&& AppManager.brokerConfig.pageCode != 2103) {
				int xShift = 3;
				try {
					if (!AppManager.brokerConfig.hideIndicator) {
						// The bitmap is scaled once to 1.5 font heights tall, keeping its aspect
						// ratio; a 60x30 image with a 10 px font becomes 30x15.
						if (indicatorButton == null) {
							indicatorButton = new BitmapHolder(
									AppManager.activity,
									AppUtil2.getDrawableId(getContext(),
											"tzt_indicatebtn"));
							int btnHeight = indicatorButton.getHeight();
							int btnWidth = indicatorButton.getWidth();
							buttonHeight = charHeight * 3 / 2;
							buttonWidth = btnWidth * buttonHeight / btnHeight;
							indicatorButton.resize(buttonWidth,
									buttonHeight);
						}
						xShift = containerRect.right
								- indicatorButton.getWidth() - 3;
						buttonRects[0] = new PageContext(xShift, 0,
								containerRect.right, indicatorButton.getHeight());
						canvas.drawBitmap(
								indicatorButton,
								xShift,
								(charHeight * 2 - buttonHeight) / 2,
								0);
					} else {
						xShift = 3;
					}
					canvas.setColor(AppUtil2.getColor(getContext(),"tzt_gjstyletrend_landscape_trendcycleico_fontcolor"));
					xShift = containerRect.right
							- indicatorButton.getWidth() - 3;
					int strW = (int) measureText(cycleLabel);
					// A label at least as wide as the button is placed from the left, centred on
					// two thirds of the button; a narrower one is centred on the button.
					if (strW >= buttonWidth) {
						canvas.drawTextAligned(
								cycleLabel,
								xShift
										+ leftOffset
										+ (buttonRects[0].width() * 2 / 3 - strW)
										/ 2, topMargin + labelY - 3,
								Align.LEFT);
					} else {
						canvas.drawTextAligned(cycleLabel, xShift + leftOffset
								+ buttonWidth / 2, topMargin + labelY - 3,
								Align.CENTER);
					}
				} catch (Exception e) {
					// If anything above throws, the label is drawn plainly in riseColor at the
					// last xShift.
					canvas.setColor(AppUtil2.riseColor);
					canvas.drawTextAligned(cycleLabel, xShift + leftOffset,
							labelY + topMargin, Align.LEFT);
					xShift += 3 + measureText(cycleLabel);
				}
			}
			// The volume header text comes from app.dataGrid for this pageIndex and is centred
			// vertically in the gap between priceRect and volumeRect.
			if (!app.isMarketCodeJ(PageView.stockType)) {
				String text = app.dataGrid[pageIndex][1];
				labelY = volumeRect.top
						- (volumeRect.top - priceRect.bottom - charHeight) / 2;
				try {
					if (!AppManager.brokerConfig.hideIndicator) {
						if (indicatorButton == null) {
							indicatorButton = new BitmapHolder(
									AppManager.activity,
									AppUtil2.getDrawableId(getContext(),
											"tzt_indicatebtn"),
									buttonWidth, buttonHeight);
						}
						buttonRects[1] = new PageContext(3, priceRect.bottom,
								indicatorButton.getWidth() + 3, volumeRect.top);
						canvas.drawBitmap(
								indicatorButton,
								0,
								(charHeight * 2 - buttonHeight) / 2
										+ priceRect.bottom, 0);
					}
					canvas.setColor(ConfigStatus.getSkinMode() != 1 ? textColor
							: Color.WHITE);
					// The text is blanked only when both labels and values are hidden.
					if (hideValues && hideLabels)
						text = "";
					int strW = (int) measureText(text);
					if (strW >= buttonWidth) {
						canvas.drawTextAligned(
								text,
								3
										+ leftOffset
										+ (buttonRects[1].width() * 2 / 3 - strW)
										/ 2, topMargin + labelY - 3 - 2,
								Align.LEFT);

					} else {
						canvas.drawTextAligned(text, 3 + leftOffset
								+ buttonWidth / 2, topMargin + labelY - 3,
								Align.CENTER);
					}
				} catch (Exception e) {
				}
			}
		}
	}

	/**
	 * Lays out the price header row and then the volume header row left to right; each item is
	 * "label:value" when a value exists, and the next one starts 3 px after its measured width.
	 */
	public void drawLabelRow(CanvasDrawer canvas, PageContext containerRect,
			String[][] data, String cycleLabel) {
		if (data == null || data.length <= 0)
			return;
		int charHeight = getFontHeight();
		int normalized = priceRect.top - (priceRect.top - charHeight) / 2;
		int nextCellX;
		try {
			nextCellX = priceRect.left;
		} catch (Exception e) {
			canvas.setColor(AppUtil2.riseColor);
			canvas.drawTextAligned(cycleLabel, leftOffset + 3, topMargin
					+ normalized, Align.LEFT);
			nextCellX = (int) (3 + 3 + measureText(cycleLabel));
		}
		int[] counts = this.rowCounts;
		// For most codes an empty label is skipped, while for J-market codes only a null label is
		// skipped.
		for (int i = counts[0]; i < counts[0] + counts[1]; i++) {
			if ((data[0][i] == null)
					|| ((!app.isMarketCodeJ(stockType4)) && data[0][i]
							.equals("")))
				continue;
			String text = data[0][i];
			if ((data[1][i] != null) && (!data[1][i].equals("")))
				text = text + ":" + data[1][i];
			canvas.setColor(lineColors[i]);
			canvas.drawTextAligned(text, leftOffset + nextCellX, topMargin
					+ normalized, Align.LEFT);
			nextCellX = (int) (measureText(text) + 3 + nextCellX);
		}

		// J-market codes have no volume header row.
		if (app.isMarketCodeJ(stockType4))
			return;
		// The volume header row restarts at x 3; when cycleLabel is not empty, its first item
		// moves past the indicator button, or to one font height beyond priceRect.left when the
		// indicator is hidden.
		nextCellX = 3;
		normalized = volumeRect.top
				- (volumeRect.top - priceRect.bottom - charHeight) / 2;
		for (int i = counts[0] + counts[1]; i < counts[0]
				+ counts[1] + counts[2]; i++) {
			if (data[0][i].equals(""))
				continue;
			String text = data[0][i];
			// the first label of this row leaves room for the indicator button
			if ((cycleLabel.length() > 0) && (i == counts[0]
					+ counts[1]))
			{
				try {
					if (!AppManager.brokerConfig.hideIndicator) {
						nextCellX += indicatorButton.getWidth() + 3;
					} else{
						nextCellX = priceRect.left
								+ getFontHeight();
					}
				} catch (Exception e) {
				}
			}
			if ((data[1][i] != null) && (!data[1][i].equals("")))
				text = text + ":" + data[1][i];
			canvas.setColor(lineColors[i]);
			canvas.drawTextAligned(text, leftOffset + nextCellX, topMargin
					+ normalized, Align.LEFT);
			nextCellX = (int) (measureText(text) + 3 + nextCellX);
		}
	}

	/**
	 * Draws every item after the first three sections on the amount row, laid out left to right
	 * like the header rows.
	 */
	public void drawInfoRow(CanvasDrawer canvas, PageContext containerRect,
			String[][] data) {
		if (data == null || data.length <= 0)
			return;
		int[] counts = this.rowCounts;
		int charHeight = getFontHeight();
		int labelX = amountRect.left;
		// Centres the row in the gap between volumeRect and amountRect; page 1255 instead centres
		// it above amountRect, because that layout shares a single rectangle.
		int labelY = amountRect.top
				- (amountRect.top - volumeRect.bottom - charHeight) / 2;
		if (config.top == 1255)
			labelY = amountRect.top - (amountRect.top - charHeight) / 2;
		for (int i = counts[0] + counts[1] + counts[2]; i < data[0].length; i++) {
			if (data[0][i].equals(""))
				continue;
			String text = data[0][i];
			if ((data[1][i] != null) && (!data[1][i].equals("")))
				text = text + ":" + data[1][i];
			canvas.setColor(lineColors[i]);
			canvas.drawTextAligned(text, leftOffset + labelX, topMargin
					+ labelY, Align.LEFT);
			labelX = (int) (measureText(text) + 3 + labelX);
		}
	}

	/**
	 * Draws the vertical time-segment lines from y down to one pixel below boundRect.
	 */
	public void drawTickMarks(CanvasDrawer canvas, int x, int y, int width,
			PageContext boundRect) {
		if (splitRatios == null)
			return;
		// With three or more ratios, a line is drawn at the end of each segment; ratios {1,1,2}
		// over width 400 put lines at +100, +200 and +400. Each step is rounded down separately.
		if (splitRatios.length > 2) {
			int[] ratios = splitRatios;
			int sumTotal=0;

			for (int i = 0; i < ratios.length; i++) {
				sumTotal += ratios[i];
			}
			for (int j = 0; j < splitRatios.length; j++) {
				x += width * splitRatios[j] / sumTotal;
				canvas.drawSegment(x, y, x, boundRect.bottom + topMargin + 1);
			}
			return;
		}
		int[] splitXPositions;
		// With two ratios, each segment is halved; width 400 and ratios {3,1} give half0 150 and
		// half1 50, so positions 150, 300, 350 and 400, and only the first three are drawn.
		if (splitRatios.length == 2) {
			int halfRatio0 = (width * 2 * splitRatios[0])
					/ (splitRatios[0] + splitRatios[1]) / 4;
			int halfRatio1 = (width * 2 * splitRatios[1])
					/ (splitRatios[0] + splitRatios[1]) / 4;
			splitXPositions = new int[] { halfRatio0, halfRatio0 * 2,
					halfRatio0 * 2 + halfRatio1, halfRatio0 * 2 + halfRatio1
							* 2 };
		} else {
			// Zero or one ratio falls back to quarter lines.
			splitXPositions = new int[] { width / 4, width * 2 / 4,
					width * 3 / 4, width };
		}
		canvas.drawSegment(splitXPositions[0] + x, y, splitXPositions[0] + x,
				boundRect.bottom + topMargin + 1);
		canvas.drawSegment(splitXPositions[1] + x, y, splitXPositions[1] + x,
				boundRect.bottom + topMargin + 1);
		canvas.drawSegment(splitXPositions[2] + x, y, splitXPositions[2] + x,
				boundRect.bottom + topMargin + 1);
	}

	/**
	 * Frames priceRect and divides it into quarters with three horizontal lines; the price
	 * rectangle is laid out first if it is still null.
	 */
	public void drawPriceGrid(CanvasDrawer canvas, boolean withMarks) {
		if (priceRect == null)
			layoutRects();
		int y = priceRect.height() / 4, width = priceRect.width();
		int top = priceRect.top + topMargin;
		int x = priceRect.left + leftOffset;
		canvas.setColor(AppUtil2.getColor(getContext(),"tzt_gjstyletrend_landscape_fudongkuang_border_color"));
		canvas.drawRectFrame(x, top, width + 1, priceRect.height() + 2);
		canvas.drawSegment(x, top + y * 2 + 1, x + width, top + y * 2 + 1);
		canvas.drawSegment(x, top + y + 1, x + width, top + y + 1);
		canvas.drawSegment(x, top + y * 3 + 1, x + width, top + y * 3 + 1);
		if (withMarks)
			drawTickMarks(canvas, x, top, width, priceRect);
		// On these pages the relative difference 1e5*(prevClose - lastPrice)/lastPrice is shown;
		// prevClose 10 and lastPrice 9.5 give about 5263 before formatting. A parse failure, or a
		// lastPrice of zero or less, leaves the strings empty.
		if (config.top == 1003
				|| config.top == 1603
				|| config.top == 1587) {
			setupTextPaint();
			double prevClose = 0;
			double lastPrice = 0;
			String prevStr = "";
			String lastStr = "";
			try {
				prevClose = Double.parseDouble(summaryValues[0]);
			} catch (Exception e) {
			}
			try {
				lastPrice = Double.parseDouble(summaryValues[2]);
				if (lastPrice > 0) {
					double sub = 1e5 * (prevClose - lastPrice) / lastPrice;
					prevStr = AppUtil2.formatValue((long) sub, 3, 2)
							+ "%";
					lastStr = "" + prevStr;
				}
			} catch (Exception e) {
			}
			// The same string is right-aligned at the top in riseColor and at the bottom in
			// fallColor.
			int valX = priceRect.right - canvas.measureTextWidth(prevStr);
			canvas.setColor(AppUtil2.riseColor);
			canvas.drawText(prevStr, valX, priceRect.top);

			valX = priceRect.right - canvas.measureTextWidth(lastStr);
			canvas.setColor(AppUtil2.fallColor);
			canvas.drawText(lastStr, valX, priceRect.bottom
					- getTrendStringLineHeight());
		}
	}

	/**
	 * Frames volumeRect with a horizontal midline; outside trade mode it also frames the strip
	 * from volumeRect.bottom to the page bottom, where the date badge is drawn.
	 */
	public void drawVolumeGrid(CanvasDrawer canvas, boolean withMarks) {
		if (volumeRect == null)
			layoutRects();
		int y = volumeRect.height() / 2, width = volumeRect.width();
		int top = volumeRect.top + topMargin;
		int x = volumeRect.left + leftOffset;
		canvas.setColor(AppUtil2.gridLineColor);
		canvas.setColor(AppUtil2.getColor(getContext(),"tzt_gjstyletrend_landscape_fudongkuang_border_color"));
		canvas.drawRectFrame(x, top, width + 1, volumeRect.height() + 2);
		resetPaint();
		canvas.drawSegment(x, top + y + 1, x + width, top + y + 1);
		if (withMarks)
			drawTickMarks(canvas, x, top, width, volumeRect);
		if (!AppManager.brokerConfig.tradeMode)
			canvas.drawRectFrame(volumeRect.left + leftOffset,
					volumeRect.bottom + topMargin, width + 1, pageRect.bottom
							- volumeRect.bottom);
	}

	/**
	 * Like drawVolumeGrid, but the midline is in riseColor and the strip below amountRect is
	 * framed in every mode.
	 */
	public void drawAmountGrid(CanvasDrawer canvas, boolean withMarks) {
		if (amountRect == null)
			layoutRects();
		int y = amountRect.height() / 2, width = amountRect.width();
		int top = amountRect.top + topMargin;
		int x = amountRect.left + leftOffset;
		canvas.setColor(AppUtil2.gridLineColor);
		canvas.setColor(AppUtil2.getColor(getContext(),"tzt_gjstyletrend_landscape_fudongkuang_border_color"));
		canvas.drawRectFrame(x, top, width + 1, amountRect.height() + 2);
		resetPaint();
		canvas.setColor(AppUtil2.riseColor);
		canvas.drawSegment(x, top + y + 1, x + width, top + y + 1);
		if (withMarks)
			drawTickMarks(canvas, x, top, width, amountRect);
		canvas.drawRectFrame(amountRect.left + leftOffset, amountRect.bottom
				+ topMargin, width + 1, pageRect.bottom - amountRect.bottom);
	}

	/**
	 * Of summaryValues 0 to 4, only index 0 (at the top, in riseColor) and index 4 (at the bottom,
	 * in fallColor, or riseColor for J-market codes) are drawn; page code 2900 appends a trailing
	 * space.
	 */
	public void drawPriceAxis(CanvasDrawer canvas, PageContext containerRect,
			Align alignment) {
		int y = 0;
		int charHeight = getFontHeight();
		int boxWidth = containerRect.height() / 4;

		if (charHeight * 2 * 4 < containerRect.height());			
		for (int i = 0; i < 5; i++) {
			if (i == 0) {
				y = containerRect.top + charHeight - 1;
				canvas.setColor(AppUtil2.riseColor);
			} else if (i == 1 || i == 2 || i == 3)
				continue;
			else if (i == 4) {
				y = containerRect.top + containerRect.height() - charHeight
						+ charHeight - 1;
				canvas.setColor(app.isMarketCodeJ(stockType4) ? AppUtil2.riseColor
						: AppUtil2.fallColor);
			}
			if (summaryValues[i] != null) {
				canvas.drawTextAligned(summaryValues[i]
						+ (AppManager.brokerConfig.pageCode == 2900 ? " " : ""),
						containerRect.left + leftOffset, topMargin + y,
						alignment);
			}
		}
	}

	/**
	 * Draws summaryValues 5, 6 and 7 at the top, middle and bottom of the container, all in
	 * riseColor.
	 */
	public void drawMidLabels(CanvasDrawer canvas, PageContext containerRect,
			Align alignment) {
		int y = 0;
		int charHeight = getFontHeight();
		int boxWidth = containerRect.height() / 2;
		// The middle value is skipped unless the container is taller than four font heights; with
		// a 10 px font, a height of 40 hides it.
		boolean hasFourth = charHeight * 2 * 2 < containerRect.height();
		for (int i = 5; i < 8; i++) {
			if (i == 5) {
				y = containerRect.top + charHeight;
				canvas.setColor(AppUtil2.riseColor);
			} else if (i == 6) {
				y = containerRect.top + boxWidth - charHeight / 2 + charHeight;
				canvas.setColor(AppUtil2.riseColor);
				if (!hasFourth)
					continue;
			} else {
				y = containerRect.top + containerRect.height() - charHeight
						+ charHeight;
				canvas.setColor(AppUtil2.riseColor);
			}
			if (summaryValues[i] != null) {
				// Values wider than summaryValues[0] are drawn at x 1 with the given alignment;
				// others are right-aligned at the container's left edge.
				if (measureText(summaryValues[i]) > measureText(summaryValues[0])) {
					canvas.drawTextAligned(
							summaryValues[i]
									+ (AppManager.brokerConfig.pageCode == 2900 ? " "
											: ""), 1, y + topMargin, alignment);
				} else {
					canvas.drawTextAligned(
							summaryValues[i]
									+ (AppManager.brokerConfig.pageCode == 2900 ? " "
											: ""), containerRect.left
									+ leftOffset, y + topMargin, Align.RIGHT);
				}
			}
		}
	}

	/**
	 * Same placement as drawMidLabels for summaryValues 8 to 10, but each value is coloured by
	 * whether it starts with '-'.
	 */
	public void drawLowLabels(CanvasDrawer canvas, PageContext containerRect,
			Align alignment) {
		int y = 0;
		int charHeight = getFontHeight();
		int boxWidth = containerRect.height() / 2;
		boolean hasFourth = charHeight * 2 * 2 < containerRect.height();
		for (int i = 8; i < 11; i++) {
			if (summaryValues[i] != null) {
				if (i == 8) {
					y = containerRect.top + charHeight;
				} else if (i == 9) {
					y = containerRect.top + boxWidth - charHeight / 2
							+ charHeight;
					if (!hasFourth)
						continue;
				} else {
					y = containerRect.top + containerRect.height() - charHeight
							+ charHeight;
				}
				canvas.setColor(summaryValues[i].startsWith("-") ? AppUtil2.fallColor
						: AppUtil2.riseColor);
				if (summaryValues[i] != null) {
					if (measureText(summaryValues[i]) > measureText(summaryValues[0])) {
						canvas.drawTextAligned(summaryValues[i], 1, y
								+ topMargin, alignment);
					} else {
						canvas.drawTextAligned(summaryValues[i],
								containerRect.left + leftOffset, y + topMargin,
								Align.RIGHT);
					}
				}
			}
		}
	}

	/**
	 * Draws the time labels one font height plus 2 px below boundRect, at the start and end of
	 * each splitRatios segment.
	 */
	public void drawSplitLabels(CanvasDrawer canvas, PageContext boundRect,
			int x) {
		if (splitRatios == null)
			return;
		if (config.top == 1627) {
			canvas.setColor(AppUtil2.getColor(getContext(),
							"tzt_gjsctrendbase_splitscreentimelable_color"));
		} else {
			canvas.setColor(textColor);
		}
		int y = getFontHeight() + boundRect.bottom + 2;
		int total = 0, width = 0;
		for (int i : splitRatios)
			total += i;
		boolean lef1 = true;
		boolean lef = true;
		width = x;
		// labels that do not fit their segment are only drawn at the ends
		for (int i = 0; i < splitRatios.length; i++) {
			// lef1 turns false when a non-first start label, or the last segment's start and end
			// labels together, would overflow their segment; lef turns false when a non-last
			// segment's start and end labels together overflow, or when lef1 is false.
			if (labelPairs[2 * i] != null
					&& ((i > 0 && measureText(labelPairs[2 * i]) > boundRect.width()
							* splitRatios[i] / total)
					|| (i == splitRatios.length - 1 && measureText(labelPairs[2 * i]
							+ labelPairs[2 * i + 1]) > boundRect.width()
							* splitRatios[i] / total))) {
				lef1 = false;
			}
		
			width += boundRect.width() * splitRatios[i] / total;
		
			if (labelPairs[2 * i + 1] == null || i >= (splitRatios.length - 1))
				continue;
			if (measureText(labelPairs[2 * i] + labelPairs[2 * i + 1]) > boundRect
					.width() * splitRatios[i] / total) {
				lef = false;
			}
		}
		if (!lef1)
			lef = false;
		// Without lef1, only the first start label is drawn; without lef, only the last end label
		// is drawn. For example, two 100 px segments whose labels together measure 120 px keep
		// only the outer labels.
		for (int i = 0; i < splitRatios.length; i++) {
			if (labelPairs[2 * i] != null && (lef1 || i == 0))
				canvas.drawTextAligned(labelPairs[2 * i], x + 1 + leftOffset,
						topMargin + y, Align.LEFT);
			x += boundRect.width() * splitRatios[i] / total;
			if (labelPairs[2 * i + 1] == null)
				continue;
			if (lef || i == (splitRatios.length - 1))
				canvas.drawTextAligned(labelPairs[2 * i + 1], x - 1
						+ leftOffset, topMargin + y, Align.RIGHT);
		}
	}

	// raises the unit one step (\u4e07 -> \u4ebf) according to unitScale
	public String toChineseUnit(String valStr) {
		StringBuffer buffer = new StringBuffer();
		int idx1 = valStr.indexOf(19975);
		buffer.append(valStr);
		if (idx1 > -1) {
			if (unitScale == 10000) {
				buffer.setCharAt(idx1, '\u4ebf');
			} else if (unitScale == 100000000) {
				buffer.insert(idx1 + 1, '\u4ebf');
			}
		} else {
			idx1 = valStr.indexOf(20159);
			if (idx1 > -1) {
				if (unitScale == 10000) {
					buffer.insert(idx1, '\u4e07');
				} else if (unitScale == 100000000) {
					buffer.insert(idx1, '\u4ebf');
				}
			}
		}
		return buffer.toString();
	}

	/**
	 * Always returns 3, so every laid-out rectangle starts at x 3; the text paint is set up as a
	 * side effect.
	 */
	public int getLeftWidth() {
		setupTextPaint();
		return 3;
	}

	@Override
	public void setTitle() {
		if (AppManager.brokerConfig.tradeMode) {
			updateTitle();
		}
	}

	/**
	 * For logout page codes the title comes from the container's current view, and an exception
	 * (for example when that view is not a BasePage) is ignored.
	 */
	public void updateTitle() {
		if (!AppManager.isLogoutCode(config.top)) {
			host.updateHeaderInfo();
		} else {
			PageContainer pageContainer = app.getPageFromView(pageView);
			try {
				((BasePage) pageContainer.currentView).setTitle();
			} catch (Exception e) {
			}
		}
	}

	/**
	 * A request still being sent triggers sendData first; the message is shown only for an error
	 * code other than -1, a non-empty message and a non-compact packet, as a dialog when the
	 * packet's code is negative and otherwise through showErrorMessage.
	 */
	@Override
	public void SetReqErrorMsg(String errorMsg, int errorCode,
			RequestPacket packet) {
		if (this.isSending) {
			this.sendData(false, true, 100);
		}
		if ((errorCode != -1) && !AppUtil2.isEmpty(errorMsg))
			if (!packet.compactMode) {
				if (packet.errorCode < 0)
					startDialog(config.top, "", errorMsg, 3);
				else {
					showErrorMessage(errorMsg, errorCode);
				}
			}
	}

	/**
	 * In trade mode only the paint colour is chosen here, with a resource colour for page 1627.
	 */
	@Override
	public void drawBackground(boolean redraw) {
		if (AppManager.brokerConfig.tradeMode) {
			if(AppManager.brokerConfig.isSpecialPage(this.config.top)){
				painter.setColor(AppUtil2.backgroundColor);
			}else if(this.config.top == 1627 ){
				painter.setColor(AppUtil2.getColor(getContext(), "tzt_gjsctrendbase_splitscreen_bgcolor"));
			}else{
				painter.setColor(AppUtil2.backgroundColor);
			}	
		} else {
			// Outside trade mode, a fixed colour fills from one page width left of the page, and
			// from the current scroll offset, down five page heights and out to five page widths
			// past the scroll bounds.
			int i = 0;
			if ((this.pageView instanceof PullScrollView))
				i = ((PullScrollView) this.pageView).getScrollY();
			painter.setColor(-16777216);
			painter.fillRect(this.pageRect.left - this.pageRect.width(), i,
					this.scrollBounds.right + 5 * this.pageRect.width(), 5
							* this.pageRect.height() + i);
		}
	}
}
