package com.zalravel.android.simple.layout.GjscStyleHq.trend;

import android.app.Activity;
import android.util.Base64;
import android.view.View;

import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.base.RequestPacket;
import com.zalravel.android.simple.base.StockData;
import com.zalravel.android.simple.layout.stocksearch.StockEntry;
import com.zalravel.android.simple.tool.BitmapHolder;
import com.zalravel.android.simple.tool.CanvasDrawer;

/**
 * The intraday trend of the stock detail page (1003, 1023, 1605, 1627) under the quote header
 * (trendView), which it keeps supplied with the stock's quote (request 43). Stocks with an order book get a side panel (extraCount 2) that opens from an icon
 * at the right edge: the ticks (request 44, tradeMode 0) or the order book levels of the header's
 * quote (tradeMode 1); a tap on the open panel switches between them.
 */
public class QuotePage extends TrendBasePanel {
	/** How many of the last ticks the panel lists. */
	static final int TICK_ROWS = 10;

	public TrendPage hostPage;
	public GjscTrendView trendView;
	/** 0 the icon that opens the panel, 1 the icon that closes it, 2 the panel. */
	public PageContext[] menuRects;
	public BitmapHolder showMenuIcon, hideMenuIcon;
	/** The ticks: rows of time, price and volume (labelRows[column][row]), with their colours. */
	public String[][] labelRows = new String[3][0];
	public int[][] colorRows = new int[3][0];

	public QuotePage(Activity activity, View pageView, int pageType, PageContext rect, TrendPage host,
			GjscTrendView header, StockEntry entry) {
		super(activity, pageView, pageType, rect, entry);
		this.hostPage = host;
		this.trendView = header;
		initData();
	}

	@Override
	public void initData() {
		super.initData();
		this.menuRects = null;
		this.extraCount = checkTrendMode() ? 2 : 0;
	}

	/**
	 * Also asks for the quote of the header (request 43) and, with the tick panel open, the ticks. A blank
	 * page (no stock yet, or setStock(null) once the order page's code is cleared) asks nothing.
	 */
	@Override
	public void createReq(boolean isBack) {
		if (AppUtil2.isEmpty(getCurrStockStruct().code)) {
			return;
		}
		super.createReq(isBack);
		if (trendView != null) {
			RequestPacket quote = new RequestPacket(43, 0, this);
			quote.showProgress = false;
			quote.send();
		}
		if (showPanKou && tradeMode == 0) {
			RequestPacket ticks = new RequestPacket(44, 0, this);
			ticks.showProgress = false;
			ticks.send();
		}
	}

	@Override
	public byte[] setData(RequestPacket request) throws Exception {
		if (request.action == 43) {
			StockEntry stock = getCurrStockStruct();
			request.setParam("StockCode", stock.code);
			request.setParam("NewMarketNo", stock.type + "");
			return null;
		}
		if (request.action == 44) {
			StockEntry stock = getCurrStockStruct();
			request.setParam("StartPos", "0");
			request.setParam("MaxCount", TICK_ROWS + "");
			request.setParam("StockCode", stock.code);
			request.setParam("Level", "");
			request.setParam("NewMarketNo", stock.type + "");
			return null;
		}
		return super.setData(request);
	}

	/**
	 * Request 44: BinData is the name, a NUL, Base64 of the price decimals (4 bytes) and format (1
	 * byte), a NUL; Grid is Base64 of 11-byte ticks: time hhmm (2), price (4), volume (4), flag (1).
	 */
	@Override
	public synchronized void getData(RequestPacket request) throws Exception {
		if (request.action == 43) {
			trendView.parseStockResponse(request);
			if (hostPage != null) {
				post(new Runnable() {
					public void run() {
						hostPage.onQuoteChanged(trendView.stockData);
						hostPage.updateHeaderInfo(); // the title takes the answer's name, as TrendBaseView's quote does
					}
				});
			}
			return;
		}
		if (request.action != 44) {
			super.getData(request);
			return;
		}
		int decimals = precision;
		byte[] bin = request.response.getBytes("BinData");
		if (bin != null && bin.length > 0) {
			int at = RequestPacket.findSeparator(bin, 0) + 1;
			int end = RequestPacket.findSeparator(bin, at);
			byte[] head = Base64.decode(bin, at, end - at, Base64.DEFAULT);
			if (head.length >= 4) {
				decimals = RequestPacket.readInt(head, 0, 4);
			}
		}
		byte[] grid = request.response.getBytes("Grid");
		grid = grid == null ? new byte[0] : Base64.decode(grid, 0, grid.length, Base64.DEFAULT);
		int rows = grid.length / 11;
		String[][] labels = new String[3][rows];
		int[][] colors = new int[3][rows];
		for (int i = 0; i < rows; i++) {
			int at = i * 11;
			int time = RequestPacket.readShort(grid, at);
			long price = RequestPacket.readInt(grid, at + 2, 4);
			labels[0][i] = String.format("%02d:%02d", time / 100, time % 100);
			labels[1][i] = AppUtil2.formatValue(price, decimals, decimals);
			labels[2][i] = String.valueOf(RequestPacket.readInt(grid, at + 6, 4));
			colors[0][i] = colors[2][i] = AppUtil2.textColor;
			colors[1][i] = AppUtil2.priceColor(price, prevClose);
		}
		this.labelRows = labels;
		this.colorRows = colors;
		repaint();
	}

	/** 0 or 1 for the open and close icons, 2 inside the open panel, -1 elsewhere. */
	public int hitTest(int x, int y) {
		if (menuRects == null) {
			return -1;
		}
		if (!showPanKou && menuRects[0] != null && menuRects[0].contains(x, y)) {
			return 0;
		}
		if (showPanKou && menuRects[1] != null && menuRects[1].contains(x, y)) {
			return 1;
		}
		return showPanKou && menuRects[2] != null && menuRects[2].contains(x, y) ? 2 : -1;
	}

	/** Whether the touch went down on menu rect index. */
	public boolean isInRegion(int index) {
		return menuRects != null && menuRects[index] != null && menuRects[index].contains(touchDownX, touchDownY);
	}

	/** Switches the open panel between the ticks and the order book. */
	public void showDetail() {
		tradeMode = tradeMode == 0 ? 1 : 0;
		createReq(true);
		repaint();
	}

	/** The widest text of a column at the text size. */
	public int measureColumn(String[][] rows, int column, int textSize) {
		int width = 0;
		for (String[] row : rows) {
			if (row != null && row[column] != null) {
				width = Math.max(width, CanvasDrawer.measureTextWidthAtSize(row[column], textSize));
			}
		}
		return width;
	}

	/** A volume in hands, with 万 or 亿 once it is long. */
	public String formatNumber(String value) {
		long v = AppUtil2.toLong(value);
		return v >= 100000L ? AppUtil2.formatUnits(v) : value;
	}

	StockData quote() {
		return trendView != null && trendView.stockData != null ? trendView.stockData : new StockData();
	}

	/** Order book row: 0 to 9 are the sell levels ten to one, 10 to 19 the buy levels one to ten. */
	public String levelText(int row) {
		return row < 10 ? quote().sellPrice[9 - row] : quote().buyPrice[row - 10];
	}

	public String levelValue(int row) {
		return row < 10 ? quote().sellVolume[9 - row] : quote().buyVolume[row - 10];
	}

	public int levelColor(int row) {
		return row < 10 ? quote().sellColor[9 - row] : quote().buyColor[row - 10];
	}
}
