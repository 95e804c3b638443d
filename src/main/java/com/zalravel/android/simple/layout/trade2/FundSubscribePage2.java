/*
 * Runs one trading page for fund subscription, constituent-stock subscription, their withdrawals,
 * and ETF creation or redemption. The page code passed to the constructor chooses the title, the
 * fields set up and the request sent on submit. Entering or tapping a field sets requestKey and
 * calls createReq, which picks a request number. getData parses the reply into the shared strings,
 * accountList or rowList, and doDealAfterGetData writes those values into the tagged views or
 * opens the selection list. The submit button runs confirmSubmit, which copies field values into
 * the shared strings and opens a confirmation dialog whose id is the page code. Confirming it in
 * DealDialogAction calls sendSubmit, and setData builds the outgoing parameters from those same
 * strings.
 */
package com.zalravel.android.simple.layout.trade2;

import android.app.Activity;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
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

import java.util.LinkedList;

/**
 * Each RequestPacket created here is given this object as its third argument. The class supplies
 * both setData, which fills a packet's parameters by funcId, and getData, which handles a reply by
 * funcId. State lives in instance fields shared by the request builders, the reply parsers and the
 * view fillers, so a new reply replaces what the previous one stored there.
 */
public class FundSubscribePage2 extends BasePageLayout implements ResultCallback {
	/**
	 * Created only when the broker config does not hide titles; otherwise it stays null and
	 * nothing is added above the table.
	 */
	private TextView titleView;

	/**
	 * Set from the page's fund-code field in confirmSubmit and sent as StockCode by
	 * buildInfoRequest, buildSubscribeRequest and buildSubmitRequest. loadFundInfo reads the
	 * account grid of a reply only when the reply's StockCode equals this value.
	 */
	String		fundCode		= "";			//基金代码

	private String		fundName		= "";			//基金名称

	/**
	 * Filled by loadFundInfo from BankLsh, then replaced by BankVolume when an account grid is
	 * present; a null value from the reply becomes an empty string.
	 */
	private String		availableCash	= "";			//可用资金

	private String		subscribeCount	= "";			//委托数量

	private String		shareCode		= "";			//成份股代码

	/**
	 * Column 2 of the account row chosen in loadFundInfo; doDealAfterGetData shows it only in the
	 * two ETF pages' maximum fields.
	 */
	private String		maxSubscribe	= "";			//最大申购

	/**
	 * Set in onStart from the page params for the three withdrawal pages; buildSubmitRequest falls
	 * back to it when rowList has no rows.
	 */
	private String		accountType		= "";			//交易类别

	/**
	 * Rows of the fund-info grid, stored as received. Column 0 is the account shown in the
	 * spinners and sent as the account, column 1 the account type, column 2 the maximum amount.
	 * The list is cleared only when a non-empty grid arrives, so a reply without one keeps the
	 * previous accounts.
	 */
	LinkedList<String[]>	accountList		= new LinkedList<String[]>();

	/**
	 * Index into accountList: -1 until loadFundInfo stores a row, then 0. buildSubscribeRequest
	 * reads it without a range check, so the ETF pages rely on the range check in confirmSubmit
	 * before request 110 goes out.
	 */
	int					accountIndex	= -1;

	/**
	 * Holds the tag of the field that last asked for data. createReq turns it into a request
	 * number, and doDealAfterGetData uses it to decide which views a reply fills. sendSubmit sets
	 * it to an empty string, so the next doDealAfterGetData blanks the ETF fields.
	 */
	private String requestKey = "";	//请求key

	/**
	 * Selection rows in one of two shapes. loadStockList stores four slots: code, name, available,
	 * account. loadProductList stores eight: market, account, stock code, stock name, fund code,
	 * fund name, held amount, fund holder. Which shape a reader expects depends on the page code
	 * in showSelectDialog, setStockCodeData and buildSubmitRequest.
	 */
	private LinkedList<String[]> rowList = new LinkedList<String[]>();
	/**
	 * Row of rowList in use. Each load that stores a row resets it to 0, and DealDialogAction sets
	 * it to the item picked in dialog 936.
	 */
	private int selectedRow = -1;

	//构造
	public FundSubscribePage2(Activity activity, View view, int pageCode,
			PageContext pageStack)
	{
		// pageParams.pageCode is assigned again after the base constructor because setTitle and
		// onInit both switch on it. setTitle runs before onInit, since onInit builds the top view
		// from pageParams.title.
		super(activity, view, pageStack, pageCode, true);
		this.setGravity(Gravity.LEFT);
		this.pageParams.pageCode = pageCode;
		this.setTitle();
		onInit();

	}

	@Override
	public void createReq(boolean compactMode) {
		m_bHaveSending = true;

		// Each request key maps to one request number. Fund-code keys ask for 150 (security info)
		// and constituent-stock keys for 117 (security list). The withdrawal keys ask for 672
		// (cash), 673 (stock) and 671 (Shenzhen). A key with no branch, including the empty string
		// left by sendSubmit, sends nothing.
		RequestPacket rp = null;
		if ( requestKey.equals("moneryrg_jjcode") )  //网下现金认购基金
		{
			rp = new RequestPacket(150, 1, this);
		}
		else if ( requestKey.equals("stockrg_jjcode") )  //网下股票认购基金
		{
			rp = new RequestPacket(150, 1, this);
		}
		else if ( requestKey.equals("stockrg_stockcode") )  //网下股票认购成份股代码
		{
			rp = new RequestPacket(117, 1, this);
		}
		else if ( requestKey.equals("moneryrg_withdraw_jjcode") )  //基金代码
		{
			rp = new RequestPacket(672, 1, this);
		}
		else if ( requestKey.equals("moneryrg_kuashi_jjcode" ))	//跨市现金认购基金
		{
			rp = new RequestPacket(150, 1, this);
		}
		else if ( requestKey.equals("stockrg_hushi_jjcode" ))		//沪市股票认购基金
		{
			rp = new RequestPacket(150, 1, this);
		}
		else if ( requestKey.equals("stockrg_hushi_stockcode" ))		//沪市股票认购成份股代码
		{
			rp = new RequestPacket(117, 1, this);
		}
		else if ( requestKey.equals("gufenrg_shenshi_jjcode" )) //股份认购深市基金
		{
			rp = new RequestPacket(150, 1, this);
		}
		else if ( requestKey.equals("stockrg_withdraw_jjcode" )) //基金代码
		{
			rp = new RequestPacket(673, 1, this);
		}
		else if ( requestKey.equals("gufenrg_shenshi_jjcode" )) //股份认购深市基金
		{
			rp = new RequestPacket(150, 1, this);
		}
		else if ( requestKey.equals("gufenrg_shenshi_stockcode"))//股份认购深市成份股代码
		{
			rp = new RequestPacket(117, 1, this);
		}
		else if ( requestKey.equals("stockrg_withdraw_shenshi_jjcode")) //撤单
		{
			rp = new RequestPacket(671, 1, this);
		}
		else if ( requestKey.equals("etf_shengou_jjcode" ) ) //ETF申购
		{
			rp = new RequestPacket(150, 1, this);
		}
		else if ( requestKey.equals("etf_shuhui_jjcode" ) ) //ETF赎回
		{
			rp = new RequestPacket(150, 1, this);
		}

		// Every caller in this class passes false here.
		if (rp != null) {
			rp.compactMode = compactMode;
			rp.send();
		}
	}

	@Override
	public synchronized void getData(com.zalravel.android.simple.base.RequestPacket rp)
			throws Exception {
		// Replies are handled by funcId. 110 (order) shows its message and clears the trade
		// strings. 117 fills rowList with stocks, 150 fills fund details and accounts, and 671 to
		// 673 fill rowList with products. The submit replies 660, 667 and 669 only show the server
		// message.
		switch (rp.funcId) {
			case 110:
				showNotice(rp);
				break;
			case 117:
				loadStockList(rp);
				break;
			case 150:
				loadFundInfo(rp);
				break;
			case 671:
			case 672:
			case 673:
				loadProductList(rp);
				break;
			case 660:
			case 667:
			case 669:
				showError(rp);
				break;
			default:
				break;
		}
		// Runs for every funcId, including ones the switch ignores. An exception thrown by a
		// parser above propagates out of getData and skips this call and the repaint.
		dealAfterGetData(rp);
		// A failure in initData is only printed, so the repaint below still happens.
		try
		{
	        initData();
		}
	    catch( Exception e)
	    {
	    	System.out.println("initData Error");
      	    e.printStackTrace();
	    }
		repaint();
	}

	protected boolean showNotice(RequestPacket rp) throws Exception
	{
		// Shows the reply message in dialog 937, then resets the six trade strings. accountList,
		// rowList and both indexes are kept, so the chosen account is still selected for the next
		// order.
		startDialog( 937, "", rp.message, 1);
		ClearTradeData( 2 , rp.errorCode ,rp.funcId );
		return true;
	}

