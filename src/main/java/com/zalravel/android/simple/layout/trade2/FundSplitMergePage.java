/*
 * Runs a fund split page (type 4652, "fenchai" fields) or a fund merge page (type 4653, "hebing"
 * fields) over request packets. A six-character fund code sends query 150. Its reply fills the
 * fund name and accountList, which feeds the account spinner. Rebuilding the spinner then asks for
 * a count with request 6001 and shows it in the count field. The confirm button validates the form
 * and shows a summary dialog, and confirming it sends order 633 (split) or 632 (merge) with fields
 * read from the form. pendingTag tells createReq which request to build, infoList carries reply
 * values to doDealAfterGetData, and m_bHaveSending blocks overlapping requests.
 */
package com.zalravel.android.simple.layout.trade2;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.BasePageLayout;
import com.zalravel.android.simple.base.ButtonEvent;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.base.RequestPacket;
import com.zalravel.android.simple.base.tztEditText;
import com.zalravel.android.simple.tool.ConfigViewBuilder;
import com.zalravel.android.simple.tool.tztSpinner;

import java.util.LinkedList;

public class FundSplitMergePage extends BasePageLayout {
    private final AdapterView.OnItemSelectedListener accountSelectListener;
    /**
     * Tag of the field whose query createReq builds next. Code tags give request 150 and count
     * tags give 6001. Any other value, including the initial "", builds nothing.
     */
    private String pendingTag;
    /**
     * Code captured when the code query was started. It is sent with requests 150 and 6001 and
     * compared with the StockCode of each 150 reply.
     */
    private String stockCode;
    /**
     * Rows from the 150 reply grid. Cell 0 is the account shown in the spinner and cell 1 its
     * type. Spinner position i picks row i.
     */
    private LinkedList<String[]> accountList;
    private TextView titleView;
    /**
     * Slot 0 holds the fund name from a 150 reply and slot 1 the count from a 6001 reply.
     * doDealAfterGetData reads them by these positions.
     */
    private LinkedList<String> infoList;

    public FundSplitMergePage(Activity parent, View attachView, int type, PageContext pageContext) {
        super(parent, attachView, pageContext, type, false);
        this.pendingTag = "";
        this.stockCode = "";
        this.infoList = new LinkedList<String>();
        this.accountList = new LinkedList<String[]>();
        this.accountSelectListener = new AccountSpinnerListener(this);
        // For brokers 1602 and 1502 the body rectangle is recomputed as having no toolbar.
        if (AppManager.brokerConfig.brokerId == 1602 || AppManager.brokerConfig.brokerId == 1502) {
            this.m_pBodyRect = this.setHaveNotToolBar(true, this.m_pBodyRect);
        }
        // The type must be set before setTitle, whose fallback title switches on it, and before
        // onInit builds the type-specific fields.
        this.pageParams.type = type;
        this.setTitle();
        this.onInit();
    }

    @Override
    public void createReq(final boolean silent) {
        // While m_bHaveSending is set, calls are dropped and pendingTag is left unsent. No method
        // in this class clears the flag.
        if (!this.m_bHaveSending) {
            RequestPacket req = null;
            // Both code tags map to query 150 and both count tags map to 6001. The page type does
            // not matter here, because setData's builders pick the fields.
            if (this.pendingTag.equals("fundpanhou_fenchai_code")) {
            	req = new RequestPacket(150, 1, this);
            }
            else if (this.pendingTag.equals("fundpanhou_fenchai_cancount")) {
            	req = new RequestPacket(6001, 1, this);
            }
            else if (this.pendingTag.equals("fundpanhou_hebing_code")) {
            	req = new RequestPacket(150, 1, this);
            }
            else if (this.pendingTag.equals("fundpanhou_hebing_cancount")) {
            	req = new RequestPacket(6001, 1, this);
            }
            if (req != null && req.functionNo > 0) {
                req.silent = silent;
                // The flag is set before send, so a handler that fires during send cannot start a
                // second request.
                this.m_bHaveSending = true;
                req.send();
            }
        }
    }

