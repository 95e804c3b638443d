/*
 * Drives a stock order-entry page for buys, sells, exercise, bond conversion or put-back, and
 * reverse repo. An input panel (code, account, price type, price, volume, position fractions) sits
 * beside a five-level quote panel, and either a three-page ViewPager or a single web page fills
 * the space below. createReq picks a packet from the action id and pendingRefresh, setData hands
 * each packet to a builder, and getData sends each reply to a parser that fills quoteTable,
 * quoteColors, accounts and availableAmount before dealAfterGetData repaints. submitOrder checks
 * the inputs and opens a confirmation dialog; confirming sets pendingRefresh in DealDialogAction,
 * so the next createReq sends the order packet, and handleOrderResult then calls ClearTradeData to
 * reset the page. The chosen account is m_nSelectIndex1 into accounts and the chosen price type is
 * m_nSelectIndex2 into priceTypes, and the order builder and the confirmation text both read them.
 */
package com.zalravel.android.simple.layout.GjscStyleHq;

import android.app.Activity;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.PageView;
import com.zalravel.android.simple.app.TradeViewHost;
import com.zalravel.android.simple.app.WebViewPage;
import com.zalravel.android.simple.base.BasePage;
import com.zalravel.android.simple.base.InfoDialog;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.base.RequestPacket;
import com.zalravel.android.simple.base.tztEditText;
import com.zalravel.android.simple.layout.GjscStyleHq.trend.QuotePage;
import com.zalravel.android.simple.layout.hkstocktong.ViewPageAdapter;
import com.zalravel.android.simple.layout.hkstocktong.htscStyleHqViewPage;
import com.zalravel.android.simple.layout.stocksearch.StockEntry;
import com.zalravel.android.simple.layout.trade2.TradeOrderPage2;
import com.zalravel.android.simple.layout.web.PageLayout;
import com.zalravel.android.simple.layout.web.WebPageView2;
import com.zalravel.android.simple.tool.ClickGuard;
import com.zalravel.android.simple.tool.FlowIndicator;
import com.zalravel.android.simple.tool.TztLog;

import java.text.DecimalFormat;
import java.util.LinkedList;

import config.ConfigStatus;

public class GjscJYBuyOrSell extends TradeOrderPage2 {
    /**
     * Web page shown under the panels when usePager is false. initWebPage creates it, and after a
     * successful order packet 110 getData runs its GoBackOnLoad script.
     */
    WebPageView2 htmlPage;
    /**
     * Set only by initPager, so it stays null whenever usePager is false.
     */
    htscStyleHqViewPage pager;
    /**
     * Tab indicator under the pager, created in initPager. onPageSelected moves it to the chosen
     * page.
     */
    private FlowIndicator flowIndicator;
    /**
     * Null until initPager runs. It then holds the redeem page at index 0, the quote page at 1 and
     * the confirm page at 2. onStart, doDealAfterGetData and onFinish test it for null before use.
     */
    LinkedList<View> pageViews = null;
    /**
     * Pager index kept by onPageSelected. When it is 1, the quote page receives the current stock
     * code and the refresh requests.
     */
    int currentPage = 0;

    /**
     * Added per press by increasePrice and subtracted by decreasePrice after scaling by the price
     * unit, so a press moves the price by this amount in price terms. With a unit of 1000 the
     * scaled integer moves by 10, which is 0.010.
     */
    protected float priceStep = 0.01f;
    protected float quoteStep = 0.01f;
    /**
     * Pixel height of one full panel row: 50dp normally, 40dp in compact layout. The toolbar and
     * the compact row sizes read it.
     */
    protected int rowHeight = 0;
    /**
     * Combined height of the input and quote panels, fixed in the constructor. The pager or web
     * page below gets the body height minus this value.
     */
    protected int panelHeight = 0;
    protected boolean needStockEdit = true;
    /**
     * Set while fields are initialized, after the parent constructor. isSpecialAccount
     * returns true only for broker ids 1600, 1602 and 2100.
     */
    public boolean hasSpecialLayout = !isSpecialPage() || isSpecialAccount();

    /**
     * Applied to the level labels built by the buildSellNRow methods, and only when
     * ConfigStatus.getStyle() is not 0.
     */
    private int labelColor = Color.BLACK;
    /**
     * Makes onInit choose initPager or initWebPage. It also gates onStart and the tab switches
     * that getData posts after a reply.
     */
    private boolean usePager = true;
    /**
     * When false, initInputPanel hides the account row. When true, it adds a full row to
     * panelHeight and gives the toolbar its top padding.
     */
    protected boolean showTopBar = true;
    /**
     * When false, the full/half/third position row is hidden. When true, it adds half a row to
     * panelHeight.
     */
    protected boolean showPositionRow = true;
    /**
     * When false, the price-type row is hidden. When true, it adds a full row to panelHeight.
     */
    protected boolean showEntrustRow = true;

    private boolean compactLayout = false; // 是否使用紧凑布局模式
    private int baseRowHeight = record.dpToPx(50); // 基准行高（50dp）

    View.OnClickListener toolClickListener = new ToolClickListener(this);
    /**
     * Attached to the account row in initInputPanel.
     */
    View.OnClickListener accountClickListener2 = new AccountChooserClickListener(this);
    /**
     * Attached to the price-type row in initInputPanel.
     */
    public View.OnClickListener entrustClickListener = new EntrustTypeClickListener(this);
    /**
     * Attached to all three position radio buttons in initInputPanel.
     */
    protected CompoundButton.OnCheckedChangeListener positionCheckListener = new CheckChangeListener(this);

    /**
     * doDealAfterGetData sets the widths of this bar and sellRatioBar in proportion to the summed
     * bid and ask volumes of the five levels.
     */
    protected TextView buyRatioBar;
    protected TextView sellRatioBar;
    protected TextView addPriceIcon;
    protected TextView subPriceIcon;
    protected TextView addCountIcon;
    protected TextView subCountIcon;
    protected TextView addPriceStep;
    protected TextView subPriceStep;
    protected TextView addCountStep;
    protected TextView subCountStep;
    protected LinearLayout rootLayout;
    protected LinearLayout toolBarLayout;
    protected LinearLayout stock5Layout;
    protected LinearLayout stockInputLayout;
    protected LinearLayout addPriceLayout;
    protected LinearLayout subPriceLayout;
    protected LinearLayout addCountLayout;
    protected LinearLayout subCountLayout;
    /**
     * resetPositionRadios puts these buttons back to the unselected drawable. onPositionChecked
     * reads the tag of the toggled button to pick the fraction of availableAmount.
     */
    protected RadioButton allRadio;
    protected RadioButton halfRadio;
    protected RadioButton oneThirdRadio;

    public GjscJYBuyOrSell(Activity context, View parent, int id, PageContext extra) {
        super(context, parent, id, extra);
        // tradeMode drives buildOrderRequest and submitOrder. 0 is sent as direction B and 1 as S;
        // 2 is B with price type P; 3 and 4 pack no direction; 5 and 6 are B and S with the
        // selected price type. Action ids not listed keep whatever tradeMode the parent set.
        switch (pageParams.actionId) {
            case 2103:// 买入
            case 3005:
            case 3007:
            case 3009:
                tradeMode = 0;
                break;
            case 2104:// 卖出
            case 3006:
            case 3008:
            case 3010:
            case 12319:// 逆向回购
                tradeMode = 1;
                break;
            case 2110:// 行权
                tradeMode = 2;
                break;
            case 2111:// 转股回售
                tradeMode = 3;
                break;
            case 2151:
                tradeMode = 5;
                break;
            case 2152:
                tradeMode = 6;
                break;
        }

        // Only these actions call StartRefreshStock here. ClearTradeData and ClearCodeInfo stop it
        // again with CancelRefreshStock.
        switch (pageParams.actionId) {
            case 2103:// 买入
            case 2104:// 卖出
            case 2151:
            case 2152:
            case 12319:// 逆向回购
                StartRefreshStock();
                break;
        }

        // Per-broker layout. Broker 1400 drops the pager. Broker 3700 keeps the pager and position
        // row but hides the top bar and the price-type row. Web-trade configs and broker 3600 drop
        // both the pager and the position row. All other brokers keep the field defaults.
        if(AppManager.brokerConfig.brokerId == 1400){
            usePager = false;
        }else if(AppManager.brokerConfig.brokerId == 3700){
            usePager = true;
            showPositionRow = true;
            showTopBar = false;
            showEntrustRow = false;
        }else if(AppManager.brokerConfig.features.isWebTrade()||AppManager.brokerConfig.brokerId == 3600){
            usePager = false;
            showPositionRow = false;
        }

        // 初始化行高
        rowHeight = baseRowHeight;
        // 计算面板基础高度
        panelHeight = rowHeight * 4;
        // The fixed part is four full rows plus a half row. With every optional row shown the
        // total is seven rows, for example 7 × 50dp = 350dp.
        panelHeight += rowHeight / 2;
        if (showEntrustRow) {
            panelHeight += rowHeight; // 委托方式行
        }
        if (showPositionRow) {
            panelHeight += rowHeight / 2; // 仓位选择行
        }
        if (showTopBar) {
            panelHeight += rowHeight;
        }

        // 剩余高度不足主体高度的1/4时使用紧凑布局
        int bodyHeight = GetBodyHeight();
        // Example: a 1200 px body with a 700 px panel leaves 500 px, more than the 300 px quarter,
        // so the normal layout stays. A 900 px body leaves 200 px, less than 225 px, so rows
        // shrink to 40dp and panelHeight is rebuilt the same way. The compact result is not
        // checked a second time.
        int minQuoteHeight = bodyHeight / 4;
        int remainingHeight = bodyHeight - panelHeight;

        if (remainingHeight < minQuoteHeight) {
            compactLayout = true;
            // 紧凑模式行高改为40dp
            baseRowHeight = record.dpToPx(40);
            // initInputPanel applies the compact row height to each input row and shrinks the plus
            // and minus buttons to match.
            rowHeight = baseRowHeight;
            // 重新计算面板基础高度
            panelHeight = rowHeight * 4;
            panelHeight += rowHeight / 2;
            if (showEntrustRow) {
                panelHeight += rowHeight; // 委托方式行
            }
            if (showPositionRow) {
                panelHeight += rowHeight / 2; // 仓位选择行
            }
            if (showTopBar) {
                panelHeight += rowHeight;
            }
        }

        // defaultColor becomes the background of this view, the panels, the pager pages and the
        // tab indicator.
        defaultColor = AppUtil2.getColor(getContext(), "tzt_traderzrq_layout_bgcolor");
        setTitle();
    }

    /**
     * Keeps currentPage in step with the pager and refreshes the page that comes into view.
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        public MyOnPageChangeListener(){
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Web pages reload through refresh. Every other page is cast to BasePage and asked for
            // a new request with animation.
            currentPage = position;// 当前页面编号 0,1,2
            View view = pageViews.get(currentPage);
            if (view instanceof WebViewPage) {
                ((WebViewPage) view).refresh();
            } else {
                ((BasePage) view).createReq(true);
            }
            // The indicator follows the selection, and the title is applied again.
            flowIndicator.select(pager, currentPage);
            setTitle();
        }
    }

    /**
     * Dispatches dialog results by dialog id. Ids that are not listed fall to the default branch,
     * which treats them as order confirmations keyed by the pressed button index.
     */
    @Override
    public void DealDialogAction(int msgid, int nSelectIndex, String nText) {
        switch (msgid) {
            // Dialog 936 serves both the account picker and the price-type picker.
            // selectingPriceType tells them apart and is cleared once the price type has been
            // applied.
            case 936:{
                if(selectingPriceType){
                    m_nSelectIndex2 = nSelectIndex;
                    if(accounts!=null){
                        // The account index is checked against accounts before the account's
                        // market column chooses the price-type table.
                        if(m_nSelectIndex1 < accounts.length){
                            setShiJiaWeiTuo(accounts[m_nSelectIndex1][1]);
                        }
                    }
                    selectingPriceType = false;
                }else{
                    // The picked row becomes the current account. setCurAccount also refreshes
                    // availableAmount and, for 2151 and 2152, resets the price type.
                    m_nSelectIndex1 = nSelectIndex;
                    setCurAccount(m_nSelectIndex1);
                }
                break;
            }
            case 117: {
                // Column stockIndexColumn of the holdings grid holds the code. Setting the text fires
                // the code text watcher just as typing would.
                stockCodeEdit.setText(pageParams.gridData[nSelectIndex][stockIndexColumn]);
                break;
            }
            // Dialogs 928 and 941 need no action when closed.
            case 928:
                break;
            default:
                switch (nSelectIndex) {
                    // Button 23 on a confirmation dialog whose id is an action id sets
                    // pendingRefresh. This turns the next createReq from the quote request into
                    // the order packet.
                    case 23:// 确定返回
                    {
                        switch (msgid) {
                            case 2103:
                            case 2104:
                            case 2110:
                            case 2111:
                            case 2151:
                            case 2152:
                            case 12319:
                                pendingRefresh = true;
                                createReq(false);
                                break;
                        }
                        break;
                    }

                    case 4:
                        break;
                }
                break;
            case 941:
                break;
            case 952: {
                // pendingStocks is cleared before the request, so a second pick on the same
                // dialog does nothing.
                if(pendingStocks!=null){
                    // marketNo and accountType both take column 2 of the picked row.
                    // createReq(false) then sends the stock query for the picked code, because
                    // pendingRefresh is not set on this path.
                    stockCode=pendingStocks[nSelectIndex][0];
                    marketNo=pendingStocks[nSelectIndex][2];
                    accountType=pendingStocks[nSelectIndex][2];
                    pendingStocks=null;
                    createReq(false);
                }
                break;
            }
        }
    }

    /**
     * The argument is the market column of an account row, which parseAccounts has already turned
     * into 上海, 深圳 or 三板. An unmatched market gets a single limit-order type with code "0". Each
     * row of priceTypes is {display name, code}.
     */
    @Override
    public void setShiJiaWeiTuo(String account) {
        if (account.startsWith("SH") || account.startsWith("上海")) {
            priceTypes = shPriceTypes;
        }else if (account.startsWith("SZ") || account.startsWith("深圳")) {
            priceTypes = szPriceTypes;
        }else{
            priceTypes = new String[][]{{"限价委托","0"}};
        }
        // An m_nSelectIndex2 outside the table leaves the shown text and priceTypeCode unchanged.
        if(entrustTypeText!=null&&priceTypes!=null&&priceTypes.length>0) {
            if(m_nSelectIndex2<priceTypes.length) {
                entrustTypeText.setText(priceTypes[m_nSelectIndex2][0]);
                entrustTypeText.setTextColor(selectHintColor);
                priceTypeCode = priceTypes[m_nSelectIndex2][1];
                // A code other than "0" is a market order: the price field shows 市价委托 and is
                // locked so it cannot be edited. Code "0" reopens the field. The saved price is
                // restored only while selectingPriceType is set, which is the case when
                // DealDialogAction calls here from the price-type dialog.
                if(!priceTypeCode.equals("0")) {
                    priceEdit.setText("市价委托");
                    priceEdit.setClickable(false);
                    priceEdit.setEnabled(false);
                    priceEdit.setFocusable(false);
                }else {
                    if(selectingPriceType) priceEdit.setText(price);
                    priceEdit.setClickable(true);
                    priceEdit.setEnabled(true);
                    priceEdit.setFocusable(true);
                }
            }
        }
    }

    /**
     * Acts only with the pager and a non-empty PARAM_STOCKCODE. A subtype of "22" in that value,
     * with the pages already built, runs TabSwitchRefreshTask on the UI thread. Any other value
     * becomes stockCode and a stock query goes out, with pendingRefresh cleared so it cannot turn
     * into an order.
     */
    @Override
    public void onStart() {
        String sscode = AppUtil2.getParam("PARAM_STOCKCODE",true);
        if(usePager && !AppUtil2.isEmpty(sscode)){
            String subtype = record.getStringValue(sscode, "subtype", "");
            String ss=22+"";
            if(!AppUtil2.isEmpty(subtype) && subtype.equals(ss) && pageViews!=null){
                AppManager.activity.runOnUiThread(new TabSwitchRefreshTask(this));
            }else{
                stockCode = sscode;
                pendingRefresh = false;
                createReq(false);
            }
        }
    }

