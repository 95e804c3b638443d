/*
 * Form for locking (page 17614, direction 408) or unlocking (17615, direction 409) covered
 * positions, with a position table below. With a code entered, createReq sends 5400; when the
 * reply confirms the code as lastStockCode, doDealAfterGetData sends 5406 and shows the available
 * amount. submitOrder validates the code and quantity and opens a confirm dialog whose id is the
 * page id; action 23 there sets pendingRefresh, so createReq sends an uncached 5407 built from
 * stockCode, volume and the direction. stockCode, lastStockCode, stockName, availableAmount,
 * volume and pendingRefresh carry state between these steps.
 */
package com.zalravel.android.simple.layout.coveredwarrant;

import android.app.Activity;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.base.RequestPacket;
import com.zalravel.android.simple.base.tztEditText;
import com.zalravel.android.simple.layout.GjscStyleHq.GjscJYBuyOrSell;
import com.zalravel.android.simple.page2.StockTablePage;
import com.zalravel.android.simple.tool.TztLog;

/**
 * 备兑券锁定/解锁页面控制器。
 * 负责处理备兑券锁定与解锁操作的请求构建、界面展示与数据处理。
 */
public class CoveredLockPage extends GjscJYBuyOrSell {

    // 子列表控件（锁定持仓列表）
    StockTablePage coveredGrid = null;

    /**
     * Sets a price step of 1, 4 decimals and the 6-character code limit that setStockEditText
     * applies, disables price refresh, and sets the title last.
     */
    public CoveredLockPage(Activity activity, View parent, int pageId,
            PageContext ctx) {
        super(activity, parent, pageId, ctx);
        this.priceUnit = 1;
        this.decimalDigits = 4;
        this.maxCodeLength = 6;
        this.priceRefreshNeeded = false;

        this.setTitle();
    }

    // 页面启动
    @Override
    public void onStart() {
        // A non-empty PARAM_STOCKCODE launch parameter preloads both stockCode and the code field;
        // otherwise both keep their values.
        String stockCodeParam = AppUtil2.getParam("PARAM_STOCKCODE", true);
        if (!AppUtil2.isEmpty(stockCodeParam)) {
            this.stockCode = stockCodeParam;
            this.stockCodeEdit.setText(this.stockCode);
        }
    }

    /**
     * 构建请求：先查询合约信息（5400），用户确认后再发送锁定/解锁委托（5407）。
     */
    @Override
    public void createReq(boolean isShowLoading) {

        // coveredGrid is created at the end of onInit, so null here means the page was never
        // built.
        if (this.coveredGrid == null) {
            onInit();
        }

        this.isRefreshing = false;
        this.m_bHaveSending = true;

        RequestPacket pack = null;
        switch (this.pageParams.pageId) {
            case 17614:
            case 17615: {
                // This class sets pendingRefresh only when the confirm dialog is accepted, and
                // ClearCodeInfo resets it, so without a confirmation createReq only looks the code
                // up.
                if (!this.pendingRefresh) {
                    if (!AppUtil2.isEmpty(this.stockCode)) {
                        // 查询合约信息
                        pack = new RequestPacket(5400, 1, this, 8);
                    } else {
                        createReqWithoutLink();
                        return;
                    }
                } else {
                    // 提交锁定/解锁委托
                    pack = new RequestPacket(5407, 1, this, 8);
                    // Unlike the 5400 lookup, the order packet is marked non-cacheable.
                    pack.cacheable = false;
                }
            }
                break;
            default:
                break;
        }

        if (pack != null) {
            pack.showLoading = isShowLoading;
            pack.send();
        }
    }

    /**
     * 构建各请求的参数包。
     */
    @Override
    public byte[] setData(RequestPacket pack) throws Exception {
        // Each builder sets the params on the packet and returns null; other request codes fall
        // through to the parent.
        switch (pack.requestCode) {
            case 5400:
                return parseAccountList(pack);
            case 5406:
                return buildCheckParams(pack);
            case 5407:
                return buildOrderRequest(pack);
        }

        return super.setData(pack);
    }