	public boolean loadProductList(RequestPacket rp) throws Exception
	{
		boolean bLoad = false;

		// Returns true only when a non-empty grid was parsed. A MaxCount of 0, an empty Grid or an
		// empty parse result leaves rowList as it was and returns false. MaxCount is also the row
		// count given to parseGrid.
		int maxCount = rp.response.getInt("MaxCount");
		if ( maxCount > 0 )
		{
			String strGrid = rp.response.getString("Grid");
			if ( !AppUtil2.isEmpty( strGrid ) )
			{
				String grid[][] = com.zalravel.android.simple.base.RequestPacket.parseGrid(strGrid, maxCount );
				if ( grid != null && grid.length > 0 )
				{
					// This local shadows the accountIndex field, so reading the account column
					// here does not change the account chosen in the spinners. The capitalised key
					// is tried first, and the lower-case key only when that gives a negative
					// value.
					int accountIndex= rp.response.getInt("AccountIndex", -1);
					rowList.clear();
					int marketindex = rp.response.getInt("marketindex", -1);  //市场
					if ( accountIndex < 0 )
					{
						accountIndex= rp.response.getInt("accountindex", -1);  //账户
					}
					// Column indexes come from the reply header, with -1 when a key is absent; an
					// absent column leaves its slot as an empty string.
					int stockcodeindex = rp.response.getInt("stockcodeindex", -1);  //证券代码
					int stocknameindex = rp.response.getInt("stocknameindex", -1);  //证券名称
					int compcodeindex = rp.response.getInt("compcodeindex", -1);  //基金代码
					int compnameindex = rp.response.getInt("compnameindex", -1);  //基金名称
					int proamountindex = rp.response.getInt("proamountindex", -1);  //持有数量
					int companyindex = rp.response.getInt("compaccountindex", -1);  //基金股东
					// Each server column is copied into a fixed slot, and an index that is
					// negative or past this row's end gives an empty string. For example, with
					// marketindex 3 and a row of length 3, slot 0 becomes "" and the row is still
					// stored.
					for ( int i = 0; i< grid.length; i++)
					{
						String rowData[] = grid[i];
						if ( rowData != null && rowData.length > 0 )
						{
							String lineData[] = new String[8];

							String task = "";
							if ( marketindex >= 0 && marketindex < rowData.length )
							{
								task = rowData[marketindex];
							}
							
							if ( !AppUtil2.isEmpty(task ) )
							{
								lineData[0] = task;
							}
							else {
								lineData[0] = "";
							}
							
							String value = "";
							if (accountIndex >= 0 && accountIndex < rowData.length )
							{
								value = rowData[accountIndex];
							}
							if (!AppUtil2.isEmpty(value))
							{
								lineData[1] = value;
							}
							else {
								lineData[1] = "";
							}
							
							String task1 = "";
							if ( stockcodeindex >= 0 && stockcodeindex < rowData.length )
							{
								task1 = rowData[stockcodeindex];
							}
							if ( !AppUtil2.isEmpty(task1) )
							{
								lineData[2] = task1;
							}
							else {
								lineData[2] = "";
							}
							
							String task2 = "";
							if ( stocknameindex >= 0 && stocknameindex < rowData.length )
							{
								task2 = rowData[stocknameindex];
							}
							if ( !AppUtil2.isEmpty(task2) )
							{
								lineData[3] = task2;
							}
							else {
								lineData[3] = "";
							}
							
							String task3 = "";
							if ( compcodeindex >= 0 && compcodeindex < rowData.length )
							{
								task3 = rowData[compcodeindex];
							}

							if ( !AppUtil2.isEmpty(task3) )
							{
								lineData[4] = task3;
							}
							else {
								lineData[4] = "";
							}
							
							String task4 = "";
							if ( compnameindex >= 0 && compnameindex < rowData.length )
							{
								task4 = rowData[compnameindex];
							}
							if ( !AppUtil2.isEmpty(task4))
							{
								lineData[5] = task4;
							}
							else {
								lineData[5] = "";
							}
							
							String task5 = "";
							if ( proamountindex >= 0 && proamountindex < rowData.length )
							{
								task5 = rowData[proamountindex];
							}

							if ( !AppUtil2.isEmpty(task5) )
							{
								lineData[6] = task5;
							}
							else {
								lineData[6] = "";
							}
							
							String task6 = "";
							if ( companyindex >= 0 && companyindex < rowData.length )
							{
								task6 = rowData[companyindex];
							}

							if ( !AppUtil2.isEmpty(task6) )
							{
								lineData[7] = task6;
							}
							else {
								lineData[7] = "";
							}

							// Set on every stored row, so after a load that stored anything the
							// selection points at row 0.
							selectedRow = 0;
							rowList.add( lineData);
						}
					}
					// The list counts as empty when the first row's market slot is blank. The
					// whole list is then dropped and a not-found message shown in dialog 941, even
					// if later rows carry data. bLoad still becomes true because a grid was
					// parsed.
					if ( rowList == null || rowList .size() <= 0 || rowList.get(0) == null || rowList.get(0)[0].equals("") )
					{
						rowList.clear();
						String message = "查无" + "产品信息";
						startDialog( 941, record.dialogTitle, message, 3);
					}
					bLoad = true;
				}
			}
		}
		return bLoad;
	}

	public boolean loadStockList(RequestPacket rp) throws Exception
	{
		boolean bLoad = false;
		// StockIndex names the code column and AccountIndex the account column, read from the same
		// reply header as the other indexes.
		int nSearchFrom = rp.response.getInt("StockIndex",-1);
		int nDateFrom = rp.response.getInt("AccountIndex",-1);
		int maxCount = rp.response.getInt("MaxCount");
		// A MaxCount of 0 returns false and leaves rowList untouched, while an empty Grid with a
		// positive MaxCount clears it.
		if ( maxCount > 0 )
		{
			String strGrid = rp.response.getString("Grid");
			if ( strGrid != null && strGrid.length() > 0  )
			{
				String grid[][] = com.zalravel.android.simple.base.RequestPacket.parseGrid(strGrid, maxCount );
				if ( grid != null && grid.length > 0 )
				{
					int usedindex = rp.response.getInt("kyindex", -1);  //可用
					int stocknameindex = rp.response.getInt("stocknameindex", -1);  //证券名称
					// All four column indexes are checked against the width of grid[0] before any
					// row is read. If any index is missing or out of range, the list is emptied
					// and false is returned.
					if ( usedindex < 0 || usedindex >= grid[0].length ||
							nSearchFrom < 0 || nSearchFrom >= grid[0].length ||
									stocknameindex < 0 || stocknameindex >= grid[0].length ||
											nDateFrom < 0 || nDateFrom >= grid[0].length )
					{
						bLoad = false;
						rowList.clear();
						return bLoad;
					}

					// The list is cleared only after the index check passed, so a grid with valid
					// indexes replaces the list even when all its codes are blank.
					rowList.clear();
					for( int i=0; i<grid.length ; i++ )
					{
						String[] rowData = grid[i];
						if ( rowData == null || rowData.length <= 0 )
						{
							continue;
						}
						if( !AppUtil2.isEmpty(rowData[nSearchFrom]))
						{
							// Slots are code, name, available, account. For example, with
							// StockIndex 2, stocknameindex 0, kyindex 4 and AccountIndex 1, a row
							// r becomes {r[2], r[0], r[4], r[1]}. Rows whose code cell is empty
							// are skipped.
							String lineData[] = new String[]{ rowData[nSearchFrom], rowData[stocknameindex], rowData[usedindex], rowData[nDateFrom]};
							selectedRow = 0;
							rowList.add(lineData);
						}
					}
					bLoad = true;
				}
			}
			else
			{
				rowList.clear();
			}
		}

		return bLoad;
	}

	public void showError( RequestPacket rp) throws Exception
	{
		// Only a non-negative error code with a non-empty message opens dialog 941; other submit
		// replies show nothing here.
		if ( rp.errorCode >= 0 )
		{
			if (!AppUtil2.isEmpty(rp.message) )
			{
				startDialog( 941, record.dialogTitle, rp.message, 1 );
			}
		}
	}

	public boolean loadFundInfo( RequestPacket rp) throws Exception
	{
		// BankLsh and Title are stored before the StockCode check, so the fund name and cash are
		// updated by any 150 reply, even when the accounts below are not.
		String bankLsh = rp.response.getString("BankLsh");
		if( bankLsh != null)
		{
			availableCash = bankLsh;
		}
		else {
			availableCash = "";
		}

		String Title = rp.response.getString("Title");
		if ( Title != null )
		{
			fundName = Title;
		}
		else {
			fundName = "";
		}

		String stockCode = rp.response.getString("StockCode");
		// The account grid is read only when the reply's StockCode equals fundCode; a reply for
		// any other code leaves accountList and maxSubscribe as they were.
		if ( stockCode != null && stockCode.equals(fundCode) )
		{
			fundCode = stockCode;
			rp.response.getString("Price" );

			rp.response.getString("buysell" );
			int maxCount = rp.response.getInt("MaxCount");
			if ( maxCount > 0 )
			{
				String strGrid = rp.response.getString("Grid");
				if ( strGrid != null )
				{
					String grid[][] = RequestPacket.parseGrid(strGrid, maxCount );
					if ( grid != null && grid.length > 0 )
					{
						accountList.clear();
						// Null rows are skipped. accountIndex becomes 0 as soon as one row is
						// stored, so the first account is preselected after every fund load.
						for (int i = 0; i< grid.length; i++)
						{
							String rowData[] = grid[i];
							if ( rowData != null )
							{
								accountIndex = 0;
								accountList.add(rowData);
							}
						}

						// Reads column 2 of grid[accountIndex], that is grid[0] once a row was
						// stored.
						maxSubscribe = grid[ accountIndex ][2];

						rp.response.getString("CommBatchEntrustInfo");

						rp.response.getString("BankMoney");

						rp.response.getString("StockKind");

						// With a grid present, BankVolume replaces the BankLsh value stored
						// earlier, and a missing BankVolume blanks availableCash.
						String bankVolume = rp.response.getString("BankVolume");
						if ( bankVolume== null )
						{
							availableCash = "";

						}
						else {
							availableCash = bankVolume;
						}
					}
				}
			}
		}

		// Returns true whether or not anything was loaded.
		return true;
	}

	@Override
	public byte[] setData(RequestPacket rp) throws Exception {
		// Each builder writes named parameters into rp and returns null, so this method returns
		// null for every funcId. For a funcId not listed here, rp's parameters are left untouched.
		byte[] sendData = null;
		switch ( rp.funcId )
		{
			case 117: //证券列表
			case 671:
			case 672:
			case 673:
				sendData = buildListRequest( rp );
				break;
			case 150: //证券信息
				sendData = buildInfoRequest( rp );
				break;
			case 110 : //委托
				sendData = buildSubscribeRequest( rp );
				break;
			case 660 :
			case 669:
			case 667:
				sendData = buildSubmitRequest( rp );
				break;
		}
		return sendData;
	}

	protected byte[] buildSubscribeRequest( RequestPacket rp ) throws Exception
	{
		try
		{

		    // The account row is read before clearParams. If accountIndex is out of range, this
		    // throws, the catch only logs it, and rp keeps whatever parameters it already had.
		    String wtAccountType = accountList.get(accountIndex)[1];
		    String wtAccount = accountList.get(accountIndex)[0];
		    rp.clearParams();
			rp.setParam( "WTAccountType" , wtAccountType );
			rp.setParam( "WTAccount" , wtAccount );
			rp.setParam( "StockCode", fundCode );
			rp.setParam( "Price", "" );
			rp.setParam( "Volume" , subscribeCount);

		    String strDirection = "";
		    // Direction follows the page: B for 14014, S for 14015, and an empty string for any
		    // other page code.
		    switch ( pageParams.pageCode )
		    {
		      case 14014:    //ETF申购
		        strDirection = "B";
		        break;
		      case 14015:      //ETF赎回
		        strDirection = "S";
		        break;
		    }
			rp.setParam( "Direction" , strDirection );
			rp.setParam( "PriceType" , "N" );
		}
		catch(Exception e)
		{
			TztLog.errorWithTime("error", TztLog.stackTraceOf( e ) );
		}

		return null;
	}

	private byte[] buildListRequest( RequestPacket rp ) throws Exception
	{
		try
		{
			rp.clearParams();
			// All list requests ask for up to 1000 rows starting at 1; only 671 also carries empty
			// WTAccount, StockCode and CompCode.
			if (rp.funcId == 671) {
				rp.setParam( "WTAccount" , "" );
				rp.setParam( "StockCode", "" );
				rp.setParam( "CompCode", "" );
			}
			rp.setParam( "StartPos", "1" );
			rp.setParam( "MaxCount", "1000"  );
			rp.setParam( "STOCKCODE", ""  );
		}
		catch(Exception e)
		{
			TztLog.errorWithTime("error", TztLog.stackTraceOf( e ) );
		}

		return null;
	}

