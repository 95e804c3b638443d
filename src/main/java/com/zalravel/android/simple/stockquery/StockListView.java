/*
 * Shows the results of a stock-code search as a table and opens the detail page for a chosen
 * stock. VkKeyboard.setResultText calls requestQuote, which posts a delayed request. createReq
 * then sends an action-32 packet whose parameters are filled in by setData. handleResponse parses
 * the binary answer into rows and posts message 6 so that fillTable rebuilds the table on the
 * handler thread. fillTable either jumps straight to the detail page or builds four cells per row.
 * The selected stock is shared through the static PageView fields. Many of the BasePage methods
 * have empty bodies.
 */
package com.zalravel.android.simple.stockquery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.PageView;
import com.zalravel.android.simple.base.BasePage;
import com.zalravel.android.simple.base.ButtonEvent;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.base.RequestPacket;
import com.zalravel.android.simple.layout.stocksearch.StockEntry;
import com.zalravel.android.simple.request.RequestDispatcher;
import com.zalravel.android.simple.tool.TztLog;

import java.lang.reflect.Array;

class StockListView extends LinearLayout implements BasePage {
	/**
	 * Set to true by createReq and cleared when an action-55 packet arrives; it is exposed through
	 * setM_bHaveSending and isM_bHaveSending.
	 */
	private boolean sending = false;
	/**
	 * Found in rootView by onInit, which the constructor calls, so it is set before fillTable
	 * first uses it.
	 */
	TableLayout table = null;

	/**
	 * Holds four views per result row: code text, name text, and two star icons at indexes 4*i
	 * through 4*i+3.
	 */
	View[] cells = null;

	/**
	 * One entry per result, each holding code, name and type at indexes 0, 1 and 2, as filled in
	 * by parseResponse.
	 */
	String[][] rows;

	AppManager config = AppManager.getInstance();

	StockSearchEdit host;
	private String stockCode;
	private View rootView;
	protected Handler handler = new StockListHandler(this);
	private VkKeyboard keypad;
	/**
	 * Handles the star cells; whole rows get the separate rowClickListener.
	 */
	private View.OnClickListener cellClickListener = new RowClickListener(this);

	private View.OnClickListener rowClickListener = new RowClickListener2(this);

	public StockListView(Context context, VkKeyboard keyboard, View rootView,
			StockSearchEdit popup) {
		super(context);
		keypad = keyboard;
		this.rootView = rootView;
		this.host = popup;
		onInit();
	}

	/**
	 * Upper-cases the query, then asks for a search only when it has at least 3 characters or
	 * matches one of the two fixed codes. For example, "60" sends nothing, while "600" schedules a
	 * request.
	 */
	public void requestQuote(String query) {
		stockCode = query;
		stockCode = stockCode.toUpperCase();
		boolean isValid = (stockCode != null) && (stockCode.length() >= 3);
		isValid = (isValid) || (stockCode.trim().equals("2A01"))
				|| (stockCode.equals("1A0001"));
		if (isValid) {
			// The 500 ms delay passes through the handler, so the request runs on the handler's
			// thread.
			handler.postDelayed(new DelayedRequest(this), 500);
		}
	}

	/**
	 * Rebuilds the result table from rows, or opens the detail page straight away when there is
	 * exactly one result whose trimmed code has 6 or more characters.
	 */
	final void fillTable() {
		if (rows == null) {
			return;
		}
		// A single exact match opens the detail page directly.
		if ((rows.length == 1) && (rows[0][0].trim().length() >= 6)) {
			PageView.stockCode = rows[0][0];
			PageView.stockName = rows[0][1];
			PageView.stockType = AppUtil2.toInt(rows[0][2]);
			openDetail();
			return;
		}
		// Old rows are dropped and cells is reallocated at four slots per result, so indexes
		// always match the current rows.
		table.removeAllViews();
		cells = new View[4 * rows.length];
		for (int i = 0; i < rows.length; i++) {
			TableRow row = (TableRow) config
					.inflateLayoutByName("tzt_pad_querystock_list_items");
			// Each row is inflated from a layout by name, and its four columns are found by view
			// id.
			cells[(4 * i)] = row.findViewById(AppUtil2.getViewId(getContext(),
					"tzt_querystock_list_col1"));
			cells[(4 * i + 1)] = row.findViewById(AppUtil2.getViewId(getContext(),
					"tzt_querystock_list_col2"));
			cells[(4 * i + 2)] = row.findViewById(AppUtil2.getViewId(getContext(),
					"tzt_querystock_list_col3"));
			cells[(4 * i + 3)] = row.findViewById(AppUtil2.getViewId(getContext(),
					"tzt_querystock_list_col4"));
			((TextView) cells[(4 * i)]).setText("");
			((TextView) cells[(4 * i + 1)]).setText("");
			// Both star cells start hidden and carry the row index as their tag, which
			// RowClickListener reads back.
			cells[(4 * i + 2)].setVisibility(View.INVISIBLE);
			cells[(4 * i + 2)].setTag(i);
			cells[(4 * i + 2)].setOnClickListener(cellClickListener);
			cells[(4 * i + 3)].setVisibility(View.INVISIBLE);
			cells[(4 * i + 3)].setTag(i);
			cells[(4 * i + 3)].setOnClickListener(cellClickListener);
			table.addView(row);
			// The row is tagged with its index for the row click listener, just like the cells.
			row.setTag(i);
			row.setOnClickListener(rowClickListener);
			// For a present row, updateStarIcons shows exactly one of the two stars. For a null
			// row, both texts are blanked, column 3 is shown and column 4 is hidden.
			if ((rows != null) && (rows.length > i) && (rows[i] != null)) {
				((TextView) cells[(4 * i)]).setText("(" + rows[i][0] + ")");
				cells[(4 * i)].setTag(i);
				((TextView) cells[(4 * i + 1)]).setText(rows[i][1]);
				updateStarIcons((ImageView) cells[(4 * i + 2)],
						(ImageView) cells[(4 * i + 3)], rows[i]);
			} else {
				((TextView) cells[(4 * i)]).setText("");
				cells[(4 * i)].setTag(i);
				((TextView) cells[(4 * i + 1)]).setText("");
				cells[(4 * i + 2)].setVisibility(View.VISIBLE);
				cells[(4 * i + 3)].setVisibility(View.GONE);
			}
		}
		// repaint posts message 0, which invalidates the view on the handler thread.
		table.setStretchAllColumns(true);
		repaint();
	}

