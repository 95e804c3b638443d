package com.zalravel.android.simple.layout.GjscStyleHq.trend;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;

import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.BasePageLayout;
import com.zalravel.android.simple.app.PageView;
import com.zalravel.android.simple.app.TrendChartView;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.base.RequestPacket;
import com.zalravel.android.simple.layout.stocksearch.DayNavigationPage;
import com.zalravel.android.simple.layout.stocksearch.StockEntry;
import com.zalravel.android.simple.page2.TechCanvas;
import com.zalravel.android.simple.tool.CanvasDrawer;

/**
 * Intraday trend of one stock: the minute prices and their running average in upperRect, the
 * minute volumes in middleRect, on an axis centred on the previous close. The minutes come from
 * request 64 with Volume 1 (one-minute bars, StartPos days back from the last trading day); the
 * Base64 head of BinData carries the price scale, the decimals and the previous close. A touch
 * shows the cross cursor and the minute's figures.
 */
public class TrendBasePanel extends TrendChartView {
	/** The minutes of a day, oldest first: time (hhmm), price, running average and volume. */
	public static class TrendSeries {
		public long[] timestamps, prices, avgPrices, volumes;

		public TrendSeries(int size) {
			timestamps = new long[size];
			prices = new long[size];
			avgPrices = new long[size];
			volumes = new long[size];
		}
	}

	public TrendSeries priceData = new TrendSeries(0);
	public int pointCount, maxPoints = 240, visibleCount = 240, selectedIndex = -1, barWidth = 1;
	public int layoutMode, tradeMode, pendingOffset;
	/** Days back from the last trading day (day navigation, page 1603). */
	public int dayOffset;
	public long prevClose, highPrice, lowPrice, totalAmount, totalShares;
	/** The trading day shown (yyyymmdd), from EndDate. */
	public String tradeDate = "";
	public StockEntry stockEntry;
	/** True while a finger is down on the chart: the cross cursor and the minute's figures show. */
	public boolean crossCursorOn;

	public TrendBasePanel(Activity activity, View pageView, int pageType, PageContext rect, StockEntry entry) {
		super(activity, pageView, pageType, rect);
		this.config.code = pageType;
		this.stockEntry = entry;
		this.splitWeights = new int[] { 120, 120 };
		this.timeLabels = new String[] { "09:30", "11:30", "13:00", "15:00" };
		this.sectionCounts = new int[] { 6, 2, 1 };
	}

	/** The 5-argument form serves the pages that hold the trend (1603 day navigation, 1587). */
	public TrendBasePanel(Activity activity, View pageView, int pageType, PageContext rect, BasePageLayout host) {
		this(activity, pageView, pageType, rect, (StockEntry) null);
		this.pageLayout = host;
	}

	public StockEntry getCurrStockStruct() {
		return stockEntry != null ? stockEntry : new StockEntry(PageView.stockName, PageView.stockCode, PageView.stockType);
	}

	/** Shows another stock (null: the current one of the app) and requests its minutes. */
	public void setStock(StockEntry entry, int type) {
		this.stockEntry = entry;
		this.pointCount = 0;
		this.dayOffset = 0;
		createReq(false);
	}

	public boolean getShowLine() {
		return crossCursorOn;
	}

	/** Whether the stock trades with an order book and ticks (the securities of the two exchanges). */
	public boolean checkTrendMode() {
		return app.isMarketCodeE(getCurrStockStruct().type);
	}

	/** The average line is drawn over the price line for the stocks that trade (not for indexes). */
	public boolean hasSubChart() {
		return checkTrendMode();
	}

	@Override
	public void createReq(boolean isBack) {
		RequestPacket request = new RequestPacket(64, 0, this);
		request.showProgress = !isBack;
		request.send();
		// A page holding the trend (the order book beside it) reads the stock's quote (43) from the app.
		if (pageLayout != null) {
			new RequestPacket(43, 0, this).send();
		}
	}

	@Override
	public void createBackReq(boolean resetScroll) {
		super.createBackReq(resetScroll);
		createReq(true);
	}