    /**
     * The packet depends on the action and on pendingRefresh. Without pendingRefresh it is the
     * stock query: 150 for 2103, 2151, 12345 and 12319, and 151 for 2104, 2152, 2110 and 2111.
     * onInit runs first if the panels do not exist yet, and an empty stockCode calls
     * createReqWithoutLink with nothing sent here. With pendingRefresh it is the order packet 110,
     * or 350/351 for 2111, without a waiting indicator. Other actions send nothing.
     */
    @Override
    public void createReq(boolean hasAnimation) {
        RequestPacket rp = null;
        // isRefreshing is cleared, so doDealAfterGetData repaints the account, code and amount
        // texts for this reply.
        isRefreshing = false;
        m_bHaveSending = true;
        switch (pageParams.actionId) {
            case 2103:// 买入
            case 2151:
            case 12345:
            {
                if (!pendingRefresh) {
                    if (stock5Layout == null) {
                        onInit();
                    }
                    if (!AppUtil2.isEmpty(stockCode)) {
                        rp = new RequestPacket(150, 1, this);
                    }else {
                        createReqWithoutLink();
                        return;
                    }
                } else {
                    rp = new RequestPacket(110, 1, this);
                    rp.showWaiting = false;
                }
            }
            break;

            case 2104:// 卖出
            case 2152:
            {
                if (!pendingRefresh) {
                    if (stock5Layout == null) {
                        onInit();
                    }
                    if(!AppUtil2.isEmpty(stockCode)){
                        rp = new RequestPacket(151, 1, this);
                    }else {
                        createReqWithoutLink();
                        return;
                    }
                }else {
                    rp = new RequestPacket(110, 1, this);
                    rp.showWaiting = false;
                }
            }
            break;

            case 2110:// 行权
            {
                if (!pendingRefresh) {
                    if (stock5Layout == null) {
                        onInit();
                    }
                    if(!AppUtil2.isEmpty(stockCode)) {
                        rp = new RequestPacket(151, 1, this);
                    }else {
                        createReqWithoutLink();
                        return;
                    }
                }else {
                    rp = new RequestPacket(110, 1, this);
                    rp.showWaiting = false;
                }
            }
            break;
            case 2111:// 转股回售
            {
                if (!pendingRefresh) {
                    if (stock5Layout == null) {
                        onInit();
                    }
                    if(!AppUtil2.isEmpty(stockCode)) {
                        rp = new RequestPacket(151, 1, this);
                    }else {
                        createReqWithoutLink();
                        return;
                    }
                }else {
                    // 350 or 351 is chosen by tradeMode; setData routes both to buildOrderRequest.
                    rp = new RequestPacket(tradeMode == 3?350:351, 1, this);
                    rp.showWaiting = false;
                }
            }
            break;

            case 12319:// 逆向回购
            {
                if (!pendingRefresh) {
                    if (stock5Layout == null) {
                        onInit();
                    }
                    if(!AppUtil2.isEmpty(stockCode)) {
                        rp = new RequestPacket(150, 1, this);
                    }else {
                        createReqWithoutLink();
                        return;
                    }
                }else {
                    rp = new RequestPacket(110, 1, this);
                    rp.showWaiting = false;
                }
            }
            break;
        }
        if (rp != null) {
            // hasAnimation travels as isRefresh, which getData uses to pick parseRefreshInfo over
            // parseStockInfo. A createReq(true) reply therefore only refreshes the quote.
            rp.isRefresh = hasAnimation;
            rp.send();
        }
    }

    @Override
    public void setValueByKeyBoard(tztEditText edit, int type) {
        // Fractions of the usable amount, each rounded down to a multiple of 100. With availableAmount
        // 1250: half 625 gives 600, third 416 gives 400, quarter 312 gives 300. The full amount
        // (66595) is used unrounded. An empty availableAmount or another key type leaves the field
        // unchanged.
        long amount = 0;
        if (!AppUtil2.isEmpty(availableAmount)) {
            amount = AppUtil2.toLong(availableAmount);
        } else {
            return;
        }

        // 按可用数量的全部、1/2、1/3、1/4取整百
        switch (type) {
            case 66595:
                break;
            case 66596:
                amount = amount/2/100*100;
                break;
            case 66597:
                amount = amount/3/100*100;
                break;
            case 66598:
                amount = amount/4/100*100;
                break;
            default:
                return;
        }

        volumeEdit.setText(amount+"");
    }


    /**
     * After the parent's back handling the shared PARAM_STOCKCODE is blanked, so onStart of a page
     * shown later finds no code to load.
     */
    @Override
    public void createBackReq(boolean AddAnimation) {
        super.createBackReq(AddAnimation);
        AppUtil2.setParam("PARAM_STOCKCODE", "");
        AppUtil2.getParam("PARAM_STOCKCODE", true);
    }

    /**
     * Picks the packet builder by action. The builders shown in this class fill rp's params and
     * return null.
     */
    @Override
    public byte[] setData(RequestPacket rp) throws Exception {
        switch (rp.action) {
            case 110:
            case 350:
            case 351:
                return buildOrderRequest(rp);

            case 117:
                return buildListRequest(rp);

            case 150:
            case 151:
            case 159:
                return buildStockQueryRequest(rp);

            case 41139:
            case 41310:
                return buildShareRequest(rp);

            default:
                return super.setData(rp);
        }
    }

    /**
     * Reads the column layout of the holdings reply (117), which doDealAfterGetData turns into a
     * picker. The name column falls back from StockNameIndex to StockName and then to the code
     * column; in that last case the picker lists bare codes.
     */
    @Override
    protected boolean parseStockColumns(RequestPacket rp) throws Exception {
        stockIndexColumn = rp.response.getInt("StockIndex", -1);
        rp.response.getInt("AccountIndex", -1);
        stockNameColumn = rp.response.getInt("StockNameIndex", -1);
        if (stockNameColumn == -1) {
            stockNameColumn = rp.response.getInt("StockName", -1);
            if (stockNameColumn == -1) {
                stockNameColumn = stockIndexColumn;
            }
        }
        kyColumn = rp.response.getInt("KYIndex", -1);
        // A negative MaxCount shows rp.message in dialog 941. Otherwise Grid is split into as many
        // rows as it has carriage returns (char 13). Both branches return true.
        int n_nCount = rp.response.getInt("MaxCount");
        if (n_nCount >= 0) {
            pageParams.rowCount = n_nCount;
            String grid = rp.response.getString("Grid");
            if (grid != null) {
                pageParams.gridData = RequestPacket.parseGrid(grid, RequestPacket.countChar(grid, 13));
            }
        } else {
            if (rp.message != null && !rp.message.equals("")) {
                startDialog(941, "", rp.message, 1);
            } else {
                startDialog(941, "", rp.message, 1);
            }
            return true;
        }
        return true;
    }

    /**
     * Synchronized. Routes each reply by packet action. Only the holdings list and the stock
     * queries that break out of the switch reach dealAfterGetData, initData and repaint; the other
     * branches return early.
     */
    @Override
    public synchronized void getData(RequestPacket rp) throws Exception {
        switch (rp.action) {
            case 110:
            case 350:
            case 351:
                handleOrderResult(rp);

                // After a successful order (110) the pages are refreshed, and the return skips
                // dealAfterGetData. Clearing the panel is left to ClearTradeData, called from
                // handleOrderResult.
                if (rp.action == 110) {
                    if(usePager){
                        AppManager.activity.runOnUiThread(new SwitchToSecondTabTask(this));
                        return;
                    }
                    if (htmlPage != null) {
                        htmlPage.getCurrWebView().loadUrl("javascript:GoBackOnLoad();");
                        return;
                    }
                }
                return;

            case 117:
                parseStockColumns(rp);
                break;
            case 150:
            case 151:
            case 159:
                // A reply to createReq(true) only refreshes the quote through parseRefreshInfo.
                if (rp.isRefresh) {
                    parseRefreshInfo(rp);
                    break;
                }
                // Without an account-list config the reply is parsed in one step, and the pager
                // jumps to its first tab.
                if (!AppManager.brokerConfig.hasAccountList()) {
                    parseStockInfo(rp);
                    if(usePager)
                        AppManager.activity.runOnUiThread(new SwitchToFirstTabTask(this));
                    break;
                }
                // An empty AccountList means a single result, which is parsed directly. A
                // non-empty list is stored in pendingStocks and handled through the 952 dialog
                // case.
                if (AppUtil2.isEmpty(rp.response.getString("AccountList"))) {
                    parseStockInfo(rp);

                    if(usePager){
                        AppManager.activity.runOnUiThread(new SwitchToFirstTabTaskAlt(this));
                    }

                    // When no price came back and there was no error, request 33 refreshes only
                    // the usable amount. priceRefreshNeeded limits doDealAfterGetData to the
                    // max-count text.
                    if(AppUtil2.isEmpty(rp.errorText)&&AppUtil2.isEmpty(rp.getParam("Price"))){
                        RequestPacket rp33 = new RequestPacket(33, 0, this);
                        if (rp33 != null) {
                            priceRefreshNeeded = true;
                            rp33.isRefresh = rp.isRefresh;
                            rp33.send();
                        }
                    }
                    break;
                }
                // The return skips repainting until a row is picked in the 952 dialog.
                pendingStocks = record.loadAccountList(m_pLayoutBase, rp);
                return;
            case 41139:
                handleShareResult(rp);
                return;
            default:
                super.getData(rp);
                return;
        }

        // initData failures are logged and swallowed so that repaint still runs.
        dealAfterGetData(rp);
        try {
            initData();
        } catch (Exception e) {
            TztLog.error("", "initData Error");
            TztLog.debug("error", TztLog.stackTraceOf(e));
        }
        repaint();
    }


    @Override
    protected byte[] buildShareRequest(RequestPacket rp) throws Exception {
        try {
            // bankRequestData holds CRLF-separated key=value lines set by handleOrderResult or
            // requestBankTransfer. It is emptied after use, so a second send carries empty values.
            rp.clearParams();
            rp.setParam("StockCode", record.getParamValue(bankRequestData, "stockcode"));
            rp.setParam("stockname", record.getParamValue(bankRequestData, "stockname"));
            rp.setParam("direction", record.getParamValue(bankRequestData, "direction"));
            rp.setParam("Price", record.getParamValue(bankRequestData, "price"));
            // The branch code and the holder account come from cacheManager, not from
            // bankRequestData. The volume is sent under the key consign.
            rp.setParam("yybcode", AppManager.cacheManager.branchCode);
            rp.setParam("remark", record.getParamValue(bankRequestData, "remark"));
            rp.setParam("gdaccount", AppManager.cacheManager.holderAccount);
            rp.setParam("zjaccount", record.getParamValue(bankRequestData, "zjaccount"));
            rp.setParam("consign", record.getParamValue(bankRequestData, "volume"));
            rp.setParam("contract_no", record.getParamValue(bankRequestData, "contract_no"));
            bankRequestData = "";
        } catch (Exception e) {
            TztLog.debug("error", TztLog.stackTraceOf(e));
        }
        return null;
    }

    /**
     * Builds the order from state set earlier: the account row chosen through m_nSelectIndex1,
     * stockCode, and the price and volume that submitOrder copied from the fields.
     */
    @Override
    protected byte[] buildOrderRequest(RequestPacket rp) throws Exception {
        try {
            rp.clearParams();

            // parseAccounts renamed SHACCOUNT, SZACCOUNT and SBACCOUNT to 上海, 深圳 and 三板 for
            // display; this maps them back. Any other market text is sent as it is.
            String st = accounts[m_nSelectIndex1][1];
            if (accounts[m_nSelectIndex1][1].equals("上海")) {
                st = "SHACCOUNT";
            } else if (accounts[m_nSelectIndex1][1].equals("深圳")) {
                st = "SZACCOUNT";
            } else if (accounts[m_nSelectIndex1][1].equals("三板")) {
                st = "SBACCOUNT";
            }
            rp.setParam("WTAccountType", st);
            rp.setParam("WTAccount", accounts[m_nSelectIndex1][0]);
            rp.setParam("StockCode", stockCode);
            // For tradeMode 5 and 6, any price type other than the first sends "1" in place of the
            // typed price.
            if ((tradeMode == 5 || tradeMode == 6) && m_nSelectIndex2>0) {
                rp.setParam("Price", "1");
            } else {
                rp.setParam("Price", price);
            }
            rp.setParam("Volume", volume);
            // direction is reset first, so a tradeMode outside 0–6 sends an empty Direction and
            // PriceType.
            direction = "";
            String priceType = "";
            switch (tradeMode) {
                case 0: {
                    priceType = "0";
                    direction = "B";
                    break;
                }
                case 1: {
                    priceType = "0";
                    direction = "S";
                    break;
                }
                case 2: {
                    priceType = "P";
                    direction = "B";
                    break;
                }
                // Types 3 and 4 return before Direction, CommBatchEntrustInfo and PriceType are
                // added, resetting pendingRefresh on the way out.
                case 3:
                case 4: {
                    // 不设置方向和价格类型
                    pendingRefresh = false;
                    return null;
                }
                case 5: {
                    direction = "B";
                    priceType = priceTypeCode;
                    break;
                }
                case 6: {
                    direction = "S";
                    priceType = priceTypeCode;
                    break;
                }
            }

            rp.setParam("Direction", direction);
            // CommBatchEntrustInfo is "1" on every order built here.
            batchEntrustInfo = "1";
            rp.setParam("CommBatchEntrustInfo", batchEntrustInfo);
            rp.setParam("PriceType", priceType);
        } catch (Exception e) {
            TztLog.debug("error", TztLog.stackTraceOf(e));
        }
        // An exception above, for example with accounts null, is logged and not rethrown.
        // pendingRefresh is cleared on every path, so the next createReq goes back to the stock
        // query.
        pendingRefresh = false;
        return null;
    }

    /**
     * Cuts the string at offset plus len characters, which keeps len minus one decimals:
     * "1234.567" with len 2 has its dot at 4 and becomes "1234.5". Strings without a dot, with a
     * leading dot, or already short enough are returned unchanged.
     */
    @Override
    public String truncateDecimal(String ss, int len) {
        if(!AppUtil2.isEmpty(ss)){
            int offset = ss.indexOf(".");
            if(offset>0){
                if(ss.length()>offset+len)
                    ss = ss.substring(0, offset+len);
            }
        }
        return ss;
    }

    /**
     * Fills fund, quote, account and batch state from a stock-query reply. The usable money is
     * taken from BankLsh, then Usable, then BankVolume, and trimmed by truncateDecimal. If that
     * leaves it empty, BankVolume is used untrimmed.
     */
    @Override
    protected boolean parseStockInfo(RequestPacket rp) throws Exception {

        String bMoney = rp.response.getString("BankLsh");
        if (AppUtil2.isEmpty(bMoney)) {
            bMoney = rp.response.getString("Usable");
            if (AppUtil2.isEmpty(bMoney)) {
                bMoney = rp.response.getString("BankVolume");
            }
        }

        if (!AppUtil2.isEmpty(bMoney)) {
            availableVolume = truncateDecimal(bMoney, 2);
        } else {
            availableVolume = "";
        }

        if (AppUtil2.isEmpty(availableVolume)) {
            String bMoneyVol = rp.response.getString("BankVolume");
            if (bMoneyVol != null) {
                availableVolume = bMoneyVol;
            } else {
                availableVolume = "";
            }
        }

        // The name, price and quote part runs only when the broker has no account list.
        if (!AppManager.brokerConfig.hasAccountList())
        {
            String title = rp.response.getString("Title");
            // A missing Title clears both stockName and price.
            if (title != null) {
                stockName = title;
            } else {
                stockName = "";
                price = "";
            }

            String _stockcode = rp.response.getString("StockCode");
            if (!AppUtil2.isEmpty(_stockcode)) {
                stockCode = _stockcode;
            }

            // ContactID seeds price only when the code differs from prevStockCode, so a price
            // typed for the same stock survives repeated queries. prevStockCode is updated either
            // way.
            String ContactID = rp.response.getString("ContactID");
            if (ContactID != null) {
                if (prevStockCode == null || !stockCode.equals(prevStockCode)) {
                    price = ContactID;
                }
                prevStockCode = stockCode;
            } else {
                prevStockCode = stockCode;
            }

            if(IsDealNewPriceWithContactID(pageParams.actionId))
            {
                String newprice = rp.response.getString("Price");
                if(!AppUtil2.isEmpty(newprice)){
                    latestPrice = newprice;
                    prevStockCode = stockCode;
                }else{
                    latestPrice = price;
                    prevStockCode = stockCode;
                }
                // When latestPrice comes from the response it also fills an empty price.
                if (AppUtil2.isEmpty(price)) {
                    price = latestPrice;
                }
            }else{
                latestPrice = price;
            }

            // lastStockCode is set only when a quote string arrives, and submitOrder refuses any
            // order whose code does not match it.
            String buy = rp.response.getString("buysell"); // 买卖
            if (!AppUtil2.isEmpty(buy)) {
                lastStockCode = stockCode;
                quoteData = buy;
                // The quote string is split on '|'. Field 0 is total volume, 5 the previous close,
                // 6 and 7 the up and down limits, and 1–4 the bid-one and ask-one price and
                // volume. Fields 8–15 hold bid levels two to five and 16–23 ask levels two to
                // five, as price/volume pairs. Field 24 is current volume and 25 the change.
                // getQuoteField gives "--" for missing fields.
                String pack[] = AppUtil2.split(quoteData, '|');
                totalVolume = getQuoteField(pack,0);
                prevClose = getQuoteField(pack,5);
                // quoteTable is 7 rows by 6. Rows 0 and 1 hold label/value pairs. Rows 2–6 each
                // hold one level as {bid label, bid price, bid volume, ask label, ask price, ask
                // volume}. doDealAfterGetData reads rows 1–6 by these positions.
                quoteTable = new String[][] {{"最新", latestPrice, "涨幅",  getQuoteField(pack,25), "现量",   getQuoteField(pack,24)},
                        {"涨停", getQuoteField(pack, 6), "跌停", getQuoteField(pack, 7), "总量",   getQuoteField(pack,0)},
                        {"买一", getQuoteField(pack,1), getQuoteField(pack,2), "卖一",getQuoteField(pack,3), getQuoteField(pack,4)},
                        {"买二", getQuoteField(pack,8), getQuoteField(pack,9), "卖二",getQuoteField(pack,16), getQuoteField(pack,17)},
                        {"买三", getQuoteField(pack,10),getQuoteField(pack,11),"卖三",getQuoteField(pack,18),getQuoteField(pack,19)},
                        {"买四", getQuoteField(pack,12),getQuoteField(pack,13),"卖四",getQuoteField(pack,20),getQuoteField(pack,21)},
                        {"买五", getQuoteField(pack,14),getQuoteField(pack,15),"卖五",getQuoteField(pack,22),getQuoteField(pack,23)},
                };
                try {
                    // Colors compare prices with their dots removed, so values only line up when
                    // they carry the same number of decimals. With a previous close of "10.00",
                    // giving 1000, a latest price of "10.05" gives 1005 and is colored up.
                    int prevCloseValue = AppUtil2.toInt(removeDecimal(prevClose));
                    quoteColors = new int[][] {
                            {AppUtil2.COLOR_NORMAL,priceColor(latestPrice,prevCloseValue),AppUtil2.COLOR_NORMAL, priceColor(latestPrice,prevCloseValue),AppUtil2.COLOR_NORMAL,AppUtil2.COLOR_NORMAL},
                            {AppUtil2.COLOR_NORMAL,priceColor(getQuoteField(pack,6),prevCloseValue),AppUtil2.COLOR_NORMAL, priceColor(getQuoteField(pack,7),prevCloseValue),AppUtil2.COLOR_NORMAL,AppUtil2.COLOR_NORMAL},

                            {AppUtil2.COLOR_NORMAL,priceColor(getQuoteField(pack,1),prevCloseValue),AppUtil2.COLOR_NORMAL,AppUtil2.COLOR_NORMAL,priceColor(getQuoteField(pack,3),prevCloseValue),AppUtil2.COLOR_NORMAL},
                            {AppUtil2.COLOR_NORMAL,priceColor(getQuoteField(pack,8),prevCloseValue),AppUtil2.COLOR_NORMAL,AppUtil2.COLOR_NORMAL,priceColor(getQuoteField(pack,16),prevCloseValue),AppUtil2.COLOR_NORMAL},
                            {AppUtil2.COLOR_NORMAL,priceColor(getQuoteField(pack,10),prevCloseValue),AppUtil2.COLOR_NORMAL,AppUtil2.COLOR_NORMAL,priceColor(getQuoteField(pack,18),prevCloseValue),AppUtil2.COLOR_NORMAL},
                            {AppUtil2.COLOR_NORMAL,priceColor(getQuoteField(pack,12),prevCloseValue),AppUtil2.COLOR_NORMAL,AppUtil2.COLOR_NORMAL,priceColor(getQuoteField(pack,20),prevCloseValue),AppUtil2.COLOR_NORMAL},
                            {AppUtil2.COLOR_NORMAL,priceColor(getQuoteField(pack,14),prevCloseValue),AppUtil2.COLOR_NORMAL,AppUtil2.COLOR_NORMAL,priceColor(getQuoteField(pack,22),prevCloseValue),AppUtil2.COLOR_NORMAL},
                    };
                } catch (Exception e) {
                    // On a parse failure the colors fall back to normal. This loop writes into the
                    // existing quoteColors, which must already have the 7×6 shape from
                    // clearQuote.
                    for (int i = 0; i < quoteTable.length; i++) {
                        for (int nn = 0; nn < quoteTable[i].length; nn++) {
                            quoteColors[i][nn] = AppUtil2.COLOR_NORMAL;
                        }
                    }
                }
                // 无现量时不显示现量
                if((AppManager.brokerConfig.brokerId == 1600)||(AppManager.brokerConfig.brokerId== 1602)){
                    if((getQuoteField(pack,24).equals("")||getQuoteField(pack,24).equals("--"))){
                        quoteTable[0][4]="";
                        quoteTable[0][5]="";
                    }
                }
            } else {
                totalVolume = "";
                prevClose = "0.00";
                clearQuote();
            }
        }

        // parseAccounts runs for every stock-query reply, including those from account-list
        // configs.
        boolean isBack = parseAccounts(rp);
        if (rp.action == 150) {
            String szCommBatchEntrustInfo = rp.response
                    .getString("CommBatchEntrustInfo");
            // batchCheckResult drives the buy confirmation in submitOrder. Only query 150 carries
            // it, as -2 when the field is empty, and query 151 always sets -2. Integer.parseInt
            // throws on non-numeric text, and the exception leaves this method. bankMoney holds
            // text that submitOrder shows for buys.
            batchCheckResult = Integer
                    .parseInt(((AppUtil2.isEmpty(szCommBatchEntrustInfo) ? "-2" : szCommBatchEntrustInfo)));
            bankMoney = rp.response.getString("BankMoney");
            if(AppUtil2.isEmpty(bankMoney)) bankMoney = "";
        } else {
            batchCheckResult = -2;
            bankMoney = "";
        }

        return isBack;
    }

