/*
 * Runs a cash repayment screen that shows currency, available balance, amount due and an amount
 * entry, and in trade system 2 adds a repayment mode and a contract picker. Control runs from
 * createReq, which builds a packet, through setData, which fills its parameters by request type,
 * to getData, which parses the reply and refreshes the views. Two flags pick what createReq sends:
 * needInitQuery sends the debt query (406) and the contract query (445), and repayRequested sends
 * the repayment (421). Column indexes learned from replies are kept in fields and later read by
 * the view updates and the repayment request. The user's confirm dialog sets off the repayment,
 * and its reply sets off a fresh round of queries.
 */
package com.zalravel.android.simple.layout.trade;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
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
import com.zalravel.android.simple.tool.ConfigViewBuilder;
import com.zalravel.android.simple.tool.TztLog;
import com.zalravel.android.simple.tool.tztSpinner;

import java.util.ArrayList;

/**
 * Behavior is keyed by pageParams.pageType: only type 4024 sends requests, gets a default title
 * and gets a toolbar, while 4005, 4006 and 4025 only change the wording of the mode row.
 */
public class RepayPage extends BasePageLayout {
	private TextView topTitleView;
	private LinearLayout currencyRow;
	private TextView currencyLabel;
	private Spinner currencySpinner;
	private LinearLayout availableRow;
	private TextView availableLabel;
	private TextView availableValue;
	private LinearLayout dueRow;
	private TextView dueLabel;
	TextView dueAmountView;
	private TextView dueUnitLabel;
	private Button repayAllButton;
	private LinearLayout amountRow;
	private TextView amountLabel;
	EditText amountEdit;
	private TextView amountUnitLabel;
	/**
	 * Filled only by parseFundQuery, as a grid whose row count is the number of carriage returns
	 * in the reply.
	 */
	private String[][] fundGrid;
	protected LinearLayout serialRow;
	protected TextView serialLabel;
	protected TextView serialPicker;
	protected LinearLayout modeRow;
	protected TextView modeLabel;
	protected tztSpinner modeSpinner;
	/**
	 * Contract rows without the header row, so row i matches entry i of the serial dialog list and
	 * the id read in DealDialogAction.
	 */
	protected String[][] contractData;
	protected int contractAvailableIndex;
	protected int serialIndex;
	protected int contractAmountIndex;
	/**
	 * Header text kept from the first packet of the debt grid, so later packets, which lack it,
	 * can be parsed with the same columns.
	 */
	public String gridHeader = "";
	/**
	 * Pairs of (serial, amount) rebuilt from each serial query reply.
	 */
	ArrayList<String[]> serialAmountList = new ArrayList();
	/**
	 * Column indexes into the debt grid, where -1 means unknown; parseDebtQuery sets each one only
	 * while it is -1, so the first reply that names a column fixes it for the page's lifetime.
	 */
	int guaranteeRatioIndex = -1;
	int totalDebtIndex = -1;
	int debtAmountIndex = -1;
	int debtInterestIndex = -1;
	int repayAvailableIndex = -1;
	int marginTypeIndex = -1;
	int moneyTypeIndex = -1;
	int moneyNameIndex = -1;
	/**
	 * Set by confirmRepay just before the confirm dialog, so the next createReq sends request 421;
	 * cleared after that send or when a dialog returns id 4.
	 */
	public boolean repayRequested = false;
	/**
	 * While true, createReq sends the queries instead of a repayment; cleared when they are sent
	 * and set again after a repayment reply, a refresh button or a confirmed result dialog.
	 */
	private boolean needInitQuery = true;
	protected AdapterView.OnItemSelectedListener modeSelectedListener = new ConfigSelectForwarder(this);
	protected View.OnClickListener serialClickListener = new SerialSelectClickListener(this);
	/**
	 * Starting values that parseContractQuery replaces, with -1 when the reply names neither key.
	 */
	protected int stockNameIndex = 1;
	protected int stockCodeIndex = 0;
	/**
	 * Total taken from the contract reply's TotalSQJE and shown as the amount due while mode 0
	 * (automatic order) is selected.
	 */
	protected String totalAmount = "";

	/**
	 * pageType is stored before setTitle because setTitle picks its default title by type;
	 * m_nSelectIndex1 starting at 0 later selects the first currency entry.
	 */
	public RepayPage(Activity activity, View parent, int cmdStr, PageContext cxt) {
		super(activity, parent, cxt, cmdStr, true);
		setGravity(Gravity.LEFT);
		this.m_nSelectIndex1 = 0;
		this.m_nSelectIndex2 = 0;
		this.pageParams.pageType = cmdStr;
		setTitle();
	}

