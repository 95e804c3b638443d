/*
 * Drives a two-stage subscription screen. Typing a code of six or more characters makes
 * FundCodeWatcher send an info query, and the reply fills the fund fields and an account table. On
 * the stock-linked page, tapping the stock field fetches a holdings grid that becomes a pick list.
 * The confirm button validates input and opens a confirmation dialog; action 23 on that dialog
 * clears initialized, so createReq then sends the submission packet. setData builds each outgoing
 * packet by request type, getData parses each reply by the same type and refreshes the views, and
 * these steps share fundCode, initialized, the grid column indices and m_nSelectIndex1.
 */
package com.zalravel.android.simple.layout.trade2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.BasePageLayout;
import com.zalravel.android.simple.base.ButtonEvent;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.base.RequestPacket;
import com.zalravel.android.simple.tool.TztLog;
import com.zalravel.android.simple.tool.ConfigViewBuilder;

/**
 * Fund/stock subscription (认购) page.
 * Allows selecting a fund, entering quantity, and subscribing (认购).
 * Supports two page IDs: 4252 (cash fund subscription) and 4253 (stock-linked fund subscription).
 */
public class FundSubscribePage extends BasePageLayout {
    /**
     * Selects what createReq sends: true means a query (523, or 524 for a pending stock pick),
     * false means the submission 521. It is set true only at the end of the constructor and
     * cleared in DealDialogAction.
     */
    private boolean initialized = false;
    /**
     * An empty value makes createReq hand off to createReqWithoutLink and makes confirmPurchase
     * refuse to proceed.
     */
    protected String fundCode = "";
    protected String fundName = "";
    protected String price = "";
    protected String maxVolume = "";
    protected String minVolume = "";
    /**
     * Read from the count field in confirmPurchase and sent as Volume in the submission.
     */
    protected String volume = "";
    /**
     * Column positions within gridData rows, taken from the stock grid reply; each falls back to
     * -1 when the reply lacks its key.
     */
    protected int stockIndex = 0;
    protected int stockNameIndex = 0;
    protected int accountIndex = 0;
    protected int marketIndex = 0;
    protected int stockNumIndex = 0;
    /**
     * The info reply grid without its header row. Column 0 is sent as the account and column 1 as
     * the account type on page 4252, for row m_nSelectIndex1.
     */
    public String[][] accountTable;
    /**
     * Picker labels, one per gridData row. Null means no grid has been fetched for the current
     * code, so a tap on the stock field queries first.
     */
    public String[] stockOptions;
    /**
     * Set by the stock field click so that the next createReq on page 4253 sends the grid query
     * 524; createReq clears it once it has been used.
     */
    public boolean pendingStockPick = false;

    private TextView headerView;

    public FundSubscribePage(Activity mainActivity, View pageView, int pageId, PageContext pageContext) {
        super(mainActivity, pageView, pageContext, pageId, false);
        // With broker layout style 1602, the body rectangle is recomputed without a toolbar.
        if (AppManager.brokerConfig.layoutStyle == 1602) {
            m_pBodyRect = setHaveNotToolBar(true, m_pBodyRect);
        }
        setGravity(Gravity.LEFT);
        pageParams.pageId = pageId;
        setTitle();
        // Set last so that the page starts in query mode for createReq.
        initialized = true;
    }

