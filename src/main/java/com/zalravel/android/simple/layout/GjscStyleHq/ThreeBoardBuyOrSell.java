/*
 * Drives a buy-or-sell order screen for page ids 3005 to 3010, 13016 and 13017, with some branches
 * also covering 4636 and 4637, and builds its views from the tzt_buyorsell_sanban layout. The
 * constructor fixes priceType from the page id, and onInit inflates and wires the rows. createReq
 * and onFinish send quote, funds and order packets; setData fills their bodies, and getData and
 * doDealAfterGetData write the replies back into the views. pendingRefresh picks between a quote
 * request and order request 178, and setData clears it once the order body is built.
 * buildOrderRequest reads the price, volume and counterparty fields that submitOrder last copied
 * from the edits.
 */
package com.zalravel.android.simple.layout.GjscStyleHq;

import android.app.Activity;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.TradeViewHost;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.base.RequestPacket;
import com.zalravel.android.simple.base.tztEditText;
import com.zalravel.android.simple.tool.TztLog;

public class ThreeBoardBuyOrSell extends GjscJYBuyOrSell {
	/**
	 * Set once in the constructor to "a" to "d" by page pair; it is sent as PRICETYPE, and "c" or
	 * "d" decides whether the contract and seat rows exist. Any page outside the switch keeps the
	 * empty string.
	 */
	public String priceType = "";

	/**
	 * Filled only by the initContractNo family, so each row stays null on pages that do not build
	 * it; updateSpacerColors checks for that.
	 */
	public LinearLayout contractNoRow;
	public LinearLayout counterPartySeatRow;
	public LinearLayout counterPartyShareholderRow;

	public tztEditText contractNoEdit;
	public tztEditText counterPartySeatEdit;
	public tztEditText counterPartyShareholderEdit;

	/**
	 * Copied from the matching edits in submitOrder, read by buildOrderRequest, and blanked by
	 * resetQuoteState.
	 */
	public String contractNo;
	public String counterPartySeat;
	public String counterPartyShareholder;

	public ThreeBoardBuyOrSell(Activity activity, View parentView,
			int nDefaultTradeMode, PageContext context) {
		super(activity, parentView, nDefaultTradeMode, context);

		// Buy and sell pages of the same pair share one price type, so switching sides keeps the
		// PRICETYPE sent with the order.
		switch (pageParams.pageId) {
		case 3005:
		case 3006:
			priceType = "a";
			break;
		case 3007:
		case 3008:
			priceType = "b";
			break;
		case 3009:
		case 3010:
			priceType = "c";
			break;
		case 13016:
		case 13017:
			priceType = "d";
			break;
		default:
			break;
		}
		
		// 自动刷新
		StartRefreshStock();
	}

	@Override
	protected void updateSpacerColors() {
		super.updateSpacerColors();
		if (record.isEnhancedBroker()) {
			if (contractNoRow != null) {
				contractNoRow.setBackgroundColor(topBgColor);
			}
			if (counterPartySeatRow != null) {
				counterPartySeatRow.setBackgroundColor(topBgColor);
			}
			if (counterPartyShareholderRow != null) {
				counterPartyShareholderRow.setBackgroundColor(topBgColor);
			}
		}
	}

	@Override
	public void onFinish(boolean silent) {
		if (m_bHaveSending) {
			return;
		}
		isRefreshing = true;
		RequestPacket jsRequest = null;
		switch (pageParams.pageId) {
		case 3005:
		case 3007:
		case 3009:
		case 13016:
			if (!pendingRefresh && !AppUtil2.isEmpty(stockCode)) {
				if (AppManager.brokerConfig.usesRefreshPacket()) {
					// The refresh packet is tagged and always sent silently, whatever the caller
					// passed.
					jsRequest = new RequestPacket(33, 0, this);
					jsRequest.tag = "refresh33";
					silent = true;
				} else {
					jsRequest = new RequestPacket(150, 1, this);
				}
				jsRequest.showLoading = false;
			}
			break;
		case 3006:
		case 3008:
		case 3010:
		case 13017:
			if (!pendingRefresh && !AppUtil2.isEmpty(stockCode)) {
				// 刷新包判断
				if (AppManager.brokerConfig.usesRefreshPacket()) {
					jsRequest = new RequestPacket(33, 0, this);
					jsRequest.tag = "refresh33";
					silent = true;
				} else {
					jsRequest = new RequestPacket(151, 1, this);
				}
				jsRequest.showLoading = false;
			}
			break;
		default:
			break;
		}
		if (jsRequest != null) {
			jsRequest.silent = silent;
			jsRequest.send();
		}
	}

