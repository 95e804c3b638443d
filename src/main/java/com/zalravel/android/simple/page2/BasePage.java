package com.zalravel.android.simple.page2;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint.Align;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;

import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.PageView;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.base.RequestPacket;
import com.zalravel.android.simple.tool.CanvasDrawer;

/**
 * Base of the quote pages of the current stock (OrderQueuePage): request 43's quote read into
 * quoteData, in the field order AppManager.parseStockData reads it (0 previous close, 1 open, 2
 * high, 3 low, 4 price, 5 volume, 6 amount, 7-26 the five buy and sell levels as price and volume
 * pairs: buy 1-3 at 7-12, sell 1-3 at 13-18, buy 4-5 at 19-22, sell 4-5 at 23-26, 27 current
 * volume, 28-37 the derived figures), and the ten-level table built from it and from depthValues
 * (levels 6 to 10: buy pairs at 0-9, sell pairs at 10-19). The table, gridTexts[field][entry] with
 * the fields label, price and volume, holds the summary at entries 1-16, the sell levels 5 to 1
 * and buy levels 1 to 5 at 17-26, sell 10 to 6 at 27-31 and buy 6 to 10 at 32-36.
 */
public class BasePage extends PageView {
	static final String[] SUMMARY = { "", "最新", "昨收", "开盘", "最高", "最低", "涨跌", "涨幅", "总量", "金额", "现量", "委比",
			"委差", "均价", "振幅", "外盘", "内盘" };

	public long[] quoteData = new long[38];
	public long[] depthValues = new long[27];
	public String[][] gridTexts;
	public int[][] gridColors;
	public int defaultTextColor = AppUtil2.textColor;
	public int marketNo, precision = 2, rowPadding, requestCode;
	/** The screen of the old table layout shown (1 to 3) and its row count. */
	public int screenIndex = 1, screenRows = 20, scrollDeltaX, scrollDeltaY;
	public String currentCode = "";
	public boolean useNewLayout = true, isDragging;
	public PageContext upperRect, lowerRect, detailRect, contentBounds;

	public BasePage(Activity activity, View pageView, int pageId, PageContext rect) {
		super(activity, pageView, rect, pageId, false);
		this.rowPadding = app.dpToPx(3);
		this.currentCode = PageView.stockCode;
		this.marketNo = PageView.stockType;
	}

	/** Request 43: the quote of the current stock. */
	@Override
	public byte[] setData(RequestPacket request) throws Exception {
		request.clearParams();
		request.setParam("StockCode", currentCode);
		request.setParam("NewMarketNo", marketNo + "");
		return null;
	}

