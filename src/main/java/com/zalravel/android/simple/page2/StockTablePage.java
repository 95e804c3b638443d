package com.zalravel.android.simple.page2;

import android.app.Activity;
import android.view.View;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.BasePageLayout;
import com.zalravel.android.simple.app.TableGridView;
import com.zalravel.android.simple.base.ButtonEvent;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.base.RequestPacket;

/**
 * The trade query table of a page code (the network codes PageNavigator builds it for, the table
 * inside TableBarPage, AccountPage and the covered lock page): the code's query on the trade
 * link, one page of rows from StartPos, shown as the table's grid.
 */
public class StockTablePage extends TableGridView {

	public StockTablePage(Activity activity, View container, int id, PageContext layout) {
		super(activity, container, id, layout);
	}

	public StockTablePage(Activity activity, View container, BasePageLayout page, int id, PageContext layout) {
		this(activity, container, id, layout);
		loader = page;
	}

	/** The query of each table code (as PagedTableLayout asks 116 for 2107); 0 for none. */
	static int actionOf(int pageId) {
		switch (pageId) {
		case 2105: // today's orders that can still be cancelled
		case 2108:
			return 114;
		case 2109:
			return 115;
		case 2106:
		case 2107:
			return 116;
		case 3004:
			return 117;
		case 2121: // the history from the date range: trades, fund flow, delivery notes
			return 118;
		case 2123:
			return 119;
		case 2124:
			return 120;
		case 2137: // the transfer records (bank and multi-bank)
		case 2139:
			return 347;
		// the margin account's orders and fills, debts, assets (402, as PagedTableLayout asks), collateral,
		// shares owed, contracts (all; 4053 margin buys', 4054 short sales') and the shares one may sell short
		case 4010:
			return 114;
		case 4011:
			return 115;
		case 4008:
			return 406;
		case 4009:
			return 402;
		case 4012:
			return 403;
		case 4013:
			return 408;
		case 4014:
		case 4053:
		case 4054:
			return 445;
		case 4037:
			return 409;
		case 17654: // the covered lock page's list of the underlying's shares (5408, ours: the code names no query)
		case 17658:
			return 5408;
		}
		return 0;
	}

	@Override
	public void createReq(boolean refresh) {
		int action = actionOf(config.pageId);
		if (action == 0 || app.tryOpenPage(config.pageId, refresh, app.getPageFromView(pageView)))
			return;
		isSending = true;
		// the margin pages on the margin login's session (token type 1, as its 104), the option pages on the option session
		RequestPacket packet = new RequestPacket(action, 1, this, AppManager.isOptionCode(config.pageId) ? 1 : AppManager.isFutureCode(config.pageId) ? 8 : 0);
		packet.refresh = refresh;
		packet.send();
	}

	@Override
	public byte[] setData(RequestPacket packet) throws Exception {
		if (config.pageId == 4053 || config.pageId == 4054) {
			putPagingParams(packet);
			packet.setParam("querytype", config.pageId == 4053 ? "1" : "2");
			return null;
		}
		if (actionOf(config.pageId) < 118 || actionOf(config.pageId) > 120)
			return putPagingParams(packet);
		ensureDateRange();
		return putDateRangeParams(packet);
	}

	@Override
	public synchronized void getData(RequestPacket packet) throws Exception {
		parseGridResponse(packet);
		onRequestReceived(packet);
	}

	/** The detail button (2115) opens the chosen row in the detail page, which steps to the other rows. */
	@Override
	public void onButtonEvent(ButtonEvent msg) {
		if (msg.id != 2115 || config.grid == null || config.selectedRow < 0)
			return;
		StringBuilder text = new StringBuilder();
		for (String[] row : config.grid) {
			for (String cell : row)
				text.append(cell).append('|');
			text.append("\r\n");
		}
		AppUtil2.setParam("PARAM_STOCKDETAIL_CONTENT", text.toString());
		AppUtil2.setParam("PARAM_STOCKDETAIL_ACTION", (config.grid.length - 1) + "|" + config.pageId + "|" + config.selectedRow + "|"
				+ config.title + "|-1|0|0|");
		ChangePage(2115, true);
	}

	/** A tapped row (the table's select key) opens in the detail page, as the detail button does. */
	@Override
	public void onRowAction(int key) {
		onbtnClicked(new ButtonEvent("", "2115", new PageContext(), 0));
	}

	/** A refresh tick asks again. */
	public void onRefreshData() {
		createReq(true);
	}
}