	@Override
	protected void buildOptionalRow() {

		if ((AppManager.brokerConfig.brokerId == 2100
				|| AppManager.brokerConfig.brokerId == 1200 || AppManager.brokerConfig.brokerId == 2103)
				&& (pageParams.pageId == 3005 || pageParams.pageId == 3006)) {
			// 转让类型
			optionalRow = newMultyLinearLayout(AppUtil2.getDrawableId(getContext(),
					"tzt_tablegroupcellcenternoline"), 0);
			optionalRow.setPadding(optionalRow.getPaddingLeft(), 0,
					optionalRow.getPaddingRight(), 0);

			TextView label = newTextView("转让类型", Color.WHITE,
					record.fontSizeA,
					LinearLayout.LayoutParams.WRAP_CONTENT, 0);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);// 无边的字段
			layoutParams.rightMargin = innerMargin;
			label.setLayoutParams(layoutParams);
			// spareLabel starts empty and disabled. doDealAfterGetData later writes transType into
			// it when a 5124 reply arrives.
			spareLabel = newTextView("", Color.WHITE,
					record.fontSizeA, editWidth, 0);
			
			spareLabel.setHint("转让类型");
			spareLabel.setTextColor(0xff000000);
			spareLabel.setBackgroundResource(AppUtil2.getDrawableId(getContext(),
					"tzt_spinnerbg04"));
			spareLabel.setEnabled(false);
			optionalRow.addView(label);
			optionalRow.addView(spareLabel);
		}
	}

	@Override
	protected void initExtraViews() {
		// Appends the contract and seat rows, plus the shareholder row on 13016 and 13017, each
		// followed by a spacer. onInit must already have created these rows for the page.
		switch (pageParams.pageId) {
		case 3009:
		case 3010:
		case 4636:
		case 4637:
			addView(contractNoRow);
			addView(newSpacer(topBgColor));
			addView(counterPartySeatRow);
			addView(newSpacer(topBgColor));

			// 需要修改边
			if (AppManager.brokerConfig.brokerId == 1602) {

				contractNoRow.setBackgroundColor(topBgColor);
				counterPartySeatRow.setBackgroundColor(topBgColor);

				// 设置内边距
				int paddingLeft = record.dpToPx(10);
				int paddingRight = record.dpToPx(10);
				contractNoRow.setPadding(paddingLeft, 0, paddingRight, 0);
				counterPartySeatRow.setPadding(paddingLeft, 0, paddingRight, 0);
				// 设置边
				LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) contractNoEdit
						.getLayoutParams();
				layoutParams.leftMargin = record.dpToPx(7);
				contractNoEdit.setLayoutParams(layoutParams);
			}
			break;
		case 13016:
		case 13017:
			// 互报成交确认买入
			addView(contractNoRow);
			addView(newSpacer(topBgColor));
			addView(counterPartySeatRow);
			addView(newSpacer(topBgColor));
			addView(counterPartyShareholderRow);
			addView(newSpacer(topBgColor));
			// 需要修改边
			if (AppManager.brokerConfig.brokerId == 1602) {
				contractNoRow.setBackgroundColor(topBgColor);
				counterPartySeatRow.setBackgroundColor(topBgColor);
				counterPartyShareholderRow.setBackgroundColor(topBgColor);

				// 设置内边距
				int paddingLeft = record.dpToPx(10);
				int paddingRight = record.dpToPx(10);
				contractNoRow.setPadding(paddingLeft, 0, paddingRight, 0);
				counterPartySeatRow.setPadding(paddingLeft, 0, paddingRight, 0);
				counterPartyShareholderRow.setPadding(paddingLeft, 0,
						paddingRight, 0);

				// 设置边
				LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) contractNoEdit
						.getLayoutParams();
				layoutParams.leftMargin = record.dpToPx(7);
				contractNoEdit.setLayoutParams(layoutParams);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void submitOrder() {
		price = priceEdit.getText().toString();
		volume = volumeEdit.getText().toString();

		// 这里要增加股票代码和上一次输入的判断
		if (AppUtil2.isEmpty(prevStockCode)
				|| !prevStockCode.equals(stockCode)) {
			startDialog(941, "温馨提示",
					"证券代码信息查询错误!", 3);
			return;
		}

		if (accounts == null || accounts.length < 1) {
			startDialog(941,
					record.cachedPassword, "尚未添加股东账号",
					3);
			return;
		}

		if (!AppUtil2.isValidStockCode(stockCode)) {
			startDialog(941,
					record.cachedPassword, "请输入股票代码", 3);
			return;
		}
		if (!AppUtil2.isValidNumber(price, true)) {
			startDialog(941,
					record.cachedPassword, "价格错误，请重新输入",
					3);
			return;
		}
		if (!AppUtil2.isValidCount(volume, true)) {
			startDialog(941,
					record.cachedPassword, "数量错误，请重新输入",
					3);
			return;
		}
		switch (pageParams.pageId) {
		// Pages 13016 and 13017 check the shareholder first, then fall through on purpose into the
		// contract and seat checks.
		case 13016:
		case 13017:
			counterPartyShareholder = counterPartyShareholderEdit.getText()
					.toString();
			if (counterPartyShareholder.equals("")) {
				startDialog(941, "提示信息",
						"对方股东错误，请重新输入", 3);
				return;
			}
			// 继续校验约定序号和对手席位
		case 3009:
		case 3010:
			contractNo = contractNoEdit.getText().toString();
			counterPartySeat = counterPartySeatEdit.getText().toString();
			if (contractNo.equals("")) {
				startDialog(941,
						record.cachedPassword, "约定序号错误，请重新输入",
						3);
				return;
			}
			if (counterPartySeat.equals("")) {
				startDialog(941,
						record.cachedPassword, "对手席位错误，请重新输入",
						3);
				return;
			}
			break;
		default:
			break;
		}

		// 隐藏软键盘
		record.hideKeyboard();

		// The first column of the selected account row holds the account number shown here;
		// buildOrderRequest reads the same row.
		String hsStringForConfirm = "委托账号：" + accounts[m_nSelectIndex1][0]
				+ "\r\n股票代码：" + stockCode + "\r\n股票名称：" + stockName + "\r\n委托价格："
				+ price + "\r\n委托数量：" + volume;

		// Example for page 3009 with contract "12" and seat "34": two extra lines, "约定序号：12" and
		// "对手席位：34". Pages 13016 and 13017 append only the shareholder line.
		switch (pageParams.pageId) {
		case 3009:
		case 3010:
			hsStringForConfirm += "\r\n约定序号：" + contractNo + "\r\n对手席位："
					+ counterPartySeat;
			break;
		case 13016:
		case 13017:
			hsStringForConfirm += "\r\n对方股东:" + counterPartyShareholder;
			break;
		default:
			break;
		}
		hsStringForConfirm += "\r\n是否同意发出该笔委托?";

		// A tradeMode of 0 opens confirmation dialog 2103 and a tradeMode of 1 opens 2104. Any
		// other value shows no confirmation.
		if (tradeMode == 0) {
			startDialog(2103, "",
					hsStringForConfirm, 0);
		} else if (tradeMode == 1) {
			startDialog(2104, "",
					hsStringForConfirm, 0);
		}
	}

	@Override
	public void createReq(boolean silent) {
		// m_bHaveSending is raised before the early return, so onFinish stays blocked even when
		// nothing is sent here.
		isRefreshing = false;
		m_bHaveSending = true;
		RequestPacket jsRequest = null;
		if (silent && this.pendingRefresh)
			return;

		switch (pageParams.pageId) {
		case 3005:
		case 3007:
		case 3009:
		case 13016:
			// With no pending order, the layout is built on first use, then a quote request is
			// sent plus a funds request (116) under protocol 2. With no stock code, the account
			// query goes through createReqWithoutLink instead.
			if (!pendingRefresh) {

				if (accountRow == null) {
					onInit();// 初始化布局
				}
				if (!AppUtil2.isEmpty(stockCode)) {

					jsRequest = new RequestPacket(150, 1, this);
					if (jsRequest != null) {
						jsRequest.silent = silent;
						jsRequest.send();// 获取最新报价

						if (AppManager.brokerConfig.protocolType == 2) {// 查询账户资金
							jsRequest = new RequestPacket(116, 1, this);
							if (jsRequest != null) {
								jsRequest.silent = silent;
								jsRequest.send();
							}
						}

						return;
					}
				} else { // 直接查询账户
					createReqWithoutLink();
					return;
				}

			} else {
				jsRequest = new RequestPacket(178, 1, this);
				jsRequest.showLoading = false;
			}
			break;
		case 3006:
		case 3008:
		case 3010:
		case 13017:
			if (!pendingRefresh) {
				if (accountRow == null) {
					onInit();
				}
				if (!AppUtil2.isEmpty(stockCode)) {

					// Sell pages normally query with 151. Protocol 2 together with broker 3500
					// uses 150 instead, and the null check then skips the 151 fallback.
					if (AppManager.brokerConfig.protocolType == 2
							&& AppManager.brokerConfig.brokerId == 3500) {// 该券商的最新报价查询使用150号包
						jsRequest = new RequestPacket(150, 1, this);
					}
					if (jsRequest == null) {
						jsRequest = new RequestPacket(151, 1, this);
					}
					if (jsRequest != null) {
						jsRequest.silent = silent;
						jsRequest.send();// 获取最新报价

						if (AppManager.brokerConfig.protocolType == 2) {// 查询账户资金
							jsRequest = new RequestPacket(116, 1, this);
							if (jsRequest != null) {
								jsRequest.silent = silent;
								jsRequest.send();
							}
						}

						return;
					}
				} else { // 直接查询账户
					createReqWithoutLink();
					return;
				}
			} else {
				jsRequest = new RequestPacket(178, 1, this);
				jsRequest.showLoading = false;
			}
			break;
		// A page id outside these cases sends nothing.
		default:
			return;
		}

		if (jsRequest != null) {
			jsRequest.silent = silent;
			jsRequest.send();
		}
	}

	@Override
	public byte[] setData(RequestPacket requestPacket) throws Exception {
		switch (requestPacket.requestType) {
		case 150:
		case 151:
			// 该券商要求加上
			if (AppManager.brokerConfig.brokerId == 2500) {
				requestPacket.setParam("PriceType", priceType);
			}
			return super.setData(requestPacket);
		case 116: // 账户请求
			return buildListRequest(requestPacket);
		case 178:
			pendingRefresh = false;
			return buildOrderRequest(requestPacket);
		case 5124:
			return buildStockListRequest(requestPacket);
		}

		return super.setData(requestPacket);
	}

	@Override
	public synchronized void getData(RequestPacket requestPacket)
			throws Exception {

		switch (requestPacket.requestType) {
		case 116:
			parseUsableVolume(requestPacket);
			break;
		case 178:
			handleOrderResult(requestPacket);
			break;
		case 5124:
			parseTransType(requestPacket);
			break;
		default:
			super.getData(requestPacket);
			return;
		}
		dealAfterGetData(requestPacket);
		try {
			initData();
		} catch (Exception except) {
			TztLog.info("", "initData Error");
			TztLog.errorWithTime("error", TztLog.stackTraceOf(except));
		}
		this.repaint();
	}

	@Override
	protected byte[] buildOrderRequest(RequestPacket requestPacket)
			throws Exception {
		// tradeMode 0:委托买入，1:委托卖出
		try {
			// The packet's params are rebuilt from scratch each time, so no params survive from an
			// earlier send of the same packet.
			requestPacket.clearParams();
			String strPrompt = accounts[m_nSelectIndex1][1];
			// The account's market label in the second column is turned into a type code; any
			// other label is sent unchanged.
			if (accounts[m_nSelectIndex1][1].equals("上海"))
				strPrompt = "SHACCOUNT";
			else if (accounts[m_nSelectIndex1][1].equals("深圳"))
				strPrompt = "SZACCOUNT";
			else if (accounts[m_nSelectIndex1][1].equals("三板"))
				strPrompt = "SBACCOUNT";
			requestPacket.setParam("WTAccountType", strPrompt);
			requestPacket.setParam("WTAccount", accounts[m_nSelectIndex1][0]);
			requestPacket.setParam("StockCode", stockCode);
			requestPacket.setParam("Price", price);
			requestPacket.setParam("Volume", volume);
			String direction = "";
			// Protocol 2 takes its direction code from the page id, and a page outside the switch
			// sends an empty direction. Other protocols send "B" when tradeMode is 0 and "S"
			// otherwise.
			if (AppManager.brokerConfig.protocolType == 2) {
				switch (pageParams.pageId) {
				case 3005:
					direction = "1";
					break;
				case 3006:
					direction = "2";
					break;
				case 3007:
					direction = "57";
					break;
				case 3008:
					direction = "58";
					break;
				case 3009:
				case 13016:
					direction = "59";
					break;
				case 3010:
				case 13017:
					direction = "60";
					break;
				default:
					break;
				}
			} else {
				direction = tradeMode == 0 ? "B" : "S";
			}
			requestPacket.setParam("Direction", direction);

			// The same fields go either as separate params or as one HsString block of
			// CRLF-separated key=value pairs. Example for account "A1" and priceType "a":
			// "\r\nStockAccount=A1\r\nPRICETYPE=a\r\n". Seat and contract are added for "c" and
			// "d", and the shareholder only for "d".
			if (AppManager.protocol2013) {
				requestPacket.setParam("StockAccount",
						accounts[m_nSelectIndex1][0]);
				requestPacket.setParam("PRICETYPE", priceType);
				if (priceType.equals("c") || priceType.equals("d")) {
					requestPacket.setParam("OPPOSEATNO", counterPartySeat);
					requestPacket.setParam("CONFERNO", contractNo);
				}
				if (priceType.equals("d")) {
					requestPacket.setParam("oppclientno",
							counterPartyShareholder);
				}
			} else {
				String hsString = "\r\nStockAccount="
						+ accounts[m_nSelectIndex1][0] + "\r\nPRICETYPE="
						+ priceType + "\r\n";
				if (priceType.equals("c") || priceType.equals("d")) {
					hsString += "OPPOSEATNO=" + counterPartySeat
							+ "\r\nCONFERNO=" + contractNo + "\r\n";
				}
				if (priceType.equals("d")) {
					hsString += "oppclientno=" + counterPartyShareholder
							+ "\r\n";
				}
				requestPacket.setParam("HsString", hsString);
			}
		} catch (Exception e) {
			TztLog.errorWithTime("error", TztLog.stackTraceOf(e));
		}
		return null;
	}

	@Override
	public void switchBuySell() {
		int nextPage = 0;
		super.switchBuySell();
		switch (pageParams.pageId) {
		case 3005:// 意向买入 ==>意向卖出
			nextPage = 3006;
			break;
		case 3006:// 意向卖出 ==>意向买入
			nextPage = 3005;
			break;
		case 3007:// 定价买入 ==>定价卖出
			nextPage = 3008;
			break;
		case 3008: // 定价卖出==> 定价买入
			nextPage = 3007;
			break;
		case 3009: // 确认买入 ==>确认卖出
			nextPage = 3010;
			break;
		case 3010: // 确认卖出 ==>确认买入
			nextPage = 3009;
			break;
		case 13016: // 互报成交确认买入 ==>互报成交确认卖出
			nextPage = 13017;
			break;
		case 13017: // 互报成交确认卖出 ==>互报成交确认买入
			nextPage = 13016;
			break;
		default:
			return;
		}
		if (AppManager.brokerConfig.changePageMode) {// 跳转页面的方式
			ChangePage(nextPage, false);
		} else {
			TradeViewHost tradeContainer = (TradeViewHost) record
					.getPageFromView(m_pView);
			tradeContainer.switchTo(nextPage);
		}
	}

	@Override
	public void setTitle() {
		// A caller-set title wins, then PARAM_TITLE, then a per-page default. updateTitleBar runs
		// in every case.
		if (AppUtil2.isEmpty(pageParams.title)) {

			pageParams.title = AppUtil2.getParam("PARAM_TITLE", true);
		}
		if (AppUtil2.isEmpty(pageParams.title)) {
			switch (pageParams.pageId) {
			// 意向买入
			case 3005:
				// The broker range covers ids 1600 to 1699. For example, id 1650 gets 限价买入, and id
				// 1700 falls to 意向买入 unless usesAltTradeTitles() is true.
				if ((AppManager.brokerConfig.brokerId >= 1600 && AppManager.brokerConfig.brokerId < 1700)
						|| 
						AppManager.brokerConfig.brokerId == 2100 
						|| AppManager.brokerConfig.brokerId == 1200
						|| AppManager.brokerConfig.brokerId == 2103
						|| AppManager.brokerConfig.brokerId == 3500
						|| AppManager.brokerConfig.tradeOptions.usesAltTradeTitles()) {
					pageParams.title = "限价买入";
				} else {
					pageParams.title = "意向买入";
				}
				break;
			// 意向卖出
			case 3006:
				if ((AppManager.brokerConfig.brokerId >= 1600 && AppManager.brokerConfig.brokerId < 1700)
						|| 
						AppManager.brokerConfig.brokerId == 2100
						|| AppManager.brokerConfig.brokerId == 1200
						|| AppManager.brokerConfig.brokerId == 2103
						|| AppManager.brokerConfig.brokerId == 3500
						|| AppManager.brokerConfig.tradeOptions.usesAltTradeTitles()) {
					pageParams.title = "限价卖出";
				} else {
					pageParams.title = "意向卖出";
				}
				break;
			// 定价买入
			case 3007:
				pageParams.title = "定价买入";
				break;
			// 定价卖出
			case 3008:
				pageParams.title = "定价卖出";
				break;
			case 3009:
				if(AppManager.brokerConfig.brokerId==3500 || AppManager.brokerConfig.tradeOptions.usesAltTradeTitles())
				    pageParams.title = "成交确认买入";
				else
				    pageParams.title = "确认买入";
				break;
			case 3010:
				if(AppManager.brokerConfig.brokerId==3500 || AppManager.brokerConfig.tradeOptions.usesAltTradeTitles())
				    pageParams.title = "成交确认卖出";
				else
				        pageParams.title = "确认卖出";
				break;
			case 13016:
				pageParams.title = "互报成交确认买入";
				break;
			case 13017:
				pageParams.title = "互报成交确认卖出";
				break;
			}
		}
		updateTitleBar();
	}

	@Override
	protected void resetQuoteState() {
		super.resetQuoteState();
		switch (pageParams.pageId) {
		case 3009:
		case 3010:
		case 4636:
		case 4637:
			contractNo = "";
			counterPartySeat = "";
			break;
		case 13016:
		case 13017:
			contractNo = "";
			counterPartyShareholder = "";
			counterPartySeat = "";
			break;
		}
	}

	@Override
	public void doDealAfterGetData(RequestPacket requestPacket) {
		// A quote reply (150 or 151) on pages 3005 and 3006 triggers a visible 5124 transfer-type
		// query for brokers 2100, 2101 and 2103, or whenever the optional row exists. Replies 5124
		// and 116 update only their single view.
		int requestType = requestPacket.requestType;
		if (requestType == 150
				|| requestType == 151) {

			// 查询支持转让类型
			if ((pageParams.pageId == 3005 || pageParams.pageId == 3006)
					&& (AppManager.brokerConfig.brokerId == 2100
							|| AppManager.brokerConfig.brokerId == 2101 || 
							AppManager.brokerConfig.brokerId == 2103
							|| optionalRow != null)) {
				RequestPacket requestPacket1 = new RequestPacket(5124, 1, this);
				requestPacket1.silent = false;
				requestPacket1.send();
			}
		}
		if (requestType == 5124) {
			// 转让类型
			if (spareLabel != null) {
				spareLabel.setText(transType);
			}
		} else if (requestType == 116) {
			// The usable amount is shown with two decimals.
			usableFundText.setText(formatAmount(availableVolume, 2));
		} else {

			// The edits are refilled from the string fields, so values cleared by resetQuoteState show
			// as empty after the next reply.
			switch (pageParams.pageId) {
			// The matching edits must exist, so the pages listed here must match those that onInit
			// builds rows for.
			case 3009:
			case 3010:
			case 4636:
			case 4637:
				contractNoEdit.setText(contractNo);
				counterPartySeatEdit.setText(counterPartySeat);
				break;
			case 13016:
			case 13017:
				contractNoEdit.setText(contractNo);
				counterPartySeatEdit.setText(counterPartySeat);
				counterPartyShareholderEdit.setText(counterPartyShareholder);
				break;
			}
			super.doDealAfterGetData(requestPacket);
			// With no quote data, the latest-price and total-volume views keep their old values.
			if (quoteTable == null || quoteColors == null) {
				return;
			}
			// The latest price is taken from row 0, column 1 of quoteTable, and the count and its
			// colour from row 1, column 5, together with the matching quoteColors cells.
			latestPriceText.setText(quoteTable[0][1]);
			latestPriceText.setTextColor(quoteColors[0][1]);

			setCountText(quoteTable[1][5], "JYBuyOrSell.doDealAfterGetData,n_sMaxCount="
					+ availableAmount);

			totalVolumeText.setTextColor(quoteColors[1][5]);
		}
	}

	@Override
	public int getCountPriceBtnBgResid() {
		int ret = 0;
		switch (pageParams.pageId) {
		case 3005:
		case 3007:
		case 3009:
		case 13016:
			ret = AppUtil2
					.getDrawableId(getContext(), "tzt_arrowbuybg_hkstock");
			break;
		case 3006:
		case 3008:
		case 3010:
		case 13017:
			ret = AppUtil2
					.getDrawableId(getContext(), "tzt_arrowsellbg_hkstock");
			break;
		}
		return ret;
	}

	@Override
	public void setToolBar() {
		String str_button = "";
		String str_default = "";
		// 根据交易模式，获取 对应的按钮工具栏配置信息
		switch (pageParams.pageId) {
		case 3005:
		case 3007:
		case 3009:
		case 13016:
			str_button = "tradesanbanbuybar";
			str_default = "tradebuybar";
			break;
		case 3006:
		case 3008:
		case 3010:
		case 13017:
			str_button = "tradesanbansellbar";
			str_default = "tradesellbar";
			break;
		}

		m_arrButton = AppUtil2.parseTable(AppManager.baseContext()
				.getValue(str_button, 4));

		if (m_arrButton == null || m_arrButton.length <= 0) {
			m_arrButton = AppUtil2.parseTable(AppManager.baseContext()
					.getValue(str_default, 4));
		}

		setToolBar(toolBarLayout, m_arrButton); // 设置 工具栏
	}

	@Override
	public void SetTextChanged(tztEditText editText) {
		editText.addTextChangedListener(new FieldTextWatcher(this, editText));
		super.SetTextChanged(editText);
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onInit() {
		// 清空布局
		removeAllViews();

		// 设置 根布局参数
		setGravity(Gravity.CENTER_HORIZONTAL);// 居中

		rootLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(
				AppUtil2.getLayoutId(getContext(), "tzt_buyorsell_sanban"),
				null);
		rootLayout.setLayoutParams(new LinearLayout.LayoutParams(
				GetBodyWidth() - m_nBorderPadding * 4,
				LinearLayout.LayoutParams.WRAP_CONTENT));

		buildStockCodeRow(); // 股票代码及控标
		buildAccountRow();// 股东账号
		buildPriceRow();// 委托价
		buildQuantityRow();// 委托量

		LinearLayout.LayoutParams labelLayoutParam = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);// 无边的字段
		LinearLayout.LayoutParams textLayoutParam = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, 2);// 有边的字段
		// 初始化--资金余买信息
		initFundInfo(labelLayoutParam, textLayoutParam);
		// 初始化--最新价、总量信息
		buildLatestRow(labelLayoutParam, textLayoutParam);

		if (priceType.equals("c") || priceType.equals("d")
				|| pageParams.pageId == 4636
				|| pageParams.pageId == 4637) {
			// 约定序号
			initContractNo();
			// 对手席位
			initCounterPartySeat();
		}

		if (priceType.equals("d") || pageParams.pageId == 13016
				|| pageParams.pageId == 13017) {
			// 对方股东
			initCounterPartyShareholder();
		}

		// 初始化--涨停、跌停信息
		buildLimitRow(labelLayoutParam, textLayoutParam);

		// 初始化--买卖1~5信息
		LinearLayout.LayoutParams dataHeaderLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1);

		LinearLayout.LayoutParams viewLayoutParams = new LinearLayout.LayoutParams(
				record.dpToPx(45),
				LinearLayout.LayoutParams.WRAP_CONTENT);
		int dataHeaderViewHeight = record.dpToPx(40);
		buildSell1Row(labelLayoutParam, viewLayoutParams, dataHeaderLayoutParams,
				dataHeaderViewHeight);
		buildSell2Row(labelLayoutParam, viewLayoutParams, dataHeaderLayoutParams,
				dataHeaderViewHeight);
		buildSell3Row(labelLayoutParam, viewLayoutParams, dataHeaderLayoutParams,
				dataHeaderViewHeight);
		buildSell4Row(labelLayoutParam, viewLayoutParams, dataHeaderLayoutParams,
				dataHeaderViewHeight);
		buildSell5Row(labelLayoutParam, viewLayoutParams, dataHeaderLayoutParams,
				dataHeaderViewHeight);

		// The toolbar container comes from the inflated layout, so setToolBar can run only after
		// rootLayout is assigned.
		toolBarLayout = (LinearLayout) rootLayout
				.findViewById(AppUtil2
						.getViewId(getContext(),
								"tzt_trade_linear_toolbar"));
		setToolBar();
		// 添加根布局
		addView(rootLayout);
	}

	@Override
	public void buildStockCodeRow() {
		// 股票代码
		stockCodeEdit = (tztEditText) rootLayout
				.findViewById(AppUtil2.getViewId(getContext(),
						"tzt_trade_edit_stockcode"));
		stockCodeEdit.bindKeyboard(this, stockCodeEdit);
		setViewBorderStyle(stockCodeEdit);
		if (!AppUtil2.isEmpty(stockCode)) {
			stockCodeEdit.setText(stockCode);
			stockCodeEdit.clearFocus();
			stockCodeEdit.setFocusable(false);
			stockCodeEdit
					.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
							100) });
		}
		stockCodeEdit.setOnTouchListener(new StockEditTouchListener(this));

		SetFocusChanged(stockCodeEdit);
		SetTextChanged(stockCodeEdit);

		setStockCodeBackground("tzt_edittext_dlgbg");
	}

	/**
	 * On the sell-side and listed pages, tapping the compound image sends a request through
	 * RequestSender; broker 2800 gets the listener without the image. Page 12345 disables the edit
	 * instead.
	 */
	public void setStockCodeBackground(String ids) {
		switch (pageParams.pageId) {
		case 2104:
		case 2152:
		case 3006:
		case 3008:
		case 3010:
		case 4633:
		case 4635:
		case 4637:
		case 12319:
		case 13017:
			if (AppManager.brokerConfig.brokerId != 2800) {// 该券商要求隐藏右边定位图标
				stockCodeEdit.setCompoundImage(getResources()
						.getDrawable(
								AppUtil2.getDrawableId(
										AppManager.activity,
										ids)), true);
			}
			stockCodeEdit
					.setOnCompoundImageClickListener(new RequestSender(this));
			break;
		case 12345:
			stockCodeEdit.setEnabled(false);
			stockCodeEdit.setClickable(false);
			break;
		}
	}

	@Override
	public void buildAccountRow() {
		// 股东账号
		accountRow = (LinearLayout) rootLayout
				.findViewById(AppUtil2.getViewId(getContext(),
						"tzt_trade_linear_account"));
		accountText = (TextView) rootLayout.findViewById(AppUtil2.getViewId(
				getContext(), "tzt_trade_widgetspinner_account"));
		accountRow.setOnClickListener(accountClickListener2);
		accountText
				.setBackgroundDrawable(com.zalravel.android.simple.app.AppUtil2.defaultBackground);
		accountText.setTextColor(hintColor);
	}

	@Override
	public void buildPriceRow() {
		// 委托价
		priceRow = (LinearLayout) rootLayout.findViewById(AppUtil2
				.getViewId(getContext(), "tzt_trade_linear_price"));
		// Each looked-up view is given a runtime id from its hash code in place of its layout id.
		priceRow.setId(priceRow.hashCode());
		subPriceLayout = (LinearLayout) rootLayout
				.findViewById(AppUtil2.getViewId(getContext(),
						"tzt_trade_linear_price_subprice"));
		subPriceLayout.setId(subPriceLayout.hashCode());
		subPriceIcon = (TextView) rootLayout.findViewById(AppUtil2.getViewId(
				getContext(), "tzt_trade_linear_price_subprice_icon"));
		subPriceStep = (TextView) rootLayout.findViewById(AppUtil2.getViewId(
				getContext(), "tzt_trade_linear_price_subprice_step"));
		// The decrease and increase buttons on either side of the price edit get the first and
		// second touch listeners, with the page's buy or sell background.
		subPriceLayout.setOnTouchListener(new FirstFieldTouchListener(this));
		// 为没有阴影的集锦布局，添加背景
		subPriceLayout.setBackgroundResource(getCountPriceBtnBgResid());

		priceEdit = (tztEditText) rootLayout.findViewById(AppUtil2
				.getViewId(getContext(), "tzt_trade_edit_price"));
		// Price input accepts decimals, while the volume edit below accepts whole numbers only and
		// uses the trade keyboard.
		priceEdit.setInputType(InputType.TYPE_CLASS_NUMBER
				| InputType.TYPE_NUMBER_FLAG_DECIMAL);
		SetFocusChanged(priceEdit);
		priceEdit.bindKeyboard(this, priceEdit);

		addPriceLayout = (LinearLayout) rootLayout
				.findViewById(AppUtil2.getViewId(getContext(),
						"tzt_trade_linear_price_addprice"));
		addPriceLayout.setId(addPriceLayout.hashCode());
		addPriceIcon = (TextView) rootLayout.findViewById(AppUtil2.getViewId(
				getContext(), "tzt_trade_linear_price_addprice_icon"));
		addPriceStep = (TextView) rootLayout.findViewById(AppUtil2.getViewId(
				getContext(), "tzt_trade_linear_price_addprice_step"));
		addPriceLayout
				.setOnTouchListener(new SecondFieldTouchListener(this));
		addPriceLayout.setBackgroundResource(getCountPriceBtnBgResid());
	}

	@Override
	public void buildQuantityRow() {
		// 委托量
		quantityRow = (LinearLayout) rootLayout.findViewById(AppUtil2
				.getViewId(getContext(), "tzt_trade_linear_count"));
		quantityRow.setId(quantityRow.hashCode());
		subCountLayout = (LinearLayout) rootLayout
				.findViewById(AppUtil2.getViewId(getContext(),
						"tzt_trade_linear_count_subcount"));
		subCountLayout.setId(subCountLayout.hashCode());
		subCountIcon = (TextView) rootLayout.findViewById(AppUtil2.getViewId(
				getContext(), "tzt_trade_linear_count_subcount_icon"));
		subCountStep = (TextView) rootLayout.findViewById(AppUtil2.getViewId(
				getContext(), "tzt_trade_linear_count_subcount_step"));
		// The quantity row's decrease and increase buttons use the third and fourth touch
		// listeners.
		subCountLayout
				.setOnTouchListener(new ThirdFieldTouchListener(this));
		subCountLayout.setBackgroundResource(getCountPriceBtnBgResid());
		volumeEdit = (tztEditText) rootLayout.findViewById(AppUtil2
				.getViewId(getContext(), "tzt_trade_edit_count"));
		volumeEdit.setId(volumeEdit.hashCode());
		volumeEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
		volumeEdit.bindKeyboard(this, volumeEdit);
		volumeEdit.setTradeKeyBoard(true);

		addCountLayout = (LinearLayout) rootLayout
				.findViewById(AppUtil2.getViewId(getContext(),
						"tzt_trade_linear_count_addcount"));
		addCountLayout.setId(addCountLayout.hashCode());
		addCountIcon = (TextView) rootLayout.findViewById(AppUtil2.getViewId(
				getContext(), "tzt_trade_linear_count_addcount_icon"));
		addCountStep = (TextView) rootLayout.findViewById(AppUtil2.getViewId(
				getContext(), "tzt_trade_linear_count_addcount_step"));
		addCountLayout
				.setOnTouchListener(new FourthFieldTouchListener(this));
		addCountLayout.setBackgroundResource(getCountPriceBtnBgResid());
	}

	/**
	 * 约定序号
	 */
	public void initContractNo() {
		// 约定序号
		contractNoRow = (LinearLayout) rootLayout.findViewById(AppUtil2
				.getViewId(getContext(),
						"tzt_trade_linear_yuedingxuhao"));
		contractNoRow.setId(contractNoRow.hashCode());
		contractNoEdit = (tztEditText) rootLayout.findViewById(AppUtil2
				.getViewId(getContext(),
						"tzt_trade_edit_yuedingxuhao"));
		contractNoEdit.bindKeyboard(this, contractNoEdit);
		contractNoRow.setVisibility(View.VISIBLE);
	}

	/**
	 * 对手席位
	 */
	public void initCounterPartySeat() {
		// 对手席位
		counterPartySeatRow = (LinearLayout) rootLayout.findViewById(AppUtil2
				.getViewId(getContext(),
						"tzt_trade_linear_duifangxiwei"));
		counterPartySeatRow.setId(counterPartySeatRow.hashCode());
		counterPartySeatEdit = (tztEditText) rootLayout.findViewById(AppUtil2
				.getViewId(getContext(),
						"tzt_trade_edit_duifangxiwei"));
		counterPartySeatEdit.bindKeyboard(this, counterPartySeatEdit);
		if (AppManager.brokerConfig.brokerId == 2100
				|| AppManager.brokerConfig.brokerId == 2103) {
			// 参数格式: 约定序号&对手席位
			String value = AppUtil2.getParam(
					"PARAM_STOCKDETAIL_CONTENT1", true);
			// The value is split at the first '&'. For example, "12&34" gives contract "12" and
			// seat "34". Without a '&' both fields keep their current values.
			if (value.indexOf("&") > -1) {
				contractNo = value.substring(0, value.indexOf("&"));
				counterPartySeat = value.substring(value.indexOf("&") + 1,
						value.length());
			}
			counterPartySeatEdit.setText(counterPartySeat);
			contractNoEdit.setText(contractNo);
		}
		counterPartySeatRow.setVisibility(View.VISIBLE);
	}

	/**
	 * 对方股东(作用:互报成交确认使用)
	 */
	public void initCounterPartyShareholder() {
		// 对方股东
		counterPartyShareholderRow = (LinearLayout) rootLayout.findViewById(AppUtil2
				.getViewId(getContext(),
						"tzt_trade_linear_duifanggudong"));
		counterPartyShareholderRow.setId(counterPartyShareholderRow.hashCode());
		counterPartyShareholderEdit = (tztEditText) rootLayout.findViewById(AppUtil2
				.getViewId(getContext(),
						"tzt_trade_edit_duifanggudong"));
		counterPartyShareholderEdit.bindKeyboard(this, counterPartyShareholderEdit);
		counterPartyShareholderRow.setVisibility(View.VISIBLE);
	}

	protected void initFundInfo(LinearLayout.LayoutParams labelLayoutParam,
			LinearLayout.LayoutParams textLayoutParam) {
		fundLabel = (TextView) rootLayout.findViewById(AppUtil2.getViewId(
				getContext(), "tzt_trade_linear_zijin_yuemai_zijinlable"));
		usableFundText = (TextView) rootLayout.findViewById(AppUtil2
				.getViewId(getContext(),
						"tzt_trade_linear_zijin_yuemai_zijinvalue"));
		bindFillClick(usableFundText);
		fundStatusLabel = (TextView) rootLayout.findViewById(AppUtil2.getViewId(
				getContext(), "tzt_trade_linear_zijin_yuemai_yuemailable"));
		maxCountText = (TextView) rootLayout
				.findViewById(AppUtil2.getViewId(getContext(),
						"tzt_trade_linear_zijin_yuemai_yuemaivalue"));
		updateAvailableText();
	}

	@Override
	protected void buildLatestRow(LinearLayout.LayoutParams labelLayoutParam,
			LinearLayout.LayoutParams textLayoutParam) {
		latestPriceText = (TextView) rootLayout.findViewById(AppUtil2
				.getViewId(getContext(),
						"tzt_trade_linear_zuixinprice_zongliang_zuixinpricevalue"));
		bindFillClick(latestPriceText);
		totalVolumeText = (TextView) rootLayout
				.findViewById(AppUtil2.getViewId(getContext(),
						"tzt_trade_linear_zuixinprice_zongliang_zongliangvalue"));
	}

	@Override
	protected void buildLimitRow(LinearLayout.LayoutParams labelLayoutParam,
			LinearLayout.LayoutParams textLayoutParam) {
		limitUpText = (TextView) rootLayout.findViewById(AppUtil2.getViewId(
				getContext(), "tzt_trade_linear_zhangting_dieting_zhangtingvalue"));
		bindFillClick(limitUpText);
		limitDownText = (TextView) rootLayout.findViewById(AppUtil2.getViewId(
				getContext(), "tzt_trade_linear_zhangting_dieting_dietingvalue"));
		bindFillClick(limitDownText);
	}

	@Override
	protected void buildSell1Row(LinearLayout.LayoutParams dataHeaderLayoutParams,
			LinearLayout.LayoutParams viewLayoutParams,
			LinearLayout.LayoutParams dataLayoutParams, int dataHeaderViewHeight) {
		sell1PriceText = (TextView) rootLayout.findViewById(AppUtil2.getViewId(
				getContext(), "tzt_trade_linear_buysell_1_sellpricevalue"));
		bindFillClick(sell1PriceText);
		sell1VolumeText = (TextView) rootLayout
				.findViewById(AppUtil2.getViewId(getContext(),
						"tzt_trade_linear_buysell_1_sellcountvalue"));

		buy1PriceText = (TextView) rootLayout.findViewById(AppUtil2.getViewId(
				getContext(), "tzt_trade_linear_buysell_1_buypricevalue"));
		bindFillClick(buy1PriceText);

		buy1VolumeText = (TextView) rootLayout.findViewById(AppUtil2
				.getViewId(getContext(),
						"tzt_trade_linear_buysell_1_buycountvalue"));
	}

	@Override
	protected void buildSell2Row(LinearLayout.LayoutParams dataHeaderLayoutParams,
			LinearLayout.LayoutParams viewLayoutParams,
			LinearLayout.LayoutParams dataLayoutParams, int dataHeaderViewHeight) {
		sell2PriceText = (TextView) rootLayout.findViewById(AppUtil2.getViewId(
				getContext(), "tzt_trade_linear_buysell_2_sellpricevalue"));
		bindFillClick(sell2PriceText);
		sell2VolumeText = (TextView) rootLayout
				.findViewById(AppUtil2.getViewId(getContext(),
						"tzt_trade_linear_buysell_2_sellcountvalue"));

		buy2PriceText = (TextView) rootLayout.findViewById(AppUtil2.getViewId(
				getContext(), "tzt_trade_linear_buysell_2_buypricevalue"));
		bindFillClick(buy2PriceText);

		buy2VolumeText = (TextView) rootLayout.findViewById(AppUtil2
				.getViewId(getContext(),
						"tzt_trade_linear_buysell_2_buycountvalue"));
	}

	@Override
	protected void buildSell3Row(LinearLayout.LayoutParams dataHeaderLayoutParams,
			LinearLayout.LayoutParams viewLayoutParams,
			LinearLayout.LayoutParams dataLayoutParams, int dataHeaderViewHeight) {
		sell3PriceText = (TextView) rootLayout.findViewById(AppUtil2.getViewId(
				getContext(), "tzt_trade_linear_buysell_3_sellpricevalue"));
		bindFillClick(sell3PriceText);
		sell3VolumeText = (TextView) rootLayout
				.findViewById(AppUtil2.getViewId(getContext(),
						"tzt_trade_linear_buysell_3_sellcountvalue"));

		buy3PriceText = (TextView) rootLayout.findViewById(AppUtil2.getViewId(
				getContext(), "tzt_trade_linear_buysell_3_buypricevalue"));
		bindFillClick(buy3PriceText);

		buy3VolumeText = (TextView) rootLayout.findViewById(AppUtil2
				.getViewId(getContext(),
						"tzt_trade_linear_buysell_3_buycountvalue"));
	}

	@Override
	protected void buildSell4Row(LinearLayout.LayoutParams dataHeaderLayoutParams,
			LinearLayout.LayoutParams viewLayoutParams,
			LinearLayout.LayoutParams dataLayoutParams, int dataHeaderViewHeight) {
		sell4PriceText = (TextView) rootLayout.findViewById(AppUtil2.getViewId(
				getContext(), "tzt_trade_linear_buysell_4_sellpricevalue"));
		bindFillClick(sell4PriceText);
		sell4VolumeText = (TextView) rootLayout
				.findViewById(AppUtil2.getViewId(getContext(),
						"tzt_trade_linear_buysell_4_sellcountvalue"));

		buy4PriceText = (TextView) rootLayout.findViewById(AppUtil2.getViewId(
				getContext(), "tzt_trade_linear_buysell_4_buypricevalue"));
		bindFillClick(buy4PriceText);

		buy4VolumeText = (TextView) rootLayout.findViewById(AppUtil2
				.getViewId(getContext(),
						"tzt_trade_linear_buysell_4_buycountvalue"));
	}

	@Override
	protected void buildSell5Row(LinearLayout.LayoutParams dataHeaderLayoutParams,
			LinearLayout.LayoutParams viewLayoutParams,
			LinearLayout.LayoutParams dataLayoutParams, int dataHeaderViewHeight) {
		sell5PriceText = (TextView) rootLayout.findViewById(AppUtil2.getViewId(
				getContext(), "tzt_trade_linear_buysell_5_sellpricevalue"));
		bindFillClick(sell5PriceText);
		sell5VolumeText = (TextView) rootLayout
				.findViewById(AppUtil2.getViewId(getContext(),
						"tzt_trade_linear_buysell_5_sellcountvalue"));

		buy5PriceText = (TextView) rootLayout.findViewById(AppUtil2.getViewId(
				getContext(), "tzt_trade_linear_buysell_5_buypricevalue"));
		bindFillClick(buy5PriceText);

		buy5VolumeText = (TextView) rootLayout.findViewById(AppUtil2
				.getViewId(getContext(),
						"tzt_trade_linear_buysell_5_buycountvalue"));
	}

}
