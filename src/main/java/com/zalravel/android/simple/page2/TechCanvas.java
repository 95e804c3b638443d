package com.zalravel.android.simple.page2;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.BasePageLayout;
import com.zalravel.android.simple.app.PageView;
import com.zalravel.android.simple.app.TrendChartView;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.base.RequestPacket;
import com.zalravel.android.simple.layout.stocksearch.StockEntry;
import com.zalravel.android.simple.tool.CanvasDrawer;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * K-line page (1004, 1031-1033, 1236-1242, 1588, 1604, 1606, 1607): candles with the 5, 10 and 20
 * bar averages in upperRect, and volume or an indicator (MACD, KDJ, RSI) in middleRect. The bars
 * come from request 64, day bars (Volume 0) or the minute bars of the day (Volume 1), and are
 * joined here into the period of the page type. A touch shows the cross cursor and the bar's
 * figures; a tap on the lower panel steps to the next indicator.
 */
public class TechCanvas extends TrendChartView {
	/** Indicators of the lower panel, by indicatorType. */
	public static final String[] INDICATORS = { "VOL", "MACD", "KDJ", "RSI" };
	/** Tags of the two toggles of the cycle bar (see setIndicateCircleFormPopWindow). */
	public static final int TOGGLE_FUQUAN = 98, TOGGLE_AVERAGES = 99;
	static final int MAX_BARS = 240;

	/** The bars, oldest first: rowTimes (yyyymmdd, or hhmm for minute bars), open, high, low, close, volume. */
	public RowArrays bars = new RowArrays(0);
	public int barCount;
	/** The 5, 10 and 20 bar averages of the close, and the three lines of the indicator shown. */
	public SeriesBuffers averages = new SeriesBuffers(0), indicatorLines = new SeriesBuffers(0);
	public int indicatorType;
	public boolean showAverages = true;
	/** True while a finger is down on the chart: the cross cursor and the bar's figures show. */
	public boolean crossCursorOn;
	public int selectedBar = -1, firstVisible, visibleCount, barWidth;
	/** Order notes by bar (EntrustPage), drawn as a mark over the bar. */
	public String[] techDates;
	/** The stock shown; null: the app's current stock. */
	public StockEntry stockEntry;
	/** A page waiting for the bars: asked for its own request once they are in. */
	public BasePageLayout refreshTarget;
	long indicatorMax, indicatorMin;
	boolean moved;

	public TechCanvas(Activity activity, View pageView, int pageType, PageContext rect) {
		super(activity, pageView, pageType, rect);
		this.config.code = pageType;
		this.barWidth = app.dpToPx(6);
		this.sectionCounts = new int[] { 6, 3, 4 };
		this.splitWeights = new int[] { 1 };
		this.timeLabels = new String[] { "", "" };
		this.tableData = new String[2][13];
		this.rowColors = new int[13];
	}

	/** Minutes a bar of the page type spans, 0 for day bars and longer. */
	public static int minutesOf(int pageType) {
		switch (pageType) {
		case 1033:
		case 1238:
			return 5;
		case 1239:
			return 15;
		case 1240:
			return 30;
		case 1241:
			return 60;
		case 1242:
			return 1;
		default:
			return 0;
		}
	}

	/** 0 day, 1 week, 2 month: how day bars are joined for the page type. */
	public static int daySpanOf(int pageType) {
		switch (pageType) {
		case 1031:
		case 1236:
			return 1;
		case 1032:
		case 1237:
			return 2;
		default:
			return 0;
		}
	}

	public StockEntry getCurrStockStruct() {
		return stockEntry != null ? stockEntry : new StockEntry(PageView.stockName, PageView.stockCode, PageView.stockType);
	}

	public boolean getShowLine() {
		return crossCursorOn;
	}

	@Override
	public void createReq(boolean isBack) {
		RequestPacket request = new RequestPacket(64, 0, this);
		request.showProgress = !isBack;
		request.send();
	}