    /**
     * 处理服务器返回数据，更新合约名称与可用数量。
     */
    @Override
    synchronized public void getData(RequestPacket pack) throws Exception {

        // 5400 and 5406 replies update state, then run dealAfterGetData, initData and repaint;
        // 5407 goes only to handleOrderResult, and any other code is dropped here without reaching
        // the parent.
        switch (pack.requestCode) {
            case 5400: {
                // 更新股票信息
                this.parseStockInfo(pack);
            }
                break;
            case 5406: { // 更新可用数量
                this.parseAnswerNo(pack);
            }
                break;
            case 5407: // 交易
                this.handleOrderResult(pack);
                return;
            default:
                return;
        }

        this.dealAfterGetData(pack);

        try {
            this.initData();
        } catch (Exception e) {
            TztLog.info("", "initData Error");
            TztLog.errorWithTime("error", TztLog.stackTraceOf(e));
        }

        repaint();
    }

    // (5400) 查询合约信息的请求参数
    protected byte[] parseAccountList(RequestPacket pack) throws Exception {

        // Builds the 5400 lookup: account, user code, the typed stockCode and fund account; setup
        // failures are logged and null is returned.
        try {
            pack.clearParams();
            pack.setParam("Account", AppManager.optionAccountSession.account);
            pack.setParam("UserCode", AppManager.optionAccountSession.userCode);
            pack.setParam("stockCode", this.stockCode);
            pack.setParam("fundaccount",
                    AppManager.optionAccountSession.fundCode);
        } catch (Exception ex) {
            TztLog.errorWithTime("error", TztLog.stackTraceOf(ex));
        }

        return null;
    }

    // (5406) 查询可用数量的请求参数
    protected byte[] buildCheckParams(RequestPacket pack) throws Exception {

        try {
            pack.clearParams();

            // The page has no entrust type row: the business activity is the order's "100".
            pack.setParam("Businessactivity", "100");
            // The direction follows the page id, and the current stockCode is sent, not
            // lastStockCode.
            pack.setParam("Direction", getDirection());
            pack.setParam("Price", "");
            pack.setParam("Account", AppManager.optionAccountSession.account);
            pack.setParam("KHBranch",
                    AppManager.optionAccountSession.branch);
            pack.setParam("UserCode",
                    AppManager.optionAccountSession.userCode);
            pack.setParam("WTAccount",
                    AppManager.optionAccountSession.wtAccount);
            pack.setParam("wtaccounttype",
                    AppManager.optionAccountSession.wtAccountType);
            pack.setParam("stockcode", this.stockCode);
            pack.setParam("fundaccount",
                    AppManager.optionAccountSession.fundCode);
        } catch (Exception ex) {
            TztLog.errorWithTime("error", TztLog.stackTraceOf(ex));
        }
        return null;
    }

    @Override
    protected byte[] buildOrderRequest(RequestPacket pack) throws Exception {

        try {
            pack.clearParams();

            pack.setParam("UserCode",
                    AppManager.optionAccountSession.userCode);
            pack.setParam("fundaccount",
                    AppManager.optionAccountSession.fundCode);
            pack.setParam("WTAccount",
                    AppManager.optionAccountSession.wtAccount);
            pack.setParam("wtaccounttype",
                    AppManager.optionAccountSession.wtAccountType);
            pack.setParam("stockcode", this.stockCode);
            pack.setParam("contactID", this.stockCode);
            pack.setParam("volume", this.volume);
            pack.setParam("Businessactivity", "100");
            pack.setParam("Direction", getDirection());
            pack.setParam("KHBranch",
                    AppManager.optionAccountSession.branch);
        } catch (Exception ex) {
            TztLog.errorWithTime("error", TztLog.stackTraceOf(ex));
        }
        return null;
    }

