/*
 * Builds a page where the user picks the quote, trade and info server addresses, each row
 * appearing only when the broker configuration enables that server. initData merges each server's
 * main address with its '&'-separated backup list into deduplicated address lists with parallel
 * display labels. onInit then lays out a header with an on/off switch and one spinner per enabled
 * server, preselecting the current endpoint. saveServerSettings uses m_nSelectIndex1 to 3 as
 * indexes into those lists when the switch is on, or clears the input addresses when it is off,
 * then closes the links, saves the config and changes page. The toggleOn flag, shared with
 * ToggleClickListener, decides both whether the spinners are enabled and whether selections are
 * saved.
 */
package com.zalravel.android.simple.layout.web;

import static android.view.ViewGroup.LayoutParams.FILL_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.BasePageLayout;
import com.zalravel.android.simple.app.ConnectionHolder;
import com.zalravel.android.simple.base.ButtonEvent;
import com.zalravel.android.simple.base.ConnectState;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.base.RequestPacket;
import com.zalravel.android.simple.download.FileActionListener;
import com.zalravel.android.simple.tool.ConfigViewBuilder;

import java.util.ArrayList;

@SuppressLint("NewApi")
public class ServerSettingPage extends BasePageLayout {

	private TextView titleView;                   //标题
	private LinearLayout headerLayout;            //表头 可以包含：表头名称和一个打开开关手动设置服务器地址
	private TextView toggleLabel;                 //优先使用以下配置的文字
	ImageView toggleImage;                        //控制点击开或者关闭的图片

	private LinearLayout addressLayout;           //组装所有控件在一起,表格一行
	private LinearLayout tradeLayout;             //组装所有控件在一起,表格一行
	private LinearLayout infoLayout;              //组装所有控件在一起,表格一行
	/**
	 * Spinners are created in onInit only for enabled servers, so any of them may stay null;
	 * setForceAddOrHq ignores a null view.
	 */
	Spinner addressSpinner;
	Spinner tradeSpinner;
	Spinner infoSpinner;