	public void showPreviousDay() {
		dayOffset++;
		createReq(false);
	}

	public void showNextDay() {
		if (dayOffset > 0) {
			dayOffset--;
			createReq(false);
		}
	}

	@Override
	public byte[] setData(RequestPacket request) throws Exception {
		if (request.action == 64) {
			StockEntry stock = getCurrStockStruct();
			request.setParam("StockCode", stock.code);
			request.setParam("StartPos", dayOffset + "");
			request.setParam("MaxCount", maxPoints + "");
			request.setParam("StockIndex", "0");
			request.setParam("Volume", "1");
			request.setParam("Direction", "0");
			request.setParam("NewMarketNo", stock.type + "");
		} else if (request.action == 43) {
			request.setParam("StockCode", getCurrStockStruct().code);
			request.setParam("NewMarketNo", getCurrStockStruct().type + "");
		}
		return null;
	}

	@Override
	public synchronized void getData(RequestPacket request) throws Exception {
		if (request.action == 43) {
			app.refresh(request, getCurrStockStruct().type);
			onRequestReceived(request);
		}
		if (request.action != 64) {
			return;
		}
		int count = Math.max(request.recordCount, 0);
		byte[] bin = request.response.getBytes("BinData");
		if (bin != null && bin.length > 0) {
			int start = RequestPacket.findSeparator(bin, 0) + 1;
			byte[] head = Base64.decode(bin, start, bin.length - start, Base64.DEFAULT);
			if (head.length > 1 && RequestPacket.readInt(head, 0, 1) < 4) {
				this.precision = this.minDigits = RequestPacket.readInt(head, 1, 1);
			}
			if (head.length >= 6) {
				this.prevClose = RequestPacket.readInt(head, 2, 4);
			}
		}
		this.tradeDate = request.response.getString("EndDate", "");
		byte[] grid = request.response.getBytes("Grid");
		if (grid == null || grid.length < count * 24) {
			count = 0;
		}
		TrendSeries series = new TrendSeries(count);
		for (int i = 0, at = 0; i < count; i++, at += 24) {
			series.timestamps[i] = RequestPacket.readInt(grid, at, 4);
			series.prices[i] = RequestPacket.readInt(grid, at + 16, 4);
			series.volumes[i] = RequestPacket.readInt(grid, at + 20, 4);
		}
		// the prices carry precision decimals: the amount in yuan
		this.totalAmount = runningAverage(series.prices, series.volumes, count, series.avgPrices) / AppUtil2.decimalScales[Math.max(precision, 0)];
		this.priceData = series;
		this.pointCount = count;
		this.selectedIndex = count - 1;
		this.highPrice = this.lowPrice = count > 0 ? series.prices[0] : prevClose;
		for (int i = 0; i < count; i++) {
			highPrice = Math.max(highPrice, series.prices[i]);
			lowPrice = Math.min(lowPrice, series.prices[i]);
		}
		buildLabels();
		buildTableData();
		initData();
		repaint();
		if (pageLayout instanceof DayNavigationPage) {
			post(new Runnable() {
				public void run() {
					((DayNavigationPage) pageLayout).setHistoryTrendTitle(tradeDate);
				}
			});
		}
	}

	/** Fills avg with the volume-weighted average price to each minute; returns the traded amount in price units (volume times price). */
	public static long runningAverage(long[] prices, long[] volumes, int count, long[] avg) {
		long amount = 0, volume = 0;
		for (int i = 0; i < count; i++) {
			amount += prices[i] * volumes[i];
			volume += volumes[i];
			avg[i] = volume > 0 ? amount / volume : prices[i];
		}
		return amount;
	}

	/** The axis spans the previous close plus and minus the widest move of the day. */
	void buildLabels() {
		long reach = Math.max(Math.abs(highPrice - prevClose), Math.abs(prevClose - lowPrice));
		if (reach == 0) {
			reach = Math.max(1, prevClose / 100);
		}
		this.maxPrice = prevClose + reach;
		this.minPrice = prevClose - reach;
		for (int i = 0; i < 5; i++) {
			priceLabels[i] = AppUtil2.formatValue(maxPrice - reach * i / 2, precision, minDigits);
		}
		long maxVolume = 0;
		for (int i = 0; i < pointCount; i++) {
			maxVolume = Math.max(maxVolume, priceData.volumes[i]);
		}
		this.maxVolume = maxVolume;
		priceLabels[5] = String.valueOf(maxVolume);
		priceLabels[6] = String.valueOf(maxVolume / 2);
		priceLabels[7] = "0";
	}

