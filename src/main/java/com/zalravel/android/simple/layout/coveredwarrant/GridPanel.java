/*
 * Fetches a grid with request action 5409 and lists five name/value pairs from it above a confirm
 * button. createReq builds the layout on first use and sends the packet. setData fills the
 * packet's parameters through buildRequest. getData parses the Grid reply into
 * pageParams.row1RightText, then calls dealAfterGetData, initData and repaint. doDealAfterGetData
 * turns columns 5 to 9 of that table into list rows.
 */
package com.zalravel.android.simple.layout.coveredwarrant;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.BasePageLayout;
import com.zalravel.android.simple.app.StockListAdapter;
import com.zalravel.android.simple.app.StockListView;
import com.zalravel.android.simple.base.ListItem;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.base.RequestPacket;
import com.zalravel.android.simple.tool.TztLog;

import java.util.ArrayList;
import java.util.List;

public class GridPanel extends BasePageLayout {

	protected LinearLayout container;

	public GridPanel(Context context, View p, int priceLabel,
                     PageContext pageParams) {
		super(context, p, pageParams, priceLabel, false);
	}

	public void onInit() {
		removeAllViews();
		setOrientation(LinearLayout.VERTICAL);
		setGravity(Gravity.CENTER);
		setBackgroundResource(AppUtil2.getDrawableId(getContext(),
				"tzt_ggqq_moneyinfo_bg_border"));
		// One padding value, four times the border padding (2 gives 8), is used for the sides, the
		// bottom and the list's top margin; the top edge gets none.
		int m_nPadding = 4 * m_nBorderPadding;
		
		setPadding(m_nPadding, 0, m_nPadding, m_nPadding);

		mList = new ArrayList<ListItem>();
		if (mList != null) {
			m_ListView = new StockListView(AppManager.activity, this, true);
			m_ListView.setHandler(handler);
			mDragAdapter = new StockListAdapter(AppManager.activity, m_ListView,
					mList, pageParams.pageType);
			m_ListView.setAdapter(mDragAdapter);
			m_ListView.setVerticalFadingEdgeEnabled(false);
			LinearLayout.LayoutParams pParam = (LinearLayout.LayoutParams) m_ListView
					.getLayoutParams();
			pParam.topMargin = m_nPadding;
			m_ListView.setLayoutParams(pParam);
		}
		addView(m_ListView);
		Button button_ok = newButton("确定", Color.WHITE, 0);
		button_ok.setOnClickListener(new ConfirmClickListener(this));
		addView(button_ok);
		// Pointing container at the panel marks the layout as built, so createReq calls onInit
		// only while container is still null.
		container = this;
	}

	/**
	 * Builds one item for each column 5 to 9, with row 0 as its name and row 1 as its value. This
	 * needs at least two rows of 10 columns.
	 */
	public void doDealAfterGetData(RequestPacket tztTradeHsPacket) {
		int PARAM_TYPE = tztTradeHsPacket.action;
		// The old list is kept because onInit handed that object to the adapter; the new rows are
		// copied back into it below.
		List<ListItem> oldList = mList;
		mList = new ArrayList<ListItem>();

		int myTitle[] = { 5, 6, 7, 8, 9 };
		ListItem listitem;
		// Without a parsed table the method returns before any refresh, leaving mList as the fresh
		// empty list instead of the adapter's.
		if (pageParams.row1RightText == null)
			return;
		for (int a = 0; a < myTitle.length; a++) {
			listitem = new ListItem();
			listitem.text1 = pageParams.row1RightText[0][myTitle[a]];
			listitem.text2 = pageParams.row1RightText[1][myTitle[a]];
			listitem.textSize = record.fontSizeB;
			listitem.minHeight = record.dpToPx(45);
			mList.add(listitem);
		}

		// The previous list is cleared and refilled, so each response replaces the rows.
		if (mList != null && oldList != null) {
			oldList.clear();
			oldList.addAll(mList);
			mList = oldList;
		}
		notifyListViewDataSetChanged();
		RefreshLayout();
	}

	public void createReq(boolean isJudge) {
		if (container == null)
			onInit();

		m_bHaveSending = true;
		// Action 5409 is the one setData and getData handle; any other action gets no request body
		// and no parsing.
		RequestPacket tztTradeHsPacket = new RequestPacket(5409, 1, this,8);
		if (tztTradeHsPacket != null) {
					tztTradeHsPacket.compactMode = isJudge;
			tztTradeHsPacket.send();
		}
	}

	public byte[] setData(RequestPacket tztTradeHsPacket) throws Exception {
		byte[] array = null;
		switch (tztTradeHsPacket.action) {
		case 5409:
			array = buildRequest(tztTradeHsPacket);
			break;
		default:
			break;
		}
		return array;
	}

	public synchronized void getData(RequestPacket tztTradeHsPacket) throws Exception {
		switch (tztTradeHsPacket.action) {
		case 5409:
			parseGrid(tztTradeHsPacket);
			break;
		default:
			break;
		}

		// dealAfterGetData runs for every action, after any parsing, so it sees the new
		// row1RightText.
		dealAfterGetData(tztTradeHsPacket);
		// An initData failure is logged with its stack trace and swallowed, so repaint still runs.
		try {
			initData();
		} catch (Exception e) {
			TztLog.info("", "initData Error");
			TztLog.errorWithTime("error", TztLog.stackTraceOf(e));
		}
		repaint();
	}

	protected byte[] buildRequest(RequestPacket tztTradeHsPacket)
			throws Exception {
		byte[] temp = null;
		try {
			// Earlier parameters are cleared first, then each one is read from the option account
			// session; an exception while filling them is logged rather than thrown.
			tztTradeHsPacket.clearParams();
			tztTradeHsPacket.setParam("Account",
					AppManager.optionAccountSession.account);
			tztTradeHsPacket.setParam("KHBranch",
					AppManager.optionAccountSession.branch);
			tztTradeHsPacket.setParam("UserCode",
					AppManager.optionAccountSession.userCode);
			tztTradeHsPacket.setParam("WTAccount",
					AppManager.optionAccountSession.wtAccount);
			tztTradeHsPacket.setParam("wtaccounttype",
					AppManager.optionAccountSession.wtAccountType);
			tztTradeHsPacket.setParam("Value_Falg",
					"15");
			tztTradeHsPacket.setParam("fundcode",
					AppManager.optionAccountSession.fundCode);
		} catch (Exception e) {
			temp = null;
			TztLog.errorWithTime("error", TztLog.stackTraceOf(e));
		}
		return temp;
	}

	protected boolean parseGrid(RequestPacket tztTradeHsPacket)
			throws Exception {
		String getString = tztTradeHsPacket.response
				.getString("Grid");
		if (getString != null) {
			// findDelimiters supplies the split positions that splitToTable uses to build the
			// table; a reply without Grid leaves the previous table in place, and the method
			// returns true either way.
			int[] idx = RequestPacket.findDelimiters(getString, 13);
			pageParams.row1RightText = RequestPacket.splitToTable(
					getString, idx);
		}
		return true;
	}
}
