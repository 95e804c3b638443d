/*
 * Runs one fund-order form whose title, fields and requests all follow pageParams.pageType (4355,
 * 4356, 4357, 4359 or 4360). handleViewAction with operateType 1 sets currentTag and calls
 * createReq. setData then fills the packet's params for each action id, and getData parses the
 * reply into shared fields such as fundNames, fundCodes, gridRows, usableAmount and the column
 * indexes. doDealAfterGetData then either writes the detail fields from row 1 of gridRows or opens
 * list dialog 936, and DealDialogAction passes the choice made there to setCanDoFundData.
 * submitOrder checks the inputs and opens a confirmation whose id is the page type; result 23 on
 * it makes sendActionRequest send the order action, whose reply message is shown in dialog 941.
 */
package com.zalravel.android.simple.layout.trade2;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.BasePageLayout;
import com.zalravel.android.simple.base.ButtonEvent;
import com.zalravel.android.simple.base.InfoDialog;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.base.RequestPacket;
import com.zalravel.android.simple.base.ResultCallback;
import com.zalravel.android.simple.tool.ConfigViewBuilder;
import com.zalravel.android.simple.tool.TztLog;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * Form state lives in fields because one request's reply is read by later steps; for example
 * gridRows from a 145 or 666 reply is what buildOrderRequest reads the company code from.
 */
public class FundTradeView extends BasePageLayout implements ResultCallback {
	/**
	 * Fund code used by the request builders. It comes from PARAM_STOCKCODE in initViews, from
	 * StockCode of a quote reply, or from the chosen list item in setCanDoFundData. While it is
	 * empty, createReq sends nothing for the code tags and submitOrder stops at its first check.
	 */
	String	stockCode	= "";

	/**
	 * 目标基金代码
	 */
	private String		targetFundCode	= "";
	/**
	 * Holds Price from a quote reply until submitOrder overwrites it with the entered amount;
	 * buildOrderRequest sends it as Price and MONEY, and buildFundRequest as Volume.
	 */
	private String		price			= "";

	/** 资金账户索引 */
	public int			accountIndex	= -1;

	/** 联系电话索引 */
	public int			contactIndex	= -1;

	/**
	 * Set from DrawIndex on every 145 reply, together with the account and contact indexes.
	 */
	public int			drawIndex		= -1;

	/** 基金公司代码索引 */
	public int			companyCodeIndex_	= -1;

	/**
	 * 公司名称
	 */
	private String		companyName		= "";

	/**
	 * 可用资金
	 */
	private String		usableAmount		= "";

	/**
	 * 基金公司的部门代码
	 */
	private String		departmentCode	= "";

	/**
	 * 额外的信息
	 */
	private String		infoString		= "";

	/**
	 * 当前的TAG
	 */
	private String		currentTag		= "";

	/**
	 * 记录列表选择的项
	 */
	int					selectedIndex	= -1;

	/**
	 * 基金列表
	 */
	LinkedList<String>	fundNames		= new LinkedList<String>();

	/**
	 * 分红方式
	 */
	int					dividendType	= -1;

	/**
	 * 分红方式列表
	 */
	ArrayList<String>	dividendTypes	= new ArrayList<String>();

	/**
	 * 当前分红方式
	 */
	private ArrayList<String>	distributionSets	= new ArrayList<String>();

	/**
	 * 基金公司代码
	 */
	private LinkedList<String>	fundCodes		= new LinkedList<String>();

	/**
	 * Set twice on a 145 reply with a grid: first from StockIndex, then loadIndexes overwrites it
	 * with jjdmindex, or -1 when that key is absent.
	 */
	public int					stockIndex		= -1;

	/**
	 * Row count as text from the last quote reply; a 145 reply with no rows resets it to empty.
	 */
	protected String			maxCountText;

	/**
	 * Stays null on the first build when the broker config hides the top text, so onInit adds it
	 * only when it exists.
	 */
	private TextView topTextView;

	/**
	 * 查询信息返回的grid数据
	 */
	private String[][]			gridRows;

	/**
	 * 查询信息返回的grid数据
	 */
	private String[][]			detailGrid;

	/** 基金名称索引 */
	public int			fundNameIndex_	= -1;

	/** 基金状态索引 */
	public int			fundStateIndex_	= -1;
	
	/** 基金净值索引 */
	public int			priceIndex_	= -1;
	
	/**
	 * 构造
	 * @param activity Activity
	 * @param configView View
	 * @param stype int
	 * @param pageContext PageContext
	 */
	public FundTradeView(Activity activity, View configView, int stype, PageContext pageContext){
		// stype goes to the base layout and is then copied into pageParams.pageType, because
		// setTitle and onInit both branch on the page type; this order of steps must stay.
		super(activity, configView, pageContext, stype, true);
		this.setGravity(Gravity.LEFT);
		//
		pageParams.pageType = stype;
		//
		this.setTitle();
		onInit();
	}

	/**
	 * 创建数据请求
	 * @param bRefresh boolean
	 */
	@Override
	public void createReq(boolean bRefresh) {
		// Marks a request as in flight even when no packet is built below. currentTag selects the
		// action: list tags ask for a list and code tags ask for fund detail. Example: with tag
		// tradefund_jhjhshuhui_jjcode and stockCode 000001, action 666 is built, and setData
		// routes it to buildAccountRequest.
		m_bHaveSending = true;
		RequestPacket requestPack = null;
		if (currentTag.equals("tradefund_jhjhrengou_kerengou")) {
			// 集合认购，可认购
			requestPack = new RequestPacket(664, 1, this);
		}else if (currentTag.equals("tradefund_jhjhrengou_jjcode")){
			// An empty code builds no packet, so the null check at the end sends nothing.
			if (AppUtil2.isEmpty(stockCode)){
			} else {
				requestPack = new RequestPacket(145, 1, this);
			}
		}else if (currentTag.equals("tradefund_jhjhshengou_kerengou")) {
			// 集合申购，可申购
			requestPack = new RequestPacket(665, 1, this);
		}else if (currentTag.equals("tradefund_jhjhshengou_jjcode")){
			if (AppUtil2.isEmpty(stockCode)){
			} else {
				requestPack = new RequestPacket(145, 1, this);
			}
		}else if (currentTag.equals("tradefund_jhjhshuhui_kerengou")) {
			// 集合赎回，可赎回
			requestPack = new RequestPacket(137, 1, this);
		}else if (currentTag.equals("tradefund_jhjhshuhui_jjcode")){
			if (AppUtil2.isEmpty(stockCode)){
			} else {
				requestPack = new RequestPacket(666, 1, this);
			}
		} else if (currentTag.equals("tradefund_jhjhkaihu_jjgsname")) {
			// Action 154 fills fundNames and fundCodes together; page 4359 needs both lists to map
			// the chosen name back to its code.
			requestPack = new RequestPacket(154, 1, this);
			//基金分红-可分红
		} else if (currentTag.equals("tradefund_jhjhfenhong_kefenhong")) {
			requestPack = new RequestPacket(137, 1, this);
		}
		// refresh carries the caller's flag; createBackReq passes its own flag through here.
		if (requestPack != null){
			requestPack.refresh = bRefresh;
			requestPack.send();
		}
	}