	private byte[] buildSubmitRequest( RequestPacket rp ) throws Exception
	{
		try
		{
			rp.clearParams();
			// Every value starts empty, so a parameter that the page's case does not set is still
			// sent, as an empty string.
			String wtAccountType = "";
			String wtAccount = "";
			String direction = "";
			String stockCode = "";
			String volume = "";
			String compCode = "";
			String shareHolder = "";

			// The default account comes from the selected accountList row (column 0 account,
			// column 1 type) and stays empty when no row is selected. The withdrawal cases below
			// overwrite it.
			if (accountList != null && accountList.size() > 0 && accountIndex >= 0 && accountIndex < accountList.size() ) {
				wtAccountType = accountList.get(accountIndex)[1];
				wtAccount = accountList.get(accountIndex)[0];
			}

			// The subscription pages 4252, 4253, 4256, 4257 and 4258 send direction B with the
			// fund code and count saved by confirmSubmit. The stock-based ones add the constituent
			// code as CompCode, and 4258 also sends the constituent holder field as JWTACCOUNT.
			switch ( pageParams.pageCode )
			{
				case 4252: 	//网下现金认购
					stockCode = fundCode;
					volume = subscribeCount;
					direction = "B";
					break;
				case 4253:	//网下股票认购
					stockCode = fundCode;
					volume = subscribeCount;
					direction = "B";
					compCode = shareCode;
					break;
				case 4256:	//跨市现金认购
					stockCode = fundCode;
					volume = subscribeCount;
					direction = "B";
					break;
				case 4257:	//沪市股票认购
					stockCode = fundCode;
					volume = subscribeCount;
					direction = "B";
					compCode = shareCode;
					break;
				case 4258:	//深市股份认购
					stockCode = fundCode;
					volume = subscribeCount;
					direction = "B";
					compCode = shareCode;
					shareHolder = ConfigViewBuilder.getValue(this, "gufenrg_shenshi_stockgd");
					break;
				case 4259:	//沪市认购撤单
					stockCode = fundCode;
					volume = ConfigViewBuilder.getValue(this, "stockrg_hushi_rgcount");
					direction = "S";
					compCode = shareCode;
					break;
				case 4261:	//深市认购撤单
					// For this page, account type, account and holder come from the chosen product
					// row (columns 0, 1 and 7) rather than from accountList; with no row loaded, from
					// the type saved in onStart and the account in the holder field, as 4265/4266.
					if (rowList != null && rowList.size() > 0 && rowList.get(selectedRow) != null ) {
						wtAccountType = rowList.get( selectedRow)[0];
						wtAccount = rowList.get( selectedRow)[1];
						shareHolder = rowList.get( selectedRow)[7];
					}
					else {
						wtAccountType = accountType;
						wtAccount = ConfigViewBuilder.getValue(this, "stockrg_withdraw_shenshi_gdcode");
					}
					stockCode = fundCode;
					volume = subscribeCount;
					direction = "S";
					compCode = shareCode;
					break;
				// Cash withdrawal takes only the type and account from the chosen product row and
				// sends no CompCode or holder.
				case 4265:	//现金认购撤单
					stockCode = fundCode;
					volume = subscribeCount;
					direction = "S";
					if (rowList != null && rowList.size() > 0 && rowList.get(selectedRow) != null ) {
						wtAccountType = rowList.get( selectedRow)[0];
						wtAccount = rowList.get( selectedRow)[1];
					}
					else {
						wtAccountType = accountType;
						wtAccount = ConfigViewBuilder.getValue(this, "moneyrg_withdraw_gdcode");
					}
					break;
				case 4266:	//股票认购撤单
					stockCode = fundCode;
					volume = subscribeCount;
					direction = "S";
					compCode = shareCode;
					if (rowList != null && rowList.size() > 0 && rowList.get(selectedRow) != null ) {
						wtAccountType = rowList.get( selectedRow)[0];
						wtAccount = rowList.get( selectedRow)[1];
					}
					else {
						wtAccountType = accountType;
						wtAccount = ConfigViewBuilder.getValue(this, "stockrg_withdraw_gdcode");
					}
					break;
			}
			// These keys are upper case, unlike the mixed-case keys buildSubscribeRequest uses for
			// request 110.
			rp.setParam( "WTACCOUNTTYPE", wtAccountType );
			rp.setParam( "WTACCOUNT", wtAccount );
			rp.setParam( "STOCKCODE", stockCode );
			rp.setParam( "VOLUME", volume ); //申购数量
			rp.setParam( "DIRECTION", direction ); //买卖标志
			rp.setParam( "CompCode", compCode ); //成份股代码
			rp.setParam( "SEAT_NO", "" ); //席位
			rp.setParam( "JWTACCOUNT", shareHolder ); //成份股股东代码

		}
		catch(Exception e)
		{
			TztLog.errorWithTime("error", TztLog.stackTraceOf( e ) );
		}

		return null;
	}

	private byte[] buildInfoRequest( RequestPacket rp ) throws Exception
	{
		try
		{
			// Asks for up to 100 rows about the code in fundCode, the same value loadFundInfo
			// later matches the reply's StockCode against.
			rp.clearParams();
			rp.setParam( "StartPos" , "1" );
			rp.setParam( "MaxCount" , "100" );
			rp.setParam( "StockCode" , fundCode );
			// The extra direction parameter is added only when the broker config has both the
			// compact mode and broker type tested here.
			if ( AppManager.brokerConfig.compactMode == 2 && rp.funcId == 150 && AppManager.brokerConfig.brokerType == 3800 ) {
				rp.setParam( "direction", "1" );
			}
		}
		catch(Exception e)
		{
			TztLog.errorWithTime("error", TztLog.stackTraceOf( e ) );
		}

		return null;
	}

	//显示选择弹出框
	private void showSelectDialog(String title)
	{
		if (title == null)
		{
			title = "";
		}
		if ( rowList == null || rowList.size() <= 0 )
		{
			return;
		}

		// Builds one label per row according to the page. Stock pages show "(code)name" from slots
		// 0 and 1 of four-slot rows. Withdrawal pages show "(stock code)stock name amount" from
		// slots 2, 3 and 6 of eight-slot rows. A row with an empty key leaves its label null, and
		// page codes without a case leave every label null.
		String[] selectItem = new String[ rowList.size() ];
		for (int i = 0; i < rowList.size(); i++) {
			switch ( pageParams.pageCode )
			{
				case 4253:	//网下股票认购
				case 4257:	//沪市股票认购
				case 4258:	//深市股份认购
					String key1 = rowList.get(i)[0];
					String value1 = rowList.get(i)[1];
					if ( !AppUtil2.isEmpty(key1))
					{
						selectItem[i] = "(" + key1 +")" + value1;
					}
					break;
				case 4261:	//深市认购撤单
				case 4265:	//现金认购撤单
				case 4266:	//股票认购撤单
					String key2 = rowList.get(i)[2];
					String value2 = rowList.get(i)[3];
					String value3 = rowList.get(i)[6];
					if ( !AppUtil2.isEmpty(key2))
					{
						selectItem[i] = "(" + key2 +")" + value2 + " " + value3;
					}
					break;
			}
		}

		// Only the first label is checked: if it is null or empty, no dialog opens. A page code
		// without a case above, such as the ETF pages, therefore never shows a list.
		if ( selectItem == null || selectItem.length <= 0 || AppUtil2.isEmpty(selectItem[0]))
		{
			return;
		}

		// DealDialogAction treats the button number of dialog 936 as the picked row and stores it
		// in selectedRow.
		new InfoDialog( AppManager.activity, this, 936,
				"选择" + title, selectItem );
		resetDialog();
	}

	//请求处理后的操作
	@Override
	public void doDealAfterGetData( RequestPacket rp )
	{
		int funcid = rp.funcId;
		// Branches on requestKey rather than the reply's funcId. Fund-code keys copy fundName and
		// availableCash into that page's name and cash views and rebuild its holder spinner, and
		// the ETF keys also show maxSubscribe. Constituent and withdrawal keys open the selection
		// list, titled after what is being chosen.
		if ( requestKey.equals("moneryrg_jjcode") )  //网下现金认购基金
		{
			View view = findViewWithTag("moneyrg_jjname" );
			fillField( view, 2, fundName );

			view = findViewWithTag("moneyrg_keyongzijin" );
			fillField( view, 2, availableCash );

			view = findViewWithTag("moneyrg_gdcode" );
			// An action-2 fill on a holder spinner ignores the data and rebuilds the spinner from
			// accountList, also filling the maximum field for the cash and ETF pages.
			fillField( view , 2, "" );
		}
		else if ( requestKey.equals("stockrg_jjcode") )  //网下股票认购基金
		{
			View view = findViewWithTag("stockrg_jjname" );
			fillField( view, 2, fundName );

			view = findViewWithTag("stockrg_keyongzijin" );
			fillField( view , 2, availableCash);

			view = findViewWithTag("stockrg_gdcode" );
			fillField( view,  2, "");
		}
		else if ( requestKey.equals("stockrg_stockcode" ) )  //网下股票认购成份股代码
		{
			showSelectDialog("成份股代码");
		}
		else if ( requestKey.equals("moneryrg_kuashi_jjcode" ))		//跨市现金认购基金
		{
			View view = findViewWithTag("moneyrg_kuashi_jjname" );
			fillField( view, 2, fundName );

			view = findViewWithTag("moneyrg_kuashi_keyongzijin" );
			fillField( view, 2, availableCash );

			view = findViewWithTag("moneyrg_kuashi_gdcode" );
			fillField( view, 2, "" );
		}
		else if ( requestKey.equals("stockrg_hushi_jjcode") ) 	//沪市股票认购基金
		{
			View view = findViewWithTag("stockrg_hushi_jjname" );
			fillField( view, 2 ,fundName );

			view = findViewWithTag( "stockrg_hushi_keyongzijin");
			fillField( view, 2, availableCash );

			view = findViewWithTag("stockrg_hushi_gdcode" );
			fillField( view, 2, "" );
		}
		else if ( requestKey.equals("stockrg_hushi_stockcode" )) //沪市股票认购成份股代码
		{
			showSelectDialog("成份股代码");
		}
		else if ( requestKey.equals("gufenrg_shenshi_jjcode" )) //股份认购深市基金
		{
			View view = findViewWithTag("gufenrg_shenshi_jjname" );
			fillField( view, 2, fundName );

			view = findViewWithTag("gufenrg_shenshi_keyongzijin" );
			fillField( view, 2, availableCash );

			view = findViewWithTag("gufenrg_shenshi_gdcode" );
			fillField( view, 2, "" );
		}
		else if ( requestKey.equals("gufenrg_shenshi_stockcode") )//股份认购深市成份股代码
		{
			showSelectDialog("成份股代码");
		}
		else if ( requestKey.equals("moneryrg_withdraw_jjcode") )  //基金代码
		{
			showSelectDialog("ETF代码");
		}
		else if ( requestKey.equals("stockrg_withdraw_jjcode") ) //基金代码
		{
			showSelectDialog("ETF代码");
		}
		else if ( requestKey.equals("stockrg_withdraw_shenshi_jjcode") ) //基金代码
		{
			showSelectDialog("ETF代码");
		}
		else if ( requestKey.equals("etf_shengou_jjcode" )) //ETF申购
		{
			View view = findViewWithTag("etf_shengou_jjname" );
			fillField( view, 2, fundName );

			view = findViewWithTag("etf_shengou_keyongzijin" );
			fillField( view, 2, availableCash );

			view = findViewWithTag("etf_shengou_gdcode" );
			fillField( view, 2, "" );

			view = findViewWithTag("etf_shengou_rgmax" );
			fillField( view, 2, maxSubscribe );
		}
		else if ( requestKey.equals("etf_shuhui_jjcode" ) ) //ETF赎回
		{
			View view = findViewWithTag("etf_shuhui_jjname" );
			fillField( view, 2, fundName );

			view = findViewWithTag("etf_shuhui_keyongzijin" );
			fillField( view, 2, availableCash );

			view = findViewWithTag("etf_shuhui_gdcode" );
			fillField( view, 2, "" );

			view = findViewWithTag("etf_shuhui_rgmax" );
			fillField( view, 2, maxSubscribe );
		}
		else if ( requestKey.equals("") ) //清空
		{
			View view = findViewWithTag("etf_shengou_jjcode" );
			fillField( view, 2, "" );

			view = findViewWithTag("etf_shengou_jjname" );
			fillField( view, 2, "" );

			view = findViewWithTag("etf_shengou_keyongzijin" );
			fillField( view, 2, "" );

			view = findViewWithTag("etf_shengou_rgmax" );
			fillField( view, 2, "" );

			view = findViewWithTag("etf_shengou_rgcount" );
			fillField( view, 2, "" );


			view = findViewWithTag("etf_shuhui_jjcode" );
			fillField( view, 2, "" );

			view = findViewWithTag("etf_shuhui_jjname" );
			fillField( view, 2, "" );

			view = findViewWithTag("etf_shuhui_keyongzijin" );
			fillField( view, 2, "" );

			view = findViewWithTag("etf_shuhui_rgmax" );
			fillField( view, 2, "" );

			view = findViewWithTag("etf_shuhui_rgcount" );
			fillField( view, 2, "" );
		}
		else if ( requestKey.equals("") )
		{

		}
	}

