/*
 * Draws a landscape price chart. It sizes a price area, a volume area that is also used as the
 * indicator area, and a narrow side strip, then paints their frames, grid lines, time ticks, axis
 * labels, a cursor crosshair with a floating value box, and colored legend rows. Geometry lives in
 * the shared rect fields. The drawing methods also read cursorX/cursorY, offsetX/offsetY,
 * groupCounts, itemColors, leftLabels and the time arrays, all set from outside. layoutRects must
 * run before any drawing that reads priceRect or volumeRect; the block painters call it when their
 * rect is null, and resetRects clears the rects to force a rebuild. Tap timing detects double
 * taps, and the data and error callbacks forward to the host view or the parent layout.
 */
package com.zalravel.android.simple.layout.GjscStyleHq.GjscHqTrendLandScape;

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
import com.zalravel.android.simple.tool.BitmapHolder;
import com.zalravel.android.simple.tool.CanvasDrawer;

public class TrendLandScapeChart extends PageView {

	public LandscapeTrendLayout trendLayout;
	// 价格坐标值
	public String[] leftLabels;
	public String[][] infoTexts;
	/**
	 * Color for each legend entry, indexed like the second dimension of the info arrays passed to
	 * the draw methods.
	 */
	public int[] itemColors;
	/**
	 * Sizes of consecutive legend groups: entries [0, g0) fill the floating box, the next g1 go
	 * above the price area, the next g2 go between the price and volume areas, and the rest go
	 * under the indicator area.
	 */
	public int[] groupCounts;
	public int pointCount;
	/**
	 * Cursor position in untranslated chart coordinates; offsetX/offsetY are added when drawing,
	 * and a negative cursorY hides the horizontal crosshair and the price box.
	 */
	public int cursorX;
	public int cursorY;
	/**
	 * When sideItemCount is positive and showSidePanel is true, layoutRects shrinks the chart to
	 * two thirds of the available width.
	 */
	public int sideItemCount;
	public boolean showSidePanel;
	/**
	 * Translation added to every drawn coordinate; the rect fields themselves stay untranslated.
	 */
	public int offsetX;
	public int offsetY;
	public int stockType2;
	public int stockType;
	public PageContext priceRect;
	public PageContext volumeRect;
	public PageContext indicatorRect;
	public PageContext sideRect;
	public int firstIndex;
	public int lastIndex;
	public int totalCount;
	/**
	 * priceFormat and priceDecimals are passed to AppUtil2.formatValue when the cursor price is
	 * turned into text.
	 */
	public int priceFormat;
	/**
	 * Read only by formatUnit, which changes text only for scales of 10000 or 100000000.
	 */
	public int unitScale;
	public long volumeMax;
	public long volumeMin;
	/**
	 * Relative session lengths. timeLabels holds two labels per segment, the start at 2i and the
	 * end at 2i+1, so it must be at least twice as long as this array.
	 */
	public int[] timeSegments;
	public String[] timeLabels;
	/**
	 * Its width shifts the first entry of the third legend group when a title text is present.
	 */
	public BitmapHolder iconBitmap;
	public PageContext[] priceRects;
	public PageContext[] volumeRects;
	public PageContext[] indicatorRects;
	public int markColor;
	public String titleText = "";
	public boolean isLoaded = false;
	public boolean isDragging = false;
	public boolean isMoved = false;
	public boolean showIndicator = true;
	public int cursorIndex = 0;
	public int priceDecimals = 2;
	public long lastPrice = 0L;
	public long openPrice = 0L;
	public long closePrice = 0L;
	/**
	 * maxPrice and minPrice are the values at the top and bottom of priceRect, used to turn
	 * cursorY back into a price.
	 */
	public long maxPrice = 0L;
	public long minPrice = 0L;
	public final int gridPadding = 8;
	public int touchIndex = -1;
	public int volumeColor;
	public int upColor;
	public int downColor;
	public int frameBorderColor;
	public int lineColor;
	public int purpleColor;
	public int blueColor;
	public int greenColor;
	public int whiteColor;
	/**
	 * A value of zero means no tap is pending; onTapDown and onTapUp share these two stamps.
	 */
	public long firstTapTime = 0L;
	public long secondTapTime = 0L;
	public int tapCount = 0;
	public int labelPadding;
	public int titleHeight;
	public int cursorLineColor;
	/**
	 * Fixed at one tenth of the available width at construction; layoutRects subtracts it from the
	 * chart's right edge.
	 */
	public int sideWidth = 0;
	boolean isSpecialCode;
	public boolean isSpecialBroker;
	public GjscHqTrendLandScapeLayout parentLayout;

	public TrendLandScapeChart(Activity context, View page, int sendId,
			PageContext anchor, GjscHqTrendLandScapeLayout parent) {
		super(context, page, anchor, sendId, false);
		// Colors are read once here, so later theme resource changes are not picked up by this
		// instance.
		this.volumeColor = AppUtil2.getColor(getContext(), "tzt_trendbase_volume_color");
		this.upColor = AppUtil2.getColor(getContext(), "tzt_trendbase_upcolor");
		this.downColor = AppUtil2.getColor(getContext(), "tzt_trendbase_downcolor");
		this.frameBorderColor = AppUtil2.getColor(getContext(),
				"tzt_gjsctrendbase_frameboder_color");
		this.lineColor = this.volumeColor;
		this.purpleColor = AppUtil2.getColor(getContext(), "tzt_trendbase_purple_color");
		this.blueColor = AppUtil2.getColor(getContext(), "tzt_trendbase_Blue_color");
		this.greenColor = AppUtil2.getColor(getContext(), "tzt_trendbase_Green_color");
		this.whiteColor = AppUtil2.getColor(getContext(), "tzt_trendbase_White_color");
		this.labelPadding = app.dpToPx(13);
		this.titleHeight = app.dpToPx(42);
		this.cursorLineColor = AppUtil2.LINE_COLOR;
		// True only when the configured broker id equals 1300.
		this.isSpecialBroker = AppManager.brokerConfig.brokerId == 1300;
		this.parentLayout = parent;
		// Computed from the width available at construction time, so a later resize does not
		// update it.
		this.sideWidth = getAvailableWidth() / 10;

		// Fills leftLabels before any width or label drawing can read it.
		initLabels();
	}

