/*
 * Runs a paged, sortable quote table whose requests and replies branch on config.pageType. The
 * constructor reads the sort lead flag and page parameters, then applies stored or default sort
 * settings through loadSortParams. It also prepares the three sort icons and may start the refresh
 * timer. A sort choice flows through onSortChanged, applySortOption and buildStockCode into
 * createReq, which picks the request action and sends a RequestPacket. setData fills that packet's
 * parameters through one of three fill methods, and getData routes the reply to
 * handleDirectionResponse or parseGridResponse. The methods share state through config (sortType,
 * sortDirection, startPos, stockCode, grid, state) and through pendingReload, which carries a sort
 * or market change into the next packet.
 */
package com.zalravel.android.simple.page2;

import android.app.Activity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Scroller;

import config.ConfigStatus;
import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.BasePageLayout;
import com.zalravel.android.simple.app.TableGridView;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.base.RequestPacket;
import com.zalravel.android.simple.layout.stocksearch.StockEntry;
import com.zalravel.android.simple.tool.BitmapHolder;
import com.zalravel.android.simple.tool.TztLog;

import java.util.Vector;

/**
 * Table page whose request action, request fields, default sort and title all depend on
 * config.pageType, so a page type added here usually needs matching cases in createReq, setData,
 * loadSortParams and setTitle.
 */
public class SortTablePage extends TableGridView
{
	public int pageNo = 1;
	/**
	 * Only fillCodeRequest sends this, as NewMarketNo; the list and grid requests send "1"
	 * instead. This class never assigns it, so it stays 0 unless set from outside.
	 */
	public int marketNo;
	/**
	 * Computed once per page instance; every fill method sends it as DeviceType.
	 */
	public String deviceType = ConfigStatus.getDeviceType() + "";
	public String sortKey;
	public String extraParam;
	/**
	 * When true, page 1516 sends action 89 through fillListRequest with MaxCount 1000. getData
	 * then adds the rows of the next grid reply to AppManager.hqSellList and clears the flag.
	 */
	public boolean useLocalList = false;
	/** Set with a new sort or market: the next reply is laid out at once (the packet's needReload). */
	public boolean pendingReload;
	/**
	 * Copied from app when the page is built, so a later change to app.refreshInterval does not
	 * reach this page.
	 */
	public int refreshInterval = app.refreshInterval;
	
