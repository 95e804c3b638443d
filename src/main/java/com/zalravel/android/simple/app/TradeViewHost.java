package com.zalravel.android.simple.app;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

/**
 * The page container of MainActivity (tzt_main declares tztViewGroup as one), as the trade and
 * quote pages drive it: opening pages by code or by a configured URL, its title, and the callbacks
 * of the chart pages it holds.
 */
public class TradeViewHost extends PageContainer {
	public View currentLayout, mainLayout, page, pendingPage;
	public String pendingUrl, title = "";
	public int viewWidth, viewHeight, insetBottom, pageState, fixedLineMode, fixedLineWidth, pendingCommand,
			actionCode, returnPage;
	/** The host as the back target of its pages. */
	public TradeViewHost defActionView = this;
	public PageContainer owner = this;
	public Handler handler = new MessageHandler(this);

	public TradeViewHost(Context context) {
		super(context);
	}

	public TradeViewHost(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
	}

	public TradeViewHost(Context context, AttributeSet attributeSet, int style) {
		super(context, attributeSet, style);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		viewWidth = w;
		viewHeight = h;
	}

	public void setTitle(String title) {
		this.title = title == null ? "" : title;
		onTitleSet(this.title);
	}

	public void setInfoTitle(String title) {
		setTitle(title);
	}

	// Opening pages by code: each shows the page and keeps the one before in the history.
	public void openPage(int code, boolean save) {
		changePage(code, true);
	}

	public void switchPage(int code, boolean save) {
		changePage(code, save);
	}

	public void switchPage(int code) {
		changePage(code, true);
	}

	public void switchTo(int code) {
		changePage(code, true);
	}

	public void showPage(int code) {
		changePage(code, true);
	}

	/** The quote page of the current stock (PageView.stockCode). */
	public void showStockPage() {
		changePage(1600, true);
	}

	public void showTradePage(int code) {
		changePage(code, true);
	}

	public void openTradePage(int code, boolean save) {
		changePage(code, true);
	}

	public void openTradePage(int code) {
		changePage(code, true);
	}

	public void openCodePage(int code) {
		changePage(code, true);
	}

	public void openMainPage(int code) {
		changePage(code, true);
	}

	public void openSubPage(int code) {
		changePage(code, true);
	}

	public void openTransferPage(int code) {
		changePage(code, true);
	}

	public void openInfo(int code) {
		changePage(code, true);
	}

	public void openInfoPage(int code, boolean save) {
		changePage(code, true);
	}

	public void openQueryHome(int code) {
		changePage(code, true);
	}

	public void openTradeHome(int code) {
		changePage(code, true);
	}

	public void reloadPage(int code, boolean save) {
		changePage(code, save);
	}

	public void openTrade() {
		changePage(2103, true);
	}

	public void openStockList() {
		changePage(AppUtil2.mainPageId, true);
	}

	public void returnHome() {
		changePage(AppUtil2.mainPageId, false);
	}

	public void navigateBack(int stockType) {
		goBack();
	}

	public void BackPage() {
		goBack();
	}

	// Pages that show the URL a config key names (in the hrefurl settings).
	public void openConfigUrl(String key, int code) {
		pendingUrl = AppManager.baseContext().getValue(key, 1);
		AppUtil2.setParam("PARAM_HTTPServer", pendingUrl);
		changePage(code, true);
	}

	public void loadUrlPage(String key, int code) {
		openConfigUrl(key, code);
	}

	public void openUrlPage(String key, int code, boolean save) {
		openConfigUrl(key, code);
	}

	public void loadConfigUrl(String key, int code, boolean save) {
		openConfigUrl(key, code);
	}

	public void openInNewPage(String key, int code) {
		openConfigUrl(key, code);
	}

	public void openInPage(String key, int code, boolean save) {
		openConfigUrl(key, code);
	}

	public void setPendingCommand(int command) {
		pendingCommand = command;
	}

	public void setActionCode(int code) {
		actionCode = code;
	}

	public void setReturnPage(int code) {
		returnPage = code;
	}

	public void setPageState(int state) {
		pageState = state;
	}

	public boolean isEditable() {
		return false;
	}

	public boolean isEditVisible() {
		return false;
	}

	/** Asks the shown page for its data again. */
	public void refreshTrade() {
		actionHelper.refresh();
	}

	public void refreshTradeAll() {
		refreshTrade();
	}

	/** Shows the stock its callers have just made current (PageView.stockCode). */
	public void refreshStock() {
		showStockPage();
	}

	public void updateView(int mode) {
		refreshTrade();
	}

	// Callbacks of the chart and popup pages: the host draws again.
	public void onDataReady() {
		invalidate();
	}

	public void onDataRefreshed() {
		invalidate();
	}

	public void onQuoteLoaded() {
		invalidate();
	}

	public void onTrendDataLoaded() {
		invalidate();
	}

	public void onDoubleTap() {
		invalidate();
	}

	public void onDoubleClick() {
		onDoubleTap();
	}

	public void onPopupDismiss() {
		invalidate();
	}

	public void onSelectChanged(int index) {
		invalidate();
	}

	public void handleButtonKey(String key) {
		changePage(AppUtil2.toInt(key), true);
	}

	public void dispatch(int key) {
		invalidate();
	}

	/** The host resizes its pages itself (see onLayout). */
	public TradeViewHost getResizer(View layout) {
		return this;
	}

	public void ResizePage(int height, String code) {
		requestLayout();
	}
}