    /**
     * Marks a send in progress, then picks a packet by page id and the initialized flag. In query
     * mode it builds the views on first use and sends 523 for the typed code, or on 4253 sends 524
     * when a pick is pending and no options exist. With no code it defers to createReqWithoutLink.
     * Otherwise it sends 521. For example, on 4253 with code 123456, null options and the flag
     * set, it sends 524; with the flag clear, it sends 523.
     */
    public void createReq(boolean compactMode) {
        RequestPacket request = null;
        m_bHaveSending = true;
        record.hideKeyboard();
        switch (pageParams.pageId) {
        default:
            break;

        case 4252:
            if (initialized) {
                // headerView stays null until onInit runs, so the view tree is built once, before
                // the first query.
                if (headerView == null)
                    onInit();
                if (AppUtil2.isEmpty(fundCode)) {
                    createReqWithoutLink();
                    return;
                }
                request = new RequestPacket(523, 1, this);
            } else {
                request = new RequestPacket(521, 1, this);
            }
            break;

        case 4253:
            if (initialized) {
                if (headerView == null)
                    onInit();
                // The pending flag is consumed here, so a later code change sends the normal info
                // query.
                if (stockOptions == null && !AppUtil2.isEmpty(fundCode) && pendingStockPick) {
                    request = new RequestPacket(524, 1, this);
                    pendingStockPick = false;
                    break;
                }
                if (AppUtil2.isEmpty(fundCode)) {
                    createReqWithoutLink();
                    return;
                }
                request = new RequestPacket(523, 1, this);
            } else {
                request = new RequestPacket(521, 1, this);
            }
            break;
        }
        if (request != null) {
            // compactMode travels on the packet; any page id other than 4252 and 4253 leaves
            // request null and sends nothing.
            request.compactMode = compactMode;
            request.send();
        }
    }

    public void onDialogDismissed() {
    }

    /**
     * Rebuilds the whole view tree from configuration for this page id. It then gives the code
     * field a fixed input type, a FundCodeWatcher and the current fundCode. On 4253 the stock code
     * view also gets a background and the listener that fetches or shows the holdings picker.
     */
    public void onInit() {
        removeAllViews();
        headerView = newTopTextView(pageParams.title);
        if (!AppManager.brokerConfig.hideTopTitle)
            addView(headerView);
        ConfigViewBuilder.buildTableGroups(this, "", pageParams.pageId, record);
        ConfigViewBuilder.buildToolbar(this, "commonyes", 3);
        switch (pageParams.pageId) {
        default:
            break;

        case 4252:
            View countView = findViewWithTag("moneryrg_jjcode");
            if (countView instanceof EditText) {
                ((EditText) countView).setInputType(8194);
                addInputWatcher((EditText) countView);
            }
            // The watcher is already attached, so this setText fires it; because the text equals
            // fundCode, it only refreshes the layout and sends no query.
            setTextByTag("moneryrg_jjcode", fundCode);
            break;

        case 4253:
            View stockView = findViewWithTag("stockrg_jjcode");
            if (stockView instanceof EditText) {
                ((EditText) stockView).setInputType(8194);
                addInputWatcher((EditText) stockView);
            }
            setTextByTag("stockrg_jjcode", fundCode);
            TextView stockSelectView = (TextView) getViewByTag("stockrg_stockcode");
            stockSelectView.setBackgroundDrawable(AppUtil2.stockCodeBackground);
            stockSelectView.setOnClickListener(stockClickListener);
            break;
        }
    }

    /**
     * Chooses the title by page id; other ids keep the current title, and the title is redrawn in
     * either case.
     */
    public void setTitle() {
        if (pageParams.pageId == 4253) {
            pageParams.title = "\u80A1\u7968\u8BA4\u8D2D"; // 股票认购
        } else if (pageParams.pageId == 4252) {
            pageParams.title = "\u73B0\u91D1\u8BA4\u8D2D"; // 现金认购
        }
        refreshTitle();
    }

    public void refreshTitle() {
        setTitle(pageParams.title, "", "");
    }

    /**
     * Returns an empty string when no view carries the tag, so callers can test for emptiness
     * without a null check.
     */
    private String getTextByTag(String tag) {
        TextView view = (TextView) findViewWithTag(tag);
        return view != null ? view.getText().toString() : "";
    }

    /**
     * The instanceof test is false for null, so a tag with no matching view is ignored.
     */
    private void setTextByTag(String tag, String text) {
        TextView view = (TextView) findViewWithTag(tag);
        if (view instanceof TextView)
            view.setText(text);
    }

    protected void setEditTextByTag(String tag, String text) {
        EditText textView = (EditText) findViewWithTag(tag);
        if (textView instanceof EditText)
            textView.setText(text);
    }