	/**
	 * Eleven slots: 0–4 are the price-axis labels, 5–7 are the right labels and 8–10 are the
	 * bottom labels. drawVolumeBlock also parses slots 0 and 2 as numbers.
	 */
	public void initLabels() {
		leftLabels = new String[] { "0.00", "0.00", "0.00", "0.00",
				"0.00", "0.00", "0.00", "0.00", "0.00", "0.00", "0.00" };
	}

	/**
	 * Double-tap detection, active only outside landscapeMode. Example: a tap at t=1000 stores
	 * firstTapTime; a tap at 1300 gives a gap of 300 < 500, so the host's onDoubleTap runs unless
	 * refreshing. A tap at 1700 instead gives 700, which restarts the wait with firstTapTime=now.
	 * After a second tap is recorded, further taps do nothing until onTapUp clears the stamps.
	 */
	public void onTapDown() {
		if (!AppManager.brokerConfig.landscapeMode) {
			if (firstTapTime == 0L) {
				firstTapTime = System.currentTimeMillis();
			} else if (secondTapTime == 0L) {
				secondTapTime = System.currentTimeMillis();
				if (secondTapTime - firstTapTime < 500L) {
					if (!this.isRefreshing)
						((TradeViewHost) pageView).onDoubleTap();
				} else {
					firstTapTime = System.currentTimeMillis();
					secondTapTime = 0L;
				}
			}
		}
	}

	/**
	 * Clears both stamps only after a second tap was recorded, so after a single tap firstTapTime
	 * stays set for the next tap.
	 */
	public void onTapUp() {
		if (!AppManager.brokerConfig.landscapeMode && secondTapTime != 0L) {
			firstTapTime = 0L;
			secondTapTime = 0L;
		}
	}

	/**
	 * Nulling the rects makes the block painters call layoutRects again on the next draw; sideRect
	 * is not cleared here.
	 */
	public void resetRects() {
		if (!AppManager.brokerConfig.landscapeMode) {
			this.indicatorRect = null;
			this.priceRect = null;
			this.volumeRect = null;
			initData();
			this.setScrollRect();
			this.repaint();
		}
	}

	@Override
	public void onDataLoaded(RequestPacket reqMessage) {
		super.onDataLoaded(reqMessage);
		// Outside landscapeMode the host is told data is ready unless the pending request was
		// silent; in landscapeMode the parent's trend view recomputes instead.
		if (!AppManager.brokerConfig.landscapeMode) {
			if (!this.pendingRequest.silent) {
				((TradeViewHost) pageView).onDataReady();
			}
		} else if (app.calcIndicatorsLocally && config.pageId != 1606 && config.pageId != 1627) {
			try {
				parentLayout.trendView.dealAfterGetData(new RequestPacket(0, 0,
						null));
			} catch (Exception e) {
			}
		}
		// Repaints on every load path, whether or not a notification or recomputation ran.
		this.repaint();
	}

	@Override
	public void setScrollRect() {
		// Scroll and view bounds both equal the page rect, so there is no scroll extent beyond the
		// page.
		this.scrollBounds = this.pageRect;
		this.viewBounds = this.pageRect;
		this.postUpdate();
	}

	/**
	 * Example with fontHeight 20, page width 660 and available width 1000, no side panel,
	 * sideWidth 100: top=40, blockHeight=(660-120)/3=180, right=999-100=899. That gives priceRect
	 * 40..400 and volumeRect 440..630. Vertical sizes come from getPageWidth().
	 */
	public void layoutRects() {
		int leftWidth = getLeftWidth();
		setupTextPaint();
		int top = getFontHeight() * 2;
		int blockHeight = (getPageWidth() - top * 3) / 3;
		int right = (this.sideItemCount > 0 && this.showSidePanel ? getAvailableWidth() * 2 / 3 - 1
				: getAvailableWidth() - 1) - sideWidth;
		int priceHeight = blockHeight * 2;
		this.priceRect = null;
		this.priceRect = new PageContext(leftWidth, top, right, top + priceHeight);
		this.sideRect = new PageContext();
		// The side strip starts 5dp right of the chart and ends 5dp short of sideWidth, spanning
		// from top to the volume area's bottom.
		this.sideRect.left = app.dpToPx(5) + right;
		this.sideRect.top = top;
		this.sideRect.right = this.sideRect.left + sideWidth - app.dpToPx(5);
		int volumeTop = top + (priceHeight + top);
		this.volumeRect = null;
		this.volumeRect = new PageContext(leftWidth, volumeTop, right, blockHeight + volumeTop
				+ getFontHeight() / 2);
		this.sideRect.bottom = this.volumeRect.bottom;
		// The indicator area is the same object as the volume area, not a copy, so code that
		// changes one changes the other.
		this.indicatorRect = this.volumeRect;
	}

