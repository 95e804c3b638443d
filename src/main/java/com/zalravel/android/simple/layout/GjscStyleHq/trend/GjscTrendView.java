/*
 * Draws a stock quote view onto a canvas: a top band with price, change, change rate and an
 * add/remove icon, above a grid of labelled figures. onDraw picks the grid layout from the stock's
 * market through getPageType3. Each layout method records the tap areas (addRegion, chartRegion,
 * and in the full layout headerRegion) that onTouchEvent later tests, so taps act only after a
 * draw. Requests built here carry the code, market type and addDelFlag through setData, and
 * getData hands responses to app. parseStockResponse swaps in newly parsed data, sets
 * priceChangeState and starts a PriceFlashThread when the price text changes, then repaints;
 * onDraw, getData and parseStockResponse share the view's lock.
 */
package com.zalravel.android.simple.layout.GjscStyleHq.trend;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.zalravel.android.simple.app.AppHelper;
import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.PageView;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.base.RequestPacket;
import com.zalravel.android.simple.base.StockData;
import com.zalravel.android.simple.layout.stocksearch.StockEntry;
import com.zalravel.android.simple.tool.BitmapHolder;
import com.zalravel.android.simple.tool.CanvasDrawer;

/**
 * Extends PageView, from which painter, app, config, drawBackground and the paging calls are
 * inherited; all drawing goes through painter, and app supplies pixel sizes, user-stock membership
 * and request handling.
 */
public class GjscTrendView extends PageView {
	/**
	 * The constructor passes false to PageView and also copies pageType into config. Instance
	 * field initializers, including iconSize and the two colors, run when super returns and before
	 * the statements below, so iconSize is set by the time initData builds the icons.
	 */
	public GjscTrendView(Activity ctx, View holderView, TrendPage listener, int pageType, PageContext attachInfo, StockEntry key) {
		super(ctx, holderView, attachInfo, pageType, false);
		config.pageType = pageType;

		// stockKey must be assigned before initData, which copies its exchange, code and type into
		// the first StockData; with a null key that StockData starts with none of them set.
		stockKey = key;
		this.listener = listener;
		initData();
		onInit();
	}

	@Override
	public void initData() {
		// A StockData is created only when none exists, so calling initData again after a tap, as
		// onTouchEvent does, keeps the current quote and only restores the icons.
		if (stockData == null) {
			stockData = new StockData();
			if (stockKey != null) {
				stockData.setExchange(stockKey.exchange);
				stockData.setCode(stockKey.code);
				stockData.setType(stockKey.type);
			}
		}

		// Each icon is rebuilt only when missing or recycled, at iconSize by iconSize pixels, from
		// the drawable that AppHelper.getDrawableId finds by name.
		if (addStockIcon == null || addStockIcon.isRecycled())
			addStockIcon = new BitmapHolder(getContext(), AppHelper.getDrawableId(getContext(), "tzt_gjsc_trend_addstock"), iconSize, iconSize);

		if (deleteStockIcon == null || deleteStockIcon.isRecycled())
			deleteStockIcon = new BitmapHolder(getContext(), AppHelper.getDrawableId(getContext(), "tzt_gjsc_trend_delstock"), iconSize, iconSize);
	}

	public void setStockData(StockData data) {
		// Only the reference is swapped; nothing is repainted here, so the caller must trigger a
		// draw before the new data shows.
		stockData = data;
	}

	public void openDetailPage() {
		// The title joins the related name and related code with a CR LF pair, and the related
		// code is passed again as PARAM_INFOSTRING. All three parameters are stored before
		// ChangePage(1505, true) runs. Reached from a release inside headerRegion, which only
		// drawFullLayout sizes, and only when the related code is not empty.
		AppHelper.setParam("PARAM_TITLE", stockData.getRelatedName() + "\r\n" + stockData.getRelatedCode());
		AppHelper.setParam("PARAM_HQMENUACTION", "20199");
		AppHelper.setParam("PARAM_INFOSTRING", stockData.getRelatedCode());
		ChangePage(1505, true);
	}

	@Override
	public void repaint() {
		super.repaint();
	}

	@Override
	public void onDataLoaded(RequestPacket packet) {
		repaint();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int x = (int) event.getX();
		int y = (int) event.getY();

		switch (event.getAction()) {
		// On press, record which region the finger went down in. addRegion is tested before
		// chartRegion, so a point that both contain counts as the icon. Regions stay null until a
		// layout has been drawn, hence the null checks.
		case MotionEvent.ACTION_DOWN:
			if ((addRegion != null) && (addRegion.contains(x, y))) {
				pressedChartRegion = false;
				pressedAddRegion = true;
			} else if ((chartRegion != null) && (chartRegion.contains(x, y))) {
				pressedAddRegion = false;
				pressedChartRegion = true;
			} else {
				pressedAddRegion = false;
				pressedChartRegion = false;
			}
			break;
		case MotionEvent.ACTION_UP:
			// On release the add or remove action fires only if the press also began in addRegion,
			// so sliding onto the icon from elsewhere does nothing. chartRegion and headerRegion
			// act on the release alone, without looking at where the press began.
			if ((addRegion != null) && (addRegion.contains(x, y))) {
				pressedChartRegion = false;
				if (pressedAddRegion) {
					pressedAddRegion = false;
					// Nothing changes unless the trimmed code passes AppHelper.isValidStockCode;
					// both press flags are already cleared by then either way.
					if (AppHelper.isValidStockCode(stockData.getCode().trim())) {
						StockEntry key = new StockEntry(stockData.getExchange(), stockData.getCode(), stockData.getType());
						// When the reloadUserStock setting is enabled, the list is reloaded first
						// so the membership test below sees it.
						if (AppHelper.isEnabled(AppManager.sysConfig.reloadUserStock))
							app.loadSellList();

						// added holds membership as it was before the update. It chooses the first
						// argument of updateUserStock and, through setAddDelUserStockReq,
						// addDelFlag (1 when the stock was already listed, 0 when not), so both
						// see the state at the moment of the tap.
						boolean added = app.isUserStock(key);
						if (added)
							app.updateUserStock(true, key);
						else
							app.updateUserStock(false, key);
						
						// initData only restores recycled icons here; the repaint shows the other
						// icon because each layout asks isUserStock again, and createReq then
						// reloads the quote.
						initData();
						repaint();
						setAddDelUserStockReq(added);
						createReq(true);
					}
				}
			} else if ((chartRegion != null) && (chartRegion.contains(x, y))) {
				// A release anywhere in the grid asks the TrendPage listener to open its panel.
				listener.toggleOpenPanel(true);
			} else if ((headerRegion != null) && (headerRegion.contains(x, y))) {
				openDetailPage();
			} else {
				// A release outside every region clears both press flags.
				pressedAddRegion = false;
				pressedChartRegion = false;
			}
			break;
		default:
			break;
		}
		// Every event is passed on to PageView and its result returned, whichever branch ran
		// above.
		return super.onTouchEvent(event);
	}

	@Override
	public void createReq(boolean force) {
		reloadData();
	}

	/**
	 * This and the lifecycle hooks below have empty bodies, so calling them has no effect in this
	 * class.
	 */
	public void onStockChanged(String code) {
	}

	public void onPause() {
	}

	public void onStop() {
	}

	public void onDestroy() {
	}

	public void setAddDelUserStockReq(boolean isAdd) {
		// Sends nothing unless app.userStockSync is set. The flag goes into addDelFlag instead of
		// being passed along because setData reads that field when it fills request parameters; it
		// keeps its value for later requests until the next call here.
		if (app.userStockSync) {
			addDelFlag = isAdd ? 1 : 0;
			// Request type 55 with this view as its handler; silent is set before send so the flag
			// is in place when the packet goes out.
			RequestPacket requestPacket = new RequestPacket(55, app.colorMode, this);
			if (requestPacket != null) {
				requestPacket.silent = true;
				requestPacket.send();
			}

		}

	}

	@Override
	public byte[] setData(RequestPacket requestPacket) throws Exception {
		int reqType = requestPacket.reqType;
		String URL = "";
		// When stockData is null the static PageView.stockCode and PageView.stockType are used
		// instead. The body key is the trimmed code, a bar and the type: code " 000001" with type
		// 2 gives "000001|2".
		String code = stockData == null ? PageView.stockCode : stockData.getCode();
		int exchange = stockData == null ? PageView.stockType : stockData.getType();

		URL = code.trim() + "|" + exchange;
		// addDelFlag goes with every request this view builds, not only type 55; the last argument
		// is always 0.
		return app.fillRequestParams(requestPacket, URL, addDelFlag, 0);
	}