    /**
     * Reports false when no checkbox carries the tag.
     */
    protected boolean isCheckedByTag(String tag) {
        CheckBox checkBox = (CheckBox) findViewWithTag(tag);
        return checkBox != null ? checkBox.isChecked() : false;
    }

    public View getViewByTag(String tag) {
        return findViewWithTag(tag);
    }

    /**
     * Ignores null, so a missing field simply leaves the page without a code watcher.
     */
    public void addInputWatcher(EditText edittext) {
        if (edittext != null) {
            edittext.addTextChangedListener(new FundCodeWatcher(this, edittext));
        }
    }

    /**
     * Routes outgoing packets by request type to the matching builder, and lets the base page
     * build any other type. Each builder here fills the packet's parameters and returns null.
     */
    public byte[] setData(RequestPacket request) throws Exception {
        switch (request.requestType) {
        default:
            return super.setData(request);

        case 521:
            return buildPurchaseRequest(request);

        case 523:
            return buildAccountRequest(request);

        case 524:
            return buildQueryRequest(request);
        }
    }

    /**
     * Parses each reply by request type, then runs the base post-processing, reloads data through
     * initData (whose failure is only logged) and repaints. Being synchronized, replies for this
     * page parse one at a time against the shared fields.
     */
    public synchronized void getData(RequestPacket reply) throws Exception {
        switch (reply.requestType) {
        default:
            break;

        case 521:
            handleResponse(reply);
            break;

        case 523:
            parseFundInfo(reply);
            break;

        case 524:
            parseStockGrid(reply);
            break;
        }
        dealAfterGetData(reply);
        try {
            initData();
        } catch (Exception exception) {
            TztLog.info("", "initData Error");
            TztLog.errorWithTime("error", TztLog.stackTraceOf(exception));
        }
        repaint();
    }

    /**
     * On 4252 the account and account type come from accountTable row m_nSelectIndex1, and
     * StockCode is empty. On 4253 they come from gridData row m_nSelectIndex1 at the reply's
     * column indices, together with that row's stock code. Price, Volume and Direction B are added
     * on every page, and failures while filling are logged rather than rethrown.
     */
    private byte[] buildPurchaseRequest(RequestPacket request) throws Exception {
        try {
            request.clearParams();
            switch (pageParams.pageId) {
            default:
                break;

            case 4252:
                request.setParam("WTAccount", accountTable[m_nSelectIndex1][0]);
                request.setParam("WTAccountType", accountTable[m_nSelectIndex1][1]);
                request.setParam("FundCode", fundCode);
                request.setParam("StockCode", "");
                break;

            case 4253:
                request.setParam("WTAccount", pageParams.gridData[m_nSelectIndex1][accountIndex]);
                request.setParam("WTAccountType", pageParams.gridData[m_nSelectIndex1][marketIndex]);
                request.setParam("FundCode", fundCode);
                request.setParam("StockCode", pageParams.gridData[m_nSelectIndex1][stockIndex]);
                break;
            }
            request.setParam("Price", price);
            request.setParam("Volume", volume);
            request.setParam("Direction", "B");
        } catch (Exception exception) {
            com.zalravel.android.simple.tool.TztLog.errorWithTime("error", com.zalravel.android.simple.tool.TztLog.stackTraceOf(exception));
        }
        return null;
    }

    /**
     * Sends the current fundCode together with the account cached in AppManager.cacheManager.
     */
    private byte[] buildAccountRequest(RequestPacket request) throws Exception {
        try {
            request.clearParams();
            request.setParam("FundCode", fundCode);
            request.setParam("Account", AppManager.cacheManager.account);
        } catch (Exception exception) {
            TztLog.errorWithTime("error", TztLog.stackTraceOf(exception));
        }
        return null;
    }

    /**
     * Asks for the holdings grid of fundCode starting at position 0, with MaxCount 1000.
     */
    private byte[] buildQueryRequest(RequestPacket request) throws Exception {
        try {
            request.clearParams();
            request.setParam("FundCode", fundCode);
            request.setParam("StartPos", "0");
            request.setParam("MaxCount", "1000");
        } catch (Exception exception) {
            TztLog.errorWithTime("error", TztLog.stackTraceOf(exception));
        }
        return null;
    }

