/*
 * Shows one landscape quote list whose rows depend on pageParams.pageId: sell and buy price levels
 * for 1016, a time, price and volume table for 1020 and 1249, a price and volume table for 1024,
 * label and value lines for 1025, and menu rows for 1538, 1539 and 1284. createReq and setData put
 * request parameters on a RequestPacket chosen by page id. getData sends each reply, by action
 * code, to a parse method that fills shared fields (gridRows, volumes, rawPrices, financeText,
 * tableData), then runs initData to turn them into cellTexts and cellColors, then calls the
 * inherited dealAfterGetData. doDealAfterGetData, which setPageData, setStockData and
 * resetPageData call directly, builds the ListItem rows in mList and refreshes the list. onInit
 * must run before any of this, because it creates m_ListView and the header TextViews that later
 * steps fill.
 */
package com.zalravel.android.simple.layout.GjscStyleHq.GjscHqTrendLandScape;

import android.app.Activity;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalravel.android.simple.app.AppHelper;
import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.BasePageLayout;
import com.zalravel.android.simple.app.PageView;
import com.zalravel.android.simple.app.StockListAdapter;
import com.zalravel.android.simple.base.RequestPacket;
import com.zalravel.android.simple.base.ListItem;
import com.zalravel.android.simple.base.ButtonEvent;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.base.StockData;
import com.zalravel.android.simple.layout.GjscStyleHq.trend.TrendInfoPanel;
import com.zalravel.android.simple.page2.TechCanvas;
import com.zalravel.android.simple.layout.GjscStyleHq.GjscRZRQNormalBuyOrSell;
import com.zalravel.android.simple.layout.stocksearch.StockEntry;
import com.zalravel.android.simple.layout.trade.MarginOrderPage;
import com.zalravel.android.simple.tool.TztLog;
import com.zalravel.android.simple.tool.CanvasDrawer;

import java.util.ArrayList;
import java.util.List;

public class TrendLandScapePage extends BasePageLayout {
	/**
	 * Sent as the StockCode parameter. ResizePage replaces it when the code changes, and
	 * resetPageData blanks it.
	 */
	private String stockCode;
	/**
	 * Starts from the StockEntry type. Each parse method overwrites it with NewMarketNo when that
	 * is positive, else with stocktype, and the request builders send it back as NewMarketNo.
	 */
	private int marketNo;

	/**
	 * Created by buildDetailHeader. doDealAfterGetData resizes these three to the measured column
	 * widths, and only when timeLabel is non-null.
	 */
	TextView timeLabel = null;
	TextView priceLabel = null;
	TextView volumeLabel = null;
	/**
	 * Per-row volumes from parseTimeGrid, already divided by 100. initData skips rows whose volume
	 * is negative.
	 */
	private long[] volumes;
	/**
	 * Raw price ints, in the same row order as volumes; formatted with priceScale and colored with
	 * decimalDigits in initData.
	 */
	private int[] rawPrices;
	/**
	 * Text split on CRLF into rows for page 1025; parseFinanceGrid never leaves it empty.
	 */
	private String financeText;
	/**
	 * Height of one header row. onInit takes it off the body height once per header row that sits
	 * above the list.
	 */
	public int headerHeight = record.dpToPx(record.fontSize + 8);
	/**
	 * When set, doDealAfterGetData on page 1016 reads marketData from pageData.stockData, and the
	 * compact header on page 1020 reads its values from it.
	 */
	public LandscapeTrendLayout pageData;
	/**
	 * Source of the price levels on page 1016. doDealAfterGetData replaces it with
	 * pageData.stockData when pageData is set, and falls back to a default StockData when it is
	 * still null.
	 */
	StockData marketData;
	/**
	 * row2* show the buy-1 line and row1* the sell-1 line of the compact header. They exist only
	 * after buildTradeHeader, which onInit calls for page 1020 in compactMode.
	 */
	TextView row2LeftText = null;
	TextView row2CenterText = null;
	TextView row2RightText = null;
	TextView row1LeftText = null;
	TextView row1CenterText = null;
	TextView row1RightText = null;
	/**
	 * Measures text widths for maxTextWidth; doDealAfterGetData also sets its text size before
	 * measuring on pages 1020 and 1249.
	 */
	CanvasDrawer numberParser = new CanvasDrawer();
	/**
	 * Compared with column 1 of tableData to highlight the selected menu row; createReq overwrites
	 * it from PARAM_MENU_PAGETYPE when that is non-empty.
	 */
	String pageType = "0";
	/**
	 * One int[5] per decoded row: time, price, volume, a color code from 0 to 2, and a flag that
	 * is 0 when the raw time was under 100 and -1 otherwise.
	 */
	private int[][] gridRows;
	View defActionView;
	/**
	 * Set when record.isMarketCodeI(marketNo) holds. It adds the two-row trade header and takes
	 * two header heights off the body.
	 */
	public boolean compactMode = false;
	final int labelColor = AppHelper
			.getColor(getContext(), "tzt_gjstyletrend_right5dang_lablecolor");
	/**
	 * Created only for a GjscRZRQNormalBuyOrSell owner; stopLoading toggles its visibility.
	 */
	ImageView indicatorImage;
	private boolean flashOn;
	/**
	 * Gate for doDealAfterGetData: false makes it return at once. getData and setStockData set it
	 * to true, and stopLoading clears it for GjscRZRQNormalBuyOrSell owners.
	 */
	public boolean loadPending = true;
	/**
	 * Only colorIds[0] is allocated, with three slots that initData fills with drawable ids.
	 */
	private int[][] colorIds;
	/**
	 * Indexed as [column][row], so cellTexts[0] holds the first column for every row.
	 */
	private String[][] cellTexts = new String[3][];//表格文字
	/**
	 * Same [column][row] layout as cellTexts. For pages 1020 and 1249, cellColors[2] holds the
	 * code 0, 1 or 2 instead of a color.
	 */
	private int[][] cellColors = new int[3][];
	BasePageLayout owner;
	/**
	 * Row count of the last decoded grid, 50 until a reply arrives; handleKey resets it to
	 * GetBodyHeight() when paging back.
	 */
	private int rowCount = 50;
	private int selectedIndex = -1;
	/**
	 * Read from the first four bytes of the decoded BinData segment and passed to
	 * AppHelper.priceColor.
	 */
	private int decimalDigits;
	/**
	 * Read from the fifth byte of the decoded BinData segment and passed to AppHelper.formatPrice.
	 */
	private int priceScale;
	/**
	 * Set by parseTrendGrid when the Level field equals "2" on page 1249 with hqLevel at least 1;
	 * doDealAfterGetData then adds the icon once.
	 */
	private boolean showQuestionMark = false;
	private ImageView questionMarkView;
	private int startPos;// 开始位置
	private int scrollFirstVisible = -1;
	private int scrollVisibleCount = -1;
	private int scrollTotal = -1;
	/**
	 * When zero or more, doDealAfterGetData selects list row pendingIndex + 1 after each refresh.
	 */
	private int pendingIndex = -1;
	/**
	 * Hit area for handleTouch; when it is null, touches do nothing.
	 */
	private PageContext touchHandler;
	private String extraText;

	/**
	 * compactMode is set before onInit because onInit uses it to size the body and to decide
	 * whether to build the trade header. On page 1016, if the layout's stock has an empty or
	 * "--.--" price and the same code as record.currentStock, that stock is used instead. Any
	 * exception from that check is swallowed. A refresh timer starts for pages 1249 and 1020 only
	 * when none is running and AppManager.canQuote allows the page.
	 */
	public TrendLandScapePage(Activity hqActivity, View podladActionView,
			TrendLandScapeLayout layou, int pagType,
			PageContext rect, LandscapeTrendLayout trendlayout,
			StockEntry portEithCodAndMaket) {
		super(hqActivity, podladActionView, rect, pagType,false);
		super.pageParams.pageId = pagType;
		pageData = trendlayout;
		this.owner = layou;
		stockCode = portEithCodAndMaket.code;
		marketNo = portEithCodAndMaket.type;
		colorIds = new int[2][];
		colorIds[0] = (new int[3]);
		this.setBackgroundColor(0);
		if ((pageParams.pageId == 1249 || pageParams.pageId == 1020)
				&& super.RefreshTimer == null && AppManager.canQuote(pageParams.pageId)) {
			super.StartRefreshTimer(this, record.refreshInterval);
		}
		if (pageParams.pageId == 1016) {
			try {
				String priceText = ((LandscapeTrendLayout) trendlayout).stockData
						.getPrice();
				if ((AppHelper.isEmpty(priceText) || priceText.equals("--.--"))
						&& ((LandscapeTrendLayout) trendlayout).stockData
								.getCode().equals(record.currentStock.getCode()))
					((LandscapeTrendLayout) trendlayout).stockData = record.currentStock;
			} catch (Exception exception) {
			}
		}
		if (record.isMarketCodeI(marketNo))
			compactMode = true;
		setTitle();
		setBackgroundColor(AppHelper.bgColor);
		onInit();
	}

	/**
	 * Used with a GjscRZRQNormalBuyOrSell owner. No LandscapeTrendLayout is passed, so pageData
	 * keeps the value the field holds, and no refresh timer is started here.
	 */
	public TrendLandScapePage(Activity hqActivity, View podladActionView,
			GjscRZRQNormalBuyOrSell layou, int pagType,
			PageContext rect, StockEntry portEithCodAndMaket) {
		super(hqActivity, podladActionView, rect, pagType,false);
		super.pageParams.pageId = pagType;
		this.owner = layou;
		stockCode = portEithCodAndMaket.code;
		marketNo = portEithCodAndMaket.type;
		colorIds = new int[2][];
		colorIds[0] = (new int[3]);
		this.setBackgroundColor(0);
		if (pageParams.pageId == 1016 && pageData != null) {
			try {
				String priceText = pageData.stockData.getPrice();
				if ((AppHelper.isEmpty(priceText) || priceText.equals("--.--"))
						&& pageData.stockData.getCode().equals(record.currentStock.getCode()))
					pageData.stockData = record.currentStock;
			} catch (Exception exception) {
			}
		}
		if (record.isMarketCodeI(marketNo))
			compactMode = true;
		setTitle();
		setBackgroundColor(AppHelper.bgColor);
		onInit();
	}

