/*
 * Base page for a Hong Kong stock list. It turns server reply packets into lists of StockItem and
 * passes them to onDataLoaded, which does nothing in this class. Each packet holds a text grid of
 * quotes and may hold base64 colour bytes, one per cell. For a grid reply the path is
 * parseDirection → parseStockGrid → buildColorMap → buildStockItems → onDataLoaded. buildColorMap
 * must run first because buildStockItems reads the pageParams.colorIds it fills. Other methods
 * parse stored '\r'-separated text into the stockRows and hqMenuRows tables for lookups, fill
 * three index tiles in a layout, and cache a list before opening a stock's detail page.
 */
package com.zalravel.android.simple.layout.hkstocktong;

import config.ConfigStatus;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.BasePageLayout;
import com.zalravel.android.simple.app.PageView;
import com.zalravel.android.simple.base.ColumnInfo;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.base.RequestPacket;
import com.zalravel.android.simple.layout.stocksearch.StockEntry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 港股个股列表基页
 */
@SuppressLint("WrongCall")
public class HkStockListPage extends BasePageLayout {

	/**
	 * When true, the next parseStockGrid that carries colour data adds the grid's stocks to
	 * AppManager.hqSellList, skipping duplicates, and then clears the flag. The single-colour
	 * branch neither reads nor clears it.
	 */
	public boolean bAppend = false;
	
	public boolean isLoaded = false;
	
	public View clickedView = null;
	
	/** The quote-menu action this page lists (PARAM_HQMENUACTION). */
	public int actionType;
	
	/**
	 * The stock table filled by loadStockRows. findStockIndex and containsStock read column 0 as
	 * the show name, column 1 as the code and column 2 as the number.
	 */
	public String[][] stockRows;
	
	public int topSpace = 0;
	
	/**
	 * Field initializers run after the super constructor returns, so getContext() and record are
	 * already set when this colour is looked up by its resource name.
	 */
	public int top_space_color = AppUtil2.getColor(getContext(), "tzt_HKStockBase_3dapantopspace_bgcolor");
	
	public String[][] plateTitles;
	public List<StockItem>[] dataLists;
	
	public int selectIndex = -1;
	
	public int pendingIndex = 1;
	
	public int maxItemCount = 4;
	public int minItemCount = 3;
	public int displayMode = 1;
	
	public int bg_color = AppUtil2.getColor(getContext(), "tzt_HKStockBase_3dapan_bgcolor"); //大盘列表默认背景色
	
	/**
	 * Base row height in pixels; the constructor replaces it with 35 dp for style ids 1300 and
	 * 1202.
	 */
	public int DEFAULT_ITEM_HEIGHT = record.dpToPx(record.baseRowHeight);
	
	public int minHeight = record.dpToPx(record.baseRowHeight);
	
	/**操作方式*/
	public int extendedMode = 0;
	
	/**
	 * Stays null until onInit builds the view.
	 */
	public ExpandableListView listView = null;
	
	/**
	 * The adapter that onInit attaches to listView.
	 */
	public ExpandableListAdapter listAdapter = new GroupAdapter(this);
	
	View.OnClickListener itemClickListener = new TagClickListener(this);
	
	/**
	 * 子页面构造方法
	 * @param context
	 * @param rootView
	 * @param pageContext
	 * @param pageId
	 */
	public HkStockListPage(Context context, View rootView,
			PageContext pageContext, int pageId) {
		// The base constructor runs before the field initializers above, so every field that
		// depends on record is computed after it.
		super(context, rootView, pageContext, pageId, false);
		
		// Example: with baseRowHeight 30, (30 + 1 + 4) * 10 = 350 dp, converted to pixels.
		topSpace = record.dpToPx((record.baseRowHeight + 1 + 4) * 10);
		
		if (AppManager.brokerConfig.styleId == 1300 || AppManager.brokerConfig.styleId == 1202) {
			DEFAULT_ITEM_HEIGHT = record.dpToPx(35);
		}
		//判断使用何种操作方式
		extendedMode = AppManager.brokerConfig.features.isMoziqEdition() ? 1 : 0;
		
	}

	/**
	 * Maps the packet's Direction onto pageParams.direction: 1 stays 1, 2 becomes 3, and any other
	 * value becomes 2. Only the mapped value 3 parses the grid. The method always returns true,
	 * and exceptions from reading or parsing go to the caller.
	 */
	public boolean parseDirection(RequestPacket outData) throws Exception {
		
		int direction = outData.params.getInt("Direction");
		
		if( direction == 1 ) {
			pageParams.direction = 1;
		}else if( direction == 2 ) {
			pageParams.direction = 3;
		}else {
			pageParams.direction = 2;
		}
		if (pageParams.direction == 3) {
			parseStockGrid(outData);
		}
		
		return true;
	}
	