	/**
	 * Builds the mode row with wording from the page type. The spinner item order sets the values
	 * of m_nSelectIndex6: 0 is automatic order and 1 is a chosen contract, and onItemSelected,
	 * buildRepayRequest and confirmRepay all test for 1.
	 */
	public void initModeRow() {
		String repayKind = "";
		switch (pageParams.pageType) {
		case 4005: { // 还券
			repayKind = "还券";
			break;
		}
		case 4006: { // 还款
			repayKind = "还款";
			break;
		}
		case 4024: { // 还款
			repayKind = "还款";
			break;
		}
		case 4025: { // 还券
			repayKind = "还券";
			break;
		}
		}

		this.modeRow = newMultyLinearLayout(AppManager.config.compactStyle ? AppUtil2.getDrawableId(getContext(), "tzt_tablegroupcellcenternoline")
				: AppUtil2.getDrawableId(getContext(), "tzt_tablegroupcellcenternoline"), AppManager.config.compactStyle ? 2 : 0);
		this.modeRow.setPadding(this.modeRow.getPaddingLeft(), 0, this.modeRow.getPaddingRight(), 0);
		this.modeRow.setId(this.modeRow.hashCode());
		this.modeLabel = newTextView(String.valueOf(repayKind) + "方式", -1, record.textSize, record.dpToPx(80), 0);
		this.modeSpinner = newSpinner("选择" + repayKind + "方式");
		this.modeSpinner.setBackgroundDrawable(AppUtil2.spinnerBackground);
		this.modeSpinner.setMinimumHeight(record.dpToPx(50));
		ArrayList<String> content = new ArrayList<String>();
		content.add("系统自动顺序" + repayKind);
		content.add("指定合约" + repayKind);
		ArrayAdapter adapterMoney = new ArrayAdapter(AppManager.activity,
				AppUtil2.getLayoutId(getContext(), "tzt_simple_spinner_item"), content);
		adapterMoney.setDropDownViewResource(17367049);
		this.modeSpinner.setAdapter(adapterMoney);
		this.modeSpinner.setSelection(0);
		this.modeSpinner.setOnItemSelectedListener(this.modeSelectedListener);

		this.modeRow.addView(this.modeLabel);
		this.modeRow.addView(this.modeSpinner);
	}

