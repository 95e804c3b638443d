/*
 * Runs an order entry page for option contracts: it inflates the form, sends a contract lookup
 * while a code is entered, chains the answer-number and quote requests off a matched lookup, and
 * sends the order once the confirm dialog is accepted. Outgoing parameters are filled in setData
 * by request code, and replies are parsed in getData, which then runs dealAfterGetData, initData
 * and repaint. Shared fields carry state between these steps: stockCode, price and volume hold the
 * form values, pricestockcode holds the contract a reply matched, and pendingRefresh switches
 * createReq from lookup to order. The page type picks the title, the tool bar and the Direction
 * code.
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
import android.widget.RadioButton;
import android.widget.TextView;

import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.base.RequestPacket;
import com.zalravel.android.simple.base.tztEditText;
import com.zalravel.android.simple.layout.GjscStyleHq.GjscJYBuyOrSell;
import com.zalravel.android.simple.tool.TztLog;

/**
 * Order entry page for option contracts. pageParams.pageType selects the title, toolbar and
 * Direction. The flow is a contract lookup (5402), then the answer number (5406) and quote (5403),
 * and after confirmation the order itself (5404).
 */
public class StockOptionOrderView extends GjscJYBuyOrSell {
    /** The contract the last lookup or quote matched. */
    protected String pricestockcode = "";

    /**
     * Builds the page through the superclass constructor and then applies the option limits. The
     * form itself is built later by onInit, which createReq also calls when rootLayout is still
     * null.
     */
    public StockOptionOrderView(Activity activity, View view, int type, PageContext pageContext) {
        super(activity, view, type, pageContext);
        // These are set before setTitle and before onInit. maxCodeLength is the length limit that
        // setStockEditText applies to the code field.
        this.priceUnit = 100;
        this.decimalDigits = 4;
        this.maxCodeLength = 8;
        // Keeps the position radio group visible; buildQuantityRow hides that group only when this
        // flag is false.
        this.showPositionRow = true;
        // setTitle runs after the fields above are set, and falls back from pageParams.title to
        // PARAM_TITLE to a default for each page type.
        setTitle();
    }

    @Override
    public void createReq(boolean showLoading) {
        // onInit creates the views that the replies write to, so a request made before the page
        // was built still finds rootLayout and its fields to update.
        if (this.rootLayout == null) {
            onInit();
        }
        // Clearing isRefreshing here lets the next quote reply rewrite the input fields in
        // doDealAfterGetData.
        this.isRefreshing = false;
        this.m_bHaveSending = true;
        RequestPacket request = null;
        // Only six page types send anything here. For any other page type, request stays null and
        // the send block is skipped.
        switch (this.pageParams.pageType) {
            case 17610:
            case 17611:
            case 17612:
            case 17613:
            case 17616:
            case 17617:
                // Before confirmation the contract is looked up; after confirmation the order is sent.
                if (!this.pendingRefresh) {
                    // With a code present, a 5402 lookup goes out. With no code,
                    // createReqWithoutLink handles the call and the method returns before the send
                    // block.
                    if (!AppUtil2.isEmpty(this.stockCode)) {
                        request = new RequestPacket(5402, 1, this, 8);
                        break;
                    }
                    createReqWithoutLink();
                    return;
                }
                // Once the confirm dialog has set pendingRefresh, the order (5404) is sent instead
                // of the lookup, with allowRetry cleared on the packet.
                request = new RequestPacket(5404, 1, this, 8);
                request.allowRetry = false;
                break;
            default:
                break;
        }
        // showLoading from the caller applies only to this request; the follow-up 5406 and 5403
        // requests in doDealAfterGetData are sent with showLoading false.
        if (request != null) {
            request.showLoading = showLoading;
            request.send();
        }
    }