	/**
	 * 表格式数据解析
	 * @param outData
	 * @return
	 * @throws Exception
	 */
	public boolean parseStockGrid(RequestPacket outData) throws Exception{
		
		int MaxCount = outData.params.getInt("MaxCount");
		int ErrorNo = outData.params.getInt("ErrorNo");
		if (ErrorNo > 0)
		{
			String sGrid = outData.params.getString("Grid");
			if (sGrid == null || sGrid.equals(""))
				return true;
			// Row 0 is the title row; later steps treat only rows 1 and up as stocks.
			String[][] grid = RequestPacket.parseGrid(sGrid, ErrorNo);

			// Keeps only the text after the first '.' in column 0 of every row, title row
			// included. For example, "HK.00700" becomes "00700".
			for (int i = 0; i < grid.length; i++)
			{
				if (grid[i][0].indexOf(".") >= 0)
				{
					grid[i][0] = grid[i][0].substring(grid[i][0].indexOf(".") + 1, grid[i][0].length());
				}
			}

			// 添加市场
			String sNewMarketNo = outData.params.getString("NewMarketNo");
			// Market numbers are split on '|', one per data row; buildStockItems reads entry i-1
			// for grid row i.
			String[] marketno = null;
			if (sNewMarketNo != null && !sNewMarketNo.equals(""))
				marketno = AppUtil2.split(sNewMarketNo, '|');
			// 备 注
			String sStockRemark = outData.params.getString("StockProp");
			// Remarks are split the same way, one per data row, and are later indexed by i-1
			// without a bounds check.
			String[] stockremark = null;
			if (sStockRemark != null && !sStockRemark.equals(""))
				stockremark = AppUtil2.split(sStockRemark, '|');
			// 逐个股背景色
			byte[] data = outData.params.getBytes("BinData");
			if (data != null)
			{
				// BinData arrives base64-encoded; decoding replaces the array with the raw colour
				// bytes.
				data = Base64.decode(data, 0, data.length, 0);
			}
			// -1 marks missing colour data, which sends control to the single-colour else branch.
			int BinLength = data == null ? -1 : data.length;

			// Colour data is used only when it was sent and decodes to at most 20000 bytes.
			// Otherwise the else branch gives every cell the same colour.
			if (BinLength >= 0 && BinLength <= 20000) // 颜色不超过2W，如果不对就全部相同
			{
				// Reading starts at byte 2, so the first two bytes are not colour values. For
				// example, 302 decoded bytes give 300 colour values.
				BinLength -= 2;
				int[] nColStock = null;
				try
				{
					// When the decoded data has fewer than 2 bytes the length is negative, and
					// array creation throws NegativeArraySizeException. The catch then sizes the
					// array to one entry per grid cell instead.
					nColStock = new int[BinLength];
				}
				catch (Exception e)
				{
					nColStock = new int[grid.length * grid[0].length];
				}
				// Reads one value per step, from byte 2 onward, into consecutive slots.
				int pos = 2;
				try
				{
					for (int ii = 0; ii < nColStock.length; ii++)
					{
						nColStock[ii] = outData.readInt(data, pos, 1);
						pos++;
					}
				}
				catch (Exception e)
				{
					// If any read fails, the method asks for the data again with createReq(true)
					// and returns false, so onDataLoaded is not called for this packet.
					Arrays.fill(nColStock, 0xFFFFFFFF);
					createReq(true);
					return false;
				}

				//颜色列表映射颜色
				buildColorMap(nColStock);
				//替换数据
				List<StockItem> dataArray = null;
				// If the grid has no rows, dataArray stays null and onDataLoaded receives null.
				if ((grid != null) && (grid.length > 0)) {
					dataArray = buildStockItems(grid, marketno, stockremark, new ColumnInfo(grid, outData), pageParams.colorIds);
				}
				if (bAppend) {
					bAppend = false;
					//需要在列表中去重
					if ((grid != null)) {
						// Starts at 1 to skip the title row. Each stock is built from the code in
						// column 0 and the row's last column, and is added only if containsIn
						// finds no match in hqSellList.
						for (int i = 1; i < grid.length; i++) {
							StockEntry stock = new StockEntry(grid[i][0], grid[i][grid[i].length-1], 0);
							if (false == stock.containsIn(AppManager.hqSellList)) {
								AppManager.hqSellList.addElement(stock);
							}
						}
					}
				}
				onDataLoaded(outData, dataArray);
				return true;
			}
			else
			//使用一个颜色
			{
				// All values 0 map through buildColorMap to rgb(0, 0, 0), so every cell gets the
				// same black colour.
				int[] nColStock = null;
				nColStock = new int[grid.length * grid[0].length];
				Arrays.fill(nColStock, 0);
				buildColorMap(nColStock);
				onDataLoaded(outData, buildStockItems(grid, marketno, stockremark, new ColumnInfo(grid, outData), pageParams.colorIds));
			}
		}

		// Reached when ErrorNo is 0 or less, or after the single-colour branch.
		return true;
	}

	@Override
	public void onInit() {
		
		// Builds the expandable list with no dividers, no group indicator and no fading edges.
		// listView is null until this runs.
		listView = new ExpandableListView(getContext());
		listView.setAdapter(listAdapter);
		listView.setDividerHeight(0);
		listView.setGroupIndicator(null);
		listView.setVerticalFadingEdgeEnabled(false);
		listView.setHorizontalFadingEdgeEnabled(false);
		listView.setVerticalScrollBarEnabled(true);
		listView.setHorizontalScrollBarEnabled(true);
	}
	
	
	
	/**
	 * 收到数据后，追加回调方法
	 * @param outData
	 * @param gridDataList 解析完的表格数据
	 */
	public void onDataLoaded(RequestPacket outData, List<StockItem> gridDataList) {
	}

	@Override
	public void SetReqErrorMsg(String pErrMsg, int pErrID,
			RequestPacket outData) {
		// When a request is still marked as sending, an error reply makes the page send again
		// through sendData instead of showing a message.
		if (m_bHaveSending) {
			sendData(false, true, 100);
		}
		
	}
	
	/**
	 * Colours a change value by its sign, using the normal colour as the fallback.
	 */
	public int getRangeColor(String priceString) {
		return parseColor(priceString, AppUtil2.normalColor);
	}
	
	/**
	 * Returns downColor for a leading '-', upColor for any other non-empty value, and defColor for
	 * empty text or the placeholders "--", "-.-" and "-". A trailing '%' is removed first.
	 * Examples: "-1.23%" gives downColor, "0.00" gives upColor, and "--" gives defColor.
	 */
	public int parseColor(String priceString, int defColor) {
		int color = defColor;
		
		if (!AppUtil2.isEmpty(priceString)) {
			if (priceString.endsWith("%")) {
				priceString = priceString.substring(0, priceString.length() - 1);
			}
			if (!priceString.startsWith("--") && !priceString.startsWith("-.-") && !priceString.equals("-")) {
				if (priceString.startsWith("-")) {
					color = AppUtil2.downColor;
				} else {
					color = AppUtil2.upColor;
				}
			}
		}
		
		return color;
	}
	
	/**
	 * 构建colorids
	 * @param nColStock
	 */
	public void buildColorMap(int nColStock[]) {
		// Fills pageParams.colorIds row-major, one entry per grid cell, title row included. Red
		// comes from bits 5-7 as (v>>5)%8 * 36 and green from bits 2-4 as (v>>2)%8 * 36. Blue
		// comes from bits 0-1 as v%4 * 84, so each channel reaches at most 252. Example: 0xE0
		// gives rgb(252, 0, 0), and 0xFF gives rgb(252, 252, 252).
		if (nColStock != null) {
			pageParams.colorIds = new int[nColStock.length];
			for (int ii = 0; ii < nColStock.length; ii++) {
				pageParams.colorIds[ii] = toColor(
						((((nColStock[ii]) >> 5) % 8 << 3) + ((nColStock[ii]) >> 5) % 8) * 4,
						((((nColStock[ii]) >> 2) % 8 << 3) + ((nColStock[ii]) >> 2) % 8) * 4,
						((nColStock[ii]) % 4 + ((nColStock[ii]) % 4 << 4) + ((nColStock[ii]) % 4 << 2)) * 4);
			}
		}
	}
	