	@Override
	public void createBackReq(boolean resetScroll) {
		super.createBackReq(resetScroll);
		createReq(true);
	}

	@Override
	public byte[] setData(RequestPacket request) throws Exception {
		StockEntry stock = getCurrStockStruct();
		request.setParam("StockCode", stock.code);
		request.setParam("StartPos", "0");
		request.setParam("MaxCount", MAX_BARS + "");
		request.setParam("StockIndex", "0");
		request.setParam("Volume", minutesOf(config.code) > 0 ? "1" : "0");
		request.setParam("Direction", "0");
		request.setParam("BankDirection", app.klineFuquan + "");
		request.setParam("NewMarketNo", stock.type + "");
		return null;
	}

	@Override
	public synchronized void getData(RequestPacket request) throws Exception {
		RowArrays rows = readBars(request);
		int count = request.recordCount;
		int minutes = minutesOf(config.code);
		if (minutes > 1) {
			RowArrays joined = new RowArrays(count);
			count = joinMinutes(rows, count, minutes, joined);
			rows = joined;
		} else if (minutes == 0 && daySpanOf(config.code) > 0) {
			RowArrays joined = new RowArrays(count);
			count = joinDays(rows, count, daySpanOf(config.code), joined);
			rows = joined;
		}
		this.bars = rows;
		this.barCount = count;
		this.selectedBar = count - 1;
		this.averages = new SeriesBuffers(count);
		movingAverage(rows.rowCloses, count, 5, averages.slot0);
		movingAverage(rows.rowCloses, count, 10, averages.slot1);
		movingAverage(rows.rowCloses, count, 20, averages.slot2);
		computeIndicator();
		this.upperRect = null;
		repaint();
		if (refreshTarget != null) {
			refreshTarget.createReq(false);
		}
	}

	/**
	 * Reads request 64's answer: BinData is a text, a NUL, then Base64 whose first byte is the price
	 * scale and, when that is below 4, whose second byte is the number of decimals; Grid holds
	 * recordCount records of six ints: time, open, high, low, close, volume.
	 */
	RowArrays readBars(RequestPacket request) {
		int count = Math.max(request.recordCount, 0);
		RowArrays rows = new RowArrays(count);
		byte[] bin = request.response.getBytes("BinData");
		if (bin != null && bin.length > 0) {
			int start = RequestPacket.findSeparator(bin, 0) + 1;
			byte[] head = Base64.decode(bin, start, bin.length - start, Base64.DEFAULT);
			if (head.length > 1 && RequestPacket.readInt(head, 0, 1) < 4) {
				this.precision = this.minDigits = RequestPacket.readInt(head, 1, 1);
			}
		}
		byte[] grid = request.response.getBytes("Grid");
		if (grid == null || grid.length < count * 24) {
			request.recordCount = 0;
			return new RowArrays(0);
		}
		for (int i = 0, at = 0; i < count; i++, at += 24) {
			rows.rowTimes[i] = RequestPacket.readInt(grid, at, 4);
			rows.rowOpens[i] = RequestPacket.readInt(grid, at + 4, 4);
			rows.rowHighs[i] = RequestPacket.readInt(grid, at + 8, 4);
			rows.rowLows[i] = RequestPacket.readInt(grid, at + 12, 4);
			rows.rowCloses[i] = RequestPacket.readInt(grid, at + 16, 4);
			rows.rowVolumes[i] = RequestPacket.readInt(grid, at + 20, 4);
		}
		return rows;
	}

	/** Joins one-minute bars into bars of minutes each; returns the bar count written to out. */
	public static int joinMinutes(RowArrays in, int count, int minutes, RowArrays out) {
		int n = 0;
		for (int i = 0; i < count; i++) {
			add(in, i, out, i % minutes == 0 ? n++ : n - 1, i % minutes == 0);
		}
		return n;
	}

