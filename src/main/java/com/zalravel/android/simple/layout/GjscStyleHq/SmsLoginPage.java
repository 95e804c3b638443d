/*
 * Runs a phone-number login by SMS code, then moves the user on to a waiting target page. onInit
 * inflates the form and wires the get-code and login clicks. The clicks store the typed number and
 * code in mobileCode and checkKey and send requests. setData fills each request's parameters by
 * request code, getData handles successful replies, and SetReqErrorMsg handles failed ones.
 * Replies update server addresses, copy the number and key into AppManager statics, and route
 * onward through AppManager's pending page code and closeAfterLogin flag, which several methods
 * here read and set.
 */
package com.zalravel.android.simple.layout.GjscStyleHq;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.CountDownTimer;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.BasePageLayout;
import com.zalravel.android.simple.app.PageContainer;
import com.zalravel.android.simple.app.PullScrollView;
import com.zalravel.android.simple.app.TradeViewHost;
import com.zalravel.android.simple.base.BasePage;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.base.RequestPacket;
import com.zalravel.android.simple.base.tztEditText;
import com.zalravel.android.simple.layout.stocksearch.IndicatorFlags;
import com.zalravel.android.simple.layout.web.InfoPage;
import com.zalravel.android.simple.tool.TztLog;

/**
 * A page layout whose request codes and dialog ids tie it to handlers it inherits from
 * BasePageLayout: startDialog results come back through DealDialogAction, and sent requests come
 * back through setData, getData and SetReqErrorMsg.
 */
public class SmsLoginPage extends BasePageLayout {

    private static final String REFRESH_ADDRESS_TAG = "RefreshAddress";
    protected TelephonyManager telephonyManager;
    protected View.OnClickListener defaultClickListener;
    protected View.OnClickListener loginClickListener;
    protected View.OnClickListener getCodeClickListener;
    /**
     * Set to 1 only for product 2700. It switches the code request to 44200 and the login request
     * to 44201, and adds a mobile_tel parameter to both.
     */
    protected int mobileTelMode;
    protected tztEditText verifyCodeEdit;
    /**
     * Label and colour that the countdown timer puts back when it finishes. onInit replaces these
     * constructor defaults with the inflated view's own text and colour.
     */
    protected String getCodeText;
    protected int getCodeTextColor;
    protected CodeCountDownTimer codeTimer;
    protected LinearLayout leftLayout;
    protected LinearLayout rightLayout;
    protected LinearLayout topLayout;
    protected LinearLayout middleLayout;
    protected LinearLayout bottomLayout;
    protected LinearLayout rootLayout;
    protected tztEditText inputEdit;
    protected LinearLayout extraLayout;
    protected LinearLayout phoneLayout;
    protected LinearLayout formLayout;
    /**
     * The phone number this page sends. It starts from AppManager.clientIp and is replaced by the
     * typed number on a valid get-code or login click.
     */
    protected String mobileCode;
    /**
     * The code the user typed on login; it is sent as CHECKKEY and copied to AppManager once a
     * login reply is accepted.
     */
    protected String checkKey;
    /**
     * Filled from the checkkey field of a code-request reply; doDealAfterGetData may copy it into
     * the code box.
     */
    protected String expectedCode;
    protected String tempText;
    protected String tempAddress;
    protected String resetLoginParam;
    /**
     * True from the constructor and not changed in this class, so applyLoginReply and
     * applyPasswordReply always save the mobile pass.
     */
    protected boolean refreshOnLogin;
    protected tztEditText phoneEdit;
    /**
     * Countdown length: 60000 ms with 1000 ms ticks, so the timer ticks for about 60 seconds.
     */
    protected int countdownMillis;
    protected tztEditText extraEdit;
    protected Button submitButton;
    protected Button requestCodeButton;
    protected TextView titleView;
    protected TextView tipView;
    protected TextView phoneLabel;
    protected TextView codeLabel;
    protected TextView timeView;
    protected TextView infoView;
    protected TextView verifyCodeView;
    protected Button loginButton;

    /**
     * The empty string defaults for mobileCode and checkKey are overwritten a few lines later by
     * the values held in AppManager, so the page opens with the last number and key that were
     * used.
     */
    public SmsLoginPage(Activity activity, View owner, int pageCode, PageContext suouceg) {
        super(activity, owner, suouceg, pageCode, false);
        this.tempText = "";
        this.tempAddress = null;
        this.resetLoginParam = null;
        this.countdownMillis = 60000;
        this.expectedCode = "";
        this.refreshOnLogin = true;
        this.mobileCode = "";
        this.checkKey = "";
        this.getCodeText = "获取验证码";
        this.getCodeTextColor = AppUtil2.getColor(getContext(), "tzt_hqlogin_yanzhengma_default_color");
        this.mobileTelMode = 0;
        this.defaultClickListener = new SubmitClickListener(this);
        this.loginClickListener = new ListClickListener(this);
        this.getCodeClickListener = new GetCodeClickListener(this);
        this.pageParams.pageCode = pageCode;
        this.mobileCode = AppManager.clientIp;
        this.checkKey = AppManager.checkKey;
        // Only product 2700 uses the mobile_tel variant of the requests.
        if (AppManager.brokerConfig.productId == 2700) {
            this.mobileTelMode = 1;
        }
        // Only runs when AppManager holds no number yet.
        if (AppUtil2.isEmpty(this.mobileCode)) {
            AppManager.loadMobilePass(getContext());
        }
        this.resetLoginParam = AppUtil2.getParam("PARAM_RESET_LOGIN", true);
        // Built once per page with the same 60000/1000 values. It has to be given a view through
        // bindButton before it starts, because onTick and onFinish write to that view.
        this.codeTimer = new CodeCountDownTimer((long) this.countdownMillis, 1000L);
        this.telephonyManager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
    }