	@Override
	public void DealDialogAction(int dialogId, int btnNum, String situation )
	{
		// Dialog 941, used for messages and input errors, is ignored. The != 936 tests keep a pick
		// of item 23 or 4 in the selection list from being taken as a button press.
		if ( dialogId != 941 )
		{
			if (btnNum == 23 && dialogId != 936 )   //确定
			{
				// confirmSubmit opens each confirmation with the page code as its id, so button 23
				// on any of them sends the submit for the current page.
				switch( dialogId )
				{
				  case 4252: //网下现金认购
				  case 4253: //网下股票认购
				  case 4256: //跨市现金认购
				  case 4257: //沪市股票认购
				  case 4258: //深市股份认购
				  case 4259: //沪市认购撤单
				  case 4261: //深市认购撤单
				  case 4265: //现金认购撤单
				  case 4266: //股票认购撤单
				  case 14014: //ETF申购
				  case 14015: //ETF赎回
					  sendSubmit();
					  break;
				}
			}
			else if( btnNum == 4 && dialogId != 936 )
			{
				switch( dialogId )
				{
					case 4252: //网下现金认购
						break;
					case 4253: //网下股票认购
						break;
					case 4256: //跨市现金认购
						break;
					case 4257: //沪市股票认购
						break;
					case 4258: //深市股份认购
						break;
					case 4259: //沪市认购撤单
						break;
					case 4261: //深市认购撤单
						break;
					case 4265: //现金认购撤单
						break;
					case 4266: //股票认购撤单
						break;
				}
			}else if( dialogId == 936)
			{
				// For dialog 936, the button number is taken as the picked row, and
				// setStockCodeData copies that row into the page's fields.
				selectedRow = btnNum;
				setStockCodeData(1);
			}
		}
	}

	public void setStockCodeData( int nType )
	{
		// Pages 4258, 4261, 4265 and 4266 copy several slots of the chosen row into named views
		// and return. Pages 4253, 4257, 14014 and 14015 only pick a code view and a count view,
		// which are filled after the switch from slots 0 and 2.
		View targetView = null;
		View targetSubScribeView = null;
		switch ( pageParams.pageCode )
		{
			case 4253: //网下股票认购
			{
				targetView = findViewWithTag("stockrg_stockcode" );
				targetSubScribeView = findViewWithTag("stockrg_cancount" );
			}
			break;
			case 4257: //沪市股票认购
			{
				targetView = findViewWithTag("stockrg_hushi_stockcode" );
				targetSubScribeView = findViewWithTag("stockrg_hushi_cancount" );
			}
			break;
			case 4258: //深市股份认购
			{
				if ( rowList != null && rowList.size() > 0 )
				{
					View view = findViewWithTag("gufenrg_shenshi_stockcode" );
					// Four-slot stock row: the code goes to the constituent field, slot 3 (the
					// account) to the constituent holder field, and slot 2 (available) to the
					// count field.
					fillField(view, 2, rowList.get(selectedRow )[0]);

					view = findViewWithTag("gufenrg_shenshi_stockgd" );
					fillField(view, 2, rowList.get(selectedRow )[3]);

					view = findViewWithTag("gufenrg_shenshi_cancount" );
					fillField(view, 2, rowList.get(selectedRow )[2]);
				}
				return;
			}
			case 4261: //深市认购撤单
			{
				if ( rowList != null && rowList.size() > 0 )
				{
					// Eight-slot product row: the stock code goes to the fund-code view, slot 1 to
					// the holder, and the stock name to the name view. The fund code and name go
					// to the constituent views, and the held amount to the cancellable count.
					View view = findViewWithTag("stockrg_withdraw_shenshi_jjcode" );
					fillField(view, 2, rowList.get(selectedRow )[2]);

					view = findViewWithTag("stockrg_withdraw_shenshi_gdcode" );
					fillField(view, 2, rowList.get(selectedRow )[1]);

					view = findViewWithTag("stockrg_withdraw_shenshi_jjname" );
					fillField(view, 2, rowList.get(selectedRow )[3]);

					view = findViewWithTag("stockrg_withdraw_shenshi_stockcode" );
					fillField(view, 2, rowList.get(selectedRow )[4]);

					view = findViewWithTag("stockrg_withdraw_shenshi_stockname" );
					fillField(view, 2, rowList.get(selectedRow )[5]);

					view = findViewWithTag("stockrg_withdraw_shenshi_kechecount" );
					fillField(view, 2, rowList.get(selectedRow )[6]);
				}
				return;
			}
			case 4265: //现金认购撤单
			{
				if ( rowList != null && rowList.size() > 0 )
				{
					View view = findViewWithTag("moneryrg_withdraw_jjcode" );
					fillField(view, 2, rowList.get(selectedRow )[2]);

					view = findViewWithTag("moneyrg_withdraw_gdcode" );
					fillField(view, 2, rowList.get(selectedRow )[1]);

					view = findViewWithTag("moneyrg_withdraw_jjname" );
					fillField(view, 2, rowList.get(selectedRow )[3]);

					view = findViewWithTag("moneyrg_withdraw_kechecount" );
					fillField(view, 2, rowList.get(selectedRow )[6]);
				}
				return;
			}
			case 4266: //股票认购撤单
			{
				if ( rowList != null && rowList.size() > 0 )
				{
					View view = findViewWithTag("stockrg_withdraw_jjcode" );
					fillField(view, 2, rowList.get(selectedRow )[2]);

					view = findViewWithTag("stockrg_withdraw_gdcode" );
					fillField(view, 2, rowList.get(selectedRow )[1]);

					view = findViewWithTag("stockrg_withdraw_jjname" );
					fillField(view, 2, rowList.get(selectedRow )[3]);

					view = findViewWithTag("stockrg_withdraw_stockcode" );
					fillField(view, 2, rowList.get(selectedRow )[4]);

					view = findViewWithTag("stockrg_withdraw_stockname" );
					fillField(view, 2, rowList.get(selectedRow )[5]);

					view = findViewWithTag("stockrg_withdraw_kechecount" );
					fillField(view, 2, rowList.get(selectedRow )[6]);
				}
				return;
			}
			case 14014: //ETF申购
			{
				targetView = findViewWithTag("etf_shengou_jjcode" );
				targetSubScribeView = findViewWithTag("etf_shengou_rgmax" );
			}
			break;
			case 14015: //ETF赎回
			{
				targetView = findViewWithTag("etf_shuhui_jjcode" );
				targetSubScribeView = findViewWithTag("etf_shuhui_rgmax" );
			}
			break;
		}

		if ( targetView != null && targetView instanceof TextView )
		{
			// With rows, slot 0 goes to the code view and slot 2 to the count view; with none,
			// both are blanked. Only the code view must be a TextView, because fillField ignores a
			// null count view.
			if ( rowList != null && rowList.size() > 0  )
			{
				String[] rowData = rowList.get( selectedRow );
				if ( rowData != null )
				{
					fillField( targetView, 2, rowData[0] );
					fillField( targetSubScribeView, 2, rowData[2] );
				}
			}
			else
			{
				fillField( targetView, 2, "" );
				fillField( targetSubScribeView, 2, "" );
			}
		}
	}

	//发送提交
	private void sendSubmit()
	{
		RequestPacket rp = null;
		// Cash pages use 667, stock pages 669, Shenzhen share pages 660 and ETF pages 110. A page
		// code with none of these, such as 4259, sends nothing.
		switch( pageParams.pageCode )
		{
			case 4252: //网下现金认购
			case 4256: //跨市现金认购
			case 4265: //现金认购撤单
				rp = new RequestPacket(667, 1, this );
				break;
			case 4253: //网下股票认购
			case 4257: //沪市股票认购
			case 4266: //股票认购撤单
				rp = new RequestPacket( 669, 1, this );
				break;
			case 4258: //深市股份认购
			case 4261: //深市认购撤单
				rp = new RequestPacket( 660, 1, this );
				break;
			case 14014: //ETF申购
			case 14015: //ETF赎回
				rp = new RequestPacket( 110, 1, this );
				break;
		}
		if ( rp != null )
		{
			// Clearing requestKey first makes the reply's doDealAfterGetData take its empty-key
			// branch instead of refilling the fields of the last lookup.
			requestKey = "";
			rp.compactMode = false;
			rp.send();
		}
	}

	//按钮点击事件
	@Override
	public void onbtnClicked( com.zalravel.android.simple.base.ButtonEvent event) {
		// Button 1104 is the submit button; every other button goes to the base class.
		switch (event.buttonId) {
			case 1104:
				confirmSubmit();
				break;
			default:
				super.onbtnClicked( event);
				break;
		}
	}