	/**
	 * Integer-divides the volume by type and truncates to int; a type of zero throws
	 * ArithmeticException. Example: 250000/100=2500, which is above 1000 but not above 10000, so
	 * the result is 4. Exactly 100 or less returns 2.
	 */
	public int volumeLevel(int type, long tradeVolume) {
		int l = (int) (tradeVolume / type);
		if (l > 100000) {
			return 6;
		} else if (l > 10000) {
			return 5;
		} else if (l > 1000) {
			return 4;
		} else if (l > 100) {
			return 3;
		} else {
			return 2;
		}
	}

	/**
	 * 绘制动态跟随线
	 * 
	 * @param g
	 * @param r
	 */
	public void drawPriceMarker(CanvasDrawer g, PageContext r,
			PageContext recMa2, String[][] info, boolean flag) {
		// Rows 0 and 1 of info hold names and values; each needs at least groupCounts[0] entries,
		// because the loop indexes both rows.
		if (info != null && info.length > 0) {
			float col0Width = 0;
			float col1Width = 0;
			// Row height of the floating box; a zero groupCounts[0] throws ArithmeticException
			// here.
			int k = r.height() / this.groupCounts[0];
			for (int i = 0; i < this.groupCounts[0]; i++) {
				float w = this.measureText(info[0][i]);
				if (col0Width < w)
					col0Width = w;
				w = this.measureText(info[1][i]);
				if (col1Width < w)
					col1Width = w;
			}
			int space = app.dpToPx(5);
			// Box width is the widest name plus the widest value plus 15px plus padding on both
			// sides.
			int w = (int) (col0Width + col1Width + 15.0F + space * 2);
			int rH = r.height() + 1;
			int startX;
			// flag false pins the box to x=0, and flag true pins it to r's right edge.
			if (!flag) {
				startX = 0;
			} else {
				startX = r.right - w - 1;
			}

			setupPaint();
			g.setColor(this.cursorLineColor);
			// The vertical crosshair and the time box appear only when the translated cursor is at
			// or right of r.left.
			if (this.cursorX + this.offsetX >= r.left) {
				int height = getFontHeight();
				g.drawTrendLineWidth(2.0F);
				g.drawSegment(this.cursorX + this.offsetX, r.top + this.offsetY, this.cursorX
						+ this.offsetX, r.bottom + this.offsetY);
				if (!app.isSpecialStockType(this.stockType2)) {
					if (null != recMa2) {
						g.drawSegment(this.cursorX + this.offsetX, recMa2.top + this.offsetY,
								this.cursorX + this.offsetX, recMa2.bottom + this.offsetY);
					}
					if (AppManager.brokerConfig.landscapeMode && this.indicatorRect != null) {
						g.drawSegment(this.cursorX + this.offsetX, this.indicatorRect.top + this.offsetY,
								this.cursorX + this.offsetX, this.indicatorRect.bottom + this.offsetY);
					}
					g.drawTrendLineWidth(0.0F);
					if (this.cursorY >= 0) {
						// tW is the label top, clamped into priceRect. With top 40, bottom 400 and
						// height 20: cursorY 45 gives 43, cursorY 395 gives 380, and cursorY 200
						// gives 193.
						int tW = this.cursorY - height / 2 + 3;
						if (this.cursorY < this.priceRect.top + height / 2) {
							tW = this.priceRect.top + 3;
						} else if (this.cursorY > this.priceRect.bottom - height / 2 - 3) {
							tW = this.priceRect.bottom - height;
						}
						// Linear mapping from pixel to price: max 1200, min 1000, height 360 and
						// cursorY-top 90 give 1200-200*0.25=1150.
						String centerStr = AppUtil2.formatValue(
								(long) (this.maxPrice - (this.maxPrice - this.minPrice)
										* ((float) (this.cursorY - this.priceRect.top) / this.priceRect
												.height())), this.priceFormat,
								this.priceDecimals);
						// The price box covers the left label column, from x=0 to priceRect.left.
						g.fillRectColor(
								0,
								tW - 3,
								this.priceRect.left,
								tW
										+ height,
								AppUtil2.getColor(getContext(),
												"tzt_gjstyletrend_landscape_showline_nowtimeborder_color"));
						g.setColor(this.cursorLineColor);
						g.drawRectFrame(0, tW - 3,
								this.priceRect.left, height + 3);
						g.drawTrendLineWidth(2.0F);
						g.drawSegment(
										this.priceRect.left,
										this.cursorY,
										this.priceRect.right,
										this.cursorY);
						g.drawTrendLineWidth(0.0F);
						setupTextPaint();
						g.setColor(AppUtil2.BASE_COLOR);
						g.drawString(
								centerStr,
								this.priceRect.left - 1,
								tW
										+ height - 3,
								Paint.Align.RIGHT);
					}

				}
				// info[1][0] is the time text shown under recMa2; it is drawn only when both are
				// present.
				String nowTimeStr = info[1][0];
				if (!AppUtil2.isEmpty(nowTimeStr) && recMa2 != null) {
					// The box is the text width plus 6px of padding.
					int w2 = (int) measureText(nowTimeStr) + 2 + 2 + 2;
					int w2HalfSize = w2 / 2;
					int zeroPointTopX = this.cursorX + this.offsetX - w2HalfSize;
					// The box is clamped to priceRect horizontally, comparing the untranslated
					// cursorX against the rect edges.
					if (this.cursorX < this.priceRect.left + w2HalfSize) {
						zeroPointTopX = this.priceRect.left + 3;
					} else if (this.cursorX > this.priceRect.right - w2HalfSize - 3) {
						zeroPointTopX = this.priceRect.right - w2;
					}

					int zeroPointTopY = recMa2.bottom + 0 + 3;
					int zeroPointButtonX = zeroPointTopX + w2;
					int zeroPointButtonY = recMa2.bottom + 0 + 6 + height;

					g.fillRectColor(
							zeroPointTopX,
							zeroPointTopY,
							zeroPointButtonX,
							zeroPointButtonY,
							AppUtil2.getColor(getContext(),
											"tzt_gjstyletrend_landscape_showline_nowtimeborder_color"));
					g.setColor(this.cursorLineColor);
					g.drawRectFrame(
							zeroPointTopX,
							recMa2.bottom + 0 + 3,
							w2, height + 6);
					setupTextPaint();
					g.setColor(AppUtil2.BASE_COLOR);
					g.drawString(
							nowTimeStr,
							zeroPointTopX + 3,
							recMa2.bottom + 0 + height + 3,
							Paint.Align.LEFT);
				}
			}
			// The floating legend box is skipped for special stock types; its rows come from the
			// first legend group.
			if (!app.isSpecialStockType(this.stockType2)) {
				int startY = r.top;
				this.drawTrendLine(
						g,
						new PageContext(
								this.offsetX + startX,
								this.offsetY + startY,
								this.offsetX + startX + w,
								this.offsetY + startY + rH),
						AppUtil2
								.getColor(getContext(),
										"tzt_gjstyletrend_landscape_fudongkuang_border_bgcolor"),
						AppUtil2
								.getColor(getContext(),
										"tzt_gjstyletrend_landscape_fudongkuang_border_color"));
				setupTextPaint();
				// The first baseline sits k minus half the padding below the box top, and each row
				// adds k.
				int textV = k - space / 2 + startY;

				for (int i = 0; i < this.groupCounts[0]; i++) {
					g.setColor(AppUtil2
							.getColor(getContext(),
									"tzt_gjstyletrend_landscape_fudongkuang_normal_fontcolor"));
					if (info[0][i] != null)
						g.drawString(info[0][i], this.offsetX + startX + space,
								this.offsetY + textV, Paint.Align.LEFT);
					g.setColor(this.itemColors[i]);
					if (info[1][i] != null)
						g.drawString(
								info[1][i],
								this.offsetX + startX + w
										- space,
								this.offsetY + textV, Paint.Align.RIGHT);
					textV = textV + k;
				}
			}
		}
	}

