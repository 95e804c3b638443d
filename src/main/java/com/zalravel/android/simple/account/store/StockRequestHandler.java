/*
 * Runs a startup sequence of server requests. initRequests makes sure the shared AppManager state
 * and broker configuration are loaded. It then queues up to three action codes, depending on
 * configuration flags, and calls createReq to send the first one. setData and getData switch on a
 * packet's action: the builder for that action fills its parameters, and the parser for that
 * action reads its reply. The parsers write their results into the AppManager singleton: server
 * addresses, the menu version and CRC, update prompts, and stock list data in the StockDatabase
 * navigator. The only state the steps share is pendingCodes and currentRequest; getData and
 * SetReqErrorMsg set currentRequest to 0 before calling createReq, and that reset is what lets the
 * next code be popped.
 */
package com.zalravel.android.simple.account.store;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.base.BasePage;
import com.zalravel.android.simple.base.ButtonEvent;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.base.RequestPacket;
import com.zalravel.android.simple.layout.stocksearch.StockDatabase;
import com.zalravel.android.simple.tool.TztLog;

import java.util.Vector;

/**
 * Runs a startup chain of requests one at a time. Action codes queued in pendingCodes are sent in
 * order, and each reply or error triggers the next one. Only the request and reply methods of
 * BasePage and startDialog (the update offer) do anything here; the rest are empty.
 */