    /**
     * Updates the form after each reply. A 5402 reply chains 5406 and 5403 when a contract is
     * known, a 5406 reply writes availableAmount to the count label, and any other code refreshes
     * the inputs and quote panel once quoteData exists.
     */
    @Override
    public void doDealAfterGetData(RequestPacket request) {
        int requestCode = request.requestCode;
        if (requestCode == 5402) {
            // pricestockcode is not cleared by parseStockInfo, so a lookup that matched nothing
            // still chains the follow-ups when an earlier lookup or quote had set it.
            if (!AppUtil2.isEmpty(this.pricestockcode)) {
                // Another contract than the one shown: the price (typed or quoted) was the other's,
                // so the new one's quote (5403) fills it (the exercise page has no price field).
                if (this.stockNameText != null && !this.stockName.equals(this.stockNameText.getText().toString())) {
                    this.price = "";
                    if (this.priceEdit != null) {
                        this.priceEdit.setText("");
                    }
                }
                // Both follow-ups are sent one after the other without waiting for a reply, and
                // each reply is handled on its own branch of this method.
                RequestPacket answerNoRequest = new RequestPacket(5406, 1, this, 8);
                if (answerNoRequest != null) {
                    answerNoRequest.showLoading = false;
                    answerNoRequest.send();
                }
                RequestPacket quoteRequest = new RequestPacket(5403, 1, this, 8);
                if (quoteRequest != null) {
                    quoteRequest.showLoading = false;
                    quoteRequest.send();
                }
                // The name label is written only after the comparison above has read its old text;
                // writing it first would hide the change of contract and keep the stale price.
                if (this.stockNameText != null) {
                    this.stockNameText.setText(this.stockName);
                }
            }
        } else if (requestCode == 5406) {
            // availableAmount is the answer number parseAnswerNo stored, or an empty string when
            // the ContactID did not match, which blanks the label.
            if (this.maxCountText != null) {
                this.maxCountText.setText(this.availableAmount);
            }
        } else if (this.quoteData != null) {
            // Input fields are rewritten only while isRefreshing is false; createReq clears it
            // before each request.
            if (!this.isRefreshing) {
                // setShiJiaWeiTuo ignores its argument and redraws the price type label from
                // priceTypes and m_nSelectIndex2.
                setShiJiaWeiTuo("");
                // The code field is rewritten only when a price is known and the field text
                // differs from stockCode.
                if (!AppUtil2.isEmpty(this.price) && !this.stockCode.equals(this.stockCodeEdit.getText().toString())) {
                    this.stockCodeEdit.setText(this.stockCode);
                }
                // While the name label still shows the old name, a known price overwrites the
                // price field. The label is updated on the next line, so this check always sees
                // the previous name.
                if (!this.stockName.equals(this.stockNameText.getText().toString()) && !AppUtil2.isEmpty(this.price)) {
                    this.priceEdit.setText(this.price);
                }
                this.stockNameText.setText(this.stockName);
                // The price field is filled when price is empty or the field is empty. Example:
                // price "" clears the field; price "0.2150" with an empty field writes "0.2150";
                // price "0.2150" with "0.21" typed keeps "0.21".
                if (this.priceEdit != null && (AppUtil2.isEmpty(this.price) || (!AppUtil2.isEmpty(this.price) && AppUtil2.isEmpty(this.priceEdit.getText().toString())))) {
                    this.priceEdit.setText(this.price);
                }
                // Volume is copied into the field only when the field is empty or volume itself is
                // empty. A typed volume therefore survives a quote refresh, while an empty volume
                // clears the field.
                if (this.volumeEdit.getText().toString().equals("") || (this.volume != null && this.volume.equals(""))) {
                    this.volumeEdit.setText(this.volume);
                }
                // availableVolume is shown with two decimals through formatAmount; an empty value
                // blanks the label instead of being formatted.
                if (this.usableFundText != null) {
                    if (AppUtil2.isEmpty(this.availableVolume)) {
                        this.usableFundText.setText("");
                    } else {
                        this.usableFundText.setText(formatAmount(this.availableVolume, 2));
                    }
                }
                // With no price types loaded, the type label shows the placeholder 委托方式 in
                // hintColor.
                if (this.entrustTypeText != null && this.priceTypes == null) {
                    this.entrustTypeText.setText("委托方式");
                    this.entrustTypeText.setTextColor(this.hintColor);
                }
            }
            // quoteTable and quoteColors both come from parseQuoteGrid with seven rows of six
            // cells. Row 0 is the latest price, row 1 the limits and total volume, and rows 2 to 6
            // are levels one to five with buy price, buy volume, sell price and sell volume in
            // columns 1, 2, 4 and 5.
            if (this.quoteTable != null) {
                this.latestPriceText.setText(this.quoteTable[0][1]);
                this.latestPriceText.setTextColor(this.quoteColors[0][1]);
                // Total volume is shown through setCountText; the log text carries availableAmount for
                // tracing.
                setCountText(formatAmount(this.quoteTable[1][5], 2), "JYBuyOrSell.doDealAfterGetData,n_sMaxCount=" + this.availableAmount);
                // Cell [1][5] holds defaultColor in both the normal and the fallback color paths
                // of parseQuoteGrid.
                this.totalVolumeText.setTextColor(this.quoteColors[1][5]);
                this.limitUpText.setText(this.quoteTable[1][1]);
                this.limitUpText.setTextColor(this.quoteColors[1][1]);
                this.limitDownText.setText(this.quoteTable[1][3]);
                this.limitDownText.setTextColor(this.quoteColors[1][3]);
                // Each level writes its prices as text and its volumes through formatAmount with
                // two decimals; the volume colors read columns 2 and 5, which parseQuoteGrid fills
                // with defaultColor.
                this.buy1PriceText.setText(this.quoteTable[2][1]);
                this.buy1VolumeText.setText(formatAmount(this.quoteTable[2][2], 2));
                this.sell1PriceText.setText(this.quoteTable[2][4]);
                this.sell1VolumeText.setText(formatAmount(this.quoteTable[2][5], 2));
                this.buy1PriceText.setTextColor(this.quoteColors[2][1]);
                this.buy1VolumeText.setTextColor(this.quoteColors[2][2]);
                this.sell1PriceText.setTextColor(this.quoteColors[2][4]);
                this.sell1VolumeText.setTextColor(this.quoteColors[2][5]);
                this.buy2PriceText.setText(this.quoteTable[3][1]);
                this.buy2VolumeText.setText(formatAmount(this.quoteTable[3][2], 2));
                this.sell2PriceText.setText(this.quoteTable[3][4]);
                this.sell2VolumeText.setText(formatAmount(this.quoteTable[3][5], 2));
                this.buy2PriceText.setTextColor(this.quoteColors[3][1]);
                this.buy2VolumeText.setTextColor(this.quoteColors[3][2]);
                this.sell2PriceText.setTextColor(this.quoteColors[3][4]);
                this.sell2VolumeText.setTextColor(this.quoteColors[3][5]);
                this.buy3PriceText.setText(this.quoteTable[4][1]);
                this.buy3VolumeText.setText(formatAmount(this.quoteTable[4][2], 2));
                this.sell3PriceText.setText(this.quoteTable[4][4]);
                this.sell3VolumeText.setText(formatAmount(this.quoteTable[4][5], 2));
                this.buy3PriceText.setTextColor(this.quoteColors[4][1]);
                this.buy3VolumeText.setTextColor(this.quoteColors[4][2]);
                this.sell3PriceText.setTextColor(this.quoteColors[4][4]);
                this.sell3VolumeText.setTextColor(this.quoteColors[4][5]);
                this.buy4PriceText.setText(this.quoteTable[5][1]);
                this.buy4VolumeText.setText(formatAmount(this.quoteTable[5][2], 2));
                this.sell4PriceText.setText(this.quoteTable[5][4]);
                this.sell4VolumeText.setText(formatAmount(this.quoteTable[5][5], 2));
                this.buy4PriceText.setTextColor(this.quoteColors[5][1]);
                this.buy4VolumeText.setTextColor(this.quoteColors[5][2]);
                this.sell4PriceText.setTextColor(this.quoteColors[5][4]);
                this.sell4VolumeText.setTextColor(this.quoteColors[5][5]);
                this.buy5PriceText.setText(this.quoteTable[6][1]);
                this.buy5VolumeText.setText(formatAmount(this.quoteTable[6][2], 2));
                this.sell5PriceText.setText(this.quoteTable[6][4]);
                this.sell5VolumeText.setText(formatAmount(this.quoteTable[6][5], 2));
                this.buy5PriceText.setTextColor(this.quoteColors[6][1]);
                this.buy5VolumeText.setTextColor(this.quoteColors[6][2]);
                this.sell5PriceText.setTextColor(this.quoteColors[6][4]);
                this.sell5VolumeText.setTextColor(this.quoteColors[6][5]);
                // RefreshLayout runs only when a quote table exists, after every quote label has
                // been written.
                RefreshLayout();
            }
        }
    }

    /**
     * Fills the outgoing parameters for each request code. Each of this page's four codes sets
     * parameters and returns null; any other code is passed to the superclass.
     */
    @Override
    public byte[] setData(RequestPacket request) throws Exception {
        switch (request.requestCode) {
            case 5402:
                // Fills the 5402 lookup parameters.
                return parseAccountList(request);
            case 5403:
                return buildOrderCheckParams(request);
            case 5404:
                return buildOrderRequest(request);
            case 5406:
                return buildPreCheckParams(request);
            default:
                return super.setData(request);
        }
    }

