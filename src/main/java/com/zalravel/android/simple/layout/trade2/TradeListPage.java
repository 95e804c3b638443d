package com.zalravel.android.simple.layout.trade2;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.BasePageLayout;
import com.zalravel.android.simple.base.ButtonEvent;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.base.RequestPacket;
import com.zalravel.android.simple.tool.ConfigViewBuilder;

/**
 * Open-end fund subscription (认购 2501), purchase (申购 2502) and redemption (赎回 2503), and the same
 * for funds on the exchange (2504-2506), on the form the page's config lays out (tzttradefund_rengou ...;
 * 2514 shows a fund's net value). A fund code, typed or handed over by a web page (PARAM_STOCKCODE),
 * asks the fund's terms (145: name, net value, the cash that may buy it or the units held); the
 * amount, or the units to redeem, goes out confirmed as the order (146, 147, 148, which FundTradeView
 * takes as order results; their pairing with the pages is ours). The fund's own settings go out as
 * FundTradeView builds them: its dividend way (2516, 142 with FHTYPE), the conversion of its units into
 * another fund (2517, 143 with OFUNDCODE, IFUNDCODE and Volume) and a fund account at its manager (2527
 * and 2537, 153 with the manager's code, JJDJGSDM, that the terms name).
 */
public class TradeListPage extends BasePageLayout implements TextWatcher {
	String fundCode = "", fundName = "", netValue = "", usable = "", company = "";

	public TradeListPage(Activity activity, View view, int pageId, PageContext pageContext) {
		super(activity, view, pageContext, pageId, true);
		pageParams.pageType = pageId;
		setTitle();
	}

	/** The order's action: 146 subscription, 147 purchase, 148 redemption, 142 the dividend way, 143 conversion,
	 * 153 a fund account; 0 for a page that takes none. */
	int orderAction() {
		switch (pageParams.pageType) {
		case 2516:
			return 142;
		case 2517:
			return 143;
		case 2527:
		case 2537:
			return 153;
		}
		return pageParams.pageType >= 2501 && pageParams.pageType <= 2506 ? 146 + (pageParams.pageType - 2501) % 3 : 0;
	}

	/** Pages on the units held (redemption, the dividend way, conversion) show those; the others the cash that may buy. */
	boolean unitsHeld() {
		return orderAction() == 148 || orderAction() == 142 || orderAction() == 143;
	}

	@Override
	public void setTitle() {
		String[] titles = { "基金认购", "基金申购", "基金赎回", "场内认购", "场内申购", "场内赎回" };
		pageParams.title = AppUtil2.getParam("PARAM_TITLE", true);
		if (AppUtil2.isEmpty(pageParams.title))
			pageParams.title = orderAction() == 142 ? "分红设置" : orderAction() == 143 ? "基金转换" : orderAction() == 153 ? "基金开户"
					: orderAction() > 0 ? titles[pageParams.pageType - 2501] : pageParams.pageType == 2514 ? "基金净值" : "基金交易";
		setTitle(pageParams.title, "", "");
	}

	@Override
	public void onInit() {
		removeAllViews();
		addView(newTopTextView(pageParams.title));
		ConfigViewBuilder.buildTableGroups(this, "", pageParams.pageType, record);
		if (orderAction() > 0)
			ConfigViewBuilder.buildToolbar(this, "commonyes", 3);
		View way = findViewWithTag("tradefund_fenhongtype");
		if (way instanceof Spinner) {
			ArrayAdapter<String> ways = new ArrayAdapter<String>(getContext(), AppUtil2.getLayoutId(getContext(), "tzt_simple_spinner_item"),
					AppUtil2.split(ConfigViewBuilder.getConfigValue("tzttradefund_fenhong_type"), "|"));
			ways.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			((Spinner) way).setAdapter(ways);
		}
		View code = findViewWithTag("tradefund_jjcode");
		if (code instanceof EditText) {
			((EditText) code).addTextChangedListener(this);
			((EditText) code).setText(AppUtil2.getParam("PARAM_STOCKCODE", true));
		}
	}

	@Override
	public void createReq(boolean refresh) {
		if (getChildCount() == 0)
			onInit();
		if (AppUtil2.isEmpty(fundCode))
			return;
		m_bHaveSending = true;
		RequestPacket packet = new RequestPacket(145, 1, this);
		packet.refresh = refresh;
		packet.send();
	}