	@Override
	public void drawTrendLine(CanvasDrawer g, PageContext r, int backColor, int borderColor) {
		setupPaint();
		g.setColor(backColor);
		g.fillRectAlpha(r.left, r.top, r.right,
				r.bottom, 224);
		g.setColor(borderColor);
		g.drawRectFrame(r.left, r.top,
				r.width(), r.height());
	}

	/**
	 * Draws only the vertical cursor line across r, translated by the offsets.
	 */
	public void drawNowLine(CanvasDrawer g, PageContext r) {
		setupPaint();
		g.setColor(this.cursorLineColor);
		g.drawSegment(this.cursorX
				+ this.offsetX, r.top + this.offsetY,
				this.cursorX + this.offsetX, r.bottom
						+ this.offsetY);
	}

	public void drawPlaceholder(CanvasDrawer g, PageContext r, String msg) {

	}

	/**
	 * 顶部标示文字
	 * 
	 * @param g
	 * @param r
	 * @param info
	 */
	public void drawTopInfo(CanvasDrawer g, PageContext r, String[][] info,
			String text) {
		if (info == null || info.length <= 0)
			return;
		int bp = app.dpToPx(3);
		int h = this.getFontHeight();
		// Centers the baseline in the gap above priceRect: with top 40 and h 20 the result is 30.
		int v = this.priceRect.top
				- (this.priceRect.top - h) / 2;
		int startX;
		// If priceRect is null, the access throws and the catch draws the title text at the left
		// instead, starting the legend after it.
		try {
			startX = this.priceRect.left;
		} catch (Exception e) {
			g.setColor(AppUtil2.UP_COLOR);
			g.drawString(text, this.offsetX + 3,
					this.offsetY + v, Paint.Align.LEFT);
			startX = (int) (3 + (measureText(text) + bp));
		}

		int[] groupCounts = this.groupCounts;
		// Second legend group; null entries are skipped, and empty ones too unless the stock type
		// is special.
		for (int i = groupCounts[0]; i < groupCounts[0] + groupCounts[1]; i++) {
			if (info[0][i] == null
					|| (!app.isSpecialStockType(this.stockType2) && info[0][i]
							.equals("")))
				continue;
			String item = info[0][i];
			if (info[1][i] != null && !info[1][i].equals("")) {
				item = item + "=" + info[1][i];
			}

			g.setColor(this.itemColors[i]);
			g.drawString(item, this.offsetX + startX, this.offsetY + v, Paint.Align.LEFT);
			// Each entry advances x by its text width plus bp.
			startX = (int) (measureText(item) + bp + startX);
		}

		// The third group is drawn only for non-special stock types and page ids other than
		// 1604–1606; its entries must be non-null, since equals is called on them directly.
		if (!app.isSpecialStockType(this.stockType2)
				&& !(config.pageId == 1604 || config.pageId == 1605 || config.pageId == 1606)) {
			startX = this.priceRect.left;
			// The baseline is centered in the gap between the price area's bottom and the volume
			// area's top.
			v = this.volumeRect.top
					- (this.volumeRect.top - this.priceRect.bottom - h) / 2;
			for (int i = groupCounts[0] + groupCounts[1]; i < groupCounts[0] + groupCounts[1] + groupCounts[2]; i++) {
				if (info[0][i].equals(""))
					continue;
				String item = info[0][i];
				// With a title text present, the group's first entry moves past the icon; when
				// usMarket is set, it is placed one font height from the price area's left edge
				// instead. A missing icon's exception is swallowed, leaving x unchanged.
				if (text.length() > 0 && i == groupCounts[0] + groupCounts[1]) {
					try {
						if (!AppManager.brokerConfig.usMarket) {
							startX += iconBitmap.getBitmapWidth() + bp;
						} else {
							startX = getFontHeight() + this.priceRect.left;
						}
					} catch (Exception e) {
					}
				}
				if (info[1][i] != null && !info[1][i].equals("")) {
					item = item + "=" + info[1][i];
				}

				g.setColor(this.itemColors[i]);
				g.drawString(item, this.offsetX + startX, this.offsetY + v, Paint.Align.LEFT);
				startX = (int) (startX + (measureText(item) + bp));
			}
		}
	}

