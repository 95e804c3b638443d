/*
 * Runs a stock search screen: a search box above a list that shows either the stored search
 * history or matches for the typed keyword. Text changes go through SetTextChanged to
 * handleSearchInput, which sets searchKeyword and calls createReq. createReq either fills mList
 * locally or schedules a delayed type 32 server request, which setData builds and getData parses
 * before doDealAfterGetData pushes mList into the list adapter. Row clicks copy the row into
 * stockCode, stockName and marketType, which openStockDetail and the type 55 favorite request
 * read. onInit must run first, since it creates searchEdit, mList and the adapter.
 */
package com.zalravel.android.simple.layout.stocksearch;

import config.ConfigStatus;
import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.BasePageLayout;
import com.zalravel.android.simple.app.PageView;
import com.zalravel.android.simple.app.StockListAdapter;
import com.zalravel.android.simple.app.StockListView;
import com.zalravel.android.simple.app.tztRestartActivity;
import com.zalravel.android.simple.base.ListItem;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.base.RequestPacket;
import com.zalravel.android.simple.base.tztEditText;
import com.zalravel.android.simple.tool.TztLog;

import java.util.LinkedList;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

/**
 * Stock search page.
 *
 * <p>Users type a stock code in the search box at the top; the list below shows
 * the search history or the search results, and lets items be added to or
 * removed from the favorites.
 */
public class StockSearchPage extends BasePageLayout {
	
	/** Delays the search request until typing pauses. */
	public Timer timer = new Timer();

	public tztEditText searchEdit; // editable search box at the top
	public String searchKeyword; // last accepted keyword submitted to search
	
	public String stockCode, stockName, marketType; // current list selection for open/favorite handling
	/**
	 * Set in onStockFavoriteClick to 1 when the stock was already a favorite before the toggle,
	 * else 0.
	 */
	public int favoriteState; // desired favorite state for the 0x37 add/delete operation
	/**
	 * A row whose name or code equals this text opens confirmation dialog 1526 when clicked.
	 */
	public final String clearHistoryLabel = "清除搜索历史";
	/**
	 * A row matching this text does nothing when clicked.
	 */
	public final String codeNotFoundLabel = "股票代码不存在";
	/**
	 * Removes the toolbar from the body area, and also the title bar for a simple market or when
	 * the broker config hides it, before onInit lays out views and setTitle fills the title.
	 */
	public StockSearchPage(Activity activity, View parent, int pageId,
			PageContext record) {
		super(activity, parent, record, pageId, true);
		// 得到body区域
		this.pageParams.pageId = pageId;
		this.m_pBodyRect = setHaveNotToolBar(true, m_pBodyRect);
		if (AppManager.isSimpleMarket() || AppManager.brokerConfig.uiOptions.hideTitleBar()) {
			m_pBodyRect = setHaveNotTitleBar(m_pBodyRect);
		}
		onInit(); // 初始化
		setTitle(); // 设置标题内容
	}
	