	@Override
	public synchronized void getData(RequestPacket requestPacket) throws Exception {
		int reqType = requestPacket.reqType;
		// Response handling is left to app with this view passed in. Being synchronized, it shares
		// the view's lock with onDraw and parseStockResponse, so a draw never runs while a
		// response is handled on another thread.
		app.handleRequest(requestPacket, this);
	}

	public int colorForValue(String strValue) {
		// A single leading minus means a fall; a text starting with "--" skips that test and goes
		// to the numeric check. Otherwise 0.0001 or more is a rise and anything lower is neutral:
		// "-0.35" falls, "1.20" rises, "0.00" is neutral.
		return strValue.startsWith("-") && !strValue.startsWith("--") ? AppHelper.fallColor : AppHelper.toFloat(strValue) >= 0.0001D ? AppHelper.riseColor : AppHelper.normalColor;
	}
		
	public int getPageType3(int market) {
		// Tests run in order and the first match wins: isMarketCodeJ or isMarketCodeO gives 1,
		// isMarketCodeG 2, isMarketCodeN 5, isMarketCodeK 3, isMarketCodeM 6, and anything else 4.
		// onDraw turns 1 into the short layout, 2 turnover count, 3 average price, 5 volume, 6
		// order book, and 4 the full one.
		int pageType = 0;
		if ((app.isMarketCodeJ(market)) || (app.isMarketCodeO(market)))
			pageType = 1;
		else if (app.isMarketCodeG(market))
			pageType = 2;
		else if (app.isMarketCodeN(market))
			pageType = 5;
		else if (app.isMarketCodeK(market))
			pageType = 3;
		else if ((app.isMarketCodeM(market)) || (app.isMarketCodeM(market)) || (app.isMarketCodeM(market)))
			pageType = 6;
		else
			pageType = 4;
		return pageType;
	}

	public int getPageColor(int market) {
		// Folds the layout code into three groups: 1 gives 11, 2 and 5 give 12, and 3, 4 and 6
		// give 13.
		int pageType = 0;
		pageType = getPageType3(market);

		if (pageType == 1)
			pageType = 11;
		else if ((pageType == 2) || (pageType == 5))
			pageType = 12;
		else
			pageType = 13;
		return pageType;
	}

	// shrinks the text size until the text is narrower than nWidth
	public void fitTextSize(int nWidth, String szTxt, int nDefaultSize) {
		// measureText takes the size as an argument, so the painter's size is set only once, after
		// the loop; each step lowers it by one. Against nWidth 300, measures of 320 at 48, 310 at
		// 47 and 290 at 46 leave 46 set.
		int nCurSize = (int) painter.measureText(szTxt, nDefaultSize);
		while (nCurSize >= nWidth) {
			nCurSize =(int) painter.measureText(szTxt, --nDefaultSize);
		}
		painter.setTextSize(nDefaultSize);
	}

	@Override
	@SuppressLint("DrawAllocation")
	public synchronized void onDraw(Canvas canvas) {
		// The canvas goes to painter first because every later painter call draws on it; the
		// background comes before any layout so the grid sits on top.
		painter.setCanvas(canvas);
		drawBackground(true);
		if (stockData != null) {
			// A fresh headerRegion on each draw drops the one from the last frame; only
			// drawFullLayout with a related code sets a sized one. With stockData null no layout
			// runs and the other regions keep their last values.
			headerRegion = new PageContext();
			int pageType = getPageType3(stockData.getType());

			if (pageType == 1)
				drawShortLayout();
			else if (pageType == 2)
				drawTurnoverCountLayout();
			else if (pageType == 3)
				drawAveragePriceLayout();
			else if (pageType == 5)
				drawVolumeLayout();
			else if (pageType == 6)
				drawOrderBookLayout();
			else
				drawFullLayout();
		}
	}

	public int getPriceChangeedColor() {
		// Value 1 picks the up color and any other value, -1 included, the down one; the layouts
		// call this only when priceChangeState is non-zero.
		return priceChangeState == 1 ? AppHelper.getColor(getContext(), "tzt_gjsctrendtop_pricesplashup_bgcolor") : AppHelper.getColor(getContext(), "tzt_gjsctrendtop_pricesplashdown_bgcolor");
	}

