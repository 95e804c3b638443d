package com.zalravel.android.simple.layout.stocksearch;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.BasePageLayout;
import com.zalravel.android.simple.app.PageView;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.base.RequestPacket;

import java.util.List;

/**
 * Info text (1513 from an info list row; 1018, 1153, 1211, 1525, 1622): the text of the item
 * PARAM_INFOSTRING names, asked with the info request 82 that lists the titles, Title 0 asking for
 * the item itself. The title bar's arrows step through the list it was opened from
 * (record.historyList at PARAM_INFO_SELEETED).
 */
public class StockListPage extends BasePageLayout implements SwitchablePage {
	private TextView textView;
	private String infoId;
	private String text = "";
	private int index;

	public StockListPage(Activity activity, View view, int pageType, PageContext rect) {
		super(activity, view, rect, pageType, true);
		pageParams.pageId = pageType;
		pageParams.title = AppUtil2.getParam("PARAM_TITLE", true).replace("■", "");
		infoId = AppUtil2.getParam("PARAM_INFOSTRING", true);
		index = AppUtil2.toInt(AppUtil2.getParam("PARAM_INFO_SELEETED", true));
		setTitle();
		onInit();
	}

	@Override
	public void onInit() {
		removeAllViews();
		ScrollView scroll = new ScrollView(getContext());
		scroll.setLayoutParams(new LinearLayout.LayoutParams(GetBodyWidth(), GetBodyHeight()));
		scroll.setBackgroundColor(AppUtil2.bgColor); // the module's ground, under its list text colour
		textView = new TextView(getContext());
		textView.setTextColor(AppUtil2.listTextColor);
		textView.setText(text);
		scroll.addView(textView);
		addView(scroll);
	}

	@Override
	public void createReq(boolean refresh) {
		m_bHaveSending = true;
		RequestPacket packet = new RequestPacket(82, 0, this);
		packet.isRefresh = refresh;
		packet.send();
	}

	@Override
	public byte[] setData(RequestPacket packet) throws Exception {
		packet.clearParams();
		packet.setParam("StockCode", PageView.stockCode);
		packet.setParam("Title", "0");
		packet.setParam("HsString", infoId);
		packet.setParam("menu_id", infoId);
		return super.setData(packet);
	}

	@Override
	public synchronized void getData(RequestPacket packet) throws Exception {
		if (packet.response.getInt("ErrorNo", -1) < 0) {
			startDialog(941, "", packet.response.getString("ErrorMessage", ""), 3);
			return;
		}
		text = packet.response.getString("Grid", "");
		dealAfterGetData(packet);
	}

	@Override
	public void doDealAfterGetData(RequestPacket packet) {
		textView.setText(text);
	}

	@Override
	public void setTitle() {
		setTitle(pageParams.title, "", "");
	}

	public void showNext() {
		step(1);
	}

	public void showPrevious() {
		step(-1);
	}

	/** The neighbouring item of the list, if there is one, is asked for in place. */
	private void step(int direction) {
		List<String> ids = record.historyList;
		int next = index + direction;
		if (ids == null || next < 0 || next >= ids.size())
			return;
		index = next;
		infoId = ids.get(next);
		AppUtil2.setParam("PARAM_INFO_SELEETED", next + "");
		createReq(false);
	}
}
