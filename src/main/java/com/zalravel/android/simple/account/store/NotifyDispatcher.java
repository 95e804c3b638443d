package com.zalravel.android.simple.account.store;

import android.app.Activity;
import android.content.Intent;

import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.MainActivity;
import com.zalravel.android.simple.app.PageView;

import java.util.HashMap;
import java.util.Map;

/**
 * The community side's way into the quote module. A command is "name=value" lines, each ended by
 * CRLF; its key picks the page MainActivity opens: 3408 stock search, 3593 watchlist editing,
 * 10013 a stock's quote (with stockCode). A key with no page is reported to sink.
 */
public class NotifyDispatcher {

	private static final int[][] PAGES = { { 3408, 1107 }, { 3593, 1518 }, { 10013, 1600 } };

	public static void handleNotifyData(String data, MessageSink sink, Activity activity) {
		Map<String, String> params = new HashMap<String, String>();
		for (String line : data.split("\r\n")) {
			int eq = line.indexOf('=');
			if (eq > 0) {
				params.put(line.substring(0, eq).trim().toLowerCase(), line.substring(eq + 1).trim());
			}
		}
		int pageId = 0;
		for (int[] page : PAGES) {
			if (String.valueOf(page[0]).equals(params.get("key"))) {
				pageId = page[1];
			}
		}
		if (pageId == 0) {
			if (sink != null) {
				sink.showMessage("不支持的操作：" + params.get("key"), 0);
			}
			return;
		}
		if (params.containsKey("stockcode")) {
			AppUtil2.setParam("PARAM_STOCKCODE", params.get("stockcode"));
			// the command names no stock name or market: none of an earlier page's stock (the quote gives them)
			AppUtil2.setParam("PARAM_STOCKNAME", "");
			AppUtil2.setParam("PARAM_STOCKTYPE", "");
			PageView.setStockInfo(params.get("stockcode"), "", 0); // the app's stock, which the detail's tabs (新闻) follow
		}
		MainActivity.viewCode = pageId;
		activity.startActivity(new Intent(activity, MainActivity.class));
	}
}
