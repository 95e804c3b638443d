/*
 * Shows one stock's quote strip above a list of groups, each a table whose left and right halves
 * sit in horizontal scroll views on either side of a fixed-width centre column. The first
 * createReq builds the views and asks for the quote (action 60) and the group list (20411). When
 * the 20411 reply comes, parseColumnData fills rows and sizes gridData and columnPairs, and the
 * follow-up createReq sends one 20412 per group, tagged with the group's index. setData turns each
 * tag into parameters, getData hands the reply to a parser by action, and doDealAfterGetData
 * updates the quote texts or re-binds the head and body GroupAdapters. Later createReq calls
 * resend only the quote and group requests, so the group list stays as first loaded.
 */
package com.zalravel.android.simple.layout.hkstocktong;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import config.ConfigStatus;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.PageView;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.base.RequestPacket;
import com.zalravel.android.simple.layout.stocksearch.StockEntry;
import com.zalravel.android.simple.tool.CanvasDrawer;
import com.zalravel.android.simple.tool.table.SyncScrollView;
import com.zalravel.android.simple.tool.table.TableCell;
import com.zalravel.android.simple.tool.table.TableLayoutInfo;

/**
 * 板块信息 自定义页面
 */
@SuppressLint("NewApi")
public class TblockView extends HkStockListPage {

	/**
	 * Root layout, inflated once by initViews; createReq uses it being null to decide whether
	 * onInit must still run.
	 */
	LinearLayout blockContainer;
	/**
	 * Quote strip texts, filled from the first quote when a 60 reply arrives.
	 */
	TextView stockNameText, stockCodeText, upRangeText, upDownText, newPriceText;
	/**
	 * Shows a single item: the title-row group, which is the last gridData cell.
	 */
	ListView headListView;
	/**
	 * Shows one item per entry of rows.
	 */
	ListView bodyListView;
	GroupAdapter headAdapter, bodyAdapter;

	/**
	 * Set by onDataLoaded for action 60 replies and read by doDealAfterGetData; stays null until
	 * the first such reply.
	 */
	public List<StockItem> quotes = null;
	/**
	 * One entry per group from the 20411 Grid. Column 0 goes back as ContactID in that group's
	 * 20412 request, and columns 1 and 2 form its title. The list position is the group index,
	 * used as request tag and as the gridData.cells index.
	 */
	List<String[]> rows = new ArrayList<String[]>();
	/**
	 * Holds one placeholder row so the head list has exactly one item; GroupAdapter never reads
	 * its values.
	 */
	List<String[]> headRows = new ArrayList<String[]>();
	/**
	 * Code and type of the shown stock, fixed in the constructor and sent with the quote and group
	 * requests.
	 */
	StockEntry stockParams;
	int listOffset = 0;

	/**
	 * Sets the background and the 40 dp item and row heights; the views themselves are built
	 * later, by the first createReq.
	 */
	public TblockView(Context context, View screenBody, int pageType, PageContext pageContext) {
		super(context, screenBody, pageContext, pageType);

		this.setBackgroundColor(AppUtil2.backgroundColor);
		// Height of each group's title bar; the title-row group also uses it as its whole height.
		this.DEFAULT_ITEM_HEIGHT = record.dpToPx(40);
		// Height of one table row; a group's table body is this times its data-row count.
		this.minHeight = record.dpToPx(40);
		// The stock is the one its opener hands on (PARAM_STOCKCODE, as PageView.openTrade and a page
		// link's stockcode set it), else PageView's static fields, when the page is built. Later
		// changes to those fields do not reach this page.
		String code = AppUtil2.getParam("PARAM_STOCKCODE", true);
		stockParams = AppUtil2.isEmpty(code) ? new StockEntry(PageView.stockName, PageView.stockCode,
				PageView.stockType) : new StockEntry(AppUtil2.getParam("PARAM_STOCKNAME", true), code,
				AppUtil2.toInt(AppUtil2.getParam("PARAM_STOCKTYPE", true)));
	}

	/**
	 * Layout shared by all groups: cells has one entry per group plus a last entry for the title
	 * row, and the widths set by parseGridData apply to every group.
	 */
	public TableLayoutInfo gridData;

	/**
	 * The two horizontal scroll views of one group, stored at the same index as its gridData cell.
	 */
	public class ColumnPair {
		public SyncScrollView leftView;
		public SyncScrollView rightView;
	}

	/**
	 * Sized in parseColumnData to rows.size() + 1 and filled by GroupAdapter.getView when a
	 * group's view is first inflated.
	 */
	public ColumnPair[] columnPairs;
	/**
	 * False until the first createReq, which alone builds the views and asks for the group list.
	 */
	boolean initailed = false;

	@Override
	public void createReq(boolean autoTurnPage) {
		m_bHaveSending = true;
		RequestPacket requestPacket = new RequestPacket(60, 0, this);
		// setData chooses the parameters by this tag, not by the action.
		requestPacket.tag = "PrivateData_" + 60;
		if (requestPacket != null) {
			requestPacket.showWaitDialog = false;
			requestPacket.send();
		}

		if (!initailed) {
			initailed = true;
			if (blockContainer == null) {
				// gridData must exist before a 20411 reply is parsed, since parseColumnData writes
				// its cells and widths.
				gridData = new TableLayoutInfo();
				onInit();
			}
			RequestPacket requestPacket2 = new RequestPacket(20411, 0, this);
			requestPacket2.tag = "PrivateData_" + 20411;
			if (requestPacket2 != null) {
				requestPacket2.showWaitDialog = false;
				requestPacket2.send();
			}
		} else {
			// rows is empty until a 20411 reply with data has been parsed, and then no group
			// request goes out.
			if (rows != null)
				for (int i = 0; i < rows.size(); i++) {

					RequestPacket requestPacket2 = new RequestPacket(20412, 0, this);
					// The tag is the group's position in rows; setData and parseGridData read it
					// back as an int.
					requestPacket2.tag = i + "";
					if (requestPacket2 != null) {
						requestPacket2.showWaitDialog = false;
						requestPacket2.send();
					}
				}
		}

	}

	/**
	 * Asks again for one group's table. index must be a valid position in rows, because setData
	 * reads rows.get(index)[0] for this tag.
	 */
	public void requestRow(boolean autoTurnPage, int index) {

		RequestPacket requestPacket2 = new RequestPacket(20412, 0, this);
		requestPacket2.tag = index + "";
		if (requestPacket2 != null) {
			requestPacket2.showWaitDialog = false;
			requestPacket2.send();
		}
	}