	//提交确认
	public void confirmSubmit()
	{
		String message = null;
		// Copies the page's fields into fundCode, fundName, subscribeCount and shareCode, which
		// the request builders read later, so this must run before sendSubmit. A blank count, or a
		// blank constituent code on 4253, 4257 and 4258, shows dialog 941 and stops. Otherwise a
		// summary opens a confirmation dialog whose id is the page code.
		switch ( pageParams.pageCode )
		{
			case 4252: //网下现金认购
				fundCode = ConfigViewBuilder.getValue(this, "moneryrg_jjcode");
				fundName = ConfigViewBuilder.getValue(this, "moneyrg_jjname");
				subscribeCount = ConfigViewBuilder.getValue(this, "moneyrg_rgcount");
				if ( AppUtil2.isEmpty(subscribeCount ))
				{
					String errMsg = "请输入认购数量!";
					startDialog( 941, record.dialogTitle, errMsg, 3);
					return;
				}
				// The shown account follows the same selection rule as buildSubmitRequest, and
				// shows an empty string when no account row is selected.
				message = "股东账号：" + (  accountList != null && accountList.size() > 0 && accountIndex >= 0 && accountIndex < accountList.size() ? accountList.get(accountIndex )[0] : "" )+ "\r\n"
						  + "基金代码：" + fundCode + "\r\n"
						  + "基金名称：" + fundName + "\r\n"
						  + "委托数量：" +  subscribeCount + "\r\n"
						  + "是否同意发出该笔委托?";

				// The dialog id is the page code, which DealDialogAction lists so that the confirm
				// button reaches sendSubmit.
				startDialog( 4252, "", message, 0);
				break;
			case 4253: //网下股票认购
				fundCode = ConfigViewBuilder.getValue(this, "stockrg_jjcode");
				fundName = ConfigViewBuilder.getValue(this, "stockrg_jjname");
				subscribeCount = ConfigViewBuilder.getValue(this, "stockrg_rgcount");
				shareCode = ConfigViewBuilder.getValue(this, "stockrg_stockcode");
				if ( AppUtil2.isEmpty(subscribeCount ))
				{
					String errMsg = "请输入认购数量!";
					startDialog( 941, record.dialogTitle, errMsg, 3);
					return;
				}
				if (AppUtil2.isEmpty(shareCode))
				{
					String errMsg = "请选择成份股代码!";
					startDialog( 941, record.dialogTitle, errMsg, 3);
					return;
				}
				message = "股东账号：" + (  accountList != null && accountList.size() > 0 && accountIndex >= 0 && accountIndex < accountList.size() ? accountList.get(accountIndex )[0] : "" )+ "\r\n"
						+ "基金代码：" + fundCode + "\r\n"
						+ "基金名称：" + fundName + "\r\n"
						+ "委托数量：" +  subscribeCount + "\r\n"
						+ "成份股代码：" +  shareCode + "\r\n"
						+ "是否同意发出该笔委托?";
				startDialog( 4253, "", message, 0);
				break;
			case 4256: //跨市现金认购
				fundCode = ConfigViewBuilder.getValue(this, "moneryrg_kuashi_jjcode");
				fundName = ConfigViewBuilder.getValue(this, "moneyrg_kuashi_jjname");
				subscribeCount = ConfigViewBuilder.getValue(this, "moneyrg_kuashi_rgcount");
				if ( AppUtil2.isEmpty(subscribeCount ))
				{
					String errMsg = "请输入认购数量!";
					startDialog( 941, record.dialogTitle, errMsg, 3);
					return;
				}
				message = "股东账号：" + (  accountList != null && accountList.size() > 0 && accountIndex >= 0 && accountIndex < accountList.size() ? accountList.get(accountIndex )[0] : "" )+ "\r\n"
						+ "基金代码：" + fundCode + "\r\n"
						+ "基金名称：" + fundName + "\r\n"
						+ "委托数量：" +  subscribeCount + "\r\n"
						+ "是否同意发出该笔委托?";

				startDialog( 4256, "", message, 0);
				break;
			case 4257: //沪市股票认购
				fundCode = ConfigViewBuilder.getValue(this, "stockrg_hushi_jjcode");
				fundName = ConfigViewBuilder.getValue(this, "stockrg_hushi_jjname");
				subscribeCount = ConfigViewBuilder.getValue(this, "stockrg_hushi_rgcount");
				shareCode = ConfigViewBuilder.getValue(this, "stockrg_hushi_stockcode");
				if ( AppUtil2.isEmpty(subscribeCount ))
				{
					String errMsg = "请输入认购数量!";
					startDialog( 941, record.dialogTitle, errMsg, 3);
					return;
				}
				if (AppUtil2.isEmpty(shareCode))
				{
					String errMsg = "请选择成份股代码!";
					startDialog( 941, record.dialogTitle, errMsg, 3);
					return;
				}
				message = "股东账号：" + (  accountList != null && accountList.size() > 0 && accountIndex >= 0 && accountIndex < accountList.size() ? accountList.get(accountIndex )[0] : "" )+ "\r\n"
						+ "基金代码：" + fundCode + "\r\n"
						+ "基金名称：" + fundName + "\r\n"
						+ "委托数量：" +  subscribeCount + "\r\n"
						+ "成份股代码：" +  shareCode + "\r\n"
						+ "是否同意发出该笔委托?";
				startDialog( 4257, "", message, 0);
				break;
			case 4258: //深市股份认购
				fundCode = ConfigViewBuilder.getValue(this, "gufenrg_shenshi_jjcode");
				fundName = ConfigViewBuilder.getValue(this, "gufenrg_shenshi_jjname");
				subscribeCount = ConfigViewBuilder.getValue(this, "gufenrg_shenshi_rgcount");
				shareCode = ConfigViewBuilder.getValue(this, "gufenrg_shenshi_stockcode");

				if ( AppUtil2.isEmpty(subscribeCount ))
				{
					String errMsg = "请输入认购数量!";
					startDialog( 941, record.dialogTitle, errMsg, 3);
					return;
				}
				if (AppUtil2.isEmpty(shareCode))
				{
					String errMsg = "请选择成份股代码!";
					startDialog( 941, record.dialogTitle, errMsg, 3);
					return;
				}
				message = "股东账号：" + (  accountList != null && accountList.size() > 0 && accountIndex >= 0 && accountIndex < accountList.size() ? accountList.get(accountIndex )[0] : "" )+ "\r\n"
						+ "基金代码：" + fundCode + "\r\n"
						+ "基金名称：" + fundName + "\r\n"
						+ "委托数量：" +  subscribeCount + "\r\n"
						+ "成份股代码：" +  shareCode + "\r\n"
						+ "成份股股东：" + ConfigViewBuilder.getValue(this, "gufenrg_shenshi_stockgd") + "\r\n"
						+ "是否同意发出该笔委托?";

				// The holder line reads the field that setStockCodeData filled from slot 3 of the
				// chosen stock row.
				startDialog( 4258, "", message, 0);
				break;
			case 4261: //深市认购撤单
				fundCode = ConfigViewBuilder.getValue(this, "stockrg_withdraw_shenshi_jjcode");
				fundName = ConfigViewBuilder.getValue(this, "stockrg_withdraw_shenshi_jjname");
				subscribeCount = ConfigViewBuilder.getValue(this, "stockrg_withdraw_shenshi_rgcount");
				shareCode = ConfigViewBuilder.getValue(this, "stockrg_withdraw_shenshi_stockcode");

				if ( AppUtil2.isEmpty(subscribeCount) )
				{
					String errMsg = "请输入认购数量!";
					startDialog( 941, record.dialogTitle, errMsg, 3);
					return;
				}
				// Withdrawal pages show the holder field rather than an accountList row.
				// setStockCodeData fills that field from slot 1 of the chosen product row, the
				// same slot buildSubmitRequest sends as WTACCOUNT.
				message = "股东账号：" + ConfigViewBuilder.getValue(this, "stockrg_withdraw_shenshi_gdcode") + "\r\n"
						+ "基金代码：" + fundCode + "\r\n"
						+ "基金名称：" + fundName + "\r\n"
						+ "数量：" +  subscribeCount + "\r\n"
						+ "成份股代码：" +  shareCode + "\r\n"
						+ "是否同意发出该笔委托?";

				startDialog( 4261, "", message, 0);
				break;
			case 4265: //现金认购撤单
				fundCode = ConfigViewBuilder.getValue(this, "moneryrg_withdraw_jjcode");
				fundName = ConfigViewBuilder.getValue(this, "moneyrg_withdraw_jjname");
				// The cash withdrawal count comes from a field tagged chedancount, while the other
				// withdrawal pages read their rgcount fields.
				subscribeCount = ConfigViewBuilder.getValue(this, "moneyrg_withdraw_chedancount");
				if ( AppUtil2.isEmpty(subscribeCount ))
				{
					String errMsg = "请输入认购数量!";
					startDialog( 941, record.dialogTitle, errMsg, 3);
					return;
				}
				message = "股东账号：" + ConfigViewBuilder.getValue(this, "moneyrg_withdraw_gdcode") + "\r\n"
						+ "基金代码：" + fundCode + "\r\n"
						+ "基金名称：" + fundName + "\r\n"
						+ "委托数量：" +  subscribeCount + "\r\n"
						+ "是否同意发出该笔委托?";

				startDialog( 4265, "", message, 0);
				break;
			case 4266: //股票认购撤单
				fundCode = ConfigViewBuilder.getValue(this, "stockrg_withdraw_jjcode");
				fundName = ConfigViewBuilder.getValue(this, "stockrg_withdraw_jjname");
				subscribeCount = ConfigViewBuilder.getValue(this, "stockrg_withdraw_rgcount");
				shareCode = ConfigViewBuilder.getValue(this, "stockrg_withdraw_stockcode");

				if ( AppUtil2.isEmpty(subscribeCount ))
				{
					String errMsg = "请输入认购数量!";
					startDialog( 941, record.dialogTitle, errMsg, 3);
					return;
				}
				message = "股东账号：" + ConfigViewBuilder.getValue(this, "stockrg_withdraw_gdcode") + "\r\n"
						+ "基金代码：" + fundCode + "\r\n"
						+ "基金名称：" + fundName + "\r\n"
						+ "委托数量：" +  subscribeCount + "\r\n"
						+ "成份股代码：" +  shareCode + "\r\n"
						+ "是否同意发出该笔委托?";

				startDialog( 4266, "", message, 0);
				break;
			case 14014: //ETF申购
				fundCode = ConfigViewBuilder.getValue(this, "etf_shengou_jjcode");
				fundName = ConfigViewBuilder.getValue(this, "etf_shengou_jjname");
				subscribeCount = ConfigViewBuilder.getValue(this, "etf_shengou_rgcount");

				if ( AppUtil2.isEmpty(subscribeCount ))
				{
					String errMsg = "请输入申购数量!";
					startDialog( 941, record.dialogTitle, errMsg, 3);
					return;
				}
				// ETF pages also need a valid accountIndex, since buildSubscribeRequest reads the
				// account row without its own range check.
				if ( accountIndex < 0 || accountIndex >= accountList.size() )
				{
					String errMsg = "请选择账号!";
					startDialog( 941, record.dialogTitle, errMsg, 3);
					return;
				}
				message = "账号：" + (  accountList != null && accountList.size() > 0 && accountIndex >= 0 && accountIndex < accountList.size() ? accountList.get(accountIndex )[0] : "" )+ "\r\n"
						+ "基金代码：" + fundCode + "\r\n"
						+ "基金名称：" + fundName + "\r\n"
						+ "数量：" +  subscribeCount + "\r\n"
						+ "是否同意发出该笔委托?";

				startDialog( 14014, "", message, 0);
				break;
			case 14015: //ETF赎回
				fundCode = ConfigViewBuilder.getValue(this, "etf_shuhui_jjcode");
				fundName = ConfigViewBuilder.getValue(this, "etf_shuhui_jjname");
				subscribeCount = ConfigViewBuilder.getValue(this, "etf_shuhui_rgcount");

				if ( AppUtil2.isEmpty(subscribeCount ))
				{
					String errMsg = "请输入赎回数量!";
					startDialog( 941, record.dialogTitle, errMsg, 3);
					return;
				}
				if ( accountIndex < 0 || accountIndex >= accountList.size() )
				{
					String errMsg = "请选择账号!";
					startDialog( 941, record.dialogTitle, errMsg, 3);
					return;
				}
				message = "账号：" + (  accountList != null && accountList.size() > 0 && accountIndex >= 0 && accountIndex < accountList.size() ? accountList.get(accountIndex )[0] : "" )+ "\r\n"
						+ "基金代码：" + fundCode + "\r\n"
						+ "基金名称：" + fundName + "\r\n"
						+ "数量：" +  subscribeCount + "\r\n"
						+ "是否同意发出该笔委托?";

				startDialog( 14015, "", message, 0);
				break;
		}
	}