	public void drawVolumeLayout() {
		int gap_width = app.dpToPx(5);
		// Row height comes from the page height (getPageWidth). With a height of 412 and headerPad
		// 12, list_height is 100, the price band is 112 tall, and row lines fall at y 112, 212,
		// 312 and 412, so the last line meets getPageWidth().
		int list_height = (getPageWidth() - headerPad) / 4;
		// Four equal columns: a width of 400 gives x_space 100 and dividers at 100, 200 and 300.
		int x_space = getAvailableWidth() / 4;
		int basey = list_height + headerPad;
		painter.setColor(lineColor);

		painter.drawLine(0, basey, getAvailableWidth(), basey);
		basey += list_height;
		painter.drawLine(0, basey, getAvailableWidth(), basey);
		basey += list_height;
		painter.drawLine(0, basey, getAvailableWidth(), basey);

		basey += list_height;
		painter.drawLine(0, basey, getAvailableWidth(), basey);

		// Column dividers span only the first two grid rows, from list_height + headerPad to 3 *
		// list_height + headerPad; the third grid row has no dividers and no cells in this layout.
		painter.drawLine(x_space, list_height + headerPad, x_space, list_height * 3 + headerPad);
		painter.drawLine(x_space * 2, list_height + headerPad, x_space * 2, list_height * 3 + headerPad);
		painter.drawLine(x_space * 3, list_height + headerPad, x_space * 3, list_height * 3 + headerPad);

		int headerHeight = getPageWidth();

		// chartRegion covers the grid from the first row line down to getPageWidth(), so a release
		// anywhere in the grid reaches the listener through onTouchEvent.
		chartRegion = new PageContext(0, list_height + headerPad, getAvailableWidth(), headerHeight);
		// The flash fill comes after the lines and before the price, so the text lands on top of
		// it; it tints the left three columns of the top band with alpha 170.
		if (priceChangeState != 0) {
			painter.setColor(getPriceChangeedColor());

			painter.fillRectAlpha(0, 0, 3 * x_space, list_height + headerPad, 170);
		}
		int align = 0;
		painter.setStrokeWidth(3.0F);
		painter.setTextSize(app.getFontSize() * 3);
		// The price is centred at one and a half columns less one icon, clamped at 0: x_space 100
		// and iconSize 60 give 90.
		int nstartpos = Math.max(3 * x_space / 2 - iconSize, 0);
		align = Paint.Align.CENTER.ordinal();
		basey = list_height + headerPad;
		// Centres a font-height box in the top band, then lifts it by gap_width: a band of 112 and
		// font height 40 give 112 - 36 = 76, then 66 with a 10 px gap.
		int ny1 = basey - (basey - painter.getFontHeight()) / 2;
		ny1 -= gap_width;
		String msg = stockData.getChange();
		// The sign of the change, not the price, sets the price color, and the two change lines
		// below reuse the same color.
		int gjtlncolor = colorForValue(msg);

		painter.setColor(gjtlncolor);
		painter.drawTextAligned(stockData.getPrice(), nstartpos, ny1, Paint.Align.values()[align]);

		// The icon is centred vertically in the top band and placed two icon widths left of the
		// third divider: x_space 100 and iconSize 60 give nx 180.
		int ny = (list_height + headerPad - iconSize) / 2;
		int nx = x_space * 3 - iconSize * 2;
		if (app.isUserStock(new StockEntry(stockData.getCode(), stockData.getType())))
			painter.drawBitmapAligned(deleteStockIcon, nx, ny, Paint.Align.LEFT);
		else
			painter.drawBitmapAligned(addStockIcon, nx, ny, Paint.Align.LEFT);
		// The tap area reaches half an icon past each side of the icon, over the full band height:
		// nx 180 and iconSize 60 give 150 to 270.
		addRegion = new PageContext(nx - iconSize / 2, 0, nx + iconSize * 3 / 2, list_height + headerPad);
		// Text size returns to the base font before setupTextPaint, the change lines and the grid
		// labels.
		painter.setTextSize(app.getFontSize());
		setupTextPaint();
		int x = 3 * x_space;

		basey = list_height + headerPad;
		// Change goes in the upper half of the top band and the rate in the lower half, each
		// centred in its half: band 112 and font 20 put the change at 56 - 18 = 38 and the rate at
		// 94, less gap_width.
		ny = basey / 2 - (basey / 2 - painter.getFontHeight()) / 2;
		painter.setColor(gjtlncolor);
		msg = stockData.getChange();
		// A plus sign is added unless the text starts with a minus: "0.12" becomes "+0.12", while
		// "--" is left as is.
		if (!msg.startsWith("-"))
			msg = "+" + msg;
		painter.drawTextAligned(msg, x, ny, Paint.Align.LEFT);

		ny += basey / 2;
		msg = stockData.getChangeRate();
		if (!msg.startsWith("-"))
			msg = "+" + msg;
		painter.setColor(gjtlncolor);
		painter.drawTextAligned(msg, x, ny - gap_width, Paint.Align.LEFT);

		int height = list_height / 2;
		// Each cell has its label in the upper half and the value in the lower half; nStatusY
		// centres text in a half row. With list_height 100 and font 20 it is 50 - 15 = 35, so the
		// first label sits at headerPad + 135 and its value at headerPad + 185 less gap_width.
		int nStatusY = height - (height - painter.getFontHeight()) / 2;
		ny = headerPad + list_height + nStatusY;
		// Cell centres step right by x_space from x_space / 2: 50, 150, 250 and 350 for a width of
		// 400.
		int column_center_x = x_space / 2;
		painter.setColor(labelColor);
		painter.drawTextAligned("现量", column_center_x, ny, Paint.Align.CENTER);
		ny += list_height / 2;
		painter.setColor(AppHelper.normalColor);
		painter.drawTextAligned(stockData.getCurrentVolume(), column_center_x, ny - gap_width, Paint.Align.CENTER);

		column_center_x += x_space;
		ny = headerPad + list_height + nStatusY;
		painter.setColor(labelColor);
		painter.drawTextAligned("总量", column_center_x, ny, Paint.Align.CENTER);
		ny += list_height / 2;
		painter.setColor(AppHelper.normalColor);
		painter.drawTextAligned(stockData.getTotalVolume(), column_center_x, ny - gap_width, Paint.Align.CENTER);

		column_center_x += x_space;
		ny = headerPad + list_height + nStatusY;
		painter.setColor(labelColor);
		painter.drawTextAligned("最高", column_center_x, ny, Paint.Align.CENTER);
		ny += list_height / 2;
		painter.setColor(stockData.getHighColor());
		painter.drawTextAligned(stockData.getHigh(), column_center_x, ny - gap_width, Paint.Align.CENTER);

		column_center_x += x_space;
		ny = headerPad + list_height + nStatusY;
		painter.setColor(labelColor);
		painter.drawTextAligned("最低", column_center_x, ny, Paint.Align.CENTER);
		ny += list_height / 2;
		painter.setColor(stockData.getLowColor());
		painter.drawTextAligned(stockData.getLow(), column_center_x, ny - gap_width, Paint.Align.CENTER);

		// The second row starts again at the first column, one list_height lower, with open,
		// previous close, change rate and change.
		column_center_x = x_space / 2;
		ny = headerPad + list_height + list_height + nStatusY;
		painter.setColor(labelColor);
		painter.drawTextAligned("今开", column_center_x, ny, Paint.Align.CENTER);
		ny += list_height / 2;
		painter.setColor(stockData.getOpenColor());
		painter.drawTextAligned(stockData.getOpen(), column_center_x, ny - gap_width, Paint.Align.CENTER);

		column_center_x += x_space;
		ny = headerPad + list_height + list_height + nStatusY;
		painter.setColor(labelColor);
		painter.drawTextAligned("昨收", column_center_x, ny, Paint.Align.CENTER);
		ny += list_height / 2;
		painter.setColor(AppHelper.normalColor);
		painter.drawTextAligned(stockData.getPrevClose(), column_center_x, ny - gap_width, Paint.Align.CENTER);

		column_center_x += x_space;
		ny = headerPad + list_height + list_height + nStatusY;
		painter.setColor(labelColor);
		painter.drawTextAligned("涨幅", column_center_x, ny, Paint.Align.CENTER);
		ny += list_height / 2;
		painter.setColor(stockData.getChangeRateColor());
		painter.drawTextAligned(stockData.getChangeRate(), column_center_x, ny - gap_width, Paint.Align.CENTER);

		column_center_x += x_space;
		ny = headerPad + list_height + list_height + nStatusY;
		painter.setColor(labelColor);
		painter.drawTextAligned("涨跌", column_center_x, ny, Paint.Align.CENTER);
		ny += list_height / 2;
		painter.setColor(stockData.getChangeColor());
		painter.drawTextAligned(stockData.getChange(), column_center_x, ny - gap_width, Paint.Align.CENTER);
	}