    @Override
    public boolean parseRefreshInfo(RequestPacket rp) throws Exception {
        // Refresh-path twin of the quote part of parseStockInfo. It leaves money, accounts and
        // batch state alone, and never copies latestPrice into an empty price.
        if (!AppManager.brokerConfig.hasAccountList()) {
            String _stockcode = rp.response.getString("StockCode");
            if (!AppUtil2.isEmpty(_stockcode)) {
                stockCode = _stockcode;
            }

            String ContactID = rp.response.getString("ContactID");
            if (ContactID != null) {
                if (prevStockCode == null || !stockCode.equals(prevStockCode)) {
                    price = ContactID;
                }
                prevStockCode = stockCode;
            } else {
                prevStockCode = stockCode;
            }

            if(IsDealNewPriceWithContactID(pageParams.actionId))
            {
                String newprice = rp.response.getString("Price");
                if(!AppUtil2.isEmpty(newprice)){
                    latestPrice = newprice;
                    prevStockCode = stockCode;
                }else{
                    latestPrice = price;
                    prevStockCode = stockCode;
                }
            }else{
                latestPrice = price;
            }

            String buy = rp.response.getString("buysell"); // 买卖
            if (!AppUtil2.isEmpty(buy)) {
                lastStockCode = stockCode;
                quoteData = buy;
                String pack[] = AppUtil2.split(quoteData, '|');
                totalVolume = getQuoteField(pack,0);
                prevClose = getQuoteField(pack,5);
                quoteTable = new String[][] {{"最新", latestPrice, "涨幅",  getQuoteField(pack,25), "现量",   getQuoteField(pack,24)},
                        {"涨停", getQuoteField(pack, 6), "跌停", getQuoteField(pack, 7), "总量",   getQuoteField(pack,0)},
                        {"买一", getQuoteField(pack,1), getQuoteField(pack,2), "卖一",getQuoteField(pack,3), getQuoteField(pack,4)},
                        {"买二", getQuoteField(pack,8), getQuoteField(pack,9), "卖二",getQuoteField(pack,16), getQuoteField(pack,17)},
                        {"买三", getQuoteField(pack,10),getQuoteField(pack,11),"卖三",getQuoteField(pack,18),getQuoteField(pack,19)},
                        {"买四", getQuoteField(pack,12),getQuoteField(pack,13),"卖四",getQuoteField(pack,20),getQuoteField(pack,21)},
                        {"买五", getQuoteField(pack,14),getQuoteField(pack,15),"卖五",getQuoteField(pack,22),getQuoteField(pack,23)},
                };
                try {
                    int n = AppUtil2.toInt(removeDecimal(prevClose));
                    if(AppManager.isSimpleMarket()){
                        quoteColors = new int[][] {
                                {AppUtil2.COLOR_NORMAL,(priceColor(latestPrice,n)==AppUtil2.COLOR_NORMAL?AppUtil2.COLOR_NORMAL:priceColor(latestPrice,n)),AppUtil2.COLOR_NORMAL, priceColor(latestPrice,n),AppUtil2.COLOR_NORMAL,AppUtil2.COLOR_NORMAL},
                                {AppUtil2.COLOR_NORMAL,(priceColor(getQuoteField(pack,6),n)==AppUtil2.COLOR_NORMAL?AppUtil2.COLOR_NORMAL:priceColor(getQuoteField(pack,6),n)),AppUtil2.COLOR_NORMAL, priceColor(getQuoteField(pack,7),n),AppUtil2.COLOR_NORMAL,AppUtil2.COLOR_NORMAL},

                                {AppUtil2.COLOR_NORMAL,(priceColor(getQuoteField(pack,1),n)==AppUtil2.COLOR_NORMAL?AppUtil2.COLOR_NORMAL:priceColor(getQuoteField(pack,1),n)),AppUtil2.COLOR_NORMAL,AppUtil2.COLOR_NORMAL,priceColor(getQuoteField(pack,3),n),AppUtil2.COLOR_NORMAL},
                                {AppUtil2.COLOR_NORMAL,(priceColor(getQuoteField(pack,8),n)==AppUtil2.COLOR_NORMAL?AppUtil2.COLOR_NORMAL:priceColor(getQuoteField(pack,8),n)),AppUtil2.COLOR_NORMAL,AppUtil2.COLOR_NORMAL,priceColor(getQuoteField(pack,16),n),AppUtil2.COLOR_NORMAL},
                                {AppUtil2.COLOR_NORMAL,(priceColor(getQuoteField(pack,10),n)==AppUtil2.COLOR_NORMAL?AppUtil2.COLOR_NORMAL:priceColor(getQuoteField(pack,10),n)),AppUtil2.COLOR_NORMAL,AppUtil2.COLOR_NORMAL,priceColor(getQuoteField(pack,18),n),AppUtil2.COLOR_NORMAL},
                                {AppUtil2.COLOR_NORMAL,(priceColor(getQuoteField(pack,12),n)==AppUtil2.COLOR_NORMAL?AppUtil2.COLOR_NORMAL:priceColor(getQuoteField(pack,12),n)),AppUtil2.COLOR_NORMAL,AppUtil2.COLOR_NORMAL,priceColor(getQuoteField(pack,20),n),AppUtil2.COLOR_NORMAL},
                                {AppUtil2.COLOR_NORMAL,(priceColor(getQuoteField(pack,14),n)==AppUtil2.COLOR_NORMAL?AppUtil2.COLOR_NORMAL:priceColor(getQuoteField(pack,14),n)),AppUtil2.COLOR_NORMAL,AppUtil2.COLOR_NORMAL,priceColor(getQuoteField(pack,22),n),AppUtil2.COLOR_NORMAL},
                        };
                    }else{
                        quoteColors = new int[][] {
                                {AppUtil2.COLOR_NORMAL,priceColor(latestPrice,n),AppUtil2.COLOR_NORMAL, priceColor(latestPrice,n),AppUtil2.COLOR_NORMAL,AppUtil2.COLOR_NORMAL},
                                {AppUtil2.COLOR_NORMAL,priceColor(getQuoteField(pack,6),n),AppUtil2.COLOR_NORMAL, priceColor(getQuoteField(pack,7),n),AppUtil2.COLOR_NORMAL,AppUtil2.COLOR_NORMAL},

                                {AppUtil2.COLOR_NORMAL,priceColor(getQuoteField(pack,1),n),AppUtil2.COLOR_NORMAL,AppUtil2.COLOR_NORMAL,priceColor(getQuoteField(pack,3),n),AppUtil2.COLOR_NORMAL},
                                {AppUtil2.COLOR_NORMAL,priceColor(getQuoteField(pack,8),n),AppUtil2.COLOR_NORMAL,AppUtil2.COLOR_NORMAL,priceColor(getQuoteField(pack,16),n),AppUtil2.COLOR_NORMAL},
                                {AppUtil2.COLOR_NORMAL,priceColor(getQuoteField(pack,10),n),AppUtil2.COLOR_NORMAL,AppUtil2.COLOR_NORMAL,priceColor(getQuoteField(pack,18),n),AppUtil2.COLOR_NORMAL},
                                {AppUtil2.COLOR_NORMAL,priceColor(getQuoteField(pack,12),n),AppUtil2.COLOR_NORMAL,AppUtil2.COLOR_NORMAL,priceColor(getQuoteField(pack,20),n),AppUtil2.COLOR_NORMAL},
                                {AppUtil2.COLOR_NORMAL,priceColor(getQuoteField(pack,14),n),AppUtil2.COLOR_NORMAL,AppUtil2.COLOR_NORMAL,priceColor(getQuoteField(pack,22),n),AppUtil2.COLOR_NORMAL},
                        };
                    }
                } catch (Exception e) {
                    for (int i = 0; i < quoteTable.length; i++) {
                        for (int nn = 0; nn < quoteTable[i].length; nn++) {
                            quoteColors[i][nn] = AppUtil2.COLOR_NORMAL;
                        }
                    }
                }
                // 无现量时不显示现量
                if((AppManager.brokerConfig.brokerId == 1600)||(AppManager.brokerConfig.brokerId== 1602)){
                    if((getQuoteField(pack,24).equals("")||getQuoteField(pack,24).equals("--"))){
                        quoteTable[0][4]="";
                        quoteTable[0][5]="";
                    }
                }
            } else {
                totalVolume = "";
                prevClose = "0.00";
                clearQuote();
            }
        }

        // volume is read back from the volume field, so a refresh keeps what the user typed for
        // the next order.
        volume = volumeEdit.getText().toString();
        return true;
    }

    @Override
    public String getQuoteField(String [] pack,int nIndex) {
        if (nIndex < pack.length&&pack!=null)
            return pack[nIndex];
        else
            return "--";
    }

