package com.zalravel.android.simple.layout.trade;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.BasePageLayout;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.base.RequestPacket;
import com.zalravel.android.simple.base.ResultCallback;
import com.zalravel.android.simple.base.InfoDialog;
import com.zalravel.android.simple.base.tztEditText;

import java.util.ArrayList;

/**
 * Margin (credit) order page, 4001-4006 and 4022/4023: margin buy, short sell, buy to repay
 * securities, sell to repay cash, collateral buy and sell. A code asks for the quote and the
 * quantity the account may trade (428 on the buy side, 429 on the sell side); the confirmed form
 * goes out as order 400. Subclasses (EntrustFormView, the styled pages) reuse its fields,
 * request builders and parsers.
 */
public class MarginOrderPage extends BasePageLayout implements ResultCallback {

	/** 1 margin buy, 2 short sell, 3 buy to repay, 4 sell to repay, 5/6 collateral buy/sell. */
	public int tradeAction, tradeType;
	public String stockCode = "", stockName = "", price = "", quantity = "", pendingCode = "", queriedCode = "";
	public String lastStockCode = "", lastQueriedStockCode = "", defaultStockCode = "", needCheck = "1";
	public String availableAmount = "", availableCount = "", buyAmountText = "", labelText = "", fundValue = "";
	public String kyValue = "", spareValue = "", tempValue = "", surplusAmount = "", totalSqAmount = "", extraText = "";
	public int kyIndex = -1, hkKyIndex = -1, spareIndex = -1, sqAmountIndex = -1, lshIndex = -1, liuShuiCodeIndex = -1;
	public int stockCodeIndex = -1, stockNameIndex = -1, availableIndex = -1;
	public boolean localOnly, requesting, requestInProgress, dataLoaded, priceRequestFlag, refreshNeeded;
	public boolean isRzrqRepay, showContract;
	/** Holder accounts (account, type, quantity), credit accounts, serial numbers, price types. */
	public String[][] accountRows, creditAccountRows, liuShuiRows, entrustRows, resultRows;
	public String szPriceTypes, hzPriceTypes;
	public ArrayList<String[]> liuShuiList = new ArrayList<String[]>();
	/** The quote: last/change/volume, limits, five bids and asks; and each cell's colour. */
	public String[][] textGrid;
	public int[][] colorGrid;
	public int titleWidth, stockNameWidth, hintColor = 0xff999999, selectHintColor = AppUtil2.textColor;

	public tztEditText stockCodeEdit, priceEdit, quantityEdit;
	public TextView titleView, tipView, stockCodeView, stockNameView, fundValueView, accountButton, stockIcon;
	public TextView liuShuiView, liuShuiLabelView, priceTypeView, leftHintView, rightHintView;
	public TextView buyPrice1, buyPrice2, buyPrice3, buyPrice4, buyPrice5, buyVolume1, buyVolume2, buyVolume3, buyVolume4, buyVolume5;
	public TextView sellPrice1, sellPrice2, sellPrice3, sellPrice4, sellPrice5, sellVolume1, sellVolume2, sellVolume3, sellVolume4, sellVolume5;
	public TextView firstInfoLabel, firstInfoValue, secondInfoLabel, secondInfoValue, thirdInfoLabel, thirdInfoValue;
	public TextView fourthInfoLabel, fourthInfoValue, limitUpLabel, limitUpValue, limitDownLabel, limitDownValue;
	public TextView contractLabel, contractValue;
	public TextView[] quoteCells;
	public LinearLayout headerLayout, infoLayout, stockCodeLayout, liuShuiLayout, repayModeLayout, priceTypeLayout;
	public LinearLayout contractLabelLayout, contractValueLayout, subPriceLayout, addPriceLayout, subCountLayout, addCountLayout;
	public View actionButton, confirmButton, priceUpButton, priceDownButton, amountUpButton, amountDownButton;
	public View priceUpImage, priceDownImage, qtyUpImage, qtyDownImage;
	public LinearLayout pageLayout;
	public TextView upLimitText, downLimitText, buyLabelView, noteView;
	public String lastAvailable = "";
	public float priceStep = 100;
	public int decimalDigits = 2, bgColor = AppUtil2.backgroundColor;
	public View.OnClickListener clickDispatcher = new ClickDispatcher(this), stockClickListener = new OperationClickListener(this);
	public View.OnClickListener priceTypeClickListener = new EntrustClickListener(this);

	public MarginOrderPage(Activity activity, View view, int pageId, PageContext pageContext) {
		super(activity, view, pageContext, pageId, true);
		switch (pageId) {
		case 4001: case 4022: tradeAction = 1; break;
		case 4002: case 4023: tradeAction = 2; break;
		case 4003: tradeAction = 3; break;
		case 4004: tradeAction = 4; break;
		case 4005: tradeAction = 5; break;
		case 4006: tradeAction = 6; break;
		}
		tradeType = tradeAction;
		initQuoteGrid();
	}