	@Override
	public void SetReqErrorMsg(String errorMsg, int markettype,
			RequestPacket vPacket) {
		// When a send is still marked pending, calls sendData(false, true, 100) before handling
		// the error.
		if (m_bHaveSending) {
			this.sendData(false, true, 100);
		}
		// With resetListOnError, dropping mList makes doDealAfterGetData rebuild it: a single
		// blank row while a keyword is set, else the history. Otherwise only a negative errorCode
		// shows dialog type 3, opening the page popup if it is not already showing.
		if (AppManager.brokerConfig.resetListOnError) {
			mList = null;
			try {
				dealAfterGetData(vPacket);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			if (vPacket.errorCode < 0) {
				startDialog(this.pageParams.pageId, "", errorMsg, 3);
				if (!record.isPopupShowing()) {
					record.showPopup(this.pageParams.pageId, null, null, record.getPageFromView(this.m_pView));
				}
			}
		}
	}

	/**
	 * 根据输入的关键字查询：关键字为空时显示本地列表，本地能查到时直接显示，
	 * 否则停止输入500ms后向服务器发送请求。
	 */
	@Override
	public void createReq(boolean bCache) {
		// Marks a request as in progress; in the shown code getData clears this only for type 55
		// replies.
		m_bHaveSending = true;
		
		// An empty keyword never reaches the server: an empty packet goes straight to
		// dealAfterGetData, which then shows the history.
		if (AppUtil2.isEmpty(searchKeyword)) {
			try {
				dealAfterGetData(new RequestPacket(0, 0, null));
			} catch (Exception e) {
				TztLog.errorWithTime("error", TztLog.stackTraceOf(e));
			}
		} else {
		
			// A null mList skips the local lookup and goes straight to the timer.
			if (this.mList != null) {
			
				// Without a navigator the list is emptied, so the search falls through to the
				// server request.
				if (AppUtil2.isEmpty(searchKeyword) || record.navigator == null) {
					this.mList.clear();
				}else{
					// Local lookup capped at 100 results; any hit is shown at once and no server
					// request is scheduled.
					this.mList=record.navigator.queryStocks(searchKeyword, 100);
				}
				
				if (this.mList != null&& this.mList.size() > 0) {
					try {
						dealAfterGetData(new RequestPacket(0, 0, null));
					} catch (Exception e) {
						TztLog.errorWithTime("error", TztLog.stackTraceOf(e));
					}
					

					return;
				}
				
			}
	
		// Each call schedules its own one-shot task on the shared timer, 500 ms later; the task
		// runs on the timer's thread, not the UI thread.
		timer.schedule(new TimerTask() {// 间隔量为500毫秒的定时器
          @Override
          public void run() {
			// Skips the send when the last two keystrokes were under 500 ms apart and the last one
			// is under 500 ms old. For example, prevInputTime 1000, lastInputTime 1300 and a run
			// at 1600 give 300 and 300, so nothing is sent; the task from the 1300 keystroke runs
			// at 1800, sees 500 and sends.
			if (((searchEdit.lastInputTime - searchEdit.prevInputTime) < 500)
					&& ((System.currentTimeMillis() - searchEdit.lastInputTime) < 500)) {// 如果和上次一次输入字符间隔小于500，不刷新
				return;
			}
			RequestPacket vPacket;
		 vPacket = new RequestPacket(32,
					0, StockSearchPage.this);

			if (vPacket != null ) {
				vPacket.useCache = bCache;
				vPacket.send();
			}
           }
		}, 500);// 停止输入500ms之后定时器发送请求
		
		}
	}
	
	@Override
	public void createBackReq(boolean bCache){
		// Reruns the search for the current keyword after the base class handles the back request.
		super.createBackReq(bCache);
		createReq(bCache);
	}
	
	@Override
	public void DealDialogAction(int menuId, int iClickId, String errormessage) {
		if (AppManager.defaultBusy) {
			this.record.hideBusy();
		}
		// Only click id 23 on menu 1526, the confirmation raised by the clear-history row, acts:
		// stored history is reset, homeStocks becomes an empty Vector and the list is redrawn.
		// Exceptions from the redraw are dropped.
		if (iClickId == 23) {
			switch (menuId) {
			case 1526://清除搜索历史记录
				record.resetHomeStocks();
				AppManager.homeStocks = new Vector<StockEntry>();
				
				if (this.mList != null) {
					this.mList.clear();
				}
				
				try {
					dealAfterGetData(new RequestPacket(0, 0, StockSearchPage.this));
				} catch (Exception e) {
				}
				break;
			default:
				break;
			}
		}
	}
	
	@Override
	public byte[] setData(RequestPacket vPacket) throws Exception {
		byte[] dataBuffer = null;
		// Type 32 puts its parameters on the packet through buildRequestParams and returns a null
		// buffer. Type 55 sends the selection as code|market plus favoriteState; for example, code
		// " 600000 " with market "17" becomes "600000|17". Other types return null.
		switch (vPacket.opType) {
            case 32:
            	dataBuffer =buildRequestParams(vPacket);
                break;
    		// 自选股增加/删除请求
    		case 55:
    			dataBuffer = record.fillRequestParams(vPacket, stockCode.trim() + "|" + marketType, favoriteState, 0);
    			break;
            default:
                break;
		}
		return dataBuffer;
	}
	
	/**
	 * Synchronized, so replies delivered on different threads parse into mList one at a time.
	 */
	@Override
	public synchronized void getData(RequestPacket vPacket) throws Exception {
		// Type 32 parses the reply into mList and shares it as record.widgetList. It has no break,
		// so it falls into the default branch, which redraws through dealAfterGetData and then
		// runs initData, logging any failure. Type 55 clears the pending flag and hands the reply
		// to record.handleRequest.
		switch (vPacket.opType) {
        case 32:
        	 parseStockListResponse(vPacket);
        	 
     		 record.widgetList = this.mList;
        default:
        	dealAfterGetData(vPacket);
        	try {
    			this.initData();
    		}catch (Exception e) {
    			TztLog.v("", "initData Error");
    			TztLog.errorWithTime("error", TztLog.stackTraceOf(e));
    		}
        	
            break;
        case 55:
			m_bHaveSending = false;
			record.handleRequest(vPacket, this);
			break;
		}
		
	}
	
	@Override
	public void doDealAfterGetData(RequestPacket vPacket) {
		
		// A null list is replaced by an empty one so the size check below is safe.
		if (mList == null) {
			mList = new LinkedList<ListItem>();
			this.mList.clear();
		}
		
		// Fills mList only when it is empty, so results already parsed or found locally are shown
		// unchanged.
		if (this.mList.size() <= 0) {
			if (searchKeyword != null && searchKeyword.length() > 0) {
				mList = new LinkedList<ListItem>();
				this.mList.clear();
				
				// With a keyword but no matches, shows a single row whose code, name and market
				// are empty strings.
				ListItem iT = new ListItem();
				iT.code = "";
				iT.name = "";
				iT.marketType = "";
				iT.iconResource = 0;
				iT.textSize = this.record.getLargeTextSize(); 

				this.mList.add(iT);
			}else if (searchKeyword == null || searchKeyword.length() <= 0) {	
				// With no keyword, shows the history. It is restored from storage while
				// AppManager.homeStocks is null, and filled from the defaultselfstock setting when
				// it is still empty, which also happens right after DealDialogAction clears it.
				if (AppManager.homeStocks == null) {
					record.restoreHomeStocks();
				}
				
				if (AppUtil2.isEmptyList(AppManager.homeStocks) && AppUtil2.isEmptyList(AppManager.homeStocks)) {
					String value = AppManager.baseContext().getValue("defaultselfstock", 0);
					if (!AppUtil2.isEmpty(value)) {
						value = AppUtil2.normalize(value).replace(",", "|");// 处理分隔符
						
						// Commas were turned into pipes above; the row count is the number of
						// character 13 occurrences, and the first three columns of each non-null
						// row become a StockEntry.
						int count = RequestPacket.countChar(value, 13);
						String[][] stocks = RequestPacket.parseGrid(value, count);
						for (int i = 0; i < stocks.length; i++) {
							if (stocks[i] != null) {
								AppManager.homeStocks.add(new StockEntry(stocks[i][0], stocks[i][1], stocks[i][2]));
							}
						}
					}
				}
					
				if (!AppUtil2.isEmptyList(AppManager.homeStocks)) {
					mList = new LinkedList<ListItem>();
					this.mList.clear();
						
					for (int i=0; i < AppManager.homeStocks.size(); i++) {
						StockEntry entry = AppManager.homeStocks.get(i);
						if (entry != null) {
							ListItem iT = new ListItem();
							iT.code = AppUtil2.isEmpty(entry.code) ? "" : entry.code;
							// The row's name is taken from the entry's exchange field.
							iT.name = AppUtil2.isEmpty(entry.exchange) ? "" : entry.exchange;
							iT.marketType = new StringBuilder(String.valueOf(entry.type)).toString();
							iT.iconResource = getFavoriteIconRes(entry);
							iT.textSize = this.record.getLargeTextSize(); 
							
							// Rows alternate colors by index: 1, 3, 5 use oddRowColor and 0, 2, 4
							// use evenRowColor.
							if ((i%2) == 1) {
								iT.backgroundColor = AppUtil2.oddRowColor;
							}else{
								iT.backgroundColor = AppUtil2.evenRowColor;
							}
							this.mList.add(iT);
						}
					}
				}
			}
		}
			
		// Hands the current mList to the adapter each time, since the code above may have replaced
		// it with a new list.
		if(this.mList!=null){
			mDragAdapter=(StockListAdapter)m_ListView.getAdapter();
			mDragAdapter.setItems(mList);
			mDragAdapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * Handles a row tap. Without an item, the row is looked up by index, and selectStockAt runs.
	 * For index -1, selectStockAt opens the first result or reruns the search, and this method
	 * then only hides the keyboard.
	 */
	public void onStockItemClick(View viewItem, ListItem itItem, int index) {
		if (viewItem == null) {
			return;
		}
		
		this.stockCode = "";
		if (itItem == null) {
			if (this.mList != null && index >= 0 && index < mList.size()) {
				this.stockCode = mList.get(index).code;
			}
			this.selectStockAt(index);
			if (index == -1) {
				this.record.hideKeyboard();
				return;
			}
		}else{
			this.stockName = itItem.name.trim();
			this.stockCode = itItem.code.trim();
			this.marketType = itItem.marketType;
		}
		this.record.hideKeyboard();
		// Acts only when the row has a code or name: the clear-history row opens confirmation
		// dialog 1526, the not-found row does nothing, and any other row opens the detail page.
		if (!(AppUtil2.isEmpty(stockCode) && AppUtil2.isEmpty(stockName))) {
			if (stockName.equals(clearHistoryLabel) || stockCode.equals(clearHistoryLabel)) {
				startDialog(1526, "", "清除搜索历史记录？", 0);
			}else if(stockName.equals(codeNotFoundLabel) || stockCode.equals(codeNotFoundLabel)) {
				
			}else {
				openStockDetail();
			}
		}
		
	}
	
	/**
	 * Handles a tap on a row's favorite icon; views without a tag are ignored. Only a tap on the
	 * tzt_querystock_list_col3 view with a code accepted by isValidCode toggles the favorite.
	 */
	public void onStockFavoriteClick(View viewItem, ListItem itItem, int index) {
		if (viewItem == null || viewItem.getTag() == null) {
			return;
		}
		
		if (itItem != null) {
			this.stockName = itItem.name.trim();
			this.stockCode = itItem.code.trim();
			this.marketType = itItem.marketType;
		}else{
			this.selectStockAt(index);
		}
		// An empty hqSellList triggers record.refreshAtPage before the toggle.
		if (AppUtil2.isEmptyList(AppManager.hqSellList)) {
			this.record.refreshAtPage();
		}
		
		if (AppUtil2.isValidCode(stockCode)) {
			if (viewItem.getId() == AppUtil2.getViewId(
					AppManager.activity, "tzt_querystock_list_col3")) {
				StockEntry entry = new StockEntry(stockName, stockCode, marketType);
                // isFavor is read before addItem, so favoriteState keeps the earlier state (1 if
                // it was a favorite, 0 if not). The icon comes from a fresh containsItem check
                // made after addItem.
                boolean isFavor = record.containsItem(entry);
                record.addItem(isFavor, entry);
                ((ImageView)viewItem).setImageResource(getFavoriteIconRes(entry));
                // The server is told only while record.userStockSync; otherwise the change stays
                // local.
                if(this.record.userStockSync){
                	this.favoriteState = isFavor ? 1 : 0;
                	// Sent with useCache true; setData builds its body from stockCode, marketType
                	// and favoriteState.
                	RequestPacket packet = new RequestPacket(55,
            				this.record.colorMode, m_pLayoutBase);
                    if (packet != null ) {
            			packet.useCache = true;
            			packet.send();
            		}
                }
			}
		}
	}
	
	
	/**
	 * -1 means a commit on the search box: with results and more than two typed characters, it
	 * opens the first row when that row's code is set, otherwise it reruns the search on the
	 * current text. Other values copy the row's code, name and market when in range, and leave the
	 * fields as they were otherwise.
	 */
	public void selectStockAt(int nRow) {
		if (nRow == -1) {
			Editable text = searchEdit.getText();
			if (mList != null && mList.size() > 0 && text.toString().length() > 2) {
				if (mList != null && 0 < mList.size()){
					this.stockCode = mList.get(0).code;
					this.stockName = mList.get(0).name;
					this.marketType = mList.get(0).marketType;
					if (!AppUtil2.isEmpty(stockCode)) {
						openStockDetail();
					}
				}
				
			}else{
				handleSearchInput(searchEdit, true);
			}
		}else{
			if (mList != null && nRow >= 0 && nRow < mList.size()) {
				this.stockCode = mList.get(nRow).code;
				this.stockName = mList.get(nRow).name;
				this.marketType = mList.get(nRow).marketType;
			}
		}
	}
	
	/**
	 * Returns 0 for null, the delete icon when the stock is already a favorite, and the add icon
	 * otherwise.
	 */
	public int getFavoriteIconRes(StockEntry entry){
		if (entry == null) {
			return 0;
		}
		return this.record.containsItem(entry) ? 
				AppUtil2.getDrawableId(this.getContext(), "tzt_padquerydelstock"): //删除证券按钮图标
					AppUtil2.getDrawableId(this.getContext(), "tzt_padqueryaddstock");//添加证券按钮图标
	}
	
	/**
	 * Writes StockCode (the keyword), Account "1" and NewMarketNo "0" onto the packet; failures
	 * are only logged, and the method always returns null.
	 */
	private byte[] buildRequestParams(RequestPacket vPacket) throws Exception{
		try {
			vPacket.clearParams();
			vPacket.setParam("StockCode", searchKeyword);
			vPacket.setParam("Account", "1");
			vPacket.setParam("NewMarketNo", "0");
		} catch (Exception e) {
			TztLog.errorWithTime("error", TztLog.stackTraceOf(e));
		}
		return null;
	}
	
	/**
	 * Builds mList from a type 32 reply and returns the last row's name, or "" when BinData is
	 * absent, in which case mList is left as it was.
	 */
	protected String parseStockListResponse(RequestPacket vPacket) throws Exception {
		String data=vPacket.result.getString("DeviceType");
		if(AppUtil2.isEmpty(data)){
			data=vPacket.result.getString("NewMarketNo");
		}
		String[] types = null;
		if(!AppUtil2.isEmpty(data)){
			types=AppUtil2.split(data, "|");
		}
		byte[] bytes = vPacket.result.getBytes("BinData");// 二进制数据(代码|名称|...)
		int length1 = bytes == null ? -1 : bytes.length;

		int nRow = 0;
		String name = "";
		if (length1 >= 0) {
			// The row count is the number of pipe-separated market types, or 1 when neither
			// DeviceType nor NewMarketNo is set; for example, "17|18" gives two rows.
			int count = types==null?1:types.length;
			this.mList = new LinkedList<ListItem>();
			this.mList.clear();
			int p = 0;
			for (int i = 0; i < count; i++) {
				ListItem itItem = new ListItem();

				// Each row reads two fields from BinData in sequence, code then trimmed name, with
				// p moved past each separator, so the second row starts where the first row's name
				// ended.
				int pEnd = RequestPacket.findSeparator(bytes, p);// 解析股票代码
				String itemText = new String(bytes, p, (pEnd - p));
				p = pEnd + 1;
				itItem.code = itemText;

				int pCur = pEnd + 1;
				pEnd = RequestPacket.findSeparator(bytes, pCur);// 解析证券名称
				itemText = new String(bytes, pCur, (pEnd - pCur)).trim();
				p = pEnd + 1;
				name=itemText ;
				itItem.name = itemText;

				// 市场类型
				itemText = types==null?(new StringBuilder(String.valueOf(vPacket.result.getString("stocktype"))).toString()):types[i];
				// Without a type list, every row gets the reply's stocktype value; the favorite
				// icon is looked up only when the market is non-empty.
				itItem.marketType = itemText;
				if (!AppUtil2.isEmpty(itItem.marketType)) {
					itItem.iconResource = getFavoriteIconRes(new StockEntry(itItem.name, itItem.code, itItem.marketType));
				}
				itItem.textSize = this.record.getLargeTextSize(); 
				if ((nRow % 2) == 1) {
					itItem.backgroundColor = AppUtil2.oddRowColor;
				} else {
					itItem.backgroundColor = AppUtil2.evenRowColor;
				}

				// The display label comes from getMarketName on the numeric market type.
				itItem.marketName = getMarketName(AppUtil2.toInt(itItem.marketType));
				this.mList.add(itItem);
				nRow++;
			}
			return name;
		}
		return "";
	}
	
	/**
	 * Tests the market predicates in order and returns the label of the first match, falling back
	 * to A股 when none match.
	 */
	public String getMarketName(int deviceType) {// 返回要显示名字
		if (record.isMarketCodeN(deviceType) || record.isMarketCodeM(deviceType)) {
			return "美股";
		}
		if (record.isMarketCodeK(deviceType)) {
			return "港股";
		}
		if (record.isMarketCodeP(deviceType)) {
			return "债券";
		}
		if (record.isSettingCode(deviceType)) {
			return "基金";
		}
		if (record.isMarketCodeF(deviceType)) {
			return "B股";
		}
		if (record.isAnyMarketCode(deviceType)) {
			return "指数";
		}
		if (record.isMarketCodeF(deviceType)) {
			return "期货";
		}
		if (record.isMarketCodeA(deviceType)) {
			return "外汇";
		}
		if (record.isMarketCodeP(deviceType)) {
			return "外盘";
		}
		return "A股";
	}
	
	@Override
	public void onInit() {//初始化构造控件
		// Removes existing children first, so a second call rebuilds the page instead of stacking
		// views.
		this.removeAllViews();
		LinearLayout layout = new LinearLayout(getContext());
		// useSearchLayout selects the inflated layout with its back button; otherwise a label and
		// an edit box are built in code. Both branches cap input at 8 characters.
		if(this.pageParams.useSearchLayout){
			LayoutInflater inflater = LayoutInflater.from(this.getContext());
			LinearLayout searchStockPage = (LinearLayout)inflater.inflate(
					AppUtil2.getLayoutId(this.getContext(),"tzt_gjsc_searchstock"), null);// 使用加载器
			// 加载规范格式填充layout
			this.searchEdit = (tztEditText)searchStockPage.findViewById(
					AppUtil2.getViewId(this.getContext(), "tz_searchstock_edit"));
			this.searchEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
			this.searchEdit.setTextColor(AppUtil2.customEditTextColor);//设置文字颜色
			((TextView)searchStockPage.findViewById(AppUtil2.getViewId(
					this.getContext(), "tz_searchstock_backup"))).setOnClickListener(new View.OnClickListener() {//点击返回上一页
						@Override
						public void onClick(View v) {
							BackPage();
						}
			});
			// The search row is getContentWidth() tall here, the same amount subtracted from the
			// list height below.
			layout.setLayoutParams(new LinearLayout.LayoutParams(
					GetBodyWidth(), AppManager.getContentWidth()));
			layout.addView(searchStockPage);//将searchStockPage添加至layout中
		}else{
			layout.setBackgroundResource(AppUtil2.getDrawableId(AppManager.activity, "tzt_tablegroupcelloneline"));
			LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT, this.record.dpToPx(40));
			llParams.setMargins(0, 0, 0, 0);
			llParams.weight = 1;
			layout.setLayoutParams(llParams);
			TextView textView = newTextView("股票代码", -1, this.record.fontSizeA, this.record.dpToPx(80), 0);
			textView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
			searchEdit = newEditText("代码或拼音", -1, -1);
			searchEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
			searchEdit.setLayoutParams(llParams);
			searchEdit.setTextColor(AppUtil2.editTextColor);
			layout.addView(textView);
			layout.addView(searchEdit);
			layout.setLayoutParams(new LinearLayout.LayoutParams(
					GetBodyWidth(), this.record.dpToPx(65)));
		}
		layout.setOrientation(LinearLayout.HORIZONTAL);//设置形式变成水平
		layout.setGravity(Gravity.CENTER);//设置重力位置为中心
		layout.setPadding(m_nBorderPadding, m_nBorderPadding, m_nBorderPadding, m_nBorderPadding);
		this.addView(layout);
		
		// searchEdit must exist before these calls, because SetTextChanged uses it directly.
		bindSearchEdit();
		SetTextChanged(searchEdit);//监听文字改变
		if (AppManager.editTexts == null) {
			AppManager.editTexts = new Vector<View>();
		}
		// The box is registered in AppManager.editTexts, which is created on first use.
		AppManager.editTexts.add(searchEdit);
		
		
		m_ListView = new StockListView(this.getContext(), this, true);
		
		// The list takes the body height minus getContentWidth() with weight 1, and its adapter is
		// built over a fresh empty mList.
		LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
				GetBodyWidth(),  GetBodyHeight() - AppManager.getContentWidth());
		p.weight = 1;
		this.mList=new LinkedList<ListItem>();
		mDragAdapter = new StockListAdapter(AppManager.activity, m_ListView, mList, this.pageParams.pageId);
		
		m_ListView.setAdapter(mDragAdapter);
		
		m_ListView.setLayoutParams(p);
		m_ListView.setHandler(handler);
		m_ListView.setVerticalFadingEdgeEnabled(false);
		this.addView(m_ListView);
	}
	
	/**
	 * 让搜索框获得焦点并绑定输入监听
	 */
	 public void bindSearchEdit() {
	 	if(searchEdit != null) {//如果控件存在，则开始调用
	 		searchEdit.requestFocus();//得到焦点
	 		searchEdit.setFocusable(true);//能得到焦点
	 		searchEdit.setFocusableInTouchMode(true);//触摸焦点
	 		searchEdit.setCursorVisible(true);//设置光标可见
	 		searchEdit.bindKeyboard(this, searchEdit);//设置编辑监听
	 		// When record.isViewAllowed rejects the page view, the page's own keyboard is shown
	 		// for the box.
	 		if(!record.isViewAllowed(this.m_pView)){
				record.getPageFromView(this.m_pView).keyBoard.show(searchEdit, this);
	 		}
	 	}
	 }
	
		
	/**
	 * 设置文本改变是怎样的
	 * 当文本内容发生改变时，会调用onTextChanged方法
	 * @param editText 编辑文本
	 */
	@Override
	public  void SetTextChanged(tztEditText editText) {
		editText.addTextChangedListener(new TextWatcher() {//加入一个实时监听事件
					@Override
					public void afterTextChanged(Editable s) {
					}

					@Override
					public void beforeTextChanged(CharSequence s, int start, int before, int count) {
					}

					/**
					 * 以 . 开头的输入作为特殊命令处理，其余作为查询关键字
					 */
					@Override
					public void onTextChanged(CharSequence s, int start, int before, int count) {
						String code = searchEdit.getText().toString(); //取得编辑框内容
						// Ignores empty text and text equal to the current keyword, so clearing
						// the box does not by itself bring back the history.
						if (!AppUtil2.isEmpty(code) && !code.equals(searchKeyword)) {
							// Text starting with a dot is matched case-insensitively against fixed
							// commands and is never searched; for example, ".SYS" shows the
							// version dialog, and an unknown dotted word does nothing.
							if (code.startsWith(".")) {//如果以 . 开头
								if (code.toLowerCase().equals("..Ajax".toLowerCase())) {
									//如果输入的是 ..Ajax
									ChangePage(1625, true);
									return;
								} else if (code.toLowerCase().equals(".acme".toLowerCase())) {
									ChangePage(1626, true);
								    return;
								} else if (code.toLowerCase().equals(".logcat".toLowerCase())) {
									AppManager.setPubMissing(false);
									return;
								}else if(code.toLowerCase().equals(".sys".toLowerCase())) {//显示版本信息
									startDialog(941, "", "upversion="+record.fromVersion+";CFrom="+record.cFrom+";TFrom="+AppManager.brokerConfig.getType(), 3);
									return;
								}else if(code.toLowerCase().equals(".skin0".toLowerCase())) {//皮肤
									// Both skin commands save the setting, start
									// tztRestartActivity and end the process with exit code 10.
									ConfigStatus.setSkinType("0");
									record.saveConfig();
									Intent i = new Intent(AppManager.activity, tztRestartActivity.class);
									i.putExtra("restarttype", "uncaughtexception");
									AppManager.activity.startActivity(i);
									System.exit(10); 
									return;
								}else if(code.toLowerCase().equals(".skin1".toLowerCase())) {
									ConfigStatus.setSkinType("1");
									record.saveConfig();
									Intent i = new Intent(AppManager.activity, tztRestartActivity.class);
									i.putExtra("restarttype", "uncaughtexception");
									AppManager.activity.startActivity(i);
									System.exit(10); 
									return;
								}
							}else{ 
								handleSearchInput(searchEdit, false);
							}
						}
					}
				});
	}
	
	
	/**
	 * Resets searchKeyword to "" first, so empty text sends no request. One or two characters are
	 * searched directly. In the second branch the comparison is against the just-cleared keyword,
	 * so any text of three or more characters is searched too. The keyboard is hidden once six or
	 * more characters are typed, such as "600000".
	 */
	private  void handleSearchInput(tztEditText editText, boolean bIsKey) {
		String code = editText.getText().toString(); //取得编辑框内容
		searchKeyword = "";
		if (code.length() > 0 && code.length() < 3) {
			searchKeyword = code;
			if (code.length() >= 6) {
				record.hideKeyboard();
			}
			
			createReq(false);
		} else if (code.length() >= 3 && !code.equals(this.searchKeyword)) {//直接转到创建请求
			searchKeyword = code;

			// 隐藏软键盘
			if (code.length() >= 6) {
				record.hideKeyboard();
			}
			
			createReq(false);
		}
	}
	
	/**
	 * Publishes the selection through PageView's static fields and PARAM_STOCKCODE, records it in
	 * recents and the address table, then switches page. stockCode and stockName must be non-null
	 * here because both are trimmed.
	 */
	public void openStockDetail() {
		PageView.stockCode = this.stockCode.trim();
		PageView.stockName = this.stockName.trim();
		PageView.stockType = AppUtil2.toInt(marketType);
		AppUtil2.setParam("PARAM_STOCKCODE", this.stockCode.trim());
		this.record.addRecent(new StockEntry(PageView.stockName, PageView.stockCode, PageView.stockType));
		this.record.setAddressTable(new String [][]{{ PageView.stockCode, PageView.stockName, 
			PageView.stockType+""}});
		// PARAM_PAGETYPE_WST equal to "1946" wins over the market check; otherwise market J goes
		// to page 1601 and the rest to 1600.
		if (AppUtil2.getParam("PARAM_PAGETYPE_WST", true).equals("1946")) {//用来设置是否跳转万刷通档面
			ChangePage(1946, true);
		}else if(record.isMarketCodeJ(PageView.stockType)) {
			ChangePage(1601, false);
		}else {
			ChangePage(1600, false);
		}
		
	}

	/**
	 * 设置title的内容
	 */
	@Override
	public void setTitle() {
		this.pageParams.title = "个股查询";
		refreshTitle();
	}
	

	public void refreshTitle() {
			// Redraws the stored title with empty secondary texts.
			this.setTitle(this.pageParams.title, "", "");
	}

	
}
