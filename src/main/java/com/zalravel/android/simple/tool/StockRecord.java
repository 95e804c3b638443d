/*
 * Mutable holder of public fields for a stock and an account: identity, order inputs such as
 * price, amount and direction, quote prices as strings, trade flags, and login and menu fields.
 * Most String fields start empty rather than null, through initializers or the constructor, so
 * they can be compared without null checks; buyPrice through turnover stay null and flags not set
 * below stay false.
 */
package com.zalravel.android.simple.tool;

import com.zalravel.android.simple.app.AppManager;

import java.util.HashMap;

public final class StockRecord
{
	public String stockCode;

	public String stockName;

	public String marketType;

	public String accountType;

	public String price;

	public String amount;

	public String direction;

	public boolean selected;

	public boolean enabled;

	public boolean tradable;

	public boolean creditTrade;

	public boolean fundTrade;

	public boolean bondTrade;

	public boolean singlePage;

	public String account;

	public String accountName;

	public String branchId;

	public boolean locked;

	public String exchange = "";
		
	public String currency = "";

	public String buyPrice;

	public String sellPrice;

	public String highPrice;
	
	public String lowPrice;
	
	public String lastPrice;
		
	public String openPrice;
	
	public String preClose;
	
	public String upLimit;
	
	public String downLimit;
	
	public String changeRatio;
	
	public String turnover;
		
	public String quoteField = "";
	
	/**
	 * Optional link to another record; null unless a caller sets it.
	 */
	public StockRecord parentRecord = null;
	
	public boolean linked = false;

	public String defaultHistory = "";
		
	public String defaultManager = "";
		
	public String defaultRoute = "";
	
	/**
	 * Starts as an empty map, never null.
	 */
	public HashMap<String, String> extraParams = new HashMap<String, String>();
	
	/**
	 * -1 marks no selected row; marketIndex uses the same -1 default.
	 */
	public int selectedRow = -1;
	
	public String remark = "";
	
	public int marketIndex = -1;

	/** The logged-in account session's fields, and the menu item's key and page. */
	public String accountId = "", accountKey = "", accountNo = "", userName = "", userCode = "", password = "";
	public String comPassword = "", dtPassword = "", fundAccount = "", fundCode = "", holderAccount = "";
	public String branch = "", branchCode = "", khBranch = "", mainClientId = "", wtAccount = "", wtAccountType = "";
	public String type = "", key = "", suffix = "", code = "";
	public int pageType, pendingIndex = -1;
	
	/**
	 * Re-applies several defaults, sets enabled to true and reads the AppManager singleton, which
	 * must be available whenever a record is created.
	 */
	public StockRecord()
	{
		direction = "";
		stockCode = "";
		stockName = "";
		marketType = "";
		accountType = "";
		direction = "";
		price = "";
		amount = "";
		account = "";
		accountName = "";
		branchId = "";
		selected = false;
		enabled = true;
		tradable = false;
		creditTrade = false;
		fundTrade = false;
		
		parentRecord = null;
		selectedRow = -1;
		remark = "";
		marketIndex = -1;

		// singlePage is true only when pageCounter is exactly 1 at construction; it is not updated
		// afterwards.
		singlePage = false;
		if(AppManager.getInstance().pageCounter == 1)
		{
			singlePage = true;	
		}
	}

	/** The login sends the comm password (not the dynamic one) as the second password. */
	public boolean useCommPassword;
}