    /**
     * Parses each reply by request code. The method is synchronized on the page, so two replies
     * are never parsed at the same time. After parsing, dealAfterGetData, initData and repaint run
     * in that order.
     */
    @Override
    public synchronized void getData(RequestPacket request) throws Exception {
        switch (request.requestCode) {
            case 5402:
                parseStockInfo(request);
                break;
            case 5403:
                parseQuoteGrid(request);
                break;
            case 5404:
                // The order reply is handled entirely by handleOrderResult, and the method returns
                // before the form refresh below.
                handleOrderResult(request);
                return;
            case 5406:
                parseAnswerNo(request);
                break;
            default:
                // Unknown codes are ignored: nothing is parsed and no refresh runs.
                return;
        }
        dealAfterGetData(request);
        // A failure in initData is logged and does not stop repaint from running.
        try {
            initData();
        } catch (Exception e) {
            TztLog.info("", "initData Error");
            TztLog.errorWithTime("error", TztLog.stackTraceOf(e));
        }
        repaint();
    }

    /**
     * Sets the 5402 parameters: account, user code, fund code and the entered code as contactID,
     * after clearParams. Any Exception is logged and null is returned, so the throws clause is
     * never used for an Exception.
     */
    protected byte[] parseAccountList(RequestPacket request) throws Exception {
        try {
            request.clearParams();
            request.setParam("Account", AppManager.optionAccountSession.account);
            request.setParam("UserCode", AppManager.optionAccountSession.userCode);
            request.setParam("contactID", this.stockCode);
            request.setParam("fundcode", AppManager.optionAccountSession.fundCode);
            return null;
        } catch (Exception e) {
            TztLog.errorWithTime("error", TztLog.stackTraceOf(e));
            return null;
        }
    }

    /**
     * Sets the 5403 parameters: the lookup set plus KHBranch, WTAccount and wtaccounttype, again
     * after clearParams and with the same log-and-return-null handling.
     */
    protected byte[] buildOrderCheckParams(RequestPacket request) throws Exception {
        try {
            request.clearParams();
            request.setParam("Account", AppManager.optionAccountSession.account);
            request.setParam("KHBranch", AppManager.optionAccountSession.branch);
            request.setParam("UserCode", AppManager.optionAccountSession.userCode);
            request.setParam("WTAccount", AppManager.optionAccountSession.wtAccount);
            request.setParam("wtaccounttype", AppManager.optionAccountSession.wtAccountType);
            request.setParam("contactID", this.stockCode);
            request.setParam("fundcode", AppManager.optionAccountSession.fundCode);
            return null;
        } catch (Exception e) {
            TztLog.errorWithTime("error", TztLog.stackTraceOf(e));
            return null;
        }
    }

    /**
     * Sets the 5406 parameters. Businessactivity is column 1 of the selected price type row,
     * Direction comes from the page type, and Price is sent empty. If priceTypes is missing or
     * m_nSelectIndex2 is out of range, the exception is logged and null is returned with the
     * parameters only partly set.
     */
    protected byte[] buildPreCheckParams(RequestPacket request) throws Exception {
        try {
            request.clearParams();
            request.setParam("Businessactivity", this.priceTypes[this.m_nSelectIndex2][1]);
            request.setParam("Direction", getDirection());
            request.setParam("Price", "");
            request.setParam("Account", AppManager.optionAccountSession.account);
            request.setParam("KHBranch", AppManager.optionAccountSession.branch);
            request.setParam("UserCode", AppManager.optionAccountSession.userCode);
            request.setParam("WTAccount", AppManager.optionAccountSession.wtAccount);
            request.setParam("wtaccounttype", AppManager.optionAccountSession.wtAccountType);
            request.setParam("contactID", this.stockCode);
            request.setParam("fundcode", AppManager.optionAccountSession.fundCode);
            return null;
        } catch (Exception e) {
            TztLog.errorWithTime("error", TztLog.stackTraceOf(e));
            return null;
        }
    }

    /**
     * Sets the 5404 order parameters from the price and volume that submitOrder read from the
     * fields, using the same Businessactivity and Direction rules as 5406.
     */
    @Override
    protected byte[] buildOrderRequest(RequestPacket request) throws Exception {
        try {
            request.clearParams();
            request.setParam("UserCode", AppManager.optionAccountSession.userCode);
            request.setParam("fundcode", AppManager.optionAccountSession.fundCode);
            request.setParam("WTAccount", AppManager.optionAccountSession.wtAccount);
            request.setParam("wtaccounttype", AppManager.optionAccountSession.wtAccountType);
            request.setParam("contactID", this.stockCode);
            request.setParam("volume", this.volume);
            request.setParam("Price", this.price);
            request.setParam("Businessactivity", this.priceTypes[this.m_nSelectIndex2][1]);
            request.setParam("Direction", getDirection());
            request.setParam("KHBranch", AppManager.optionAccountSession.branch);
            return null;
        } catch (Exception e) {
            TztLog.errorWithTime("error", TztLog.stackTraceOf(e));
            return null;
        }
    }

    /**
     * Maps each of the eight page types to its own Direction string; any other page type gives an
     * empty string. Both 5406 and 5404 send this value.
     */
    protected String getDirection() {
        switch (this.pageParams.pageType) {
            case 17610:
                return "400";
            case 17611:
                return "403";
            case 17612:
                return "402";
            case 17613:
                return "401";
            case 17616:
                return "404";
            case 17617:
                return "405";
            case 17618:
                return "406";
            case 17619:
                return "407";
            default:
                return "";
        }
    }

    /**
     * Reads the column positions from the reply. The grid is scanned only when StockCode and
     * ContactID are both present (not -1); otherwise stockName and pricestockcode keep their
     * previous values. getData ignores the return value.
     */
    protected boolean parseStockInfo(RequestPacket request) throws Exception {
        this.stockIndexColumn = request.response.getInt("StockCode", -1);
        this.stockNameColumn = request.response.getInt("stockName", -1);
        int nStockID = request.response.getInt("ContactID", -1);
        if (this.stockIndexColumn >= 0 && nStockID >= 0) {
            String strGrid = request.response.getString("Grid");
            if (strGrid != null) {
                // stockName is cleared before the scan, so an unmatched code shows no name.
                // pricestockcode is not cleared here and keeps its previous value. If several rows
                // match, the last one wins.
                String[][] strTable = RequestPacket.parseGrid(strGrid, RequestPacket.countChar(strGrid, 13));
                this.stockName = "";
                for (String[] strings : strTable) {
                    // A row matches only on exact string equality between its ContactID cell and
                    // stockCode.
                    if (strings[nStockID].equals(this.stockCode)) {
                        this.stockName = strings[this.stockNameColumn];
                        this.pricestockcode = strings[nStockID];
                    }
                }
            }
        }
        return true;
    }

    protected boolean parseAnswerNo(RequestPacket request) throws Exception {
        this.availableAmount = "";
        // The answer number is taken only when pricestockcode ends with the returned ContactID;
        // for example, "90001234" accepts ContactID "1234". Otherwise availableAmount stays "" and the
        // count text is blanked.
        if (this.pricestockcode.endsWith(request.response.getString("ContactID"))) {
            // The answer number is stored as text and shown as is by doDealAfterGetData.
            this.availableAmount = request.response.getString("AnswerNo");
            return true;
        }
        return true;
    }