	/** Joins day bars (rowTimes yyyymmdd) into weeks (span 1) or months (span 2). */
	public static int joinDays(RowArrays in, int count, int span, RowArrays out) {
		int n = 0;
		long lastKey = -1;
		Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		c.setFirstDayOfWeek(Calendar.MONDAY);
		for (int i = 0; i < count; i++) {
			long date = in.rowTimes[i];
			long key = date / 100;
			if (span == 1) {
				c.clear();
				c.set((int) (date / 10000), (int) (date / 100 % 100) - 1, (int) (date % 100));
				// days since the epoch of the week's Monday
				int back = (c.get(Calendar.DAY_OF_WEEK) + 5) % 7;
				key = c.getTimeInMillis() / 86400000L - back;
			}
			boolean first = key != lastKey;
			lastKey = key;
			add(in, i, out, first ? n++ : n - 1, first);
		}
		return n;
	}

	/** Bar i of in opens bar j of out (first) or is folded into it; the time is the last bar's. */
	static void add(RowArrays in, int i, RowArrays out, int j, boolean first) {
		out.rowTimes[j] = in.rowTimes[i];
		out.rowCloses[j] = in.rowCloses[i];
		if (first) {
			out.rowOpens[j] = in.rowOpens[i];
			out.rowHighs[j] = in.rowHighs[i];
			out.rowLows[j] = in.rowLows[i];
			out.rowVolumes[j] = in.rowVolumes[i];
		} else {
			out.rowHighs[j] = Math.max(out.rowHighs[j], in.rowHighs[i]);
			out.rowLows[j] = Math.min(out.rowLows[j], in.rowLows[i]);
			out.rowVolumes[j] += in.rowVolumes[i];
		}
	}

	/** The average of the last n values at each index; 0 where fewer than n values stand before it. */
	public static void movingAverage(long[] values, int count, int n, long[] out) {
		long sum = 0;
		for (int i = 0; i < count; i++) {
			sum += values[i];
			if (i >= n) {
				sum -= values[i - n];
			}
			out[i] = i >= n - 1 ? sum / n : 0;
		}
	}

	/**
	 * Fills indicatorLines for indicatorType: MACD (DIF, DEA, MACD of 12, 26, 9 in price units),
	 * KDJ (9, 3, 3) and RSI (6, 12, 24), both in hundredths; VOL keeps the volume averages.
	 */
	public void computeIndicator() {
		int n = barCount;
		SeriesBuffers lines = new SeriesBuffers(n);
		long[] c = bars.rowCloses;
		switch (indicatorType) {
		case 1: {
			double fast = 0, slow = 0, dea = 0;
			for (int i = 0; i < n; i++) {
				fast = i == 0 ? c[0] : (fast * 11 + c[i] * 2) / 13;
				slow = i == 0 ? c[0] : (slow * 25 + c[i] * 2) / 27;
				double dif = fast - slow;
				dea = i == 0 ? dif : (dea * 8 + dif * 2) / 10;
				lines.slot0[i] = Math.round(dif);
				lines.slot1[i] = Math.round(dea);
				lines.slot2[i] = Math.round((dif - dea) * 2);
			}
			break;
		}
		case 2: {
			double k = 50, d = 50;
			for (int i = 0; i < n; i++) {
				long high = bars.rowHighs[i], low = bars.rowLows[i];
				for (int j = Math.max(0, i - 8); j < i; j++) {
					high = Math.max(high, bars.rowHighs[j]);
					low = Math.min(low, bars.rowLows[j]);
				}
				double rsv = high == low ? 50 : (c[i] - low) * 100.0 / (high - low);
				k = (k * 2 + rsv) / 3;
				d = (d * 2 + k) / 3;
				lines.slot0[i] = Math.round(k * 100);
				lines.slot1[i] = Math.round(d * 100);
				lines.slot2[i] = Math.round((3 * k - 2 * d) * 100);
			}
			break;
		}
		case 3:
			relativeStrength(c, n, 6, lines.slot0);
			relativeStrength(c, n, 12, lines.slot1);
			relativeStrength(c, n, 24, lines.slot2);
			break;
		default:
			movingAverage(bars.rowVolumes, n, 5, lines.slot0);
			movingAverage(bars.rowVolumes, n, 10, lines.slot1);
			System.arraycopy(bars.rowVolumes, 0, lines.slot2, 0, n);
			break;
		}
		this.indicatorLines = lines;
	}