	/**
	 * Shows column 4 when the row's stock is already in AppManager's list and column 3 when it is
	 * not. Both icons must be present, or nothing changes.
	 */
	void updateStarIcons(ImageView starButton, ImageView starOFFButton,
			String[] rowData) {
		if ((starButton == null) || (starOFFButton == null)) {
			return;
		}
		// The StockEntry is built from name, code and type, taken from row slots 1, 0 and 2.
		StockEntry entry = new StockEntry(rowData[1], rowData[0], rowData[2]);
		boolean isFaved = AppManager.getInstance().containsItem(entry);
		if (isFaved) {
			starOFFButton.setVisibility(View.VISIBLE);
			starButton.setVisibility(View.GONE);
		} else {
			starOFFButton.setVisibility(View.GONE);
			starButton.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Makes the tagged row the current stock by copying its code, name and parsed type into this
	 * view and the static PageView fields. Indexes outside rows are ignored.
	 */
	public void onRowSelected(View view) {

		int i = AppUtil2.toInt(view.getTag().toString());

		if ((i < 0) || (i >= this.rows.length)) {
			return;
		}
		this.stockCode = this.rows[i][0];
		PageView.stockCode = this.stockCode;
		PageView.stockName = this.rows[i][1];
		PageView.stockType = AppUtil2.toInt(this.rows[i][2]);

	}

	/**
	 * Clears the input text, closes the search popup, and dispatches request 20007 with the
	 * current PageView stock. For code "000001", name "X" and type 1, the string becomes
	 * "stockdetile#000001#X#1".
	 */
	public void openDetail() {

		// Clearing goes through setResultText, which also calls requestQuote with an empty string;
		// that is too short to send anything.
		this.keypad.setResultText("");
		this.host.popup.dismiss();
		RequestDispatcher
				.getInstance()
				.dispatchRequest(
						20007,
						new StringBuilder("stockdetile#")
								.append(PageView.stockCode).append("#")
								.append(PageView.stockName).append("#")
								.append(PageView.stockType).toString(),
						this.host.host);
	}

	public void setScrollMessage(String message) {
	}

	public byte[] setData(RequestPacket packet) throws Exception {
		return buildRequest(packet);
	}

	/**
	 * Replaces the packet's parameters with the current stockCode and a fixed Account of "1".
	 * Exceptions are logged rather than thrown, and the method returns null.
	 */
	private byte[] buildRequest(RequestPacket packet)
			throws Exception {
		try {
			packet.clearParams();
			packet.setParam("StockCode", stockCode);
			packet.setParam("Account", "1");
		} catch (Exception e) {
			TztLog.errorWithTime("error", TztLog.stackTraceOf(e));
		}
		return null;
	}

	// Reads code/name pairs from the binary answer; returns the last name read.
	protected String parseResponse(RequestPacket packet)
			throws Exception {
		String name = "";
		// The per-row type list comes from "DeviceType", or from "NewMarketNo" when that is empty;
		// it is split on '|'.
		String typeList = packet.resultMap.getString("DeviceType");
		if (AppUtil2.isEmpty(typeList)) {
			typeList = packet.resultMap.getString("NewMarketNo");
		}
		String[] types = null;
		if (!AppUtil2.isEmpty(typeList))
			types = AppUtil2.split(typeList, "|");
		byte[] data = packet.resultMap.getBytes("BinData");
		// Only missing BinData gives -1; then the empty name is returned and rows keeps its
		// earlier contents.
		int dataLength = data == null ? -1 : data.length;
		if (dataLength < 0)
			return name;
		// The row count follows the type list, so "1|2|1" gives 3 rows; with no list there is a
		// single row.
		int count = types == null ? 1 : types.length;
		this.rows = ((String[][]) Array.newInstance(String.class, new int[] {
				count, 3 }));
		int offset = 0;
		// Each row reads two separator-terminated fields from data, code then name. offset skips
		// the separator byte, so with a separator at index 6, the code takes bytes 0 to 5 and the
		// name starts at 7.
		for (int index = 0; index < count; index++) {
			int end = RequestPacket.findSeparator(data, offset);
			String code = new String(data, offset, end - offset);
			offset = end + 1;
			this.rows[index][0] = code;
			end = RequestPacket.findSeparator(data, offset);
			name = new String(data, offset, end - offset).trim();
			offset = end + 1;
			this.rows[index][1] = name;
			String[] row = this.rows[index];
			String type;
			// Without a type list, each row gets the packet's "stocktype" string; when that value
			// is null, StringBuilder turns it into the text "null".
			if (types == null)
				type = new StringBuilder().append(
						packet.resultMap.getString("stocktype")).toString();
			else
				type = types[index];
			row[2] = type;
		}
		return name;

	}

	public void handleResponse(RequestPacket packet)
			throws Exception {
		// Action 32 is the search sent by createReq: it is parsed and then falls through to the
		// default branch, which posts message 6 to rebuild the table. Other actions, except 55,
		// only post message 6. Action 55 clears sending and hands the packet to AppManager.
		switch (packet.action) {
		case 32:
			parseResponse(packet);
		default:
			this.handler.sendMessage(Message.obtain(this.handler, 6));
			break;
		case 55:
			this.sending = false;
			this.config.handleRequest(packet, this);
		}
	}

	public void sendData(boolean first, boolean second,
			int value) {

	}

	public void SetReqErrorMsg(String message, int code,
			RequestPacket packet) {
	}

	public void initData() {
	}

	/**
	 * Marks a request as in flight, then sends an action-32 packet unless stockCode is empty;
	 * handleResponse matches on that same 32.
	 */
	public void createReq(boolean background) {
		this.sending = true;
		if (AppUtil2.isEmpty(this.stockCode)) {
			return;
		}
		RequestPacket packet = new RequestPacket(32, 0, this, true);
		if (packet != null) {
			packet.background = background;
			packet.send();
		}
	}

	public void ChangePage(int page, boolean flag) {
	}

	public void handleButton(Button button) {

	}

	public void setM_bHaveSending(boolean haveSending) {
		this.sending = haveSending;
	}

	public boolean isM_bHaveSending() {
		return this.sending;
	}

	public void setM_pView(View view) {
	}

	public View getM_pView() {
		return null;
	}

	public boolean onKeyDown(int keyCode) {
		return false;
	}

	public boolean onKeyUp(int keyCode) {
		return false;
	}

	public void repaint() {
		this.handler.sendMessage(Message.obtain(this.handler, 0));
	}

	public void createBackReq(boolean flag) {
	}

	public void onInit() {
		this.table = ((TableLayout) this.rootView.findViewById(AppUtil2.getViewId(
				getContext(), "tzt_padqueryvklist")));
	}

	/**
	 * Gives the host view the given width and height, with side margins of one seventh of the
	 * width. For a width of 700, that is 100 pixels on each side.
	 */
	public void applyLayoutParams(int offsetX, int offsetY) {
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				offsetX, offsetY);
		layoutParams.setMargins(offsetX / 7, 0, offsetX / 7, 0);
		this.host.setLayoutParams(layoutParams);
	}

	public void onResume() {
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public void setTitle() {
	}

	public void setScrollRect() {
	}

	public void setToolBar() {
	}

	public boolean onTztCreateOptionsMenu(Menu menu) {
		return false;
	}

	public boolean onTztPrepareOptionsMenu(Menu menu) {
		return false;
	}

	public boolean onTztOptionsItemSelected(MenuItem item) {
		return false;
	}

	public int getPageType() {
		return 0;
	}

	public void BackPage() {
	}

	public void CancelRefreshTimer() {
	}

	public void DealDialogAction(int action, int button,
			String text) {
	}

	public void startDialog(int id, String title,
			String message, int type) {
	}

	public void ResizePage(PageContext pageContext, String text) {
	}

	public void StartRefreshTimer(BasePage page, int interval) {
	}

	public void onbtnClicked(ButtonEvent event) {
	}

	public void showErrorMessage(String message, int code) {
	}

	public void OpenMarket(int market) {
	}

	public void setType(int type) {
	}

	public View createPage(Activity activity, View view,
			int type, PageContext pageContext) {
		return null;
	}

	public void getData(RequestPacket packet) throws Exception {
	}

	public void setValueFormDialog(int id, String value,
			int type) {
	}

	public void setToolBar(LinearLayout layout,
			String[][] items) {
	}
}
