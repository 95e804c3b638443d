package com.zalravel.android.simple.page2;

import android.app.Activity;
import android.view.View;

import com.zalravel.android.simple.app.BasePageLayout;
import com.zalravel.android.simple.app.TableGridView;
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
		}
		return 0;
	}

	@Override
	public void createReq(boolean refresh) {
		int action = actionOf(config.pageId);
		if (action == 0 || app.tryOpenPage(config.pageId, refresh, app.getPageFromView(pageView)))
			return;
		isSending = true;
		RequestPacket packet = new RequestPacket(action, 1, this);
		packet.refresh = refresh;
		packet.send();
	}

	@Override
	public byte[] setData(RequestPacket packet) throws Exception {
		return putPagingParams(packet);
	}

	@Override
	public synchronized void getData(RequestPacket packet) throws Exception {
		parseGridResponse(packet);
		onRequestReceived(packet);
	}

	/** A refresh tick asks again. */
	public void onRefreshData() {
		createReq(true);
	}
}