	public SortTablePage(Activity activity, View container, int id, PageContext layout)
	{
		super(activity,container,id,layout);
		// An empty app.sortLead gives sortFlag "0"; otherwise the stored value is taken. Both
		// branches reset app.sortLead to "1", so a lead value is used only by the first page built
		// after it is set.
		if(app.sortLead.equals(""))
		{
			sortFlag = "0";
			app.sortLead = "1";
		}
		else
		{
			sortFlag = app.sortLead;
			app.sortLead = "1";
		}
		
		config.selectedRow = -1;
		switch(config.pageType)
		{
		// Pages 1208 and 1505 take productCode and the stock code from the menu parameters;
		// createReq later sends productCode as the packet action.
		case 1208:
		case 1505:
			productCode = AppUtil2.toInt(AppUtil2.getParam("PARAM_HQMENUACTION",true));
			config.stockCode = AppUtil2.getParam("PARAM_INFOSTRING",true);
			break;
		case 1001:
		case 1516:
			AppUtil2.getParam("PARAM_SORT",true);
			AppUtil2.setParam("PARAM_MENU_PAGETYPE",config.pageType + "");
			break;
		case 1009:
			AppUtil2.getParam("PARAM_SORT",true);
			break;
		// Pages 1181 and 1182 use fixed product codes as their request actions, and both use the
		// same fixed stock code.
		case 1181:
			productCode = 20191;
			config.stockCode = "6100";
			break;
		case 1182:
			productCode = 20410;
			config.stockCode = "6100";
			break;
		default:
			break;
		}
		// Runs after the page-type switch because its fallback defaults depend on
		// config.pageType.
		loadSortParams();
		// Loads the pool from home when hqSellList is empty, so fillGridRequest has stocks to send
		// for page 1516.
		if(config.pageType == 1516 || config.pageType == 1001)
		{
			if(AppManager.brokerConfig.clientType == 1600 || AppManager.brokerConfig.clientType == 1602)
				AppUtil2.getParam("PARAM_TITLE",true);
			if(AppUtil2.isEmptyList(AppManager.hqSellList))
				app.loadPoolFromHome();
		}
		
		// The defaults are 2 dp high and pointIconSize dp wide. When the drawable exists, the
		// height becomes the bitmap width times the icon size in pixels, divided by the bitmap
		// height. For example, a 20 by 10 bitmap with a 30 px icon size gives 20 * 30 / 10 = 60.
		int height = app.dpToPx(2);
		int width = app.dpToPx(app.pointIconSize);
		
		if(AppUtil2.getDrawableId(getContext(), "tztthirdpoint") > 0)
		{
			BitmapHolder b = new BitmapHolder(getContext(), AppUtil2.getDrawableId(getContext(), "tztthirdpoint"));
			if(b != null)
			{
				height = b.getBitmapWidth() * app.dpToPx(app.pointIconSize) / b.getBitmapHeight();
			}
		}

		// Each icon is built only while still null, so an icon already set is reused. All three
		// icons use the same height and width.
		if(sortIcon == null){
			sortIcon = new BitmapHolder(AppManager.appContext, AppUtil2.getDrawableId(getContext(), "tztthirdpoint")
					,height
					,width);
		}
	
		if(sortIconAsc == null){
			sortIconAsc = new BitmapHolder(AppManager.appContext, AppUtil2.getDrawableId(getContext(), "tztthirdpointup")
					,height
					,width);
		}
	
		if(sortIconDesc == null){
			sortIconDesc = new BitmapHolder(AppManager.appContext, AppUtil2.getDrawableId(getContext(), "tztthirdpointdown")
					,height
					,width);
		}
		
		// No timer starts when one is already running, when AppManager.canQuote refuses the page
		// type, or when a loader page owns this table.
		if(refreshTask == null && AppManager.canQuote(config.pageType) && loader == null) {
			StartRefreshTimer(this, refreshInterval);
		}
		setTitle();
	}
	
	
	public SortTablePage(Activity activity, View container, BasePageLayout page, int id, PageContext layout)
	{
		this(activity,container,id,layout);
		// Assigned only after this(...) returns, so the timer check in that constructor does not
		// see it; any timer it started is cancelled here first.
		CancelRefreshTimer();
		loader = page;
	}
	
	@Override
	public void onRowAction(int key) {
		if(AppManager.brokerConfig.locked)return;
		// Page 1247 calls the superclass updateSelectedRow directly. A false result from either
		// call means the row action does nothing.
		if(config.pageType == 1247 ? super.updateSelectedRow() : updateSelectedRow()) {
			if(config.selectedRow < 0 || config.selectedRow >= config.grid.length) return;
			// In sub-menu mode, page 1208 drills into page 1505. The title is the text after the
			// first '.', so "1.ABC" becomes "ABC". The next action is productCode + 10 for a
			// sub-menu action (20191 would give 20201), or 20199 otherwise. The title is read at
			// selectedRow + 1 because grid row 0 holds the header texts.
			if(AppManager.brokerConfig.subMenuMode && config.pageType == 1208){
				String title = config.grid[config.selectedRow + 1][0];
				AppUtil2.setParam("PARAM_TITLE", title.indexOf(".") > -1 ? title.substring(title.indexOf(".") + 1, title.length()) : title);
				if(AppManager.isSubMenuAction(productCode))
					AppUtil2.setParam("PARAM_HQMENUACTION", (productCode + 10) + "");
				else
					AppUtil2.setParam("PARAM_HQMENUACTION", "20199");
				AppUtil2.setParam("PARAM_INFOSTRING", stockCode);
				ChangePage(1505, true);
			}else{
				if(isFixedLineCode()){
					int offset = isFixedLineCode() ? 1 : 0;
					// The fixed line's type leads headers, also once its listener has taken its
					// row out of the grid: the stocks' types are the ones after it.
					String params[] = new String[config.headers.length - offset];
					System.arraycopy(config.headers,offset,params,0,params.length);
					app.setAddressTableWithNames(config.grid, params);
				}else{
					app.setAddressTableWithNames(config.grid, config.headers);
				}
				// The row's stock (updateSelectedRow set it) opens in the detail page, as the other lists open theirs.
				AppUtil2.setParam("PARAM_STOCKCODE", stockCode);
				AppUtil2.setParam("PARAM_STOCKNAME", stockName);
				AppUtil2.setParam("PARAM_STOCKTYPE", stockType + "");
				ChangePage(1600, true);
			}
		}
		
	}
	