	public int toColor(int r, int g, int b) {
		return Color.rgb(r, g, b);
	}
	
	/**
	 * Builds one StockItem per data row. Fields are copied only for columns that ColumnInfo marks
	 * with an index of 0 or more, and each field's colour is taken from colorIds at row *
	 * columnCount + column. Example: with 5 columns, row 2 and price column 3, the price colour is
	 * colorIds[13]. colorIds must cover every such cell.
	 */
	public List<StockItem> buildStockItems(String[][] grid, String[] marketno, String[] stockremark, ColumnInfo ci, int[] colorIds) {
		List<StockItem> dataList = new ArrayList<StockItem>();

		// 从i=1 开始 i=0 标题行
		for (int i = 1; i < grid.length; i++)// 生成数据集合
		{
			StockItem item = new StockItem();

			int preCols = (grid[0].length) * i;
			if (ci.nameIndex >= 0) {
				item.setName(grid[i][ci.nameIndex]);
				item.setNameColor(colorIds[ci.nameIndex + preCols]);
			}
			if (ci.codeIndex >= 0) {
				item.setCode(grid[i][ci.codeIndex]);
				item.setCodeColor(colorIds[ci.codeIndex + preCols]);
			}
			if (ci.priceIndex >= 0) {
				item.setPrice(grid[i][ci.priceIndex]);
				item.setPriceColor(colorIds[ci.priceIndex + preCols]);
			}
			if (ci.changeRateIndex >= 0) {
				item.setChangeRate(grid[i][ci.changeRateIndex]);
				item.setChangeRateColor(colorIds[ci.changeRateIndex + preCols]);
			}
			if (ci.changeIndex >= 0) {
				item.setChange(grid[i][ci.changeIndex]);
				item.setChangeColor(colorIds[ci.changeIndex + preCols]);
			}
			if (ci.lowIndex >= 0) {
				item.setLow(grid[i][ci.lowIndex]);
				item.setLowColor(colorIds[ci.lowIndex + preCols]);
			}
			if (ci.prevCloseIndex >= 0) {
				item.setPrevClose(grid[i][ci.prevCloseIndex]);
				item.setPrevCloseColor(colorIds[ci.prevCloseIndex + preCols]);
			}
			if (ci.highIndex >= 0) {
				item.setHigh(grid[i][ci.highIndex]);
				item.setHighColor(colorIds[ci.highIndex + preCols]);
			}
			if (ci.volumeIndex >= 0) {
				// Volume is the only mapped field that gets no colour, so its colour stays
				// normalColor.
				item.setVolume(grid[i][ci.volumeIndex]);
			}
			if (ci.buyPriceIndex >= 0) {
				item.setBuyPrice(grid[i][ci.buyPriceIndex]);
				item.setBuyPriceColor(colorIds[ci.buyPriceIndex + preCols]);
			}
			if (ci.sellPriceIndex >= 0) {
				item.setSellPrice(grid[i][ci.sellPriceIndex]);
				item.setSellPriceColor(colorIds[ci.sellPriceIndex + preCols]);
			}
			if (ci.buyVolumeIndex >= 0) {
				item.setBuyVolume(grid[i][ci.buyVolumeIndex]);
				item.setBuyVolumeColor(colorIds[ci.buyVolumeIndex + preCols]);
			}
			if (ci.sellVolumeIndex >= 0) {
				item.setSellVolume(grid[i][ci.sellVolumeIndex]);
				item.setSellVolumeColor(colorIds[ci.sellVolumeIndex + preCols]);
			}
			if (ci.openIndex >= 0) {
				item.setOpen(grid[i][ci.openIndex]);
				item.setOpenColor(colorIds[preCols + ci.openIndex]);
			}
			if (marketno != null) {
				// A market number that does not parse is skipped, and marketCode keeps its default
				// of 0.
				try {
					item.setMarketCode(AppUtil2.toInt(marketno[i - 1]));
				} catch (Exception e) {
				}
			}
			if (stockremark != null) {
				item.setRemark(stockremark[i-1]);
			}
			dataList.add(item);
		}
		
		return dataList;
	}
	
	/**
	 * Reads rows without a title row: column 0 is the name, column 1 the code and column 2 the
	 * market number. An unparsable market leaves 0.
	 */
	public List<StockItem> buildStockItemsFromRows(String[][] rows) {
		List<StockItem> data = new ArrayList<StockItem>();
		for (int i = 0; i < rows.length; i++) {
			StockItem item = new StockItem();
			item.setName(rows[i][0]);
			item.setCode(rows[i][1]);
			try {
				item.setMarketCode(AppUtil2.toInt(rows[i][2]));
			} catch (Exception e) {
			}
			data.add(item);
		}
		return data;
	}
	
