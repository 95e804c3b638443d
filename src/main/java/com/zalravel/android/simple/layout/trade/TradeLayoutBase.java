package com.zalravel.android.simple.layout.trade;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.BasePageLayout;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.base.RequestPacket;
import com.zalravel.android.simple.base.tztEditText;
import com.zalravel.android.simple.layout.trade2.TextIndex;
import com.zalravel.android.simple.tool.StockRecord;

import java.util.Vector;

/**
 * The trade login pages' base: the account being logged in (AppManager.cacheManager for stock
 * trade, appManager for margin, optionAccountSession for options) goes out in request 100/104,
 * the branch list comes back in 201 and the account types in 207. Subclasses build the form and
 * choose which account a request takes.
 */
public class TradeLayoutBase extends BasePageLayout {

	/** The page the login form stands for (2050 stock, 4020 margin, 10090, 17998 options). */
	public static class DrawPage {
		public int funcNo;
	}

	public final DrawPage m_pDrawPage = new DrawPage();
	/** 0 builds the form, 1 sends the login. */
	public int loadStep;
	public boolean rememberAccount, flagF, flagG;
	/** Accounts the user may pick, the chosen tab and branch row. */
	public Vector<StockRecord> accountItems = new Vector<StockRecord>();
	public int accountIndex, rowIndex, accountFlag;
	/** Branch rows of answer 201: code, name. */
	public String[][] branchItems;
	public String lastAccount, optionAccount, futuresAccount, stockAccount, extraA = "", extraB = "", pendingNo;
	public View[] tabViews;
	public View accountGroup, cancelButton;
	public LinearLayout headerLayout, centerLayout, spinnerLayout;
	public TextView titleView, topTextView, answerView;
	public tztEditText passwordEdit, secondPasswordEdit;
	public View.OnClickListener confirmListener, backListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			BackPage();
		}
	};

	public TradeLayoutBase(Activity activity, View view, int pageId, PageContext pageContext) {
		super(activity, view, pageContext, pageId, true);
		m_pDrawPage.funcNo = pageId;
		// 记住账号 as the last login of this kind left it (the form ticks it and shows that account)
		rememberAccount = pageId == 4020 ? record.rememberMarginAccount : pageId == 17998 ? record.rememberOptionAccount : record.rememberTradeAccount;
	}

	public void updateTitleBar() {
		setTitle(pageParams.title, "", "");
	}

	@Override
	public byte[] setData(RequestPacket req) throws Exception {
		switch (req.action) {
		case 100:
			return setCommonData(req);
		case 104:
			return setRzrqLoginData(req);
		case 201:
			return setQueryAccountData(req);
		case 207:
			return setTradeTypeData(req);
		}
		return super.setData(req);
	}

	@Override
	public synchronized void getData(RequestPacket req) throws Exception {
		switch (req.action) {
		case 100:
		case 104:
			StockRecord account = req.action == 104 ? AppManager.appManager : AppManager.cacheManager;
			int link = AppManager.mapPageIndex(getLinkIndex(req, account, true));
			loadTradeTypes(req);
			if (req.action == 104)
				AppManager.fundMarketAllowed = true;
			else
				AppManager.defaultBusy = true;
			if (link > 0)
				ChangePage(link, false);
			else
				BackPage();
			break;
		case 201:
			dealQueryAccount(req);
			break;
		case 207:
			dealTradeTypes(req);
			break;
		}
		dealAfterGetData(req);
		initData();
		repaint();
	}

	/** The login of the account in AppManager.cacheManager (stock trade). */
	public byte[] setCommonData(RequestPacket req) throws Exception {
		return setLoginData(req, AppManager.cacheManager);
	}

	/** The margin account's login (104). */
	public byte[] setRzrqLoginData(RequestPacket req) throws Exception {
		return setLoginData(req, AppManager.appManager);
	}

	/** The option account's login (100 from page 17998). */
	public byte[] setOptionLoginData(RequestPacket req) throws Exception {
		return setLoginData(req, AppManager.optionAccountSession);
	}

	/** A certificate login carries the stock account as the common login does. */
	public byte[] setCertData(RequestPacket req) throws Exception {
		return setCommonData(req);
	}

	/** The branch list (201) takes no parameters. */
	public byte[] setQueryAccountData(RequestPacket req) throws Exception {
		return null;
	}

	/** The account types (207) of the logged-in account. */
	public byte[] setTradeTypeData(RequestPacket req) throws Exception {
		if (AppManager.cacheManager != null)
			req.setParam("account", AppManager.cacheManager.account);
		return null;
	}

	/** Asks for a dynamic code (395) for the account. */
	public byte[] setDynamicCodeData(RequestPacket req) throws Exception {
		return setTradeTypeData(req);
	}

	public byte[] setLoginData(RequestPacket req, StockRecord account) throws Exception {
		if (account == null)
			return null;
		req.setParam("account", account.account);
		req.setParam("password", account.password);
		req.setParam("accounttype", account.type);
		req.setParam("khbranch", account.branch);
		setPasswordParams(req, account);
		return null;
	}

	/** The second password: the comm password when the account uses one, else the dynamic one. */
	public void setPasswordParams(RequestPacket req, StockRecord account) throws Exception {
		if (account.useCommPassword)
			req.setParam("ComPassword", account.comPassword);
		else if (!AppUtil2.isEmpty(account.dtPassword))
			req.setParam("DtPassword", account.dtPassword);
	}

	/**
	 * Takes the login answer into the account (its name, user code and fund account, which the
	 * option pages send and confirm as fundcode) and returns the page the user was sent here from,
	 * 0 when none.
	 */
	public int getLinkIndex(RequestPacket req, StockRecord account, boolean take) {
		if (account != null) {
			account.userName = req.answer.getString("UserName", account.userName);
			account.userCode = req.answer.getString("UserCode", account.userCode);
			account.fundCode = account.fundAccount = req.answer.getString("fundaccount", account.fundAccount);
		}
		int link = AppManager.getPendingCode();
		if (take)
			AppManager.setPendingCode(0);
		return link;
	}

	/** Account types of a login or 207 answer: currency/bank rows as the transfer pages read them. */
	public boolean loadTradeTypes(RequestPacket req) throws Exception {
		String grid = req.answer.getString("Grid");
		if (req.errorNo < 0 || grid == null)
			return false;
		record.leftPanel = new TextIndex();
		String[][] rows = RequestPacket.parseGrid(grid, RequestPacket.countChar(grid, 10));
		for (int i = 1; i < rows.length; i++) {
			if (rows[i] != null && rows[i].length > 3) {
				record.leftPanel.putCurrencyCode(rows[i][3], rows[i][2]);
				record.leftPanel.putBankCode(rows[i][1], rows[i][0]);
				record.leftPanel.addCurrencyBank(rows[i][3], rows[i][1]);
			}
		}
		return true;
	}

	/** Branch rows of answer 201, header skipped. */
	public void dealQueryAccount(RequestPacket req) throws Exception {
		String grid = req.answer.getString("Grid");
		if (grid == null)
			return;
		String[][] rows = RequestPacket.parseGrid(grid, RequestPacket.countChar(grid, 10));
		if (rows.length > 1) {
			branchItems = new String[rows.length - 1][];
			System.arraycopy(rows, 1, branchItems, 0, branchItems.length);
		}
	}

	public void dealTradeTypes(RequestPacket req) throws Exception {
		loadTradeTypes(req);
	}

	public void dealRzrqTradeTypes(RequestPacket req) throws Exception {
		loadTradeTypes(req);
	}

	/** The account report (44800) needs nothing back. */
	public void dealAccountReport(RequestPacket req) throws Exception {
	}

	/** The accounts the user may choose from: those already logged in on this device. */
	public void initAccountList() {
		accountItems.clear();
		for (StockRecord r : AppManager.pageStack) {
			if (r != null)
				accountItems.add(r);
		}
	}

	public void setCurAccount(int index) {
		AppManager.cacheManager = selectAccount(accountItems, AppManager.cacheManager, lastAccount, index);
		RefreshLayout();
	}

	public StockRecord selectAccount(Vector<StockRecord> list, StockRecord defaultRecord, String account, int index) {
		if (list == null || list.isEmpty())
			return defaultRecord;
		m_nSelectIndex1 = index < list.size() ? index : 0;
		return list.elementAt(m_nSelectIndex1);
	}

	public void saveLoginAccount() {
		if (rememberAccount && AppManager.cacheManager != null) {
			record.accountId = AppManager.cacheManager.account;
			record.saveConfig();
		}
	}

	/** Points the account choice at the list entry holding the given account. */
	public void locateAccount(String account, Vector<StockRecord> list) {
		for (int i = 0; list != null && i < list.size(); i++) {
			if (list.get(i) != null && list.get(i).account.equals(account)) {
				m_nSelectIndex1 = i;
				return;
			}
		}
	}
}