	@Override
	public void onKeyBack(int key) {
		BackPage();
	}
	
	@Override
	public boolean onTztOptionsItemSelected(MenuItem item)
	{
		// Menu items that the superclass does not handle are treated as sort option ids; the
		// method always returns false.
		if(!super.onTztOptionsItemSelected(item))
			onSortChanged(item.getItemId());
		return false;
	}
	@Override
	public void onSortChanged(int id) {
		switch(id) {
		case 1040:
			{
				applySortOption(id);
				break;
			}
		case 1041:
			{
				applySortOption(id);
				break;
			}
		case 1042:
			{
				applySortOption(id);
				break;
			}
		case 1043:
			{
				applySortOption(id);
				break;
			}
		case 1044:
			{
				applySortOption(id);
				break;
			}
		case 1045:
			{
				applySortOption(id);
				break;
			}
		case 1046:
			{
				applySortOption(id);
				break;
			}
		case 1047:
			{
				applySortOption(id);
				break;
			}
		case 1048:
			{
				applySortOption(id);
				break;
			}
		case 1081:
			{
				applySortOption(id);
				break;
			}
		case 1112:
			{
				applySortOption(id);
				break;
			}
		case 1113:
			{
				applySortOption(id);
				break;
			}
		case 1090:
			{
				applySortOption(id);
				break;
			}
		case 1100:
			{
				applySortOption(id);
				break;
			}
		}
	}
	
	/**
	 * The sort type is the offset from 1040, so 1042 gives 2 and 1100 gives 60. Paging restarts at
	 * position 1 and the stock code is re-encoded with the new sort. The request is then flagged
	 * to reload and reset scrolling before it is sent.
	 */
	public void applySortOption(int id)
	{
		config.sortType = (short)(id- 1040);
		
		config.startPos = 1;
		config.startIndex = 1;
		buildStockCode();
		pendingReload = true;
		scrollInit = true;
		createReq(false);
	}
	
    /**
     * Only a stock code that AppUtil2.split breaks into exactly four dot-separated parts is
     * rewritten. Its fourth part becomes sortType * 2 + (sortDirection + 1) % 2, followed by a
     * dot, so "a.b.c.d" with sortType 3 and direction 0 becomes "a.b.c.7.". With sortType -1 the
     * fourth part is kept. The direction bit here is the reverse of the one loadSortParams decodes
     * from PARAM_SORT.
     */
    public void buildStockCode()
    {
       if(!AppUtil2.isEmpty(config.stockCode))
       {
	       String[] str = AppUtil2.split(config.stockCode, '.');
	       
	       if(str.length == 4)
	       {
	    	   if(config.sortType == -1)
	               config.stockCode = str[0] + "." + str[1] + "." + str[2] + "." + str[3]+".";
	           else
	               config.stockCode = str[0] + "." + str[1] + "." + str[2] + "." + (config.sortType * 2 + (((config.sortDirection + 1)%2))) + ".";
	       }
       }
    }
	
