/*
 * Option exercise form for page ids 17618 and 17619, whose code field carries an icon that sends
 * request 5411 for exercisable positions. getData parses that reply into rows and column indexes,
 * doDealAfterGetData lists the rows in picker dialog 117, and DealDialogAction fills the code,
 * name, contract type and available count from the chosen row. rows and the column indexes are the
 * state shared across these three steps. createReq looks up a typed code with 5402, or sends an
 * uncached 5404 once pendingRefresh is set.
 */
package com.zalravel.android.simple.layout.coveredwarrant;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.base.InfoDialog;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.base.RequestPacket;
import com.zalravel.android.simple.tool.TztLog;

public class CoveredExercisePage extends StockOptionOrderView {
    /**
     * Shows the type name of the position picked in dialog 117; initPagerView finds it, so it is
     * null until onInit has run.
     */
    TextView contractTypeText;

    /**
     * Data rows of the last 5411 reply, header dropped, indexed by the picker's button number;
     * null before any query, while initBuySellViews waits, and after a header-only reply.
     */
    String[][] rows;
    /**
     * Column indexes from the 5411 reply, -1 when a field is absent; contactTypeCol only decides
     * whether the grid is parsed at all.
     */
    private int contactTypeCol;
    private int typeNameCol;
    private int kyIndexCol;

    public CoveredExercisePage(Activity activity, View parent, int pageId, PageContext ctx) {
        super(activity, parent, pageId, ctx);
    }

    @Override
    public void onInit() {
        // rootLayout is inflated and sized to the body width before the inherited setup, and
        // initPagerView runs after it because it searches rootLayout.
        this.rootLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(AppUtil2.getLayoutId(getContext(), "tzt_ggqq_xingquan"), null);
        this.rootLayout.setLayoutParams(new LinearLayout.LayoutParams(GetBodyWidth(), LinearLayout.LayoutParams.WRAP_CONTENT));
        super.onInit();
        initPagerView();
        return;
    }

    @Override
    public void buildStockCodeRow() {
        // The icon is added after the inherited row exists, since setEditBackground needs
        // stockCodeEdit.
        super.buildStockCodeRow();
        setEditBackground("tzt_edittext_dlgbg");
        return;
    }

    @Override
    public void buildPriceRow() {
        // Empty override: this page builds no price row.
        return;
    }

    /** No price type row here: the exercise goes out with the first of the option price types. */
    @Override
    public void initWebView() {
        this.priceTypes = AppUtil2.parseTable(AppManager.baseContext().getValue("tztstockpricetypeggqq", 11));
    }

    public void initPagerView() {
        this.contractTypeText = (TextView) this.rootLayout.findViewById(AppUtil2.getViewId(getContext(), "tzt_trade_linear_heyuetype"));
        return;
    }

    public void setEditBackground(String resourceName) {
        // Only pages 17618 and 17619 get the drawable icon and an ExerciseCallback on it; other
        // ids leave the field as built.
        switch (this.pageParams.pageId) {
            case 17618:
            case 17619:
                this.stockCodeEdit.setCompoundImage(getResources().getDrawable(AppUtil2.getDrawableId(AppManager.activity, resourceName)), true);
                this.stockCodeEdit.setOnCompoundImageClickListener(new ExerciseCallback(this));
                break;
            default:
                break;
        }
        return;
    }

    public void initBuySellViews() {
        // rows is cleared first, so a reply without a usable grid leaves it null and
        // doDealAfterGetData shows error dialog 941 instead of old positions. The query goes out
        // without a loading indicator.
        this.rows = null;
        this.isRefreshing = true;
        RequestPacket request = new RequestPacket(5411, 1, this, 8);
        if (request != null) {
            request.showLoading = false;
            request.send();
        }
        return;
    }

    @Override
    public void DealDialogAction(int dialogId, int button, String result) {
        // Dialog 941 carries this page's notices and needs no action; dialog 117 is the position
        // picker, where button is the chosen index into rows.
        if (dialogId == 941) {
            return;
        }
        if (dialogId != 117) {
            super.DealDialogAction(dialogId, button, result);
        } else {
            this.m_nSelectIndex5 = button;
            // Picking a row puts its ContactID cell in the code field and its contactname cell in
            // the name; marketNo and accountType are cleared. Type name and available count become
            // empty when their column is -1 or beyond that row, e.g. kyIndexCol -1 gives empty
            // text.
            this.marketNo = "";
            this.stockName = this.rows[button][this.stockNameColumn];
            this.accountType = "";
            this.stockCodeEdit.setText(this.rows[button][this.stockIndexColumn]);
            this.stockNameText.setText(this.stockName);
            this.contractTypeText.setText(this.typeNameCol >= 0 && this.typeNameCol < this.rows[button].length ? this.rows[button][this.typeNameCol] : "");
            this.maxCountText.setText(this.kyIndexCol >= 0 && this.kyIndexCol < this.rows[button].length ? this.rows[button][this.kyIndexCol] : "");
        }
        return;
    }

