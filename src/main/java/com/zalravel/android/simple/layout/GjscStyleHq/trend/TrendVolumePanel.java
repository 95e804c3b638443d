/*
 * Draws an intraday price chart with a volume chart below it, a header line of figures for the
 * selected minute, and an optional right-hand column showing order-book levels or trade detail.
 * layoutPanels first sizes upperRect (price) and middleRect (volume) from the page height, the
 * font height, pageType and the compact broker setting. buildTableData then fills tableData and
 * rowColors for selectedIndex, and drawContent reads them to paint lines, bars, axis labels,
 * header rows and, last, the menu column. drawMenuButtons creates menuRects lazily and chooses one
 * of three column renderers by trade type. Touches go through onTouchEvent: a quick tap stores the
 * stock in shared parameters and opens the landscape trend activity, while other releases go to
 * onTouchRegion, which toggles showPanKou and re-runs initData so the layout takes the column into
 * account.
 */
package com.zalravel.android.simple.layout.GjscStyleHq.trend;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.PageContainer;
import com.zalravel.android.simple.base.BasePage;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.layout.GjscStyleHq.GjscHqTrendLandScape.GjscHqTrendLandScapeActivity;
import com.zalravel.android.simple.layout.stocksearch.StockEntry;
import com.zalravel.android.simple.tool.BitmapHolder;
import com.zalravel.android.simple.tool.CanvasDrawer;
import com.zalravel.android.simple.tool.TztLog;

import java.lang.reflect.Array;

/**
 * Most state used here, such as priceData, tableData, the three chart rects, showPanKou and
 * menuRects, lives in QuotePage and is shared with the parent's initData and drawing code.
 */
public class TrendVolumePanel extends QuotePage {
	/**
	 * Resolved once in the constructor from a colour resource, then used for the volume axis
	 * labels and the time labels.
	 */
	public int leftVolumeLabelColor;

	public TrendVolumePanel(Activity parentActivity, View parentView,
			int pageId, PageContext area, TrendPage trendView,
			GjscTrendView areaTrend, StockEntry entry) {
		super(parentActivity, parentView, pageId, area, trendView, areaTrend,
				entry);
		this.leftVolumeLabelColor = AppUtil2.getColor(getContext(),
				"tzt_zssctrend_leftvolume_lablecolor");
		// drawRightRows reads this as group sizes. Columns 0 to 7 are skipped, columns 8 to 12 go
		// on the header line, and the third group of 0 means the loop for the line above the
		// volume chart draws nothing.
		this.sectionCounts = new int[] { 8, 5, 0 };
	}