    /**
     * Builds quoteData, quoteTable and quoteColors from a 5403 reply. totalVolume, prevClose and
     * clearQuote are reset before the row count is checked, so a grid without exactly two rows
     * leaves the quote cleared.
     */
    protected boolean parseQuoteGrid(RequestPacket request) throws Exception {
        String strGrid = request.response.getString("Grid");
        if (strGrid != null) {
            // The number of character 13 in the grid is passed to parseGrid as the row count, as
            // in parseStockInfo.
            String[][] strTable = RequestPacket.parseGrid(strGrid, RequestPacket.countChar(strGrid, 13));
            this.totalVolume = "";
            this.prevClose = "0.00";
            clearQuote();
            if (strTable.length == 2) {
                // A two-row reply confirms the entered code: pricestockcode is set to stockCode
                // here even when no lookup matched, and submitOrder then accepts this code.
                this.pricestockcode = this.stockCode;
                // Each column index comes from the reply under its field name, with a fixed
                // default when the reply omits it; dqj defaults to column 10.
                String dqj = strTable[1][request.response.getInt("dqj", 10)];
                if (!AppUtil2.isEmpty(dqj)) {
                    this.latestPrice = dqj;
                    this.prevStockCode = this.stockCode;
                } else {
                    this.latestPrice = this.price;
                    this.prevStockCode = this.stockCode;
                }
                // When no price is typed or kept, the quote's latest price becomes the order
                // price. Example: price "" and dqj "0.2150" leave latestPrice and price both
                // "0.2150". With dqj empty, latestPrice takes price instead.
                if (AppUtil2.isEmpty(this.price)) {
                    this.price = this.latestPrice;
                }
                // Field order after splitting is 0 cjsl; 1–4 the level-one m1, m1l, s1, s1l; 5
                // prevClose; 6 zgj; 7 zdj; 8–15 buy levels two to five as price/volume pairs; 16–23
                // sell levels two to five; 24 zrjs; then the trailing empty slots. quoteTable
                // reads these indices, so reordering the concatenation shifts every cell.
                this.quoteData = String.valueOf(strTable[1][request.response.getInt("cjsl", 6)]) + "|" + strTable[1][request.response.getInt("m1", 17)] + "|" + strTable[1][request.response.getInt("m1l", 18)] + "|" + strTable[1][request.response.getInt("s1", 19)] + "|" + strTable[1][request.response.getInt("s1l", 20)] + "|" + strTable[1][request.response.getInt("prevClose", 7)] + "|" + strTable[1][request.response.getInt("zgj", 11)] + "|" + strTable[1][request.response.getInt("zdj", 12)] + "|" + strTable[1][request.response.getInt("m2", 21)] + "|" + strTable[1][request.response.getInt("m2l", 22)] + "|" + strTable[1][request.response.getInt("m3", 25)] + "|" + strTable[1][request.response.getInt("m3l", 26)] + "|" + strTable[1][request.response.getInt("m4", 29)] + "|" + strTable[1][request.response.getInt("m4l", 30)] + "|" + strTable[1][request.response.getInt("m5", 33)] + "|" + strTable[1][request.response.getInt("m5l", 34)] + "|" + strTable[1][request.response.getInt("s2", 23)] + "|" + strTable[1][request.response.getInt("s2l", 24)] + "|" + strTable[1][request.response.getInt("s3", 27)] + "|" + strTable[1][request.response.getInt("s3l", 28)] + "|" + strTable[1][request.response.getInt("s4", 31)] + "|" + strTable[1][request.response.getInt("s4l", 32)] + "|" + strTable[1][request.response.getInt("s5", 35)] + "|" + strTable[1][request.response.getInt("s5l", 36)] + "|" + strTable[1][request.response.getInt("zrjs", 8)] + "|" + "|";
                // Splitting on '|' gives the numbered slots described above, and getQuoteField
                // reads one slot by index.
                String[] quoteStrings = AppUtil2.split(this.quoteData, '|');
                this.totalVolume = getQuoteField(quoteStrings, 0);
                this.prevClose = getQuoteField(quoteStrings, 5);
                // Row 0 takes the latest price, slot 25 for the 涨幅 cell and slot 24 for the 现量
                // cell. Row 1 takes slots 6, 7 and 0. Rows 2 to 6 take the buy price and volume,
                // then the sell price and volume, for each level.
                this.quoteTable = new String[][]{new String[]{"最新", this.latestPrice, "涨幅", getQuoteField(quoteStrings, 25), "现量", getQuoteField(quoteStrings, 24)}, new String[]{"涨停", getQuoteField(quoteStrings, 6), "跌停", getQuoteField(quoteStrings, 7), "总量", getQuoteField(quoteStrings, 0)}, new String[]{"买一", getQuoteField(quoteStrings, 1), getQuoteField(quoteStrings, 2), "卖一", getQuoteField(quoteStrings, 3), getQuoteField(quoteStrings, 4)}, new String[]{"买二", getQuoteField(quoteStrings, 8), getQuoteField(quoteStrings, 9), "卖二", getQuoteField(quoteStrings, 16), getQuoteField(quoteStrings, 17)}, new String[]{"买三", getQuoteField(quoteStrings, 10), getQuoteField(quoteStrings, 11), "卖三", getQuoteField(quoteStrings, 18), getQuoteField(quoteStrings, 19)}, new String[]{"买四", getQuoteField(quoteStrings, 12), getQuoteField(quoteStrings, 13), "卖四", getQuoteField(quoteStrings, 20), getQuoteField(quoteStrings, 21)}, new String[]{"买五", getQuoteField(quoteStrings, 14), getQuoteField(quoteStrings, 15), "卖五", getQuoteField(quoteStrings, 22), getQuoteField(quoteStrings, 23)}};
                try {
                    // The decimal digit count taken from prevClose is applied to every priceColor call.
                    int nDot = AppUtil2.getDecimalDigits(removeDecimal(this.prevClose));
                    // Only price cells are colored through priceColor; label and volume cells get
                    // defaultColor.
                    this.quoteColors = new int[][]{new int[]{AppUtil2.defaultColor, priceColor(this.latestPrice, nDot), AppUtil2.defaultColor, priceColor(this.latestPrice, nDot), AppUtil2.defaultColor, AppUtil2.defaultColor}, new int[]{AppUtil2.defaultColor, priceColor(getQuoteField(quoteStrings, 6), nDot), AppUtil2.defaultColor, priceColor(getQuoteField(quoteStrings, 7), nDot), AppUtil2.defaultColor, AppUtil2.defaultColor}, new int[]{AppUtil2.defaultColor, priceColor(getQuoteField(quoteStrings, 1), nDot), AppUtil2.defaultColor, AppUtil2.defaultColor, priceColor(getQuoteField(quoteStrings, 3), nDot), AppUtil2.defaultColor}, new int[]{AppUtil2.defaultColor, priceColor(getQuoteField(quoteStrings, 8), nDot), AppUtil2.defaultColor, AppUtil2.defaultColor, priceColor(getQuoteField(quoteStrings, 16), nDot), AppUtil2.defaultColor}, new int[]{AppUtil2.defaultColor, priceColor(getQuoteField(quoteStrings, 10), nDot), AppUtil2.defaultColor, AppUtil2.defaultColor, priceColor(getQuoteField(quoteStrings, 18), nDot), AppUtil2.defaultColor}, new int[]{AppUtil2.defaultColor, priceColor(getQuoteField(quoteStrings, 12), nDot), AppUtil2.defaultColor, AppUtil2.defaultColor, priceColor(getQuoteField(quoteStrings, 20), nDot), AppUtil2.defaultColor}, new int[]{AppUtil2.defaultColor, priceColor(getQuoteField(quoteStrings, 14), nDot), AppUtil2.defaultColor, AppUtil2.defaultColor, priceColor(getQuoteField(quoteStrings, 22), nDot), AppUtil2.defaultColor}};
                } catch (Exception e) {
                    for (int i = 0; i < this.quoteTable.length; i++) {
                        for (int j = 0; j < this.quoteTable[i].length; j++) {
                            this.quoteColors[i][j] = AppUtil2.defaultColor;
                        }
                    }
                }
                // For these two broker ids, an empty or "--" slot 24 blanks both the label and the
                // value of the 现量 cell, so no placeholder is shown there.
                if ((AppManager.brokerConfig.brokerId == 1600 || AppManager.brokerConfig.brokerId == 1602) && (getQuoteField(quoteStrings, 24).equals("") || getQuoteField(quoteStrings, 24).equals("--"))) {
                    this.quoteTable[0][4] = "";
                    this.quoteTable[0][5] = "";
                }
            }
        }
        return true;
    }

