/*
 * Shows a header of three index quotes, with a marker row under it and a quote sub page below that
 * can be swapped, all refreshed on a timer. The constructor builds the views through onInit, whose
 * closing selectTab(0) creates the content area and the first sub page. On each refresh, createReq
 * sends request 60, setData fills its parameters, getData parses the grid and per-cell color bytes
 * into items, and doDealAfterGetData writes them into the column TextViews. Taps
 * (TabClickListener3) and swipes (SwipeTouchListener) change currentIndex and call selectTab,
 * which replaces the sub page and publishes the selected code.
 */
package com.zalravel.android.simple.layout.userstock;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.BasePageLayout;
import com.zalravel.android.simple.app.PageView;
import com.zalravel.android.simple.base.BasePage;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.base.RequestPacket;
import com.zalravel.android.simple.page2.QuoteSubView;
import com.zalravel.android.simple.tool.TztLog;

import java.util.LinkedList;

public class KeyIndexLayout extends BasePageLayout {

	/**
	 * Each column shows a large value line (the price) over a one-line detail with code and change
	 * rate; both are filled in doDealAfterGetData.
	 */
	protected TextView leftValue;
	protected TextView centerValue;
	protected TextView rightValue;

	protected TextView leftDetail;
	protected TextView centerDetail;
	protected TextView rightDetail;

	/**
	 * Markers sit in the strip under the header; selectTab makes only the selected column's marker
	 * VISIBLE, for indices 0 to 2.
	 */
	protected View leftMarker;
	protected View centerMarker;
	protected View rightMarker;

	/**
	 * Created once by the first selectTab and reused afterwards; later calls only swap its
	 * children.
	 */
	protected LinearLayout contentLayout;
	/**
	 * The current sub page; selectTab cancels its timer before replacing it, and
	 * CancelRefreshTimer and restartRefreshTimer forward to it.
	 */
	protected QuoteSubView contentView;

	/**
	 * Height of the header row; selectTab subtracts it from the body height to size the content
	 * area.
	 */
	protected int headerHeight = record.dpToPx(50);

	/**
	 * Rows from the latest reply, cleared and refilled by getData and read by doDealAfterGetData.
	 */
	private LinkedList<StockRow> items = new LinkedList<StockRow>();

	/**
	 * Codes for columns 0, 1 and 2 in that order; selectTab indexes into this list, and the Grid
	 * parameter in setData names the same three codes, so both must change together.
	 */
	protected LinkedList<String> gridCodes = new LinkedList<String>();

	/**
	 * Selected column; selectTab rewrites it only when it wraps an out-of-range value, so callers
	 * set it before calling selectTab.
	 */
	protected int currentIndex = 0;

	public KeyIndexLayout(Context context, View view, PageContext pageContxt) {
		super(context, view, pageContxt, 0, false);

		// onInit has to run first because it creates the TextViews that doDealAfterGetData writes
		// into.
		onInit();
		
		// Starts this layout's refresh only if no timer is set yet.
		if (RefreshTimer == null) {
			StartRefreshTimer(this, record.refreshInterval);
		}
	}

	@Override
	public void onInit() {
		this.removeAllViews();
		
		// Filled before selectTab(0) at the end of this method reads gridCodes.get(0).
		gridCodes.add("1A0001");
		gridCodes.add("2A01");
		gridCodes.add("1A0300");

		this.setBackgroundColor(AppUtil2.getColor(this.getContext(),
				"tzt_htscstyle_keyindexlayout_bgcolor"));


		this.setOrientation(LinearLayout.VERTICAL);

		LinearLayout headerLayout = new LinearLayout(this.getContext());
		LayoutParams headerParams = new LayoutParams(this.GetBodyWidth(),
				headerHeight);
		headerLayout.setLayoutParams(headerParams);
		headerLayout.setOrientation(LinearLayout.HORIZONTAL);

		// A FILL_PARENT width with weight 1 splits the header evenly; this one params object is
		// shared by all three columns.
		LinearLayout.LayoutParams columnTitleParams = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		columnTitleParams.gravity = Gravity.CENTER;
		columnTitleParams.weight = 1;

		// Shared by each column's value and detail TextViews; weight 1 splits the column height
		// between them.
		LinearLayout.LayoutParams componentTitleParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT);
		componentTitleParams.gravity = Gravity.CENTER;
		componentTitleParams.weight = 1;