	@Override
	public boolean onKeyDown(int keyCode) {
		// Consumes every key press; the work happens on key up.
		return true;
	}

	@Override
	public boolean onKeyUp(int keyCode) {
		// A repaint is skipped while a request is in flight (m_bHaveSending), because the reply
		// path redraws the list.
		handleKey(keyCode);
		if (!m_bHaveSending) {
			repaint();
		}
		return true;
	}

	@Override
	public void onbtnClicked(ButtonEvent oav) {
		switch (oav.actionId) {
		// Buttons 1100 and 1101 map to key codes 19 and 20, which handleKey treats as stepping
		// pageIndex back and forward.
		case 1002:
		case 1021:
			ChangePage(oav.actionId, false);
			break;
		case 1100:
			onKeyUp(19);
			break;
		case 1101:
			onKeyUp(20);
			break;
		default:
			super.onbtnClicked(oav);
			break;
		}
	}

	public void handleTouch(int x, int y) {
		// Switches to page 1250 only on page 1020, with hqLevel at least 1, when touchHandler is
		// set and contains the point.
		if (pageParams.pageId == 1020
				&& AppManager.brokerConfig.hqLevel >= 1 && touchHandler != null
				&& touchHandler.contains(x, y))
			ChangePage(1250, false);
	}

	/**
	 * 表格滚动时触发事件
	 */
	@Override
	public void dealListViewScrollStateChanged(AbsListView listview,
			int scrollState) {
	}

	/**
	 * 滚动事件
	 */
	@Override
	public void dealListViewScroll(AbsListView listview, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Stores the latest scroll window; nothing else in this class acts on it.
		scrollFirstVisible = firstVisibleItem;
		scrollVisibleCount = visibleItemCount;
		scrollTotal = totalItemCount;
	}

	/**
	 * 表格单击事件
	 */
	@Override
	public void dealListViewClick(ListItem item) {
		// Menu pages close the popup and pass the row's value, parsed as an int, to whichever view
		// type defActionView is. On page 1016 inside a MarginOrderPage, the tapped row's price
		// text (text4) goes into the order's price field.
		if (pageParams.pageId == 1538
				|| pageParams.pageId == 1539) {
			record.closePopupWindow();
			if (defActionView instanceof TechCanvas)
				((TechCanvas) defActionView)
						.setIndicateCircleFormPopWindow(AppHelper
								.toInt(item.value));
			else if (defActionView instanceof TrendInfoPanel)
				((TrendInfoPanel) defActionView)
						.setIndicateCircleFormPopWindow(AppHelper.toInt(item.value));
		} else if (pageParams.pageId == 1016
				&& owner instanceof MarginOrderPage) {
			((MarginOrderPage) owner).setPrice2EditText(item.text4);
		}
	}

	/**
	 * 返回二维数组指定列中行内容的最长字符串的象素宽度
	 * 
	 * @param arr
	 *            二维数组
	 * @param iCol
	 *            要计算象素宽度的列
	 * @return iColPixSize 如果需要计算的列上有内容就返回指定列中最长行内容字符串的象素宽度，否则返回0
	 */
	public int maxLength(String[][] arr, int iCol) {
		// Copies column iCol and returns its widest measured text. The column must be non-empty
		// with a non-null first cell, or the result is 0. With cellTexts[1] = {"10.5", "10.55"} it
		// returns the width of "10.55".
		int iColPixSize = 0;

		if ((arr != null) && (arr.length > iCol) && (arr[iCol] != null)
				&& (arr[iCol].length > 0) && (arr[iCol][0] != null)) {
			int iColLenth = arr[iCol].length;
			String[] tableCellStr = new String[iColLenth];
			for (int iRow = 0; iRow < arr[iCol].length; ++iRow) {
				tableCellStr[iRow] = arr[iCol][iRow];
			}
			iColPixSize = maxTextWidth(tableCellStr, true);
		}
		return iColPixSize;
	}

	/**
	 * Row-major counterpart of maxLength: it takes arr[row][iCol] from each row. Only arr[0] is
	 * checked, so every row must be non-null and have an index iCol.
	 */
	public int maxColumnLength(String[][] arr, int iCol) {
		int iColPixSize = 0;

		if ((arr != null) && (arr.length > 0) && (arr[0] != null)
				&& (arr[0].length > 0) && (arr[0][0] != null)) {
			int iColLenth = arr.length;
			String[] tableCellStr = new String[iColLenth];
			for (int iRow = 0; iRow < arr.length; ++iRow) {
				tableCellStr[iRow] = arr[iRow][iCol];
			}
			iColPixSize = maxTextWidth(tableCellStr, true);
		}
		return iColPixSize;
	}

	/**
	 * Measures each non-empty string at record.fontSize converted to pixels and keeps the running
	 * maximum in iColMaxLengthIndex. An array of only null or empty strings gives 0.
	 */
	public int maxTextWidth(String[] arr, boolean isTime) {
		int iColMaxLengthIndex = 0;
		int iColMaxLenth = 0;
		for (int iRow = 0; iRow < arr.length; ++iRow) {
			if (AppHelper.isEmpty(arr[iRow])) {
				continue;
			}
			iColMaxLenth = (int) numberParser.measureTextLengthAtSize(arr[iRow],
					record.dpToPx(record.fontSize));
			if (iColMaxLengthIndex < iColMaxLenth) {
				iColMaxLengthIndex = iColMaxLenth;
			}
		}
		return iColMaxLengthIndex;
	}

	public void setPageData(LandscapeTrendLayout ano) {
		// The rebuild runs only if loadPending is still true; an empty RequestPacket is passed
		// because doDealAfterGetData uses its action only for logging.
		pageData = ano;
		doDealAfterGetData(new RequestPacket());
	}

	/**
	 * Parses the text as a long and formats it with AppHelper.formatValue. Text that does not
	 * parse, such as "--", comes back unchanged.
	 */
	private String formatVolume(String s) {
		String formatted;
		try {
			long l = Long.parseLong(s);
			formatted = AppHelper.formatValue(l, 0, 0);
		} catch (Exception exception) {
			formatted = s;
		}
		return formatted;
	}

