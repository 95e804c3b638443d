/*
 * Runs a bank-transfer form page in one of four kinds: money in from a bank, money out to a bank,
 * bank balance query, or allocation between banks. transferKind folds the single-bank page codes
 * into these kinds. Opening the form asks the server either for the currency/bank list (type 340,
 * sent as 0x154) or for the available-amount grid (type 194, sent as 0xC2). getData parses each
 * reply into the shared transferStore, and doDealAfterGetData refills spinners and fields from it
 * through applyFieldState. Confirming validates the form and shows a summary dialog;
 * DealDialogAction then sends the transfer or query packet whose params setData fills in.
 */
package com.zalravel.android.simple.layout.trade2;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

/**
 * A BasePageLayout whose request, reply, dialog and button hooks are overridden; all field access
 * goes through view tags and ConfigViewBuilder.
 */
public class CapitalTransferView extends
		com.zalravel.android.simple.app.BasePageLayout {
	/**
	 * Stays null when brokerConfig.hideTopText is set, and onInit adds it only when non-null.
	 */
	private TextView titleView;
	/**
	 * Null until the first grid reply fills it. Keys join currency name and bank name with no
	 * separator, so currency "RMB" with bank "BankA" is stored under "RMBBankA". Field filling
	 * null-checks it; the request builders read it directly.
	 */
	TextIndex transferStore;
	/**
	 * Tag of the field that last asked createReq for data, which picks the request type from it;
	 * replies to 340 and 194 clear it.
	 */
	private String currentTag = "";
	/**
	 * One listener per spinner group (currency, bank, receiving bank), each built with this page;
	 * applyFieldState attaches them when it fills a spinner.
	 */
	private AdapterView.OnItemSelectedListener currencyListener = new MoreBankTypeSelectListener(
			this);
	private AdapterView.OnItemSelectedListener bankListener = new MoreBankSelectListener(this);
	private AdapterView.OnItemSelectedListener zhuanruBankListener = new MoreFundSelectListener(
			this);
	/**
	 * True only on allocation page 2140 with brokerType 2 or 0. It makes createReq send an extra
	 * silent 340, makes loadBankGrid extend the store with account-to-bank entries, and keeps
	 * stored currency codes in loadAllocationGrid.
	 */
	boolean simpleMode;

	public CapitalTransferView(Activity activity, View parent, int menuIndex,
			com.zalravel.android.simple.base.PageContext mPageContext) {
		// pageCode is assigned after super as well, and it must be set before the simpleMode test
		// and before setTitle, because transferKind reads it.
		super(activity, parent, mPageContext, menuIndex, true);
		this.setGravity(Gravity.LEFT);
		this.pageParams.pageCode = menuIndex;
		// Broker 1602 gets a body rect computed without the toolbar.
		if (com.zalravel.android.simple.app.AppManager.brokerConfig.brokerCode == 1602)
			this.m_pBodyRect = setHaveNotToolBar(true, m_pBodyRect);
		if ((com.zalravel.android.simple.app.AppManager.brokerConfig.brokerType == 2)
				|| (com.zalravel.android.simple.app.AppManager.brokerConfig.brokerType == 0)) {
			if ((this.pageParams.pageCode == 2140))
				simpleMode = true;
		}
		// setTitle runs before onInit because onInit builds the top text from pageParams.title.
		setTitle();
		onInit();
	}

	/**
	 * The single-bank forms (plain 2130/2131/2133, margin 4016/4017/4021, futures 4701-4703) run as
	 * the multi-bank transfer in, transfer out and balance pages; any other page keeps its own code.
	 */
	int transferKind() {
		// Example: the margin transfer-out form 4017 returns 2136, so it uses the sc2bankmore
		// fields, the "资金转出" default title and direction "1". Allocation 2140 is not listed and
		// comes back unchanged.
		switch (this.pageParams.pageCode) {
		case 2130: case 4016: case 4701:
			return 2135;
		case 2131: case 4017: case 4702:
			return 2136;
		case 2133: case 4021: case 4703:
			return 2138;
		}
		return this.pageParams.pageCode;
	}

	@Override
	public void createReq(boolean silent) {
		// The flag is set before the tag is examined, so it is also set when no branch below
		// matches and nothing is sent.
		if (this.m_bHaveSending)
			return;
		this.m_bHaveSending = true;
		com.zalravel.android.simple.base.RequestPacket Req = null;
		// 0x154 is 340 and 0xC2 is 194, the codes setData and getData switch on. The three
		// currency spinners ask for the currency/bank list; the transfer-out amount field and the
		// allocation currency ask for the amount grid.
		if (this.currentTag.equals("trade_bank2scmore_currencytype")) {
			Req = new com.zalravel.android.simple.base.RequestPacket(0x154, 1,
					this);
		} else if (this.currentTag.equals("trade_sc2bankmore_currencytype")) {
			Req = new com.zalravel.android.simple.base.RequestPacket(0x154, 1,
					this);
		} else if (this.currentTag.equals("trade_bankbalance_currencytype")) {
			Req = new com.zalravel.android.simple.base.RequestPacket(0x154, 1,
					this);
		} else if (this.currentTag.equals("trade_sc2bankmore_kequjine")) {
			Req = new com.zalravel.android.simple.base.RequestPacket(0xC2, 1, this);
		} else if (this.currentTag.equals("trade_zj2zj_currencytype")) {
			// In simple mode a silent 340 goes out before the 194, so both replies fill the store
			// and loadAllocationGrid can resolve bank names by fund account.
			if (simpleMode) {// 简单模式需要查两下
				com.zalravel.android.simple.base.RequestPacket Req2 = new com.zalravel.android.simple.base.RequestPacket(
						0x154, 1, this);
				if (Req2 != null) {
					Req2.silent = true;
					Req2.send();
				}
			}
			Req = new com.zalravel.android.simple.base.RequestPacket(0xC2, 1, this);
		}
		// Only this final packet takes the caller's silent flag; the extra simple-mode packet is
		// always silent.
		if (Req != null) {
			Req.silent = silent;
			Req.send();
		}
	}

	/**
	 * A blank responseText marks a data reply, which is routed by request type to a grid parser; a
	 * non-blank one is a server message shown in a dialog. Either way the after-data hook,
	 * initData and repaint then run in that order. An initData failure is printed and does not
	 * stop repaint.
	 */
	@Override
	public synchronized void getData(com.zalravel.android.simple.base.RequestPacket response)
			throws Exception {
		if (com.zalravel.android.simple.app.AppUtil2.isBlank(response.responseText)) {
			switch (response.requestType) {
			case 194:
				loadAllocationGrid(response);
				break;
			// The reply to 340 first refreshes the layout, then this thread sleeps 500 ms before
			// parsing; an interrupt is swallowed and parsing still runs.
			case 340:
				try {
					RefreshLayout();
					Thread.sleep(500L);
				} catch (InterruptedException iEx) {
				}
				loadBankGrid(response);
				break;

			default:
				break;
			}
		} else {
			// This tests the raw pageCode, so only 2138 and 2140 get the extra line for broker
			// 3800. The single-bank balance forms that transferKind maps to 2138 do not.
			if ((this.pageParams.pageCode == 2140)
					|| (this.pageParams.pageCode == 2138))
				if (com.zalravel.android.simple.app.AppManager.brokerConfig.brokerCode == 3800) {
					response.responseText = (response.responseText + "\r\n请前往调拨流水菜单查看");
				}
			switch (response.requestType) {
			// Replies to the transfer and balance requests use their own request type as the
			// dialog id with type 1; any other message uses id 938 with type 3.
			case 344:
			case 345:
			case 346:
				this.startDialog(response.requestType, "",
						response.responseText, 1);
				break;
			default:
				this.startDialog(938, "", response.responseText, 3);
			}
		}
		dealAfterGetData(response);
		try {
			initData();
		} catch (Exception e) {
			System.out.println("initData Error");
			e.printStackTrace();
		}
		repaint();
	}

	/**
	 * Parses a 340 reply. The grid text gets one row per line feed (char 10), and row 0 is a
	 * header skipped by the loop. Column positions come from the reply's params. Returns false
	 * with the store untouched when the grid is absent or a required index is missing; otherwise
	 * returns true even when no row was usable.
	 */
	public boolean loadBankGrid(com.zalravel.android.simple.base.RequestPacket response)
			throws Exception {
		boolean flag = false;
		String gridInfo = response.responseParams.getString("Grid");// 解析应答包
		if (gridInfo == null) {
			return flag;
		}
		int nc = com.zalravel.android.simple.base.RequestPacket.countChar(gridInfo, 10);
		String[][] items = com.zalravel.android.simple.base.RequestPacket.parseGrid(gridInfo, 1 + (nc - 1));// 数据
		int currencyNameIndex = response.responseParams.getInt("currencyindex",
				-1);
		int currencyCodeIndex = response.responseParams.getInt(
				"currencycodeindex", -1);
		// The bank code column may arrive under either of two keys; bankindex wins.
		int bankCodeIndex = response.responseParams.getInt("bankindex", -1);
		if (bankCodeIndex == -1) {
			bankCodeIndex = response.responseParams.getInt("bankcodeindex", -1);
		}
		int bankNameIndex = response.responseParams.getInt("banknameindex", -1);
		int zijinAccountIndex = response.responseParams.getInt(
				"fundaccountindex", -1);
		// Defaults to 0 rather than -1, so a missing available-amount key never rejects the grid;
		// amounts come from the 194 reply instead.
		int kequjineIndex = response.responseParams.getInt("usableindex", 0);
		int passwordIndex = response.responseParams.getInt(
				"passwordidentifyindex", -1);
		// The password column is optional; with -1 it passes the length test below because -1 is
		// less than any row length.
		if ((currencyNameIndex >= 0) && (currencyCodeIndex >= 0)
				&& (bankCodeIndex >= 0) && (bankNameIndex >= 0)
				&& (zijinAccountIndex >= 0) && (kequjineIndex >= 0)) {
			// Outside simple mode every 340 reply starts a fresh store, dropping amounts stored
			// from an earlier 194 reply; in simple mode an existing store is extended.
			if ((!this.simpleMode) || (this.transferStore == null)) {
				this.transferStore = new TextIndex();
			}
			for (int i = 1; i < items.length; i++) {
				String[] rowItems = items[i];
				if (rowItems != null) {
					if (rowItems.length > 0) {
						int rowLen = rowItems.length;
						// 币种、币种代码、银行、银行名、资金帐号、可用金额
						if ((currencyNameIndex < rowLen)
								&& (currencyCodeIndex < rowLen)
								&& (bankCodeIndex < rowLen)
								&& (bankNameIndex < rowLen)
								&& (passwordIndex < rowLen)
								&& (zijinAccountIndex < rowLen)
								&& (kequjineIndex < rowLen)) {
							// The password flag is rewritten per broker before storing. For the
							// five listed codes "1" becomes "235" and "0" becomes "2", and other
							// values stay. Broker 1200 always stores "235", and 3800 stores a
							// fixed value.
							if (passwordIndex >= 0) {
								if ((com.zalravel.android.simple.app.AppManager.brokerConfig.brokerCode == 2300)
										|| (com.zalravel.android.simple.app.AppManager.brokerConfig.brokerCode == 2301)
										|| (com.zalravel.android.simple.app.AppManager.brokerConfig.brokerCode == 2302)
										|| (com.zalravel.android.simple.app.AppManager.brokerConfig.brokerCode == 2800)
										|| (com.zalravel.android.simple.app.AppManager.brokerConfig.brokerCode == 2801)) {// 密码标识处理
									if (rowItems[passwordIndex].equals("1"))
										rowItems[passwordIndex] = "235";
									else if (rowItems[passwordIndex].equals("0"))
										rowItems[passwordIndex] = "2";
								} else if (com.zalravel.android.simple.app.AppManager.brokerConfig.brokerCode == 1200)
									rowItems[passwordIndex] = "235";
								else if (com.zalravel.android.simple.app.AppManager.brokerConfig.brokerCode == 3800) {
									rowItems[passwordIndex] = "123456";
								}
							}
							// Full mode fills every lookup the fields and request builders read.
							// Example: a row with currency "RMB", bank "BankA" and account "88"
							// stores fund account "88" under "RMBBankA", and adds "BankA" to the
							// bank list of "RMB".
							if (!this.simpleMode) {

								this.transferStore.putBankAccount(rowItems[bankNameIndex],
										rowItems[zijinAccountIndex]);
								this.transferStore.putCurrencyCode(rowItems[currencyNameIndex],
										rowItems[currencyCodeIndex]);
								this.transferStore.putBankCode(rowItems[bankNameIndex],
										rowItems[bankCodeIndex]);
								this.transferStore.addCurrencyBank(rowItems[currencyNameIndex],
										rowItems[bankNameIndex]);
								this.transferStore
										.putFundAccount(rowItems[currencyNameIndex]
												+ rowItems[bankNameIndex],
												rowItems[zijinAccountIndex]);
								// Without a password column every pair gets "235". The password
								// rows in applyFieldState later test this flag for one digit each,
								// such as "3" for the transfer-in bank password.
								this.transferStore
										.putPasswordFlag(rowItems[currencyNameIndex]
												+ rowItems[bankNameIndex],
												passwordIndex == -1 ? "235"
														: rowItems[passwordIndex]);

							} else {

								// Simple mode records only fund account to bank name and currency
								// to code; loadAllocationGrid reads the first map when its grid
								// has no bank name column.
								this.transferStore.putAccountBank(rowItems[zijinAccountIndex],
										rowItems[bankNameIndex]);
								this.transferStore.putCurrencyCode(rowItems[currencyNameIndex],
										rowItems[currencyCodeIndex]);
							}
						}
					}
				}
			}
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Parses a 194 reply of available amounts into the store under currency plus bank name, adding
	 * banks, codes and fund accounts it has not seen. An absent or empty grid returns true with no
	 * change; a missing required column returns false.
	 */
	public boolean loadAllocationGrid(com.zalravel.android.simple.base.RequestPacket response)
			throws Exception {
		boolean flag = true;
		response.responseParams.getInt("MaxCount");
		String gridInfo = response.responseParams.getString("Grid");;// 解析应答包
		if ((gridInfo == null) || (gridInfo.length() <= 0)) {
			return flag;
		}
		int nc = com.zalravel.android.simple.base.RequestPacket.countChar(gridInfo, 10);
		String[][] items = com.zalravel.android.simple.base.RequestPacket.parseGrid(gridInfo, 1 + (nc - 1));// 数据
		int kequjineIndexIndex;
		// The allocation page prefers UsableIndex and the other pages prefer availableindex, each
		// falling back to the other key.
		if (this.pageParams.pageCode == 2140) {
			kequjineIndexIndex = response.responseParams.getInt("UsableIndex",
					-1);
			if (kequjineIndexIndex < 0)
				kequjineIndexIndex = response.responseParams.getInt(
						"availableindex", -1);
		} else {
			kequjineIndexIndex = response.responseParams.getInt(
					"availableindex", -1);
			if (kequjineIndexIndex < 0) {
				kequjineIndexIndex = response.responseParams.getInt("UsableIndex",
						-1);
			}
		}
		int zijinAccountIndex = response.responseParams.getInt(
				"fundaccountindex", -1);
		int bankNameIndex = response.responseParams.getInt("banknameindex", -1);
		boolean isAnaly = false;
		// Without banknameindex, the FundAccountIndex column stands in. isAnaly then makes each
		// row look up its bank name by fund account among the entries putAccountBank made.
		if (bankNameIndex < 0) {
			bankNameIndex = response.responseParams.getInt("FundAccountIndex",
					-1);
			isAnaly = true;
		}

		int currencyNameIndex = response.responseParams.getInt("currencyindex",
				-1);

		int currencyCodeIndex = response.responseParams.getInt(
				"currencycodeindex", -1);
		// A two-row grid whose header has a single column is shown as a message: the header cell
		// and the first data cell are joined by a comma into dialog 941, type 3. Parsing then
		// continues.
		if ((items != null) && (items.length == 2)
				&& (items[0].length == 1)) {
			String msg = items[0][0] + "," + items[1][0];
			this.startDialog(941, "", msg, 3);
		}
		if ((kequjineIndexIndex >= 0) && (bankNameIndex >= 0)
				&& (currencyNameIndex >= 0 && zijinAccountIndex >= 0 && currencyCodeIndex >= 0)) {

			// A store loaded earlier is kept and these rows are added to it, so the bank codes,
			// password flags and account-to-bank entries from the 340 reply remain.
			if (this.transferStore == null) {
				this.transferStore = new TextIndex();
			}
			for (int i = 1; i < items.length; i++) {
				String[] rowItems = items[i];
				if (rowItems != null) {
					if (rowItems.length > 0) {
						int rowLen = rowItems.length;
						if ((kequjineIndexIndex < rowLen)
								&& (zijinAccountIndex < rowLen)
								&& (bankNameIndex < rowLen)
								&& (currencyNameIndex < rowLen) && (currencyCodeIndex < rowLen)) {
							String bankName;
							if (isAnaly)
								bankName = this.transferStore
										.findBankByAccount(rowItems[zijinAccountIndex]);
							else {
								bankName = rowItems[bankNameIndex];
							}
							// When the account lookup finds no bank, the row's own column value is
							// used, which in the isAnaly case is the fund-account column.
							if (com.zalravel.android.simple.app.AppUtil2.isBlank(bankName))
								bankName = rowItems[bankNameIndex];
							// Amount lookups in applyFieldState use this same key; e.g. currency
							// "RMB" and bank "BankA" read "RMBBankA".
							this.transferStore.putAvailableAmount(rowItems[currencyNameIndex]
									+ bankName, rowItems[kequjineIndexIndex]);
							// In simple mode a currency code already stored by the 340 reply is
							// kept; otherwise the grid's code overwrites it.
							if ((!this.simpleMode)
									|| (com.zalravel.android.simple.app.AppUtil2
											.isBlank(this.transferStore
													.getCurrencyCode(rowItems[currencyNameIndex]))))
								this.transferStore.putCurrencyCode(rowItems[currencyNameIndex],
										rowItems[currencyCodeIndex]);
							// A bank from this grid gets the fixed code "123" only when no code is
							// stored for it yet.
							if (com.zalravel.android.simple.app.AppUtil2.isBlank(this.transferStore
									.getBankCode(bankName)))
								this.transferStore.putBankCode(bankName, "123");
							// The containment check keeps each bank once in a currency's list,
							// since repeated 194 replies extend the same store.
							if (!this.transferStore.getMultiValues(rowItems[currencyNameIndex])
									.contains(bankName))
								this.transferStore.addCurrencyBank(rowItems[currencyNameIndex],
										bankName);
							this.transferStore.putFundAccount(rowItems[currencyNameIndex]
									+ bankName, rowItems[zijinAccountIndex]);
						}
					}
				}
			}
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void SetReqErrorMsg(String errorMsg, int errorCode,
			com.zalravel.android.simple.base.RequestPacket Req) {
		// Errors pass to the base page unchanged.
		super.SetReqErrorMsg(errorMsg, errorCode, Req);
	}

	@Override
	public byte[] setData(com.zalravel.android.simple.base.RequestPacket packet)
			throws Exception {
		// Every builder returns null, so this returns null in all cases and the data travel in the
		// packet params. Type 344 is built from the allocation fields, 345 from the in/out form
		// picked by transferKind, and 346 from the balance form. Unknown types leave the params as
		// they are.
		byte[] sendData = null;
		// the margin forms (4016/4017/4021) go on the margin login's session, as the margin pages' requests (token type 1)
		if (com.zalravel.android.simple.app.AppManager.isOptionCode(this.pageParams.pageCode))
			packet.tokenType = 1;
		switch (packet.requestType) {
		case 340:
			sendData = buildCurrencyRequest(packet);
			break;
		case 344:
			sendData = buildTransferInRequest(packet);
			break;
		case 345:
			sendData = buildTransferOutRequest(packet);
			break;
		case 346:
			sendData = buildBalanceRequest(packet);
			break;
		case 194:
			sendData = buildGridRequest(packet);
			break;
		default:
			break;
		}
		return sendData;
	}

	/**
	 * The fund account of the login the page's session is: the margin login's (appManager) on the
	 * margin forms, where the stock login's record (cacheManager) may be empty.
	 */
	private String loginAccount() {
		// Example: on a margin form such as 4016, isOptionCode picks the appManager record; on
		// 2130 it picks cacheManager.
		return (com.zalravel.android.simple.app.AppManager.isOptionCode(this.pageParams.pageCode)
				? com.zalravel.android.simple.app.AppManager.appManager
				: com.zalravel.android.simple.app.AppManager.cacheManager).accountNo;
	}

	/**
	 * The only param is the login fund account. An exception is logged and the packet keeps
	 * whatever params were set before it.
	 */
	private byte[] buildCurrencyRequest(
			com.zalravel.android.simple.base.RequestPacket packet) throws Exception {
		try {
			packet.clearParams();
			packet.setParam("account", loginAccount());
		} catch (Exception ex) {
			android.util.Log.e("error", android.util.Log.getStackTraceString(ex));
		}
		return null;
	}

	/**
	 * Serves type 344, which DealDialogAction sends for allocation, and reads only the zj2zj
	 * fields. Without protocol2013 only the amount is sent. A null store throws at the MONEYTYPE
	 * lookup inside the try; that is logged, and the earlier params stay set.
	 */
	private byte[] buildTransferInRequest(
			com.zalravel.android.simple.base.RequestPacket packet) throws Exception {
		try {
			packet.clearParams();
			packet.setParam("BankVolume", com.zalravel.android.simple.tool.ConfigViewBuilder.getValue(this,
					"trade_zj2zj_transfermoney"));
			if (com.zalravel.android.simple.app.AppManager.protocol2013) {
				packet.setParam(
						"OUTFUNDACCOUNT",
						com.zalravel.android.simple.tool.ConfigViewBuilder.getValue(this,
								"trade_zj2zj_banktofundaccount"));
				packet.setParam(
						"INFUNDACCOUNT",
						com.zalravel.android.simple.tool.ConfigViewBuilder.getValue(this,
								"trade_zj2zj_zhuanrufundaccount"));
				packet.setParam("MONEYTYPE", transferStore.getCurrencyCode(getCurrencyName()));
			}
		} catch (Exception ex) {
			android.util.Log.e("error", android.util.Log.getStackTraceString(ex));
		}
		return null;
	}

	/**
	 * Serves type 345, which both transfer directions send. Kind 2135 uses the bank-to-securities
	 * fields with direction "0", and 2136 uses the securities-to-bank fields with "1". Any other
	 * kind sends every param empty. The store lookups run before the try, so a null store throws
	 * out of setData here instead of being logged.
	 */
	private byte[] buildTransferOutRequest(
			com.zalravel.android.simple.base.RequestPacket packet) throws Exception {
		String bankIndent = "";
		String bankPwd = "";
		String fetchPwd = "";
		String bankDirection = "";
		String bankVolume = "";
		String fundAccount = "";
		String moneyType = "";
		switch (transferKind()) {
		case 2135:
			bankIndent = this.transferStore
					.getBankCode(getBankName());
			bankPwd = com.zalravel.android.simple.tool.ConfigViewBuilder.getValue(this,
					"trade_bank2scmore_bankpwd");
			fetchPwd = com.zalravel.android.simple.tool.ConfigViewBuilder.getValue(this,
					"trade_bank2scmore_zjpwd");
			bankDirection = "0";
			bankVolume = com.zalravel.android.simple.tool.ConfigViewBuilder.getValue(this,
					"trade_bank2scmore_transfermoney");
			fundAccount = this.transferStore
					.getFundAccount(getCurrencyName() + getBankName());
			moneyType = this.transferStore.getCurrencyCode(getCurrencyName());
			break;
		case 2136:
			bankIndent = this.transferStore
					.getBankCode(getBankName());
			bankPwd = com.zalravel.android.simple.tool.ConfigViewBuilder.getValue(this,
					"trade_sc2bankmore_bankpwd");
			fetchPwd = com.zalravel.android.simple.tool.ConfigViewBuilder.getValue(this,
					"trade_sc2bankmore_zjpwd");
			bankDirection = "1";
			bankVolume = com.zalravel.android.simple.tool.ConfigViewBuilder.getValue(this,
					"trade_sc2bankmore_transfermoney");
			fundAccount = this.transferStore
					.getFundAccount(getCurrencyName() + getBankName());
			moneyType = this.transferStore.getCurrencyCode(getCurrencyName());
			break;
		}
		try {
			packet.clearParams();
			packet.setParam("BankIndent", bankIndent);
			packet.setParam("BankPassword", bankPwd);
			packet.setParam("FetchPassword", fetchPwd);
			packet.setParam("BankDirection", bankDirection);
			packet.setParam("BankVolume", bankVolume);
			// Account and currency are encoded in one of two ways: separate params under
			// protocol2013, otherwise one HsString of CRLF-separated KEY=VALUE lines. Example:
			// account "88" and code "1" give "\r\nFUNDACCOUNT=88\r\nMONEYTYPE=1\r\n".
			if (com.zalravel.android.simple.app.AppManager.protocol2013) {
				packet.setParam("FUNDACCOUNT", fundAccount);
				packet.setParam("MONEYTYPE", moneyType);
			} else {
				packet.setParam("HsString", "\r\nFUNDACCOUNT=" + fundAccount
						+ "\r\nMONEYTYPE=" + moneyType + "\r\n");
			}
		} catch (Exception ex) {
			android.util.Log.e("error", android.util.Log.getStackTraceString(ex));
		}
		return null;
	}

	/**
	 * Serves type 346. It combines the login account, the bank code of the selected bank, both
	 * balance-form passwords, and account and currency in the same two encodings. The HsString
	 * form carries one further fixed line. Store lookups sit inside the try, so a null store is
	 * logged.
	 */
	private byte[] buildBalanceRequest(
			com.zalravel.android.simple.base.RequestPacket packet) throws Exception {
		try {
			packet.clearParams();
			packet.setParam("account", loginAccount());
			packet.setParam("BankIndent",
					this.transferStore.getBankCode(getBankName()));
			packet.setParam("BankPassword", com.zalravel.android.simple.tool.ConfigViewBuilder.getValue(
					this, "trade_bankbalance_bankpwd"));
			packet.setParam("FetchPassword", com.zalravel.android.simple.tool.ConfigViewBuilder.getValue(
					this, "trade_bankbalance_zjpwd"));
			if (com.zalravel.android.simple.app.AppManager.protocol2013) {
				packet.setParam("FUNDACCOUNT", transferStore
						.getFundAccount(getCurrencyName() + getBankName()));
				packet.setParam("MONEYTYPE",
						this.transferStore.getCurrencyCode(getCurrencyName()));
			} else {
				packet.setParam(
						"HsString",
						"\r\nFUNDACCOUNT="
								+ transferStore.getFundAccount(getCurrencyName()
										+ getBankName())
								+ "\r\nMONEYTYPE="
								+ this.transferStore.getCurrencyCode(getCurrencyName())
								+ "\r\n4242575354\r\n");
			}
		} catch (Exception ex) {
			android.util.Log.e("error", android.util.Log.getStackTraceString(ex));
		}
		return null;
	}

	/**
	 * Asks for at most 100 rows starting at position 0; this page never asks for later rows.
	 */
	private byte[] buildGridRequest(
			com.zalravel.android.simple.base.RequestPacket packet) throws Exception {
		try {
			packet.clearParams();
			packet.setParam("StartPos", "0");
			packet.setParam("MaxCount", "100");
		} catch (Exception ex) {
			android.util.Log.e("error", android.util.Log.getStackTraceString(ex));
		}
		return null;
	}

	@Override
	public void doDealAfterGetData(com.zalravel.android.simple.base.RequestPacket Req) {
		// After a 340 reply, every field of the three bank forms is refilled with state 2 and
		// every password row is rechecked with -1. Tags absent from this page find no view, and
		// applyFieldState returns on null. Currency comes before bank, and bank before account and
		// amount, because bank lists and lookups read the current currency and bank selection.
		if (Req.requestType == 340) {
			// Cleared so a later createReq acts only on a tag set by the field that triggers it.
			this.currentTag = "";
			applyFieldState(findViewWithTag("trade_bank2scmore_currencytype"), 2, "");
			applyFieldState(findViewWithTag("trade_bank2scmore_banktype"), 2, "");
			applyFieldState(findViewWithTag("trade_bank2scmore_zjaccount"), 2, "");
			applyFieldState(findViewWithTag("trade_bank2scmore_kequjine"), 2, "");
			applyFieldState(findViewWithTag("trade_bank2scmore_bankpwd"), -1, "");
			applyFieldState(findViewWithTag("trade_bank2scmore_zjpwd"), -1, "");
			applyFieldState(findViewWithTag("trade_sc2bankmore_currencytype"), 2, "");
			applyFieldState(findViewWithTag("trade_sc2bankmore_banktype"), 2, "");
			applyFieldState(findViewWithTag("trade_sc2bankmore_zjaccount"), 2, "");
			applyFieldState(findViewWithTag("trade_sc2bankmore_kequjine"), 2, "");
			applyFieldState(findViewWithTag("trade_sc2bankmore_bankpwd"), -1, "");
			applyFieldState(findViewWithTag("trade_sc2bankmore_zjpwd"), -1, "");
			applyFieldState(findViewWithTag("trade_bankbalance_currencytype"), 2, "");
			applyFieldState(findViewWithTag("trade_bankbalance_banktype"), 2, "");
			applyFieldState(findViewWithTag("trade_bankbalance_zjaccount"), 2, "");
			applyFieldState(findViewWithTag("trade_bankbalance_kequjine"), 2, "");
			applyFieldState(findViewWithTag("trade_bankbalance_bankpwd"), -1, "");
			applyFieldState(findViewWithTag("trade_bankbalance_zjpwd"), -1, "");
			// For transfer-out, the -1 call on trade_sc2bankmore_kequjine sets that tag and calls
			// createReq, so the list reply is followed by a 194 request for amounts. The other two
			// -1 calls hide row 3000. The 2136 case falls through to the empty default.
			switch (transferKind()) {
			case 2136:
			case 2140:
				applyFieldState(findViewWithTag("trade_bank2scmore_kequjine"), -1, "");
				applyFieldState(findViewWithTag("trade_sc2bankmore_kequjine"), -1, "");
				applyFieldState(findViewWithTag("trade_bankbalance_kequjine"), -1, "");
			default:
				break;
			}
		} else if (Req.requestType == 194) {
			this.currentTag = "";
			if (this.pageParams.pageCode == 2140) {
				applyFieldState(findViewWithTag("trade_zj2zj_currencytype"), 2, "");
				applyFieldState(findViewWithTag("trade_zj2zj_banktype"), 2, "");
				applyFieldState(findViewWithTag("trade_zj2zj_zhuanrubank"), 2, "");
				applyFieldState(findViewWithTag("trade_zj2zj_zhuanrufundaccount"), 2, "");
				applyFieldState(findViewWithTag("trade_zj2zj_banktofundaccount"), 2, "");
				applyFieldState(findViewWithTag("trade_zj2zj_kequjine"), 2, "");
			} else {
				applyFieldState(findViewWithTag("trade_bank2scmore_kequjine"), 2, "");
				applyFieldState(findViewWithTag("trade_sc2bankmore_kequjine"), 2, "");
				applyFieldState(findViewWithTag("trade_bankbalance_kequjine"), 2, "");
			}
		} else if ((Req.requestType == 345) || (Req.requestType == 344)
				|| (Req.requestType == 346)) {
			// After a transfer or balance reply, the amounts and passwords of all four forms are
			// emptied so a second submit starts blank.
			com.zalravel.android.simple.tool.ConfigViewBuilder.setValue(this,
					"trade_bank2scmore_transfermoney", "");
			com.zalravel.android.simple.tool.ConfigViewBuilder.setValue(this,
					"trade_bank2scmore_bankpwd", "");
			com.zalravel.android.simple.tool.ConfigViewBuilder.setValue(this,
					"trade_bank2scmore_zjpwd", "");

			com.zalravel.android.simple.tool.ConfigViewBuilder.setValue(this,
					"trade_sc2bankmore_transfermoney", "");
			com.zalravel.android.simple.tool.ConfigViewBuilder.setValue(this,
					"trade_sc2bankmore_bankpwd", "");
			com.zalravel.android.simple.tool.ConfigViewBuilder.setValue(this,
					"trade_sc2bankmore_zjpwd", "");

			com.zalravel.android.simple.tool.ConfigViewBuilder.setValue(this,
					"trade_bankbalance_transfermoney", "");
			com.zalravel.android.simple.tool.ConfigViewBuilder.setValue(this,
					"trade_bankbalance_bankpwd", "");
			com.zalravel.android.simple.tool.ConfigViewBuilder.setValue(this,
					"trade_bankbalance_zjpwd", "");

			com.zalravel.android.simple.tool.ConfigViewBuilder.setValue(this,
					"trade_zj2zj_transfermoney", "");
		}
	}

	@Override
	public void onInit() {
		// Rebuilds the page from scratch: the optional title, the configured table groups for
		// pageCode, the toolbar, then the per-kind field setup. Setup comes last because it finds
		// views by tag and its currency call sends the first request.
		this.removeAllViews();
		if (!com.zalravel.android.simple.app.AppManager.brokerConfig.hideTopText) {
			this.titleView = newTopTextView(this.pageParams.title);
		}
		if (this.titleView != null)
			addView(titleView);
		com.zalravel.android.simple.tool.ConfigViewBuilder.buildTableGroups(this, "",
				this.pageParams.pageCode, this.record);
		com.zalravel.android.simple.tool.ConfigViewBuilder.buildToolbar(this,
				"commonyes", 3);
		setupFieldsForMode();
	}

	// 按页面初始化各输入项的显示状态
	protected void setupFieldsForMode() {
		// Password inputs get state 3 (masked input). Rows the form does not use are hidden with
		// -1. The currency field gets state 1, which sets currentTag and calls createReq, the
		// page's first server request. For broker 2103 the -1 calls on bank spinners only change
		// the background at the top of applyFieldState, since the bank branch acts on state 2
		// alone.
		switch (transferKind()) {
		case 2135:// 资金转入
			applyFieldState(findViewWithTag("trade_bank2scmore_bankpwd"), 3, "");
			applyFieldState(findViewWithTag("trade_bank2scmore_zjpwd"), 3, "");
			applyFieldState(findViewWithTag("trade_bank2scmore_kequjine"), -1, "");
			applyFieldState(findViewWithTag("trade_bank2scmore_currencytype"), 1, "");
			if (com.zalravel.android.simple.app.AppManager.brokerConfig.brokerCode == 2103)
				applyFieldState(findViewWithTag("trade_bank2scmore_banktype"), -1, "");
			break;
		case 2136:// 资金转出
			applyFieldState(findViewWithTag("trade_sc2bankmore_bankpwd"), 3, "");
			applyFieldState(findViewWithTag("trade_sc2bankmore_zjpwd"), 3, "");
			applyFieldState(findViewWithTag("trade_sc2bankmore_currencytype"), 1, "");
			if (com.zalravel.android.simple.app.AppManager.brokerConfig.brokerCode == 2103)
				applyFieldState(findViewWithTag("trade_sc2bankmore_banktype"), -1, "");
			break;
		case 2138:// 银行余额查询
			applyFieldState(findViewWithTag("trade_bankbalance_bankpwd"), 3, "");
			applyFieldState(findViewWithTag("trade_bankbalance_zjpwd"), 3, "");
			applyFieldState(findViewWithTag("trade_bankbalance_currencytype"), 1, "");
			applyFieldState(findViewWithTag("trade_bankbalance_kequjine"), -1, "");
			applyFieldState(findViewWithTag("trade_bankbalance_transfermoney"), -1, "");
			if (com.zalravel.android.simple.app.AppManager.brokerConfig.brokerCode == 2103)
				applyFieldState(findViewWithTag("trade_bankbalance_banktype"), -1, "");
			break;
		case 2140:// 资金调拨
			applyFieldState(findViewWithTag("trade_zj2zj_currencytype"), 1, "");
			applyFieldState(findViewWithTag("trade_zj2zj_bankpwd"), -1, "");
			applyFieldState(findViewWithTag("trade_zj2zj_zjpwd"), -1, "");
			if (com.zalravel.android.simple.app.AppManager.brokerConfig.brokerCode == 2103) {
				applyFieldState(findViewWithTag("trade_zj2zj_banktype"), -1, "");
				applyFieldState(findViewWithTag("trade_zj2zj_zhuanrubank"), -1, "");
			}
			break;
		}
	}

	public String getCurrencyName() {
		// Returns the first non-blank value among the four forms' currency fields in this order;
		// when all are blank, it returns what the allocation field gave. Each page shows one form,
		// so this is that form's selection, used as the first half of store keys.
		String temp = com.zalravel.android.simple.tool.ConfigViewBuilder.getValue(this,
				"trade_bank2scmore_currencytype");
		if (com.zalravel.android.simple.app.AppUtil2.isBlank(temp)) {
			temp = com.zalravel.android.simple.tool.ConfigViewBuilder.getValue(this,
					"trade_sc2bankmore_currencytype");
			if (!com.zalravel.android.simple.app.AppUtil2.isBlank(temp)) {
			} else {
				temp = com.zalravel.android.simple.tool.ConfigViewBuilder.getValue(this,
						"trade_bankbalance_currencytype");
				if (com.zalravel.android.simple.app.AppUtil2.isBlank(temp)) {
					temp = com.zalravel.android.simple.tool.ConfigViewBuilder.getValue(this,
							"trade_zj2zj_currencytype");
					if (com.zalravel.android.simple.app.AppUtil2.isBlank(temp)) {
					}
				}
			}
		}
		return temp;
	}

	public String getBankName() {
		// Same search order as getCurrencyName over the bank fields; the result is the second half
		// of store keys and the key for bank codes.
		String temp = com.zalravel.android.simple.tool.ConfigViewBuilder.getValue(this,
				"trade_bank2scmore_banktype");
		if (com.zalravel.android.simple.app.AppUtil2.isBlank(temp)) {
			temp = com.zalravel.android.simple.tool.ConfigViewBuilder.getValue(this,
					"trade_sc2bankmore_banktype");
			if (!com.zalravel.android.simple.app.AppUtil2.isBlank(temp)) {
			} else {
				temp = com.zalravel.android.simple.tool.ConfigViewBuilder.getValue(this,
						"trade_bankbalance_banktype");
				if (com.zalravel.android.simple.app.AppUtil2.isBlank(temp)) {
					temp = com.zalravel.android.simple.tool.ConfigViewBuilder.getValue(this,
							"trade_zj2zj_banktype");
					if (com.zalravel.android.simple.app.AppUtil2.isBlank(temp)) {
					}
				}
			}
		}
		return temp;
	}

	public String getBankZhuanRuName() {
		// Reads only the allocation form's receiving bank and returns it as read; it keys the
		// receiving fund account.
		String temp = com.zalravel.android.simple.tool.ConfigViewBuilder.getValue(this,
				"trade_zj2zj_zhuanrubank");
		if (com.zalravel.android.simple.app.AppUtil2.isBlank(temp)) {
		}
		return temp;
	}

	@Override
	public void setTitle() {
		// A non-blank PARAM_TITLE wins; otherwise the title comes from the kind, e.g. 4702 maps to
		// 2136 and gets "资金转出". A code outside the four kinds keeps the blank title. refreshTitle
		// then pushes it to the header.
		this.pageParams.title = com.zalravel.android.simple.app.AppUtil2.getParam("PARAM_TITLE", true);
		if (com.zalravel.android.simple.app.AppUtil2.isBlank(this.pageParams.title)) {
			switch (transferKind()) {
			case 2135:
				this.pageParams.title = "资金转入";
				break;
			case 2136:
				this.pageParams.title = "资金转出";
				break;
			case 2138:
				this.pageParams.title = "银行余额";
				break;
			case 2140:
				this.pageParams.title = "资金调拨";
				break;
			}
		}
		refreshTitle();
	}

	public void refreshTitle() {
		this.setTitle(this.pageParams.title, "", "");
	}

	// 按标签处理各输入项的显示、取值与赋值
	protected void applyFieldState(View view, int requestType, String value) {
		// Central handler keyed on the view's tag. The state codes are: -1 shows or hides a row
		// (or, on two fields, triggers a request); 1 on currency fields sends createReq; 2 writes
		// a value, taking it from the store when the value is blank; 3 masks an EditText. Rows are
		// found by fixed ids: 3000 for available amount, 4000 for the balance form's amount, 5000
		// and 6000 for bank and fund passwords, and 7000 and 8000 for allocation passwords.
		boolean isExsit;
		if (view == null)
			return;
		// Broker 2103's spinner background is applied before any tag test, so it happens for every
		// state code.
		if ((com.zalravel.android.simple.app.AppManager.brokerConfig.brokerCode == 2103)
				&& ((view instanceof Spinner))) {
			view.setBackgroundResource(com.zalravel.android.simple.app.AppUtil2
					.getDrawableId(getContext(), "tztspinnerbg"));
		}
		String tzttag = (String) view.getTag();
		if (com.zalravel.android.simple.app.AppUtil2.isBlank(tzttag))
			return;
		if (tzttag.equals("trade_bank2scmore_zjaccount")) {
			if (requestType == 2) {
				if (com.zalravel.android.simple.app.AppUtil2.isBlank(value))
					if (this.transferStore != null) {
						value = this.transferStore.getFundAccount(getCurrencyName()
								+ getBankName());
					}
				com.zalravel.android.simple.tool.ConfigViewBuilder.setValue(this, tzttag, value);
			}
		} else if (tzttag.equals("trade_bank2scmore_kequjine")) {
			// -1 hides the amount row; 2 fills the amount stored for the current currency plus
			// bank.
			if (requestType == -1) {
				View v = findViewById(3000);// 隐藏可取金额行
				if (v != null) {
					v.setVisibility(View.GONE);
				}
			}
			if (requestType == 2) {
				if (com.zalravel.android.simple.app.AppUtil2.isBlank(value))
					if (this.transferStore != null)
						value = this.transferStore.getAvailableAmount(getCurrencyName()
								+ getBankName());
				com.zalravel.android.simple.tool.ConfigViewBuilder.setValue(this, tzttag, value);
			}
		} else if (tzttag.equals("trade_sc2bankmore_zjaccount")) {
			if (requestType == 2) {
				if (com.zalravel.android.simple.app.AppUtil2.isBlank(value))
					if (this.transferStore != null) {
						value = this.transferStore.getFundAccount(getCurrencyName()
								+ getBankName());
					}
				com.zalravel.android.simple.tool.ConfigViewBuilder.setValue(this, tzttag, value);
			}
		} else if (tzttag.equals("trade_sc2bankmore_kequjine")) {
			// Here -1 triggers data instead of hiding: it tags this field and calls createReq,
			// which sends 194.
			if (requestType == -1) {
				this.currentTag = tzttag;
				createReq(false);
			} else if (requestType == 2) {
				if ((com.zalravel.android.simple.app.AppUtil2.isBlank(value))
						&& (this.transferStore != null)) {
					value = this.transferStore.getAvailableAmount(getCurrencyName()
							+ getBankName());
					// If the direct key finds nothing, the lookup is retried with the bank name
					// lookupBankName maps the selection to, since the 194 grid may have stored
					// amounts under another bank name.
					if (com.zalravel.android.simple.app.AppUtil2.isBlank(value)) {
						String bankName = this.transferStore
								.lookupBankName(getBankName());
						value = this.transferStore.getAvailableAmount(getCurrencyName()
								+ bankName);
					}
				}

				com.zalravel.android.simple.tool.ConfigViewBuilder.setValue(this, tzttag, value);
			}
		} else if (tzttag.equals("trade_bank2scmore_bankpwd")) {// 5000
			// The row shows when the flag holds the form's digit: transfer-in bank "3" and fund
			// "4", transfer-out bank "1" and fund "2", balance bank "5" and fund "6". A non-blank
			// value is tested directly with indexOf; e.g. "235" contains "3", so this row is
			// shown. A blank value is asked of the store with the pair key.
			if (requestType == -1) {
				View v = findViewById(5000);
				if (v != null) {
					if (com.zalravel.android.simple.app.AppUtil2.isBlank(value)
							&& this.transferStore != null) {
						isExsit = this.transferStore.hasPasswordFlag(
								getCurrencyName() + getBankName(), "3",
								true);
					} else {
						isExsit = value.indexOf("3") >= 0;
					}
					if (isExsit) {
						v.setVisibility(View.VISIBLE);
					} else {
						v.setVisibility(View.GONE);
					}
				}
			} else if (requestType == 1) {
				com.zalravel.android.simple.tool.ConfigViewBuilder.getValue(this, tzttag);
			} else if (requestType == 2) {
				com.zalravel.android.simple.tool.ConfigViewBuilder.setValue(this, tzttag, value);
			} else if (requestType == 3) {
				((EditText) view).setInputType(129);
			}
		} else if (tzttag.equals("trade_bank2scmore_zjpwd")) {// 6000
			// With value "235" there is no "4", so row 6000 is hidden on the transfer-in form.
			if (requestType == -1) {
				View v = findViewById(6000);
				if (v != null) {
					if (com.zalravel.android.simple.app.AppUtil2.isBlank(value)
							&& this.transferStore != null) {
						isExsit = this.transferStore.hasPasswordFlag(
								getCurrencyName() + getBankName(), "4",
								false);
					} else {
						isExsit = value.indexOf("4") >= 0;
					}
					if (isExsit) {
						v.setVisibility(View.VISIBLE);
					} else {
						v.setVisibility(View.GONE);
					}
				}
			} else if (requestType == 1) {
				com.zalravel.android.simple.tool.ConfigViewBuilder.getValue(this, tzttag);
			} else if (requestType == 2) {
				com.zalravel.android.simple.tool.ConfigViewBuilder.setValue(this, tzttag, value);
			} else if (requestType == 3) {
				((EditText) view).setInputType(129);
			}
		} else if (tzttag.equals("trade_sc2bankmore_bankpwd")) {// 5000
			// With value "235" there is no "1", so row 5000 is hidden on the transfer-out form.
			if (requestType == -1) {
				View v = findViewById(5000);
				if (v != null) {
					if (com.zalravel.android.simple.app.AppUtil2.isBlank(value)
							&& this.transferStore != null) {
						isExsit = this.transferStore.hasPasswordFlag(
								getCurrencyName() + getBankName(), "1",
								false);
					} else {
						isExsit = value.indexOf("1") >= 0;
					}
					if (isExsit) {
						v.setVisibility(View.VISIBLE);
					} else {
						v.setVisibility(View.GONE);
					}
				}
			} else if (requestType == 1) {
				com.zalravel.android.simple.tool.ConfigViewBuilder.getValue(this, tzttag);
			} else if (requestType == 2) {
				com.zalravel.android.simple.tool.ConfigViewBuilder.setValue(this, tzttag, value);
			} else if (requestType == 3) {
				((EditText) view).setInputType(129);
			}
		} else if (tzttag.equals("trade_sc2bankmore_zjpwd")) {// 6000
			// With value "235" the "2" is found, so row 6000 is shown on the transfer-out form.
			if (requestType == -1) {
				View v = findViewById(6000);
				if (v != null) {
					if (com.zalravel.android.simple.app.AppUtil2.isBlank(value)
							&& this.transferStore != null) {
						isExsit = this.transferStore.hasPasswordFlag(
								getCurrencyName() + getBankName(), "2",
								true);
					} else {
						isExsit = value.indexOf("2") >= 0;
					}
					if (isExsit) {
						v.setVisibility(View.VISIBLE);
					} else {
						v.setVisibility(View.GONE);
					}
				}
			} else if (requestType == 1) {
				com.zalravel.android.simple.tool.ConfigViewBuilder.getValue(this, tzttag);
			} else if (requestType == 2) {
				com.zalravel.android.simple.tool.ConfigViewBuilder.setValue(this, tzttag, value);
			} else if (requestType == 3) {
				((EditText) view).setInputType(129);
			}
		} else if (tzttag.equals("trade_bankbalance_bankpwd")) {// 5000
			// With value "235" the "5" is found, so row 5000 is shown on the balance form.
			if (requestType == -1) {
				View v = findViewById(5000);
				if (v != null) {
					if (com.zalravel.android.simple.app.AppUtil2.isBlank(value)
							&& this.transferStore != null) {
						isExsit = this.transferStore.hasPasswordFlag(
								getCurrencyName() + getBankName(), "5",
								true);
					} else {
						isExsit = value.indexOf("5") >= 0;
					}
					if (isExsit) {
						v.setVisibility(View.VISIBLE);
					} else {
						v.setVisibility(View.GONE);
					}
				}
			} else if (requestType == 1) {
				com.zalravel.android.simple.tool.ConfigViewBuilder.getValue(this, tzttag);
			} else if (requestType == 2) {
				com.zalravel.android.simple.tool.ConfigViewBuilder.setValue(this, tzttag, value);
			} else if (requestType == 3) {
				((EditText) view).setInputType(129);
			}
		} else if (tzttag.equals("trade_bankbalance_zjpwd")) {// 6000
			// With value "235" there is no "6", so row 6000 is hidden on the balance form.
			if (requestType == -1) {
				View v = findViewById(6000);
				if (v != null) {
					if (com.zalravel.android.simple.app.AppUtil2.isBlank(value)
							&& this.transferStore != null) {
						isExsit = this.transferStore.hasPasswordFlag(
								getCurrencyName() + getBankName(), "6",
								false);
					} else {
						isExsit = value.indexOf("6") >= 0;
					}
					if (isExsit) {
						v.setVisibility(View.VISIBLE);
					} else {
						v.setVisibility(View.GONE);
					}
				}
			} else if (requestType == 1) {
				com.zalravel.android.simple.tool.ConfigViewBuilder.getValue(this, tzttag);
			} else if (requestType == 2) {
				com.zalravel.android.simple.tool.ConfigViewBuilder.setValue(this, tzttag, value);
			} else if (requestType == 3)
				((EditText) view).setInputType(129);
		} else if ((tzttag.equals("trade_bank2scmore_currencytype"))
				|| (tzttag.equals("trade_sc2bankmore_currencytype"))
				|| (tzttag.equals("trade_bankbalance_currencytype"))
				|| (tzttag.equals("trade_zj2zj_currencytype"))) {
			// State 1 sends createReq tagged with this field; createReq maps the tag to 340 or, on
			// the allocation form, to 194.
			if (requestType == 1) {
				this.currentTag = tzttag;
				createReq(false);
			}

			// Each fill builds a new adapter from the store's string keys, resets the selection to
			// the first item and attaches currencyListener.
			if ((requestType == 2) && ((view instanceof Spinner))) {
				ArrayAdapter<String> adapter = new ArrayAdapter<>(
						com.zalravel.android.simple.app.AppManager.activity,
						com.zalravel.android.simple.app.AppUtil2.getLayoutId(getContext(),
								"tzt_simple_spinner_item"));
				adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				if (this.transferStore != null) {
					for (int i = 0; i < this.transferStore.getStringKeys()
							.size(); i++) {
						adapter.add((String) this.transferStore
								.getStringKeys().get(i));
					}
				}
				((Spinner) view).setAdapter(adapter);
				((Spinner) view).setSelection(0);
				((Spinner) view).setOnItemSelectedListener(this.currencyListener);
			}
		}

		else if ((tzttag.equals("trade_bank2scmore_banktype"))
				|| (tzttag.equals("trade_sc2bankmore_banktype"))
				|| (tzttag.equals("trade_bankbalance_banktype"))
				|| (tzttag.equals("trade_zj2zj_banktype"))) {
			// The bank list comes from the banks stored for the currently selected currency, in
			// the order they were added; without a store the spinner gets an empty adapter.
			if ((requestType == 2) && ((view instanceof Spinner))) {
				ArrayAdapter<String> adapter = new ArrayAdapter<>(
						com.zalravel.android.simple.app.AppManager.activity,
						com.zalravel.android.simple.app.AppUtil2.getLayoutId(getContext(),
								"tzt_simple_spinner_item"));
				adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				if (this.transferStore != null) {
					for (int i = 0; i < this.transferStore.getMultiValues(
							getCurrencyName()).size(); i++) {
						adapter.add((String) this.transferStore
								.getMultiValues(getCurrencyName())
								.get(i));
					}
				}
				((Spinner) view).setAdapter(adapter);
				((Spinner) view).setSelection(0);
				((Spinner) view).setOnItemSelectedListener(this.bankListener);
			}
		} else if (tzttag.equals("trade_bankbalance_zjaccount")) {
			if (requestType == 2) {
				if (com.zalravel.android.simple.app.AppUtil2.isBlank(value))
					if (this.transferStore != null) {
						value = this.transferStore.getFundAccount(getCurrencyName()
								+ getBankName());
					}
				com.zalravel.android.simple.tool.ConfigViewBuilder.setValue(this, tzttag, value);
			}
		} else if (tzttag.equals("trade_bankbalance_kequjine")) {
			// Row 3000 is hidden on every call, whatever the state code.
			if (com.zalravel.android.simple.app.AppUtil2.isBlank(value)
					&& this.transferStore != null) {
				this.transferStore.getAvailableAmount(getCurrencyName()
						+ getBankName());
			}
			findViewById(3000).setVisibility(View.GONE);
		} else if (tzttag.equals("trade_bankbalance_transfermoney")) {
			// Row 4000 is hidden on every call, before the state code is handled.
			findViewById(4000).setVisibility(View.GONE);
			if (requestType == 1) {
				com.zalravel.android.simple.tool.ConfigViewBuilder.getValue(this, tzttag);
			} else if (requestType == 2) {
				com.zalravel.android.simple.tool.ConfigViewBuilder.setValue(this, tzttag, value);
			} else if (requestType == -1) {
				findViewById(4000).setVisibility(View.GONE);
			}
		} else if (tzttag.equals("trade_sc2bankmore_transfermoney")) {
			if (requestType == 1) {
				com.zalravel.android.simple.tool.ConfigViewBuilder.getValue(this, tzttag);
			} else if (requestType == 2) {
				com.zalravel.android.simple.tool.ConfigViewBuilder.setValue(this, tzttag, value);
			}
		} else if (tzttag.equals("trade_bank2scmore_transfermoney")) {
			if (requestType == 1) {
				com.zalravel.android.simple.tool.ConfigViewBuilder.getValue(this, tzttag);
			} else if (requestType == 2) {
				com.zalravel.android.simple.tool.ConfigViewBuilder.setValue(this, tzttag, value);
			}
		} else if ((tzttag.equals("trade_zj2zj_zhuanrubank"))) {
			// Uses the same bank list as the source-bank spinner but attaches zhuanruBankListener.
			if ((requestType == 2) && ((view instanceof Spinner))) {
				ArrayAdapter<String> adapter = new ArrayAdapter<>(
						com.zalravel.android.simple.app.AppManager.activity,
						com.zalravel.android.simple.app.AppUtil2.getLayoutId(getContext(),
								"tzt_simple_spinner_item"));
				adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				if (this.transferStore != null) {
					for (int i = 0; i < this.transferStore.getMultiValues(
							getCurrencyName()).size(); i++) {
						adapter.add((String) this.transferStore
								.getMultiValues(getCurrencyName())
								.get(i));
					}
				}
				((Spinner) view).setAdapter(adapter);
				((Spinner) view).setSelection(0);
				((Spinner) view).setOnItemSelectedListener(this.zhuanruBankListener);
			}
		} else if (tzttag.equals("trade_zj2zj_zhuanrufundaccount")) {
			// Keyed by currency plus receiving bank; e.g. "RMB" and "BankB" read the account
			// stored under "RMBBankB".
			if (requestType == 2) {
				if (transferStore != null) {
					com.zalravel.android.simple.tool.ConfigViewBuilder
							.setValue(
									this,
									tzttag,
									transferStore.getFundAccount(getCurrencyName()
											+ getBankZhuanRuName()));
				}
			}
		} else if (tzttag.equals("trade_zj2zj_banktofundaccount")) {
			// Keyed by currency plus source bank, the same key the source bank's fund account uses
			// in the other forms.
			if (requestType == 2) {
				if (transferStore != null) {
					com.zalravel.android.simple.tool.ConfigViewBuilder.setValue(this,
							tzttag, transferStore.getFundAccount(getCurrencyName()
									+ this.getBankName()));
				}
			}
		} else if (tzttag.equals("trade_zj2zj_kequjine")) {
			// With a store, the stored amount replaces the passed value even when that value is
			// non-blank; without one, the passed value is written.
			if (requestType == 2) {
				com.zalravel.android.simple.tool.ConfigViewBuilder.setValue(
						this,
						tzttag,
						transferStore != null ? transferStore.getAvailableAmount(this
								.getCurrencyName()
								+ this.getBankName()) : value);
			}
		} else if (tzttag.equals("trade_zj2zj_bankpwd")) {// 7000
			// The allocation form's password rows are only ever hidden; no other state code is
			// handled for them.
			if (requestType == -1) {
				View v = findViewById(7000);
				if (v != null) {
					v.setVisibility(View.GONE);
				}
			}
		} else if (tzttag.equals("trade_zj2zj_zjpwd")) {// 8000
			if (requestType == -1) {
				View v = findViewById(8000);
				if (v != null) {
					v.setVisibility(View.GONE);
				}
			}
		}
	}

	@Override
	public void onbtnClicked(com.zalravel.android.simple.base.ButtonEvent event) {
		// Button 1104 starts confirmation, 1105 goes back, and any other id goes to the base page.
		switch (event.buttonId) {
		case 1104:
			confirmTransfer();
			break;
		case 1105:
			BackPage();
			break;
		default:
			super.onbtnClicked(event);
		}
	}

	/**
	 * Only these broker codes make the confirm step require visible password fields; for other
	 * brokers blank passwords pass.
	 */
	private boolean isPasswordCheckEnabled() {
		switch (com.zalravel.android.simple.app.AppManager.brokerConfig.brokerCode) {
		case 3500:
		case 1200:
		case 1201:
			return true;
		}
		return false;
	}

	/**
	 * A non-empty summary opens dialog type 0 with the kind as its request type, the code
	 * DealDialogAction switches on. An empty summary means a validator already showed its error,
	 * or the kind is none of the four.
	 */
	public void confirmTransfer() {
		String errorMsg = "";
		switch (transferKind()) {
		case 2135:
			errorMsg = buildTransferInSummary();
			break;
		case 2136:
			errorMsg = buildTransferOutSummary();
			break;
		case 2138:
			errorMsg = buildBalanceSummary();
			break;
		case 2140:
			errorMsg = buildAllocateSummary();
			break;
		default:
			break;
		}
		if (!com.zalravel.android.simple.app.AppUtil2.isBlank(errorMsg))
			startDialog(transferKind(), this.record.recordTitle,
					errorMsg, 0);
	}

	/**
	 * Checks currency, bank, amount and then passwords in that order. The first failure shows
	 * dialog 941 and returns "". A blank fund account is allowed and shown empty. On success the
	 * text is the title line followed by one line per field.
	 */
	public String buildTransferInSummary() {
		String errorMsg = this.pageParams.title + ":\r\n";
		String value = com.zalravel.android.simple.tool.ConfigViewBuilder.getValue(this,
				"trade_bank2scmore_currencytype");
		if (com.zalravel.android.simple.app.AppUtil2.isBlank(value)) {
			errorMsg = "";
			startDialog(941, this.record.recordTitle, "请选择币种",
					3);
			return errorMsg;
		}
		errorMsg = errorMsg + "转账币种：" + value + "\r\n";
		value = com.zalravel.android.simple.tool.ConfigViewBuilder.getValue(this,
				"trade_bank2scmore_banktype");
		if (com.zalravel.android.simple.app.AppUtil2.isBlank(value)) {
			errorMsg = "";
			startDialog(941, this.record.recordTitle, "请选择银行",
					3);
			return errorMsg;
		}
		errorMsg = errorMsg + "转账银行：" + value + "\r\n";
		value = com.zalravel.android.simple.tool.ConfigViewBuilder.getValue(this,
				"trade_bank2scmore_zjaccount");
		if (com.zalravel.android.simple.app.AppUtil2.isBlank(value))
			value = "";
		errorMsg = errorMsg + "资金账号：" + value + "\r\n";
		value = com.zalravel.android.simple.tool.ConfigViewBuilder.getValue(this,
				"trade_bank2scmore_transfermoney");
		double dWeight = com.zalravel.android.simple.app.AppUtil2.toDouble(value, 0.0D);
		if (com.zalravel.android.simple.app.AppUtil2.isBlank(value)) {
			errorMsg = "";
			startDialog(941, this.record.recordTitle, "请输入转账金额",
					3);
			return errorMsg;
		}
		// Rejects an amount that converts to zero or less, such as "0" or "-5".
		if (dWeight <= 0.0D) {
			errorMsg = "";
			startDialog(941, this.record.recordTitle, "您输入的金额有误",
					3);
			return errorMsg;
		}
		errorMsg = errorMsg + "转账金额：" + value + "\r\n";
		errorMsg = checkTransferInPasswords(errorMsg);
		return errorMsg;
	}

	/**
	 * Runs only for the brokers isPasswordCheckEnabled lists, and checks rows 5000 and 6000, which
	 * the -1 calls after the 340 reply show or hide. On success the summary comes back unchanged.
	 */
	private String checkTransferInPasswords(String errorMsg) {
		if (isPasswordCheckEnabled()) {
			String value;
			// Passwords are required only for rows that are currently visible.
			if (findViewById(5000).getVisibility() == View.VISIBLE) {
				value = com.zalravel.android.simple.tool.ConfigViewBuilder.getValue(
						this, "trade_bank2scmore_bankpwd");
				if (com.zalravel.android.simple.app.AppUtil2.isBlank(value)) {
					errorMsg = "";
					startDialog(941, this.record.recordTitle,
							"请输入银行密码", 3);
					return errorMsg;
				}
			}
			if (findViewById(6000).getVisibility() == View.VISIBLE) {
				value = com.zalravel.android.simple.tool.ConfigViewBuilder.getValue(
						this, "trade_bank2scmore_zjpwd");
				if (com.zalravel.android.simple.app.AppUtil2.isBlank(value)) {
					errorMsg = "";
					startDialog(941, this.record.recordTitle,
							"请输入资金密码", 3);
					return errorMsg;
				}
			}
		}
		return errorMsg;
	}

	/**
	 * Same steps and order as buildTransferInSummary, reading the sc2bankmore fields.
	 */
	public String buildTransferOutSummary() {
		String value = "";
		String errorMsg = this.pageParams.title + ":\r\n";
		value = com.zalravel.android.simple.tool.ConfigViewBuilder.getValue(this,
				"trade_sc2bankmore_currencytype");
		if (com.zalravel.android.simple.app.AppUtil2.isBlank(value)) {
			errorMsg = "";
			startDialog(941, this.record.recordTitle, "请选择币种",
					3);
			return errorMsg;
		}
		errorMsg = errorMsg + "转账币种：" + value + "\r\n";
		value = com.zalravel.android.simple.tool.ConfigViewBuilder.getValue(this,
				"trade_sc2bankmore_banktype");
		if (com.zalravel.android.simple.app.AppUtil2.isBlank(value)) {
			errorMsg = "";
			startDialog(941, this.record.recordTitle, "请选择银行",
					3);
			return errorMsg;
		}
		errorMsg = errorMsg + "转账银行：" + value + "\r\n";
		value = com.zalravel.android.simple.tool.ConfigViewBuilder.getValue(this,
				"trade_sc2bankmore_zjaccount");
		if (com.zalravel.android.simple.app.AppUtil2.isBlank(value))
			value = "";
		errorMsg = errorMsg + "资金账号：" + value + "\r\n";
		value = com.zalravel.android.simple.tool.ConfigViewBuilder.getValue(this,
				"trade_sc2bankmore_transfermoney");
		double dWeight = com.zalravel.android.simple.app.AppUtil2.toDouble(value, 0.0D);
		if (com.zalravel.android.simple.app.AppUtil2.isBlank(value)) {
			errorMsg = "";
			startDialog(941, this.record.recordTitle, "请输入转账金额",
					3);
			return errorMsg;
		}
		if (dWeight <= 0.0D) {
			errorMsg = "";
			startDialog(941, this.record.recordTitle, "您输入的金额有误",
					3);
			return errorMsg;
		}
		errorMsg = errorMsg + "转账金额：" + value + "\r\n";
		errorMsg = checkTransferOutPasswords(errorMsg);
		return errorMsg;
	}

	/**
	 * Checks the same shared rows 5000 and 6000 as the transfer-in check, against the transfer-out
	 * password fields.
	 */
	private String checkTransferOutPasswords(String errorMsg) {
		if (isPasswordCheckEnabled()) {
			String value;
			if (findViewById(5000).getVisibility() == View.VISIBLE) {
				value = com.zalravel.android.simple.tool.ConfigViewBuilder.getValue(
						this, "trade_sc2bankmore_bankpwd");
				if (com.zalravel.android.simple.app.AppUtil2.isBlank(value)) {
					errorMsg = "";
					startDialog(941, this.record.recordTitle,
							"请输入银行密码", 3);
					return errorMsg;
				}
			}
			if (findViewById(6000).getVisibility() == View.VISIBLE) {
				value = com.zalravel.android.simple.tool.ConfigViewBuilder.getValue(this,
						"trade_sc2bankmore_zjpwd");
				if (com.zalravel.android.simple.app.AppUtil2.isBlank(value)) {
					errorMsg = "";
					startDialog(941, this.record.recordTitle,
							"请输入资金密码", 3);
					return errorMsg;
				}
			}
		}
		return errorMsg;
	}

	/**
	 * Has no amount step: currency and bank are required, the account is optional, then passwords
	 * are checked.
	 */
	public String buildBalanceSummary() {
		String value = "";
		String errorMsg = this.pageParams.title + ":\r\n";
		value = com.zalravel.android.simple.tool.ConfigViewBuilder.getValue(this,
				"trade_bankbalance_currencytype");
		if (com.zalravel.android.simple.app.AppUtil2.isBlank(value)) {
			errorMsg = "";
			startDialog(941, this.record.recordTitle, "请选择币种",
					3);
			return errorMsg;
		}
		errorMsg = errorMsg + "转账币种：" + value + "\r\n";
		value = com.zalravel.android.simple.tool.ConfigViewBuilder.getValue(this,
				"trade_bankbalance_banktype");
		if (com.zalravel.android.simple.app.AppUtil2.isBlank(value)) {
			errorMsg = "";
			startDialog(941, this.record.recordTitle, "请选择银行",
					3);
			return errorMsg;
		}
		errorMsg = errorMsg + "转账银行：" + value + "\r\n";
		value = com.zalravel.android.simple.tool.ConfigViewBuilder.getValue(this,
				"trade_bankbalance_zjaccount");
		if (com.zalravel.android.simple.app.AppUtil2.isBlank(value))
			value = "";
		errorMsg = errorMsg + "资金账号：" + value + "\r\n";
		errorMsg = checkBalancePasswords(errorMsg);
		return errorMsg;
	}

	/**
	 * Same visibility-gated check over rows 5000 and 6000, against the balance-form password
	 * fields.
	 */
	private String checkBalancePasswords(String errorMsg) {
		if (isPasswordCheckEnabled()) {
			String value;
			if (findViewById(5000).getVisibility() == View.VISIBLE) {
				value = com.zalravel.android.simple.tool.ConfigViewBuilder.getValue(this,
						"trade_bankbalance_bankpwd");
				if (com.zalravel.android.simple.app.AppUtil2.isBlank(value)) {
					errorMsg = "";
					startDialog(941, this.record.recordTitle,
							"请输入银行密码", 3);
					return errorMsg;
				}
			}
			if (findViewById(6000).getVisibility() == View.VISIBLE) {
				value = com.zalravel.android.simple.tool.ConfigViewBuilder.getValue(this,
						"trade_bankbalance_zjpwd");
				if (com.zalravel.android.simple.app.AppUtil2.isBlank(value)) {
					errorMsg = "";
					startDialog(941, this.record.recordTitle,
							"请输入资金密码", 3);
					return errorMsg;
				}
			}
		}
		return errorMsg;
	}

	/**
	 * Requires both source and receiving bank, with the same bank message for each; amount rules
	 * match the other forms, and no password is checked.
	 */
	public String buildAllocateSummary() {
		String value = "";
		String errorMsg = this.pageParams.title + ":\r\n";
		value = com.zalravel.android.simple.tool.ConfigViewBuilder.getValue(this,
				"trade_zj2zj_currencytype");
		if (com.zalravel.android.simple.app.AppUtil2.isBlank(value)) {
			errorMsg = "";
			startDialog(941, this.record.recordTitle, "请选择币种",
					3);
			return errorMsg;
		}
		errorMsg = errorMsg + "转账币种：" + value + "\r\n";
		value = com.zalravel.android.simple.tool.ConfigViewBuilder.getValue(this,
				"trade_zj2zj_banktype");
		if (com.zalravel.android.simple.app.AppUtil2.isBlank(value)) {
			errorMsg = "";
			startDialog(941, this.record.recordTitle, "请选择银行",
					3);
			return errorMsg;
		}
		errorMsg = errorMsg + "转账银行：" + value + "\r\n";
		value = com.zalravel.android.simple.tool.ConfigViewBuilder.getValue(this,
				"trade_zj2zj_banktofundaccount");
		if (com.zalravel.android.simple.app.AppUtil2.isBlank(value))
			value = "";
		errorMsg = errorMsg + "资金账号：" + value + "\r\n";
		value = com.zalravel.android.simple.tool.ConfigViewBuilder.getValue(this,
				"trade_zj2zj_zhuanrubank");
		if (com.zalravel.android.simple.app.AppUtil2.isBlank(value)) {
			errorMsg = "";
			startDialog(941, this.record.recordTitle, "请选择银行",
					3);
			return errorMsg;
		}
		errorMsg = errorMsg + "转入银行：" + value + "\r\n";
		value = com.zalravel.android.simple.tool.ConfigViewBuilder.getValue(this,
				"trade_zj2zj_zhuanrufundaccount");
		if (com.zalravel.android.simple.app.AppUtil2.isBlank(value))
			value = "";
		errorMsg = errorMsg + "转入账号：" + value + "\r\n";

		value = com.zalravel.android.simple.tool.ConfigViewBuilder.getValue(this,
				"trade_zj2zj_transfermoney");
		double dWeight = com.zalravel.android.simple.app.AppUtil2.toDouble(value, 0.0D);
		if (com.zalravel.android.simple.app.AppUtil2.isBlank(value)) {
			errorMsg = "";
			startDialog(941, this.record.recordTitle, "请输入转账金额",
					3);
			return errorMsg;
		}
		if (dWeight <= 0.0D) {
			errorMsg = "";
			startDialog(941, this.record.recordTitle, "您输入的金额有误",
					3);
			return errorMsg;
		}
		errorMsg = errorMsg + "转账金额：" + value + "\r\n";

		return errorMsg;
	}

	@Override
	public void DealDialogAction(int RequestType, int MsgID, String text) {
		// Acts only on message id 23. Kinds 2135 and 2136 both send 345, and
		// buildTransferOutRequest then picks the direction. 2138 sends 346 and 2140 sends 344.
		// Dialog types 345 and 344 send 340 and 194.
		if (MsgID == 23)
			switch (RequestType) {
			case 2135:
				requestTransferIn();
				break;
			case 2136:
				requestTransferOut();
				break;
			case 2138:
				requestBalance();
				break;
			case 2140:
				requestAllocate();
				break;
			case 345:
				requestCurrencyInfo();
				break;
			case 344:
				requestGridInfo();
			}
	}

	/**
	 * Sends 345 without checking m_bHaveSending and then sets it, so createReq returns early while
	 * it stays set. setData builds this packet with direction "0" for kind 2135.
	 */
	public void requestTransferIn() {
		com.zalravel.android.simple.base.RequestPacket Req = new com.zalravel.android.simple.base.RequestPacket(
				345, 1, this);
		this.m_bHaveSending = true;
		Req.silent = false;
		Req.send();
	}

	/**
	 * Same 345 packet; for kind 2136 setData gives it direction "1" and the sc2bankmore fields.
	 */
	public void requestTransferOut() {
		com.zalravel.android.simple.base.RequestPacket Req = new com.zalravel.android.simple.base.RequestPacket(
				345, 1, this);
		this.m_bHaveSending = true;
		Req.silent = false;
		Req.send();
	}

	/**
	 * Sends 346, built by buildBalanceRequest from the balance-form fields.
	 */
	public void requestBalance() {
		com.zalravel.android.simple.base.RequestPacket Req = new com.zalravel.android.simple.base.RequestPacket(
				346, 1, this);
		this.m_bHaveSending = true;
		Req.silent = false;
		Req.send();
	}

	/**
	 * Sends 344, built by buildTransferInRequest from the allocation fields.
	 */
	public void requestAllocate() {
		com.zalravel.android.simple.base.RequestPacket Req = new com.zalravel.android.simple.base.RequestPacket(
				344, 1, this);
		this.m_bHaveSending = true;
		Req.silent = false;
		Req.send();
	}

	/**
	 * Sends 340 to fetch the currency/bank list again; loadBankGrid then rebuilds the store
	 * outside simple mode.
	 */
	public void requestCurrencyInfo() {
		com.zalravel.android.simple.base.RequestPacket Req = new com.zalravel.android.simple.base.RequestPacket(
				340, 1, this);
		this.m_bHaveSending = true;
		Req.silent = false;
		Req.send();
	}

	/**
	 * Sends 194 for the first 100 amount rows, which loadAllocationGrid adds to the existing
	 * store.
	 */
	public void requestGridInfo() {
		com.zalravel.android.simple.base.RequestPacket Req = new com.zalravel.android.simple.base.RequestPacket(
				194, 1, this);
		this.m_bHaveSending = true;
		Req.silent = false;
		Req.send();
	}
}
