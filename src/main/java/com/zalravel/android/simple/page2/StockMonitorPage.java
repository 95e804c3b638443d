/*
 * Table page for several monitor views chosen by config.pageId. createReq builds a RequestPacket
 * whose request id follows the page id, and setData fills its parameters. getData parses the
 * reply's grid, optional colour bytes and device types into config, then calls onRequestReceived.
 * Only page 1247 refreshes on its own, and StartRefreshTimer is overridden so every timer start
 * keeps to that. For requests 20116 and 20117, errors that arrive before the broker config has
 * loaded are handled here instead of in the base class.
 */
package com.zalravel.android.simple.page2;

import android.app.Activity;
import android.util.Base64;
import android.view.View;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.base.BasePage;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.base.RequestPacket;
import com.zalravel.android.simple.tool.TztLog;

public class StockMonitorPage extends SortTablePage {
	private String lastStockCode = "";

	protected String[][] gridData;

	boolean autoRefresh = true;

	public StockMonitorPage(Activity activity, View pageView, int viewId, PageContext rect) {
		super(activity, pageView, viewId, rect);
		config.startPos = 0;
		// Every page other than 1247 turns auto-refresh off.
		if (config.pageId != 1247) {
			autoRefresh = false;
		}
		// Starts the timer here, once the flag is known, if no timer exists and the page is
		// allowed to quote.
		if (autoRefresh && this.refreshTask == null && AppManager.canQuote(config.pageId)) {
			StartRefreshTimer(this, app.refreshInterval);
		}
	}

	/**
	 * Every timer start (SortTablePage's, createBackReq's, getData's) keeps to autoRefresh, which
	 * is still false while SortTablePage's constructor runs.
	 */
	@Override
	public void StartRefreshTimer(BasePage page, int seconds) {
		if (autoRefresh) {
			super.StartRefreshTimer(page, seconds);
		}
	}

	@Override
	public void SetReqErrorMsg(String error, int errorNo, RequestPacket requestPacket) {
		// Before the broker config loads, an error on these requests calls sendData again if a
		// send was in progress. The message is then shown unless errorNo is -1, the text is empty
		// or the request is silent.
		if (!AppManager.brokerConfig.loaded && (requestPacket.requestId == 20116 || requestPacket.requestId == 20117)) {
			if (this.isSending) {
				sendData(false, true, 100);
			}

			if (errorNo != -1) {
				if (!AppUtil2.isEmpty(error) && !requestPacket.silent) {
					showErrorMessage(error, errorNo);
				}
			}
		} else {
			super.SetReqErrorMsg(error, errorNo, requestPacket);
		}
	}

	@Override
	public void onKeyBack(int param) {
		BackPage();
	}

	@Override
	public void onInitPage() {
		createReq(false);
	}

	@Override
	public void ResizePage(PageContext pageRect, String title) {
		if (pageRect != null) {
			this.pageRect = pageRect;
		}

		if (!AppManager.brokerConfig.loaded) {
			setTableData(config.grid);
			setScrollRect();
		}

		onInitPage();
		setScrollRect();
	}

	@Override
	public void createReq(boolean refresh) {
		RequestPacket requestPacket = null;
		// A request is built only when tryOpenPage has not already dealt with the page.
		if (!this.app.tryOpenPage(config.pageId, refresh, app.getPageFromView(pageView))) {
			// A different stock resets grid, errorNo and startPos, so paging starts again from the
			// first page.
			if (!this.lastStockCode.equals(stockCode)) {
				config.grid = null;
				config.errorNo = 0;
				config.startPos = 0;
			}
			this.lastStockCode = stockCode;
			scrollMode = 2;
			isSending = true;
			switch (config.pageId) {
				case 1246:
					requestPacket = new RequestPacket(20116, 0, this);
					break;
				case 1247:
					requestPacket = new RequestPacket(20117, 0, this);
					break;
				case 1248:
					// Page 1248 sends nothing: it stores the cached grid's row count minus the
					// header in errorNo and reloads. For example an 11-row grid gives 10, and no
					// grid gives 0.
					config.errorNo = config.grid == null ? 0 : config.grid.length - 1;
					reloadData();
					return;
				case 1254:
					requestPacket = new RequestPacket(20118, 0, this);
					break;
				default:
					break;
			}
			if (requestPacket != null) {
				// Refresh requests are marked silent, so SetReqErrorMsg does not show their
				// errors.
				requestPacket.silent = refresh;
				requestPacket.send();
			}
		}
	}