    @Override
    public void SetReqErrorMsg(String errorMsg, int errCode, RequestPacket request) {
        if (request.requestCode == 20290) {
            try {
                if (!AppUtil2.isEmpty(this.record.activeSmsInfo)) {
                    // m_bHaveSending is set by createReq before it sends, so sendData is called
                    // only after this page has a request in flight.
                    if (this.m_bHaveSending) {
                        sendData(false, true, 100);
                    }
                    // Adding a line break ends the last row. 13 is the carriage-return character
                    // code passed to countChar, and its result is passed into parseGrid together
                    // with the text.
                    String substring = this.record.activeSmsInfo + "\r\n";
                    this.pageParams.row1LeftText = RequestPacket.countChar(substring, 13);
                    this.pageParams.row1RightText = RequestPacket.parseGrid(substring, this.pageParams.row1LeftText);
                    dealAfterGetData(request);
                    return;
                }
            } catch (Exception e2) {
            }
        }
        // Every failure that reaches this point is logged with its error number, message and model
        // code, whichever branch follows.
        AppManager.appendLog("j.errorNo=" + request.errorNo + ";j.errorMsg=" + errorMsg + ";nModel=" + errCode + "\r\n");
        if (AppManager.brokerConfig.mobileVerify) {
            if (this.m_bHaveSending) {
                sendData(false, true, 100);
            }
            // A model code of -1 or an empty message shows nothing at all.
            if (errCode != -1 && !AppUtil2.isEmpty(errorMsg)) {
                // This error number is treated as an already verified login. closeAfterLogin is
                // set, and if a target page is pending, -80 goes back; any other value clears the
                // pending id and opens that page. The page loads its data only when the shown page
                // is the default page.
                if (request.errorNo == -203017) {
                    try {
                        AppManager.closeAfterLogin = true;
                        if (AppManager.hasLastErrorCode()) {
                            int pendingPageId = AppManager.takePendingCode(0);
                            if (pendingPageId == -80) {
                                BackPage();
                            } else {
                                AppManager.resetPendingId();
                                ChangePage(pendingPageId, this.record.getPageFromView(this.m_pView).getPageInfo(this.record.getPageFromView(this.m_pView).currentView).pageCode == AppUtil2.defaultPage);
                            }
                        }
                    } catch (Exception e3) {
                    }
                } else if (request.errorNo < 0) {
                    // Dialog 930 is used when this page is current or the request was code 2. Its
                    // button 23 sends request 41040 through an InfoPage. Otherwise dialog 947 is
                    // used, whose button 23 turns off autoLogin and opens info page 2001.
                    if (this.record.getCurrentPageType(this.m_pView) == this.pageParams.pageCode || request.requestCode == 2) {
                        startDialog(930, "", errorMsg, 1);
                    } else {
                        startDialog(947, "", errorMsg, 1);
                    }
                } else {
                    showErrorMessage(errorMsg, errCode);
                }
            }
        } else {
            if (this.m_bHaveSending) {
                sendData(false, true, 100);
            }
            // Without mobile verification, only negative error numbers show anything. When no
            // popup is open, this page is also shown again as a popup so the user can retry.
            if (request.errorNo < 0) {
                startDialog(930, "", errorMsg, 1);
                if (!this.record.isPopupShowing()) {
                    this.record.showPopup(this.pageParams.pageCode, null, null, this.record.getPageFromView(this.m_pView));
                }
            }
        }
    }

    @Override
    public void createReq(boolean isShow) {
        RequestPacket rc = null;
        if (this.rootLayout == null) {
            onInit();
        }
        if (!isShow) {
            setTitle();
        }
        // Set before the switch so that a failure reply for any request created here stops the
        // sending state in SetReqErrorMsg.
        this.m_bHaveSending = true;
        switch (this.pageParams.pageCode) {
            case 2000:
                rc = new RequestPacket(2, 3, this);
                break;
            case 2001:
                boolean bHasMobile;
                // Products 1002 and 1003 accept any non-empty stored number. The others require
                // AppUtil2.isValidPhone to pass.
                switch (AppManager.brokerConfig.productId) {
                    case 1002:
                    case 1003:
                        bHasMobile = isNotEmpty(this.mobileCode);
                        break;
                    default:
                        bHasMobile = AppUtil2.isValidPhone(this.mobileCode);
                        break;
                }
                // With no usable number or autoLogin off, the page is shown without a request and
                // the method returns before the send step.
                if (!bHasMobile || !this.record.autoLogin) {
                    createReqWithoutLink();
                    return;
                }
                AppManager.closeAfterLogin = true;
                // takePendingCode(0) gives the page waiting for login. -80 or any value up to 0
                // means there is nowhere to go, so the page backs out; a positive id is cleared
                // and opened with its data loaded.
                int i = AppManager.takePendingCode(0);
                if (i == -80 || i <= 0) {
                    BackPage();
                } else {
                    AppManager.resetPendingId();
                    ChangePage(i, true);
                }
                break;
        }
        // Only page 2000 reaches this point with a packet, because the 2001 branch never assigns
        // rc. Other page codes leave rc null and send nothing.
        if (rc != null) {
            rc.showProgress = isShow;
            rc.send();
        }
    }