    /**
     * Grid columns used: 0 account number, 1 market, 2 usable amount. Market codes become display
     * names, which buildOrderRequest maps back.
     */
    private boolean parseAccounts(RequestPacket rp) throws Exception {
        int count = rp.response.getInt("MaxCount");
        // A non-positive count clears availableAmount but keeps the previous accounts.
        if (count <= 0) {
            availableAmount = "";
        } else {
            String pack = rp.response.getString("Grid");
            if (pack != null) {
                // Rows are split using MaxCount as the row count.
                accounts = RequestPacket.parseGrid(pack, count);
                if(accounts != null){
                    // accountType keeps the raw market code of the selected row, because it is
                    // read before the loop below renames the column.
                    if(m_nSelectIndex1<accounts.length){
                        if(accounts != null && accounts.length > 0 && accounts[0] != null && accounts[0].length > 1){
                            accountType = accounts[m_nSelectIndex1][1];
                        }else{
                            accountType = "";
                        }
                    }
                    // Only these three codes are renamed. trim lets padded codes match, and the
                    // display name replaces the whole cell.
                    for(int i = 0; i < accounts.length; i++) {
                        String st = accounts[i][1];
                        if(st.trim().equals("SHACCOUNT")) {
                            accounts[i][1] = "上海";
                        }
                        if(st.trim().equals("SZACCOUNT")) {
                            accounts[i][1] = "深圳";
                        }
                        if(st.trim().equals("SBACCOUNT")) {
                            accounts[i][1] = "三板";
                        }
                    }

                }
                // A selected index beyond the new list leaves availableAmount as it was.
                if(m_nSelectIndex1<accounts.length){
                    if(accounts != null && accounts.length > 0 && accounts[0] != null && accounts[0].length > 1){
                        availableAmount = accounts[m_nSelectIndex1][2];
                        TztLog.debug("IsBg150", "n_sMaxCount=" + availableAmount);
                    }else{
                        // If the first row has fewer than two columns, the whole list is dropped
                        // to null.
                        accounts = null;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Shows the share reply in dialog 937 and clears the trade with flag 2, the same as after an
     * order.
     */
    @Override
    protected boolean handleShareResult(RequestPacket rp) throws Exception {
        startDialog(937, "", rp.message,  1);
        ClearTradeData(2,rp.errorCode,rp.action);
        return true;
    }

    /**
     * For plain buy or sell on brokers 1000 and 1001, the result becomes a share dialog (943). Its
     * text is a CRLF key=value block kept in bankRequestData, which release later sends through
     * requestBankTransfer and buildShareRequest. Every other case shows rp.message in dialog 937.
     * Both paths end in ClearTradeData with flag 2.
     */
    @Override
    protected boolean handleOrderResult(RequestPacket rp) throws Exception {
        if(((pageParams.actionId==2103)||(pageParams.actionId==2104))&&((AppManager.brokerConfig.brokerId == 1000) || (AppManager.brokerConfig.brokerId == 1001))) {
            String s ="";
            if(pageParams.actionId==2103) s = "立即买入：";
            else if(pageParams.actionId==2104) s = "立即卖出：";
            String s2 = s+stockCode;

            s ="价格："+price+"元";
            // direction is 1 for buy and 2 for sell. contract_no stays empty unless the message
            // contains the 合同号为: marker; in that case everything after the marker is appended.
            bankRequestData = "errorMsg="+rp.message+"\r\n"+
                    "sharelable="+s2+"\r\n"+
                    "sharelable2="+s+"\r\n"+
                    "stockcode="+stockCode+"\r\n"+
                    "stockname="+stockName+"\r\n"+
                    "price="+price+"\r\n"+
                    "volume="+volume+"\r\n"+
                    "zjaccount="+accounts[m_nSelectIndex1][0]+"\r\n"+
                    "direction="+ ( pageParams.actionId == 2103 ? 1 : 2)+"\r\n"+
                    "contract_no="
            ;
            if(rp.message.indexOf("合同号为:")>=0){
                bankRequestData += rp.message.substring(rp.message.indexOf("合同号为:")+"合同号为:".length(), rp.message.length());
            }
            startDialog(943, "炒跟分享", bankRequestData, 1);
        }
        else
            startDialog(937, "", rp.message,  1);

        ClearTradeData(2,rp.errorCode,rp.action);
        return true;
    }

    @Override
    public void clearQuote() {
        quoteTable = new String[][] {{"最新", "--", "涨幅", "--", "现量","--"},
                {"涨停", "--", "跌停", "--", "总量","--"},
                {"买一", "--", "--", "卖一","--", "--"},
                {"买二", "--", "--", "卖二","--", "--"},
                {"买三", "--", "--", "卖三","--", "--"},
                {"买四", "--", "--", "卖四","--", "--"},
                {"买五", "--", "--", "卖五","--", "--"},
        };
        // quoteColors is rebuilt with the 7×6 shape of quoteTable, which the fallback loops in
        // parseStockInfo and parseRefreshInfo write into.
        quoteColors = new int[quoteTable.length][quoteTable[0].length];
        for (int i = 0; i < quoteTable.length; i++) {
            for (int n = 0; n < quoteTable[i].length; n++) {
                quoteColors[i][n] = AppUtil2.COLOR_NORMAL;
            }
        }

        if((AppManager.brokerConfig.brokerId == 1600)||(AppManager.brokerConfig.brokerId == 1602)){
            quoteTable[0][4]="";
            quoteTable[0][5]="";
        }
    }

    /**
     * Drops the first dot, so "10.05" gives "1005". A string without a dot makes substring(0, -1)
     * throw, and null throws as well; both are caught and give null.
     */
    @Override
    public String removeDecimal(String s) {
        String result = null;
        try {
            result = s.substring(0, s.indexOf('.')) + s.substring(s.indexOf('.') + 1);
        } catch (Exception e) { }

        return result;
    }

    @Override
    public int priceColor(String price, int prevCloseValue) {
        // With prevCloseValue 1000, "10.05" gives 1005 and COLOR_UP, "9.98" gives 998 and
        // COLOR_DOWN, and "10.00" gives COLOR_NORMAL.
        int priceValue = 0;
        try {
            priceValue=AppUtil2.toInt(removeDecimal(price));
        } catch (Exception e) {
            return AppUtil2.COLOR_NORMAL;
        }

        // prevCloseValue is the previous close in the same dot-less form; an unparseable price gets the
        // normal color.
        if (priceValue > prevCloseValue) {
            return AppUtil2.COLOR_UP;
        } else if (priceValue < prevCloseValue) {
            return AppUtil2.COLOR_DOWN;
        } else {
            return AppUtil2.COLOR_NORMAL;
        }
    }


    /**组包后处理*/
    @Override
    public void doDealAfterGetData(RequestPacket rp) {
        // The holdings reply (117) becomes a picker. Every other reply repaints the panels,
        // including the blank packets from onInit, ClearTradeData and ClearCodeInfo.
        if (rp.action == 117) {
            if (pageParams.gridData == null || stockIndexColumn <= pageParams.gridData[0].length) {
                String[] names = new String[pageParams.gridData == null ? 0 : pageParams.gridData.length];
                if (stockIndexColumn < 0 || stockNameColumn < 0) {
                    startDialog(941, "", "参数错误!", 1);
                    return;
                }
                // An empty grid, or two rows whose first row has a single column, counts as no
                // holdings.
                if (pageParams.gridData == null || pageParams.gridData.length <= 0||(pageParams.gridData.length==2&&pageParams.gridData[0].length==1)) {
                    startDialog(941, "", "查无持仓信息!", 1);
                    return;
                }
                // Every column index must fall inside a row; kyColumn is checked only when
                // present.
                if (stockIndexColumn >= pageParams.gridData[0].length
                        || stockNameColumn >= pageParams.gridData[0].length
                        || (kyColumn >= 0 && kyColumn >= pageParams.gridData[0].length)) {
                    startDialog(941, "", "参数错误!", 1);
                    return;
                }
                // Each entry reads "name(code)". When the name column fell back to the code
                // column, only the code is shown.
                for (int i = 0; i < names.length; i++) {
                    String s = pageParams.gridData[i][stockNameColumn];
                    if (stockNameColumn != stockIndexColumn) {
                        s += "(" + pageParams.gridData[i][stockIndexColumn] + ")";
                    }
                    names[i] = s;
                }
                // Dialog id 117 brings the pick back to DealDialogAction, which writes the code
                // into stockCodeEdit.
                new InfoDialog(AppManager.activity, m_pLayoutBase, 117,
                        "选择持仓股票", names);
                resetDialog();
            }
        }else {
            // resetQuoteState sets quoteData to "", so after a reset the panels still repaint with
            // placeholders. Only a null quoteData skips the repaint.
            if (quoteData != null) {
                int inCj = AppUtil2.toInt(availableAmount);
                // A non-negative usable amount is shown as a 可买 or 可卖 hint, depending on the
                // action. Unlisted actions keep their hint, and a negative value shows 委托数量.
                if (inCj >= 0) {
                    switch (pageParams.actionId) {
                        case 2103:// 买入
                        case 2151:
                        case 3005:
                        case 3007:
                        case 3009:
                        case 13016:
                            volumeEdit.setHint("可买:" + formatAmount(availableAmount, 2));
                            volumeEdit.setPadding(2, 0, 2, 0);
                            volumeEdit.setTextSize(record.fontSizeB);
                            break;

                        case 2104:// 卖出
                        case 2152:
                        case 3006:
                        case 3008:
                        case 3010:
                        case 13017:
                            volumeEdit.setHint("可卖:" + formatAmount(availableAmount, 2));
                            volumeEdit.setPadding(2, 0, 2, 0);
                            volumeEdit.setTextSize(record.fontSizeB);
                            break;

                    }
                } else {
                    volumeEdit.setHint("委托数量");
                }

                // priceRefreshNeeded is one-shot. onFocusChange sets it (and the price steppers
                // reach onFocusChange), as does the path that sends request 33. It limits this
                // pass to the max-count text and is then cleared.
                if (priceRefreshNeeded) {
                    priceRefreshNeeded = false;
                    // 只刷新可用数量
                    if (maxCountText != null)
                        maxCountText.setText(formatAmount(availableAmount, 2));
                } else {
                    // While isRefreshing is set, only the quote cells below are repainted; the
                    // account, code, price and amount texts stay as they are.
                    if (!isRefreshing) {
                        setCurAccount(m_nSelectIndex1);
                        if(!quoteData.equals("")){
                            needStockEdit = false;
                            setStockEditText("doDealAfterGetData");
                        }
                        // The fetched price is written only into an empty price field, so a typed
                        // price is not overwritten.
                        if (!AppUtil2.isEmpty(price))
                            if(AppUtil2.isEmpty(priceEdit.getText().toString())){
                                priceEdit.setText(price);
                            }
                        if (volumeEdit.getText().toString().equals("") && volume != null && volume.equals(""))
                            volumeEdit.setText(volume);
                        updateAvailableText();
                        if (maxCountText != null)
                            maxCountText.setText(formatAmount(availableAmount, 2));
                        if (usableFundText != null) {
                            if(AppUtil2.isEmpty(availableVolume)){
                                usableFundText.setText("");
                            }else{
                                usableFundText.setText(formatAmount(availableVolume, 2));
                            }
                        }
                    }

                    // Price cells take their colors from quoteColors. Volume cells go through
                    // formatAmount, so "12345" shows as 1.23万.
                    if (quoteTable != null && quoteColors != null) {
                        limitUpText.setText(quoteTable[1][1]);//涨停  跌停
                        limitUpText.setTextColor(quoteColors[1][1]);
                        limitDownText.setText(quoteTable[1][3]);
                        limitDownText.setTextColor(quoteColors[1][3]);

                        buy1PriceText.setText(quoteTable[2][1]);//买一 卖一
                        buy1VolumeText.setText(formatAmount(quoteTable[2][2], 2));
                        sell1PriceText.setText(quoteTable[2][4]);
                        sell1VolumeText.setText(formatAmount(quoteTable[2][5], 2));
                        buy1PriceText.setTextColor(quoteColors[2][1]);
                        buy1VolumeText.setTextColor(quoteColors[2][2]);
                        sell1PriceText.setTextColor(quoteColors[2][4]);
                        sell1VolumeText.setTextColor(quoteColors[2][5]);

                        buy2PriceText.setText(quoteTable[3][1]);//买二卖二
                        buy2VolumeText.setText(formatAmount(quoteTable[3][2], 2));
                        sell2PriceText.setText(quoteTable[3][4]);
                        sell2VolumeText.setText(formatAmount(quoteTable[3][5], 2));
                        buy2PriceText.setTextColor(quoteColors[3][1]);
                        buy2VolumeText.setTextColor(quoteColors[3][2]);
                        sell2PriceText.setTextColor(quoteColors[3][4]);
                        sell2VolumeText.setTextColor(quoteColors[3][5]);

                        buy3PriceText.setText(quoteTable[4][1]);//买三卖三
                        buy3VolumeText.setText(formatAmount(quoteTable[4][2], 2));
                        sell3PriceText.setText(quoteTable[4][4]);
                        sell3VolumeText.setText(formatAmount(quoteTable[4][5], 2));
                        buy3PriceText.setTextColor(quoteColors[4][1]);
                        buy3VolumeText.setTextColor(quoteColors[4][2]);
                        sell3PriceText.setTextColor(quoteColors[4][4]);
                        sell3VolumeText.setTextColor(quoteColors[4][5]);

                        buy4PriceText.setText(quoteTable[5][1]);//买四卖四
                        buy4VolumeText.setText(formatAmount(quoteTable[5][2], 2));
                        sell4PriceText.setText(quoteTable[5][4]);
                        sell4VolumeText.setText(formatAmount(quoteTable[5][5], 2));
                        buy4PriceText.setTextColor(quoteColors[5][1]);
                        buy4VolumeText.setTextColor(quoteColors[5][2]);
                        sell4PriceText.setTextColor(quoteColors[5][4]);
                        sell4VolumeText.setTextColor(quoteColors[5][5]);

                        buy5PriceText.setText(quoteTable[6][1]);//买五 卖五
                        buy5VolumeText.setText(formatAmount(quoteTable[6][2], 2));
                        sell5PriceText.setText(quoteTable[6][4]);
                        sell5VolumeText.setText(formatAmount(quoteTable[6][5], 2));
                        buy5PriceText.setTextColor(quoteColors[6][1]);
                        buy5VolumeText.setTextColor(quoteColors[6][2]);
                        sell5PriceText.setTextColor(quoteColors[6][4]);
                        sell5VolumeText.setTextColor(quoteColors[6][5]);

                        // 更新买卖双方比例条 -- 各档买/卖量之和，按比例铺颜色
                        if (buyRatioBar != null && sellRatioBar != null) {
                            int buySum = 0, sellSum = 0;
                            for (int i = 2; i <= 6; i++) {
                                int bv = AppUtil2.toInt(quoteTable[i][2]);
                                if (bv >= 0) buySum += bv;
                                int sv = AppUtil2.toInt(quoteTable[i][5]);
                                if (sv >= 0) sellSum += sv;
                            }
                            // Example: a panel 300 px wide with a bid sum of 6000 and an ask sum
                            // of 4000 gives bars of 180 and 120 px. With no volume on either side
                            // each bar gets half the width in the neutral color. Bar height is
                            // m_nBorderPadding, and volumes that read below zero are left out of
                            // the sums.
                            int buyLen, sellLen;
                            if (buySum <= 0 && sellSum <= 0) {
                                // 无盘口数据 -> 两侧各占一半
                                buyLen = stock5Layout.getWidth() / 2;
                                sellLen = stock5Layout.getWidth() / 2;
                                buyRatioBar.setBackgroundColor(AppUtil2.getColor(getContext(), "tzt_buyorsell_addprice_downcolor"));
                                sellRatioBar.setBackgroundColor(AppUtil2.getColor(getContext(), "tzt_buyorsell_addprice_downcolor"));
                            } else {
                                buyLen = stock5Layout.getWidth() * buySum / (buySum + sellSum);
                                sellLen = stock5Layout.getWidth() * sellSum / (buySum + sellSum);
                                buyRatioBar.setBackgroundColor(AppUtil2.getColor(getContext(), "tzt_buyorsell_addprice_buycolor"));
                                sellRatioBar.setBackgroundColor(AppUtil2.getColor(getContext(), "tzt_buyorsell_addprice_sellcolor"));
                            }
                            buyRatioBar.setLayoutParams(new LinearLayout.LayoutParams(buyLen, m_nBorderPadding));
                            sellRatioBar.setLayoutParams(new LinearLayout.LayoutParams(sellLen, m_nBorderPadding));
                        }
                    }

                    // On the quote tab, the quote page is pointed at the current stock.
                    if (currentPage == 1 && pageViews != null && pageViews.size() > currentPage){
                        if (pageViews.get(currentPage) instanceof QuotePage) {
                            ((QuotePage) pageViews.get(currentPage)).setStock(new StockEntry(stockCode,0),0);
                        }
                    }
                }
            }
        }
    }

    /**
     * Every focus change first re-renders the code field: the raw code while it is focused,
     * name(code) otherwise.
     */
    @Override
    public void onFocusChange(tztEditText v, boolean hasFocus) {
        setStockEditText("onFocusChange");
        if (v == priceEdit) // 价格
        {
            if (hasFocus) {
                v.setBackgroundResource(AppUtil2.getDrawableId(getContext(), "bg_border_yesllow"));
            } else {
                v.setBackgroundResource(AppUtil2.getDrawableId(getContext(), "bg_border"));
            }
            // The price field's text is saved into price on each focus change of that field,
            // gained or lost.
            price = priceEdit.getText().toString();
            // Leaving an editable price field sends the stock query again with priceRefreshNeeded
            // set, if IsCanReqForCanUseCount allows it for this action, so the usable amount
            // follows the new price. increasePrice and decreasePrice call this method to get the
            // same request.
            if (priceEdit.isEnabled() && priceEdit.isClickable() && !hasFocus && IsCanReqForCanUseCount(pageParams.actionId)) {
                priceRefreshNeeded = true;
                createReq(false);
            }
        } else if (v == volumeEdit) // 委托数量
        {
            // The volume field sends the same amount-only query on every focus change, gained or
            // lost, with no action check.
            priceRefreshNeeded = true;
            createReq(false);
        }

        // The keyboard is hidden on any loss of focus, or when a view other than the three edit
        // fields gains it.
        if (!hasFocus || v != priceEdit && v != stockCodeEdit && v != volumeEdit) {
            record.hideKeyboard();// 键盘
        }
    }

    /**
     * Shows "<account> 股东账号" with the account in the highlight color at fontSizeA and the suffix
     * in the hint color at 10dp. For a 10-character account the spans cover 0–10 and 11 to the
     * end, leaving the space unstyled. availableAmount follows column 2 of the row, and nIndex
     * must be a valid row of accounts.
     */
    @Override
    public void setCurAccount(int nIndex) {
        if (accountText != null) {
            if (accounts != null && accounts.length > 0) {
                String strText = accounts[nIndex][0] + " 股东账号";
                SpannableString spanRange = new SpannableString(strText);
                int codeLen = accounts[nIndex][0].length();
                spanRange.setSpan(new ForegroundColorSpan(selectHintColor), 0, codeLen,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanRange.setSpan(new ForegroundColorSpan(hintColor), codeLen + 1, strText.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanRange.setSpan(
                        new AbsoluteSizeSpan(record.dpToPx(record.fontSizeA)), 0, codeLen,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanRange.setSpan(
                        new AbsoluteSizeSpan(record.dpToPx(10)), codeLen + 1,
                        strText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                accountText.setText(spanRange);

                availableAmount = accounts[nIndex][2];
            } else {
                accountText.setText("股东账号");
                accountText.setTextColor(hintColor);
                availableAmount = "";
            }
        }
        // For 2151 and 2152, a change of account resets the price type to the first entry and
        // reloads the table for that account's market.
        switch (pageParams.actionId) {
            case 2151:
            case 2152:
                m_nSelectIndex2 = 0;
                if(accounts != null && accounts.length > 0){
                    setShiJiaWeiTuo(accounts[nIndex][1]);
                }
                break;
        }
    }

    /**
     * After the parent finishes, the quote page is also asked to reload when it is the visible
     * tab.
     */
    @Override
    public void onFinish(boolean isRefresh){
        super.onFinish(isRefresh);
        if (currentPage == 1 && pageViews != null && pageViews.size() > currentPage){
            if (pageViews.get(currentPage) instanceof QuotePage) {
                ((QuotePage) pageViews.get(currentPage)).createReq(isRefresh);
            }
        }
    }

    /**
     * The stock-code watcher is added before calling the parent, so TextView calls it before any
     * watcher the parent adds.
     */
    @Override
    public void SetTextChanged(tztEditText textView) {
        textView.addTextChangedListener(new StockCodeTextWatcher(this, textView));
        super.SetTextChanged(textView);
    }

    /**
     * Only back and keycode 23 (KEYCODE_DPAD_CENTER) are passed to the parent. Every key is
     * reported as handled.
     */
    @Override
    public boolean onKeyUp(int keyCode) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: // 返回键
                super.onKeyUp(keyCode);
                break;
            case 23:
                super.onKeyUp(keyCode);
                break;
        }
        return true;
    }



    /**
     * Builds the page. The root layout is sized to body width by panelHeight and receives the
     * input and quote panels, then the pager or web page goes underneath. The shared PageView
     * stock fields are cleared, and a blank packet through dealAfterGetData paints the
     * placeholders; its exceptions are swallowed.
     */
    @Override
    public void onInit() {
        setGravity(Gravity.CENTER_HORIZONTAL);
        setOrientation(VERTICAL);
        setPadding(0, 0, 0, 0);
        setBackgroundColor(defaultColor);
        // clearQuote must run before the panels and dealAfterGetData read quoteTable.
        clearQuote();
        rootLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(AppUtil2.getLayoutId(getContext(), "tzt_buyorsell_trade"), null);
        rootLayout.setLayoutParams(new LayoutParams(GetBodyWidth(), panelHeight));

        initInputPanel();
        initQuotePanel();
        addView(rootLayout);

        // 清空全局参数
        PageView.stockCode = "";
        PageView.stockName = "";
        PageView.stockType = 0;
        AppUtil2.getParam("PARAM_STOCKCODE", true);

        if(usePager){
            initPager();
        }else{
            initWebPage();
        }
        try {
            dealAfterGetData(new RequestPacket());
        } catch (Exception e) { }
    }

    /**
     * The web page fills the body below the panels. getTradeParams gives {parameter, config key}
     * for the action, defaulting to "0" and tztjymychicang. The URL is read from that key, and the
     * parameter is appended only when the URL already contains '?'. The result goes into
     * PARAM_HTTPServer before ConvertDialog is built and asked for its first request.
     */
    private void initWebPage() {
        PageContext pageParm = new PageContext(m_pBodyRect.left, 0, m_pBodyRect.right, GetBodyHeight()-panelHeight);
        String last = "0";
        String flag = "tztjymychicang";
        String[] auth = record.getTradeParams(pageParams.actionId);
        if(auth!=null){
            if(!AppUtil2.isEmpty(auth[0])){
                last = auth[0];
                flag = auth[1];
            }
        }

        if(!AppUtil2.isEmpty(last)){
            String url = AppManager.baseContext().getValue(flag, 1);
            String params = last;
            if(url.indexOf("?") < 0)params = "";
            AppUtil2.setParam("PARAM_HTTPServer", url+params);
        }

        htmlPage = new ConvertDialog(this, AppManager.activity, m_pView, 3004, pageParm);
        htmlPage.createReq(true);
        htmlPage.setBackgroundColor(defaultColor);
        addView(htmlPage);
    }

    /**
     * The tab strip is 5/3 of a font height, so a 30 px font gives 50 px, and the pages get what
     * is left below the panels. Unlike initWebPage, the parameter is appended to the URL without
     * checking for '?'.
     */
    private void initPager() {
        int tabHeight = getFontHeight() *5 / 3;
        PageContext pageParm = new PageContext(m_pBodyRect.left, 0,
                m_pBodyRect.right, GetBodyHeight()-panelHeight-tabHeight);


        pager = new htscStyleHqViewPage(getContext(),this,true);
        pager.setmPager(pager);
        pager.setLayoutParams(new LayoutParams(pageParm.width(), pageParm
                .height()));
        pager.setBackgroundColor(defaultColor);
        pageViews = new LinkedList<View>();

        String last = "0";
        String flag = "tztjymychicang";
        String[] auth = record.getTradeParams(pageParams.actionId);
        if (auth != null) {
            if (!AppUtil2.isEmpty(auth[0])) {
                last = auth[0];
                flag = auth[1];
            }
        }

        if (!AppUtil2.isEmpty(last)) {
            String url = AppManager.baseContext().getValue(flag, 1);
            AppUtil2.setParam("PARAM_HTTPServer", url + last);
        }
        // The redeem and confirm pages send their first request at once. The quote page waits
        // until it is selected, or refreshed through onFinish.
        View redeemDialog = new RedeemDialog(this, AppManager.activity, m_pView, 3004, pageParm);
        redeemDialog.setBackgroundColor(defaultColor);
        pageViews.add(redeemDialog);
        ((BasePage) redeemDialog).createReq(false);

        // The quote page starts on the current stock, or on none when no code is set.
        StockEntry shareStock = AppUtil2.isEmpty(stockCode) ? null:new StockEntry(stockCode, 0);
        View quotePage =
                new QuotePage(AppManager.activity, m_pView, 1003, pageParm,
                        null, null,shareStock);
        quotePage.setBackgroundColor(defaultColor);
        pageViews.add(quotePage);

        View confirmDialog = new ConfirmDialog(this, AppManager.activity, m_pView, 2108,pageParm);
        confirmDialog.setBackgroundColor(defaultColor);
        ((BasePage) confirmDialog).createReq(false);

        pageViews.add(confirmDialog);
        // The pager starts on the first page, and the listener keeps currentPage and the indicator
        // in step from then on.
        pager.setAdapter(new ViewPageAdapter(pageViews));
        pager.setCurrentItem(0);
        pager.setOnPageChangeListener(new MyOnPageChangeListener());
        addView(pager);

        // The indicator sits under the pager at full body width and tabHeight.
        flowIndicator=new FlowIndicator(AppManager.activity,pager);
        flowIndicator.setBackgroundColor(defaultColor);
        LayoutParams params=new LayoutParams(m_pBodyRect.width(), tabHeight);
        flowIndicator.setLayoutParams(params);
        addView(flowIndicator);
    }

    public void onPageIdle() {
    }

    @Override
    protected void initExtraViews() {
    }

    @Override
    public void resetExtraViews() {
    }

    @Override
    public void refreshExtraViews() {
    }

    /**
     * Removes every child view; nothing is rebuilt here.
     */
    @Override
    public void buildLayout() {
        this.removeAllViews();
    }


    /**
     * Each quote price cell and each limit cell gets its own PriceClickListener bound to that
     * cell.
     */
    @Override
    protected void bindFillClick(TextView temp) {
        temp.setOnClickListener(new PriceClickListener(this, temp));
    }


    /**
     * The given view gets a ResetClickListener bound to this page.
     */
    @Override
    protected void bindResetClick(TextView temp) {
        temp.setOnClickListener(new ResetClickListener(this));
    }

    // 价格加
    @Override
    public void increasePrice() {
        // Nothing changes without a stock code. e is the digit count of a minus one, used as the
        // decimal count. If a is 100 and the field reads "10.25", e is 2 and i is 1025; the
        // 0.00001 keeps 10.25 × 100 from truncating to 1024. volumeStep cancels, so one step adds
        // priceStep × a = 1, giving "10.26".
        if (!AppUtil2.isEmpty(stockCode)) {
            double data = AppUtil2.toDouble(priceEdit.getText().toString(), 0.0);
            int a = Math.max(AppUtil2.getPriceUnit(priceEdit.getText().toString(), volumeStep),volumeStep);
            int e = (a+"").length()-1;
            int i = (int) ((a * (data + 0.00001)));
            i = (int) ((i + priceStep * volumeStep * a / volumeStep));
            String format = String.format("%%.%df", e);
            String str = String.format(format, (float) i/ a);
            priceEdit.setText(str);
            onFocusChange(priceEdit, false);
            RefreshLayout();
        }
    }
    // 价格减
    @Override
    public void decreasePrice() {
        if (!AppUtil2.isEmpty(stockCode)) {
            double data = AppUtil2.toDouble(priceEdit.getText().toString(), 0.0);
            int a = Math.max(AppUtil2.getPriceUnit(priceEdit.getText().toString(), volumeStep),volumeStep);
            int e = (a+"").length()-1;
            int i = (int) ((a * (data + 0.00001)));
            i = (int) ((i - priceStep * volumeStep * a / volumeStep));
            // Uses the same scaled arithmetic as increasePrice, stepping down. A result below zero
            // is held at 0, so "0.01" at two decimals goes to "0.00" and stays there.
            if (i < 0) {
                i = 0;
            }
            String format = String.format("%%.%df", e);
            String str = String.format(format, (float) i/ a);
            priceEdit.setText(str);
            onFocusChange(priceEdit, false);
            RefreshLayout();
        }
    }
    // 数量加
    @Override
    public void increaseVolume() {
        if (!AppUtil2.isEmpty(stockCode)) {
            int i = AppUtil2.toInt(volumeEdit.getText().toString());
            // A negative value read from the field counts as 0 before volumeStep is added. With
            // volumeStep 100, 300 becomes 400.
            if (i < 0) {
                i = 0;
            }
            i = i + volumeStep;
            String str = String.format("%d", i);
            volumeEdit.setText(str);
            RefreshLayout();
        }
    }
    // 数量减
    @Override
    public void decreaseVolume() {
        if (!AppUtil2.isEmpty(stockCode)) {
            int i = AppUtil2.toInt(volumeEdit.getText().toString());
            i = i - volumeStep;
            // Any result below 100 becomes 0; with volumeStep 100, 150 minus 100 gives 50 and then
            // 0.
            if (i < 100) {
                i = 0;
            }
            String str = String.format("%d", i);
            volumeEdit.setText(str);
            RefreshLayout();
        }
    }


    /**
     * Copies the fields into price and volume, then checks in order: quote matches the code, an
     * account exists, the code is valid, the volume is valid, the price is valid. Each failure
     * stops with a 941 hint. The confirmation dialog's id is what DealDialogAction matches to send
     * the order.
     */
    @Override
    public void submitOrder() {
        price = priceEdit.getText().toString();
        volume = volumeEdit.getText().toString();

        // The code must match the one whose quote last arrived, so no order can go out for a code
        // that was retyped but not queried again.
        if (AppUtil2.isEmpty(lastStockCode) || !lastStockCode.equals(stockCode)) {
            startDialog(941, "温馨提示", "证券代码信息查询错误!", 3);
            return;
        }

        if (accounts == null || accounts.length < 1) {
            startDialog(941, "温馨提示", "尚未添加股东账号", 3);
            return;
        }


        if (!AppUtil2.isValidCode(stockCode)) {
            startDialog(941, "温馨提示", "请输入证券代码", 3);
            return;
        }

        if (!AppUtil2.isValidCount(volume, true)) {
            startDialog(941, "温馨提示", "数量错误，请重新输入", 3);
            return;
        }

        // An invalid or zero price stops plain buy and sell and every limit-type order. For a
        // market price type, the price is blanked and the order goes on.
        if (!AppUtil2.isValidNumber(price, true) || AppUtil2.toFloat(price) == 0) {
            if (pageParams.actionId == 2103 || pageParams.actionId == 2104 || priceTypes != null && m_nSelectIndex2<priceTypes.length && priceTypes[m_nSelectIndex2][1].equals("0")) {
                startDialog(941, "温馨提示", "价格错误，请重新输入", 3);
                return;
            } else {
                price = "";
            }
        }


        record.hideKeyboard();// 键盘

        // The confirmation text lists account, code, name, price and volume, one per CRLF line.
        String data = "委托账号：" + accounts[m_nSelectIndex1][0]
                + "\r\n证券代码：" + stockCode
                + "\r\n股票名称：" + stockName
                + "\r\n委托价格：" + price
                + "\r\n委托数量：" + volume + "\r\n";


        // For 2151 and 2152 with a market type, the confirmation names the price type in place of
        // the price.
        switch (pageParams.actionId) {
            case 2151:
            case 2152:
            {
                if(priceTypes != null && m_nSelectIndex2<priceTypes.length){
                    if(priceTypes[m_nSelectIndex2][1].equals("0")){
                        data = "委托账号：" + accounts[m_nSelectIndex1][0]
                                + "\r\n证券代码：" + stockCode
                                + "\r\n股票名称：" + stockName
                                + "\r\n委托价格：" + price
                                + "\r\n委托数量：" + volume + "\r\n";
                    }else{
                        data = "委托账号：" + accounts[m_nSelectIndex1][0]
                                + "\r\n证券代码：" + stockCode
                                + "\r\n股票名称：" + stockName
                                + "\r\n委托方式：" + priceTypes[m_nSelectIndex2][0]
                                + "\r\n委托数量：" + volume + "\r\n";
                    }
                }
            }
        }

        // With no price types, or with the first type selected, the price is checked against the
        // limit prices and the volume against availableAmount. The results only add warning text
        // to the dialog; the user can still confirm, and any error while checking is ignored.
        if(priceTypes == null || (priceTypes != null && m_nSelectIndex2<priceTypes.length && m_nSelectIndex2==0)){//是限价方式
            String canContinueInfo = "";
            try{
                String xMoney = quoteTable[1][1];//涨停价
                String nMoney = quoteTable[1][3];//跌停价
                if(!AppUtil2.isEmpty(xMoney)
                        && !AppUtil2.isEmpty(nMoney)
                        && !xMoney.equals("0")
                        && !nMoney.equals("0")
                        && !xMoney.equals("--")
                        && !nMoney.equals("--")){
                    // Prices are compared in thousandths. An up limit of "11.00" gives 11000 and a
                    // price of "11.01" gives 11010, which adds the over-limit warning.
                    int limitUp = (int) (AppUtil2.toFloat(xMoney)*1000);
                    int limitDown = (int) (AppUtil2.toFloat(nMoney)*1000);
                    int orderPrice ;
                    try{
                        orderPrice = (int) (AppUtil2.toFloat(price)*1000);
                    }catch (Exception e) {
                        startDialog(941, "温馨提示", "价格错误，请重新输入", 3);
                        return;
                    }
                    if(orderPrice> limitUp) canContinueInfo = canContinueInfo+"委托价格超过涨停价，";
                    if(orderPrice< limitDown) canContinueInfo = canContinueInfo+"委托价格低于跌停价，";
                    // A volume above availableAmount likewise only adds a warning.
                    if(!AppUtil2.isEmpty(availableAmount)
                            &&AppUtil2.toFloat(volume) > AppUtil2.toFloat(availableAmount)){
                        switch (pageParams.actionId) {
                            case 2103:// 买入
                            case 2151:
                                canContinueInfo = canContinueInfo+"买入数量大于最大可买，";
                                break;
                            case 2104:// 卖出
                            case 2152:
                                canContinueInfo = canContinueInfo+"卖出数量大于最大可卖，";
                                break;
                        }
                    }
                    if(!AppUtil2.isEmpty(canContinueInfo)) canContinueInfo = canContinueInfo+"交易可能不会成功。";
                }
            }catch(Exception e){

            }
            // The warning line and 确认 are appended only in the limit-price case; the market-type
            // text goes straight to the verb below.
            data = data + "\r\n"+canContinueInfo+ "\r\n"+"\r\n确认";
        }

        // s is the verb that ends the question. For 2111 it depends on tradeMode.
        String s = "";
        switch (pageParams.actionId) {
            case 2103:// 买入
            case 2151:
                s = "买入";
                break;
            case 2104:// 卖出
            case 2152:
                s = "卖出";
                break;
            case 2110:// 行权
                s = "行权";
                break;
            case 2111:// 转股回售
                s = tradeMode == 3 ? "债券转股": "债券回售";
                break;
            case 12319:// 逆向回购
                s = "逆向回购";
                break;
        }
        data += s + "该证券?";


        if (pageParams.actionId == 2103|| pageParams.actionId == 2151) {// 买入时判断风险信息
            // The dialog buttons are set through PARAM_DialogBUTTONS just before the dialog opens;
            // the other branch sets its own pair.
            AppUtil2.setParam("PARAM_DialogBUTTONS", "1=买入\r\n0=取消");
            // For buys the batch state decides what happens. -1 shows only the risk text and no
            // confirmation, so no order can follow. 0 asks for confirmation only when risk text
            // exists, and shows nothing otherwise. 1 and -2 confirm only for tradeMode 0 and 5.
            if (batchCheckResult == -1) {
                if(!AppUtil2.isEmpty(bankMoney))startDialog(941, "", bankMoney, 3);
            }else if (batchCheckResult == 0) {
                if(!AppUtil2.isEmpty(bankMoney)){
                    data += "\r\n"+bankMoney;
                    startDialog(pageParams.actionId, "风险提示", data, 0);
                }
            }else if (batchCheckResult == 1||batchCheckResult==-2) {
                if(tradeMode==0||tradeMode==5)
                    startDialog(pageParams.actionId, "委托买入", data, 0);
            }
        } else {
            AppUtil2.setParam("PARAM_DialogBUTTONS", "1=卖出\r\n0=取消");
            // Here the dialog id comes from tradeMode, so the confirm branch in DealDialogAction
            // receives one of its listed ids. 12319, with tradeMode 1, confirms through 2104.
            switch (tradeMode) {
                case 0:
                    startDialog(2103, "委托卖出", data, 0);
                    break;
                case 1:
                    startDialog(2104, "委托卖出", data, 0);
                    break;
                case 2:
                    startDialog(2110, "确认信息", data, 0);
                    break;
                case 3:
                case 4:
                    startDialog(2111, "确认信息", data, 0);
                    break;
                case 5:
                    startDialog(2151, "委托卖出", data, 0);
                    break;
                case 6:
                    startDialog(2152, "委托卖出", data, 0);
                    break;
            }
        }
    }

    /**
     * Flips to the opposite action (2103 and 2104, 2151 and 2152). The code is passed on through
     * PARAM_STOCKCODE only when it is six characters long, and the account selection goes back to
     * the first row. With inPlacePaging the switch happens in this view; otherwise the host page
     * shows the other action.
     */
    @Override
    public void switchBuySell() {
        if (stockCode.length() == 6) {
            AppUtil2.setParam("PARAM_STOCKCODE", stockCode);
        }
        m_nSelectIndex1 = 0;
        if (pageParams.actionId == 2103) {// 买入
            if(AppManager.brokerConfig.inPlacePaging){
                ChangePage(2104, false);
            }else{
                ((TradeViewHost) record.getPageFromView(m_pView)).showPage(2104);
            }
        } else if (pageParams.actionId == 2104) {// 卖出
            if(AppManager.brokerConfig.inPlacePaging){
                ChangePage(2103, false);
            }else{
                ((TradeViewHost) record.getPageFromView(m_pView)).showPage(2103);
            }
        } else if (pageParams.actionId == 2151) {
            if(AppManager.brokerConfig.inPlacePaging){
                ChangePage(2152, false);
            }else{
                ((TradeViewHost) record.getPageFromView(m_pView)).showPage(2152);
            }
        } else if (pageParams.actionId == 2152) {
            if(AppManager.brokerConfig.inPlacePaging){
                ChangePage(2151, false);
            }else{
                ((TradeViewHost) record.getPageFromView(m_pView)).showPage(2151);
            }
        }
    }

    /**
     * Runs only when the parent reports the clear as handled. Broker 1300 keeps the code and quote
     * and clears only volume, posting UpdateTextRunnable 500 ms later. Other brokers lose the
     * code, quote, price, volume, amount and share data.
     */
    @Override
    public boolean ClearTradeData(int flag, int requestTz, int action) {
        boolean isHandle = super.ClearTradeData(flag, requestTz, action);
        if (isHandle)
        {
            pendingRefresh = false;
            if (AppManager.brokerConfig.brokerId == 1300) {// 代码不清
                volume = ""; // 数量清空
                postDelayed(new UpdateTextRunnable(GjscJYBuyOrSell.this), 500);
            } else {
                resetQuoteState();
                if (AppManager.brokerConfig.brokerId != 1300) {
                    stockCode = "";
                    marketNo = "";
                    accountType = "";
                }
                price = "";
                volume = "";
                availableAmount = "";// 可卖，可买
                bankRequestData = "";
                direction = "";

                // The fields are updated through runOnUiThread, since this path is reached from
                // handleOrderResult inside getData.
                AppManager.activity.runOnUiThread(new StockCodeUpdater(this));
                AppUtil2.setParam("PARAM_STOCKCODE", "");// 清空代码
                // Stops what the constructor started with StartRefreshStock, then repaints the
                // placeholders through a blank packet.
                CancelRefreshStock();
                try {
                    dealAfterGetData(new RequestPacket(0, 0, null));
                } catch (Exception e) { }
            }
        }
        return isHandle;
    }

    /**
     * Performs the same reset as ClearTradeData without the parent call, and also clears the
     * fields, the selections, the price-type text and the position buttons. Broker 1300 again
     * keeps the code.
     */
    @Override
    public void ClearCodeInfo() {
        pendingRefresh = false;
        resetQuoteState();
        if (AppManager.brokerConfig.brokerId != 1300) {
            stockCode = "";
            marketNo = "";
            accountType = "";
        }
        price = "";
        volume = "";
        availableAmount = "";// 可卖，可买
        bankRequestData = "";
        direction = "";

        CancelRefreshStock();
        if (priceEdit != null && !AppUtil2.isEmpty(price)){
            priceEdit.setText(price);
        }

        if (priceEdit != null) {
            if (priceEdit.getText().toString().equals("") || price != null && price.equals(""))
                priceEdit.setText("");
        }

        if (volumeEdit.getText().toString().equals("") || volume != null && volume.equals(""))
            volumeEdit.setText("");

        // All selection indexes go back to 0, so priceTypes, when not null, needs at least one row
        // for the lines below.
        m_nSelectIndex2 = 0;
        m_nSelectIndex1 = 0;
        m_nSelectIndex5 = 0;

        if (entrustTypeText != null && priceTypes != null) {
            entrustTypeText.setText(priceTypes[m_nSelectIndex2][0]);
            entrustTypeText.setTextColor(hintColor);
            priceTypeCode = priceTypes[m_nSelectIndex2][1];
        }

        clearQuote();
        updateAvailableText();
        resetPositionRadios();
        try {
            dealAfterGetData(new RequestPacket(0, 0, null));
        } catch (Exception e) { }
    }

    /**
     * Clears the quote and account state. With accounts null, submitOrder refuses to order until
     * the next query fills them.
     */
    @Override
    protected void resetQuoteState() {
        isRefreshing = false;
        accounts = null;// 账号
        availableVolume = "";
        stockName = "";// 名称
        latestPrice = "";// 新价格
        totalVolume = "";
        spareValue = "";
        prevClose = "";
        availableAmount = "";// 可卖，可买
        quoteData = "";// 买卖
        // An empty prevStockCode makes the next ContactID count as a new stock and seed the price.
        prevStockCode = "";
        clearQuote();
    }

    /**
     * The title comes first from a preset title, then from PARAM_TITLE, then from a default per
     * action. For buy and sell outside inPlacePaging, the host's current PageLayout grid is
     * searched for a row whose column 3 is this action id, and its column 2 is used. An exception
     * falls back to the fixed text, and no match leaves the title empty.
     */
    @Override
    public void setTitle() {
        if (AppUtil2.isEmpty(pageParams.title)) {
            pageParams.title = AppUtil2.getParam("PARAM_TITLE", true);
        }

        if (AppUtil2.isEmpty(pageParams.title)) {
            switch (pageParams.actionId) {
                case 2103:// 买入
                case 2151:
                    if(AppManager.brokerConfig.inPlacePaging){
                        pageParams.title = "委托买入";
                    }else{
                        try {
                            TradeViewHost pTZTPage = (TradeViewHost) record.getPageFromView(m_pView);
                            if (pTZTPage.currentLayout instanceof PageLayout) {
                                int n_cnt = ((PageLayout) pTZTPage.currentLayout).pageParams.gridData.length;
                                for (int i = 0; i < n_cnt; i++) {
                                    if (((PageLayout) pTZTPage.currentLayout).pageParams.gridData[i][3]
                                            .equals(pageParams.actionId + "")) {
                                        pageParams.title = ((PageLayout) pTZTPage.currentLayout).pageParams.gridData[i][2];
                                        break;
                                    }
                                }
                            }
                        } catch (Exception ex) {
                            pageParams.title = "委托买入";
                        }
                    }
                    break;
                case 2104:// 卖出
                case 2152:
                    if(AppManager.brokerConfig.inPlacePaging){
                        pageParams.title = "委托卖出";
                    }else{
                        try {
                            TradeViewHost pTZTPage = (TradeViewHost) record.getPageFromView(m_pView);
                            if (pTZTPage.currentLayout instanceof PageLayout) {
                                int n_cnt = ((PageLayout) pTZTPage.currentLayout).pageParams.gridData.length;
                                for (int i = 0; i < n_cnt; i++) {
                                    if (((PageLayout) pTZTPage.currentLayout).pageParams.gridData[i][3]
                                            .equals(pageParams.actionId + "")) {
                                        pageParams.title = ((PageLayout) pTZTPage.currentLayout).pageParams.gridData[i][2];
                                        break;
                                    }
                                }
                            }
                        } catch (Exception ex) {
                            pageParams.title = "委托卖出";
                        }
                    }
                    break;
                case 2110:// 行权
                {
                    pageParams.title = "行权交易";
                    break;
                }
                case 2111:// 转股回售
                {
                    pageParams.title = "转股回售";
                    break;
                }
                case 12319:// 逆向回购
                {
                    pageParams.title = "逆向回购";
                    break;
                }
                case 12345:// 指定交易
                {
                    pageParams.title = "指定交易";
                    break;
                }
            }
        }
        updateTitleBar();
    }

    @Override
    public void updateTitleBar() {
        setTitle(pageParams.title, "", "");
    }

    /**
     * The config key for the action names a button table, which is parsed into m_arrButton and
     * laid out by createToolBar.
     */
    @Override
    public void setToolBar() {
        String key = "";
        switch (pageParams.actionId) {
            case 2103:// 买入
            case 2151:
                key = "tradebuybar";
                break;
            case 2104:// 卖出
            case 2152:
            case 12319:// 逆向回购
                key = "tradesellbar";
                break;
            case 2110:// 行权
                key = "tradexqbar";
                break;
            case 2111:// 转股回售
                key = "tradezghsbar";
                break;
            case 12345:// 指定交易
                key = "tradezdtradebar";
                break;
        }
        m_arrButton = AppUtil2.parseTable(AppManager.baseContext().getValue(key, 4));
        createToolBar(m_arrButton, "tzt_trade_linear_toolbar");
    }

    /**
     * Buttons get the plain border. Edit fields also get a focus listener that highlights it.
     */
    public void setViewBorderStyle(View view) {
        if (view instanceof Button) {
            ((Button) view).setBackgroundResource(AppUtil2.getDrawableId(getContext(), "bg_border"));
        }else if (view instanceof tztEditText) {
            view.setBackgroundResource(AppUtil2.getDrawableId(getContext(), "bg_border"));
            view.setOnFocusChangeListener(new FocusBackgroundHighlighter(this));
        }
    }

    /**
     * Fills the toolbar row of rootLayout, rowHeight high, with one button per table row that has
     * at least two columns. Column 0 is the text, and column 1 is the tag (default "0"), which
     * also becomes the view id. Buttons share the width by weight, 3 for 立即买入 or 立即卖出 and 2
     * otherwise, so one of those plus two others splits 3/7, 2/7, 2/7.
     */
    public void createToolBar(String[][] btname, String rowTag) {
        if (btname != null && btname.length > 0) {
            toolBarLayout = (LinearLayout) rootLayout.findViewById(AppUtil2.getViewId(getContext(),rowTag));
            LayoutParams toolbarlayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, rowHeight);
            toolBarLayout.setLayoutParams(toolbarlayoutParams);
            if(showTopBar)
                toolBarLayout.setPadding(0, m_nBorderPadding, 0, 0);
            toolBarLayout.setOrientation(LinearLayout.HORIZONTAL);
            toolBarLayout.setTag("tzttradetoolbarlayout");

            for (int i = 0; i < btname.length; i++) {
                String[] button = btname[i];
                if (button == null || button.length < 2)
                    continue;
                String text = button[0];
                if (AppUtil2.isEmpty(text))
                    text = "";
                if (btname.length == 1) {
                }

                // The first button has no left margin; later ones are spaced by m_nBorderPadding.
                // An empty text hides a button but keeps its space.
                ClickGuard item = new ClickGuard(getContext(), i == 0);
                item.setText(text);
                item.setTextColor(Color.WHITE);
                LayoutParams buttonparams = new LayoutParams(0, LayoutParams.MATCH_PARENT); // the row below its top padding (rowHeight + 4dp lost its bottom 9 px)
                item.setTextSize(record.fontSizeA + 2);
                item.setGravity(Gravity.CENTER);
                buttonparams.setMargins( i==0 ? 0:m_nBorderPadding, 0, 0, 0);
                if(text.equals("立即买入")){
                    buttonparams.weight = 3;
                    item.setBackgroundResource(AppUtil2.getDrawableId(getContext(), "tzt_tradebtnbg_buy"));
                }else if(text.equals("立即卖出")){
                    buttonparams.weight = 3;
                    item.setBackgroundResource(AppUtil2.getDrawableId(getContext(), "tzt_tradebtnbg_sell"));
                }else{
                    buttonparams.weight = 2;
                    item.setBackgroundResource(AppUtil2.getDrawableId(getContext(), "tzt_tradebtnbg"));
                }
                if (AppUtil2.isEmpty(text))// 不可用，这里隐藏掉
                {
                    item.setVisibility(INVISIBLE);
                }
                item.setLayoutParams(buttonparams);

                String tag = button[1];
                if (AppUtil2.isEmpty(tag))
                    tag = "0";

                // TagClickListener reads this tag to tell which toolbar action was pressed.
                item.setTag(tag);// 用于button点击时，响应相应的事件
                item.setId(AppUtil2.toInt(tag));
                item.setOnClickListener(new TagClickListener(this, item));
                toolBarLayout.addView(item);
            }
        }
    }

    @Override
    public void onData(String[][] btname, int index, int length) {
    }

    @Override
    public void requestBankTransfer(int dialogId, boolean value, String data) {
        // Stored for buildShareRequest, which empties it after building packet 41139.
        bankRequestData = data;
        RequestPacket rp = new RequestPacket(41139, 0, this);
        if (rp != null) {
            rp.isRefresh = false;
            rp.send();
        }
    }

    @Override
    public void updateAvailableText() {
        String lkTextStr = formatAmount(availableAmount, 2);
        switch (pageParams.actionId) {
            case 2103:// 买入
            case 2151:
            case 3005:
            case 3007:
            case 3009:
            {
                String lkText = "可买 " + lkTextStr;
                break;
            }
            case 2104:// 卖出
            case 2152:
            case 3006:
            case 3008:
            case 3010:
            case 12319:// 逆向回购
            {
                String lkText = "可卖 " + lkTextStr;
                break;
            }
        }
    }

    @Override
    public boolean isSpecialAccount(){
        boolean isSingle=false;
        switch(AppManager.brokerConfig.brokerId){
            case 1600:
            case 1602:
            case 2100:
                isSingle=true;
                break;
            default:
                switch (pageParams.actionId){
                    case 1:
                    case 4:
                        break;
                }
                break;
        }
        return isSingle;
    }

    /**
     * Drops the decimals, then shows whole values over 10000 in 万 and over 100000000 in 亿, with
     * len decimals cut rather than rounded. With len 2: "123456.78" becomes "123456", then
     * "12.3456", then "12.34万"; "250000000" becomes "2.50亿"; "9500" and "0" stay as they are.
     * Exactly 100000000 is not above the 亿 bound and shows as "10000.00万". Empty or null input
     * gives "".
     */
    @Override
    public String formatAmount(String s, int len) {
        int hasUnit = 1;
        if (AppUtil2.isEmpty(s)) {
            s = "";
        } else {
            // The decimals are cut before any test, so "123.99" is handled as 123.
            if (s.indexOf(".") > 0) {
                s = s.substring(0, s.indexOf("."));
            }
            // A string with a minus sign passes only if it is a non-negative number, so "-5" and
            // the "--" placeholder are returned unchanged. Other text that is not a whole number
            // makes Long.parseLong throw NumberFormatException.
            if (s.indexOf("-") < 0 || s.matches("-?\\d+") && AppUtil2.toInt(s) >= 0) {
                long value = Long.parseLong(s);
                String unit = "";
                if (value > 0L) {
                    float fValue = value;
                    if (Math.abs(fValue) > 1E08F) {
                        unit = "亿";
                        s = s.substring(0, s.length() - 8) + "." + s.substring(s.length() - 8, s.length());
                    } else if (Math.abs(fValue) > 10000.0F) {
                        unit = "万";
                        s = s.substring(0, s.length() - 4) + "." + s.substring(s.length() - 4, s.length());
                    } else {
                        hasUnit = 0;
                    }
                    // Only the unit branches have a dot at this point, and their decimals are cut
                    // to len digits.
                    if (s.indexOf(".") > 0 && len < s.substring(s.indexOf(".") + 1).length()) {
                        s = s.substring(0, s.indexOf(".") + 1 + len);
                    }
                    float num = AppUtil2.toFloat(s);
                    // Without a unit the pattern has no decimals, so small amounts show as whole
                    // numbers.
                    if (hasUnit == 0) {
                        len = 0;
                    }
                    String pattern;
                    if (len > 0) {
                        pattern = "0.";
                    } else {
                        pattern = "0";
                    }
                    for (int n = 0; n < len; n++) {
                        pattern = pattern + "0";
                    }
                    s = new DecimalFormat(pattern).format(num);
                    if (s.startsWith(".")) {
                        s = "0" + s;
                    }
                }
                s = s + unit;
            }
        }
        return s;
    }

    @Override
    public void setStockEditText(String flag) {
        // Filters apply to setText, so the filter is swapped first. Focused shows the raw code
        // capped at maxCodeLength; unfocused shows "name(code)" capped at 100 so it isn't cut.
        if (stockCodeEdit != null) {
            if (stockCodeEdit.hasFocus()) {
                stockCodeEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxCodeLength) });
                stockCodeEdit.setText(stockCode);
            } else {
                stockCodeEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(100) });
                if (!AppUtil2.isEmpty(stockCode)) {
                    stockCodeEdit.setText(stockName + "(" + stockCode + ")");
                } else {
                    stockCodeEdit.setText("");
                }
            }
        }
        TztLog.debug("setCountTextView", "flag=" + flag);
    }

    /**
     * Builds a row of body width, centered, using sourcefile as its background when it is above 0.
     * Flag 3 rows get 20dp sides, 2dp top, a 10dp bottom (5 + 5, since flag cannot be 2 in that
     * branch) and a top margin. Other flags get m_nBorderPadding on every side.
     */
    @Override
    public LinearLayout newLinearLayout(int sourcefile,int flag) {
        LinearLayout rowLayout = new LinearLayout(getContext());
        LayoutParams rowlayoutParams = new LayoutParams(GetBodyWidth(), LayoutParams.WRAP_CONTENT);
        rowlayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        rowLayout.setLayoutParams(rowlayoutParams);
        rowLayout.setGravity(Gravity.CENTER);
        if (sourcefile > 0) {
            rowLayout.setBackgroundResource(sourcefile);
        }

        if(flag == 3){
            rowLayout.setPadding(record.dpToPx(20),record.dpToPx(2), record.dpToPx(20),record.dpToPx((flag == 2? 10:5)+5));
            rowlayoutParams.setMargins(0, m_nBorderPadding, 0, 0);
        }else{
            rowLayout.setPadding(m_nBorderPadding, m_nBorderPadding, m_nBorderPadding, m_nBorderPadding);
        }
        return rowLayout;
    }

    /**
     * Builds one row that places ask level one (label, price, volume) and bid level one on either
     * side of a vertical divider, with each price cell bound through bindFillClick. These rows
     * create new TextViews in the same fields that initQuotePanel takes from the inflated layout,
     * so whichever runs later decides which views doDealAfterGetData writes into.
     */
    @Override
    protected void buildSell1Row(LayoutParams labelparams, LayoutParams valueparams,
                     LayoutParams volumeparams, int height) {
        sell1Row = new LinearLayout(getContext());
        sell1Row.setLayoutParams(new LayoutParams(	LayoutParams.FILL_PARENT, height));
        sell1Row.setOrientation(LinearLayout.HORIZONTAL);
        sell1Row.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);

        sell1Label = new TextView(getContext());
        sell1Label.setLayoutParams(labelparams);
        sell1Label.setTextSize(record.fontSizeB);
        sell1Label.setText("卖一");
        if (ConfigStatus.getStyle()!=0)
            sell1Label.setTextColor(labelColor);

        sell1PriceText = new TextView(getContext());
        sell1PriceText.setLayoutParams(valueparams);
        sell1PriceText.setSingleLine();
        sell1PriceText.setGravity(Gravity.CENTER);
        sell1PriceText.setTextSize(record.fontSizeB);
        bindFillClick(sell1PriceText);

        sell1VolumeText = new TextView(getContext());
        sell1VolumeText.setLayoutParams(volumeparams);
        sell1VolumeText.setTextSize(record.fontSizeB);
        sell1VolumeText.setGravity(Gravity.CENTER_HORIZONTAL);

        buy1Label = new TextView(getContext());
        buy1Label.setLayoutParams(labelparams);
        buy1Label.setTextSize(record.fontSizeB);
        buy1Label.setText("买一");
        if (ConfigStatus.getStyle()!=0)
            buy1Label.setTextColor(labelColor);

        buy1PriceText = new TextView(getContext());
        buy1PriceText.setLayoutParams(valueparams);
        buy1PriceText.setGravity(Gravity.CENTER);
        buy1PriceText.setTextSize(record.fontSizeB);
        bindFillClick(buy1PriceText);

        buy1VolumeText = new TextView(getContext());
        buy1VolumeText.setLayoutParams(volumeparams);
        buy1VolumeText.setTextSize(record.fontSizeB);
        buy1VolumeText.setGravity(Gravity.CENTER_HORIZONTAL);


        sell1Row.addView(sell1Label);
        sell1Row.addView(sell1PriceText);
        sell1Row.addView(sell1VolumeText);
        sell1Row.addView(newVerticalDivider(true,height));
        sell1Row.addView(buy1Label);
        sell1Row.addView(buy1PriceText);
        sell1Row.addView(buy1VolumeText);
    }