    @Override
    public byte[] setData(final RequestPacket request) throws Exception {
        byte[] buffer = null;
        // Each builder writes named params onto the request and returns null, so the result is
        // always null. Function numbers other than these four fall through and also return null.
        switch (request.functionNo) {
            case 150: {
                buffer = this.buildQueryRequest(request);
                break;
            }
            case 6001: {
                buffer = this.buildDirectionRequest(request);
                break;
            }
            case 632: {
                buffer = this.buildMergeRequest(request);
                break;
            }
            case 633: {
                buffer = this.buildSplitRequest(request);
                break;
            }
        }
        return buffer;
    }
    
    private byte[] buildMergeRequest(final RequestPacket request) throws Exception {
        String stockCode = ConfigViewBuilder.getValue(this, "fundpanhou_hebing_code");
        String volume = ConfigViewBuilder.getValue(this, "fundpanhou_hebing_amount");
        String wtAccount = "";
        String wtAccountType = "";
        // The spinner index selects the accountList row. With no selection (a negative index) or
        // an index beyond the list, the account and account type are sent as "".
        final int brokerComboBoxIndex = ConfigViewBuilder.getSelectedIndex(this, "fundpanhou_hebing_account");
        if (brokerComboBoxIndex >= 0 && this.accountList.size() > 0 && brokerComboBoxIndex < this.accountList.size()) {
            wtAccount = this.accountList.get(brokerComboBoxIndex)[0];
            wtAccountType = this.accountList.get(brokerComboBoxIndex)[1];
        }
        try {
            request.clearParams();
            request.setParam("StockCode", stockCode);
            request.setParam("Volume", volume);
            request.setParam("WtAccount", wtAccount);
            request.setParam("WtAccountType", wtAccountType);
        }
        catch (Exception e2) {
            e2.printStackTrace();
        }
        return null;
    }
    
    private byte[] buildSplitRequest(final RequestPacket request) throws Exception {
        String stockCode = ConfigViewBuilder.getValue(this, "fundpanhou_fenchai_code");
        String volume = ConfigViewBuilder.getValue(this, "fundpanhou_fenchai_amount");
        String wtAccount = "";
        String wtAccountType = "";
        // Same steps as buildMergeRequest, but reading the fenchai code, amount and account
        // fields.
        final int brokerComboBoxIndex = ConfigViewBuilder.getSelectedIndex(this, "fundpanhou_fenchai_account");
        if (brokerComboBoxIndex >= 0 && this.accountList.size() > 0 && brokerComboBoxIndex < this.accountList.size()) {
            wtAccount = this.accountList.get(brokerComboBoxIndex)[0];
            wtAccountType = this.accountList.get(brokerComboBoxIndex)[1];
        }
        try {
            request.clearParams();
            request.setParam("StockCode", stockCode);
            request.setParam("Volume", volume);
            request.setParam("WtAccount", wtAccount);
            request.setParam("WtAccountType", wtAccountType);
        }
        catch (Exception e2) {
            e2.printStackTrace();
        }
        return null;
    }
    