	@Override
	public void createBackReq(boolean autoTurnPage) {
		super.createBackReq(autoTurnPage);
		createReq(autoTurnPage);
	}

	@Override
	public void doDealAfterGetData(RequestPacket requestPacket) {
		if (requestPacket.action == 60) {
			// A 60 reply without quotes leaves the strip showing its previous values.
			if (quotes != null && !quotes.isEmpty()) {
				// Only the first quote is shown, matching MaxCount 1 in the request.
				stockNameText.setText(quotes.get(0).getName());
				stockCodeText.setText(quotes.get(0).getCode());
				newPriceText.setText(quotes.get(0).getPrice());
				upDownText.setText(quotes.get(0).getChange());
				upRangeText.setText(quotes.get(0).getChangeRate());
				newPriceText.setTextColor(quotes.get(0).getPriceColor());
				upDownText.setTextColor(quotes.get(0).getChangeColor());
				upRangeText.setTextColor(quotes.get(0).getChangeRateColor());
			}
		} else if (requestPacket.action == 20411) {
			createReq(false);
		} else if (requestPacket.action == 20412) {
			// The head list needs exactly one row; the timestamp value is never read.
			headRows.clear();
			headRows.add(0,
					new String[] { System.currentTimeMillis() + "", "", "" });
			// Adapters are made on the first 20412 reply, after parseColumnData has sized the
			// columnPairs and gridData.cells arrays that getView indexes.
			if (headAdapter == null) {
				headAdapter = new GroupAdapter(true);
				headListView.setAdapter(headAdapter);
			}
			// Read back from the list, so the field refers to the adapter actually set on it.
			headAdapter = (GroupAdapter) headListView.getAdapter();
			headAdapter.setRows(headRows);
			headAdapter.notifyDataSetChanged();
			if (bodyAdapter == null) {
				bodyAdapter = new GroupAdapter(false);
				bodyListView.setAdapter(bodyAdapter);
			}
			bodyAdapter = (GroupAdapter) bodyListView.getAdapter();
			// setRows takes the page's rows list itself, so the body item count follows
			// rows.size().
			bodyAdapter.setRows(rows);
			bodyAdapter.notifyDataSetChanged();
		}
		RefreshLayout();
	}

	/**
	 * The body list gets the body height minus this and headHeight; at density 3 with a body
	 * height of 1600, that is 1600 - 270 - 135 = 1195 px.
	 */
	int footerHeight = record.dpToPx(90);
	/**
	 * Height of the head list, which holds the title-row group.
	 */
	int headHeight = record.dpToPx(45);

	@Override
	public void onInit() {
		this.setGravity(Gravity.TOP);
		initViews();
	}

	/**
	 * Inflates the container once, looks up the quote texts and both lists, sizes the lists to the
	 * body width, then sets the title and adds the container. GetBodyWidth and GetBodyHeight are
	 * read only here, so the sizes are fixed at this call.
	 */
	public void initViews() {
		removeAllViews();

		if (blockContainer == null) {
			blockContainer = (LinearLayout) LayoutInflater.from(this.getContext()).inflate(
					AppUtil2.getLayoutId(getContext(), "tzt_ggqq_tblock_container_layout"), null);
			LinearLayout.LayoutParams rootLayoutParams = new LinearLayout.LayoutParams(
					this.GetBodyWidth(), this.GetBodyHeight());
			blockContainer.setLayoutParams(rootLayoutParams);

			LinearLayout tblockStockInfo = (LinearLayout) blockContainer
					.findViewById(AppUtil2.getViewId(getContext(),
							"tzt_ggqq_tblock_stockinfo"));
			// Tapping the quote strip is handled by MoreClickListener with this page.
			tblockStockInfo.setOnClickListener(new MoreClickListener(this));
			stockNameText = (TextView) blockContainer.findViewById(AppUtil2.getViewId(getContext(),
					"tzt_text_stockname"));
			stockCodeText = (TextView) blockContainer.findViewById(AppUtil2.getViewId(getContext(),
					"tzt_text_stockcode"));
			newPriceText = (TextView) blockContainer.findViewById(AppUtil2.getViewId(getContext(),
					"tzt_text_newprice"));
			upDownText = (TextView) blockContainer.findViewById(AppUtil2.getViewId(getContext(),
					"tzt_text_updown"));
			upRangeText = (TextView) blockContainer.findViewById(AppUtil2.getViewId(getContext(),
					"tzt_text_uprange"));

			headListView = (ListView) blockContainer.findViewById(
					AppUtil2.getViewId(getContext(), "tzt_ggqq_tblock_listview_head"));
			LinearLayout.LayoutParams headLVLayoutParams = new LinearLayout.LayoutParams(
					this.GetBodyWidth(), headHeight);
			headListView.setLayoutParams(headLVLayoutParams);
			// Without dividers, each item's height is exactly what GroupAdapter sets, with no
			// extra gap between items.
			headListView.setDividerHeight(0);
			headListView
					.setOverScrollMode(android.view.View.OVER_SCROLL_NEVER);

			bodyListView = (ListView) blockContainer.findViewById(
					AppUtil2.getViewId(getContext(), "tzt_ggqq_tblock_listview"));
			LinearLayout.LayoutParams bodyLVLayoutParams = new LinearLayout.LayoutParams(
					this.GetBodyWidth(), this.GetBodyHeight() - footerHeight -headHeight);
			bodyListView.setLayoutParams(bodyLVLayoutParams);
			bodyListView.setDividerHeight(0);
			bodyListView
					.setOverScrollMode(android.view.View.OVER_SCROLL_NEVER);

			setTitle();
			addView(blockContainer);
		}

	}

	@Override
	public synchronized byte[] setData(RequestPacket requestPacket)
			throws Exception {
		byte[] sendPacket = null;
		requestPacket.clearParams();
		if (requestPacket.tag.equals("PrivateData_" + 60)) {
			// One record from position 0: the quote for stockParams.
			requestPacket.setParam("StartPos", "0");
			requestPacket.setParam("MaxCount", "1");
			requestPacket.setParam("Grid", stockParams.code);
			requestPacket.setParam("NewMarketNo", stockParams.type + "");
			requestPacket.setParam("newindex", "1");

		} else if (requestPacket.tag.equals("PrivateData_" + 20411)) {
			requestPacket.setParam("StockCode", stockParams.code);
			// The group list and the group tables use market number 6100, not stockParams.type.
			requestPacket.setParam("NewMarketNo", "6100");
			requestPacket.setParam("newindex", "1");
		} else {
			requestPacket.setParam("StartPos", "0");
			// Up to 100 records for one group, chosen by that group's ContactID from rows.
			requestPacket.setParam("MaxCount", "100");
			requestPacket.setParam("AccountIndex", "9");
			requestPacket.setParam("Direction", "100");
			requestPacket.setParam("StockCode", stockParams.code);
			requestPacket.setParam("NewMarketNo", "6100");
			requestPacket.setParam("ContactID",
					rows.get(AppUtil2.toInt(requestPacket.tag))[0]);
			requestPacket.setParam("DeviceType", ConfigStatus.getDeviceType() + "");
		}

		return sendPacket;
	}