	/**
	 * Returns a full-width, wrap-height vertical layout that centres its children horizontally.
	 */
	public LinearLayout createRowLayout(int alpha) {
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		LinearLayout stockData = new LinearLayout(getContext());
		stockData.setLayoutParams(lp);
		stockData.setOrientation(LinearLayout.VERTICAL);
		stockData.setGravity(Gravity.CENTER_HORIZONTAL);
		
		return stockData;
	}
	
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		return null;
	}

	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		return null;
	}
	
	/**
	 * 获取指定股票的自选股记录
	 * @param stkName
	 * @return
	 */
	public static String getStockRecords(String stkName) {
		String pageRecords = "";

		if (AppManager.isSimpleMarket()) {
			return pageRecords;
		}

		String sLocalStock = AppManager.getInstance().loadCustomMenu();
		int ICount = RequestPacket.countChar(sLocalStock, '\r');
		String dataStr[][] = null; // 以table的形式保存自选股
		if (ICount <= 0)
			return pageRecords;

		// parseGrid is given the '\r' count as the row count; if that throws, it is tried once
		// more with one extra row.
		try {
			dataStr = RequestPacket.parseGrid(sLocalStock, ICount);
		} catch (Exception e) {
			dataStr = RequestPacket.parseGrid(sLocalStock, ICount + 1);
		}
		try {
			
			for (int i = 0; i < dataStr.length; i++) {
				if (dataStr[i][1].equals(stkName) && !dataStr[i][8].equals("F")) {
					for (int j = 0; j < dataStr[i].length; j++) {
						pageRecords += (dataStr[i][j] + "|");
					}
					pageRecords += "\r\n";
				}
			}
		} catch (Exception e) {
		}

		return pageRecords;
	}
	
	public class TextIconHolder {
		public TextView textView;
		public ImageView iconView;
	}
	
	public class IndexHeaderHolder {
		public LinearLayout rowLayout;
		public TextView nameView;
		public TextView codeView;
		public TextView changeView;
		public TextView priceView;
		public TextView rateView;
		public TextView volumeView;
		public ImageView iconView;
	}
	
	public class ListItemHolder {
		public ImageView iconView; //左侧图标
		public TextView titleView; //标题文字
		public ImageView arrowView; //右侧箭头
	}
	
	/**
	 * Reloads stockRows using sCode as the list id. It matches column 2 against sNo first and then
	 * column 0 against sShowName, and returns the first matching row. It returns -1 when nothing
	 * matches, when the table is empty, or when a row is too short.
	 */
	public int findStockIndex(String sCode, String sNo, String sShowName) {//获取选中股票在table中的下标
		int i = -1;
		
		loadStockRows(sCode);
		if (stockRows != null && stockRows.length > 0) {
			try {
				if (!AppUtil2.isEmpty(sNo)) {
					for (i = 0; i < stockRows.length; i++) {
						if (stockRows[i][2].equals(sNo))
							return i;
					}
				}
				if (!AppUtil2.isEmpty(sShowName)) {
					for (i = 0; i < stockRows.length; i++) {
						if (stockRows[i][0].equals(sShowName))
							return i;
					}
				}
			} catch (Exception err) {
			}
		}

		return -1;
	}
	
	//判断自选股中是否有该股票
	public boolean containsStock(String code, int exit)
	{
		boolean isFind = false;
		if (stockRows == null)
			return isFind;

		for (int i = 0; i < stockRows.length; i++)
		{
			if (i == exit)
				continue;
			if ((stockRows[i][1] != null) && stockRows[i][1].equals(code + ""))
				return true;
		}

		return isFind;
	}
	
	/**
	 * An empty id falls back to the user's stock id from record. If no stored data exists for the
	 * id, the user stocks are reset to "" and that value is used. stockRows keeps its old value
	 * when the text has no '\r'.
	 */
	public void loadStockRows(String spid) {
		
		if(AppUtil2.isEmpty(spid)) {
			spid = record.getUserStocks();
		}
		
		RequestPacket regPack = new RequestPacket();
		String sLocalStock = RequestPacket.loadStockData(spid);
		if (sLocalStock == null)
		{
			// 自选
			record.setUserStocks("");
			sLocalStock = record.getUserStocks();
		}
		int ICount = RequestPacket.countChar(sLocalStock, '\r');
		if (ICount > 0)
		{
			try
			{
				stockRows = RequestPacket.parseGrid(sLocalStock, ICount);
			}
			catch (Exception e)
			{
				ICount++;
				stockRows = RequestPacket.parseGrid(sLocalStock, ICount);
			}
		}
	}

	/**
	 * The quote menu rows (id|parent|title|action|parameter|sort|...|visible), split from the menu
	 * the server sent (record.loadCustomMenu) unless another list is given.
	 */
	public String[][] hqMenuRows;

	/**
	 * Keeps the previous hqMenuRows when the new text yields no rows, so one empty reply does not
	 * clear a loaded menu.
	 */
	public void loadHqMenu(String menuList) {
		String[][] rows = splitMenu(AppUtil2.isEmpty(menuList) ? record.loadCustomMenu() : menuList);
		if (rows != null) {
			hqMenuRows = rows;
		}
	}

	/** The rows of a quote menu list; null if it has none. */
	public static String[][] splitMenu(String menuList) {
		// Character 13 is '\r', and the count is the number of rows. On a parse failure it retries
		// with one more row, as getStockRecords does.
		int count = RequestPacket.countChar(menuList, 13);
		if (count <= 0) {
			return null;
		}
		try {
			return RequestPacket.parseGrid(menuList, count);
		} catch (Exception e) {
			return RequestPacket.parseGrid(menuList, count + 1);
		}
	}

	/** Whether a menu row from row `from` on has the id as its parent. */
	public boolean isParentMenu(String id, int from) {
		// Rows with fewer than two columns are skipped; from is the first row index to check.
		for (int i = from; hqMenuRows != null && i < hqMenuRows.length; i++) {
			if (hqMenuRows[i].length > 1 && hqMenuRows[i][1].equals(id)) {
				return true;
			}
		}
		return false;
	}

	/** The row of menu id under the parent (any parent when empty), after loading menuList; -1 if none. */
	public int findMenuIndex(String menuList, String parent, String id) {
		// Reloads whenever a non-empty menuList is passed, or when no menu has been loaded yet.
		// Otherwise it searches the cached rows.
		if (hqMenuRows == null || !AppUtil2.isEmpty(menuList)) {
			loadHqMenu(menuList);
		}
		for (int i = 0; hqMenuRows != null && i < hqMenuRows.length; i++) {
			if (hqMenuRows[i][0].equals(id) && (AppUtil2.isEmpty(parent) || hqMenuRows[i][1].equals(parent))) {
				return i;
			}
		}
		return -1;
	}

	/** The child rows of a menu id, each as its fields joined by '|' and ended by "\r\n"; "" if none. */
	public String getMenuButtons(String parent) {
		if (hqMenuRows == null) {
			// The first call loads the menu from record.loadCustomMenu and reuses it afterwards.
			loadHqMenu("");
		}
		return getMenuButtons(hqMenuRows, parent);
	}

	/** getMenuButtons over these menu rows. */
	public static String getMenuButtons(String[][] rows, String parent) {
		String buttons = "";
		for (int i = 0; rows != null && i < rows.length; i++) {
			if (rows[i].length > 1 && rows[i][1].equals(parent)) {
				for (int col = 0; col < rows[i].length; col++) {
					buttons += rows[i][col] + "|";
				}
				buttons += "\r\n";
			}
		}
		return buttons;
	}

	/** 点击板块时进行处理*/
	public void openPage(View v, String spid) {

	}
       
	public void applyRowBackground(View rowLayout, int indx) {
		// Stripes rows only when the even and odd colours differ; otherwise the row's background
		// is left unchanged. Index 0 counts as even.
		if (AppUtil2.rowColorEven != AppUtil2.rowColorOdd) {
			if (indx % 2 == 0) {
				rowLayout.setBackgroundColor(AppUtil2.rowColorEven);
			} else {
				rowLayout.setBackgroundColor(AppUtil2.rowColorOdd);
			}
		}
	}
	
	@Override
	public TextView newTextView(String text, int background, int textSize, int width, int topAlignment, int textColor) {
		TextView textView = new TextView(getContext());
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		textView.setLayoutParams(lp);
		// A background resource adds the border padding on the left and right. topAlignment is in
		// dp and pads both top and bottom. A textSize of 0 or less keeps the default size.
		if (background > 0) {
			textView.setBackgroundResource(background);
			textView.setPadding(m_nBorderPadding, record.dpToPx(topAlignment), m_nBorderPadding, record.dpToPx(topAlignment));
		} else {
			textView.setPadding(0, record.dpToPx(topAlignment), 0, record.dpToPx(topAlignment));
		}
		textView.setSingleLine();
		if (textSize > 0)
			textView.setTextSize(textSize);

		textView.setGravity(Gravity.CENTER_VERTICAL);
		textView.setText(text);
		textView.setTextColor(textColor);
		return textView;
	}
	
	@Override
	public ImageButton newImageButton(int res, int w, int h) {
		ImageButton image = new ImageButton(getContext());
		if (res > 0)
			image.setImageResource(res);
		// An empty BitmapDrawable draws nothing, which removes the button's default background.
		image.setBackgroundDrawable(new BitmapDrawable());
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(w, h);
		image.setLayoutParams(lp);
		image.setScaleType(ImageView.ScaleType.CENTER);
		return image;
	}

	@Override
	public ImageView newImage(int resId, int w, int h) {
		ImageView image = new ImageView(getContext());
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(w, h);
		image.setLayoutParams(lp);
		if (resId > 0)
			image.setBackgroundResource(resId);

		return image;
	}
	
	public LinearLayout createColorLayout(int color, int width, int height) {
		LinearLayout layout = new LinearLayout(getContext());
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, height);
		layout.setLayoutParams(lp);
		layout.setBackgroundColor(color);
		return layout;
	}
	
	/**
	 * Stores the view in clickedView, replacing any earlier one.
	 */
	public void setCleckedView(View view) {
		clickedView = view;
	}
	
	public int getItemBackground(StockItem stodData) {
		// Checks are made in order: HK or L market first, then market A, then a margin remark,
		// then the default. The first check that passes chooses the drawable.
		if( (AppManager.getInstance().isHkStockMarket(stodData.getMarketCode())) || (AppManager.getInstance().isMarketCodeL(stodData.getMarketCode()))) {
			return AppUtil2.getDrawableId(getContext(), "tzt_gjsc_stocklist_hk");
		}else 
			if (AppManager.getInstance().isMarketCodeA(stodData.getMarketCode())) {//判断是否为美股
				return AppUtil2.getDrawableId(getContext(), "tzt_gjsc_stocklist_us");
			}else
			if (record.isMarginStock(stodData.getRemark())) {
				return AppUtil2.getDrawableId(getContext(), "tzt_gjsc_stocklist_rzrq");
			}else {
				return AppUtil2.getDrawableId(getContext(), "tzt_gjsc_stocklist_default");
			}
	}
	
	@Override
	public void doDealAfterGetData(RequestPacket recvPacket) {
		
	}
	
	/**
	 * 绑定指数信息
	 * @param layouts
	 * @param data
	 */
	public void bindIndexView(LinearLayout layouts, List<StockItem> data) {
		// Screen mode 1 chooses the wide layout with coloured tiles; any other mode uses the
		// compact layout with coloured text.
		if (ConfigStatus.getScreenMode() == 1) {
			bindWideIndexView(layouts, data);
		} else {
			bindCompactIndexView(layouts, data);
		}
	}
	
	/**
	 * 绑定宽屏幕的指数行情
	 * @param layouts
	 * @param data
	 */
	public void bindWideIndexView(LinearLayout layouts, List<StockItem> data) {
		// Expects data to hold at least three items and layouts to contain the
		// tzt_htscstyle_dapan0 to dapan2 views; fewer items throw IndexOutOfBoundsException. Each
		// tile's background follows the sign of its change rate. It falls back to bg_color when
		// the price is empty or the rate is a placeholder, and all text uses indexTextColor.
		if (null == data || null == layouts) return;
		
		int changeColor = (data != null && !AppUtil2.isEmpty(data.get(0).getPrice())) ? parseColor(data.get(0).getChangeRate(), bg_color) : bg_color;
		
		int bodyWidth = GetBodyWidth();
		
		int itemWidth = (bodyWidth - m_nBorderPadding * 4) / 3;
		LinearLayout linearLayout = (LinearLayout) layouts.findViewById(AppUtil2.getViewId(getContext(), "tzt_htscstyle_dapan0"));
		linearLayout.setBackgroundColor(changeColor);
		
		TextView indexName = (TextView) layouts.findViewById(AppUtil2.getViewId(getContext(), "tzt_htscstyle_dapan0_name"));
		TextView priceView = (TextView) layouts.findViewById(AppUtil2.getViewId(getContext(), "tzt_htscstyle_dapan0_zhangdie"));
		TextView newpriceView = (TextView) layouts.findViewById(AppUtil2.getViewId(getContext(), "tzt_htscstyle_dapan0_newprice"));
		TextView changeRateView = (TextView) layouts.findViewById(AppUtil2.getViewId(getContext(), "tzt_htscstyle_dapan0_upranger"));
		indexName.setText(data.get(0).getName());
		priceView.setText(data.get(0).getChange());
		newpriceView.setText(data.get(0).getPrice());
		changeRateView.setText(data.get(0).getChangeRate());
		//color
		indexName.setTextColor(AppUtil2.indexTextColor);
		priceView.setTextColor(AppUtil2.indexTextColor);
		newpriceView.setTextColor(AppUtil2.indexTextColor);
		changeRateView.setTextColor(AppUtil2.indexTextColor);
		
		linearLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Tapping tile 0 opens the detail page for item 0, with the whole list cached as
				// context.
				openStockDetail(data, 0);
			}
		});
		
		// Same steps as tile 0 for the second item.
		int changeColor1 = (data != null && !AppUtil2.isEmpty(data.get(1).getPrice())) ? parseColor(data.get(1).getChangeRate(), bg_color) : bg_color;
		
		LinearLayout linearLayout1 = (LinearLayout) layouts.findViewById(AppUtil2.getViewId(getContext(), "tzt_htscstyle_dapan1"));
		linearLayout1.setBackgroundColor(changeColor1);
		
		TextView indexName1 = (TextView) layouts.findViewById(AppUtil2.getViewId(getContext(), "tzt_htscstyle_dapan1_name"));
		TextView priceView1 = (TextView) layouts.findViewById(AppUtil2.getViewId(getContext(), "tzt_htscstyle_dapan1_zhangdie"));
		TextView newpriceView1 = (TextView) layouts.findViewById(AppUtil2.getViewId(getContext(), "tzt_htscstyle_dapan1_newprice"));
		TextView changeRateView1 = (TextView) layouts.findViewById(AppUtil2.getViewId(getContext(), "tzt_htscstyle_dapan1_upranger"));
		indexName1.setText(data.get(1).getName());
		priceView1.setText(data.get(1).getChange());
		newpriceView1.setText(data.get(1).getPrice());
		changeRateView1.setText(data.get(1).getChangeRate());
		//color
		indexName1.setTextColor(AppUtil2.indexTextColor);
		priceView1.setTextColor(AppUtil2.indexTextColor);
		newpriceView1.setTextColor(AppUtil2.indexTextColor);
		changeRateView1.setTextColor(AppUtil2.indexTextColor);
		
		linearLayout1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				openStockDetail(data, 1);
			}
		});
		
		// Same steps for the third item.
		int changeColor2 = (data != null && !AppUtil2.isEmpty(data.get(2).getPrice())) ? parseColor(data.get(2).getChangeRate(), bg_color) : bg_color;
		
		LinearLayout linearLayout2 = (LinearLayout) layouts.findViewById(AppUtil2.getViewId(getContext(), "tzt_htscstyle_dapan2"));
		linearLayout2.setBackgroundColor(changeColor2);
		
		TextView indexName2 = (TextView) layouts.findViewById(AppUtil2.getViewId(getContext(), "tzt_htscstyle_dapan2_name"));
		TextView priceView2 = (TextView) layouts.findViewById(AppUtil2.getViewId(getContext(), "tzt_htscstyle_dapan2_zhangdie"));
		TextView newpriceView2 = (TextView) layouts.findViewById(AppUtil2.getViewId(getContext(), "tzt_htscstyle_dapan2_newprice"));
		TextView changeRateView2 = (TextView) layouts.findViewById(AppUtil2.getViewId(getContext(), "tzt_htscstyle_dapan2_upranger"));
		indexName2.setText(data.get(2).getName());
		priceView2.setText(data.get(2).getChange());
		newpriceView2.setText(data.get(2).getPrice());
		changeRateView2.setText(data.get(2).getChangeRate());
		//color
		indexName2.setTextColor(AppUtil2.indexTextColor);
		priceView2.setTextColor(AppUtil2.indexTextColor);
		newpriceView2.setTextColor(AppUtil2.indexTextColor);
		changeRateView2.setTextColor(AppUtil2.indexTextColor);
			
		linearLayout2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				openStockDetail(data, 2);
			}
		});
	}
	
	/**
	 * 用于绑定指数表格内容
	 * @param layouts
	 * @param data
	 */
	public void bindCompactIndexView(LinearLayout layouts, List<StockItem> data) {
		// Also needs three items. Here the tile backgrounds stay unchanged, and the change, price
		// and rate text take the up or down colour. The name keeps its existing colour.
		if (null == data || null == layouts)
			return;
		
		// The fallback is normalColor, so "--" placeholders from newItemList show in the normal
		// colour.
		int changeColor = getRangeColor(data.get(0).getChangeRate());
	    
	    LinearLayout linearLayout = (LinearLayout) layouts.findViewById(AppUtil2.getViewId(getContext(), "tzt_htscstyle_dapan0"));
	    
		TextView indexName = (TextView) layouts.findViewById(AppUtil2.getViewId(getContext(), "tzt_htscstyle_dapan0_name"));
		TextView priceView = (TextView) layouts.findViewById(AppUtil2.getViewId(getContext(), "tzt_htscstyle_dapan0_zhangdie"));
		TextView newpriceView = (TextView) layouts.findViewById(AppUtil2.getViewId(getContext(), "tzt_htscstyle_dapan0_newprice"));
		TextView changeRateView = (TextView) layouts.findViewById(AppUtil2.getViewId(getContext(), "tzt_htscstyle_dapan0_upranger"));
		indexName.setText(data.get(0).getName());
		priceView.setText(data.get(0).getChange());
		newpriceView.setText(data.get(0).getPrice());
		changeRateView.setText(data.get(0).getChangeRate());
		//color
		priceView.setTextColor(changeColor);
		newpriceView.setTextColor(changeColor);
		changeRateView.setTextColor(changeColor);
		
		linearLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				openStockDetail(data, 0);
			}
		});
		
		int changeColor1 = getRangeColor(data.get(1).getChangeRate());
	    
	    LinearLayout linearLayout1 = (LinearLayout) layouts.findViewById(AppUtil2.getViewId(getContext(), "tzt_htscstyle_dapan1"));
	    
		TextView indexName1 = (TextView) layouts.findViewById(AppUtil2.getViewId(getContext(), "tzt_htscstyle_dapan1_name"));
		TextView priceView1 = (TextView) layouts.findViewById(AppUtil2.getViewId(getContext(), "tzt_htscstyle_dapan1_zhangdie"));
		TextView newpriceView1 = (TextView) layouts.findViewById(AppUtil2.getViewId(getContext(), "tzt_htscstyle_dapan1_newprice"));
		TextView changeRateView1 = (TextView) layouts.findViewById(AppUtil2.getViewId(getContext(), "tzt_htscstyle_dapan1_upranger"));
		indexName1.setText(data.get(1).getName());
		priceView1.setText(data.get(1).getChange());
		newpriceView1.setText(data.get(1).getPrice());
		changeRateView1.setText(data.get(1).getChangeRate());
		//color
		priceView1.setTextColor(changeColor1);
		newpriceView1.setTextColor(changeColor1);
		changeRateView1.setTextColor(changeColor1);
		
		linearLayout1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				openStockDetail(data, 1);
			}
		});
		
		int changeColor2 = getRangeColor(data.get(2).getChangeRate());
	    
	    LinearLayout linearLayout2 = (LinearLayout) layouts.findViewById(AppUtil2.getViewId(getContext(), "tzt_htscstyle_dapan2"));
	    
		TextView indexName2 = (TextView) layouts.findViewById(AppUtil2.getViewId(getContext(), "tzt_htscstyle_dapan2_name"));
		TextView priceView2 = (TextView) layouts.findViewById(AppUtil2.getViewId(getContext(), "tzt_htscstyle_dapan2_zhangdie"));
		TextView newpriceView2 = (TextView) layouts.findViewById(AppUtil2.getViewId(getContext(), "tzt_htscstyle_dapan2_newprice"));
		TextView changeRateView2 = (TextView) layouts.findViewById(AppUtil2.getViewId(getContext(), "tzt_htscstyle_dapan2_upranger"));
		indexName2.setText(data.get(2).getName());
		priceView2.setText(data.get(2).getChange());
		newpriceView2.setText(data.get(2).getPrice());
		changeRateView2.setText(data.get(2).getChangeRate());
		//color
		priceView2.setTextColor(changeColor2);
		newpriceView2.setTextColor(changeColor2);
		changeRateView2.setTextColor(changeColor2);
		
		linearLayout2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				openStockDetail(data, 2);
			}
		});
	}
	
	/**
	 * 保存股票列表数据
	 * @param data
	 */
	public void setStockList(List<StockItem> data) {
		// Saves code, name and market number for each item as the address table. An empty or null
		// list leaves the stored table unchanged.
		if (data != null && data.size() > 0) {
			String[][] rows = new String[data.size()][3];
			for (int i = 0; i < data.size(); i++) {
				rows[i][0] = data.get(i).getCode();
				rows[i][1] = data.get(i).getName();
				rows[i][2] = data.get(i).getMarketCode() + "";
			}
			if(rows != null && rows.length > 0)
				record.setAddressTable(rows);
		}else {
			return ;
		}
	}
	
	/**
	 * 跳转至个股详情
	 * @param dataList
	 * @param index
	 */
	public void openStockDetail(List<StockItem> dataList, int index) {
		//设置缓存数据 
		setStockList(dataList);
		// The list is cached before the selected stock is published through the static PageView
		// fields and the PARAM_STOCK* params. ChangePage(1600, true) is called only after all of
		// them are set.
		PageView.stockCode = dataList.get(index).getCode();
		PageView.stockName = dataList.get(index).getName();
		PageView.stockType = dataList.get(index).getMarketCode();
		AppUtil2.setParam("PARAM_STOCKCODE", PageView.stockCode);
		AppUtil2.setParam("PARAM_STOCKNAME", PageView.stockName);
		AppUtil2.setParam("PARAM_STOCKTYPE", PageView.stockType + "");
		ChangePage(1600, true);
	}
	
	/**
	 * 创建空数据
	 * @return
	 */
	public List<StockItem> newItemList(int size) {
		// Each item is filled with "--" placeholders; parseColor gives these the default colour.
		List<StockItem> data = new ArrayList<StockItem>();
		for(int i = 0; i < size; i++) {
			StockItem item = new StockItem();
			item.setHigh("--");
			item.setMarket("--");
			item.setAmount("--");
			item.setLow("--");
			item.setCode("--");
			item.setName("--");
			item.setTurnoverRatio("--");
			item.setChangeRate("--");
			item.setChange("--");
			item.setOpen("--");
			item.setPrevClose("--");
			item.setPrice("--");
			data.add(item);
		}
		return data;
	}
	
	public List<StockItem> loadStockItems(String codes) {
		String[][] requestResult = null;
		int cols = 0;
		List<StockItem> stocks = null;
		// The stored value for codes holds '|'-ended records with ','-separated fields. Replacing
		// '|' with "|\r\n" and then ',' with '|' turns it into grid text. Example: "A,1,2|B,3,4|"
		// becomes "A|1|2|\r\nB|3|4|\r\n", which is two rows. Returns null when no value is stored.
		String result = AppManager.baseContext().getValue(codes, 0);
		if(!AppUtil2.isEmpty(result)) {
			result = result.replace("|", "|\r\n");
			result = result.replace(",", "|");
			cols = RequestPacket.countChar(result, '\r');
			requestResult = RequestPacket.parseGrid(result, cols);
			stocks = buildStockItemsFromRows(requestResult);
		}
		
		return stocks;
	}
	
	/**
	 * One row of quote data. Text fields start as "" and colour fields as normalColor. The colour
	 * setters are private, so only code in the enclosing page, such as buildStockItems, can set
	 * them.
	 */
	public class StockItem {
		private int marketCode;
		private String name = "";
		private String code = "";
		private String price = "";
		private String turnoverRatio = "";
		private String change = "";
		private String changeRate = "";
		private String market = "";
		private String amount = "";
		private String high = "";
		private String low = "";
		private String open = "";
		private String prevClose = "";
		private String volume = "";
		private String amplitude = "";
		private String buyPrice = "";
		private String sellPrice = "";
		private String buyVolume = "";
		private String sellVolume = "";
		private String remark = "";
		/** For a sector: its leading stock and that stock's change rate. */
		private String leadStockName = "", leadStockRange = "";
		/**
		 * Only a getter is defined for this colour; it starts as normalColor.
		 */
		private int leadStockColor = AppUtil2.normalColor;
		private int nameColor = AppUtil2.normalColor;
		private int codeColor = AppUtil2.normalColor;
		private int priceColor = AppUtil2.normalColor;
		private int turnoverRatioColor = AppUtil2.normalColor;
		private int changeColor = AppUtil2.normalColor;
		private int changeRateColor = AppUtil2.normalColor;
		private int marketColor = AppUtil2.normalColor;
		private int amountColor = AppUtil2.normalColor;
		private int highColor = AppUtil2.normalColor;
		private int lowColor = AppUtil2.normalColor;
		private int openColor = AppUtil2.normalColor;
		private int prevCloseColor = AppUtil2.normalColor;
		private int volumeColor = AppUtil2.normalColor;
		private int buyPriceColor = AppUtil2.normalColor;
		private int sellPriceColor = AppUtil2.normalColor;
		private int buyVolumeColor = AppUtil2.normalColor;
		private int sellVolumeColor = AppUtil2.normalColor;

		public String getPrevClose() {
			return prevClose;
		}

		public void setPrevClose(String prevClose) {
			this.prevClose = prevClose;
		}

		public String getAmplitude() {
			return amplitude;
		}

		public void setAmplitude(String amplitude) {
			this.amplitude = amplitude;
		}

		public String getOpen() {
			return open;
		}

		public void setOpen(String open) {
			this.open = open;
		}

		public int getMarketCode() {
			return marketCode;
		}

		public void setMarketCode(int marketCode) {
			this.marketCode = marketCode;
		}

		public String getLow() {
			return low;
		}

		public void setLow(String low) {
			this.low = low;
		}

		public String getHigh() {
			return high;
		}

		public void setHigh(String high) {
			this.high = high;
		}

		public String getVolume() {
			return volume;
		}

		public void setVolume(String volume) {
			this.volume = volume;
		}

		public String getLeadStockName() {
			return leadStockName;
		}

		public String getLeadStockRange() {
			return leadStockRange;
		}

		public int getLeadStockColor() {
			return leadStockColor;
		}

		public String getRemark() {
			return remark;
		}

		public void setRemark(String remark) {
			this.remark = remark;
		}

		public String getBuyPrice() {
			return buyPrice;
		}

		public void setBuyPrice(String buyPrice) {
			this.buyPrice = buyPrice;
		}

		public String getSellPrice() {
			return sellPrice;
		}

		public void setSellPrice(String sellPrice) {
			this.sellPrice = sellPrice;
		}

		public String getBuyVolume() {
			return buyVolume;
		}

		public void setBuyVolume(String buyVolume) {
			this.buyVolume = buyVolume;
		}

		public String getSellVolume() {
			return sellVolume;
		}

		public void setSellVolume(String sellVolume) {
			this.sellVolume = sellVolume;
		}

		public String getMarket() {
			return market;
		}

		public void setMarket(String market) {
			this.market = market;
		}

		public String getAmount() {
			return amount;
		}

		public void setAmount(String amount) {
			this.amount = amount;
		}

		public String getChange() {
			return change;
		}

		public void setChange(String change) {
			this.change = change;
		}

		public String getChangeRate() {
			return changeRate;
		}

		public void setChangeRate(String changeRate) {
			this.changeRate = changeRate;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getCode() {
			return code;
		}

		public void setCode(String code) {
			this.code = code;
		}

		public String getPrice() {
			return price;
		}

		public void setPrice(String price) {
			this.price = price;
		}

		public String getTurnoverRatio() {
			return turnoverRatio;
		}

		public void setTurnoverRatio(String turnoverRatio) {
			this.turnoverRatio = turnoverRatio;
		}

		private void setPrevCloseColor(int color) {
			prevCloseColor = color;
		}

		public int getPrevCloseColor() {
			return prevCloseColor;
		}

		private void setBuyPriceColor(int color) {
			buyPriceColor = color;
		}

		public int getBuyPriceColor() {
			return buyPriceColor;
		}

		private void setSellPriceColor(int color) {
			sellPriceColor = color;
		}

		public int getSellPriceColor() {
			return sellPriceColor;
		}

		private void setBuyVolumeColor(int color) {
			buyVolumeColor = color;
		}

		public int getBuyVolumeColor() {
			return buyVolumeColor;
		}

		private void setSellVolumeColor(int color) {
			sellVolumeColor = color;
		}

		public int getSellVolumeColor() {
			return sellVolumeColor;
		}

		private void setOpenColor(int color) {
			openColor = color;
		}

		public int getOpenColor() {
			return openColor;
		}

		private void setLowColor(int color) {
			lowColor = color;
		}

		public int getLowColor() {
			return lowColor;
		}

		private void setHighColor(int color) {
			highColor = color;
		}

		public int getHighColor() {
			return highColor;
		}

		private void setVolumeColor(int color) {
			volumeColor = color;
		}

		public int getVolumeColor() {
			return volumeColor;
		}

		private void setAmountColor(int color) {
			amountColor = color;
		}

		public int getAmountColor() {
			return amountColor;
		}

		private void setMarketColor(int color) {
			marketColor = color;
		}

		public int getMarketColor() {
			return marketColor;
		}

		private void setChangeRateColor(int color) {
			changeRateColor = color;
		}

		public int getChangeRateColor() {
			return changeRateColor;
		}

		private void setChangeColor(int changeColor) {
			this.changeColor = changeColor;
		}

		public int getChangeColor() {
			return changeColor;
		}

		private void setTurnoverRatioColor(int turnoverRatioColor) {
			this.turnoverRatioColor = turnoverRatioColor;
		}

		public int getTurnoverRatioColor() {
			return turnoverRatioColor;
		}

		private void setPriceColor(int priceColor) {
			this.priceColor = priceColor;
		}

		public int getPriceColor() {
			return priceColor;
		}

		private void setCodeColor(int codeColor) {
			this.codeColor = codeColor;
		}

		public int getCodeColor() {
			return codeColor;
		}

		private void setNameColor(int nameColor) {
			this.nameColor = nameColor;
		}

		public int getNameColor() {
			return nameColor;
		}
	}
}