	/** RSI of period n in hundredths, from smoothed rises and falls of the close. */
	public static void relativeStrength(long[] closes, int count, int n, long[] out) {
		double rise = 0, fall = 0;
		for (int i = 1; i < count; i++) {
			long change = closes[i] - closes[i - 1];
			rise = (rise * (n - 1) + Math.max(change, 0)) / n;
			fall = (fall * (n - 1) + Math.max(-change, 0)) / n;
			out[i] = rise + fall == 0 ? 5000 : Math.round(rise * 10000 / (rise + fall));
		}
		if (count > 0) {
			out[0] = 5000;
		}
	}

	/** The y of value in rect, max at the top and min at the bottom. */
	public static int scaleY(long value, long max, long min, PageContext rect) {
		if (max <= min) {
			return (rect.top + rect.bottom) / 2;
		}
		return rect.bottom - (int) ((value - min) * rect.height() / (max - min));
	}

	/**
	 * From the cycle bar and the cycle, ex-rights and indicator menus: a page id of the cycles (at
	 * least 1000) changes the period, 100 + n sets ex-rights mode n, TOGGLE_FUQUAN and
	 * TOGGLE_AVERAGES flip their setting, another value picks the indicator.
	 */
	public void setIndicateCircleFormPopWindow(int type) {
		if (type >= 100 || type == TOGGLE_FUQUAN) {
			if (type >= 1000) {
				this.config.code = this.config.pageType = type;
			} else {
				app.klineFuquan = type == TOGGLE_FUQUAN ? (app.klineFuquan == 0 ? 1 : 0) : type - 100;
			}
			createReq(false);
			return;
		}
		if (type == TOGGLE_AVERAGES) {
			showAverages = !showAverages;
		} else if (type >= 0 && type < INDICATORS.length) {
			indicatorType = type;
			computeIndicator();
		}
		repaint();
	}

	public long[] getTechDate() {
		long[] dates = new long[barCount];
		System.arraycopy(bars.rowTimes, 0, dates, 0, barCount);
		return dates;
	}