	@Override
	public synchronized void getData(RequestPacket requestPacket) throws Exception {
		switch (requestPacket.action) {
		case 60:
			parseDirection(requestPacket);
			break;
		case 20411:
			parseColumnData(requestPacket);
			break;
		case 20412:
			parseGridData(requestPacket);
			break;
		default:
			break;
		}

		dealAfterGetData(requestPacket);
	}

	/**
	 * Builds the group list from a 20411 reply. ErrorNo is taken as the row count for parseGrid. A
	 * count of zero or less, or an empty Grid, leaves rows, columnPairs and gridData unchanged.
	 * Otherwise each grid row becomes one group, and one extra slot is made for the title row, so
	 * 3 groups give arrays of length 4.
	 */
	private boolean parseColumnData(RequestPacket requestPacket) {
		int rowCnt = requestPacket.response.getInt("ErrorNo");

		if (rowCnt <= 0) {
			return true;
		}
		String gridStr = requestPacket.response.getString("Grid");
		if ((gridStr == null) || gridStr.equals("")) {
			return true;
		}
		String[][] grid = RequestPacket.parseGrid(gridStr, rowCnt);
		// New lists are assigned, so an adapter keeps any earlier list until setRows is called on
		// it again.
		headRows = new ArrayList<String[]>();
		headRows.add(new String[] { System.currentTimeMillis() + "", "", "" });
		rows = new ArrayList<String[]>();
		for (int i = 0; i < grid.length; i++) {
			rows.add(grid[i]);
		}

		columnPairs = new ColumnPair[rows.size() + 1];
		gridData.cells=new TableCell[rows.size()+1];
		for (int i = 0; i < columnPairs.length; i++) {
			columnPairs[i] = new ColumnPair();
			gridData.cells[i]=new TableCell();
		}
		// offsetY is the centre column width, 100 dp, and the remainder is split evenly. For
		// example, a body width of 1080 with offsetY 100 gives 490 for both offsetX and height.
		// On a narrow body (320) it takes what leaves each side two columns (code and latest).
		gridData.offsetY = Math.min(record.dpToPx(100), GetBodyWidth() - 4 * columnWidth());
		gridData.offsetX = gridData.height = (GetBodyWidth() - gridData.offsetY) / 2;

		return true;
	}