	/** The figures of the minute at selectedIndex: the cross cursor box and the rows over the panels. */
	public void buildTableData() {
		if (pointCount <= 0) {
			return;
		}
		if (tableData == null) {
			tableData = new String[2][9];
			rowColors = new int[9];
		}
		int i = Math.max(0, Math.min(selectedIndex, pointCount - 1));
		long price = priceData.prices[i], change = price - prevClose;
		String[] names = { "时间", "价格", "均价", "涨跌", "幅度", "量", "价格", "均价", "量" };
		String[] values = { formatTime(i), AppUtil2.formatValue(price, precision, minDigits),
				AppUtil2.formatValue(priceData.avgPrices[i], precision, minDigits),
				AppUtil2.formatValue(change, precision, minDigits),
				prevClose > 0 ? AppUtil2.formatPercent(change, (int) prevClose, false) : "-.-%",
				String.valueOf(priceData.volumes[i]), null, null, null };
		values[6] = values[1];
		values[7] = values[2];
		values[8] = values[5];
		for (int c = 0; c < names.length; c++) {
			tableData[0][c] = names[c];
			tableData[1][c] = values[c];
			rowColors[c] = c == 1 || c == 3 || c == 4 || c == 6 ? AppUtil2.priceColor(price, prevClose)
					: c == 2 || c == 7 ? yellowColor : AppUtil2.textColor;
		}
	}

	/** The time of minute index as hh:mm. */
	public String formatTime(int index) {
		if (index < 0 || index >= pointCount) {
			return "";
		}
		long t = priceData.timestamps[index];
		return String.format("%02d:%02d", t / 100, t % 100);
	}

	/** Lays the panels out again on the next draw. */
	@Override
	public void initData() {
		this.upperRect = this.middleRect = this.lowerRect = null;
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		drawContent(painter);
	}

	public synchronized void drawContent(CanvasDrawer painter) {
		resetPaint();
		drawUpperPanel(painter, true);
		if (middleRect != upperRect) {
			drawMiddlePanel(painter, true);
		}
		if (pointCount <= 0) {
			drawEmptyTip(painter);
		} else {
			drawTrendArea(painter, upperRect, priceData.prices, priceData.timestamps, maxPoints,
					AppUtil2.getColor(getContext(), "tzt_zssctrend_line_bgcolor"),
					AppUtil2.getColor(getContext(), "tzt_zssctrend_from_bgcolor"),
					AppUtil2.getColor(getContext(), "tzt_zssctrend_to_bgcolor"));
			if (hasSubChart()) {
				drawTrendLine(painter, upperRect, priceData.avgPrices, priceData.timestamps, maxPoints, yellowColor);
			}
			if (middleRect != upperRect) {
				drawVolumeBars(painter, middleRect, priceData.prices, priceData.volumes, priceData.timestamps,
						barWidth, upColor, downColor);
			}
		}
		setupTextPaint();
		drawYAxisLabels(painter, upperRect, Paint.Align.RIGHT);
		if (middleRect != upperRect) {
			drawRightAxisLabels(painter, middleRect, Paint.Align.LEFT);
		}
		drawTimeLabels(painter, middleRect, middleRect.left);
		if (pointCount > 0) {
			drawRightRows(painter, upperRect, tableData, "");
			if (crossCursorOn) {
				drawPriceBar(painter, upperRect, middleRect, tableData, selectedIndex < visibleCount / 2);
			}
		}
	}

	/** The panels' grid again, over the filled trend area (not the page fill drawBackground(boolean) makes). */
	public void drawBackground(CanvasDrawer painter, boolean drawTicks) {
		drawUpperPanel(painter, drawTicks);
		if (middleRect != upperRect) {
			drawMiddlePanel(painter, drawTicks);
		}
	}