    @Override
    public void DealDialogAction(int dialogId, int buttonID, String result) {
        // Dialog 934 is the one raised when the reply's UpdateSign is 2. Both it and a completed
        // login close the open connections before any branch runs.
        if (AppManager.closeAfterLogin || dialogId == 934) {
            this.record.closeConnections();
        }
        switch (buttonID) {
            case 4:
                switch (dialogId) {
                    case 934:
                        this.record.exitApp(this.record.getPageFromView(this.m_pView));
                        return;
                    default:
                        // Any other dialog closed with button 4 finishes the login. Product 1003
                        // opens the trade page at the default page when a login has completed.
                        // Other products show the current page again, but only when mobile
                        // verification is off.
                        startMsgService();
                        if (AppManager.brokerConfig.productId == 1003) {
                            if (AppManager.closeAfterLogin) {
                                ((TradeViewHost) this.record.getPageFromView(this.m_pView)).openTradePage(AppUtil2.defaultPage, false);
                                return;
                            }
                            return;
                        } else if (AppManager.closeAfterLogin && !AppManager.brokerConfig.mobileVerify) {
                            ChangePage(AppManager.getCurrentPageId(), false);
                            return;
                        } else {
                            return;
                        }
                }
            case 23:
                switch (dialogId) {
                    case 930:
                        // The reply to 41040 is handled by a new InfoPage for page 1523, not by
                        // this page.
                        RequestPacket rc = new RequestPacket(41040, 0, new InfoPage(AppManager.activity, this.m_pView, 1523, new PageContext()));
                        if (rc != null) {
                            rc.showProgress = true;
                            rc.send();
                            return;
                        }
                        return;
                    case 947:
                        // Turning off autoLogin makes the next createReq for page 2001 show the
                        // form instead of skipping it.
                        this.record.autoLogin = false;
                        ChangeInfoPage(2001, "", false);
                        return;
                    case 934:
                    case 935:
                        // handleServerReply stores UpdateAddr in cachedUser. When it gave none,
                        // the address is read from the tztupdateurl setting instead.
                        if (AppUtil2.isEmpty(this.record.cachedUser)) {
                            this.record.cachedUser = AppManager.baseContext().getValue("tztupdateurl", 1);
                        }
                        this.record.openUrl(AppManager.activity, this.record.cachedUser, false, this.record.getPageFromView(this.m_pView));
                        // The update dialog 934 exits the app after opening the address. Dialog
                        // 935 leaves the app running.
                        if (dialogId == 934) {
                            this.record.exitApp(this.record.getPageFromView(this.m_pView));
                            return;
                        }
                        return;
                    default:
                        startMsgService();
                        if (AppManager.brokerConfig.productId == 1003) {
                            if (AppManager.closeAfterLogin) {
                                ((TradeViewHost) this.record.getPageFromView(this.m_pView)).openTradePage(AppUtil2.defaultPage, false);
                                return;
                            }
                            return;
                        } else if (AppManager.closeAfterLogin && !AppManager.brokerConfig.mobileVerify) {
                            ChangePage(AppManager.getCurrentPageId(), false);
                            return;
                        } else {
                            return;
                        }
                }
            default:
                return;
        }
    }

    @Override
    public void startMsgService() {
        this.record.refreshPage(this.record.getPageFromView(this.m_pView));
        this.record.resetState();
        if (AppManager.closeAfterLogin) {
            if (AppManager.brokerConfig.mobileVerify) {
                routeAfterLogin();
                return;
            }
            int cpageId = AppManager.getCurrentPageId();
            if (cpageId == 2100) {
                TradeViewHost tradeViewHost = (TradeViewHost) this.record.getPageFromView(this.m_pView);
                if (tradeViewHost != null) {
                    tradeViewHost.refreshTrade();
                    return;
                }
                return;
            }
            // Integer division groups the trade page ids by their leading digits. For example,
            // 21035 / 10 = 2103 calls refreshTrade, and 21041 / 10 = 2104 calls refreshTradeAll.
            // Page 2100 itself is handled above.
            int tradePageId = cpageId / 10;
            if (tradePageId == 2104 || tradePageId == 2103) {
                TradeViewHost tradeViewHost2 = (TradeViewHost) this.record.getPageFromView(this.m_pView);
                if (tradeViewHost2 != null) {
                    if (tradePageId == 2103) {
                        tradeViewHost2.refreshTrade();
                    } else if (tradePageId == 2104) {
                        tradeViewHost2.refreshTradeAll();
                    }
                }
            }
        }
    }

    @Override
    public byte[] setData(RequestPacket request) throws Exception {
        switch (request.requestCode) {
            case 2:
            case 206:
                return packVersionParams(request);
            case 204:
            case 223:
            case 10000:
            case 40100:
                return packCheckParams(request);
            case 44050:
            case 44200:
                return packGetCodeParams(request);
            case 44051:
            case 44201:
                return packLoginParams(request);
            default:
                return super.setData(request);
        }
    }