	@Override
	public boolean checkTrendMode() {
		// When the variant flag is set the parent decides. Otherwise only stock types that the app
		// classifies as market E or as setting codes count.
		return AppManager.brokerConfig.variant.isVariant() ? super
				.checkTrendMode() : (this.app.isMarketCodeE(this.stockType) || this.app
				.isSettingCode(this.stockType));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Every path returns true, so the view keeps getting the move and up events of each
		// gesture it receives.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Stored so the up event can test the 500 ms tap limit.
			this.touchDownTime = System.currentTimeMillis();
			break;
		case MotionEvent.ACTION_UP:
			// When isInRegion(0) is true, the up event only resets the touch state below.
			if (!isInRegion(0)) {
				// a short tap outside the side menu opens the landscape trend page
				if ((this.menuRects == null || this.menuRects != null
						&& !this.menuRects[2].contains((int) event.getX(), (int) event.getY()))
						&& !this.isTouching
						&& System.currentTimeMillis() - this.touchDownTime < 500L) {
					// If there is no stock entry, the break below still leaves the switch, so the
					// tap neither opens a page nor reaches onTouchRegion.
					if (this.stockEntry != null) {
						AppUtil2.setParam("PARAM_STOCKCODE", this.stockEntry.code);
						this.app.setCurrentStock(getCurrStockStruct());
						// The page type passed on is the current one, except that 1003 becomes
						// 1587. For example, pageType 1003 is pushed as "1587" and pageType 1605
						// is pushed as "1605".
						int pageType = this.config.pageType;
						switch (this.config.pageType) {
						case 1003:
							pageType = 1587;
							break;
						default:
							break;
						}
						// Parameters are passed as strings, so numeric values go through
						// String.valueOf first.
						AppUtil2.setParam("PARAM_PUSH_PageType",
								new StringBuilder(String.valueOf(pageType))
										.toString());
						AppUtil2.setParam("PARAM_STOCKNAME",
								this.trendView.stockData.getName());
						AppUtil2.setParam("PARAM_STOCKCODE", this.stockEntry.code);
						AppUtil2.setParam("PARAM_STOCKTYPE",
								new StringBuilder(String.valueOf(
										this.stockEntry.type)).toString());
						// The intent names the landscape activity explicitly, inside the package
						// of the running activity.
						Intent intent = new Intent();
						intent.setClassName(AppManager.activity.getPackageName(),
								GjscHqTrendLandScapeActivity.class.getName());
						// After the launch, the refresh timer of the container's current page is
						// cancelled so this page stops polling while the landscape page is in
						// front.
						AppManager.activity.startActivity(intent);
						((BasePage) ((PageContainer) this.app
								.getPageFromView(this.pageView)).currentView).CancelRefreshTimer();
					}
					// Leaves the switch, so onTouchRegion is not called for a tap that was handled
					// here.
					break;
				}
				// Reached for a release inside the menu column, after a move, or after a press of
				// 500 ms or more. The hit test then decides what happens.
				onTouchRegion((int) event.getX(), (int) event.getY());
			}
			// Cleared on every release so that the next gesture starts out as a tap.
			this.isTouching = false;
			this.deltaX = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			// Once isMoved reports movement, isTouching stays true until the release.
			if (isMoved()) {
				this.isTouching = true;
			}
			break;
		default:
			break;
		}
		return true;
	}

	public boolean onTouchRegion(int touchX, int touchY) {
		// Hit 0 opens the side panel and 1 closes it. Both re-run initData, since the chart width
		// depends on showPanKou. Hit 2 shows the detail; any other hit returns false.
		switch (hitTest(touchX, touchY)) {
		case 0:
			this.showPanKou = true;
			this.isLoading = false;
			initData();
			repaint();
			break;
		case 1:
			this.showPanKou = false;
			initData();
			repaint();
			break;
		case 2:
			showDetail();
			break;
		default:
			return false;
		}
		// true means the touch hit one of the three regions and was handled.
		return true;
	}

	/**
	 * Row 0 of tableData holds the headers and row 1 the values for selectedIndex. rowColors holds
	 * one colour per column, by index. Nothing happens while priceData is null. An exception is
	 * logged, and any columns already written keep their new values.
	 */
	@Override
	public void buildTableData() {
		if (this.priceData != null) {
			// A non-positive precision is replaced by minDigits before any value is
			// formatted.
			if (this.precision <= 0) {
				this.precision = this.minDigits;
			}
			try {
				// The difference stays in the raw integer price units and is narrowed to int. For
				// example, price 1050 against prevClose 1000 gives 50.
				int change = (int) (this.priceData.prices[this.selectedIndex] - this.prevClose);
				// The header row is created on the first call and reused. Later calls only
				// overwrite row 1 and the header in column 11.
				if (this.tableData == null) {
					this.tableData = (String[][]) Array.newInstance(
							String.class, new int[] { 2, 18 });
					this.tableData[0] = new String[] { "时", "新", "昨", "涨", "幅",
							"高", "低", "换", "", "", "", "", "", "净", "主", "大",
							"中", "散" };
				}
				this.tableData[1][0] = formatTime(this.selectedIndex);
				this.tableData[1][1] = AppUtil2.formatValue(
						this.priceData.prices[this.selectedIndex], this.precision,
						this.minDigits);
				this.tableData[1][2] = AppUtil2.formatValue(this.prevClose,
						this.precision, this.minDigits);
				this.tableData[1][3] = AppUtil2.formatValue(change,
						this.precision, this.minDigits);
				if (this.minDigits < 2) {
					// For example, minDigits 0 and precision 2 give digits 2 + 1 + 1 = 4. That
					// reads digitScale[6] and digitScale[2], and the result is formatted with 6
					// decimal places.
					int digits = 2 - this.minDigits
							+ (this.precision != 0 ? 1 : 2) + 1;
					// A prevClose of zero or less gives a percentage of 0, which also avoids
					// dividing by zero.
					long percent = this.prevClose > 0L
							? change * AppUtil2.digitScale[digits + 2] * AppUtil2.digitScale[this.precision]
									/ this.prevClose : 0L;
					this.tableData[1][4] = new StringBuilder(String.valueOf(AppUtil2
							.formatValue(percent, digits + this.precision, 2)))
							.append("%").toString();
				} else {
					// With minDigits 2 or above, digits is 2 when precision is 0 and 1 otherwise.
					int digits = this.precision == 0 ? 2 : 1;
					long percent = this.prevClose > 0L
							? change * AppUtil2.digitScale[digits + 2] * AppUtil2.digitScale[this.precision]
									/ this.prevClose : 0L;
					this.tableData[1][4] = new StringBuilder(String.valueOf(AppUtil2
							.formatValue(percent, digits + this.precision, 2)))
							.append("%").toString();
				}
				this.tableData[1][5] = AppUtil2.formatValue(this.highPrice,
						this.precision, this.minDigits);
				this.tableData[1][6] = AppUtil2.formatValue(this.lowPrice,
						this.precision, this.minDigits);
				// This column shows "-.-%" when totalShares is zero or less. For example, volume
				// 500 with totalShares 1,000,000 gives 500 * 10000 / 1,000,000 = 5, which is
				// formatted with precision 4.
				this.tableData[1][7] = this.totalShares > 0L
						? new StringBuilder(String.valueOf(AppUtil2.formatValue(
								this.priceData.volumes[this.selectedIndex] * 10000L
										/ this.totalShares, 4, this.minDigits)))
								.append("%").toString() : "-.-%";
				// Column 8 uses the last loaded point, not the selected one.
				this.tableData[1][8] = AppUtil2.formatValue(
						this.priceData.prices[this.pointCount - 1], this.precision,
						this.minDigits);
				// Column 9 shows "-.-" when the average at the selected point is not positive.
				this.tableData[1][9] = this.priceData.avgPrices[this.selectedIndex] > 0L
						? AppUtil2.formatValue(this.priceData.avgPrices[this.pointCount - 1],
								this.precision, this.minDigits) : "-.-";
				// Columns 10 and 11 are formatted by formatUnits, not by the price precision.
				this.tableData[1][10] = AppUtil2.formatUnits(this.totalAmount);
				this.tableData[1][11] = AppUtil2.formatUnits(this.priceData.volumes[this.selectedIndex]);
				// There are 18 entries, one per column and in the same order, and drawRightRows
				// looks them up by column index. An unchanged price counts as rising in columns 1
				// and 8, while a zero change gets colorFall in columns 3 and 4 because their test
				// is change > 0.
				this.rowColors = new int[] {
						AppUtil2.textColor,
						this.priceData.prices[this.selectedIndex] >= this.prevClose ? AppUtil2.colorRise
								: AppUtil2.colorFall,
						AppUtil2.textColor,
						change > 0 ? AppUtil2.colorRise : AppUtil2.colorFall,
						change > 0 ? AppUtil2.colorRise : AppUtil2.colorFall,
						this.highPrice >= this.prevClose ? AppUtil2.colorRise
								: AppUtil2.colorFall,
						this.lowPrice >= this.prevClose ? AppUtil2.colorRise
								: AppUtil2.colorFall,
						AppUtil2.textColor,
						this.priceData.prices[this.selectedIndex] >= this.prevClose ? AppUtil2.colorRise
								: AppUtil2.colorFall,
						this.priceData.avgPrices[this.selectedIndex] >= this.prevClose ? AppUtil2.colorRise
								: AppUtil2.colorFall,
						AppUtil2.textColor,
						AppUtil2.textColor,
						this.upColor,
						this.downColor,
						this.upColor,
						this.downColor,
						AppUtil2.flatColor,
						this.downColor };
				// Of the header columns 8 to 12, only column 11 is non-empty. drawRightRows
				// therefore shows it on every market, and shows the other four only for market J.
				this.tableData[0][11] = "量";
				this.tableData[1][11] = AppUtil2.formatUnits(this.priceData.volumes[this.selectedIndex]);
			} catch (Exception e) {
				TztLog.errorWithTime("error", TztLog.stackTraceOf(e));
			}
		}
	}

	/**
	 * Synchronized, so a redraw cannot overlap other synchronized methods of this panel. The order
	 * matters: the background comes first, then the chart content, then the header rows, and the
	 * menu column last so that its fill covers the chart beneath it.
	 */
	@Override
	public synchronized void drawContent(CanvasDrawer painter) {
		resetPaint();
		drawBackground(true);
		// Page type 1605 has no volume panel frames here, and further down it also skips the
		// volume bars and the volume axis.
		if (this.config.pageType != 1605) {
			drawUpperPanel(painter, true);
			drawMiddlePanel(painter, true);
		}
		// Drawing continues after the empty tip, so the axis labels still appear.
		if (this.stockEntry == null) {
			drawEmptyTip(this.painter);
		}
		// With no points loaded, only the price and volume axis labels are drawn. Page types 1605
		// and 1627 skip the volume axis.
		if (this.pointCount <= 0) {
			setupTextPaint();
			drawYAxisLabels(painter, this.upperRect, Paint.Align.LEFT);
			if (this.config.pageType != 1605
					&& this.config.pageType != 1627) {
				drawRightAxisLabels(painter, this.middleRect, Paint.Align.LEFT);
			}
		} else if (this.priceData != null) {
			// Every page type except 1627 gets a gradient-filled area with its own line colour,
			// and the second drawBackground call comes after the fill so that it is drawn on top.
			// Type 1627 gets a plain line in colorLabel.
			if (this.config.pageType != 1627) {
				int lineColor = AppUtil2.getColor(getContext(),
						"tzt_zssctrend_line_bgcolor");
				int fromColor = AppUtil2.getColor(getContext(),
						"tzt_zssctrend_from_bgcolor");
				int toColor = AppUtil2.getColor(getContext(),
						"tzt_zssctrend_to_bgcolor");
				drawTrendArea(painter, this.upperRect, this.priceData.prices,
						this.priceData.timestamps, this.maxPoints, lineColor,
						fromColor, toColor);
				drawBackground(painter, true);
			} else {
				drawTrendLine(painter, this.upperRect, this.priceData.prices,
						this.priceData.timestamps, this.maxPoints,
						AppUtil2.colorLabel);
			}
			// The average-price line is drawn only when hasSubChart is true.
			if (hasSubChart()) {
				drawTrendLine(painter, this.upperRect, this.priceData.avgPrices,
						this.priceData.timestamps, this.maxPoints,
						this.yellowColor);
			}
			// In layout mode 0 the time labels go under the volume chart, or under the price chart
			// for 1605, which has no volume area. In other modes a compact configuration uses
			// lowerRect for the lower axis and time labels.
			if (this.layoutMode == 0) {
				if (this.config.pageType != 1605) {
					drawVolumeBars(painter, this.middleRect,
							this.priceData.prices, this.priceData.volumes,
							this.priceData.timestamps, this.barWidth,
							this.upColor, this.downColor);
				}
				setupTextPaint();
				drawYAxisLabels(painter, this.upperRect, Paint.Align.LEFT);
				if (this.config.pageType != 1605) {
					drawRightAxisLabels(painter, this.middleRect, Paint.Align.LEFT);
					drawTimeLabels(painter, this.middleRect,
							this.middleRect.left);
				} else {
					drawTimeLabels(painter, this.upperRect, this.upperRect.left);
				}
			} else {
				setupTextPaint();
				drawYAxisLabels(painter, this.upperRect, Paint.Align.LEFT);
				if (AppManager.brokerConfig.isCompact) {
					drawLowerAxisLabels(painter, this.lowerRect, Paint.Align.LEFT);
					drawTimeLabels(painter, this.lowerRect, this.lowerRect.left);
				} else {
					drawRightAxisLabels(painter, this.middleRect, Paint.Align.LEFT);
					drawTimeLabels(painter, this.middleRect, this.middleRect.left);
				}
			}
			if (this.config.pageType != 1627) {
				drawRightRows(this.painter, this.upperRect, this.tableData, "");
				// the selected minute's floating box goes with the cross cursor, as on the other
				// charts: untouched, the price labels under it show
				if (this.crossCursorOn) {
					// The last argument is true when the selected point is in the left half of the
					// visible points. For example, index 100 of 240 visible gives true, and index
					// 150 gives false.
					drawPriceBar(this.painter, this.upperRect, this.middleRect,
						this.tableData, this.selectedIndex < this.visibleCount / 2);
				}
			}
			// The menu column is drawn only for compact, non-hidden configurations and never on
			// 1627 or 1023. Page type 1603 skips the drawing but still resets pendingOffset.
			if (AppManager.brokerConfig.isCompact
					&& !AppManager.brokerConfig.isHidden
					&& (this.config.pageType != 1627)
					&& (this.config.pageType != 1023)) {
				if (this.config.pageType != 1603) {
					drawMenuButtons(painter, this.pageRect);
				}
				this.pendingOffset = 0;
			}
		}
	}

	/**
	 * Lays out the chart rectangles as (left, top, right, bottom) from the panel height and twice
	 * the font height (labelHeight). Several page types share one rectangle between upperRect and
	 * middleRect, so anything drawn "below" on those pages lands in the same area.
	 */
	@Override
	public void layoutPanels() {
		// Top margin in pixels. The final branch also uses it as a count of label heights to
		// reserve.
		int top = 3;
		int left = getLeftWidth();
		if (this.config.pageType == 1255) {
			setupTextPaint();
			int labelHeight = getFontHeight() * 2;
			int panelHeight = getPageHeight() - labelHeight;
			int right = getAvailableWidth() - 1;
			this.lowerRect = null;
			// The bottom works out to getPageHeight() - labelHeight. All three rects are the same
			// object.
			this.lowerRect = new PageContext(left, labelHeight, right, panelHeight
					+ labelHeight - labelHeight);
			this.upperRect = this.lowerRect;
			this.middleRect = this.lowerRect;
		} else if (this.config.pageType == 1606) {
			setupTextPaint();
			int labelHeight = getFontHeight() * 2;
			// Rounds the height down to a multiple of three. For example, height 601 with
			// labelHeight 30 gives 568 / 3 * 3 = 567, so the rect spans 3 to 570.
			int piecePixels = (getPageHeight() - labelHeight - 3) / 3 * 3;
			this.upperRect = null;
			this.upperRect = new PageContext(left, 3, getAvailableWidth() - 1,
					piecePixels + 3);
			this.middleRect = this.upperRect;
		} else if (this.config.pageType == 1604
				|| this.config.pageType == 1605) {
			setupTextPaint();
			int labelHeight = getFontHeight() * 2;
			// For example, height 600 and labelHeight 30 give (600 - 60 - 3) / 3 = 179, so the
			// shared rect spans 33 to 570.
			int panelHeight = (getPageHeight() - labelHeight * 2 - 3) / 3;
			int upperTop = labelHeight + 3;
			this.upperRect = null;
			this.upperRect = new PageContext(left, upperTop, getAvailableWidth() - 1,
					panelHeight * 3 + upperTop);
			this.middleRect = this.upperRect;
		} else if (this.config.pageType == 1023) {
			setupTextPaint();
			int labelHeight = getFontHeight() * 2;
			// The price chart takes two pieces and the volume chart one, with a label gap between
			// them. For example, 179 gives an upper rect from 3 to 361 and a middle rect from 391
			// to 570.
			int panelHeight = (getPageHeight() - labelHeight * 2 - 3) / 3;
			int right = getAvailableWidth() - 1;
			int upperHeight = panelHeight * 2;
			this.upperRect = null;
			this.upperRect = new PageContext(left, 3, right, 3 + upperHeight);
			int lowerTop = 3 + (labelHeight + upperHeight);
			this.middleRect = null;
			this.middleRect = new PageContext(left, lowerTop, right, panelHeight
					+ lowerTop);
			this.lowerRect = this.middleRect;
		} else if (AppManager.brokerConfig.isCompact) {
			setupTextPaint();
			int labelHeight = getFontHeight() * 2;
			int panelHeight;
			// Except for these four page types, the compact layout reserves three label heights
			// and starts the price chart one label height down.
			if (this.config.pageType != 1003
					&& this.config.pageType != 1605
					&& this.config.pageType != 1587
					&& this.config.pageType != 1603) {
				panelHeight = (getPageHeight() - labelHeight * 3) / 3;
				top = labelHeight;
			} else {
				panelHeight = (getPageHeight() - labelHeight * 2 - 3) / 3;
			}
			int right;
			// While the column is open and there is extra content, the charts use only the left
			// two thirds of the width. For example, an available width of 900 gives right = 599,
			// which leaves the rest to the menu column.
			if (this.extraCount > 0 && this.showPanKou) {
				right = getAvailableWidth() * 2 / 3 - 1;
			} else {
				right = getAvailableWidth() - 1;
			}
			int upperHeight = panelHeight * 2;
			this.upperRect = null;
			this.upperRect = new PageContext(left, top, right, top + upperHeight);
			int lowerTop = top + (labelHeight + upperHeight);
			this.middleRect = null;
			this.middleRect = new PageContext(left, lowerTop, right, panelHeight
					+ lowerTop);
			this.lowerRect = this.middleRect;
		} else {
			setupTextPaint();
			int labelHeight = getFontHeight() * 2;
			// Page types other than 1003 reserve top (3) label heights. For example, height 600
			// and labelHeight 30 give panelHeight 170, an upper rect from 30 to 370 and a middle
			// rect from 400 to 570.
			int panelHeight = (getPageHeight()
					- (this.config.pageType == 1003 ? 2 : top) * labelHeight) / 3;
			int upperTop;
			if (this.config.pageType == 1003) {
				upperTop = 0;
			} else {
				upperTop = labelHeight;
			}
			int right;
			if (this.extraCount > 0 && this.showPanKou) {
				right = getAvailableWidth() * 2 / 3 - 1;
			} else {
				right = getAvailableWidth() - 1;
			}
			int upperHeight = panelHeight * 2;
			this.upperRect = null;
			this.upperRect = new PageContext(left, upperTop, right, upperTop + upperHeight);
			int lowerTop = upperTop + (labelHeight + upperHeight);
			this.middleRect = null;
			this.middleRect = new PageContext(left, lowerTop, right, panelHeight
					+ lowerTop);
			this.lowerRect = this.middleRect;
		}
	}

	@Override
	public void drawMenuButtons(CanvasDrawer painter, PageContext chartRect) {
		// The icons and menuRects are built only on the first call and then cached. Later changes
		// to chartRect or middleRect do not move the menu column or the icons.
		if (this.stockEntry != null && this.extraCount > 0) {
			if (this.menuRects == null) {
				// The icons are sized from the page height. For example, a height of 440 gives 440
				// / 11 = 40 by 440 / 4 = 110.
				this.showMenuIcon = new BitmapHolder(AppManager.activity,
						AppUtil2.getDrawableId(getContext(), "tzt_showmenu"),
						(int) (getPageHeight() / (4.0F * 2.75F)), getPageHeight() / 4);
				this.hideMenuIcon = new BitmapHolder(AppManager.activity,
						AppUtil2.getDrawableId(getContext(), "tzt_hidemenu"),
						(int) (getPageHeight() / (2.75F * 4.0F)), getPageHeight() / 4);
				this.menuRects = new PageContext[3];
				// The menu column is the right third of chartRect and runs down to just above
				// middleRect's bottom.
				this.menuRects[2] = new PageContext(this.pageRect.left + this.pageRect.width() * 2 / 3,
						this.pageRect.top, this.pageRect.right, this.middleRect.bottom - 1);
				// Each icon rect is created only when its bitmap loaded. Otherwise that slot stays
				// null, while menuRects[2] is always set.
				if (this.hideMenuIcon != null && !this.hideMenuIcon.isEmpty()) {
					this.menuRects[1] = new PageContext(this.menuRects[2].left - this.hideMenuIcon.getBitmapWidth(),
							(this.pageRect.top + this.pageRect.bottom) / 2 - this.hideMenuIcon.getBitmapHeight() / 2,
							this.menuRects[2].left,
							(this.pageRect.top + this.pageRect.bottom) / 2 + this.hideMenuIcon.getBitmapHeight() / 2);
				}
				if (this.showMenuIcon != null && !this.showMenuIcon.isEmpty()) {
					// The show icon sits against the right edge of pageRect, centred vertically.
					this.menuRects[0] = new PageContext(this.pageRect.right - this.showMenuIcon.getBitmapWidth(),
							(this.pageRect.top + this.pageRect.bottom) / 2 - this.showMenuIcon.getBitmapHeight() / 2,
							this.pageRect.right,
							(this.pageRect.top + this.pageRect.bottom) / 2 + this.showMenuIcon.getBitmapHeight() / 2);
				}
			}
			int tradeType;
			// Market N always uses the quote menu (2). Otherwise tradeMode 0 picks the five-level
			// menu and 1 the ten-level menu, and any other value draws only the empty fill.
			if (this.app.isMarketCodeN(this.stockType)) {
				tradeType = 2;
			} else {
				tradeType = this.tradeMode;
			}
			// The column is painted only while showPanKou is set. The colorNone fill first covers
			// the chart area below it.
			if (this.showPanKou) {
				this.painter.setColor(AppUtil2.colorNone);
				this.painter.fillRect(this.menuRects[2].left, this.menuRects[2].top,
						this.menuRects[2].width(), this.menuRects[2].height());
				if (this.menuRects[2] != null) {
					resetPaint();
					if (tradeType == 2) {
						drawQuoteMenu(painter, this.menuRects[2]);
					} else if (tradeType == 0) {
						drawFiveLevelMenu(painter, this.menuRects[2]);
					} else if (tradeType == 1) {
						drawTenLevelMenu(painter, this.menuRects[2]);
					}
				}
			}
		}
	}

	/**
	 * Draws the level table into the menu column. When extraCount is 2, a two-tab header sits on
	 * top, with the right-hand tab shown as selected.
	 */
	public void drawFiveLevelMenu(CanvasDrawer painter, PageContext chartRect) {
		// Draws the outline border first, inset 3 px on the left and 1 dp from the top and right.
		setupPaint();
		painter.setStrokeWidth(1.0F);
		int outlineLeft = chartRect.left + 3;
		int outlineTop = this.app.dpToPx(1) + chartRect.top;
		int outlineRight = chartRect.right - this.app.dpToPx(1);
		painter.drawRectOutline(outlineLeft, outlineTop, outlineRight,
				this.app.dpToPx(1) + chartRect.bottom,
				AppUtil2.getColor(getContext(), "tzt_gjstyletrend_landscape_fudongkuang_border_color"));
		setupTextPaint();
		int headerHeight;
		// The tab header takes two font heights only when extraCount is 2. Otherwise the table
		// starts at the top.
		if (this.extraCount == 2) {
			headerHeight = getFontHeight() * 2;
		} else {
			headerHeight = 0;
		}
		int tabX = this.menuRects[2].width() / 4 + this.menuRects[2].left;
		// Centres the tab text vertically in the header. For example, a font height of 16 gives a
		// header of 32 and a baseline of 32 - 8 = 24.
		int tabY = headerHeight - (headerHeight - getFontHeight()) / 2;
		painter.setColor(AppUtil2.colorLabel);
		// The left tab label depends on whether the stock is market K and, for market K, on
		// whether ggtRightsFlag is "1".
		painter.drawTextAligned(this.app.isMarketCodeK(this.stockType)
				? "1".equals(this.app.ggtRightsFlag) ? "十档" : "一档" : "五档",
				tabX, tabY, Paint.Align.CENTER);
		painter.setColor(AppUtil2.getColor(getContext(), "tzt_buttonbar_trend_select_color"));
		painter.drawTextAligned("明细", this.menuRects[2].left + this.menuRects[2].width() * 3 / 4, tabY,
				Paint.Align.CENTER);
		// A divider runs the full width of the header. The right half is then redrawn in the
		// selection colour to mark the right-hand tab as active.
		painter.fillRectColor(this.menuRects[2].left + 3, headerHeight,
				this.menuRects[2].left + this.menuRects[2].width() - 3,
				headerHeight + this.app.dpToPx(2),
				AppUtil2.getColor(getContext(), "tzt_hqsplit_trendright_headbody_color"));
		painter.fillRectColor(this.menuRects[2].width() / 2 + this.menuRects[2].left, headerHeight,
				this.menuRects[2].left + this.menuRects[2].width() - 3,
				headerHeight + this.app.dpToPx(2),
				AppUtil2.getColor(getContext(), "tzt_buttonbar_trend_select_color"));
		// labelRows holds three parallel columns. This loop turns them into one 3-cell row per
		// level.
		String[][] fiveLevelInfos = (String[][]) Array.newInstance(String.class,
				new int[] { this.labelRows[0].length, 3 });
		for (int row = 0; row < this.labelRows[0].length; row++) {
			fiveLevelInfos[row] = new String[] { this.labelRows[0][row], this.labelRows[1][row],
					this.labelRows[2][row] };
		}
		// colorRows is turned into rows the same way, so each text cell has its own colour.
		int[][] colors = (int[][]) Array.newInstance(int.class, new int[] { this.labelRows[0].length, 3 });
		for (int row = 0; row < this.colorRows[0].length; row++) {
			colors[row] = new int[] { this.colorRows[0][row], this.colorRows[1][row], this.colorRows[2][row] };
		}
		if (fiveLevelInfos != null && colors[1] != null) {
			setupTextPaint();
			// Rows share the height left below the header evenly. The text size is derived from
			// the row count of labelTable[7] and is replaced by the small text size minus one when
			// it reaches fontSizeB in pixels.
			int levelHeight = (chartRect.height() - 3 - headerHeight) / fiveLevelInfos.length;
			int textSize = (chartRect.height() - 3 - headerHeight) / AppUtil2.labelTable[7].length;
			if (textSize >= this.app.dpToPx(this.app.fontSizeB)) {
				textSize = this.app.getSmallTextSize() - 1;
			}
			painter.setTextSize(textSize);
			int[] widths = new int[3];
			for (int col = 0; col < widths.length; col++) {
				widths[col] = measureColumn(fiveLevelInfos, col, textSize);
			}
			int xLeft = chartRect.left + 6;
			int xRight = chartRect.right - 6 - this.app.dpToPx(2);
			// The middle column is centred in the space left after the three measured widths. For
			// example, widths 30, 50 and 40 in a 300 px rect give columnStart = xLeft + 30 + 90
			// and xMid = columnStart + 25.
			int columnStart = widths[0] + xLeft + (chartRect.width() - widths[0] - widths[1] - widths[2]) / 2;
			int xMid = widths[1] / 2 + columnStart;
			// The first baseline is centred in the first row below the header.
			int y = headerHeight + (chartRect.top + 3) + (textSize + levelHeight) / 2;
			for (int row = 0; row < fiveLevelInfos.length; row++) {
				painter.setColor(colors[row][0]);
				painter.drawTextAligned(fiveLevelInfos[row][0], xLeft, y, Paint.Align.LEFT);
				painter.setColor(colors[row][1]);
				painter.drawTextAligned(fiveLevelInfos[row][1], xMid, y, Paint.Align.CENTER);
				painter.setColor(colors[row][2]);
				painter.drawTextAligned(fiveLevelInfos[row][2], xRight, y, Paint.Align.RIGHT);
				// A separator is drawn after every row except the last.
				if (row < fiveLevelInfos.length - 1) {
					painter.setColor(AppUtil2.getColor(getContext(),
							"tzt_gjstyletrend_landscape_fudongkuang_border_color"));
					this.painter.setStrokeWidth(1.0F);
					this.painter.setAntiAlias(false);
					painter.drawSegment(xLeft, (levelHeight - getFontHeight()) / 2 + y, xRight,
							(levelHeight - getFontHeight()) / 2 + y);
					this.painter.setAntiAlias(true);
				}
				y += levelHeight;
			}
		}
	}

	/**
	 * The table has three leading rows: levels 9 and 10 with labels from labelTable[7], then a
	 * column header. After them come the rows built from labelRows. There is no tab header, so
	 * rows start at the top of the rect.
	 */
	public void drawQuoteMenu(CanvasDrawer painter, PageContext chartRect) {
		String[][] fiveLevelInfos = (String[][]) Array.newInstance(String.class,
				new int[] { this.labelRows[0].length + 3, 3 });
		fiveLevelInfos[0] = new String[] { AppUtil2.labelTable[7][0], levelText(9),
				formatNumber(levelValue(9)) };
		fiveLevelInfos[1] = new String[] { AppUtil2.labelTable[7][1], levelText(10),
				formatNumber(levelValue(10)) };
		// The third column header depends on whether the stock is market K or N.
		fiveLevelInfos[2] = new String[] { "时", "价",
				!this.app.isMarketCodeK(this.stockType) && !this.app.isMarketCodeN(this.stockType)
						? "手" : "量" };
		for (int i = 0; i < this.labelRows[0].length; i++) {
			fiveLevelInfos[i + 3] = new String[] { this.labelRows[0][i], this.labelRows[1][i],
					this.labelRows[2][i] };
		}
		int[][] colors = (int[][]) Array.newInstance(int.class, new int[] { this.labelRows[0].length + 3, 3 });
		colors[0] = new int[] { AppUtil2.colorLabel, levelColor(9), AppUtil2.colorLabel };
		colors[1] = new int[] { AppUtil2.colorLabel, levelColor(10), AppUtil2.colorLabel };
		colors[2] = new int[] { AppUtil2.colorLabel, AppUtil2.colorLabel, AppUtil2.colorLabel };
		for (int i = 0; i < this.colorRows[0].length; i++) {
			colors[i + 3] = new int[] { this.colorRows[0][i], this.colorRows[1][i], this.colorRows[2][i] };
		}
		if (fiveLevelInfos != null && colors[1] != null) {
			setupTextPaint();
			// levelHeight divides the whole rect height by all rows, including the three leading
			// rows.
			int levelHeight = (chartRect.height() - 3) / fiveLevelInfos.length;
			int textSize = (chartRect.height() - 3) / AppUtil2.labelTable[7].length;
			if (textSize >= this.app.dpToPx(this.app.fontSizeB)) {
				textSize = this.app.getSmallTextSize() - 1;
			}
			painter.setTextSize(textSize);
			int[] widths = new int[3];
			for (int col = 0; col < widths.length; col++) {
				widths[col] = measureColumn(fiveLevelInfos, col, textSize);
			}
			int xLeft = chartRect.left + 6;
			int xRight = chartRect.right - 6 - this.app.dpToPx(1);
			int columnStart = widths[0] + xLeft + (chartRect.width() - widths[0] - widths[1] - widths[2]) / 2;
			int xCenter = widths[1] / 2 + columnStart;
			int startY = chartRect.top + 3;
			int y = (textSize + levelHeight) / 2 + startY;
			for (int row = 0; row < fiveLevelInfos.length; row++) {
				painter.setColor(colors[row][0]);
				painter.drawTextAligned(fiveLevelInfos[row][0], xLeft, y, Paint.Align.LEFT);
				painter.setColor(colors[row][1]);
				painter.drawTextAligned(fiveLevelInfos[row][1], xCenter, y, Paint.Align.CENTER);
				painter.setColor(colors[row][2]);
				painter.drawTextAligned(fiveLevelInfos[row][2], xRight, y, Paint.Align.RIGHT);
				// The only separator sits under row 1 and divides the two level rows from the
				// header and detail rows.
				if (row == 1) {
					painter.setColor(AppUtil2.getColor(getContext(),
							"tzt_gjstyletrend_landscape_fudongkuang_border_color"));
					this.painter.setStrokeWidth(1.0F);
					this.painter.setAntiAlias(false);
					painter.drawSegment(xLeft, (levelHeight - getFontHeight()) / 2 + y, xRight,
							(levelHeight - getFontHeight()) / 2 + y);
					this.painter.setAntiAlias(true);
				}
				y += levelHeight;
			}
		}
	}

	/**
	 * Mirrors the five-level menu, but here the left-hand tab is the selected one and the table
	 * comes from the level values and labelTable.
	 */
	@Override
	public void drawTenLevelMenu(CanvasDrawer painter, PageContext chartRect) {
		setupPaint();
		painter.setStrokeWidth(1.0F);
		int outlineLeft = chartRect.left + 3;
		int outlineTop = this.app.dpToPx(1) + chartRect.top;
		int outlineRight = chartRect.right - this.app.dpToPx(1);
		painter.drawRectOutline(outlineLeft, outlineTop, outlineRight,
				this.app.dpToPx(1) + chartRect.bottom,
				AppUtil2.getColor(getContext(), "tzt_gjstyletrend_landscape_fudongkuang_border_color"));
		setupTextPaint();
		int headerHeight;
		if (this.extraCount == 2) {
			headerHeight = getFontHeight() * 2;
		} else {
			headerHeight = 0;
		}
		int tabX = this.menuRects[2].width() / 4 + this.menuRects[2].left;
		int tabY = headerHeight - (headerHeight - getFontHeight()) / 2;
		painter.setColor(AppUtil2.getColor(getContext(), "tzt_buttonbar_trend_select_color"));
		painter.drawTextAligned(this.app.isMarketCodeK(this.stockType) ? "十档" : "五档", tabX, tabY,
				Paint.Align.CENTER);
		painter.setColor(AppUtil2.colorLabel);
		painter.drawTextAligned("明细", this.menuRects[2].left + this.menuRects[2].width() * 3 / 4, tabY,
				Paint.Align.CENTER);
		painter.fillRectColor(this.menuRects[2].left + 3, headerHeight,
				this.menuRects[2].left + this.menuRects[2].width() - 3,
				headerHeight + this.app.dpToPx(2),
				AppUtil2.getColor(getContext(), "tzt_hqsplit_trendright_headbody_color"));
		// Only the left half of the divider is redrawn in the selection colour, which marks the
		// left tab as active.
		painter.fillRectColor(this.menuRects[2].left + 3, headerHeight,
				this.menuRects[2].width() / 2 + this.menuRects[2].left,
				headerHeight + this.app.dpToPx(2),
				AppUtil2.getColor(getContext(), "tzt_buttonbar_trend_select_color"));
		int tableIndex;
		String[][] dishInfos;
		int[] colors;
		int levelHeight;
		int paddingTop;
		// Market K, unless ggtRightsFlag is "1", shows only two rows. Those rows are spaced as
		// if there were ten, and paddingTop moves them up to two rows above the middle.
		if (this.app.isMarketCodeK(this.stockType) && !"1".equals(this.app.ggtRightsFlag)) {
			dishInfos = new String[][] {
					{ AppUtil2.labelTable[7][0], levelText(9), formatNumber(levelValue(9)) },
					{ AppUtil2.labelTable[7][1], levelText(10), formatNumber(levelValue(10)) } };
			colors = new int[] { levelColor(9), levelColor(10) };
			// For example, a rect height of 400 with no header gives levelHeight 397 / 10 = 39 and
			// paddingTop 200 - 78 = 122.
			levelHeight = (chartRect.height() - 3 - headerHeight) / 10;
			paddingTop = chartRect.height() / 2 - levelHeight * 2;
			tableIndex = 7;
		} else if (this.trendView.stockData.tenLevel) {
			dishInfos = new String[][]{{AppUtil2.labelTable[6][0], levelText(0), formatNumber(levelValue(0))}, {AppUtil2.labelTable[6][1], levelText(1), formatNumber(levelValue(1))}, {AppUtil2.labelTable[6][2], levelText(2), formatNumber(levelValue(2))}, {AppUtil2.labelTable[6][3], levelText(3), formatNumber(levelValue(3))}, {AppUtil2.labelTable[6][4], levelText(4), formatNumber(levelValue(4))}, {AppUtil2.labelTable[6][5], levelText(5), formatNumber(levelValue(5))}, {AppUtil2.labelTable[6][6], levelText(6), formatNumber(levelValue(6))}, {AppUtil2.labelTable[6][7], levelText(7), formatNumber(levelValue(7))}, {AppUtil2.labelTable[6][8], levelText(8), formatNumber(levelValue(8))}, {AppUtil2.labelTable[6][9], levelText(9), formatNumber(levelValue(9))}, {AppUtil2.labelTable[6][10], levelText(10), formatNumber(levelValue(10))}, {AppUtil2.labelTable[6][11], levelText(11), formatNumber(levelValue(11))}, {AppUtil2.labelTable[6][12], levelText(12), formatNumber(levelValue(12))}, {AppUtil2.labelTable[6][13], levelText(13), formatNumber(levelValue(13))}, {AppUtil2.labelTable[6][14], levelText(14), formatNumber(levelValue(14))}, {AppUtil2.labelTable[6][15], levelText(15), formatNumber(levelValue(15))}, {AppUtil2.labelTable[6][16], levelText(16), formatNumber(levelValue(16))}, {AppUtil2.labelTable[6][17], levelText(17), formatNumber(levelValue(17))}, {AppUtil2.labelTable[6][18], levelText(18), formatNumber(levelValue(18))}, {AppUtil2.labelTable[6][19], levelText(19), formatNumber(levelValue(19))}};
			colors = new int[]{levelColor(0), levelColor(1), levelColor(2), levelColor(3), levelColor(4), levelColor(5), levelColor(6), levelColor(7), levelColor(8), levelColor(9), levelColor(10), levelColor(11), levelColor(12), levelColor(13), levelColor(14), levelColor(15), levelColor(16), levelColor(17), levelColor(18), levelColor(19)};
			levelHeight = (chartRect.height() - 3 - headerHeight) / dishInfos.length;
			tableIndex = 6;
			paddingTop = 0;
		} else {
			dishInfos = new String[][]{{AppUtil2.labelTable[0][0], levelText(5), formatNumber(levelValue(5))}, {AppUtil2.labelTable[0][1], levelText(6), formatNumber(levelValue(6))}, {AppUtil2.labelTable[0][2], levelText(7), formatNumber(levelValue(7))}, {AppUtil2.labelTable[0][3], levelText(8), formatNumber(levelValue(8))}, {AppUtil2.labelTable[0][4], levelText(9), formatNumber(levelValue(9))}, {AppUtil2.labelTable[0][5], levelText(10), formatNumber(levelValue(10))}, {AppUtil2.labelTable[0][6], levelText(11), formatNumber(levelValue(11))}, {AppUtil2.labelTable[0][7], levelText(12), formatNumber(levelValue(12))}, {AppUtil2.labelTable[0][8], levelText(13), formatNumber(levelValue(13))}, {AppUtil2.labelTable[0][9], levelText(14), formatNumber(levelValue(14))}};
			colors = new int[]{levelColor(5), levelColor(6), levelColor(7), levelColor(8), levelColor(9), levelColor(10), levelColor(11), levelColor(12), levelColor(13), levelColor(14)};
			levelHeight = (chartRect.height() - 3 - headerHeight) / dishInfos.length;
			tableIndex = 0;
			paddingTop = 0;
		}
		if (dishInfos != null && dishInfos[0] != null && dishInfos[1] != null) {
			setupTextPaint();
			// The text size is fitted to the row count of the chosen label table, then reduced by
			// one more pixel. For example, a fitted 20 that is below fontSizeB in pixels gives 19.
			int fittedSize = (chartRect.height() - 3 - headerHeight) / AppUtil2.labelTable[tableIndex].length;
			int scaledTextSize = (fittedSize >= this.app.dpToPx(this.app.fontSizeB)
					? this.app.getSmallTextSize() - 1 : fittedSize) - 1;
			painter.setTextSize(scaledTextSize);
			int[] widths = new int[3];
			for (int col = 0; col < widths.length; col++) {
				widths[col] = measureColumn(dishInfos, col, scaledTextSize);
			}
			int xLeft = chartRect.left + 6;
			// The value column is right-aligned 1 px inside the rect's right edge, not inset like
			// the other menus.
			int right = chartRect.right;
			int columnStart = widths[0] + xLeft + (chartRect.width() - widths[0] - widths[1] - widths[2]) / 2;
			int xCenter = widths[1] / 2 + columnStart;
			int y = chartRect.top + 3 + headerHeight + (levelHeight + scaledTextSize) / 2 + paddingTop;
			for (int row = 0; row < dishInfos.length; row++) {
				painter.setColor(AppUtil2.getColor(getContext(), "tzt_gjstyletrend_right5dang_lablecolor"));
				painter.drawTextAligned(dishInfos[row][0], xLeft, y, Paint.Align.LEFT);
				// A row whose colour is colorNone is drawn in the text colour.
				painter.setColor(colors[row] != AppUtil2.colorNone ? colors[row] : AppUtil2.textColor);
				painter.drawTextAligned(dishInfos[row][1], xCenter, y, Paint.Align.CENTER);
				painter.setColor(AppUtil2.textColor);
				painter.drawTextAligned(dishInfos[row][2], right - 1, y, Paint.Align.RIGHT);
				// separator between the sell half and the buy half
				if (row == dishInfos.length / 2 - 1) {
					painter.setColor(AppUtil2.getColor(getContext(),
							"tzt_gjstyletrend_landscape_fudongkuang_border_color"));
					this.painter.setStrokeWidth(1.0F);
					this.painter.setAntiAlias(false);
					painter.drawSegment(xLeft, (levelHeight - getFontHeight()) / 2 + y, right,
							(levelHeight - getFontHeight()) / 2 + y);
					this.painter.setAntiAlias(true);
				}
				y += levelHeight;
			}
		}
	}

	/**
	 * Draws priceLabels 5, 6 and 7 at the top, middle and bottom of the volume rect.
	 */
	@Override
	public void drawRightAxisLabels(CanvasDrawer painter, PageContext chartRect, Paint.Align align) {
		int fontHeight = getFontHeight();
		int halfHeight = chartRect.height() / 2;
		// The middle label is skipped unless the rect is taller than four font heights. For
		// example, with a font height of 16, a rect of 64 px or less shows only the top and bottom
		// labels.
		boolean isEnough = fontHeight * 2 * 2 < chartRect.height();
		for (int i = 5; i < 8; i++) {
			int y;
			if (i == 5) {
				y = chartRect.top + fontHeight;
				painter.setColor(this.leftVolumeLabelColor);
			} else if (i == 6) {
				y = chartRect.top + halfHeight - fontHeight / 2 + fontHeight;
				painter.setColor(this.leftVolumeLabelColor);
				if (!isEnough) {
					continue;
				}
			} else {
				// This works out to the rect's bottom edge, used as the baseline.
				y = chartRect.top + chartRect.height() - fontHeight + fontHeight;
				painter.setColor(this.leftVolumeLabelColor);
			}
			if (this.priceLabels[i] != null) {
				painter.drawTextAligned(new StringBuilder(String.valueOf(this.priceLabels[i]))
						.append(AppManager.brokerConfig.brokerType == 2900 ? " " : "").toString(),
						chartRect.left + this.offsetX, y + this.offsetY, align);
			}
		}
	}

	/**
	 * Page type 1023 uses the parent's time labels. Otherwise splitWeights divide the width into
	 * proportional segments, and timeLabels holds a start and end label for each segment.
	 */
	@Override
	public void drawTimeLabels(CanvasDrawer painter, PageContext chartRect, int rightX) {
		if (this.config.pageType == 1023) {
			super.drawTimeLabels(painter, chartRect, rightX);
		} else if (this.splitWeights != null) {
			painter.setColor(this.leftVolumeLabelColor);
			// The baseline sits one font height plus 2 px below the chart.
			int labelY = getFontHeight() + chartRect.bottom + 2;
			boolean isFit = true;
			boolean hasRightFit = true;
			int totalWeight = 0;
			for (int weight : this.splitWeights) {
				totalWeight = weight + totalWeight;
			}
			int currentX = rightX;
			for (int i = 0; i < this.splitWeights.length; i++) {
				// hasRightFit turns false if a later segment's start label is wider than its
				// segment, or if the last segment cannot hold its start and end labels together.
				if (this.timeLabels[i * 2] != null && ((i > 0 && measureText(this.timeLabels[i * 2]) > (chartRect.width() * this.splitWeights[i]) / totalWeight) || (i == this.splitWeights.length - 1 && measureText(new StringBuilder(String.valueOf(this.timeLabels[i * 2])).append(this.timeLabels[(i * 2) + 1]).toString()) > (chartRect.width() * this.splitWeights[i]) / totalWeight))) {
					hasRightFit = false;
				}
				currentX += (chartRect.width() * this.splitWeights[i]) / totalWeight;
				// isFit turns false if any non-last segment cannot hold its start and end labels
				// together.
				if (this.timeLabels[(i * 2) + 1] != null && i < this.splitWeights.length - 1 && measureText(new StringBuilder(String.valueOf(this.timeLabels[i * 2])).append(this.timeLabels[(i * 2) + 1]).toString()) > (chartRect.width() * this.splitWeights[i]) / totalWeight) {
					isFit = false;
				}
			}
			if (!hasRightFit) {
				isFit = false;
			}
			for (int i = 0; i < this.splitWeights.length; i++) {
				// If a start label overflows, only the first segment keeps its start label.
				if (this.timeLabels[i * 2] != null && (hasRightFit || i == 0)) {
					painter.drawTextAligned(this.timeLabels[i * 2], (rightX + 1) + this.offsetX, this.offsetY + labelY, Paint.Align.LEFT);
				}
				rightX += (chartRect.width() * this.splitWeights[i]) / totalWeight;
				// If anything overflows, only the last end label is drawn. End labels of non-last
				// segments get a "/" suffix. For example, weights {120, 120} on a 480 px rect give
				// two 240 px segments.
				if (this.timeLabels[(i * 2) + 1] != null && (isFit || i == this.splitWeights.length - 1)) {
					painter.drawTextAligned(new StringBuilder(String.valueOf(this.timeLabels[(i * 2) + 1])).append(i != this.splitWeights.length - 1 ? "/" : "").toString(), (rightX - 1) + this.offsetX, this.offsetY + labelY, Paint.Align.RIGHT);
				}
			}
		}
	}

	@Override
	public void drawRightRows(CanvasDrawer painter, PageContext chartRect, String[][] infoRows, String tag) {
		if (infoRows != null && infoRows.length > 0) {
			int fontHeight = getFontHeight();
			// Centres the header line in the space above upperRect.
			int y = this.upperRect.top - (this.upperRect.top - fontHeight) / 2;
			int startX;
			try {
				if (!AppManager.brokerConfig.isHidden) {
					// If reading the indicator image throws, the catch draws tag instead and
					// starts the row after its measured width.
					startX = 3 + (this.indicatorImage.getBitmapWidth() + 3);
				} else {
					startX = getFontHeight() + this.upperRect.left;
				}
			} catch (Exception ex) {
				painter.setColor(AppUtil2.colorRise);
				painter.drawTextAligned(tag, this.offsetX + 3, this.offsetY + y, Paint.Align.LEFT);
				startX = (int) (3 + (measureText(tag) + 3.0F));
			}
			int[] groupSizes = this.sectionCounts;
			// Walks the second section group. With sectionCounts {8, 5, 0} that is columns 8 to
			// 12.
			for (int col = groupSizes[0]; col < groupSizes[0] + groupSizes[1]; col++) {
				if (infoRows[0][col] != null
						&& (this.app.isMarketCodeJ(this.stockType) || !infoRows[0][col].equals(""))) {
					String text = infoRows[0][col];
					// A cell shows "header:value", or only the header when the value is null or
					// empty. Each cell advances x by its width plus 3 px.
					if (infoRows[1][col] != null && !infoRows[1][col].equals("")) {
						text = new StringBuilder(String.valueOf(text)).append(":").append(infoRows[1][col]).toString();
					}
					painter.setColor(this.rowColors[col]);
					painter.drawTextAligned(text, this.offsetX + startX, this.offsetY + y, Paint.Align.LEFT);
					startX = (int) (measureText(text) + 3.0F + startX);
				}
			}
			if (!this.app.isMarketCodeJ(this.stockType)) {
				// The box width is the measured text, including a trailing full-width space, plus
				// 6 px.
				int boxWidth = (int) this.painter.measureTextLengthAtSize("分时量　", this.app.getSmallTextSize()) + 6;
				painter.setColor(AppUtil2.getColor(getContext(), "tzt_gjstyletrend_landscape_trendcycleico_bgcolor"));
				// drawThickRect takes the right edge: the box spans its width from the panel's left
				painter.drawThickRect(this.middleRect.left, this.app.dpToPx(5) + this.upperRect.bottom, this.middleRect.left + boxWidth,
						this.middleRect.top - this.app.dpToPx(3), 255);
				// Centres the text in the gap between the price chart and the volume chart.
				int volumeY = this.middleRect.top - (this.middleRect.top - this.upperRect.bottom - fontHeight) / 2;
				painter.setColor(AppUtil2.colorNone);
				painter.drawTextAligned("分时量", this.middleRect.left + this.app.dpToPx(5), this.offsetY + volumeY,
						Paint.Align.LEFT);
				painter.setColor(AppUtil2.colorLabel);
				int volumeX = boxWidth + this.app.dpToPx(3);
				// Walks the third section group. With a size of 0 this draws nothing.
				for (int col = groupSizes[0] + groupSizes[1]; col < groupSizes[0] + groupSizes[1] + groupSizes[2]; col++) {
					if (!infoRows[0][col].equals("")) {
						String text = infoRows[0][col];
						if (tag.length() > 0 && col == groupSizes[0] + groupSizes[1]) {
							try {
								if (!AppManager.brokerConfig.isHidden) {
									volumeX += this.indicatorImage.getBitmapWidth() + 3;
								} else {
									volumeX = getFontHeight() + this.upperRect.left;
								}
							} catch (Exception ex2) {
							}
						}
						if (infoRows[1][col] != null && !infoRows[1][col].equals("")) {
							text = new StringBuilder(String.valueOf(text)).append(":").append(infoRows[1][col]).toString();
						}
						painter.setColor(this.rowColors[col]);
						painter.drawTextAligned(text, this.offsetX + volumeX, this.offsetY + volumeY, Paint.Align.LEFT);
						volumeX = (int) (volumeX + (measureText(text) + 3.0F));
					}
				}
			}
		}
	}

	/**
	 * Draws priceLabels 0, 2 and 4 at the top, middle and bottom of the price rect. Indices 1 and
	 * 3 compute a position but are skipped by continue. For market J all three labels use
	 * colorRise.
	 */
	@Override
	public void drawYAxisLabels(CanvasDrawer painter, PageContext chartRect, Paint.Align align) {
		int clPriceH = getFontHeight();
		int quarterY = chartRect.height() / 4;
		int y = 0;
		for (int i = 0; i < 5; i++) {
			if (i == 0) {
				y = chartRect.top + clPriceH - 1;
				painter.setColor(AppUtil2.colorRise);
			} else if (i == 1) {
				y = chartRect.top + quarterY - clPriceH / 2 + clPriceH;
				painter.setColor(AppUtil2.colorRise);
				// the quarter lines carry no label
				continue;
			} else if (i == 2) {
				y = (chartRect.top + chartRect.top + chartRect.height()) / 2 - clPriceH / 2 + clPriceH - 2;
				painter.setColor(this.app.isMarketCodeJ(this.stockType) ? AppUtil2.colorRise : AppUtil2.colorLabel);
			} else if (i == 3) {
				y = chartRect.top + quarterY * 3 - clPriceH / 2 + clPriceH;
				painter.setColor(this.app.isMarketCodeJ(this.stockType) ? AppUtil2.colorRise : AppUtil2.colorFall);
				continue;
			} else if (i == 4) {
				y = chartRect.top + chartRect.height() - clPriceH + clPriceH - 1;
				painter.setColor(this.app.isMarketCodeJ(this.stockType) ? AppUtil2.colorRise : AppUtil2.colorFall);
			}
			if (this.priceLabels[i] != null) {
				painter.drawTextAligned(new StringBuilder(String.valueOf(this.priceLabels[i]))
						.append(AppManager.brokerConfig.brokerType == 2900 ? " " : "").toString(),
						chartRect.left + this.offsetX, this.offsetY + y, align);
			}
		}
		// Only these four page types get the percentage range at the right edge.
		if (this.config.pageType == 1003
				|| this.config.pageType == 1627
				|| this.config.pageType == 1603
				|| this.config.pageType == 1587) {
			setupTextPaint();
			String s1 = "-.-%";
			String s2 = "-.-%";
			double topPrice = 0.0;
			try {
				// An unparseable top price leaves 0. An unparseable or non-positive middle price
				// leaves both texts as "-.-%".
				topPrice = Double.parseDouble(this.priceLabels[0]);
			} catch (Exception ex) {
			}
			try {
				double middlePrice = Double.parseDouble(this.priceLabels[2]);
				if (middlePrice > 0.0) {
					// For example, top 10.50 and middle 10.00 give (0.50 * 100000) / 10.00 = 500,
					// which is passed to formatValue with 3 decimals. The lower text is the same
					// value negated.
					s1 = new StringBuilder(String.valueOf(AppUtil2.formatValue((long) ((topPrice - middlePrice) * 100000.0 / middlePrice), 3, 2)))
							 .append("%")
							 .toString();
					s2 = "-" + s1;
				}
			} catch (Exception ex2) {
			}
			// Both texts are right-aligned to upperRect's right edge. The rise text goes at the
			// top, and the fall text one trend line height above the bottom.
			int x = this.upperRect.right - painter.measureTextWidth(s1);
			painter.setColor(AppUtil2.colorRise);
			painter.drawText(s1, x, this.upperRect.top);
			int x2 = this.upperRect.right - painter.measureTextWidth(s2);
			int lineHeight = getTrendStringLineHeight();
			painter.setColor(AppUtil2.colorFall);
			painter.drawText(s2, x2, this.upperRect.bottom - lineHeight);
		}
	}
}