	public void drawBottomInfo(CanvasDrawer g, PageContext r, String[][] info) {
		if (info == null || info.length <= 0)
			return;
		int[] groupCounts = this.groupCounts;
		int h = this.getFontHeight();
		int startX = this.indicatorRect.left;
		// Since layoutRects makes indicatorRect the same object as volumeRect, this puts the
		// baseline (height + h)/2 below the area's top, inside it.
		int v = this.indicatorRect.top
				- (this.indicatorRect.top - this.volumeRect.bottom - h) / 2;
		// Page id 1255 measures from the page top instead.
		if (config.pageId == 1255)
			v = this.indicatorRect.top
					- (this.indicatorRect.top - h) / 2;
		int firstGroups = groupCounts[0] + groupCounts[1];
		// All entries after the first three groups form this row, joined with ':' rather than '='.
		for (int i = groupCounts[2] + firstGroups; i < info[0].length; i++) {
			if (!info[0][i].equals("")) {
				String text = info[0][i];
				if (info[1][i] != null && !info[1][i].equals("")) {
					text = text + ":" + info[1][i];
				}

				g.setColor(this.itemColors[i]);
				g.drawString(text, this.offsetX + startX, this.offsetY + v, Paint.Align.LEFT);
				startX = (int) (measureText(text) + 3.0F + startX);
			}
		}
	}

	/**
	 * 按时间段绘制竖格线
	 */
	public void drawTimeTicks(CanvasDrawer g, int x, int y, int width, PageContext r) {
		// Three cases: more than two sessions get proportional cumulative lines; two sessions are
		// each split in half; otherwise, including an empty array, the width is split into
		// quarters.
		if (this.timeSegments == null)
			return;
		if (this.timeSegments.length > 2) {
			int[] segments = this.timeSegments;
			int total = 0;
			for (int segment : segments) {
				total += segment;
			}
			for (int i = 0; i < this.timeSegments.length; i++) {
				// Example: segments {2,2,3} and width 700 give steps of 200, 200 and 300, so the
				// last line falls on the right edge. Rounding is per step.
				x += this.timeSegments[i] * width / total;
				g.drawSegment(x, y, x, r.bottom + this.offsetY + 1);
			}
			return;
		}
		int[] ticks;
		if (this.timeSegments.length == 2) {
			// Half of each session's share: {120,120} at width 800 gives first=second=200, so
			// ticks fall at 200, 400 and 600; the fourth value, the full width, is not drawn.
			int first = this.timeSegments[0] * width * 2 / (this.timeSegments[0] + this.timeSegments[1]) / 4;
			int second = this.timeSegments[1] * width * 2 / (this.timeSegments[0] + this.timeSegments[1]) / 4;
			ticks = new int[] { first, first * 2, first * 2 + second, first * 2 + second * 2 };
		} else {
			ticks = new int[] { width / 4, width * 2 / 4, width * 3 / 4, width };
		}
		g.drawSegment(ticks[0] + x, y, ticks[0] + x, r.bottom + this.offsetY + 1);
		g.drawSegment(ticks[1] + x, y, ticks[1] + x, r.bottom + this.offsetY + 1);
		g.drawSegment(ticks[2] + x, y, ticks[2] + x, r.bottom + this.offsetY + 1);
	}

	public void drawVolumeBlock(CanvasDrawer g, boolean show3) {
		// Lazily builds the rects if resetRects or construction left them unset.
		if (this.priceRect == null)
			this.layoutRects();
		int lH = this.priceRect.height() / 4;
		int lW = this.priceRect.width();
		// lSX holds the translated top and lSY the translated left.
		int lSX = this.priceRect.top + this.offsetY;
		int lSY = this.offsetX + this.priceRect.left;

		// 边框
		g.setColor(AppUtil2
				.getColor(getContext(),
				"tzt_gjstyletrend_landscape_fudongkuang_border_color"));
		g.drawRectFrame(
				lSY,
				lSX,
				lW + 1,
				this.priceRect.height() + 2);

		// 横格
		g.drawSegment(lSY,
				lH * 2 + lSX + 1,
				lSY + lW,
				lH * 2 + lSX + 1);

		// 横格
		g.drawSegment(lSY,
				lSX + lH + 1,
				lSY + lW,
				lSX + lH + 1);

		// 横格
		g.drawSegment(lSY,
				lH * 3 + lSX
						+ 1,
				lSY + lW,
				lH * 3 + lSX + 1);

		if (show3)
			this.drawTimeTicks(g, lSY, lSX, lW, this.priceRect);
		// 显示涨跌幅
		if (config.pageId == 1003 || config.pageId == 1603 || config.pageId == 1587) {
			setupTextPaint();
			String ps = "-.-%";
			String ns = "-.-%";
			double price = 0.0;
			try {
				price = Double.parseDouble(this.leftLabels[0]);
			} catch (Exception ex) {
			}
			try {
				double preClose = Double.parseDouble(this.leftLabels[2]);
				if (preClose > 0.0) {
					// The ratio is scaled by 100000 and truncated to long, then formatted with
					// format 3 and 2 decimals; the bottom label is the same text prefixed with
					// '-'.
					ps = AppUtil2.formatValue((long) ((price - preClose) * 100000.0 / preClose), 3, 2) + "%";
					ns = "-" + ps;
				}
			} catch (Exception ex) {
			}

			// Both strings are right-aligned to priceRect's right edge, at the top and just above
			// the bottom.
			int sX = this.priceRect.right - g.measureTextWidth(ps);
			g.setColor(AppUtil2.UP_COLOR);
			g.drawText(ps, sX, this.priceRect.top);

			sX = this.priceRect.right - g.measureTextWidth(ns);
			g.setColor(AppUtil2.DOWN_COLOR);
			g.drawText(ns, sX, this.priceRect.bottom - this.getTrendStringLineHeight());
		}
	}