	/**
	 * Same top band, flash, icon and tap areas as drawVolumeLayout, but all three grid rows are
	 * filled with four cells each, while the column dividers reach only to the end of the second
	 * row.
	 */
	public void drawAveragePriceLayout() {
		int gap_width = app.dpToPx(5);
		int list_height = (getPageWidth() - headerPad) / 4;
		int x_space = getAvailableWidth() / 4;
		int basey = list_height + headerPad;
		painter.setColor(lineColor);

		painter.drawLine(0, basey, getAvailableWidth(), basey);
		basey += list_height;
		painter.drawLine(0, basey, getAvailableWidth(), basey);
		basey += list_height;
		painter.drawLine(0, basey, getAvailableWidth(), basey);

		basey += list_height;
		painter.drawLine(0, basey, getAvailableWidth(), basey);

		painter.drawLine(x_space, list_height + headerPad, x_space, list_height * 3 + headerPad);
		painter.drawLine(x_space * 2, list_height + headerPad, x_space * 2, list_height * 3 + headerPad);
		painter.drawLine(x_space * 3, list_height + headerPad, x_space * 3, list_height * 3 + headerPad);

		int headerHeight = getPageWidth();

		chartRegion = new PageContext(0, list_height + headerPad, getAvailableWidth(), headerHeight);
		if (priceChangeState != 0) {
			painter.setColor(getPriceChangeedColor());

			painter.fillRectAlpha(0, 0, 3 * x_space, list_height + headerPad, 170);
		}
		int align = 0;
		painter.setStrokeWidth(3.0F);
		painter.setTextSize(app.getFontSize() * 3);
		int nstartpos = Math.max(3 * x_space / 2 - iconSize, 0);
		align = Paint.Align.CENTER.ordinal();
		basey = list_height + headerPad;
		int ny1 = basey - (basey - painter.getFontHeight()) / 2;
		ny1 -= gap_width;
		String msg = stockData.getChange();
		int gjtlncolor = colorForValue(msg);

		painter.setColor(gjtlncolor);
		painter.drawTextAligned(stockData.getPrice(), nstartpos, ny1, Paint.Align.values()[align]);

		int ny = (list_height + headerPad - iconSize) / 2;
		int nx = x_space * 3 - iconSize * 2;
		if (app.isUserStock(new StockEntry(stockData.getCode(), stockData.getType())))
			painter.drawBitmapAligned(deleteStockIcon, nx, ny, Paint.Align.LEFT);
		else
			painter.drawBitmapAligned(addStockIcon, nx, ny, Paint.Align.LEFT);
		addRegion = new PageContext(nx - iconSize / 2, 0, nx + iconSize * 3 / 2, list_height + headerPad);
		painter.setTextSize(app.getFontSize());
		setupTextPaint();
		int x = 3 * x_space;

		basey = list_height + headerPad;
		ny = basey / 2 - (basey / 2 - painter.getFontHeight()) / 2;
		painter.setColor(gjtlncolor);
		msg = stockData.getChange();
		if (!msg.startsWith("-"))
			msg = "+" + msg;
		painter.drawTextAligned(msg, x, ny, Paint.Align.LEFT);

		ny += basey / 2;
		msg = stockData.getChangeRate();
		if (!msg.startsWith("-"))
			msg = "+" + msg;
		painter.setColor(gjtlncolor);
		painter.drawTextAligned(msg, x, ny - gap_width, Paint.Align.LEFT);

		int height = list_height / 2;
		int nStatusY = height - (height - painter.getFontHeight()) / 2;
		ny = headerPad + list_height + nStatusY;
		int column_center_x = x_space / 2;
		painter.setColor(labelColor);
		painter.drawTextAligned("现量", column_center_x, ny, Paint.Align.CENTER);
		ny += list_height / 2;
		painter.setColor(AppHelper.normalColor);
		painter.drawTextAligned(stockData.getCurrentVolume(), column_center_x, ny - gap_width, Paint.Align.CENTER);

		column_center_x += x_space;
		ny = headerPad + list_height + nStatusY;
		painter.setColor(labelColor);
		painter.drawTextAligned("总量", column_center_x, ny, Paint.Align.CENTER);
		ny += list_height / 2;
		painter.setColor(AppHelper.normalColor);
		painter.drawTextAligned(stockData.getTotalVolume(), column_center_x, ny - gap_width, Paint.Align.CENTER);

		column_center_x += x_space;
		ny = headerPad + list_height + nStatusY;
		painter.setColor(labelColor);
		painter.drawTextAligned("均价", column_center_x, ny, Paint.Align.CENTER);
		ny += list_height / 2;
		painter.setColor(stockData.getAverageColor());
		// The average price takes its own color from stockData, as high, low and open do; the
		// volume and ratio cells use the neutral color.
		painter.drawTextAligned(stockData.getAverage(), column_center_x, ny - gap_width, Paint.Align.CENTER);

		column_center_x += x_space;
		ny = headerPad + list_height + nStatusY;
		painter.setColor(labelColor);
		painter.drawTextAligned("量比", column_center_x, ny, Paint.Align.CENTER);
		ny += list_height / 2;
		painter.setColor(AppHelper.normalColor);
		painter.drawTextAligned(stockData.getVolumeRatio(), column_center_x, ny - gap_width, Paint.Align.CENTER);

		column_center_x = x_space / 2;
		ny = headerPad + list_height + list_height + nStatusY;
		painter.setColor(labelColor);
		painter.drawTextAligned("今开", column_center_x, ny, Paint.Align.CENTER);
		ny += list_height / 2;
		painter.setColor(stockData.getOpenColor());
		painter.drawTextAligned(stockData.getOpen(), column_center_x, ny - gap_width, Paint.Align.CENTER);

		column_center_x += x_space;
		ny = headerPad + list_height + list_height + nStatusY;
		painter.setColor(labelColor);
		painter.drawTextAligned("昨收", column_center_x, ny, Paint.Align.CENTER);
		ny += list_height / 2;
		painter.setColor(AppHelper.normalColor);
		painter.drawTextAligned(stockData.getPrevClose(), column_center_x, ny - gap_width, Paint.Align.CENTER);

		column_center_x += x_space;
		ny = headerPad + list_height + list_height + nStatusY;
		painter.setColor(labelColor);
		painter.drawTextAligned("最高", column_center_x, ny, Paint.Align.CENTER);
		ny += list_height / 2;
		painter.setColor(stockData.getHighColor());
		painter.drawTextAligned(stockData.getHigh(), column_center_x, ny - gap_width, Paint.Align.CENTER);

		column_center_x += x_space;
		ny = headerPad + list_height + list_height + nStatusY;
		painter.setColor(labelColor);
		painter.drawTextAligned("最低", column_center_x, ny, Paint.Align.CENTER);
		ny += list_height / 2;
		painter.setColor(stockData.getLowColor());
		painter.drawTextAligned(stockData.getLow(), column_center_x, ny - gap_width, Paint.Align.CENTER);

		// The third row holds order ratio, order difference, change rate and change, the last two
		// with their own colors from stockData.
		column_center_x = x_space / 2;
		ny = headerPad + list_height + list_height + list_height + nStatusY;
		painter.setColor(labelColor);
		painter.drawTextAligned("委比", column_center_x, ny, Paint.Align.CENTER);
		ny += list_height / 2;
		painter.setColor(AppHelper.normalColor);
		painter.drawTextAligned(stockData.getOrderRatio(), column_center_x, ny - gap_width, Paint.Align.CENTER);

		column_center_x += x_space;
		ny = headerPad + list_height + list_height + list_height + nStatusY;
		painter.setColor(labelColor);
		painter.drawTextAligned("委差", column_center_x, ny, Paint.Align.CENTER);
		ny += list_height / 2;
		painter.setColor(AppHelper.normalColor);
		painter.drawTextAligned(stockData.getOrderDiff(), column_center_x, ny - gap_width, Paint.Align.CENTER);

		column_center_x += x_space;
		ny = headerPad + list_height + list_height + list_height + nStatusY;
		painter.setColor(labelColor);
		painter.drawTextAligned("涨幅", column_center_x, ny, Paint.Align.CENTER);
		ny += list_height / 2;
		painter.setColor(stockData.getChangeRateColor());
		painter.drawTextAligned(stockData.getChangeRate(), column_center_x, ny - gap_width, Paint.Align.CENTER);

		column_center_x += x_space;
		ny = headerPad + list_height + list_height + list_height + nStatusY;
		painter.setColor(labelColor);
		painter.drawTextAligned("涨跌", column_center_x, ny, Paint.Align.CENTER);
		ny += list_height / 2;
		painter.setColor(stockData.getChangeColor());
		painter.drawTextAligned(stockData.getChange(), column_center_x, ny - gap_width, Paint.Align.CENTER);
	}