	@Override
	public void createReq(boolean back) {
		// Nothing is sent when app.tryOpenPage handles the page type. Page types with no case
		// below leave reqVal null and also send nothing.
		if(!app.tryOpenPage(config.pageType, back, app.getPageFromView(pageView)))
		{
			isSending = true;
			RequestPacket reqVal = null;
			switch(config.pageType) {
			// Pages 1001, 1040 to 1047, 1005, 1177 and 1179 all use action 89.
			case 1001:{
					reqVal = new RequestPacket(89,0,this);
					break;
				}
			case 1040:
			case 1041:
			case 1042:
			case 1043:
			case 1044:
			case 1045:
			case 1046:
			case 1047:{
					reqVal = new RequestPacket(89,0,this);
					break;
				}	
			case 1005:
			case 1177:
			case 1179:{
					reqVal = new RequestPacket(89,0,this);
					break;
				}	
			case 1008:{
				reqVal = new RequestPacket(20198,0,this);
				break;
			}
			case 1009:{
					reqVal = new RequestPacket(60,0,this);
					break;
				}	
			// Pages 1027 to 1029 act locally and return without a request. Pages 1027 and 1028
			// open the stock list with true or false. Page 1029 clears the recent stocks and the
			// table, then shows a success message.
			case 1027:{
					openStockList(true);
					return;
				}
			case 1028:{
					openStockList(false);
					return;
				}
			case 1029:{
					AppManager.recentStocks.clear();
					clearTable();
					reloadFlag = true;
					SetReqErrorMsg("清空最近浏览记录成功！", 3, null);
					return;
				}	
			// These pages send productCode itself as the action. A code in 20191 to 20199 or 20600
			// to 20699 is therefore handled by getData's direction branch.
			case 1181:
			case 1182:{
					reqVal = new RequestPacket(productCode, 0, this);
					break;
				}
			case 1208:
			case 1505:{
				reqVal = new RequestPacket(productCode, 0, this);
				break;
			}
			case 1516:{
					// setData makes the matching choice between fillListRequest and
					// fillGridRequest on the same flag.
					reqVal = useLocalList ? new RequestPacket(89,0,this) : new RequestPacket(60, 0, this);
					break;
				}
			}
			TztLog.log("m_nSortStartPos", "createReq()");
			if(reqVal != null)
			{
				reqVal.isBack = back;
				// needReload takes the pending flag once and clears it, so only the first request
				// after a sort or market change asks for a reload. Later requests send false until
				// the flag is set again.
				reqVal.needReload = pendingReload;
				pendingReload = false;
				
				reqVal.send();
			}
		}
	}
	
	@Override
	public void createBackReq(boolean isReshow) {
		// On return to the page, this re-registers the current grid with its headers and restarts
		// the timer under the same conditions as the constructor. It re-requests only in state 0
		// or 3; state 3 comes from a Direction 2 reply.
		if(config.grid != null)
			app.setAddressTableWithNames(config.grid, config.headers);
		if(refreshTask == null && AppManager.canQuote(config.pageType) && loader == null) {
			StartRefreshTimer(this, refreshInterval);
		}
		
		super.createBackReq(isReshow);
		if(config.state == 0 || config.state == 3)
			createReq(isReshow);
	}
	
	@Override
	public void setStrReq(String req) {
		// Only whether req is empty matters; the product code, stock code and title come from the
		// menu parameters. Product code 20196 or a sub-menu action selects page 1208, and anything
		// else selects 1505, replacing the 1505 set just before. loadSortParams then falls back to
		// sort type 0 with direction 1 when PARAM_SORT yields a negative value.
		if(!AppUtil2.isEmpty(req)) {
			config.pageType = 1505;
			productCode = AppUtil2.toInt(AppUtil2.getParam("PARAM_HQMENUACTION",true));
			config.stockCode = AppUtil2.getParam("PARAM_INFOSTRING",true);
			
			if(productCode == 20196 || AppManager.isSubMenuAction(productCode))
				config.pageType = 1208;
			else
				config.pageType = 1505;
			sortColumns = null;
			selectedColumn = -1;
			loadSortParams();
			config.startPos = 0;
			loadingPrevPage = false;
			pendingReload = true;
			scrollInit = true;
			createReq(false);
			String title = AppUtil2.getParam("PARAM_TITLE",true);
			if(!AppUtil2.isEmpty(title))
				config.title = title;
			setTitle();
		}
	}
	