    protected String getDirection() {
        // 17614 maps to 408 and 17615 to 409; any other page id yields an empty string. Both 5406
        // and 5407 send this value.
        String direction = "";
        switch (pageParams.pageId) {
            case 17614: { // 备兑锁定
                direction = "408";
            }
                break;
            case 17615: { // 备兑解锁
                direction = "409";
            }
                break;
            default:
                break;
        }
        return direction;
    }

    protected boolean parseStockInfo(RequestPacket pack) throws Exception {
        // Reads the code and name column indexes, clears stockName and scans every grid row for an
        // exact code match; the last matching row sets stockName and lastStockCode. With no match
        // stockName stays empty while lastStockCode keeps its earlier value; without the StockCode
        // column or a Grid nothing changes.
        this.stockIndexColumn = pack.response.getInt("StockCode", -1);
        this.stockNameColumn = pack.response.getInt("stockname", -1);

        if (this.stockIndexColumn >= 0) {
            String grid = pack.response.getString("Grid");
            if (grid != null) {
                String[][] rows = RequestPacket.parseGrid(grid,
                        RequestPacket.countChar(grid, 13));
                this.stockName = "";
                for (String[] row : rows) {
                    if (row[this.stockIndexColumn].equals(this.stockCode)) {
                        this.stockName = row[this.stockNameColumn];
                        this.lastStockCode = row[this.stockIndexColumn];
                    }
                }
            }
        }

        return true;
    }

    protected boolean parseAnswerNo(RequestPacket pack) throws Exception {
        this.availableAmount = "";
        // availableAmount is cleared first and filled only when the confirmed code ends with the reply's
        // ContactID. For example, lastStockCode "10001234" accepts ContactID "1234".
        if (this.lastStockCode.endsWith(pack.response
                .getString("ContactID"))) {
            this.availableAmount = pack.response.getString("AnswerNo");
        }
        return true;
    }

    // 清除信息
    @Override
    public void ClearCodeInfo() {

        // Clearing pendingRefresh makes the next createReq look the code up again rather than send
        // an order.
        this.pendingRefresh = false;

        resetQuoteState();

        // Broker type 1300 keeps the code, market and account type; every other broker clears
        // them.
        if (AppManager.brokerConfig.brokerType != 1300) {
            this.stockCode = "";
            this.marketNo = "";
            this.accountType = "";
        }
        this.price = "";
        this.volume = "";
        this.availableAmount = "";
        this.bankRequestData = "";

        this.direction = "";

        this.CancelRefreshStock();

        // volume was set to "" just above, so this condition holds and the quantity field is
        // cleared each time.
        if (this.volumeEdit.getText().toString().equals("")
                || (this.volume != null && this.volume.equals(""))) {
            this.volumeEdit.setText("");
        }

        try {
            // A request code 0 packet goes through dealAfterGetData; doDealAfterGetData sends code
            // 0 to its default branch, which refreshes the quote area when quoteData exists.
            // Exceptions are ignored.
            dealAfterGetData(new RequestPacket(0, 0, null));
        } catch (Exception ex) {
        }
    }

    // 对话框返回.
    @Override
    public void DealDialogAction(int btnId, int action, String param) {
        // 941 is the notice dialog and needs nothing. Action 23 on the confirm dialog, whose id is
        // the page id from submitOrder, sets pendingRefresh and sends the order without a loader;
        // action 23 with another id does nothing, and other actions go to the parent.
        if (btnId == 941) {

        } else if (action == 23) {
            switch (btnId) {
                case 17614:
                case 17615: { // 备兑锁定解锁
                    this.pendingRefresh = true;
                    this.createReq(false);
                }
                    break;
                default:
                    break;
            }
        } else {
            // 其它在基类处理
            super.DealDialogAction(btnId, action, param);
        }
    }