    // 5411 返回后弹出可行权持仓选择框
    @Override
    public void doDealAfterGetData(RequestPacket request) {
        if (request.requestCode == 5411) {
            String[] items;
            int i;
            // Null rows means the reply lacked the ContactID or contacttype column, had no Grid,
            // or held only a header row.
            if (this.rows == null) {
                startDialog(941, "", "\u53c2\u6570\u9519\u8bef!", 1);
            } else if (this.rows == null || this.rows.length <= 0 || this.stockIndexColumn <= this.rows[0].length) {
                items = new String[this.rows.length];
                // Both the code and name columns must fall inside the first row's width, else the
                // error dialog opens.
                if (this.stockIndexColumn < 0 || this.stockNameColumn < 0 || this.stockIndexColumn >= this.rows[0].length || this.stockNameColumn >= this.rows[0].length) {
                    startDialog(941, "", "\u53c2\u6570\u9519\u8bef!", 1);
                } else if (this.rows == null || this.rows.length <= 0 || (this.rows.length == 2 && this.rows[0].length == 1)) {
                    startDialog(941, "", "\u67e5\u65e0\u53ef\u884c\u6743\u6301\u4ed3!", 1);
                } else {
                    // Each item is the code cell, plus a space and the name cell when the columns
                    // differ; e.g. cells "10001234" and "ABC" give "10001234 ABC".
                    i = 0;
                    while (i < items.length) {
                        String str = this.rows[i][this.stockIndexColumn];
                        if (this.stockNameColumn != this.stockIndexColumn) {
                            str = new StringBuilder(String.valueOf(str)).append(" ").append(this.rows[i][this.stockNameColumn]).toString();
                        }
                        items[i] = str;
                        i++;
                    }
                    // The picker reports the choice through DealDialogAction with id 117 and the
                    // item index as button.
                    new InfoDialog(AppManager.activity, this.m_pLayoutBase, 117, "\u9009\u62e9\u53ef\u884c\u6743\u6301\u4ed3", items);
                    resetDialog();
                }
            }
        } else {
            super.doDealAfterGetData(request);
        }
        return;
    }

    @Override
    public void createReq(boolean showLoading) {
        if (this.rootLayout == null) {
            onInit();
        }
        this.isRefreshing = false;
        this.m_bHaveSending = true;
        RequestPacket pack = null;
        switch (this.pageParams.pageId) {
            case 17618:
            case 17619:
                if (this.pendingRefresh) {
                    pack = new RequestPacket(5404, 1, this, 8);
                    pack.cacheable = false;
                    break;
                } else if (AppUtil2.isEmpty(this.stockCode)) {
                    createReqWithoutLink();
                    return;
                } else {
                    pack = new RequestPacket(5402, 1, this, 8);
                    break;
                }
        }
        if (pack != null) {
            pack.showLoading = showLoading;
            pack.send();
        }
        return;
    }

    @Override
    public byte[] setData(RequestPacket request) throws Exception {
        switch (request.requestCode) {
            case 5411:
                return buildContactListParams(request);
            default:
                return super.setData(request);
        }
    }

    @Override
    public synchronized void getData(RequestPacket request) throws Exception {
        switch (request.requestCode) {
            case 5411:
                parseContactList(request);
                dealAfterGetData(request);
                try {
                    initData();
                } catch (Exception ex) {
                    TztLog.info("", "initData Error");
                    TztLog.errorWithTime("error", TztLog.stackTraceOf(ex));
                }
                repaint();
                break;
            default:
                super.getData(request);
                break;
        }
        return;
    }

    /**
     * Asks for up to 100 rows from position 0 using the option account session; failures while
     * setting params are logged, not thrown, and the method returns null.
     */
    protected byte[] buildContactListParams(RequestPacket request) throws Exception {
        try {
            request.clearParams();
            request.setParam("StartPos", "0");
            request.setParam("MaxCount", "100");
            request.setParam("Account", AppManager.optionAccountSession.account);
            request.setParam("KHBranch", AppManager.optionAccountSession.branch);
            request.setParam("UserCode", AppManager.optionAccountSession.userCode);
            request.setParam("WTAccount", AppManager.optionAccountSession.wtAccount);
            request.setParam("wtaccounttype", AppManager.optionAccountSession.wtAccountType);
            request.setParam("fundaccount", AppManager.optionAccountSession.fundCode);
        } catch (Exception ex) {
            TztLog.errorWithTime("error", TztLog.stackTraceOf(ex));
        }
        return null;
    }

    /**
     * Reads column indexes, then splits Grid only when the ContactID and contacttype columns
     * exist, passing the count of character 13 (carriage return). The first parsed row is dropped:
     * three parsed rows leave two in rows, one leaves rows null. With a missing column or Grid,
     * rows keeps its value. Always returns true.
     */
    protected boolean parseContactList(RequestPacket request) throws Exception {
        this.stockIndexColumn = request.response.getInt("ContactID", -1);
        this.stockNameColumn = request.response.getInt("contactname", -1);
        this.contactTypeCol = request.response.getInt("contacttype", -1);
        this.typeNameCol = request.response.getInt("typename", -1);
        this.kyIndexCol = request.response.getInt("kyindex", -1);
        if (this.stockIndexColumn >= 0 && this.contactTypeCol >= 0) {
            String grid = request.response.getString("Grid");
            if (grid != null) {
                String[][] parsed = RequestPacket.parseGrid(grid, RequestPacket.countChar(grid, 13));
                // 跳过首行
                if (parsed.length > 1) {
                    this.rows = new String[(parsed.length - 1)][];
                    System.arraycopy(parsed, 1, this.rows, 0, this.rows.length);
                } else {
                    this.rows = null;
                }
            }
        }
        return true;
    }
}