	@Override
	public void createBackReq(boolean refresh) {
		// Starts the timer before the request when none exists and the page may quote; the
		// override above still drops the start unless autoRefresh is set.
		if (this.refreshTask == null && AppManager.canQuote(config.pageId)) {
			StartRefreshTimer(this, app.refreshInterval);
		}
		super.createBackReq(refresh);
		createReq(refresh);
	}

	/**
	 * 资金流向
	 */
	private byte[] handleDirectionResponse(RequestPacket requestPacket) {
		// Fills the request from the current stock code, paging start, page size, device type and
		// market number. The result is null whether filling succeeds or fails; failures are only
		// logged.
		for (;;) {
			try {
				requestPacket.clearParams();
				requestPacket.setParam("StockCode", this.stockCode);
				requestPacket.setParam("StartPos", "" + config.startPos);
				requestPacket.setParam("MaxCount", "" + this.pageSize);
				requestPacket.setParam("DeviceType", this.deviceType);
				requestPacket.setParam("NewMarketNo", "" + stockType);
			} catch (Exception e) {
				TztLog.errorWithTime("error", TztLog.stackTraceOf(e));
				break;
			}
			return null;
		}
		return null;
	}

	protected byte[] fillGridRequest(RequestPacket requestPacket) {
		return null;
	}

	protected byte[] fillListRequest(RequestPacket requestPacket) {
		return null;
	}

	private void parseGridResponse2(RequestPacket requestPacket) throws Exception {
		parseGrid(requestPacket, true, true);
	}

	private int[] prevSelection = null;
	protected void parseGrid(RequestPacket requestPacket, boolean hasErrorNo, boolean hasBinary) throws Exception {
		String strGrid = null;
		// With hasErrorNo, the reply's ErrorNo field gives the row count; otherwise the newline
		// characters (code 10) in the grid text are counted.
		config.maxCount = requestPacket.reply.getInt("MaxCount");
		if (hasErrorNo) {
			config.errorNo = requestPacket.reply.getInt("ErrorNo");
			strGrid = requestPacket.reply.getString("Grid");
		} else {
			strGrid = requestPacket.reply.getString("Grid");
			config.errorNo = RequestPacket.countChar(strGrid, 10);
		}
		gridData = RequestPacket.parseGrid(strGrid, config.errorNo);
		if (gridData != null) {
			// A grid that fails to parse leaves the previous grid in place.
			config.grid = gridData;
		}

		if (hasBinary && AppManager.protocol2013) {
			int len;
			byte[] data = requestPacket.reply.getBytes("BinData");
			if (data != null) {
				data = Base64.decode(data, 0, data.length, Base64.DEFAULT);
			}
			len = data == null ? -1 : data.length;
			// Without BinData, the colour data is left as it was.
			if (len < 0) {
				return;
			}
			int marketAndBlock = requestPacket.readInt(data, 0, 1) * 100 + requestPacket.readInt(data, 1, 1);
			int pos = 2;
			// Colour codes start after the first two bytes; each remaining byte is one code, and 0
			// is replaced by the default colour.
			config.colorMap = new int[len - 2];
			for (int i = 0; i < len - 2; i++) {
				config.colorMap[i] = requestPacket.readInt(data, pos++, 1);
				if (config.colorMap[i] == 0) {
					config.colorMap[i] = AppUtil2.defaultColor;
				}
			}
		}
		// For later pages, a header row built from the saved column names is put before the
		// received rows, so a 10-row page becomes 11. The saved header colours are put in front of
		// the new colour codes in the same way.
		if (config.startPos != 0) {
			String[][] fullData = new String[config.grid.length + 1][config.grid[0].length];
			for (int i = 0; i < config.columnNames.size(); i++) {
				fullData[0][i] = config.columnNames.get(i);
			}
			System.arraycopy(config.grid, 0, fullData, 1, config.grid.length);
			config.grid = fullData;
			if (hasBinary && AppManager.protocol2013) {
				int[] mix = new int[config.colorMap.length + prevSelection.length];
				System.arraycopy(prevSelection, 0, mix, 0, prevSelection.length);
				System.arraycopy(config.colorMap, 0, mix, prevSelection.length, config.colorMap.length);
				config.colorMap = mix;
			}
		} else {
			// First page: sets startPos to 1, takes the column names from row 0 if none are saved
			// yet, and keeps the first colour codes, one per column name, as header colours for
			// later pages.
			config.startPos = 1;
			if (config.columnNames.size() == 0) {
				for (int i = 0; i < config.grid[0].length; i++) {
					config.columnNames.add(config.grid[0][i]);
				}
			}
			if (hasBinary && AppManager.protocol2013) {
				prevSelection = new int[config.columnNames.size()];
				System.arraycopy(config.colorMap, 0, prevSelection, 0, prevSelection.length);
			}
		}
	}