	@Override
	public void OpenMarket(int id) {
		// Negative ids are ignored. A new market clears the sort columns and restarts paging at
		// position 0, so initSortColumns and loadSortParams start over for the new page type.
		if(id >= 0) {
			config.pageType = id;
			sortColumns = null;
			selectedColumn = -1;
			loadSortParams();
			config.startPos = 0;
			loadingPrevPage = false;
			pendingReload = true;
			// Unlike setStrReq, this leaves scrollInit as it is.
			createReq(false);
			String title = AppUtil2.getParam("PARAM_TITLE",true);
			if(!AppUtil2.isEmpty(title))
				config.title = title;
			setTitle();
		}
	}	
	
	@Override
	public void ResizePage(PageContext layout,String style) {		
			// A null layout keeps the previous page rectangle; the scroller is replaced on each
			// resize.
			if(layout!=null)
				pageRect = layout;
			scroller = new Scroller(getContext());
			initLayout();
			setTitle();
	}
	
	@Override
	public void setTitle() {
		// The title is looked up in order: the current title, then PARAM_TITLE, then a fixed title
		// for the page type. The default case reads PARAM_TITLE again.
		if(config.title == null || config.title.equals("")) {
			config.title = AppUtil2.getParam("PARAM_TITLE",true);
		}
		if(config.title == null || config.title.equals("")) {
			switch(config.pageType)
			{
			default:
				config.title = AppUtil2.getParam("PARAM_TITLE",true);
				break;
			case 1009:
				config.title = "最近浏览";
				break;
			case 1179:
				config.title = "场外基金";
				break;
			case 1001:
			case 1516:
		        config.title = "我的自选";
		        break;
			case 1005:
		        config.title = "综合排名";
		        break;
			case 1008:
            	config.title = "大盘指数";
            	break;
			case 1007:
	            config.title = "全球市场";
	            break;
			}
		}
		// toUpperCase changes only letters that have case, so Chinese titles pass through
		// unchanged.
		if(config.title != null) config.title = config.title.toUpperCase();
		if(!inLayout)
			showTitleBar();
	}
	
	private void clearTable()
	{
		config.grid = null;
		repaint();
	}

	public void showTitleBar()
	{
		sendAction(config.title + config.titleSuffix,"","");
	}
	
	@Override
	public void prepareTable() {
		// Every page type ends in initSortColumns.
		switch(config.pageType) {
		case 1009:{
				initSortColumns();
				break;
			}
		case 1516:{
				initSortColumns();
				break;
			}		
		default:
			initSortColumns();
		}
	}

	/**
	 * Maps header text to a sort option id, and several headers share one id. The first entry
	 * whose id matches sortType and whose text appears in header row 0 selects that column;
	 * sortType 8 matches the 1048 entries. If nothing matches, selectedColumn stays unchanged. A
	 * search requires config.grid[0].
	 */
	public void initSortColumns()
	{
		if(sortColumns == null)
			sortColumns = new String[][]{
				{"幅度","-1","1040"},
				{"涨幅","-1","1040"},
				{"涨跌幅","-1","1040"},
				{"今日涨幅","-1","1040"},
				{"今日跌幅","-1","1040"},
				{"振幅","-1","1041"},
				{"总手","-1","1042"},
				{"量比","-1","1043"},
				{"总额","-1","1044"},
				{"委比","-1","1045"},
				{"换手","-1","1046"},
				{"代码","-1","1047"},
				{"名称","-1","1047"},
				{"股票名称","-1","1047"},
				{"日期","-1","1047"},
				{"股票简称","-1","1047"},
				{"买入人数","-1","1047"},
				{"卖出人数","-1","1047"},
				{"关注人数","-1","1047"},
				{"上涨天数","-1","1047"},
				{"下跌天数","-1","1047"},
				{"总涨幅","-1","1047"},
				{"总跌幅","-1","1047"},
				{"最新","-1","1048"},
				{"最新价","-1","1048"},
				{"净流入","-1","1081"},
				
				{"3日涨幅","-1","1112"},
				{"10日涨幅","-1","1113"},

				{"增仓比例","-1","1090"},
				{"增仓占比","-1","1090"},
				{"排名","-1","1100"},
				{"当日排名","-1","1100"},
				{"3日排名","-1","1100"},
				{"10日排名","-1","1100"},
			};
		// The search runs when no column is selected yet or the lead flag is "0". For sortType 41
		// only the 1081 entry matches, so a header row holding that entry's text at index 5
		// selects column 5. A sortType of -1 never matches any entry.
		if(selectedColumn < 0 || sortFlag.equals("0"))
		{
			// select the header column that matches the current sort type
			for(int i=0;i<sortColumns.length;i++){
				int nSortType=AppUtil2.toInt(sortColumns[i][2])-1040;
				if(config.sortType == nSortType)
				{
					for(int j = 0; j < config.grid[0].length; j++)
					{
						if(sortColumns[i][0].equals(config.grid[0][j]))
						{
							selectedColumn = j;
							return;
						}
					}
				}
			}
		}		
	}
	