    // (5400) 请求完成,开始处理数据
    // (5406) 请求完成,开始处理数据
    @Override
    public void doDealAfterGetData(RequestPacket pack) {
        switch (pack.requestCode) {
            case 5400: {
                // An empty lastStockCode means no lookup has confirmed a code yet, so no
                // availability query is sent and the name is not shown.
                if (!AppUtil2.isEmpty(this.lastStockCode)) {
                    // 查可用数量
                    RequestPacket pCheckPack = new RequestPacket(5406, 1, this, 8);
                    if (pCheckPack != null) {
                        pCheckPack.showLoading = false;
                        pCheckPack.send();
                    }

                    if (this.stockNameText != null)
                        this.stockNameText.setText(this.stockName);

                }
                break;
            }
            case 5406: {
                // Shows availableAmount, which is empty unless the reply's ContactID matched the
                // confirmed code.
                if (this.availableText != null)
                    this.availableText.setText(this.availableAmount);
            }
                break;
            default: { // 刷新行情
                // Any other code, such as the code 0 packet from ClearCodeInfo, does nothing
                // without quoteData; while isRefreshing is set the fields are left alone and only
                // RefreshLayout runs.
                if (this.quoteData == null)
                    return;

                if (!this.isRefreshing) {
                    this.setShiJiaWeiTuo("");

                    // The code field is rewritten only when a price exists and the field differs;
                    // the price field is filled only when the shown name differs from stockName
                    // and a price exists.
                    if (!AppUtil2.isEmpty(this.price)) {
                        if (!this.stockCode.equals(this.stockCodeEdit.getText()
                                .toString()))
                            this.stockCodeEdit.setText(this.stockCode);
                    }

                    if (!this.stockName.equals(this.stockNameText.getText()
                            .toString()))
                        if (!AppUtil2.isEmpty(this.price))
                            this.priceEdit.setText(this.price);

                    this.stockNameText.setText(this.stockName);
                }

                this.RefreshLayout();
            }
                break;
        }
    }

    @Override
    public void submitOrder() {
        // Checks run in order and each failure opens notice 941 and stops: the confirmed code must
        // equal stockCode, the code must be valid, the quantity must be a valid number. Typing a
        // new code and submitting before its 5400 reply fails the first check, since lastStockCode
        // still holds the old code. On success record.beforeConfirm runs and the confirm dialog
        // lists fund account, code, name and quantity.
        this.volume = volumeEdit.getText().toString();

        if (AppUtil2.isEmpty(this.lastStockCode)
                || !this.lastStockCode.equals(this.stockCode)) {
            String info = "合约代码错误!";
            this.startDialog(941, "温馨提示", info, 3);
            return;
        }

        if (!AppUtil2.isValidCode(this.stockCode)) {
            this.startDialog(941, "温馨提示", "请输入合约代码", 3);
            return;
        }

        if (!AppUtil2.isValidNumber(this.volume, true)) {
            this.startDialog(941, "温馨提示", "数量错误，请重新输入", 3);
            return;
        }

        // 提交交易
        this.record.beforeConfirm();
        String info = "委托账号：" + AppManager.optionAccountSession.fundCode
                + "\r\n" + "合约代码：" + this.stockCode + "\r\n"
                + "合约名称：" + this.stockName + "\r\n"
                + "委托数量：" + this.volume + "\r\n";
        info += "确认进行该委托?";

        this.startDialog(this.pageParams.pageId, "确认信息", info, 0);
    }

    @Override
    // 设置股票代码输入框
    public void setStockEditText(String stockCode) {

        // Applies the maxCodeLength limit (6 from the constructor) and shows the stockCode field
        // value; the argument is only logged.
        if (this.stockCodeEdit != null) {
            this.stockCodeEdit
                    .setFilters(new InputFilter[] { new InputFilter.LengthFilter(
                            this.maxCodeLength) });
            this.stockCodeEdit.setText(this.stockCode);

        }
        TztLog.errorWithTime("setCountTextView", "flag=" + stockCode);

    }