	/**
	 * One divided grid row of four cells (high, low, open, previous close) under the top band;
	 * only three horizontal lines are drawn.
	 */
	public void drawShortLayout() {
		int gap_width = app.dpToPx(5);
		int list_height = (getPageWidth() - headerPad) / 4;
		int x_space = getAvailableWidth() / 4;
		int basey = list_height + headerPad;
		painter.setColor(lineColor);

		painter.drawLine(0, basey, getAvailableWidth(), basey);
		basey += list_height;
		painter.drawLine(0, basey, getAvailableWidth(), basey);
		basey += list_height;
		painter.drawLine(0, basey, getAvailableWidth(), basey);

		painter.drawLine(x_space, list_height + headerPad, x_space, list_height * 2 + headerPad);
		painter.drawLine(x_space * 2, list_height + headerPad, x_space * 2, list_height * 2 + headerPad);
		painter.drawLine(x_space * 3, list_height + headerPad, x_space * 3, list_height * 2 + headerPad);

		int headerHeight = getPageWidth();

		chartRegion = new PageContext(0, list_height + headerPad, getAvailableWidth(), headerHeight);
		
		int nRightWidth;
		// A price longer than seven characters widens the quote area to four fifths of the width:
		// a width of 400 gives 320 instead of 300. The flash fill, icon, tap area and change text
		// all follow this width.
		if (stockData.getPrice().length() > 7) {
			nRightWidth = getAvailableWidth() * 4 / 5;
		}
		else {
			nRightWidth = 3 * x_space;
		}
		
		if (priceChangeState != 0) {
			painter.setColor(getPriceChangeedColor());
			painter.fillRectAlpha(0, 0, nRightWidth, list_height + headerPad, 170);
		}
		int align = 0;
		painter.setStrokeWidth(3.0F);
		painter.setTextSize(app.getFontSize() * 3);
		// Only half an icon is taken off the price centre here, unlike the other layouts: x_space
		// 100 and iconSize 60 give 120.
		int nstartpos = Math.max(3 * x_space / 2 - iconSize / 2, 0);
		align = Paint.Align.CENTER.ordinal();
		basey = list_height + headerPad;
		int ny1 = basey - (basey - painter.getFontHeight()) / 2;
		ny1 -= gap_width;
		String msg = stockData.getChange();
		int gjtlncolor = colorForValue(msg);

		painter.setColor(gjtlncolor);
		painter.drawTextAligned(stockData.getPrice(), nstartpos, ny1, Paint.Align.values()[align]);

		int ny = (list_height + headerPad - iconSize) / 2;
		// The icon ends half an icon before nRightWidth: nRightWidth 300 and iconSize 60 give nx
		// 210, and the tap area runs from 150 to 300.
		int nx = nRightWidth - iconSize * 3/2;
		if (app.isUserStock(new StockEntry(stockData.getCode(), stockData.getType())))
			painter.drawBitmapAligned(deleteStockIcon, nx, ny, Paint.Align.LEFT);
		else
			painter.drawBitmapAligned(addStockIcon, nx, ny, Paint.Align.LEFT);
		addRegion = new PageContext(nx - iconSize, 0, nRightWidth, list_height + headerPad);
		painter.setTextSize(app.getFontSize());
		setupTextPaint();
		int x = 3 * x_space;
		// The change text starts where the quote area ends, so it moves right along with the wider
		// area.
		if (stockData.getPrice().length() > 7) {
			x = getAvailableWidth() * 4 / 5;
		}

		basey = list_height + headerPad;
		ny = basey / 2 - (basey / 2 - painter.getFontHeight()) / 2;
		painter.setColor(gjtlncolor);
		msg = stockData.getChange();
		if (!msg.startsWith("-"))
			msg = "+" + msg;
		painter.drawTextAligned(msg, x, ny, Paint.Align.LEFT);

		ny += basey / 2;
		msg = stockData.getChangeRate();
		if (!msg.startsWith("-"))
			msg = "+" + msg;
		painter.setColor(gjtlncolor);
		painter.drawTextAligned(msg, x, ny - gap_width, Paint.Align.LEFT);

		int height = list_height / 2;
		int nStatusY = height - (height - painter.getFontHeight()) / 2;
		ny = headerPad + list_height + nStatusY;
		int column_center_x = x_space / 2;
		painter.setColor(labelColor);
		painter.drawTextAligned("最高", column_center_x, ny, Paint.Align.CENTER);
		ny += list_height / 2;
		painter.setColor(stockData.getHighColor());
		painter.drawTextAligned(stockData.getHigh(), column_center_x, ny - gap_width, Paint.Align.CENTER);

		column_center_x += x_space;
		ny = headerPad + list_height + nStatusY;
		painter.setColor(labelColor);
		painter.drawTextAligned("最低", column_center_x, ny, Paint.Align.CENTER);
		ny += list_height / 2;
		painter.setColor(stockData.getLowColor());
		painter.drawTextAligned(stockData.getLow(), column_center_x, ny - gap_width, Paint.Align.CENTER);

		column_center_x += x_space;
		ny = headerPad + list_height + nStatusY;
		painter.setColor(labelColor);
		painter.drawTextAligned("今开", column_center_x, ny, Paint.Align.CENTER);
		ny += list_height / 2;
		painter.setColor(stockData.getOpenColor());
		painter.drawTextAligned(stockData.getOpen(), column_center_x, ny - gap_width, Paint.Align.CENTER);

		column_center_x += x_space;
		ny = headerPad + list_height + nStatusY;
		painter.setColor(labelColor);
		painter.drawTextAligned("昨收", column_center_x, ny, Paint.Align.CENTER);
		ny += list_height / 2;
		painter.setColor(AppHelper.normalColor);
		painter.drawTextAligned(stockData.getPrevClose(), column_center_x, ny - gap_width, Paint.Align.CENTER);

	}
	/**
	 * Same top band as drawVolumeLayout, with a first row of amount and the rising, falling and
	 * unchanged counts, and a second row of high, low, open and previous close; dividers are drawn
	 * only in the first row.
	 */
	public void drawTurnoverCountLayout() {
		int gap_width = app.dpToPx(5);
		int list_height = (getPageWidth() - headerPad) / 4;
		int x_space = getAvailableWidth() / 4;
		int basey = list_height + headerPad;
		painter.setColor(lineColor);

		painter.drawLine(0, basey, getAvailableWidth(), basey);
		basey += list_height;
		painter.drawLine(0, basey, getAvailableWidth(), basey);
		basey += list_height;
		painter.drawLine(0, basey, getAvailableWidth(), basey);

		painter.drawLine(x_space, list_height + headerPad, x_space, list_height * 2 + headerPad);
		painter.drawLine(x_space * 2, list_height + headerPad, x_space * 2, list_height * 2 + headerPad);
		painter.drawLine(x_space * 3, list_height + headerPad, x_space * 3, list_height * 2 + headerPad);

		int headerHeight = getPageWidth();

		chartRegion = new PageContext(0, list_height + headerPad, getAvailableWidth(), headerHeight);
		if (priceChangeState != 0) {
			painter.setColor(getPriceChangeedColor());

			painter.fillRectAlpha(0, 0, 3 * x_space, list_height + headerPad, 170);
		}
		int align = 0;
		painter.setStrokeWidth(3.0F);
		painter.setTextSize(app.getFontSize() * 3);
		int nstartpos = Math.max(3 * x_space / 2 - iconSize, 0);
		align = Paint.Align.CENTER.ordinal();
		basey = list_height + headerPad;
		int ny1 = basey - (basey - painter.getFontHeight()) / 2;
		ny1 -= gap_width;
		String msg = stockData.getChange();
		int gjtlncolor = colorForValue(msg);

		painter.setColor(gjtlncolor);
		painter.drawTextAligned(stockData.getPrice(), nstartpos, ny1, Paint.Align.values()[align]);

		int ny = (list_height + headerPad - iconSize) / 2;
		int nx = x_space * 3 - iconSize * 2;
		if (app.isUserStock(new StockEntry(stockData.getCode(), stockData.getType())))
			painter.drawBitmapAligned(deleteStockIcon, nx, ny, Paint.Align.LEFT);
		else
			painter.drawBitmapAligned(addStockIcon, nx, ny, Paint.Align.LEFT);
		addRegion = new PageContext(nx - iconSize / 2, 0, nx + iconSize * 3 / 2, list_height + headerPad);
		painter.setTextSize(app.getFontSize());
		setupTextPaint();
		int x = 3 * x_space;

		basey = list_height + headerPad;
		ny = basey / 2 - (basey / 2 - painter.getFontHeight()) / 2;
		painter.setColor(gjtlncolor);
		msg = stockData.getChange();
		if (!msg.startsWith("-"))
			msg = "+" + msg;
		painter.drawTextAligned(msg, x, ny, Paint.Align.LEFT);

		ny += basey / 2;
		msg = stockData.getChangeRate();
		if (!msg.startsWith("-"))
			msg = "+" + msg;
		painter.setColor(gjtlncolor);
		painter.drawTextAligned(msg, x, ny - gap_width, Paint.Align.LEFT);

		int height = list_height / 2;
		int nStatusY = height - (height - painter.getFontHeight()) / 2;
		ny = headerPad + list_height + nStatusY;
		int column_center_x = x_space / 2;
		painter.setColor(labelColor);
		painter.drawTextAligned("成交额", column_center_x, ny, Paint.Align.CENTER);
		ny += list_height / 2;
		painter.setColor(AppHelper.normalColor);
		painter.drawTextAligned(stockData.getAmount(), column_center_x, ny - gap_width, Paint.Align.CENTER);

		column_center_x += x_space;
		ny = headerPad + list_height + nStatusY;
		painter.setColor(labelColor);
		painter.drawTextAligned("涨家数", column_center_x, ny, Paint.Align.CENTER);
		ny += list_height / 2;
		// Each count takes its own color from stockData rather than the neutral one.
		painter.setColor(stockData.getRisingCountColor());
		painter.drawTextAligned(stockData.getRisingCount(), column_center_x, ny - gap_width, Paint.Align.CENTER);

		column_center_x += x_space;
		ny = headerPad + list_height + nStatusY;
		painter.setColor(labelColor);
		painter.drawTextAligned("跌家数", column_center_x, ny, Paint.Align.CENTER);
		ny += list_height / 2;
		painter.setColor(stockData.getFallingCountColor());
		painter.drawTextAligned(stockData.getFallingCount(), column_center_x, ny - gap_width, Paint.Align.CENTER);

		column_center_x += x_space;
		ny = headerPad + list_height + nStatusY;
		painter.setColor(labelColor);
		painter.drawTextAligned("平家数", column_center_x, ny, Paint.Align.CENTER);
		ny += list_height / 2;
		painter.setColor(stockData.getUnchangedCountColor());
		painter.drawTextAligned(stockData.getUnchangedCount(), column_center_x, ny - gap_width, Paint.Align.CENTER);

		column_center_x = x_space / 2;
		ny = headerPad + list_height + list_height + nStatusY;
		painter.setColor(labelColor);
		painter.drawTextAligned("最高", column_center_x, ny, Paint.Align.CENTER);
		ny += list_height / 2;
		painter.setColor(stockData.getHighColor());
		painter.drawTextAligned(stockData.getHigh(), column_center_x, ny - gap_width, Paint.Align.CENTER);

		column_center_x += x_space;
		ny = headerPad + list_height + list_height + nStatusY;
		painter.setColor(labelColor);
		painter.drawTextAligned("最低", column_center_x, ny, Paint.Align.CENTER);
		ny += list_height / 2;
		painter.setColor(stockData.getLowColor());
		painter.drawTextAligned(stockData.getLow(), column_center_x, ny - gap_width, Paint.Align.CENTER);

		column_center_x += x_space;
		ny = headerPad + list_height + list_height + nStatusY;
		painter.setColor(labelColor);
		painter.drawTextAligned("今开", column_center_x, ny, Paint.Align.CENTER);
		ny += list_height / 2;
		painter.setColor(stockData.getOpenColor());
		painter.drawTextAligned(stockData.getOpen(), column_center_x, ny - gap_width, Paint.Align.CENTER);

		column_center_x += x_space;
		ny = headerPad + list_height + list_height + nStatusY;
		painter.setColor(labelColor);
		painter.drawTextAligned("昨收", column_center_x, ny, Paint.Align.CENTER);
		ny += list_height / 2;
		painter.setColor(AppHelper.normalColor);
		painter.drawTextAligned(stockData.getPrevClose(), column_center_x, ny - gap_width, Paint.Align.CENTER);
	}
	/**
	 * A narrower quote area with a related item to its right, and three rows of figures, the last
	 * of which depends on the showPbRatio setting.
	 */
	public void drawFullLayout() {
		int gap_width = app.dpToPx(5);
		int list_height = (getPageWidth() - headerPad) / 4;
		int x_space = getAvailableWidth() / 4;
		int basey = list_height + headerPad;
		painter.setColor(lineColor);

		painter.drawLine(0, basey, getAvailableWidth(), basey);
		basey += list_height;
		painter.drawLine(0, basey, getAvailableWidth(), basey);
		basey += list_height;
		painter.drawLine(0, basey, getAvailableWidth(), basey);

		basey += list_height;
		painter.drawLine(0, basey, getAvailableWidth(), basey);
		// A short divider at the third column splits the top band, inset by 5 dp at both ends.
		int y1 = app.dpToPx(5);
		int y2 = list_height + headerPad - y1;
		painter.drawLine(x_space * 3, y1, x_space * 3, y2);

		painter.drawLine(x_space, list_height + headerPad, x_space, list_height * 3 + headerPad);
		painter.drawLine(x_space * 2, list_height + headerPad, x_space * 2, list_height * 3 + headerPad);
		painter.drawLine(x_space * 3, list_height + headerPad, x_space * 3, list_height * 3 + headerPad);

		int headerHeight = getPageWidth();

		chartRegion = new PageContext(0, list_height + headerPad, getAvailableWidth(), headerHeight);
		if (priceChangeState != 0) {
			painter.setColor(getPriceChangeedColor());

			// The quote area is two and a third columns wide: x_space 100 gives 233, used for the
			// flash fill, the price fit and the change text position.
			painter.fillRectAlpha(0, 0, 2 * x_space + x_space / 3, list_height + headerPad, 170);
		}
		int align = 0;
		painter.setStrokeWidth(3.0F);
		painter.setTextSize(app.getFontSize() * 3);
		// The price is centred in the quote area less two icons, clamped at 0: (233 - 120) / 2 =
		// 56 for iconSize 60.
		int nstartpos = Math.max((2 * x_space + x_space / 3 - iconSize * 2) / 2, 0);
		align = Paint.Align.CENTER.ordinal();
		basey = list_height + headerPad;
		int ny1 = basey - (basey - painter.getFontHeight()) / 2;
		ny1 -= gap_width;
		String msg = stockData.getChange();
		int gjtlncolor = colorForValue(msg);

		// The price is measured with a trailing space so it keeps a margin, and must fit in the
		// quote area less one icon (173 with the numbers above); the text drawn has no space.
		msg = stockData.getPrice() + " ";
		fitTextSize(2 * x_space + x_space / 3 - iconSize, msg, app.getFontSize() * 3);
		painter.setColor(gjtlncolor);
		painter.drawTextAligned(stockData.getPrice(), nstartpos, ny1, Paint.Align.values()[align]);

		int ny = (list_height + headerPad - iconSize) / 2;
		// The icon starts half an icon left of the second divider: x_space 100 and iconSize 60
		// give nx 170 and a tap area from 140 to 260.
		int nx = x_space * 2 - iconSize / 2;
		if (app.isUserStock(new StockEntry(stockData.getCode(), stockData.getType())))
			painter.drawBitmapAligned(deleteStockIcon, nx, ny, Paint.Align.LEFT);
		else
			painter.drawBitmapAligned(addStockIcon, nx, ny, Paint.Align.LEFT);
		addRegion = new PageContext(nx - iconSize / 2, 0, nx + iconSize * 3 / 2, list_height + headerPad);
		painter.setTextSize(app.getFontSize());
		setupTextPaint();
		int x = 2 * x_space + x_space / 3;
		int align2 = Paint.Align.LEFT.ordinal();

		basey = list_height + headerPad;
		ny = basey / 2 - (basey / 2 - painter.getFontHeight()) / 2;
		painter.setColor(gjtlncolor);
		msg = stockData.getChange();
		if (!msg.startsWith("-"))
			msg = "+" + msg;
		painter.drawTextAligned(msg, x, ny, Paint.Align.values()[align2]);

		ny += basey / 2;
		msg = stockData.getChangeRate();
		if (!msg.startsWith("-"))
			msg = "+" + msg;
		painter.setColor(gjtlncolor);
		painter.drawTextAligned(msg, x, ny - gap_width, Paint.Align.values()[align2]);
		// related item shown at the right of the header; tapping it opens its detail page
		if (!AppHelper.isEmpty(stockData.getRelatedCode())) {
			// nx moves to the third divider and ny back to the upper text line, so the related
			// name pairs with the change and the related change with the rate; both are drawn at x
			// nx + ny.
			nx = x_space * 3;
			ny -= basey / 2;
			painter.setColor(AppHelper.normalColor);
			painter.drawTextAligned(stockData.getRelatedName(), nx + ny, ny, Paint.Align.values()[align2]);

			int relatedChangeY = ny + basey / 2;
			msg = stockData.getRelatedChange();
			if (!msg.startsWith("-"))
				msg = "+" + msg;
			// The color comes from the raw related change, before any plus sign is added.
			painter.setColor(colorForValue(stockData.getRelatedChange()));
			painter.drawTextAligned(msg, ny + nx, relatedChangeY - gap_width, Paint.Align.values()[align2]);

			// headerRegion spans from the third divider to the right edge over the whole top band;
			// a release there calls openDetailPage.
			headerRegion = new PageContext(nx, 0, getAvailableWidth(), list_height + headerPad);
		}

		int height = list_height / 2;
		int nStatusY = height - (height - painter.getFontHeight()) / 2;
		ny = headerPad + list_height + nStatusY;
		int column_center_x = x_space / 2;
		painter.setColor(labelColor);
		painter.drawTextAligned("最高", column_center_x, ny, Paint.Align.CENTER);
		ny += list_height / 2;
		painter.setColor(stockData.getHighColor());
		painter.drawTextAligned(stockData.getHigh(), column_center_x, ny - gap_width, Paint.Align.CENTER);

		column_center_x += x_space;
		ny = headerPad + list_height + nStatusY;
		painter.setColor(labelColor);
		painter.drawTextAligned("最低", column_center_x, ny, Paint.Align.CENTER);
		ny += list_height / 2;
		painter.setColor(stockData.getLowColor());
		painter.drawTextAligned(stockData.getLow(), column_center_x, ny - gap_width, Paint.Align.CENTER);

		column_center_x += x_space;
		ny = headerPad + list_height + nStatusY;
		painter.setColor(labelColor);
		painter.drawTextAligned("换手", column_center_x, ny, Paint.Align.CENTER);
		ny += list_height / 2;
		painter.setColor(AppHelper.normalColor);
		painter.drawTextAligned(stockData.getTurnoverRate(), column_center_x, ny - gap_width, Paint.Align.CENTER);

		column_center_x += x_space;
		ny = headerPad + list_height + nStatusY;
		painter.setColor(labelColor);
		painter.drawTextAligned("成交额", column_center_x, ny, Paint.Align.CENTER);
		ny += list_height / 2;
		painter.setColor(AppHelper.normalColor);
		painter.drawTextAligned(stockData.getAmount(), column_center_x, ny - gap_width, Paint.Align.CENTER);

		column_center_x = x_space / 2;
		ny = headerPad + list_height + list_height + nStatusY;
		painter.setColor(labelColor);
		// The second row shows inner volume, outer volume, volume ratio and total volume, all in
		// the neutral color.
		painter.drawTextAligned("内盘", column_center_x, ny, Paint.Align.CENTER);
		ny += list_height / 2;
		painter.setColor(AppHelper.normalColor);
		painter.drawTextAligned(stockData.getInnerVolume(), column_center_x, ny - gap_width, Paint.Align.CENTER);

		column_center_x += x_space;
		ny = headerPad + list_height + list_height + nStatusY;
		painter.setColor(labelColor);
		painter.drawTextAligned("外盘", column_center_x, ny, Paint.Align.CENTER);
		ny += list_height / 2;
		painter.setColor(AppHelper.normalColor);
		painter.drawTextAligned(stockData.getOuterVolume(), column_center_x, ny - gap_width, Paint.Align.CENTER);

		column_center_x += x_space;
		ny = headerPad + list_height + list_height + nStatusY;
		painter.setColor(labelColor);
		painter.drawTextAligned("量比", column_center_x, ny, Paint.Align.CENTER);
		ny += list_height / 2;
		painter.setColor(AppHelper.normalColor);
		painter.drawTextAligned(stockData.getVolumeRatio(), column_center_x, ny - gap_width, Paint.Align.CENTER);

		column_center_x += x_space;
		ny = headerPad + list_height + list_height + nStatusY;
		painter.setColor(labelColor);
		painter.drawTextAligned("成交量", column_center_x, ny, Paint.Align.CENTER);
		ny += list_height / 2;
		painter.setColor(AppHelper.normalColor);
		painter.drawTextAligned(stockData.getTotalVolume(), column_center_x, ny - gap_width, Paint.Align.CENTER);

		
        column_center_x = x_space / 2;
        ny = headerPad + list_height + list_height + list_height + nStatusY;
        // showPbRatio is read on every draw, so a change to it shows at the next repaint. When
        // set, the first two cells of the third row are PE and PB ratio; otherwise open and PE
        // ratio.
        if(AppManager.sysConfig.hqConfig.showPbRatio)//市盈
        {
            painter.setColor(labelColor);
            painter.drawTextAligned("市盈率", column_center_x, ny, Paint.Align.CENTER);
            ny += list_height / 2;
            painter.setColor(AppHelper.normalColor);
            painter.drawTextAligned(stockData.getPeRatio(), column_center_x, ny - gap_width, Paint.Align.CENTER);

            column_center_x += x_space;
            ny = headerPad + list_height + list_height + list_height + nStatusY;
            painter.setColor(labelColor);
            painter.drawTextAligned("市净率", column_center_x, ny, Paint.Align.CENTER);
            ny += list_height / 2;
            painter.setColor(AppHelper.normalColor);
            painter.drawTextAligned(stockData.getPbRatio(), column_center_x, ny - gap_width, Paint.Align.CENTER);
        }
        else
        {
            painter.setColor(labelColor);
            painter.drawTextAligned("今开", column_center_x, ny, Paint.Align.CENTER);
            ny += list_height / 2;
            painter.setColor(stockData.getOpenColor());
            painter.drawTextAligned(stockData.getOpen(), column_center_x, ny - gap_width, Paint.Align.CENTER);

            column_center_x += x_space;
            ny = headerPad + list_height + list_height + list_height + nStatusY;
            painter.setColor(labelColor);
            painter.drawTextAligned("市盈率", column_center_x, ny, Paint.Align.CENTER);
            ny += list_height / 2;
            painter.setColor(AppHelper.normalColor);
            painter.drawTextAligned(stockData.getPeRatio(), column_center_x, ny - gap_width, Paint.Align.CENTER);
        }
        // column_center_x has moved on once in either branch, so these last two cells land in
        // columns three and four in both cases.
        column_center_x += x_space;
        ny = headerPad + list_height + list_height + list_height + nStatusY;
        painter.setColor(labelColor);
        painter.drawTextAligned("流通市值", column_center_x, ny, Paint.Align.CENTER);
        ny += list_height / 2;
        painter.setColor(AppHelper.normalColor);
        painter.drawTextAligned(stockData.getCirculatingValue(), column_center_x, ny - gap_width, Paint.Align.CENTER);

        column_center_x += x_space;
        ny = headerPad + list_height + list_height + list_height + nStatusY;
        painter.setColor(labelColor);
        painter.drawTextAligned("总市值", column_center_x, ny, Paint.Align.CENTER);
        ny += list_height / 2;
        painter.setColor(AppHelper.normalColor);
        painter.drawTextAligned(stockData.getTotalMarketValue(), column_center_x, ny - gap_width, Paint.Align.CENTER);
	}