public class StockRequestHandler
implements BasePage {
    /**
     * Set by initRequests; handleServerResponse later passes it to saveMobilePass, so initRequests
     * must run before any reply arrives.
     */
    private Context context;
    /**
     * The AppManager singleton, captured when the object is built; every parser stores its results
     * here.
     */
    private AppManager appState = AppManager.getInstance();
    /**
     * FIFO of action codes kept as strings; popNextRequestType converts the head to an int and
     * removes it.
     */
    private Vector<String> pendingCodes = new Vector<>();
    /**
     * Action now in flight; 0 or below means none is chosen, so the next createReq pops a new code
     * instead of resending this one.
     */
    private int currentRequest = 0;

    /**
     * queue gates every queued code. With it false nothing is added, and createReq sends only codes
     * left over from earlier.
     */
    public void initRequests(Context context, boolean queue) {
        this.context = context;
        // A null brokerConfig means app state is not set up yet; init must run first because every
        // later line in this method reads brokerConfig.
        if (AppManager.brokerConfig == null) {
            AppManager.getInstance();
            this.appState.init();
        }
        this.appState.loadAddressConfig();
        // The navigator is created only when user stock is supported and none exists yet; the
        // hasUpdateDate check further down relies on it being there.
        if (AppManager.brokerConfig.options.hasUserStock() && this.appState.navigator == null) {
            this.appState.navigator = new StockDatabase(this.appState);
        }
        // Queue order is fixed: 2 first, then 20190, then one stock code. Example: loadBalance on,
        // user stock on, no stored update date gives "2", "20190", "41059".
        if (AppManager.brokerConfig.loadBalance && queue) {
            this.pendingCodes.add("2");
        }
        if (queue) {
            this.pendingCodes.add("20190");
        }
        if (AppManager.brokerConfig.options.hasUserStock() && queue) {
            // With no stored update date the full list is requested (41059); otherwise 41056 sends
            // the stored date as BeginDate for an incremental update.
            if (!this.appState.navigator.hasUpdateDate()) {
                this.pendingCodes.add("41059");
            } else {
                this.pendingCodes.add("41056");
            }
        }
        // Starts the chain with progress shown; later links are sent from getData or
        // SetReqErrorMsg.
        this.createReq(true);
    }

    @Override
    public void createReq(boolean show) {
        // An empty queue returns here even when currentRequest still holds a code. A null queue
        // passes through, and popNextRequestType then yields -1, which matches no case.
        if (this.pendingCodes != null && this.pendingCodes.size() <= 0) {
            return;
        }
        RequestPacket requestPacket = null;
        // Example: after a reply sets currentRequest to 0 with "41056" left in the queue, this
        // pops 41056 and sends it.
        if (this.currentRequest <= 0) {
            this.currentRequest = this.popNextRequestType();
        }
        switch (this.currentRequest) {
            case 2: {
                // Action 2 is the only one built with 3 as the second constructor argument; the
                // others pass 0.
                requestPacket = new RequestPacket(this.currentRequest, 3, this);
                break;
            }
            case 20190: {
                // Sending 20190 switches on the global tradeModeEnabled flag as a side effect,
                // before its packet exists.
                AppManager.tradeModeEnabled = true;
                requestPacket = new RequestPacket(this.currentRequest, 0, this);
                break;
            }
            case 41056: {
                requestPacket = new RequestPacket(this.currentRequest, 0, this);
                break;
            }
            case 41059: {
                requestPacket = new RequestPacket(this.currentRequest, 0, this);
                break;
            }
            case 3010: {
                requestPacket = new RequestPacket(this.currentRequest, 0, this);
                break;
            }
            case 20401: {
                requestPacket = new RequestPacket(this.currentRequest, 0, this);
                break;
            }
        }
        // A code that matches no case, such as -1, leaves the packet null, so nothing is sent and
        // no reply arrives to advance the chain.
        if (requestPacket != null) {
            // show decides whether this send shows progress.
            requestPacket.showProgress = show;
            requestPacket.send();
        }
    }

    /**
     * Returns -1 when the queue is null or empty. Example: a queue of "20190", "41056" returns
     * 20190 and leaves "41056".
     */
    public int popNextRequestType() {
        int type = -1;
        if (this.pendingCodes != null && this.pendingCodes.size() > 0) {
            type = AppUtil2.toInt(this.pendingCodes.elementAt(0));
            this.pendingCodes.removeElementAt(0);
        }
        return type;
    }

    /**
     * Replaces the packet's parameters with Version taken from appState.fromVersion. Errors are
     * logged rather than thrown, and the result is always null because the data travels as packet
     * parameters.
     */
    public byte[] buildVersionPacket(RequestPacket requestPacket) throws Exception {
        try {
            requestPacket.clearParams();
            requestPacket.setParam("Version", this.appState.fromVersion);
        }
        catch (Exception exception) {
            TztLog.errorWithTime("error", TztLog.stackTraceOf(exception));
        }
        return null;
    }

    /**
     * Sends back the menu version and CRC saved by parseAccountResponse, so the server can compare
     * them. Unlike the other builders, its exceptions propagate to the caller.
     */
    private byte[] buildAccountPacket(RequestPacket requestPacket) throws Exception {
        requestPacket.clearParams();
        requestPacket.setParam("BankIndent", this.appState.hqMenuVersion);
        requestPacket.setParam("Volume", this.appState.hqMenuCrc);
        requestPacket.setParam("AccountType", "1");
        return null;
    }

    @Override
    public byte[] setData(RequestPacket requestPacket) throws Exception {
        byte[] data = null;
        switch (requestPacket.action) {
            case 2: {
                data = this.buildVersionPacket(requestPacket);
                break;
            }
            case 20190: {
                data = this.buildAccountPacket(requestPacket);
                break;
            }
            case 41056: {
                data = this.buildDatePacket(requestPacket);
                break;
            }
            case 41059: {
                data = this.buildBasicPacket(requestPacket);
            }
        }
        return data;
    }

    /**
     * Sends the navigator's stored update date. 41056 is queued only when a navigator exists, and
     * a null navigator would be caught and logged here.
     */
    public byte[] buildDatePacket(RequestPacket requestPacket) throws Exception {
        try {
            requestPacket.clearParams();
            requestPacket.setParam("BeginDate", this.appState.navigator.getUpdateDate());
        }
        catch (Exception exception) {
            TztLog.errorWithTime("error", TztLog.stackTraceOf(exception));
        }
        return null;
    }

    /**
     * The full download sends no parameters; it only clears any earlier ones.
     */
    public byte[] buildBasicPacket(RequestPacket requestPacket) throws Exception {
        try {
            requestPacket.clearParams();
        }
        catch (Exception exception) {
            TztLog.errorWithTime("error", TztLog.stackTraceOf(exception));
        }
        return null;
    }

    /**
     * Stores BankIndent and Volume as the new menu version and CRC, and the packet's resultCode as
     * hqMenuCount. A non-empty Grid is logged and saved as the custom menu. Returns the Grid,
     * which may be null or empty; getData ignores it.
     */
    public String parseAccountResponse(RequestPacket requestPacket) throws Exception {
        String menuVersion = requestPacket.response.getString("BankIndent");
        this.appState.hqMenuVersion = menuVersion;
        String menuCrc = requestPacket.response.getString("Volume");
        this.appState.hqMenuCrc = menuCrc;
        this.appState.hqMenuCount = requestPacket.resultCode;
        String grid = requestPacket.response.getString("Grid");
        if (!AppUtil2.isEmpty(grid)) {
            TztLog.errorWithTime("getCommonHqMenu", grid);
            this.appState.saveCustomMenu(grid);
        }
        return grid;
    }

    /**
     * Each of the three address sets is gated by its own config flag, so zero to three of them
     * change. Each one that changes takes the address, is saved, and its list is pushed to the
     * matching link in AppUtil2.
     */
    public void changeAddress(String address, boolean save) {
        if (AppManager.brokerConfig.isSupported()) {
            this.appState.hqAddresses.setAddress(address, save);
            this.appState.hqAddresses.save();
            AppUtil2.hqLink.setAddresses(this.appState.hqAddresses.getAddressList("changeAddress()"));
        }
        if (AppManager.brokerConfig.hasCompactFlag()) {
            this.appState.jyAddresses.setAddress(address, save);
            this.appState.jyAddresses.save();
            AppUtil2.jyLink.setAddresses(this.appState.jyAddresses.getAddressList("changeAddress()"));
        }
        if (AppManager.brokerConfig.hasPanelFlag()) {
            this.appState.zxAddresses.setAddress(address, save);
            this.appState.zxAddresses.save();
            AppUtil2.zxLink.setAddresses(this.appState.zxAddresses.getAddressList("changeAddress()"));
        }
    }

    /**
     * A Server value changes the addresses only when resultCode is not negative. The saves and the
     * autoLogin and isFuturesBlocked flags that follow run on every reply, whatever its result.
     */
    public boolean handleServerResponse(RequestPacket requestPacket) throws Exception {
        String server = requestPacket.response.getString("Server");
        if (requestPacket.resultCode >= 0 && server != null && server.length() > 0) {
            if (!AppUtil2.isEmpty(server)) {
                this.changeAddress(server, true);
            }
            TztLog.errorWithTime("RefreshAddress", "GetBalanced:" + server);
        }
        String serverMr = requestPacket.response.getString("ServerMR");
        if (requestPacket.resultCode >= 0 && serverMr != null && serverMr.length() > 0) {
            // ServerMR replaces both the current and the last address of jhAddresses.
            this.appState.jhAddresses.lastAddress = serverMr;
            this.appState.jhAddresses.address = serverMr;
            this.appState.hqAddresses.save();
        }
        this.appState.saveAddressConfig();
        this.appState.autoLogin = true;
        this.appState.isFuturesBlocked = true;
        this.appState.saveMobilePass(this.context, false);
        String updateSign = requestPacket.response.getString("UpdateSign");
        // skipUpdate suppresses the update prompt. A sign of "1" or "2" opens dialog 935 or 934
        // and returns false; any other sign returns true.
        if (updateSign != null && updateSign.length() > 0 && !AppManager.brokerConfig.skipUpdate) {
            String message = requestPacket.message;
            String updateAddr = requestPacket.response.getString("UpdateAddr");
            // UpdateAddr is kept in cachedUser because startDialog reads it as the update URL.
            if (updateAddr != null && updateAddr.length() > 0) {
                this.appState.cachedUser = updateAddr;
            }
            if (updateSign.equals("1")) {
                this.startDialog(935, "\u5347\u7ea7\u4fe1\u606f", message, 0);
                return false;
            }
            if (updateSign.equals("2")) {
                // Sign "2" also clears closeAfterLogin before opening its dialog, which uses the
                // same title as sign "1".
                AppManager.closeAfterLogin = false;
                this.startDialog(934, "\u5347\u7ea7\u4fe1\u606f", message, 0);
                return false;
            }
        }
        return true;
    }

    @Override
    public synchronized void getData(RequestPacket requestPacket) throws Exception {
        switch (requestPacket.action) {
            case 2: {
                this.handleServerResponse(requestPacket);
                this.currentRequest = 0;
                this.createReq(true);
                break;
            }
            case 20190: {
                this.parseAccountResponse(requestPacket);
                this.currentRequest = 0;
                this.createReq(true);
                break;
            }
            case 41056: {
                this.parseHistoryWithTime(requestPacket);
                this.currentRequest = 0;
                this.createReq(true);
                break;
            }
            case 41059: {
                this.parseHistory(requestPacket);
                this.currentRequest = 0;
                this.createReq(true);
            }
        }
    }

    public boolean parseHistoryWithTime(RequestPacket requestPacket) throws Exception {
        // A missing errorno defaults to -1, so the reply must carry an errorno of 0 or more to be
        // used. These three guards return false without touching the navigator.
        if (requestPacket.response.getInt("errorno", -1) < 0) {
            return false;
        }
        int maxCount = requestPacket.response.getInt("MaxCount");
        if (maxCount <= 0) {
            return false;
        }
        String endDate = requestPacket.response.getString("endDate", "");
        if (AppUtil2.isEmpty(endDate)) {
            return false;
        }
        String binData = requestPacket.response.getString("bindata");
        String[][] dataList2 = null;
        // A bindata of just "\r\n" counts as empty; when it is empty, dataList2 stays null and is
        // passed on as null.
        if (!(AppUtil2.isEmpty(binData) || binData.equals("\r\n"))) {
            dataList2 = RequestPacket.parseGrid(binData, maxCount);
        }
        String grid = requestPacket.response.getString("GRID");
        // An empty GRID skips the update yet still returns true.
        if (!(AppUtil2.isEmpty(grid) || grid.equals("\r\n"))) {
            long startTime = System.currentTimeMillis();
            String[][] dataList = RequestPacket.parseGrid(grid, maxCount);
            if (dataList == null || dataList.length <= 0) {
                return false;
            }
            // Elapsed time is logged in whole seconds by integer division, so 2500 ms logs 2 and
            // anything under 1000 ms logs 0.
            Log.e("Toum", "DealUserStockTime:" + (System.currentTimeMillis() - startTime) / 1000L);
            // The navigator is created here if it is missing, so a reply can be stored even when
            // initRequests did not build one.
            if (this.appState.navigator == null) {
                this.appState.navigator = new StockDatabase(this.appState);
            }
            this.appState.navigator.updateStocks(dataList, dataList2, endDate);
        }
        return true;
    }

    /**
     * Same checks as parseHistoryWithTime, but the result goes to downloadStocks instead of
     * updateStocks.
     */
    public boolean parseHistory(RequestPacket requestPacket) throws Exception {
        if (requestPacket.response.getInt("errorno", -1) < 0) {
            return false;
        }
        int maxCount = requestPacket.response.getInt("MaxCount");
        if (maxCount <= 0) {
            return false;
        }
        String endDate = requestPacket.response.getString("endDate", "");
        if (AppUtil2.isEmpty(endDate)) {
            return false;
        }
        String binData = requestPacket.response.getString("bindata");
        String[][] dataList2 = null;
        if (!(AppUtil2.isEmpty(binData) || binData.equals("\r\n"))) {
            dataList2 = RequestPacket.parseGrid(binData, maxCount);
        }
        String grid = requestPacket.response.getString("GRID");
        // As in parseHistoryWithTime, an empty GRID returns true without downloading anything.
        if (!(AppUtil2.isEmpty(grid) || grid.equals("\r\n"))) {
            String[][] dataList = RequestPacket.parseGrid(grid, maxCount);
            if (dataList == null || dataList.length <= 0) {
                return false;
            }
            if (this.appState.navigator == null) {
                this.appState.navigator = new StockDatabase(this.appState);
            }
            this.appState.navigator.downloadStocks(dataList, dataList2, endDate);
        }
        return true;
    }

    /**
     * Fixed paging parameters: start at 0 and ask for at most 100 rows. Exceptions here are
     * dropped without being logged.
     */
    public byte[] buildStartPacket(RequestPacket requestPacket) throws Exception {
        try {
            requestPacket.clearParams();
            requestPacket.setParam("StartPos", "0");
            requestPacket.setParam("MaxCount", "100");
            requestPacket.setParam("DeviceType", "0");
            requestPacket.setParam("NewMarketNo", "1");
        }
        catch (Exception exception) {
        }
        return null;
    }

    @Override
    public void SetReqErrorMsg(String msg, int action, RequestPacket requestPacket) {
        this.currentRequest = 0;
        this.createReq(true);
    }

    @Override
    public void setScrollMessage(String msg) {
    }

    @Override
    public void setToolBar(LinearLayout linearLayout, String[][] stringArray) {
    }

    @Override
    public void sendData(boolean show, boolean wait, int action) {
    }

    @Override
    public void showErrorMessage(String msg, int action) {
    }

    @Override
    public void initData() {
    }

    @Override
    public void ChangePage(int pageType, boolean save) {
    }

    @Override
    public void onbtnClicked(ButtonEvent buttonEvent) {
    }

    @Override
    public void setM_bHaveSending(boolean sending) {
    }

    /**
     * Always reports no send in progress, since setM_bHaveSending keeps nothing.
     */
    @Override
    public boolean isM_bHaveSending() {
        return false;
    }

    @Override
    public void setM_pView(View view) {
    }

    /**
     * This handler has no view; getM_pView and createPage both return null.
     */
    @Override
    public View getM_pView() {
        return null;
    }

    @Override
    public boolean onKeyDown(int keyCode) {
        return false;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent keyEvent) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public void createBackReq(boolean show) {
    }

    @Override
    public void setTitle() {
    }

    @Override
    public void setScrollRect() {
    }

    @Override
    public void setToolBar() {
    }

    @Override
    public boolean onTztCreateOptionsMenu(Menu menu) {
        return false;
    }

    @Override
    public boolean onTztPrepareOptionsMenu(Menu menu) {
        return false;
    }

    @Override
    public boolean onTztOptionsItemSelected(MenuItem menuItem) {
        return false;
    }

    @Override
    public int getPageType() {
        return 0;
    }

    @Override
    public void BackPage() {
    }

    @Override
    public void CancelRefreshTimer() {
    }

    /**
     * The update dialogs 935 and 934 offer the new version at the address action 2 gave (else the
     * configured one) through the skin's update action 10048, on the main thread.
     */
    @Override
    public void startDialog(int dialogId, String title, String msg, int type) {
        // dialogId, title, msg and type are all ignored, so dialogs 935 and 934 take the same
        // path. When cachedUser is empty, the configured tztupdateurl value is used as the URL.
        final String url = AppUtil2.isEmpty(this.appState.cachedUser)
                ? AppManager.baseContext().getValue("tztupdateurl", 1) : this.appState.cachedUser;
        AppManager.activity.runOnUiThread(new Runnable() {
            public void run() {
                // Passes this handler as the page that starts update action 10048.
                AppManager.brokerConfig.getActionHandler().createIntent(StockRequestHandler.this, 10048, url);
            }
        });
    }

    @Override
    public void ResizePage(PageContext pageContext, String name) {
    }

    @Override
    public View createPage(Activity activity, View view, int pageType, PageContext pageContext) {
        return null;
    }

    @Override
    public void StartRefreshTimer(BasePage basePage, int seconds) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        return false;
    }

    @Override
    public void OpenMarket(int market) {
    }

    @Override
    public void setType(int type) {
    }

    @Override
    public void onInit() {
    }

    @Override
    public boolean onKeyUp(int keyCode) {
        return false;
    }

    @Override
    public void repaint() {
    }

    @Override
    public void setValueFormDialog(int dialogId, String value, int index) {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    }

    /**
     * Dialog button actions reach no code here, like the rest of the empty stubs.
     */
    @Override
    public void DealDialogAction(int dialogId, int action, String value) {
    }
}