    // 设置TOOLBAR
    @Override
    public void setToolBar() {

        // Chooses the toolbar config key by page id and loads its button table; only unlock sets
        // the tag firstbtnnomorcolor, and other ids pass an empty key and tag.
        String name = "";
        String tag = "";

        switch (this.pageParams.pageId) {
            case 17614: {
                name = "tradeggqqconveredlockbar";
            }
                break;

            case 17615: {
                name = "tradeggqqconveredunlockbar";
                tag = "firstbtnnomorcolor";
            }
                break;
            default:
                break;
        }
        this.m_arrButton = AppUtil2.parseTable(AppManager.baseContext().getValue(name, 11));

        this.toolBarLayout.setTag(tag);
        setToolBar(this.toolBarLayout, this.m_arrButton);
    }

    @Override
    public void onInit() {

        // Rebuilds the page from scratch: removes all children, inflates the form, builds the code
        // and quantity rows and toolbar, then sizes the grid below it.
        this.removeAllViews();
        this.setGravity(Gravity.CENTER_HORIZONTAL);

        this.rootLayout = (LinearLayout) LayoutInflater.from(getContext())
                .inflate(
                        AppUtil2.getLayoutId(getContext(),
                                "tzt_ggqq_coveredlock"), null);
        this.rootLayout.setLayoutParams(new LinearLayout.LayoutParams(this
                .GetBodyWidth(), LinearLayout.LayoutParams.WRAP_CONTENT));

        // 合约编码
        buildStockCodeRow();

        // 锁定/解锁数量
        buildQuantityRow();

        // ToolBar
        this.toolBarLayout = (LinearLayout) this.rootLayout
                .findViewById(AppUtil2.getViewId(getContext(),
                        "tzt_trade_linear_toolbar"));
        this.setToolBar();

        this.addView(this.rootLayout);

        // 预计算出高度
        this.panelHeight = record.dpToPx(270);

        // 列表区域
        PageContext pageCtx = new PageContext(0, 0, GetBodyWidth(),
                GetBodyHeight() - panelHeight);
        int pageId = 0;
        // The grid uses page id 17658 for lock and 17654 for unlock; other ids pass 0.
        switch (pageParams.pageId) {
            case 17614: { // 备兑锁定
                pageId = 17658;
            }
                break;
            case 17615: { // 备兑解锁
                pageId = 17654;
            }
                break;
            default:
                break;
        }

        // 锁定列表框
        this.coveredGrid = new CoveredLockGrid(this, AppManager.activity,
                this.m_pView, this, pageId, pageCtx);
        // 构建可锁定列表
        if (this.coveredGrid != null) {
            (this.coveredGrid).createReq(false);
            this.coveredGrid.setLayoutParams(new LinearLayout.LayoutParams(
                    pageCtx.width(), pageCtx.height()));
            this.addView(this.coveredGrid);
        }
    }

    @Override
    public void buildStockCodeRow() {
        // With a preset code the field is filled, unfocused and made non-focusable with an
        // 8-character limit; the text watcher is attached in every case.
        this.stockCodeEdit = (tztEditText) this.rootLayout.findViewById(AppUtil2.getViewId(getContext(),
                "tzt_trade_edit_stockcode"));
        this.stockCodeEdit.bindKeyboard(this, this.stockCodeEdit);
        setViewBorderStyle(this.stockCodeEdit);

        if (!AppUtil2.isEmpty(this.stockCode)) {// 默认值
            this.stockCodeEdit.setText(this.stockCode);
            this.stockCodeEdit.clearFocus();
            this.stockCodeEdit.setFocusable(false);

            this.stockCodeEdit
                    .setFilters(new InputFilter[] { new InputFilter.LengthFilter(
                            8) });// 输入长度限制
        }
        this.SetTextChanged(this.stockCodeEdit);

        this.stockNameText = (TextView) this.rootLayout
                .findViewById(AppUtil2.getViewId(getContext(),
                        "tzt_trade_text_stockname"));
    }