    private byte[] buildDirectionRequest(final RequestPacket request) throws Exception {
        String wtAccount = "";
        String wtAccountType = "";
        int brokerComboBoxIndex = -1;
        // The account spinner is picked by page type. Any other type keeps the index at -1, so
        // both account params are sent as "".
        switch (this.pageParams.type) {
            case 4653: {
                brokerComboBoxIndex = ConfigViewBuilder.getSelectedIndex(this, "fundpanhou_hebing_account");
                break;
            }
            case 4652: {
                brokerComboBoxIndex = ConfigViewBuilder.getSelectedIndex(this, "fundpanhou_fenchai_account");
                break;
            }
        }
        if (brokerComboBoxIndex >= 0 && this.accountList != null && this.accountList.size() > 0 && brokerComboBoxIndex < this.accountList.size()) {
            wtAccount = this.accountList.get(brokerComboBoxIndex)[0];
            wtAccountType = this.accountList.get(brokerComboBoxIndex)[1];
        }
        try {
            request.clearParams();
            // stockCode is the code captured when the query started, not the field's current text.
            request.setParam("StockCode", this.stockCode);
            request.setParam("WTACCOUNT", wtAccount);
            request.setParam("WTACCOUNTTYPE", wtAccountType);
            // The DIRECTION value depends on page type and broker: type 4652 sends 47, or 85 for
            // broker 1400. Type 4653 sends 48, or 86 for broker 1400. Other types send no
            // DIRECTION.
            if (this.pageParams.type == 4652) {
                if (AppManager.brokerConfig.brokerId == 1400) {
                    request.setParam("DIRECTION", "85");
                }
                else {
                    request.setParam("DIRECTION", "47");
                }
            }
            else if (this.pageParams.type == 4653) {
                if (AppManager.brokerConfig.brokerId == 1400) {
                    request.setParam("DIRECTION", "86");
                }
                else {
                    request.setParam("DIRECTION", "48");
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    
    private byte[] buildQueryRequest(final RequestPacket request) throws Exception {
        try {
            request.clearParams();
            // Asks for up to 100 rows, starting at position 1.
            request.setParam("startpos", "1");
            request.setParam("maxcount", "100");
            request.setParam("StockCode", this.stockCode);
            // The extra lowercase direction param is added only for broker 3800 in compact mode 2.
            if (AppManager.brokerConfig.compactMode == 2 && request.functionNo == 150 && AppManager.brokerConfig.brokerId == 3800) {
                request.setParam("direction", "1");
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return null;
	}
    
    @Override
    public synchronized void getData(final RequestPacket request) throws Exception {
        // The reply is first parsed into infoList and accountList, so the steps after the switch
        // see the new values.
        switch (request.functionNo) {
            case 150: {
                this.parseAccountGrid(request);
                break;
            }
            case 6001: {
                this.saveCancount(request);
                break;
			}
            case 632: 
            case 633: {
                this.checkResult(request);
                break;
            }
        }
        this.dealAfterGetData(request);
        // A failure in initData is caught and logged, so repaint still runs and the page redraws.
        try {
            this.initData();
        }
        catch (Exception ex) {
            System.out.println("initData Error");
            ex.printStackTrace();
        }
        this.repaint();
    }

    public boolean checkResult(final RequestPacket request) throws Exception {
        // The reply message is shown only when errorCode is zero or more and the message is
        // non-empty. The result is always true.
        if (request.errorCode >= 0 && !AppUtil2.isEmpty(request.errorMessage)) {
            this.startDialog(941, "提示信息", request.errorMessage, 1);
        }
        return true;
	}
    
    private boolean saveCancount(final RequestPacket request) throws Exception {
        String key = "";
        // The reply key depends on page type. For any other type the key stays "".
        switch (this.pageParams.type) {
            case 4652: {
                key = "Split_amount";
                break;
            }
            case 4653: {
                key = "Merge_amount";
                break;
			}
        }
        // A placeholder in slot 0 puts the count in slot 1 when no name is stored, for example
        // after a 150 reply for a stale code emptied infoList.
        if (this.infoList.size() <= 0) {
            this.infoList.add("");
        }
        String value = request.response.getString(key);
        // An empty value falls back to the error code as text, so errorCode -1 is shown as "-1" in
        // the count field.
        this.infoList.add(AppUtil2.isEmpty(value) ? (new StringBuilder(String.valueOf(request.errorCode))).toString() : value);
        return true;
    }
    
    private boolean parseAccountGrid(final RequestPacket request) throws Exception {
        // The code check runs before slot 0 is refilled. A reply for a code other than the one last
        // typed is ignored with infoList left empty, and the current accountList is kept.
        String replyCode = request.response.getString("StockCode");
        replyCode = (AppUtil2.isEmpty(replyCode) ? "" : replyCode);
        this.infoList.clear();
        if (!replyCode.equals(this.stockCode)) {
            return false;
        }
        String value = request.response.getString("Title");
        // Slot 0 is always filled, with "" when Title is missing, so doDealAfterGetData has a name
        // to show.
        if (value != null) {
            this.infoList.add(value);
        }
        else {
            this.infoList.add("");
        }
        request.response.getString("Price");
        final int count = request.response.getInt("MaxCount");
        // With a non-positive MaxCount or no Grid, accountList keeps its previous rows and the
        // reply still counts as handled.
        if (count <= 0) {
            return true;
        }
        String gridValue = request.response.getString("Grid");
        if (gridValue == null) {
            return true;
        }
        // The row count passed to parseGrid is the number of '\r' characters, so a grid containing
        // three '\r' is parsed as three rows.
        final String[][] stockList = RequestPacket.parseGrid(gridValue, RequestPacket.countChar(gridValue, '\r'));
        if (stockList == null || stockList.length <= 0) {
            return false;
        }
        // The list is cleared only after a non-empty parse, so a reply whose grid parses to
        // nothing leaves the previous accounts in place.
        this.accountList.clear();
        for (int i = 0; i < stockList.length; ++i) {
            final String[] cells = stockList[i];
            // Null or empty rows are skipped, so each kept row has a cell 0 for the spinner.
            if (cells != null && cells.length > 0) {
                this.accountList.add(cells);
            }
        }
        request.response.getString("CommBatchEntrustInfo");
        request.response.getString("BankMoney");
        request.response.getString("StockKind");
        request.response.getString("BankVolume");
        return true;
	}

    @Override
    public void doDealAfterGetData(final RequestPacket request) {
        final int functionNo = request.functionNo;
        // After a matching 150 reply, the name is shown and the account spinner is rebuilt, which
        // in turn asks for a count. A reply for a stale code leaves infoList empty, so nothing
        // changes.
        if (functionNo == 150) {
            if (this.infoList.size() > 0) {
                switch (this.pageParams.type) {
                    case 4653: {
                    	this.handleFieldAction(this.findViewWithTag("fundpanhou_hebing_name"), 2, this.infoList.get(0));
                    	this.handleFieldAction(this.findViewWithTag("fundpanhou_hebing_account"), 2, "");
                        break;
                    }
                    case 4652: {
                    	this.handleFieldAction(this.findViewWithTag("fundpanhou_fenchai_name"), 2, this.infoList.get(0));
                    	this.handleFieldAction(this.findViewWithTag("fundpanhou_fenchai_account"), 2, "");
                        break;
                    }
                }
            }
        }
        else if (functionNo == 6001) {
            // The count sits in slot 1, so at least two entries are needed.
            if (this.infoList.size() > 1) {
                switch (this.pageParams.type) {
                    case 4653: {
                    	this.handleFieldAction(this.findViewWithTag("fundpanhou_hebing_cancount"), 2, this.infoList.get(1));
                        break;
                    }
                    case 4652: {
                    	this.handleFieldAction(this.findViewWithTag("fundpanhou_fenchai_cancount"), 2, this.infoList.get(1));
                        break;
                    }
                }
            }
        }
        else if (functionNo == 633) {
        	this.handleFieldAction(this.findViewWithTag("fundpanhou_fenchai_amount"), 2, "");
        }
        else if (functionNo == 632) {
        	this.handleFieldAction(this.findViewWithTag("fundpanhou_hebing_amount"), 2, "");
        }
    }
    
    @Override
    public void onbtnClicked(final ButtonEvent event) {
        switch (event.code) {
            case 1104: {
                this.showConfirmDialog();
                break;
            }
            // Resets the form for the page type. accountList is cleared before the spinner is
            // rebuilt, so the spinner comes up empty and its count query is skipped. Setting the
            // code to "" leaves zero characters, so the code watcher starts no query.
            case 1112: {
                switch (this.pageParams.type) {
                    case 4652: {
                        this.m_nSelectIndex1 = 0;
                        this.accountList.clear();
                        this.handleFieldAction(this.findViewWithTag("fundpanhou_fenchai_code"), 2, "");
                        this.handleFieldAction(this.findViewWithTag("fundpanhou_fenchai_account"), 2, "");
                        this.handleFieldAction(this.findViewWithTag("fundpanhou_fenchai_name"), 2, "");
                        this.handleFieldAction(this.findViewWithTag("fundpanhou_fenchai_cancount"), 2, "");
                        this.handleFieldAction(this.findViewWithTag("fundpanhou_fenchai_amount"), 2, "");
                        break;
                    }
                    case 4653: {
                        this.m_nSelectIndex1 = 0;
                        this.accountList.clear();
                        this.handleFieldAction(this.findViewWithTag("fundpanhou_hebing_code"), 2, "");
                        this.handleFieldAction(this.findViewWithTag("fundpanhou_hebing_account"), 2, "");
                        this.handleFieldAction(this.findViewWithTag("fundpanhou_hebing_name"), 2, "");
                        this.handleFieldAction(this.findViewWithTag("fundpanhou_hebing_cancount"), 2, "");
                        this.handleFieldAction(this.findViewWithTag("fundpanhou_hebing_amount"), 2, "");
                        break;
                    }
                }
                break;
            }
            // Button codes other than 1104 and 1112 go to the base page.
            default: {
                super.onbtnClicked(event);
                break;
            }
        }
	}
    
    private void showConfirmDialog() {
        String okMessage = "";
        // The summary depends on page type. For any other type it stays "" and no dialog opens.
        switch (this.pageParams.type) {
            case 4652: {
                okMessage = this.buildSplitSummary();
                break;
            }
            case 4653: {
                okMessage = this.buildMergeSummary();
                break;
			}
        }
        // An empty summary means validation failed, and the builder has already shown its own
        // prompt. The dialog id is the page type, which DealDialogAction uses to choose the order.
        if (!AppUtil2.isEmpty(okMessage)) {
            this.startDialog(this.pageParams.type, "提示信息", okMessage, 0);
        }
    }
    
    public String buildSplitSummary() {
    	String ret = "";
        String value = ConfigViewBuilder.getValue(this, "fundpanhou_fenchai_code");
        // Checks run in order and stop at the first failure with a prompt and "": the code must be
        // exactly 6 characters, the account must be non-empty, and the amount must be non-empty
        // and above zero. The name is optional. For example, amount "0" gives nCount 0 and the
        // error prompt, while "200" passes and is appended.
        if (AppUtil2.isEmpty(value) || value.length() != 6) {
            this.startDialog(941, "提示信息", "请输入基金代码", 3);
            return "";
        }
        ret = String.valueOf(ret) + "基金分拆:\r\n";
        ret = String.valueOf(ret) + "基金代码" + ":" + value + "\r\n";
        value = ConfigViewBuilder.getValue(this, "fundpanhou_fenchai_name");
        value = (AppUtil2.isEmpty(value) ? "" : value);
        ret = String.valueOf(ret) + "基金名称" + ":" + value + "\r\n";
        value = ConfigViewBuilder.getValue(this, "fundpanhou_fenchai_account");
        if (AppUtil2.isEmpty(value)) {
            this.startDialog(941, "提示信息", "请选择股东账号", 3);
            return "";
        }
        ret = String.valueOf(ret) + "股东账号" + ":" + value + "\r\n";
        value = ConfigViewBuilder.getValue(this, "fundpanhou_fenchai_amount");
        final int nCount = AppUtil2.toInt(value);
        if (AppUtil2.isEmpty(value)) {
            this.startDialog(941, "提示信息", "请输入分拆数量", 3);
            return "";
        }
        if (nCount <= 0) {
            this.startDialog(941, "提示信息", "您输入的分拆数量有误", 3);
            return "";
        }
        ret = String.valueOf(ret) + "分拆数量" + ":" + value + "\r\n";
        return ret;
    }

    public String buildMergeSummary() {
    	String ret = "";
        String value = ConfigViewBuilder.getValue(this, "fundpanhou_hebing_code");
        // Same checks and layout as buildSplitSummary, but over the hebing fields.
        if (AppUtil2.isEmpty(value) || value.length() != 6) {
            this.startDialog(941, "提示信息", "请输入基金代码", 3);
            return "";
        }
        ret = String.valueOf(ret) + "基金合并:\r\n";
        ret = String.valueOf(ret) + "基金代码" + ":" + value + "\r\n";
        value = ConfigViewBuilder.getValue(this, "fundpanhou_hebing_name");
        value = (AppUtil2.isEmpty(value) ? "" : value);
        ret = String.valueOf(ret) + "基金名称" + ":" + value + "\r\n";
        value = ConfigViewBuilder.getValue(this, "fundpanhou_hebing_account");
        if (AppUtil2.isEmpty(value)) {
            this.startDialog(941, "提示信息", "请选择股东账号", 3);
            return "";
        }
        ret = String.valueOf(ret) + "股东账号" + ":" + value + "\r\n";
        value = ConfigViewBuilder.getValue(this, "fundpanhou_hebing_amount");
        final int nCount = AppUtil2.toInt(value);
        if (AppUtil2.isEmpty(value)) {
            this.startDialog(941, "提示信息", "请输入合并数量", 3);
            return "";
        }
        if (nCount <= 0) {
            this.startDialog(941, "提示信息", "您输入的合并数量有误", 3);
            return "";
        }
        ret = String.valueOf(ret) + "合并数量" + ":" + value + "\r\n";
        return ret;
    }

    @Override
    public void DealDialogAction(final int nDialogIndex, final int nNowIndex, final String sNowChecked) {
        // Only answer index 23 acts. Every other answer closes the dialog without sending.
        if (nNowIndex != 23) {
            return;
        }
        // nDialogIndex is the page type passed in by showConfirmDialog. 4653 sends order 632 and
        // 4652 sends order 633.
        switch (nDialogIndex) {
            case 4653: {
            	this.sendMergeOrder();
                break;
            }
            case 4652: {
            	this.sendSplitOrder();
                break;
            }
        }
    }

    /**
     * Sends directly and does not check m_bHaveSending as createReq does. The params are filled by
     * buildSplitRequest when setData runs for 633, so they reflect the form at that moment.
     */
    public void sendSplitOrder() {
        final RequestPacket request = new RequestPacket(633, 1, this);
        this.m_bHaveSending = true;
        request.silent = false;
        request.send();
    }

    /**
     * Same as sendSplitOrder, for order 632, whose params come from buildMergeRequest.
     */
    public void sendMergeOrder() {
        final RequestPacket request = new RequestPacket(632, 1, this);
        this.m_bHaveSending = true;
        request.silent = false;
        request.send();
    }

    @Override
    public void onInit() {
        // Existing views are removed first, so calling onInit again does not stack a second set of
        // fields.
        this.removeAllViews();
        this.titleView = this.newTopTextView(this.pageParams.title);
        if (!AppManager.brokerConfig.hideTitle) {
            this.addView(this.titleView);
        }
        // The fields must exist before initCodeField, which finds the code field by tag to attach
        // the watcher.
        ConfigViewBuilder.buildTableGroups(this, "", this.pageParams.type, this.record);
        this.initCodeField();
        this.setToolBar();
	}
    
    @Override
    public void setToolBar() {
        String tag = "commonyes";
        // Broker 3800 uses a different toolbar tag. Every other broker uses "commonyes".
        switch (AppManager.brokerConfig.brokerId) {
        	case 3800: {
        		tag = "commonyesclean";
        		break;
        	}
        }
        ConfigViewBuilder.buildToolbar(this, tag, 3);
	}
    
    private void initCodeField() {
        // Only the code field for the current page type gets a watcher. Any other type attaches
        // none.
        switch (this.pageParams.type) {
            case 4653: {
            	this.handleFieldAction(this.findViewWithTag("fundpanhou_hebing_code"), -1, "");
                break;
            }
            case 4652: {
            	this.handleFieldAction(this.findViewWithTag("fundpanhou_fenchai_code"), -1, "");
                break;
            }
        }
    }
    
    @Override
    public void setTitle() {
        // A PARAM_TITLE value takes priority. Otherwise the title comes from the page type, and
        // for any other type it stays empty.
        this.pageParams.title = AppUtil2.getParam("PARAM_TITLE", true);
        if (AppUtil2.isEmpty(this.pageParams.title)) {
            switch (this.pageParams.type) {
                case 4652: {
                    this.pageParams.title = "基金拆分";
                    break;
                }
                case 4653: {
                    this.pageParams.title = "基金合并";
                    break;
				}
            }
        }
        this.applyTitle();
    }
    
    public void applyTitle() {
        this.setTitle(this.pageParams.title, "", "");
    }
    
    @Override
    public void SetTextChanged(final tztEditText edittext) {
        // Each call adds a new watcher, so calling this twice on one field makes each
        // six-character edit start two queries.
        edittext.addTextChangedListener(new FundCodeWatcher3(this, edittext));
    }
    
    // msgWhat: -1 attaches the code watcher, 1 sends the query for the field, 2 sets the field's value
    final void handleFieldAction(final View view, final int msgWhat, final String message) {
        if (view == null) {
            return;
        }
        // The branch is chosen by the view's tag. Views with no tag or an empty tag are ignored.
        final String tag = (String)view.getTag();
        if (AppUtil2.isEmpty(tag)) {
            return;
        }
        if (tag.equals("fundpanhou_fenchai_code")) {
            if (msgWhat == -1 && view instanceof tztEditText) {
                this.SetTextChanged((tztEditText)view);
            }
            else if (msgWhat == 1) {
                // The current text is copied into stockCode before the query. The request and the
                // reply's code check then use the same value.
                this.stockCode = ConfigViewBuilder.getValue(this, tag);
                this.pendingTag = tag;
                this.createReq(false);
            }
            else if (msgWhat == 2) {
                ConfigViewBuilder.setValue(this, tag, message);
            }
        }
        else if (tag.equals("fundpanhou_fenchai_account")) {
            // The message is ignored. The spinner lists cell 0 of each row in order, so spinner
            // position i matches accountList row i, which the request builders rely on.
            if (msgWhat == 2 && view instanceof tztSpinner) {
                final ArrayAdapter<String> ad = new ArrayAdapter<>(AppManager.activity, AppUtil2.getResourceId(this.getContext(), "tzt_simple_spinner_item"));
                ad.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                if (this.accountList.size() > 0) {
                    for (int i = 0; i < this.accountList.size(); ++i) {
                        ad.add(this.accountList.get(i)[0]);
                    }
                }
                ((tztSpinner)view).setAdapter(ad);
                ((tztSpinner)view).setSelection(0);
                ((tztSpinner)view).setOnItemSelectedListener(this.accountSelectListener);
                // The spinner rebuild ends with a count query, which does nothing while
                // accountList is empty.
                this.handleFieldAction(this.findViewWithTag("fundpanhou_fenchai_cancount"), 1, "");
            }
        }
        else if (tag.equals("fundpanhou_fenchai_name")) {
            if (msgWhat == 2) {
                ConfigViewBuilder.setValue(this, tag, message);
            }
        }
        else if (tag.equals("fundpanhou_fenchai_cancount")) {
            if (msgWhat == 1) {
                // A count is asked for only when accounts exist. Otherwise the request would carry
                // a blank account.
                if (this.accountList.size() > 0) {
                    this.pendingTag = tag;
                    this.createReq(false);
                }
            }
            else if (msgWhat == 2) {
                ConfigViewBuilder.setValue(this, tag, message);
            }
        }
        else if (tag.equals("fundpanhou_fenchai_amount")) {
            if (msgWhat == 2) {
                ConfigViewBuilder.setValue(this, tag, message);
            }
        }
        else if (tag.equals("fundpanhou_hebing_code")) {
            if (msgWhat == -1 && view instanceof tztEditText) {
                this.SetTextChanged((tztEditText)view);
            }
            else if (msgWhat == 1) {
                this.stockCode = ConfigViewBuilder.getValue(this, tag);
                this.pendingTag = tag;
                this.createReq(false);
            }
            else if (msgWhat == 2) {
                ConfigViewBuilder.setValue(this, tag, message);
            }
        }
        else if (tag.equals("fundpanhou_hebing_account")) {
            // Same rebuild as the fenchai account spinner, ending with a query for the hebing
            // count.
            if (msgWhat == 2 && view instanceof tztSpinner) {
                final ArrayAdapter<String> ad = new ArrayAdapter<>(AppManager.activity, AppUtil2.getResourceId(this.getContext(), "tzt_simple_spinner_item"));
                ad.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                if (this.accountList.size() > 0) {
                    for (int i = 0; i < this.accountList.size(); ++i) {
                        ad.add(this.accountList.get(i)[0]);
                    }
                }
                ((tztSpinner)view).setAdapter(ad);
                ((tztSpinner)view).setSelection(0);
                ((tztSpinner)view).setOnItemSelectedListener(this.accountSelectListener);
                this.handleFieldAction(this.findViewWithTag("fundpanhou_hebing_cancount"), 1, "");
            }
        }
        else if (tag.equals("fundpanhou_hebing_name")) {
            if (msgWhat == 2) {
                ConfigViewBuilder.setValue(this, tag, message);
            }
        }
        else if (tag.equals("fundpanhou_hebing_cancount")) {
            // Same rule as the fenchai count: a count query needs at least one account.
            if (msgWhat == 1) {
                if (this.accountList.size() > 0) {
                    this.pendingTag = tag;
                    this.createReq(false);
                }
            }
            else if (msgWhat == 2) {
                ConfigViewBuilder.setValue(this, tag, message);
            }
        }
        else if (tag.equals("fundpanhou_hebing_amount")) {
            if (msgWhat == 2) {
                ConfigViewBuilder.setValue(this, tag, message);
            }
        }
    }
}