	@Override
	public byte[] setData(RequestPacket requestPacket) throws Exception {
		// Request 20117 is not handled here, so its parameters come from the base class.
		switch (requestPacket.requestId) {
			case 20116:
			case 20118:
				return handleDirectionResponse(requestPacket);
			default:
				return super.setData(requestPacket);
		}
	}

	@Override
	public synchronized void getData(RequestPacket requestPacket) throws Exception {
		switch (requestPacket.requestId) {
			case 20116:
				parseGridResponse2(requestPacket);
				stockName = requestPacket.reply.getString("title");
				break;
			case 20117:
				parseGridResponse2(requestPacket);
				parseDeviceType(requestPacket);
				break;
			case 20118:
				parseGridResponse2(requestPacket);
				break;
			default:
				super.getData(requestPacket);
				return;
		}
		// Parsing finishes before onRequestReceived, and the timer is started afterwards only
		// while the broker config is not loaded.
		onRequestReceived(requestPacket);

		if (this.refreshTask == null && !AppManager.brokerConfig.loaded && AppManager.canQuote(config.pageId)) {
			StartRefreshTimer(this, app.refreshInterval);
		}
	}

	private void parseDeviceType(RequestPacket requestPacket) throws Exception {
		String str = requestPacket.reply.getString("DeviceType");
		if (str != null && !str.equals("")) {
			// Split on "|" into one market type per row, which updateSelectedRow reads by
			// currentIndex.
			config.deviceTypes = AppUtil2.split(str, '|');
			if (AppManager.brokerConfig.loaded) {
				updateSelectedRow();
			}
		}
	}

	@Override
	public void setTitle() {
		// Sets the title only when it is empty, adding a suffix for the page to stockName.
		if (AppManager.brokerConfig.loaded
				&& (config.title == null || config.title.equals(""))) {
			switch (config.pageId) {
				case 1246:
					config.title = stockName + "-个股监控";
					break;
				case 1247:
					config.title = stockName + "-全盘监控";
					break;
				case 1248:
					config.title = stockName + "-累计数据";
					break;
				case 1254:
					config.title = stockName + "-资金流向";
					break;
				default:
					break;
			}
		}
	}

	@Override
	public boolean updateSelectedRow() {
		// Page 1247 always uses market type 0. Other pages need a data row below the header at
		// currentIndex: a 5-row grid accepts currentIndex 0 to 3.
		if (config.pageId == 1247) {
			stockType = 0;
			return true;
		} else if (config == null || config.grid == null || config.grid.length <= 1 || config.currentIndex >= config.grid.length - 1) {
			return false;
		}
		try {
			if (config.deviceTypes != null) {
				// Any exception here, such as an index past the end of deviceTypes, falls back to
				// market type 0.
				stockType = AppUtil2.toInt(this.config.deviceTypes[config.currentIndex]);
			} else {
				stockType = 0;
			}
		} catch (Exception e) {
			stockType = 0;
		}
		return true;
	}
}