    @Override
    public void buildQuantityRow() {
        // Finds the minus button, quantity field and plus button in rootLayout, gives the
        // containers their hashCode as id, and wires touch listeners that call decreaseVolume and
        // increaseVolume. The field takes digits only, on the trade keyboard.
        this.quantityRow = (LinearLayout) this.rootLayout
                .findViewById(AppUtil2.getViewId(getContext(),
                        "tzt_trade_linear_count"));
        this.quantityRow.setId(quantityRow.hashCode());

        // 数量 - 按钮
        this.subCountLayout = (LinearLayout) this.rootLayout
                .findViewById(AppUtil2.getViewId(getContext(),
                        "tzt_trade_linear_count_subcount"));
        this.subCountLayout.setId(this.subCountLayout.hashCode());
        this.subCountIcon = (TextView) this.rootLayout
                .findViewById(AppUtil2.getViewId(getContext(),
                        "tzt_trade_linear_count_subcount_icon"));
        this.subCountStep = (TextView) this.rootLayout
                .findViewById(AppUtil2.getViewId(getContext(),
                        "tzt_trade_linear_count_subcount_step"));
        this.subCountLayout
                .setOnTouchListener(new SubCountTouchListener(this)); // - 触摸
        this.subCountLayout
                .setBackgroundResource(this.getCountPriceBtnBgResid());

        // 数量 - 输入框
        this.volumeEdit = (tztEditText) this.rootLayout
                .findViewById(AppUtil2.getViewId(getContext(),
                        "tzt_trade_edit_count"));
        this.volumeEdit.setId(volumeEdit.hashCode());
        this.volumeEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        this.volumeEdit.bindKeyboard(this, this.volumeEdit);
        this.volumeEdit.setTradeKeyBoard(true);

        // 数量 + 按钮
        this.addCountLayout = (LinearLayout) this.rootLayout
                .findViewById(AppUtil2.getViewId(getContext(),
                        "tzt_trade_linear_count_addcount"));// 加
        this.addCountLayout.setId(addCountLayout.hashCode());
        this.addCountIcon = (TextView) this.rootLayout
                .findViewById(AppUtil2.getViewId(getContext(),
                        "tzt_trade_linear_count_addcount_icon"));// 加
        this.addCountStep = (TextView) this.rootLayout
                .findViewById(AppUtil2.getViewId(getContext(),
                        "tzt_trade_linear_count_addcount_step"));// 加
        this.addCountLayout
                .setOnTouchListener(new AddCountTouchListener(this)); // + 触摸
        this.addCountLayout
                .setBackgroundResource(this.getCountPriceBtnBgResid());

        // 可操作数量
        this.availableText = (TextView) this.rootLayout
                .findViewById(AppUtil2.getViewId(getContext(),
                        "tzt_trade_linear_count_cancount"));
    }

    @Override
    public void resetPositionRadios() {
    }

    @Override
    public void onPositionChecked(CompoundButton buttonView, boolean isChecked) {
        // After the parent's handling, the radio drawable is swapped to the selected or unselected
        // image.
        super.onPositionChecked(buttonView, isChecked);

        buttonView.setButtonDrawable(AppUtil2.getDrawableId(getContext(),
                isChecked ? "tzt_ggqq_hold_radio_sel" : "tzt_ggqq_hold_radio"));
    }

    @Override
    public void setTitle() {
        // Title precedence: an existing title, then PARAM_TITLE, then a fixed name for 17614 or
        // 17615; the title bar is updated in every case.
        if (AppUtil2.isEmpty(this.pageParams.title)) {
            this.pageParams.title = AppUtil2.getParam("PARAM_TITLE", true);
        }

        if (AppUtil2.isEmpty(this.pageParams.title)) {
            switch (this.pageParams.pageId) {
                case 17614: {
                    this.pageParams.title = "备兑券锁定";
                }
                    break;
                case 17615: {
                    this.pageParams.title = "备兑券解锁";
                }
                    break;
                default:
                    break;
            }
        }
        this.updateTitleBar();
    }
}