	/**
	 * Three grid rows: high, low, daily increase and order ratio; order difference, inner volume,
	 * buy 1 and sell 1; and outer volume alone in the first cell of the last row.
	 */
	public void drawOrderBookLayout() {
		int gap_width = app.dpToPx(5);
		int list_height = (getPageWidth() - headerPad) / 4;
		int x_space = getAvailableWidth() / 4;
		int basey = list_height + headerPad;
		painter.setColor(lineColor);

		painter.drawLine(0, basey, getAvailableWidth(), basey);
		basey += list_height;
		painter.drawLine(0, basey, getAvailableWidth(), basey);
		basey += list_height;
		painter.drawLine(0, basey, getAvailableWidth(), basey);

		basey += list_height;
		painter.drawLine(0, basey, getAvailableWidth(), basey);

		painter.drawLine(x_space, list_height + headerPad, x_space, list_height * 3 + headerPad);
		// The dividers at the second and third columns stop at the end of the first row, while the
		// first one reaches the end of the second.
		painter.drawLine(x_space * 2, list_height + headerPad, x_space * 2, list_height * 2 + headerPad);
		painter.drawLine(x_space * 3, list_height + headerPad, x_space * 3, list_height * 2 + headerPad);

		int headerHeight = getPageWidth();

		chartRegion = new PageContext(0, list_height + headerPad, getAvailableWidth(), headerHeight);
		if (priceChangeState != 0) {
			painter.setColor(getPriceChangeedColor());

			painter.fillRectAlpha(0, 0, 3 * x_space, list_height + headerPad, 170);
		}
		int align = 0;
		painter.setStrokeWidth(3.0F);
		painter.setTextSize(app.getFontSize() * 3);
		int nstartpos = Math.max(3 * x_space / 2 - iconSize, 0);
		align = Paint.Align.CENTER.ordinal();
		basey = list_height + headerPad;
		int ny1 = basey - (basey - painter.getFontHeight()) / 2;
		ny1 -= gap_width;
		String msg = stockData.getChange();
		int gjtlncolor = colorForValue(msg);

		painter.setColor(gjtlncolor);
		painter.drawTextAligned(stockData.getPrice(), nstartpos, ny1, Paint.Align.values()[align]);

		int ny = (list_height + headerPad - iconSize) / 2;
		int nx = x_space * 3 - iconSize * 2;
		if (app.isUserStock(new StockEntry(stockData.getCode(), stockData.getType())))
			painter.drawBitmapAligned(deleteStockIcon, nx, ny, Paint.Align.LEFT);
		else
			painter.drawBitmapAligned(addStockIcon, nx, ny, Paint.Align.LEFT);
		addRegion = new PageContext(nx - iconSize / 2, 0, nx + iconSize * 3 / 2, list_height + headerPad);
		painter.setTextSize(app.getFontSize());
		setupTextPaint();
		int x = 3 * x_space;

		basey = list_height + headerPad;
		ny = basey / 2 - (basey / 2 - painter.getFontHeight()) / 2;
		painter.setColor(gjtlncolor);
		msg = stockData.getChange();
		if (!msg.startsWith("-"))
			msg = "+" + msg;
		painter.drawTextAligned(msg, x, ny, Paint.Align.LEFT);

		ny += basey / 2;
		msg = stockData.getChangeRate();
		if (!msg.startsWith("-"))
			msg = "+" + msg;
		painter.setColor(gjtlncolor);
		painter.drawTextAligned(msg, x, ny - gap_width, Paint.Align.LEFT);

		int height = list_height / 2;
		int nStatusY = height - (height - painter.getFontHeight()) / 2;
		ny = headerPad + list_height + nStatusY;
		int column_center_x = x_space / 2;
		painter.setColor(labelColor);
		painter.drawTextAligned("最高", column_center_x, ny, Paint.Align.CENTER);
		ny += list_height / 2;
		painter.setColor(stockData.getHighColor());
		painter.drawTextAligned(stockData.getHigh(), column_center_x, ny - gap_width, Paint.Align.CENTER);

		column_center_x += x_space;
		ny = headerPad + list_height + nStatusY;
		painter.setColor(labelColor);
		painter.drawTextAligned("最低", column_center_x, ny, Paint.Align.CENTER);
		ny += list_height / 2;
		painter.setColor(stockData.getLowColor());
		painter.drawTextAligned(stockData.getLow(), column_center_x, ny - gap_width, Paint.Align.CENTER);

		column_center_x += x_space;
		ny = headerPad + list_height + nStatusY;
		painter.setColor(labelColor);
		painter.drawTextAligned("日增", column_center_x, ny, Paint.Align.CENTER);
		ny += list_height / 2;
		painter.setColor(AppHelper.normalColor);
		painter.drawTextAligned(stockData.getDailyIncrease(), column_center_x, ny - gap_width, Paint.Align.CENTER);

		column_center_x += x_space;
		ny = headerPad + list_height + nStatusY;
		painter.setColor(labelColor);
		painter.drawTextAligned("委比", column_center_x, ny, Paint.Align.CENTER);
		ny += list_height / 2;
		painter.setColor(stockData.getOrderRatioColor());
		painter.drawTextAligned(stockData.getOrderRatio(), column_center_x, ny - gap_width, Paint.Align.CENTER);

		column_center_x = x_space / 2;
		ny = headerPad + list_height + list_height + nStatusY;
		painter.setColor(labelColor);
		painter.drawTextAligned("委差", column_center_x, ny, Paint.Align.CENTER);
		ny += list_height / 2;
		painter.setColor(stockData.getOrderDiffColor());
		painter.drawTextAligned(stockData.getOrderDiff(), column_center_x, ny - gap_width, Paint.Align.CENTER);

		column_center_x += x_space;
		ny = headerPad + list_height + list_height + nStatusY;
		painter.setColor(labelColor);
		painter.drawTextAligned("内盘", column_center_x, ny, Paint.Align.CENTER);
		ny += list_height / 2;
		painter.setColor(AppHelper.normalColor);
		painter.drawTextAligned(stockData.getInnerVolume(), column_center_x, ny - gap_width, Paint.Align.CENTER);

		column_center_x += x_space;
		ny = headerPad + list_height + list_height + nStatusY;
		painter.setColor(labelColor);
		painter.drawTextAligned("买价", column_center_x, ny, Paint.Align.CENTER);
		ny += list_height / 2;
		// Bid and ask take their colors from stockData.
		painter.setColor(stockData.getBidColor());
		painter.drawTextAligned(stockData.getBuy1(), column_center_x, ny - gap_width, Paint.Align.CENTER);

		column_center_x += x_space;
		ny = headerPad + list_height + list_height + nStatusY;
		painter.setColor(labelColor);
		painter.drawTextAligned("卖价", column_center_x, ny, Paint.Align.CENTER);
		ny += list_height / 2;
		painter.setColor(stockData.getAskColor());
		painter.drawTextAligned(stockData.getSell1(), column_center_x, ny - gap_width, Paint.Align.CENTER);

		column_center_x = x_space / 2;
		ny = headerPad + list_height + list_height + list_height + nStatusY;
		painter.setColor(labelColor);
		painter.drawTextAligned("外盘", column_center_x, ny, Paint.Align.CENTER);
		ny += list_height / 2;
		painter.setColor(AppHelper.normalColor);
		painter.drawTextAligned(stockData.getOuterVolume(), column_center_x, ny - gap_width, Paint.Align.CENTER);
	}