	/**
	 * 处理数据应答包
	 * 
	 * @param requestPacket 从通讯层传进来的数据返回包
	 */
	@Override
	public synchronized void getData(RequestPacket requestPacket) throws Exception {
		// Each reply goes to one loader by action id. Every loader shown returns true on all
		// paths, so the early returns only matter if a loader changes. Order and setting replies
		// (144, 140, 139, 147, 148, 146, 142, 143, 153) only show their message. An unknown id
		// returns before any post-processing or repaint.
		switch (requestPacket.actionId) {
			case 154: { // 基金公司信息
				if (!loadCompanyFunds(requestPacket)) {
					return;
				}
				break;
			}
			case 137: {// 可分红基金、可赎回基金
				if (!loadDividendFunds(requestPacket)) {
					return;
				}
				break;
			}
			
			case 145:{
				if (!loadAccountInfo(requestPacket)) {
					return;
				}
				break;
			}
			case 150:{// 行情数据
				if (!loadQuoteInfo(requestPacket)) {
					return;
				}
				break;
			}
			case 664: //集合认购(基金代码)
			case 665: //集合申购(基金代码)
			{
				if (!loadFundList(requestPacket)) {
					return;
				}
				break;
			}
			case 666: //集合赎回(公司代码、基金代码)
			{
				if (!loadHoldings(requestPacket)) {
					return;
				}
				break;
			}
			case 144://集合认购确认
			case 140://集合赎回确认
			case 139://集合申购确认
			{
				showResultDialog(requestPacket);
				break;
			}
			case 132: {
				if (!loadUsableBalance(requestPacket)) {
					return;
				}
				break;
			}

			case 147 :
			case 148 :
			case 146 :
			{
				showResultDialog(requestPacket);
				break;
			}
			case 142 : //基金分红方式设置
			case 143 :
			case 153 : //基金开户
			{
				showResultDialog(requestPacket);
				break;
			}
			default :
				return;
		}
		// Post-processing, initData and repaint run only for the ids handled above, and only after
		// the loader has updated the shared fields.
		dealAfterGetData(requestPacket);
		// A failure in initData is printed and swallowed, so repaint still runs.
		try {
			initData();
			//
		} catch (Exception ex) {
			System.out.println("initData Error");
			ex.printStackTrace();
		}
		repaint();
		return;
	}
	
	/**
	 * 解析关键字段
	 * @param requestPacket RequestPacket
	 * @throws Exception Exception
	 */
	public void loadIndexes(RequestPacket requestPacket) throws Exception {
		//
		fundNameIndex_ = requestPacket.responseData.getInt("jjmcindex", -1);
		//
		fundStateIndex_= requestPacket.responseData.getInt("jjstateindex", -1);
		//
		priceIndex_ = requestPacket.responseData.getInt("priceindex", -1);
		//
		companyCodeIndex_ = requestPacket.responseData.getInt("jjgsdm", -1);
		//
		stockIndex = requestPacket.responseData.getInt("jjdmindex", -1);
	}
	
	/**
	 * 处理基金公司返回值
	 * @param requestPacket RequestPacket
	 * @return boolean
	 * @throws Exception Exception
	 */
	private boolean loadCompanyFunds(RequestPacket requestPacket) throws Exception {
		// Nothing changes unless MaxCount is positive and the grid parses to at least one row. In
		// that case both lists are cleared and refilled and the selection resets to the first
		// item. Rows whose code or name column is out of range are dropped, and rows with 处理成功 or
		// 查无记录 in either column are skipped. Each kept row adds to both lists at once, so index i
		// in fundNames matches index i in fundCodes.
		int maxCount = requestPacket.responseData.getInt("MaxCount");
		if (maxCount > 0) {
			String grid = requestPacket.responseData.getString("Grid");
			if (AppUtil2.isEmpty(grid)) {
				return true;
			}
			String[][] gridRows = RequestPacket.parseGrid(grid, maxCount);
			if (gridRows != null && gridRows.length > 0) {
				fundNames.clear();
				fundCodes.clear();
				selectedIndex = 0;
				int codeIndex_ = requestPacket.responseData.getInt("jjgsdm", -1);
				int nameIndex = requestPacket.responseData.getInt("jjgsmc", -1);
				for (int i = 0; i < gridRows.length; i++) {
					String[] row = gridRows[i];
					if (row != null && row.length > 0 && codeIndex_ >= 0 && codeIndex_ < row.length && nameIndex >= 0 && nameIndex < row.length) {
						String code = row[codeIndex_];
						String name = row[nameIndex];
						if (AppUtil2.isEmpty(code) || AppUtil2.isEmpty(name)) {
							code = "";
						}
						if (code.indexOf("处理成功") >= 0 || code.indexOf("查无记录") >= 0 || name.indexOf("处理成功") >= 0 || name.indexOf("查无记录") >= 0) {
							continue;
						}
						fundNames.add(name);
						fundCodes.add(code);
					}
				}
				//
				if (null != fundNames && fundNames.size() > 0) {
					;
				} else {
					// An empty result is reported in dialog 941. The lists stay empty, so the next
					// click on the list label requests them again instead of showing a choice.
					startDialog(941, record.dialogTitle, "查无可开户基金记录!", 3);
				}
			}
		}
		return true;
	}
	
	/**
	 * 显示操作结果
	 * @param requestPacket RequestPacket
	 * @throws Exception Exception
	 */
	private void showResultDialog(RequestPacket requestPacket) throws Exception {
		// A reply without a message still gets a success text. DealDialogAction does nothing for
		// dialog 941, so no step follows it.
		if (AppUtil2.isEmpty(requestPacket.message)) {
			requestPacket.message = "操作成功！";
		}
		startDialog(941, record.dialogTitle, requestPacket.message, 1);
	}
	
	/**
	 * 处理赎回基金返回的信息
	 * @param requestPacket RequestPacket
	 * @return boolean
	 * @throws Exception Exception
	 */
	private boolean loadHoldings(RequestPacket requestPacket) throws Exception {
		// StockNum becomes usableAmount, or 0.000 when absent, and doDealAfterGetData shows it in
		// the redeemable-share field. gridRows is replaced only when MaxCount is positive and Grid
		// is non-empty; otherwise the rows from the previous reply stay in place.
		String stockNum = requestPacket.responseData.getString("StockNum");
		usableAmount = (null != stockNum ? stockNum : "0.000");
		int maxCount = requestPacket.responseData.getInt("MaxCount");
		if (maxCount > 0) {
			String grid = requestPacket.responseData.getString("Grid");
			if (AppUtil2.isEmpty(grid)) {
				return true;
			}
			gridRows = RequestPacket.parseGrid(grid, maxCount);
			if (null != gridRows && gridRows.length > 0) {
				loadIndexes(requestPacket);
			}
		}
		return true;
	}
	
	/**
	 * 处理返回信息
	 * @param requestPacket RequestPacket
	 * @return boolean
	 * @throws Exception Exception
	 */
	private boolean loadFundList(RequestPacket requestPacket) throws Exception {
		// Refills fundNames from the jjdmindex column, so for 664 and 665 the list holds fund
		// codes rather than names; fundCodes is not touched. Example: rows [A1, x] and [B2, y]
		// with jjdmindex 0 give fundNames [A1, B2] and selectedIndex 0.
		int maxCount = requestPacket.responseData.getInt("MaxCount");
		if (maxCount > 0) {
			String grid = requestPacket.responseData.getString("Grid");
			if (AppUtil2.isEmpty(grid)) {
				return true;
			}
			String[][] gridRows = RequestPacket.parseGrid(grid, maxCount);
			if (null != gridRows && gridRows.length > 0) {
				fundNames.clear();
				selectedIndex = 0;
				int jjdmindex = requestPacket.responseData.getInt("jjdmindex", -1);
				for (int i = 0; i < gridRows.length; i++) {
					String[] row = gridRows[i];
					if (row != null && row.length > 0 && jjdmindex >= 0 && jjdmindex < row.length) {
						String code = row[jjdmindex];
						if (AppUtil2.isEmpty(code)) {
							code = "";
						}
						if (code.indexOf("处理成功") < 0 && code.indexOf("查无记录") < 0) {
							fundNames.add(code);
						}
					}
				}
				//
				if (null != fundNames && fundNames.size() > 0) {
					;
				} else {
					// The empty-list message depends on the page type; both this return and the
					// final one give true.
					String fundDesc = "查无基金记录!";
					if (pageParams.pageType == 4355) {
						fundDesc = "查无可认购基金";
					} else if (pageParams.pageType == 4356) {
						fundDesc = "查无可申购基金";
					}
					startDialog(941, record.dialogTitle, fundDesc, 3);
					return true;
				}
			}
		}
		return true;
	}
	