	/**
	 * 整理数据并刷新列表
	 */
	@Override
	public void doDealAfterGetData(RequestPacket packetData) {
		// With loadPending false nothing is rebuilt; getData or setStockData must set it again
		// before the next rebuild.
		if (!loadPending) {
			return;
		}
		int iLen = packetData.action;
		// The previous list is kept so the branches for pages 1020, 1024, 1025, 1538 and 1539 can
		// clear it; a fresh list is built in its place.
		List<ListItem> m_listDataTemp = mList;
		mList = new ArrayList<ListItem>();
		// Page 1016 builds an order-book ladder: sell rows from far to near, a blank separator
		// row, then buy rows from near to far. Each row has a label, a price and a formatted
		// volume, with a color array in the same order.
		if (pageParams.pageId == 1016) {
			if (pageData != null) {
				marketData = pageData.stockData;
			}
			if (marketData == null) {
				marketData = new StockData();
				marketData.setDefault(true);
			}
			String aaTempPan[][];
			int iTempPan3[];
			int iTHigth;
			// A three-row ladder (sell 1, separator, buy 1) with quoteLabels[7], used when
			// isMarketCodeM holds and the remembered level is not "1". Rows use the fixed quote
			// font height.
			if (record.isMarketCodeM(marketNo)
					&& !"1".equals(record.rememberedLevel)) {
				aaTempPan = (new String[][] {
						new String[] { AppHelper.quoteLabels[7][0],
								marketData.getSell1(),
								formatVolume(marketData.getSell1Volume()) },
						new String[] { "", "", "" },
						new String[] { AppHelper.quoteLabels[7][1],
								marketData.getBuy1(),
								formatVolume(marketData.getBuy1Volume()) } });
				iTempPan3 = (new int[] {
						marketData.getAskColor(),
						AppHelper.getColor(getContext(),
								"tzt_hqsplit_5dang_color"),
						marketData.getBidColor() });
				iTHigth = record.dpToPx(record.quoteFontSize + 6);
			} else {
				// Ten levels on each side (21 rows) when the owner is GjscRZRQNormalBuyOrSell, the
				// stock reports ten levels, or isMarketCodeM holds without isMarketCodeG.
				if ((owner != null && owner instanceof GjscRZRQNormalBuyOrSell)
						|| marketData.isTenLevel()
						|| (record.isMarketCodeM(marketNo) && !record.isMarketCodeG(marketNo))) {
					aaTempPan = (new String[][] {
							new String[] { AppHelper.quoteLabels[6][0],
									marketData.getSell10Price(),
									formatVolume(marketData.getSell10Volume()) },
							new String[] { AppHelper.quoteLabels[6][1],
									marketData.getSell9Price(),
									formatVolume(marketData.getSell9Volume()) },
							new String[] { AppHelper.quoteLabels[6][2],
									marketData.getSell8Price(),
									formatVolume(marketData.getSell8Volume()) },
							new String[] { AppHelper.quoteLabels[6][3],
									marketData.getSell7Price(),
									formatVolume(marketData.getSell7Volume()) },
							new String[] { AppHelper.quoteLabels[6][4],
									marketData.getSell6Price(),
									formatVolume(marketData.getSell6Volume()) },
							new String[] { AppHelper.quoteLabels[6][5],
									marketData.getSell5Price(),
									formatVolume(marketData.getSell5Volume()) },
							new String[] { AppHelper.quoteLabels[6][6],
									marketData.getSell4Price(),
									formatVolume(marketData.getSell4Volume()) },
							new String[] { AppHelper.quoteLabels[6][7],
									marketData.getSell3Price(),
									formatVolume(marketData.getSell3Volume()) },
							new String[] { AppHelper.quoteLabels[6][8],
									marketData.getSell2Price(),
									formatVolume(marketData.getSell2Volume()) },
							new String[] { AppHelper.quoteLabels[6][9],
									marketData.getSell1(),
									formatVolume(marketData.getSell1Volume()) },
							new String[] { "", "", "" },
							new String[] { AppHelper.quoteLabels[6][10], marketData.getBuy1(),
									formatVolume(marketData.getBuy1Volume()) },
							new String[] { AppHelper.quoteLabels[6][11], marketData.getBuy2Price(),
									formatVolume(marketData.getBuy2Volume()) },
							new String[] { AppHelper.quoteLabels[6][12], marketData.getBuy3Price(),
									formatVolume(marketData.getBuy3Volume()) },
							new String[] { AppHelper.quoteLabels[6][13], marketData.getBuy4Price(),
									formatVolume(marketData.getBuy4Volume()) },
							new String[] { AppHelper.quoteLabels[6][14], marketData.getBuy5Price(),
									formatVolume(marketData.getBuy5Volume()) },
							new String[] { AppHelper.quoteLabels[6][15], marketData.getBuy6Price(),
									formatVolume(marketData.getBuy6Volume()) },
							new String[] { AppHelper.quoteLabels[6][16], marketData.getBuy7Price(),
									formatVolume(marketData.getBuy7Volume()) },
							new String[] { AppHelper.quoteLabels[6][17], marketData.getBuy8Price(),
									formatVolume(marketData.getBuy8Volume()) },
							new String[] { AppHelper.quoteLabels[6][18], marketData.getBuy9Price(),
									formatVolume(marketData.getBuy9Volume()) },
							new String[] { AppHelper.quoteLabels[6][19], marketData.getBuy10Price(),
									formatVolume(marketData.getBuy10Volume()) } });
					iTempPan3 = (new int[] { marketData.getSell10Color(),
							marketData.getSell9Color(), marketData.getSell8Color(),
							marketData.getSell7Color(), marketData.getSell6Color(),
							marketData.getSell5Color(), marketData.getSell4Color(),
							marketData.getSell3Color(), marketData.getSell2Color(),
							marketData.getAskColor(),
							AppHelper.getColor(getContext(),
									"tzt_hqsplit_5dang_color"),
							marketData.getBidColor(),
							marketData.getBuy2Color(),
							marketData.getBuy3Color(),
							marketData.getBuy4Color(),
							marketData.getBuy5Color(),
							marketData.getBuy6Color(),
							marketData.getBuy7Color(),
							marketData.getBuy8Color(),
							marketData.getBuy9Color(),
							marketData.getBuy10Color() });
					// Rows share the body height with a floor of fontSize + 6 dp. With a body of
					// 630 px and 21 rows, each row is 30 px unless the floor is larger.
					iTHigth = Math.max(GetBodyHeight()
							/ aaTempPan.length, record.dpToPx(record.fontSize + 6));
				} else {
					// Default five-level ladder of 11 rows: sell 5 to sell 1, separator, buy 1 to
					// buy 5.
					aaTempPan = (new String[][] {
							new String[] { AppHelper.quoteLabels[0][0],
									marketData.getSell5Price(),
									formatVolume(marketData.getSell5Volume()) },
							new String[] { AppHelper.quoteLabels[0][1],
									marketData.getSell4Price(),
									formatVolume(marketData.getSell4Volume()) },
							new String[] { AppHelper.quoteLabels[0][2],
									marketData.getSell3Price(),
									formatVolume(marketData.getSell3Volume()) },
							new String[] { AppHelper.quoteLabels[0][3],
									marketData.getSell2Price(),
									formatVolume(marketData.getSell2Volume()) },
							new String[] { AppHelper.quoteLabels[0][4],
									marketData.getSell1(),
									formatVolume(marketData.getSell1Volume()) },
							new String[] { "", "", "" },
							new String[] { AppHelper.quoteLabels[0][5],
									marketData.getBuy1(),
									formatVolume(marketData.getBuy1Volume()) },
							new String[] { AppHelper.quoteLabels[0][6],
									marketData.getBuy2Price(),
									formatVolume(marketData.getBuy2Volume()) },
							new String[] { AppHelper.quoteLabels[0][7],
									marketData.getBuy3Price(),
									formatVolume(marketData.getBuy3Volume()) },
							new String[] { AppHelper.quoteLabels[0][8],
									marketData.getBuy4Price(),
									formatVolume(marketData.getBuy4Volume()) },
							new String[] { AppHelper.quoteLabels[0][9],
									marketData.getBuy5Price(),
									formatVolume(marketData.getBuy5Volume()) } });
					iTempPan3 = (new int[] { marketData.getSell5Color(),
							marketData.getSell4Color(), marketData.getSell3Color(),
							marketData.getSell2Color(), marketData.getAskColor(),
							AppHelper.getColor(getContext(),
									"tzt_hqsplit_5dang_color"),
							marketData.getBidColor(),
							marketData.getBuy2Color(),
							marketData.getBuy3Color(),
							marketData.getBuy4Color(),
							marketData.getBuy5Color() });
					iTHigth = Math.max(GetBodyHeight()
							/ aaTempPan.length, record.dpToPx(record.fontSize + 6));
				}
			}
			// Guard before filling rows; the three builders above always set the first two rows.
			if (aaTempPan == null || aaTempPan[0] == null
					|| aaTempPan[1] == null) {
				return;
			}
			// Each of the three columns gets a third of the body width.
			int i = GetBodyWidth() / 3;
			for (int k = 0; k < aaTempPan.length; k++) {
				ListItem listItem = new ListItem();
				listItem.text3 = aaTempPan[k][0];
				listItem.text4 = aaTempPan[k][1];
				listItem.text5 = aaTempPan[k][2] + " ";
				listItem.color3 = labelColor;
				// A "--" price is drawn in the normal color rather than its level color.
				listItem.color4 = aaTempPan[k][1].equals("--") ? AppHelper.normalColor
						: iTempPan3[k];
				listItem.color5 = labelColor;
				listItem.width3 = i;
				listItem.width4 = i;
				listItem.width5 = i;
				// Integer half of the row count is the separator's index in every ladder: 3/2 = 1,
				// 11/2 = 5 and 21/2 = 10.
				if (aaTempPan.length / 2 == k) {
					// Inside a MarginOrderPage the separator becomes a bar whose three widths
					// split the body by buy and sell volume totals.
					if (owner != null && (owner instanceof MarginOrderPage)) {
						float buyVolume = 0F;
						float sellVolume = 0F;
						// buyVolume sums the buy-side volumes below the separator, sellVolume the sell-side
						// volumes above it. They are parsed back from the formatted volume text.
						for (int row = 0; row < aaTempPan.length; row++) {
							if (row > k) {
								buyVolume += AppHelper.toFloat(aaTempPan[row][2]);
							} else if (row < k) {
								sellVolume += AppHelper.toFloat(aaTempPan[row][2]);
							}
						}
						// With no volume on either side both totals become 1, so the widths divide
						// without a zero denominator; width 300 then gives 150, 75 and 75.
						if (buyVolume == 0.0F && sellVolume == 0.0F) {
							sellVolume = 1.0F;
							buyVolume = 1.0F;
						}

						// The text fields carry the totals as float strings such as "30.0".
						listItem.text3 = (new StringBuilder(String.valueOf(buyVolume)))
								.toString();
						listItem.text4 = (new StringBuilder(String.valueOf(sellVolume)))
								.toString();
						listItem.text5 = (new StringBuilder(String.valueOf(sellVolume)))
								.toString();

						// Buy share takes width3, and the sell share is halved across width4 and
						// width5. Width 300 with buyVolume=30 and sellVolume=10 gives 225, 37 and 37.
						listItem.width3 = (int) ((GetBodyWidth() * buyVolume) / (buyVolume + sellVolume));
						listItem.width4 = (int) ((GetBodyWidth() * sellVolume) / (buyVolume + sellVolume) / 2F);
						listItem.width5 = (int) ((GetBodyWidth() * sellVolume) / (sellVolume + buyVolume) / 2F);
						listItem.color3 = AppHelper
								.getColor(getContext(),
										"tzt_buyorsell_addprice_buycolor");
						listItem.color4 = AppHelper
								.getColor(getContext(),
										"tzt_buyorsell_addprice_sellcolor");
						listItem.color5 = AppHelper
								.getColor(getContext(),
										"tzt_buyorsell_addprice_downcolor");
						listItem.height = record.dpToPx(10);// 将分隔条拉高点
						listItem.color1 = AppHelper.bgColor;

					} else {
						listItem.height = record.dpToPx(1);
						// Outside a MarginOrderPage the middle row is a 1px line whose background
						// takes the separator color.
						listItem.color1 = iTempPan3[k];// 将背景递延成分隔条颜色放在这里控制
					}
				} else {
					// Every non-separator row uses the height computed for its ladder.
					listItem.height = iTHigth;
					listItem.color1 = AppHelper.bgColor;
				}
				listItem.textSize = record.fontSize - 2;
				mList.add(listItem);
			}
		} else if (pageParams.pageId == 1020 || pageParams.pageId == 1249) {
			// Pages 1020 and 1249 show the cellTexts table built by initData; page 1020 also
			// clears the lists first.
			if (pageParams.pageId == 1020) {
				if (mList != null)
					mList.clear();
				if (m_listDataTemp != null)
					m_listDataTemp.clear();
			}

			numberParser.setTextSize(record.fontSize);
			// In compactMode the two header rows show sell 1 (row1) and buy 1 (row2) from
			// pageData.stockData. The null check on row2LeftText skips this when buildTradeHeader
			// has not run.
			if (compactMode && row2LeftText != null && pageData != null) {
				String aaTempPan[][] = (new String[][] {
						new String[] { AppHelper.quoteLabels[7][0],
								pageData.stockData.getSell1(),
								formatVolume(pageData.stockData.getSell1Volume()) },
						new String[] { AppHelper.quoteLabels[7][1],
								pageData.stockData.getBuy1(),
								formatVolume(pageData.stockData.getBuy1Volume()) } });
				int iTempPan3[] = (new int[] {
						pageData.stockData.getAskColor(),
						pageData.stockData.getBidColor() });
				int i = GetBodyWidth() / 3;
				row2LeftText.setWidth(i);
				row2CenterText.setWidth(i);
				row2RightText.setWidth(i);
				row1LeftText.setWidth(i);
				row1CenterText.setWidth(i);
				row1RightText.setWidth(i);
				row2LeftText.setText(aaTempPan[1][0]);
				row2CenterText.setText(aaTempPan[1][1]);
				row2RightText.setText(aaTempPan[1][2]);
				row1LeftText.setText(aaTempPan[0][0]);
				row1CenterText.setText(aaTempPan[0][1]);
				row1RightText.setText(aaTempPan[0][2]);
				row2CenterText.setTextColor(iTempPan3[1]);
				row1CenterText.setTextColor(iTempPan3[0]);
			}
			// Column widths start at the widest text in each cellTexts column. Any space left in
			// the body is shared equally: widths 80, 60 and 50 in a 400 px body with padding 10
			// each gain (400 - 10 - 190) / 3 = 66.
			int aiMaxText[] = new int[3];
			int ciTempTng = 0;
			for (int c = 0; c < aiMaxText.length; ++c) {
				aiMaxText[c] = maxLength(cellTexts, c);
				ciTempTng += aiMaxText[c];
			}

			if (ciTempTng < GetBodyWidth() - super.m_nBorderPadding) {
				for (int i = 0; i < aiMaxText.length; ++i) {
					aiMaxText[i] += (GetBodyWidth() - m_nBorderPadding - ciTempTng) / 3;
				}
			}

			// With no first column the method returns before notifying the list or calling
			// stopLoading.
			if (cellTexts[0] == null) {
				return;
			}
			// A 1×1 cellTexts is the error text that SetReqErrorMsg stores; it is shown as one row
			// in the label color.
			if ((cellTexts.length == 1) && (cellTexts[0].length == 1)) {
				ListItem listItem = new ListItem();
				listItem.text3 = cellTexts[0][0];
				listItem.text4 = "";
				listItem.text5 = "";
				listItem.color3 = labelColor;
				listItem.color4 = labelColor;
				listItem.color5 = labelColor;
				listItem.width3 = aiMaxText[0];
				listItem.width4 = aiMaxText[1];
				listItem.width5 = aiMaxText[2];
				listItem.textSize = record.fontSize - 2;
				listItem.height = record.getLineHeight();
				mList.add(listItem);
			} else {
				// One row per time entry; cellTexts from initData has three columns of rowCount
				// entries.
				for (int iRow = 0; iRow < cellTexts[0].length; ++iRow) {
					ListItem listItem = new ListItem();
					listItem.text3 = cellTexts[0][iRow];
					listItem.text4 = cellTexts[1][iRow];
					listItem.text5 = cellTexts[2][iRow];
					listItem.color3 = cellColors[0][iRow];
					listItem.color4 = cellColors[1][iRow];
					// cellColors[2] codes: 0 uses the label color, 1 downColor, 2 upColor. Any
					// other value leaves color5 at its default.
					if (cellColors[2][iRow] == 0) {
						listItem.color5 = labelColor;
					} else if (cellColors[2][iRow] == 1) {
						listItem.color5 = AppHelper.downColor;
					} else if (cellColors[2][iRow] == 2) {
						listItem.color5 = AppHelper.upColor;
					}
					// Border padding is moved from the price and volume columns to the time
					// column.
					listItem.width3 = aiMaxText[0] + m_nBorderPadding;
					listItem.width4 = aiMaxText[1] - m_nBorderPadding;
					listItem.width5 = aiMaxText[2] - m_nBorderPadding;
					listItem.textSize = record.fontSize - 4;
					mList.add(listItem);
				}
			}
			
			// The header labels take the same widths as the list columns so the two line up.
			if (timeLabel != null) {
				timeLabel.setWidth(aiMaxText[0]);
				priceLabel.setWidth(aiMaxText[1]);
				volumeLabel.setWidth(aiMaxText[2]);
			}
			// Short tables are padded with blank rows up to 20 rows, each fontSize + 6 dp high.
			if (cellTexts[0].length < 20) {
				for (int iRow = cellTexts[0].length; iRow < 20; iRow++) {
					ListItem listItem = new ListItem();
					listItem.height = record.dpToPx(record.fontSize + 6);
					mList.add(listItem);
				}
			}

			// The icon view is created and added once; parseTrendGrid removes it when the level is
			// no longer "2".
			if (showQuestionMark && questionMarkView == null) {
				questionMarkView = new ImageView(getContext());
				questionMarkView.setImageResource(AppHelper
						.getDrawableId(getContext(), "tzt_questionmark"));
				LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(
							AppHelper.iconSize.getWidth(),
							AppHelper.iconSize.getHeight());
				questionMarkView.setLayoutParams(layoutparams);
				addView(questionMarkView);
			}
			TztLog
					.log(
							"outmList",
							(new StringBuilder(
									"===================="))
									.append(iLen)
									.append(
											"==================")
									.toString());
		} else if (pageParams.pageId == 1024) {
			if (mList != null)
				mList.clear();
			if (m_listDataTemp != null)
				m_listDataTemp.clear();
			int i = GetBodyWidth() / 3;
			if (cellTexts[0] == null) {
				return;
			}
			// A single cell is the error text from SetReqErrorMsg, shown across the full width
			// with zero-width side columns.
			if ((cellTexts.length == 1) && (cellTexts[0].length == 1)) {
				int width = GetBodyWidth();
				ListItem listItem = new ListItem();
				listItem.text3 = cellTexts[0][0];
				listItem.text4 = "";
				listItem.text5 = "";
				listItem.color3 = labelColor;
				listItem.color4 = labelColor;
				listItem.color5 = labelColor;
				listItem.width3 = width;
				listItem.width4 = 0;
				listItem.width5 = 0;
				listItem.bgResId = -1;
				listItem.textSize = record.fontSize - 2;
				listItem.height = record.getLineHeight();
				mList.add(listItem);
			} else {
				for (int iRow = 0; iRow < cellTexts[0].length; ++iRow) {
					ListItem listItem = new ListItem();
					listItem.text3 = cellTexts[0][iRow];
					listItem.text4 = "";
					listItem.text5 = cellTexts[1][iRow];
					listItem.color3 = cellColors[0][iRow];
					listItem.color4 = labelColor;
					listItem.color5 = labelColor;
					listItem.width3 = i;
					listItem.width4 = i;
					listItem.width5 = i;
					listItem.bgResId = -1;
					listItem.textSize = record.fontSize - 4;
					mList.add(listItem);
				}
			}
			// Blank rows fill the body height: a 440 px body with 22 px rows fits 20 rows, so 12
			// data rows get 8 blank rows.
			int iRowHeight = record.dpToPx(record.fontSize + 6);
			if (cellTexts[0].length < GetBodyHeight() / iRowHeight) {
				for (int iRow = cellTexts[0].length; iRow < GetBodyHeight()
						/ iRowHeight; iRow++) {
					ListItem listItem = new ListItem();
					listItem.height = iRowHeight;
					mList.add(listItem);
				}
			}
		} else if (pageParams.pageId == 1025) {
			if (mList != null)
				mList.clear();
			if (m_listDataTemp != null)
				m_listDataTemp.clear();
			if (financeText != null) {
				// String.split drops trailing empty strings, so text made only of CRLF pairs
				// yields no lines and a fixed placeholder line is used instead.
				String lines[] = financeText.split("\r\n");
				int halfWidth = GetBodyWidth() / 2;
				if (lines.length <= 0)
					lines = (new String[] { "\u6682\u65E0\u8D22\u52A1\u6570\u636E" });
				for (int row = 0; row < lines.length; row++) {
					ListItem listItem = new ListItem();
					int colonIndex = lines[row].indexOf(":");
					// Only a colon after the first character splits a line into label and value,
					// each half the width. A line starting with a colon, or with none, spans the
					// full width in the quote font.
					if (colonIndex > 0) {
						listItem.text1 = lines[row].substring(0, colonIndex);
						listItem.text2 = lines[row].substring(colonIndex + 1,
								lines[row].length());
						listItem.color1 = labelColor;
						listItem.color2 = labelColor;
						listItem.width1 = halfWidth;
						listItem.width2 = halfWidth;
						listItem.textSize = record.fontSize;
					} else {
						listItem.text1 = lines[row];
						listItem.text2 = "";
						listItem.color1 = labelColor;
						listItem.color2 = labelColor;
						listItem.width1 = GetBodyWidth();
						listItem.width2 = 0;
						listItem.textSize = record.quoteFontSize;
						listItem.height = record.getLineHeight();
					}
					mList.add(listItem);
				}
			}
		} else if (pageParams.pageId == 1538
				|| pageParams.pageId == 1539) {
			if (mList != null)
				mList.clear();
			if (m_listDataTemp != null)
				m_listDataTemp.clear();
			CanvasDrawer measurer = new CanvasDrawer();
			measurer.setTextSize(record.getFontSize());
			int rowHeight = PageView.getFontHeight() * 2;
			int itemWidth = GetBodyWidth() - super.m_nBorderPadding * 2;
			for (int row = 0; row < pageParams.tableData.length; row++) {
				ListItem listItem = new ListItem();
				listItem.text1 = pageParams.tableData[row][0];
				listItem.color1 = AppHelper.normalColor;
				listItem.circleColor = AppHelper
						.getColor(getContext(),
								"tzt_gjscdetail_techcircle_bgcolor");
				listItem.width1 = itemWidth;
				listItem.height = rowHeight;
				listItem.textSize = record.fontSize;
				listItem.tag = (new StringBuilder(String
						.valueOf(pageParams.pageId)))
						.toString();
				listItem.value = pageParams.tableData[row][1];
				// A row is highlighted when its value matches pageType or one of the record
				// selections plus its offset. For example, selectedCycle 3 matches the value
				// "10003", and selectedSubIndicator 2 matches "10302".
				if (pageParams.tableData[row][1].equals(pageType)) {
					listItem.bgResId = AppHelper.getDrawableId(getContext(),
							"tzt_techmenuselectedbg");
				} else if (pageParams.tableData[row][1].equals((new StringBuilder(
						String.valueOf(record.selectedCycle + 10000)))
						.toString())) {
					listItem.bgResId = AppHelper.getDrawableId(getContext(),
							"tzt_techmenuselectedbg");
				} else if (pageParams.tableData[row][1].equals((new StringBuilder(
						String.valueOf(record.klineFuquan + 10100))).toString())) {
					listItem.bgResId = AppHelper.getDrawableId(getContext(),
							"tzt_techmenuselectedbg");
				} else if (pageParams.tableData[row][1].equals((new StringBuilder(
						String.valueOf(record.selectedMainIndicator + 10200))).toString())) {
					listItem.bgResId = AppHelper.getDrawableId(getContext(),
							"tzt_techmenuselectedbg");
				} else if (pageParams.tableData[row][1].equals((new StringBuilder(
						String.valueOf(record.selectedSubIndicator + 10300))).toString())) {
					listItem.bgResId = AppHelper.getDrawableId(getContext(),
							"tzt_techmenuselectedbg");
				}
				mList.add(listItem);
			}

		} else if (pageParams.pageId == 1284) {
			int colWidth = GetBodyWidth() / 3;

			for (int row = 0; pageParams.tableData != null
					&& row < pageParams.tableData.length; row++) {
				ListItem listItem = new ListItem();
				listItem.text1 = pageParams.tableData[row][0];
				// Row 0 is shown as it is. Later non-empty values are read as eight digits and
				// reformatted, so "12345678" becomes "至1234-56-78"; a value shorter than six
				// characters makes substring throw.
				listItem.text2 = (row == 0) ? pageParams.tableData[row][1]
						: ((pageParams.tableData[row][1].length() > 0) ? "至"
								+ pageParams.tableData[row][1].substring(0, 4) + "-"
								+ pageParams.tableData[row][1].substring(4, 6) + "-"
								+ pageParams.tableData[row][1].substring(6) : "");
				listItem.text3 = pageParams.tableData[row][2];
				listItem.color1 = AppHelper.normalColor;
				listItem.color2 = AppHelper.normalColor;
				listItem.color3 = AppHelper.normalColor;
				listItem.width1 = colWidth + 20;
				listItem.width2 = colWidth;
				listItem.width3 = colWidth - 20;
				listItem.textSize = record.fontSize;
				mList.add(listItem);
			}
		}
		notifyListViewDataSetChanged();
		// The offset of one skips the first list row.
		if (pendingIndex >= 0) {
			m_ListView.setSelection(pendingIndex + 1);
		}
		// On page 1016 the ladder is scrolled so its middle row sits near the center of the body.
		// Row height is recomputed from the row count minus one, with the fixed quote height for
		// three rows or fewer.
		if(pageParams.pageId == 1016){
			int iTHigth ;
			if(mList.size()<=3){
				iTHigth = record.dpToPx(record.quoteFontSize + 6);
			}
			else{
				iTHigth = Math.max(GetBodyHeight()
						/ (mList.size()-1), record.dpToPx(record.fontSize + 6));
			}
			// Half the overflow, in rows, is scrolled off the top, rounded up when the remainder
			// exceeds half a row. With 11 rows of 22 px in a 200 px body: overflow is 20, 20 / 44
			// = 0, remainder 20 > 11, so the selection is row 1.
			if((mList.size()-1)*iTHigth - GetBodyHeight() >0){
				//多余多少
				int over= (mList.size()-1)*iTHigth - GetBodyHeight() ;
				int remainder =((over) % (iTHigth * 2));
				int selection = ((mList.size()-1)*iTHigth - GetBodyHeight()) / (iTHigth * 2)
				+ ((remainder > iTHigth / 2) ? 1 : 0);
				m_ListView.setSelection(selection);
			}
		}
		// Called after every complete rebuild; it clears loadPending only for
		// GjscRZRQNormalBuyOrSell owners.
		this.stopLoading();
	}