	public void setTechDate(String[] notes) {
		this.techDates = notes;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int x = (int) event.getX(), y = (int) event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			moved = false;
			touchDownX = x;
			crossCursorOn = upperRect != null && barCount > 0;
			select(x, y);
			break;
		case MotionEvent.ACTION_MOVE:
			moved |= Math.abs(x - touchDownX) > touchSlop;
			select(x, y);
			break;
		default:
			crossCursorOn = false;
			if (!moved && middleRect != null && middleRect.contains(x, y)) {
				setIndicateCircleFormPopWindow((indicatorType + 1) % INDICATORS.length);
			}
			repaint();
			break;
		}
		return true;
	}

	void select(int x, int y) {
		if (upperRect == null || barCount == 0 || barWidth <= 0) {
			return;
		}
		int index = firstVisible + (x - upperRect.left) / barWidth;
		selectedBar = Math.max(firstVisible, Math.min(barCount - 1, index));
		touchX = upperRect.left + (selectedBar - firstVisible) * barWidth + barWidth / 2;
		touchY = y;
		repaint();
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		drawContent(painter);
	}

	public synchronized void drawContent(CanvasDrawer g) {
		resetPaint();
		drawUpperPanel(g, false);
		if (middleRect != upperRect) {
			drawMiddlePanel(g, false);
		}
		if (barCount > 0) {
			visibleCount = Math.max(1, upperRect.width() / barWidth);
			firstVisible = Math.max(0, barCount - visibleCount);
			buildLabels();
			drawCandles(g);
			if (middleRect != upperRect) {
				drawLowerSeries(g);
			}
		}
		setupTextPaint();
		drawYAxisLabels(g, upperRect, Paint.Align.RIGHT);
		if (middleRect != upperRect) {
			drawRightAxisLabels(g, middleRect, Paint.Align.LEFT);
		}
		drawTimeLabels(g, middleRect, middleRect.left);
		if (barCount > 0) {
			drawRightRows(g, upperRect, tableData, "");
			if (crossCursorOn) {
				drawPriceBar(g, upperRect, middleRect, tableData, touchX < upperRect.left + upperRect.width() / 2);
			}
		}
	}

	/** Axis labels, time labels and the figures of the selected bar (tableData and rowColors). */
	public void buildLabels() {
		int last = Math.min(barCount, firstVisible + visibleCount);
		long max = Long.MIN_VALUE, min = Long.MAX_VALUE, maxVolume = 0;
		for (int i = firstVisible; i < last; i++) {
			max = Math.max(max, bars.rowHighs[i]);
			min = Math.min(min, bars.rowLows[i]);
			maxVolume = Math.max(maxVolume, bars.rowVolumes[i]);
		}
		this.maxPrice = max;
		this.minPrice = min;
		this.maxVolume = maxVolume;
		indicatorMax = Long.MIN_VALUE;
		indicatorMin = indicatorType == 0 ? 0 : Long.MAX_VALUE;
		long[][] lines = { indicatorLines.slot0, indicatorLines.slot1, indicatorLines.slot2 };
		for (long[] line : lines) {
			for (int i = firstVisible; i < last; i++) {
				indicatorMax = Math.max(indicatorMax, line[i]);
				indicatorMin = Math.min(indicatorMin, line[i]);
			}
		}
		for (int i = 0; i < 5; i++) {
			priceLabels[i] = AppUtil2.formatValue(max - (max - min) * i / 4, precision, minDigits);
		}
		int digits = indicatorType == 0 ? 0 : indicatorType == 1 ? precision : 2;
		priceLabels[5] = AppUtil2.formatValue(indicatorMax, digits, indicatorType == 1 ? minDigits : digits);
		priceLabels[6] = AppUtil2.formatValue((indicatorMax + indicatorMin) / 2, digits, indicatorType == 1 ? minDigits : digits);
		priceLabels[7] = AppUtil2.formatValue(indicatorMin, digits, indicatorType == 1 ? minDigits : digits);
		timeLabels[0] = String.valueOf(bars.rowTimes[firstVisible]);
		timeLabels[1] = String.valueOf(bars.rowTimes[last - 1]);

		int s = Math.max(0, Math.min(selectedBar, barCount - 1));
		long prev = s > 0 ? bars.rowCloses[s - 1] : bars.rowOpens[s];
		String[] names = { "时间", "开", "高", "低", "收", "量", "MA5", "MA10", "MA20", INDICATORS[indicatorType], "", "", "" };
		long[] values = { 0, bars.rowOpens[s], bars.rowHighs[s], bars.rowLows[s], bars.rowCloses[s], 0,
				averages.slot0[s], averages.slot1[s], averages.slot2[s] };
		for (int i = 0; i < names.length; i++) {
			tableData[0][i] = names[i];
			tableData[1][i] = i < values.length ? AppUtil2.formatValue(values[i], precision, minDigits) : "";
			rowColors[i] = i >= 1 && i <= 4 ? AppUtil2.priceColor(values[i], prev) : AppUtil2.textColor;
		}
		tableData[1][0] = String.valueOf(bars.rowTimes[s]);
		tableData[1][5] = String.valueOf(bars.rowVolumes[s]);
		int[] colors = { yellowColor, purpleColor, blueColor };
		for (int i = 0; i < 3; i++) {
			rowColors[6 + i] = rowColors[10 + i] = colors[i];
		}
		long[][] ind = { indicatorLines.slot0, indicatorLines.slot1, indicatorLines.slot2 };
		for (int i = 0; i < 3; i++) {
			tableData[1][10 + i] = AppUtil2.formatValue(ind[i][s], digits, indicatorType == 1 ? minDigits : digits);
		}
	}

	void drawCandles(CanvasDrawer g) {
		int half = Math.max(1, barWidth / 2 - 1);
		int last = Math.min(barCount, firstVisible + visibleCount);
		for (int i = firstVisible; i < last; i++) {
			int x = upperRect.left + (i - firstVisible) * barWidth + barWidth / 2;
			long open = bars.rowOpens[i], close = bars.rowCloses[i];
			g.setColor(close >= open ? upColor : downColor);
			g.drawSegment(x, scaleY(bars.rowHighs[i], maxPrice, minPrice, upperRect), x,
					scaleY(bars.rowLows[i], maxPrice, minPrice, upperRect));
			int top = scaleY(Math.max(open, close), maxPrice, minPrice, upperRect);
			int bottom = scaleY(Math.min(open, close), maxPrice, minPrice, upperRect);
			g.fillRect(x - half, top, half * 2 + 1, Math.max(1, bottom - top));
			if (techDates != null && i < techDates.length && !AppUtil2.isEmpty(techDates[i])) {
				g.setColor(whiteColor);
				g.fillTriangle(x, top - 2, x - half, top - 2 - half * 2, x + half, top - 2 - half * 2);
			}
		}
		if (showAverages) {
			drawLine(g, averages.slot0, maxPrice, minPrice, upperRect, yellowColor, 4);
			drawLine(g, averages.slot1, maxPrice, minPrice, upperRect, purpleColor, 9);
			drawLine(g, averages.slot2, maxPrice, minPrice, upperRect, blueColor, 19);
		}
	}

	void drawLowerSeries(CanvasDrawer g) {
		int last = Math.min(barCount, firstVisible + visibleCount);
		if (indicatorType == 0 || indicatorType == 1) {
			long[] heights = indicatorType == 0 ? bars.rowVolumes : indicatorLines.slot2;
			int zero = scaleY(0, indicatorMax, indicatorMin, middleRect);
			for (int i = firstVisible; i < last; i++) {
				int x = middleRect.left + (i - firstVisible) * barWidth + barWidth / 2;
				boolean rise = indicatorType == 0 ? bars.rowCloses[i] >= bars.rowOpens[i] : heights[i] >= 0;
				g.setColor(rise ? upColor : downColor);
				int y = scaleY(heights[i], indicatorMax, indicatorMin, middleRect);
				if (indicatorType == 0) {
					g.fillRect(x - Math.max(1, barWidth / 2 - 1), y, Math.max(1, barWidth - 2), Math.max(1, zero - y));
				} else {
					g.drawSegment(x, zero, x, y);
				}
			}
		}
		drawLine(g, indicatorLines.slot0, indicatorMax, indicatorMin, middleRect, yellowColor, 0);
		drawLine(g, indicatorLines.slot1, indicatorMax, indicatorMin, middleRect, purpleColor, 0);
		if (indicatorType > 1) {
			drawLine(g, indicatorLines.slot2, indicatorMax, indicatorMin, middleRect, blueColor, 0);
		}
	}

	/** Joins the points of line from the first index that has a value (from on). */
	void drawLine(CanvasDrawer g, long[] line, long max, long min, PageContext rect, int color, int from) {
		g.setColor(color);
		int last = Math.min(barCount, firstVisible + visibleCount);
		for (int i = Math.max(firstVisible + 1, from + 1); i < last; i++) {
			int x = rect.left + (i - firstVisible) * barWidth + barWidth / 2;
			g.drawLine(x - barWidth, scaleY(line[i - 1], max, min, rect), x, scaleY(line[i], max, min, rect));
		}
	}
}