	@Override
	public boolean ClearTradeData( int nFlag ,int obj ,int nAfterRow )
	{
		// Only the six strings are reset; accountList, rowList, both indexes and requestKey keep
		// their values.
		fundCode = "";
		fundName = "";
		availableCash = "";
		subscribeCount = "";
		shareCode = "";
		maxSubscribe = "";
		return true;
	}

	@Override
	public void onData(String[][] grid, int start, int end)
	{

	}

	@Override
	public void onFinish(boolean result)
	{

	}

	@Override
	public void onInit()
	{
		// Existing children are removed first, so a second call rebuilds the page instead of
		// adding a second copy. initViews finds its views by tag, so it runs after
		// buildTableGroups has added the table groups.
		this.removeAllViews();
		if (!AppManager.brokerConfig.titleHidden) {
			titleView = newTopTextView( pageParams.title);
		}
		// Stays null when titles are hidden, so nothing is added above the table.
		if (titleView != null) {
			this.addView(titleView);
		}

		ConfigViewBuilder.buildTableGroups(this, "", pageParams.pageCode, this.record);
		initViews();
		ConfigViewBuilder.buildToolbar(this, "commonyes", 3);
	}

	private void initViews() {

		// Code fields get numeric input with a text watcher, and count fields get numeric input
		// without one. Holder spinners get the account listener through an action-1 fill, and list
		// fields get the click listener. Page 4259 sets up nothing.
		switch ( this.pageParams.pageCode )
		{
			case 4252: //网下现金认购
				setNumericInput(this.findViewWithTag("moneryrg_jjcode" ), true);

				setNumericInput(this.findViewWithTag("moneyrg_rgcount"), false );

				View view = this.findViewWithTag("moneyrg_gdcode" );
				fillField(view, 1, "");
				break;
			case 4253: //网下股票认购
				setNumericInput(this.findViewWithTag("stockrg_jjcode" ), true);

				setNumericInput(this.findViewWithTag("stockrg_rgcount") , false );

				view = findViewWithTag("stockrg_gdcode" );
				fillField(view, 1, "");

				view = findViewWithTag("stockrg_stockcode" );
				if ( view != null )
				{
					view.setOnClickListener( stockClickListener );
				}
				break;
			case 4256: //跨市现金认购
				setNumericInput(this.findViewWithTag("moneryrg_kuashi_jjcode" ), true);

				setNumericInput(this.findViewWithTag("moneyrg_kuashi_rgcount") , false );
				view = findViewWithTag("moneyrg_kuashi_gdcode" );
				fillField( view, 1, "");
				break;
			case 4257: //沪市股票认购
				setNumericInput(this.findViewWithTag("stockrg_hushi_jjcode" ) , true);

				setNumericInput(this.findViewWithTag("stockrg_hushi_rgcount") , false );

				view = findViewWithTag("stockrg_hushi_gdcode" );
				fillField( view, 1, "" );

				view = findViewWithTag("stockrg_hushi_stockcode" );
				if ( view != null )
				{
					view.setOnClickListener( stockClickListener );
				}
				break;
			case 4258: //深市股份认购
				setNumericInput(this.findViewWithTag("gufenrg_shenshi_jjcode" ) , true);

				setNumericInput(this.findViewWithTag("gufenrg_shenshi_rgcount") , false);

				view = findViewWithTag("gufenrg_shenshi_gdcode" );
				fillField( view, 1, "");

				view = findViewWithTag("gufenrg_shenshi_stockcode" );
				if ( view != null )
				{
					view.setOnClickListener( stockClickListener );
				}
				break;
			case 4259: //沪市认购撤单
				break;
			case 4261: //深市认购撤单
				setNumericInput(this.findViewWithTag("stockrg_withdraw_shenshi_rgcount" ), false );

				view = findViewWithTag("stockrg_withdraw_shenshi_jjcode" );
				if( view != null )
				{
					view.setOnClickListener( stockClickListener );
				}
				break;
			case 4265: //现金认购撤单
				setNumericInput(this.findViewWithTag("moneyrg_withdraw_chedancount" ), false );
				view = findViewWithTag("moneryrg_withdraw_jjcode" );
				if( view != null )
				{
					view.setOnClickListener( stockClickListener );
				}
				break;
			case 4266: //股票认购撤单
				setNumericInput(this.findViewWithTag("stockrg_withdraw_rgcount" ), false );

				view = findViewWithTag("stockrg_withdraw_jjcode" );
				if( view != null )
				{
					view.setOnClickListener( stockClickListener );
				}
				break;
			case 14014: //ETF申购
				setNumericInput(this.findViewWithTag("etf_shengou_jjcode" ) , true);

				setNumericInput(this.findViewWithTag("etf_shengou_rgcount") , false );

				view = findViewWithTag("etf_shengou_gdcode" );
				fillField( view, 1, "" );
				break;
			case 14015: //ETF赎回
				setNumericInput(this.findViewWithTag("etf_shuhui_jjcode" ) , true);

				setNumericInput(this.findViewWithTag("etf_shuhui_rgcount") , false );

				view = findViewWithTag("etf_shuhui_gdcode" );
				fillField( view, 1, "" );
				break;
		}
	}

