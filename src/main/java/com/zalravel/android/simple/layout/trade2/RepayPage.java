/*
 * Runs a cash repayment screen for one trading page. onInit builds the rows: optional method and
 * contract rows, currency, available balance, amount due, amount input, then the toolbar.
 * createReq sends the balance query, plus a contract list query in layoutMode 2, while needReload
 * is set; otherwise it sends the repay request once confirmPending is set. setData fills each
 * packet's parameters by request id, and getData parses the reply into the index fields,
 * pageParams.gridData or flowNoRows. doDealAfterGetData then writes those values into the views. A
 * repay confirmation arrives through DealDialogAction, which sends the repay; its reply sets
 * needReload and queries balances again.
 */
package com.zalravel.android.simple.layout.trade2;

import android.app.Activity;
import android.graphics.Color;
import android.text.InputType;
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
import com.zalravel.android.simple.tool.TztLog;
import com.zalravel.android.simple.tool.tztSpinner;

import java.lang.reflect.Array;
import java.util.ArrayList;

/**
 * Most request and title logic acts only when pageParams.pageId is 4024; other page ids get empty
 * titles, an empty toolbar name and no requests from createReq.
 */
public class RepayPage extends BasePageLayout{
	private static final int FLOWNO_REQUEST_ID = 445;// 查询流水号的请求号
	private static final int QUERY_BALANCE_REQUEST_ID = 406; // 查询资金信息的请求号(获取可还款金额)
	private static final int REPAY_REQUEST_ID = 421; // 还款请求号
	private static final int INIT_REQUEST_ID = 194; // 还款页面初始化请求号
	/**
	 * Built by buildCurrencyRequest, but its reply goes to parseFlowNoList and fills flowNoList,
	 * not the currency grid.
	 */
	private static final int CURRENCY_INQUERY_REQUEST_ID = 417;

	// 主区域的组件
	private TextView titleText;
	private LinearLayout headerLayout;
	private TextView currencyLabel;
	private Spinner currencySpinner;
	private LinearLayout balanceLayout;
	private TextView balanceLabel;
	private TextView balanceValue; // 可用余额
	private LinearLayout repayLayout;
	private TextView repayAmountLabel;
	/**
	 * Shows the amount due. It is filled from the fzjeIndex column, from totalAmount, or from the
	 * chosen contract's sqAmountIndex column, and the 全部 button copies it into amountEdit.
	 */
	TextView repayAmountValue;
	private TextView repayUnitLabel;
	private LinearLayout inputLayout;
	private TextView inputLabel;
	/**
	 * Its raw text is sent as the Volume parameter of the repay request once submitRepay has
	 * accepted it.
	 */
	EditText amountEdit;
	private TextView inputUnitLabel;

	/**
	 * Holds the header text of the first balance page so later pages, with startPos above 0, can
	 * be parsed with that header put in front.
	 */
	public String gridText = "";
	/**
	 * Filled only by parseBalanceGrid, with one row per carriage return in the Grid text.
	 */
	private String[][] balanceGrid = null;

	/**
	 * Each entry is a two-element array: the lshindex column, then the SQJE or XHJE column of one
	 * grid row.
	 */
	ArrayList<String[]> flowNoList = new ArrayList<String[]>();

	// 以下变量用于保存查询到的索引
	int dbblIndex = -1;
	/**
	 * Every index here starts at -1, meaning unknown. parseIndexes reads each one only while it is
	 * still -1, so the column positions from the first balance reply stay for the page's lifetime.
	 */
	int fzzjeIndex = -1; // 负债总金额
	int fzjeIndex = -1; // 负债金额
	int fzlxIndex = -1; // 负债利息
	int zjhkIndex = -1; // 可用余额的索引
	int rzrqIndex = -1; // 融资融券的索引
	int moneyTypeIndex = -1;// 货币类型的索引
	int moneyNameIndex = -1;
	/**
	 * Set by submitRepay when the confirmation dialog opens. While it is true and needReload is
	 * false, createReq builds the repay packet; DealDialogAction clears it after sending or on an
	 * index-4 answer.
	 */
	public boolean confirmPending = false;

	// 为 true 时重新查询资金信息
	private boolean needReload = true;
	/**
	 * Only created when brokerId is 1400.
	 */
	private Button allButton;

	/**
	 * Built only when layoutMode is 2, as is the contract row below it.
	 */
	protected LinearLayout methodLayout;

	protected TextView methodLabel;
	protected tztSpinner methodSpinner;
	/**
	 * Rows of the last contract list reply with the header row removed; null until the first
	 * FLOWNO_REQUEST_ID reply with a Grid.
	 */
	protected String[][] flowNoRows;
	protected int kyIndex;
	/**
	 * Column whose values are listed in the selection dialog and copied into flowNoValue.
	 */
	protected int lshIndex;
	protected LinearLayout flowNoLayout;
	protected TextView flowNoLabel;

	/**
	 * Acts as a button: its placeholder text 点击选择流水号 is what submitRepay checks to tell that no
	 * contract was chosen yet.
	 */
	protected TextView flowNoValue;
	/**
	 * Column of a contract row copied into repayAmountValue when that row is chosen; taken from
	 * SQAmountIndex, falling back to XHJEIndex.
	 */
	protected int sqAmountIndex;

	/**
	 * pageId must be stored before setTitle, because setTitle's default title switch reads it.
	 */
	public RepayPage(Activity activity, View layoutBase, int nFormID,
			PageContext pageContext) {
		super(activity, layoutBase, pageContext, nFormID, true);
		setGravity(Gravity.LEFT);
		m_nSelectIndex1 = 0;
		m_nSelectIndex2 = 0;
		pageParams.pageId=nFormID;
		setTitle();
	}