	/**
	 * Sent with every request by setData; only setAddDelUserStockReq changes it, to 1 or 0.
	 */
	public int addDelFlag = 0;
	/**
	 * Loaded in initData and reloaded there whenever recycled; each layout draws one or the other
	 * according to isUserStock.
	 */
	public BitmapHolder addStockIcon, deleteStockIcon;
	/**
	 * 30 dp in pixels, used as the icon width and height and in every icon offset and tap-area
	 * width in the layouts.
	 */
	public final int iconSize = app.dpToPx(30);
	/**
	 * Set on ACTION_DOWN and read on ACTION_UP; the add or remove action needs pressedAddRegion
	 * from the matching press.
	 */
	public boolean pressedAddRegion;
	public boolean pressedChartRegion;
	/**
	 * Static, so it is read from AppManager once, when the class is initialised.
	 */
	public static final int headerPad = AppManager.getInstance().dpToPx(12);
	public static final int bottomPad = AppManager.getInstance().dpToPx(68);
	/**
	 * Receives toggleOpenPanel(true) when a release lands in the grid.
	 */
	public TrendPage listener;
	/**
	 * Rebuilt by every layout draw and read by onTouchEvent; null until the first such draw.
	 */
	public PageContext chartRegion, addRegion;
	public PageContext headerRegion = null;
	/**
	 * Set once by the constructor. initData copies it into the first StockData and
	 * parseStockResponse reads its type, so it must be non-null by the time a response is parsed.
	 */
	public StockEntry stockKey;
	/**
	 * Read by every draw and by setData, and replaced as a whole by setStockData, changeStockCode
	 * and parseStockResponse.
	 */
	public StockData stockData;
	/**
	 * 0 means no flash, 1 a rise and -1 a fall; parseStockResponse sets the non-zero values and
	 * the layouts then tint the top band.
	 */
	public int priceChangeState = 0;
	public int defaultTextColor = AppHelper.normalColor;
	/**
	 * Resolved by resource name once, when the instance is built; the grid lines use it.
	 */
	public int lineColor = AppHelper.getColor(getContext(), "tzt_hqtop_line_color");
	/**
	 * Resolved once per instance like lineColor; every grid label is drawn in it.
	 */
	protected final int labelColor = AppHelper.getColor(getContext(), "tzt_gjsctrendtop_lable_color");
	final int neutralColor = AppHelper.normalColor;
/**
 * Starts a fresh StockData holding only the new code, and only when the current code is non-empty
 * and different; an empty current code or the same code keeps the present data. Exchange and type
 * stay unset, and nothing is repainted or requested here.
 */
public void changeStockCode(String stkcode)
	{
		if(!AppHelper.isEmpty(stockData.getCode()) && !stockData.getCode().equals(stkcode))
		{
			stockData = new com.zalravel.android.simple.base.StockData();
			stockData.setCode(stkcode);
		}
	}
	