	@Override
	public void onInit() {
		try {
			// onInit tears down and rebuilds every child view, so header fields point to new views
			// after each call.
			removeAllViews();
		} catch (Exception e) {
			e.printStackTrace();
		}
		mList = new ArrayList<ListItem>();
		if (mList != null) {

			// This class declares no m_pBodyRect of its own, so super.m_pBodyRect is the same
			// field. On page 1020 in compactMode the two replacements stack, and the body loses
			// three header heights: two trade rows plus the detail header.
			if (this.compactMode)
				m_pBodyRect = new PageContext(
						super.m_pBodyRect.left,
						0, super.m_pBodyRect.width,super.m_pBodyRect.height()
								- this.headerHeight * 2);
			
			if (pageParams.pageId == 1020 || pageParams.pageId == 1024) {
				m_pBodyRect = new PageContext(
						super.m_pBodyRect.left, 0, super.m_pBodyRect.width,
						super.m_pBodyRect.height() - headerHeight);
			}

			// The list, its adapter over mList and the click listener are created before the
			// headers, because buildDetailHeader and buildPriceHeader set m_ListView's layout
			// params.
			m_ListView = new TrendListAdapter(this, AppManager.activity,
					this,
					AppManager.brokerConfig.mode == 0
							);
			m_ListView.setHandler(handler);
			mDragAdapter = new StockListAdapter(AppManager.activity,
					m_ListView, mList,
					pageParams.pageId);
			m_ListView.setAdapter(mDragAdapter);
			m_ListView.setVerticalFadingEdgeEnabled(false);
			m_ListView.setVerticalScrollBarEnabled(false);
			m_ListView.setFocusable(false);// 设置是否有焦点
			m_ListView.setFocusableInTouchMode(false);
			m_ListView.setOnItemClickListener(new TrendItemClickListener(this));

			// Headers are added to this layout before m_ListView, so they come before it in child
			// order.
			if (pageParams.pageId == 1020) {
				if(this.compactMode)
					buildTradeHeader();
				buildDetailHeader();
			} else if (pageParams.pageId == 1024) {
				buildPriceHeader();
			} else if (pageParams.pageId == 1016) {
				m_ListView.setLayoutParams(new LinearLayout.LayoutParams(GetBodyWidth(),GetBodyHeight()-super.m_nBorderPadding));
			}
			addView(m_ListView);
			// The load indicator exists only for a GjscRZRQNormalBuyOrSell owner, and starts in
			// the state flashOn holds.
			if (owner instanceof GjscRZRQNormalBuyOrSell)

			{
				indicatorImage = new ImageView(getContext());
				indicatorImage.setLayoutParams(new LinearLayout.LayoutParams(GetBodyWidth(),record.dpToPx(5)));
				indicatorImage.setVisibility(flashOn ? View.VISIBLE : View.GONE);
				addView(indicatorImage);
			}
		}
	}