	/**
	 * Fills gridData.cells at the tag's index from a 20412 reply. BuySell gives the centre rows,
	 * Grid the left rows and Grid2 the right rows, each Grid without its title row. BinData and
	 * BinData2 give the text colours of the two halves. The cell is first replaced with an empty
	 * TableCell, so a reply with ErrorNo of zero or less, or an empty BuySell, shows that group
	 * with an empty cell.
	 */
	private boolean parseGridData(RequestPacket requestPacket) {
		int itemindex = AppUtil2.toInt(requestPacket.tag);
		gridData.cells[itemindex]=new TableCell();

		int nShowAll = requestPacket.response.getInt("ErrorNo");
		if (nShowAll <= 0 || itemindex < 0) {
			return true;
		}

		String gridStr = requestPacket.response.getString("BuySell");
		if (gridStr == null || gridStr.equals("")) {
			return true;
		}
		// BuySell holds one row per carriage return (char 13); for example, 5 returns give cnt 5.
		int cnt = RequestPacket.countChar(gridStr, 13);
		String[][] grid = RequestPacket.parseGrid(gridStr, cnt);

		gridData.cells[itemindex].rightData.rows = new ArrayList<String[]>();
		for (int i = 0; i < grid.length; i++) {
			gridData.cells[itemindex].rightData.rows.add(grid[i]);
		}
		// 调整 Grid 数据，减去从服务器返回的代码前面市场代码
		int c = cnt + 1;
		// Grid and Grid2 are parsed with one row more than BuySell: row 0 is the column title and
		// rows 1 to cnt line up with the BuySell rows. With cnt 5, c is 6.
		gridStr = requestPacket.response.getString("Grid");
		if ((gridStr == null) || gridStr.equals("")) {
			return true;
		}
		String[][] grid1 = RequestPacket.parseGrid(gridStr, c);

		// The first column drops everything up to and including its first dot, so "AB.123" becomes
		// "123"; values without a dot are kept as they are.
		for (int i = 0; i < grid1.length; i++) {
			String code = grid1[i][0];
			if (code.indexOf(".") >= 0) {
				grid1[i][0] = code.substring(code.indexOf(".") + 1, code.length());
			}
		}
		// The group body is one minHeight per data row, excluding the title row. With minHeight 40
		// and 6 Grid rows, span is 200.
		gridData.cells[itemindex].span=minHeight*(grid1.length-1);
		gridData.cells[itemindex].leftData.rows = new ArrayList<String[]>();
		for (int i = 1; i < grid1.length; i++) {
			gridData.cells[itemindex].leftData.rows.add(grid1[i]);
		}
		// Only group 0's reply fills the last cell. Grid's title row goes to its left and right
		// halves, the centre gets a fixed label, and its height is one item. If group 0's reply
		// stops early, the title row stays empty.
		if (itemindex == 0) {
			int last=gridData.cells.length-1;
			gridData.cells[last].span=DEFAULT_ITEM_HEIGHT;
			gridData.cells[last].leftData.rows = new ArrayList<String[]>();
			gridData.cells[last].leftData.rows.add(grid1[0]);
			gridData.cells[last].middleData.rows= new ArrayList<String[]>();
			gridData.cells[last].middleData.rows.add(grid1[0]);
			gridData.cells[last].rightData.rows= new ArrayList<String[]>();
			gridData.cells[last].rightData.rows.add(new String[]{"行权价格"});
		}
		// BinData is Base64 text; after decoding, the first two bytes are skipped and each
		// following byte becomes one colour entry.
		byte[] szdataStyle = requestPacket.response.getBytes("BinData");
		if (szdataStyle != null){
			szdataStyle = Base64.decode(szdataStyle, 0, szdataStyle.length,
					Base64.DEFAULT);
		}
		// datasize is -1 when BinData is missing; that case, and any size above 20000, gives every
		// Grid cell the plain text colour.
		int datasize = szdataStyle == null ? -1 : szdataStyle.length;

		// 再读取 BinData 的字段
		if (datasize < 0 || datasize > 20000) {
			int[] temp = new int[grid1.length * grid1[0].length];
			Arrays.fill(temp, AppUtil2.textColor);
			buildColorMap(temp);
			gridData.cells[itemindex].leftData.colors = pageState.colorIds.clone();
		} else {
			datasize -= 2;
			int[] buf;
			// A decoded length under 2 leaves a negative size; the allocation then throws, and the
			// buffer falls back to one entry per Grid cell.
			try {
				buf = new int[datasize];
			} catch (Exception e) {
				buf = new int[grid1.length * grid1[0].length];
			}

			try {
				// Entry i comes from byte i + 2, read by readInt with length 1; if any read fails,
				// every entry becomes the text colour.
				for (int i = 0, index = 2; i < buf.length; i++) {
					buf[i] = requestPacket.readInt(szdataStyle, index, 1);
					index++;
				}
			} catch (Exception e) {
				Arrays.fill(buf, AppUtil2.textColor);
			}
			buildColorMap(buf);
			// buildColorMap fills the shared pageState.colorIds, and the same field is refilled
			// for Grid2 below. The clone keeps this group's colours apart.
			gridData.cells[itemindex].leftData.colors = pageState.colorIds.clone();
		}

		// An empty Grid2 stops here, leaving the right half and the shared widths as earlier
		// replies left them.
		gridStr = requestPacket.response.getString("Grid2");
		if ((gridStr == null) || gridStr.equals("")) {
			return true;
		}
		String[][] grid2 = RequestPacket.parseGrid(gridStr, c);

		for (int i = 0; i < grid2.length; i++) {
			String code = grid2[i][0];
			if (code.indexOf(".") >= 0) {
				grid2[i][0] = code.substring(code.indexOf(".") + 1, code.length());
			}
		}

		gridData.cells[itemindex].middleData.rows = new ArrayList<String[]>();
		for (int i = 1; i < grid2.length; i++) {
			gridData.cells[itemindex].middleData.rows.add(grid2[i]);
		}
		// Grid2 行情信息
		szdataStyle = requestPacket.response.getBytes("BinData2");
		if (szdataStyle != null)
			szdataStyle = Base64.decode(szdataStyle, 0, szdataStyle.length,
					Base64.DEFAULT);
		// Unlike BinData, a missing or oversized BinData2 still goes on to the reading below. When
		// it is missing, datasize becomes -3, the allocation throws, and a buffer of one entry per
		// Grid2 cell is used.
		datasize = szdataStyle == null ? -1 : szdataStyle.length;

		// 再读取 BinData2 的字段
		if (datasize < 0 || datasize > 20000) {
			int[] temp = new int[grid2.length * grid2[0].length];
			Arrays.fill(temp, AppUtil2.textColor);
		}
		datasize -= 2;

		int[] buf;
		try {
			buf = new int[datasize];
		} catch (Exception e) {
			buf = new int[grid2.length * grid2[0].length];
		}

		try {
			for (int i = 0, index = 2; i < buf.length; i++) {
				buf[i] = requestPacket.readInt(szdataStyle, index, 1);
				index++;
			}
		} catch (Exception e) {
			Arrays.fill(buf, AppUtil2.textColor);
		}

		buildColorMap(buf);
		gridData.cells[itemindex].middleData.colors = pageState.colorIds.clone();
		// Each column gets columnWidth(), counted from Grid2's title row, and both halves share
		// these widths. With 5 columns of 64 px, width is 320.
		int[] temp = new int[grid2[0].length];
		for (int i = 0; i < temp.length; i++) {
			temp[i] = columnWidth();
		}
		// GroupAdapter passes columnWidths to the left half and rowHeights to the right half as
		// their column widths.
		gridData.columnWidths = temp.clone();
		gridData.rowHeights = temp.clone();

		// Row width of both halves, used by the row adapters' layout params.
		gridData.width=0;
		for (int i:gridData.columnWidths) {
			gridData.width +=i;
		}
		return true;
	}

	@Override
	public void onDataLoaded(RequestPacket requestPacket,
			List<StockItem> items) {
		if (requestPacket.action == 60) {
			this.quotes = items;
		}
	}

	@Override
	public void RefreshTradeStockInfo() {
		// nothing to do
	}

	/**
	 * 70 dp, the upper bound for columnWidth.
	 */
	public final int defaultColumnWidth = record.dpToPx(70);

	/** The default width, or a fifth of a narrower body (64 of 320): the code's eight digits fit. */
	int columnWidth() {
		return Math.min(defaultColumnWidth, GetBodyWidth() / 5);
	}
	/**
	 * Measures text for computeColumnWidths and maxTextWidth.
	 */
	CanvasDrawer textMeasurer = new CanvasDrawer();

	/**
	 * Sets textMeasurer's size, stroke and anti-aliasing first, then measures each column with
	 * measureColumn. The result has one entry per column of the first row; a null grid gives null.
	 */
	public synchronized int[] computeColumnWidths(String[][] grid) {
		if (grid == null)
			return null;
		int[] contentColumnWidths = new int[pageState.pageType < 2000 ? grid[0].length
				: grid[0].length];
		int height = 2 * DEFAULT_ITEM_HEIGHT;
		textMeasurer.setTextSize(record.getTextSize());
		textMeasurer.setStrokeWidth((float) CanvasDrawer.defaultStrokeWidth);
		textMeasurer.setAntiAlias(true);
		for (int i = 0; i < contentColumnWidths.length; i++) {
			// 计算第 i 列的宽度
			contentColumnWidths[i] = measureColumn(grid, i);
		}
		return contentColumnWidths;
	}

	/**
	 * Returns 0 for an empty grid, a null or empty first row, a null first cell, or a column past
	 * the first row. Rows too short for the column are measured as the text "200". The widest text
	 * is scaled by 1.1, so 100 px gives 110.
	 */
	public int measureColumn(String[][] grid, int columnIndex) {
		if ( grid == null || grid.length <= 0
				|| grid[0] == null || grid[0].length <= 0 || grid[0][0] == null)
			return 0;
		if (grid[0].length - 1 < columnIndex)
			return 0; // 保护
		String[] arr = new String[grid.length];
		for (int i = 0; i < grid.length; i++) {
			if (grid[i].length - 1 < columnIndex) {
				arr[i] = "200"; // 保护
			} else {
				arr[i] = grid[i][columnIndex];
			}
		}

		return (int) (maxTextWidth(arr, true) * 1.1F);
	}