    /**
     * Routes dialog callbacks. Id 941, which every prompt in submitOrder uses, is ignored; 936
     * records a price type choice; which 23 on a page-type id sends the order. Which 23 with any
     * other id does nothing, and the remaining callbacks go to the superclass.
     */
    @Override
    public void DealDialogAction(int id, int which, String strText) {
        if (id != 941) {
            if (id == 936) {
                // 936 is the price type picker. The choice is taken only while selectingPriceType is
                // set, and the flag is then cleared, so a later callback with this id does
                // nothing.
                if (this.selectingPriceType) {
                    this.m_nSelectIndex2 = which;
                    setShiJiaWeiTuo("");
                    this.selectingPriceType = false;
                }
            } else if (which == 23) {
                switch (id) {
                    case 17610:
                    case 17611:
                    case 17612:
                    case 17613:
                    case 17616:
                    case 17617:
                    case 17618:
                    case 17619:
                        // pendingRefresh must be set before createReq so that its switch builds
                        // 5404 instead of the lookup.
                        this.pendingRefresh = true;
                        createReq(false);
                        break;
                    default:
                        break;
                }
            } else {
                super.DealDialogAction(id, which, strText);
            }
        }
    }

    @Override
    public void setShiJiaWeiTuo(String priceType) {
        // The label changes only when the views and types exist and m_nSelectIndex2 falls within
        // priceTypes; otherwise it keeps its current text.
        if (this.entrustTypeText != null && this.priceTypes != null && this.priceTypes.length > 0 && this.m_nSelectIndex2 < this.priceTypes.length) {
            this.entrustTypeText.setText(this.priceTypes[this.m_nSelectIndex2][0]);
            this.entrustTypeText.setTextColor(this.selectHintColor);
        }
    }

    /**
     * Checks run in a fixed order (code match, code format, volume, price), and the first failure
     * shows its prompt with dialog id 941. The confirm dialog opens only when all four pass.
     */
    @Override
    public void submitOrder() {
        // The fields are read into price and volume before validation, so buildOrderRequest sends
        // exactly what was checked. A page without a price row (exercise) keeps the quote's price.
        this.price = this.priceEdit == null ? this.price : this.priceEdit.getText().toString();
        this.volume = this.volumeEdit.getText().toString();
        // Submission requires pricestockcode to equal stockCode. That holds only after a 5402
        // lookup matched the code now entered, or after a 5403 quote set it. A stale or unmatched
        // code gets the 合约代码错误 prompt instead.
        if (!AppUtil2.isEmpty(this.pricestockcode) && this.pricestockcode.equals(this.stockCode)) {
            if (!AppUtil2.isValidCode(this.stockCode)) {
                startDialog(941, "温馨提示", "请输入合约代码", 3);
            } else if (!AppUtil2.isValidCount(this.volume, true)) {
                startDialog(941, "温馨提示", "数量错误，请重新输入", 3);
            } else if (!AppUtil2.isValidNumber(this.price, true) || AppUtil2.toFloat(this.price) == 0.0f) {
                startDialog(941, "温馨提示", "价格错误，请重新输入", 3);
            } else {
                // The keyboard is hidden before the confirm dialog opens.
                this.record.hideKeyboard();
                // The confirmation text lists fund code, contract code, name, the price type label
                // from column 0, price and volume, one per line separated by \r\n.
                String confirmMessage = "委托账号：" + AppManager.optionAccountSession.fundCode + "\r\n合约代码：" + this.stockCode + "\r\n合约名称：" + this.stockName + "\r\n委托方式：" + this.priceTypes[this.m_nSelectIndex2][0] + "\r\n委托价格：" + this.price + "\r\n委托数量：" + this.volume + "\r\n";
                // The confirm dialog uses the page code as its id, so DealDialogAction routes the
                // confirm button (which == 23) back to createReq with pendingRefresh set.
                startDialog(this.pageParams.pageType, "确认信息", String.valueOf(confirmMessage) + "确认进行该委托?", 0);
            }
        } else {
            startDialog(941, "温馨提示", "合约代码错误!", 3);
        }
    }