	/** Buy side pages ask 428, sell side 429. */
	protected boolean isBuySide() {
		return tradeAction % 2 == 1;
	}

	@Override
	public void onInit() {
		if (stockCodeEdit != null)
			return;
		removeAllViews();
		setBackgroundColor(bgColor); // the module's dark ground, under its white field text
		if (AppUtil2.isEmpty(pageParams.title)) // the menu item's, as the stock order page takes it
			pageParams.title = AppUtil2.getParam("PARAM_TITLE", true);
		titleView = newTopTextView(pageParams.title);
		addView(titleView);
		createAccountViews();
		createStockViews();
		initExtraViews();
		createQuoteViews();
		confirmButton = newButton(isBuySide() ? "\u4e70\u5165" : "\u5356\u51fa", -1, 0);
		confirmButton.getLayoutParams().height = record.dpToPx(40); // with the form above, the quote rows keep their height
		confirmButton.setId(confirmButton.hashCode());
		confirmButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				confirmTrade();
			}
		});
		addView(confirmButton);
	}

	/** A form row padded at its sides only (newLinearLayout's 15/10 dp above and below each row overflowed the body). */
	private LinearLayout formRow() {
		LinearLayout row = newLinearLayout(0, 0);
		row.setPadding(m_nBorderPadding, 0, m_nBorderPadding, 0);
		return row;
	}

	/** A half-width field a little taller than its text (the edit background's 10/11 px padding made each row 46 px). */
	private tztEditText newField(String hint) {
		tztEditText edit = newEditText(hint, GetBodyWidth() / 2, -2);
		edit.setPadding(edit.getPaddingLeft(), record.dpToPx(2), edit.getPaddingRight(), record.dpToPx(2));
		edit.setHintTextColor(hintColor); // the platform's black hint vanished on the dark ground
		return edit;
	}

	protected void createAccountViews() {
		LinearLayout row = formRow();
		accountButton = newTextView("\u80a1\u4e1c\u8d26\u53f7", -1, record.fontSizeA, GetBodyWidth() / 2, 0, AppUtil2.textColor);
		accountButton.setId(accountButton.hashCode());
		accountButton.setOnClickListener(clickDispatcher);
		row.addView(accountButton);
		fundValueView = newTextView("", -1, record.fontSizeA, -1, 0, AppUtil2.textColor);
		fundValueView.setOnClickListener(new PriceCopyClickListener(this));
		row.addView(fundValueView);
		addView(row);
	}

	protected void createStockViews() {
		stockCodeLayout = formRow();
		stockCodeEdit = newField("\u8bc1\u5238\u4ee3\u7801");
		stockCodeEdit.setOnTouchListener(new CodeEditTouchListener(this));
		// The field's icon offers the codes held or owed (as GjscRZRQNormalBuyOrSell's left action).
		if (tradeAction >= 2) {
			stockCodeEdit.setCompoundImage(getResources().getDrawable(AppUtil2.getDrawableId(getContext(), "tzt_edittext_dlgbg")), true);
			stockCodeEdit.setOnCompoundImageClickListener(tradeAction == 2 || tradeAction == 5 ? new ResetCallback(this) : new QueryCallback(this));
		}
		SetFocusChanged(stockCodeEdit);
		SetTextChanged(stockCodeEdit);
		stockCodeLayout.addView(stockCodeEdit);
		stockNameView = newTextView(stockName, -1, record.fontSizeA, -1, 0, AppUtil2.textColor);
		stockCodeLayout.addView(stockNameView);
		addView(stockCodeLayout);

		LinearLayout priceRow = formRow();
		subPriceLayout = stepButton(priceRow, "-", new PriceFocusTouchListener(this));
		priceEdit = newField("\u59d4\u6258\u4ef7\u683c");
		SetFocusChanged(priceEdit);
		priceRow.addView(priceEdit);
		addPriceLayout = stepButton(priceRow, "+", new VolumeFocusTouchListener(this));
		addView(priceRow);

		LinearLayout countRow = formRow();
		subCountLayout = stepButton(countRow, "-", new AccountFocusTouchListener(this));
		quantityEdit = newField("\u59d4\u6258\u6570\u91cf");
		SetFocusChanged(quantityEdit);
		SetTextChanged(quantityEdit);
		countRow.addView(quantityEdit);
		addCountLayout = stepButton(countRow, "+", new NameFocusTouchListener(this));
		addView(countRow);
	}

	/** A "-" or "+" stepper beside a field: its touch listener steps the field on finger lift. */
	private LinearLayout stepButton(LinearLayout row, String text, View.OnTouchListener touch) {
		LinearLayout l = formRow();
		l.setLayoutParams(new LinearLayout.LayoutParams(GetBodyWidth() / 6, LinearLayout.LayoutParams.WRAP_CONTENT));
		l.addView(newTextView(text, -1, record.fontSizeA, -1, 0, AppUtil2.textColor));
		l.setId(l.hashCode());
		l.setOnTouchListener(touch);
		row.addView(l);
		return l;
	}

	/**
	 * The quote rows, in the body's height that the form leaves (scrolling, as the HK order page's
	 * quote ladder): each price copies itself into the price field when tapped.
	 */
	protected void createQuoteViews() {
		TextView[] cells = quoteCells = new TextView[textGrid.length * textGrid[0].length];
		LinearLayout rows = new LinearLayout(getContext());
		rows.setOrientation(VERTICAL);
		for (int i = 0; i < textGrid.length; i++) {
			LinearLayout row = formRow();
			for (int j = 0; j < textGrid[i].length; j++) {
				TextView t = newTextView(textGrid[i][j], -1, record.fontSizeB, (GetBodyWidth() - 2 * m_nBorderPadding) / 6, 0, colorGrid[i][j]);
				t.setOnClickListener(new CopyTextClickListener(this, t));
				cells[i * textGrid[i].length + j] = t;
				row.addView(t);
			}
			rows.addView(row);
		}
		ScrollView scroll = new ScrollView(getContext());
		scroll.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		scroll.addView(rows);
		addView(scroll);
		limitUpValue = cells[7];
		limitDownValue = cells[9];
		buyPrice1 = cells[13]; buyVolume1 = cells[14]; sellPrice1 = cells[16]; sellVolume1 = cells[17];
		buyPrice2 = cells[19]; buyVolume2 = cells[20]; sellPrice2 = cells[22]; sellVolume2 = cells[23];
		buyPrice3 = cells[25]; buyVolume3 = cells[26]; sellPrice3 = cells[28]; sellVolume3 = cells[29];
		buyPrice4 = cells[31]; buyVolume4 = cells[32]; sellPrice4 = cells[34]; sellVolume4 = cells[35];
		buyPrice5 = cells[37]; buyVolume5 = cells[38]; sellPrice5 = cells[40]; sellVolume5 = cells[41];
	}

	protected void initQuoteGrid() {
		textGrid = new String[][] {
				{ "\u6700\u65b0", "--", "\u6da8\u5e45", "--", "\u73b0\u91cf", "--" },
				{ "\u6da8\u505c", "--", "\u8dcc\u505c", "--", "\u603b\u91cf", "--" },
				{ "\u4e70\u4e00", "--", "--", "\u5356\u4e00", "--", "--" },
				{ "\u4e70\u4e8c", "--", "--", "\u5356\u4e8c", "--", "--" },
				{ "\u4e70\u4e09", "--", "--", "\u5356\u4e09", "--", "--" },
				{ "\u4e70\u56db", "--", "--", "\u5356\u56db", "--", "--" },
				{ "\u4e70\u4e94", "--", "--", "\u5356\u4e94", "--", "--" } };
		colorGrid = new int[textGrid.length][textGrid[0].length];
		for (int[] row : colorGrid)
			java.util.Arrays.fill(row, AppUtil2.textColor);
	}

	protected void initExtraViews() {
	}

	@Override
	public void SetTextChanged(tztEditText edit) {
		edit.addTextChangedListener(new StockCodeWatcher(this, edit));
		super.SetTextChanged(edit);
	}

	@Override
	public void createReq(boolean refresh) {
		requesting = false;
		if (stockCodeEdit == null)
			onInit();
		RequestPacket req;
		if (localOnly) {
			req = new RequestPacket(400, 1, this, 1);
		} else if (AppUtil2.isEmpty(stockCode)) {
			createReqWithoutLink();
			return;
		} else {
			requestCanUseCount(refresh);
			return;
		}
		m_bHaveSending = true;
		req.refresh = refresh;
		req.send();
	}

	/** The quote and the quantity the chosen account may trade at the current price. */
	public void requestCanUseCount(boolean refresh) {
		m_bHaveSending = true;
		RequestPacket req = new RequestPacket(isBuySide() ? 428 : 429, 1, this, 1);
		req.subType = String.valueOf(tradeAction);
		req.refresh = refresh;
		req.send();
	}

	public void sendRequest(int action, int tokenType) {
		m_bHaveSending = true;
		new RequestPacket(action, 1, this, tokenType).send();
	}

	@Override
	public byte[] setData(RequestPacket req) throws Exception {
		localOnly = false;
		switch (req.action) {
		case 400:
			return buildTradeRequest(req);
		case 403:
		case 7108:
			return buildHoldRequest(req);
		case 428:
		case 429:
		case 461:
			return buildCountRequest(req);
		case 117:
		case 7112:
			return buildHoldingQueryParams(req);
		case 430:
			return buildTransferParams(req);
		}
		return super.setData(req);
	}

	/** The order: code, price, quantity, side and credit type, on the chosen holder account. */
	protected byte[] buildTradeRequest(RequestPacket req) throws Exception {
		req.clearParams();
		req.setParam("StockCode", stockCode);
		req.setParam("Price", price);
		req.setParam("Volume", quantity);
		req.setParam("Direction", isBuySide() ? "B" : "S");
		req.setParam("CREDITTYPE", String.valueOf(tradeAction));
		if (accountRows != null && m_nSelectIndex1 < accountRows.length) {
			req.setParam("WTACCOUNT", accountRows[m_nSelectIndex1][0]);
			req.setParam("WTACCOUNTTYPE", accountRows[m_nSelectIndex1][1]);
		}
		return null;
	}

	protected byte[] buildCountRequest(RequestPacket req) throws Exception {
		return buildQuantityQueryParams(req);
	}

	protected byte[] buildQuantityQueryParams(RequestPacket req) throws Exception {
		req.clearParams();
		req.setParam("StockCode", stockCode);
		req.setParam("Price", price);
		req.setParam("Direction", req.action == 428 ? "B" : "S");
		req.setParam("CREDITTYPE", AppUtil2.isEmpty(req.subType) ? String.valueOf(tradeAction) : req.subType);
		req.setParam("NeedCheck", needCheck);
		return null;
	}

	/** Credit holdings (403/7108): the margin account's positions, narrowed to the code if one is set. */
	protected byte[] buildHoldRequest(RequestPacket req) throws Exception {
		req.clearParams();
		req.setParam("StartPos", "0");
		req.setParam("MaxCount", "1000");
		if (!AppUtil2.isEmpty(stockCode))
			req.setParam("StockCode", stockCode);
		return null;
	}

	protected byte[] buildHoldingQueryParams(RequestPacket req) throws Exception {
		return buildHoldRequest(req);
	}

	/** A transfer of the chosen code and quantity (430), in the chosen direction (0 normal to credit). */
	protected byte[] buildTransferParams(RequestPacket req) throws Exception {
		req.clearParams();
		req.setParam("StockCode", stockCode);
		req.setParam("Volume", quantity);
		req.setParam("Direction", String.valueOf(m_nSelectIndex2));
		return null;
	}

	@Override
	public synchronized void getData(RequestPacket req) throws Exception {
		switch (req.action) {
		case 400:
			handleErrorResult(req);
			return;
		case 403:
		case 7108:
			if (parseCreditHoldings(req) && dataLoaded) {
				dataLoaded = false;
				final String[][] holdings = pageParams.gridData;
				final int pickerType = req.action;
				AppManager.activity.runOnUiThread(new Runnable() {
					public void run() {
						showStockPicker(holdings, pageParams.title, pickerType);
					}
				});
			}
			break;
		case 406:
			parseBalanceData(req);
			break;
		case 428:
		case 429:
			parseQuoteData(req);
			break;
		case 461:
			parseSurplusQuantity(req);
			break;
		default:
			super.getData(req);
			return;
		}
		dealAfterGetData(req);
		initData();
		repaint();
	}

	/** An order's answer: its message in a dialog, then the form cleared. */
	protected void handleErrorResult(RequestPacket req) throws Exception {
		startDialog(941, record.dialogTitle, req.message, 1);
		ClearTradeData(1, 0, req.action);
		dealAfterGetData(req);
	}

	/** Name, price, the five bids and asks, and (through parseCountData) the tradable quantity. */
	protected boolean parseQuoteData(RequestPacket req) throws Exception {
		// the code the quote answered, under the names both pages check before an order
		queriedCode = lastQueriedStockCode = stockCode;
		stockName = req.response.getString("Title", stockName);
		String newPrice = req.response.getString("Price", "");
		if (AppUtil2.isEmpty(price) && !AppUtil2.isEmpty(newPrice))
			price = newPrice;
		String quote = req.response.getString("buysell");
		if (!AppUtil2.isEmpty(quote)) {
			String[] q = AppUtil2.split(quote, '|');
			textGrid[0][1] = newPrice;
			textGrid[0][3] = field(q, 25);
			textGrid[0][5] = field(q, 24);
			textGrid[1][1] = field(q, 6);
			textGrid[1][3] = field(q, 7);
			textGrid[1][5] = field(q, 0);
			int[] bid = { 1, 8, 10, 12, 14 }, ask = { 3, 16, 18, 20, 22 };
			for (int i = 0; i < 5; i++) {
				textGrid[2 + i][1] = field(q, bid[i]);
				textGrid[2 + i][2] = field(q, bid[i] + 1);
				textGrid[2 + i][4] = field(q, ask[i]);
				textGrid[2 + i][5] = field(q, ask[i] + 1);
			}
		}
		availableAmount = req.response.getString("Usable", "");
		return parseCountData(req);
	}

	private static String field(String[] q, int i) {
		return i < q.length && !AppUtil2.isEmpty(q[i]) ? q[i] : "--";
	}

	/** Rows of the holder accounts with the quantity each may trade in column 2. */
	public boolean parseCountData(RequestPacket req) throws Exception {
		String grid = req.response.getString("Grid");
		if (grid == null)
			return false;
		String[][] rows = RequestPacket.parseGrid(grid, RequestPacket.countChar(grid, 10));
		if (rows.length > 1) {
			resultRows = new String[rows.length - 1][];
			System.arraycopy(rows, 1, resultRows, 0, resultRows.length);
			accountRows = resultRows;
			if (m_nSelectIndex1 >= accountRows.length)
				m_nSelectIndex1 = 0;
			if (accountRows[m_nSelectIndex1].length > 2)
				availableCount = availableAmount = accountRows[m_nSelectIndex1][2];
		}
		return true;
	}

	/** The debt/balance answer (406): the amount still owed. */
	protected boolean parseBalanceData(RequestPacket req) throws Exception {
		labelText = req.response.getString("Usable", "");
		fundValue = labelText;
		return true;
	}

	protected boolean parseFundData(RequestPacket req) throws Exception {
		return parseBalanceData(req);
	}

	/** Credit holdings: rows kept in pageParams.gridData with the columns the answer names. */
	protected boolean parseCreditHoldings(RequestPacket req) throws Exception {
		String grid = req.response.getString("Grid");
		if (grid == null)
			return false;
		String[][] rows = RequestPacket.parseGrid(grid, RequestPacket.countChar(grid, 10));
		// the data rows only, as EntrustFormView's holdings parse keeps them and its pickers index them
		pageParams.gridData = rows.length > 0 ? java.util.Arrays.copyOfRange(rows, 1, rows.length) : rows;
		stockCodeIndex = req.response.getInt("stockcodeindex", req.response.getInt("StockIndex", -1));
		stockNameIndex = req.response.getInt("stocknameindex", -1);
		kyIndex = req.response.getInt("kyindex", -1);
		return true;
	}

	/** The surplus answer (461): the shares that may go back, and like the quantity answer the code and holder accounts. */
	protected boolean parseSurplusQuantity(RequestPacket req) throws Exception {
		queriedCode = lastQueriedStockCode = stockCode;
		surplusAmount = req.response.getString("Usable", "");
		return parseCountData(req);
	}

	@Override
	public void doDealAfterGetData(RequestPacket req) {
		if (stockNameView != null)
			stockNameView.setText(stockName);
		if (priceEdit != null && !AppUtil2.isEmpty(price) && priceEdit.getText().length() == 0)
			priceEdit.setText(price);
		if (fundValueView != null)
			fundValueView.setText((isBuySide() ? "\u53ef\u4e70" : "\u53ef\u5356") + emptyIfBlank(availableAmount, 0));
		if (accountButton != null && accountRows != null && m_nSelectIndex1 < accountRows.length)
			accountButton.setText(accountRows[m_nSelectIndex1][0]);
		// the last price, its change, volumes and limits (the bid/ask rows follow)
		for (int k = 0; quoteCells != null && k < 2 * textGrid[0].length; k++)
			quoteCells[k].setText(textGrid[k / textGrid[0].length][k % textGrid[0].length]);
		if (buyPrice1 != null) {
			TextView[][] cells = { { buyPrice1, buyVolume1, sellPrice1, sellVolume1 }, { buyPrice2, buyVolume2, sellPrice2, sellVolume2 },
					{ buyPrice3, buyVolume3, sellPrice3, sellVolume3 }, { buyPrice4, buyVolume4, sellPrice4, sellVolume4 },
					{ buyPrice5, buyVolume5, sellPrice5, sellVolume5 } };
			for (int i = 0; i < 5; i++) {
				cells[i][0].setText(textGrid[2 + i][1]);
				cells[i][1].setText(textGrid[2 + i][2]);
				cells[i][2].setText(textGrid[2 + i][4]);
				cells[i][3].setText(textGrid[2 + i][5]);
			}
			limitUpValue.setText(textGrid[1][1]);
			limitDownValue.setText(textGrid[1][3]);
		}
	}

	public String emptyIfBlank(String value, int digits) {
		return AppUtil2.isEmpty(value) ? "" : value;
	}

	/** Checks the form and asks for confirmation (dialog id = the page id). */
	public void confirmTrade() {
		if (m_bHaveSending)
			return;
		price = priceEdit.getText().toString();
		quantity = quantityEdit.getText().toString();
		if (AppUtil2.isEmpty(stockCode)) {
			startDialog(941, record.dialogTitle, "\u8bf7\u8f93\u5165\u8bc1\u5238\u4ee3\u7801!", 3);
		} else if (AppUtil2.isEmpty(price)) {
			startDialog(941, record.dialogTitle, "\u8bf7\u8f93\u5165\u80a1\u7968\u4ef7\u683c!", 3);
		} else if (!AppUtil2.isValidNumber(price, true)) {
			startDialog(941, record.dialogTitle, "\u4ef7\u683c\u9519\u8bef\uff0c\u8bf7\u91cd\u65b0\u8f93\u5165", 3);
		} else if (!AppUtil2.isValidCount(quantity, true)) {
			startDialog(941, record.dialogTitle, "\u6570\u91cf\u9519\u8bef\uff0c\u8bf7\u91cd\u65b0\u8f93\u5165!", 3);
		} else {
			startDialog(pageParams.pageType, pageParams.title, "\u8bc1\u5238\u4ee3\u7801\uff1a" + stockCode + "\r\n\u8bc1\u5238\u540d\u79f0\uff1a"
					+ stockName + "\r\n\u59d4\u6258\u4ef7\u683c\uff1a" + price + "\r\n\u59d4\u6258\u6570\u91cf\uff1a" + quantity, 0);
		}
	}

	@Override
	public void DealDialogAction(int dialog, int result, String arg) {
		if (dialog == 936 && accountRows != null) {
			setCurAccount(result);
		} else if (dialog == 403) {
			setStockValue(result);
		} else if (dialog == pageParams.pageType && result == 23) {
			localOnly = true;
			createReq(false);
		}
	}

	public void setCurAccount(int index) {
		m_nSelectIndex1 = index;
		if (accountRows != null && index < accountRows.length && accountRows[index].length > 2)
			availableAmount = accountRows[index][2];
		doDealAfterGetData(null);
	}

	@Override
	public boolean ClearTradeData(int action, int subaction, int index) {
		boolean clear = super.ClearTradeData(action, subaction, index);
		if (clear) {
			stockCode = "";
			price = "";
			quantity = "";
			stockName = "";
			availableAmount = "";
			initQuoteGrid();
			// an answer (handleErrorResult, SetReqErrorMsg) clears from the link's thread: the fields clear on the
			// page's own (EntrustFormView has the code field alone)
			AppManager.activity.runOnUiThread(new Runnable() {
				public void run() {
					for (TextView field : new TextView[] { stockCodeEdit, priceEdit, quantityEdit })
						if (field != null)
							field.setText("");
				}
			});
		}
		return clear;
	}

	@Override
	public void ClearCodeInfo() {
		stockName = "";
		price = "";
		availableAmount = "";
		initQuoteGrid();
	}

	public void increasePrice() {
		stepPrice(0.01);
	}

	public void decreasePrice() {
		stepPrice(-0.01);
	}

	private void stepPrice(double step) {
		double p = AppUtil2.toDouble(priceEdit.getText().toString(), 0) + step;
		if (p > 0)
			priceEdit.setText(String.format(java.util.Locale.US, "%.2f", p));
	}

	public void increaseCount() {
		quantityEdit.setText(String.valueOf(AppUtil2.toInt(quantityEdit.getText().toString()) + 100));
	}

	public void decreaseCount() {
		int q = AppUtil2.toInt(quantityEdit.getText().toString()) - 100;
		quantityEdit.setText(q > 0 ? String.valueOf(q) : "");
	}

	public void priceUp() { increasePrice(); }
	public void priceDown() { decreasePrice(); }
	public void quantityUp() { increaseCount(); }
	public void quantityDown() { decreaseCount(); }

	public void setStockEditText(String from) {
		if (stockCodeEdit != null && !AppUtil2.isEmpty(stockCode) && !stockCode.equals(stockCodeEdit.getText().toString()))
			stockCodeEdit.setText(stockCode);
	}

	public void setPrice2EditText(String text) {
		if (priceEdit != null)
			priceEdit.setText(text);
	}

	public void focusQuantityEdit() {
		quantityEdit.requestFocus();
	}

	/** The holdings picker: ask the credit holdings, the answer offers them. */
	public void openStockPicker() {
		dataLoaded = true;
		sendRequest(403, 1);
	}

	public void onStockButtonClick() {
		openStockPicker();
	}

	public void onRepayModeSelected(AdapterView<?> parent, View view, int position, long id) {
		m_nSelectIndex2 = position;
	}

	public void applyTitle() {
		setTitle(pageParams.title, "", "");
	}

	@Override
	public void setTitle() {
		applyTitle();
	}

	/** The serial numbers (contracts) of answer 418/445 offered in dialog requestType. */
	protected void showLiuShuiPicker(String title, int requestType) {
		if (liuShuiRows == null || liuShuiRows.length == 0) {
			startDialog(941, record.dialogTitle, "\u67e5\u65e0\u53ef\u7528\u6d41\u6c34\u53f7", 1);
			return;
		}
		String[] items = new String[liuShuiRows.length];
		for (int i = 0; i < items.length; i++)
			items[i] = liuShuiRows[i][lshIndex >= 0 && lshIndex < liuShuiRows[i].length ? lshIndex : 0];
		new InfoDialog(AppManager.activity, m_pLayoutBase, requestType, title, items);
		resetDialog();
	}

	/** Rows (code in stockCodeIndex, name in stockNameIndex) offered in dialog requestType. */
	protected void showStockPicker(String[][] rows, String title, int requestType) {
		if (rows == null || rows.length < 1) {
			startDialog(941, record.dialogTitle, "\u65e0\u53ef\u9009\u8bc1\u5238", 1);
			return;
		}
		String[] items = new String[rows.length];
		for (int i = 0; i < rows.length; i++)
			items[i] = cell(rows[i], stockCodeIndex) + " " + cell(rows[i], stockNameIndex);
		new InfoDialog(AppManager.activity, m_pLayoutBase, requestType, title, items);
		resetDialog();
	}

	private static String cell(String[] row, int index) {
		return index >= 0 && index < row.length ? row[index] : "";
	}

	/** A cash repayment (460): the credit account and the amount. */
	protected byte[] buildRepayRequest(RequestPacket req) throws Exception {
		req.clearParams();
		req.setParam("account", AppManager.appManager == null ? "" : AppManager.appManager.accountNo);
		req.setParam("MoneyAmount", quantity);
		return null;
	}

	public void submitOrder() {
		confirmTrade();
	}

	/** Takes holding row index of pageParams.gridData into code, name and quantity. */
	protected void setStockValue(int index) {
		String[][] rows = pageParams.gridData;
		if (rows == null || index >= rows.length)
			return;
		String[] row = rows[index];
		stockCode = cell(row, stockCodeIndex);
		stockName = cell(row, stockNameIndex);
		availableAmount = cell(row, kyIndex);
		if (stockCodeEdit != null)
			stockCodeEdit.setText(stockCode);
	}

	public boolean parseStockCodeGrid(RequestPacket req) throws Exception {
		return parseCreditHoldings(req);
	}

	/** The serial number row: a label and the number, tapped to pick one. */
	protected void initLiuShuiView() {
		liuShuiLayout = newLinearLayout(0, 0);
		liuShuiLabelView = newTextView("\u6d41\u6c34\u53f7", -1, record.fontSizeA, -2, 0);
		liuShuiView = newTextView("", -1, record.fontSizeA, -1, 0);
		liuShuiView.setId(liuShuiView.hashCode());
		liuShuiView.setOnClickListener(clickDispatcher);
		liuShuiLayout.addView(liuShuiLabelView);
		liuShuiLayout.addView(liuShuiView);
	}

	/** The repay mode row: by serial number or by amount. */
	protected void initRepayModeView() {
		repayModeLayout = newLinearLayout(0, 0);
		Spinner spinner = newSpinner("");
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item,
				new String[] { "\u6309\u6d41\u6c34\u53f7", "\u4e0d\u6309\u6d41\u6c34\u53f7" });
		spinner.setAdapter(adapter);
		spinner.setOnItemSelectedListener(new DropdownSelectForwarder(this));
		repayModeLayout.addView(spinner);
	}

	protected void resetState() {
		stockCode = "";
		stockName = "";
		price = "";
		quantity = "";
		availableAmount = "";
		kyValue = "";
		spareValue = "";
		tempValue = "";
		dataLoaded = false;
		requestInProgress = false;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onFinish(boolean success) {
		if (!m_bHaveSending && !AppUtil2.isEmpty(stockCode))
			requestCanUseCount(true);
	}

	/** A picker's rows: kept as the page's grid, the chosen one taken in. */
	@Override
	public void onData(String[][] rows, int selectedIndex, int type) {
		pageParams.gridData = rows;
		setStockValue(selectedIndex);
	}

	/** The code the page was opened with (PARAM_STOCKCODE), if any. */
	protected void readStockCode() {
		String code = AppUtil2.getParam("PARAM_STOCKCODE", false);
		if (!AppUtil2.isEmpty(code))
			stockCode = code;
	}

	/** The margin session is logged in. */
	public boolean checkReady() {
		return AppManager.fundMarketAllowed;
	}

	/** Sell to repay by amount (477) instead of an order. */
	protected boolean isRepayMode() {
		return isRzrqRepay;
	}

	protected byte[] buildFundRequest(RequestPacket req) throws Exception {
		req.clearParams();
		return null;
	}

	/** A collateral buy that repays on the same order (treasury mode) goes out as a plain order. */
	protected byte[] buildTreasuryRequest(RequestPacket req) throws Exception {
		return buildTradeRequest(req);
	}

	public String formatDialogText(String text) {
		return text + "\u662f\u5426\u786e\u8ba4\u59d4\u6258?";
	}

	protected void resetQuote() {
		initQuoteGrid();
	}

	public boolean isLandscape() {
		return getResources().getConfiguration().orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE;
	}

	public boolean isTipHidden() {
		return tipView == null;
	}

	/** A tapped quote cell copies its price into the price field. */
	public void addPriceView(TextView view) {
		view.setOnClickListener(new CopyTextClickListener(this, view));
	}

	public LinearLayout newColorLayout(int color) {
		LinearLayout l = newLinearLayout(0, 0);
		l.setBackgroundColor(color);
		return l;
	}

	public void addTipLayout(LinearLayout layout) {
		tipView = newTextView("", -1, record.fontSizeB, -1, 0);
		layout.addView(tipView);
		addView(layout);
	}

	public void addStockRows(LinearLayout.LayoutParams label, LinearLayout.LayoutParams content) {
		if (stockCodeLayout != null && stockCodeLayout.getParent() == null) // createStockViews may have placed it
			addView(stockCodeLayout);
	}

	public void addQuoteRows(LinearLayout.LayoutParams label, LinearLayout.LayoutParams content) {
		if (infoLayout != null)
			addView(infoLayout);
	}

	public void setEditDialogBackground(String drawable) {
		if (stockCodeEdit != null)
			stockCodeEdit.setBackgroundResource(AppUtil2.getDrawableId(getContext(), drawable));
	}

	/** The contract row: its number label and value. */
	public void initContractRow() {
		contractLabelLayout = newLinearLayout(0, 0);
		contractLabel = newTextView("", -1, record.fontSizeA, -2, 0);
		contractLabelLayout.addView(contractLabel);
		addView(contractLabelLayout);
	}

	public void initContractInfo() {
		contractValueLayout = newLinearLayout(0, 0);
		contractValue = newTextView("", -1, record.fontSizeA, -1, 0);
		contractValue.setId(contractValue.hashCode());
		contractValue.setOnClickListener(clickDispatcher);
		contractValueLayout.addView(contractValue);
		addView(contractValueLayout);
	}

	/** Shows contract row index of liuShuiRows, or clears the row. */
	public void updateContract(String[][] rows, String title, int index, long amount) {
		if (rows != null)
			liuShuiRows = rows;
		if (contractValue != null)
			contractValue.setText(liuShuiRows != null && index < liuShuiRows.length ? liuShuiRows[index][0] : "");
	}

	/** The side changed (buy/sell tab); the base page keeps its side. */
	protected void onBuySellChanged(boolean buy, boolean focusChanged) {
	}

	/** An amount with at most the given decimals. */
	public String formatAmount(String value, int digits) {
		if (AppUtil2.isEmpty(value))
			return "";
		int dot = value.indexOf('.');
		return dot < 0 ? value : value.substring(0, digits == 0 ? dot : Math.min(value.length(), dot + 1 + digits));
	}

	protected View createSpacer(int color) {
		View v = new View(getContext());
		v.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, record.dpToPx(5)));
		v.setBackgroundColor(color);
		return v;
	}

	protected View createDivider(boolean line) {
		View v = new View(getContext());
		v.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, line ? 1 : record.dpToPx(5)));
		v.setBackgroundColor(line ? AppUtil2.textColor : bgColor);
		return v;
	}

	protected View createVerticalDivider(boolean interval, int height) {
		View v = new View(getContext());
		v.setLayoutParams(new LinearLayout.LayoutParams(1, height));
		v.setBackgroundColor(interval ? bgColor : AppUtil2.textColor);
		return v;
	}

	public void updateTitle() {
		applyTitle();
	}

	protected void setupTitleBar() {
		applyTitle();
	}
}
