/*
 * Splash page that shows a fading background image while it sends a startup chain of requests one
 * at a time. buildActionQueue fixes the order of request codes from configuration; createReq sends
 * pendingAction, and each reply in getData or failure in SetReqErrorMsg looks up the next code
 * with nextAction and sends it, setting finished when none is left. The first createReq also runs
 * onInit, which builds the image and starts RefreshRunnable and an embedded web layout.
 * RefreshRunnable calls fadeAlpha on its own thread, which lowers alpha and posts to HeadHandler,
 * whose isReady check decides when the splash ends. Asset files are copied to app storage on a
 * separate thread during construction.
 */
package com.zalravel.android.simple.layout.web;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import com.zalravel.android.simple.account.store.StockRequestHandler;
import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.BasePageLayout;
import com.zalravel.android.simple.app.PageContainer;
import com.zalravel.android.simple.app.TradeViewHost;
import com.zalravel.android.simple.base.BasePage;
import com.zalravel.android.simple.base.LocalStore;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.base.RequestPacket;
import com.zalravel.android.simple.layout.stocksearch.StockDatabase;
import com.zalravel.android.simple.tool.BitmapHolder;
import com.zalravel.android.simple.tool.PageViewPager;
import com.zalravel.android.simple.tool.TztLog;

/**
 * 启动欢迎页
 */
public class HeadPage extends BasePageLayout {
	public Message message = new Message();
	/**
	 * The no-argument Handler constructor binds to the Looper of the thread that builds the page,
	 * so RefreshRunnable's thread can post through fadeAlpha while handleMessage's view work runs
	 * on the constructing thread.
	 */
	public Handler handler = new HeadHandler(this);
	/**
	 * Current background opacity, 0 to 255; fadeAlpha lowers it by 2 per tick, and isReady treats
	 * values above 50 as still fading.
	 */
	public int alpha = 0xff;
	public final int maxAlpha = 0xff;
	/**
	 * Milliseconds between fade ticks; RefreshRunnable triples it when record.lastTabId is 1,
	 * giving 60 or 180 ms.
	 */
	public final int refreshInterval = 60;
	/**
	 * 0 before the fade thread's first pass, 1 while it runs, 2 stops it (set by HeadHandler or
	 * the back key on some client types).
	 */
	public int loadState;
	public ImageView bgImage;
	/**
	 * sessionPage builds and parses request 2 and quotePage request 20190; both refresh timers are
	 * cancelled when the splash ends.
	 */
	public BasePage sessionPage;
	public StockRequestHandler quotePage;
	public int lastPage = -1;
	/**
	 * Request codes kept as strings in send order; nextAction walks the queue by string equality.
	 */
	public Vector<String> actionQueue = new Vector<String>();
	public PageViewPager helper;
	/**
	 * Drawable resource name, used when no stored welcome image was decoded.
	 */
	public String imageName = "tzt_welcomeimg";

	boolean busy = false;

	/**
	 * 6,000,000 ms. Measured from lastTickTime, passing it makes isReady true whatever alpha is;
	 * queuing 41059 adds 4000 ms.
	 */
	public int timeoutMs = 6000 * 1000;

	/**
	 * Set when the fade thread starts; the timeout in isReady counts from here.
	 */
	public long lastTickTime;

	/**
	 * Cleared before the first auto-login attempt, so HeadHandler tries it once.
	 */
	public boolean autoLoginPending = true;

	/**
	 * Set by the 20190 reply and cleared by HeadHandler after checkLogin; while false at
	 * queue-building time, it puts 20190 in the queue.
	 */
	public boolean hasHeadLoaded = false;

	/**
	 * Once-only guard for startMsgService.
	 */
	boolean serviceStarted = false;

	public PageContainer parentPage;
	public LinearLayout container;
	public int mode = 0;
	public int subMode = 0;
	public int tag;
	public WebPageView2 weblayoutView;
	/**
	 * Code that createReq sends next; the initial 0 falls to the default branch, which starts from
	 * the queue head, and -1 sends nothing.
	 */
	public int pendingAction;
	/**
	 * Set when the chain has no next code; it then blocks createReq unless noFade is on, and in
	 * newStyle it lets isReady pass before the fade is done.
	 */
	public boolean finished = false;
	/**
	 * Set by HeadHandler when the splash ends; isReady is false from then on.
	 */
	public boolean stopped = false;
	/**
	 * Together with bgImage, this keeps onInit to a single build of the view tree.
	 */
	public boolean inited = false;