	/** With no data, the stock and a waiting note in the middle of the price panel. */
	public void drawEmptyTip(CanvasDrawer painter) {
		setupTextPaint();
		painter.setColor(AppUtil2.textColor);
		painter.drawTextAligned(getCurrStockStruct().code + " 暂无分时数据", (upperRect.left + upperRect.right) / 2,
				(upperRect.top + upperRect.bottom) / 2, Paint.Align.CENTER);
	}

	int xOf(PageContext rect, int index, int points) {
		return rect.left + (int) ((long) index * rect.width() / Math.max(points - 1, 1));
	}

	/** The price line with the area under it filled from fromColor (top) to toColor (bottom). */
	public void drawTrendArea(CanvasDrawer painter, PageContext rect, long[] values, long[] times, int points,
			int lineColor, int fromColor, int toColor) {
		painter.setShader(new LinearGradient(0, rect.top, 0, rect.bottom, fromColor, toColor, Shader.TileMode.CLAMP));
		for (int i = 0; i < pointCount; i++) {
			int x = xOf(rect, i, points);
			painter.drawSegment(x, TechCanvas.scaleY(values[i], maxPrice, minPrice, rect), x, rect.bottom);
		}
		painter.setShader(null);
		drawTrendLine(painter, rect, values, times, points, lineColor);
	}

	public void drawTrendLine(CanvasDrawer painter, PageContext rect, long[] values, long[] times, int points, int color) {
		painter.setColor(color);
		for (int i = 1; i < pointCount; i++) {
			painter.drawLine(xOf(rect, i - 1, points), TechCanvas.scaleY(values[i - 1], maxPrice, minPrice, rect),
					xOf(rect, i, points), TechCanvas.scaleY(values[i], maxPrice, minPrice, rect));
		}
	}

	/** A bar a minute, in upColor when the price is not below the minute before, else downColor. */
	public void drawVolumeBars(CanvasDrawer painter, PageContext rect, long[] prices, long[] volumes, long[] times,
			int width, int riseColor, int fallColor) {
		for (int i = 0; i < pointCount; i++) {
			int x = xOf(rect, i, maxPoints);
			painter.setColor(i == 0 || prices[i] >= prices[i - 1] ? riseColor : fallColor);
			painter.drawSegment(x, TechCanvas.scaleY(volumes[i], maxVolume, 0, rect), x, rect.bottom);
		}
	}

	/** The side menu of the trend pages that have one; none here. */
	public void drawMenuButtons(CanvasDrawer painter, PageContext rect) {
	}

	public void drawTenLevelMenu(CanvasDrawer painter, PageContext rect) {
	}

	/** Keeps the touch point for onTouchEvent (deltaX, deltaY from the down point). */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		int x = (int) event.getX(), y = (int) event.getY();
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			touchDownX = x;
			touchDownY = y;
		}
		deltaX = x - touchDownX;
		deltaY = y - touchDownY;
		return super.dispatchTouchEvent(event);
	}

	public boolean isMoved() {
		return Math.abs(deltaX) > touchSlop || Math.abs(deltaY) > touchSlop;
	}

	@Override
	public synchronized boolean onTouchEvent(MotionEvent event) {
		if (upperRect == null || pointCount == 0) {
			return super.onTouchEvent(event);
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			crossCursorOn = true;
			int x = Math.max(upperRect.left, Math.min((int) event.getX(), upperRect.right));
			selectedIndex = Math.min(pointCount - 1,
					(int) ((long) (x - upperRect.left) * (maxPoints - 1) / Math.max(upperRect.width(), 1)));
			touchX = xOf(upperRect, selectedIndex, maxPoints);
			touchY = TechCanvas.scaleY(priceData.prices[selectedIndex], maxPrice, minPrice, upperRect);
			break;
		default:
			crossCursorOn = false;
			selectedIndex = pointCount - 1;
			break;
		}
		buildTableData();
		repaint();
		return true;
	}
}
