/*
 * A page that asks the server for a market risk value, draws it as a five-level panel and shows
 * the server's message text in pages. A request is built by setData from the current stock code
 * and market type. getData parses the reply into config.dataValue and riskText and clears
 * wrappedLines. onDraw loads the bitmaps through initData and paints through drawRiskPanel, which
 * wraps the text and sets config.pageCount. Vertical swipes in onTouchEvent move pageIndex within
 * that count and repaint.
 */
package com.zalravel.android.simple.page2;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.PageView;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.base.RequestPacket;
import com.zalravel.android.simple.tool.BitmapHolder;
import com.zalravel.android.simple.tool.CanvasDrawer;
import com.zalravel.android.simple.tool.TztLog;

import java.util.Vector;

public class MarketRiskPage extends PageView {
	int pageIndex = 0;
	BitmapHolder positionBar;
	BitmapHolder selectBar;
	BitmapHolder orderBar;
	int riskColors[] = {0xf80000, 0xc80000, 0x800000, 0x400000, 0x00ff00};
	/**
	 * Indexed by the selected level (dataValue / 20, capped at 4), as is positionLabels, so a
	 * level's risk name and position label stay paired.
	 */
	String riskLevels[] = {"高风险", "次风险", "适中", "较安全", "很安全"};
	String positionLabels[] = {"空仓", "20%以内", "40%以内", "65%以内", "85%以内"};
	String riskText = "";
	/**
	 * Null means the text must be wrapped again on the next draw, which also recomputes
	 * config.pageCount.
	 */
	Vector<String> wrappedLines;
	public int themeColor = AppUtil2.defaultTextColor;

	public MarketRiskPage(Activity ctx, View canvas, int initType, PageContext parentPageRect) {
		super(ctx, canvas, parentPageRect, initType, false);
		this.config.pageType = initType;
		// A dataValue of -1 means no risk value yet, so drawRiskPanel shows no selection and no
		// text.
		this.config.dataValue = -1;
	}

	@Override
	public void createReq(boolean forceRefresh) {
		this.isSending = true;
		// The page is passed to the packet, and its setData and getData overrides build the
		// request and parse the reply.
		RequestPacket req = new RequestPacket(20124, 0, this);
		if (req != null) {
			req.forceRefresh = forceRefresh;
			req.send();
		}
	}

	@Override
	public void ResizePage(PageContext pageRect, String extra) {
		if (pageRect != null)
			this.pageRect = pageRect;
		onInitPage();
		setScrollRect();
	}

	@Override
	public byte[] setData(RequestPacket req) throws Exception {
		return buildRequestParams(req);
	}

	@Override
	public synchronized void getData(RequestPacket req) throws Exception {
		parseResponse(req);
		onRequestReceived(req);
	}

	@Override
	public void onDataLoaded(RequestPacket req) {
		if (AppManager.brokerConfig.enabled && app.isOffline)
			app.notifyPage(1600);

		super.onDataLoaded(req);
	}

	private byte[] buildRequestParams(RequestPacket req) throws Exception {
		try {
			req.clearParams();
			String stockCodeVal = stockCode;
			// Any code other than the two index codes is mapped to one of them by market type
			stockCodeVal = (!stockCode.toUpperCase().equals("1A0001") && !stockCode.toUpperCase().equals("2A01")
					? ((!app.isMarketCodeE(stockType)) || ((stockType < 0 || stockType > 32) && (stockType < 4352 || stockType >= 4608))
					? "1A0001"
					: "2A01")
					: stockCode);
			// Uses the mapped code, so the market number matches the index code that is sent.
			String newMarketNo = stockCodeVal.toUpperCase().equals("1A0001") ? "4352"
					: (stockCodeVal.toUpperCase().equals("2A01") ? "4608" : "");

			// Example: with stock code 600000, a type in 0..32 and isMarketCodeE true, the code
			// sent is 2A01 and the market number is 4608.
			req.setParam("StockCode", stockCodeVal);
			req.setParam("AccountIndex", app.getAccountIndex());
			req.setParam("NewMarketNo", newMarketNo);
		} catch (Exception e) {
			TztLog.errorWithTime("error", TztLog.stackTraceOf(e));
		}
		// The parameters are held in the packet, and the method returns null.
		return null;
	}

	private boolean parseResponse(RequestPacket req) {
		try {
			this.config.maxCount = req.response.getInt("MaxCount");
			if (AppManager.protocol2013) {
				// BinData is Base64 text that decodes to packed 4-byte ints. The first int goes
				// into dataString as text.
				byte[] bins = req.response.getBytes("BinData");
				if (bins != null)
					bins = Base64.decode(bins, 0, bins.length, 0);

				int len = bins == null ? -1 : bins.length;
				if (len > 0) {
					int newPos = 0;
					int val = req.readInt(bins, newPos, 4);
					newPos += 4;
					this.config.dataString = String.valueOf(val);

					// The second int is the risk value
					val = req.readInt(bins, newPos, 4);
					newPos += 4;
					this.config.dataValue = val;
				}
			}
			// Clearing wrappedLines makes the next draw wrap the new message.
			riskText = req.message;
			wrappedLines = null;
			int accountID = req.response.getInt("AccountIndex");
			if (app.isOffline && accountID > 0)
				app.refresh(req, stockType);

		} catch (Exception e) {
		}
		return true;
	}