	@Override
	public void initData() {
		// Clearing m_bHaveSending marks the request as answered, so onKeyUp repaints again.
		m_bHaveSending = false;
		switch (pageParams.pageId) {
		case 1249:
		case 1020: {
			// Nothing is built until parseTrendGrid has filled gridRows.
			if (gridRows == null || rowCount <= 0) {
				return;
			}
			cellTexts = new String[3][rowCount];
			cellColors = new int[3][rowCount];
			for (int iRow = 0; iRow < rowCount; ++iRow) {
				// Rows flagged 0 (raw time under 100) get a "00:" prefix. Raw time 45 gives "00:"
				// + "00:45", while 930 gives "09:30". When Level2Bin has multiplied the time by
				// 100 and added a byte, 930 and 15 become 93015, which formats as "09:30:15".
				cellTexts[0][iRow] = (gridRows[iRow][4] < 0) ? "" : "00:";
				cellTexts[0][iRow] += formatTime(gridRows[iRow][0]);
				cellColors[0][iRow] = AppHelper.normalColor;
				cellTexts[1][iRow] = AppHelper
						.formatPrice(gridRows[iRow][1], false, true,
								priceScale, marketNo);
				cellColors[1][iRow] = AppHelper.priceColor(
						gridRows[iRow][1], decimalDigits);
				cellTexts[2][iRow] = String.valueOf(record.formatVolume(gridRows[iRow][2] + "", marketNo));
				// Stores the 0 to 2 color code, not a color; doDealAfterGetData maps it to label,
				// down or up color.
				cellColors[2][iRow] = gridRows[iRow][3];
			}
			// Drawable ids for the three detail states; a lookup failure is ignored and leaves the
			// slots unchanged.
			try {
				colorIds[0][0] = AppHelper.getDrawableId(getContext(),
						"tzt_detailnone");// 中
				colorIds[0][1] = AppHelper.getDrawableId(getContext(),
						"tzt_detaildown");// 绿
				colorIds[0][2] = AppHelper.getDrawableId(getContext(),
						"tzt_detailup");// 红
			} catch (Exception exception) {
			}
			break;
		}

		// Only rows with a non-negative volume are kept, written in reverse order. With volumes
		// {5, -1, 7, 9} three rows survive, and source rows 0, 2 and 3 go to slots 2, 1 and 0.
		case 1024: {
			if (volumes == null || rowCount <= 0) {
				return;
			}
			int iRowCountNew = 0;
			for (int iRow = 0; iRow < rowCount; ++iRow) {
				if (volumes[iRow] < 0) {
					continue;
				}
				++iRowCountNew;
			}
			// Only columns 0 and 1 are allocated here; doDealAfterGetData for page 1024 reads no
			// third column.
			cellTexts = new String[3][];
			cellTexts[0] = new String[iRowCountNew];
			cellTexts[1] = new String[iRowCountNew];
			cellColors[0] = new int[iRowCountNew];
			cellColors[1] = new int[iRowCountNew];
			for (int iRow = 0, filled = 0; iRow < rowCount; ++iRow) {
				int iTempVolumePrice = rawPrices[iRow];
				if (volumes[iRow] < 0) {
					continue;
				}
				cellTexts[0][iRowCountNew - filled - 1] = AppHelper
						.formatPrice(iTempVolumePrice, false, true, priceScale,
								marketNo);
				cellColors[0][iRowCountNew - filled - 1] = AppHelper
						.priceColor(iTempVolumePrice, decimalDigits);
				cellTexts[1][iRowCountNew - filled - 1] = String
						.valueOf(volumes[iRow]);
				// Every volume cell on this page uses the same fixed color int.
				cellColors[1][iRowCountNew - filled - 1] = -22016;
				++filled;
			}
			break;
		}

		case 1538:
		case 1539: {
			try {
				// Menu pages have no server reply here, so the list is rebuilt at once from the
				// tableData that createReq loaded.
				dealAfterGetData(new RequestPacket(1538, 0, this));
			} catch (Exception exception) {
				TztLog.log("error", TztLog.stackTraceOf(exception));
			}
			break;
		}

		default:
			break;
		}
		// The title is refreshed only when record.checkFeatureAccess allows this page with the
		// current request.
		if (record.checkFeatureAccess(pageParams.pageId,m_pReq)) {
			setTitle();
		}
	}