	/**
	 * Each address list and its label list are appended together in initData, so position i in one
	 * matches position i in the other. This lets a spinner show a label while its position indexes
	 * the real address.
	 */
	private ArrayList<String> stockAddrs = new ArrayList<String>();              //行情地址
	private ArrayList<String> tradeAddrs = new ArrayList<String>();              //交易地址
	private ArrayList<String> infoAddrs = new ArrayList<String>();               //资讯地址
	private ArrayList<String> stockLabels = new ArrayList<String>();              //只显示行情地址IP
	private ArrayList<String> tradeLabels = new ArrayList<String>();              //只显示交易地址IP
	private ArrayList<String> infoLabels = new ArrayList<String>();               //只显示资讯地址IP
	/**
	 * One LayoutParams object is shared by every spinner, and each add*Spinner call sets its
	 * weight to 1 again.
	 */
	LinearLayout.LayoutParams spinnerParams = new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);//自适应宽度，行情、交易和资讯的显示宽度一样

	/**
	 * True when the user prefers the addresses chosen here; it starts on only if a quote input
	 * address is already stored.
	 */
	boolean toggleOn;
	/**
	 * Read from resources when the field is initialised; applyLabelColor may replace it before
	 * onInit uses it for the row labels.
	 */
	private int labelColor = AppUtil2.getColor(getContext(), "tzt_ServerSetting_lable_color");

	/**
	 * A single listener instance is reattached to the switch image on every rebuild.
	 */
	View.OnClickListener toggleListener = new ToggleClickListener(this);

	public ServerSettingPage(Activity activity, View parentView, int id, PageContext xContext) {
		super(activity, parentView, xContext, id, false);
		pageParams.pageId = id;
		if(AppManager.brokerConfig.brokerId == 1602)
			m_pBodyRect = setHaveNotToolBar(true, m_pBodyRect);
		setTitle();

		// The switch starts on when a quote input address is saved. When it starts off, the input
		// address of each enabled server is cleared, so none is left over from an earlier choice.
		toggleOn = !AppUtil2.isEmpty(record.quoteServer.inputAddress);
		initData();
		if(!toggleOn){
			if(AppManager.brokerConfig.isSupported())
				record.quoteServer.inputAddress = "";
			if(AppManager.brokerConfig.hasCompactFlag())
				record.tradeServer.inputAddress = "";
			if(AppManager.brokerConfig.hasPanelFlag())
				record.infoServer.inputAddress = "";
		}

		// Runs after the field initialisers, so the labels built later in onInit pick up any
		// replaced colour.
		applyLabelColor();
	}

	@Override
	public void createReq(boolean isAuto) {
		// Rebuilds the whole layout from the current lists before createReqWithoutLink.
		onInit();
		createReqWithoutLink();
	}

	@Override
	public void createBackReq(boolean isAuto) {
		// When the user returns to the page, initData runs again before onInit, so addresses added
		// to record meanwhile appear; entries already listed are skipped by the contains checks.
		initData();
		onInit();
		super.createBackReq(isAuto);
	}

	/**
	 * The page neither builds nor parses packets: setData returns null and getData does nothing.
	 */
	@Override
	public byte[] setData(RequestPacket packet) throws Exception {
		return null;
	}

	@Override
	public synchronized void getData(RequestPacket packet) throws Exception {
	}

	@Override
	public void initData()
	{
		// Nothing is built when record.quoteServer is null, not even the trade and info lists.
		if (record.quoteServer != null)
		{
			String strStockIps="",strTradeIps="",strInfoIps="";


			//部分券商在备用地址为空时填入默认地址
			if(AppManager.brokerConfig.brokerId >= 1000 && AppManager.brokerConfig.brokerId < 1100
					&& (!AppManager.isLoggedIn() || AppManager.phoneNumber.equals("13900000000"))){
				// Only servers whose backup list is empty are filled, so a saved backup list is
				// kept.
				if(AppManager.brokerConfig.isSupported() && AppUtil2.isEmpty(record.quoteServer.backupAddrs))
					record.quoteServer.backupAddrs = "203.0.113.145&203.0.113.146&";
				if(AppManager.brokerConfig.hasCompactFlag() && AppUtil2.isEmpty(record.tradeServer.backupAddrs))
					record.tradeServer.backupAddrs = "203.0.113.145&203.0.113.146&";
				if(AppManager.brokerConfig.hasPanelFlag() && AppUtil2.isEmpty(record.infoServer.backupAddrs))
					record.infoServer.backupAddrs = "203.0.113.145&203.0.113.146&";
			}

			// Each enabled server's string is its main address, then '&' unless it already ends
			// with one, then its backup list; main A with backups "B&C&" gives "A&B&C&". A
			// disabled server keeps an empty string.
			if (AppManager.brokerConfig.isSupported()) {
				strStockIps = record.quoteServer.address;
				if (!strStockIps.endsWith("&"))
					strStockIps += "&";
				if (!AppUtil2.isEmpty(record.quoteServer.backupAddrs))
					strStockIps += record.quoteServer.backupAddrs;
			}
			if (AppManager.brokerConfig.hasCompactFlag()) {
				strTradeIps += record.tradeServer.address;
				if (!strTradeIps.endsWith("&"))
					strTradeIps += "&";
				if (!AppUtil2.isEmpty(record.tradeServer.backupAddrs))
					strTradeIps += record.tradeServer.backupAddrs;
			}
			if (AppManager.brokerConfig.hasPanelFlag()) {
				strInfoIps += record.infoServer.address;
				if (!strInfoIps.endsWith("&"))
					strInfoIps += "&";
				if (!AppUtil2.isEmpty(record.infoServer.backupAddrs))
					strInfoIps += record.infoServer.backupAddrs;
			}

			// Empty pieces and addresses already in the list are skipped, so "A&B&A&" yields A
			// then B; a null split result leaves the list unchanged.
			String[] arrStr = AppUtil2.split(strStockIps, "&");
			if (arrStr!=null&&arrStr.length>0)
			{
				for (int i = 0; i<arrStr.length; i++)
				{
					String ip = arrStr[i];
					if (!AppUtil2.isEmpty(ip) && !stockAddrs.contains(ip))
					{
						stockAddrs.add(ip);
						// The label comes from maskLastOctets, which masks only for one broker;
						// otherwise the label is the address itself.
						stockLabels.add(maskLastOctets(ip));
					}
				}
			}

			arrStr = AppUtil2.split(strTradeIps, "&");
			if (arrStr!=null&&arrStr.length>0)
			{
				for (int i = 0; i<arrStr.length; i++)
				{
					String ip = arrStr[i];
					if (!AppUtil2.isEmpty(ip) && !tradeAddrs.contains(ip))
					{
						tradeAddrs.add(ip);
						tradeLabels.add(maskLastOctets(ip));
					}
				}
			}

			arrStr = AppUtil2.split(strInfoIps, "&");
			if (arrStr!=null&&arrStr.length>0)
			{
				for (int i = 0; i<arrStr.length; i++)
				{
					String ip = arrStr[i];
					if (!AppUtil2.isEmpty(ip) && !infoAddrs.contains(ip))
					{
						infoAddrs.add(ip);
						infoLabels.add(maskLastOctets(ip));
					}
				}
			}
		}
	}

	@Override
	public void onbtnClicked(ButtonEvent buttonEvent) {
		// Button 1104 saves and 1105 goes back; any other id is handled by the base page.
		switch (buttonEvent.buttonId) {
			case 1104:
				saveServerSettings();
				break;
			case 1105:
				BackPage();
				break;
			default:
				super.onbtnClicked(buttonEvent);
				break;
		}
	}

	public void saveServerSettings() {
		// With the switch on, each enabled server's input address becomes the entry at its
		// spinner's selected index in the matching address list.
		if (toggleOn) {
			if (AppManager.brokerConfig.isSupported() ) {
				String ip = stockAddrs.get(m_nSelectIndex1);
				record.quoteServer.inputAddress = ip;
				// Picking a quote address also clears extraServer's input address when that server
				// exists.
				if(record.extraServer != null){
					record.extraServer.inputAddress = "";
				}
			}
			if (AppManager.brokerConfig.hasCompactFlag()) {
				String ip = tradeAddrs.get(m_nSelectIndex2);
				record.tradeServer.inputAddress = ip;
			}
			if (AppManager.brokerConfig.hasPanelFlag()) {
				record.infoServer.inputAddress = infoAddrs.get(m_nSelectIndex3);
			}
		}else{

			// With the switch off, the input address of each enabled server is cleared, so the
			// saved choices stop being used.
			if (AppManager.brokerConfig.isSupported()) {
				record.quoteServer.inputAddress = "";
			}
			if (AppManager.brokerConfig.hasCompactFlag()) {
				record.tradeServer.inputAddress = "";
			}
			if (AppManager.brokerConfig.hasPanelFlag()) {
				record.infoServer.inputAddress = "";
			}
		}

		record.closeConnections();
		record.setServerIndex(-1);
		record.saveConfig();

		record.writeStoreData(FileActionListener.getFileName(1), FileActionListener.getContent());

		// The links take the chosen addresses (tried first) from the saved address config.
		record.saveAddressConfig();
		record.loadAddressConfig();

		record.saveConfig();

		// A reconnect state is set on the shared ConnectionHolder only when a link was connected
		// and auto reconnect is on.
		if (record.isConnected&&AppManager.autoReconnect)
		{
			// getInstance is checked for null before the state is written.
			if(ConnectionHolder.getInstance() != null)
				ConnectionHolder.getInstance().connectState = ConnectState.TConnectReconn;
		}

		// The success dialog and the change to page 2128 happen whether the switch was on or off.
		startDialog(941, "", "服务器设置成功", 1);
		ChangePage(2128, false);
	}

	@Override
	public void onInit() {
		// Removing every child first lets onInit run again from createReq or createBackReq without
		// stacking duplicate rows.
		removeAllViews();

		//标题
		titleView = newTopTextView("服务器设置");

		//表头
		headerLayout = newLinearLayout(AppUtil2.getDrawableId(getContext(), "tzt_tablegroupcellheader"),
				1);
		headerLayout.setOrientation(LinearLayout.HORIZONTAL);
		headerLayout.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
		toggleLabel = newTextView("优先使用以下配置", Color.WHITE, 0, WRAP_CONTENT, 0);
		// The label takes six tenths of the body width, divided first in integers: a width of 725
		// gives 725/10*6 = 72*6 = 432.
		LinearLayout.LayoutParams labelParam = new LinearLayout.LayoutParams(GetBodyWidth()/10*6,WRAP_CONTENT);
		toggleLabel.setLayoutParams(labelParam);
		toggleLabel.setTextSize(record.fontSize);
		toggleImage = new ImageView(getContext());
		LinearLayout.LayoutParams toggleParam = new LinearLayout.LayoutParams(WRAP_CONTENT,WRAP_CONTENT);
		toggleParam.weight = 1;
		toggleParam.setMargins(m_nBorderPadding*2, 0, 0, 0);
		toggleImage.setLayoutParams(toggleParam);
		// The image reflects toggleOn when the page is built; ToggleClickListener swaps it
		// afterwards.
		if (!toggleOn)
			toggleImage.setImageResource(AppUtil2.getDrawableId(getContext(), "tzt_toggle_off"));
		else
			toggleImage.setImageResource(AppUtil2.getDrawableId(getContext(), "tzt_toggle_on"));
		toggleImage.setOnClickListener(toggleListener);
		headerLayout.addView(toggleLabel);
		headerLayout.addView(toggleImage);

		// The title row is skipped when the broker config hides it, but the header with the switch
		// is always added.
		if(!AppManager.brokerConfig.hideTopTitle)
			addView(titleView);
		addView(headerLayout);

		//表格
		LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(GetBodyWidth()/10*6, WRAP_CONTENT);
		LinearLayout.LayoutParams spinnerParam = new LinearLayout.LayoutParams(GetBodyWidth()/10*3, WRAP_CONTENT);
		spinnerParam.weight = 1;
		spinnerParam.setMargins(0, 0, m_nBorderPadding*2, 0);
		spinnerParam.setMargins(0, 0, m_nBorderPadding*2, 0);

		//控制行
		if (AppManager.brokerConfig.isSupported())
		{
			addressLayout = newLinearLayout(AppUtil2.getDrawableId(getContext(), "tzt_tablegroupcellcenter"), 0);
			addressLayout.setOrientation(LinearLayout.VERTICAL);

			//第一行
			LinearLayout labelRow = new LinearLayout(getContext());
			labelRow.setLayoutParams(new LinearLayout.LayoutParams(FILL_PARENT, WRAP_CONTENT));
			labelRow.setOrientation(LinearLayout.HORIZONTAL);
			//1.1
			TextView label = newTextView(getContext());
			label.setLayoutParams(labelParams);
			label.setTextColor(labelColor);
			label.setTextSize(record.fontSize);

			String prefix = "";
			// The quote row's prefix depends on the other rows: an info row without a trade row
			// gives "行情交易", a trade row without an info row gives "行情", and both or neither give
			// no prefix.
			if(AppManager.brokerConfig.hasCompactFlag()||AppManager.brokerConfig.hasPanelFlag()){
				if(!AppManager.brokerConfig.hasCompactFlag())
					prefix = "行情交易";
				else if(!AppManager.brokerConfig.hasPanelFlag())
					prefix = "行情";
			}
			label.setText(prefix+"服务器地址:端口");
			labelRow.addView(label);

			//第二行
			LinearLayout spinnerRow = new LinearLayout(getContext());
			spinnerRow.setLayoutParams(new LinearLayout.LayoutParams(FILL_PARENT, WRAP_CONTENT));
			spinnerRow.setOrientation(LinearLayout.HORIZONTAL);
			//1.2
			addAddressSpinner(spinnerRow);

			addressLayout.addView(labelRow);
			addressLayout.addView(spinnerRow);
			addView(addressLayout);
		}

		// The trade and info rows follow the same label-row plus spinner-row pattern, each with a
		// fixed prefix.
		if (AppManager.brokerConfig.hasCompactFlag())
		{
			tradeLayout = newLinearLayout(AppUtil2.getDrawableId(getContext(), "tzt_tablegroupcellcenter"), 0);
			tradeLayout.setOrientation(LinearLayout.VERTICAL);

			//第一行
			LinearLayout labelRow = new LinearLayout(getContext());
			labelRow.setLayoutParams(new LinearLayout.LayoutParams(FILL_PARENT, WRAP_CONTENT));
			labelRow.setOrientation(LinearLayout.HORIZONTAL);
			//1.1
			TextView label = newTextView(getContext());
			label.setLayoutParams(labelParams);
			label.setTextColor(labelColor);
			label.setTextSize(record.fontSize);

			String prefix = "交易";
			label.setText(prefix+"服务器地址:端口");
			labelRow.addView(label);

			//第二行
			LinearLayout spinnerRow = new LinearLayout(getContext());
			spinnerRow.setLayoutParams(new LinearLayout.LayoutParams(FILL_PARENT, WRAP_CONTENT));
			spinnerRow.setOrientation(LinearLayout.HORIZONTAL);
			//2.2
			addTradeSpinner(spinnerRow);

			tradeLayout.addView(labelRow);
			tradeLayout.addView(spinnerRow);
			addView(tradeLayout);
		}

		if (AppManager.brokerConfig.hasPanelFlag())
		{
			infoLayout = newLinearLayout(AppUtil2.getDrawableId(getContext(), "tzt_tablegroupcellcenter"), 0);
			infoLayout.setOrientation(LinearLayout.VERTICAL);

			//第一行
			LinearLayout labelRow = new LinearLayout(getContext());
			labelRow.setLayoutParams(new LinearLayout.LayoutParams(FILL_PARENT, WRAP_CONTENT));
			labelRow.setOrientation(LinearLayout.HORIZONTAL);
			//1.1
			TextView label = newTextView(getContext());
			label.setLayoutParams(labelParams);
			label.setTextColor(labelColor);
			label.setTextSize(record.fontSize);

			String prefix = "资讯";
			label.setText(prefix+"服务器地址:端口");
			labelRow.addView(label);

			//第二行
			LinearLayout spinnerRow = new LinearLayout(getContext());
			spinnerRow.setLayoutParams(new LinearLayout.LayoutParams(FILL_PARENT, WRAP_CONTENT));
			spinnerRow.setOrientation(LinearLayout.HORIZONTAL);

			addInfoSpinner(spinnerRow);

			infoLayout.addView(labelRow);
			infoLayout.addView(spinnerRow);
			addView(infoLayout);
		}

		//按钮 如果有自定义菜单栏，就不需要显示了
		if (AppManager.brokerConfig.brokerId == 1602) {
			// For brokerId 1602, a confirm button row calls saveServerSettings through
			// ConnectClickListener.
			LinearLayout buttonLayout = newLinearLayout(
					AppUtil2.getDrawableId(getContext(), "tzt_tablegroupcellfooter"), 2);
			buttonLayout.setBackgroundColor(AppUtil2.getColor(getContext(), "tzt_htscStyleHq_hqsetting_bgcolor"));

			buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
			Button btnConnect = newButton("确定", -1, 0);
			LinearLayout.LayoutParams btnParam = (LinearLayout.LayoutParams) btnConnect.getLayoutParams();
			btnParam.height = record.dpToPx(45);
			btnConnect.setLayoutParams(btnParam);
			btnConnect.setTextColor(-1);
			btnConnect.setBackgroundResource(AppUtil2.getDrawableId(getContext(), "tzt_htsccfttradebtnbg"));
			btnConnect.setOnClickListener(new ConnectClickListener(this));
			buttonLayout.addView(btnConnect);
			addView(buttonLayout);
		} else {
			// Without that button row, this page reaches saveServerSettings only through
			// onbtnClicked with button id 1104.
			ConfigViewBuilder.scrollRows(this);
			setToolBar();
		}

		// The same broker paints the header and each built row with one background colour; rows
		// that were not built are null and skipped.
		if(AppManager.brokerConfig.brokerId == 1602){
			int color = AppUtil2.getColor(getContext(), "tzt_htscStyleHq_hqsetting_bgcolor");
			headerLayout.setBackgroundColor(color);
			if(addressLayout != null)
				addressLayout.setBackgroundColor(color);
			if(tradeLayout != null)
				tradeLayout.setBackgroundColor(color);
			if(infoLayout != null)
				infoLayout.setBackgroundColor(color);
		}
	}
	
	/**
	 * Returns ip and port joined by a colon, so "host" and 7708 give "host:7708", or a
	 * not-connected message when ip is empty.
	 */
	public String formatServerLabel(String ip, int port) {
		if (AppUtil2.isEmpty(ip)) {
			return "尚未连接服务器";
		}
		return ip+":"+port;
	}

	@Override
	public void setScrollRect() {
		super.setScrollRect();
	}

	@Override
	public void setTitle() {
		// Called from the constructor; refreshTitle pushes the stored title to the title bar with
		// empty extra fields.
		pageParams.title = "服务器设置";
		refreshTitle();
	}

	public void refreshTitle(){
		setTitle(pageParams.title, "", "");
	}

	private void addAddressSpinner(LinearLayout spinnerRow) {
		addressSpinner = newSpinner("选择地址");
		addressSpinner.setBackgroundDrawable(AppUtil2.spinnerBackground);
		addressSpinner.setOnItemSelectedListener(new AddressSpinnerListener(this));
		spinnerParams.weight = 1;
		addressSpinner.setLayoutParams(spinnerParams);
		// The adapter wraps stockLabels, so the spinner shows the labels while its positions still
		// index stockAddrs.
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(AppManager.activity, AppUtil2.getLayoutId(getContext(), "tzt_simple_spinner_item"), stockLabels);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		addressSpinner.setAdapter(adapter);
		String str = toggleOn ? record.quoteServer.inputAddress : record.quoteServer.lastAddress;
		m_nSelectIndex1 = stockAddrs.indexOf(str);
		// The item preselected is the address the quote link reports as its endpoint; if that is
		// not listed, the saved quote input address is tried.
		m_nSelectIndex1 = stockAddrs.indexOf(AppUtil2.hqLink.getEndpoint());
		if (m_nSelectIndex1 < 0)
			m_nSelectIndex1 = stockAddrs.indexOf(record.quoteServer.inputAddress);

		// If neither address is found, the spinner shows position 0 while m_nSelectIndex1 keeps
		// -1.
		addressSpinner.setSelection(m_nSelectIndex1 < 0 ? 0 : m_nSelectIndex1);
		// The spinner accepts input only while the switch is on.
		setForceAddOrHq(addressSpinner);
		if (spinnerRow != null)
			spinnerRow.addView(addressSpinner);
	}

	private void addTradeSpinner(LinearLayout spinnerRow) {
		tradeSpinner = newSpinner("选择地址");
		tradeSpinner.setBackgroundDrawable(AppUtil2.spinnerBackground);
		tradeSpinner.setOnItemSelectedListener(new TradeSpinnerListener(this));
		// This sets the weight on the same shared spinnerParams used by the other spinners.
		spinnerParams.weight = 1;
		tradeSpinner.setLayoutParams(spinnerParams);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(AppManager.activity, AppUtil2.getLayoutId(getContext(), "tzt_simple_spinner_item"), tradeLabels);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		tradeSpinner.setAdapter(adapter);
		String str = toggleOn ? record.tradeServer.inputAddress : record.tradeServer.lastAddress;
		m_nSelectIndex2 = tradeAddrs.indexOf(str);
		// As for the quote spinner, the trade link's endpoint decides the preselection first, then
		// the saved trade input address, then position 0.
		m_nSelectIndex2 = tradeAddrs.indexOf(AppUtil2.jyLink.getEndpoint());
		if (m_nSelectIndex2 < 0)
			m_nSelectIndex2 = tradeAddrs.indexOf(record.tradeServer.inputAddress);
		tradeSpinner.setSelection(m_nSelectIndex2 < 0 ? 0 : m_nSelectIndex2);
		setForceAddOrHq(tradeSpinner);
		if (spinnerRow != null)
			spinnerRow.addView(tradeSpinner);
	}

	private void addInfoSpinner(LinearLayout spinnerRow) {
		infoSpinner = newSpinner("选择地址");
		infoSpinner.setBackgroundDrawable(AppUtil2.spinnerBackground);
		infoSpinner.setOnItemSelectedListener(new InfoSpinnerListener(this));
		spinnerParams.weight = 1;
		infoSpinner.setLayoutParams(spinnerParams);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(AppManager.activity, AppUtil2.getLayoutId(getContext(), "tzt_simple_spinner_item"),infoLabels);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		infoSpinner.setAdapter(adapter);
		m_nSelectIndex3 = infoAddrs.indexOf(toggleOn ? record.infoServer.inputAddress : record.infoServer.lastAddress);
		// The info spinner uses the same order: the info link's endpoint, then the saved info
		// input address, then position 0.
		m_nSelectIndex3 = infoAddrs.indexOf(AppUtil2.zxLink.getEndpoint());
		if (m_nSelectIndex3 < 0)
			m_nSelectIndex3 = infoAddrs.indexOf(record.infoServer.inputAddress);
		infoSpinner.setSelection(m_nSelectIndex3 < 0 ? 0 : m_nSelectIndex3);
		setForceAddOrHq(infoSpinner);
		if (spinnerRow != null)
			spinnerRow.addView(infoSpinner);
	}

	private void applyLabelColor() {
		// Only brokerId 1202 swaps in AppUtil2.customLabelColor; every other id keeps the resource
		// colour.
		switch (AppManager.brokerConfig.brokerId) {
			case 1202: {
				labelColor = AppUtil2.customLabelColor;
				break;
			}
		}
	}

	final void setForceAddOrHq(View param) {
		// Enabled and clickable exactly when toggleOn is set, so a call after the flag changes
		// brings the spinner in line with the switch.
		if (param != null) {
			param.setEnabled(toggleOn);
			param.setClickable(toggleOn);
		}
	}

	private String maskLastOctets(String ip) {
		if (AppUtil2.isEmpty(ip)) {
			return ip;
		}
		// An empty ip, or any broker other than 3600, gets the string back unchanged.
		if(AppManager.brokerConfig.brokerId != 3600)
			return ip;
		// Each dot-separated part except the first and last becomes "***", so "a.b.c.d" gives
		// "a.***.***.d".
		String[] parts = AppUtil2.split(ip, ".");
		String result = parts[0] + ".";
		for (int i = 1; i < parts.length-1; i++) {
			result += "***" + ".";
		}
		result += parts[parts.length - 1];
		return result;
	}
}