	/** A full code other than the one shown asks its terms. */
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		String code = s.toString();
		if (code.length() >= 6 && !code.equals(fundCode)) {
			fundCode = code;
			fundName = netValue = usable = company = "";
			createReq(false);
		}
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void afterTextChanged(Editable s) {
	}

	@Override
	public byte[] setData(RequestPacket packet) throws Exception {
		packet.clearParams();
		packet.setParam("FUNDCODE", fundCode);
		String amount = ConfigViewBuilder.getValue(this, "tradefund_jine");
		if (packet.actionId == 148)
			packet.setParam("Volume", amount);
		else if (packet.actionId == 142)
			packet.setParam("FHTYPE", String.valueOf(ConfigViewBuilder.getSelectedIndex(this, "tradefund_fenhongtype")));
		else if (packet.actionId == 143) {
			packet.setParam("OFUNDCODE", fundCode);
			packet.setParam("IFUNDCODE", ConfigViewBuilder.getValue(this, "tradefund_zhuanru"));
			packet.setParam("Volume", amount);
		} else if (packet.actionId != 145 && packet.actionId != 153)
			packet.setParam("MONEY", amount);
		if (packet.actionId == 142 || packet.actionId == 143 || packet.actionId == 153)
			packet.setParam("JJDJGSDM", company);
		return null;
	}

	@Override
	public synchronized void getData(RequestPacket packet) throws Exception {
		if (packet.actionId == 145) {
			String text = packet.response.getString("Grid", "");
			String[][] grid = RequestPacket.parseGrid(text, RequestPacket.countChar(text, 13));
			int name = packet.response.getInt("jjmcindex", -1), price = packet.response.getInt("priceindex", -1);
			int manager = packet.response.getInt("jjgsdm", -1);
			if (grid.length > 1 && name >= 0 && price >= 0) {
				fundName = grid[1][name];
				netValue = grid[1][price];
				company = manager >= 0 && manager < grid[1].length ? grid[1][manager] : "";
			}
			usable = packet.response.getString(unitsHeld() ? "StockNum" : "Usable", "");
		} else {
			startDialog(941, record.dialogTitle, AppUtil2.isEmpty(packet.message) ? "委托已提交" : packet.message, 1);
			createReq(false);
		}
		dealAfterGetData(packet);
	}

	@Override
	public void doDealAfterGetData(RequestPacket packet) {
		ConfigViewBuilder.setValue(this, "tradefund_jjname", fundName);
		ConfigViewBuilder.setValue(this, "tradefund_jjjingzhi", netValue);
		ConfigViewBuilder.setValue(this, "tradefund_keyong", usable);
		ConfigViewBuilder.setValue(this, "tradefund_jjgsdm", company);
		if (packet.actionId != 145)
			ConfigViewBuilder.setValue(this, "tradefund_jine", "");
		RefreshLayout();
	}

	@Override
	public void onbtnClicked(ButtonEvent event) {
		if (event.buttonId != 1104 || orderAction() == 0) {
			super.onbtnClicked(event);
			return;
		}
		int action = orderAction();
		String amount = ConfigViewBuilder.getValue(this, "tradefund_jine"), target = ConfigViewBuilder.getValue(this, "tradefund_zhuanru");
		String amountName = action == 148 ? "赎回份额" : action == 143 ? "转换份额" : "委托金额";
		if (AppUtil2.isEmpty(fundCode) || AppUtil2.isEmpty(fundName)) {
			startDialog(941, record.dialogTitle, "请输入基金代码!", 3);
		} else if (action == 143 && AppUtil2.isEmpty(target)) {
			startDialog(941, record.dialogTitle, "请输入转入基金代码!", 3);
		} else if (AppUtil2.isEmpty(amount) && action != 142 && action != 153) {
			startDialog(941, record.dialogTitle, "请输入" + amountName + "!", 3);
		} else {
			String order = action == 142 ? "分红方式：" + ConfigViewBuilder.getValue(this, "tradefund_fenhongtype")
					: action == 153 ? "基金公司：" + company : (action == 143 ? "转入基金：" + target + "\r\n" : "") + amountName + "：" + amount;
			startDialog(pageParams.pageType, "", "基金代码：" + fundCode + "\r\n基金名称：" + fundName + "\r\n" + order
					+ "\r\n是否同意发出该笔委托?", 0);
		}
	}

	/** The confirmation's OK (23) sends the order. */
	@Override
	public void DealDialogAction(int id, int result, String arg) {
		if (id == pageParams.pageType && result == 23) {
			m_bHaveSending = true;
			new RequestPacket(orderAction(), 1, this).send();
		}
	}
}