	/**
	 * BinData holds a name up to the first separator, then a Base64 segment up to the next. That
	 * segment gives decimalDigits (4 bytes) and priceScale (1 byte). A non-empty name replaces
	 * PageView.stockName. Grid is Base64 rows of 11 bytes, decoded only when under 100000 bytes.
	 */
	private boolean parseTrendGrid(RequestPacket packetData) throws Exception {
		byte data[];
		pageParams.maxCount = packetData.fields.getInt("MaxCount");
		int iStocktype = packetData.fields.getInt("stocktype");
		data = packetData.fields.getBytes("BinData");
		int iTempLen = data == null ? -1 : data.length;
		if (iTempLen >= 0) {
			int sepIndex = RequestPacket.findSeparator(data, 0);
			String s = new String(data, 0, sepIndex - 0).trim();
			int dataStart = sepIndex + 1;
			if (!AppHelper.isEmpty(s)) {
				PageView.stockName = s;
			}
			data = Base64.decode(data, dataStart,
					RequestPacket.findSeparator(data, dataStart) - dataStart, 0);
			decimalDigits = packetData.readInt(data, 0, 4);
			priceScale = packetData.readInt(data, 4, 1);
			data = packetData.fields.getBytes("Grid");

			if (data != null) {
				data = Base64.decode(data, 0, data.length, 0);
			}
			iTempLen = data == null ? -1 : data.length;
			if (iTempLen > 0 && iTempLen < 100000) {
				// Trailing bytes that do not fill a row are ignored: 60 bytes give 5 rows.
				rowCount = iTempLen / 11;
				if (rowCount > 0) {
					gridRows = new int[rowCount][];
					int offset = 0;
					for (int row = 0; row < rowCount; ++row) {
						gridRows[row] = new int[5];
						// Per row: a 2-byte time, a 4-byte price, a 4-byte volume and a 1-byte
						// direction, read in that order while offset advances.
						gridRows[row][0] = packetData.readShort(
								data, offset);
						offset += 2;
						gridRows[row][1] = packetData.readInt(
								data, offset, 4);
						offset += 4;
						gridRows[row][2] = packetData
								.readInt(data, offset, 4);
						offset += 4;
						// Maps the direction byte 0, 1 and 2 to the codes 0, 2 and 1 that initData
						// and doDealAfterGetData use.
						gridRows[row][3] = (packetData.readInt(data, offset, 1) * 2) % 3;
						offset++;
						// The flag is taken from the raw time before Level2Bin can scale it.
						if (gridRows[row][0] < 100) {
							gridRows[row][4] = 0;
						} else {
							gridRows[row][4] = -1;
						}
					}

				}

				String stringDiy = packetData.fields.getString("Level");

				if (AppManager.brokerConfig.hqLevel >= 1
						&& pageParams.pageId == 1249) {
					showQuestionMark = stringDiy != null
							&& stringDiy.equals("2");
					if (!showQuestionMark && questionMarkView != null) {
						removeView(questionMarkView);
					}
				}

				// Level2Bin adds one byte per row as two more time digits, turning HHMM into
				// HHMMSS; it must hold at least rowCount bytes.
				data = packetData.fields.getBytes("Level2Bin");
				if (data != null) {
					data = Base64.decode(data, 0, data.length, 0);
				}

				iTempLen = data == null ? -1 : data.length;
				if (iTempLen > 0) {
					int offset = 0;
					for (int row = 0; row < rowCount; ++row) {
						gridRows[row][0] = gridRows[row][0] * 100 + packetData.readInt(data, offset, 1);
						++offset;
					}

				}
				int iStocktypeNew=packetData.fields.getInt("NewMarketNo");
				if(iStocktypeNew>0){
					marketNo=iStocktypeNew;
				}
				else{
					marketNo=iStocktype;
				}
				// With account mode on and a positive AccountIndex, the record is refreshed from
				// this packet.
				int accountIndex = packetData.fields
						.getInt("AccountIndex");
				if (record.accountMode
						&& accountIndex > 0)
					record.refresh(packetData,
							marketNo);
			}
		}
		return true;
	}

	/**
	 * Uses the same BinData layout as parseTrendGrid. Grid rows here are 8 bytes: a 4-byte price
	 * and a 4-byte volume, and the volume is divided by 100 with truncation (12345 becomes 123).
	 */
	private boolean parseTimeGrid(RequestPacket packetData) throws Exception {
		byte data[];
		int iStocktype = packetData.fields.getInt("stocktype");
		data = packetData.fields.getBytes("BinData");
		int iTempLen = data == null ? -1 : data.length;
		if (iTempLen >= 0) {
			int sepIndex = RequestPacket.findSeparator(data, 0);
			String s = new String(data, 0, sepIndex - 0).trim();
			int dataStart = sepIndex + 1;
			if (!AppHelper.isEmpty(s)) {
				PageView.stockName = s;
			}

			data = Base64.decode(data, dataStart,
					RequestPacket.findSeparator(data, dataStart) - dataStart, 0);
			decimalDigits = packetData.readInt(data, 0, 4);
			priceScale = packetData.readInt(data, 4, 1);
			data = packetData.fields.getBytes("Grid");
			if (data != null) {
				data = Base64.decode(data, 0, data.length, 0);
			}

			iTempLen = data == null ? -1 : data.length;
			if (iTempLen > 0) {
				rowCount = iTempLen / 8;
				if (rowCount > 0) {
					volumes = new long[rowCount];
					rawPrices = new int[rowCount];
					int offset = 0;
					for (int row = 0; row < rowCount; ++row) {
						int price = packetData.readInt(data, offset, 4);
						rawPrices[row] = price;
						offset += 4;
						int volume = packetData.readInt(data, offset, 4);
						volumes[row] = (int) (volume / 100);
						offset += 4;
					}
				}
				
				int iStocktypeNew=packetData.fields.getInt("NewMarketNo");
				if(iStocktypeNew>0){
					marketNo=iStocktypeNew;
				}
				else{
					marketNo=iStocktype;
				}
				int accountIndex = packetData.fields
						.getInt("AccountIndex");
				if (record.accountMode
						&& accountIndex > 0)
					record.refresh(packetData,
							marketNo);
			}
		}
		return true;

	}

	/**
	 * For finance replies, BinData arrives as a plain string name, and the Grid text falls back to
	 * the packet's error message and then to a fixed message.
	 */
	private boolean parseFinanceGrid(RequestPacket packetData) throws Exception {

		int iStocktype = packetData.fields.getInt("stocktype");
		String s = packetData.fields.getString("BinData");
		if (!AppHelper.isEmpty(s)) {
			PageView.stockName = s;
		}
		financeText = packetData.fields.getString("Grid");
		if (AppHelper.isEmpty(financeText)) {
			financeText = packetData.errorMsg;
		}
		if (AppHelper.isEmpty(financeText)) {
			financeText = "暂无财务数据";
		}
		int iStocktypeNew=packetData.fields.getInt("NewMarketNo");
		if(iStocktypeNew>0){
			marketNo=iStocktypeNew;
		}
		else{
			marketNo=iStocktype;
		}
		return true;
	}

	/**
	 * Every builder returns null and only sets parameters on req, so this always returns null;
	 * pages without a case leave req untouched.
	 */
	@Override
	public byte[] setData(RequestPacket req) throws Exception {
		byte data[] = null;
		switch (pageParams.pageId) {
		case 1020:
		case 1249:
			data = buildTrendRequest(req);
			break;
		case 1024:
			data = buildKlineRequest(req);
			break;
		case 1025:
			data = buildFiveDayRequest(req);
			break;
		case 1284:
			data = buildEmptyRequest(req);
			break;
		case 1002:
			data = buildSimpleRequest(req);
			break;

		default:
			break;
		}
		return data;
	}

	/**
	 * Used for page 1002: it sends the code, a blank Level, the account index and the market
	 * number.
	 */
	protected byte[] buildSimpleRequest(RequestPacket req) throws Exception {
		try {
			req.clearParams();
			req.setParam("StockCode", stockCode);
			req.setParam("Level", "");
			req.setParam("AccountIndex", record.getAccountIndex());
			req.setParam("NewMarketNo", (new StringBuilder(String
					.valueOf(marketNo))).toString());
		} catch (Exception exception) {
			TztLog.log("error", TztLog.stackTraceOf(exception));
		}
		return null;
	}

	private byte[] buildEmptyRequest(RequestPacket req) {
		try {
			req.clearParams();
		} catch (Exception exception) {
			TztLog.log("error", TztLog.stackTraceOf(exception));
		}
		return null;
	}