	/**
	 * The method word comes from pageId: 4024 and 4006 give 还款, 4025 and 4005 give 还券, any other
	 * id gives an empty word. Spinner position 0 is the automatic order and position 1 the
	 * designated contract; that position becomes m_nSelectIndex6.
	 */
	public void buildMethodRow() {
		String method = "";
		switch (pageParams.pageId) {
		case 4024:
			method = "还款";
			break;
		case 4025:
			method = "还券";
			break;
		case 4005:
			method = "还券";
			break;
		case 4006:
			method = "还款";
			break;
		default:
			break;
		}

		int resID = com.zalravel.android.simple.app.AppManager.brokerConfig.isSimpleStyle ? AppUtil2
                .getLayoutId(
                        getContext(),
                        "tzt_tablegroupcellcenternoline")
                : AppUtil2
                        .getLayoutId(
                                getContext(),
                                "tzt_tablegroupcellcenternoline");
		methodLayout = newMultyLinearLayout(resID,
				com.zalravel.android.simple.app.AppManager.brokerConfig.isSimpleStyle ? 2
						: 0);

		methodLayout.setPadding(methodLayout.getPaddingLeft(), 0,
				methodLayout.getPaddingRight(), 0);
		// Every row and view in this page takes its own hashCode as its view id.
		methodLayout.setId(methodLayout.hashCode());

		methodLabel = newTextView(method + "方式", Color.WHITE, record.labelTextSize,
				record.dpToPx(80), 0);
		methodSpinner = newSpinner("选择" + method + "方式");
		methodSpinner.setBackgroundDrawable(AppUtil2.spinnerBackground);
		methodSpinner.setMinimumHeight(record.dpToPx(45));

		ArrayList<String> adapterList = new ArrayList<String>();
		adapterList.add("系统自动顺序" + method);
		adapterList.add("指定合约" + method);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(
				AppManager.activity, AppUtil2
						.getLayoutId(getContext(),
								"tzt_simple_spinner_item"),
				adapterList);

		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		methodSpinner.setAdapter(adapter);
		methodSpinner.setSelection(0);
		// A pick goes through itemSelectedListener to onMethodSelected, which shows or hides the
		// contract row.
		methodSpinner.setOnItemSelectedListener(itemSelectedListener);

		methodLayout.addView(methodLabel);
		methodLayout.addView(methodSpinner);
	}