	/**
	 * 副图区
	 * 
	 * @param g
	 */
	public void drawMainBlock(CanvasDrawer g, boolean show3) {
		if (this.volumeRect == null)
			this.layoutRects();
		// The volume area gets its frame and one middle line.
		int lH = this.volumeRect.height() / 2;
		int lW = this.volumeRect.width();
		int lSX = this.volumeRect.top + this.offsetY;
		int lSY = this.offsetX + this.volumeRect.left;

		// 背景
		g.setColor(AppUtil2.FRAME_BACK_COLOR);
		g.setColor(AppUtil2
				.getColor(getContext(),
				"tzt_gjstyletrend_landscape_fudongkuang_border_color"));
		g.drawRectFrame(
				lSY,
				lSX,
				lW + 1,
				this.volumeRect.height() + 2);

		setupPaint();
		g.drawSegment(lSY,
				lSX + lH + 1,
				lSY + lW,
				lH + lSX + 1);

		if (show3)
			this.drawTimeTicks(g, lSY, lSX, lW, this.volumeRect);

		// Outside landscapeMode, an extra frame runs from the volume area's bottom to the page
		// bottom.
		if (!AppManager.brokerConfig.landscapeMode)
			g.drawRectFrame(this.volumeRect.left + this.offsetX,
					this.volumeRect.bottom + this.offsetY, lW + 1,
					this.pageRect.bottom - this.volumeRect.bottom);
	}

	public void drawIndicatorBlock(CanvasDrawer g, boolean show3) {
		if (this.indicatorRect == null)
			this.layoutRects();
		int lH = this.indicatorRect.height() / 2;
		int lW = this.indicatorRect.width();
		int lSX = this.indicatorRect.top + this.offsetY;
		int lSY = this.offsetX + this.indicatorRect.left;

		// 背景
		g.setColor(AppUtil2.FRAME_BACK_COLOR);
		g.setColor(AppUtil2
				.getColor(getContext(),
				"tzt_gjstyletrend_landscape_fudongkuang_border_color"));
		g.drawRectFrame(
				lSY,
				lSX,
				lW + 1,
				this.indicatorRect.height() + 2);
		setupPaint();
		// Same layout as the volume block, with the middle line in the up color and the lower
		// frame always drawn.
		g.setColor(AppUtil2.UP_COLOR);
		g.drawSegment(lSY, lSX + lH + 1, lSY
				+ lW, lH + lSX + 1);

		if (show3)
			this.drawTimeTicks(g, lSY, lSX, lW, this.indicatorRect);
		g.drawRectFrame(this.indicatorRect.left + this.offsetX,
				this.indicatorRect.bottom + this.offsetY, lW + 1,
				this.pageRect.bottom - this.indicatorRect.bottom);
	}

	/**
	 * 左侧坐标值
	 * 
	 * @param g
	 * @param cc
	 * @param align
	 */
	public void drawLeftLabels(CanvasDrawer g, PageContext cc,
			Paint.Align align) {
		int fontHeight = getFontHeight();
		// Labels 0–4 sit at the top, quarter, middle, three-quarter and bottom of cc.
		int w2 = cc.height() / 4;
		int vLW2 = 0;
		// 最小间隙
		if (fontHeight * 2 * 4 < cc.height())
			vLW2 = 1;

		int baseY = 0;
		for (int i = 0; i < 5; i++) {
			if (i == 0) {
				baseY = cc.top
						+ fontHeight - 1;
				g.setColor(AppUtil2.UP_COLOR);
			} else if (i == 1) {
				baseY = cc.top
						+ w2
						- fontHeight / 2
						+ fontHeight;
				g.setColor(AppUtil2.UP_COLOR);
				if (vLW2 == 0)
					continue;
			} else if (i == 2) {
				baseY = (cc.top + cc.top + cc.height()) / 2
						- fontHeight / 2 + fontHeight - 2;
				g.setColor(app.isSpecialStockType(this.stockType2) ? AppUtil2.UP_COLOR
						: AppUtil2.LINE_COLOR);
			} else if (i == 3) {
				baseY = cc.top
						+ w2
						* 3
						- fontHeight
						/ 2
						+ fontHeight;
				g.setColor(app.isSpecialStockType(this.stockType2) ? AppUtil2.UP_COLOR
						: AppUtil2.DOWN_COLOR);
				if (vLW2 == 0)
					continue;
			} else if (i == 4) {
				baseY = cc.top
						+ cc.height() - fontHeight + fontHeight - 1;
				g.setColor(app.isSpecialStockType(this.stockType2) ? AppUtil2.UP_COLOR
						: AppUtil2.DOWN_COLOR);
			}
			if (this.leftLabels[i] == null)
				continue;
			// Broker id 2900 gets a trailing space, matching the width computed in getLeftWidth.
			String text = this.leftLabels[i]
					+ (AppManager.brokerConfig.brokerId == 2900 ? " " : "");
			g.setColor(AppUtil2
					.getColor(getContext(),
							"tzt_gjstyletrend_landscape_leftlable_fontcolor"));
			g.drawString(text, cc.left + this.offsetX, this.offsetY
					+ baseY, align);
		}
	}