	/**
	 * Row 0 of this grid is skipped, so the count is raised by one before parsing to keep every
	 * reported data row. Example: MaxCount 3 parses 4 rows and reads rows 1 to 3. A data row
	 * exists only when at least two rows are parsed.
	 */
	private boolean loadDividendFunds(RequestPacket requestPacket) throws Exception {
		int maxCount = requestPacket.responseData.getInt("MaxCount");
		if (maxCount > 0) {
			String grid = requestPacket.responseData.getString("Grid");
			if (grid != null) {
				maxCount++;
				String[][] gridRows = RequestPacket.parseGrid(grid, maxCount);
				if (gridRows != null && gridRows.length > 1) {
					int jjdmInde = requestPacket.responseData.getInt("jjdmindex", -1);
					//
					int currentsetIndex = requestPacket.responseData.getInt("currentset", -1);
					//
					fundNames.clear();
					//
					distributionSets.clear();
					// On page 4360 the current-setting column of each row is collected into
					// distributionSets; setCanDoFundData reads that list at the same selectedIndex
					// as fundNames.
					for (int i = 1; i < gridRows.length; i++) {
						String[] row = gridRows[i];
						if (row != null && jjdmInde >= 0 && jjdmInde < gridRows[1].length) {
							String code = row[jjdmInde];
							if (!AppUtil2.isEmpty(code) && code.indexOf("处理成功") < 0 && code.indexOf("查无记录") < 0) {
								fundNames.add(code);
							}
							//
							if (pageParams.pageType == 4360) {
								if (currentsetIndex >=0 && currentsetIndex < gridRows[i].length) {
									distributionSets.add(gridRows[i][currentsetIndex]);
								}
							}
						}
					}
					//
					if (null != fundNames && fundNames.size() > 0) {
						;
					} else {
						String fundDesc = "基金信息";
						if (pageParams.pageType == 4360) {
							fundDesc = "可分红基金";
						} else if (pageParams.pageType == 4357) {
							fundDesc = "可赎回基金";
						}
						startDialog(941, record.dialogTitle, "查无" + fundDesc, 3);
						return true;
					}
				}
			}
		}
		return true;
	}
	
	/**
	 * 处理要返回的信息
	 * @param requestPacket RequestPacket
	 * @return boolean
	 * @throws Exception Exception
	 */
	private boolean loadAccountInfo(RequestPacket requestPacket) throws Exception {
		// These index fields are read without defaults on every 145 reply. When rows exist, the
		// row count passed to parseGrid is the number of carriage returns (char 13) in Grid. The
		// result replaces gridRows, and loadIndexes reloads the column indexes that
		// doDealAfterGetData and buildOrderRequest use.
		stockIndex  = requestPacket.responseData.getInt("StockIndex");
		accountIndex  = requestPacket.responseData.getInt("AccountIndex");
		contactIndex  = requestPacket.responseData.getInt("ContactIndex");
		drawIndex  = requestPacket.responseData.getInt("DrawIndex");
		int maxCount  = requestPacket.responseData.getInt("MaxCount");
		if (maxCount <= 0){
			maxCountText = "";
			// Two empty rows, so the detail fields are cleared and no earlier fund's row is used.
			gridRows = new String[][] { {}, {} };
		} else {
			String grid  = requestPacket.responseData.getString("Grid");
            if (grid != null) {
				int pos = RequestPacket.countChar(grid, 13);
				gridRows = RequestPacket.parseGrid(grid, pos);
				//
				if (gridRows != null && gridRows.length >= 2) {
					//记录数量
					int recordNum = gridRows[0].length;
					;
				}
				loadIndexes(requestPacket);
				//
				String usable = requestPacket.responseData.getString("Usable");
				// Falls back to 0.000 when Usable is absent; this is the usable amount written
				// into the detail fields.
				usableAmount = (null != usable ? usable : "0.000");
            }
        }
		return true;
	}
	
	/**
	 * 处理要返回的信息
	 * @param requestPacket RequestPacket
	 * @return boolean
	 * @throws Exception Exception
	 */
	private boolean loadQuoteInfo(RequestPacket requestPacket) throws Exception {
		// Title always replaces companyName, with an empty string when absent, while StockCode and
		// Price replace their fields only when present. The grid goes to detailGrid, not gridRows,
		// so a quote reply never changes the rows used for orders.
		String title = requestPacket.responseData.getString("Title");
		if (title != null){
			companyName = title;
		} else {
			companyName = "";
		}
		String stockCode = requestPacket.responseData.getString("StockCode");
		if (stockCode != null){
			this.stockCode = stockCode;
		}
		
		String price = requestPacket.responseData.getString("Price");
		if (price != null){
			this.price = price;
		}
		int maxCount = requestPacket.responseData.getInt("MaxCount");
		//
		if (maxCount > 0) {
			maxCountText = maxCount + "";
			String grid  = requestPacket.responseData.getString("Grid");
            if (grid != null) {
            	detailGrid = RequestPacket.parseGrid(grid, maxCount);
            	if (detailGrid != null) {
            		int rows = detailGrid.length;
                }
            }
        }
		return true;
	}
	
	/**
	 * 加载帐户资金信息
	 * @param requestPacket RequestPacket
	 * @return boolean
	 * @throws Exception Exception
	 */
	public boolean loadUsableBalance(RequestPacket requestPacket) throws Exception {
		// Here rows are counted by line feeds (char 10), unlike the 145 reply. Each row whose
		// currency column reads 人民币 overwrites usableAmount, so the last such row wins. Example:
		// two such rows with 100.00 and then 50.00 leave 50.00.
		if (requestPacket.responseData.getInt("MaxCount") > 0) {
			String grid = requestPacket.responseData.getString("Grid");
			if (grid != null) {
				int pos = RequestPacket.countChar(grid, 10);
				String[][] gridRows = RequestPacket.parseGrid(grid, pos);
				int usableIndex = requestPacket.responseData.getInt("usableindex", -1);
				int currencyIndex = requestPacket.responseData.getInt("currencyindex", -1);
				for (int i = 0; i < gridRows.length; i++) {
					if (gridRows[i][currencyIndex].equals("人民币") && usableIndex >= 0 && usableIndex < gridRows[0].length) {
						usableAmount = gridRows[i][usableIndex];
					}
				}
			}
		}
		return true;
	}
		
	/**
	 * 向通讯层传送请求包参数
	 * @param requestPacket RequestPacket
	 * @return byte[]
	 * @throws Exception Exception
	 */
	@Override
	public byte[] setData(RequestPacket requestPacket) throws Exception {
		// Every builder returns null, so this method always returns null; its effect is the params
		// set on the packet. 132 and 137 share the plain paging builder. 145 and 666 share
		// buildAccountRequest, which branches on the id.
		byte[] sendData = null;
		switch (requestPacket.actionId) {
			case 154 : { //基金公司查询
				sendData = buildCompanyQuery(requestPacket);
				break;
			}
			case 132 :
			case 137: //可分红基金、可赎回基金
			{
				sendData = buildPageRequest(requestPacket);
				break;
			}
			case 145:{//
				sendData = buildAccountRequest(requestPacket);
				break;
			}
			case 150:
			{
				sendData = buildQuoteRequest(requestPacket);
				break;
			}
			case 664: //集合认购(基金代码)
			case 665: //集合申购(基金代码)
			{
				sendData = buildFundListRequest(requestPacket);
				break;
			}
			case 666: //集合赎回(公司代码、基金代码)
			{
				sendData = buildAccountRequest(requestPacket);
				break;
			}
			case 144://集合认购确认
			case 140://集合赎回确认
			case 139://集合申购确认
			{
				sendData = buildOrderRequest(requestPacket);
				break;
			}
			case 142 : //基金分红方式设置
			case 143 :
			case 153 : //基金开户
			{
				sendData = buildFundRequest(requestPacket);
				break;
			}
			default :
				sendData = null;
				break;
		}
		return sendData;
	}
	
	/**
	 * 发送公司信息请求
	 * @param requestPacket RequestPacket
	 * @return byte[]
	 * @throws Exception Exception
	 */
	public byte[] buildCompanyQuery(RequestPacket requestPacket) throws Exception{
		// Asks for up to 1000 rows from position 1; an error while setting params is logged with
		// its stack trace and not rethrown.
		try {
			requestPacket.clearParams();
			requestPacket.setParam("StartPos", "1");
			requestPacket.setParam("MaxCount", "1000");
		} catch (Exception ex) {
			TztLog.errorWithTime("error", TztLog.stackTraceOf(ex));
		}
		return null;
	}
	