    /**
     * A non-negative result clears the entered trade data and shows the reply message in dialog
     * 941, which DealDialogAction ignores; a negative result does nothing here.
     */
    public void handleResponse(RequestPacket reply) throws Exception {
        if (reply.resultCode >= 0) {
            ClearTradeData(2, reply.errorCode, reply.requestType);
            startDialog(941, record.dialogContext, reply.message, 1);
        }
    }

    /**
     * Returns true whatever the reply holds; a reply without Grid leaves gridData and stockOptions
     * as they were.
     */
    public boolean parseStockGrid(RequestPacket reply) throws Exception {
        reply.response.remove("MaxCount");
        String grid = reply.response.getString("Grid");
        if (grid != null) {
            // Each character 13 in the grid counts as one row.
            int rowCount = RequestPacket.countChar(grid, 13);
            pageParams.gridData = RequestPacket.parseGrid(grid, rowCount);
            // Example: three character-13s give rowCount 3, so a header plus two data rows becomes
            // a two-row array. A one-row grid is kept whole. The copy relies on parseGrid
            // returning at least rowCount rows.
            if (pageParams.gridData.length >= 2) {
                // drop the header row
                String withHeader[][] = pageParams.gridData;
                pageParams.gridData = new String[rowCount - 1][pageParams.gridData[0].length];
                System.arraycopy(withHeader, 1, pageParams.gridData, 0, rowCount - 1);
            }
            stockOptions = new String[pageParams.gridData.length];
            // A missing index key yields -1.
            stockIndex = reply.response.getInt("stockindex", -1);
            stockNameIndex = reply.response.getInt("stocknameindex", -1);
            accountIndex = reply.response.getInt("accountindex", -1);
            marketIndex = reply.response.getInt("marketindex", -1);
            stockNumIndex = reply.response.getInt("stocknumindex", -1);
            // Each label joins the row's stock code, name and market with single spaces, so the
            // values A, B and C give "A B C".
            for (int j = 0; j < pageParams.gridData.length; j++)
                stockOptions[j] = (new StringBuilder(String.valueOf(pageParams.gridData[j][stockIndex]))).append(" ").append(pageParams.gridData[j][stockNameIndex]).append(" ").append(pageParams.gridData[j][marketIndex]).toString();

        }
        return true;
    }

    /**
     * Overwrites fundCode and the display fields from the reply, so the code on screen becomes the
     * one the reply returned. The account grid is trimmed the same way as in parseStockGrid,
     * losing its header only when it has two or more rows.
     */
    public boolean parseFundInfo(RequestPacket reply) throws Exception {
        fundCode = reply.response.getString("FundCode");
        fundName = reply.response.getString("FundName");
        price = reply.response.getString("Price");
        minVolume = reply.response.getString("MinVolumn");
        maxVolume = reply.response.getString("MaxVolumn");
        reply.response.remove("MaxCount");
        String grid = reply.response.getString("Grid");
        if (grid != null) {
            int rowCount = RequestPacket.countChar(grid, 13);
            accountTable = RequestPacket.parseGrid(grid, rowCount);
            if (accountTable.length >= 2) {
                // drop the header row
                String withHeader[][] = accountTable;
                accountTable = new String[rowCount - 1][accountTable[0].length];
                System.arraycopy(withHeader, 1, accountTable, 0, rowCount - 1);
            }
        }
        return true;
    }

    /**
     * Button 1104 starts the confirmation, button 1105 goes back, and any other button goes to the
     * base page.
     */
    public void onbtnClicked(ButtonEvent buttonevent) {
        switch (buttonevent.buttonId) {
        default:
            super.onbtnClicked(buttonevent);
            break;

        case 1105:
            BackPage();
            break;

        case 1104:
            confirmPurchase();
            break;
        }
    }