    /**
     * The number is sent both as the mobile parameter and as MobileCode, and the typed code is
     * sent as CHECKKEY. A failure while setting parameters is printed and the method still returns
     * null.
     */
    public byte[] packLoginParams(RequestPacket request) {
        try {
            request.setMobileParam(this.mobileCode);
            request.setParam("MobileCode", this.mobileCode);
            request.setParam("CHECKKEY", this.checkKey);
            if (this.mobileTelMode == 1) {
                request.setParam("mobile_tel", this.mobileCode);
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        return null;
    }

    @Override
    public synchronized void getData(RequestPacket request) throws Exception {
        boolean bLoadGrid = true;
        switch (request.requestCode) {
            // Request 2 carries server addresses, update flags and hints; see handleServerReply.
            case 2:
                handleServerReply(request);
                break;
            case 206:
                startDialog(941, "温馨提示", request.errorMsg, 1);
                break;
            case 44051:
            case 44201:
                // Written to AppManager before handleLoginResult runs, so applyLoginReply and
                // later pages see the number and key that were just accepted.
                AppManager.clientIp = this.mobileCode;
                AppManager.checkKey = this.checkKey;
                handleLoginResult(request);
                final PageContainer pages = this.record.getPageFromView(this.m_pView);
                final View shown = pages.currentView;
                // i is the page waiting for login: -80 asks for a back step, and 0 or less means
                // none.
                int i = AppManager.takePendingCode(0);
                // the page asked for, standing under the popup (built on its opener's parameters, which it took),
                // asks for its data now, as a page returned to, and is not built again without them
                final boolean asked = i > 0 && pages.getPageInfo(shown).pageCode == i;
                // on the UI thread, whose window the popup's is (closed from the link's, it stayed on the screen)
                AppManager.activity.runOnUiThread(new Runnable() {
                    public void run() {
                        record.closePopupWindow(); // shown as the popup over the login-only page
                        if (asked)
                            pages.getPage(shown).createBackReq(false);
                    }
                });
                // When asked is true, this branch does nothing further, because the runnable above
                // has already made the shown page request its data.
                if (i == -80 || i <= 0) {
                    BackPage();
                } else if (!asked) {
                    AppManager.resetPendingId();
                    // The target loads its data through ChangePage only when the page behind the
                    // popup is the default page.
                    if (pages.getPageInfo(shown).pageCode != AppUtil2.defaultPage) {
                        bLoadGrid = false;
                    }
                    ChangePage(i, bLoadGrid);
                }
                break;
            // Code-request reply: handleChannelGrid stores the expected code and picks the channel
            // row for this SIM. The server's message is then shown, and dealAfterGetData may
            // pre-fill the code.
            case 44050:
            case 44200:
                handleChannelGrid(request);
                startDialog(941, "", request.errorMsg, 1);
                dealAfterGetData(request);
                break;
            // Any other reply, such as the check requests 204, 223, 10000 and 40100, goes through
            // the login handling and then doDealAfterGetData.
            default:
                handleLoginResult(request);
                dealAfterGetData(request);
                break;
        }
        try {
            initData();
        } catch (Exception e2) {
            TztLog.info("", "initData Error");
            String errorinfo = TztLog.stackTraceOf(e2);
            TztLog.errorWithTime("error", errorinfo);
        }
        repaint();
    }

    /**
     * No setData case covers 44800, so its parameters come from the parent class's packer.
     */
    public void requestExtraInfo() throws Exception {
        RequestPacket request = new RequestPacket(44800, 0, this);
        if (request != null) {
            request.showProgress = true;
            request.send();
        }
    }

    @Override
    public void doDealAfterGetData(RequestPacket request) {
        int nRequestCode = request.requestCode;
        switch (nRequestCode) {
            case 204:
            case 223:
            case 10000:
            case 40100:
                if (this.submitButton != null) {
                    this.submitButton.setEnabled(false);
                }
                RefreshLayout();
                return;
            case 44050:
                if (!AppManager.isStrictVerify()) {
                    this.verifyCodeEdit.setText(this.expectedCode);
                }
                return;
            default:
                break;
        }
    }

    // Maps the SIM operator code to the carrier index used in the channel grid
    private int getSIMIndex() {
        // Any operator code not listed gives 0. The index is compared, as a string, with the first
        // cell of each channel grid row in handleChannelGrid.
        String simCardNo = this.telephonyManager.getSimOperator();
        int i = 0;
        if (simCardNo.equals("46000") || simCardNo.equals("46002") || simCardNo.equals("46007")) {
            i = 2;
        } else if (simCardNo.equals("46001")) {
            i = 3;
        } else if (simCardNo.equals("46003")) {
            i = 1;
        }
        return i;
    }

    /**
     * Sends only the number. Unlike the login packer, there is no MobileCode or CHECKKEY here.
     */
    public byte[] packGetCodeParams(RequestPacket request) throws Exception {
        try {
            request.setMobileParam(this.mobileCode);
            if (this.mobileTelMode == 1) {
                request.setParam("mobile_tel", this.mobileCode);
            }
        } catch (Exception e2) {
            TztLog.errorWithTime("error", TztLog.stackTraceOf(e2));
        }
        return null;
    }

    /**
     * Used for requests 2 and 206: common parameters, the client version and a fixed type of 1.
     */
    public byte[] packVersionParams(RequestPacket request) throws Exception {
        try {
            request.addCommonParams();
            request.setParam("Version", this.record.fromVersion);
            request.setParam("type", "1");
        } catch (Exception e2) {
            TztLog.errorWithTime("error", TztLog.stackTraceOf(e2));
        }
        return null;
    }

    /**
     * Used for the four check requests. The device info is sent with all of them except 40100, and
     * Direction=1 is added only for 10000.
     */
    public byte[] packCheckParams(RequestPacket request) throws Exception {
        try {
            request.addCommonParams();
            // A non-empty key is logged as asterisks, so the key itself never reaches the log.
            TztLog.errorWithTime("SetLogin - Rc.CHECKKEY:", AppUtil2.isEmpty(this.checkKey) ? this.checkKey : "***");
            TztLog.errorWithTime("SetLogin - Rc.MOBILECODE:", this.mobileCode);
            request.setParam("CheckKEY", this.checkKey);
            request.setParam("Version", this.record.fromVersion);
            if (request.requestCode != 40100) {
                request.setParam("Hardno", this.record.getFullDeviceInfo());
            }
            // The 2013 protocol takes op_type and Direction as separate parameters. The older one
            // takes them packed into one Hsstring of CRLF-ended key=value lines, for example CRLF,
            // op_type=X, CRLF, Direction=1, CRLF for request 10000.
            if (AppManager.protocol2013) {
                request.setParam("op_type", AppManager.defaultTab);
                if (request.requestCode == 10000) {
                    request.setParam("Direction", "1");
                }
            } else {
                String ss = "\r\nop_type=" + AppManager.defaultTab + "\r\n";
                if (request.requestCode == 10000) {
                    ss = ss + "Direction=1\r\n";
                }
                request.setParam("Hsstring", ss);
            }
        } catch (Exception e2) {
            TztLog.errorWithTime("error", TztLog.stackTraceOf(e2));
        }
        return null;
    }

    /**
     * Parses the code-request reply. It returns false and shows an error when errorno is negative,
     * and true otherwise. errorno must parse as an integer, or the exception goes to getData's
     * caller.
     */
    public boolean handleChannelGrid(RequestPacket request) throws Exception {
        boolean bResult = false;
        String tempString = request.response.getString("Grid");
        String errorNo = request.response.getString("errorno");
        String ck = request.response.getString("checkkey");
        request.response.getString("errormessage");
        // Taken before any check on errorno, so a failed reply can still overwrite the expected
        // code.
        this.expectedCode = ck;
        // With no Grid in the reply, the channel text cached from an earlier reply is parsed
        // instead.
        if (AppUtil2.isEmpty(tempString) && !AppUtil2.isEmpty(this.record.activeSmsInfo)) {
            tempString = this.record.activeSmsInfo + "\r\n";
        }
        if (!AppUtil2.isEmpty(tempString)) {
            this.pageParams.row1LeftText = RequestPacket.countChar(tempString, 13);
            this.pageParams.row1RightText = RequestPacket.parseGrid(tempString, this.pageParams.row1LeftText);
            int simIndex = getSIMIndex();
            // Stops at the first row whose first cell equals this SIM's index. If no row matches,
            // activeSmsInfo keeps its old value.
            for (int i = 0; i < this.pageParams.row1RightText.length; i++) {
                if (this.pageParams.row1RightText[i][0].equals(new StringBuilder(String.valueOf(simIndex)).toString())) {
                    this.record.activeSmsInfo = "";
                    // Each cell is followed by a bar. For example, row ["2","a","b"] becomes
                    // "2|a|b|".
                    for (int j = 0; j < this.pageParams.row1RightText[i].length; j++) {
                        this.record.activeSmsInfo = this.record.activeSmsInfo + this.pageParams.row1RightText[i][j] + "|";
                    }
                    break;
                }
            }
        }
        // Only the sign of errorno decides the result; the errormessage field read above is not
        // used.
        if (Integer.parseInt(errorNo) < 0) {
            showErrorMessage("获取短信通道失败", 0);
        } else {
            bResult = true;
        }
        return bResult;
    }

    /**
     * Applies the balancer reply to page 2000's request 2. It updates server addresses, saves
     * them, and turns on autoLogin. It returns false only when it has raised an update dialog, 935
     * or 934, and true otherwise.
     */
    public boolean handleServerReply(RequestPacket request) throws Exception {
        String hint = request.response.getString("Hint");
        if (!AppUtil2.isEmpty(hint)) {
            startDialog(941, "", hint, 3);
        }
        String serverAddress = request.response.getString("Server");
        // A single Server value applies to all three links at once, for example "h" makes the hq,
        // jy and zx addresses all "h". Without it, the per-link fields are used below.
        if (request.errorNo >= 0 && serverAddress != null && serverAddress.length() > 0) {
            if (!AppUtil2.isEmpty(serverAddress)) {
                changeHqAddress(serverAddress, true);
                changeJyAddress(serverAddress, true);
                changeZxAddress(serverAddress, true);
            }
            Log.e(REFRESH_ADDRESS_TAG, "GetBalanced:Server=" + serverAddress);
        } else {
            // Missing ServerJY or ServerZX values fall back to ServerHQ. So a reply that carries
            // only ServerHQ still updates all three links that the broker flags allow.
            String serverHq = request.response.getString("ServerHQ");
            if (!AppUtil2.isEmpty(serverHq)) {
                changeHqAddress(serverHq, true);
            }
            String serverJy = request.response.getString("ServerJY");
            if (AppUtil2.isEmpty(serverJy)) {
                serverJy = serverHq;
            }
            if (!AppUtil2.isEmpty(serverJy)) {
                changeJyAddress(serverJy, true);
            }
            String serverZx = request.response.getString("ServerZX");
            if (AppUtil2.isEmpty(serverZx)) {
                serverZx = serverHq;
            }
            if (!AppUtil2.isEmpty(serverZx)) {
                changeZxAddress(serverZx, true);
            }
        }
        // ServerMR becomes both the main and the backup jh address.
        String serverMr = request.response.getString("ServerMR");
        if (request.errorNo >= 0 && serverMr != null && serverMr.length() > 0) {
            this.record.jhAddresses.backupAddress = serverMr;
            this.record.jhAddresses.mainAddress = serverMr;
            this.record.hqAddresses.apply();
            Log.e(REFRESH_ADDRESS_TAG, "GetBalanced:ServerMR=" + serverMr);
        }
        // Saved on every call, even when no address changed.
        this.record.saveAddressConfig();
        this.record.autoLogin = true;
        this.record.isFuturesBlocked = true;
        this.record.saveMobilePass(AppManager.activity, false);
        // Ignored when the broker is set to skip updates. UpdateSign 1 offers an optional update
        // through dialog 935; UpdateSign 2 raises dialog 934, which exits after opening the
        // address.
        String updateSign = request.response.getString("UpdateSign");
        if (updateSign != null && updateSign.length() > 0 && !AppManager.brokerConfig.skipUpdate) {
            String tempString = request.errorMsg;
            String stringUpdateAddr = request.response.getString("UpdateAddr");
            if (stringUpdateAddr != null && stringUpdateAddr.length() > 0) {
                this.record.cachedUser = stringUpdateAddr;
            }
            if (updateSign.equals("1")) {
                startDialog(935, getUpversionTitle(), tempString, 0);
                return false;
            } else if (updateSign.equals("2")) {
                // Clearing this stops DealDialogAction from treating the update prompt as a
                // finished login. Dialog 934 still closes connections because of its id.
                AppManager.closeAfterLogin = false;
                startDialog(934, getUpversionTitle(), tempString, 0);
                return false;
            }
        }
        return true;
    }

    /**
     * Each link changes only when its broker flag is set: hq needs isSupported, jy needs
     * hasCompactFlag and zx needs hasPanelFlag. After setAddress, each link's address list is
     * applied and logged.
     */
    public void changeAllAddress(String hqAddr, String jyAddr, String zxAddr, boolean isSyncCServer) {
        if (AppManager.brokerConfig.isSupported()) {
            this.record.hqAddresses.setAddress(hqAddr, isSyncCServer);
            this.record.hqAddresses.apply();
            AppUtil2.hqLink.log(this.record.hqAddresses.getAddressList("changeAddress()"));
        }
        if (AppManager.brokerConfig.hasCompactFlag()) {
            this.record.jyAddresses.setAddress(jyAddr, isSyncCServer);
            this.record.jyAddresses.apply();
            AppUtil2.jyLink.log(this.record.jyAddresses.getAddressList("changeAddress()"));
        }
        if (AppManager.brokerConfig.hasPanelFlag()) {
            this.record.zxAddresses.setAddress(zxAddr, isSyncCServer);
            this.record.zxAddresses.apply();
            AppUtil2.zxLink.log(this.record.zxAddresses.getAddressList("changeAddress()"));
        }
    }

    /**
     * Same flag and steps as the hq part of changeAllAddress.
     */
    public void changeHqAddress(String str, boolean isSyncCServer) {
        if (AppManager.brokerConfig.isSupported()) {
            this.record.hqAddresses.setAddress(str, isSyncCServer);
            this.record.hqAddresses.apply();
            AppUtil2.hqLink.log(this.record.hqAddresses.getAddressList("changeAddress()"));
        }
    }

    /**
     * Same flag and steps as the jy part of changeAllAddress.
     */
    public void changeJyAddress(String str, boolean isSyncCServer) {
        if (AppManager.brokerConfig.hasCompactFlag()) {
            this.record.jyAddresses.setAddress(str, isSyncCServer);
            this.record.jyAddresses.apply();
            AppUtil2.jyLink.log(this.record.jyAddresses.getAddressList("changeAddress()"));
        }
    }

    /**
     * Same flag and steps as the zx part of changeAllAddress.
     */
    public void changeZxAddress(String str, boolean isSyncCServer) {
        if (AppManager.brokerConfig.hasPanelFlag()) {
            this.record.zxAddresses.setAddress(str, isSyncCServer);
            this.record.zxAddresses.apply();
            AppUtil2.zxLink.log(this.record.zxAddresses.getAddressList("changeAddress()"));
        }
    }

    /**
     * Marks autoLogin and applies the login reply, swallowing any parse failure.
     */
    public void handleLoginResult(RequestPacket request) {
        this.record.autoLogin = true;
        try {
            applyLoginReply(request);
        } catch (Exception e2) {
        }
        // The follow-up routing runs only when the reply carried no error message.
        if (AppUtil2.isEmpty(request.errorMsg)) {
            startMsgService();
        }
        // Set after startMsgService has run, so that call sees the flag as it was before this
        // reply.
        AppManager.closeAfterLogin = true;
    }

    /**
     * Routes away from the login page after a verified login. A pending -80 goes back. Any other
     * pending id is cleared and opened, except that when nothing is pending and this page is
     * showing, the default page opens. With no pending code at all, the page changes only if this
     * page is the one showing.
     */
    public void routeAfterLogin() {
        int nCurrentPageCode = 0;
        try {
            View childView = this.record.getPageFromView(this.m_pView).currentView;
            // The page may be wrapped in a PullScrollView, so the inner content is unwrapped to
            // read the page type. Any failure leaves the code at 0, which never equals this page's
            // code.
            if (childView instanceof PullScrollView) {
                childView = ((PullScrollView) childView).content;
            }
            nCurrentPageCode = ((BasePage) childView).getPageType();
        } catch (Exception e2) {
        }
        if (AppManager.hasLastErrorCode()) {
            int i = AppManager.takePendingCode(0);
            if (i == -80) {
                BackPage();
                return;
            }
            AppManager.resetPendingId();
            if (i <= 0 && nCurrentPageCode == this.pageParams.pageCode) {
                AppManager.resetPendingId();
                ChangePage(AppUtil2.defaultPage, false);
            } else {
                ChangePage(i, false);
            }
        } else if (nCurrentPageCode == this.pageParams.pageCode) {
            // No target is pending and the login page is still showing, so the default page is
            // opened.
            AppManager.resetPendingId();
            ChangePage(AppUtil2.defaultPage, false);
        }
    }

    /**
     * An empty address leaves the stored update address unchanged.
     */
    public void setUpdateUrl(String msgString) {
        if (!AppUtil2.isEmpty(msgString)) {
            this.record.cachedUser = msgString;
        }
    }

    /**
     * Returns false and shows the reply's message when errorno is negative; otherwise it applies
     * the reply and returns true. errorno must parse as an integer.
     */
    public boolean applyLoginReply(RequestPacket request) throws Exception {
        boolean result = false;
        String errorNo = request.response.getString("errorno");
        String errorMsg = request.response.getString("errormessage");
        if (Integer.parseInt(errorNo) < 0) {
            showErrorMessage(errorMsg, 0);
        } else {
            String serverAddress = request.response.getString("Server");
            // A Server address applies only when automatic address refresh is on or this is page
            // 2000, and the broker does not skip server updates.
            if (serverAddress != null && serverAddress.length() > 0 && ((this.record.autoRefreshAddress || this.pageParams.pageCode == 2000) && !AppManager.brokerConfig.skipServerUpdate)) {
                // Products 1600 and 1602 only log the address; the others set it on all three
                // links without syncing and save the configuration.
                if (!AppUtil2.isEmpty(serverAddress) && AppManager.brokerConfig.productId != 1600 && AppManager.brokerConfig.productId != 1602) {
                    changeAllAddress(serverAddress, serverAddress, serverAddress, false);
                    this.record.saveAddressConfig();
                }
                TztLog.errorWithTime(REFRESH_ADDRESS_TAG, "GetLogin:" + serverAddress);
            }
            // The key kept is the code the user typed. It reaches AppManager only when it is
            // non-empty and numeric, and the reply's errorNo is 0 or more, or exactly 203007. Any
            // other case is logged with the key masked.
            String tempString = this.checkKey;
            if (tempString != null && tempString.length() > 0 && (request.errorNo >= 0 || request.errorNo == 203007) && AppUtil2.isNumber(tempString)) {
                AppManager.checkKey = tempString;
                TztLog.errorWithTime("GetLogin - Rc.CHECKKEY:", "***");
            } else {
                AppManager.appendLog("GetLogin()\r\n" + "receive CHECKKEY faild,tempString=" + (AppUtil2.isEmpty(tempString) ? tempString : "***") + ",j.errorNo=" + request.errorNo + ",Pub.IsNumber(tempString)=" + AppUtil2.isNumber(tempString) + "\r\n");
            }
            TztLog.errorWithTime("LogVolume", request.response.getString("LogVolume"));
            // Keeps the larger value. For example, a stored chartLabel of "3" and a reply
            // LogVolume of 5 store "5".
            if (AppUtil2.toInt(this.record.chartLabel) < request.response.getInt("LogVolume")) {
                this.record.chartLabel = request.response.getString("LogVolume");
            }
            // Both branches save; the second is reached only for an account that already has an
            // id.
            if (!this.record.hasAccountId()) {
                this.record.saveMobilePass(AppManager.activity, true);
            } else if (this.refreshOnLogin) {
                this.record.saveMobilePass(AppManager.activity, true);
            }
            // An account number in From replaces the stored one, and the favourite list is rebuilt
            // from it.
            String from = request.response.getString("From");
            if (from != null) {
                this.record.accountNo = from;
                this.record.favoriteList = null;
                this.record.favoriteList = new IndicatorFlags(from);
            }
            result = true;
        }
        return result;
    }

    /**
     * Works like applyLoginReply but does not check errorno first, and always returns true. It
     * sets each link's address separately with syncing, and takes the key from the reply's
     * password field instead of the typed code.
     */
    public boolean applyPasswordReply(RequestPacket request) throws Exception {
        String serverAddress = request.response.getString("Server");
        if (serverAddress != null && serverAddress.length() > 0 && ((this.record.autoRefreshAddress || this.pageParams.pageCode == 2000) && !AppManager.brokerConfig.skipServerUpdate)) {
            if (!AppUtil2.isEmpty(serverAddress)) {
                changeHqAddress(serverAddress, true);
                changeJyAddress(serverAddress, true);
                changeZxAddress(serverAddress, true);
                this.record.saveAddressConfig();
            }
            TztLog.errorWithTime(REFRESH_ADDRESS_TAG, "GetLogin:" + serverAddress);
        }
        // The same acceptance rule as in applyLoginReply: non-empty, numeric, and errorNo 0 or
        // more, or 203007.
        String tempString = request.response.getString("password");
        if (tempString != null && tempString.length() > 0 && (request.errorNo >= 0 || request.errorNo == 203007) && AppUtil2.isNumber(tempString)) {
            AppManager.checkKey = tempString;
            TztLog.errorWithTime("GetLogin - Rc.CHECKKEY:", "***");
        } else {
            AppManager.appendLog("GetLogin()\r\n" + "receive CHECKKEY faild,tempString=" + (AppUtil2.isEmpty(tempString) ? tempString : "***") + ",j.errorNo=" + request.errorNo + ",Pub.IsNumber(tempString)=" + AppUtil2.isNumber(tempString) + "\r\n");
        }
        TztLog.errorWithTime("LogVolume", request.response.getString("LogVolume"));
        if (AppUtil2.toInt(this.record.chartLabel) < request.response.getInt("LogVolume")) {
            this.record.chartLabel = request.response.getString("LogVolume");
        }
        if (!this.record.hasAccountId()) {
            this.record.saveMobilePass(AppManager.activity, true);
        } else if (this.refreshOnLogin) {
            this.record.saveMobilePass(AppManager.activity, true);
        }
        String from = request.response.getString("From");
        // Without From, the stored account and favourites are left as they are.
        if (from == null) {
            return true;
        }
        this.record.accountNo = from;
        this.record.favoriteList = null;
        this.record.favoriteList = new IndicatorFlags(from);
        return true;
    }

    @Override
    public void onInit() {
        removeAllViews();
        // Layouts and view ids are looked up by resource name at run time, so renaming a resource
        // breaks these lookups.
        this.rootLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(AppUtil2.getLayoutId(getContext(), "tzt_hangqing_login"), null);
        this.rootLayout.setLayoutParams(new LinearLayout.LayoutParams(GetBodyWidth(), GetBodyHeight()));

        this.phoneEdit = (tztEditText) this.rootLayout.findViewById(AppUtil2.getViewId(getContext(), "edit_PhoneNumber"));
        setTextColor(this.phoneEdit);
        this.phoneLayout = (LinearLayout) this.rootLayout.findViewById(AppUtil2.getViewId(getContext(), "hangqingshoujihaomalinear"));
        this.phoneEdit.setText(this.mobileCode);
        this.phoneEdit.bindKeyboard(this, this.phoneEdit);
        // SetTextChanged is overridden below to attach a PhoneTextWatcher first.
        SetTextChanged(this.phoneEdit);


        this.verifyCodeEdit = (tztEditText) this.rootLayout.findViewById(AppUtil2.getViewId(getContext(), "edit_yanzhengma_hangqing"));
        this.verifyCodeEdit.bindKeyboard(this, this.verifyCodeEdit);
        setTextColor(this.verifyCodeEdit);
        this.loginButton = (Button) this.rootLayout.findViewById(AppUtil2.getViewId(getContext(), "iamge_login"));
        this.verifyCodeView = (TextView) this.rootLayout.findViewById(AppUtil2.getViewId(getContext(), "image_yanzhengma"));
        this.verifyCodeView.setBackgroundResource(AppUtil2.getDrawableId(getContext(), "tzt_yanzhengma_bg"));

        // The code view is clickable text with a background, not a Button, and it sends the
        // get-code click.
        this.verifyCodeView.setOnClickListener(this.getCodeClickListener);
        this.loginButton.setOnClickListener(this.loginClickListener);

        // Captured after inflation so that the countdown timer can restore the layout's own label
        // and colour.
        this.getCodeText = verifyCodeView.getText().toString();
        this.getCodeTextColor = verifyCodeView.getCurrentTextColor();

        addView(this.rootLayout);

    }

    /**
     * Forces black text on the given view. Callers pass tztEditText views and rely on the cast to
     * TextView.
     */
    protected void setTextColor(View v) {
        ((TextView) v).setTextColor(Color.BLACK);
    }

    /**
     * Validates the typed number first. An invalid number shows a prompt and sends nothing. A
     * valid one is stored in mobileCode and sent as request 206, whose reply getData shows in
     * dialog 941.
     */
    final void onGetCodeClick() {
        String tempString = this.phoneEdit.getText().toString();
        boolean bResult = AppUtil2.isValidPhone(tempString);
        if (!bResult) {
            startDialog(941, "", "请先输入正确的手机号码！", 3);
        } else if (bResult) {
            this.mobileCode = tempString;
            RequestPacket request = new RequestPacket(206, 0, this);
            if (request != null) {
                request.showProgress = false;
                request.send();
            }
        } else {
            createReqWithoutLink();
        }
    }

    /**
     * Hides the keyboard, then either takes product 2103's fixed-number path or validates the form
     * and sends the login request.
     */
    public void onLoginClick(View view) {
        boolean isSmsMode = true;
        this.record.hideKeyboard();
        // For product 2103 the fixed number is used only while a target page is pending; otherwise
        // the click does nothing.
        switch (AppManager.brokerConfig.productId) {
            case 2103:
                // This broker skips the SMS check and logs in with a fixed number
                if (AppManager.hasLastErrorCode()) {
                    AppManager.closeAfterLogin = true;
                    AppManager.clientIp = "13900000000";
                    int i = AppManager.takePendingCode(0);
                    if (i == -80) {
                        BackPage();
                        return;
                    }
                    AppManager.resetPendingId();
                    if (this.record.getPageFromView(this.m_pView).getPageInfo(this.record.getPageFromView(this.m_pView).currentView).pageCode != AppUtil2.defaultPage) {
                        isSmsMode = false;
                    }
                    ChangePage(i, isSmsMode);
                    return;
                }
                return;
            default:
                String tempString = this.phoneEdit.getText().toString();
                // The number must pass AppUtil2.isValidPhone and also be exactly 11 characters
                // long.
                if (!AppUtil2.isValidPhone(tempString) || tempString.length() != 11) {
                    startDialog(941, "", "手机号码不正确", 2);
                    return;
                }
                if (this.verifyCodeEdit.getText().toString().equals("")) {
                    startDialog(941, "", "请输入验证码", 2);
                    return;
                } else if (!AppUtil2.isEmpty(this.verifyCodeEdit.getText().toString())) {
                    // Both modes store the typed code in checkKey. The mode only decides which
                    // request code is sent.
                    this.mobileCode = tempString;
                    if (this.mobileTelMode == 1) {
                        this.checkKey = this.verifyCodeEdit.getText().toString();
                    } else {
                        this.checkKey = this.verifyCodeEdit.getText().toString();
                    }
                    this.record.autoLogin = true;
                    RequestPacket request = null;
                    // Mode 1 sends 44201 and the other mode sends 44051. Both are packed by
                    // packLoginParams and handled by the same getData branch.
                    if (this.mobileTelMode == 1) {
                        request = new RequestPacket(44201, 1, this);
                    } else {
                        request = new RequestPacket(44051, 1, this);
                    }
                    if (request != null) {
                        request.showProgress = false;
                        request.send();
                        return;
                    }
                    return;
                } else {
                    startDialog(941, "", "验证码不正确", 2);
                    return;
                }
        }
    }

    /**
     * Asks the server for an SMS code: 44200 in mode 1, 44050 otherwise. Both replies go through
     * handleChannelGrid.
     */
    public void requestVerifyCode() {
        RequestPacket request;
        if (this.mobileTelMode == 1) {
            request = new RequestPacket(44200, 1, this);
        } else {
            request = new RequestPacket(44050, 1, this);
        }
        if (request != null) {
            request.showProgress = false;
            request.send();
        }
    }

    /**
     * Opens the device's SMS composer addressed to mobile with content pre-filled. It starts from
     * AppManager.activity, so that activity must be running.
     */
    public void sendSms(String mobile, String content) {
        Intent smsIntent = new Intent();
        // SENDTO with an smsto: URI and the sms_body extra is the platform's standard way to
        // pre-fill a text message.
        smsIntent.setAction("android.intent.action.SENDTO");
        smsIntent.setData(Uri.parse("smsto:" + mobile));
        smsIntent.putExtra("sms_body", content);
        AppManager.activity.startActivity(smsIntent);
    }

    @Override
    public void BackPage() {
        AppUtil2.getParam("PARAM_HTTPServer", true);
        if (AppManager.brokerConfig.productId == 1002) {
            switch (this.pageParams.pageCode) {
                case 2001:
                    PageContainer sContainer = this.record.getPageFromView(this.m_pView);
                    if (sContainer != null) {
                        sContainer.confirmExit();
                        return;
                    }
                    return;
                default:
                    return;
            }
        } else {
            super.BackPage();
        }
    }

    private LinearLayout createContentLayout(boolean fillHeight) {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(GetBodyWidth(), GetBodyHeight());
        if (!fillHeight) {
            params = new LinearLayout.LayoutParams(GetBodyWidth(), LinearLayout.LayoutParams.MATCH_PARENT);
            params.weight = 1.0f;
        }
        layout.setLayoutParams(params);
        return layout;
    }

    @Override
    public boolean onKeyUp(int key, KeyEvent keyEvent) {
        if (AppManager.brokerConfig.productId == 1002) {
            switch (key) {
                case 4:
                    PageContainer sContainer = this.record.getPageFromView(this.m_pView);
                    if (sContainer != null) {
                        sContainer.confirmExit();
                    }
                    break;
            }
        } else {
            super.onKeyUp(key, keyEvent);
        }
        // The parent's return value is discarded.
        return true;
    }


    @Override
    public void SetTextChanged(tztEditText tv) {
        tv.addTextChangedListener(new PhoneTextWatcher(this, tv));
        super.SetTextChanged(tv);
    }

    /**
     * Null-safe check used to accept a stored number for products 1002 and 1003.
     */
    public boolean isNotEmpty(String data) {
        return data != null && data.length() > 0;
    }

    @Override
    public void setTitle() {
        if (AppManager.brokerConfig.mobileVerify) {
            this.pageParams.pageTitle = "手机号码验证";
            applyTitle();
        }
    }

    /**
     * Pushes pageTitle to the header with empty second and third parts.
     */
    public void applyTitle() {
        setTitle(this.pageParams.pageTitle, "", "");
    }


    /**
     * Counts down on the get-code view: while running it disables the view and shows the seconds
     * left, and at the end it restores the captured label and colour.
     */
    class CodeCountDownTimer extends CountDownTimer {
        private TextView button;
        private long intervalMillis;

        /**
         * The tick length is kept so that onTick can turn the remaining milliseconds into seconds.
         */
        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.intervalMillis = countDownInterval;
        }

        /**
         * Has to be called before start, because onTick and onFinish use this view without a null
         * check.
         */
        public void bindButton(TextView btn, long interval) {
            this.button = btn;
        }

        @Override
        public void onFinish() {
            this.button.setEnabled(true);
            this.button.setText(SmsLoginPage.this.getCodeText);
            this.button.setTextColor(SmsLoginPage.this.getCodeTextColor);
        }

        @Override
        public void onTick(long nMillisInFuture) {
            this.button.setEnabled(false);
            // Integer division truncates, for example 45000 / 1000 = 45 and 44999 / 1000 = 44.
            this.button.setText("重新发送(" + (nMillisInFuture / this.intervalMillis) + "秒)");

            // Product 3600 keeps the view's current text colour during the countdown.
            if (AppManager.brokerConfig.productId != 3600)
                this.button.setTextColor(AppUtil2.countdownTextColor);
        }
    }

}