	@Override
	public byte[] setData(RequestPacket pack) throws Exception {
		// The page-specific index is set before the fill, so page 1001 sends StockIndex 56. Every
		// path returns null, and unlisted page types leave the packet untouched.
		applyStockTypeParams();
		switch(config.pageType) {
		case 1001:{
				return fillListRequest(pack);
			}
		case 1040:
		case 1041:
		case 1042:
		case 1043:
		case 1044:
		case 1045:
		case 1046:
		case 1047:{
			return fillListRequest(pack);
			}	
		case 1005:
		case 1177:
		case 1179:{
				return fillListRequest(pack);
			}	
		case 1008:
		case 1181:
		case 1182:
		case 1208:
		case 1505:{
				return fillCodeRequest(pack);
			}	
		case 1009:{
				return fillGridRequest(pack);
			}	
		case 1516:{
				return useLocalList ? fillListRequest(pack) : fillGridRequest(pack);
			}	
		}
		return null;
	}
	
	@Override
	public synchronized void getData(RequestPacket pack) throws Exception {
		// Actions 20191 to 20199 and 20600 to 20699 go to handleDirectionResponse, which reads
		// their Direction field. All other actions are parsed as a plain grid.
		switch(pack.action){
		case 20191:
		case 20192:
		case 20193:
		case 20194:
		case 20195:
		case 20196:
		case 20197:
		case 20198:
		case 20199:{
			handleDirectionResponse(pack);
			break;
		}
		default:
			if(pack.action >= 20600 && pack.action <= 20699)
			{
				handleDirectionResponse(pack);
			}
			else
			{
				parseGridResponse(pack);
				if(useLocalList)
				{
					// remember the loaded stocks as the user's own list
					useLocalList = false;
					if(config.grid != null)
					{
						for(int i=1; i<config.grid.length; i++)
						{
							// Each data row gives a stock built from its first and last columns,
							// with headers[i - 1] as its type, since headers holds one entry per
							// data row. Stocks already in hqSellList are skipped.
							StockEntry s = new StockEntry(config.grid[i][0], config.grid[i][config.grid[i].length - 1],config.headers[i-1]);
							if(!s.containsIn(AppManager.hqSellList))
								AppManager.hqSellList.addElement(s);
						}
					}
				}
			}
			break;
		}
		
		TztLog.log("m_nSortStartPos", "getData()");
		onRequestReceived(pack);	
		// Page types from 1500 upward, such as 1505 and 1516, never start the timer here, and
		// neither does sub-menu mode.
		if(config.pageType < 1500 && refreshTask == null && !AppManager.brokerConfig.subMenuMode && AppManager.canQuote(config.pageType) && loader == null)
			StartRefreshTimer(this, refreshInterval);
	}
	
	private void applyStockTypeParams()
	{
		// Only page 1001 changes config.index; fillListRequest sends that value as StockIndex.
		switch(config.pageType) {
		case 1001:{
			config.index = 56;
			break;
		}
		default:
			break;
		}
	}
	