    /**
     * Checks that a code is present on every page, that a volume is entered on both pages and, on
     * 4253, that the selected row lies inside gridData. The confirmation dialog uses the page id
     * as its dialog id, which DealDialogAction turns into the submission.
     */
    public void confirmPurchase() {
        if (AppUtil2.isEmpty(fundCode)) {
            startDialog(941, record.dialogContext, "\u8BF7\u8F93\u5165\u57FA\u91D1\u4EE3\u7801!", 3); // 请输入基金代码!
            return;
        }
        switch (pageParams.pageId) {
        default:
            break;

        case 4252:
            volume = getTextByTag("moneyrg_rgcount");
            if (AppUtil2.isEmpty(volume)) {
                startDialog(941, record.dialogContext, "\u8BF7\u8F93\u5165\u8BA4\u8D2D\u6570\u91CF!", 3); // 请输入认购数量!
                return;
            }
            // The account line is left empty when no valid accountTable row is selected, so the
            // dialog can still open.
            startDialog(4252, "", (new StringBuilder("\u80A1\u4E1C\u8D26\u53F7\uFF1A")).append(accountTable != null && m_nSelectIndex1 >= 0 && accountTable.length > m_nSelectIndex1 ? accountTable[m_nSelectIndex1][0] : "").append("\r\n\u57FA\u91D1\u4EE3\u7801\uFF1A").append(fundCode).append("\r\n\u57FA\u91D1\u540D\u79F0\uFF1A").append(fundName).append("\r\n\u59D4\u6258\u6570\u91CF\uFF1A").append(volume).append("\r\n\u662F\u5426\u540C\u610F\u53D1\u51FA\u8BE5\u7B14\u59D4\u6258?").toString(), 0); // 股东账号 / 基金代码 / 基金名称 / 委托数量。是否同意发出该笔委托?
            break;

        case 4253:
            volume = getTextByTag("stockrg_rgcount");
            if (AppUtil2.isEmpty(volume)) {
                startDialog(941, record.dialogContext, "\u8BF7\u8F93\u5165\u8BA4\u8D2D\u6570\u91CF!", 3); // 请输入认购数量!
                return;
            }
            // Covers the cases where no grid was fetched and where the selection was reset to -1
            // by ClearTradeData.
            if (pageParams.gridData == null || pageParams.gridData.length <= 0
                    || m_nSelectIndex1 < 0 || m_nSelectIndex1 >= pageParams.gridData.length) {
                startDialog(941, record.dialogContext, "\u8BF7\u9009\u62E9\u8BC1\u5238\u4EE3\u7801!", 3); // 请选择证券代码!
                return;
            }
            startDialog(4253, "", (new StringBuilder("\u80A1\u4E1C\u8D26\u53F7\uFF1A")).append(pageParams.gridData[m_nSelectIndex1][accountIndex]).append("\r\n\u57FA\u91D1\u4EE3\u7801\uFF1A").append(fundCode).append("\r\n\u57FA\u91D1\u540D\u79F0\uFF1A").append(fundName).append("\r\n\u59D4\u6258\u6570\u91CF\uFF1A").append(volume).append("\r\n\u662F\u5426\u540C\u610F\u53D1\u51FA\u8BE5\u7B14\u59D4\u6258?").toString(), 0);
            break;
        }
    }

    /**
     * Dialog 941 only shows messages and is ignored. For dialogs 4252 and 4253, action 23 clears
     * initialized and calls createReq, which then sends 521, while action 4 only calls
     * onDialogDismissed. For any other dialog id, either action clears initialized, and positive
     * ids also call onDialogDismissed.
     */
    public void DealDialogAction(int dialogId, int action, String value) {
        if (dialogId == 941) {
            return;
        }
        if (action == 23) {
            switch (dialogId) {
            default:
                initialized = false;
                if (dialogId > 0)
                    onDialogDismissed();
                break;

            case 4252:
            case 4253:
                initialized = false;
                createReq(false);
                break;
            }
        } else if (action == 4) {
            switch (dialogId) {
            default:
                initialized = false;
                if (dialogId > 0)
                    onDialogDismissed();
                break;

            case 4252:
            case 4253:
                onDialogDismissed();
                break;
            }
        }
    }