	private void setNumericInput( View view, boolean bNeedWatcher )
	{
		// Views that are not an EditText, including null, are left alone; the input type allows
		// digits and a decimal point.
		if( view != null && view instanceof EditText )
		{
			((EditText) view).setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL );
			if ( bNeedWatcher )
			{
				addTextWatcher((EditText)view );
			}
		}
	}

	@Override
	public void setTitle() {
		// An unknown page code leaves pageParams.title as it was, and refreshTitle shows that
		// value.
		switch ( this.pageParams.pageCode )
		{
			case 4252:
				pageParams.title = "网下现金认购" ;
				break;
			case 4253:
				pageParams.title = "网下股票认购" ;
			 	break;
			case 4256:
				pageParams.title = "跨市现金认购" ;
			  	break;
			case 4257:
				pageParams.title = "沪市股票认购" ;
			  	break;
			case 4258:
				pageParams.title = "深市股份认购" ;
			  	break;
			case 4259:
				pageParams.title = "沪市认购撤单" ;
			  	break;
			case 4261:
				pageParams.title = "深市认购撤单" ;
			  	break;
			case 4265:
				pageParams.title = "现金认购撤单" ;
			  	break;
			case 4266:
				pageParams.title = "股票认购撤单" ;
			  	break;
			case 14014:
				pageParams.title = "ETF申购" ;
			  	break;
			case 14015:
				pageParams.title = "ETF赎回" ;
			  	break;
		}
		refreshTitle();
	}

	public void refreshTitle()
	{
		setTitle(pageParams.title, "", "" );
	}

	//计量 输入框监听 TextChangedListener
	private void addTextWatcher(EditText editText) {
		// Each call adds another watcher, so a field set up twice would notify two watchers.
		editText.addTextChangedListener( new VolumeWatcher(this, editText) );
	}

	void fillField( View view, int nAction,String data )
	{
		// nAction 1 triggers a field's action, and nAction 2 writes data into it through
		// ConfigViewBuilder.setValue; other values do nothing. The tag must be a String, because
		// the cast fails on any other tag type.
		if ( view != null )
		{
			String tag = (String) view.getTag();
			if( !AppUtil2.isEmpty(tag))
			{
				if ( tag.equals("moneryrg_jjcode") ) //基金代码
				{
					// For code fields, action 1 stores the tag as requestKey, and createReq maps
					// that key to the request to send.
					if ( nAction == 1 )
					{
						requestKey = tag;
						createReq( false );
					}
					else if( nAction == 2 )
					{
						ConfigViewBuilder.setValue(this, tag, data);
					}
				}
				else if ( tag.equals("moneyrg_jjname") ) //基金名称
				{
					if( nAction == 2 )
					{
						ConfigViewBuilder.setValue(this, tag, data);
					}
				}
				else if ( tag.equals("moneyrg_keyongzijin") ) // 可用资金
				{
					if( nAction == 2 )
					{
						ConfigViewBuilder.setValue(this, tag, data);
					}
				}
				else if ( tag.equals("moneyrg_gdcode") ) //股东代码
				{
					if ( nAction == 1 )
					{
						if ( view instanceof Spinner )
						{
							((Spinner) view).setOnItemSelectedListener( accountSelectListener );
						}
					}
					else if( nAction == 2 )
					{
						// Action 2 on a holder spinner ignores data. It rebuilds the adapter from
						// column 0 of each accountList row and selects accountIndex. With an empty
						// accountList, the spinner is left as it was.
						if ( accountList != null && accountList.size() > 0 && view instanceof Spinner )
						{
							ArrayAdapter accountAdapter = new ArrayAdapter<String>( this.getContext(), AppUtil2.getResourceId(this.getContext(), "tzt_simple_spinner_item"));
							accountAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
							for (int i = 0; i < accountList.size(); i++) {
								accountAdapter.add( accountList.get(i)[0] );
							}
							((Spinner) view).setAdapter( accountAdapter );
							((Spinner) view).setSelection( accountIndex);

							// The cash and ETF holder branches also show the selected row's column
							// 2 in the page's maximum field.
							if ( accountIndex >= 0 && accountIndex < accountList.size() )
							{
								view = findViewWithTag("moneyrg_rgmax" );
								fillField(view, 2, accountList.get(accountIndex )[2]);
							}
						}
					}
				}
				else if ( tag.equals("moneyrg_rgmax") ) //最大认购
				{
					if ( nAction == 2 )
					{
						ConfigViewBuilder.setValue(this, tag, data);
					}
				}
				else if ( tag.equals("moneyrg_rgcount") ) //认购数量
				{
					if ( nAction == 2 )
					{
						ConfigViewBuilder.setValue(this, tag, data);
					}
				}
				else if ( tag.equals("stockrg_jjcode") ) //基金代码
				{
					if ( nAction == 1 )
					{
						requestKey = tag;
						createReq( false );
					}
					else if( nAction == 2 )
					{
						// This branch writes fundCode, not the data argument.
						ConfigViewBuilder.setValue(this, tag, fundCode );
					}
				}
				else if ( tag.equals("stockrg_gdcode") ) //股东代码
				{
					if ( nAction == 1 )
					{
						if ( view instanceof Spinner )
						{
							((Spinner) view).setOnItemSelectedListener( accountSelectListener );
						}
					}
					else if( nAction == 2 )
					{
						// Same rebuild as the cash holder spinner, but no maximum field is filled
						// afterwards.
						if ( accountList != null && accountList.size() > 0 && view instanceof Spinner )
						{
							ArrayAdapter accountAdapter = new ArrayAdapter<String>( this.getContext(), AppUtil2.getResourceId(this.getContext(), "tzt_simple_spinner_item"));
							accountAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
							for (int i = 0; i < accountList.size(); i++) {
								accountAdapter.add( accountList.get(i)[0] );
							}
							((Spinner) view).setAdapter( accountAdapter );
							((Spinner) view).setSelection( accountIndex);
						}
					}
				}
				else if ( tag.equals("stockrg_jjname") ) //基金名称
				{
					if ( nAction == 2 )
					{
						ConfigViewBuilder.setValue(this, tag, data);
					}
				}
				else if ( tag.equals("stockrg_keyongzijin") ) //可用资金
				{
					if ( nAction == 2 )
					{
						ConfigViewBuilder.setValue(this, tag, data);
					}
				}
				else if ( tag.equals("stockrg_stockcode") ) //成份股代码
				{
					if ( nAction == 1 )
					{
						// With rows already loaded, the list opens at once. Otherwise a request is
						// sent, and the list opens when doDealAfterGetData handles the reply under
						// this key.
						if ( rowList != null && rowList.size() > 0 )
						{
							showSelectDialog("成份股代码");
						}
						else
						{
							requestKey = tag;
							createReq( false );
						}
					}
					else if( nAction == 2 )
					{
						ConfigViewBuilder.setValue(this, tag, data);
					}
				}
				else if ( tag.equals("stockrg_cancount") ) //数量
				{
					if ( nAction == 2 )
					{
						ConfigViewBuilder.setValue(this, tag, data);
					}
				}
				else if ( tag.equals("moneryrg_withdraw_jjcode") ) //基金代码
				{
					if ( nAction == 1 )
					{
						if ( rowList != null && rowList.size() > 0 )
						{
							showSelectDialog("ETF代码");
						}
						else
						{
							requestKey = tag;
							createReq( false );
						}
					}
					else if( nAction == 2 )
					{
						ConfigViewBuilder.setValue(this, tag, data);
					}
				}
				else if ( tag.equals("moneryrg_kuashi_jjcode" )) //跨市基金代码
				{
					if ( nAction == 1 )
					{
						requestKey = tag;
						createReq( false );
					}
					else if( nAction == 2 )
					{
						ConfigViewBuilder.setValue(this, tag, data);
					}
				}
				else if ( tag.equals("moneyrg_kuashi_jjname" )) //跨市基金名称
				{
					if ( nAction == 2 )
					{
						ConfigViewBuilder.setValue(this, tag, data);
					}
				}
				else if ( tag.equals("moneyrg_kuashi_keyongzijin" )) // 跨市可用资金
				{
					if ( nAction == 2 )
					{
						ConfigViewBuilder.setValue(this, tag, data);
					}
				}
				else if ( tag.equals("moneyrg_kuashi_gdcode")) // 跨市股东代码
				{
					if ( nAction == 1 )
					{
						if ( view instanceof Spinner )
						{
							((Spinner) view).setOnItemSelectedListener( accountSelectListener );
						}
					}
					else if( nAction == 2 )
					{
						if ( accountList != null && accountList.size() > 0 && view instanceof Spinner )
						{
							ArrayAdapter accountAdapter = new ArrayAdapter<String>( this.getContext(), AppUtil2.getResourceId(this.getContext(), "tzt_simple_spinner_item"));
							accountAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
							for (int i = 0; i < accountList.size(); i++) {
								accountAdapter.add( accountList.get(i)[0] );
							}
							((Spinner) view).setAdapter( accountAdapter );
							((Spinner) view).setSelection( accountIndex);

							if ( accountIndex >= 0 && accountIndex < accountList.size() )
							{
								view = findViewWithTag("moneyrg_kuashi_rgmax" );
								fillField(view, 2, accountList.get(accountIndex )[2]);
							}
						}
					}
				}
				else if (tag.equals("moneyrg_kuashi_rgmax") ) //最大认购
				{
					if ( nAction == 2 )
					{
						ConfigViewBuilder.setValue(this, tag, data);
					}
				}
				else if ( tag.equals("stockrg_hushi_jjcode")) //沪市基金代码
				{
					if ( nAction == 1 )
					{
						requestKey = tag;
						createReq( false );
					}
					else if( nAction == 2 )
					{
						ConfigViewBuilder.setValue(this, tag, data);
					}
				}
				else if ( tag.equals("stockrg_hushi_gdcode") ) //沪市股东代码
				{
					if ( nAction == 1 )
					{
						if ( view instanceof Spinner )
						{
							((Spinner) view).setOnItemSelectedListener( accountSelectListener );
						}
					}
					else if( nAction == 2 )
					{
						if ( accountList != null && accountList.size() > 0 && view instanceof Spinner )
						{
							ArrayAdapter accountAdapter = new ArrayAdapter<String>( this.getContext(), AppUtil2.getResourceId(this.getContext(), "tzt_simple_spinner_item"));
							accountAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
							for (int i = 0; i < accountList.size(); i++) {
								accountAdapter.add( accountList.get(i)[0] );
							}
							((Spinner) view).setAdapter( accountAdapter );
							((Spinner) view).setSelection( accountIndex);
						}
					}
				}
				else if ( tag.equals("stockrg_hushi_stockcode" )) //沪市成份股代码
				{
					if ( nAction == 1 )
					{
						if ( rowList != null && rowList.size() > 0 )
						{
							showSelectDialog("成份股代码");
						}
						else
						{
							requestKey = tag;
							createReq( false );
						}
					}
					else if( nAction == 2 )
					{
						ConfigViewBuilder.setValue(this, tag, data);
					}
				}
				else if ( tag.equals("stockrg_hushi_jjname")) // 沪市基金名称
				{
					if ( nAction == 2 )
					{
						ConfigViewBuilder.setValue(this, tag, data);
					}
				}
				else if ( tag.equals("stockrg_hushi_keyongzijin") ) //沪市可用资金
				{
					if ( nAction == 2 )
					{
						ConfigViewBuilder.setValue(this, tag, data);
					}
				}
				else if ( tag.equals("stockrg_hushi_cancount") ) //沪市数量
				{
					if ( nAction == 2 )
					{
						ConfigViewBuilder.setValue(this, tag, data);
					}
				}
				else if ( tag.equals("gufenrg_shenshi_jjcode" )) //股份认购深市基金
				{
					if ( nAction == 1 )
					{
						requestKey = tag;
						createReq( false );
					}
					else if( nAction == 2 )
					{
						ConfigViewBuilder.setValue(this, tag, data);
					}
				}
				else if ( tag.equals("gufenrg_shenshi_jjname" )) //股份认购深市基金名称
				{
					if ( nAction == 2 )
					{
						ConfigViewBuilder.setValue(this, tag, data);
					}
				}
				else if ( tag.equals("gufenrg_shenshi_keyongzijin" ) ) // 股份认购深市可用资金
				{
					if ( nAction == 2 )
					{
						ConfigViewBuilder.setValue(this, tag, data);
					}
				}
				else if ( tag.equals("gufenrg_shenshi_gdcode" ))  //股份认购深市股东代码
				{
					if ( nAction == 1 )
					{
						if ( view instanceof Spinner )
						{
							((Spinner) view).setOnItemSelectedListener( accountSelectListener );
						}
					}
					else if( nAction == 2 )
					{
						if ( accountList != null && accountList.size() > 0 && view instanceof Spinner )
						{
							ArrayAdapter accountAdapter = new ArrayAdapter<String>( this.getContext(), AppUtil2.getResourceId(this.getContext(), "tzt_simple_spinner_item"));
							accountAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
							for (int i = 0; i < accountList.size(); i++) {
								accountAdapter.add( accountList.get(i)[0] );
							}
							((Spinner) view).setAdapter( accountAdapter );
							((Spinner) view).setSelection( accountIndex);
						}
					}
				}
				else if ( tag.equals("gufenrg_shenshi_stockcode" ))  //股份认购深市成份股代码
				{
					if ( nAction == 1 )
					{
						if ( rowList != null && rowList.size() > 0 )
						{
							showSelectDialog("成份股代码");
						}
						else
						{
							requestKey = tag;
							createReq( false );
						}
					}
					else if( nAction == 2 )
					{
						ConfigViewBuilder.setValue(this, tag, data);
					}
				}
				else if ( tag.equals("gufenrg_shenshi_cancount") ) //股份认购深市成份股数量
				{
					if ( nAction == 2 )
					{
						ConfigViewBuilder.setValue(this, tag, data);
					}
				}
				else if ( tag.equals("gufenrg_shenshi_stockgd" ) )  //股份认购深市成份股股东
				{
					if ( nAction == 2 )
					{
						ConfigViewBuilder.setValue(this, tag, data);
					}
				}
				else if ( tag.equals("stockrg_withdraw_shenshi_rgcount" ) ) //撤单深市数量
				{
					if ( nAction == 2 )
					{
						ConfigViewBuilder.setValue(this, tag, data);
					}
				}
				else if ( tag.equals("stockrg_withdraw_jjcode" ) ) //基金代码
				{
					if ( nAction == 1 )
					{
						if ( rowList != null && rowList.size() > 0 )
						{
							showSelectDialog("ETF代码");
						}
						else
						{
							requestKey = tag;
							createReq( false );
						}
					}
					else if( nAction == 2 )
					{
						ConfigViewBuilder.setValue(this, tag, data);
					}
				}
				else if ( tag.equals("stockrg_withdraw_gdcode" ))  //股票认购撤单股东代码
				{
					if ( nAction == 2 )
					{
						ConfigViewBuilder.setValue(this, tag, data);
					}
				}
				else if ( tag.equals("stockrg_withdraw_jjname" )) //股票认购撤单基金名称
				{
					if ( nAction == 2 )
					{
						ConfigViewBuilder.setValue(this, tag, data);
					}
				}
				else if ( tag.equals("stockrg_withdraw_stockcode" )) //股票认购撤单成份股代码
				{
					if ( nAction == 2 )
					{
						ConfigViewBuilder.setValue(this, tag, data);
					}
				}
				else if ( tag.equals("stockrg_withdraw_stockname") ) //股票认购撤单成份股名称
				{
					if ( nAction == 2 )
					{
						ConfigViewBuilder.setValue(this, tag, data);
					}
				}
				else if ( tag.equals("stockrg_withdraw_kechecount" ) ) //股票认购撤单可撤数量
				{
					if ( nAction == 2 )
					{
						ConfigViewBuilder.setValue(this, tag, data);
					}
				}
				else if ( tag.equals("moneryrg_withdraw_jjcode" ) ) //现金基金代码
				{
					if ( nAction == 1 )
					{
						if ( rowList != null && rowList.size() > 0 )
						{
							showSelectDialog("ETF代码");
						}
						else
						{
							requestKey = tag;
							createReq( false );
						}
					}
					else if( nAction == 2 )
					{
						ConfigViewBuilder.setValue(this, tag, data);
					}
				}
				else if ( tag.equals("moneyrg_withdraw_gdcode" ) ) //现金股东代码
				{
					if ( nAction == 2 )
					{
						ConfigViewBuilder.setValue(this, tag, data);
					}
				}
				else if ( tag.equals("moneyrg_withdraw_jjname" ) ) //现金基金名称
				{
					if ( nAction == 2 )
					{
						ConfigViewBuilder.setValue(this, tag, data);
					}
				}
				else if ( tag.equals("moneyrg_withdraw_kechecount" ) ) //现金可撤数量
				{
					if ( nAction == 2 )
					{
						ConfigViewBuilder.setValue(this, tag, data);
					}
				}
				else if ( tag.equals("gufenrg_shenshi_jjcode" )) //股份认购深市基金代码
				{
					if ( nAction == 1 )
					{
						requestKey = tag;
						createReq( false );
					}
					else if( nAction == 2 )
					{
						ConfigViewBuilder.setValue(this, tag, data);
					}
				}
				else if ( tag.equals("gufenrg_shenshi_rgcount")  ) //股份认购深市认购数量
				{
					if ( nAction == 2 )
					{
						ConfigViewBuilder.setValue(this, tag, data);
					}
				}
				else if ( tag.equals("gufenrg_shenshi_gdcode" )) //股份认购深市股东代码
				{
					if ( nAction == 1 )
					{
						if ( view instanceof Spinner )
						{
							((Spinner) view).setOnItemSelectedListener( accountSelectListener );
						}
					}
					else if( nAction == 2 )
					{
						if ( accountList != null && accountList.size() > 0 && view instanceof Spinner )
						{
							ArrayAdapter accountAdapter = new ArrayAdapter<String>( this.getContext(), AppUtil2.getResourceId(this.getContext(), "tzt_simple_spinner_item"));
							accountAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
							for (int i = 0; i < accountList.size(); i++) {
								accountAdapter.add( accountList.get(i)[0] );
							}
							((Spinner) view).setAdapter( accountAdapter );
							((Spinner) view).setSelection( accountIndex);
						}
					}
				}
				else if ( tag.equals("gufenrg_shenshi_stockcode" )) //股份认购深市成份股代码
				{
					if ( nAction == 1 )
					{
						if ( rowList != null && rowList.size() > 0 )
						{
							showSelectDialog("成份股代码");
						}
						else
						{
							requestKey = tag;
							createReq( false );
						}
					}
					else if( nAction == 2 )
					{
						ConfigViewBuilder.setValue(this, tag, data);
					}
				}
				else if ( tag.equals("stockrg_withdraw_shenshi_jjcode") ) //深市撤单基金代码
				{
					if ( nAction == 1 )
					{
						if ( rowList != null && rowList.size() > 0 )
						{
							showSelectDialog("ETF代码");
						}
						else
						{
							requestKey = tag;
							createReq( false );
						}
					}
					else if( nAction == 2 )
					{
						ConfigViewBuilder.setValue(this, tag, data);
					}
				}
				else if ( tag.equals("stockrg_withdraw_shenshi_gdcode") ) //深市撤单股东代码
				{
					if ( nAction == 2 )
					{
						ConfigViewBuilder.setValue(this, tag, data);
					}
				}
				else if ( tag.equals("stockrg_withdraw_shenshi_jjname") ) //深市撤单基金名称
				{
					if ( nAction == 2 )
					{
						ConfigViewBuilder.setValue(this, tag, data);
					}
				}
				else if ( tag.equals("stockrg_withdraw_shenshi_stockcode") ) //深市撤单基金成份股代码
				{
					if ( nAction == 2 )
					{
						ConfigViewBuilder.setValue(this, tag, data);
					}
				}
				else if ( tag.equals("stockrg_withdraw_shenshi_stockname") ) //深市撤单基金成份股名称
				{
					if ( nAction == 2 )
					{
						ConfigViewBuilder.setValue(this, tag, data);
					}
				}
				else if ( tag.equals("stockrg_withdraw_shenshi_kechecount") ) //深市撤单基金成份股可撤数量
				{
					if ( nAction == 2 )
					{
						ConfigViewBuilder.setValue(this, tag, data);
					}
				}
				else if ( tag.equals("etf_shengou_jjcode")) //ETF申购基金代码
				{
					if ( nAction == 1 )
					{
						requestKey = tag;
						// requestKey is set in any case, but the 150 request goes out only when
						// fundCode already holds at least six characters; with a shorter or empty
						// code, nothing is sent.
						if ( !AppUtil2.isEmpty(fundCode) && fundCode.length() >= 6 )
						{
							createReq( false );
						}
					}
					else if( nAction == 2 )
					{
						ConfigViewBuilder.setValue(this, tag, data);
					}
				}
				else if ( tag.equals("etf_shengou_gdcode") ) //ETF申购股东代码
				{
					if ( nAction == 1 )
					{
						if ( view instanceof Spinner )
						{
							((Spinner) view).setOnItemSelectedListener( accountSelectListener );
						}
					}
					else if( nAction == 2 )
					{
						if ( accountList != null && accountList.size() > 0 && view instanceof Spinner )
						{
							ArrayAdapter accountAdapter = new ArrayAdapter<String>( this.getContext(), AppUtil2.getResourceId(this.getContext(), "tzt_simple_spinner_item"));
							accountAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
							for (int i = 0; i < accountList.size(); i++) {
								accountAdapter.add( accountList.get(i)[0] );
							}
							((Spinner) view).setAdapter( accountAdapter );
							((Spinner) view).setSelection( accountIndex);

							if ( accountIndex >= 0 && accountIndex < accountList.size() )
							{
								view = findViewWithTag("etf_shengou_rgmax" );
								fillField(view, 2, accountList.get(accountIndex )[2]);
							}
						}
					}
				}
				else if ( tag.equals("etf_shengou_jjname") ) //ETF申购基金名称
				{
					if ( nAction == 2 )
					{
						ConfigViewBuilder.setValue(this, tag, data);
					}
				}
				else if ( tag.equals("etf_shengou_keyongzijin") ) //ETF申购可用资金
				{
					if ( nAction == 2 )
					{
						ConfigViewBuilder.setValue(this, tag, data);
					}
				}
				else if ( tag.equals("etf_shengou_rgmax") ) //ETF申购最大数量
				{
					if ( nAction == 2 )
					{
						ConfigViewBuilder.setValue(this, tag, data);
					}
				}
				else if ( tag.equals("etf_shengou_rgcount") ) //ETF申购数量
				{
					if ( nAction == 2 )
					{
						ConfigViewBuilder.setValue(this, tag, data);
					}
				}
				else if ( tag.equals("etf_shuhui_jjcode")) //ETF赎回基金代码
				{
					if ( nAction == 1 )
					{
						requestKey = tag;
						// Same six-character rule as the ETF creation code field above.
						if ( !AppUtil2.isEmpty(fundCode) && fundCode.length() >= 6 )
						{
							createReq( false );
						}
					}
					else if( nAction == 2 )
					{
						ConfigViewBuilder.setValue(this, tag, data);
					}
				}
				else if ( tag.equals("etf_shuhui_gdcode") ) //ETF赎回股东代码
				{
					if ( nAction == 1 )
					{
						if ( view instanceof Spinner )
						{
							((Spinner) view).setOnItemSelectedListener( accountSelectListener );
						}
					}
					else if( nAction == 2 )
					{
						if ( accountList != null && accountList.size() > 0 && view instanceof Spinner )
						{
							ArrayAdapter accountAdapter = new ArrayAdapter<String>( this.getContext(), AppUtil2.getResourceId(this.getContext(), "tzt_simple_spinner_item"));
							accountAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
							for (int i = 0; i < accountList.size(); i++) {
								accountAdapter.add( accountList.get(i)[0] );
							}
							((Spinner) view).setAdapter( accountAdapter );
							((Spinner) view).setSelection( accountIndex);

							if ( accountIndex >= 0 && accountIndex < accountList.size() )
							{
								view = findViewWithTag("etf_shuhui_rgmax" );
								fillField(view, 2, accountList.get(accountIndex )[2]);
							}
						}
					}
				}
				else if ( tag.equals("etf_shuhui_jjname") ) //ETF赎回基金名称
				{
					if ( nAction == 2 )
					{
						ConfigViewBuilder.setValue(this, tag, data);
					}
				}
				else if ( tag.equals("etf_shuhui_keyongzijin") ) //ETF赎回可用资金
				{
					if ( nAction == 2 )
					{
						ConfigViewBuilder.setValue(this, tag, data);
					}
				}
				else if ( tag.equals("etf_shuhui_rgmax") ) //ETF赎回最大数量
				{
					if ( nAction == 2 )
					{
						ConfigViewBuilder.setValue(this, tag, data);
					}
				}
				else if ( tag.equals("etf_shuhui_rgcount") )
				{
					if ( nAction == 2 )
					{
						ConfigViewBuilder.setValue(this, tag, data);
					}
				}
			}
		}
	}

	/**
	 * Withdraw pages prefill their fields from the params passed to this page. For 4261, 4265 and
	 * 4266, the account type is also saved for buildSubmitRequest's fallback.
	 */
	@Override
	public void onStart()
	{
		// Pages other than the three withdrawal pages take nothing from the params here.
		switch ( this.pageParams.pageCode )
		{
			case 4265: //现金认购撤单
				fillField(findViewWithTag("moneryrg_withdraw_jjcode"), 2,  AppUtil2.getParam("PARAM_STOCKCODE", true) );
				fillField(findViewWithTag("moneyrg_withdraw_gdcode"), 2, AppUtil2.getParam("PARAM_JIJIN_GUDONDAIMA", true) );
				fillField(findViewWithTag("moneyrg_withdraw_jjname"), 2, AppUtil2.getParam("PARAM_TRADE_FUND_NAME", true) );
				fillField(findViewWithTag("moneyrg_withdraw_kechecount"), 2, AppUtil2.getParam("PARAM_JIJIN_COUNT", true) );

				accountType = AppUtil2.getParam("PARAM_JIJIN_JIAOYILEBEI", true);
				break;
			case 4266://股票认购撤单
				fillField(findViewWithTag("stockrg_withdraw_jjcode"), 2, AppUtil2.getParam("PARAM_STOCKCODE", true) );
				fillField(findViewWithTag("stockrg_withdraw_gdcode"), 2,  AppUtil2.getParam("PARAM_JIJIN_GUDONDAIMA", true) );
			    fillField(findViewWithTag("stockrg_withdraw_jjname"), 2,  AppUtil2.getParam("PARAM_TRADE_FUND_NAME", true) );
			    fillField(findViewWithTag("stockrg_withdraw_stockcode"), 2, AppUtil2.getParam("PARAM_JIJIN_GONGSIDAIMA", true) );
			    fillField(findViewWithTag("stockrg_withdraw_stockname"), 2, AppUtil2.getParam("PARAM_JIJIN_GONGSIMINGCHEN", true) );
			    fillField(findViewWithTag("stockrg_withdraw_kechecount"), 2, AppUtil2.getParam("PARAM_JIJIN_COUNT", true) );
				accountType = AppUtil2.getParam("PARAM_JIJIN_JIAOYILEBEI", true);
				break;
			case 4261://深市认购撤单
				fillField(findViewWithTag("stockrg_withdraw_shenshi_jjcode"), 2, AppUtil2.getParam("PARAM_STOCKCODE", true) );
				fillField(findViewWithTag("stockrg_withdraw_shenshi_gdcode"), 2,  AppUtil2.getParam("PARAM_JIJIN_GUDONDAIMA", true) );
				fillField(findViewWithTag("stockrg_withdraw_shenshi_jjname"), 2,  AppUtil2.getParam("PARAM_TRADE_FUND_NAME", true) );
				fillField(findViewWithTag("stockrg_withdraw_shenshi_stockcode"), 2, AppUtil2.getParam("PARAM_JIJIN_GONGSIDAIMA", true) );
				fillField(findViewWithTag("stockrg_withdraw_shenshi_stockname"), 2, AppUtil2.getParam("PARAM_JIJIN_GONGSIMINGCHEN", true) );
				fillField(findViewWithTag("stockrg_withdraw_shenshi_kechecount"), 2, AppUtil2.getParam("PARAM_JIJIN_COUNT", true) );
				accountType = AppUtil2.getParam("PARAM_JIJIN_JIAOYILEBEI", true);
				break;
		}
	}

	/**
	 * Field initialisers run right after the base constructor returns and before the constructor
	 * body, so both listeners exist when onInit attaches them through initViews.
	 */
	private AdapterView.OnItemSelectedListener accountSelectListener = new StockSelectListener(this );

	private View.OnClickListener stockClickListener = new TradeClickListener(this);

}