		View leftColumn = createLeftColumn(columnTitleParams,
				componentTitleParams);

		View centerColumn = createCenterColumn(columnTitleParams,
				componentTitleParams);

		View rightColumn = createRightColumn(columnTitleParams,
				componentTitleParams);

		headerLayout.addView(leftColumn);
		headerLayout.addView(centerColumn);
		headerLayout.addView(rightColumn);

		this.addView(headerLayout);

		LinearLayout secondLayout = new LinearLayout(this.getContext());
		LayoutParams secondLayoutParams = new LayoutParams(this.GetBodyWidth(),
				record.dpToPx(2));
		secondLayout.setLayoutParams(secondLayoutParams);
		secondLayout.setOrientation(LinearLayout.HORIZONTAL);

		LinearLayout.LayoutParams columnSplitParams = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		columnSplitParams.gravity = Gravity.CENTER;
		columnSplitParams.weight = 1;

		// All three names refer to one LayoutParams object, so a change to one applies to every
		// marker.
		LinearLayout.LayoutParams leftColumnSplitParams = columnSplitParams;
		LinearLayout.LayoutParams centerColumnSplitParams = columnSplitParams;
		LinearLayout.LayoutParams rightColumnSplitParams = columnSplitParams;

		View leftSplit = createLeftMarker(leftColumnSplitParams);

		View centerSplit = createCenterMarker(centerColumnSplitParams);

		View rightSplit = createRightMarker(rightColumnSplitParams);

		secondLayout.addView(leftSplit);
		secondLayout.addView(centerSplit);
		secondLayout.addView(rightSplit);

		this.addView(secondLayout);