    /**
     * When the base class reports that it cleared, the fund fields, the options and the row
     * selection are reset. dealAfterGetData then runs with a bare packet of type code and no
     * owner, and its exceptions are printed rather than thrown.
     */
    public boolean ClearTradeData(int data, int qsid, int code) {
        boolean cleared = super.ClearTradeData(data, qsid, code);
        if (cleared) {
            fundCode = "";
            price = "";
            volume = "";
            fundName = "";
            maxVolume = "";
            minVolume = "";
            stockOptions = null;
            m_nSelectIndex1 = -1;
            try {
                dealAfterGetData(new RequestPacket(code, 0, null));
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        return cleared;
    }

    /**
     * A grid reply (524) opens the picker. Any other type copies the fund fields into the page's
     * views; on 4253 it also blanks the stock code, name and count until selectStock fills them.
     * The layout refreshes in both cases.
     */
    public void doDealAfterGetData(RequestPacket reply) {
        if (reply.requestType == 524) {
            showStockPicker();
        } else {
            switch (pageParams.pageId) {
            default:
                break;

            case 4252:
                setTextByTag("moneryrg_jjcode", fundCode);
                setTextByTag("moneyrg_jjname", fundName);
                setTextByTag("moneyrg_rgprice", price);
                setTextByTag("moneyrg_rgmin", minVolume);
                setTextByTag("moneyrg_rgmax", maxVolume);
                setTextByTag("moneyrg_rgcount", volume);
                setTextByTag("moneyrg_rgdecimal", "\u80A1"); // 股
                break;

            case 4253:
                setEditTextByTag("stockrg_jjcode", fundCode);
                setTextByTag("stockrg_jjname", fundName);
                setTextByTag("stockrg_stockcode", "");
                setTextByTag("stockrg_stockname", "");
                setTextByTag("stockrg_cancount", "");
                setTextByTag("stockrg_rgprice", price);
                setTextByTag("stockrg_rgmin", minVolume);
                setTextByTag("stockrg_rgmax", maxVolume);
                setTextByTag("stockrg_rgcount", volume);
                setTextByTag("stockrg_rgdecimal", "\u80A1"); // 股
                break;
            }
        }
        RefreshLayout();
    }

    /**
     * Item taps reach selectStock through stockDialogListener; the method returns silently when no
     * options have been parsed.
     */
    public void showStockPicker() {
        if (stockOptions == null)
            return;
        AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getContext());
        builder.setTitle("\u70B9\u51FB\u9009\u62E9\u8BC1\u5238\u4EE3\u7801"); // 点击选择证券代码
        builder.setItems(stockOptions, stockDialogListener);
        builder.create();
        builder.show();
    }

    /**
     * Out-of-range indexes are ignored, and the gridData check guards against the two arrays
     * differing in length. For example, with three options, index 2 selects row 2 and shows its
     * code, name and count columns.
     */
    void selectStock(int index) {
        if (stockOptions != null && stockOptions.length > 0 && index >= 0 && index < stockOptions.length) {
            m_nSelectIndex1 = index;
            if (pageParams.gridData != null && m_nSelectIndex1 < pageParams.gridData.length) {
                setTextByTag("stockrg_stockcode", pageParams.gridData[m_nSelectIndex1][stockIndex]);
                setTextByTag("stockrg_stockname", pageParams.gridData[m_nSelectIndex1][stockNameIndex]);
                setTextByTag("stockrg_cancount", pageParams.gridData[m_nSelectIndex1][stockNumIndex]);
            }
        }
    }

    /**
     * Attached to the stock code view in onInit on page 4253.
     */
    View.OnClickListener stockClickListener = new SubmitClickListener(this);

    /**
     * Receives taps on the picker dialog's items.
     */
    DialogInterface.OnClickListener stockDialogListener = new StockPickListener(this);
}