	/**
	 * Uses a clickable TextView rather than a spinner. A click is routed by its tag in
	 * clickListener, which either opens the list dialog or first fetches the list.
	 */
	public void buildFlowNoRow() {
		int resID = com.zalravel.android.simple.app.AppManager.brokerConfig.isSimpleStyle ? AppUtil2
                .getLayoutId(
                        getContext(),
                        "tzt_tablegroupcellcenternoline")
                : AppUtil2
                        .getLayoutId(
                                getContext(),
                                "tzt_tablegroupcellcenternoline");
		flowNoLayout = newMultyLinearLayout(resID,
				com.zalravel.android.simple.app.AppManager.brokerConfig.isSimpleStyle ? 2
						: 0);

		flowNoLayout.setPadding(flowNoLayout.getPaddingLeft(), 0,
				flowNoLayout.getPaddingRight(), 0);
		flowNoLayout.setId(flowNoLayout.hashCode());

		flowNoLabel = newTextView("流水号       ", Color.WHITE, record.labelTextSize,
				record.dpToPx(80), 0);
		flowNoValue = newTextView("点击选择流水号", Color.WHITE, record.labelTextSize,
				LinearLayout.LayoutParams.FILL_PARENT, 0);
		flowNoValue.setBackgroundDrawable(AppUtil2.buttonBackground);
		flowNoValue.setGravity(Gravity.CENTER);
		flowNoValue.setPadding(-m_nBorderPadding, 0, 0, m_nBorderPadding);
		flowNoValue.setOnClickListener(clickListener);
		flowNoValue.setId(flowNoValue.hashCode());

		// clickListener compares against this exact string, so both must change together.
		flowNoValue.setTag("LiuShuiHaoSpinner");
		flowNoValue.setText("点击选择流水号");

		LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, record.dpToPx(45));
		flowNoValue.setLayoutParams(layoutParam);
		flowNoLayout.addView(flowNoLabel);
		flowNoLayout.addView(flowNoValue);

	}

	/**
	 * Forwards every selection unchanged to onMethodSelected; clearing the selection does nothing.
	 */
	protected AdapterView.OnItemSelectedListener itemSelectedListener = new Spinner.OnItemSelectedListener() {
		public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
				long arg3) {

			onMethodSelected(arg0, arg1, arg2, arg3);
		}

		public void onNothingSelected(AdapterView<?> arg0) {

		}
	};

	/**
	 * Also called directly from onInit with null views and position 0, so only arg2 is used. For
	 * example, choosing position 1 after flowNoRows is loaded runs DealDialogAction with index 0,
	 * which fills the first contract. Position 0 shows totalAmount instead.
	 */
	public void onMethodSelected(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {

		m_nSelectIndex6 = arg2;
		// 仅在“指定合约”方式下显示流水号行
		flowNoLayout.setVisibility(m_nSelectIndex6 == 1 ? View.VISIBLE
				: View.GONE);

		// Any exception here, such as an index outside a row of flowNoRows, is caught and ignored,
		// leaving the current text in place.
		try {
			if ((m_nSelectIndex6 == 1) && (flowNoRows != null)) {

				DealDialogAction(FLOWNO_REQUEST_ID, 0, "");

			} else {
				repayAmountValue.setText(totalAmount);

			}
		} catch (Exception e) {

		}
	}

	/**
	 * When flowNoRows is loaded, a click opens the dialog at once. Otherwise, in
	 * designated-contract mode or on page 4024, it sends FLOWNO_REQUEST_ID with a loading
	 * indicator, and doDealAfterGetData opens the dialog when that reply arrives.
	 */
	protected View.OnClickListener clickListener = new View.OnClickListener() {

		public void onClick(View arg0) {

			// The cast holds because this listener is attached only to flowNoValue.
			String tag = (String) ((TextView) arg0).getTag();
			if ("LiuShuiHaoSpinner".equals(tag)) {
				if (null != flowNoRows)
					showFlowNoDialog("选择流水号", FLOWNO_REQUEST_ID);
				else if ((m_nSelectIndex6 == 1)
						|| (pageParams.pageId == 4024)) {

					try {
						RequestPacket packet = new RequestPacket(
								FLOWNO_REQUEST_ID, 0, RepayPage.this);
						if (packet != null) {
							packet.showLoading = true;
							packet.send();
						}

					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}

	};

	/**
	 * Defaults to column 1, but parseFlowNoGrid overwrites it, to -1 when neither stockname nor
	 * stocknameindex is present.
	 */
	protected int stockNameIndex = 1;
	protected int stockCodeIndex = 0;
	/**
	 * Set from TotalSQJE in the contract list reply, and shown as the amount due whenever the
	 * automatic method, position 0, is chosen.
	 */
	protected String totalAmount = "";

	/**
	 * removeAllViews runs first so a second onInit does not duplicate rows. The addView calls fix
	 * the vertical order: title (non-simple style only), method and contract rows in layoutMode 2,
	 * currency, balance, amount due, input, then the toolbar.
	 */
	@Override
	public void onInit() {

		// ////添加TITLE
		removeAllViews();
		if (!AppManager.brokerConfig.isSimpleStyle) {
			titleText = newTopTextView(pageParams.title);
			addView(titleText);
		}

		// ////概览层
		headerLayout = newMultyLinearLayout(AppUtil2
				.getLayoutId(getContext(),
						"tzt_tablegroupcellheader"),
				1);
		headerLayout.setId(headerLayout.hashCode());

		currencyLabel = newTextView("币种", Color.WHITE, record.labelTextSize, record.dpToPx(80),
				0);
		currencyLabel.setId(currencyLabel.hashCode());
		currencySpinner = newSpinner("选择币种");
		currencySpinner.setBackgroundDrawable(AppUtil2.spinnerBackgroundAlt);
		currencySpinner.setMinimumHeight(record.dpToPx(45));
		currencySpinner.setId(currencySpinner.hashCode());

		headerLayout.addView(currencyLabel);
		headerLayout.addView(currencySpinner);

		balanceLayout = newMultyLinearLayout(
				AppUtil2.getLayoutId(getContext(),
						"tzt_tablegroupcellcenter"),
				0);
		balanceLayout.setId(balanceLayout.hashCode());
		balanceLabel = newTextView("可用余额", Color.WHITE, record.labelTextSize,
				record.dpToPx(80), 0);
		balanceLabel.setId(balanceLabel.hashCode());
		balanceValue = newTextView("", Color.WHITE, record.labelTextSize,
				LinearLayout.LayoutParams.FILL_PARENT, 0);

		balanceValue.setId(balanceValue.hashCode());

		balanceValue.setTextColor(AppUtil2.highlightColor);
		balanceLayout.addView(balanceLabel);
		balanceLayout.addView(balanceValue);

		repayLayout = newMultyLinearLayout(AppUtil2
				.getLayoutId(getContext(),
						"tzt_tablegroupcellcenter"),
				0);
		repayLayout.setId(repayLayout.hashCode());
		repayAmountLabel = newTextView("需还款额", Color.WHITE, record.labelTextSize,
				record.dpToPx(80), 0);
		repayAmountLabel.setId(repayAmountLabel.hashCode());
		// For broker 1400, the value is sized to body width minus 190dp to leave room for the 全部
		// button added below; other brokers fill the row.
		if (AppManager.brokerConfig.brokerId == 1400) {
			repayAmountValue = newTextView("", Color.WHITE, record.labelTextSize,
					GetBodyWidth() - record.dpToPx(190), 0);

		} else {
			repayAmountValue = newTextView("", Color.WHITE, record.labelTextSize,
					LinearLayout.LayoutParams.FILL_PARENT, 0);
		}
		repayAmountValue.setId(repayAmountValue.hashCode());
		repayAmountValue.setTextColor(AppUtil2.highlightColor);
		repayUnitLabel = newTextView("元", Color.WHITE, record.unitTextSize,
				m_nBorderPadding * 3, 0);
		repayUnitLabel.setId(repayUnitLabel.hashCode());

		repayLayout.addView(repayAmountLabel);
		repayLayout.addView(repayAmountValue);
		repayLayout.addView(repayUnitLabel);
		if (AppManager.brokerConfig.brokerId == 1400) {
			allButton = new Button(getContext());
			allButton.setBackgroundColor(AppUtil2
					.getColor(getContext(),
							"tzt_traderzrq_zjhk_bgcolor"));
			allButton.setTextColor(Color.WHITE);
			allButton.setText("全部");
			repayUnitLabel.setId(allButton.hashCode());
			LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(record.dpToPx(80),
					record.dpToPx(40));

			allButton.setLayoutParams(layoutParam);
			allButton.setGravity(Gravity.CENTER_VERTICAL);
			// Copies whatever the amount-due view currently shows into the input. It copies
			// nothing while that view is still empty.
			allButton.setOnClickListener(new Button.OnClickListener() {

				public void onClick(View v) {
					if (amountEdit != null) {
						amountEdit.setText(repayAmountValue.getText()
								.toString());
					}

				}

			});
			repayLayout.addView(allButton);

		}
		int idMultyLinearLayout = com.zalravel.android.simple.app.AppManager.brokerConfig.isSimpleStyle ? com.zalravel.android.simple.app.AppUtil2
                .getLayoutId(
                        getContext(),
                        "tzt_tablegroupcellcenter")
                : com.zalravel.android.simple.app.AppUtil2
                        .getLayoutId(
                                getContext(),
                                "tzt_tablegroupcellcenter");
		inputLayout = newMultyLinearLayout(idMultyLinearLayout,
				com.zalravel.android.simple.app.AppManager.brokerConfig.isSimpleStyle ? 2
						: 0);
		inputLayout.setId(inputLayout.hashCode());
		inputLabel = newTextView("还款额", Color.WHITE, record.labelTextSize, record.dpToPx(80),
				0);
		inputLabel.setId(inputLabel.hashCode());
		amountEdit = newEditText("输入金额", -1, -2);
		amountEdit.setId(amountEdit.hashCode());
		// 设置小数点可以输入 (8194)
		amountEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		inputUnitLabel = newTextView("元", Color.WHITE, record.labelTextSize,
				m_nBorderPadding * 3, 0);
		inputUnitLabel.setId(inputUnitLabel.hashCode());
		inputLayout.addView(inputLabel);
		inputLayout.addView(amountEdit);
		inputLayout.addView(inputUnitLabel);

		// The contract row's label is changed to 合约编号 after building. onMethodSelected with
		// position 0 then hides that row and shows totalAmount, which is still empty at this
		// point.
		if (AppManager.brokerConfig.layoutMode == 2) {
			buildMethodRow();
			addView(methodLayout);
			buildFlowNoRow();

			flowNoLabel.setText("合约编号");
			addView(flowNoLayout);
			onMethodSelected(null, null, 0, 0);

		}

		addView(headerLayout);
		addView(balanceLayout);

		addView(repayLayout);
		addView(inputLayout);


		setToolBar();
	}

	/**
	 * m_bHaveSending is read by SetReqErrorMsg. If the views are missing, onInit runs first so the
	 * replies have views to write into.
	 */
	@Override
	public void createReq(boolean bShow) {
		RequestPacket packet = null;
		m_bHaveSending = true;
		
		switch (pageParams.pageId) {
		// 还款请求
		case 4024:
			if (headerLayout == null) {
				onInit();
			}
			// needReload wins over confirmPending. While a reload is due, the break skips the
			// repay request, so a pending confirmation is sent only on a later call.
			if (needReload) {
				needReload = false;

				packet = new RequestPacket(QUERY_BALANCE_REQUEST_ID, 1, this, 1);
				if (packet != null) {
					packet.showLoading = bShow;
					packet.send();
				}

				if (AppManager.brokerConfig.layoutMode == 2) {
					packet = new RequestPacket(FLOWNO_REQUEST_ID, 1, this, 1);
					// nodialog makes doDealAfterGetData skip the selection dialog for this
					// background list load.
					packet.dialogMode = "nodialog";
					if (packet != null) {
						packet.showLoading = bShow;
						packet.send();
					}

				}
				break;
			} else if (confirmPending) {
				packet = new RequestPacket(REPAY_REQUEST_ID, 1, this, 1); // 还款接口
			}
			if (packet != null) {
				packet.showLoading = bShow;
				packet.send();
			}

		default:
			break;
		}
	}

	/**
	 * Title precedence: an existing pageParams.title, then the PARAM_TITLE parameter, then, for
	 * page 4024 only, 现金还款 for the listed broker ids and 直接还款 for all others. applyTitle runs in
	 * every case.
	 */
	@Override
	public void setTitle() {
		if (pageParams.title == null || pageParams.title.equals("")) {
			pageParams.title = com.zalravel.android.simple.app.AppUtil2.getParam("PARAM_TITLE", true);
			if (pageParams.title == null || pageParams.title.equals("")) {
				switch (pageParams.pageId) {
				case 4024:
					if (AppManager.brokerConfig.brokerId == 2200
							|| AppManager.brokerConfig.brokerId == 2201
							|| AppManager.brokerConfig.brokerId == 2000
							|| AppManager.brokerConfig.brokerId == 1400
							|| AppManager.brokerConfig.brokerId == 2001
							||AppManager.brokerConfig.brokerId == 3300
							) {
						
						pageParams.title = "现金还款";
						
					} else {
						pageParams.title = "直接还款";
					}
					break;
				}
			}
		}
		applyTitle();
	}
	public void applyTitle() {
		setTitle(pageParams.title, "", "");

	}

	@Override
	public void setToolBar() {
		String barName = "";
		switch (pageParams.pageId) {

		case 4024:
			barName = "traderzrqzhijietomoneybar";
			break;

		default:
			break;
		}
		m_arrButton = AppUtil2.parseTable(AppManager.getInstance().getMenuValue(barName,
				6));

		setToolBar(null, m_arrButton);

	}

	/**
	 * Every builder shown sets named parameters on the packet and returns null, so this returns
	 * null for each request id, including unknown ones.
	 */
	@Override
	public byte[] setData(RequestPacket packet) throws Exception {
		byte[] sendData = null;
		switch (packet.requestId) {
		case FLOWNO_REQUEST_ID:
			sendData = buildFlowNoRequest(packet);
			break;
		case QUERY_BALANCE_REQUEST_ID:
			sendData = buildBalanceRequest(packet);
			break;
		case REPAY_REQUEST_ID:
			sendData = buildRepayRequest(packet);
			break;
		case INIT_REQUEST_ID:
			sendData = buildInitRequest(packet);
			break;
		case CURRENCY_INQUERY_REQUEST_ID:
			sendData = buildCurrencyRequest(packet);
			break;
		}

		return sendData;
	}

	/**
	 * A balance reply that fails parseIndexes returns without refreshing the views. Unknown
	 * request ids also return early. initData errors are logged and do not stop repaint.
	 */
	@Override
	public synchronized void getData(RequestPacket packet) throws Exception {

		boolean bRet = false;
		switch (packet.requestId) {
		case QUERY_BALANCE_REQUEST_ID:
			bRet = parseIndexes(packet);
			if (!bRet) {
				return;
			}
			break;
		// A repay reply shows its result, sets needReload, and then createReq(true) re-queries
		// balances at once instead of repaying again, because needReload is checked first.
		case REPAY_REQUEST_ID: {
			bRet = handleRepaySuccess(packet);
			needReload = true;
			createReq(true);
			break;
		}
		case FLOWNO_REQUEST_ID:
			parseFlowNoGrid(packet);
			break;
		case CURRENCY_INQUERY_REQUEST_ID:
			parseFlowNoList(packet);

			break;
		default:
			return;

		}
		dealAfterGetData(packet);
		try {
			initData();
		} catch (Exception e) {

			TztLog.errorWithTime("error", Log.getStackTraceString(e));
		}
		repaint();

	}

	/**
	 * Asks for up to 1000 rows from position 0 with querytype 1.
	 */
	protected byte[] buildFlowNoRequest(RequestPacket packet) throws Exception {
		try {
			packet.clearParams();
			packet.setParam("StartPos", "0");

			packet.setParam("MaxCount", "1000");
			packet.setParam("querytype", "1");
		} catch (Exception e) {
			TztLog.errorWithTime("error", TztLog.stackTraceOf(e));
		}
		return null;
	}

	/**
	 * Unlike the other queries, this starts at position 1.
	 */
	private byte[] buildCurrencyRequest(RequestPacket packet) throws Exception {
		try {
			packet.clearParams();
			packet.setParam("account", AppManager.appManager.accountNo);
			packet.setParam("StartPos", "1");

			packet.setParam("MaxCount", "1000");
		} catch (Exception e) {
			TztLog.errorWithTime("error", TztLog.stackTraceOf(e));
		}
		return null;
	}

	/**
	 * In layoutMode 2 it adds the fund account and, in designated-contract mode, sends
	 * flowNoValue's text as contactId. MONEYTYPE comes from row 1 of gridData, or is 0 when the
	 * column is unknown. For example, moneyTypeIndex 3 with gridData[1][3] = "0" yields HsString
	 * "\r\nMONEYTYPE=0\r\n" without protocol2013.
	 */
	private byte[] buildRepayRequest(RequestPacket packet) throws Exception {
		try {
			packet.clearParams();

			String hsString = "\r\nMONEYTYPE="
					+ (moneyTypeIndex == -1 ? 0
							: pageParams.gridData[1][moneyTypeIndex]) + "\r\n";
			packet.setParam("account", AppManager.appManager.accountNo);
			packet.setParam("Volume", amountEdit.getText().toString());
			if (AppManager.brokerConfig.layoutMode == 2) {
				packet.setParam("ZJZH", AppManager.appManager.fundAccount);
				if(m_nSelectIndex6 == 1)
				{
					if(flowNoValue!=null&&flowNoValue.getText()!=null){
						packet.setParam("contactId", flowNoValue.getText().toString());

					}
				}

			}
			if (AppManager.protocol2013)
				packet.setParam("MONEYTYPE",moneyTypeIndex == -1 ? "0"
							: pageParams.gridData[1][moneyTypeIndex]+"");
			else
				packet.setParam("HsString", hsString);
		} catch (Exception e) {
			TztLog.errorWithTime("error", TztLog.stackTraceOf(e));
		}
		return null;
	}

	/**
	 * Runs for every repay reply: it passes errNo to ClearTradeData and shows errMsg. It always
	 * returns true.
	 */
	private boolean handleRepaySuccess(RequestPacket packet) throws Exception {

		ClearTradeData(2, packet.errNo,
				packet.requestId);
		startDialog(packet.requestId, "", packet.errMsg, 1);
		return true;
	}

	/**
	 * Only one row is requested, from position 0.
	 */
	private byte[] buildBalanceRequest(RequestPacket packet) throws Exception {
		try {
			packet.clearParams();
			packet.setParam("account", AppManager.appManager.accountNo);
			packet.setParam("StartPos", "0");
			packet.setParam("MaxCount", "1");
		} catch (Exception e) {
			TztLog.errorWithTime("error", TztLog.stackTraceOf(e));
		}
		return null;
	}

	/**
	 * Asks for up to 100 rows from position 0.
	 */
	private byte[] buildInitRequest(RequestPacket packet) throws Exception {
		try {
			packet.clearParams();
			packet.setParam("StartPos", "0");
			packet.setParam("MaxCount", "100");
		} catch (Exception e) {
			Log.e("error", Log.getStackTraceString(e));
		}
		return null;
	}

	/**
	 * Row 0 of the parsed grid is the header and is dropped. If the reply has no Grid, flowNoRows
	 * and the indexes keep their old values and the method still returns true.
	 */
	protected boolean parseFlowNoGrid(RequestPacket packet) throws Exception {

		int nSkip = 0;
		int nMaxCount = packet.response.getInt("MaxCount");
		String grid = packet.response.getString("Grid");
		if (grid != null) {
			String[][] gridTemp = RequestPacket.parseGrid(grid, nMaxCount);
			flowNoRows = null;
			int[] removeIdx = new int[gridTemp.length];
			int nJuanCount = 0;
			int nFlagIndex;
			// Rows are filtered only in layoutMode 2 on page 4004 when DRKRCountIndex is present.
			// A row is marked when its value in that column is 0 or less, and its own index,
			// always at least 1, serves as the nonzero marker.
			if (AppManager.brokerConfig.layoutMode == 2
					&& pageParams.pageId == 4004
					&& (nFlagIndex = packet.response.getInt("DRKRCountIndex", -1)) >= 0) {
				for (int i = 1; i < gridTemp.length; i++) {
					int XHJE = com.zalravel.android.simple.app.AppUtil2.toInt(gridTemp[i][nFlagIndex]);

					if (XHJE <= 0) {
						removeIdx[i] = i;
						nJuanCount++;
					}
				}
			}

			// Example: a grid of 5 rows (header plus 4) with 2 marked rows gives flowNoRows of
			// length 5 - 2 - 1 = 2. nSkip counts the marked rows seen so far, so each kept row i
			// lands at i - nSkip - 1.
			if (nJuanCount > 0) {
				flowNoRows = new String[gridTemp.length - nJuanCount - 1][];
				// 跳过已标记的行，其余行依次放入
				for (int i = 1; i < gridTemp.length; i++) {
					if (removeIdx[i] != 0) {
						nSkip++;
					} else {
						flowNoRows[i - nSkip - 1] = gridTemp[i];
					}
				}
			} else {
				try {
					// 去掉表头行
					int[] dims = { gridTemp.length - 1,
							gridTemp[0].length };
					flowNoRows = (String[][]) Array.newInstance(
							String.class, dims);
					System.arraycopy(gridTemp, 1, flowNoRows, 0,
							gridTemp.length - 1);
				} catch (Exception e) {

					flowNoRows = gridTemp;
				}
			}

			// Each index has a fallback key: HKKYIndex then kyindex, stockname then
			// stocknameindex, stockcodeindex then stockindex, lshindex then FZLSHIndex. If a read
			// throws, the reads after it are skipped and those fields keep their earlier values.
			try {
				kyIndex = packet.response.getInt("HKKYIndex",
						packet.response.getInt("kyindex", -1));
				stockCodeIndex = packet.response.getInt("stockcodeindex",
						-1);
				stockNameIndex = packet.response.getInt("stockname", -1);
				if (stockNameIndex == -1) {
					stockNameIndex = packet.response.getInt(
							"stocknameindex", -1);
				}
				if (stockCodeIndex == -1) {
					stockCodeIndex = packet.response.getInt("stockindex",
							-1);
				}

				lshIndex = packet.response.getInt("lshindex",
						packet.response.getInt("FZLSHIndex"));
				sqAmountIndex = packet.response.getInt("SQAmountIndex",packet.response.getInt("XHJEIndex"));
				totalAmount = packet.response.getString("TotalSQJE");

			} catch (Exception e) {

			}

		}

		return true;

	}

	/**
	 * The list is cleared first, so a failed reply leaves it empty. Rows are counted as carriage
	 * returns, code 13, in the Grid text. Unlike parseFlowNoGrid, no row is skipped, so row 0
	 * becomes the first pair.
	 */
	private boolean parseFlowNoList(RequestPacket packet) throws Exception {
		boolean bRet = false;
		flowNoList.clear();
		int lshIndex = packet.response.getInt("lshindex", -1);

		int sqjeIndex = packet.response.getInt("SQJEIndex", -1);
		if (sqjeIndex < 0) {
			sqjeIndex = packet.response.getInt("XHJEIndex", -1);
		}
		int nCount = packet.response.getInt("MaxCount");

		// A count of 0 or less reports the server message, or 处理成功，查无记录! when there is none, and
		// returns false.
		if (nCount <= 0) {

			String msg = packet.errMsg;
			if (msg != null && !msg.equals(""))
				SetReqErrorMsg(packet.errMsg, 0x03, packet);
			else {
				msg = "处理成功，查无记录!";
				SetReqErrorMsg(msg, 0x3, packet);
			}
			bRet = false;

		} else {

			String grid = packet.response.getString("Grid");
			if (grid != null) {
				int nMaxCount = RequestPacket.countChar(grid, 13);
				String[][] gridTemp = RequestPacket.parseGrid(grid,
						nMaxCount);

				for (int i = 0; i < gridTemp.length; i++) {
					flowNoList.add(new String[] {
							gridTemp[i][lshIndex],
							gridTemp[i][sqjeIndex] });
				}
				return true;
			}
			bRet = true;

		}
		return bRet;
	}

	/**
	 * Reads each column index only while it is still unknown, then parses the grid through
	 * parseCurrencyGrid, whose result decides whether getData refreshes the views.
	 */
	private boolean parseIndexes(RequestPacket packet) throws Exception {
		if (dbblIndex == -1)
			dbblIndex = packet.response.getInt("dbblindex", -1);

		if (fzzjeIndex == -1)
			fzzjeIndex = packet.response.getInt("fzzjeindex", -1);

		if (fzjeIndex == -1)
			fzjeIndex = packet.response.getInt("fzjeindex", -1);

		if (fzlxIndex == -1)
			fzlxIndex = packet.response.getInt("fzlxindex", -1);

		if (zjhkIndex == -1)
			zjhkIndex = packet.response.getInt("zjhkindex",
					packet.response.getInt("ZJHKIndex", -1));

		if (rzrqIndex == -1)
			rzrqIndex = packet.response.getInt("rzrqindex", -1);

		if (moneyTypeIndex == -1)
			moneyTypeIndex = packet.response.getInt("moneytypeindex", -1);
		if (moneyNameIndex == -1)
			moneyNameIndex = packet.response.getInt("moneynameindex", -1);

		return parseCurrencyGrid(packet);
	}

	/**
	 * On the first page, startPos 0, the header row is counted too. For example, MaxCount 3 gives
	 * pos 1, pageSize 1 and nSize 2, so header plus one row is parsed and startPos becomes 1.
	 * Later pages parse gridText plus the new grid with nSize + 1 rows.
	 */
	public boolean parseCurrencyGrid(RequestPacket packet) throws Exception {
		boolean bRet = true;

		int nCount = packet.response.getInt("MaxCount");

		if (nCount <= 0)
		{
			String msg = packet.errMsg;
			if (msg != null && !msg.equals(""))
				SetReqErrorMsg(packet.errMsg, 0x03, packet);
			else {
				msg = "处理成功，查无记录!";
				SetReqErrorMsg(msg, 0x3, packet);
			}
			bRet = false;
		} else {
			pageParams.rowCount = nCount;

			int pos = pageParams.startPos;
			if (pos == 0)
				pos = pageParams.startPos + 1;
			if (pos >= nCount) {
				pageParams.pageSize = nCount - pos + 1;
			} else
				pageParams.pageSize = 1;

			int nSize = pageParams.pageSize;
			if (pageParams.startPos == 0)
				nSize = nSize + 1;

			String grid = packet.response.getString("Grid");
			// With no Grid this still returns true, so the views are refreshed from the previous
			// gridData.
			if (grid == null) {
				return true;
			}
			if (pageParams.startPos > 0) {
				pageParams.gridData = RequestPacket.parseGrid(
						gridText + grid, nSize + 1);
			} else {
				gridText = packet.getGridText(grid);
				pageParams.startPos = 1;
				pageParams.gridData = RequestPacket.parseGrid(grid, nSize);
			}
			// A grid of two rows and one column is treated as a message and shown as row0,row1.
			// Otherwise currentPage is capped at gridData.length - 2; with 2 rows it becomes at
			// most 0.
			if (pageParams.gridData != null
					&& pageParams.gridData.length == 2
					&& pageParams.gridData[0].length == 1)
				SetReqErrorMsg(pageParams.gridData[0][0] + ","
						+ pageParams.gridData[1][0], 3, packet);
			else if (pageParams.currentPage > (pageParams.gridData.length - 2))
				pageParams.currentPage = pageParams.gridData.length - 2;

		}
		return bRet;
	}

	/**
	 * In layoutMode 2 the available-balance index is replaced by AvailableIndex, even when that
	 * key is absent and gives -1.
	 */
	public boolean parseBalanceGrid(RequestPacket packet) throws Exception {
		boolean bRet = true;

		if (fzjeIndex == -1)
			fzjeIndex = packet.response.getInt("ZJHKIndex", -1);

		if (zjhkIndex == -1) { // 可用余额的索引
			zjhkIndex = packet.response.getInt("JszhIndex", -1);
			if (AppManager.brokerConfig.layoutMode == 2) {
				zjhkIndex = packet.response.getInt("AvailableIndex", -1);
			}
		}
		packet.response.getInt("FundAccountIndex", -1);

		String grid = packet.response.getString("Grid");
		if (grid != null) {
			int gridSize = RequestPacket.countChar(grid, 13);
			balanceGrid = RequestPacket.parseGrid(grid, gridSize);
		}

		return bRet;
	}

	/**
	 * Balance replies write row 1 values only when the index lies within the header row's width.
	 * In layoutMode 2, contract list replies return before RefreshLayout; other replies end with
	 * it.
	 */
	@Override
	public void doDealAfterGetData(RequestPacket packet) {
		// 更新画面显示
		int requestId = packet.requestId;
		switch (requestId) {
		case QUERY_BALANCE_REQUEST_ID:
			if (zjhkIndex >= 0 && zjhkIndex < pageParams.gridData[0].length) {
				balanceValue.setText(pageParams.gridData[1][zjhkIndex]);
			}
			if (fzjeIndex >= 0 && fzjeIndex < pageParams.gridData[0].length) {
				repayAmountValue.setText(pageParams.gridData[1][fzjeIndex]);
			}
			refreshCurrencySpinner();
			break;
		case REPAY_REQUEST_ID:
			amountEdit.setText("");
			break;
		case FLOWNO_REQUEST_ID: {
			if (AppManager.brokerConfig.layoutMode == 2) {

				// The automatic method shows the total. The designated-contract method opens the
				// choice dialog, except for the background load marked nodialog.
				if (m_nSelectIndex6 == 0) {
					repayAmountValue.setText(totalAmount);

				} else if(!"nodialog".equals(packet.dialogMode) &&(flowNoRows!=null)){

					showFlowNoDialog("选择流水号", requestId);
				}
				return;
			}
			break;
		}
		default:

			break;
		}

		RefreshLayout();

	}

	/**
	 * Lists the lshIndex column of every row. Passing FLOWNO_REQUEST_ID as nextRequestID matches
	 * the case in DealDialogAction that reads the chosen position. With no rows, or lshIndex
	 * outside the first row, it shows the 941 tip 查无可用流水号 instead.
	 */
	protected void showFlowNoDialog(String title, int nextRequestID) {
		if ((flowNoRows != null) && (flowNoRows.length > 0)
				&& (lshIndex >= 0)&&(lshIndex<flowNoRows[0].length)) {
			String[] items = new String[flowNoRows.length];
			for (int i = 0; i < flowNoRows.length; i++) {
				items[i] = flowNoRows[i][lshIndex];
			}
			new InfoDialog(AppManager.activity, m_pLayoutBase, nextRequestID,
					title, items);
			resetDialog();
		} else
			startDialog(941, "提示", "查无可用流水号", 1);
	}

	/**
	 * Every data row, from 1 onward, adds its name column. A moneyNameIndex of 0 or -1 gives the
	 * single entry 人民币. The selection returns to m_nSelectIndex1, which the constructor sets to 0.
	 */
	private void refreshCurrencySpinner() {
		if (pageParams.gridData != null && pageParams.gridData.length >= 2) {
			ArrayList<String> currencys = new ArrayList<String>();
			if (moneyNameIndex > 0) {
				for (int i = 1; i < pageParams.gridData.length; i++) {

					currencys.add(pageParams.gridData[i][moneyNameIndex]);
				}
			} else
				currencys.add("人民币");
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(
					AppManager.activity, AppUtil2
							.getLayoutId(getContext(),
									"tzt_simple_spinner_item"),
					currencys);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			currencySpinner.setAdapter(adapter);
			currencySpinner.setSelection(m_nSelectIndex1);
		}
	}

	/**
	 * Button 1108 sends whatever createReq currently selects: the balance queries while needReload
	 * is set, the repay while confirmPending is set, otherwise nothing.
	 */
	@Override
	public void onbtnClicked(ButtonEvent be) {
		switch (be.buttonId) {
		case 1108:
			createReq(true);
			break;
		case 1104:
			submitRepay();
			break;

		default:
			super.onbtnClicked(be);
			break;
		}
		return;
	}

	/**
	 * An empty, non-numeric, or (in designated-contract mode) placeholder-contract entry shows a
	 * 941 tip and stops. Otherwise only page 4024 sets confirmPending and opens dialog 4024; the
	 * repay is sent later from DealDialogAction.
	 */
	public void submitRepay() {
		String payAmount = amountEdit.getText().toString();
		if (payAmount.equals("")) {

			startDialog(941, record.tipTitle, "还款金额错误，请重新输入", 3);
		} else if (!AppUtil2.isValidNumber(payAmount, true)) {
			startDialog(941, record.tipTitle, "还款金额错误，请重新输入", 3);
		} else if (AppManager.brokerConfig.layoutMode == 2 && m_nSelectIndex6 == 1
				&& flowNoValue != null
				&& "点击选择流水号".equals(flowNoValue.getText().toString())) {
			startDialog(941, record.tipTitle, "请选择合约编号", 3);
		} else {
			record.beforeSubmit();
			String message = "操作类型:  现金还款" + "\r\n" + "还款金额:  " + payAmount
					+ " 元\r\n是否同意发出该笔委托?";

			switch (pageParams.pageId) {
			case 4024:

				confirmPending = true;
				startDialog(4024, "", message, 0);
				break;
			default:

				break;
			}

		}
	}

	@Override
	public void DealDialogAction(int type, int index, String messageStr) {
		switch (type) {
		// The chosen position selects the contract row. Its lsh value goes into flowNoValue, and
		// its amount column is copied only when sqAmountIndex lies within the first row's width.
		case FLOWNO_REQUEST_ID: {
			m_nSelectIndex4 = index;
			flowNoValue.setText(flowNoRows[m_nSelectIndex4][lshIndex]);
			if (flowNoRows != null && flowNoRows.length > m_nSelectIndex4&&flowNoRows[0].length>sqAmountIndex) {
				repayAmountValue
						.setText(flowNoRows[m_nSelectIndex4][sqAmountIndex]);
			}
		}
			break;
		default:

			// For a dialog answered with index 23, a REPAY_REQUEST_ID dialog forces a balance
			// reload. Any other dialog type, such as 4024, calls createReq while confirmPending is
			// still true, which sends the repay; confirmPending is cleared only afterwards, since
			// clearing it first would send nothing.
			if (index == 23) {
				switch (type) {
				case REPAY_REQUEST_ID:
					needReload = true;
					createReq(false);
					break;
				default:

					createReq(false);
					confirmPending = false;
					break;
				}
			} else if (index == 4) {
				confirmPending = false;
				switch (type) {
				case 938:
					if (amountEdit != null) {
						amountEdit.setText("");
					}

					break;
				default:

					break;
				}

			}
			break;
		}

		return;
	}

	/**
	 * After a successful base clear, the views are refreshed with an empty packet whose request id
	 * 0 matches none of the cases in doDealAfterGetData. Exceptions from that refresh are ignored.
	 */
	@Override
	public boolean ClearTradeData(int nType, int index, int nTabNum) {
		boolean bRet = super.ClearTradeData(nType, index, nTabNum);
		if (bRet) {
			try {
				dealAfterGetData(new RequestPacket(0, 0, null));
			} catch (Exception e) {

			}
		}
		return bRet;
	}

	/**
	 * sendData runs before the empty-message check, so it happens even when nothing is shown. A
	 * negative errNo clears trade data and opens dialog 938, whose index-4 answer empties
	 * amountEdit. Other errors show for iTime.
	 */
	@Override
	public void SetReqErrorMsg(String errorMsg, int iTime, RequestPacket packet) {
		if (m_bHaveSending) {
			this.sendData(false, true, 100);
		}
		if (AppUtil2.isEmpty(errorMsg))
		{
			return;
		}
		if (packet.errNo < 0) {
			ClearTradeData(2, packet.errNo,
					packet.requestId);
			startDialog(938, "", errorMsg, 3);
		} else
			this.showErrorMessage(errorMsg, iTime);
	}
}