		// This call also appends contentLayout as the third child, after the header and marker
		// rows.
		selectTab(0); // init page

	}

	protected View createLeftColumn(LinearLayout.LayoutParams columnTitleParams,
			LinearLayout.LayoutParams componentTitleParams) {
		LinearLayout leftColumn = new LinearLayout(this.getContext());
		leftColumn.setGravity(Gravity.CENTER);
		leftColumn.setLayoutParams(columnTitleParams);
		leftColumn.setOrientation(LinearLayout.VERTICAL);

		leftValue = new TextView(leftColumn.getContext());
		leftValue.setLayoutParams(componentTitleParams);
		leftValue.setGravity(Gravity.CENTER);
		leftValue.setText("");
		leftValue.setTextSize(record.fontSize + 2);

		leftDetail = new TextView(leftColumn.getContext());
		leftDetail.setLayoutParams(componentTitleParams);
		leftDetail.setGravity(Gravity.CENTER);
		leftDetail.setText("");
		leftDetail.setSingleLine(true);

		leftColumn.setOnClickListener(tabClickListener);
		leftColumn.setTag("left");

		leftColumn.addView(leftValue);
		leftColumn.addView(leftDetail);

		return leftColumn;
	}

	protected View createCenterColumn(LinearLayout.LayoutParams columnTitleParams,
			LinearLayout.LayoutParams componentTitleParams) {
		LinearLayout centerColumn = new LinearLayout(this.getContext());
		centerColumn.setGravity(Gravity.CENTER);
		centerColumn.setLayoutParams(columnTitleParams);
		centerColumn.setOrientation(LinearLayout.VERTICAL);

		centerValue = new TextView(centerColumn.getContext());
		centerValue.setLayoutParams(componentTitleParams);
		centerValue.setGravity(Gravity.CENTER);
		centerValue.setText("");
		centerValue.setTextSize(record.fontSize + 2);

		centerDetail = new TextView(centerColumn.getContext());
		centerDetail.setLayoutParams(componentTitleParams);
		centerDetail.setGravity(Gravity.CENTER);
		centerDetail.setText("");
		centerDetail.setSingleLine(true);

		centerColumn.setOnClickListener(tabClickListener);
		centerColumn.setTag("center");

		centerColumn.addView(centerValue);
		centerColumn.addView(centerDetail);

		return centerColumn;

	}

	protected View createRightColumn(LinearLayout.LayoutParams columnTitleParams,
			LinearLayout.LayoutParams componentTitleParams) {
		LinearLayout rightColumn = new LinearLayout(this.getContext());
		rightColumn.setGravity(Gravity.CENTER);
		rightColumn.setLayoutParams(columnTitleParams);
		rightColumn.setOrientation(LinearLayout.VERTICAL);

		rightValue = new TextView(rightColumn.getContext());
		rightValue.setLayoutParams(componentTitleParams);
		rightValue.setGravity(Gravity.CENTER);
		rightValue.setText("");
		rightValue.setTextSize(record.fontSize + 2);

		rightDetail = new TextView(rightColumn.getContext());
		rightDetail.setLayoutParams(componentTitleParams);
		rightDetail.setGravity(Gravity.CENTER);
		rightDetail.setText("");
		rightDetail.setSingleLine(true);

		rightColumn.setOnClickListener(tabClickListener);
		rightColumn.setTag("right");

		rightColumn.addView(rightValue);
		rightColumn.addView(rightDetail);
		return rightColumn;
	}

	private View createLeftMarker(LinearLayout.LayoutParams leftColumnSplitParams) {
		leftMarker = new TextView(this.getContext());
		leftMarker.setLayoutParams(leftColumnSplitParams);
		leftMarker.setBackgroundResource(AppUtil2.getDrawableId(this.getContext(),
				"tzthqreportsplitsreenkuohu"));
		leftMarker.setVisibility(View.VISIBLE);
		return leftMarker;
	}

	private View createCenterMarker(LinearLayout.LayoutParams centerColumnSplitParams) {
		centerMarker = new TextView(this.getContext());
		centerMarker.setLayoutParams(centerColumnSplitParams);
		centerMarker.setBackgroundResource(AppUtil2.getDrawableId(this.getContext(),
				"tzthqreportsplitsreenkuohu"));
		centerMarker.setVisibility(View.INVISIBLE);
		return centerMarker;
	}

	private View createRightMarker(LinearLayout.LayoutParams rightColumnSplitParams) {
		rightMarker = new TextView(this.getContext());
		rightMarker.setLayoutParams(rightColumnSplitParams);
		rightMarker.setBackgroundResource(AppUtil2.getDrawableId(this.getContext(),
				"tzthqreportsplitsreenkuohu"));
		rightMarker.setVisibility(View.INVISIBLE);
		return rightMarker;
	}

	protected void selectTab(int tabType) {
		// Only the header height is subtracted; the marker row's height is not.
		int height = this.GetBodyHeight() - headerHeight;

		if (contentLayout != null) {
			contentLayout.removeAllViews();
		} else {
			contentLayout = new LinearLayout(this.getContext());
			LayoutParams contentParams = new LayoutParams(this.GetBodyWidth(),
					height);
			contentLayout.setLayoutParams(contentParams);
			contentLayout.setGravity(Gravity.CENTER);
			this.addView(contentLayout);
		}// create the layout

		// Wraps out-of-range indices. With three codes, 3 becomes 0 and -1 becomes 2, and
		// currentIndex is synced so the next swipe continues from the wrapped value.
		if (tabType >= gridCodes.size()) {
			tabType = 0;
			currentIndex = 0;
		}

		if (tabType < 0) {
			tabType = gridCodes.size() - 1;
			currentIndex = tabType;
		}

		// Marker states cover indices 0 to 2 only, so a fourth code would show no marker.
		if (tabType == 0) {
			leftMarker.setVisibility(View.VISIBLE);
			centerMarker.setVisibility(View.INVISIBLE);
			rightMarker.setVisibility(View.INVISIBLE);
		} else if (tabType == 1) {
			leftMarker.setVisibility(View.INVISIBLE);
			centerMarker.setVisibility(View.VISIBLE);
			rightMarker.setVisibility(View.INVISIBLE);
		} else if (tabType == 2) {
			leftMarker.setVisibility(View.INVISIBLE);
			centerMarker.setVisibility(View.INVISIBLE);
			rightMarker.setVisibility(View.VISIBLE);
		}

		String stockcode = gridCodes.get(tabType);

		// The code is stored globally and as PARAM_STOCKCODE before the sub page below is created.
		PageView.stockCode = stockcode;
		PageView.stockType = 0;
		AppUtil2.setParam("PARAM_STOCKCODE", stockcode);

		// The old page's timer is cancelled before the reference is dropped and a new page takes
		// its place.
		if (contentView != null) {
			contentView.CancelRefreshTimer();
			contentView = null;
		}// clear refreshtimer

		PageContext pageContext = new PageContext(0, 0, this.GetBodyWidth(), height);

		// The factory result is cast to QuoteSubView, so any other page type for this ID throws
		// ClassCastException.
		int nPageID = 1627;
		contentView = (QuoteSubView) record.getPageFromView(m_pView).pageFactory
				.createPage(AppManager.activity, record.getPageFromView(m_pView), nPageID, pageContext,
						false, false);
		// Swipes over the sub page switch columns through the shared listener.
		contentView.setOnTouchListener(touchListener);
		contentLayout.addView(contentView);
		// Load sub page

		
	}// do select state

	/**
	 * Shared by all three header columns; it tells them apart by their tags.
	 */
	private View.OnClickListener tabClickListener = new TabClickListener3(this);

	/**
	 * Gesture start written by SwipeTouchListener; 0 means no start is pending.
	 */
	int startX = 0;
	int startY = 0;

	/**
	 * OnTouchListener
	 */
	protected OnTouchListener touchListener = new SwipeTouchListener(this);

	@Override
	public void createReq(boolean bShowHint) {
		// Request type 60 is matched again in getData and doDealAfterGetData.
		RequestPacket sendData = new RequestPacket(60,
				0, this);
		sendData.silent = true;
		sendData.send();
	}

	@Override
	public byte[] setData(RequestPacket sendData) throws Exception {
		// Asks for three rows, starting at 0, for the same three codes held in gridCodes.
		try {
			sendData.clearParams();
			sendData.setParam("StartPos", "0");
			sendData.setParam("MaxCount", "3");
			sendData.setParam("Grid", "1A0001,2A01,1A0300");
			sendData.setParam("StockIndex", "1");
			sendData.setParam("DeviceType", "0");
			sendData.setParam("AccountIndex", "9");
			sendData.setParam("Direction", "0");
			sendData.setParam("NewMarketNo", "1");
		} catch (Exception ex) {
			TztLog.errorWithTime("error", TztLog.stackTraceOf(ex));
		}

		return null;
	}

	@Override
	public synchronized void getData(RequestPacket recvData) throws Exception {

		// Replies of other types go straight to dealAfterGetData. For type 60, only a positive
		// ErrorNo moves on, and that value is passed to parseGrid.
		if (recvData.reqType == 60) {
			int nErrorNo = recvData.response.getInt("ErrorNo");
			if (nErrorNo > 0) {
				String sGridData = recvData.response.getString("Grid");
				// A missing or empty grid, an empty parse, or missing BinData each return early
				// without touching items or the views.
				if (sGridData == null || sGridData.equals("")) {
					return;
				}
				String arr[][] = RequestPacket.parseGrid(sGridData, nErrorNo);
				if (arr == null || arr.length <= 0)
					return;
				byte[] base64binData = null;
				base64binData = recvData.response.getBytes("BinData");
				int ldata = -1;
				byte[] databin = null;
				if (base64binData != null)
					databin = Base64.decode(base64binData, 0,
							base64binData.length, 0);
				if (databin != null)
					ldata = databin.length;
				// ldata stays -1 when BinData is missing, and replies over 20000 decoded bytes are
				// also dropped.
				if (ldata < 0 || ldata > 20000)
					return;

				// The first two bytes are read and discarded; the one-byte-per-cell color values
				// start at offset 2.
				recvData.readInt(databin, 0, 1);
				recvData.readInt(databin, 1, 1);
				int offset = 2;
				int[] sortIndexStatus = new int[ldata - 2];
				for (int k = 0; k < sortIndexStatus.length; k++) {// 分别对每个字述排色
					sortIndexStatus[k] = recvData.readInt(databin, offset, 1);
					offset += 1;
				}
				// Each byte becomes a color through mapColors, so the result is indexed by flat
				// cell position.
				int[] youColorStatus = mapColors(sortIndexStatus);
				// items is cleared only after all early returns, so a rejected reply keeps the
				// previous rows.
				items.clear();
				// Row 0 of the parsed grid is skipped.
				for (int i = 1; i < arr.length; i++) {// 按行解析
					String[] currentItems = arr[i];
					StockRow model = new StockRow();
					// Columns used: first the code, second the price, third the change rate, and
					// last the name that doDealAfterGetData matches against.
					model.code = currentItems[0];
					model.name = currentItems[currentItems.length - 1];
					model.price = currentItems[1];
					model.changeRate = currentItems[2];
					// Colors for cells (i, 1) and (i, 2) in a row-major table with
					// currentItems.length columns; with 5 columns, row 1 uses indices 6 and 7.
					// sortIndex later colors the price and status colors the change rate.
					model.sortIndex = youColorStatus[i * currentItems.length
							+ 1];// 偏移一个字段
					model.status = youColorStatus[i * currentItems.length + 2];

					// Keeps only the text after the first dot, so "AB.123" becomes "123"; a dot at
					// index 0 is left alone.
					if (model.code.indexOf(".") > 0) {
						model.code = model.code.substring(
								model.code.indexOf(".") + 1, model.code.length());
					}
					items.add(model);
				}
			} else {
				return;
			}

		}

		dealAfterGetData(recvData);

	}

	@Override
	public void doDealAfterGetData(RequestPacket recvData) {
		if (recvData.reqType == 60) {
			// With fewer than three rows, every column stays unchanged; a null row stops the loop,
			// so the columns after it stay unchanged too.
			if (items == null || items.size() < 3)
				return;

			for (int i = 0; i < items.size(); i++) {
				StockRow model = items.get(i);
				if (model == null)
					return;
				// Two spaces separate code and rate, and the span colors from the first occurrence
				// of the rate text to the end.
				String addString = model.code + "  " + model.changeRate;
				SpannableString sp = new SpannableString(addString);

				int start = addString.indexOf(model.changeRate);
				int end = addString.length();

				sp.setSpan(new ForegroundColorSpan(model.status), start, end,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

				// Rows are placed by their name column, not by position, so reply order does not
				// matter; a row that matches no code is ignored.
				if (model.name.equals("1A0001")) {
					leftValue.setText(model.price);
					leftValue.setTextColor(model.sortIndex);
					leftDetail.setText(sp);
					leftDetail.setTextSize(record.fontSize - 4);
				} else if (model.name.equals("2A01")) {
					centerValue.setText(model.price);
					centerValue.setTextColor(model.sortIndex);
					centerDetail.setText(sp);
					centerDetail.setTextSize(record.fontSize - 4);
				} else if (model.name.equals("1A0300")) {
					rightValue.setText(model.price);
					rightValue.setTextColor(model.sortIndex);
					rightDetail.setText(sp);
					rightDetail.setTextSize(record.fontSize - 4);
				}
			}
		}

	}

	/**
	 * Unpacks each value into 3 bits of red (bits 5 to 7), 3 bits of green (bits 2 to 4) and 2
	 * bits of blue (bits 0 to 1), scaled so each channel's top step is 252. For example, 229
	 * (binary 11100101) gives red 7*36=252, green 1*36=36 and blue 1*84=84. Null input returns
	 * null.
	 */
	public int[] mapColors(int[] numbers) {
		if (numbers != null) {
			int[] colors = new int[numbers.length];
			int[] r = new int[numbers.length];
			int[] g = new int[numbers.length];
			int[] b = new int[numbers.length];
			for (int i = 0; i < numbers.length; i++) {
				r[i] = ((numbers[i] >> 5) % 8) * 9 * 4;
				g[i] = ((numbers[i] >> 2) % 8) * 9 * 4;
				b[i] = (numbers[i] % 4) * 21 * 4;

				colors[i] = Color.rgb(r[i], g[i], b[i]);
			}

			return colors;
		} else
			return null;
	}

	@Override
	public void CancelRefreshTimer() {
		// Cancels the sub page's timer first, then this layout's own.
		if (contentView != null) {
			if (contentView instanceof BasePage) {
				contentView.CancelRefreshTimer();
			}
		}

		super.CancelRefreshTimer();
	}

	// 恢复刷新定时器
	public void restartRefreshTimer() {
		// Restarts the sub page on the same interval, then this layout's timer only if none is
		// set.
		if (contentView != null) {
			if (contentView instanceof BasePage) {
				contentView.StartRefreshTimer(contentView, record.refreshInterval);
			}
		}
		if (RefreshTimer == null)
			StartRefreshTimer(this, record.refreshInterval);
	}// restartRefreshTimer

	@Override
	public void createBackReq(boolean bShowHint) {
		// Makes sure this layout's timer runs, refreshes the sub page for the selected code with
		// the stock name cleared, and then requests the header quotes again.
		if (RefreshTimer == null)
			StartRefreshTimer(this, record.refreshInterval);
		super.createBackReq(bShowHint);
		if (contentView != null) {
			// selectTab keeps currentIndex within gridCodes after any wrap, so this lookup stays
			// in range.
			PageView.stockCode = gridCodes.get(currentIndex);
			PageView.stockName = "";

			contentView.createBackReq(true);
		}

		createReq(true);
	}

}