	/**
	 * 测量最大的文本宽度
	 */
	public int maxTextWidth(String[] arr, boolean isvecode) {
		// Empty entries are skipped, so an empty or all-empty array gives 0.
		int max = 0;
		for (int i = 0; i < arr.length; i++) {
			if (AppUtil2.isEmpty(arr[i]))
				continue;
			int w = (int) textMeasurer.measureTextLengthAtSize(arr[i],
					record.getTextSize());
			if (max < w)
				max = w;
		}
		return max;
	}

	@Override
	public void setTitle() {
		if (AppUtil2.isEmpty(pageState.title)) {
			pageState.title = AppUtil2
					.getParam("PARAM_TITLE", true);
		}
		if (AppUtil2.isEmpty(pageState.title)) {
			pageState.title = stockParams.exchange;
		}
		refreshTitle();
	}

	public void refreshTitle() {
		setTitle(pageState.title, "", "");
	}

	/**
	 * The 21 text views of one row layout; cell k shows the k-th displayed column, so a row shows
	 * at most 21 columns.
	 */
	class GridRowHolder {
		TextView cell0, cell1, cell2, cell3, cell4, cell5, cell6, cell7,
				cell8, cell9, cell10, cell11, cell12, cell13, cell14, cell15,
				cell16, cell17, cell18, cell19, cell20;
	}

	/**
	 * Rows of one group's left half, shown with their columns reversed so the last data column
	 * comes first. Here sharedWidths holds the column widths and widths holds the colours, as
	 * GroupAdapter passes them.
	 */
	public class LeftGridAdapter extends BaseAdapter {
		int[] widths;
		private int[] sharedWidths;
		private List<String[]> rows = null;
		private int groupIndex;

		public LeftGridAdapter(List<String[]> rows, int groupIndex) {
			this.rows = rows;
			this.groupIndex = groupIndex;
		}

		public void setRows(List<String[]> rows) {
			this.rows = rows;
		}

		/**
		 * The order is column widths first, then colours.
		 */
		public void setWidths(int[] sharedWidths, int[] widths) {
			this.sharedWidths = sharedWidths;
			this.widths = widths;
		}

		@Override
		public int getCount() {
			return rows == null ? 0 : rows.size();
		}

		@Override
		public Object getItem(int position) {
			return rows == null ? 0 : rows.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			GridRowHolder holder;
			if (convertView == null) {
				holder = new GridRowHolder();
				convertView = LayoutInflater.from(TblockView.this.getContext()).inflate(
						AppUtil2.getLayoutId(getContext(), "tzt_ggqq_tblock_hsrollview_listview_items"), null);
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
						gridData.width, minHeight);
				convertView.setLayoutParams(layoutParams);

				holder.cell0 = (TextView) convertView.findViewById(AppUtil2.getViewId(
						getContext(), "tzt_text0"));
				holder.cell1 = (TextView) convertView.findViewById(AppUtil2.getViewId(
						getContext(), "tzt_text1"));
				holder.cell2 = (TextView) convertView.findViewById(AppUtil2.getViewId(
						getContext(), "tzt_text2"));
				holder.cell3 = (TextView) convertView.findViewById(AppUtil2.getViewId(
						getContext(), "tzt_text3"));
				holder.cell4 = (TextView) convertView.findViewById(AppUtil2.getViewId(
						getContext(), "tzt_text4"));
				holder.cell5 = (TextView) convertView.findViewById(AppUtil2.getViewId(
						getContext(), "tzt_text5"));
				holder.cell6 = (TextView) convertView.findViewById(AppUtil2.getViewId(
						getContext(), "tzt_text6"));
				holder.cell7 = (TextView) convertView.findViewById(AppUtil2.getViewId(
						getContext(), "tzt_text7"));
				holder.cell8 = (TextView) convertView.findViewById(AppUtil2.getViewId(
						getContext(), "tzt_text8"));
				holder.cell9 = (TextView) convertView.findViewById(AppUtil2.getViewId(
						getContext(), "tzt_text9"));
				holder.cell10 = (TextView) convertView.findViewById(AppUtil2.getViewId(
						getContext(), "tzt_text10"));
				holder.cell11 = (TextView) convertView.findViewById(AppUtil2.getViewId(
						getContext(), "tzt_text11"));
				holder.cell12 = (TextView) convertView.findViewById(AppUtil2.getViewId(
						getContext(), "tzt_text12"));
				holder.cell13 = (TextView) convertView.findViewById(AppUtil2.getViewId(
						getContext(), "tzt_text13"));
				holder.cell14 = (TextView) convertView.findViewById(AppUtil2.getViewId(
						getContext(), "tzt_text14"));
				holder.cell15 = (TextView) convertView.findViewById(AppUtil2.getViewId(
						getContext(), "tzt_text15"));
				holder.cell16 = (TextView) convertView.findViewById(AppUtil2.getViewId(
						getContext(), "tzt_text16"));
				holder.cell17 = (TextView) convertView.findViewById(AppUtil2.getViewId(
						getContext(), "tzt_text17"));
				holder.cell18 = (TextView) convertView.findViewById(AppUtil2.getViewId(
						getContext(), "tzt_text18"));
				holder.cell19 = (TextView) convertView.findViewById(AppUtil2.getViewId(
						getContext(), "tzt_text19"));
				holder.cell20 = (TextView) convertView.findViewById(AppUtil2.getViewId(
						getContext(), "tzt_text20"));

				applyCellWidth(holder.cell0, position, 0);
				applyCellWidth(holder.cell1, position, 1);
				applyCellWidth(holder.cell2, position, 2);
				applyCellWidth(holder.cell3, position, 3);
				applyCellWidth(holder.cell4, position, 4);
				applyCellWidth(holder.cell5, position, 5);
				applyCellWidth(holder.cell6, position, 6);
				applyCellWidth(holder.cell7, position, 7);
				applyCellWidth(holder.cell8, position, 8);
				applyCellWidth(holder.cell9, position, 9);
				applyCellWidth(holder.cell10, position, 10);
				applyCellWidth(holder.cell11, position, 11);
				applyCellWidth(holder.cell12, position, 12);
				applyCellWidth(holder.cell13, position, 13);
				applyCellWidth(holder.cell14, position, 14);
				applyCellWidth(holder.cell15, position, 15);
				applyCellWidth(holder.cell16, position, 16);
				applyCellWidth(holder.cell17, position, 17);
				applyCellWidth(holder.cell18, position, 18);
				applyCellWidth(holder.cell19, position, 19);
				applyCellWidth(holder.cell20, position, 20);

				convertView.setTag(holder);
			} else {
				holder = (GridRowHolder) convertView.getTag();
			}
			bindCell(holder.cell0, position, 0);
			bindCell(holder.cell1, position, 1);
			bindCell(holder.cell2, position, 2);
			bindCell(holder.cell3, position, 3);
			bindCell(holder.cell4, position, 4);
			bindCell(holder.cell5, position, 5);
			bindCell(holder.cell6, position, 6);
			bindCell(holder.cell7, position, 7);
			bindCell(holder.cell8, position, 8);
			bindCell(holder.cell9, position, 9);
			bindCell(holder.cell10, position, 10);
			bindCell(holder.cell11, position, 11);
			bindCell(holder.cell12, position, 12);
			bindCell(holder.cell13, position, 13);
			bindCell(holder.cell14, position, 14);
			bindCell(holder.cell15, position, 15);
			bindCell(holder.cell16, position, 16);
			bindCell(holder.cell17, position, 17);
			bindCell(holder.cell18, position, 18);
			bindCell(holder.cell19, position, 19);
			bindCell(holder.cell20, position, 20);