	/**
	 * 左侧坐标值
	 * 
	 * @param g
	 * @param cc
	 * @param align
	 */
	public void drawRightLabels(CanvasDrawer g, PageContext cc,
			Paint.Align align) {
		int fontHeight = getFontHeight();
		int w2 = cc.height() / 2;
		int baseY = 0;

		// Labels 5 and 7 are drawn at cc's top and bottom, right-aligned at cc.left whatever align
		// is passed.
		for (int i = 5; i < 8; i++) {
			if (i == 5) {
				baseY = cc.top
						+ fontHeight;
				g.setColor(AppUtil2.UP_COLOR);
			} else if (i == 6) {
				baseY = cc.top
						+ w2
						- fontHeight / 2
						+ fontHeight;
				g.setColor(AppUtil2.UP_COLOR);
				continue;
			} else {
				baseY = cc.top
						+ cc.height() - fontHeight + fontHeight;
				g.setColor(AppUtil2.UP_COLOR);
			}
			g.setColor(this.frameBorderColor);
			if (this.leftLabels[i] == null)
				continue;
			String text = this.leftLabels[i]
					+ (AppManager.brokerConfig.brokerId == 2900 ? " " : "");
			g.setColor(AppUtil2
					.getColor(getContext(),
							"tzt_gjstyletrend_landscape_leftlable_fontcolor"));
			g.drawString(text, cc.left + this.offsetX, baseY
					+ this.offsetY, Paint.Align.RIGHT);
		}
	}

	/**
	 * 左侧坐标值
	 * 
	 * @param g
	 * @param cc
	 * @param align
	 */
	public void drawBottomLabels(CanvasDrawer g, PageContext cc,
			Paint.Align align) {
		int fontHeight = getFontHeight();
		int w2 = cc.height() / 2;
		int vLW2 = 0;
		// 最小间隙
		if (fontHeight * 2 * 2 < cc.height())
			vLW2 = 1;
		int baseY = 0;

		for (int i = 8; i < 11; i++) {
			if (this.leftLabels[i] == null)
				continue;

			if (i == 8) {
				baseY = cc.top
						+ fontHeight;
			} else if (i == 9) {
				baseY = cc.top
						+ w2
						- fontHeight / 2
						+ fontHeight;
				if (vLW2 == 0)
					continue;
			} else {
				baseY = cc.top
						+ cc.height() - fontHeight + fontHeight;
			}
			g.setColor(this.leftLabels[i].startsWith("-") ? AppUtil2.DOWN_COLOR
					: AppUtil2.UP_COLOR);
			if (this.leftLabels[i] == null)
				continue;
			g.setColor(AppUtil2
					.getColor(getContext(),
							"tzt_gjstyletrend_landscape_leftlable_fontcolor"));
			// Labels wider than label 0 are drawn at x=1 with the given align; the rest are
			// right-aligned against cc.left.
			if (measureText(this.leftLabels[i]) > measureText(this.leftLabels[0])) {
				g.drawString(this.leftLabels[i], 1, baseY
						+ this.offsetY, align);
			} else {
				g.drawString(this.leftLabels[i], cc.left + this.offsetX,
						baseY + this.offsetY,
						Paint.Align.RIGHT);
			}
		}
	}

	/**
	 * 绘制时间刻度
	 * 
	 * @param g
	 * @param cc
	 * @param x
	 */
	public void drawSplitTimes(CanvasDrawer g, PageContext cc, int x) {
		if (this.timeSegments == null)
			return;

		if (config.pageId == 1627) {
			g.setColor(AppUtil2
					.getColor(getContext(),
							"tzt_gjsctrendbase_splitscreentimelable_color"));

		} else {
			g.setColor(this.cursorLineColor);
		}

		g.setColor(this.frameBorderColor);

		// Time labels sit one font height plus 2px below cc.
		int startY = getFontHeight() + cc.bottom + 2;

		int[] segments = this.timeSegments;
		int tL = 0;
		for (int segment : segments)
			tL = segment + tL;
		boolean pR = true;
		boolean pL = true;
		int startX = x;
		// First pass: pL stays true only if each later segment's start label fits its segment's
		// width, and the last segment's start plus end text fits too. pR fails if any earlier
		// segment's start plus end text is too wide.
		for (int i = 0; i < this.timeSegments.length; i++) {
			if (this.timeLabels[i * 2] != null
					&& ((i > 0 && measureText(this.timeLabels[i * 2]) > cc.width() * this.timeSegments[i] / tL)
					|| (i == this.timeSegments.length - 1 && measureText(this.timeLabels[i * 2]
							+ this.timeLabels[i * 2 + 1]) > cc.width()
							* this.timeSegments[i] / tL)))
				pL = false;

			startX += cc.width() * this.timeSegments[i]
					/ tL;

			if (this.timeLabels[i * 2 + 1] != null
					&& i < this.timeSegments.length - 1
					&& measureText(this.timeLabels[i * 2]
							+ this.timeLabels[i * 2 + 1]) > cc.width()
							* this.timeSegments[i] / tL)
				pR = false;
		}

		// Without the start labels, the end labels are dropped too.
		if (!pL)
			pR = false;
		for (int i = 0; i < this.timeSegments.length; i++) {
			// The first start label and the last end label are always drawn. Example: width 800
			// and {120,120} give 400px per segment, so labels that fit show all four, and if pL
			// fails only the outer two remain.
			if (this.timeLabels[i * 2] != null && (pL || i == 0)) {
				g.drawString(this.timeLabels[i * 2],
						x + 1
								+ this.offsetX, this.offsetY
								+ startY, Paint.Align.LEFT);
			}
			x += cc.width() * this.timeSegments[i] / tL;
			if (this.timeLabels[i * 2 + 1] != null
					&& (pR || i == this.timeSegments.length - 1)) {
				g.drawString(this.timeLabels[i * 2 + 1],
						x - 1
								+ this.offsetX, this.offsetY
								+ startY, Paint.Align.RIGHT);
			}
		}
	}