	public void loadSortParams()
	{
		// A stored value packs the sort as type * 2 + direction, so 15 gives sortType 7 with
		// direction 1. Values of 10000 or more are first divided by 10000 and written back. For
		// example, 70000 is stored as 7 and gives sortType 3 with direction 1.
		int param = AppUtil2.toInt(AppUtil2.getParam("PARAM_SORT",false));
		
		if(param > -1)
		{
			// values of 10000 and above carry the sort value times 10000 and reset the lead flag
			if(param >= 10000)
			{
				sortFlag = "0";
				param = param/10000;
				AppUtil2.setParam("PARAM_SORT", param + "");
			}
			config.sortType = (short)(param/2);
			config.sortDirection = (short)(param%2);
		}
		else
		{
			// With no stored value, the page type picks a default. Pages 1001, 1007, 1173 and 1175
			// set only the type and keep the current direction; other unlisted types keep both.
			switch(config.pageType) {
			default:
				break;
			case 1208:
			case 1505:
				config.sortType = 0;
				config.sortDirection = 1;
				break;
			case 1009:
				config.sortType = 9;
				config.sortDirection = 0;
				break;
			case 1008:
				config.sortType = 7;
				config.sortDirection = 1;
				break;
			case 1516:
				config.sortType = 9;
				config.sortDirection = 1;
				break;
			case 1001:
			case 1007:
			case 1173:
			case 1175:
				config.sortType = 7;
				break;
			}
		}
	}
	private byte[] fillListRequest(RequestPacket pack) throws Exception
	{
		try
		{	
			pack.clearParams();
			pack.setParam("StartPos",config.startPos + "");
			int iSize = pageSize;
			String code = "";
			// Pages 1001 and 1516 send ErrorNo "0" and ask for up to 1000 rows instead of pageSize
			// when useLocalList is set. Other pages send an empty ErrorNo.
			if(config.pageType == 1001 || config.pageType == 1516)
			{
				code = "0";
				if(useLocalList)
					iSize = 1000;
			}
			pack.setParam("MaxCount",iSize + "");
			pack.setParam("ErrorNo", code + "");			
			pack.setParam("StockIndex",config.index + "");
			pack.setParam("AccountIndex",config.sortType + "");
			pack.setParam("DeviceType", deviceType);
			pack.setParam("Direction", config.sortDirection + "");
			pack.setParam("Lead", sortFlag);
			pack.setParam("NewMarketNo", "1");
			
			// The account id is added only for action 89 under client types 1600 and 1602.
			if((AppManager.brokerConfig.clientType == 1600 || AppManager.brokerConfig.clientType == 1602) && pack.action == 89)
				pack.setParam("Account", app.accountId);
			
			TztLog.log("m_nSortStartPos", config.startPos + "");
		} catch(Exception e) {
			// A failure while setting parameters is logged here, and the method still returns
			// normally.
			TztLog.log("error", TztLog.stackTraceOf(e));
		}
		
		TztLog.log("TableSort", "d.m_nSortType="+config.sortType);
		TztLog.log("TableSort", "d.m_nUpDown="+config.sortDirection);
		
		return null;
	}
	
    public byte[] fillCodeRequest(RequestPacket pack) throws Exception {
		// Unlike the other fill methods, this one lets exceptions reach the caller. The stock code
		// is sent as buildStockCode last encoded it, and Lead is left out only for action 20197.
		pack.clearParams();
		pack.setParam("StartPos", config.startPos + "");
		pack.setParam("MaxCount", pageSize + "");			
		pack.setParam("AccountIndex", config.sortType + "");
		pack.setParam("Direction", config.sortDirection + "");
		pack.setParam("StockCode",config.stockCode);
		pack.setParam("DeviceType", deviceType);
		if(pack.action != 20197)
			pack.setParam("Lead", sortFlag);
		pack.setParam("NewMarketNo",  marketNo + "");
		
		TztLog.log("m_nSortStartPos", config.startPos + "");
		TztLog.log("TableSort", "d.m_nSortType="+config.sortType);
		TztLog.log("TableSort", "d.m_nUpDown="+config.sortDirection);
		return null;
	}