			return convertView;
		}

		private void bindCell(TextView cell, int position, int index) {
			if (rows.get(position).length > index) {
				cell.setVisibility(TextView.VISIBLE);
				// 行逆序显示 从右至左,
				cell.setText(rows.get(position)[rows.get(position).length
						- index - 1]);
				cell.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
				cell.setBackgroundColor(AppUtil2.backgroundColor);
				// With no colours, as in the title-row cell, the text keeps its layout colour.
				// Otherwise the index reads the colours as one row-by-row array over the whole
				// Grid, title row included. With 5-column rows, position 0 and index 0 show column
				// 4 of Grid row 1, using colour 5 + 4 = 9.
				if (widths != null) {
					int n = (position + 1) * rows.get(position).length;
					int pos = rows.get(position).length - index - 1 + n;
					cell.setTextColor(widths[pos]);
				}
			} else {
				// Columns past the row's length are hidden, so shorter rows take less width.
				cell.setVisibility(TextView.GONE);
			}
		}

		/**
		 * Columns the row lacks get no width; sharedWidths needs an entry for each column the row
		 * has.
		 */
		private void applyCellWidth(TextView cell, int position, int index) {
			if (rows.get(position).length > index) {
				cell.setLayoutParams(new LinearLayout.LayoutParams(
						sharedWidths[index], minHeight));
			}
		}
	}

	/**
	 * Shows column 0 of each BuySell row in a fixed-width label of gridData.offsetY.
	 */
	public class CenterAdapter extends BaseAdapter {
		private List<String[]> rows = null;

		public CenterAdapter(List<String[]> rows) {
			this.rows = rows;
		}

		public void setRows(List<String[]> rows) {
			this.rows = rows;
		}

		@Override
		public int getCount() {
			return rows == null ? 0 : rows.size();
		}

		@Override
		public Object getItem(int position) {
			return rows == null ? 0 : rows.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			CenterHolder holder;
			if (convertView == null) {
				holder = new CenterHolder();
				convertView = LayoutInflater.from(TblockView.this.getContext()).inflate(
						AppUtil2.getLayoutId(getContext(), "tzt_ggqq_tblock_center_listview_items"), null);
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
						gridData.offsetY, minHeight);
				convertView.setLayoutParams(layoutParams);
				holder.label = (TextView) convertView.findViewById(AppUtil2.getViewId(
						getContext(), "tzt_text0"));
				convertView.setTag(holder);
			} else {
				holder = (CenterHolder) convertView.getTag();
			}
			holder.label.setVisibility(TextView.VISIBLE);
			holder.label.setText(rows.get(position)[0]);
			holder.label.setTextColor(AppUtil2.textColor);
			holder.label.setBackgroundColor(AppUtil2.backgroundColor);
			// The width is set on every bind, so reused views follow a changed gridData.offsetY.
			holder.label.setLayoutParams(new LinearLayout.LayoutParams(
					gridData.offsetY, minHeight));
			return convertView;
		}

		class CenterHolder {
			TextView label;
		}
	}

	/**
	 * Rows of one group's right half, in column order. Here widths holds the column widths and
	 * sharedWidths the colours, the reverse of LeftGridAdapter's fields.
	 */
	public class RightGridAdapter extends BaseAdapter {
		public int[] widths;
		int[] sharedWidths;
		private List<String[]> rows = null;
		private int groupIndex;

		public RightGridAdapter(List<String[]> rows, int groupIndex) {
			this.rows = rows;
			this.groupIndex = groupIndex;
		}

		public void setRows(List<String[]> rows) {
			this.rows = rows;
		}

		/**
		 * The order is column widths first, then colours.
		 */
		public void setWidths(int[] widths, int[] sharedWidths) {
			this.widths = widths;
			this.sharedWidths = sharedWidths;
		}

		@Override
		public int getCount() {
			return rows == null ? 0 : rows.size();
		}

		@Override
		public Object getItem(int position) {
			return rows == null ? 0 : rows.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			GridRowHolder holder;
			if (convertView == null) {
				holder = new GridRowHolder();
				convertView = LayoutInflater.from(TblockView.this.getContext()).inflate(
						AppUtil2.getLayoutId(getContext(), "tzt_ggqq_tblock_hsrollview_listview_items"), null);
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
						gridData.width, minHeight);
				
				convertView.setLayoutParams(layoutParams);

				holder.cell0 = (TextView) convertView.findViewById(AppUtil2.getViewId(
						getContext(), "tzt_text0"));
				holder.cell1 = (TextView) convertView.findViewById(AppUtil2.getViewId(
						getContext(), "tzt_text1"));
				holder.cell2 = (TextView) convertView.findViewById(AppUtil2.getViewId(
						getContext(), "tzt_text2"));
				holder.cell3 = (TextView) convertView.findViewById(AppUtil2.getViewId(
						getContext(), "tzt_text3"));
				holder.cell4 = (TextView) convertView.findViewById(AppUtil2.getViewId(
						getContext(), "tzt_text4"));
				holder.cell5 = (TextView) convertView.findViewById(AppUtil2.getViewId(
						getContext(), "tzt_text5"));
				holder.cell6 = (TextView) convertView.findViewById(AppUtil2.getViewId(
						getContext(), "tzt_text6"));
				holder.cell7 = (TextView) convertView.findViewById(AppUtil2.getViewId(
						getContext(), "tzt_text7"));
				holder.cell8 = (TextView) convertView.findViewById(AppUtil2.getViewId(
						getContext(), "tzt_text8"));
				holder.cell9 = (TextView) convertView.findViewById(AppUtil2.getViewId(
						getContext(), "tzt_text9"));
				holder.cell10 = (TextView) convertView.findViewById(AppUtil2.getViewId(
						getContext(), "tzt_text10"));
				holder.cell11 = (TextView) convertView.findViewById(AppUtil2.getViewId(
						getContext(), "tzt_text11"));
				holder.cell12 = (TextView) convertView.findViewById(AppUtil2.getViewId(
						getContext(), "tzt_text12"));
				holder.cell13 = (TextView) convertView.findViewById(AppUtil2.getViewId(
						getContext(), "tzt_text13"));
				holder.cell14 = (TextView) convertView.findViewById(AppUtil2.getViewId(
						getContext(), "tzt_text14"));
				holder.cell15 = (TextView) convertView.findViewById(AppUtil2.getViewId(
						getContext(), "tzt_text15"));
				holder.cell16 = (TextView) convertView.findViewById(AppUtil2.getViewId(
						getContext(), "tzt_text16"));
				holder.cell17 = (TextView) convertView.findViewById(AppUtil2.getViewId(
						getContext(), "tzt_text17"));
				holder.cell18 = (TextView) convertView.findViewById(AppUtil2.getViewId(
						getContext(), "tzt_text18"));
				holder.cell19 = (TextView) convertView.findViewById(AppUtil2.getViewId(
						getContext(), "tzt_text19"));
				holder.cell20 = (TextView) convertView.findViewById(AppUtil2.getViewId(
						getContext(), "tzt_text20"));

				applyCellWidth(holder.cell0, position, 0);
				applyCellWidth(holder.cell1, position, 1);
				applyCellWidth(holder.cell2, position, 2);
				applyCellWidth(holder.cell3, position, 3);
				applyCellWidth(holder.cell4, position, 4);
				applyCellWidth(holder.cell5, position, 5);
				applyCellWidth(holder.cell6, position, 6);
				applyCellWidth(holder.cell7, position, 7);
				applyCellWidth(holder.cell8, position, 8);
				applyCellWidth(holder.cell9, position, 9);
				applyCellWidth(holder.cell10, position, 10);
				applyCellWidth(holder.cell11, position, 11);
				applyCellWidth(holder.cell12, position, 12);
				applyCellWidth(holder.cell13, position, 13);
				applyCellWidth(holder.cell14, position, 14);
				applyCellWidth(holder.cell15, position, 15);
				applyCellWidth(holder.cell16, position, 16);
				applyCellWidth(holder.cell17, position, 17);
				applyCellWidth(holder.cell18, position, 18);
				applyCellWidth(holder.cell19, position, 19);
				applyCellWidth(holder.cell20, position, 20);

				convertView.setTag(holder);
			} else {
				holder = (GridRowHolder) convertView.getTag();
			}
			bindCell(holder.cell0, position, 0);
			bindCell(holder.cell1, position, 1);
			bindCell(holder.cell2, position, 2);
			bindCell(holder.cell3, position, 3);
			bindCell(holder.cell4, position, 4);
			bindCell(holder.cell5, position, 5);
			bindCell(holder.cell6, position, 6);
			bindCell(holder.cell7, position, 7);
			bindCell(holder.cell8, position, 8);
			bindCell(holder.cell9, position, 9);
			bindCell(holder.cell10, position, 10);
			bindCell(holder.cell11, position, 11);
			bindCell(holder.cell12, position, 12);
			bindCell(holder.cell13, position, 13);
			bindCell(holder.cell14, position, 14);
			bindCell(holder.cell15, position, 15);
			bindCell(holder.cell16, position, 16);
			bindCell(holder.cell17, position, 17);
			bindCell(holder.cell18, position, 18);
			bindCell(holder.cell19, position, 19);
			bindCell(holder.cell20, position, 20);

			return convertView;
		}

		private void bindCell(TextView cell, int position, int index) {

			if (rows.get(position).length > index) {
				cell.setVisibility(TextView.VISIBLE);
				cell.setText(rows.get(position)[index]);
				cell.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
				cell.setBackgroundColor(AppUtil2.backgroundColor);
				// The colour index skips Grid2's title row the same way: position 0, index 2 with
				// 5 columns reads entry 5 + 2 = 7.
				if (sharedWidths != null) {
					int n = (position + 1) * rows.get(position).length;
					int pos = index + n;
					cell.setTextColor(sharedWidths[pos]);
				}
			} else {
				cell.setVisibility(TextView.GONE);
			}
		}

		/**
		 * The width comes from gridData.rowHeights, which parseGridData fills with column widths.
		 */
		private void applyCellWidth(TextView cell, int position, int index) {
			if (rows.get(position).length > index) {
				cell.setLayoutParams(new LinearLayout.LayoutParams(widths[index], minHeight));
			}
		}
	}

	/**
	 * One list item per group: a title bar above a table of left, centre and right lists. The
	 * header instance maps every position to the last gridData cell, which holds the title row,
	 * and hides the title bar.
	 */
	public class GroupAdapter extends BaseAdapter {
		private List<String[]> rows = new ArrayList<String[]>();

		boolean isHeader = false;

		public GroupAdapter(List<String[]> rows, boolean isHeader) {
			this.rows = rows;
			this.isHeader = isHeader;
		}

		public GroupAdapter(boolean isHeader) {

			this.isHeader = isHeader;
		}

		public void setRows(List<String[]> rows) {
			this.rows = rows;
		}

		@Override
		public int getCount() {
			return rows == null ? 0 : rows.size();
		}

		@Override
		public Object getItem(int position) {
			return rows == null ? 0 : rows.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// For the head list, every item is the title-row group at columnPairs.length - 1.
			position = isHeader ? columnPairs.length - 1 : position;

			GroupHolder h;
			if (convertView == null) {
				h = new GroupHolder();

				convertView = (LinearLayout) LayoutInflater.from(getContext()).inflate(
						AppUtil2.getLayoutId(getContext(), "tzt_ggqq_tblock_out_listview_items"), null);
				// 标题条目
				h.titleBar = (LinearLayout) convertView.findViewById(AppUtil2
						.getViewId(getContext(), "tzt_ggqq_tblock_listitem_title"));
				h.closeIcon = (ImageView) convertView.findViewById(AppUtil2.getViewId(
						getContext(), "tztCloseImage"));
				h.titleText = (TextView) convertView.findViewById(AppUtil2.getViewId(
						getContext(), "tztTitle"));
				h.moreIcon = (ImageView) convertView.findViewById(AppUtil2.getViewId(
						getContext(), "tztMoreImage"));
				// 板块条目
				h.bodyContainer = (LinearLayout) convertView
						.findViewById(AppUtil2.getViewId(getContext(),
								"tzt_ggqq_tblock_listitem_body"));
				// BODY 条目
				h.leftScroll = (SyncScrollView) convertView
						.findViewById(AppUtil2.getViewId(getContext(),
								"tzt_ggqq_tblockin_lefthscrollview"));
				h.rightScroll = (SyncScrollView) convertView
						.findViewById(AppUtil2.getViewId(getContext(),
								"tzt_ggqq_tblockin_righthscrollview"));
				h.leftList = (ListView) convertView.findViewById(AppUtil2.getViewId(
						getContext(), "tzt_ggqq_tblockin_leftlistview"));
				h.centerList = (ListView) convertView.findViewById(AppUtil2.getViewId(
						getContext(), "tzt_ggqq_tblockin_centerlistview"));
				// The centre width is read from gridData.offsetY when the view is made.
				h.centerList.getLayoutParams().width = gridData.offsetY;
				h.rightList = (ListView) convertView.findViewById(AppUtil2.getViewId(
						getContext(), "tzt_ggqq_tblockin_rightlistview"));

				h.leftScroll
						.setOverScrollMode(android.view.View.OVER_SCROLL_NEVER);
				h.rightScroll
						.setOverScrollMode(android.view.View.OVER_SCROLL_NEVER);
				h.leftList
						.setOverScrollMode(android.view.View.OVER_SCROLL_NEVER);
				h.centerList
						.setOverScrollMode(android.view.View.OVER_SCROLL_NEVER);
				h.rightList
						.setOverScrollMode(android.view.View.OVER_SCROLL_NEVER);

				// Each holder gets its own three adapters once; later binds only swap their rows,
				// colours and widths.
				h.leftRows = new ArrayList<String[]>();
				h.leftAdapter = new LeftGridAdapter(h.leftRows, position);
				h.leftList.setAdapter(h.leftAdapter);

				h.rightRows = new ArrayList<String[]>();
				h.rightAdapter = new RightGridAdapter(h.rightRows, position);
				h.rightList.setAdapter(h.rightAdapter);

				h.centerRows = new ArrayList<String[]>();
				h.centerAdapter = new CenterAdapter(h.centerRows);
				h.centerList.setAdapter(h.centerAdapter);

				// 设置自定义的隐式滑动栏
				columnPairs[position].leftView = h.leftScroll;
				columnPairs[position].rightView = h.rightScroll;
				// Scroll views are registered in columnPairs and bound to this page with their
				// group index and side only when inflated, so a reused item keeps the slot of the
				// group it was made for.
				columnPairs[position].leftView.bind(TblockView.this, position, true);
				columnPairs[position].rightView.bind(TblockView.this, position, false);

				convertView.setTag(h);
			} else {
				h = (GroupHolder) convertView.getTag();
			}

			if (!isHeader) {
				// Each bind marks the title bar "open" and gives it a new ToggleClickListener for
				// this position and view.
				h.titleBar.setTag("open");
				h.titleBar.setOnClickListener(new ToggleClickListener(TblockView.this, this, h,
						position, convertView));

				// The title is column 1 of the group's rows entry, followed by column 2 in
				// brackets.
				h.titleText.setText(TblockView.this.rows.get(position)[1] + "("
						+ TblockView.this.rows.get(position)[2] + ")");
			} else {
				h.titleBar.setVisibility(View.GONE);
			}
			// 表格数据
			h.leftRows = gridData.cells[position].leftData.rows;
			// The right list shows middleData and the centre list shows rightData.
			h.rightRows = gridData.cells[position].middleData.rows;
			h.centerRows = gridData.cells[position].rightData.rows;

			h.leftWidths = gridData.cells[position].leftData.colors;
			h.rightWidths = gridData.cells[position].middleData.colors;
			h.sharedWidths = gridData.columnWidths;
			h.rightSharedWidths = gridData.rowHeights;
				
			// Colours and widths are handed over before setRows, so the next draw uses this
			// group's values.
			h.leftAdapter.setWidths(h.sharedWidths, h.leftWidths);
			h.rightAdapter.setWidths(h.rightSharedWidths, h.rightWidths);
			
			// 数据设置
			h.leftAdapter = (LeftGridAdapter) h.leftList.getAdapter();
			h.leftAdapter.setRows(h.leftRows);
			h.leftAdapter.notifyDataSetChanged();

			h.rightAdapter = (RightGridAdapter) h.rightList.getAdapter();
			h.rightAdapter.setRows(h.rightRows);
			h.rightAdapter.notifyDataSetChanged();
			
			h.centerAdapter = (CenterAdapter) h.centerList.getAdapter();
			h.centerAdapter.setRows(h.centerRows);
			h.centerAdapter.notifyDataSetChanged();

			// 当前条目的高度
			int extHeight = h.expanded ? 0
					: gridData.cells[position].span;
			// When the holder's expanded flag is set, the item gets only its title bar height;
			// otherwise title bar plus span. A body group with a 40 px title and a span of 200 is
			// 240 px. The header group has no title bar, and its span is DEFAULT_ITEM_HEIGHT.
			int height = (!isHeader ? DEFAULT_ITEM_HEIGHT : 0) + extHeight;
			AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
					GetBodyWidth(), height);
			convertView.setLayoutParams(layoutParams);

			return convertView;
		}

		/**
		 * Views, adapters and current data of one group item, kept as the view's tag.
		 */
		public class GroupHolder {
			public LinearLayout titleBar;
			public ImageView closeIcon;
			public TextView titleText;
			public ImageView moreIcon;
			public LinearLayout bodyContainer;

			public SyncScrollView leftScroll;
			public ListView leftList;
			public LeftGridAdapter leftAdapter;
			public int[] leftWidths;

			public ListView centerList;
			public CenterAdapter centerAdapter;

			public SyncScrollView rightScroll;
			public ListView rightList;
			public RightGridAdapter rightAdapter;
			public int[] rightWidths;

			public List<String[]> leftRows = null;
			public List<String[]> centerRows = null;
			public List<String[]> rightRows = null;
			/**
			 * When true, getView gives the item only its title bar height.
			 */
			public boolean expanded = false;
			public int[] sharedWidths;
			public int[] rightSharedWidths;
		}
	}
}