	// 单位处理#万亿
	public String formatUnit(String tz) {
		StringBuffer csz = new StringBuffer();
		int pos = tz.indexOf('\u4e07');
		csz.append(tz);
		if (pos > -1) {
			if (this.unitScale == 10000) {
				csz.setCharAt(pos, '\u4ebf');
			} else if (this.unitScale == 100000000) {
				pos++;
				csz.insert(pos, '\u4ebf');
			}
		} else {
			pos = tz.indexOf('\u4ebf');
			if (pos > -1) {
				if (this.unitScale == 10000) {
					csz.insert(pos, '\u4e07');
				} else if (this.unitScale == 100000000) {
					csz.insert(pos, '\u4ebf');
				}
			}
		}
		return csz.toString();

	}

	/**
	 * 计算左侧坐标宽度
	 * 
	 * @return
	 */
	public int getLeftWidth() {
		setupTextPaint();
		// The minimum width comes from a sample string, with the unit character added when 640px
		// or more are available.
		int baseWidth = this.getAvailableWidth() >= 640 ? (int) measureText("88.88\u4e07")
				: (int) measureText("88.88");

		// Checks the first five labels, or eight for special stock types, capped at the array
		// length so a shorter array is not overrun.
		int mL = Math.min(app.isSpecialStockType(stockType2) ? 8 : 5, this.leftLabels.length);
		for (int m = 0; m < mL; m++) {
			if (!AppUtil2.isEmpty(this.leftLabels[m])) {
				String t = new StringBuilder(this.leftLabels[m]).append(
						AppManager.brokerConfig.brokerId == 2900 ? " "
								: "").toString();
				int labelWidth = (int) measureText(t);
				baseWidth = baseWidth < labelWidth ? labelWidth : baseWidth;
			}
		}

		// Adds 3px when usMarket is set.
		return (AppManager.brokerConfig.usMarket ? 3 : 0) + baseWidth;
	}

	@Override
	public void setTitle() {
		// Titles are refreshed only in landscapeMode.
		if (AppManager.brokerConfig.landscapeMode)
			this.refreshTitle();
	}

	public void refreshTitle() {
		// Logout-code pages ask the current page view to set its title, ignoring any exception
		// such as a failed cast; other pages have the parent layout prepare a request.
		if (AppManager.isLogoutCode(this.config.pageId)) {
			PageContainer container = app.getPageFromView(this.pageView);
			try {
				((BasePage) container.currentView).setTitle();
			} catch (Exception exp) {
			}
		} else {
			parentLayout.prepareRequest();
		}
	}

	@Override
	public void SetReqErrorMsg(String msg, int sendId, RequestPacket requestPacket) {
		// A send still in progress is followed up first with sendData(false, true, 100).
		if (this.isSending)
			sendData(false, true, 100);
		// Messages show only for a real send id, non-empty text and a non-silent request: negative
		// error codes open a dialog, and others show inline.
		if (sendId != -1 && !AppUtil2.isEmpty(msg) && !requestPacket.silent) {
			if (requestPacket.errorCode < 0)
				startDialog(this.config.pageId,
						"", msg, 3);
			else
				showErrorMessage(msg, sendId);
		}
	}

	/**
	 * 绘制背景
	 */
	@Override
	public void drawBackground(boolean changeBackground) {
		// In landscapeMode only the painter color is set and nothing is filled here.
		if (AppManager.brokerConfig.landscapeMode) {
			if (AppManager.brokerConfig.isHqAction(this.config.pageId))
				painter.setColor(AppUtil2.BASE_COLOR);
			else if (config.pageId == 1627) {
				painter.setColor(AppUtil2
						.getColor(getContext(),
								"tzt_gjsctrendbase_splitscreen_bgcolor"));

			} else {
				painter.setColor(AppUtil2.BASE_COLOR);
			}
		} else {
			int panelHeight = 0;
			if (pageView instanceof PullScrollView)
				panelHeight = ((PullScrollView) pageView).getScrollY();
			// Outside landscapeMode, fills far past the page: from one page width left of it to
			// five widths past the scroll bounds, and five page heights tall starting at the
			// current scroll offset.
			painter.setColor(-16777216);
			painter.fillRect(pageRect.left - pageRect.width(), panelHeight,
					this.scrollBounds.right + pageRect.width() * 5,
					pageRect.height() * 5 + panelHeight);
		}
	}

}