	/**
	 * Reads request 43's WTAccount (BinData when that is missing): text segments ended by NUL, the
	 * second the name, the third Base64 of the market byte, the code (6 bytes) and the fields, the
	 * fourth Base64 of four more. False when the answer holds no quote.
	 */
	public boolean parseQuoteBlock(RequestPacket request) {
		try {
			byte[] bin = request.response.getBytes("WTAccount");
			if (bin == null) {
				bin = request.response.getBytes("BinData");
			}
			if (bin == null || bin.length == 0) {
				return false;
			}
			int at = RequestPacket.findSeparator(bin, 0) + 1;
			at = RequestPacket.findSeparator(bin, at) + 1;
			int end = RequestPacket.findSeparator(bin, at);
			byte[] fields = Base64.decode(bin, at, end - at, Base64.DEFAULT);
			long[] q = new long[38];
			int pos = 7;
			for (int i = 0; i < 27; i++, pos += 4) {
				q[i] = RequestPacket.toUnsignedLong(RequestPacket.readInt(fields, pos, 4));
			}
			q[27] = RequestPacket.readInt(fields, pos + 4, 4);
			pos += 11;
			q[34] = RequestPacket.readInt(fields, pos, 4);
			q[35] = RequestPacket.readInt(fields, pos + 4, 4);
			q[36] = RequestPacket.readInt(fields, pos + 8, 4);
			q[28] = RequestPacket.readInt(fields, pos + 12, 4);
			at = end + 1;
			end = RequestPacket.findSeparator(bin, at);
			byte[] more = Base64.decode(bin, at, end - at, Base64.DEFAULT);
			if (more.length >= 16) {
				q[29] = RequestPacket.readInt(more, 0, 4);
				q[30] = RequestPacket.readInt(more, 4, 4);
				q[33] = RequestPacket.readInt(more, 8, 4);
				q[37] = RequestPacket.readInt(more, 12, 4);
			}
			this.quoteData = q;
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/** The ten-level table (gridTexts, gridColors) from quoteData and depthValues. */
	@Override
	public void initData() {
		String[][] texts = new String[3][37];
		int[][] colors = new int[3][37];
		for (String[] field : texts) {
			java.util.Arrays.fill(field, "");
		}
		for (int[] field : colors) {
			java.util.Arrays.fill(field, defaultTextColor);
		}
		long prev = quoteData[0];
		long[] summary = { 0, quoteData[4], prev, quoteData[1], quoteData[2], quoteData[3], quoteData[29], quoteData[30],
				quoteData[5], quoteData[6], quoteData[27], quoteData[31], quoteData[32], quoteData[28], quoteData[33],
				quoteData[35], quoteData[36] };
		for (int i = 1; i < SUMMARY.length; i++) {
			texts[0][i] = SUMMARY[i];
			boolean price = i <= 6 || i == 13;
			texts[2][i] = price ? AppUtil2.formatPrice(summary[i], false, true, precision, marketNo)
					: i == 7 || i == 11 || i == 14 ? AppUtil2.formatPercent(summary[i], 10000, false)
							: String.valueOf(summary[i] / (i == 9 ? 10000 : 100));
			colors[2][i] = i <= 5 || i == 13 ? AppUtil2.priceColor(summary[i], prev)
					: AppUtil2.priceColor(summary[i], 0L);
		}
		// sell 5..1 at 17-21, buy 1..5 at 22-26
		int[] sell = { 25, 23, 17, 15, 13 }, buy = { 7, 9, 11, 19, 21 };
		for (int k = 0; k < 5; k++) {
			level(texts, colors, 17 + k, "卖" + (5 - k), quoteData[sell[k]], quoteData[sell[k] + 1], prev);
			level(texts, colors, 22 + k, "买" + (k + 1), quoteData[buy[k]], quoteData[buy[k] + 1], prev);
			level(texts, colors, 27 + k, "卖" + (10 - k), depthValues[18 - 2 * k], depthValues[19 - 2 * k], prev);
			level(texts, colors, 32 + k, "买" + (6 + k), depthValues[2 * k], depthValues[2 * k + 1], prev);
		}
		this.gridTexts = texts;
		this.gridColors = colors;
		setScrollRect();
		repaint();
	}

	void level(String[][] texts, int[][] colors, int entry, String label, long price, long volume, long prev) {
		texts[0][entry] = label;
		texts[1][entry] = AppUtil2.formatPrice(price, false, true, precision, marketNo);
		texts[2][entry] = String.valueOf(volume / 100);
		colors[1][entry] = AppUtil2.priceColor(price, prev);
	}

	/**
	 * The price, change and percent of the quote on one line over the table, the price at textSize
	 * dp in color. Returns the height the rows below may add each (the spare height of the page
	 * shared among 20 rows) and the y under the block.
	 */
	public int[] drawSummaryBlock(CanvasDrawer painter, String price, String change, String percent, int color,
			int padding, int top, int textSize) {
		int old = painter.setTextSize(app.dpToPx(textSize));
		int y = top + padding + painter.getFontHeight();
		painter.setColor(color);
		painter.drawTextAligned(price, padding, y, Align.LEFT);
		painter.setTextSize(old);
		setupTextPaint();
		int width = getAvailableWidth();
		painter.drawTextAligned(change, width * 3 / 5, y, Align.RIGHT);
		painter.drawTextAligned(percent, width - padding, y, Align.RIGHT);
		int spare = (getPageHeight() - y - padding - 20 * getFontHeight()) / 20;
		return new int[] { spare, y + padding };
	}

	/** Without an answer the page keeps its last table and draws again. */
	public void onLoadFailed() {
		repaint();
	}

	/** After the stock was added to or removed from the watchlist: the title shows the change. */
	public void onFavoritesChanged() {
		setTitle();
	}

	/** A paused page drops the answers that still come in. */
	public boolean isLocked() {
		return isPaused;
	}

	/** How many order rows the order book request (20119) asks for. */
	public int getMaxCount() {
		return screenRows;
	}

	public void setColorMap(int[] colors) {
		buildColorMap(colors);
	}

	/** The band behind the first row of the table: from x to the right edge, one row high. */
	public void drawRepeatedBackground(CanvasDrawer painter, int y, int top, int x, int rowHeight) {
		painter.fillRectColor(x, y - rowHeight + 3, getAvailableWidth(), y + 3,
				AppUtil2.getColor(getContext(), "tzt_trendbase_volume_color"));
	}

	public void refreshHeader() {
		setHeaderText(config.title, "", "");
	}

	public void setHeaderText(String title, String status, String right) {
		app.setPageTitle(pageView, title, status, right, null);
	}

	@Override
	public void setScrollRect() {
		int rows = gridTexts == null ? 0 : 20;
		int height = Math.max(rows * (getTrendStringLineHeight() + 6 + rowPadding), viewBounds == null ? 0 : viewBounds.height());
		if (viewBounds != null) {
			scrollBounds = new PageContext(viewBounds.left, viewBounds.top, viewBounds.right, viewBounds.top + height);
		}
		postUpdate();
	}

	/** The old table layout: label, price and volume of every entry, one row each. */
	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (gridTexts == null) {
			return;
		}
		setupTextPaint();
		int step = getTrendStringLineHeight() + 6 + rowPadding;
		int y = step - getScrollOffset();
		int width = getAvailableWidth();
		for (int i = 1; i < gridTexts[0].length; i++, y += step) {
			painter.setColor(defaultTextColor);
			painter.drawTextAligned(gridTexts[0][i], 3, y, Align.LEFT);
			painter.setColor(gridColors[1][i]);
			painter.drawTextAligned(gridTexts[1][i], width / 2, y, Align.CENTER);
			painter.setColor(gridColors[2][i]);
			painter.drawTextAligned(gridTexts[2][i], width - 3, y, Align.RIGHT);
		}
	}

	public void onScroll(int dx, int dy) {
		scrollDeltaX += dx;
		scrollDeltaY += dy;
		scrollTo(0, Math.max(0, getScrollOffset() + dy));
		repaint();
	}

	/** Up and down move a screen of the old table. */
	public void onKeyPressed(int keyCode) {
		if (keyCode == KeyEvent.KEYCODE_DPAD_UP && screenIndex > 1) {
			screenIndex--;
		} else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && screenIndex < 3) {
			screenIndex++;
		}
		repaint();
	}
}