	/**
	 * 基金分红设置、开户等委托建包
	 * @param requestPacket RequestPacket
	 * @return byte[]
	 * @throws Exception Exception
	 */
	private byte[] buildFundRequest(RequestPacket requestPacket) throws Exception {
		// The labelled block shapes three cases. 142 sets only the dividend fields and returns
		// before the department part. 143 leaves the switch with break, adds the conversion
		// fields, then reaches the department part. 153 breaks out of the label, skips conversion
		// and sends only the department part. Any other id returns with the params cleared.
		try {
			requestPacket.clearParams();
			// 143 还要带上转换参数，153 只带登记参数，142 只带分红参数
			conversionParams: {
				switch (requestPacket.actionId) {
					case 142 : //基金分红方式设置
					{
						// protocol2013 selects separate named params; otherwise the same pairs go
						// as one Hsstring of CRLF-separated key=value lines. Example: code 000001
						// and dividendType 1 put FUNDCODE=000001 and FHTYPE=1 into that string,
						// with companyName as JJDJGSDM.
						if (AppManager.protocol2013) {
							requestPacket.setParam("JJDJGSDM", companyName);
							requestPacket.setParam("FUNDCODE", stockCode);
							requestPacket.setParam("FHTYPE", dividendType + "");
						} else {
							requestPacket.setParam("Hsstring", 
								"\r\nJJDJGSDM=" + companyName + 
										"\r\nFUNDCODE=" + stockCode +
										"\r\nFHTYPE=" + dividendType + "\r\n");
						}
						return null;
					}
					case 143 :
						break;
					case 153 : //基金开户
						break conversionParams;
					default :
						return null;
				}
				if (AppManager.protocol2013) {
					requestPacket.setParam("OFUNDCODE", stockCode);
					requestPacket.setParam("IFUNDCODE", targetFundCode);
					requestPacket.setParam("Volume", price + "");
				} else {
					requestPacket.setParam("Hsstring", 
							"\r\nOFUNDCODE=" + stockCode + 
									"\r\nIFUNDCODE=" + targetFundCode +
									"\r\nVolume=" + price + "\r\n");
				}
			}
			if (AppManager.protocol2013) {
				requestPacket.setParam("JJDJGSDM", departmentCode);
			} else {
				// In the Hsstring form the other account keys are sent with empty values, and only
				// JJDJGSDM carries departmentCode.
				requestPacket.setParam("Hsstring", 
						"\r\nJJGDXM=" + 
								"\r\nJJGDLB=" + 
								"\r\nJJSEX=" + 
								"\r\nJJYZBM=" + 
								"\r\nJJADDRESS=" + 
								"\r\nJJTELPHONE=" + 
								"\r\nJJDJGSDM=" + departmentCode + 
								"\r\nJJTADM=" + "\r\n");
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}
	
	/**
	 * 建包
	 * @param requestPacket RequestPacket
	 * @return byte[]
	 * @throws Exception Exception
	 */
	public byte[] buildFundListRequest(RequestPacket requestPacket) throws Exception {
		// Company and fund code are sent empty, with a page of up to 1000 rows from position 1.
		try {
			requestPacket.clearParams();
			requestPacket.setParam("JJDJGSDM", "");
			requestPacket.setParam("FUNDCODE", "");
			requestPacket.setParam("StartPos", "1");
			requestPacket.setParam("MaxCount", "1000");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	} 
	
	/**
	 * 建包
	 * @param requestPacket RequestPacket
	 * @return byte[]
	 * @throws Exception Exception
	 */
	private byte[] buildOrderRequest(RequestPacket requestPacket) throws Exception {
		// Price and Direction B are set first for every id. 144 and 139 run their case block and
		// then the shared block below. 140 runs only the shared block, whose Hsstring leaves out
		// MONEY for 140. Any other id returns with only Price and Direction set.
		try {
			requestPacket.clearParams();
			// The company code comes from row 1, the first data row of the grid kept by the last
			// 145 or 666 reply, at the column set by loadIndexes. If no such row or index is
			// loaded, it goes out empty with the other order fields.
			String companyCode = gridRows != null && gridRows.length > 1 && companyCodeIndex_ >= 0 && companyCodeIndex_ < gridRows[1].length ? gridRows[1][companyCodeIndex_] : "";
			//
			requestPacket.setParam("Price", price);
			requestPacket.setParam("Direction", "B");
			switch (requestPacket.actionId) {
				case 144 : //集合认购确认
				case 139 : //集合申购确认
				{
					if (AppManager.protocol2013) {
						requestPacket.setParam("FUNDCODE", stockCode);
						requestPacket.setParam("JJDJGSDM", companyCode);
						requestPacket.setParam("MONEY", price);
					} else {
						requestPacket.setParam("Hsstring", 
								"\r\nFUNDCODE=" + stockCode + 
										"\r\nJJDJGSDM=" + companyCode +
										"\r\nMONEY=" + price + "\r\n");
					}
					break;
				}
				case 140 : //集合赎回确认
				{
					break;
				}
				default :
					return null;
			}
			if (AppManager.protocol2013) {
				requestPacket.setParam("FUNDCODE", stockCode);
				requestPacket.setParam("JJDJGSDM", companyCode);
				requestPacket.setParam("Price", price);
				// Continue carries dividendType, which keeps its initial -1 in the shown code
				// unless page 4360 set it.
				requestPacket.setParam("Continue", dividendType + "");
			} else {
				requestPacket.setParam("Hsstring", 
						"\r\nFUNDCODE=" + stockCode + 
								"\r\nJJDJGSDM=" + companyCode +
								"\r\nPrice=" + price + 
								(requestPacket.actionId != 140 ? "\r\nMONEY=" + price : "") +
								"\r\nContinue=" + dividendType + "\r\n");
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}
	
	/**
	 * 发送请求
	 * @param requestPacket RequestPacket
	 * @return byte[]
	 * @throws Exception Exception
	 */
	private byte[] buildAccountRequest(RequestPacket requestPacket) throws Exception {
		// 666 asks for one row from position 0, with an empty company code and the current fund
		// code. 145 asks for up to 100 rows with the fund code, sent as a named param or as an
		// Hsstring line depending on protocol2013.
		try {
			requestPacket.clearParams();
			if (requestPacket.actionId == 666) { //集合赎回(公司代码、基金代码)
				//基金公司代码
				requestPacket.setParam("JJDJGSDM", "");
				requestPacket.setParam("FUNDCODE", stockCode);
				//
				requestPacket.setParam("StartPos", "0");
				requestPacket.setParam("MaxCount", "1");
			} else {
				requestPacket.setParam("StartPos", "0");
				requestPacket.setParam("MaxCount", "100");
				if (AppManager.protocol2013) {
					requestPacket.setParam("FUNDCODE", stockCode);
				} else {
					requestPacket.setParam("Hsstring", 
							"\r\nFUNDCODE=" + stockCode +  "\r\n");
					
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}
	
	/**
	 * 发送请求
	 * @param requestPacket RequestPacket
	 * @return byte[]
	 * @throws Exception Exception
	 */
	public byte[] buildQuoteRequest(RequestPacket requestPacket) throws Exception {
		// Asks for the quote of stockCode with NeedCheck 0. Direction 1 is added only for server
		// type 2 with broker id 3800 and action 150.
		try {
			requestPacket.clearParams();
			//
			requestPacket.setParam("startpos", "1");
			requestPacket.setParam("maxcount", "100");
			//
			requestPacket.setParam("StockCode", stockCode);
			//
			requestPacket.setParam("NeedCheck", "0");
			if (AppManager.brokerConfig.serverType == 2 && 
					(requestPacket.actionId == 150 && 
					AppManager.brokerConfig.brokerId == 3800)){
				requestPacket.setParam("direction", "1");
			}
		} catch (Exception ex) {
			TztLog.errorWithTime("error", TztLog.stackTraceOf(ex));
		}
		return null;
	}
	
	/**
	 * 建包
	 * @param requestPacket RequestPacket
	 * @return byte[]
	 * @throws Exception Exception
	 */
	public byte[] buildPageRequest(RequestPacket requestPacket)throws Exception{
		// Used by 132 and 137: sets only the paging params, 1000 rows from position 1.
		try {
			requestPacket.clearParams();
			requestPacket.setParam("StartPos", "1");
			requestPacket.setParam("MaxCount", "1000");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}


	/**
	 * 收到数据之后的处理,针对收到的数据执行一些特定的操作,例如收到的是结果包,是否要解析更新界面等
	 */
	@Override
	public void doDealAfterGetData(RequestPacket requestPacket) {
		int requestType = requestPacket.actionId;
		// Replies to 145 and 666 refresh the detail fields. List replies (664, 665, 137, 154) open the
		// choice dialog picked by currentTag, so currentTag must be set before the request goes out.
		if (requestType == 145 || requestType == 666) {
			//重新刷新comgrid数据
			if (gridRows != null && gridRows.length > 1) {
				// Row 1 is the first data row. Name, state and net value each stay empty when
				// their index is missing or past the end of the row. After an empty 145 reply
				// gridRows is two empty rows, so all three are cleared while the usable field
				// shows the stored usableAmount.
				String usable = usableAmount;
				//基金名称
				String fundName = "";
				//基金状态
				String fundMode = "";
				//基金净值
				String fundPrice = "";
				//
				if (fundNameIndex_ >= 0 && fundNameIndex_ < gridRows[1].length) {
					fundName = gridRows[1][fundNameIndex_];
				}
				if (fundStateIndex_ >= 0 && fundStateIndex_ < gridRows[1].length) {
					fundMode = gridRows[1][fundStateIndex_];
				}
				if (priceIndex_ >= 0 && priceIndex_ < gridRows[1].length) {
					fundPrice = gridRows[1][priceIndex_];
				}
				// Each trade page writes the same four values into its own tagged fields, and page
				// 4357 puts usableAmount into the share field. Pages 4359 and 4360 match no case
				// here, so nothing is written for them.
				switch (pageParams.pageType) {
					case 4355: { //集合认购
						View componentName = this.findViewWithTag("tradefund_jhjhrengou_jjname");
						this.handleViewAction(componentName, 2, fundName);
						//
						componentName = this.findViewWithTag("tradefund_jhjhrengou_jjstate");
						this.handleViewAction(componentName, 2, fundMode);
						//
						componentName = this.findViewWithTag("tradefund_jhjhrengou_keyongjine");
						this.handleViewAction(componentName, 2, usable);
						//
						componentName = this.findViewWithTag("tradefund_jhjhrengou_jjjingzhi");
						this.handleViewAction(componentName, 2, fundPrice);
						//
						break;
					}
					//集合申购
					case 4356: {
						View componentName = this.findViewWithTag("tradefund_jhjhshengou_jjname");
						this.handleViewAction(componentName, 2, fundName);
						//
						componentName = this.findViewWithTag("tradefund_jhjhshengou_jjstate");
						this.handleViewAction(componentName, 2, fundMode);
						//
						componentName = findViewWithTag("tradefund_jhjhshengou_keyongjine");
						this.handleViewAction(componentName, 2, usable);
						//
						componentName = findViewWithTag("tradefund_jhjhshengou_jjjingzhi");
						this.handleViewAction(componentName, 2, fundPrice);
						//
						break;
					}
					case 4357: { //集合赎回
						View componentName = this.findViewWithTag("tradefund_jhjhshuhui_jjname");
						this.handleViewAction(componentName, 2, fundName);
						//
						componentName = this.findViewWithTag("tradefund_jhjhshuhui_jjstate");
						this.handleViewAction(componentName, 2, fundMode);
						//
						componentName = this.findViewWithTag("tradefund_jhjhshuhui_keyongfene");
						this.handleViewAction(componentName, 2, usable);
						//
						componentName = this.findViewWithTag("tradefund_jhjhshuhui_jjjingzhi");
						this.handleViewAction(componentName, 2, fundPrice);
						//
						break;
					}
				}
			}
		} else if (requestType == 664 || requestType == 665 || requestType == 137 || requestType == 154) {
			//处理基金公司返回的数据
			if (currentTag.equals("tradefund_jhjhrengou_kerengou")) {
				// The dialog title follows currentTag, not the action id of the reply.
				showChoiceDialog("可认购基金");
			} else if (currentTag.equals("tradefund_jhjhshengou_kerengou")) {
				showChoiceDialog("可申购基金");
			} else if (currentTag.equals("tradefund_jhjhshuhui_kerengou")) {
				showChoiceDialog("可赎回基金");
			} else if (currentTag.equals("tradefund_jhjhkaihu_jjgsname")) {
				showChoiceDialog("可开户基金");
			} else if (currentTag.equals("tradefund_jhjhfenhong_kefenhong")) {
				showChoiceDialog("可分红基金");
			}
			
		}
	}
	
	@Override
	/**
	 * 对话框关闭后执行相关操作。
	 * @param nViewID 对话框的id号
	 * @param nResultID 用户选择的结果
	 * @param strMsg 附带信息
	 */
	public void DealDialogAction(int nViewID, int nResultID, String strMsg) {
		// 941 is the information dialog and needs no action. 936 is the list opened by
		// showChoiceDialog, and its result is the chosen index into fundNames. Any other id is the
		// confirmation that submitOrder opened with the page type as its id, and only result 23
		// sends the order.
		switch(nViewID){
			case 941:{
				break;
			}
			case 936:{
				// setCanDoFundData(1) also copies the choice into stockCode and into the page's
				// second field.
				selectedIndex = nResultID;
				setCanDoFundData(1);
				break;
			}
			default:{
				if (nResultID == 23) {
					switch (nViewID) {
						case 4355: { //集合认购
							sendActionRequest();
							break;
						}
						case 4356: { //集合申购
							sendActionRequest();
							break;
						}
						case 4357: { //集合赎回
							sendActionRequest();
							break;
						}
						case 4359: { //基金开户
							sendActionRequest();
							break;
						}
						case 4360: { //基金分红
							sendActionRequest();
							break;
						}
					}
				}
				break;
			}
		}
	}
	
	/**
	 * 发送操作指令
	 */
	public void sendActionRequest() {
		// Picks the order action from the page type and always sends it with refresh false.
		// setData fills the params: 144, 139 and 140 go to buildOrderRequest, and 153 and 142 go
		// to buildFundRequest.
		m_bHaveSending = true;
		RequestPacket requestPacket = null; //
		switch (pageParams.pageType) {
			case 4355: { //集合认购
				//集合认购确认
				requestPacket = new RequestPacket(144, 1, this);
				break;
			}
			case 4356: { //集合申购
				//集合申购确认
				requestPacket = new RequestPacket(139, 1, this);
				break;
			}
			case 4357: { //集合赎回
				//集合赎回确认
				requestPacket = new RequestPacket(140, 1, this);
				break;
			}
			case 4359: { //基金开户
				requestPacket = new RequestPacket(153, 1, this);
				break;
			}
			case 4360: { //基金分红
				//基金分红方式设置
				requestPacket = new RequestPacket(142, 1, this);
				break;
			}
		}
		if (null != requestPacket) {
			requestPacket.refresh = false;
			requestPacket.send();
		}
	}
	
	/**
	 * 设置当前的基金对象数据
	 * @param position int
	 */
	public void setCanDoFundData(int position) {
		// Writes the item at selectedIndex into the page's list label. When position is 1 it also
		// writes it into stockCode and the page's second field, whose tag decides the side effect
		// in handleViewAction. On 4359 that stores fundCodes at the same index into
		// departmentCode; on 4360 it stores the value into companyName, and the list label there
		// also sets stockCode.
		View componentPro = null;
		View edittext = null;
		switch (pageParams.pageType) {
			case 4355: { //集合认购
				componentPro = this.findViewWithTag("tradefund_jhjhrengou_kerengou");
				edittext = this.findViewWithTag("tradefund_jhjhrengou_jjcode");
				break;
			}
			case 4356: { //集合申购
				componentPro = this.findViewWithTag("tradefund_jhjhshengou_kerengou");
				edittext = this.findViewWithTag("tradefund_jhjhshengou_jjcode");
				break;
			}
			case 4357: { //集合赎回
				componentPro = this.findViewWithTag("tradefund_jhjhshuhui_kerengou");
				edittext = this.findViewWithTag("tradefund_jhjhshuhui_jjcode");
				break;
			}
			case 4359: { //基金开户
				componentPro = this.findViewWithTag("tradefund_jhjhkaihu_jjgsname");
				edittext = this.findViewWithTag("tradefund_jhjhkaihu_jjgscode");
				break;
			}
			case 4360: { //基金分红
				componentPro = this.findViewWithTag("tradefund_jhjhfenhong_kefenhong");
				edittext = this.findViewWithTag("tradefund_jhjhfenhong_jjname");
				
				// On 4360 the current dividend setting at selectedIndex is shown, or an empty
				// string when that entry is null.
				if (distributionSets != null && distributionSets.size() > 0) {
					infoString = distributionSets.get(selectedIndex);
					infoString = (null != infoString ? infoString : "");
					View distributionSet = this.findViewWithTag("tradefund_jhjhfenhong_jjcurrendset");
					this.handleViewAction(distributionSet, 2, infoString);
				}
				break;
			}
		}
		// Example: with fundNames [A, B], selectedIndex 1 and position 1, the label shows B,
		// stockCode becomes B and the second field gets B. With an empty list only the label is
		// cleared.
		if (componentPro != null && componentPro instanceof TextView) {
			if (fundNames != null && fundNames.size() > 0) {
				String showValue = fundNames.get(selectedIndex);
				showValue = (null != showValue ? showValue : "");
				this.handleViewAction(componentPro, 2, showValue);
				if (position == 1) {
					stockCode = showValue;
					this.handleViewAction(edittext, 2, stockCode);
				}
			} else {
				this.handleViewAction(componentPro, 2, "");
			}
		}
	}
	/**
	 * Opens list dialog 936 over a copy of fundNames, and DealDialogAction handles the answer;
	 * with an empty list no dialog opens.
	 */
	private void showChoiceDialog(String choiceTip) {
		if (choiceTip == null) {
			choiceTip = "";
		}
		if (fundNames != null && fundNames.size() > 0) {
			String[] tempNames = new String[fundNames.size()];
			for (int i = 0; i < fundNames.size(); i++) {
				tempNames[i] = fundNames.get(i);
			}
			new InfoDialog(AppManager.activity, this, 936, "选择" + choiceTip, tempNames);
			resetDialog();
		}
	}
	@Override
	public void createBackReq(boolean bRefresh) {
		// The base step runs first, then the request for the current tag is sent again with the
		// same flag.
		super.createBackReq(bRefresh);
		this.createReq(bRefresh);
	}

	/**
	 * 按钮响应动作
	 */
	@Override
	public void onbtnClicked(ButtonEvent event) {
		// Button 1104 submits the order; every other button goes to the base layout.
		switch (event.buttonId) {
			case 1104:
				// 提交委托
				submitOrder();
				break;
			default:
				super.onbtnClicked(event);
				break;
		}
	}
	
	/**
	 * 委托动作
	 */
	public void submitOrder() {
		// Checks run in this order. A fund code must exist, and the entered amount must be
		// non-empty on pages 4355 to 4357. Page 4359 needs departmentCode, and wealth-product
		// pages need a valid code. Only after all of these is the amount copied into price and the
		// confirmation opened.
		if (AppUtil2.isEmpty(stockCode)) {
			startDialog(941, record.dialogTitle, "请输入基金代码!", 3);
			return;
		} else {
			String amount = "";
			String code = "";
			String name = "";
			String amountDesc = "";
			switch (pageParams.pageType) {
				case 4355: {
					amount = ConfigViewBuilder.getValue(this, "tradefund_jhjhrengou_jine");
					code = ConfigViewBuilder.getValue(this, "tradefund_jhjhrengou_jjcode");
					name = ConfigViewBuilder.getValue(this, "tradefund_jhjhrengou_jjname");
					amountDesc = "认购金额";
					if (amount.equals("")) {
						startDialog(941, record.dialogTitle, ("请输入" + amountDesc), 3);
						return;
					}
					break;
				}
				case 4356: {
					amount = ConfigViewBuilder.getValue(this, "tradefund_jhjhshengou_jine");
					code = ConfigViewBuilder.getValue(this, "tradefund_jhjhshengou_jjcode");
					name = ConfigViewBuilder.getValue(this, "tradefund_jhjhshengou_jjname");
					//
					amountDesc = "申购金额";
					if (amount.equals("")) {
						String strshet = "请输入" + amountDesc;
						startDialog(941, record.dialogTitle, strshet, 3);
						return;
					}					
					break;	
				}
				
				case 4357: {
					amount = ConfigViewBuilder.getValue(this, "tradefund_jhjhshuhui_jine");
					code = ConfigViewBuilder.getValue(this, "tradefund_jhjhshuhui_jjcode");
					name = ConfigViewBuilder.getValue(this, "tradefund_jhjhshuhui_jjname");
					//
					amountDesc = "赎回份额";
					if (amount.equals("")) {
						String strshet = "请输入" + amountDesc;
						startDialog(941, record.dialogTitle, strshet, 3);
						return;
					}					
					break;	
				}
			}
			// This default summary lists code, name and amount; pages 4359 and 4360 replace it. On
			// those two pages amount stays empty, so price keeps its earlier value.
			String msgstr = "基金代码：" + code + "\r\n基金名称：" + name + "\r\n" +amountDesc+"：" + amount + "\r\n是否同意发出该笔委托?";
			switch (pageParams.pageType) {
				case 4355: 
				case 4356: 
				case 4357: {
					if (amount.equals("")) {
						startDialog(941, record.dialogTitle, ("请输入" + amountDesc), 3);
						return;
					}
					break;
				}
				case 4359: {
					msgstr = "基金代码: " + departmentCode + "\r\n基金名称: "+companyName+"\r\n";
					if (departmentCode.equals("")) {
						startDialog(941, record.dialogTitle, "基金代码不能为空", 3);
						return;
					}
					break;
				}
				case 4360: {
					msgstr = "基金代码: " + stockCode + "\r\n基金名称: "+companyName+"\r\n"
							+ "分红方式: " + dividendTypes.get(dividendType) + "\r\n";
					break;
				}
			}
			// 特定理财产品页面需校验产品代码
			if (AppUtil2.isWealthProductPage(pageParams.pageType) && !AppUtil2.isValidCode(code, false)) {
				startDialog(941, record.dialogTitle, "请输入正确的紫金理财产品代码!", 3);
				return;
			}
			if (!AppUtil2.isEmpty(amount)) {
				price = amount;
			}
			// The confirmation's id is the page type, and DealDialogAction matches that id to send
			// the order.
			startDialog(pageParams.pageType, "", msgstr, 0);
		}
	}

	@Override
	/**
	 * 组件初始化，用于初始化、添加控件
	 */
	public void onInit() { 
		// Builds the form from scratch. Old views are removed and the top label is added first
		// when it exists. The config table groups follow, then initViews wires the tagged fields,
		// and the toolbar comes last. initViews must run after buildTableGroups because it finds
		// its views by tag.
		removeAllViews();
		if (!AppManager.brokerConfig.hideTopText) {
			topTextView = this.newTopTextView(pageParams.title);
		}
		if (null != topTextView) {
			addView(topTextView);
		}
		ConfigViewBuilder.buildTableGroups(this, "", pageParams.pageType, record);
		//
		initViews();
		//
		ConfigViewBuilder.buildToolbar(this, "commonyes", 3);
	}
	
	private void initViews() {
		switch (pageParams.pageType) {
			case 4355: { //集合认购
				// On the three trade pages the code comes from PARAM_STOCKCODE, the list label
				// gets the shared click listener, and the code field gets its watcher before it is
				// first written.
				stockCode = AppUtil2.getParam("PARAM_STOCKCODE", true);
				
				View component = findViewWithTag("tradefund_jhjhrengou_kerengou");
				if (component instanceof TextView) {
					component.setOnClickListener(clickListener);
				}
				
				component = findViewWithTag("tradefund_jhjhrengou_jjcode");
				if (component instanceof EditText) {
					this.addCodeWatcher((EditText) component);
					// For 4355 this writes stockCode, because that tag's branch ignores the passed
					// value; 4356 and 4357 write the empty string.
					this.handleViewAction((EditText) component, 2, "");
				}
				break;
			}
			case 4356: { //集合申购
				stockCode = AppUtil2.getParam("PARAM_STOCKCODE", true);
				
				View component = findViewWithTag("tradefund_jhjhshengou_kerengou");
				if (component instanceof TextView) {
					component.setOnClickListener(clickListener);
				}
				
				component = findViewWithTag("tradefund_jhjhshengou_jjcode");
				if (component instanceof EditText) {
					this.addCodeWatcher((EditText) component);
					this.handleViewAction((EditText) component, 2, "");
				}
			    break;
				
			}
			case 4357: { //集合赎回
				stockCode = AppUtil2.getParam("PARAM_STOCKCODE", true);
				
				View component = findViewWithTag("tradefund_jhjhshuhui_kerengou");
				if (component instanceof TextView) {
					component.setOnClickListener(clickListener);
				}
				

				component = findViewWithTag("tradefund_jhjhshuhui_jjcode");
				if (component instanceof EditText) {
					this.addCodeWatcher((EditText) component);
					this.handleViewAction((EditText) component, 2, "");
				}
				break;
			}
			case 4359: { //基金开户
				stockCode = AppUtil2.getParam("PARAM_STOCKCODE", true);
				// Pages 4359 and 4360 also take company name, info string and department code from
				// params.
				this.companyName = AppUtil2.getParam("PARAM_ACCOUNT_COMPANY", true);
				this.infoString = AppUtil2.getParam("PARAM_INFOSTRING", true);
				this.departmentCode = AppUtil2.getParam("PARAM_ACCOUNT_DEPART", true);
				
				View component = findViewWithTag("tradefund_jhjhkaihu_jjgsname");
				if (component instanceof TextView) {
					component.setOnClickListener(clickListener);
				}
				
				
				//基金开户需要添加一行提示
				LinearLayout linearLayout = newMultyLinearLayout(AppUtil2.getDrawableId(getContext(), "tzt_tablegroupcellcenter"), 2);
				// Only this page gets an extra note line below the table.
				TextView textview = new TextView(getContext());
				textview.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
				textview.setTextSize(record.fontSize);
				textview.setTextColor(AppUtil2.getColor(getContext(), "tzt_trade_fund_leble_color"));
				textview.setText("注：若您已经在该机构登记过账户，请输入该账户；若未在该机构登记，则请忽略此项。");
				linearLayout.addView(textview);
				addView(linearLayout);
				//
				break;
			}
			case 4360: { //基金分红
				stockCode = AppUtil2.getParam("PARAM_STOCKCODE", true);
				this.companyName = AppUtil2.getParam("PARAM_ACCOUNT_COMPANY", true);
				this.infoString = AppUtil2.getParam("PARAM_INFOSTRING", true);
				this.departmentCode = AppUtil2.getParam("PARAM_ACCOUNT_DEPART", true);
				//
				stockCode = AppUtil2.getParam("PARAM_STOCKCODE", true);
				this.companyName = AppUtil2.getParam("PARAM_ACCOUNT_COMPANY", true);
				this.infoString = AppUtil2.getParam("PARAM_INFOSTRING", true);
				this.departmentCode = AppUtil2.getParam("PARAM_ACCOUNT_DEPART", true);
				//
				String dividendTypeStr = ConfigViewBuilder.getConfigValue("tzttradefund_jhjhfenhong_type");
				// The dividend choices come from config split on |; the spinner starts at entry 0,
				// so dividendType starts at 0 on this page.
				AppUtil2.splitToList(dividendTypeStr, "|", dividendTypes);
				
				View component = findViewWithTag("tradefund_jhjhfenhong_jjfenhongtype");
				if (component instanceof Spinner) {
					ArrayAdapter<String> adapter = new ArrayAdapter<String>(AppManager.activity,
						AppUtil2.getLayoutId(getContext(), "tzt_simple_spinner_item"), dividendTypes);
					adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);//
					dividendType = 0;
					((Spinner) component).setSelection(dividendType);//
					((Spinner) component).setOnItemSelectedListener(spinnerListener);
					((Spinner) component).setAdapter(adapter);
				}
				//
				component = findViewWithTag("tradefund_jhjhfenhong_kefenhong");
				if (component instanceof TextView) {
					component.setOnClickListener(clickListener);
				}
				break;
			}
		}
	}
	
	@Override
	/**
	 * 按页面类型设置标题
	 */
	public void setTitle() {
		// Titles follow the page type. For broker ids 2000 and 2001 every page except 4359 gets
		// another title, and updateTitle passes the result to the base layout.
		switch (pageParams.pageType) {
			case 4355: {
				pageParams.title = "集合认购";
				if (AppManager.brokerConfig.brokerId == 2000 || AppManager.brokerConfig.brokerId == 2001) {
					pageParams.title = "理财产品认购";
				}
				break;
			}
			case 4356: {
				pageParams.title = "集合申购";
				if (AppManager.brokerConfig.brokerId == 2000 || AppManager.brokerConfig.brokerId == 2001) {
					pageParams.title = "理财产品申购";
				}
				break;
			} 
			case 4357: {
				pageParams.title = "集合赎回";
				if (AppManager.brokerConfig.brokerId == 2000 || AppManager.brokerConfig.brokerId == 2001) {
					pageParams.title = "理财产品赎回";
				}
				break;
			} 
			case 4359: {
				pageParams.title = "基金开户";
				break;
			} 
			case 4360: {
				pageParams.title = "分红设置";
				if (AppManager.brokerConfig.brokerId == 2000 || AppManager.brokerConfig.brokerId == 2001) {
					pageParams.title = "理财产品分红设置";
				}
				break;
			}
		}
		updateTitle();
	}
	
	public void updateTitle() {
		setTitle(pageParams.title, "", "");
	}

	/**
	 * 给代码输入框添加输入监听
	 * @param codeEdit
	 */
	private void addCodeWatcher(EditText codeEdit) {
		codeEdit.addTextChangedListener(new FinanceProductCodeWatcher(this, codeEdit));
		
	}
	
	
	/**
	 * 按操作类型处理控件：1 点击，2 设置显示值
	 * @param widgetComponent
	 * @param operateType
	 * @param setValue
	 */
	void handleViewAction(View widgetComponent, int operateType, String setValue) {
		// Dispatches on the view's tag: operateType 1 is a click and 2 writes a value. A click on
		// a list label shows the cached list if there is one; otherwise it sets currentTag and
		// requests the list. currentTag must be set first because createReq picks the action from
		// it. A null view or a view without a tag does nothing.
		if (null != widgetComponent) {
			String tag = (String) widgetComponent.getTag();
			if (AppUtil2.isEmpty(tag)) {
				return;
			}
			//集合认购
			if (tag.equals("tradefund_jhjhrengou_kerengou")) {
				//
				if (operateType == 1) {
					if (null != fundNames && fundNames.size() > 0) {
						showChoiceDialog("可认购基金");
					} else {
						currentTag = tag;
						createReq(false);
					}
				} else if (operateType == 2) {
					ConfigViewBuilder.setValue(this, tag, setValue);
				}
			} else if (tag.equals("tradefund_jhjhrengou_jjcode")) {
				//
				if (operateType == 1) {
					currentTag = tag;
					createReq(false);
				} else if (operateType == 2) {
					// This branch writes stockCode and ignores setValue.
					ConfigViewBuilder.setValue(this, tag, stockCode);
					
				}
			} else if (tag.equals("tradefund_jhjhrengou_jine")) {
				// 认购金额不做处理
			} else if (tag.equals("tradefund_jhjhrengou_jjname")) {
				//
				if (operateType == 2) {
					ConfigViewBuilder.setValue(this, tag, setValue);
				}
			} else if (tag.equals("tradefund_jhjhrengou_jjstate")) {
				//
				if (operateType == 2) {
					ConfigViewBuilder.setValue(this, tag, setValue);
				}
			} else if (tag.equals("tradefund_jhjhrengou_keyongjine")) {
				//
				if (operateType == 2) {
					ConfigViewBuilder.setValue(this, tag, setValue);
				}
			} else if (tag.equals("tradefund_jhjhrengou_jjjingzhi")) {
				//
				if (operateType == 2) {
					ConfigViewBuilder.setValue(this, tag, setValue);
				}
			}
			//集合申购
			else if (tag.equals("tradefund_jhjhshengou_kerengou")) {
				//
				if (operateType == 1) {
					if (null != fundNames && fundNames.size() > 0) {
						showChoiceDialog("可申购基金");
					} else {
						currentTag = tag;
						createReq(false);
					}
				} else if (operateType == 2) {
					ConfigViewBuilder.setValue(this, tag, setValue);
				}
				
			} else if (tag.equals("tradefund_jhjhshengou_jjcode")) {
				//
				if (operateType == 1) {
					currentTag = tag;
					createReq(false);
				} else if (operateType == 2) {
					ConfigViewBuilder.setValue(this, tag, setValue);
				}
			} else if (tag.equals("tradefund_jhjhshengou_jine")) {
				//
				if (operateType == 2) {
					ConfigViewBuilder.setValue(this, tag, setValue);
				}	
			} else if (tag.equals("tradefund_jhjhshengou_jjname")) {
				//
				if (operateType == 2) {
					ConfigViewBuilder.setValue(this, tag, setValue);
				}
			} else if (tag.equals("tradefund_jhjhshengou_jjstate")) {
				//
				if (operateType == 2) {
					ConfigViewBuilder.setValue(this, tag, setValue);
				}	
			} else if (tag.equals("tradefund_jhjhshengou_keyongjine")) {
				//
				if (operateType == 2) {
					ConfigViewBuilder.setValue(this, tag, setValue);
				}
			} else if (tag.equals("tradefund_jhjhshengou_jjjingzhi")) {
				//
				if (operateType == 2) {
					ConfigViewBuilder.setValue(this, tag, setValue);
				}
			}
			//集合赎回
			else if (tag.equals("tradefund_jhjhshuhui_kerengou")) {
				//
				if (operateType == 1) {
					if (null != fundNames && fundNames.size() > 0) {
						showChoiceDialog("可赎回基金");
					} else {
						currentTag = tag;
						createReq(false);
					}
				} else if (operateType == 2) {
					ConfigViewBuilder.setValue(this, tag, setValue);
				}
				
			} else if (tag.equals("tradefund_jhjhshuhui_jjcode")) {
				//
				if (operateType == 1) {
					currentTag = tag;
					createReq(false);
				} else if (operateType == 2) {
					ConfigViewBuilder.setValue(this, tag, setValue);
				}
				
			} else if (tag.equals("tradefund_jhjhshuhui_jine")) {
				//
				if (operateType == 2) {
					ConfigViewBuilder.setValue(this, tag, setValue);
				}	
			} else if (tag.equals("tradefund_jhjhshuhui_jjname")) {
				//
				if (operateType == 2) {
					ConfigViewBuilder.setValue(this, tag, setValue);
				}
			} else if (tag.equals("tradefund_jhjhshuhui_jjstate")) {
				//
				if (operateType == 2) {
					ConfigViewBuilder.setValue(this, tag, setValue);
				}	
			} else if (tag.equals("tradefund_jhjhshuhui_keyongfene")) {
				//
				if (operateType == 2) {
					ConfigViewBuilder.setValue(this, tag, setValue);
				}
			} else if (tag.equals("tradefund_jhjhshuhui_jjjingzhi")) {
				//
				if (operateType == 2) {
					ConfigViewBuilder.setValue(this, tag, setValue);
				}
			}
			//基金开户
			else if (tag.equals("tradefund_jhjhkaihu_jjgsname")) {
				//
				if (operateType == 1) {
					if (null != fundNames && fundNames.size() > 0) {
						showChoiceDialog("可开户基金");
					} else {
						currentTag = tag;
						createReq(false);
					}
				} else if (operateType == 2) {
					// Writing the company label also stores the value as companyName, which the
					// 4359 confirmation text shows.
					companyName = setValue;
					ConfigViewBuilder.setValue(this, tag, setValue);
				}
			} else if (tag.equals("tradefund_jhjhkaihu_jjgscode")) {
				//
				if (operateType == 2) {
					// Stores fundCodes at selectedIndex into departmentCode, which
					// buildFundRequest sends and submitOrder requires. The setValue passed in is
					// ignored. The lookup runs only when both lists have the same length, as
					// loadCompanyFunds keeps them.
					if (fundNames.size() == fundCodes.size()) {
						String code = fundCodes.get(selectedIndex);
						code = (null != code ? code : "");
						departmentCode = code;
						ConfigViewBuilder.setValue(this, tag, code);
					}
				}	
			} else if (tag.equals("tradefund_jhjhkaihu_addkaihuaccount")) {
				//
				if (operateType == 2) {
					ConfigViewBuilder.setValue(this, tag, setValue);
				}
			}
			//基金分红
			else if (tag.equals("tradefund_jhjhfenhong_kefenhong")) {	
				//
				if (operateType == 1) {
					if (null != fundNames && fundNames.size() > 0) {
						showChoiceDialog("可分红基金");
					} else {
						currentTag = tag;
						createReq(false);
					}
				}
				if (operateType == 2) {
					// Writing the dividend list label also makes the value the stockCode that the
					// 142 request sends.
					stockCode = setValue;
					ConfigViewBuilder.setValue(this, tag, setValue);
				}
			} else if (tag.equals("tradefund_jhjhfenhong_jjname")) {	
				//
				if (operateType == 2) {
					// companyName is sent as JJDJGSDM in the 142 request.
					companyName = setValue;
					ConfigViewBuilder.setValue(this, tag, setValue);
				}
				
			} else if (tag.equals("tradefund_jhjhfenhong_jjcurrendset")) {	
				//
					if (operateType == 2) {
						ConfigViewBuilder.setValue(this, tag, setValue);
					}
			} else if (tag.equals("tradefund_jhjhfenhong_jjfenhongtype")) {
				//
				if (operateType == 2) {
					ConfigViewBuilder.setValue(this, tag, setValue);
				}
			}
		}
	}
	
	@Override
	public void onData(String[][] gridRows, int row, int col) {
	}

	@Override
	public void onFinish(boolean bNextPage) {
	}
	
	@Override
	public void onStart() {
		// On the three trade pages the code field is refilled from PARAM_STOCKCODE. On other pages
		// componentPro stays null and nothing changes.
		EditText componentPro = null;
		//
		switch (pageParams.pageType) {
			case 4355: { //集合认购
				componentPro = (EditText)findViewWithTag("tradefund_jhjhrengou_jjcode");
				break;
			}
			case 4356: { //集合申购
				componentPro = (EditText)findViewWithTag("tradefund_jhjhshengou_jjcode");
				break;
			}
			case 4357: { //集合赎回
				componentPro = (EditText)findViewWithTag("tradefund_jhjhshuhui_jjcode");				
				break;
			}
		}
		if (componentPro != null) {
			componentPro.setText(AppUtil2.getParam("PARAM_STOCKCODE", true));
			return;
		}
	}
	
	/**
	 * 响应点击事件触发
	 */
	private View.OnClickListener clickListener = new FinanceFirstClickListener(this);
	/**
	 * 响应点击事件触发-OnItemSelected具体实现
	 */
	private AdapterView.OnItemSelectedListener spinnerListener = new FinanceSpinnerSelectListener(this);
}