	@Override
	public void initData() {
		isSending = false;

		int width = getAvailableWidth() - 6;
		// Example: an available width of 406 gives 400 usable pixels and four columns of 100.
		int colWidth = width / 4;
		setupPaint();
		int adjustedHeight = getPageWidth() - getCachedFontHeight() - 12;

		if (positionBar == null || positionBar.isEmpty())
			positionBar = new BitmapHolder(AppManager.activity, AppUtil2.getDrawableId(getContext(), "tzt_dapancangwei"), colWidth, adjustedHeight);

		if (selectBar == null || selectBar.isEmpty())
			selectBar = new BitmapHolder(AppManager.activity, AppUtil2.getDrawableId(getContext(), "tzt_dapancangweiselect"));

		// selectBar must be loaded first, because orderBar's width is three columns minus
		// selectBar's width and a 6-pixel gap.
		if (orderBar == null || orderBar.isEmpty())
			orderBar = new BitmapHolder(AppManager.activity, AppUtil2.getDrawableId(getContext(), "tzt_dapancangweiborder"),
					colWidth * 3 - selectBar.getBitmapWidth() - 6, adjustedHeight);
	}

	@Override
	public void onDraw(Canvas canvas) {
		painter.setCanvas(canvas);
		drawBackground(true);
		try {
			initData();
		} catch (Exception e) {
		}
		try {
			drawRiskPanel(painter);
		} catch (Exception e) {
		}
	}

	public synchronized void drawRiskPanel(CanvasDrawer painter) {
		painter.setColor(themeColor);
		setupPaint();

		int offset = getCachedFontHeight() + 6;
		int offsetRect = offset;

		painter.drawTextAligned("大盘风险提示：", 9, offset, Paint.Align.LEFT);

		int colWidth = (getAvailableWidth() - 6) / 4;
		// The label area is split into five equal bands, one for each risk level.
		int subHeight = (getPageWidth() - offset) / 5;
		offset += 6;

		setupTextPaint();
		painter.drawBitmap(positionBar, 9, offset, 0);
		int[] subHeightArr = new int[5];
		// Offsets move the labels up in the top bands and down in the bottom ones, so they follow
		// the shape of the bar image.
		subHeightArr[0] = subHeight / 4;
		subHeightArr[1] = subHeight / 8;
		subHeightArr[2] = 0;
		subHeightArr[3] = -subHeight / 8;
		subHeightArr[4] = -subHeight / 4;

		painter.setColor(AppUtil2.labelColor);
		// Example: a value of 57 selects level 2 ("适中", "40%以内"). A value of 100 or more is capped
		// at level 4.
		int selectType = config.dataValue / 20;
		if (selectType >= 5)
			selectType = 4;

		for (int i = 0; i < 5; ++i) {
			painter.drawTextAligned(riskLevels[i], 9 + colWidth / 2, offset + getCachedFontHeight() + (subHeight - getCachedFontHeight()) / 2 + subHeightArr[i], Paint.Align.CENTER);
			if (i == selectType && config.dataValue >= 0)
				painter.drawBitmap(selectBar, 9 + colWidth, offset + (subHeight - selectBar.getBitmapHeight()) / 2 - 3, 0);

			offset += subHeight;
		}
		int left = 9 + colWidth + selectBar.getBitmapWidth();
		offset = offsetRect;
		offset += 6;
		painter.drawBitmap(orderBar, left, offset, 0);

		if (config.dataValue >= 0) {
			left += 3;
			offset += 3;
			offset += getCachedFontHeight();
			painter.setColor(0xffffaa00);
			painter.drawTextAligned("风险:" + riskLevels[selectType], left, offset + (getTrendStringLineHeight() - getCachedFontHeight()) / 2, Paint.Align.LEFT);
			painter.drawTextAligned("仓位:" + positionLabels[selectType], left + colWidth * 3 / 2 - 20, offset + (getTrendStringLineHeight() - getCachedFontHeight()) / 2, Paint.Align.LEFT);
			offset += getTrendStringLineHeight() + 3;
			int rowCount = orderBar.getBitmapHeight() / (getTrendStringLineHeight() + 3) - 1;
			if (wrappedLines == null) {
				wrappedLines = wrapLines(riskText, orderBar.getBitmapWidth() - 18);
				// Ceiling division: 11 lines with 4 rows per page give 3 pages.
				config.pageCount = wrappedLines.size() / rowCount + ((wrappedLines.size() % rowCount != 0) ? 1 : 0);
			}

			int newOffset = offset;

			int delta = (orderBar.getBitmapHeight() - getTrendStringLineHeight() - 6) / rowCount;
			painter.setColor(themeColor);
			// Only the rows for the current pageIndex are drawn. Indexes past the last line are
			// skipped.
			for (int i = pageIndex * rowCount; i < (pageIndex + 1) * rowCount; ++i) {
				if (i < wrappedLines.size()) {
					painter.drawTextAligned(wrappedLines.elementAt(i).toString(), left, newOffset, Paint.Align.LEFT);
					newOffset += delta;
				}
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (super.onTouchEvent(event)) {
			switch (config.state) {
			// In state 3 the event is consumed without paging.
			case 3:
				return true;
			default:
				break;
			}
			switch (event.getAction()) {
			case MotionEvent.ACTION_UP:
				// isRefreshing is set only by a vertical swipe during ACTION_MOVE. A positive
				// deltaY goes to the next page and any other value goes back, clamped to
				// 0..pageCount-1.
				if (isRefreshing && config.pageCount > 1) {
					if (deltaY > 0) {
						if (pageIndex < config.pageCount - 1)
							++pageIndex;

					} else {
						if (pageIndex > 0)
							--pageIndex;
					}
					repaint();
				}
				deltaX = 0;
				deltaY = 0;
				break;
			case MotionEvent.ACTION_MOVE:
				if (isVerticalSwipe()) {
					isRefreshing = true;
				}
				break;
			}
			return true;
		}
		return false;
	}
}