	/**
	 * Parsing uses the market type from stockKey, not from stockData. Being synchronized with
	 * onDraw and getData, the swap below never happens in the middle of a draw.
	 */
	public synchronized com.zalravel.android.simple.base.StockData parseStockResponse(com.zalravel.android.simple.base.RequestPacket packet) throws java.lang.Exception
	{
		com.zalravel.android.simple.base.StockData sdata = app.parseStockData(packet, stockKey.type );
		// flash the header background when the price moves
		if (AppHelper.toFloat(stockData.getPrice()) >= 0.01F && !stockData.getPrice().equals(sdata.getPrice()))
        {
        	 // A flash needs an old price of at least 0.01 and a new price text that differs: old
        	 // 10.00 with new 10.05 gives 1, with new 9.98 gives -1. The PriceFlashThread is
        	 // started with this view before stockData is replaced.
        	 if (AppHelper.toFloat(stockData.getPrice()) < AppHelper.toFloat(sdata.getPrice()))
               priceChangeState=1;
           else priceChangeState = -1;
           new PriceFlashThread(this).start();
        }
        // keep the previous quote when the new one carries no price
        if (AppHelper.toFloat(sdata.getPrice()) >= 0.01F || AppHelper.toFloat(stockData.getPrice()) < 0.01F)
        	stockData = sdata;
        // Repaints whether or not the quote was replaced, and returns the StockData now held. Old
        // 10.00 with new 0 returns the old object, while old 0 with new 0 takes the new one so its
        // other fields still show.
        repaint();
        return stockData;
	}
}