	private byte[] fillGridRequest(RequestPacket pack) throws Exception
	{
		Vector<StockEntry> v = null;
		// Page 1009 sends the recent stocks, restoring them first when the list is null and
		// seeding an empty list from the defaultselfstock value. Page 1516 sends hqSellList,
		// loading the pool when it is empty. Other page types pass null to serializeStocks.
		switch(config.pageType)
		{
		case 1009:{
			if(AppManager.recentStocks == null)
				AppManager.restoreRecentStocks();
			if(AppUtil2.isEmptyList(AppManager.recentStocks))
			{
				String defaultselfstock=AppManager.baseContext().getValue("defaultselfstock",0);
				if(!AppUtil2.isEmpty(defaultselfstock))
				{
					// Commas become '|' before parsing, and each non-null parsed row supplies
					// code, name and type from its first three columns.
					String stockcodes=AppUtil2.normalize(defaultselfstock).replace(",","|");
					String[][] grid=RequestPacket.parseGrid(stockcodes, RequestPacket.countChar(stockcodes,13));
					for(int i=0;i<grid.length;i++)
					{
						if(grid[i] != null)
						{
							StockEntry stock =new StockEntry(grid[i][0], grid[i][1],grid[i][2]);
							AppManager.recentStocks.add(stock);
						}
					}
				}
			}
			v = AppManager.recentStocks;
			break;
		}
		case 1516:{
			if(AppUtil2.isEmptyList(AppManager.hqSellList))
				app.loadPoolFromHome();
			v = AppManager.hqSellList;
			break;
		}
		}
		
		String code = app.serializeStocks(v);
		
		
		try
		{	
			pack.clearParams();
			pack.setParam("StartPos",config.startPos + "");
			pack.setParam("MaxCount",pageSize + "");			
			pack.setParam("Grid",code);
			// The grid request always sends StockIndex "1", whatever config.index holds.
			pack.setParam("StockIndex","1");
			pack.setParam("DeviceType", deviceType);
			pack.setParam("AccountIndex",config.sortType + "");
			pack.setParam("Direction", config.sortDirection + "");
			pack.setParam("Lead", sortFlag);
			pack.setParam("NewMarketNo", "1");
			TztLog.log("stockList", code + "UserStockCanvas");
			TztLog.log("m_nSortStartPos", config.startPos + "");
		} catch(Exception e) {
			TztLog.log("error", TztLog.stackTraceOf(e));
		}
		
		TztLog.log("TableSort", "d.m_nSortType="+config.sortType);
		TztLog.log("TableSort", "d.m_nUpDown="+config.sortDirection);
		return null;
	}
	
	private boolean handleDirectionResponse(RequestPacket pack) throws Exception
	{
		// Direction 1 maps to state 1, 2 maps to state 3, and any other value maps to state 2;
		// only state 3 parses the grid.
		int dir = pack.response.getInt("Direction");
		if (dir == 1)
		{
			config.state = 1;
		}
		else if (dir == 2)
		{
			config.state = 3;
		}
		else
		{
			config.state = 2;
		}

		if (config.state == 3)
		{
			parseGridResponse(pack);
			// An empty result shows a no-records message and returns false, and a page count above
			// pageSize is capped to pageSize. getData does not use the return value.
			if (config.pageCount == 0)
			{
				SetReqErrorMsg("处理成功，查无记录!", 3, pack);
				return false;
			}
			else if (config.pageCount > pageSize)
			{
				config.pageCount = pageSize;
			}
		}
		
		return true;
	}
	
	@Override
	public void SetReqErrorMsg(String msg, int id, RequestPacket pack)
	{
		super.SetReqErrorMsg(msg, id, pack);
	}
	
	@Override
	public void CancelRefreshTimer()
	{
		// The loader's timer is cancelled along with this page's own. Calling this before loader
		// is assigned therefore cancels only this page's timer.
		super.CancelRefreshTimer();
		if(loader != null)
			loader.CancelRefreshTimer();
	}
}