	@Override
	public void SetReqErrorMsg(String s, int code, RequestPacket packetData) {
		// Errors for actions 44 and 35, and any error on pages 1249 and 1024, are shown in the
		// list. A request still in flight is resent first, and code -1 then returns without
		// touching the table.
		if (packetData.action == 44
				|| packetData.action == 35
				|| pageParams.pageId == 1249
				|| pageParams.pageId == 1024) {
			if (m_bHaveSending) {
				sendData(false, true, 100);
			}
			if (code == -1) {
				return;
			}
			// A 1×1 table holding the error text; doDealAfterGetData shows it as a single full
			// row.
			int aiSize[] = { 1, 1 };
			cellTexts = new String[aiSize[0]][aiSize[1]];
			cellTexts[0][0] = packetData.errorMsg;
			try {
				switch (packetData.action) {
				case 44: {
					int accountIndex = packetData.fields
							.getInt("AccountIndex");
					if (record.accountMode
							&& accountIndex > 0)
						record
								.refresh(packetData, marketNo);
					break;
				}
				case 35: {
					int accountIndex = packetData.fields
							.getInt("AccountIndex");
					if (record.accountMode
							&& accountIndex > 0)
						record
								.refresh(packetData, marketNo);
					break;
				}

				default:
					break;
				}
			} catch (Exception exception) {
				TztLog.log("解析错误", TztLog
						.stackTraceOf(exception));
			}
			try {
				dealAfterGetData(packetData);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			super.SetReqErrorMsg(s, code, packetData);
		}
	}

	@Override
	public synchronized void getData(RequestPacket packetData) throws Exception {
		if (packetData == null) {
			return;
		}
		switch (packetData.action) {
		case 44:
			parseTrendGrid(packetData);
			break;

		case 35:
			parseTimeGrid(packetData);
			break;

		case 37:
			parseFinanceGrid(packetData);
			break;

		case 43:
			record.refresh(packetData, marketNo);
			break;
		case 10125://技术指标
			parseTechMenu(packetData);
			break;

		default:
			break;
		}
		// loadPending is set before rebuilding so doDealAfterGetData does not return early, even
		// after stopLoading cleared it.
		loadPending = true;
		initData();
		dealAfterGetData(packetData);
		// The refresh timer is started here only inside a TrendLandScapeLayout, for pages 1249 and
		// 1020, when none runs, the app is not standalone and quoting is allowed.
		if(owner instanceof TrendLandScapeLayout) {
		if ((pageParams.pageId == 1249 ||
				pageParams.pageId == 1020)
				&& super.RefreshTimer == null
				&& !AppManager.brokerConfig.isStandalone
				&& AppManager.canQuote(pageParams.pageId)) {
			super.StartRefreshTimer(this,
					record.refreshInterval);
		}
		}
	}

	private void parseTechMenu(RequestPacket packetData) throws Exception {
		// The Grid text must be present; the CRLF line count tells RequestPacket.parseGrid how
		// many rows to read.
		String data = packetData.fields.getString("Grid");
		String[] rows = data.split("\r\n");
		pageParams.tableData = RequestPacket.parseGrid(data, rows.length);
	}

	// 请求分时指定信息
	private byte[] buildTrendRequest(RequestPacket req) throws Exception {
		try {
			req.clearParams();
			req.setParam("StartPos", String.valueOf(startPos));// 开始位置
			req.setParam("MaxCount", "50");// 行数
			req.setParam("StockCode", stockCode);// 代码
			
			if ("1".equals(record.rememberedLevel)) {
				req.setParam("Level", "1");
			}
			
			req.setParam("AccountIndex", record.getAccountIndex());
			req.setParam("NewMarketNo", (new StringBuilder(String.valueOf(marketNo))).toString());
		} catch (Exception exception) {
			TztLog.log("error", TztLog.stackTraceOf(exception));
		}
		return null;
	}

	/**
	 * Asks for up to 1000 rows from position 0.
	 */
	private byte[] buildKlineRequest(RequestPacket req) throws Exception {
		try {
			req.clearParams();
			req.setParam("StartPos", "0");// 开始位置
			req.setParam("MaxCount", "1000");// 行数
			req.setParam("StockCode", stockCode);// 代码
			req.setParam("AccountIndex",record.getAccountIndex());
			req.setParam("NewMarketNo", (new StringBuilder(String.valueOf(marketNo))).toString());
		} catch (Exception exception) {
			TztLog.log("error", TztLog.stackTraceOf(exception));
		}
		return null;
	}

	/**
	 * Asks for up to 200 rows from position 0, without an account index.
	 */
	private byte[] buildFiveDayRequest(RequestPacket req) throws Exception {
		try {
			req.clearParams();
			req.setParam("StartPos", "0");// 开始位置
			req.setParam("MaxCount", "200");// 行数
			req.setParam("StockCode", stockCode);// 代码
			req.setParam("NewMarketNo", (new StringBuilder(String.valueOf(marketNo))).toString());
		} catch (Exception exception) {
			TztLog.log("error", TztLog.stackTraceOf(exception));
		}
		return null;
	}

	public void setStockData(StockData stockData) {
		// On page 1016 a non-null pageData replaces this value during the rebuild, since
		// doDealAfterGetData reads pageData.stockData first.
		marketData = stockData;
		marketData.setDefault(true);
		loadPending = true;
		try {
			dealAfterGetData(new RequestPacket(pageParams.pageId, 0, null));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void ResizePage(PageContext rect, String s) {
		if (rect != null){
			m_pBodyRect = rect;
		}
		// When the code changes, data is reset before stockCode is set, because resetPageData
		// blanks stockCode.
		if ((pageParams.pageId == 1016
				|| pageParams.pageId == 1020
				|| pageParams.pageId == 1024 || pageParams.pageId == 1025)
				&& (AppHelper.isEmpty(stockCode) || !stockCode.equals(s))) {
			resetPageData();
			stockCode = s;
		}
		createReq(false);
	}

	@Override
	public void setTitle() {
		// Titles are set only in standalone mode; page 1284 uses PARAM_TITLE or a fixed fallback.
		if (!AppManager.brokerConfig.isStandalone){
			return;
		}
		switch (pageParams.pageId) {
			case 1284: {
				String title = AppHelper.getParam("PARAM_TITLE", true);
				if (!AppHelper.isEmpty(title))
					pageParams.title = title;
				else
					pageParams.title = "有效期查询";
				break;
			}
		}
		refreshHeader();

	}

	public void refreshHeader() {
	}

	@Override
	public void createReq(boolean flag) {
		// Requests go out only when record.tryOpenPage returns false; m_bHaveSending stays true
		// until initData clears it.
		if (!record.tryOpenPage(pageParams.pageId,
				flag,
				record.getPageFromView(m_pView))) {
			m_bHaveSending = true;
			RequestPacket packetData=null;
			switch (pageParams.pageId) {
			// Page 1016 sends no packet: it calls createReqWithoutLink and queues a UI refresh,
			// then returns before the send step.
			case 1016:
				createReqWithoutLink();
				AppManager.activity.runOnUiThread(new RefreshUiTask(this));
				return;
			case 1020:
			case 1249:
				packetData = new RequestPacket(44, 0, this);
				break;
			case 1024:
				packetData = new RequestPacket(35, 0, this);
				break;
			case 1025:
				packetData = new RequestPacket(37, 0, this);
				break;
			case 1284:
				packetData = new RequestPacket(10125, 0, this);
				break;
			case 1538:
				String s = AppHelper.getParam("PARAM_MENU_PAGETYPE", true);
				if (!AppHelper.isEmpty(s))
					pageType = s;
				setPadding(m_nBorderPadding,
						m_nBorderPadding,
						m_nBorderPadding, m_nBorderPadding);

				// Menu rows come from a stored table chosen by the action view type. packetData
				// stays null for menu pages, so nothing is sent.
				String uniqueKey = defActionView instanceof TrendInfoPanel ? "techfuquan"
						: "techcycle";
				pageParams.tableData = AppHelper
						.parseTable((AppManager
								.baseContext()).getValue(uniqueKey, 8));
				createReqWithoutLink();
				break;

			case 1539:
				String menuPageType = AppHelper.getParam("PARAM_MENU_PAGETYPE", true);
				if (!AppHelper.isEmpty(menuPageType))
					pageType = menuPageType;
				setPadding(m_nBorderPadding,
						m_nBorderPadding, m_nBorderPadding,
						m_nBorderPadding);

				pageParams.tableData = AppHelper
						.parseTable(AppManager.baseContext()
								.getValue("techindicate", 8));
				createReqWithoutLink();
				break;
			default:
				break;
			}
			if (packetData != null) {
				// The flag marks the packet as a background request.
				packetData.background = flag;
				packetData.send();
			}
		}
	}

	@Override
	public void createBackReq(boolean flag) {
		// Starts the refresh timer under the same conditions as getData, then runs the base class
		// step before building the new request.
		if (owner instanceof TrendLandScapeLayout
				&& (pageParams.pageId == 1249 || pageParams.pageId == 1020)
				&& super.RefreshTimer == null && !AppManager.brokerConfig.isStandalone
				&& AppManager.canQuote(pageParams.pageId))

			super.StartRefreshTimer(this, record.refreshInterval);
		super.createBackReq(flag);
		createReq(flag);
	}

	@Override
	public void RefreshTradeStockInfo() {
		// Clears the table, then issues a fresh request for the page.
		resetPageData();
		createReq(false);
	}

	public void resetPageData() {
		int[] aiSize;
		aiSize = (new int[] { 3, 0 });
		// Empty 3×0 tables make doDealAfterGetData build no data rows, only the blank padding
		// rows.
		cellTexts = new String[aiSize[0]][aiSize[1]];
		aiSize = (new int[] { 3, 0 });
		cellColors = new int[aiSize[0]][aiSize[1]];
		financeText = "";
		startPos = 0;
		marketData = new StockData();
		stockCode = "";
		marketNo = 0;
		int type = 0;
		// The packet action matches the reply type for the page, and 0 for others;
		// doDealAfterGetData uses it only for logging.
		switch (pageParams.pageId) {
		case 1020:
		case 1016:
		case 1249:
			type = 44;
			break;
		case 1024:
			type = 35;
			break;
		case 1025:
			type = 37;
			break;
		default:
			break;
		}
		doDealAfterGetData(new RequestPacket(type,
				0, this));
	}

	public void handleKey(int keyCode) {
		switch (keyCode) {
		// Keys 21 and 22 page the row window by GetBodyHeight() rows. 22 moves forward only once
		// rowCount equals that height, which key 21 sets.
		case 21:
			if (startPos >= rowCount) {
				rowCount = this.GetBodyHeight();
				startPos -= rowCount;
				createReq(false);
			}
			break;
		case 22:
			if (rowCount == this.GetBodyHeight()) {
				startPos += rowCount;
				createReq(false);
			}
			break;

		case 20:
		case 1101:
			// pageIndex wraps around: with pageCount 3, index 2 steps forward to 0 and index 0
			// steps back to 2.
			pageParams.pageIndex++;
			if (pageParams.pageIndex >= super.pageParams.pageCount) {
				pageParams.pageIndex = 0;
			}
			setTitle();
			break;

		case 19:
		case 1100:
			pageParams.pageIndex--;
			if (pageParams.pageIndex < 0) {
				pageParams.pageIndex = pageParams.pageCount - 1;
			}
			setTitle();
			break;

		case 23:
			ChangePage(1600, false);
			break;
		case 4:
			this.BackPage();
			return;

		default:
			break;
		}
	}

	public void setDefActionView(View view) {
		// The cast requires a TechCanvas or null; any other view type throws ClassCastException.
		defActionView = (TechCanvas) view;
	}

	public void stopLoading() {
		try {
			// Toggles the load indicator once per finished load, only for GjscRZRQNormalBuyOrSell
			// owners, where onInit creates indicatorImage. This sleeps 200 ms on the calling
			// thread.
			if (owner instanceof GjscRZRQNormalBuyOrSell && loadPending) {
				loadPending = false;
				Thread.sleep(200L);
				flashOn = !flashOn;
				indicatorImage.setVisibility(flashOn ? View.VISIBLE : View.GONE);
				TztLog.log("DetailsLauout",
						(new StringBuilder(
								"doDealAfterGetData.endtime="))
								.append(System.currentTimeMillis())
								.toString());
			}
		} catch (InterruptedException interruptedexception) {
		}
	}

	/**
	 * Formats a packed time. Values up to 9999 are HHMM (930 gives "09:30", 5 gives "00:05").
	 * Larger values are HHMMSS (93015 gives "09:30:15"). Each part is zero-padded to two digits.
	 */
	private String formatTime(int bi) {
		String h = Integer.toString(bi / 100);//小时
		String m = Integer.toString(bi % 100);//分钟
		String s = null;//秒
		//预留为了6位数的处理
		if(bi>9999){
			h=Integer.toString(bi/10000);
			m = Integer.toString((bi/100)%100);
			s=Integer.toString(bi%100);
		}
		h = h.length() < 2 ? "0" + h : h;
		m = m.length() < 2 ? "0" + m : m;
		if(s!=null)
			s = s.length() < 2 ? "0" + s : s;
		return h + ":" + m  +(s==null?"":":" + s);
	}

	/**
	 * Builds the two compact rows (sell 1 and buy 1) with "--" placeholders, then a 1 px divider.
	 * All six TextViews share one LayoutParams with weight 1, giving three equal columns.
	 */
	private void buildTradeHeader() {
		LinearLayout headerLayout = new LinearLayout(getContext());
		headerLayout.setOrientation(LinearLayout.HORIZONTAL);
		headerLayout.setLayoutParams(new LinearLayout.LayoutParams(GetBodyWidth(), headerHeight));

		int w = GetBodyWidth() / 3 - record.dpToPx(15);
		LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(w,LinearLayout.LayoutParams.MATCH_PARENT);
		p.weight = 1;

		row1LeftText = new TextView(getContext());
		row1LeftText.setLayoutParams(p);
		row1LeftText.setText("卖" + 1);
		row1LeftText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		row1LeftText.setTextColor(AppHelper.normalColor);
		row1LeftText.setPadding(record.dpToPx(2), 0, 0, 0);
		// The second setPadding replaces the first, so the left inset is m_nBorderPadding.
		row1LeftText.setPadding(super.m_nBorderPadding, 0, 0, 0);
		

		row1CenterText = new TextView(getContext());
		row1CenterText.setLayoutParams(p);
		row1CenterText.setText("--");
		row1CenterText.setGravity(Gravity.CENTER);
		row1CenterText.setTextColor(AppHelper.normalColor);

		row1RightText = new TextView(getContext());
		row1RightText.setLayoutParams(p);
		row1RightText.setText("--");
		row1RightText.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		row1RightText.setTextColor(AppHelper.normalColor);
		row1RightText.setPadding(0, 0, super.m_nBorderPadding, 0);
		
		headerLayout.addView(row1LeftText);
		headerLayout.addView(row1CenterText);
		headerLayout.addView(row1RightText);
		addView(headerLayout);

		LinearLayout headerLayout2 = new LinearLayout(getContext());
		headerLayout2.setOrientation(LinearLayout.HORIZONTAL);
		headerLayout2.setLayoutParams(new LinearLayout.LayoutParams(GetBodyWidth(), headerHeight));

		row2LeftText = new TextView(getContext());
		row2LeftText.setLayoutParams(p);
		row2LeftText.setText("买" + 1);
		row2LeftText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		row2LeftText.setTextColor(AppHelper.normalColor);
		row2LeftText.setPadding(record.dpToPx(2), 0, 0, 0);
		row2LeftText.setPadding(super.m_nBorderPadding, 0, 0, 0);

		row2CenterText = new TextView(getContext());
		row2CenterText.setLayoutParams(p);
		row2CenterText.setText("--");
		row2CenterText.setGravity(Gravity.CENTER);
		row2CenterText.setTextColor(AppHelper.normalColor);

		row2RightText = new TextView(getContext());
		row2RightText.setLayoutParams(p);
		row2RightText.setText("--");
		row2RightText.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		row2RightText.setTextColor(AppHelper.normalColor);
		row2RightText.setPadding(0, 0, super.m_nBorderPadding, 0);

		headerLayout2.addView(row2LeftText);
		headerLayout2.addView(row2CenterText);
		headerLayout2.addView(row2RightText);
		addView(headerLayout2);

		
		LinearLayout line = new LinearLayout(getContext());
		line.setBackgroundColor(AppHelper
				.getColor(
						getContext(),
						"tzt_buttonbar_trend_normal_color"));
		line.setLayoutParams(new LinearLayout.LayoutParams(
				GetBodyWidth(),
				record.dpToPx(1)));
		addView(line);
	}

	/**
	 * Builds the time, price and volume header for page 1020. The background color is set only
	 * outside compactMode. The volume label depends on isMarketCodeM or isMarketCodeI. m_ListView
	 * must already exist, since its height is set here.
	 */
	private void buildDetailHeader() {
		LinearLayout headerLayout = new LinearLayout(getContext());
		headerLayout.setOrientation(LinearLayout.HORIZONTAL);
		if(!this.compactMode)
			headerLayout.setBackgroundColor(AppHelper.getColor(getContext(),"tzt_gjscdetail_title_bgcolor"));
		headerLayout.setLayoutParams(new LinearLayout.LayoutParams(GetBodyWidth(), headerHeight));

		int w = GetBodyWidth() / 3 - record.dpToPx(15);
		LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(w,LinearLayout.LayoutParams.MATCH_PARENT);
		p.weight = 1;

		timeLabel = new TextView(getContext());
		timeLabel.setLayoutParams(p);
		timeLabel.setText("时间");
		timeLabel.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		timeLabel.setTextColor(AppHelper.normalColor);
		timeLabel.setPadding(record.dpToPx(2), 0, 0, 0);
		timeLabel.setPadding(super.m_nBorderPadding, 0, 0, 0);
		priceLabel = new TextView(getContext());
		priceLabel.setLayoutParams(p);
		priceLabel.setText("最新");
		priceLabel.setGravity(Gravity.CENTER);
		priceLabel.setTextColor(AppHelper.normalColor);

		volumeLabel = new TextView(getContext());
		volumeLabel.setLayoutParams(p);
		
		// The label is read from marketNo at build time, so a later market change from a reply
		// does not update it.
		String str = (record.isMarketCodeM(marketNo) || record.isMarketCodeI(marketNo)) ? "现量": "现手";
		
		volumeLabel.setText(str);
		volumeLabel.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		volumeLabel.setTextColor(AppHelper.normalColor);
		volumeLabel.setPadding(0, 0, super.m_nBorderPadding, 0);

		headerLayout.addView(timeLabel);
		headerLayout.addView(priceLabel);
		headerLayout.addView(volumeLabel);

		m_ListView.setLayoutParams(new LinearLayout.LayoutParams(GetBodyWidth(),GetBodyHeight()-super.m_nBorderPadding));
		addView(headerLayout);
	}

	/**
	 * Builds the two-column price and volume header for page 1024. Its TextViews are locals that
	 * hide the fields, so doDealAfterGetData's width update never touches them.
	 */
	private void buildPriceHeader() {
		LinearLayout headerLayout = new LinearLayout(getContext());
		headerLayout.setOrientation(LinearLayout.HORIZONTAL);
		headerLayout.setBackgroundColor(AppHelper.getColor(getContext(),
				"tzt_gjscdetail_title_bgcolor"));
		headerLayout.setLayoutParams(new LinearLayout.LayoutParams(GetBodyWidth(),headerHeight));

		int w = GetBodyWidth() / 3 - record.dpToPx(15);
		LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(w,LinearLayout.LayoutParams.MATCH_PARENT);
		p.weight = 1;

		TextView priceLabel = new TextView(getContext());
		priceLabel.setLayoutParams(p);
		priceLabel.setText("价格");
		priceLabel.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		priceLabel.setTextColor(AppHelper.normalColor);
		priceLabel.setPadding(super.m_nBorderPadding, 0, 0, 0);

		TextView volumeLabel = new TextView(getContext());
		volumeLabel.setLayoutParams(p);
		volumeLabel.setText("数量");
		volumeLabel.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		volumeLabel.setTextColor(AppHelper.normalColor);
		volumeLabel.setPadding(0, 0, super.m_nBorderPadding, 0);

		headerLayout.addView(priceLabel);
		headerLayout.addView(volumeLabel);

		m_ListView.setLayoutParams(new LinearLayout.LayoutParams(GetBodyWidth(),GetBodyHeight()-super.m_nBorderPadding));
		addView(headerLayout);
	}

}