	/**
	 * The picker is a TextView whose text holds the chosen contract id; confirmRepay compares it
	 * with the placeholder "点击选择流水号" to detect that nothing was chosen, so the text set here and
	 * that check must match.
	 */
	public void initSerialRow() {
		this.serialRow = newMultyLinearLayout(AppManager.config.compactStyle
				? AppUtil2.getDrawableId(getContext(), "tzt_tablegroupcellcenternoline")
				: AppUtil2.getDrawableId(getContext(), "tzt_tablegroupcellcenternoline"), AppManager.config.compactStyle ? 2 : 0);
		this.serialRow.setPadding(this.serialRow.getPaddingLeft(), 0, this.serialRow.getPaddingRight(), 0);
		this.serialRow.setId(this.serialRow.hashCode());
		this.serialLabel = newTextView("流水号       ", -1, record.textSize, record.dpToPx(80), 0);
		this.serialPicker = newTextView("点击选择流水号", -1, record.textSize, -1, 0);
		this.serialPicker.setBackgroundDrawable(AppUtil2.pickerBackground);
		this.serialPicker.setGravity(Gravity.CENTER);
		this.serialPicker.setPadding(-this.m_nBorderPadding, 0, 0, this.m_nBorderPadding);
		this.serialPicker.setOnClickListener(this.serialClickListener);
		this.serialPicker.setId(this.serialPicker.hashCode());
		this.serialPicker.setTag("LiuShuiHaoSpinner");
		this.serialPicker.setText("点击选择流水号");
		this.serialPicker.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, record.dpToPx(50)));
		this.serialRow.addView(this.serialLabel);
		this.serialRow.addView(this.serialPicker);
	}

	/**
	 * Shows the serial row only for mode 1. With contracts loaded, 0x1bd (445) and id 0 go to
	 * DealDialogAction, which puts the first contract's serial in the picker and its amount in the
	 * due view; in other cases the due view gets totalAmount.
	 */
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		this.m_nSelectIndex6 = position;
		// 1流水号
		LinearLayout layout1 = this.serialRow;
		int visible1 = this.m_nSelectIndex6 == 1 ? View.VISIBLE : View.GONE;
		layout1.setVisibility(visible1);
		// An empty contractData makes row 0 unreadable in DealDialogAction; the catch drops that
		// exception and the visibility change already made stays.
		try {
			if (this.m_nSelectIndex6 == 1 && this.contractData != null) {
				this.DealDialogAction(0x1bd, 0, "");
			} else {
				this.dueAmountView.setText(this.totalAmount);
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void onInit() {
		// Rebuilds every view from scratch, and the addView order below is the display order, so
		// in trade system 2 the mode and serial rows appear above the currency row.
		removeAllViews();
		if (!AppManager.config.compactStyle) {
			this.topTitleView = newTopTextView(this.pageParams.title);
			addView(this.topTitleView);
		}
		this.currencyRow = newMultyLinearLayout(AppUtil2.getDrawableId(getContext(), "tzt_tablegroupcellheader"), 1);
		this.currencyRow.setId(this.currencyRow.hashCode());
		this.currencyLabel = newTextView("币种", -1, record.textSize, record.dpToPx(80), 0);
		this.currencyLabel.setId(this.currencyLabel.hashCode());
		this.currencySpinner = newSpinner("选择币种");
		this.currencySpinner.setBackgroundDrawable(AppUtil2.currencySpinnerBackground);
		this.currencySpinner.setMinimumHeight(record.dpToPx(50));
		this.currencySpinner.setId(this.currencySpinner.hashCode());
		this.currencyRow.addView(this.currencyLabel);
		this.currencyRow.addView(this.currencySpinner);
		this.availableRow = newMultyLinearLayout(AppUtil2.getDrawableId(getContext(), "tzt_tablegroupcellcenter"), 0);
		this.availableRow.setId(this.availableRow.hashCode());
		this.availableLabel = newTextView("可用余额", -1, record.textSize, record.dpToPx(80), 0);
		this.availableLabel.setId(this.availableLabel.hashCode());
		this.availableValue = newTextView("", -1, record.textSize, -1, 0);
		this.availableValue.setId(this.availableValue.hashCode());
		this.availableValue.setTextColor(AppUtil2.valueColor);
		this.availableRow.addView(this.availableLabel);
		this.availableRow.addView(this.availableValue);
		this.dueRow = newMultyLinearLayout(AppUtil2.getDrawableId(getContext(), "tzt_tablegroupcellcenter"), 0);
		this.dueRow.setId(this.dueRow.hashCode());
		this.dueLabel = newTextView("需还款额", -1, record.textSize, record.dpToPx(80), 0);
		this.dueLabel.setId(this.dueLabel.hashCode());
		// For client type 1400 the due value gets a fixed width of body width minus 190dp, and the
		// same case adds an 80dp button to this row below.
		if (AppManager.config.clientType == 1400) {
			this.dueAmountView = newTextView("", -1, record.textSize, GetBodyWidth() - record.dpToPx(190), 0);
		} else {
			this.dueAmountView = newTextView("", -1, record.textSize, -1, 0);
		}
		this.dueAmountView.setId(this.dueAmountView.hashCode());
		this.dueAmountView.setTextColor(AppUtil2.valueColor);
		this.dueUnitLabel = newTextView("元", -1, record.unitTextSize, this.m_nBorderPadding * 3, 0);
		this.dueUnitLabel.setId(this.dueUnitLabel.hashCode());
		this.dueRow.addView(this.dueLabel);
		this.dueRow.addView(this.dueAmountView);
		this.dueRow.addView(this.dueUnitLabel);
		if (AppManager.config.clientType == 1400) {
			this.repayAllButton = new Button(getContext());
			this.repayAllButton.setBackgroundColor(AppUtil2.getColor(getContext(), "tzt_traderzrq_zjhk_bgcolor"));
			this.repayAllButton.setTextColor(-1);
			this.repayAllButton.setText("全部");
			this.repayAllButton.setId(this.repayAllButton.hashCode());
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(record.dpToPx(80), record.dpToPx(40));
			this.repayAllButton.setLayoutParams(lp);
			this.repayAllButton.setGravity(Gravity.CENTER_VERTICAL);
			this.repayAllButton.setOnClickListener(new CopyInputClickListener(this));
			this.dueRow.addView(this.repayAllButton);
		}
		this.amountRow = newMultyLinearLayout(AppManager.config.compactStyle
				? AppUtil2.getDrawableId(getContext(), "tzt_tablegroupcellcenter")
				: AppUtil2.getDrawableId(getContext(), "tzt_tablegroupcellcenter"), AppManager.config.compactStyle ? 2 : 0);
		this.amountRow.setId(this.amountRow.hashCode());
		this.amountLabel = newTextView("还款金额", -1, record.textSize, record.dpToPx(80), 0);
		this.amountLabel.setId(this.amountLabel.hashCode());
		this.amountEdit = newEditText("输入金额", -1, -2);
		this.amountEdit.setId(this.amountEdit.hashCode());
		this.amountEdit.setInputType(8194);
		this.amountUnitLabel = newTextView("元", -1, record.textSize, this.m_nBorderPadding * 3, 0);
		this.amountUnitLabel.setId(this.amountUnitLabel.hashCode());
		this.amountRow.addView(this.amountLabel);
		this.amountRow.addView(this.amountEdit);
		this.amountRow.addView(this.amountUnitLabel);
		if (AppManager.config.tradeSystem == 2) {
			this.initModeRow();
			this.addView(this.modeRow);
			this.initSerialRow();
			this.serialLabel.setText("合约编号");
			this.addView(this.serialRow);
			// Must run after dueAmountView exists: mode 0 hides the serial row and writes
			// totalAmount, which stays empty until a contract reply arrives.
			this.onItemSelected(null, null, 0, 0L);
		}
		this.addView(this.currencyRow);
		this.addView(this.availableRow);
		this.addView(this.dueRow);
		this.addView(this.amountRow);
		ConfigViewBuilder.scrollRows(this);
		this.setToolBar();
	}

	@Override
	public void createReq(boolean reset) {
		// m_bHaveSending is checked by SetReqErrorMsg when a reply carries an error.
		this.m_bHaveSending = true;
		RequestPacket reqPkg = null;
		switch (this.pageParams.pageType) {
		case 4024: {
			// Builds the views if they are missing, because the replies to these requests write
			// straight into them.
			if (this.currencyRow == null) {
				this.onInit();
			}
			if (this.needInitQuery) {
				this.needInitQuery = false;
				// the debt query asks from row 0 again, so its answer is read as a first packet
				this.pageParams.startPos = 0;
				RequestPacket debtPkg = new RequestPacket(406, 1, this, 1);
				if (debtPkg != null) {
					debtPkg.reset = reset;
					debtPkg.send();
				}
				if (AppManager.config.tradeSystem == 2) {
					RequestPacket contractPkg = new RequestPacket(445, 1, this, 1);
					// The automatic contract query is tagged so that its reply updates the due
					// amount without opening the serial picker dialog.
					contractPkg.tag = "nodialog";
					if (contractPkg != null) {
						contractPkg.reset = reset;
						contractPkg.send();
					}
				}
			} else {
				// After the first round, a request goes out only when a confirmed repayment is
				// pending.
				if (this.repayRequested)
					reqPkg = new RequestPacket(421, 1, this, 1);
			}
		}
		default: {
		}
		}

		if (reqPkg != null) {
			reqPkg.reset = reset;
			reqPkg.send();
		}
	}

	@Override
	public void setTitle() {
		// Title precedence: a title already set, then the PARAM_TITLE parameter, then a default
		// for type 4024 that depends on the client type.
		if (this.pageParams.title == null || this.pageParams.title.equals("")) {
			this.pageParams.title = AppUtil2.getParam("PARAM_TITLE", true);
			if (this.pageParams.title == null || this.pageParams.title.equals("")) {
				switch (this.pageParams.pageType) {
				case 4024: { // 还款
					if (AppManager.config.clientType == 2200 || AppManager.config.clientType == 2201 || AppManager.config.clientType == 2000
							|| AppManager.config.clientType == 1400 || AppManager.config.clientType == 2001 || AppManager.config.clientType == 3300) {
						this.pageParams.title = "现金还款";
						break;
					}
					this.pageParams.title = "直接还款";
				}
				default: {
				}
				}
			}
		}
		this.applyTitle();
	}

	public void applyTitle() {
		this.setTitle(this.pageParams.title, "", "");
	}

	@Override
	public void setToolBar() {
		// Page types other than 4024 look up the toolbar with an empty key.
		String barId = "";
		switch (this.pageParams.pageType) {
		case 4024: { // 还款
			barId = "traderzrqzhijietomoneybar";
			break;
		}
		default: {
		}
		}
		this.m_arrButton = AppUtil2.parseTable(AppManager.baseContext().getValue(barId, 6));
		this.setToolBar(null, this.m_arrButton);
	}

	@Override
	public byte[] setData(RequestPacket reqPkg) throws Exception {

		// Each builder only fills the packet's parameters and returns null, so this returns null
		// for every type, handled or not.
		switch (reqPkg.reqType) {
		case 194: {
			return this.buildListQuery(reqPkg);
		}
		case 406: {
			return this.buildDebtQuery(reqPkg);
		}

		case 417: {
			return this.buildSerialQuery(reqPkg);
		}
		case 421: { // 直接还款
			return this.buildRepayRequest(reqPkg);
		}
		case 445: { // 合约查询
			return this.buildContractQuery(reqPkg);
		}
		}

		return null;
	}

	@Override
	public synchronized void getData(RequestPacket reqPkg) throws Exception {
		// err true means go on to the refresh steps; for 417 the parse result is not used, so
		// refreshing always follows a serial reply.
		boolean err = true;
		switch (reqPkg.reqType) {
		case 406: {
			err = this.parseDebtQuery(reqPkg);
			break;
		}
		case 417: {
			this.parseSerialQuery(reqPkg);
			break;
		}
		case 421: {
			// After the repayment reply, needInitQuery and createReq(true) re-send the debt and
			// contract queries so the balances show values after the repayment.
			err = this.onRepayResult(reqPkg);
			this.needInitQuery = true;
			this.createReq(true);
			break;
		}
		case 445:{
			err = this.parseContractQuery(reqPkg);
			break;
		}
		default:
			return;
		}
		if (!err) {
			return;
		}
		this.dealAfterGetData(reqPkg);
		try {
			this.initData();
		} catch (Exception e) {
			TztLog.errorWithTime("error", Log.getStackTraceString(e));
		}
		this.repaint();
	}
	
	/**
	 * Asks for up to 1000 contracts starting at position 0, with querytype 1.
	 */
	protected byte[] buildContractQuery(RequestPacket reqPkg) throws Exception {
		try {
			reqPkg.clearParams();
			reqPkg.setParam("StartPos", "0");
			reqPkg.setParam("MaxCount", "1000");
			reqPkg.setParam("querytype", "1");
		} catch (Exception e) {
			TztLog.errorWithTime("error", TztLog.stackTraceOf(e));
		}
		return null;
	}

	/**
	 * Starts at position 1, unlike the other queries here, and asks for up to 1000 rows.
	 */
	private byte[] buildSerialQuery(RequestPacket reqPkg) throws Exception {
		try {
			reqPkg.clearParams();
			reqPkg.setParam("account", AppManager.appManager.account);
			reqPkg.setParam("StartPos", "1");
			reqPkg.setParam("MaxCount", "1000");
		} catch (Exception e) {
			TztLog.errorWithTime("error", TztLog.stackTraceOf(e));
		}
		return null;
	}

	private byte[] buildRepayRequest(RequestPacket reqPkg) throws Exception {
		try {
			reqPkg.clearParams();
			// MONEYTYPE is read from the first data row of the debt grid, or is 0 while that
			// column or row is missing.
			String hsString = "\r\nMONEYTYPE="
					+ (this.moneyTypeIndex == -1 || this.pageParams.gridData == null || this.pageParams.gridData.length < 2 ? 0 : this.pageParams.gridData[1][this.moneyTypeIndex]) + "\r\n";

			reqPkg.setParam("account", AppManager.appManager.account);
			// Volume is the raw entry text, which confirmRepay has already checked as a number
			// before the request can be sent.
			reqPkg.setParam("Volume", this.amountEdit.getText().toString());
			
			// Trade system 2 adds the fund account, and adds the contract id from the picker only
			// in mode 1.
			if (AppManager.config.tradeSystem == 2) {
				reqPkg.setParam("ZJZH", AppManager.appManager.fundAccount);
				if (this.m_nSelectIndex6 == 1 && this.serialPicker != null && this.serialPicker.getText() != null) {
					reqPkg.setParam("contactId", this.serialPicker.getText().toString());
				}
			}

			// The same MONEYTYPE value goes out either as its own parameter or inside the HsString
			// block, chosen by protocol2013.
			if (AppManager.protocol2013) {
				reqPkg.setParam("MONEYTYPE",
						"" + (this.moneyTypeIndex == -1 || this.pageParams.gridData == null || this.pageParams.gridData.length < 2 ? 0 : this.pageParams.gridData[1][this.moneyTypeIndex]));
			} else {
				reqPkg.setParam("HsString", hsString);
			}
		} catch (Exception e) {
			TztLog.errorWithTime("error", TztLog.stackTraceOf(e));
		}
		return null;
	}

	/**
	 * Shows the reply message in a dialog numbered 421, whose confirm (id 23) in DealDialogAction
	 * starts a new query round; always returns true so getData refreshes.
	 */
	private boolean onRepayResult(RequestPacket reqPkg) throws Exception {
		this.ClearTradeData(2, reqPkg.errorCode, reqPkg.reqType);
		this.startDialog(reqPkg.reqType, "", reqPkg.message, 1);
		return true;
	}

	private byte[] buildDebtQuery(RequestPacket reqPkg) throws Exception {
		try {
			reqPkg.clearParams();
			reqPkg.setParam("account", AppManager.appManager.account);
			reqPkg.setParam("StartPos", "0");
			// Asks for a single row, so the debt grid is a header plus one data row, which
			// doDealAfterGetData reads as row 1.
			reqPkg.setParam("MaxCount", "1");

		} catch (Exception e) {
			TztLog.errorWithTime("error", TztLog.stackTraceOf(e));
		}
		return null;
	}

	/**
	 * Used for request type 194: up to 100 rows from position 0.
	 */
	private byte[] buildListQuery(RequestPacket reqPkg) throws Exception {
		try {
			reqPkg.clearParams();
			reqPkg.setParam("StartPos", "0");
			reqPkg.setParam("MaxCount", "100");
		} catch (Exception e) {
			Log.e("error", Log.getStackTraceString(e));
		}
		return null;

	}

	// 合约查询
	protected boolean parseContractQuery(RequestPacket reqPkg) throws Exception {
		// Parses MaxCount rows, drops header row 0 and keeps the column indexes the reply names;
		// the zero-count filter below runs only for trade system 2 with page type 4004.
		int iRow = reqPkg.response.getInt("MaxCount");
		String str = reqPkg.response.getString("Grid");
		if (str != null) {
			String[][] code = RequestPacket.parseGrid(str, iRow);
			this.contractData = null;
			int count0 = 0;
			int skipped = 0;
			// A flagged row stores its own index, which is never 0 because data rows start at 1,
			// so a nonzero entry means drop that row.
			int[] delRows = new int[code.length];
			int drkrCountIndex = -1;
			// 标记数量不大于0的合约行
			if (AppManager.config.tradeSystem == 2 && this.pageParams.pageType == 4004) {
				drkrCountIndex = reqPkg.response.getInt("DRKRCountIndex",-1);
				if (drkrCountIndex >= 0) {
					for (int i = 1; i < code.length; i++) {
						if (AppUtil2.toInt(code[i][drkrCountIndex]) <= 0) {
							delRows[i] = i;
							count0++;
						}
					}
				}
			}
			if (count0 > 0) { // 去掉标记的合约行
				// The array has one slot per kept data row; e.g. a header plus 4 rows with 1
				// flagged gives 5 - 1 - 1 = 3 slots, and i - skipped - 1 packs the kept rows
				// together.
				this.contractData = new String[code.length - count0 - 1][];
				for (int i = 1; i < code.length; i++) {
					if (delRows[i] != 0) { // 待删除的合约行
						skipped++;
						continue;
					}
					this.contractData[i - skipped - 1] = code[i];
				}
			} else {
				try {
					// With nothing flagged, rows 1 onward are copied; an empty grid makes code[0]
					// throw, and the catch then keeps the parsed array as it is.
					String[][] temp = new String[code.length - 1][code[0].length];
					System.arraycopy(code, 1, temp, 0, code.length - 1);
					this.contractData = temp;
				} catch (Exception e) {
					this.contractData = code;
				}
			}

			try {
				// Each index tries a first key and falls back to a second; an exception stops the
				// reading, so fields after the failing key keep their earlier values.
				this.contractAvailableIndex = reqPkg.response.getInt("HKKYIndex", reqPkg.response.getInt("kyindex", -1));
				this.stockCodeIndex = reqPkg.response.getInt("stockcodeindex", -1);
				this.stockNameIndex = reqPkg.response.getInt("stockname", -1);
				if (this.stockNameIndex == -1) {
					this.stockNameIndex = reqPkg.response.getInt("stocknameindex", -1);
				}
				if (this.stockCodeIndex == -1) {
					this.stockCodeIndex = reqPkg.response.getInt("stockindex", -1);
				}
				this.serialIndex = reqPkg.response.getInt("lshindex", reqPkg.response.getInt("FZLSHIndex"));
				this.contractAmountIndex = reqPkg.response.getInt("SQAmountIndex", reqPkg.response.getInt("XHJEIndex"));
				this.totalAmount = reqPkg.response.getString("TotalSQJE");
			} catch (Exception e) {
			}

		}
		// Always true, so getData refreshes even when the reply has no grid.
		return true;
	}

	private boolean parseSerialQuery(RequestPacket reqPkg) throws Exception {
		// Clearing first makes each reply replace the list rather than add to it.
		this.serialAmountList.clear();

		int iSerialIndex = reqPkg.response.getInt("lshindex", -1);
		int iSQJEIndex = reqPkg.response.getInt("SQJEIndex", -1);
		if (iSQJEIndex < 0) {
			iSQJEIndex = reqPkg.response.getInt("XHJEIndex", -1);
		}
		int iRow = reqPkg.response.getInt("MaxCount");
		// An empty reply shows the server message, or a default no-records notice, and returns
		// false.
		if (iRow <= 0) {
			if (reqPkg.message != null && !reqPkg.message.equals("")) {
				this.SetReqErrorMsg(reqPkg.message, 3, reqPkg);
			} else {
				this.SetReqErrorMsg("处理成功，查无记录!", 3, reqPkg);
			}
			return false;
		}

		String str = reqPkg.response.getString("Grid");
		if (str != null) {
			// The row count is the number of carriage returns (char 13) in the grid text, and
			// every parsed row, row 0 included, becomes a pair.
			String[][] code = RequestPacket.parseGrid(str, RequestPacket.countChar(str, 13));
			for (int i = 0; i < code.length; i++) {
				this.serialAmountList.add(new String[]{code[i][iSerialIndex], code[i][iSQJEIndex]});
			}
			return true;
		}
		return true;
	}

	private boolean parseDebtQuery(RequestPacket reqPkg) throws Exception {
		if (this.guaranteeRatioIndex == -1) {
			this.guaranteeRatioIndex = reqPkg.response.getInt("dbblindex", -1);
		}
		if (this.totalDebtIndex == -1) {
			this.totalDebtIndex = reqPkg.response.getInt("fzzjeindex", -1);
		}
		if (this.debtAmountIndex == -1) {
			this.debtAmountIndex = reqPkg.response.getInt("fzjeindex", -1);
		}
		if (this.debtInterestIndex == -1) {
			this.debtInterestIndex = reqPkg.response.getInt("fzlxindex", -1);
		}
		if (this.repayAvailableIndex == -1) {
			// The available-for-repay column accepts either key spelling, lowercase first.
			this.repayAvailableIndex = reqPkg.response.getInt("zjhkindex", reqPkg.response.getInt("ZJHKIndex", -1));
		}
		if (this.marginTypeIndex == -1) {
			this.marginTypeIndex = reqPkg.response.getInt("rzrqindex", -1);
		}
		if (this.moneyTypeIndex == -1) {
			this.moneyTypeIndex = reqPkg.response.getInt("moneytypeindex", -1);
		}
		if (this.moneyNameIndex == -1) {
			this.moneyNameIndex = reqPkg.response.getInt("moneynameindex", -1);
		}
		return this.parseGridPage(reqPkg);
	}

	public boolean parseGridPage(RequestPacket reqPkg) throws Exception {

		// Works out how many rows this packet holds from MaxCount and startPos and parses them
		// into gridData; zero rows shows a message and returns false so getData skips the refresh.
		int iRow = reqPkg.response.getInt("MaxCount");
		if (iRow <= 0) {
			if (reqPkg.message != null && !reqPkg.message.equals("")) {
				this.SetReqErrorMsg(reqPkg.message, 3, reqPkg);
			} else {
				this.SetReqErrorMsg("处理成功，查无记录!", 3, reqPkg);
			}
			return false;
		}

		this.pageParams.totalRows = iRow;
		int StartPos = 0;
		// Example first packet: startPos 0 gives StartPos 1; with MaxCount 1 packRows is 1 - 1 + 1
		// = 1, with MaxCount 5 it is 1, and the increment below adds the header row to give 2.
		if (this.pageParams.startPos == 0) {
			StartPos = this.pageParams.startPos + 1;
		} else
			StartPos = this.pageParams.startPos;

		if (StartPos >= iRow) // 已经为最后一包
		{
			this.pageParams.packRows = iRow - StartPos + 1;
		} else {
			// 一包的行数
			this.pageParams.packRows = 1;
		}

		// 分包总行数
		int packRows = this.pageParams.packRows;
		if (this.pageParams.startPos == 0) {
			packRows++;
		}

		String gridString = reqPkg.response.getString("Grid");
		if (gridString == null) {
			return true;
		}

		// Later packets come without a header, so the saved header is put in front and one more
		// row is counted; the first packet saves its header and moves startPos to 1.
		if (this.pageParams.startPos > 0) {
			// 全局缓存数据拼接
			this.pageParams.gridData = RequestPacket.parseGrid(this.gridHeader + gridString, packRows + 1);
		} else // 缓存数据第一包
		{
			this.gridHeader = reqPkg.getGridText(gridString);
			this.pageParams.startPos = 1;
			this.pageParams.gridData = RequestPacket.parseGrid(gridString, packRows);
		}

		// 只有标题，认为无数据
		if (this.pageParams.gridData != null && this.pageParams.gridData.length == 2 && this.pageParams.gridData[0].length == 1) {
			// A two-row grid with a single column is taken as a message, and its header cell and
			// data cell joined by a comma become the error text.
			this.SetReqErrorMsg(this.pageParams.gridData[0][0] + "," + this.pageParams.gridData[1][0], 3, reqPkg);
		} else {
			// Keeps the selected row within the data rows; e.g. a grid of length 2 allows at most
			// row 0.
			if (this.pageParams.selectedRow > this.pageParams.gridData.length - 2) {
				// 选中行越界时退回到最后一行
				this.pageParams.selectedRow = this.pageParams.gridData.length - 2;
			}
		}

		return true;
	}

	/**
	 * Learns the amount and available columns only while they are unknown; in trade system 2
	 * AvailableIndex overrides JszhIndex.
	 */
	public boolean parseFundQuery(RequestPacket reqPkg) throws Exception {

		if (this.debtAmountIndex == -1) {
			this.debtAmountIndex = reqPkg.response.getInt("ZJHKIndex", -1);
		}
		if (this.repayAvailableIndex == -1) {
			this.repayAvailableIndex = reqPkg.response.getInt("JszhIndex", -1);
			if (AppManager.config.tradeSystem == 2) {
				this.repayAvailableIndex = reqPkg.response.getInt("AvailableIndex", -1);
			}
		}
		reqPkg.response.getInt("FundAccountIndex", -1);
		String str = reqPkg.response.getString("Grid");
		if (str != null) {
			this.fundGrid = RequestPacket.parseGrid(str, RequestPacket.countChar(str, 13));
		}
		return true;
	}

	@Override
	public void doDealAfterGetData(RequestPacket reqPkg) {
		// Writes reply values into the views and then calls RefreshLayout; a contract reply in
		// trade system 2 returns before that call, and in other systems it falls through to the
		// default.
		int iPackType = reqPkg.reqType;
		switch (iPackType) {
		case 406: {
			// The debt values come from row 1, the single data row, and each index is checked
			// against the header width first.
			if (this.repayAvailableIndex >= 0 && this.repayAvailableIndex < this.pageParams.gridData[0].length) {
				this.availableValue.setText(this.pageParams.gridData[1][this.repayAvailableIndex]);
			}
			if (this.debtAmountIndex >= 0 && this.debtAmountIndex < this.pageParams.gridData[0].length) {
				this.dueAmountView.setText(this.pageParams.gridData[1][this.debtAmountIndex]);
			}
			this.fillCurrencySpinner();
			break;
		}
		case 421: { // 直接还款
			this.amountEdit.setText("");
			break;
		}
		case 445:{ // 合约查询
			if (AppManager.config.tradeSystem == 2) {
				if (this.m_nSelectIndex6 == 0) {
					this.dueAmountView.setText(this.totalAmount);
				} else {
					// The picker dialog opens only for contract replies without the nodialog tag
					// and only after contracts have loaded.
					if (!"nodialog".equals(reqPkg.tag) && this.contractData != null) {
						this.showSerialDialog("选择流水号", iPackType);
					}
				}
				return;
			}
		}
		default: {
		}
		}
		this.RefreshLayout();
	}

	protected void showSerialDialog(String title, int iPack) {
		// Lists the serial column of each contract in row order, so the chosen position is a row
		// of contractData; with no contracts or no serial column a notice dialog (941) is shown.
		if (this.contractData != null && this.contractData.length > 0 && this.serialIndex >= 0 && this.serialIndex < this.contractData[0].length) {
			String[] serialListArray = new String[this.contractData.length];
			for (int i = 0; i < this.contractData.length; i++) {
				serialListArray[i] = this.contractData[i][this.serialIndex];
			}
			new InfoDialog(AppManager.activity, this.m_pLayoutBase, iPack, title, serialListArray);
			this.resetDialog();
		} else {
			this.startDialog(941, "提示", "查无可用流水号", 1);
		}
	}

	private void fillCurrencySpinner() {
		if (this.pageParams.gridData != null && this.pageParams.gridData.length >= 2) {
			ArrayList<String> content = new ArrayList<String>();
			// A known name column lists the currency name of every data row. Otherwise there is
			// one fixed entry.
			if (this.moneyNameIndex >= 0) {
				for (int i = 1; i < this.pageParams.gridData.length; i++) {
					content.add(this.pageParams.gridData[i][this.moneyNameIndex]);
				}
			} else {
				content.add("人民币");
			}
			ArrayAdapter<String> adapterMoney = new ArrayAdapter<String>(AppManager.activity,
					AppUtil2.getLayoutId(getContext(), "tzt_simple_spinner_item"), content);
			adapterMoney.setDropDownViewResource(17367049);
			this.currencySpinner.setAdapter(adapterMoney);
			// Restores the selection from m_nSelectIndex1, which the constructor sets to 0.
			this.currencySpinner.setSelection(this.m_nSelectIndex1);
		}
	}

	@Override
	public void onbtnClicked(ButtonEvent btnEvent) {
		// 1104 starts the repayment confirmation; 0x454 forces a new query round by setting
		// needInitQuery before createReq.
		switch (btnEvent.buttonId) {
		case 1104: { // 还款
			this.confirmRepay();
			return;
		}
		case 0x454:{ // 刷新
			this.needInitQuery = true;
			this.createReq(true);
			return;
		}
		}
		super.onbtnClicked(btnEvent);
	}

	public void confirmRepay() {
		// Checks for empty or non-numeric amounts and, in contract mode, for an unchosen contract,
		// each with a notice dialog; only then is repayRequested set and confirm dialog 4024
		// shown.
		final String strAmount = this.amountEdit.getText().toString();
		if (strAmount.equals("")) {
			this.startDialog(941, record.tipTitle, "还款金额错误，请重新输入", 3);
			return;
		}
		if (!AppUtil2.isValidNumber(strAmount, true)) {
			this.startDialog(941, record.tipTitle, "还款金额错误，请重新输入", 3);
			return;
		}
		if (AppManager.config.tradeSystem == 2 && this.m_nSelectIndex6 == 1 && this.serialPicker != null
				&& "点击选择流水号".equals(this.serialPicker.getText().toString())) {
			this.startDialog(941, record.tipTitle, "请选择合约编号", 3);
			return;
		}
		record.beforeConfirm();
		String strMsg = "";
		switch (this.pageParams.pageType) {
		case 4024: { // 还款
			strMsg = "操作类型:  现金还款\r\n";
			break;
		}
		}
		// Example with amount "100" on page 4024: "操作类型:  现金还款\r\n还款金额:  100 元\r\n是否同意发出该笔委托?".
		strMsg = String.valueOf(strMsg) + "还款金额:  " + strAmount + " 元\r\n是否同意发出该笔委托?";

		if (this.pageParams.pageType == 4024) { // 还款
			this.repayRequested = true;
			this.startDialog(4024, "", strMsg, 0);
		}
	}

	@Override
	public void DealDialogAction(int iPack, int id, final String textContent) {
		switch (iPack) {
		case 445: { // 合约查询
			// For the contract pick, id is the row index in contractData: the picker gets that
			// row's serial and, when the amount column exists, the due view gets its amount.
			this.m_nSelectIndex4 = id;
			this.serialPicker.setText(this.contractData[this.m_nSelectIndex4][this.serialIndex]);
			if (this.contractData != null && this.contractData.length > this.m_nSelectIndex4 && this.contractData[0].length > this.contractAmountIndex) {
				this.dueAmountView.setText(this.contractData[this.m_nSelectIndex4][this.contractAmountIndex]);
			}
			return;
		}
		default: {
		}
		}

		// For dialog 421, the repayment result, confirming starts a new query round; for other
		// dialogs such as 4024, createReq sends request 421 while repayRequested is set, and
		// clearing it afterwards stops later calls from sending it again.
		if (id == 23) {
			switch (iPack) {
			case 421: { // 直接还款确认
				this.needInitQuery = true;
				this.createReq(false);
				return;
			}
			default: {
				this.createReq(false);
				this.repayRequested = false;
				return;
			}
			}
		}
		// Any dialog returning id 4 drops a pending repayment, and for error dialog 938 it also
		// empties the amount entry.
		if (id == 4) {
			this.repayRequested = false;
			switch (iPack) {
			case 938: {
				if (this.amountEdit != null) {
					this.amountEdit.setText("");
				}
				return;
			}
			default: {
			}
			}

		}
	}

	@Override
	public boolean ClearTradeData(int iConfirmType, int iSerial, int iPacketType) {
		// When the base class reports true, after-data handling runs with a blank packet so the
		// views refresh; any exception there is dropped and the base result is returned unchanged.
		boolean err = super.ClearTradeData(iConfirmType, iSerial, iPacketType);
		if (err) {
			try {
				this.dealAfterGetData(new RequestPacket(0, 0, null));
			} catch (Exception e) {
			}
		}
		return err;
	}

	@Override
	public void SetReqErrorMsg(String errorMsg, int errorType, RequestPacket reqPkg) {
		// Error handling: an empty message shows nothing, a negative error code clears trade data
		// and opens dialog 938, whose id-4 action empties the amount, and any other message goes
		// to showErrorMessage.
		if (this.m_bHaveSending == true) {
			this.sendData(false, true, 100);
		}
		if (!AppUtil2.isEmpty(errorMsg)) {

			if (reqPkg.errorCode < 0) {
				this.ClearTradeData(2, reqPkg.errorCode, reqPkg.reqType);
				this.startDialog(938, "", errorMsg, 3);
			} else {
				this.showErrorMessage(errorMsg, errorType);
			}
		}

	}

}