    /**
     * Same arrangement as the level-one row, for ask and bid level two.
     */
    @Override
    protected void buildSell2Row(LayoutParams labelparams, LayoutParams valueparams,LayoutParams volumeparams, int height) {
        sell2Row = new LinearLayout(getContext());
        sell2Row.setLayoutParams(new LayoutParams(	LayoutParams.FILL_PARENT, height));
        sell2Row.setOrientation(LinearLayout.HORIZONTAL);
        sell2Row.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);

        sell2Label = new TextView(getContext());
        sell2Label.setLayoutParams(labelparams);
        sell2Label.setTextSize(record.fontSizeB);
        sell2Label.setText("卖二");
        if (ConfigStatus.getStyle()!=0)
            sell2Label.setTextColor(labelColor);

        sell2PriceText = new TextView(getContext());
        sell2PriceText.setLayoutParams(valueparams);
        sell2PriceText.setSingleLine();
        sell2PriceText.setGravity(Gravity.CENTER);
        sell2PriceText.setTextSize(record.fontSizeB);
        bindFillClick(sell2PriceText);

        sell2VolumeText = new TextView(getContext());
        sell2VolumeText.setLayoutParams(volumeparams);
        sell2VolumeText.setTextSize(record.fontSizeB);
        sell2VolumeText.setGravity(Gravity.CENTER_HORIZONTAL);