	/**
	 * Copies the asset directory "files" into the app's files directory on a background thread,
	 * but only when the marker path zlcftajax is absent there.
	 */
	class AssetCopyThread extends Thread {

		String filesDir;

		@Override
		public void run() {
			// Set before copyAssets, because every target path is built from it.
			filesDir = AppManager.getAppContext().getFilesDir().getAbsolutePath();
			File file = new File(filesDir + "/zlcftajax");
			if (!file.exists()) {
				copyAssets(getContext(), "files");
			}
		}

		public void copyAssets(Context context, String oldPath) {
			try {
				int i = 0;
				// An asset path that lists entries is handled as a directory; one that lists none
				// is copied as a file.
				String fileNames[] = context.getAssets().list(oldPath);// 获取assets目录下的所有文件及目录名
				if (fileNames.length > 0) {// 如果是目录
					File file = null;
					String newPath = filesDir;
					// The first path segment is dropped: "files/web/a.js" maps to filesDir +
					// "/web/a.js", and "files" itself maps to filesDir.
					if (oldPath.indexOf('/') >= 0) {
						newPath += oldPath.substring(oldPath.indexOf('/'));
					}
					file = new File(newPath);
					file.mkdirs();// 如果文件夹不存在，则递归
					// Each child recursion has its own try/catch, so an IOException on one entry
					// skips only that entry and its siblings are still copied.
					for (String fileName : fileNames) {
						copyAssets(context, oldPath + "/" + fileName);
					}
				} else {// 如果是文件
					InputStream is = null;
					FileOutputStream fos = null;
					try {
						is = context.getAssets().open(oldPath);

						String newPath = filesDir;
						if (oldPath.indexOf('/') >= 0) {
							newPath += oldPath.substring(oldPath.indexOf('/'));
						}
						// An existing target is overwritten; its parent directory was created by
						// the enclosing directory call.
						fos = new FileOutputStream(new File(newPath));
						byte[] buffer = new byte[1024];
						int byteCount = 0;
						while ((byteCount = is.read(buffer)) != -1) {// 循环从输入流读取
							fos.write(buffer, 0, byteCount);// 将读取的输入流写入到输出流
						}
					} finally {
						// The nested finally still closes the output stream when closing the input
						// throws.
						try {
							if (is != null) {
								is.close();
							}
						} finally {
							if (fos != null) {
								fos.close();
							}
						}
					}
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Order matters: the helpers exist and a stored unique id is loaded before initPage, because
	 * buildActionQueue reads pendingKey to choose between queuing 44802 and starting the message
	 * service directly. initPage only queues codes; sending starts with createReq.
	 */
	public HeadPage(Activity activity, View parent, int pageID,
			PageContext pageContext) {
		super(activity, parent, pageContext, pageID, false);
		record.init();
		pageParams.pageId = pageID;
		parentPage = record.getPageFromView(parent);
		sessionPage = new StockRequestHandler();
		quotePage = new StockRequestHandler();
		if (AppUtil2.isEmpty(AppManager.pendingKey)) {
			AppManager.loadUniqueId();
		}
		initPage();
		record.saveConfig();
		startCopyAssets();
		afterInit();
	}

	/**
	 * Empty hook, run last in the constructor after the asset copy thread has started.
	 */
	public void afterInit() {

	}

	/**
	 * Ready means not stopped and the fade no longer holds: alpha at or below 50, the timeout
	 * passed, or finished in newStyle. Example: alpha 255, 10 s elapsed, newStyle 0 gives not
	 * ready; after 103 ticks alpha is 49 and it becomes ready.
	 */
	public boolean isReady() {
		boolean timedOut = System.currentTimeMillis() - lastTickTime > timeoutMs,
				quoteTimedOut = alpha > 50 && !timedOut
						&& (AppManager.config.newStyle == 0 || !finished),
				isStopped = stopped || quoteTimedOut;
		return !isStopped;
	}

	/**
	 * 检查登录状态
	 */
	public void checkLogin() {
		// Only the old style acts, and only when the trade host has no current view yet.
		if (AppManager.config.newStyle == 0) {
			TradeViewHost tradeHost = (TradeViewHost) record.getPageFromView(m_pView);
			if (tradeHost.currentView == null) {
				tradeHost.openTradePage(AppUtil2.mainPageId,
						false);
			}
		}
	}

	/**
	 * 自动登录到交易
	 */
	public void autoLoginIfNeeded() {
		// Needs both the stored autoLogin setting and a non-empty client IP.
		if (record.autoLogin && !AppUtil2.isEmpty(AppManager.clientIp)) {
			AutoLogin();
		}
	}

	/**
	 * 初始化自选股数据及请求队列
	 */
	public void initPage() {
		// The navigator must exist before buildActionQueue, whose user-stock branch calls
		// record.navigator.hasUpdateDate().
		if (AppManager.config.features.hasUserStock()
				&& record.navigator == null) { // 创建自选代码
			record.navigator = new StockDatabase(
					record);
		}
		buildActionQueue();

		// HeadHandler compares record.menuTextD with this same marker before its version check.
		setVersionTag();

		AppManager.headPageInited = true;
		record.saveConfig();
	}

	/**
	 * Codes are appended in a fixed order, each only when its condition holds: 2, 20401, 20190,
	 * 44802, 44804, then one of 41059 or 41056. A second call appends duplicates, and nextAction
	 * matches only the first copy of a code.
	 */
	public void buildActionQueue() {
		if (AppManager.config.signInEnabled) {
			actionQueue.add("2");
		}
		boolean isOpenQuote = record.hqMode == 1;
		if (isOpenQuote) {
			actionQueue.add("20401");
		}
		if (!hasHeadLoaded) {
			actionQueue.add("20190");
		}

		if (AppManager.config.pushEnabled) {
			// With a unique id already stored, the service starts now and only the device report
			// 44804 is queued.
			if (AppUtil2.isEmpty(AppManager.pendingKey)) {
				actionQueue.add("44802"); // 获取uniqueid
			} else {
				startMsgService(); // 直接开启推送服务
			}

			actionQueue.add("44804"); // 上报设备信息
		}

		if (AppManager.config.features.hasUserStock()) {
			// Without a stored update date, 41059 is queued and the timeout grows by 4 s;
			// otherwise 41056 is queued, which sends that date as BeginDate.
			if (!record.navigator.hasUpdateDate()) {
				actionQueue.add("41059");
				timeoutMs += 4000;
			} else {
				actionQueue.add("41056");
			}
		}
	}

	public void setVersionTag() {
		if (!"[20150806]002".equals(record.menuTextD)) {
			record.menuTextD = "[20150806]002";
		}
	}

	/**
	 * 拷贝assets文件到应用目录
	 */
	public void startCopyAssets() {
		new AssetCopyThread().start();
	}

	@Override
	public void createReq(boolean waitFlag) {
		// The first call builds the view and starts the fade thread and web layout, whatever
		// pendingAction is.
		if (bgImage == null && !inited) {
			onInit();
			inited = true;
		}
		// Once finished, nothing more is sent unless noFade is set.
		if (finished && !AppManager.config.noFade) {
			return;
		}
		m_bHaveSending = true;
		RequestPacket j = null;
		// Each known code builds one packet; getData and SetReqErrorMsg call back here with the
		// next code.
		switch (pendingAction) {
		case -1:
			return;

		case 2: {
			j = new RequestPacket(2, 3, this);
			break;
		}

		case 3010: {
			j = new RequestPacket(pendingAction, 0, this);
			break;
		}

		case 20190: {
			AppManager.headRequested = true;
			j = new RequestPacket(20190, 0, this);
			break;
		}

		case 44802: {
			j = new RequestPacket(44802, 1, this);
			break;
		}

		case 44804: {
			j = new RequestPacket(44804, 1, this);
			break;
		}

		case 41056: { // 获得自选股更新信息
			j = new RequestPacket(pendingAction, 0, this);
			break;
		}

		case 41059: { // 更新自选股
			j = new RequestPacket(pendingAction, 0, this);
			break;
		}

		case 20401: {
			j = new RequestPacket(pendingAction, 0, this);
			break;
		}

		case 44001:
		{
			j = new RequestPacket(pendingAction, 0, this);
			break;
		}

		// Since pendingAction starts at 0, the first call lands here: after createReqWithoutLink
		// it recurses with the queue head, and an empty queue sends nothing.
		default: {
			createReqWithoutLink();
			if (actionQueue.size() > 0) {
				pendingAction = nextAction(-1);
				createReq(waitFlag);
			}
			return;
		}
		}
		if (j != null) {
			j.waitFlag = waitFlag;
			j.send();
		}
	}

	/**
	 * Example with queue 2, 20190, 44804: -1 gives 2, 2 gives 20190, 44804 gives -1, and a code
	 * not queued, such as 44001, also gives -1. Passing -1 on an empty queue throws from
	 * elementAt, so createReq checks the size first.
	 */
	public int nextAction(int action) {
		String act = new StringBuilder(String.valueOf(action)).toString();
		if (!act.equals("-1")) {
			for (int i = 0; i < actionQueue.size(); ++i) {
				if (actionQueue.elementAt(i).toString().equals(act)) {
					if (i < actionQueue.size() - 1) {
						return AppUtil2.toInt(actionQueue
								.elementAt(i + 1));
					}
					return -1;
				}
			}
		} else {
			return AppUtil2.toInt(actionQueue.elementAt(0)
					.toString());
		}
		return -1;
	}

	/**
	 * Parameters are placed on packet. Only sign-in and head data return a body from the helper pages,
	 * and unknown codes return null.
	 */
	@Override
	public byte[] setData(RequestPacket packet) throws Exception {
		// 44802 only clears parameters and leaves through the final return null; the prepare
		// helpers set parameters on the packet and also return null.
		switch (packet.action) {
		case 2: {
			return sessionPage.setData(packet);
		}
		case 44802: { // 推送信息赋值
			packet.clearParams();
			break;
		}
		case 44804: { // 反馈推送信息
			return prepareDeviceInfo(packet);
		}
		case 20190: {
			return quotePage.setData(packet);
		}
		case 41056: { // 获得自选股更新信息
			return prepareUserStockRequest(packet);
		}
		case 41059: { // 更新自选股
			return prepareStockRequest(packet);
		}
		case 20401: {
			return prepareMarketRequest(packet);
		}
		case 44001:
		{
			return prepareSimpleRequest(packet);
		}
		}
		return null;
	}

	/**
	 * Used for 44001, which is sent without parameters; a failure while clearing them is ignored.
	 */
	public byte[] prepareSimpleRequest(RequestPacket packet) throws Exception {
		try {
			packet.clearParams();
		} catch (Exception e) {
		}
		return null;
	}

	/**
	 * BeginDate is the navigator's stored update date; on failure the error is logged and the
	 * packet keeps whatever parameters were already set.
	 */
	public byte[] prepareUserStockRequest(RequestPacket packet) throws Exception {
		try {
			packet.clearParams();
			packet.setParam("BeginDate",
					record.navigator.getUpdateDate());
		} catch (Exception e) {
			TztLog.errorWithTime("error", TztLog.stackTraceOf(e));
		}
		return null;
	}

	/**
	 * 41059 is sent without parameters; clearing failures are logged.
	 */
	public byte[] prepareStockRequest(RequestPacket packet) throws Exception {
		try {
			packet.clearParams();
		} catch (Exception e) {
			TztLog.errorWithTime("error", TztLog.stackTraceOf(e));
		}
		return null;
	}

	@Override
	public synchronized void getData(RequestPacket packet) throws Exception {
		// The next code is found before the reply is handled, so a reply to the last queued code,
		// or to 44001, which buildActionQueue never queues, marks the chain finished.
		int action = nextAction(packet.action);
		if (action <= 0) {
			finished = true;
		}
		TztLog.errorWithTime("HeadPage", "getData();j.action=" + packet.action);
		switch (packet.action) {
		case 44802: { // 推送信息赋值
			String strResult = packet.response.getString("uniqueid");
			if (strResult != null && strResult.length() > 0) {
				AppManager.pendingKey = strResult;
				AppManager.saveUniqueId(strResult);
				startMsgService();
			}
			// Every branch sends the next code only when one exists (action >= 0), reusing the
			// reply's waitFlag.
			if (action >= 0) {
				pendingAction = action;
				createReq(packet.waitFlag);
			}
			break;
		}
		case 44804: { // 反馈推送信息
			if (action >= 0) {
				pendingAction = action;
				createReq(packet.waitFlag);
			}
			break;
		}
		case 2: {
			sessionPage.getData(packet);
			record.closeLinks(3);
			if (action >= 0) {
				pendingAction = action;
				createReq(packet.waitFlag);
			}
			break;
		}
		case 20190: {
			// Here the next request goes out before the reply is parsed; hasHeadLoaded is set
			// last, so it turns true only after quotePage has parsed the data.
			if (action >= 0) {
				pendingAction = action;
				createReq(packet.waitFlag);
			}
			quotePage.parseAccountResponse(packet);
			hasHeadLoaded = true;
			break;
		}
		case 41056: { // 获得自选股更新信息
			dealUserStockData(packet);
			if (action >= 0) {
				pendingAction = action;
				createReq(packet.waitFlag);
			}
			break;
		}
		case 41059: { // 更新自选股
			dealStockData(packet);
			if (action >= 0) {
				pendingAction = action;
				createReq(packet.waitFlag);
			}
			break;
		}
		case 20401: {
			parseMarketGrid(packet);
			if (action >= 0) {
				pendingAction = action;
				createReq(packet.waitFlag);
			}
			// Client types 1200 to 1299 also send 44001 right away, on top of the next queued
			// code, which overwrites pendingAction.
			if (AppManager.config.clientType >= 1200
					&& AppManager.config.clientType < 1300) {
				pendingAction = 44001;
				createReq(false);
			}
			break;
		}
		case 44001:
		{
			updateServerUrl(packet);
			if (action >= 0) {
				pendingAction = action;
				createReq(packet.waitFlag);
			}
			break;
		}
		}
	}

	/**
	 * Stores a changed notice url, marks it shown for HeadHandler and saves it; an unchanged url
	 * leaves everything as it was. Always returns true.
	 */
	private boolean updateServerUrl(RequestPacket packet) throws Exception {
		String notice = packet.response.getString("url");
		if (!notice.equals(record.gongGaoText)) {
			record.gongGaoText = notice;
			record.gongGaoShown = true;
			record.saveGongGao();
		}
		return true;
	}

	/**
	 * Returns false, storing nothing, when errorno is missing or negative, MaxCount is not
	 * positive, endDate is empty, or GRID parses to no rows. bindata is optional, and a lone CRLF
	 * counts as empty. Returns true even when GRID is absent.
	 */
	public boolean dealUserStockData(RequestPacket packet) throws Exception {
		int errorno = packet.response.getInt("errorno", -1);
		if (errorno < 0) {
			return false;
		}

		int MaxCount = packet.response.getInt("MaxCount");
		if (MaxCount <= 0) {
			return false;
		}

		String endDate = packet.response.getString("endDate", "");
		if (AppUtil2.isEmpty(endDate)) {
			return false;
		}

		String[][] userStockCode = null;
		String bindata = packet.response.getString("bindata");
		if (!AppUtil2.isEmpty(bindata) && !bindata.equals("\r\n")) {
			userStockCode = RequestPacket.parseGrid(bindata,
					MaxCount);
		}

		// 存储用户自选股
		String strGrid = packet.response.getString("GRID");
		if (!AppUtil2.isEmpty(strGrid) && !strGrid.equals("\r\n")) {
			long startTime = System.currentTimeMillis();
			String[][] strData = RequestPacket.parseGrid(strGrid,
					MaxCount);

			if (strData == null || strData.length <= 0) {
				return false;
			}

			long endTime = System.currentTimeMillis();
			// Integer division logs whole seconds, so 1500 ms logs 1.
			Log.e("Toum", "DealUserStockTime:" + (endTime - startTime) / 1000);

			// The navigator can still be null here, for example when hasUserStock was false during
			// initPage.
			if (record.navigator == null) {
				record.navigator = new StockDatabase(
						record);
			}
			record.navigator.updateStocks(strData,
					userStockCode, endDate);
		}

		return true;
	}

	/**
	 * Same checks and return values as dealUserStockData, but the parsed rows go to downloadStocks
	 * instead of updateStocks.
	 */
	public boolean dealStockData(RequestPacket packet) throws Exception {
		int errorno = packet.response.getInt("errorno", -1);
		if (errorno < 0) {
			return false;
		}

		int MaxCount = packet.response.getInt("MaxCount");
		if (MaxCount <= 0) {
			return false;
		}

		String endDate = packet.response.getString("endDate", "");
		if (AppUtil2.isEmpty(endDate)) {
			return false;
		}

		String[][] userStockCode = null;
		String bindata = packet.response.getString("bindata");
		if (!AppUtil2.isEmpty(bindata) && !bindata.equals("\r\n")) {
			userStockCode = RequestPacket.parseGrid(bindata,
					MaxCount);
		}

		// 存储用户自选股
		String strGrid = packet.response.getString("GRID");
		if (!AppUtil2.isEmpty(strGrid) && !strGrid.equals("\r\n")) {
			String[][] strData = RequestPacket.parseGrid(strGrid,
					MaxCount);

			if (strData == null || strData.length <= 0) {
				return false;
			}

			if (record.navigator == null) {
				record.navigator = new StockDatabase(
						record);
			}
			record.navigator.downloadStocks(strData,
					userStockCode, endDate);
		}

		return true;
	}

	public byte[] prepareMarketRequest(RequestPacket packet) throws Exception {
		try {
			// Asks for up to 100 rows from position 0, with DeviceType 0 and NewMarketNo 1; any
			// exception is ignored.
			packet.clearParams();
			packet.setParam("StartPos", "0");
			packet.setParam("MaxCount", "100");
			packet.setParam("DeviceType", "0");
			packet.setParam("NewMarketNo", "1");
		} catch (Exception e) {
		}
		return null;
	}

	public void parseMarketGrid(RequestPacket packet) throws Exception {
		pageParams.maxCount = packet.response
				.getInt("MaxCount");
		pageParams.errorNo = packet.response.getInt("ErrorNo");
		// A positive ErrorNo is the case that continues, and the same value is passed to parseGrid
		// as its count.
		if (pageParams.errorNo <= 0) {
			return;
		}
		String strGrid = packet.response.getString("Grid");
		if (strGrid == null || strGrid.equals("")) {
			return;
		}

		String[][] strData = RequestPacket.parseGrid(strGrid,
				pageParams.errorNo);
		// At least one row with five columns is required before the adapter is touched.
		if (strData.length < 1 || strData[0].length < 5) {
			return;
		}
		record.pageAdapter.markLoaded();
		record.pageAdapter.table = strData;

		String strDeviceType = packet.response.getString("DeviceType");
		String strDeviceNo = packet.response.getString("NewMarketNo");

		// NewMarketNo takes precedence over DeviceType; either one is split on '|', and the
		// adapter gets its own copy of the array.
		if (strDeviceNo != null && !strDeviceNo.equals("")) {
			pageParams.marketNos = AppUtil2.split(strDeviceNo,
					'|');
			record.pageAdapter.codes = pageParams.marketNos
					.clone();
			strGrid += "DeviceType=" + strDeviceNo;
		} else if (strDeviceType != null && !strDeviceType.equals("")) {
			pageParams.marketNos = AppUtil2.split(strDeviceType,
					'|');
			record.pageAdapter.codes = pageParams.marketNos
					.clone();
			strGrid += "DeviceType=" + strDeviceType;
		}
		record.pageAdapter.priceIndex = packet.response.getInt( //记录newprice的索引，默认是2
				"newpriceindex", 2);
		record.pageAdapter.nameIndex = packet.response.getInt( //记录stockname的索引，默认是0
				"stocknameindex", 0);
		record.pageAdapter.codeIndex = packet.response.getInt( //记录stockcode的索引，默认是5
				"stockcodeindex", 5);
		record.pageAdapter.changeIndex = packet.response.getInt( //记录updown的索引，默认是3
				"updownindex", 3);
		record.pageAdapter.changePctIndex = packet.response.getInt( //记录updownp的索引，默认是1
				"updownpindex", 1);
		record.pageAdapter.totalIndex = packet.response.getInt( //记录totalmoney的索引，默认是4
				"totalmindex", 4);
	}

	/**
	 * Gathers device details for 44804. nettype is always sent empty, and resolution is
	 * getViewHeight() then getViewWidth() joined by a comma, for example 1280,720.
	 */
	private byte[] prepareDeviceInfo(RequestPacket packet) throws Exception {
		WifiManager wifi = (WifiManager) this.getContext().getSystemService(
				Context.WIFI_SERVICE); // 获取WIFI服务
		// 取得WifiInfo对象
		WifiInfo wInfo = wifi.getConnectionInfo();

		TelephonyManager tm = (TelephonyManager) getContext()
				.getSystemService(Context.TELEPHONY_SERVICE);

		String param = AppManager.pendingKey;

		String uniqueid = param;

		String version = record.fromVersion;

		String imei = tm.getDeviceId();

		String resolution = AppManager.getViewHeight() + ","
				+ AppManager.getViewWidth();

		String platform = "Android";

		String mobileversion = Build.VERSION.RELEASE;

		String model = Build.MODEL;

		String nettype = "";

		String carriername = tm.getSimOperatorName();

		String mac = wInfo.getMacAddress();

		packet.clearParams();
		packet.setParam("uniqueid", uniqueid);

		packet.setParam("version", version);
		packet.setParam("imei", imei);
		packet.setParam("resolution", resolution);
		packet.setParam("platform", platform);
		packet.setParam("mobileversion", mobileversion);
		packet.setParam("model", model);
		packet.setParam("nettype", nettype);
		packet.setParam("carriername", carriername);
		packet.setParam("mac", mac);
		return null;
	}

	@Override
	public void SetReqErrorMsg(String strErrorMsg, int errno, RequestPacket packet) {

		if (m_bHaveSending) {
			sendData(false, true, 100);
		}

		// errno -1 returns before the queue is advanced.
		if (errno == -1) {
			return;
		}

		boolean timedOut = System.currentTimeMillis() - lastTickTime > timeoutMs;
		// Any other failure moves to the next code after a 50 ms pause; when no code is left, the
		// chain is finished and one fade tick is posted at once.
		if (!finished) {
			try {
				Thread.sleep(50);
			} catch (Exception e) {
			}
			int nextAction = nextAction(packet.action);
			TztLog.errorWithTime("HeadPage", "SetReqErrorMsg();j.action="
					+ packet.action);
			if (nextAction >= 0) {
				pendingAction = nextAction;
				createReq(false);
			} else {
				finished = true;
				fadeAlpha();
			}
		}
		// After action 128, record.closeLinks(3) runs whether or not the chain was already
		// finished.
		if (packet.action == 128) {
			record.closeLinks(3);
		}

	}

	@Override
	public void repaint() {
		// Client type 1602 skips the alpha update, so its image keeps the alpha set when the fade
		// thread started.
		if (bgImage != null && AppManager.config.clientType != 1602) {
			bgImage.setAlpha(alpha);
		}
		super.repaint();
	}

	@Override
	public boolean onKeyUp(int keyCode) {
		// Back on client types 2200 and 2201 stops the fade thread with loadState 2 before
		// leaving; other types go back in the page container. Always returns false.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			if (AppManager.config.clientType == 2200
					|| AppManager.config.clientType == 2201) {
				loadState = 2;
				BackPage();
			} else {
				PageContainer page = record
						.getPageFromView(m_pView);
				if (page != null) {
					page.goBack();
				}
			}
			break;
		default:
			break;
		}
		return false;
	}

	@Override
	public void onInit() {
		if (bgImage != null || inited) {
			return;
		}
		removeAllViews();
		setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
		bgImage = new ImageView(getContext());
		Bitmap bitmap = null;
		try {

			// Except for client type 1001, a stored image (LocalStore 23) is tried first, and the
			// drawable named by imageName is the fallback.
			if (AppManager.config.clientType != 1001) {
				LocalStore dataManager = new LocalStore(23,
						false);
				if (dataManager.file.exists()) {
					InputStream is = dataManager.inputStream;
					try {
						bitmap = BitmapFactory.decodeStream(is);
					} finally {
						if (is != null) {
							is.close();
						}
					}
				}
			}

			if (bitmap == null) {
				BitmapHolder bitmapHolderObj = new BitmapHolder(
						AppManager.mainActivity,
						AppUtil2.getDrawableId(
								getContext(), imageName));
				bitmap = bitmapHolderObj.bitmap;
			}

			if (bitmap != null) {
				BitmapHolder bitmapObj = new BitmapHolder(bitmap);
				int[] sizes = computeImageSize(bitmapObj);

				int w = sizes[0];
				int h = sizes[1];

				// Client type 1602 fills the page body instead of using computeImageSize.
				if (AppManager.config.clientType == 1602) {
					w = GetBodyWidth();
					h = GetBodyHeight();
				}
				bitmapObj.scaleBitmap(w, h);
				LinearLayout.LayoutParams linear = new LinearLayout.LayoutParams(
						w, h);
				bgImage.setLayoutParams(linear);
				bgImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
				bgImage.setImageBitmap(bitmapObj.bitmap);
			}
		} catch (Exception e) {
		}
		// When loading fails, the exception is swallowed and bgImage is still added without a
		// bitmap, so the fade thread and web layout start anyway.
		addView(bgImage);
		startRefreshThread();
		loadWeblayout();

	}

	/**
	 * newStyle sizes from the bitmap's height-to-width ratio. Example: a bitmap 400 wide and 800
	 * tall gives 2.0; with getViewWidth() 720 and getViewHeight() 1280 the ratio is 0.5625, so w =
	 * 1280 and h = 2560. Otherwise w is getViewHeight() and h is getViewWidth(), whatever the
	 * bitmap.
	 */
	public static int[] computeImageSize(BitmapHolder bitmapObj) {
		int w, h;
		if (AppManager.config.newStyle != 0) {
			float scale = (float) bitmapObj.getHeight() / bitmapObj.getWidth();
			if (scale >= (float) AppManager.getViewWidth()
					/ AppManager.getViewHeight()) {
				w = AppManager.getViewHeight();
				h = (int) (scale * w);
			} else {
				h = AppManager.getViewWidth();
				w = (int) (h / scale);
			}
		} else {
			w = AppManager.getViewHeight();
			h = AppManager.getViewWidth();
		}
		return new int[] { w, h };
	}

	public void startRefreshThread() {
		// Does nothing before onInit has created bgImage. Resetting lastTickTime restarts the
		// timeout, and loadState 0 makes the new thread tick once without sleeping.
		if (bgImage == null) {
			return;
		}
		bgImage.setAlpha(alpha);
		lastTickTime = System.currentTimeMillis();
		loadState = 0;
		new Thread(new RefreshRunnable(this)).start();
	}

	/**
	 * 给页面添加weblayout
	 */
	public void loadWeblayout() {

		// Replaces any earlier web layout; the page type comes from the config key
		// tztHeadPageLoadWeblayoutPageType, defaults to 0, and negative values become 0.
		if (weblayoutView != null) {
			this.removeView(weblayoutView);
		}
		int pageType = AppUtil2.toInt(AppManager.baseContext().getValue(
				"tztHeadPageLoadWeblayoutPageType",
				0));
		if (pageType < 0) {
			pageType = 0;
		}

		weblayoutView = new NoTitleToolbar(this, AppManager.mainActivity,
				parentPage, pageType, new PageContext());
		weblayoutView.createReq(false);
		this.addView(weblayoutView);

	}


	public void fadeAlpha() {

		// From 255 the steps are 253, 251 … 1, and then -1 resets to 255. Each tick posts to
		// handler with the new alpha as the message code; with noFade nothing is posted, so
		// HeadHandler never runs from here.
		if (!AppManager.config.noFade) {
			alpha -= 2;
			if (alpha <= 0) {
				if (AppManager.config.clientType == 2700
						|| AppManager.config.clientType == 2702) {
					alpha = 0xff;
				} else {
					alpha = 0xff;
				}
			}
			handler.sendMessage(Message.obtain(handler, alpha));
		}
	}

	@Override
	public void startMsgService() {
		// The guard stops the two callers, buildActionQueue and the 44802 reply, from starting the
		// service twice.
		if (!serviceStarted) {
			serviceStarted = true;

			record.startMsgService(record.getPageFromView(m_pView));

			record.initMsgService();
			super.startMsgService();
		}
	}


}