    @Override
    public void setStockEditText(String text) {
        if (this.stockCodeEdit != null) {
            // Re-applies the maxCodeLength length limit (8, set in the constructor) on each call;
            // the text argument is only logged.
            this.stockCodeEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(this.maxCodeLength)});
            this.stockCodeEdit.setText(this.stockCode);
        }
        TztLog.errorWithTime("setCountTextView", "flag=" + text);
    }

    @Override
    public void ClearCodeInfo() {
        this.stockCode = "";
        super.ClearCodeInfo();
    }

    /**
     * Picks the configuration key for the tool bar from the page type, reads it through getValue
     * with 11 and parses it into m_arrButton. The pages titled 买入平仓, 卖出平仓 and 备兑平仓 also set the
     * tag firstbtnnomorcolor, and the tag is applied before the buttons are built.
     */
    @Override
    public void setToolBar() {
        String type = "";
        String tag = "";
        switch (this.pageParams.pageType) {
            case 17610:
                type = "tradeggqqbuyopenbar";
                break;
            case 17611:
                type = "tradeggqqbuypositionbar";
                tag = "firstbtnnomorcolor";
                break;
            case 17612:
                type = "tradeggqqsellopenbar";
                break;
            case 17613:
                type = "tradeggqqsellpositionbar";
                tag = "firstbtnnomorcolor";
                break;
            case 17616:
                type = "tradeggqqconveredopenbar";
                break;
            case 17617:
                tag = "firstbtnnomorcolor";
                // falls through to the exercise tool bar
            case 17618:
                type = "tradeggqqxingquanbar";
                break;
            case 17619:
                type = "tradeggqqautoxingquanbar";
                break;
            default:
                break;
        }
        this.m_arrButton = AppUtil2.parseTable(AppManager.baseContext().getValue(type, 11));
        // toolBarLayout must already be bound; onInit looks it up just before calling this method.
        this.toolBarLayout.setTag(tag);
        setToolBar(this.toolBarLayout, this.m_arrButton);
    }

    /**
     * Rebuilds the page's view tree: it removes the children, inflates the layout on the first
     * call and reuses it afterwards, binds fields by view id, then adds rootLayout back. The
     * LayoutParams handed to the row builders are not used by this class's overrides, which only
     * look views up.
     */
    @Override
    public void onInit() {
        removeAllViews();
        setGravity(Gravity.CENTER_HORIZONTAL);
        if (this.rootLayout == null) {
            // Width comes from GetBodyWidth. Because rootLayout is kept, later calls rebind the
            // same views instead of inflating new ones.
            this.rootLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(AppUtil2.getLayoutId(getContext(), "tzt_buyorsell_ggqq"), null);
            this.rootLayout.setLayoutParams(new LinearLayout.LayoutParams(GetBodyWidth(), LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        // The code row is bound first; the price type row, price row and quantity row follow, each
        // looking up its views in rootLayout.
        buildStockCodeRow();
        initWebView();
        buildPriceRow();
        buildQuantityRow();
        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams rowHalfParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        rowHalfParams.weight = 2.0f;
        buildLatestRow(rowParams, rowHalfParams);
        buildChangeRow(rowParams, rowHalfParams);
        LinearLayout.LayoutParams quarterParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        quarterParams.weight = 1.0f;
        LinearLayout.LayoutParams sideParams = new LinearLayout.LayoutParams(this.record.dpToPx(45), LinearLayout.LayoutParams.WRAP_CONTENT);
        int nHeight = this.record.dpToPx(40);
        buildSell1Row(rowParams, sideParams, quarterParams, nHeight);
        buildSell2Row(rowParams, sideParams, quarterParams, nHeight);
        buildSell3Row(rowParams, sideParams, quarterParams, nHeight);
        buildSell4Row(rowParams, sideParams, quarterParams, nHeight);
        buildSell5Row(rowParams, sideParams, quarterParams, nHeight);
        // The tool bar is looked up here because setToolBar reads toolBarLayout on the next line.
        this.toolBarLayout = (LinearLayout) this.rootLayout.findViewById(AppUtil2.getViewId(getContext(), "tzt_trade_linear_toolbar"));
        setToolBar();
        addView(this.rootLayout);
    }

    /**
     * Loads the price type table from configuration and wires the price type row. clone copies
     * only the outer array, so shPriceTypes, szPriceTypes and priceTypes share their row arrays.
     * Column 0 of a row is the label shown and column 1 the Businessactivity value sent.
     */
    public void initWebView() {
        this.shPriceTypes = AppUtil2.parseTable(AppManager.baseContext().getValue("tztstockpricetypeggqq", 11));
        this.szPriceTypes = (String[][]) this.shPriceTypes.clone();
        this.priceTypes = (String[][]) this.shPriceTypes.clone();
        this.priceTypeRow = (LinearLayout) this.rootLayout.findViewById(AppUtil2.getViewId(getContext(), "tzt_trade_linear_shujiaweituo"));
        this.entrustTypeText = (TextView) this.rootLayout.findViewById(AppUtil2.getViewId(getContext(), "tzt_trade_widgetspinner_shujiaweituo"));
        // A tap anywhere on the row goes to priceTypeClickListener.
        this.priceTypeRow.setOnClickListener(this.priceTypeClickListener);
    }

    /**
     * When the page arrives with a code, the field shows it, loses focus and becomes non-focusable
     * with an 8-character limit; without a code it stays editable. SetTextChanged is attached in
     * both cases.
     */
    @Override
    public void buildStockCodeRow() {
        this.stockCodeEdit = (tztEditText) this.rootLayout.findViewById(AppUtil2.getViewId(getContext(), "tzt_trade_edit_stockcode"));
        this.stockCodeEdit.bindKeyboard(this, this.stockCodeEdit);
        setViewBorderStyle(this.stockCodeEdit);
        if (!AppUtil2.isEmpty(this.stockCode)) {
            this.stockCodeEdit.setText(this.stockCode);
            this.stockCodeEdit.clearFocus();
            this.stockCodeEdit.setFocusable(false);
            this.stockCodeEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
        }
        SetTextChanged(this.stockCodeEdit);
        this.stockNameText = (TextView) this.rootLayout.findViewById(AppUtil2.getViewId(getContext(), "tzt_trade_text_stockname"));
    }

    /**
     * Binds the price field between its two step buttons. Each button gets an id from its
     * hashCode, its own touch listener and the shared button background from
     * getCountPriceBtnBgResid.
     */
    @Override
    public void buildPriceRow() {
        this.priceRow = (LinearLayout) this.rootLayout.findViewById(AppUtil2.getViewId(getContext(), "tzt_trade_linear_price"));
        this.priceRow.setId(this.priceRow.hashCode());
        this.subPriceLayout = (LinearLayout) this.rootLayout.findViewById(AppUtil2.getViewId(getContext(), "tzt_trade_linear_price_subprice"));
        this.subPriceLayout.setId(this.subPriceLayout.hashCode());
        this.subPriceIcon = (TextView) this.rootLayout.findViewById(AppUtil2.getViewId(getContext(), "tzt_trade_linear_price_subprice_icon"));
        this.subPriceStep = (TextView) this.rootLayout.findViewById(AppUtil2.getViewId(getContext(), "tzt_trade_linear_price_subprice_step"));
        this.subPriceLayout.setOnTouchListener(new FirstFieldTouchListener(this));
        this.subPriceLayout.setBackgroundResource(getCountPriceBtnBgResid());
        this.priceEdit = (tztEditText) this.rootLayout.findViewById(AppUtil2.getViewId(getContext(), "tzt_trade_edit_price"));
        // A decimal point is allowed.
        this.priceEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        SetFocusChanged(this.priceEdit);
        this.priceEdit.bindKeyboard(this, this.priceEdit);
        this.addPriceLayout = (LinearLayout) this.rootLayout.findViewById(AppUtil2.getViewId(getContext(), "tzt_trade_linear_price_addprice"));
        this.addPriceLayout.setId(this.addPriceLayout.hashCode());
        this.addPriceIcon = (TextView) this.rootLayout.findViewById(AppUtil2.getViewId(getContext(), "tzt_trade_linear_price_addprice_icon"));
        this.addPriceStep = (TextView) this.rootLayout.findViewById(AppUtil2.getViewId(getContext(), "tzt_trade_linear_price_addprice_step"));
        this.addPriceLayout.setOnTouchListener(new SecondFieldTouchListener(this));
        this.addPriceLayout.setBackgroundResource(getCountPriceBtnBgResid());
    }

    /**
     * Binds the volume field, its two step buttons, the max count label that 5406 replies write
     * to, and the optional position radios.
     */
    @Override
    public void buildQuantityRow() {
        this.quantityRow = (LinearLayout) this.rootLayout.findViewById(AppUtil2.getViewId(getContext(), "tzt_trade_linear_count"));
        this.quantityRow.setId(this.quantityRow.hashCode());
        this.subCountLayout = (LinearLayout) this.rootLayout.findViewById(AppUtil2.getViewId(getContext(), "tzt_trade_linear_count_subcount"));
        this.subCountLayout.setId(this.subCountLayout.hashCode());
        this.subCountIcon = (TextView) this.rootLayout.findViewById(AppUtil2.getViewId(getContext(), "tzt_trade_linear_count_subcount_icon"));
        this.subCountStep = (TextView) this.rootLayout.findViewById(AppUtil2.getViewId(getContext(), "tzt_trade_linear_count_subcount_step"));
        this.subCountLayout.setOnTouchListener(new ThirdFieldTouchListener(this));
        this.subCountLayout.setBackgroundResource(getCountPriceBtnBgResid());
        this.volumeEdit = (tztEditText) this.rootLayout.findViewById(AppUtil2.getViewId(getContext(), "tzt_trade_edit_count"));
        // The volume field also gets an id from its hashCode, like the step layouts around it.
        this.volumeEdit.setId(this.volumeEdit.hashCode());
        // Whole numbers only.
        this.volumeEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        this.volumeEdit.bindKeyboard(this, this.volumeEdit);
        // Marks the volume field for the trade keyboard, which the price field does not set.
        this.volumeEdit.setTradeKeyBoard(true);
        this.addCountLayout = (LinearLayout) this.rootLayout.findViewById(AppUtil2.getViewId(getContext(), "tzt_trade_linear_count_addcount"));
        this.addCountLayout.setId(this.addCountLayout.hashCode());
        this.addCountIcon = (TextView) this.rootLayout.findViewById(AppUtil2.getViewId(getContext(), "tzt_trade_linear_count_addcount_icon"));
        this.addCountStep = (TextView) this.rootLayout.findViewById(AppUtil2.getViewId(getContext(), "tzt_trade_linear_count_addcount_step"));
        this.addCountLayout.setOnTouchListener(new FourthFieldTouchListener(this));
        this.addCountLayout.setBackgroundResource(getCountPriceBtnBgResid());
        this.maxCountText = (TextView) this.rootLayout.findViewById(AppUtil2.getViewId(getContext(), "tzt_trade_linear_count_cancount"));
        LinearLayout linearLayoutCangWei = (LinearLayout) this.rootLayout.findViewById(AppUtil2.getViewId(getContext(), "tzt_trade_linear_selcangwei_group"));
        // The position selector is optional in the layout. It is hidden (GONE) when
        // showPositionRow is false; the constructor sets it to true.
        if (linearLayoutCangWei != null) {
            this.allRadio = (RadioButton) this.rootLayout.findViewById(AppUtil2.getViewId(getContext(), "tzt_trade_linear_selcangwei_ingroup_all"));
            this.allRadio.setOnCheckedChangeListener(this.positionCheckListener);
            this.halfRadio = (RadioButton) this.rootLayout.findViewById(AppUtil2.getViewId(getContext(), "tzt_trade_linear_selcangwei_ingroup_half"));
            this.halfRadio.setOnCheckedChangeListener(this.positionCheckListener);
            this.oneThirdRadio = (RadioButton) this.rootLayout.findViewById(AppUtil2.getViewId(getContext(), "tzt_trade_linear_selcangwei_ingroup_1in3"));
            this.oneThirdRadio.setOnCheckedChangeListener(this.positionCheckListener);
            if (!this.showPositionRow) {
                linearLayoutCangWei.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Lets the superclass handle the check first, then switches the radio image between the
     * selected and unselected drawables.
     */
    @Override
    public void onPositionChecked(CompoundButton buttonView, boolean isChecked) {
        super.onPositionChecked(buttonView, isChecked);
        buttonView.setButtonDrawable(AppUtil2.getDrawableId(getContext(), isChecked ? "tzt_ggqq_hold_radio_sel" : "tzt_ggqq_hold_radio"));
    }

    /**
     * Left empty, so a reset leaves the position radios as they are on this page.
     */
    @Override
    public void resetPositionRadios() {
    }

    /**
     * Binds the latest price and limit-up labels; both get bindFillClick, and the params are not
     * used.
     */
    @Override
    protected void buildLatestRow(LinearLayout.LayoutParams verticalParams, LinearLayout.LayoutParams weightParams) {
        this.latestPriceText = (TextView) this.rootLayout.findViewById(AppUtil2.getViewId(getContext(), "tzt_trade_linear_zuixinprice_zongliang_zuixinpricevalue"));
        bindFillClick(this.latestPriceText);
        this.limitUpText = (TextView) this.rootLayout.findViewById(AppUtil2.getViewId(getContext(), "tzt_trade_linear_zhangting_dieting_zhangtingvalue"));
        bindFillClick(this.limitUpText);
    }

    /**
     * The total volume label gets no bindFillClick, unlike the limit-down price bound next to it.
     */
    @Override
    protected void buildChangeRow(LinearLayout.LayoutParams verticalParams, LinearLayout.LayoutParams weightParams) {
        this.totalVolumeText = (TextView) this.rootLayout.findViewById(AppUtil2.getViewId(getContext(), "tzt_trade_linear_zuixinprice_zongliang_zongliangvalue"));
        this.limitDownText = (TextView) this.rootLayout.findViewById(AppUtil2.getViewId(getContext(), "tzt_trade_linear_zhangting_dieting_dietingvalue"));
        bindFillClick(this.limitDownText);
    }

    /**
     * Binds level one on both sides; only the two price labels get bindFillClick, and the volume
     * labels stay display-only.
     */
    @Override
    protected void buildSell1Row(LinearLayout.LayoutParams verticalParams, LinearLayout.LayoutParams weightParams, LinearLayout.LayoutParams imageParams, int height) {
        this.sell1PriceText = (TextView) this.rootLayout.findViewById(AppUtil2.getViewId(getContext(), "tzt_trade_linear_buysell_1_sellpricevalue"));
        bindFillClick(this.sell1PriceText);
        this.sell1VolumeText = (TextView) this.rootLayout.findViewById(AppUtil2.getViewId(getContext(), "tzt_trade_linear_buysell_1_sellcountvalue"));
        this.buy1PriceText = (TextView) this.rootLayout.findViewById(AppUtil2.getViewId(getContext(), "tzt_trade_linear_buysell_1_buypricevalue"));
        bindFillClick(this.buy1PriceText);
        this.buy1VolumeText = (TextView) this.rootLayout.findViewById(AppUtil2.getViewId(getContext(), "tzt_trade_linear_buysell_1_buycountvalue"));
    }

    /**
     * Level two follows the same pattern: price labels get bindFillClick, volume labels do not.
     */
    @Override
    protected void buildSell2Row(LinearLayout.LayoutParams verticalParams, LinearLayout.LayoutParams weightParams, LinearLayout.LayoutParams imageParams, int height) {
        this.sell2PriceText = (TextView) this.rootLayout.findViewById(AppUtil2.getViewId(getContext(), "tzt_trade_linear_buysell_2_sellpricevalue"));
        bindFillClick(this.sell2PriceText);
        this.sell2VolumeText = (TextView) this.rootLayout.findViewById(AppUtil2.getViewId(getContext(), "tzt_trade_linear_buysell_2_sellcountvalue"));
        this.buy2PriceText = (TextView) this.rootLayout.findViewById(AppUtil2.getViewId(getContext(), "tzt_trade_linear_buysell_2_buypricevalue"));
        bindFillClick(this.buy2PriceText);
        this.buy2VolumeText = (TextView) this.rootLayout.findViewById(AppUtil2.getViewId(getContext(), "tzt_trade_linear_buysell_2_buycountvalue"));
    }

    /**
     * Level three follows the same pattern as levels one and two.
     */
    @Override
    protected void buildSell3Row(LinearLayout.LayoutParams verticalParams, LinearLayout.LayoutParams weightParams, LinearLayout.LayoutParams imageParams, int height) {
        this.sell3PriceText = (TextView) this.rootLayout.findViewById(AppUtil2.getViewId(getContext(), "tzt_trade_linear_buysell_3_sellpricevalue"));
        bindFillClick(this.sell3PriceText);
        this.sell3VolumeText = (TextView) this.rootLayout.findViewById(AppUtil2.getViewId(getContext(), "tzt_trade_linear_buysell_3_sellcountvalue"));
        this.buy3PriceText = (TextView) this.rootLayout.findViewById(AppUtil2.getViewId(getContext(), "tzt_trade_linear_buysell_3_buypricevalue"));
        bindFillClick(this.buy3PriceText);
        this.buy3VolumeText = (TextView) this.rootLayout.findViewById(AppUtil2.getViewId(getContext(), "tzt_trade_linear_buysell_3_buycountvalue"));
    }

    /**
     * Level four follows the same pattern as the levels above.
     */
    @Override
    protected void buildSell4Row(LinearLayout.LayoutParams verticalParams, LinearLayout.LayoutParams weightParams, LinearLayout.LayoutParams imageParams, int height) {
        this.sell4PriceText = (TextView) this.rootLayout.findViewById(AppUtil2.getViewId(getContext(), "tzt_trade_linear_buysell_4_sellpricevalue"));
        bindFillClick(this.sell4PriceText);
        this.sell4VolumeText = (TextView) this.rootLayout.findViewById(AppUtil2.getViewId(getContext(), "tzt_trade_linear_buysell_4_sellcountvalue"));
        this.buy4PriceText = (TextView) this.rootLayout.findViewById(AppUtil2.getViewId(getContext(), "tzt_trade_linear_buysell_4_buypricevalue"));
        bindFillClick(this.buy4PriceText);
        this.buy4VolumeText = (TextView) this.rootLayout.findViewById(AppUtil2.getViewId(getContext(), "tzt_trade_linear_buysell_4_buycountvalue"));
    }

    /**
     * Level five follows the same pattern as the levels above.
     */
    @Override
    protected void buildSell5Row(LinearLayout.LayoutParams verticalParams, LinearLayout.LayoutParams weightParams, LinearLayout.LayoutParams imageParams, int height) {
        this.sell5PriceText = (TextView) this.rootLayout.findViewById(AppUtil2.getViewId(getContext(), "tzt_trade_linear_buysell_5_sellpricevalue"));
        bindFillClick(this.sell5PriceText);
        this.sell5VolumeText = (TextView) this.rootLayout.findViewById(AppUtil2.getViewId(getContext(), "tzt_trade_linear_buysell_5_sellcountvalue"));
        this.buy5PriceText = (TextView) this.rootLayout.findViewById(AppUtil2.getViewId(getContext(), "tzt_trade_linear_buysell_5_buypricevalue"));
        bindFillClick(this.buy5PriceText);
        this.buy5VolumeText = (TextView) this.rootLayout.findViewById(AppUtil2.getViewId(getContext(), "tzt_trade_linear_buysell_5_buycountvalue"));
    }

    /**
     * Title precedence is a title already in pageParams, then the PARAM_TITLE parameter, then the
     * default for the page type. An unknown page type leaves the title empty, and updateTitleBar
     * runs in every case.
     */
    @Override
    public void setTitle() {
        if (AppUtil2.isEmpty(this.pageParams.title)) {
            this.pageParams.title = AppUtil2.getParam("PARAM_TITLE", true);
        }
        if (AppUtil2.isEmpty(this.pageParams.title)) {
            switch (this.pageParams.pageType) {
                case 17610:
                    this.pageParams.title = "买入开仓";
                    break;
                case 17611:
                    this.pageParams.title = "买入平仓";
                    break;
                case 17612:
                    this.pageParams.title = "卖出开仓";
                    break;
                case 17613:
                    this.pageParams.title = "卖出平仓";
                    break;
                case 17616:
                    this.pageParams.title = "备兑开仓";
                    break;
                case 17617:
                    this.pageParams.title = "备兑平仓";
                    break;
                case 17618:
                    this.pageParams.title = "行权";
                    break;
                case 17619:
                    this.pageParams.title = "自动行权";
                    break;
                default:
                    break;
            }
        }
        updateTitleBar();
    }
}