        buy2Label = new TextView(getContext());
        buy2Label.setLayoutParams(labelparams);
        buy2Label.setTextSize(record.fontSizeB);
        buy2Label.setText("买二");
        if (ConfigStatus.getStyle()!=0)
            buy2Label.setTextColor(labelColor);

        buy2PriceText = new TextView(getContext());
        buy2PriceText.setLayoutParams(valueparams);
        buy2PriceText.setGravity(Gravity.CENTER);
        buy2PriceText.setTextSize(record.fontSizeB);
        bindFillClick(buy2PriceText);

        buy2VolumeText = new TextView(getContext());
        buy2VolumeText.setLayoutParams(volumeparams);
        buy2VolumeText.setTextSize(record.fontSizeB);
        buy2VolumeText.setGravity(Gravity.CENTER_HORIZONTAL);

        sell2Row.addView(sell2Label);
        sell2Row.addView(sell2PriceText);
        sell2Row.addView(sell2VolumeText);

        sell2Row.addView(newVerticalDivider(true,height));
        sell2Row.addView(buy2Label);
        sell2Row.addView(buy2PriceText);
        sell2Row.addView(buy2VolumeText);
    }

    /**
     * Same arrangement for level three. The price cells get fill clicks; the volume cells do not.
     */
    @Override
    protected void buildSell3Row(LayoutParams labelparams, LayoutParams valueparams,LayoutParams volumeparams, int height) {
        sell3Row = new LinearLayout(getContext());
        sell3Row.setLayoutParams(new LayoutParams(	LayoutParams.FILL_PARENT, height));
        sell3Row.setOrientation(LinearLayout.HORIZONTAL);
        sell3Row.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);

        sell3Label = new TextView(getContext());
        sell3Label.setLayoutParams(labelparams);
        sell3Label.setTextSize(record.fontSizeB);
        sell3Label.setText("卖三");
        if (ConfigStatus.getStyle()!=0)
            sell3Label.setTextColor(labelColor);

        sell3PriceText = new TextView(getContext());
        sell3PriceText.setLayoutParams(valueparams);
        sell3PriceText.setSingleLine();
        sell3PriceText.setGravity(Gravity.CENTER);
        sell3PriceText.setTextSize(record.fontSizeB);
        bindFillClick(sell3PriceText);

        sell3VolumeText = new TextView(getContext());
        sell3VolumeText.setLayoutParams(volumeparams);
        sell3VolumeText.setTextSize(record.fontSizeB);
        sell3VolumeText.setGravity(Gravity.CENTER_HORIZONTAL);

        buy3Label = new TextView(getContext());
        buy3Label.setLayoutParams(labelparams);
        buy3Label.setTextSize(record.fontSizeB);
        buy3Label.setText("买三");
        if (ConfigStatus.getStyle()!=0)
            buy3Label.setTextColor(labelColor);

        buy3PriceText = new TextView(getContext());
        buy3PriceText.setLayoutParams(valueparams);
        buy3PriceText.setTextSize(record.fontSizeB);
        buy3PriceText.setGravity(Gravity.CENTER);
        bindFillClick(buy3PriceText);

        buy3VolumeText = new TextView(getContext());
        buy3VolumeText.setLayoutParams(volumeparams);
        buy3VolumeText.setTextSize(record.fontSizeB);
        buy3VolumeText.setGravity(Gravity.CENTER_HORIZONTAL);

        sell3Row.addView(sell3Label);
        sell3Row.addView(sell3PriceText);
        sell3Row.addView(sell3VolumeText);

        sell3Row.addView(newVerticalDivider(true,height));
        sell3Row.addView(buy3Label);
        sell3Row.addView(buy3PriceText);
        sell3Row.addView(buy3VolumeText);
    }

    /**
     * Same arrangement for level four, with the divider placed between the ask half and the bid
     * half.
     */
    @Override
    protected void buildSell4Row(LayoutParams labelparams, LayoutParams valueparams,LayoutParams volumeparams, int height) {
        sell4Row = new LinearLayout(getContext());
        sell4Row.setLayoutParams(new LayoutParams(	LayoutParams.FILL_PARENT, height));
        sell4Row.setOrientation(LinearLayout.HORIZONTAL);
        sell4Row.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);

        sell4Label = new TextView(getContext());
        sell4Label.setLayoutParams(labelparams);
        sell4Label.setTextSize(record.fontSizeB);
        sell4Label.setText("卖四");
        if (ConfigStatus.getStyle()!=0)
            sell4Label.setTextColor(labelColor);

        sell4PriceText = new TextView(getContext());
        sell4PriceText.setLayoutParams(valueparams);
        sell4PriceText.setSingleLine();
        sell4PriceText.setGravity(Gravity.CENTER);
        sell4PriceText.setTextSize(record.fontSizeB);
        bindFillClick(sell4PriceText);

        sell4VolumeText = new TextView(getContext());
        sell4VolumeText.setLayoutParams(volumeparams);
        sell4VolumeText.setTextSize(record.fontSizeB);
        sell4VolumeText.setGravity(Gravity.CENTER_HORIZONTAL);

        buy4Label = new TextView(getContext());
        buy4Label.setLayoutParams(labelparams);
        buy4Label.setTextSize(record.fontSizeB);
        buy4Label.setText("买四");
        if (ConfigStatus.getStyle()!=0)
            buy4Label.setTextColor(labelColor);

        buy4PriceText = new TextView(getContext());
        buy4PriceText.setLayoutParams(valueparams);
        buy4PriceText.setTextSize(record.fontSizeB);
        buy4PriceText.setGravity(Gravity.CENTER);
        bindFillClick(buy4PriceText);

        buy4VolumeText = new TextView(getContext());
        buy4VolumeText.setLayoutParams(volumeparams);
        buy4VolumeText.setTextSize(record.fontSizeB);
        buy4VolumeText.setGravity(Gravity.CENTER_HORIZONTAL);

        sell4Row.addView(sell4Label);
        sell4Row.addView(sell4PriceText);
        sell4Row.addView(sell4VolumeText);

        sell4Row.addView(newVerticalDivider(true,height));
        sell4Row.addView(buy4Label);
        sell4Row.addView(buy4PriceText);
        sell4Row.addView(buy4VolumeText);
    }

    /**
     * Same arrangement for level five, the last row of the five-level panel.
     */
    @Override
    protected void buildSell5Row(LayoutParams labelparams, LayoutParams valueparams,LayoutParams volumeparams, int height) {
        sell5Row = new LinearLayout(getContext());
        sell5Row.setLayoutParams(new LayoutParams(	LayoutParams.FILL_PARENT, height));
        sell5Row.setOrientation(LinearLayout.HORIZONTAL);
        sell5Row.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);

        sell5Label = new TextView(getContext());
        sell5Label.setLayoutParams(labelparams);
        sell5Label.setTextSize(record.fontSizeB);
        sell5Label.setText("卖五");
        if (ConfigStatus.getStyle()!=0)
            sell5Label.setTextColor(labelColor);

        sell5PriceText = new TextView(getContext());
        sell5PriceText.setLayoutParams(valueparams);
        sell5PriceText.setSingleLine();
        sell5PriceText.setGravity(Gravity.CENTER);
        sell5PriceText.setTextSize(record.fontSizeB);
        bindFillClick(sell5PriceText);

        sell5VolumeText = new TextView(getContext());
        sell5VolumeText.setLayoutParams(volumeparams);
        sell5VolumeText.setTextSize(record.fontSizeB);
        sell5VolumeText.setGravity(Gravity.CENTER_HORIZONTAL);

        buy5Label = new TextView(getContext());
        buy5Label.setLayoutParams(labelparams);
        buy5Label.setTextSize(record.fontSizeB);
        buy5Label.setText("买五");
        if (ConfigStatus.getStyle()!=0)
            buy5Label.setTextColor(labelColor);

        buy5PriceText = new TextView(getContext());
        buy5PriceText.setLayoutParams(valueparams);
        buy5PriceText.setTextSize(record.fontSizeB);
        buy5PriceText.setGravity(Gravity.CENTER);
        bindFillClick(buy5PriceText);

        buy5VolumeText = new TextView(getContext());
        buy5VolumeText.setLayoutParams(volumeparams);
        buy5VolumeText.setTextSize(record.fontSizeB);
        buy5VolumeText.setGravity(Gravity.CENTER_HORIZONTAL);

        sell5Row.addView(sell5Label);
        sell5Row.addView(sell5PriceText);
        sell5Row.addView(sell5VolumeText);

        sell5Row.addView(newVerticalDivider(true,height));
        sell5Row.addView(buy5Label);
        sell5Row.addView(buy5PriceText);
        sell5Row.addView(buy5VolumeText);
    }

    @Override
    protected View newSpacer(int backgroundColor){
        // height is 0 except for broker 1602, so the divider takes no space elsewhere.
        int height = 0;
        switch(AppManager.brokerConfig.brokerId){
            case 1602:
                height = record.dpToPx(5);
                break;
        }
        LinearLayout divide = new LinearLayout(getContext());
        divide.setLayoutParams(new LayoutParams(GetBodyWidth(), height));
        divide.setBackgroundColor(backgroundColor);
        return divide;
    }

    /**
     * Only broker 1602 gets a height: 1dp for a divider and 7dp for a gap. Everywhere else the
     * separator has zero height. With isDivide, a 1dp line drawn with dividerDrawable is added
     * inside.
     */
    @Override
    protected View newSeparatorView(boolean isDivide) {
        int height = 0;
        switch(AppManager.brokerConfig.brokerId){
            case 1602:
                height = isDivide? record.dpToPx(1):record.dpToPx(7);
                break;
        }

        LinearLayout divide = new LinearLayout(getContext());
        divide.setLayoutParams(new LayoutParams(GetBodyWidth(), height));
        divide.setBackgroundColor(bottomBgColor);

        divide.setPadding(m_nBorderPadding *3, 0, m_nBorderPadding *3, 0);

        if(isDivide){
            TextView temp = new TextView(divide.getContext());
            LayoutParams weightParams = new LayoutParams(GetBodyWidth(), record.dpToPx(1));
            weightParams.gravity = Gravity.CENTER;
            temp.setLayoutParams(weightParams);
            temp.setBackgroundResource(dividerDrawable);
            divide.addView(temp);
        }
        return divide;
    }

    @Override
    protected View newVerticalDivider(boolean isSolid,int height) {
        // width is 0 except for broker 1602; the 1dp line is still added inside.
        int width = 0;
        switch(AppManager.brokerConfig.brokerId){
            case 1602:
                width = record.dpToPx(5);
                break;
        }

        // height 0 means fill the parent.
        if(height == 0){
            height = LayoutParams.FILL_PARENT;
        }
        LinearLayout divide = new LinearLayout(getContext());
        divide.setGravity(Gravity.CENTER);
        divide.setLayoutParams(new LayoutParams(width, height));
        if(isSolid){
            ImageView iv = new ImageView(getContext());
            LayoutParams weightParams = new LayoutParams(record.dpToPx(1),  height);
            weightParams.gravity = Gravity.CENTER;
            iv.setLayoutParams(weightParams);
            iv.setBackgroundResource(dividerDrawable);
            divide.addView(iv);
        }
        return divide;
    }

    @Override
    protected void updateSpacerColors() {
        // Only broker 1602. Head and sell rows must exist; priceTypeRow and fundRow may be null.
        if (AppManager.brokerConfig.brokerId == 1602) {
            if (priceTypeRow != null) {
                priceTypeRow.setBackgroundColor(topBgColor);
            }
            latestRow.setBackgroundColor(bottomBgColor);
            changeRow.setBackgroundColor(bottomBgColor);
            limitRow.setBackgroundColor(bottomBgColor);
            sell1Row.setBackgroundColor(bottomBgColor);
            sell2Row.setBackgroundColor(bottomBgColor);
            sell3Row.setBackgroundColor(bottomBgColor);
            sell4Row.setBackgroundColor(bottomBgColor);
            sell5Row.setBackgroundColor(bottomBgColor);
            if (fundRow != null) {
                fundRow.setBackgroundColor(bottomBgColor);
            }
        }
    }

    /** 重置仓位选择按钮图标 */
    public void resetPositionRadios() {
        // Each radio may be missing and is checked first; the ones present all get the unselected
        // drawable.
        if (allRadio != null) { allRadio.setButtonDrawable(AppUtil2.getDrawableId(getContext(), "tzt_trade_hold_radio")); }
        if (halfRadio != null) { halfRadio.setButtonDrawable(AppUtil2.getDrawableId(getContext(), "tzt_trade_hold_radio")); }
        if (oneThirdRadio != null) { oneThirdRadio.setButtonDrawable(AppUtil2.getDrawableId(getContext(), "tzt_trade_hold_radio")); }
    }

    /** 仓位选择的监听 */
    public void onPositionChecked(CompoundButton buttonView, boolean isChecked) {
        // Checking a position button sets the volume from availableAmount; unchecking only swaps
        // the drawable. With availableAmount "1250", tag 1 copies "1250", tag 2 gives 625 rounded
        // down to 600, and tag 3 gives 416 rounded down to 400. A button without a tag is ignored.
        if (buttonView.getTag() != null) {
            String tag = buttonView.getTag().toString();

            // 1：全仓，2：半仓，3：1/3仓
            if (tag.equals("1")) {
                if (isChecked && !AppUtil2.isEmpty(availableAmount))
                    volumeEdit.setText("" + availableAmount);
            } else if (tag.equals("2")) {
                if (isChecked && !AppUtil2.isEmpty(availableAmount)) {
                    int count = AppUtil2.toInt(availableAmount) / 2;
                    count = count - count % 100;
                    volumeEdit.setText("" + count);
                }
            } else if (tag.equals("3")) {
                if (isChecked && !AppUtil2.isEmpty(availableAmount)) {
                    int count = AppUtil2.toInt(availableAmount) / 3;
                    count = count - count % 100;
                    volumeEdit.setText("" + count);
                }
            }
            buttonView.setButtonDrawable(AppUtil2.getDrawableId( getContext(),
                    isChecked ? "tzt_trade_hold_radio_sel" : "tzt_trade_hold_radio"));
        }
    }

    /**
     * Returns "1" for buy actions, "0" for sell actions and "" for all others.
     */
    public String getBtnResource() {
        switch (pageParams.actionId) {
            case 2103:// 买入
            case 2151:
                return "1";
            case 2104:// 卖出
            case 2152:
                return "0";
        }
        return "";
    }

    /**
     * The input panel takes 4/7 of the body width, so a 1080 px body gives 617 px. Every input
     * view is looked up in the inflated rootLayout, and setToolBar runs last because createToolBar
     * also reads rootLayout and rowHeight.
     */
    public void initInputPanel() {
        LayoutParams linearparams;

        // 股票输入，委托输入
        linearparams = new LayoutParams(GetBodyWidth() * 4/ 7, panelHeight);//委托输入4/7
        stockInputLayout = (LinearLayout) rootLayout.findViewById(AppUtil2.getViewId(getContext(), "tzt_trade_linear_stockinput"));
        stockInputLayout.setId(stockInputLayout.hashCode());
        stockInputLayout.setLayoutParams(linearparams);
        stockInputLayout.setBackgroundColor(defaultColor);

        // 代码行
        stockCodeEdit = (tztEditText) rootLayout.findViewById(AppUtil2.getViewId(getContext(), "tzt_trade_edit_stockcode"));
        stockCodeEdit.bindKeyboard(this, stockCodeEdit);
        setViewBorderStyle(stockCodeEdit);
        // A preset code is shown raw, and the field is made unfocusable. Its 100-character filter
        // lets setStockEditText write name(code) later without cutting it.
        if (!AppUtil2.isEmpty(stockCode)) {
            stockCodeEdit.setText(stockCode);
            stockCodeEdit.clearFocus();// 失去焦点
            stockCodeEdit.setFocusable(false);// 不允许获取
            stockCodeEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(100) });
        }
        stockCodeEdit.setOnTouchListener(new StockEditTouchListener(this));
        SetFocusChanged(stockCodeEdit);
        SetTextChanged(stockCodeEdit);

        accountRow = (LinearLayout) rootLayout.findViewById(AppUtil2.getViewId(getContext(), "tzt_trade_linear_account"));
        accountText = (TextView) rootLayout.findViewById(AppUtil2.getViewId(getContext(), "tzt_trade_widgetspinner_account"));
        accountRow.setOnClickListener(accountClickListener2);// 股东账号的点击
        if (!showTopBar){ accountRow.setVisibility(LinearLayout.GONE); }

        // The Shanghai and Shenzhen price-type tables are parsed here from config. setShiJiaWeiTuo
        // chooses between them by the account's market.
        shPriceTypes = AppUtil2.parseTable(AppManager.baseContext().getValue("tztstockpricetypehz", 4));
        szPriceTypes = AppUtil2.parseTable(AppManager.baseContext().getValue("tztstockpricetypesz", 4));
        priceTypeRow = (LinearLayout) rootLayout.findViewById(AppUtil2.getViewId(getContext(), "tzt_trade_linear_shujiaweituo"));
        entrustTypeText = (TextView) rootLayout.findViewById(AppUtil2.getViewId(getContext(), "tzt_trade_widgetspinner_shujiaweituo"));
        priceTypeRow.setOnClickListener(entrustClickListener);
        if (!showEntrustRow){ priceTypeRow.setVisibility(LinearLayout.GONE); }

        // 价格行
        priceRow = (LinearLayout) rootLayout.findViewById(AppUtil2.getViewId(getContext(), "tzt_trade_linear_price"));
        priceRow.setId(priceRow.hashCode());
        subPriceLayout = (LinearLayout) rootLayout.findViewById(AppUtil2.getViewId(getContext(), "tzt_trade_linear_price_subprice"));
        subPriceLayout.setId(subPriceLayout.hashCode());
        subPriceIcon = (TextView) rootLayout.findViewById(AppUtil2.getViewId(getContext(), "tzt_trade_linear_price_subprice_icon"));
        subPriceStep = (TextView) rootLayout.findViewById(AppUtil2.getViewId(getContext(), "tzt_trade_linear_price_subprice_step"));
        // The plus and minus areas respond through touch listeners, and their background follows
        // the buy or sell side through getCountPriceBtnBgResid.
        subPriceLayout.setOnTouchListener(new PriceDownTouchListener(this));
        subPriceLayout.setBackgroundResource(getCountPriceBtnBgResid());

        priceEdit = (tztEditText) rootLayout.findViewById(AppUtil2.getViewId(getContext(), "tzt_trade_edit_price"));
        priceEdit.setInputType(InputType.TYPE_CLASS_NUMBER| InputType.TYPE_NUMBER_FLAG_DECIMAL);// 数字+小数点
        SetFocusChanged(priceEdit);
        priceEdit.bindKeyboard(this, priceEdit);

        addPriceLayout = (LinearLayout) rootLayout.findViewById(AppUtil2.getViewId(getContext(), "tzt_trade_linear_price_addprice"));
        addPriceLayout.setId(addPriceLayout.hashCode());
        addPriceIcon = (TextView) rootLayout.findViewById(AppUtil2.getViewId(getContext(), "tzt_trade_linear_price_addprice_icon"));
        addPriceStep = (TextView) rootLayout.findViewById(AppUtil2.getViewId(getContext(), "tzt_trade_linear_price_addprice_step"));
        addPriceLayout.setOnTouchListener(new PriceUpTouchListener(this));
        addPriceLayout.setBackgroundResource(getCountPriceBtnBgResid());

        // 涨停行
        limitUpText = (TextView) rootLayout.findViewById(AppUtil2.getViewId(getContext(), "tzt_trade_linear_zhangting_dieting_zhangtingvalue"));
        bindFillClick(limitUpText);
        limitDownText = (TextView) rootLayout.findViewById(AppUtil2.getViewId(getContext(), "tzt_trade_linear_zhangting_dieting_dietingvalue"));
        bindFillClick(limitDownText);

        // 数量行
        quantityRow = (LinearLayout) rootLayout.findViewById(AppUtil2.getViewId(getContext(), "tzt_trade_linear_count"));
        quantityRow.setId(quantityRow.hashCode());
        subCountLayout = (LinearLayout) rootLayout.findViewById(AppUtil2.getViewId(getContext(), "tzt_trade_linear_count_subcount"));
        subCountLayout.setId(subCountLayout.hashCode());
        subCountIcon = (TextView) rootLayout.findViewById(AppUtil2.getViewId(getContext(), "tzt_trade_linear_count_subcount_icon"));
        subCountStep = (TextView) rootLayout.findViewById(AppUtil2.getViewId(getContext(), "tzt_trade_linear_count_subcount_step"));
        subCountLayout.setOnTouchListener(new VolumeDownTouchListener(this));
        subCountLayout.setBackgroundResource(getCountPriceBtnBgResid());

        volumeEdit = (tztEditText) rootLayout.findViewById(AppUtil2.getViewId(getContext(), "tzt_trade_edit_count"));
        volumeEdit.setId(volumeEdit.hashCode());
        volumeEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        volumeEdit.bindKeyboard(this, volumeEdit);
        volumeEdit.setTradeKeyBoard(true);

        addCountLayout = (LinearLayout) rootLayout.findViewById(AppUtil2.getViewId(getContext(), "tzt_trade_linear_count_addcount"));
        addCountLayout.setId(addCountLayout.hashCode());
        addCountIcon = (TextView) rootLayout.findViewById(AppUtil2.getViewId(getContext(), "tzt_trade_linear_count_addcount_icon"));
        addCountStep = (TextView) rootLayout.findViewById(AppUtil2.getViewId(getContext(), "tzt_trade_linear_count_addcount_step"));
        addCountLayout.setOnTouchListener(new VolumeUpTouchListener(this));
        addCountLayout.setBackgroundResource(getCountPriceBtnBgResid());

        // 仓位选择
        LinearLayout circleLinear = (LinearLayout) rootLayout.findViewById(AppUtil2.getViewId(getContext(), "tzt_trade_linear_selcangwei"));
        allRadio = (RadioButton) rootLayout.findViewById(AppUtil2.getViewId(getContext(), "tzt_trade_linear_selcangwei_ingroup_all"));// 全仓，半仓，1/3仓
        allRadio.setOnCheckedChangeListener(positionCheckListener);
        halfRadio = (RadioButton) rootLayout.findViewById(AppUtil2.getViewId(getContext(), "tzt_trade_linear_selcangwei_ingroup_half"));
        halfRadio.setOnCheckedChangeListener(positionCheckListener);
        oneThirdRadio = (RadioButton) rootLayout.findViewById(AppUtil2.getViewId(getContext(), "tzt_trade_linear_selcangwei_ingroup_1in3"));
        oneThirdRadio.setOnCheckedChangeListener(positionCheckListener);
        if (!showPositionRow){ circleLinear.setVisibility(LinearLayout.GONE); }

        // 紧凑模式：按紧凑行高重新设置各行和加减按钮的尺寸
        if (compactLayout) {
            // In compact mode each input row is set to rowHeight, and the limit and position rows
            // to half of it. The plus and minus buttons shrink to 45 by 35dp, with 29sp icons and
            // 12sp step text.
            int fullHeight = rowHeight;
            int halfHeight = rowHeight / 2;

            LayoutParams fullParams = new LayoutParams(LayoutParams.MATCH_PARENT, fullHeight);
            LayoutParams halfParams = new LayoutParams(LayoutParams.MATCH_PARENT, halfHeight);

            LinearLayout layoutStockCode = (LinearLayout) rootLayout.findViewById(AppUtil2.getViewId(getContext(), "tzt_trade_linear_stockcode"));
            LinearLayout layoutDiting = (LinearLayout) rootLayout.findViewById(AppUtil2.getViewId(getContext(), "tzt_trade_linear_zhangting_dieting"));
            if (layoutStockCode != null) layoutStockCode.setLayoutParams(fullParams);
            if (accountRow != null) accountRow.setLayoutParams(fullParams);
            if (priceTypeRow != null) priceTypeRow.setLayoutParams(fullParams);
            if (priceRow != null) priceRow.setLayoutParams(fullParams);
            if (quantityRow != null) quantityRow.setLayoutParams(fullParams);
            if (layoutDiting != null) layoutDiting.setLayoutParams(halfParams);

            // 调整仓位选择行（高度减半）
            if (circleLinear != null) circleLinear.setLayoutParams(halfParams);

            // 调整加减按钮
            LayoutParams btnGroupParams = new LayoutParams(record.dpToPx(45), record.dpToPx(35));
            LayoutParams stepParams = new LayoutParams(LayoutParams.MATCH_PARENT, record.dpToPx(17));

            if (subPriceLayout != null) subPriceLayout.setLayoutParams(btnGroupParams);
            if (addPriceLayout != null) addPriceLayout.setLayoutParams(btnGroupParams);
            if (subPriceIcon != null) subPriceIcon.setTextSize(29);
            if (addPriceIcon != null) addPriceIcon.setTextSize(29);
            if (subPriceStep != null) {
                subPriceStep.setTextSize(12);
                subPriceStep.setLayoutParams(stepParams);
                subPriceStep.setPadding(0, 0, 0, record.dpToPx(3));
            }
            if (addPriceStep != null) {
                addPriceStep.setTextSize(12);
                addPriceStep.setLayoutParams(stepParams);
                addPriceStep.setPadding(0, 0, 0, record.dpToPx(3));
            }

            if (subCountLayout != null) subCountLayout.setLayoutParams(btnGroupParams);
            if (addCountLayout != null) addCountLayout.setLayoutParams(btnGroupParams);
            if (subCountIcon != null) subCountIcon.setTextSize(29);
            if (subCountIcon != null) addCountIcon.setTextSize(29);
            if (subCountStep != null) {
                subCountStep.setTextSize(12);
                subCountStep.setLayoutParams(stepParams);
                subCountStep.setPadding(0, 0, 0, record.dpToPx(3));
            }
            if (addCountStep != null) {
                addCountStep.setTextSize(12);
                addCountStep.setLayoutParams(stepParams);
                addCountStep.setPadding(0, 0, 0, record.dpToPx(3));
            }
        }

        // 底部按钮在setToolBar中创建并调整
        setToolBar();
    }

    /**
     * Buy-side actions get the buy background and sell-side actions the sell background. Others
     * get 0, which setBackgroundResource treats as no background.
     */
    public int getCountPriceBtnBgResid() {
        switch(pageParams.actionId) {
            case 2103:// 买入
            case 2151:
            case 17610:
            case 17611:
            case 17614:
            case 17616:
                return AppUtil2.getDrawableId( getContext(), "tzt_arrowbuybg_hkstock");
            case 2104:// 卖出
            case 2152:
            case 17612:
            case 17613:
            case 17615:
            case 17617:
            case 17618:
            case 17619:
                return AppUtil2.getDrawableId( getContext(), "tzt_arrowsellbg_hkstock");
        }
        return 0;
    }

    private void initQuotePanel() {
        // The width is 3/7 of the body less one border padding, divided first: 1080/7 = 154, times
        // 3 is 462. The cells are taken from the inflated layout; each price cell is bound for
        // fill clicks, and the volume cells are not.
        LayoutParams linearparams = new LayoutParams( GetBodyWidth() /7*3 - m_nBorderPadding, panelHeight);//五档行情3/7
        stock5Layout = (LinearLayout) rootLayout.findViewById(AppUtil2.getViewId( getContext(), "tzt_trade_linear_stock5danghq"));
        stock5Layout.setLayoutParams(linearparams);

        /**卖五 */
        sell5PriceText = (TextView) rootLayout.findViewById(AppUtil2.getViewId( getContext(), "tzt_trade_linear_buysell_5_sellpricevalue"));
        sell5VolumeText = (TextView) rootLayout.findViewById(AppUtil2.getViewId( getContext(), "tzt_trade_linear_buysell_5_sellcountvalue"));
        bindFillClick(sell5PriceText);

        /**卖四 */
        sell4PriceText = (TextView) rootLayout.findViewById(AppUtil2.getViewId( getContext(), "tzt_trade_linear_buysell_4_sellpricevalue"));
        sell4VolumeText = (TextView) rootLayout.findViewById(AppUtil2.getViewId( getContext(), "tzt_trade_linear_buysell_4_sellcountvalue"));
        bindFillClick(sell4PriceText);

        /**卖三 */
        sell3PriceText = (TextView) rootLayout.findViewById(AppUtil2.getViewId( getContext(), "tzt_trade_linear_buysell_3_sellpricevalue"));
        sell3VolumeText = (TextView) rootLayout.findViewById(AppUtil2.getViewId( getContext(), "tzt_trade_linear_buysell_3_sellcountvalue"));
        bindFillClick(sell3PriceText);

        /**卖二 */
        sell2PriceText = (TextView) rootLayout.findViewById(AppUtil2.getViewId( getContext(), "tzt_trade_linear_buysell_2_sellpricevalue"));
        sell2VolumeText = (TextView) rootLayout.findViewById(AppUtil2.getViewId( getContext(), "tzt_trade_linear_buysell_2_sellcountvalue"));
        bindFillClick(sell2PriceText);
        /**卖一 */
        sell1PriceText = (TextView) rootLayout.findViewById(AppUtil2.getViewId( getContext(), "tzt_trade_linear_buysell_1_sellpricevalue"));
        sell1VolumeText = (TextView) rootLayout.findViewById(AppUtil2.getViewId( getContext(), "tzt_trade_linear_buysell_1_sellcountvalue"));
        bindFillClick(sell1PriceText);
        // 买卖双方比例条
        buyRatioBar = (TextView) rootLayout.findViewById(AppUtil2.getViewId(getContext(), "tzt_trade_linear_buysell_mmld_buyld"));
        sellRatioBar = (TextView) rootLayout.findViewById(AppUtil2.getViewId(getContext(), "tzt_trade_linear_buysell_mmld_sellld"));

        /***买一*/
        buy1PriceText = (TextView)  rootLayout.findViewById(AppUtil2.getViewId( getContext(), "tzt_trade_linear_buysell_1_buypricevalue"));
        buy1VolumeText = (TextView) rootLayout.findViewById(AppUtil2.getViewId( getContext(), "tzt_trade_linear_buysell_1_buycountvalue"));
        bindFillClick(buy1PriceText);
        /**买二 */
        buy2PriceText = (TextView) rootLayout.findViewById(AppUtil2.getViewId( getContext(), "tzt_trade_linear_buysell_2_buypricevalue"));
        buy2VolumeText = (TextView) rootLayout.findViewById(AppUtil2.getViewId( getContext(), "tzt_trade_linear_buysell_2_buycountvalue"));
        bindFillClick(buy2PriceText);
        /**买三 */
        buy3PriceText = (TextView) rootLayout.findViewById(AppUtil2.getViewId( getContext(), "tzt_trade_linear_buysell_3_buypricevalue"));
        buy3VolumeText = (TextView) rootLayout.findViewById(AppUtil2.getViewId( getContext(), "tzt_trade_linear_buysell_3_buycountvalue"));
        bindFillClick(buy3PriceText);
        /**买四 */
        buy4PriceText = (TextView) rootLayout.findViewById(AppUtil2.getViewId( getContext(), "tzt_trade_linear_buysell_4_buypricevalue"));
        buy4VolumeText = (TextView) rootLayout.findViewById(AppUtil2.getViewId( getContext(), "tzt_trade_linear_buysell_4_buycountvalue"));
        bindFillClick(buy4PriceText);
        /**买五 */
        buy5PriceText = (TextView) rootLayout.findViewById(AppUtil2.getViewId( getContext(), "tzt_trade_linear_buysell_5_buypricevalue"));
        buy5VolumeText = (TextView) rootLayout.findViewById(AppUtil2.getViewId( getContext(), "tzt_trade_linear_buysell_5_buycountvalue"));
        bindFillClick(buy5PriceText);
    }

    /** The share dialog (956) confirmed: the order kept for sharing goes out as 41139. */
    public void release() {
        requestBankTransfer(956, true, bankRequestData);
    }
}
