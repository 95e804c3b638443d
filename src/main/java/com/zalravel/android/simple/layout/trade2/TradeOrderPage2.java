/*
 * Runs a stock order page: the page type sets a trade mode, onInit builds an order form above a
 * scrolling five-level quote panel, and request callbacks keep both in step with the server.
 * createReq sends a stock query, or the order itself once DealDialogAction has set pendingRefresh;
 * setData fills packets through the build methods, and getData routes replies by action to the
 * parse methods. These write shared fields (code, price, accounts, quoteTable, quoteColors,
 * amounts), which doDealAfterGetData copies into the views. onFinish sends background refreshes,
 * submitOrder validates and asks for confirmation, and ClearTradeData or ClearCodeInfo empty the
 * state.
 */
package com.zalravel.android.simple.layout.trade2;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.BasePageLayout;
import com.zalravel.android.simple.app.TradeViewHost;
import com.zalravel.android.simple.base.ButtonEvent;
import com.zalravel.android.simple.base.InfoDialog;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.base.RequestPacket;
import com.zalravel.android.simple.base.ResultCallback;
import com.zalravel.android.simple.base.tztEditText;
import com.zalravel.android.simple.layout.web.PageLayout;
import com.zalravel.android.simple.tool.TztLog;

import java.lang.reflect.Array;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class TradeOrderPage2 extends BasePageLayout implements ResultCallback
{

    /**
     * Builds the page for page type i. Every state field gets a non-null empty value first,
     * because many later calls run equals or length on them without a null check. The page type
     * then fixes tradeMode, which decides the Direction and PriceType that buildOrderRequest sends
     * and which confirmation dialog submitOrder opens. Views are not built here; createReq calls
     * onInit lazily while accountRow is still null.
     */
    public TradeOrderPage2(Activity activity, View view, int i, PageContext pagecontext)
    {
        super(activity, view, pagecontext, i, true);
        historyList = new ArrayList<String>();
        prevStockCode = "";
        availableVolume = "";
        stockName = "";
        latestPrice = "";
        totalVolume = "";
        spareValue = "";
        prevClose = "";
        availableAmount = "";
        quoteData = "";
        // needCheck is sent unchanged as the NeedCheck parameter of every stock query built by
        // buildStockQueryRequest.
        needCheck = "1";
        tradeMode = 0;
        stockCode = "";
        marketNo = "";
        accountType = "";
        price = "";
        volume = "";
        direction = "";
        spareMessage = "";
        bankRequestData = "";
        pendingRefresh = false;
        // batchEntrustInfo is forced to "1" whenever a 150 query or an order is built.
        // batchCheckResult -2 means no 150 reply has reported CommBatchEntrustInfo yet, and
        // submitOrder treats -2 like 1, a plain confirmation.
        batchEntrustInfo = "0";
        batchCheckResult = -2;
        // bankMoney holds the BankMoney text of the last 150 reply; submitOrder shows it alone
        // when batchCheckResult is -1 and appends it to the confirmation when it is 0.
        bankMoney = "";
        // priceUnit and decimalDigits are only starting values; increasePrice and decreasePrice
        // replace both from the current price text on every tap.
        priceUnit = 100;
        decimalDigits = 2;
        // maxCodeLength caps the code field while it has focus in setStockEditText, and
        // switchBuySell hands the code to the paired page only when it has exactly this length.
        // volumeStep is the amount each quantity arrow adds or takes away.
        maxCodeLength = 6;
        volumeStep = 100;
        // -1 in these column fields means the matching index has not been read from a reply yet;
        // doDealAfterGetData refuses to build the holdings picker while the code or name column is
        // still negative.
        stockIndexColumn = -1;
        stockNameColumn = -1;
        kyColumn = -1;
        transTypeIndex = -1;
        priceTypeCode = "";
        // isRefreshing, selectingPriceType and priceRefreshNeeded all start false, so the first
        // reply is handled as a full foreground update of the form.
        isRefreshing = false;
        selectingPriceType = false;
        priceRefreshNeeded = false;
        extraMessage = "";
        // Arrow buttons count for layout on every page outside isSpecialPage and, on special
        // pages, only for special accounts. buildPriceRow and buildQuantityRow narrow their edit
        // fields by one button plus padding when this is true, and onInit hides the arrows in the
        // matching case.
        hasArrowButtons = !isSpecialPage() || isSpecialAccount();
        // editWidth and innerMargin are converted to pixels once here and reused by every row
        // builder.
        editWidth = record.dpToPx(130);
        innerMargin = record.dpToPx(10);
        // The colours and the divider drawable are looked up by resource name once, so the row
        // builders, setCurAccount and the picker handlers reuse plain ints.
        hintColor = AppUtil2.getColor(getContext(), "tzt_hintcolor");
        selectHintColor = AppUtil2.getColor(getContext(), "tzt_select_hintcolor");
        defaultColor = AppUtil2.lineColor;
        topBgColor = AppUtil2.getColor(getContext(), "tzt_traderzrq_tophalflayout_bgcolor");
        bottomBgColor = AppUtil2.getColor(getContext(), "tzt_traderzrq_bottomhalflayout_bgcolor");
        dividerDrawable = AppUtil2.getDrawableId(getContext(), "tzt_listviewdivider");
        // One listener instance per picker is kept for the page's lifetime, so buildLayout can
        // rebuild the rows without creating new listeners.
        operationClickListener = new OperationClickListener(this);
        accountClickListener = new AccountClickListener(this);
        priceTypeClickListener = new PriceTypeClickListener(this);
        setGravity(Gravity.LEFT);
        // For enhanced brokers the body rectangle is recomputed without a toolbar area before any
        // view size is derived from it.
        if(record.isEnhancedBroker())
            super.m_pBodyRect = setHaveNotToolBar(true, super.m_pBodyRect);
        // pageParams.pageType must be set before the two switches below and before setTitle, which
        // all read it.
        pageParams.pageType = i;
        // A code handed over through PARAM_STOCKCODE may end with "&"; that one trailing character
        // is cut, so "1234&" becomes "1234". onStart repeats the same trimming.
        stockCode = AppUtil2.getParam("PARAM_STOCKCODE", true);
        if(!AppUtil2.isEmpty(stockCode) && stockCode.endsWith("&"))
            stockCode = stockCode.substring(0, stockCode.length() - 1);
        // Maps the page type to tradeMode: the first group gives 0, the second gives 1, and 2110,
        // 2111, 2151, 2152, 16010 and 16011 give 2, 3, 5, 6, 7 and 8. Unlisted types keep 0 from
        // above. Mode 4 is never set here; only the operation picker (dialog 928) selects it.
        switch(pageParams.pageType)
        {
        case 2103: 
        case 3005: 
        case 3007: 
        case 3009: 
        case 13016: 
            tradeMode = 0;
            break;

        case 2104: 
        case 3006: 
        case 3008: 
        case 3010: 
        case 12319: 
        case 13017: 
            tradeMode = 1;
            break;

        case 2110: 
            tradeMode = 2;
            break;

        case 2111: 
            tradeMode = 3;
            break;

        case 2151: 
            tradeMode = 5;
            break;

        case 2152: 
            tradeMode = 6;
            break;

        case 16010: 
            tradeMode = 7;
            break;

        case 16011: 
            tradeMode = 8;
            break;
        }
        // Automatic stock refresh starts only for these page types; 2110, 2111, the 3005 to 3010
        // pages and 13016/13017 never start it here.
        switch(pageParams.pageType)
        {
        case 2103: 
        case 2104: 
        case 2151: 
        case 2152: 
        case 12319: 
        case 16010: 
        case 16011: 
            StartRefreshStock();
            break;
        }
        // The data provider, when present, is flagged to refresh; a null provider is skipped.
        if(record.dataProvider != null)
            record.dataProvider.markNeedsRefresh();
        // setTitle ends in updateTitleBar, so the title bar is filled before any reply arrives.
        setTitle();
    }

    /**
     * Returns true for broker ids 1200, 2100, 2103, 2303 and 3800 and for enhanced brokers, false
     * otherwise. The page-type switch returns false for 12345 and the fall-through returns false
     * too, so the page type never changes the answer. The constructor and onInit read it to decide
     * whether the price and quantity arrows stay on special pages.
     */
    public boolean isSpecialAccount()
    {
        switch(AppManager.brokerConfig.brokerId)
        {
        case 1200: 
        case 2100: 
        case 2103: 
        case 2303: 
        case 3800: 
            return true;
        }
        if(record.isEnhancedBroker())
            return true;
        switch(pageParams.pageType)
        {
        case 12345: 
            return false;
        }
        return false;
    }

    /**
     * Handles a failed request. Apart from the optional sendData call, nothing happens when the
     * message is empty, because every other branch sits inside that check.
     */
    @Override
    public void SetReqErrorMsg(String message, int errorNo, RequestPacket request)
    {
        // When the base still marks a send in progress, sendData(false, true, 100) runs before the
        // error itself is handled.
        if(super.m_bHaveSending)
            sendData(false, true, 100);
        if(!AppUtil2.isEmpty(message))
            if(request.errorCode == -206010)
                pendingStocks = record.loadAccountList(super.m_pLayoutBase, request);
            else
            if(request.errorCode < 0)
            {
                // A failed refresh or 150/151 query stops automatic refreshing and drops a pending
                // price-only refresh, so the next reply is not handled as the short amount-only
                // update.
                if(request.isRefreshRequest() || request.action == 150 || request.action == 151)
                {
                    if(priceRefreshNeeded)
                        priceRefreshNeeded = false;
                    CancelRefreshStock();
                }
                // ClearTradeData with 2 resets the form only when the base call reports it
                // cleared; see ClearTradeData for the broker condition.
                ClearTradeData(2, request.errorCode, request.action);
                if(!request.isBackground)
                {
                    // Only a failed 150 query with error -77 for broker 1602 uses dialog 950 with
                    // style 0; every other negative error uses dialog 938 with style 3. Background
                    // requests show no dialog at all.
                    boolean queryRejected = request.action == 150 && request.errorCode == -77 && AppManager.brokerConfig.brokerId == 1602;
                    int dialogId = queryRejected ? 950 : 938;
                    if(queryRejected)
                        startDialog(dialogId, "", message, 0);
                    else
                        startDialog(dialogId, "", message, 3);
                }
            } else
            {
                // Errors whose code is zero or more go to showErrorMessage with their number, and
                // the form is left as it is.
                showErrorMessage(message, errorNo);
            }
    }

    /**
     * Reloads the code from PARAM_STOCKCODE with the same trailing "&" trim as the constructor,
     * and clears pendingRefresh so createReq sends a stock query rather than an order.
     */
    @Override
    public void onStart()
    {
        stockCode = AppUtil2.getParam("PARAM_STOCKCODE", true);
        if(!AppUtil2.isEmpty(stockCode) && stockCode.endsWith("&"))
            stockCode = stockCode.substring(0, stockCode.length() - 1);
        pendingRefresh = false;
        createReq(false);
    }

    @Override
    public void DealDialogAction(int dialogId, int choice, String value)
    {
        // Dialog 941 is the plain message box used for validation and lookup errors; its buttons
        // need no follow-up.
        if(dialogId == 941)
            return;
        // Dialog 117 is the holdings picker built in doDealAfterGetData: choice indexes a row of
        // pageParams.gridData, and that row's code column goes into the code field. Market and
        // account type are cleared first so the next query does not carry the previous stock's
        // market.
        if(dialogId == 117)
        {
            marketNo = "";
            accountType = "";
            stockCodeEdit.setText(pageParams.gridData[choice][stockIndexColumn]);
        } else
        if(dialogId == 936)
        {
            if(selectingPriceType)
            {
                // A price-type choice is stored as m_nSelectIndex2 and applied with the market
                // column of the current account. The flag is cleared only after setShiJiaWeiTuo,
                // because that method reads it to put the held price back into the price field.
                m_nSelectIndex2 = choice;
                if(accounts != null && m_nSelectIndex1 < accounts.length)
                    setShiJiaWeiTuo(accounts[m_nSelectIndex1][1]);
                selectingPriceType = false;
            } else
            {
                // An account choice becomes the current account index; setCurAccount then shows it
                // and, on 2151/2152, resets the price type to the first row.
                m_nSelectIndex1 = choice;
                setCurAccount(m_nSelectIndex1);
            }
        } else
        if(dialogId == 928)
        {
            // Dialog 928 is the operation picker of page 2111: choice 0 sets mode 3 and choice 1
            // sets mode 4, which makes createReq send order action 350 or 351 and changes the
            // confirmation heading. Any other choice keeps the old mode.
            m_nSelectIndex6 = choice;
            switch(m_nSelectIndex6)
            {
            case 0: // '\0'
                tradeMode = 3;
                showConvertMode();
                break;

            case 1: // '\001'
                tradeMode = 4;
                showResellMode();
                break;
            }
        } else
        if(dialogId == 952)
        {
            // Dialog 952 picks one row of pendingStocks: column 0 becomes the code and column 2 is
            // used for both market and account type. The list is dropped after one use and a fresh
            // stock query goes out; with a null list the choice is ignored.
            if(pendingStocks != null)
            {
                stockCode = pendingStocks[choice][0];
                marketNo = pendingStocks[choice][2];
                accountType = pendingStocks[choice][2];
                pendingStocks = null;
                createReq(false);
            }
        } else
        if(choice == 23)
        {
            // Choice 23 on a dialog whose id is one of these page types, the ids submitOrder uses
            // for its confirmations, sets pendingRefresh so createReq sends the order action
            // instead of a query; buildOrderRequest clears the flag again.
            switch(dialogId)
            {
            case 2103: 
            case 2104: 
            case 2110: 
            case 2111: 
            case 2151: 
            case 2152: 
            case 12319: 
            case 16010: 
            case 16011: 
                pendingRefresh = true;
                createReq(false);
                break;
            }
        } else
        if(choice == 4)
        {
            // Choice 4 is accepted, but no dialog id has an action for it.
            switch(dialogId)
            {
            default:
                break;
            }
        }
    }

    /**
     * Shows account row index and takes its column 2 as availableAmount. index is not
     * range-checked here; callers pass m_nSelectIndex1, which a foreground stock reply resets to
     * 0. With no accounts the field shows the prompt in the hint colour and the amount is emptied.
     */
    public void setCurAccount(int index)
    {
        if(accounts != null && accounts.length > 0)
        {
            accountText.setText(accounts[index][0]);
            accountText.setTextColor(AppUtil2.textColor); // white, as buildAccountRow sets it, on the page's dark ground
            availableAmount = accounts[index][2];
        } else
        {
            accountText.setText("\u70B9\u51FB\u9009\u62E9\u5E10\u53F7");
            accountText.setTextColor(hintColor);
            availableAmount = "";
        }
        // On 2151/2152 a new account also resets the price type to the first row and rebuilds the
        // price-type list for that account's market, column 1.
        switch(pageParams.pageType)
        {
        case 2151: 
        case 2152: 
            m_nSelectIndex2 = 0;
            if(accounts != null && accounts.length > 0)
                setShiJiaWeiTuo(accounts[index][1]);
            break;
        }
        // updateAvailableText reads the availableAmount set above, so it must run after that
        // branch.
        updateAvailableText();
        RefreshLayout();
    }

    /**
     * Chooses the price-type table for a market: a market starting with "SH" uses shPriceTypes,
     * "SZ" uses szPriceTypes, both loaded in buildEntrustTypeRow, and any other gets a one-row
     * table whose code is "0". Each row is {label, code}. market must not be null. When the view
     * or table is missing or the selected index lies outside the table, nothing on screen changes
     * and priceTypeCode keeps its value.
     */
    public void setShiJiaWeiTuo(String market)
    {
        if(market.startsWith("SH"))
            priceTypes = shPriceTypes;
        else
        if(market.startsWith("SZ"))
            priceTypes = szPriceTypes;
        else
            priceTypes = (new String[][] {
                new String[] {
                    "\u9650\u4EF7\u59D4\u6258", "0"
                }
            });
        if(entrustTypeText != null && priceTypes != null && priceTypes.length > 0 && m_nSelectIndex2 < priceTypes.length)
        {
            entrustTypeText.setText(priceTypes[m_nSelectIndex2][0]);
            entrustTypeText.setTextColor(selectHintColor);
            priceTypeCode = priceTypes[m_nSelectIndex2][1];
            // Code "0" is the only one that leaves the price field editable and makes submitOrder
            // demand a valid price; any other code puts fixed text into the field and disables it.
            // buildOrderRequest separately sends Price "1" in modes 5 and 6 whenever the selected
            // index is above 0.
            if(!priceTypeCode.equals("0"))
            {
                priceEdit.setText("\u5E02\u4EF7\u59D4\u6258");
                priceEdit.setClickable(false);
                priceEdit.setEnabled(false);
                priceEdit.setFocusable(false);
            } else
            {
                // Returning to code "0" through the picker restores the held price; outside the
                // picker the field text is left alone.
                if(selectingPriceType)
                    priceEdit.setText(price);
                priceEdit.setClickable(true);
                priceEdit.setEnabled(true);
                priceEdit.setFocusable(true);
            }
        }
    }

    /**
     * Sends the next request for this page. isRefreshing is cleared so the reply counts as a
     * foreground update, and m_bHaveSending is set, which stops onFinish from starting its own
     * refresh and blocks the order buttons in onbtnClicked. Without pendingRefresh it sends a
     * stock query, with it the order action. Page types without a case, 16010 and 16011 among
     * them, send nothing.
     */
    @Override
    public void createReq(boolean background)
    {
        isRefreshing = false;
        super.m_bHaveSending = true;
        RequestPacket sellQuery = null;
        RequestPacket req;
        switch(pageParams.pageType)
        {
        case 2103: 
        case 2151: 
        case 12345: 
            if(!pendingRefresh)
            {
                // Views are created on first use, because the reply handlers read and write the
                // edit fields, so onInit must have run before any request goes out.
                if(accountRow == null)
                    onInit();
                // With no code there is nothing to query; createReqWithoutLink takes over and no
                // packet is sent from here.
                if(AppUtil2.isEmpty(stockCode))
                {
                    createReqWithoutLink();
                    return;
                }
                req = new RequestPacket(150, 1, this);
            } else
            {
                // pendingRefresh means a confirmation was accepted, so the order itself, action
                // 110, goes out without the waiting indicator.
                req = new RequestPacket(110, 1, this);
                req.showWaiting = false;
            }
            break;

        case 2104: 
        case 2152: 
            if(!pendingRefresh)
            {
                if(accountRow == null)
                    onInit();
                if(AppUtil2.isEmpty(stockCode))
                {
                    createReqWithoutLink();
                    return;
                }
                // Sell pages query with 151, or with 150 for server type 2 and broker 3500. Server
                // type 2 also sends action 116, whose reply fills availableVolume through
                // parseUsableVolume. Both packets are sent here and the method returns, so the
                // shared send at the end is skipped.
                if(AppManager.brokerConfig.serverType == 2 && AppManager.brokerConfig.brokerId == 3500)
                    sellQuery = new RequestPacket(150, 1, this);
                if(sellQuery == null)
                    sellQuery = new RequestPacket(151, 1, this);
                if(sellQuery != null)
                {
                    sellQuery.isBackground = background;
                    sellQuery.send();
                }
                if(AppManager.brokerConfig.serverType == 2)
                {
                    RequestPacket fundsReq = new RequestPacket(116, 1, this);
                    if(fundsReq != null)
                    {
                        fundsReq.isBackground = background;
                        fundsReq.send();
                    }
                }
                return;
            }
            req = new RequestPacket(110, 1, this);
            req.showWaiting = false;
            break;

        case 2110: 
            if(!pendingRefresh)
            {
                if(accountRow == null)
                    onInit();
                if(AppUtil2.isEmpty(stockCode))
                {
                    createReqWithoutLink();
                    return;
                }
                req = new RequestPacket(151, 1, this);
            } else
            {
                req = new RequestPacket(110, 1, this);
                req.showWaiting = false;
            }
            break;

        case 2111: 
            if(!pendingRefresh)
            {
                if(accountRow == null)
                    onInit();
                if(AppUtil2.isEmpty(stockCode))
                {
                    createReqWithoutLink();
                    return;
                }
                req = new RequestPacket(151, 1, this);
            } else
            {
                // On page 2111 the order action follows the operation: mode 3 sends 350, any other
                // mode, 4 after the operation picker, sends 351.
                req = new RequestPacket(tradeMode != 3 ? 351 : 350, 1, this);
                req.showWaiting = false;
            }
            break;

        case 12319: 
            if(!pendingRefresh)
            {
                if(accountRow == null)
                    onInit();
                if(AppUtil2.isEmpty(stockCode))
                {
                    createReqWithoutLink();
                    return;
                }
                req = new RequestPacket(150, 1, this);
            } else
            {
                req = new RequestPacket(110, 1, this);
                req.showWaiting = false;
            }
            break;

        default:
            return;
        }
        // The background flag is copied onto the packet before sending, and getData later uses it
        // to tell refresh replies from user-driven ones.
        if(req != null)
        {
            req.isBackground = background;
            req.send();
        }
    }

    /**
     * Starts a quiet refresh, but only while no send is flagged. isRefreshing is set so
     * doDealAfterGetData updates the quote cells without overwriting the form. Nothing goes out
     * while pendingRefresh is set or the code is empty; pages 2110 and 2111 never refresh, and
     * unlisted page types return at once.
     */
    @Override
    public void onFinish(boolean background)
    {
        if(!super.m_bHaveSending)
        {
            isRefreshing = true;
            RequestPacket refreshReq = null;
            switch(pageParams.pageType)
            {
            case 2103: 
            case 2151: 
                if(!pendingRefresh && !AppUtil2.isEmpty(stockCode))
                {
                    // With a unified account the refresh is the quote request, action 33, always
                    // sent in the background and tagged "refresh33"; otherwise it is the page's
                    // own stock query, 150 on pages 2103/2151 and 151 on the sell group.
                    if(AppManager.brokerConfig.usesUnifiedAccount())
                    {
                        refreshReq = new RequestPacket(33, 0, this);
                        refreshReq.tag = "refresh33";
                        background = true;
                    } else
                    {
                        refreshReq = new RequestPacket(150, 1, this);
                    }
                    refreshReq.showWaiting = false;
                }
                break;

            case 2104: 
            case 2152: 
            case 12319: 
                if(!pendingRefresh && !AppUtil2.isEmpty(stockCode))
                {
                    if(AppManager.brokerConfig.usesUnifiedAccount())
                    {
                        refreshReq = new RequestPacket(33, 0, this);
                        refreshReq.tag = "refresh33";
                        background = true;
                    } else
                    {
                        refreshReq = new RequestPacket(151, 1, this);
                    }
                    refreshReq.showWaiting = false;
                }
                break;

            case 2110: 
            case 2111: 
                break;

            case 16010: 
            case 16011: 
                if(!pendingRefresh && !AppUtil2.isEmpty(stockCode))
                {
                    // Pages 16010 and 16011 refresh with action 43 instead.
                    refreshReq = new RequestPacket(43, 0, this);
                    refreshReq.showWaiting = false;
                }
                break;

            default:
                return;
            }
            if(refreshReq != null)
            {
                refreshReq.isBackground = background;
                refreshReq.send();
            }
        }
    }

    /**
     * A back request first runs the base handling, then re-sends this page's query in the
     * background.
     */
    @Override
    public void createBackReq(boolean background)
    {
        super.createBackReq(background);
        createReq(true);
    }

    /**
     * Fills an outgoing packet according to its action. Each builder only sets parameters on the
     * packet and returns null, so this method returns null for every shown action as well as for
     * actions without a case.
     */
    @Override
    public byte[] setData(RequestPacket request)
        throws Exception
    {
        byte result[] = null;
        switch(request.action)
        {
        case 33: // '!'
            result = buildQuoteRequest(request);
            break;

        case 110: 
        case 350: 
        case 351: 
        case 5102: 
            result = buildOrderRequest(request);
            break;

        // Actions 116, 117 and 5106 all use the same list parameters, StartPos 1 and MaxCount 999;
        // getData tells their replies apart.
        case 116: // 't'
            result = buildListRequest(request);
            break;

        case 117: // 'u'
        case 5106: 
            result = buildListRequest(request);
            break;

        case 150: 
        case 151: 
        case 159: 
            result = buildStockQueryRequest(request);
            break;

        case 41139: 
            result = buildShareRequest(request);
            break;
        }
        return result;
    }

    /**
     * Fills a list query for the current code starting at position 0 with up to 999 rows, and
     * returns null like the other builders.
     */
    public byte[] buildStockListRequest(RequestPacket request)
        throws Exception
    {
        try
        {
            request.clearParams();
            request.setParam("StartPos", "0");
            request.setParam("StockCode", stockCode);
            request.setParam("MaxCount", "999");
        }
        catch(Exception exception)
        {
            TztLog.errorWithTime("error", TztLog.stackTraceOf(exception));
        }
        return null;
    }

    /**
     * Fills the quote request, action 33. BuySell is "0" on buy pages and "1" on the sell group
     * and 2110/2111, and the same value is kept in request.tag, which getData reads on the reply
     * to follow up with 151 or 150. It needs accounts to hold row m_nSelectIndex1; otherwise the
     * exception is logged and the packet keeps whatever was set before it.
     */
    public byte[] buildQuoteRequest(RequestPacket request)
        throws Exception
    {
        String buySell = "0";
        int i = pageParams.pageType;
        try
        {
            switch(i)
            {
            case 2103: 
            case 3005: 
            case 3007: 
            case 3009: 
            case 13016: 
                buySell = "0";
                break;

            case 2104: 
            case 3006: 
            case 3008: 
            case 3010: 
            case 12319: 
            case 13017: 
                buySell = "1";
                break;

            case 2110: 
                buySell = "1";
                break;

            case 2111: 
                buySell = "1";
                break;

            case 2151: 
                buySell = "0";
                break;

            case 2152: 
                buySell = "1";
                break;
            }
            request.tag = buySell;
            request.clearParams();
            request.setParam("StockCode", stockCode);
            request.setParam("BuySell", buySell);
            request.setParam("NewMarketNo", marketNo);
            // Three specific market names in account column 1 become the SHACCOUNT, SZACCOUNT and
            // SBACCOUNT codes; any other value is sent as it is.
            String wtAccountType = accounts[m_nSelectIndex1][1];
            if(accounts[m_nSelectIndex1][1].equals("\u4E0A\u6D77"))
                wtAccountType = "SHACCOUNT";
            else
            if(accounts[m_nSelectIndex1][1].equals("\u6DF1\u5733"))
                wtAccountType = "SZACCOUNT";
            else
            if(accounts[m_nSelectIndex1][1].equals("\u4E09\u677F"))
                wtAccountType = "SBACCOUNT";
            request.setParam("WTAccountType", wtAccountType);
            request.setParam("Price", price);
        }
        catch(Exception exception)
        {
            TztLog.errorWithTime("error", TztLog.stackTraceOf(exception));
        }
        return null;
    }

    public byte[] buildListRequest(RequestPacket request)
        throws Exception
    {
        try
        {
            request.clearParams();
            request.setParam("StartPos", "1");
            request.setParam("MaxCount", "999");
        }
        catch(Exception exception)
        {
            TztLog.errorWithTime("error", TztLog.stackTraceOf(exception));
        }
        return null;
    }

    /**
     * Reads the holdings list reply, 117 or 5106. The code column comes from StockIndex, else
     * StockCodeIndex; the name column from StockNameIndex, else StockName, else the code column,
     * in which case doDealAfterGetData shows the code once without a bracketed copy. KYIndex is
     * optional. A negative MaxCount shows the reply message in dialog 941 and keeps the old grid.
     */
    protected boolean parseStockColumns(RequestPacket reply)
        throws Exception
    {
        stockIndexColumn = reply.response.getInt("StockIndex", -1);
        if(stockIndexColumn < 0)
            stockIndexColumn = reply.response.getInt("StockCodeIndex", -1);
        reply.response.getInt("AccountIndex", -1);
        stockNameColumn = reply.response.getInt("StockNameIndex", -1);
        if(stockNameColumn == -1)
        {
            stockNameColumn = reply.response.getInt("StockName", -1);
            if(stockNameColumn == -1)
                stockNameColumn = stockIndexColumn;
        }
        kyColumn = reply.response.getInt("KYIndex", -1);
        int rowCount = reply.response.getInt("MaxCount");
        if(rowCount < 0)
        {
            if(reply.message != null && !reply.message.equals(""))
                startDialog(941, "", reply.message, 1);
            else
                startDialog(941, "", reply.message, 1);
        } else
        {
            pageParams.rowCount = rowCount;
            String grid = reply.response.getString("Grid");
            if(grid != null)
                pageParams.gridData = RequestPacket.parseGrid(grid, RequestPacket.countChar(grid, 13));
        }
        return true;
    }

    /**
     * Reads the reply to action 116: the USABLEINDEX column of the first grid row becomes
     * availableVolume, which doDealAfterGetData shows in usableFundText. A missing grid keeps the
     * old value.
     */
    protected boolean parseUsableVolume(RequestPacket reply)
        throws Exception
    {
        int usableColumn = reply.response.getInt("USABLEINDEX", -1);
        String grid = reply.response.getString("Grid");
        if(grid != null)
        {
            String rows[][] = RequestPacket.parseGrid(grid, RequestPacket.countChar(grid, 13));
            if(rows != null)
                availableVolume = rows[0][usableColumn];
        }
        return true;
    }

    /**
     * Entry point for replies, synchronized so two replies cannot interleave their writes to the
     * shared quote and account fields. Action 32 and the order and share replies return early
     * without the view update at the end; the others are parsed, then dealAfterGetData and
     * initData run and the page repaints. An exception from initData is logged and does not stop
     * the repaint.
     */
    @Override
    public synchronized void getData(RequestPacket reply)
        throws Exception
    {
        switch(reply.action)
        {
        case 32: // ' '
            // A holdings list for a background request is ignored; only a foreground one is loaded
            // into pendingStocks.
            if(!reply.isBackground)
                pendingStocks = record.loadAccountList(super.m_pLayoutBase, reply);
            return;

        case 33: // '!'
            // A quote reply is followed at once by the page's stock query, 151 when the reply's
            // tag is "1", the BuySell value buildQuoteRequest stored, and 150 otherwise, sent with
            // the same background flag and tagged "33".
            parseQuoteInfo(reply);
            RequestPacket preQuery = new RequestPacket("1".equals(reply.tag) ? 151 : 150, 1, this);
            preQuery.tag = "33";
            if(preQuery != null)
            {
                preQuery.isBackground = reply.isBackground;
                preQuery.send();
            }
            break;

        case 110: 
        case 350: 
        case 351: 
        case 5102: 
            handleOrderResult(reply);
            return;

        case 116: // 't'
            parseUsableVolume(reply);
            break;

        case 117: // 'u'
        case 5106: 
            parseStockColumns(reply);
            break;

        case 150: 
        case 151: 
        case 159: 
            // Background replies to 150/151/159 go through parseRefreshInfo and keep the account
            // selection; a foreground reply resets the selection to the first account before
            // parseStockInfo reads the new account grid.
            if(reply.isBackground)
            {
                parseRefreshInfo(reply);
                break;
            }
            m_nSelectIndex1 = 0;
            parseStockInfo(reply);
            break;

        case 41139: 
            handleShareResult(reply);
            return;

        default:
            return;
        }
        dealAfterGetData(reply);
        try
        {
            initData();
        }
        catch(Exception exception)
        {
            TztLog.info("", "initData Error");
            TztLog.errorWithTime("error", TztLog.stackTraceOf(exception));
        }
        repaint();
    }

    /**
     * Fills the share request, 41139, from bankRequestData, the CR-LF separated key=value text
     * built by handleOrderResult or passed to requestBankTransfer; branch code and holder account
     * come from the cache manager, and the volume key is sent as consign. When no step throws,
     * bankRequestData is emptied afterwards, so each text is sent once.
     */
    protected byte[] buildShareRequest(RequestPacket request)
        throws Exception
    {
        try
        {
            request.clearParams();
            request.setParam("StockCode", record.getParamValue(bankRequestData, "stockcode"));
            request.setParam("stockname", record.getParamValue(bankRequestData, "stockname"));
            request.setParam("direction", record.getParamValue(bankRequestData, "direction"));
            request.setParam("Price", record.getParamValue(bankRequestData, "price"));
            request.setParam("yybcode", AppManager.cacheManager.branchCode);
            request.setParam("remark", record.getParamValue(bankRequestData, "remark"));
            request.setParam("gdaccount", AppManager.cacheManager.holderAccount);
            request.setParam("zjaccount", record.getParamValue(bankRequestData, "zjaccount"));
            request.setParam("consign", record.getParamValue(bankRequestData, "volume"));
            request.setParam("contract_no", record.getParamValue(bankRequestData, "contract_no"));
            bankRequestData = "";
        }
        catch(Exception exception)
        {
            TztLog.errorWithTime("error", TztLog.stackTraceOf(exception));
        }
        return null;
    }

    /**
     * Fills a stock query, 150, 151 or 159, for the current code with up to 100 rows, then adds
     * page-, server- and account-specific parameters. Exceptions are logged, so the packet keeps
     * whatever was set before the failure.
     */
    protected byte[] buildStockQueryRequest(RequestPacket request)
        throws Exception
    {
        try
        {
            request.clearParams();
            request.setParam("StartPos", "1");
            request.setParam("MaxCount", "100");
            request.setParam("StockCode", stockCode);
            request.setParam("NeedCheck", needCheck);
            // A price-only refresh, started when the price field loses focus, sends the field's
            // text; its reply takes the short amount-only path in doDealAfterGetData.
            if(priceRefreshNeeded && priceEdit != null)
            {
                request.setParam("Price", priceEdit.getText().toString());
                TztLog.errorWithTime("IsBg150", (new StringBuilder("Price=")).append(priceEdit.getText().toString()).toString());
            }
            // Page 12319 always queries with PriceType "4".
            if(pageParams.pageType == 12319)
                request.setParam("PriceType", "4");
            // A 150 query resets the batch state before it goes out, so a CommBatchEntrustInfo
            // result left over from an earlier stock cannot steer the next submitOrder;
            // parseStockInfo fills it again from this reply.
            if(request.action == 150)
            {
                batchEntrustInfo = "1";
                batchCheckResult = -2;
                bankMoney = "";
                request.setParam("CommBatchEntrustInfo", batchEntrustInfo);
            }
            // For server type 2, pages 2103, 2151, 3005 and 12318 send Direction "1", pages 2104,
            // 2152 and 3006 send "2", and 3007 to 3010 with 13016/13017 send 57 to 60. Pages
            // without a case send no Direction.
            if(AppManager.brokerConfig.serverType == 2)
            {
                String directionCode = "";
                switch(pageParams.pageType)
                {
                default:
                    break;

                case 2103: 
                case 2151: 
                    directionCode = "1";
                    break;

                case 2104: 
                case 2152: 
                    directionCode = "2";
                    break;

                case 3005: 
                case 12318: 
                    directionCode = "1";
                    break;

                case 3006: 
                    directionCode = "2";
                    break;

                case 3007: 
                    directionCode = "57";
                    break;

                case 3008: 
                    directionCode = "58";
                    break;

                case 3009: 
                case 13016: 
                    directionCode = "59";
                    break;

                case 3010: 
                case 13017: 
                    directionCode = "60";
                    break;
                }
                if(!AppUtil2.isEmpty(directionCode))
                    request.setParam("Direction", directionCode);
            }
            // Unified accounts send the holder account, the held price and, when known, the
            // account type from the last reply; other setups ask for the account list, except
            // broker 4400, and send the market number once one is known.
            if(AppManager.brokerConfig.usesUnifiedAccount())
            {
                request.setParam("Account", AppManager.cacheManager.holderAccount);
                request.setParam("Price", price);
                request.setParam("AccountIndex", "1");
                if(!AppUtil2.isEmpty(accountType))
                    request.setParam("WTACCOUNTTYPE", accountType);
            } else
            {
                if(AppManager.brokerConfig.brokerId != 4400)
                    request.setParam("AccountList", "1");
                if(!AppUtil2.isEmpty(marketNo))
                    request.setParam("NewMarketNo", marketNo);
            }
        }
        catch(Exception exception)
        {
            TztLog.errorWithTime("error", TztLog.stackTraceOf(exception));
        }
        return null;
    }

    /**
     * Fills the order packet, 110, 350, 351 or 5102, from the current account row, code, price and
     * volume. Direction and PriceType follow tradeMode; modes 3 and 4 break out of label0 before
     * either, so orders from page 2111 carry only account, code, price and volume. pendingRefresh
     * is cleared at the end on every path, a caught exception included, so the next createReq
     * queries again.
     */
    protected byte[] buildOrderRequest(RequestPacket request)
        throws Exception
    {
label0:
        {
            try
            {
                request.clearParams();
                request.setParam("WTAccountType", accounts[m_nSelectIndex1][1]);
                request.setParam("WTAccount", accounts[m_nSelectIndex1][0]);
                request.setParam("StockCode", stockCode);
                // Modes 5 and 6 send Price "1" instead of the typed price whenever a price type
                // other than the first row is selected.
                if((tradeMode == 5 || tradeMode == 6) && m_nSelectIndex2 > 0)
                    request.setParam("Price", "1");
                else
                    request.setParam("Price", price);
                request.setParam("Volume", volume);
                direction = "";
                String priceType = "";
                // Modes 0, 2, 5 and 7 buy with direction B and modes 1, 6 and 8 sell with S.
                // PriceType is "0" except for mode 2, which sends "P", and modes 5 and 6, which
                // send the selected price-type code.
                switch(tradeMode)
                {
                case 0: // '\0'
                    priceType = "0";
                    direction = "B";
                    break;

                case 1: // '\001'
                    priceType = "0";
                    direction = "S";
                    break;

                case 2: // '\002'
                    priceType = "P";
                    direction = "B";
                    break;

                case 3: // '\003'
                case 4: // '\004'
                    break label0;

                case 5: // '\005'
                    direction = "B";
                    priceType = priceTypeCode;
                    break;

                case 6: // '\006'
                    direction = "S";
                    priceType = priceTypeCode;
                    break;

                case 7: // '\007'
                    priceType = "0";
                    direction = "B";
                    break;

                case 8: // '\b'
                    priceType = "0";
                    direction = "S";
                    break;

                default:
                    break;
                }
                request.setParam("Direction", direction);
                switch(pageParams.pageType)
                {
                case 16010: 
                case 16011: 
                    // Pages 16010 and 16011 send the chosen price-type code as DIRECTION and priceType as
                    // timeinforce. This needs priceTypes and m_nSelectIndex2 to point at a row.
                    request.setParam("DIRECTION", String.valueOf(priceTypes[m_nSelectIndex2][1]));
                    request.setParam("timeinforce", priceType);
                    break;

                default:
                    // All pages other than 16010/16011 mark the order with CommBatchEntrustInfo
                    // "1" and send the price type as PriceType.
                    batchEntrustInfo = "1";
                    request.setParam("CommBatchEntrustInfo", batchEntrustInfo);
                    request.setParam("PriceType", priceType);
                    break;
                }
            }
            catch(Exception exception)
            {
                TztLog.errorWithTime("error", TztLog.stackTraceOf(exception));
            }
        }
        pendingRefresh = false;
        return null;
    }

    /**
     * Cuts the text after the decimal point so that at most length - 1 digits follow it: "12.3456"
     * with length 2 has its point at 2, is longer than 4, and becomes "12.3". Text without a point
     * or starting with one comes back unchanged, as does empty text.
     */
    public String truncateDecimal(String text, int length)
    {
        if(!AppUtil2.isEmpty(text))
        {
            int dot = text.indexOf(".");
            if(dot > 0 && text.length() > dot + length)
                text = text.substring(0, dot + length);
        }
        return text;
    }

    /**
     * Reads a TransTypeIndex column and takes transType from the second parsed row, rows[1].
     * Nothing changes when MaxCount is 0 or less or the grid is missing.
     */
    public boolean parseTransType(RequestPacket reply)
        throws Exception
    {
        int rowCount = reply.response.getInt("MaxCount");
        if(rowCount > 0)
        {
            transTypeIndex = reply.response.getInt("TransTypeIndex", -1);
            String grid = reply.response.getString("Grid");
            if(grid != null)
            {
                String rows[][] = RequestPacket.parseGrid(grid, rowCount);
                if(transTypeIndex < rows[0].length)
                    transType = rows[1][transTypeIndex];
            }
        }
        return true;
    }

    /**
     * Reads a foreground stock reply. The available figure comes from BankLsh, else Usable, else
     * BankVolume, cut by truncateDecimal, and is "0" when all three are empty. Outside unified
     * accounts it also takes name, code, prices and the quote string. It always ends with the
     * account grid and, for action 150, the batch result submitOrder uses. Returns what
     * parseHoldingFlag returns.
     */
    protected boolean parseStockInfo(RequestPacket reply)
        throws Exception
    {
        String available = reply.response.getString("BankLsh");
        if(AppUtil2.isEmpty(available))
        {
            available = reply.response.getString("Usable");
            if(AppUtil2.isEmpty(available))
                available = reply.response.getString("BankVolume");
        }
        if(!AppUtil2.isEmpty(available))
            availableVolume = truncateDecimal(available, 2);
        else
            availableVolume = "0";
        if(AppUtil2.isEmpty(availableVolume))
        {
            String bankVolume = reply.response.getString("BankVolume");
            if(bankVolume != null)
                availableVolume = bankVolume;
            else
                availableVolume = "";
        }
        if(!AppManager.brokerConfig.usesUnifiedAccount())
        {
            // A reply without Title empties both the name and the held price.
            String title = reply.response.getString("Title");
            if(title != null)
                stockName = title;
            else
            {
                stockName = "";
                price = "";
            }
            String code = reply.response.getString("StockCode");
            if(!AppUtil2.isEmpty(code))
                stockCode = code;
            // ContactID replaces the held price only when the code differs from prevStockCode, so
            // a price already held survives later replies for the same stock while a new stock
            // starts from the reply's price.
            String contactPrice = reply.response.getString("ContactID");
            if(contactPrice != null)
            {
                if(prevStockCode == null || !stockCode.equals(prevStockCode))
                    price = contactPrice;
                prevStockCode = stockCode;
            } else
            {
                prevStockCode = stockCode;
            }
            // Pages for which the base IsDealNewPriceWithContactID returns true take Price as the
            // latest price, fall back to the held price, and fill an empty held price from it; on
            // other pages the latest price is just the held price.
            if(IsDealNewPriceWithContactID(pageParams.pageType))
            {
                String newPrice = reply.response.getString("Price");
                if(!AppUtil2.isEmpty(newPrice))
                {
                    latestPrice = newPrice;
                    prevStockCode = stockCode;
                } else
                {
                    latestPrice = price;
                    prevStockCode = stockCode;
                }
                if(AppUtil2.isEmpty(price))
                    price = latestPrice;
            } else
            {
                latestPrice = price;
            }
            // buysell is one pipe-separated string. Field 0 is the total volume and 5 the colour
            // base; 6 and 7 feed limitUpText and limitDownText; 1 to 4 the first buy and sell
            // price and volume; 8 to 15 buy levels 2 to 5 as price/volume pairs; 16 to 23 the
            // matching sell levels; 24 the current volume and 25 the change. Missing fields become
            // empty strings.
            String quoteText = reply.response.getString("buysell");
            if(!AppUtil2.isEmpty(quoteText))
            {
                // A code different from the last quoted one resets the account selection to the
                // first row.
                if(!stockCode.equals(lastStockCode))
                    m_nSelectIndex1 = 0;
                lastStockCode = stockCode;
                quoteData = quoteText;
                String fields[] = AppUtil2.split(quoteData, '|');
                totalVolume = getQuoteField(fields, 0);
                prevClose = getQuoteField(fields, 5);
                // quoteTable is 7 rows of 6 cells: row 0 holds latest price, change and current
                // volume, row 1 the two limit cells and total volume, and rows 2 to 6 one buy and
                // one sell level each as label, price, volume. doDealAfterGetData and
                // ClearCodeInfo read it by these fixed positions.
                quoteTable = (new String[][] {
                    new String[] {
                        "\u6700\u65B0", latestPrice, "\u6DA8\u5E45", getQuoteField(fields, 25), "\u73B0\u91CF", getQuoteField(fields, 24)
                    }, new String[] {
                        "\u6DA8\u505C", getQuoteField(fields, 6), "\u8DCC\u505C", getQuoteField(fields, 7), "\u603B\u91CF", getQuoteField(fields, 0)
                    }, new String[] {
                        "\u4E70\u4E00", getQuoteField(fields, 1), getQuoteField(fields, 2), "\u5356\u4E00", getQuoteField(fields, 3), getQuoteField(fields, 4)
                    }, new String[] {
                        "\u4E70\u4E8C", getQuoteField(fields, 8), getQuoteField(fields, 9), "\u5356\u4E8C", getQuoteField(fields, 16), getQuoteField(fields, 17)
                    }, new String[] {
                        "\u4E70\u4E09", getQuoteField(fields, 10), getQuoteField(fields, 11), "\u5356\u4E09", getQuoteField(fields, 18), getQuoteField(fields, 19)
                    }, new String[] {
                        "\u4E70\u56DB", getQuoteField(fields, 12), getQuoteField(fields, 13), "\u5356\u56DB", getQuoteField(fields, 20), getQuoteField(fields, 21)
                    }, new String[] {
                        "\u4E70\u4E94", getQuoteField(fields, 14), getQuoteField(fields, 15), "\u5356\u4E94", getQuoteField(fields, 22), getQuoteField(fields, 23)
                    }
                });
                try
                {
                    // Colours compare digit strings with the point removed: with prevClose "10.00"
                    // the base is 1000, so "10.05" (1005) gets riseColor, "9.98" (998) fallColor
                    // and "10.00" textColor. The comparison assumes both strings carry the same
                    // number of decimals. Volume cells use volumeColor and labels textColor.
                    int i = AppUtil2.toInt(removeDecimal(prevClose));
                    quoteColors = (new int[][] {
                        new int[] {
                            AppUtil2.textColor, priceColor(latestPrice, i), AppUtil2.textColor, priceColor(latestPrice, i), AppUtil2.textColor, AppUtil2.volumeColor
                        }, new int[] {
                            AppUtil2.textColor, priceColor(getQuoteField(fields, 6), i), AppUtil2.textColor, priceColor(getQuoteField(fields, 7), i), AppUtil2.textColor, AppUtil2.volumeColor
                        }, new int[] {
                            AppUtil2.textColor, priceColor(getQuoteField(fields, 1), i), AppUtil2.volumeColor, AppUtil2.textColor, priceColor(getQuoteField(fields, 3), i), AppUtil2.volumeColor
                        }, new int[] {
                            AppUtil2.textColor, priceColor(getQuoteField(fields, 8), i), AppUtil2.volumeColor, AppUtil2.textColor, priceColor(getQuoteField(fields, 16), i), AppUtil2.volumeColor
                        }, new int[] {
                            AppUtil2.textColor, priceColor(getQuoteField(fields, 10), i), AppUtil2.volumeColor, AppUtil2.textColor, priceColor(getQuoteField(fields, 18), i), AppUtil2.volumeColor
                        }, new int[] {
                            AppUtil2.textColor, priceColor(getQuoteField(fields, 12), i), AppUtil2.volumeColor, AppUtil2.textColor, priceColor(getQuoteField(fields, 20), i), AppUtil2.volumeColor
                        }, new int[] {
                            AppUtil2.textColor, priceColor(getQuoteField(fields, 14), i), AppUtil2.volumeColor, AppUtil2.textColor, priceColor(getQuoteField(fields, 22), i), AppUtil2.volumeColor
                        }
                    });
                }
                catch(Exception exception1)
                {
                    // If any colour cannot be computed, every cell of the existing colour table is
                    // set to textColor.
                    for(int j = 0; j < quoteTable.length; j++)
                    {
                        for(int k = 0; k < quoteTable[j].length; k++)
                            quoteColors[j][k] = AppUtil2.textColor;

                    }

                }
                // Enhanced brokers blank the current-volume label and value when field 24 is empty
                // or "--".
                if(record.isEnhancedBroker() && (getQuoteField(fields, 24).equals("") || getQuoteField(fields, 24).equals("--")))
                {
                    quoteTable[0][4] = "";
                    quoteTable[0][5] = "";
                }
            } else
            {
                // Without a quote string the table falls back to clearQuote's blank layout and
                // prevClose to "0.00".
                totalVolume = "";
                prevClose = "0.00";
                clearQuote();
            }
        }
        // The account grid is read for every setup, unified or not.
        boolean accountsParsed = parseHoldingFlag(reply);
        if(reply.action == 150)
        {
            // For a 150 reply CommBatchEntrustInfo becomes batchCheckResult, -2 when absent, and
            // BankMoney is kept as text; other actions reset both. A non-numeric
            // CommBatchEntrustInfo makes parseInt throw out of this method.
            String batchInfo = reply.response.getString("CommBatchEntrustInfo");
            batchCheckResult = Integer.parseInt(AppUtil2.isEmpty(batchInfo) ? "-2" : batchInfo);
            bankMoney = reply.response.getString("BankMoney");
            if(AppUtil2.isEmpty(bankMoney))
                bankMoney = "";
        } else
        {
            batchCheckResult = -2;
            bankMoney = "";
        }
        return accountsParsed;
    }

    /**
     * Reads the quote reply, action 33, that onFinish requests for unified accounts. It follows
     * parseStockInfo's name and price rules, but accepts an empty quote string since only null
     * clears the table, leaves the account selection alone and colours volume cells with
     * textColor. It needs volumeEdit, so onInit must already have run.
     */
    public boolean parseQuoteInfo(RequestPacket reply)
        throws Exception
    {
        String code = reply.response.getString("StockCode");
        if(!AppUtil2.isEmpty(code))
            stockCode = code;
        String title = reply.response.getString("Title");
        if(title != null)
            stockName = title;
        else
        {
            stockName = "";
            price = "";
        }
        reply.response.getString("Volume");
        String contactPrice = reply.response.getString("ContactID");
        if(contactPrice != null)
        {
            if(prevStockCode == null || !stockCode.equals(prevStockCode))
                price = contactPrice;
            prevStockCode = stockCode;
        } else
        {
            prevStockCode = stockCode;
        }
        if(IsDealNewPriceWithContactID(pageParams.pageType))
        {
            String newPrice = reply.response.getString("Price");
            if(!AppUtil2.isEmpty(newPrice))
            {
                latestPrice = newPrice;
                prevStockCode = stockCode;
            } else
            {
                latestPrice = price;
                prevStockCode = stockCode;
            }
            if(AppUtil2.isEmpty(price))
                price = latestPrice;
        } else
        {
            latestPrice = price;
        }
        String quoteText = reply.response.getString("buysell");
        if(quoteText != null)
        {
            lastStockCode = stockCode;
            quoteData = quoteText;
            String fields[] = AppUtil2.split(quoteData, '|');
            totalVolume = getQuoteField(fields, 0);
            prevClose = getQuoteField(fields, 5);
            quoteTable = (new String[][] {
                new String[] {
                    "\u6700\u65B0", latestPrice, "\u6DA8\u5E45", getQuoteField(fields, 25), "\u73B0\u91CF", getQuoteField(fields, 24)
                }, new String[] {
                    "\u6DA8\u505C", getQuoteField(fields, 6), "\u8DCC\u505C", getQuoteField(fields, 7), "\u603B\u91CF", getQuoteField(fields, 0)
                }, new String[] {
                    "\u4E70\u4E00", getQuoteField(fields, 1), getQuoteField(fields, 2), "\u5356\u4E00", getQuoteField(fields, 3), getQuoteField(fields, 4)
                }, new String[] {
                    "\u4E70\u4E8C", getQuoteField(fields, 8), getQuoteField(fields, 9), "\u5356\u4E8C", getQuoteField(fields, 16), getQuoteField(fields, 17)
                }, new String[] {
                    "\u4E70\u4E09", getQuoteField(fields, 10), getQuoteField(fields, 11), "\u5356\u4E09", getQuoteField(fields, 18), getQuoteField(fields, 19)
                }, new String[] {
                    "\u4E70\u56DB", getQuoteField(fields, 12), getQuoteField(fields, 13), "\u5356\u56DB", getQuoteField(fields, 20), getQuoteField(fields, 21)
                }, new String[] {
                    "\u4E70\u4E94", getQuoteField(fields, 14), getQuoteField(fields, 15), "\u5356\u4E94", getQuoteField(fields, 22), getQuoteField(fields, 23)
                }
            });
            try
            {
                int i = AppUtil2.toInt(removeDecimal(prevClose));
                quoteColors = (new int[][] {
                    new int[] {
                        AppUtil2.textColor, priceColor(latestPrice, i), AppUtil2.textColor, priceColor(latestPrice, i), AppUtil2.textColor, AppUtil2.volumeColor
                    }, new int[] {
                        AppUtil2.textColor, priceColor(getQuoteField(fields, 6), i), AppUtil2.textColor, priceColor(getQuoteField(fields, 7), i), AppUtil2.textColor, AppUtil2.textColor
                    }, new int[] {
                        AppUtil2.textColor, priceColor(getQuoteField(fields, 1), i), AppUtil2.textColor, AppUtil2.textColor, priceColor(getQuoteField(fields, 3), i), AppUtil2.textColor
                    }, new int[] {
                        AppUtil2.textColor, priceColor(getQuoteField(fields, 8), i), AppUtil2.textColor, AppUtil2.textColor, priceColor(getQuoteField(fields, 16), i), AppUtil2.textColor
                    }, new int[] {
                        AppUtil2.textColor, priceColor(getQuoteField(fields, 10), i), AppUtil2.textColor, AppUtil2.textColor, priceColor(getQuoteField(fields, 18), i), AppUtil2.textColor
                    }, new int[] {
                        AppUtil2.textColor, priceColor(getQuoteField(fields, 12), i), AppUtil2.textColor, AppUtil2.textColor, priceColor(getQuoteField(fields, 20), i), AppUtil2.textColor
                    }, new int[] {
                        AppUtil2.textColor, priceColor(getQuoteField(fields, 14), i), AppUtil2.textColor, AppUtil2.textColor, priceColor(getQuoteField(fields, 22), i), AppUtil2.textColor
                    }
                });
            }
            catch(Exception exception)
            {
                for(int j = 0; j < quoteTable.length; j++)
                {
                    for(int k = 0; k < quoteTable[j].length; k++)
                        quoteColors[j][k] = AppUtil2.textColor;

                }

            }
            if(record.isEnhancedBroker() && (getQuoteField(fields, 24).equals("") || getQuoteField(fields, 24).equals("--")))
            {
                quoteTable[0][4] = "";
                quoteTable[0][5] = "";
            }
        } else
        {
            totalVolume = "";
            prevClose = "0.00";
            clearQuote();
        }
        // NewMarketNo from this reply replaces marketNo, which later stock queries send when it is
        // not empty.
        marketNo = reply.response.getString("NewMarketNo");
        // volume is refreshed from the quantity field after each quote reply.
        volume = volumeEdit.getText().toString();
        return true;
    }

    /**
     * Reads a background stock reply during automatic refresh. Unlike parseStockInfo it leaves the
     * name, the available amounts, the account grid and the batch result alone and does not fill
     * an empty held price from the latest price; it moves only the code, prices and quote. With
     * unified accounts only the quantity is copied.
     */
    public boolean parseRefreshInfo(RequestPacket reply)
        throws Exception
    {
        if(!AppManager.brokerConfig.usesUnifiedAccount())
        {
            String code = reply.response.getString("StockCode");
            if(!AppUtil2.isEmpty(code))
                stockCode = code;
            String contactPrice = reply.response.getString("ContactID");
            if(contactPrice != null)
            {
                if(prevStockCode == null || !stockCode.equals(prevStockCode))
                    price = contactPrice;
                prevStockCode = stockCode;
            } else
            {
                prevStockCode = stockCode;
            }
            if(IsDealNewPriceWithContactID(pageParams.pageType))
            {
                String newPrice = reply.response.getString("Price");
                if(!AppUtil2.isEmpty(newPrice))
                {
                    latestPrice = newPrice;
                    prevStockCode = stockCode;
                } else
                {
                    latestPrice = price;
                    prevStockCode = stockCode;
                }
            } else
            {
                latestPrice = price;
            }
            String quoteText = reply.response.getString("buysell");
            if(!AppUtil2.isEmpty(quoteText))
            {
                lastStockCode = stockCode;
                quoteData = quoteText;
                String fields[] = AppUtil2.split(quoteData, '|');
                totalVolume = getQuoteField(fields, 0);
                prevClose = getQuoteField(fields, 5);
                quoteTable = (new String[][] {
                    new String[] {
                        "\u6700\u65B0", latestPrice, "\u6DA8\u5E45", getQuoteField(fields, 25), "\u73B0\u91CF", getQuoteField(fields, 24)
                    }, new String[] {
                        "\u6DA8\u505C", getQuoteField(fields, 6), "\u8DCC\u505C", getQuoteField(fields, 7), "\u603B\u91CF", getQuoteField(fields, 0)
                    }, new String[] {
                        "\u4E70\u4E00", getQuoteField(fields, 1), getQuoteField(fields, 2), "\u5356\u4E00", getQuoteField(fields, 3), getQuoteField(fields, 4)
                    }, new String[] {
                        "\u4E70\u4E8C", getQuoteField(fields, 8), getQuoteField(fields, 9), "\u5356\u4E8C", getQuoteField(fields, 16), getQuoteField(fields, 17)
                    }, new String[] {
                        "\u4E70\u4E09", getQuoteField(fields, 10), getQuoteField(fields, 11), "\u5356\u4E09", getQuoteField(fields, 18), getQuoteField(fields, 19)
                    }, new String[] {
                        "\u4E70\u56DB", getQuoteField(fields, 12), getQuoteField(fields, 13), "\u5356\u56DB", getQuoteField(fields, 20), getQuoteField(fields, 21)
                    }, new String[] {
                        "\u4E70\u4E94", getQuoteField(fields, 14), getQuoteField(fields, 15), "\u5356\u4E94", getQuoteField(fields, 22), getQuoteField(fields, 23)
                    }
                });
                try
                {
                    int i = AppUtil2.toInt(removeDecimal(prevClose));
                    quoteColors = (new int[][] {
                        new int[] {
                            AppUtil2.textColor, priceColor(latestPrice, i), AppUtil2.textColor, priceColor(latestPrice, i), AppUtil2.textColor, AppUtil2.volumeColor
                        }, new int[] {
                            AppUtil2.textColor, priceColor(getQuoteField(fields, 6), i), AppUtil2.textColor, priceColor(getQuoteField(fields, 7), i), AppUtil2.textColor, AppUtil2.volumeColor
                        }, new int[] {
                            AppUtil2.textColor, priceColor(getQuoteField(fields, 1), i), AppUtil2.volumeColor, AppUtil2.textColor, priceColor(getQuoteField(fields, 3), i), AppUtil2.volumeColor
                        }, new int[] {
                            AppUtil2.textColor, priceColor(getQuoteField(fields, 8), i), AppUtil2.volumeColor, AppUtil2.textColor, priceColor(getQuoteField(fields, 16), i), AppUtil2.volumeColor
                        }, new int[] {
                            AppUtil2.textColor, priceColor(getQuoteField(fields, 10), i), AppUtil2.volumeColor, AppUtil2.textColor, priceColor(getQuoteField(fields, 18), i), AppUtil2.volumeColor
                        }, new int[] {
                            AppUtil2.textColor, priceColor(getQuoteField(fields, 12), i), AppUtil2.volumeColor, AppUtil2.textColor, priceColor(getQuoteField(fields, 20), i), AppUtil2.volumeColor
                        }, new int[] {
                            AppUtil2.textColor, priceColor(getQuoteField(fields, 14), i), AppUtil2.volumeColor, AppUtil2.textColor, priceColor(getQuoteField(fields, 22), i), AppUtil2.volumeColor
                        }
                    });
                }
                catch(Exception exception)
                {
                    for(int j = 0; j < quoteTable.length; j++)
                    {
                        for(int k = 0; k < quoteTable[j].length; k++)
                            quoteColors[j][k] = AppUtil2.textColor;

                    }

                }
                if(record.isEnhancedBroker() && (getQuoteField(fields, 24).equals("") || getQuoteField(fields, 24).equals("--")))
                {
                    quoteTable[0][4] = "";
                    quoteTable[0][5] = "";
                }
            } else
            {
                totalVolume = "";
                prevClose = "0.00";
                clearQuote();
            }
        }
        volume = volumeEdit.getText().toString();
        return true;
    }

    /**
     * Returns field index, or "" when the array is null or too short, so a short quote string
     * leaves cells blank instead of throwing.
     */
    public String getQuoteField(String fields[], int index)
    {
        return fields != null && index < fields.length ? fields[index] : "";
    }

    /**
     * Reads the account grid: column 0 is the account shown and sent as WTAccount, column 1 its
     * market or type, column 2 the available amount. A MaxCount of 0 or less empties
     * availableAmount but keeps the old accounts. When the selected index lies outside the new
     * grid, accounts is replaced but amount and type stay; a first row with fewer than two columns
     * drops accounts. Always returns true.
     */
    private boolean parseHoldingFlag(RequestPacket reply)
        throws Exception
    {
        int rowCount = reply.response.getInt("MaxCount");
        if(rowCount <= 0)
        {
            availableAmount = "";
        } else
        {
            String grid = reply.response.getString("Grid");
            if(grid != null)
            {
                accounts = RequestPacket.parseGrid(grid, rowCount);
                if(m_nSelectIndex1 < accounts.length)
                    if(accounts != null && accounts.length > 0 && accounts[0] != null && accounts[0].length > 1)
                    {
                        availableAmount = accounts[m_nSelectIndex1][2];
                        accountType = accounts[m_nSelectIndex1][1];
                    } else
                    {
                        accounts = null;
                        accountType = "";
                    }
            }
        }
        return true;
    }

    /**
     * Shows the reply to a share request in dialog 937 and resets the form.
     */
    protected boolean handleShareResult(RequestPacket reply)
        throws Exception
    {
        startDialog(937, "", reply.message, 1);
        ClearTradeData(2, reply.errorCode, reply.action);
        return true;
    }

    /**
     * Shows an order result. For pages 2103/2104 with brokers 1000 or 1001 it writes a CR-LF
     * separated key=value text into bankRequestData (message, two display lines, code, name,
     * price, volume, account, direction 1 on 2103 and 2 on 2104, contract number) and shows it in
     * dialog 943; buildShareRequest later reads the same keys. Other cases show the message in
     * dialog 937. The form is reset in both cases.
     */
    protected boolean handleOrderResult(RequestPacket reply)
        throws Exception
    {
        if((pageParams.pageType == 2103 || pageParams.pageType == 2104) && (AppManager.brokerConfig.brokerId == 1000 || AppManager.brokerConfig.brokerId == 1001))
        {
            String side = "";
            if(pageParams.pageType == 2103)
                side = "\u4E70\u5165\uFF1A";
            else
            if(pageParams.pageType == 2104)
                side = "\u5356\u51FA\uFF1A";
            String shareLabel = (new StringBuilder(String.valueOf(side))).append(stockCode).toString();
            String shareLabel2 = (new StringBuilder("\u4EF7\u683C\uFF1A")).append(price).append("\u5143").toString();
            bankRequestData = (new StringBuilder("errorMsg=")).append(reply.message).append("\r\n").append("sharelable=").append(shareLabel).append("\r\n").append("sharelable2=").append(shareLabel2).append("\r\n").append("stockcode=").append(stockCode).append("\r\n").append("stockname=").append(stockName).append("\r\n").append("price=").append(price).append("\r\n").append("volume=").append(volume).append("\r\n").append("zjaccount=").append(accounts[m_nSelectIndex1][0]).append("\r\n").append("direction=").append(pageParams.pageType != 2103 ? 2 : 1).append("\r\n").append("contract_no=").toString();
            // When the message contains a fixed marker, the text after it to the end of the
            // message becomes contract_no; otherwise contract_no stays empty.
            if(reply.message.indexOf("\u5408\u540C\u53F7\u4E3A:") >= 0)
                bankRequestData = (new StringBuilder(String.valueOf(bankRequestData))).append(reply.message.substring(reply.message.indexOf("\u5408\u540C\u53F7\u4E3A:") + "\u5408\u540C\u53F7\u4E3A:".length(), reply.message.length())).toString();
            startDialog(943, "\u7092\u8DDF\u5206\u4EAB", bankRequestData, 1);
        } else
        {
            startDialog(937, "", reply.message, 1);
        }
        ClearTradeData(2, reply.errorCode, reply.action);
        return true;
    }

    /**
     * Rebuilds quoteTable as the 7-by-6 layout with labels only and every value cell empty, plus a
     * colour table of the same shape filled with textColor, so views that read fixed positions
     * always find a cell. Enhanced brokers also blank the current-volume label.
     */
    public void clearQuote()
    {
        quoteTable = (new String[][] {
            new String[] {
                "\u6700\u65B0", "", "\u6DA8\u5E45", "", "\u73B0\u91CF", ""
            }, new String[] {
                "\u6DA8\u505C", "", "\u8DCC\u505C", "", "\u603B\u91CF", ""
            }, new String[] {
                "\u4E70\u4E00", "", "", "\u5356\u4E00", "", ""
            }, new String[] {
                "\u4E70\u4E8C", "", "", "\u5356\u4E8C", "", ""
            }, new String[] {
                "\u4E70\u4E09", "", "", "\u5356\u4E09", "", ""
            }, new String[] {
                "\u4E70\u56DB", "", "", "\u5356\u56DB", "", ""
            }, new String[] {
                "\u4E70\u4E94", "", "", "\u5356\u4E94", "", ""
            }
        });
        int dimensions[] = {
            quoteTable.length, quoteTable[0].length
        };
        // Array.newInstance with these two dimensions yields the same int[7][6] shape as the quote
        // table.
        quoteColors = (int[][])Array.newInstance(Integer.TYPE, dimensions);
        for(int i = 0; i < quoteTable.length; i++)
        {
            for(int j = 0; j < quoteTable[i].length; j++)
                quoteColors[i][j] = AppUtil2.textColor;

        }

        if(record.isEnhancedBroker())
        {
            quoteTable[0][4] = "";
            quoteTable[0][5] = "";
        }
    }

    /**
     * Drops the decimal point: "12.34" gives "1234" and "12." gives "12". Text without a point
     * makes substring throw, and the swallowed exception leaves the result null, as does null
     * input.
     */
    public String removeDecimal(String price)
    {
        String digits = null;
        try
        {
            digits = (new StringBuilder(String.valueOf(price.substring(0, price.indexOf('.'))))).append(price.substring(price.indexOf('.') + 1)).toString();
        }
        catch(Exception exception) { }
        return digits;
    }

    /**
     * Colours a price against base, an integer built the same way from the previous close. With
     * base 1000, "10.05" gives riseColor, "9.99" fallColor and "10.00" textColor; text that fails
     * to convert gives textColor.
     */
    public int priceColor(String price, int base)
    {
        int value;
        try
        {
            value = AppUtil2.toInt(removeDecimal(price));
        }
        catch(Exception exception)
        {
            return AppUtil2.textColor;
        }
        if(value > base)
            return AppUtil2.riseColor;
        return value >= base ? AppUtil2.textColor : AppUtil2.fallColor;
    }

    /**
     * Sets the total-volume text when the view exists and logs the caller's tag.
     */
    public void setCountText(String text, String logText)
    {
        if(totalVolumeText != null)
            totalVolumeText.setText(text);
        TztLog.errorWithTime("setCountTextView", (new StringBuilder("flag=")).append(logText).toString());
    }

    /**
     * Shows the code field in two forms: while focused only the code, limited to maxCodeLength
     * characters; otherwise the limit widens to 100 and the field shows name, a space and code, or
     * nothing without a code. The filter is changed before setText because a length filter also
     * cuts text set by code.
     */
    public void setStockEditText(String logText)
    {
        if(stockCodeEdit != null)
        {
            if(stockCodeEdit.hasFocus())
            {
                InputFilter filters[] = new InputFilter[1];
                filters[0] = new android.text.InputFilter.LengthFilter(maxCodeLength);
                stockCodeEdit.setFilters(filters);
                stockCodeEdit.setText(stockCode);
            } else
            {
                InputFilter wideFilters[] = new InputFilter[1];
                wideFilters[0] = new android.text.InputFilter.LengthFilter(100);
                stockCodeEdit.setFilters(wideFilters);
                if(!AppUtil2.isEmpty(stockCode))
                    stockCodeEdit.setText((new StringBuilder(String.valueOf(stockName))).append(" ").append(stockCode).toString());
                else
                    stockCodeEdit.setText("");
            }
        }
        TztLog.errorWithTime("setCountTextView", (new StringBuilder("flag=")).append(logText).toString());
    }

    /**
     * Copies parsed state into the views. A 117 reply builds the holdings picker; any other reply
     * updates the form at one of three depths: a price-only refresh touches just the amount texts,
     * a background refresh also updates the quote cells, and a foreground reply also rewrites
     * code, name, price, quantity, account and price-type texts.
     */
    @Override
    public void doDealAfterGetData(RequestPacket reply)
    {
        if(reply.action == 117)
        {
            if(pageParams.gridData == null || pageParams.gridData.length <= 0 || stockIndexColumn <= pageParams.gridData[0].length)
            {
                // Each picker label is the name column, plus the code in brackets when the columns
                // differ, plus the KY column except for brokers 1500, 1501, 1502 and 3800.
                // Negative column indexes, or indexes beyond the first row's width, show an error
                // in dialog 941 instead.
                String items[] = new String[pageParams.gridData == null ? 0 : pageParams.gridData.length];
                if(stockIndexColumn < 0 || stockNameColumn < 0)
                {
                    startDialog(941, "", "\u53C2\u6570\u9519\u8BEF!", 1);
                    return;
                }
                // A grid of exactly two rows whose first row has one cell counts as empty, like a
                // null or zero-length grid.
                if(pageParams.gridData == null || pageParams.gridData.length <= 0 || pageParams.gridData.length == 2 && pageParams.gridData[0].length == 1)
                {
                    startDialog(941, "", "\u67E5\u65E0\u6301\u4ED3\u4FE1\u606F!", 1);
                    return;
                }
                if(stockIndexColumn >= pageParams.gridData[0].length || stockNameColumn >= pageParams.gridData[0].length || kyColumn >= 0 && kyColumn >= pageParams.gridData[0].length)
                {
                    startDialog(941, "", "\u53C2\u6570\u9519\u8BEF!", 1);
                } else
                {
                    for(int i = 0; i < items.length; i++)
                    {
                        String item = pageParams.gridData[i][stockNameColumn];
                        if(stockNameColumn != stockIndexColumn)
                            item = (new StringBuilder(String.valueOf(item))).append("(").append(pageParams.gridData[i][stockIndexColumn]).append(")").toString();
                        if(AppManager.brokerConfig.brokerId != 1500 && AppManager.brokerConfig.brokerId != 1502 && AppManager.brokerConfig.brokerId != 1501 && AppManager.brokerConfig.brokerId != 3800 && kyColumn >= 0)
                            item = (new StringBuilder(String.valueOf(item))).append(" ").append(pageParams.gridData[i][kyColumn]).toString();
                        items[i] = item;
                    }

                    // The picker uses dialog id 117, so the chosen row comes back through
                    // DealDialogAction.
                    new InfoDialog(AppManager.activity, super.m_pLayoutBase, 117, "\u9009\u62E9\u6301\u4ED3\u80A1\u7968", items);
                    resetDialog();
                }
            }
        } else
        if(quoteData != null)
        {
            // A price-only refresh updates the amounts and returns; clearing the flag first means
            // the next reply is handled in full.
            if(priceRefreshNeeded)
            {
                priceRefreshNeeded = false;
                if(maxCountText != null)
                    maxCountText.setText(formatAmount(availableAmount, 2));
                if(availableText != null)
                    updateAvailableText();
                return;
            }
            if(!isRefreshing)
            {
                setCurAccount(m_nSelectIndex1);
                if(!stockCode.equals(stockCodeEdit.getText().toString()))
                    stockCodeEdit.setText(stockCode);
                // The price field is overwritten when the name changed and a price is held,
                // cleared when no price is held, and filled when it is empty; otherwise a price
                // typed for the same stock stays.
                if(!stockName.equals(stockNameText.getText().toString()) && !AppUtil2.isEmpty(price))
                    priceEdit.setText(price);
                stockNameText.setText(stockName);
                if(AppUtil2.isEmpty(price) || !AppUtil2.isEmpty(price) && AppUtil2.isEmpty(priceEdit.getText().toString()))
                    priceEdit.setText(price);
                // The quantity field is written only when it is empty or no quantity is held,
                // which also clears it after a reset.
                if(volumeEdit.getText().toString().equals("") || volume != null && volume.equals(""))
                    volumeEdit.setText(volume);
                updateAvailableText();
                if(maxCountText != null)
                    maxCountText.setText(formatAmount(availableAmount, 2));
                if(usableFundText != null)
                    if(AppUtil2.isEmpty(availableVolume))
                        usableFundText.setText("");
                    else
                        usableFundText.setText(formatAmount(availableVolume, 2));
                // Without a price-type table the price-type field shows its hint text in the hint
                // colour.
                if(entrustTypeText != null && priceTypes == null)
                {
                    entrustTypeText.setText("\u59D4\u6258\u65B9\u5F0F");
                    entrustTypeText.setTextColor(hintColor);
                }
            }
            // Amount and quote cells are updated on foreground and background replies alike.
            if(maxCountText != null)
                maxCountText.setText(formatAmount(availableAmount, 2));
            if(quoteTable != null)
            {
                latestPriceText.setText(quoteTable[0][1]);
                latestPriceText.setTextColor(quoteColors[0][1]);
                // Volume cells go through formatAmount, so large values show the scaled form with
                // two decimals; prices are shown as received.
                setCountText(formatAmount(quoteTable[1][5], 2), (new StringBuilder("JYBuyOrSell.doDealAfterGetData,n_sMaxCount=")).append(availableAmount).toString());
                totalVolumeText.setTextColor(quoteColors[1][5]);
                changeValueText.setText(quoteTable[0][3]);
                changeValueText.setTextColor(quoteColors[0][3]);
                volumeValueText.setText(quoteTable[0][5]);
                volumeValueText.setTextColor(quoteColors[0][5]);
                limitUpText.setText(quoteTable[1][1]);
                limitUpText.setTextColor(quoteColors[1][1]);
                limitDownText.setText(quoteTable[1][3]);
                limitDownText.setTextColor(quoteColors[1][3]);
                buy1PriceText.setText(quoteTable[2][1]);
                buy1VolumeText.setText(formatAmount(quoteTable[2][2], 2));
                sell1PriceText.setText(quoteTable[2][4]);
                sell1VolumeText.setText(formatAmount(quoteTable[2][5], 2));
                buy1PriceText.setTextColor(quoteColors[2][1]);
                buy1VolumeText.setTextColor(quoteColors[2][2]);
                sell1PriceText.setTextColor(quoteColors[2][4]);
                sell1VolumeText.setTextColor(quoteColors[2][5]);
                buy2PriceText.setText(quoteTable[3][1]);
                buy2VolumeText.setText(formatAmount(quoteTable[3][2], 2));
                sell2PriceText.setText(quoteTable[3][4]);
                sell2VolumeText.setText(formatAmount(quoteTable[3][5], 2));
                buy2PriceText.setTextColor(quoteColors[3][1]);
                buy2VolumeText.setTextColor(quoteColors[3][2]);
                sell2PriceText.setTextColor(quoteColors[3][4]);
                sell2VolumeText.setTextColor(quoteColors[3][5]);
                buy3PriceText.setText(quoteTable[4][1]);
                buy3VolumeText.setText(formatAmount(quoteTable[4][2], 2));
                sell3PriceText.setText(quoteTable[4][4]);
                sell3VolumeText.setText(formatAmount(quoteTable[4][5], 2));
                buy3PriceText.setTextColor(quoteColors[4][1]);
                buy3VolumeText.setTextColor(quoteColors[4][2]);
                sell3PriceText.setTextColor(quoteColors[4][4]);
                sell3VolumeText.setTextColor(quoteColors[4][5]);
                buy4PriceText.setText(quoteTable[5][1]);
                buy4VolumeText.setText(formatAmount(quoteTable[5][2], 2));
                sell4PriceText.setText(quoteTable[5][4]);
                sell4VolumeText.setText(formatAmount(quoteTable[5][5], 2));
                buy4PriceText.setTextColor(quoteColors[5][1]);
                buy4VolumeText.setTextColor(quoteColors[5][2]);
                sell4PriceText.setTextColor(quoteColors[5][4]);
                sell4VolumeText.setTextColor(quoteColors[5][5]);
                buy5PriceText.setText(quoteTable[6][1]);
                buy5VolumeText.setText(formatAmount(quoteTable[6][2], 2));
                sell5PriceText.setText(quoteTable[6][4]);
                sell5VolumeText.setText(formatAmount(quoteTable[6][5], 2));
                buy5PriceText.setTextColor(quoteColors[6][1]);
                buy5VolumeText.setTextColor(quoteColors[6][2]);
                sell5PriceText.setTextColor(quoteColors[6][4]);
                sell5VolumeText.setTextColor(quoteColors[6][5]);
                RefreshLayout();
            }
        }
    }

    /**
     * When the price field loses focus while editable, and the base's IsCanReqForCanUseCount
     * allows it for this page, a query goes out with priceRefreshNeeded set so its reply only
     * refreshes the amounts. The keyboard is hidden on any loss of focus and when a field other
     * than code, price or quantity gains it.
     */
    @Override
    public void onFocusChange(tztEditText tzteditext, boolean hasFocus)
    {
        super.onFocusChange(tzteditext, hasFocus);
        if(tzteditext == priceEdit && priceEdit.isEnabled() && priceEdit.isClickable() && !hasFocus && IsCanReqForCanUseCount(pageParams.pageType))
        {
            priceRefreshNeeded = true;
            createReq(false);
        }
        if(!hasFocus || tzteditext != priceEdit && tzteditext != stockCodeEdit && tzteditext != volumeEdit)
            record.hideKeyboard();
    }

    @Override
    public void SetTextChanged(tztEditText tzteditext)
    {
        // The CodeInputWatcher is attached before the base registers its own text handling.
        tzteditext.addTextChangedListener(new CodeInputWatcher(this, tzteditext));
        super.SetTextChanged(tzteditext);
    }

    /**
     * Builds the rows through buildLayout and adds them in screen order: title, operation row on
     * 2111, code, optional, account, price type, price, quantity, toolbar, then the quote panel in
     * a scroll view. Special pages hide the arrows unless the account is special, and enhanced
     * brokers get their own paddings and text sizes.
     */
    @Override
    public void onInit()
    {
        buildLayout();
        if(topTextView != null)
            addView(topTextView);
        // Page 2111 shows the operation row above the code row and has no price row.
        if(pageParams.pageType == 2111)
            addView(operationRow);
        addView(stockCodeRow);
        if(optionalRow != null)
        {
            addView(newSpacer(topBgColor));
            addView(optionalRow);
        }
        addView(newSpacer(topBgColor));
        addView(accountRow);
        addView(newSpacer(topBgColor));
        if(entrustTypeRow != null)
        {
            addView(entrustTypeRow);
            addView(newSpacer(topBgColor));
        }
        if(pageParams.pageType != 2111)
        {
            addView(priceRow);
            addView(newSpacer(topBgColor));
        }
        addView(quantityRow);
        addView(newSpacer(topBgColor));
        // The extra-view hooks run here, after the quantity row and before the toolbar; they are
        // empty in this class.
        initExtraViews();
        refreshExtraViews();
        setToolBar();
        addView(newSpacer(topBgColor));
        // The toolbar container is found by tag after setToolBar has built it; its cell background
        // is replaced and its vertical padding removed. A missing container is skipped.
        LinearLayout linearlayout = (LinearLayout)findViewWithTag("tzttradetoolbarlayout");
        if(linearlayout != null)
        {
            linearlayout.setBackgroundResource(AppUtil2.getDrawableId(AppManager.activity, "tzt_tablegroupcellcenternoline"));
            linearlayout.setPadding(linearlayout.getPaddingLeft(), 0, linearlayout.getPaddingRight(), 0);
        }
        LinearLayout quoteLayout = newLinearLayout(AppUtil2.getDrawableId(AppManager.activity, "tzt_tablegroupcellfooternoline"), 2);
        quoteLayout.setOrientation(LinearLayout.VERTICAL);
        quoteLayout.setPadding(0, 0, 0, quoteLayout.getPaddingBottom());
        // Layout style 0 puts the fund row at the top of the quote panel; other styles have no
        // fund row, so fundLabel and the texts built with it stay null.
        if(AppManager.brokerConfig.layoutConfig.getStyle() == 0)
        {
            buildFundRow(quoteLayout);
            quoteLayout.addView(newSeparatorView(false));
        }
        quoteLayout.addView(latestRow);
        quoteLayout.addView(changeRow);
        quoteLayout.addView(newSeparatorView(false));
        quoteLayout.addView(limitRow);
        quoteLayout.addView(newSeparatorView(true));
        quoteLayout.addView(sell1Row);
        quoteLayout.addView(newSeparatorView(true));
        quoteLayout.addView(sell2Row);
        quoteLayout.addView(newSeparatorView(true));
        quoteLayout.addView(sell3Row);
        quoteLayout.addView(newSeparatorView(true));
        quoteLayout.addView(sell4Row);
        quoteLayout.addView(newSeparatorView(true));
        quoteLayout.addView(sell5Row);
        // The quote rows take the height the form leaves, scrolling: centred in a short body, their
        // head, the 资金/约卖 row, went up under the quantity row.
        ScrollView scrollview = new ScrollView(getContext());
        scrollview.setLayoutParams(new android.widget.LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0F));
        scrollview.addView(quoteLayout);
        addView(scrollview);
        // On special pages the arrows are hidden unless isSpecialAccount is true, and the extra
        // icon, when present, is hidden on every special page.
        if(isSpecialPage())
        {
            if(!isSpecialAccount())
            {
                volumeUpIcon.setVisibility(View.GONE);
                volumeDownIcon.setVisibility(View.GONE);
                priceUpIcon.setVisibility(View.GONE);
                priceDownIcon.setVisibility(View.GONE);
            }
            if(extraIcon != null)
                extraIcon.setVisibility(View.GONE);
        }
        // The rows' light cell art hid the page's dark ground under their white text; its hints are grey.
        for(int i = 0; i < getChildCount(); i++)
            if(getChildAt(i).getBackground() instanceof BitmapDrawable)
                getChildAt(i).setBackgroundDrawable(null);
        quoteLayout.setBackgroundDrawable(null);
        stockCodeEdit.setHintTextColor(hintColor);
        priceEdit.setHintTextColor(hintColor);
        volumeEdit.setHintTextColor(hintColor);
        updateSpacerColors();
        if(record.isEnhancedBroker())
        {
            // i and j are the side paddings of the form rows, k the text size of labels and single
            // values, l the smaller size of the five ladder rows.
            int i = super.m_nBorderPadding;
            int j = super.m_nBorderPadding;
            int k = record.fontSizeA + 2;
            int l = record.fontSizeA;
            quoteLayout.setBackgroundColor(bottomBgColor);
            quoteLayout.setPadding(quoteLayout.getPaddingLeft(), quoteLayout.getPaddingTop(), getPaddingRight(), 0);
            if(linearlayout != null)
            {
                linearlayout.setBackgroundColor(topBgColor);
                linearlayout.setPadding(i, linearlayout.getPaddingTop(), j, linearlayout.getPaddingBottom());
            }
            stockCodeRow.setPadding(i, super.m_nBorderPadding, j, stockCodeRow.getPaddingBottom());
            accountRow.setPadding(i, accountRow.getPaddingTop(), j, accountRow.getPaddingBottom());
            priceRow.setPadding(i, priceRow.getPaddingTop(), j, priceRow.getPaddingBottom());
            quantityRow.setPadding(i, quantityRow.getPaddingTop(), j, quantityRow.getPaddingBottom());
            sell1Row.setPadding(sell1Row.getPaddingLeft(), 0, sell1Row.getPaddingRight(), 0);
            sell2Row.setPadding(sell2Row.getPaddingLeft(), 0, sell2Row.getPaddingRight(), 0);
            sell3Row.setPadding(sell3Row.getPaddingLeft(), 0, sell3Row.getPaddingRight(), 0);
            sell4Row.setPadding(sell4Row.getPaddingLeft(), 0, sell4Row.getPaddingRight(), 0);
            sell5Row.setPadding(sell5Row.getPaddingLeft(), 0, sell5Row.getPaddingRight(), 0);
            if(entrustTypeRow != null)
                entrustTypeRow.setPadding(i, entrustTypeRow.getPaddingTop(), j, entrustTypeRow.getPaddingBottom());
            stockNameText.setTextSize(k);
            priceLabel.setTextSize(k);
            quantityLabel.setTextSize(k);
            buy1Label.setTextSize(l);
            buy2Label.setTextSize(l);
            buy3Label.setTextSize(l);
            buy4Label.setTextSize(l);
            buy5Label.setTextSize(l);
            sell1Label.setTextSize(l);
            sell2Label.setTextSize(l);
            sell3Label.setTextSize(l);
            sell4Label.setTextSize(l);
            sell5Label.setTextSize(l);
            limitUpLabel.setTextSize(k);
            limitDownLabel.setTextSize(k);
            totalLabel.setTextSize(k);
            latestLabel.setTextSize(k);
            volumeLabel.setTextSize(k);
            changeLabel.setTextSize(k);
            if(fundLabel != null)
                fundLabel.setTextSize(k);
            if(fundStatusLabel != null)
                fundStatusLabel.setTextSize(k);
            buy1PriceText.setTextSize(l);
            buy2PriceText.setTextSize(l);
            buy3PriceText.setTextSize(l);
            buy4PriceText.setTextSize(l);
            buy5PriceText.setTextSize(l);
            buy1VolumeText.setTextSize(l);
            buy2VolumeText.setTextSize(l);
            buy3VolumeText.setTextSize(l);
            buy4VolumeText.setTextSize(l);
            buy5VolumeText.setTextSize(l);
            sell1PriceText.setTextSize(l);
            sell2PriceText.setTextSize(l);
            sell3PriceText.setTextSize(l);
            sell4PriceText.setTextSize(l);
            sell5PriceText.setTextSize(l);
            sell1VolumeText.setTextSize(l);
            sell2VolumeText.setTextSize(l);
            sell3VolumeText.setTextSize(l);
            sell4VolumeText.setTextSize(l);
            sell5VolumeText.setTextSize(l);
            limitUpText.setTextSize(k);
            limitDownText.setTextSize(k);
            totalVolumeText.setTextSize(k);
            latestPriceText.setTextSize(k);
            volumeValueText.setTextSize(k);
            // The fund value texts exist only together with their labels, so the label checks also
            // guard them.
            if(fundLabel != null)
                usableFundText.setTextSize(k);
            if(fundStatusLabel != null)
                maxCountText.setTextSize(k);
        }
    }

    /**
     * Lists the page types on which hasArrowButtons depends on the account and on which onInit may
     * hide the arrows.
     */
    protected boolean isSpecialPage()
    {
        switch(pageParams.pageType)
        {
        case 2151: 
        case 2152: 
        case 3005: 
        case 3006: 
        case 3007: 
        case 3008: 
        case 3009: 
        case 3010: 
        case 4632: 
        case 4633: 
        case 4634: 
        case 4635: 
        case 4636: 
        case 4637: 
        case 12345: 
        case 13016: 
        case 13017: 
            return true;
        }
        return false;
    }

    /**
     * Hook for extra rows, run by onInit after the quantity row; empty here.
     */
    protected void initExtraViews()
    {
    }

    /**
     * Hook with no caller among these methods; empty here.
     */
    public void resetExtraViews()
    {
    }

    /**
     * Hook run by onInit right after initExtraViews; empty here.
     */
    public void refreshExtraViews()
    {
    }

    /**
     * Creates every row view without adding it to the page; onInit adds them. removeAllViews comes
     * first so a second build does not stack old rows under new ones. The label, value, price and
     * volume LayoutParams objects below are each shared by many views, so a later change to one of
     * them changes all those views.
     */
    public void buildLayout()
    {
        removeAllViews();
        // The module's dark ground, under the white text of its fields and quote.
        setBackgroundColor(record.isEnhancedBroker() ? bottomBgColor : AppUtil2.backgroundColor);
        // The title view exists only when the app is not standalone.
        if(!AppManager.brokerConfig.isStandalone)
            topTextView = newTopTextView(pageParams.title);
        // The operation row exists only on page 2111; its text sends taps to
        // operationClickListener.
        if(pageParams.pageType == 2111)
        {
            operationRow = newMultyLinearLayout(AppUtil2.getDrawableId(getContext(), "tzt_tablegroupcellheadernoline"), 1);
            operationRow.setPadding(operationRow.getPaddingLeft(), operationRow.getPaddingTop(), operationRow.getPaddingRight(), 0);
            operationRow.setOrientation(LinearLayout.HORIZONTAL);
            TextView textview = newTextView("\u9009\u62E9\u64CD\u4F5C", -1, record.fontSizeA, -2, 0);
            android.widget.LinearLayout.LayoutParams layoutparams = new android.widget.LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, record.dpToPx(45));
            layoutparams.rightMargin = innerMargin;
            textview.setLayoutParams(layoutparams);
            operationText = newTextView(" \u70B9\u51FB\u9009\u62E9\u64CD\u4F5C", -1, record.fontSizeA, -1, 8);
            operationText.setBackgroundDrawable(AppUtil2.operationSpinnerBg);
            operationText.setOnClickListener(operationClickListener);
            operationText.setPadding(super.m_nBorderPadding * 2, 0, 0, 0);
            operationText.setTextColor(AppUtil2.textColor);
            operationRow.addView(textview);
            operationRow.addView(operationText);
        }
        buildStockCodeRow();
        buildOptionalRow();
        buildAccountRow();
        buildEntrustTypeRow();
        buildPriceRow();
        buildQuantityRow();
        android.widget.LinearLayout.LayoutParams labelParams = new android.widget.LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        android.widget.LinearLayout.LayoutParams valueParams = new android.widget.LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        valueParams.weight = 2.0F;
        buildLatestRow(labelParams, valueParams);
        buildChangeRow(labelParams, valueParams);
        buildLimitRow(labelParams, valueParams);
        accountText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        android.widget.LinearLayout.LayoutParams volumeParams = new android.widget.LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        volumeParams.weight = 1.0F;
        android.widget.LinearLayout.LayoutParams priceParams = new android.widget.LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        priceParams.weight = 1.0F;
        int rowHeight = record.dpToPx(40);
        buildSell1Row(labelParams, priceParams, volumeParams, rowHeight);
        buildSell2Row(labelParams, priceParams, volumeParams, rowHeight);
        buildSell3Row(labelParams, priceParams, volumeParams, rowHeight);
        buildSell4Row(labelParams, priceParams, volumeParams, rowHeight);
        buildSell5Row(labelParams, priceParams, volumeParams, rowHeight);
        // Modes 3 and 4 need operationText, which only page 2111 creates, so their labels are set
        // here once that row exists.
        switch(tradeMode)
        {
        default:
            break;

        case 3: // '\003'
            showConvertMode();
            break;

        case 4: // '\004'
            showResellMode();
            break;
        }
    }

    /**
     * Shows conversion mode on page 2111 by setting the operation text and the code-field hint.
     */
    protected void showConvertMode()
    {
        operationText.setText("\u503A\u5238\u8F6C\u80A1");
        stockCodeEdit.setHint("\u8F6C\u80A1\u4EE3\u7801");
    }

    /**
     * Shows resale mode on page 2111 the same way.
     */
    protected void showResellMode()
    {
        operationText.setText("\u503A\u5238\u56DE\u552E");
        stockCodeEdit.setHint("\u56DE\u552E\u4EE3\u7801");
    }

    protected void bindFillClick(TextView textview)
    {
        // Tapping a quote cell uses FillCodeClickListener with the tapped view.
        textview.setOnClickListener(new FillCodeClickListener(this, textview));
    }

    /**
     * Binds maxCountText and availableText to ClearClickListener.
     */
    protected void bindResetClick(TextView textview)
    {
        textview.setOnClickListener(new ClearClickListener(this));
    }

    /**
     * Raises the price one tick. Example: field "10.05" with unit 100 gives (10.05 + 0.00001) ×
     * 100 = 1005.001, truncated to 1005, plus 1 is 1006, shown as "10.06". The small addition
     * keeps a value stored just below 10.05 in binary from truncating to 1004. Does nothing while
     * no code is loaded.
     */
    public void increasePrice()
    {
        if(!AppUtil2.isEmpty(stockCode))
        {
            double current = AppUtil2.toDouble(priceEdit.getText().toString(), 0.0D);
            // priceUnit is refreshed from the price text by AppUtil2.getPriceUnit; the step is 1 /
            // priceUnit.
            priceUnit = AppUtil2.getPriceUnit(priceEdit.getText().toString(), priceUnit);
            // decimalDigits is the digit count of priceUnit minus one: 100 gives 2, 1000 gives 3.
            decimalDigits = (new StringBuilder(String.valueOf(priceUnit))).toString().length() - 1;
            int ticks = (int)((current + 1e-05D) * (double)priceUnit) + 1;
            // The inner format builds the pattern, "%.2f" for two decimals, and the outer one
            // applies it.
            String text = String.format(String.format("%%.%df", new Object[] {
                Integer.valueOf(decimalDigits)
            }), new Object[] {
                Float.valueOf((float)ticks / (float)priceUnit)
            });
            priceEdit.setText(text);
            // Calling onFocusChange as if focus had left the field sends the price-only query for
            // the new price.
            onFocusChange(priceEdit, false);
            RefreshLayout();
        }
    }

    /**
     * Lowers the price one tick the same way but never below zero: "0.00" gives -1 ticks, clamped
     * to 0, and shows "0.00".
     */
    public void decreasePrice()
    {
        if(!AppUtil2.isEmpty(stockCode))
        {
            double current = AppUtil2.toDouble(priceEdit.getText().toString(), 0.0D);
            priceUnit = AppUtil2.getPriceUnit(priceEdit.getText().toString(), priceUnit);
            decimalDigits = (new StringBuilder(String.valueOf(priceUnit))).toString().length() - 1;
            int ticks = (int)((current + 1e-05D) * (double)priceUnit) - 1;
            ticks = ticks >= 0 ? ticks : 0;
            String text = String.format(String.format("%%.%df", new Object[] {
                Integer.valueOf(decimalDigits)
            }), new Object[] {
                Float.valueOf((float)ticks / (float)priceUnit)
            });
            priceEdit.setText(text);
            onFocusChange(priceEdit, false);
            RefreshLayout();
        }
    }

    /**
     * Adds volumeStep to the quantity, counting a negative value as 0, so "300" becomes "400" and
     * "-5" becomes "100". Does nothing while no code is loaded.
     */
    public void increaseVolume()
    {
        if(!AppUtil2.isEmpty(stockCode))
        {
            int current = AppUtil2.toInt(volumeEdit.getText().toString());
            String text = String.format("%d", new Object[] {
                Integer.valueOf((current >= 0 ? current : 0) + volumeStep)
            });
            volumeEdit.setText(text);
            RefreshLayout();
        }
    }

    /**
     * Subtracts volumeStep, and any result below one step becomes 0: "200" gives "100", while
     * "150" gives "0" because 50 is under 100.
     */
    public void decreaseVolume()
    {
        if(!AppUtil2.isEmpty(stockCode))
        {
            int current = AppUtil2.toInt(volumeEdit.getText().toString()),
                next = current - volumeStep;
            String text = String.format("%d", new Object[] {
                Integer.valueOf(next >= volumeStep ? next : 0)
            });
            volumeEdit.setText(text);
            RefreshLayout();
        }
    }

    @Override
    public void BackPage()
    {
        AppUtil2.getParam("PARAM_STOCKCODE", true);
        // The automatic refresh is stopped before the base navigation runs.
        CancelRefreshStock();
        super.BackPage();
    }

    /**
     * Routes toolbar buttons after closing the keyboard: 1108 re-queries the current code, 1111
     * swaps buy and sell, 1112 clears the form. The order buttons submit only when no send is
     * flagged, so a second tap during a request cycle is ignored; other buttons go to the base.
     */
    @Override
    public void onbtnClicked(ButtonEvent buttonevent)
    {
        CloseSysKeyBoard();
        switch(buttonevent.buttonId)
        {
        case 1108: 
            pendingRefresh = false;
            if(!AppUtil2.isEmpty(stockCode))
                createReq(false);
            break;

        case 1111: 
            switchBuySell();
            break;

        case 1112: 
            ClearTradeData(2, 0, buttonevent.buttonId);
            break;

        case 2103: 
        case 2104: 
        case 2110: 
        case 2111: 
        case 2151: 
        case 2152: 
        case 12319: 
        case 17610: 
        case 17611: 
        case 17612: 
        case 17613: 
            if(!super.m_bHaveSending)
                submitOrder();
            break;

        default:
            super.onbtnClicked(buttonevent);
            break;
        }
    }

    public void submitOrder()
    {
        // Code, price and quantity are read from the fields first, so the checks, the confirmation
        // and the later order packet all use what is on screen.
        stockCode = stockCodeEdit.getText().toString();
        price = priceEdit.getText().toString();
        volume = volumeEdit.getText().toString();
        int limitOrder = 0;
        // limitOrder is set when there is no price-type table or the selected type has code "0";
        // only then must the price be valid and only then are the limit warnings added.
        if(priceTypes == null || priceTypes != null && m_nSelectIndex2 < priceTypes.length && priceTypes[m_nSelectIndex2][1].equals("0"))
            limitOrder = 1;
        // The code must equal the last code whose quote was parsed, so no confirmation opens for a
        // code typed after the last query.
        if(AppUtil2.isEmpty(lastStockCode) || !lastStockCode.equals(stockCode))
        {
            startDialog(941, record.cachedPassword, "\u80A1\u7968\u4EE3\u7801\u4FE1\u606F\u67E5\u8BE2\u9519\u8BEF!", 3);
            return;
        }
        if(accounts == null || accounts.length < 1)
        {
            startDialog(941, record.cachedPassword, "\u5C1A\u672A\u6DFB\u52A0\u80A1\u4E1C\u8D26\u53F7", 3);
            return;
        }
        if(!AppUtil2.isValidStockCode(stockCode))
        {
            startDialog(941, record.cachedPassword, "\u8BF7\u8F93\u5165\u80A1\u7968\u4EE3\u7801", 3);
            return;
        }
        if(!AppUtil2.isValidCount(volume, true))
        {
            startDialog(941, record.cachedPassword, "\u6570\u91CF\u9519\u8BEF\uFF0C\u8BF7\u91CD\u65B0\u8F93\u5165", 3);
            return;
        }
        // An invalid price is accepted only for non-limit types and is then sent as ""; with a
        // valid price the quantity and account checks repeat with another dialog title.
        if(!AppUtil2.isValidNumber(price, true))
        {
            if(limitOrder != 0)
            {
                startDialog(941, record.cachedPassword, "\u4EF7\u683C\u9519\u8BEF\uFF0C\u8BF7\u91CD\u65B0\u8F93\u5165", 3);
                return;
            }
            price = "";
        } else
        {
            if(!AppUtil2.isValidCount(volume, true))
            {
                startDialog(941, "\u63D0\u793A\u4FE1\u606F", "\u6570\u91CF\u9519\u8BEF\uFF0C\u8BF7\u91CD\u65B0\u8F93\u5165", 3);
                return;
            }
            if(accounts == null || accounts.length < 1)
            {
                startDialog(941, "\u63D0\u793A\u4FE1\u606F", "\u5C1A\u672A\u6DFB\u52A0\u80A1\u4E1C\u8D26\u53F7", 3);
                return;
            }
        }
        record.hideKeyboard();
        // The confirmation lists account, code, name, price and quantity; the page types below put
        // a heading line in front.
        String orderText = (new StringBuilder("\u80A1\u4E1C\u8D26\u53F7\uFF1A")).append(accounts[m_nSelectIndex1][0]).append("\r\n\u80A1\u7968\u4EE3\u7801\uFF1A").append(stockCode).append("\r\n\u80A1\u7968\u540D\u79F0\uFF1A").append(stockName).append("\r\n\u59D4\u6258\u4EF7\u683C\uFF1A").append(price).append("\r\n\u59D4\u6258\u6570\u91CF\uFF1A").append(volume).append("\r\n\r\n").toString();
        switch(pageParams.pageType)
        {
        case 2103: 
            orderText = (new StringBuilder("\u59D4\u6258\u4E70\u5165\r\n")).append(orderText).toString();
            break;

        case 2104: 
            orderText = (new StringBuilder("\u59D4\u6258\u5356\u51FA\r\n")).append(orderText).toString();
            break;

        case 2110: 
            orderText = (new StringBuilder("\u884C\u6743\r\n")).append(orderText).toString();
            break;

        case 2111: 
            orderText = (tradeMode != 3 ? "\u503A\u5238\u56DE\u552E\r\n" : "\u503A\u5238\u8F6C\u80A1\r\n")+orderText;
            break;

        case 2151: 
        case 2152: 
            // On 2151/2152 the text is rebuilt with other field labels: a limit type shows the
            // price, any other type shows the price-type label in its place.
            if(priceTypes != null && m_nSelectIndex2 < priceTypes.length)
                if(priceTypes[m_nSelectIndex2][1].equals("0"))
                    orderText = (new StringBuilder("\u80A1\u4E1C\u8D26\u53F7\uFF1A")).append(accounts[m_nSelectIndex1][0]).append("\r\n\u8BC1\u5238\u4EE3\u7801\uFF1A").append(stockCode).append("\r\n\u8BC1\u5238\u540D\u79F0\uFF1A").append(stockName).append("\r\n\u59D4\u6258\u4EF7\u683C\uFF1A").append(price).append("\r\n\u59D4\u6258\u6570\u91CF\uFF1A").append(volume).append("\r\n\r\n").toString();
                else
                    orderText = (new StringBuilder("\u80A1\u4E1C\u8D26\u53F7\uFF1A")).append(accounts[m_nSelectIndex1][0]).append("\r\n\u8BC1\u5238\u4EE3\u7801\uFF1A").append(stockCode).append("\r\n\u8BC1\u5238\u540D\u79F0\uFF1A").append(stockName).append("\r\n\u59D4\u6258\u65B9\u5F0F\uFF1A").append(priceTypes[m_nSelectIndex2][0]).append("\r\n\u59D4\u6258\u6570\u91CF\uFF1A").append(volume).append("\r\n\r\n").toString();
            break;

        case 12319: 
            orderText = (new StringBuilder("\u9006\u5411\u56DE\u8D2D\r\n")).append(orderText).toString();
            break;
        }
        // For limit orders the price is compared with the two limit cells in thousandths: limits
        // "11.00" and "9.00" give bounds 11000 and 9000, and "11.05" gives 11050, so the
        // over-limit warning is added. Limits that are empty, "0" or "--" skip the check, and any
        // other failure leaves the text without a warning.
        if(limitOrder != 0)
            try
            {
                String warning = "";
                String limitUp = quoteTable[1][1];
                String limitDown = quoteTable[1][3];
                if(!AppUtil2.isEmpty(limitUp) && !AppUtil2.isEmpty(limitDown) && !limitUp.equals("0") && !limitDown.equals("0") && !limitUp.equals("--") && !limitDown.equals("--"))
                {
                    int limitUpMilli = (int)(AppUtil2.toFloat(limitUp) * 1000F);
                    int limitDownMilli = (int)(AppUtil2.toFloat(limitDown) * 1000F);
                    float entrustPrice;
                    try
                    {
                        entrustPrice = AppUtil2.toFloat(price);
                    }
                    catch(Exception exception2)
                    {
                        startDialog(941, "\u6E29\u99A8\u63D0\u793A", "\u4EF7\u683C\u9519\u8BEF\uFF0C\u8BF7\u91CD\u65B0\u8F93\u5165", 3);
                        return;
                    }
                    int priceMilli = (int)(entrustPrice * 1000F);
                    if(priceMilli > limitUpMilli)
                        warning = (new StringBuilder(String.valueOf(warning))).append("\u59D4\u6258\u4EF7\u683C\u8D85\u8FC7\u6DA8\u505C\u4EF7\uFF0C").toString();
                    if(priceMilli < limitDownMilli)
                        warning = (new StringBuilder(String.valueOf(warning))).append("\u59D4\u6258\u4EF7\u683C\u4F4E\u4E8E\u8DCC\u505C\u4EF7\uFF0C").toString();
                    if(!AppUtil2.isEmpty(warning))
                        warning = (new StringBuilder(String.valueOf(warning))).append("\u4EA4\u6613\u53EF\u80FD\u4E0D\u4F1A\u6210\u529F\u3002\r\n\r\n").toString();
                }
                orderText = (new StringBuilder(String.valueOf(orderText))).append(warning).toString();
            }
            catch(Exception exception1) { }
        // Pages 2103 and 2151 follow the batch result of the last 150 reply: -1 shows only the
        // BankMoney text and opens no confirmation, 0 confirms with that text appended and does
        // nothing when it is empty, and 1 or -2 confirm normally in modes 0 and 5. The
        // confirmation id is the page type.
        if(pageParams.pageType == 2103 || pageParams.pageType == 2151)
        {
            if(batchCheckResult == -1)
            {
                if(!AppUtil2.isEmpty(bankMoney))
                    startDialog(941, "", bankMoney, 3);
            } else
            if(batchCheckResult == 0)
            {
                if(!AppUtil2.isEmpty(bankMoney))
                {
                    String confirmText = (new StringBuilder(String.valueOf(orderText))).append("\r\n").append(bankMoney).toString();
                    confirmText = appendConfirmQuestion(confirmText);
                    startDialog(pageParams.pageType, "", confirmText, 0);
                }
            } else
            if((batchCheckResult == 1 || batchCheckResult == -2) && (tradeMode == 0 || tradeMode == 5))
            {
                startDialog(pageParams.pageType, "", appendConfirmQuestion(orderText), 0);
            }
        } else
        {
            // Other pages take the confirmation id from tradeMode: mode 0 gives 2103, 1 gives
            // 2104, 2 gives 2110, 3 and 4 give 2111, 5 gives 2151 and 6 gives 2152.
            String question;
            switch(tradeMode)
            {
            default:
                break;

            case 0: // '\0'
                question = appendConfirmQuestion(orderText);
                startDialog(2103, "", question, 0);
                break;

            case 1: // '\001'
                question = appendConfirmQuestion(orderText);
                startDialog(2104, "", question, 0);
                break;

            case 2: // '\002'
                question = appendConfirmQuestion(orderText);
                startDialog(2110, "", question, 0);
                break;

            case 3: // '\003'
            case 4: // '\004'
                question = appendConfirmQuestion(orderText);
                startDialog(2111, "", question, 0);
                break;

            case 5: // '\005'
                question = appendConfirmQuestion(orderText);
                startDialog(2151, "", question, 0);
                break;

            case 6: // '\006'
                question = appendConfirmQuestion(orderText);
                startDialog(2152, "", question, 0);
                break;
            }
        }
    }

    /**
     * Appends the closing question. In simple-market mode, when PARAM_DialogBUTTONS holds a value
     * for key "1", that value is put into a question through String.format on the whole text;
     * otherwise the fixed question is appended.
     */
    public String appendConfirmQuestion(String text)
    {
        if(AppManager.isSimpleMarket())
        {
            String buttons = AppUtil2.getParam("PARAM_DialogBUTTONS", false);
            if(!AppUtil2.isEmpty(buttons))
            {
                String verb = record.getParamValue(buttons, "1");
                if(!AppUtil2.isEmpty(verb))
                    return String.format((new StringBuilder(String.valueOf(text))).append("\u662F\u5426%s\u8BE5\u8BC1\u5238?").toString(), new Object[] {
                        verb
                    });
            }
        }
        return (new StringBuilder(String.valueOf(text))).append("\u662F\u5426\u540C\u610F\u53D1\u51FA\u8BE5\u7B14\u59D4\u6258?").toString();
    }

    /**
     * Swaps to the paired page: 2103 and 2104, 2151 and 2152, 16010 and 16011. A code of exactly
     * maxCodeLength characters is left in PARAM_STOCKCODE, which the new page's constructor and
     * onStart read. Standalone apps change page; otherwise the hosting TradeViewHost switches.
     * Other page types only reset the account index.
     */
    public void switchBuySell()
    {
        if(stockCode.length() == maxCodeLength)
            AppUtil2.setParam("PARAM_STOCKCODE", stockCode);
        m_nSelectIndex1 = 0;
        if(pageParams.pageType == 2103)
        {
            if(AppManager.brokerConfig.isStandalone)
                ChangePage(2104, false);
            else
                ((TradeViewHost)record.getPageFromView(super.m_pView)).switchPage(2104);
        } else
        if(pageParams.pageType == 2104)
        {
            if(AppManager.brokerConfig.isStandalone)
                ChangePage(2103, false);
            else
                ((TradeViewHost)record.getPageFromView(super.m_pView)).switchPage(2103);
        } else
        if(pageParams.pageType == 2151)
        {
            if(AppManager.brokerConfig.isStandalone)
                ChangePage(2152, false);
            else
                ((TradeViewHost)record.getPageFromView(super.m_pView)).switchPage(2152);
        } else
        if(pageParams.pageType == 2152)
        {
            if(AppManager.brokerConfig.isStandalone)
                ChangePage(2151, false);
            else
                ((TradeViewHost)record.getPageFromView(super.m_pView)).switchPage(2151);
        } else
        if(pageParams.pageType == 16010)
        {
            if(AppManager.brokerConfig.isStandalone)
                ChangePage(16011, false);
            else
                ((TradeViewHost)record.getPageFromView(super.m_pView)).switchPage(16011);
        } else
        if(pageParams.pageType == 16011)
            if(AppManager.brokerConfig.isStandalone)
                ChangePage(16010, false);
            else
                ((TradeViewHost)record.getPageFromView(super.m_pView)).switchPage(16010);
    }

    /**
     * Resets the form after an order, an error or the clear button, but only when the base reports
     * it cleared and the broker is not 1300. It empties code, price, quantity, amounts and share
     * text, stops the refresh, and runs dealAfterGetData with an empty packet, action 0, so the
     * views show the blank state; an exception there is ignored.
     */
    @Override
    public boolean ClearTradeData(int data, int qsid, int code)
    {
        boolean cleared = super.ClearTradeData(data, qsid, code);
        if(cleared && AppManager.brokerConfig.brokerId != 1300)
        {
            pendingRefresh = false;
            // resetQuoteState runs first so the blank quote table exists before the views are
            // refreshed.
            resetQuoteState();
            if(AppManager.brokerConfig.brokerId != 1300)
            {
                stockCode = "";
                marketNo = "";
                accountType = "";
            }
            price = "";
            volume = "";
            availableAmount = "";
            bankRequestData = "";
            direction = "";
            CancelRefreshStock();
            try
            {
                dealAfterGetData(new RequestPacket(0, 0, null));
            }
            catch(Exception exception) { }
        }
        return cleared;
    }

    /**
     * Clears the loaded code without ClearTradeData's broker condition and writes the blank state
     * straight into the views: edits and amount texts are emptied, the price type returns to its
     * hint, and every quote cell is copied from the blank table resetQuoteState built.
     */
    @Override
    public void ClearCodeInfo()
    {
        super.ClearCodeInfo();
        pendingRefresh = false;
        resetQuoteState();
        stockCode = "";
        marketNo = "";
        accountType = "";
        price = "";
        volume = "";
        availableAmount = "";
        bankRequestData = "";
        direction = "";
        CancelRefreshStock();
        // accounts is null after resetQuoteState, so setCurAccount shows the prompt with an empty
        // amount and skips the price-type reset.
        setCurAccount(m_nSelectIndex1);
        if(priceEdit != null && !stockName.equals(stockNameText.getText().toString()) && !AppUtil2.isEmpty(price))
            priceEdit.setText(price);
        stockNameText.setText(stockName);
        if(priceEdit != null && (priceEdit.getText().toString().equals("") || price != null && price.equals("")))
            priceEdit.setText(price);
        if(volumeEdit != null && (volumeEdit.getText().toString().equals("") || volume != null && volume.equals("")))
            volumeEdit.setText(volume);
        updateAvailableText();
        if(maxCountText != null)
            maxCountText.setText("");
        if(usableFundText != null)
            usableFundText.setText("");
        if(entrustTypeText != null)
        {
            entrustTypeText.setText("\u59D4\u6258\u65B9\u5F0F");
            entrustTypeText.setTextColor(hintColor);
            priceTypes = null;
        }
        latestPriceText.setText(quoteTable[0][1]);
        latestPriceText.setTextColor(quoteColors[0][1]);
        setCountText(formatAmount(quoteTable[1][5], 2), (new StringBuilder("JYBuyOrSell.ClearCodeInfo,n_sMaxCount=")).append(availableAmount).toString());
        latestPriceText.setTextColor(quoteColors[1][5]);
        changeValueText.setText(quoteTable[0][3]);
        changeValueText.setTextColor(quoteColors[0][3]);
        volumeValueText.setText(quoteTable[0][5]);
        volumeValueText.setTextColor(quoteColors[0][5]);
        limitUpText.setText(quoteTable[1][1]);
        limitUpText.setTextColor(quoteColors[1][1]);
        limitDownText.setText(quoteTable[1][3]);
        limitDownText.setTextColor(quoteColors[1][3]);
        buy1PriceText.setText(quoteTable[2][1]);
        buy1VolumeText.setText(formatAmount(quoteTable[2][2], 2));
        sell1PriceText.setText(quoteTable[2][4]);
        sell1VolumeText.setText(formatAmount(quoteTable[2][5], 2));
        buy1PriceText.setTextColor(quoteColors[2][1]);
        buy1VolumeText.setTextColor(quoteColors[2][2]);
        sell1PriceText.setTextColor(quoteColors[2][4]);
        sell1VolumeText.setTextColor(quoteColors[2][5]);
        buy2PriceText.setText(quoteTable[3][1]);
        buy2VolumeText.setText(formatAmount(quoteTable[3][2], 2));
        sell2PriceText.setText(quoteTable[3][4]);
        sell2VolumeText.setText(formatAmount(quoteTable[3][5], 2));
        buy2PriceText.setTextColor(quoteColors[3][1]);
        buy2VolumeText.setTextColor(quoteColors[3][2]);
        sell2PriceText.setTextColor(quoteColors[3][4]);
        sell2VolumeText.setTextColor(quoteColors[3][5]);
        buy3PriceText.setText(quoteTable[4][1]);
        buy3VolumeText.setText(formatAmount(quoteTable[4][2], 2));
        sell3PriceText.setText(quoteTable[4][4]);
        sell3VolumeText.setText(formatAmount(quoteTable[4][5], 2));
        buy3PriceText.setTextColor(quoteColors[4][1]);
        buy3VolumeText.setTextColor(quoteColors[4][2]);
        sell3PriceText.setTextColor(quoteColors[4][4]);
        sell3VolumeText.setTextColor(quoteColors[4][5]);
        buy4PriceText.setText(quoteTable[5][1]);
        buy4VolumeText.setText(formatAmount(quoteTable[5][2], 2));
        sell4PriceText.setText(quoteTable[5][4]);
        sell4VolumeText.setText(formatAmount(quoteTable[5][5], 2));
        buy4PriceText.setTextColor(quoteColors[5][1]);
        buy4VolumeText.setTextColor(quoteColors[5][2]);
        sell4PriceText.setTextColor(quoteColors[5][4]);
        sell4VolumeText.setTextColor(quoteColors[5][5]);
        buy5PriceText.setText(quoteTable[6][1]);
        buy5VolumeText.setText(formatAmount(quoteTable[6][2], 2));
        sell5PriceText.setText(quoteTable[6][4]);
        sell5VolumeText.setText(formatAmount(quoteTable[6][5], 2));
        buy5PriceText.setTextColor(quoteColors[6][1]);
        buy5VolumeText.setTextColor(quoteColors[6][2]);
        sell5PriceText.setTextColor(quoteColors[6][4]);
        sell5VolumeText.setTextColor(quoteColors[6][5]);
    }

    /**
     * Drops everything read from replies, the account grid included, and rebuilds the blank quote
     * table so later reads of quoteTable and quoteColors still find 7 by 6 cells. stockCode and
     * the market fields are left to the callers.
     */
    protected void resetQuoteState()
    {
        isRefreshing = false;
        accounts = null;
        availableVolume = "";
        stockName = "";
        latestPrice = "";
        totalVolume = "";
        spareValue = "";
        prevClose = "";
        availableAmount = "";
        quoteData = "";
        prevStockCode = "";
        priceRefreshNeeded = false;
        clearQuote();
    }

    /**
     * Sets the page title. PARAM_TITLE wins; otherwise buy and sell pages inside a host take
     * column 2 of the row in the host's current PageLayout grid whose column 3 equals the page
     * type, with a fixed title when that lookup throws or the app is standalone. Other pages have
     * fixed titles. When no grid row matches, the title stays as read from the parameter.
     */
    @Override
    public void setTitle()
    {
        pageParams.title = AppUtil2.getParam("PARAM_TITLE", true);
        if(AppUtil2.isEmpty(pageParams.title))
        {
            switch(pageParams.pageType)
            {
            case 2103: 
            case 2151: 
                if(!AppManager.brokerConfig.isStandalone)
                {
                    try
                    {
                        TradeViewHost tradeviewhost = (TradeViewHost)record.getPageFromView(super.m_pView);
                        if(tradeviewhost.currentLayout instanceof PageLayout)
                        {
                            for(int i = 0; i < ((PageLayout)tradeviewhost.currentLayout).pageParams.gridData.length; i++)
                                if(((PageLayout)tradeviewhost.currentLayout).pageParams.gridData[i][3].equals(String.valueOf(pageParams.pageType)))
                                {
                                    pageParams.title = ((PageLayout)tradeviewhost.currentLayout).pageParams.gridData[i][2];
                                    break;
                                }

                        }
                    }
                    catch(Exception exception)
                    {
                        pageParams.title = "\u59D4\u6258\u4E70\u5165";
                    }
                } else
                {
                    pageParams.title = "\u59D4\u6258\u4E70\u5165";
                }
                break;

            case 2104: 
            case 2152: 
                if(!AppManager.brokerConfig.isStandalone)
                {
                    try
                    {
                        TradeViewHost tradeviewhost1 = (TradeViewHost)record.getPageFromView(super.m_pView);
                        if(tradeviewhost1.currentLayout instanceof PageLayout)
                        {
                            for(int j = 0; j < ((PageLayout)tradeviewhost1.currentLayout).pageParams.gridData.length; j++)
                                if(((PageLayout)tradeviewhost1.currentLayout).pageParams.gridData[j][3].equals(String.valueOf(pageParams.pageType)))
                                {
                                    pageParams.title = ((PageLayout)tradeviewhost1.currentLayout).pageParams.gridData[j][2];
                                    break;
                                }

                        }
                    }
                    catch(Exception exception1)
                    {
                        pageParams.title = "\u59D4\u6258\u5356\u51FA";
                    }
                } else
                {
                    pageParams.title = "\u59D4\u6258\u5356\u51FA";
                }
                break;

            case 2110: 
                pageParams.title = "\u884C\u6743\u4EA4\u6613";
                break;

            case 2111: 
                pageParams.title = "\u8F6C\u80A1\u56DE\u552E";
                break;

            case 12319: 
                pageParams.title = "\u9006\u5411\u56DE\u8D2D";
                break;

            case 12345: 
                pageParams.title = "\u6307\u5B9A\u4EA4\u6613";
                break;

            case 16010: 
                pageParams.title = "\u6E2F\u80A1\u4E70\u5165";
                break;

            case 16011: 
                pageParams.title = "\u6E2F\u80A1\u5356\u51FA";
                break;
            }
        }
        updateTitleBar();
    }

    /**
     * Sets the fund row's second label by buy or sell page group, with another wording for broker
     * 2000; other pages get an empty label. Does nothing without a fund row.
     */
    public void updateMaxLabel()
    {
        if(fundStatusLabel != null)
        {
            String label = "";
            switch(pageParams.pageType)
            {
            default:
                break;

            case 2103: 
            case 2151: 
            case 3005: 
            case 3007: 
            case 3009: 
            case 4632: 
            case 4634: 
            case 4636: 
            case 13016: 
                if(AppManager.brokerConfig.brokerId == 2000)
                    label = "\u53EF\u4E70";
                else
                    label = "\u7EA6\u4E70";
                break;

            case 2104: 
            case 2111: 
            case 2152: 
            case 3006: 
            case 3008: 
            case 3010: 
            case 4633: 
            case 4635: 
            case 4637: 
            case 12319: 
            case 13017: 
                if(AppManager.brokerConfig.brokerId == 2000)
                    label = "\u53EF\u5356";
                else
                    label = "\u7EA6\u5356";
                break;
            }
            fundStatusLabel.setText(label);
        }
    }

    public void updateTitleBar()
    {
        setTitle(pageParams.title, "", "");
    }

    /**
     * Picks the toolbar definition key by page type and parses it into m_arrButton; page types
     * without a case pass an empty key.
     */
    @Override
    public void setToolBar()
    {
        String barKey = "";
        switch(pageParams.pageType)
        {
        default:
            break;

        case 2103: 
        case 2151: 
            barKey = "tradebuybar";
            break;

        case 2104: 
        case 2152: 
        case 12319: 
            barKey = "tradesellbar";
            break;

        case 2110: 
            barKey = "tradexqbar";
            break;

        case 2111: 
            barKey = "tradezghsbar";
            break;

        case 12345: 
            barKey = "tradezdtradebar";
            break;
        }
        m_arrButton = AppUtil2.parseTable(AppManager.baseContext().getValue(barKey, 4));
        setToolBar(null, m_arrButton);
    }

    @Override
    public void onData(String rows[][], int totalBytes, int elapsedMs)
    {
    }

    /**
     * Builds the fund row: fundLabel and usableFundText, filled from availableVolume, a divider,
     * then fundStatusLabel and maxCountText, filled from availableAmount. Heights are WRAP_CONTENT
     * (-2) except for broker 2103, which uses 100 pixels and its own backgrounds and colours. The
     * row goes into parent, or into the page when parent is null.
     */
    protected void buildFundRow(LinearLayout parent)
    {
        int rowHeight = -2;
        if(AppManager.brokerConfig.brokerId == 2103)
            rowHeight = 100;
        android.widget.LinearLayout.LayoutParams labelParams = new android.widget.LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, rowHeight);
        android.widget.LinearLayout.LayoutParams valueParams = new android.widget.LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, rowHeight);
        valueParams.weight = 2.0F;
        fundRow = new LinearLayout(getContext());
        fundRow.setLayoutParams(new android.widget.LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        fundRow.setOrientation(LinearLayout.HORIZONTAL);
        fundRow.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        fundRow.setPadding(super.m_nBorderPadding * 3, 0, 0, super.m_nBorderPadding);
        fundLabel = new TextView(getContext());
        fundLabel.setLayoutParams(labelParams);
        fundLabel.setTextSize(record.fontSizeB);
        fundLabel.setText("\u8D44\u91D1");
        fundLabel.setGravity(Gravity.CENTER);
        usableFundText = new TextView(getContext());
        usableFundText.setLayoutParams(valueParams);
        usableFundText.setTextSize(record.fontSizeB);
        usableFundText.setGravity(Gravity.CENTER);
        fundStatusLabel = new TextView(getContext());
        fundStatusLabel.setLayoutParams(labelParams);
        fundStatusLabel.setTextSize(record.fontSizeB);
        fundStatusLabel.setGravity(Gravity.CENTER);
        updateMaxLabel();
        maxCountText = new TextView(getContext());
        maxCountText.setLayoutParams(valueParams);
        maxCountText.setTextSize(record.fontSizeB);
        maxCountText.setGravity(Gravity.CENTER);
        // Tapping maxCountText goes to ClearClickListener, like availableText.
        bindResetClick(maxCountText);
        if(AppManager.brokerConfig.brokerId == 2103)
        {
            fundLabel.setBackgroundResource(AppUtil2.getDrawableId(getContext(), "tzt_canysemoney1"));
            usableFundText.setBackgroundResource(AppUtil2.getDrawableId(getContext(), "tzt_canysemoney2"));
            fundStatusLabel.setBackgroundResource(AppUtil2.getDrawableId(getContext(), "tzt_canysemoney1"));
            maxCountText.setBackgroundResource(AppUtil2.getDrawableId(getContext(), "tzt_canysemoney2"));
            usableFundText.setTextColor(AppUtil2.riseColor);
            maxCountText.setTextColor(AppUtil2.riseColor);
            fundLabel.setTextColor(-1);
            fundStatusLabel.setTextColor(-1);
        }
        fundRow.addView(fundLabel);
        fundRow.addView(usableFundText);
        fundRow.addView(newVerticalDivider(false, 0));
        fundRow.addView(fundStatusLabel);
        fundRow.addView(maxCountText);
        if(AppManager.brokerConfig.brokerId == 2103)
            fundRow.addView(newVerticalDivider(false, 0));
        if(parent == null)
            addView(fundRow);
        else
            parent.addView(fundRow);
    }

    /**
     * Stores the CR-LF separated key=value text and sends the share request, 41139, in the
     * foreground; buildShareRequest reads the text and empties it.
     */
    public void requestBankTransfer(int dialogId, boolean shared, String data)
    {
        bankRequestData = data;
        RequestPacket req = new RequestPacket(41139, 0, this);
        if(req != null)
        {
            req.isBackground = false;
            req.send();
        }
    }

    /**
     * Shows availableAmount through formatAmount with a prefix for the buy or sell page group,
     * none on other pages. Layout style 0 hides this text; that style shows the amount in the fund
     * row's maxCountText instead.
     */
    public void updateAvailableText()
    {
        String text = formatAmount(availableAmount, 2);
        switch(pageParams.pageType)
        {
        default:
            break;

        case 2103: 
        case 2151: 
        case 3005: 
        case 3007: 
        case 3009: 
        case 13016: 
            text = (new StringBuilder("\u53EF\u4E70 ")).append(text).toString();
            break;

        case 2104: 
        case 2152: 
        case 3006: 
        case 3008: 
        case 3010: 
        case 12319: 
        case 13017: 
            text = (new StringBuilder("\u53EF\u5356 ")).append(text).toString();
            break;
        }
        availableText.setText(text);
        if(AppManager.brokerConfig.layoutConfig.getStyle() == 0)
            availableText.setVisibility(View.GONE);
    }

    /**
     * Formats a whole amount with a unit: the decimal part is dropped first, values above 10^4 are
     * shown in units of 10^4 and values above 10^8 in units of 10^8, with up to decimals places.
     * "56789" gives "5.67" plus the 10^4 unit, "123456789.5" gives "1.23" plus the 10^8 unit,
     * exactly 100000000 gives "10000.00" plus the 10^4 unit, "9999" stays "9999". Empty gives "",
     * negatives return unchanged, "0" stays "0". Non-numeric text makes parseLong throw.
     */
    public String formatAmount(String amount, int decimals)
    {
        if(AppUtil2.isEmpty(amount))
            return "";
        if(amount.indexOf(".") > 0)
            amount = amount.substring(0, amount.indexOf("."));
        if(amount.indexOf("-") >= 0 && AppUtil2.toInt(amount) < 0)
            return amount;
        long value = Long.parseLong(amount);
        String unit = "";
        if(value > 0L)
        {
            boolean scaled = false;
            float magnitude = value;
            if(Math.abs(magnitude) > 1.0E+008F)
            {
                scaled = true;
                unit = "\u4EBF";
                amount = (new StringBuilder(String.valueOf(amount.substring(0, amount.length() - 8)))).append(".").append(amount.substring(amount.length() - 8, amount.length())).toString();
            } else
            if(Math.abs(magnitude) > 10000F)
            {
                scaled = true;
                unit = "\u4E07";
                amount = (new StringBuilder(String.valueOf(amount.substring(0, amount.length() - 4)))).append(".").append(amount.substring(amount.length() - 4, amount.length())).toString();
            }
            // Digits beyond the requested decimals are cut, not rounded, before formatting.
            if(amount.indexOf(".") > 0 && decimals < amount.substring(amount.indexOf(".") + 1).length())
                amount = amount.substring(0, amount.indexOf(".") + 1 + decimals);
            float scaledValue = AppUtil2.toFloat(amount);
            // Unscaled values are shown with no decimals.
            if(!scaled)
                decimals = 0;
            String pattern;
            if(decimals > 0)
                pattern = "0.";
            else
                pattern = "0";
            for(int j = 0; j < decimals; j++)
                pattern = (new StringBuilder(String.valueOf(pattern))).append("0").toString();

            amount = (new DecimalFormat(pattern)).format(scaledValue);
            if(amount.startsWith("."))
                amount = (new StringBuilder("0")).append(amount).toString();
        }
        return (new StringBuilder(String.valueOf(amount))).append(unit).toString();
    }

    /**
     * Hook for a row between the code and account rows; empty here, so optionalRow stays null and
     * onInit skips it.
     */
    protected void buildOptionalRow()
    {
    }

    /**
     * Builds the code row. On page 2111 it uses the middle cell background and no top padding,
     * because the operation row sits above it. The field takes digits only, input type 2, and up
     * to six characters until setStockEditText changes the filter. Sell pages get a compound image
     * on the field, except brokers 2800 and 2801, but all of them get its click listener; page
     * 12345 disables the field.
     */
    protected void buildStockCodeRow()
    {
        stockCodeRow = pageParams.pageType != 2111 ? newMultyLinearLayout(AppUtil2.getDrawableId(getContext(), "tzt_tablegroupcellheadernoline"), 1) : newMultyLinearLayout(AppUtil2.getDrawableId(getContext(), "tzt_tablegroupcellcenternoline"), 0);
        stockCodeRow.setPadding(stockCodeRow.getPaddingLeft(), pageParams.pageType != 2111 ? stockCodeRow.getPaddingTop() : 0, stockCodeRow.getPaddingRight(), 0);
        String label = "\u80A1\u7968\u4EE3\u7801";
        if(AppManager.brokerConfig.brokerId == 1500 || AppManager.brokerConfig.brokerId == 1501)
            label = "\u8BC1\u5238\u4EE3\u7801";
        TextView textview = newTextView(label, -1, record.fontSizeA, -2, 0);
        android.widget.LinearLayout.LayoutParams layoutparams = new android.widget.LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutparams.rightMargin = innerMargin;
        textview.setLayoutParams(layoutparams);
        stockCodeEdit = newEditText(label, editWidth, -2);
        if(AppManager.brokerConfig.brokerId == 2103)
            stockCodeEdit.setBackgroundResource(AppUtil2.getDrawableId(getContext(), "tzt_spinnerbg04"));
        stockCodeEdit.setInputType(2);
        InputFilter filters[] = new InputFilter[1];
        filters[0] = new android.text.InputFilter.LengthFilter(6);
        stockCodeEdit.setFilters(filters);
        if(!AppUtil2.isEmpty(stockCode))
            stockCodeEdit.setText(stockCode);
        SetTextChanged(stockCodeEdit);
        switch(pageParams.pageType)
        {
        default:
            break;

        case 2104: 
        case 2152: 
        case 3006: 
        case 3008: 
        case 3010: 
        case 4633: 
        case 4635: 
        case 4637: 
        case 12319: 
        case 13017: 
            if(AppManager.brokerConfig.brokerId != 2800 && AppManager.brokerConfig.brokerId != 2801)
                stockCodeEdit.setCompoundImage(getResources().getDrawable(AppUtil2.getDrawableId(AppManager.activity, "tzt_edittext_dlgbg")), true);
            stockCodeEdit.setOnCompoundImageClickListener(new CompoundImageClickListener(this));
            break;

        case 12345: 
            stockCodeEdit.setEnabled(false);
            stockCodeEdit.setClickable(false);
            break;
        }
        stockNameText = new TextView(getContext());
        stockNameText.setLayoutParams(new android.widget.LinearLayout.LayoutParams(record.dpToPx(90), LinearLayout.LayoutParams.WRAP_CONTENT));
        stockNameText.setTextSize(record.fontSizeB);
        stockCodeRow.addView(textview);
        stockCodeRow.addView(stockCodeEdit);
        stockCodeRow.addView(stockNameText);
        if(record.isEnhancedBroker())
        {
            textview.setTextSize(record.fontSizeA + 2);
            stockNameText.setPadding(super.m_nBorderPadding, stockNameText.getPaddingTop(), stockNameText.getPaddingRight(), stockNameText.getPaddingBottom());
        }
    }

    /**
     * Builds the account row: a label and a 45 dp account text that takes the remaining width and
     * sends taps to accountClickListener.
     */
    protected void buildAccountRow()
    {
        accountRow = newMultyLinearLayout(AppUtil2.getDrawableId(getContext(), "tzt_tablegroupcellcenternoline"), 0);
        accountRow.setPadding(accountRow.getPaddingLeft(), 0, accountRow.getPaddingRight(), 0);
        TextView textview = newTextView("\u80A1\u4E1C\u8D26\u53F7", -1, record.fontSizeA, -2, 0);
        android.widget.LinearLayout.LayoutParams layoutparams = new android.widget.LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutparams.rightMargin = innerMargin;
        textview.setLayoutParams(layoutparams);
        accountText = newTextView(" \u70B9\u51FB\u9009\u62E9\u8D26\u53F7", -1, record.fontSizeA, record.dpToPx(GetBodyWidth() / 2), 8);
        accountText.setBackgroundDrawable(AppUtil2.accountSpinnerBg);
        accountText.setHint(" \u70B9\u51FB\u9009\u62E9\u8D26\u53F7");
        accountText.setTextColor(AppUtil2.textColor);
        accountText.setPadding(super.m_nBorderPadding * 2, 0, 0, 0);
        android.widget.LinearLayout.LayoutParams accountParams = new android.widget.LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, record.dpToPx(45));
        accountParams.weight = 1.0F;
        accountText.setGravity(Gravity.CENTER);
        accountText.setLayoutParams(accountParams);
        accountText.setOnClickListener(accountClickListener);
        accountRow.addView(textview);
        accountRow.addView(accountText);
        if(record.isEnhancedBroker())
            textview.setTextSize(record.fontSizeA + 2);
    }

    /**
     * Only pages 2151 and 2152 get the price-type row; they also load the SH and SZ price-type
     * tables from configuration here, which setShiJiaWeiTuo later chooses between. Other pages
     * leave entrustTypeRow and entrustTypeText null.
     */
    protected void buildEntrustTypeRow()
    {
        switch(pageParams.pageType)
        {
        case 2151: 
        case 2152: 
        {
            entrustTypeRow = newMultyLinearLayout(AppUtil2.getDrawableId(getContext(), "tzt_tablegroupcellcenternoline"), 0);
            entrustTypeRow.setPadding(entrustTypeRow.getPaddingLeft(), 0, entrustTypeRow.getPaddingRight(), 0);
            TextView textview = newTextView("\u59D4\u6258\u65B9\u5F0F", -1, record.fontSizeA, -2, 0);
            android.widget.LinearLayout.LayoutParams layoutparams = new android.widget.LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutparams.rightMargin = innerMargin;
            textview.setLayoutParams(layoutparams);
            shPriceTypes = AppUtil2.parseTable(AppManager.baseContext().getValue("tztstockpricetypehz", 4));
            szPriceTypes = AppUtil2.parseTable(AppManager.baseContext().getValue("tztstockpricetypesz", 4));
            priceTypeRow = newMultyLinearLayout(AppUtil2.getDrawableId(getContext(), "tzt_tablegroupcellcenternoline"), 0);
            entrustTypeText = newTextView("\u59D4\u6258\u65B9\u5F0F", -1, record.fontSizeA, record.dpToPx(GetBodyWidth() / 2), 8);
            entrustTypeText.setBackgroundDrawable(AppUtil2.priceTypeSpinnerBg);
            entrustTypeText.setHint(" \u59D4\u6258\u65B9\u5F0F");
            entrustTypeText.setTextColor(AppUtil2.textColor);
            android.widget.LinearLayout.LayoutParams entrustParams = new android.widget.LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, record.dpToPx(45));
            entrustParams.weight = 1.0F;
            entrustTypeText.setLayoutParams(entrustParams);
            entrustTypeText.setOnClickListener(priceTypeClickListener);
            entrustTypeText.setPadding(super.m_nBorderPadding * 2, 0, 0, 0);
            entrustTypeText.setGravity(Gravity.CENTER_VERTICAL);
            entrustTypeRow.addView(textview);
            entrustTypeRow.addView(entrustTypeText);
            if(record.isEnhancedBroker())
                textview.setTextSize(record.fontSizeA + 2);
            break;
        }
        default:
            break;
        }
    }

    /**
     * Side of each arrow button: 35 dp for broker 3800 in simple-market mode, otherwise 50 dp; the
     * same size narrows the edit fields when hasArrowButtons is true.
     */
    @Override
    public int getAddAndSubSize()
    {
        if(AppManager.isSimpleMarket() && AppManager.brokerConfig.brokerId == 3800)
            return record.dpToPx(35);
        else
            return record.dpToPx(50);
    }

    /**
     * Builds the price row as label, down arrow, field, up arrow. The field is narrowed by one
     * arrow plus padding when arrows are shown, accepts decimal numbers (8194 is the number class
     * with the decimal flag), and starts with PARAM_STOCKPRICE when given. Page 12345 disables it.
     */
    protected void buildPriceRow()
    {
        priceRow = newMultyLinearLayout(AppUtil2.getDrawableId(getContext(), "tzt_tablegroupcellcenternoline"), 0);
        priceRow.setPadding(priceRow.getPaddingLeft(), 0, priceRow.getPaddingRight(), 0);
        priceLabel = newTextView("\u59D4\u6258\u4EF7\u683C", -1, record.fontSizeA, -2, 0);
        android.widget.LinearLayout.LayoutParams labelParams = new android.widget.LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        labelParams.rightMargin = innerMargin;
        priceLabel.setLayoutParams(labelParams);
        priceDownIcon = new ImageView(getContext());
        android.widget.LinearLayout.LayoutParams downIconParams = new android.widget.LinearLayout.LayoutParams(getAddAndSubSize(), getAddAndSubSize());
        if(record.isEnhancedBroker())
            downIconParams.setMargins(0, 0, 0, 0);
        else
        if(AppManager.brokerConfig.brokerId == 2103)
            downIconParams.setMargins(0, 0, -3, 0);
        else
            downIconParams.setMargins(super.m_nBorderPadding, 0, super.m_nBorderPadding, 0);
        priceDownIcon.setLayoutParams(downIconParams);
        if(AppManager.brokerConfig.brokerId == 1600)
            priceDownIcon.setImageResource(AppUtil2.getDrawableId(getContext(), "tzt_arrowdown"));
        else
        if(record.isEnhancedBroker())
            priceDownIcon.setImageResource(AppUtil2.getDrawableId(getContext(), "tzt_arrowdown_cft"));
        else
            priceDownIcon.setImageResource(AppUtil2.getDrawableId(getContext(), "tzt_arrowdown1"));
        priceDownIcon.setOnClickListener(new PriceDownClickListener(this));
        priceEdit = newEditText("\u59D4\u6258\u4EF7\u683C", editWidth - (hasArrowButtons ? getAddAndSubSize() + super.m_nBorderPadding : 0), -2);
        priceEdit.setInputType(8194);
        if(AppManager.brokerConfig.brokerId == 2103)
        {
            android.widget.LinearLayout.LayoutParams editParams = new android.widget.LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, getAddAndSubSize());
            editParams.weight = 1.0F;
            priceEdit.setLayoutParams(editParams);
            priceEdit.setBackgroundResource(AppUtil2.getDrawableId(getContext(), "tzt_arrowtext"));
        }
        // Focus changes on the price field reach onFocusChange, which sends the price-only query.
        SetFocusChanged(priceEdit);
        String passedPrice = AppUtil2.getParam("PARAM_STOCKPRICE", true);
        if(passedPrice != null && passedPrice.length() > 0)
            priceEdit.setText(passedPrice);
        priceUpIcon = new ImageView(getContext());
        android.widget.LinearLayout.LayoutParams upIconParams = new android.widget.LinearLayout.LayoutParams(getAddAndSubSize(), getAddAndSubSize());
        if(record.isEnhancedBroker())
        {
            upIconParams.setMargins(0, 0, 0, 0);
            android.widget.LinearLayout.LayoutParams editParams = (android.widget.LinearLayout.LayoutParams)priceEdit.getLayoutParams();
            editParams.weight = 1.0F;
            priceEdit.setLayoutParams(editParams);
        } else
        if(AppManager.brokerConfig.brokerId == 2103)
            upIconParams.setMargins(-5, 0, -3, 0);
        else
            upIconParams.setMargins(super.m_nBorderPadding, 0, 0, 0);
        priceUpIcon.setLayoutParams(upIconParams);
        if(AppManager.brokerConfig.brokerId == 1600)
            priceUpIcon.setImageResource(AppUtil2.getDrawableId(getContext(), "tzt_arrowup"));
        else
        if(record.isEnhancedBroker())
            priceUpIcon.setImageResource(AppUtil2.getDrawableId(getContext(), "tzt_arrowup_cft"));
        else
            priceUpIcon.setImageResource(AppUtil2.getDrawableId(getContext(), "tzt_arrowup1"));
        priceUpIcon.setOnClickListener(new PriceUpClickListener(this));
        priceRow.addView(priceLabel);
        priceRow.addView(priceDownIcon);
        priceRow.addView(priceEdit);
        priceRow.addView(priceUpIcon);
        switch(pageParams.pageType)
        {
        default:
            break;

        case 12345: 
            priceEdit.setEnabled(false);
            priceEdit.setClickable(false);
            break;
        }
    }

    /**
     * Builds the quantity row as a vertical container around one horizontal line of label, arrows,
     * field and available-amount text. The field takes digits only and starts with
     * PARAM_STOCKCOUNT when given, which also sets volume. Page 12345 disables it.
     */
    protected void buildQuantityRow()
    {
        quantityRow = newMultyLinearLayout(AppUtil2.getDrawableId(getContext(), "tzt_tablegroupcellcenternoline"), 0);
        quantityRow.setOrientation(LinearLayout.VERTICAL);
        LinearLayout linearlayout = newMultyLinearLayout(-1, 0);
        linearlayout.setPadding(linearlayout.getPaddingLeft(), 0, quantityRow.getPaddingRight(), 0);
        quantityRow.setPadding(0, 0, 0, 0);
        quantityLabel = newTextView("\u59D4\u6258\u6570\u91CF", -1, record.fontSizeA, -2, 0);
        android.widget.LinearLayout.LayoutParams labelParams = new android.widget.LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        labelParams.rightMargin = innerMargin;
        quantityLabel.setLayoutParams(labelParams);
        volumeDownIcon = new ImageView(getContext());
        android.widget.LinearLayout.LayoutParams downIconParams = new android.widget.LinearLayout.LayoutParams(getAddAndSubSize(), getAddAndSubSize());
        if(record.isEnhancedBroker())
            downIconParams.setMargins(0, 0, 0, 0);
        else
        if(AppManager.brokerConfig.brokerId == 2103)
            downIconParams.setMargins(0, 0, -3, 0);
        else
            downIconParams.setMargins(super.m_nBorderPadding, 0, super.m_nBorderPadding, 0);
        volumeDownIcon.setLayoutParams(downIconParams);
        if(record.isEnhancedBroker())
            volumeDownIcon.setImageResource(AppUtil2.getDrawableId(getContext(), "tzt_arrowdown_cft"));
        else
            volumeDownIcon.setImageResource(AppUtil2.getDrawableId(getContext(), "tzt_arrowdown1"));
        volumeDownIcon.setOnClickListener(new VolumeDownClickListener(this));
        volumeEdit = newEditText("\u59D4\u6258\u6570\u91CF", editWidth - (hasArrowButtons ? getAddAndSubSize() + super.m_nBorderPadding : 0), -2);
        volumeEdit.setInputType(2);
        if(AppManager.brokerConfig.brokerId == 2103)
        {
            // For broker 2103 the quantity field gets the price field's own LayoutParams object,
            // so both fields share one instance.
            android.widget.LinearLayout.LayoutParams editParams = (android.widget.LinearLayout.LayoutParams)priceEdit.getLayoutParams();
            editParams.weight = 1.0F;
            volumeEdit.setLayoutParams(editParams);
            volumeEdit.setBackgroundResource(AppUtil2.getDrawableId(getContext(), "tzt_arrowtext"));
        }
        SetTextChanged(volumeEdit);
        String passedVolume = AppUtil2.getParam("PARAM_STOCKCOUNT", true);
        if(passedVolume != null && passedVolume.length() > 0)
        {
            volume = passedVolume;
            volumeEdit.setText(passedVolume);
        }
        volumeUpIcon = new ImageView(getContext());
        android.widget.LinearLayout.LayoutParams upIconParams = new android.widget.LinearLayout.LayoutParams(getAddAndSubSize(), getAddAndSubSize());
        if(record.isEnhancedBroker())
        {
            upIconParams.setMargins(0, 0, 0, 0);
            android.widget.LinearLayout.LayoutParams editParams = (android.widget.LinearLayout.LayoutParams)volumeEdit.getLayoutParams();
            editParams.weight = 1.0F;
            volumeEdit.setLayoutParams(editParams);
            linearlayout.setPadding(super.m_nBorderPadding, linearlayout.getPaddingTop(), super.m_nBorderPadding, linearlayout.getPaddingBottom());
        } else
        if(AppManager.brokerConfig.brokerId == 2103)
            upIconParams.setMargins(-5, 0, -3, 0);
        else
            upIconParams.setMargins(super.m_nBorderPadding, 0, 0, 0);
        volumeUpIcon.setLayoutParams(upIconParams);
        if(record.isEnhancedBroker())
            volumeUpIcon.setImageResource(AppUtil2.getDrawableId(getContext(), "tzt_arrowup_cft"));
        else
            volumeUpIcon.setImageResource(AppUtil2.getDrawableId(getContext(), "tzt_arrowup1"));
        volumeUpIcon.setOnClickListener(new VolumeUpClickListener(this));
        availableText = new TextView(getContext());
        availableText.setLayoutParams(new android.widget.LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        availableText.setTextSize(record.fontSizeB);
        // The available text wraps to at most two lines and ends with an ellipsis when longer.
        availableText.setMaxLines(2);
        availableText.setEllipsize(TextUtils.TruncateAt.END);
        availableText.setMarqueeRepeatLimit(-1);
        bindResetClick(availableText);
        linearlayout.addView(quantityLabel);
        linearlayout.addView(volumeDownIcon);
        linearlayout.addView(volumeEdit);
        linearlayout.addView(volumeUpIcon);
        linearlayout.addView(availableText);
        quantityRow.addView(linearlayout);
        switch(pageParams.pageType)
        {
        default:
            break;

        case 12345: 
            volumeEdit.setEnabled(false);
            volumeEdit.setClickable(false);
            break;
        }
    }

    /**
     * Builds the row with latest price and total volume; taps on the latest price go to
     * FillCodeClickListener.
     */
    protected void buildLatestRow(android.widget.LinearLayout.LayoutParams labelParams, android.widget.LinearLayout.LayoutParams valueParams)
    {
        latestRow = new LinearLayout(getContext());
        latestRow.setLayoutParams(new android.widget.LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        latestRow.setOrientation(LinearLayout.HORIZONTAL);
        latestRow.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        latestRow.setPadding(super.m_nBorderPadding * 3, 0, 0, super.m_nBorderPadding);
        latestLabel = new TextView(getContext());
        latestLabel.setLayoutParams(labelParams);
        latestLabel.setTextSize(record.fontSizeB);
        latestLabel.setText("\u6700\u65B0");
        latestLabel.setGravity(Gravity.CENTER);
        latestPriceText = new TextView(getContext());
        latestPriceText.setLayoutParams(valueParams);
        latestPriceText.setTextSize(record.fontSizeB);
        bindFillClick(latestPriceText);
        latestPriceText.setGravity(Gravity.CENTER);
        totalLabel = new TextView(getContext());
        totalLabel.setLayoutParams(labelParams);
        totalLabel.setTextSize(record.fontSizeB);
        totalLabel.setText("\u603B\u91CF");
        totalLabel.setGravity(Gravity.CENTER);
        totalVolumeText = new TextView(getContext());
        totalVolumeText.setLayoutParams(valueParams);
        totalVolumeText.setTextSize(record.fontSizeB);
        totalVolumeText.setGravity(Gravity.CENTER);
        latestRow.addView(latestLabel);
        latestRow.addView(latestPriceText);
        latestRow.addView(newVerticalDivider(false, 0));
        latestRow.addView(totalLabel);
        latestRow.addView(totalVolumeText);
    }

    /**
     * Builds the row with change and current volume; layout style 0 hides it.
     */
    protected void buildChangeRow(android.widget.LinearLayout.LayoutParams labelParams, android.widget.LinearLayout.LayoutParams valueParams)
    {
        changeRow = new LinearLayout(getContext());
        changeRow.setLayoutParams(new android.widget.LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        changeRow.setOrientation(LinearLayout.HORIZONTAL);
        changeRow.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        changeRow.setPadding(super.m_nBorderPadding * 3, 0, 0, super.m_nBorderPadding);
        changeLabel = new TextView(getContext());
        changeLabel.setLayoutParams(labelParams);
        changeLabel.setTextSize(record.fontSizeB);
        changeLabel.setText("\u6DA8\u5E45");
        changeLabel.setGravity(Gravity.CENTER);
        changeValueText = new TextView(getContext());
        changeValueText.setLayoutParams(valueParams);
        changeValueText.setTextSize(record.fontSizeB);
        changeValueText.setGravity(Gravity.CENTER);
        volumeLabel = new TextView(getContext());
        volumeLabel.setLayoutParams(labelParams);
        volumeLabel.setTextSize(record.fontSizeB);
        volumeLabel.setText("\u73B0\u91CF");
        volumeLabel.setGravity(Gravity.CENTER);
        volumeValueText = new TextView(getContext());
        volumeValueText.setLayoutParams(valueParams);
        volumeValueText.setTextSize(record.fontSizeB);
        volumeValueText.setGravity(Gravity.CENTER);
        changeRow.addView(changeLabel);
        changeRow.addView(changeValueText);
        changeRow.addView(newVerticalDivider(false, 0));
        changeRow.addView(volumeLabel);
        changeRow.addView(volumeValueText);
        if(AppManager.brokerConfig.layoutConfig.getStyle() == 0)
            changeRow.setVisibility(View.GONE);
    }

    /**
     * Builds the row with the two limit cells; both values go to FillCodeClickListener when
     * tapped.
     */
    protected void buildLimitRow(android.widget.LinearLayout.LayoutParams labelParams, android.widget.LinearLayout.LayoutParams valueParams)
    {
        limitRow = new LinearLayout(getContext());
        limitRow.setLayoutParams(new android.widget.LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        limitRow.setOrientation(LinearLayout.HORIZONTAL);
        limitRow.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        limitRow.setPadding(super.m_nBorderPadding * 3, 0, 0, super.m_nBorderPadding);
        limitUpLabel = new TextView(getContext());
        limitUpLabel.setLayoutParams(labelParams);
        limitUpLabel.setTextSize(record.fontSizeB);
        limitUpLabel.setText("\u6DA8\u505C");
        limitUpLabel.setGravity(Gravity.CENTER);
        limitUpText = new TextView(getContext());
        limitUpText.setLayoutParams(valueParams);
        limitUpText.setTextSize(record.fontSizeB);
        limitUpText.setGravity(Gravity.CENTER);
        bindFillClick(limitUpText);
        limitDownLabel = new TextView(getContext());
        limitDownLabel.setLayoutParams(labelParams);
        limitDownLabel.setTextSize(record.fontSizeB);
        limitDownLabel.setText("\u8DCC\u505C");
        limitDownLabel.setGravity(Gravity.CENTER);
        limitDownText = new TextView(getContext());
        limitDownText.setLayoutParams(valueParams);
        limitDownText.setTextSize(record.fontSizeB);
        limitDownText.setGravity(Gravity.CENTER);
        bindFillClick(limitDownText);
        limitRow.addView(limitUpLabel);
        limitRow.addView(limitUpText);
        limitRow.addView(newVerticalDivider(false, 0));
        limitRow.addView(limitDownLabel);
        limitRow.addView(limitDownText);
    }

    /**
     * Builds ladder row 1 from left to right: sell label, price and volume, a divider line except
     * for broker 2103, then buy label, price and volume. Both prices go to FillCodeClickListener
     * when tapped. The next four builders repeat this pattern for levels 2 to 5.
     */
    protected void buildSell1Row(android.widget.LinearLayout.LayoutParams labelParams, android.widget.LinearLayout.LayoutParams priceParams, android.widget.LinearLayout.LayoutParams volumeParams, int rowHeight)
    {
        sell1Row = new LinearLayout(getContext());
        sell1Row.setLayoutParams(new android.widget.LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, rowHeight));
        sell1Row.setOrientation(LinearLayout.HORIZONTAL);
        sell1Row.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        sell1Row.setPadding(super.m_nBorderPadding * 3, 0, 0, super.m_nBorderPadding);
        sell1Label = new TextView(getContext());
        sell1Label.setLayoutParams(labelParams);
        sell1Label.setTextSize(record.fontSizeB);
        sell1Label.setText("\u5356\u4E00");
        sell1PriceText = new TextView(getContext());
        sell1PriceText.setLayoutParams(priceParams);
        sell1PriceText.setSingleLine();
        sell1PriceText.setTextSize(record.fontSizeB);
        bindFillClick(sell1PriceText);
        sell1VolumeText = new TextView(getContext());
        sell1VolumeText.setLayoutParams(volumeParams);
        sell1VolumeText.setTextSize(record.fontSizeB);
        sell1VolumeText.setGravity(Gravity.CENTER_HORIZONTAL);
        buy1Label = new TextView(getContext());
        buy1Label.setLayoutParams(labelParams);
        buy1Label.setTextSize(record.fontSizeB);
        buy1Label.setText("\u4E70\u4E00");
        buy1PriceText = new TextView(getContext());
        buy1PriceText.setLayoutParams(priceParams);
        buy1PriceText.setTextSize(record.fontSizeB);
        bindFillClick(buy1PriceText);
        buy1VolumeText = new TextView(getContext());
        buy1VolumeText.setLayoutParams(volumeParams);
        buy1VolumeText.setTextSize(record.fontSizeB);
        buy1VolumeText.setGravity(Gravity.CENTER_HORIZONTAL);
        sell1Row.addView(sell1Label);
        sell1Row.addView(sell1PriceText);
        sell1Row.addView(sell1VolumeText);
        if(AppManager.brokerConfig.brokerId != 2103)
            sell1Row.addView(newVerticalDivider(true, rowHeight));
        sell1Row.addView(buy1Label);
        sell1Row.addView(buy1PriceText);
        sell1Row.addView(buy1VolumeText);
    }

    /**
     * Ladder row 2, built like buildSell1Row.
     */
    protected void buildSell2Row(android.widget.LinearLayout.LayoutParams labelParams, android.widget.LinearLayout.LayoutParams priceParams, android.widget.LinearLayout.LayoutParams volumeParams, int rowHeight)
    {
        sell2Row = new LinearLayout(getContext());
        sell2Row.setLayoutParams(new android.widget.LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, rowHeight));
        sell2Row.setOrientation(LinearLayout.HORIZONTAL);
        sell2Row.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        sell2Row.setPadding(super.m_nBorderPadding * 3, 0, 0, super.m_nBorderPadding);
        sell2Label = new TextView(getContext());
        sell2Label.setLayoutParams(labelParams);
        sell2Label.setTextSize(record.fontSizeB);
        sell2Label.setText("\u5356\u4E8C");
        sell2PriceText = new TextView(getContext());
        sell2PriceText.setLayoutParams(priceParams);
        sell2PriceText.setSingleLine();
        sell2PriceText.setTextSize(record.fontSizeB);
        bindFillClick(sell2PriceText);
        sell2VolumeText = new TextView(getContext());
        sell2VolumeText.setLayoutParams(volumeParams);
        sell2VolumeText.setTextSize(record.fontSizeB);
        sell2VolumeText.setGravity(Gravity.CENTER_HORIZONTAL);
        buy2Label = new TextView(getContext());
        buy2Label.setLayoutParams(labelParams);
        buy2Label.setTextSize(record.fontSizeB);
        buy2Label.setText("\u4E70\u4E8C");
        buy2PriceText = new TextView(getContext());
        buy2PriceText.setLayoutParams(priceParams);
        buy2PriceText.setTextSize(record.fontSizeB);
        bindFillClick(buy2PriceText);
        buy2VolumeText = new TextView(getContext());
        buy2VolumeText.setLayoutParams(volumeParams);
        buy2VolumeText.setTextSize(record.fontSizeB);
        buy2VolumeText.setGravity(Gravity.CENTER_HORIZONTAL);
        sell2Row.addView(sell2Label);
        sell2Row.addView(sell2PriceText);
        sell2Row.addView(sell2VolumeText);
        if(AppManager.brokerConfig.brokerId != 2103)
            sell2Row.addView(newVerticalDivider(true, rowHeight));
        sell2Row.addView(buy2Label);
        sell2Row.addView(buy2PriceText);
        sell2Row.addView(buy2VolumeText);
    }

    /**
     * Ladder row 3, built like buildSell1Row.
     */
    protected void buildSell3Row(android.widget.LinearLayout.LayoutParams labelParams, android.widget.LinearLayout.LayoutParams priceParams, android.widget.LinearLayout.LayoutParams volumeParams, int rowHeight)
    {
        sell3Row = new LinearLayout(getContext());
        sell3Row.setLayoutParams(new android.widget.LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, rowHeight));
        sell3Row.setOrientation(LinearLayout.HORIZONTAL);
        sell3Row.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        sell3Row.setPadding(super.m_nBorderPadding * 3, 0, 0, super.m_nBorderPadding);
        sell3Label = new TextView(getContext());
        sell3Label.setLayoutParams(labelParams);
        sell3Label.setTextSize(record.fontSizeB);
        sell3Label.setText("\u5356\u4E09");
        sell3PriceText = new TextView(getContext());
        sell3PriceText.setLayoutParams(priceParams);
        sell3PriceText.setSingleLine();
        sell3PriceText.setTextSize(record.fontSizeB);
        bindFillClick(sell3PriceText);
        sell3VolumeText = new TextView(getContext());
        sell3VolumeText.setLayoutParams(volumeParams);
        sell3VolumeText.setTextSize(record.fontSizeB);
        sell3VolumeText.setGravity(Gravity.CENTER_HORIZONTAL);
        buy3Label = new TextView(getContext());
        buy3Label.setLayoutParams(labelParams);
        buy3Label.setTextSize(record.fontSizeB);
        buy3Label.setText("\u4E70\u4E09");
        buy3PriceText = new TextView(getContext());
        buy3PriceText.setLayoutParams(priceParams);
        buy3PriceText.setTextSize(record.fontSizeB);
        bindFillClick(buy3PriceText);
        buy3VolumeText = new TextView(getContext());
        buy3VolumeText.setLayoutParams(volumeParams);
        buy3VolumeText.setTextSize(record.fontSizeB);
        buy3VolumeText.setGravity(Gravity.CENTER_HORIZONTAL);
        sell3Row.addView(sell3Label);
        sell3Row.addView(sell3PriceText);
        sell3Row.addView(sell3VolumeText);
        if(AppManager.brokerConfig.brokerId != 2103)
            sell3Row.addView(newVerticalDivider(true, rowHeight));
        sell3Row.addView(buy3Label);
        sell3Row.addView(buy3PriceText);
        sell3Row.addView(buy3VolumeText);
    }

    /**
     * Ladder row 4, built like buildSell1Row.
     */
    protected void buildSell4Row(android.widget.LinearLayout.LayoutParams labelParams, android.widget.LinearLayout.LayoutParams priceParams, android.widget.LinearLayout.LayoutParams volumeParams, int rowHeight)
    {
        sell4Row = new LinearLayout(getContext());
        sell4Row.setLayoutParams(new android.widget.LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, rowHeight));
        sell4Row.setOrientation(LinearLayout.HORIZONTAL);
        sell4Row.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        sell4Row.setPadding(super.m_nBorderPadding * 3, 0, 0, super.m_nBorderPadding);
        sell4Label = new TextView(getContext());
        sell4Label.setLayoutParams(labelParams);
        sell4Label.setTextSize(record.fontSizeB);
        sell4Label.setText("\u5356\u56DB");
        sell4PriceText = new TextView(getContext());
        sell4PriceText.setLayoutParams(priceParams);
        sell4PriceText.setSingleLine();
        sell4PriceText.setTextSize(record.fontSizeB);
        bindFillClick(sell4PriceText);
        sell4VolumeText = new TextView(getContext());
        sell4VolumeText.setLayoutParams(volumeParams);
        sell4VolumeText.setTextSize(record.fontSizeB);
        sell4VolumeText.setGravity(Gravity.CENTER_HORIZONTAL);
        buy4Label = new TextView(getContext());
        buy4Label.setLayoutParams(labelParams);
        buy4Label.setTextSize(record.fontSizeB);
        buy4Label.setText("\u4E70\u56DB");
        buy4PriceText = new TextView(getContext());
        buy4PriceText.setLayoutParams(priceParams);
        buy4PriceText.setTextSize(record.fontSizeB);
        bindFillClick(buy4PriceText);
        buy4VolumeText = new TextView(getContext());
        buy4VolumeText.setLayoutParams(volumeParams);
        buy4VolumeText.setTextSize(record.fontSizeB);
        buy4VolumeText.setGravity(Gravity.CENTER_HORIZONTAL);
        sell4Row.addView(sell4Label);
        sell4Row.addView(sell4PriceText);
        sell4Row.addView(sell4VolumeText);
        if(AppManager.brokerConfig.brokerId != 2103)
            sell4Row.addView(newVerticalDivider(true, rowHeight));
        sell4Row.addView(buy4Label);
        sell4Row.addView(buy4PriceText);
        sell4Row.addView(buy4VolumeText);
    }

    /**
     * Ladder row 5, built like buildSell1Row.
     */
    protected void buildSell5Row(android.widget.LinearLayout.LayoutParams labelParams, android.widget.LinearLayout.LayoutParams priceParams, android.widget.LinearLayout.LayoutParams volumeParams, int rowHeight)
    {
        sell5Row = new LinearLayout(getContext());
        sell5Row.setLayoutParams(new android.widget.LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, rowHeight));
        sell5Row.setOrientation(LinearLayout.HORIZONTAL);
        sell5Row.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        sell5Row.setPadding(super.m_nBorderPadding * 3, 0, 0, super.m_nBorderPadding);
        sell5Label = new TextView(getContext());
        sell5Label.setLayoutParams(labelParams);
        sell5Label.setTextSize(record.fontSizeB);
        sell5Label.setText("\u5356\u4E94");
        sell5PriceText = new TextView(getContext());
        sell5PriceText.setLayoutParams(priceParams);
        sell5PriceText.setSingleLine();
        sell5PriceText.setTextSize(record.fontSizeB);
        bindFillClick(sell5PriceText);
        sell5VolumeText = new TextView(getContext());
        sell5VolumeText.setLayoutParams(volumeParams);
        sell5VolumeText.setTextSize(record.fontSizeB);
        sell5VolumeText.setGravity(Gravity.CENTER_HORIZONTAL);
        buy5Label = new TextView(getContext());
        buy5Label.setLayoutParams(labelParams);
        buy5Label.setTextSize(record.fontSizeB);
        buy5Label.setText("\u4E70\u4E94");
        buy5PriceText = new TextView(getContext());
        buy5PriceText.setLayoutParams(priceParams);
        buy5PriceText.setTextSize(record.fontSizeB);
        bindFillClick(buy5PriceText);
        buy5VolumeText = new TextView(getContext());
        buy5VolumeText.setLayoutParams(volumeParams);
        buy5VolumeText.setTextSize(record.fontSizeB);
        buy5VolumeText.setGravity(Gravity.CENTER_HORIZONTAL);
        sell5Row.addView(sell5Label);
        sell5Row.addView(sell5PriceText);
        sell5Row.addView(sell5VolumeText);
        if(AppManager.brokerConfig.brokerId != 2103)
            sell5Row.addView(newVerticalDivider(true, rowHeight));
        sell5Row.addView(buy5Label);
        sell5Row.addView(buy5PriceText);
        sell5Row.addView(buy5VolumeText);
    }

    /**
     * Returns a full-width strip between form rows: zero height unless the broker is enhanced or
     * 2103, which get the border padding; broker 2103 paints it white, -1, whatever colour is
     * passed.
     */
    protected View newSpacer(int color)
    {
        int height = 0;
        if(record.isEnhancedBroker())
            height = super.m_nBorderPadding;
        else
        if(AppManager.brokerConfig.brokerId == 2103)
        {
            height = super.m_nBorderPadding;
            color = -1;
        }
        LinearLayout linearlayout = new LinearLayout(getContext());
        linearlayout.setLayoutParams(new android.widget.LinearLayout.LayoutParams(GetBodyWidth(), height));
        linearlayout.setBackgroundColor(color);
        return linearlayout;
    }

    /**
     * Returns a separator for the quote panel: zero height except for enhanced brokers, where
     * withLine gives a 1 dp line of the divider drawable and otherwise a 7 dp gap.
     */
    protected View newSeparatorView(boolean withLine)
    {
        int height = 0;
        if(record.isEnhancedBroker())
        {
            if(withLine)
                height = record.dpToPx(1);
            else
                height = record.dpToPx(7);
        }
        LinearLayout linearlayout = new LinearLayout(getContext());
        linearlayout.setLayoutParams(new android.widget.LinearLayout.LayoutParams(GetBodyWidth(), height));
        linearlayout.setBackgroundColor(bottomBgColor);
        linearlayout.setPadding(super.m_nBorderPadding * 3, 0, super.m_nBorderPadding * 3, 0);
        if(withLine)
        {
            TextView textview = new TextView(linearlayout.getContext());
            android.widget.LinearLayout.LayoutParams layoutparams = new android.widget.LinearLayout.LayoutParams(GetBodyWidth(), record.dpToPx(1));
            layoutparams.gravity = Gravity.CENTER;
            textview.setLayoutParams(layoutparams);
            textview.setBackgroundResource(dividerDrawable);
            linearlayout.addView(textview);
        }
        return linearlayout;
    }

    /**
     * Returns a vertical gap between cells of a row: zero width except for enhanced brokers and
     * broker 2103. A height of 0 becomes -1, MATCH_PARENT; withLine adds a 1 dp line from the
     * divider drawable.
     */
    protected View newVerticalDivider(boolean withLine, int height)
    {
        int width = 0;
        if(record.isEnhancedBroker() || AppManager.brokerConfig.brokerId == 2103)
            width = super.m_nBorderPadding;
        if(height == 0)
            height = -1;
        LinearLayout linearlayout = new LinearLayout(getContext());
        linearlayout.setGravity(Gravity.CENTER);
        linearlayout.setLayoutParams(new android.widget.LinearLayout.LayoutParams(width, height));
        if(withLine)
        {
            ImageView imageview = new ImageView(getContext());
            android.widget.LinearLayout.LayoutParams layoutparams = new android.widget.LinearLayout.LayoutParams(record.dpToPx(1), height);
            layoutparams.gravity = Gravity.CENTER;
            imageview.setLayoutParams(layoutparams);
            imageview.setBackgroundResource(dividerDrawable);
            linearlayout.addView(imageview);
        }
        return linearlayout;
    }

    /**
     * Enhanced brokers paint the form rows with the top colour and the quote rows with the bottom
     * colour; other brokers keep their earlier backgrounds. It must run after buildLayout, since
     * every row it touches has to exist.
     */
    protected void updateSpacerColors()
    {
        if(record.isEnhancedBroker())
        {
            stockCodeRow.setBackgroundColor(topBgColor);
            accountRow.setBackgroundColor(topBgColor);
            if(entrustTypeRow != null)
                entrustTypeRow.setBackgroundColor(topBgColor);
            priceRow.setBackgroundColor(topBgColor);
            quantityRow.setBackgroundColor(topBgColor);
            latestRow.setBackgroundColor(bottomBgColor);
            changeRow.setBackgroundColor(bottomBgColor);
            limitRow.setBackgroundColor(bottomBgColor);
            sell1Row.setBackgroundColor(bottomBgColor);
            sell2Row.setBackgroundColor(bottomBgColor);
            sell3Row.setBackgroundColor(bottomBgColor);
            sell4Row.setBackgroundColor(bottomBgColor);
            sell5Row.setBackgroundColor(bottomBgColor);
            if(fundRow != null)
                fundRow.setBackgroundColor(bottomBgColor);
        }
    }

    /**
     * Exists only on pages 2151 and 2152; several methods test it for null.
     */
    public LinearLayout entrustTypeRow;
    protected LinearLayout extraRow;
    protected LinearLayout priceRow;
    protected LinearLayout quantityRow;
    protected LinearLayout latestRow;
    protected LinearLayout changeRow;
    protected LinearLayout limitRow;
    protected LinearLayout sell1Row;
    protected LinearLayout sell2Row;
    protected LinearLayout sell3Row;
    protected LinearLayout sell4Row;
    protected LinearLayout sell5Row;
    protected LinearLayout fundRow;
    protected LinearLayout operationRow;
    protected TextView topTextView;
    protected TextView accountText;
    protected TextView priceLabel;
    protected TextView quantityLabel;
    protected TextView stockNameText;
    protected TextView spareText;
    protected TextView availableText;
    protected TextView latestLabel;
    public TextView latestPriceText;
    protected TextView totalLabel;
    public TextView totalVolumeText;
    protected TextView volumeLabel;
    protected LinearLayout stockCodeRow;
    protected LinearLayout optionalRow;
    protected LinearLayout accountRow;
    protected TextView buy4PriceText;
    protected TextView buy4VolumeText;
    protected TextView sell4Label;
    protected TextView sell4PriceText;
    protected TextView sell4VolumeText;
    protected TextView buy5Label;
    protected TextView buy5PriceText;
    protected TextView buy5VolumeText;
    protected TextView sell5Label;
    protected TextView sell5PriceText;
    protected TextView sell5VolumeText;
    protected TextView fundLabel;
    protected TextView usableFundText;
    protected TextView fundStatusLabel;
    protected TextView spareLabel;
    protected TextView maxCountText;
    protected TextView operationText;
    public tztEditText stockCodeEdit;
    public tztEditText priceEdit;
    public tztEditText volumeEdit;
    protected ImageView extraIcon;
    protected ImageView priceUpIcon;
    protected ImageView priceDownIcon;
    protected ImageView volumeUpIcon;
    protected ImageView volumeDownIcon;
    protected ImageView spareIcon;
    protected TextView volumeValueText;
    protected TextView changeLabel;
    protected TextView changeValueText;
    protected TextView limitUpLabel;
    protected TextView limitUpText;
    protected TextView limitDownLabel;
    protected TextView limitDownText;
    protected TextView buy1Label;
    protected TextView buy1PriceText;
    protected TextView buy1VolumeText;
    protected TextView sell1Label;
    protected TextView sell1PriceText;
    protected TextView sell1VolumeText;
    protected TextView buy2Label;
    protected TextView buy2PriceText;
    protected TextView buy2VolumeText;
    protected TextView sell2Label;
    protected TextView sell2PriceText;
    protected TextView sell2VolumeText;
    protected TextView buy3Label;
    protected TextView buy3PriceText;
    protected TextView buy3VolumeText;
    protected TextView sell3Label;
    protected TextView sell3PriceText;
    protected TextView sell3VolumeText;
    protected TextView buy4Label;
    /**
     * Code of the last quote parsed from a reply; submitOrder refuses to confirm when the code
     * field differs from it.
     */
    protected String lastStockCode;
    public TextView entrustTypeText;
    public TextView spareButton;
    protected String transType;
    /**
     * Price-type tables with rows of {label, code}; priceTypes points at the SH table, the SZ
     * table or a one-row table, chosen by setShiJiaWeiTuo, and is null before that or after
     * ClearCodeInfo.
     */
    public String shPriceTypes[][];
    public String szPriceTypes[][];
    public String priceTypes[][];
    public String otherPriceTypes[][];
    protected LinearLayout priceTypeRow;
    protected ArrayAdapter<String> listAdapter;
    /**
     * Quote cells and their colours, both 7 by 6 in the layout described in parseStockInfo; both
     * are replaced whole.
     */
    protected String quoteTable[][];
    protected int quoteColors[][];
    /**
     * Account grid from the last parsed reply: column 0 account, 1 market or type, 2 available
     * amount; m_nSelectIndex1 indexes it.
     */
    public String accounts[][];
    /**
     * Candidate stocks from action 32 or error -206010, column 0 code and column 2 market; dropped
     * after one pick in dialog 952.
     */
    protected String pendingStocks[][];
    protected ArrayList<String> historyList;
    /**
     * Code for which ContactID last set the price; a reply for the same code leaves the held price
     * alone.
     */
    protected String prevStockCode;
    /**
     * availableVolume feeds usableFundText in the fund row; availableAmount, from the account
     * grid, feeds availableText and maxCountText.
     */
    protected String availableVolume;
    protected String stockName;
    protected String latestPrice;
    protected String totalVolume;
    protected String spareValue;
    protected String prevClose;
    public String availableAmount;
    protected String quoteData;
    protected String needCheck;
    /**
     * 0 to 8, from the page type or the operation picker; it picks the order direction, price type
     * and confirmation id.
     */
    protected int tradeMode;
    /**
     * Code used by every request; submitOrder takes it from the field, replies may replace it, and
     * the clear methods empty it.
     */
    public String stockCode;
    protected String marketNo;
    protected String accountType;
    /**
     * Held price and quantity as text; submitOrder reads them from the fields and the order packet
     * sends them.
     */
    public String price;
    public String volume;
    protected String direction;
    protected String spareMessage;
    protected String bankRequestData;
    /**
     * True from an accepted confirmation until the order packet is built; it switches createReq
     * from query to order.
     */
    public boolean pendingRefresh;
    public TextView linkedCodeText;
    protected String batchEntrustInfo;
    /**
     * -2 when no result is known, otherwise CommBatchEntrustInfo from the last 150 reply;
     * submitOrder branches on -1, 0 and 1.
     */
    protected int batchCheckResult;
    protected String bankMoney;
    protected int priceUnit;
    protected int decimalDigits;
    public int maxCodeLength;
    public int volumeStep;
    protected int stockIndexColumn;
    protected int stockNameColumn;
    protected int kyColumn;
    protected int transTypeIndex;
    protected String priceTypeCode;
    /**
     * Set by onFinish for its background refresh and cleared by createReq and resetQuoteState;
     * while set, doDealAfterGetData leaves the form fields alone.
     */
    public boolean isRefreshing;
    /**
     * True while dialog 936 was opened for price types rather than accounts.
     */
    public boolean selectingPriceType;
    /**
     * Set when the price field loses focus and cleared when that reply arrives, on a failed query
     * or on reset.
     */
    public boolean priceRefreshNeeded;
    public String extraMessage;
    public boolean hasArrowButtons;
    public int editWidth;
    protected int innerMargin;
    protected int hintColor;
    protected int selectHintColor;
    protected int defaultColor;
    protected int topBgColor;
    protected int bottomBgColor;
    protected int dividerDrawable;
    /**
     * Listeners created once in the constructor and reused by every rebuild of the rows.
     */
    public OnClickListener operationClickListener;
    public OnClickListener accountClickListener;
    protected OnClickListener priceTypeClickListener;
}
