/*
 * Base page for web content that links page scripts with the native trade login and logout. Here
 * getCurrWebView, loadPageUrl and getUrl return null or do nothing, so the web steps act only
 * where those are overridden. handleAction stores a pending URL or script and its login type in
 * jsBridge when the page asks for a login or callback; goBackOrReload later runs or drops that
 * pending code and then clears it. DealDialogAction carries out a confirmed logout,
 * onActivityResult hands a file-chooser result to the stored callback, and scheduleRefresh puts a
 * repeating refresh task on the owning container's timer.
 */
package com.zalravel.android.simple.app;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;

import com.zalravel.android.simple.base.BasePage;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.download.FileActionListener;
import com.zalravel.android.simple.download.WebProxy;
import com.zalravel.android.simple.tool.g.StockPermission;
import com.zalravel.android.simple.tool.web.TztWebView;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class WebViewPage extends BasePageLayout {
    /**
     * Taken from the page's loginkind value in handleAction, set to 1 there for login type 1 when
     * empty, and passed on in PARAM_ACTIONPAGETYPE_PARAM.
     */
    public String loginKind;
    /**
     * Set by action 10070; the next goBackOrReload resets the proxy, reloads the stored server
     * URL, clears the web cache and then turns this off.
     */
    protected boolean clearCache;
    /**
     * Holds the pending code and the login type it waits for; goBackOrReload empties it after an
     * attempt to run it.
     */
    public StockPermission jsBridge = new StockPermission();

    /** The url (and the account kind it needs) this page loads once shown again. */
    public void setLoginToLoadUrl(StockPermission pending) {
        this.jsBridge = pending;
    }
    /**
     * Account named by action 10067; for action types 10066 and 10067, goBackOrReload runs the
     * pending script only while the cache manager's account equals it.
     */
    protected Object currentAccount;
    /**
     * Chooses how goBackOrReload treats pending code for action 10061 when no stock placeholder is
     * present; it starts at 0, which takes the default branch and loads the code.
     */
    protected int actionType = 0;
    protected ValueCallback<Uri> fileCallback;
    private final int fileChooserCode = 10001;
    /**
     * Set by scheduleRefresh; while true, ChangePage cancels the refresh timer before the page
     * switch.
     */
    public boolean refreshScheduled;

    public WebViewPage(Activity context, View rootView, int viewId, PageContext dataObject) {
        super(context, rootView, dataObject, viewId, false);
        this.loginKind = "";
        this.clearCache = false;
    }

    public void onPageStarted(String url) {
    }

    public TztWebView getCurrWebView() {
        return null;
    }

    public void onPageFinished2() {
    }

    public void loadPageUrl(String url) {
    }

    public String getUrl() {
        return "";
    }

    public void scheduleRefresh(BasePage page, int interval) {
        this.refreshScheduled = true;
        // StartRefreshTimer runs first and any RefreshTimer left afterwards is cancelled, so the
        // task built below is the one that keeps running.
        StartRefreshTimer(page, interval);
        if (RefreshTimer != null) {
            CancelRefreshTimer();
        }
        // Scheduling needs the container that owns this page's view; without one nothing further
        // is scheduled here.
        if (this.record.getPageFromView(this.m_pView) != null) {
            // The container's timer is created if missing; otherwise its purge is called before
            // the new task is added.
            if (this.record.getPageFromView(this.m_pView).timer == null) {
                this.record.getPageFromView(this.m_pView).ensureTimer();
            } else {
                this.record.getPageFromView(this.m_pView).timer.purge();
            }
            RefreshTimer = new RefreshTask(page, 5, 0);
            // interval is in seconds, for example 5 gives 5000 ms; the product is computed as int,
            // so interval must stay at or below 2147483 to fit.
            long lMillSeconds = (long) (interval * 1000);
            int randtime = 0;
            if (AppManager.brokerConfig.fullScreen) {
                randtime = 0;
            } else {
                // Outside full screen the first run is shifted by a random -1000 to 999 ms; for
                // example 5 seconds starts between 4000 and 5999 ms and then repeats every 5000
                // ms.
                randtime = new Random().nextInt(2000) - 1000;
            }
            this.record.getPageFromView(this.m_pView).timer.schedule(RefreshTimer, lMillSeconds + ((long) randtime), lMillSeconds);
        }
    }

    @Override
    public void ChangePage(int viewId, boolean pushCallBack) {
        // Stops the refresh before the base class switches pages, but only once scheduleRefresh
        // has run.
        if (this.refreshScheduled) {
            CancelRefreshTimer();
        }
        super.ChangePage(viewId, pushCallBack);
    }

    public ValueCallback<Uri> getWebViewValueCallback() {
        return this.fileCallback;
    }

    public void setWebViewValueCallback(ValueCallback<Uri> valueCallback) {
        this.fileCallback = valueCallback;
    }

    /**
     * Returns the same number as fileChooserCode; onActivityResult compares request codes with it.
     */
    public int getFILECHOOSER_RESULTCODE() {
        return 10001;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only the file-chooser request with a callback waiting is handled; result code -1 is
        // Activity.RESULT_OK, and any other code or a null intent delivers null so the callback
        // still gets an answer.
        if (requestCode == getFILECHOOSER_RESULTCODE() && this.fileCallback != null) {
            Uri result;
            if (intent == null || resultCode != -1) {
                result = null;
            } else {
                result = intent.getData();
            }
            this.fileCallback.onReceiveValue(result);
            // Cleared so a later result cannot reach the same callback again.
            this.fileCallback = null;
        }
    }

    @Override
    public void DealDialogAction(int type, int messageId, String message) {
        // Acts only on message 23 for four dialog types; type 945 is the confirmation handleAction
        // opens for action 10302.
        if (messageId == 23) {
            if (type == 945 || type == 4043 || type == 17997 || type == 2128) {
                // ID is the login type given to the reload URL: 1 for types 945 and 2128, 2 after
                // the margin account is cleared and 8 after the option account is cleared,
                // matching the logintype values 2 and 8 handleAction checks.
                int ID = 1;
                switch (type) {
                    case 2128:
                        this.record.isLoggedOut = true;
                        this.record.logout(this.m_pView);
                        ID = 1;
                        break;
                    case 4043:
                        this.record.clearMarginAccount();
                        ID = 2;
                        break;
                    case 17997:
                        this.record.clearOptionAccount();
                        ID = 8;
                        break;
                }
                this.record.quitTrade();
                // extractParam returns an empty string for a missing key, and decoding keeps it
                // empty; the one-argument URLDecoder.decode uses the platform default encoding.
                String strContext = URLDecoder.decode(extractParam(message, "context"));
                String strTitle = URLDecoder.decode(extractParam(message, "title"));
                String strUrl = URLDecoder.decode(extractParam(message, "url"));
                // A context text shows a dialog with it; with no context the default notice
                // appears only when the whole message is empty, so a message with other fields but
                // no context shows nothing.
                if (!AppUtil2.isEmpty(strContext)) {
                    startDialog(941, strTitle, strContext, 1);
                } else if (AppUtil2.isEmpty(message)) {
                    startDialog(941, "", "账号已经成功退出!", 1);
                }
                PageContainer pageContainer = this.record.getPageFromView(this.m_pView);
                // showPage runs before getCurrentView, so a URL stored below goes to whichever
                // view is current after that call.
                pageContainer.actionHelper.showPage(pageContainer.actionHelper.getCurrentId(), new StringBuilder(String.valueOf(AppUtil2.nextPageId)).toString(), false);
                if (!AppUtil2.isEmpty(strUrl)) {
                    StockPermission stockCodeUtils = new StockPermission();
                    // The URL waits in that view's jsBridge with login type ID, and that view's
                    // goBackOrReload decides whether to load it.
                    stockCodeUtils.setCodeTypeAndForced(strUrl, new StringBuilder(String.valueOf(ID)).toString(), true);
                    View view = pageContainer.actionHelper.getCurrentView(false);
                    if (view instanceof WebViewPage) {
                        ((WebViewPage) view).setLoginToLoadUrl(stockCodeUtils);
                    }
                }
                BackPage();
            }
        }
    }

    public void goBackOrReload(boolean reload) {
        if (getCurrWebView() != null) {
            if (this.clearCache) {
                this.clearCache = false;
                WebProxy.setProxy(getCurrWebView().getCurWebView(), "127.0.0.1", FileActionListener.proxyPort);
                String Url = AppUtil2.getParam("PARAM_HTTPServer", true);
                if (!AppUtil2.isEmpty(Url)) {
                    getCurrWebView().loadUrl(Url);
                }
                getCurrWebView().ClearWebViewCache();
                this.record.getPageFromView(this.m_pView).actionHelper.refresh();
                if (getCurrWebView() != null) {
                    getCurrWebView().GoBackOnLoad(AppUtil2.getParam("PARAM_AJAXGOBACKONLOAD_PARAM", true));
                }
            } else if (getCurrWebView() == null || AppUtil2.isEmpty(this.jsBridge.getCode())) {
                if (getCurrWebView() != null) {
                    getCurrWebView().GoBackOnLoad(AppUtil2.getParam("PARAM_AJAXGOBACKONLOAD_PARAM", true));
                }
            } else {
                String strGet;
                // Only action ids 50501, 50521 and 10061 run the pending code; for any other id it
                // is dropped unused when it is cleared at the end.
                switch (this.pageParams.actionId) {
                    case 50501:
                    case 50521:
                        // For 50501 and 50521 the code loads only while AppManager.defaultBusy is
                        // set.
                        if (AppManager.defaultBusy) {
                            getCurrWebView().loadUrl(this.jsBridge.getCode());
                            break;
                        }
                        break;
                    case 10061:
                        strGet = AppUtil2.getParam("PARAM_ACTIONPAGETYPE_PARAM", true);
                        String strTemp = this.jsBridge.getCode();
                        // A placeholder after the first character makes the code a script
                        // template, filled from the STOCKCODE and STOCKNAME entries of
                        // PARAM_ACTIONPAGETYPE_PARAM; for example with STOCKCODE 600000,
                        // f('($stockcode)') becomes javascript:f('600000'), and a missing entry
                        // fills in empty text.
                        if (strTemp.indexOf("($stockcode)") > 0) {
                            Map<String, String> map = new HashMap<>();
                            map.clear();
                            AppUtil2.splitParams(strGet, null, map, "&", true);
                            getCurrWebView().loadUrl("javascript:" + strTemp.replace("($stockcode)", map.get("STOCKCODE") == null ? "" : escapeScriptValue(map.get("STOCKCODE"))).replace("($stockname)", map.get("STOCKNAME") == null ? "" : escapeScriptValue(map.get("STOCKNAME"))));
                            break;
                        } else {
                            // Here 10090 loads the code only when jsBridge reports enabled, 10066
                            // and 10067 only while busy with a matching cached account, and any
                            // other type always loads it; a refused load runs the go-back-on-load
                            // script instead.
                            switch (this.actionType) {
                                case 10090:
                                    if (this.jsBridge.isEnabled()) {
                                        getCurrWebView().loadUrl(strTemp);
                                        break;
                                    } else {
                                        getCurrWebView().GoBackOnLoad(AppUtil2.getParam("PARAM_AJAXGOBACKONLOAD_PARAM", true));
                                        break;
                                    }
                                case 10066:
                                case 10067:
                                    if (AppManager.defaultBusy && AppManager.cacheManager != null && AppManager.cacheManager.account.equals(this.currentAccount)) {
                                        getCurrWebView().loadUrl(strTemp);
                                        break;
                                    } else {
                                        getCurrWebView().GoBackOnLoad(AppUtil2.getParam("PARAM_AJAXGOBACKONLOAD_PARAM", true));
                                        break;
                                    }
                                default:
                                    getCurrWebView().loadUrl(strTemp);
                                    break;
                            }
                        }
                }
                // Cleared after each attempt in this branch, loaded or not, so the same code is
                // tried only once.
                this.jsBridge.setCodeAndType("", "");
            }
        }
    }

    /**
     * Returns true when the action was finished here (an allowed login type for 10090, the 10302
     * prompt, or the 10062 URL load) and false when it only stored state for later or the type is
     * not handled.
     */
    public boolean handleAction(int leftType, String url, Map<String, String> view) {
        if (leftType == 10090) {
            // A non-empty yybcode stores both it and companycode as account params.
            if (!AppUtil2.isEmpty(view.get("yybcode"))) {
                AppUtil2.setParam("PARAM_ACCOUNT_COMPANY", view.get("companycode"));
                AppUtil2.setParam("PARAM_ACCOUNT_DEPART", view.get("yybcode"));
            }
            AppManager.getInstance().refreshSessionState();
            this.loginKind = view.get("loginkind");
            String loginType = view.get("logintype");
            // quittrade 1 first clears one account: logintype 2 the margin account, 8 the option
            // account, anything else the stock account.
            if (AppUtil2.toInt(view.get("quittrade")) == 1) {
                if ("2".equals(loginType)) {
                    AppManager.getInstance().clearMarginAccount();
                } else if ("8".equals(loginType)) {
                    AppManager.getInstance().clearOptionAccount();
                } else {
                    AppManager.getInstance().clearStockAccount();
                }
            }
            String newUrl = view.get("url");
            // If the bridge allows this login type, the URL, or the named script when the URL is
            // empty, loads now and nothing is stored.
            if (this.jsBridge.isTypeAllowed(loginType)) {
                if (AppUtil2.isEmpty(newUrl)) {
                    newUrl = "javascript:" + view.get("jsfuncname");
                }
                loadPageUrl(newUrl);
                return true;
            }
            newUrl = view.get("url");
            if (AppUtil2.isEmpty(newUrl)) {
                String strFunc = view.get("jsfuncname");
                // The script name is looked up under two spellings; if both are missing the URL
                // becomes javascript:null, because null concatenates as that text.
                if (strFunc == null) {
                    strFunc = view.get("JsFuncName");
                }
                newUrl = "javascript:" + strFunc;
            }
            // An empty login type means 1; type 1 sends logintype=1 and fills an empty loginKind
            // with 1, while any other type is sent as logintype=2, so for example type 8 stores
            // logintype=2 but keeps 8 in jsBridge.
            if (AppUtil2.isEmpty(loginType)) {
                loginType = "1";
            }
            if (loginType.equals("1") && AppUtil2.isEmpty(this.loginKind)) {
                this.loginKind = "1";
            }
            String strLoginType = "logintype=";
            if (loginType.equals("1")) {
                strLoginType = new StringBuilder(String.valueOf(strLoginType)).append(loginType).toString();
            } else {
                strLoginType = new StringBuilder(String.valueOf(strLoginType)).append("2").toString();
            }
            AppUtil2.setParam("PARAM_TRADE_LOGINTYPE", strLoginType);
            AppUtil2.setParam("PARAM_ACTIONPAGETYPE_PARAM", "loginkind=" + this.loginKind);
            AppUtil2.setParam("PARAM_TRADELOGIN_NEEDBACK", "1");
            // The code waits in jsBridge with this login type until goBackOrReload runs it.
            this.jsBridge.setCodeAndType(newUrl, loginType);
        } else if (leftType == 10063) {
            this.jsBridge.setCodeAndType(view.get("jsfuncname"), "");
        } else if (leftType == 10066) {
            this.jsBridge.setCodeAndType("javascript:" + view.get("jsfuncname"), "");
        } else if (leftType == 10302) {
            // When record.isReady() is false the logout confirmation (dialog 945, carried out by
            // DealDialogAction) is offered; otherwise only a notice is shown.
            if (!this.record.isReady()) {
                startDialog(945, "", "确定要退出当前帐号?", 5);
            } else {
                startDialog(941, "", "当前没有账号登录!", 1);
            }
            return true;
        } else if (leftType == 10067) {
            // The url gets &&LOGINKIND=0 appended as the action-page param; the script and account
            // are kept only when a script name is given.
            AppUtil2.setParam("PARAM_ACTIONPAGETYPE_PARAM", new StringBuilder(String.valueOf(url)).append("&&LOGINKIND=0").toString());
            String strCode = view.get("jsfuncname");
            if (!AppUtil2.isEmpty(strCode)) {
                this.jsBridge.setCodeAndType("javascript:" + strCode, "");
                this.currentAccount = view.get("account");
            }
        } else if (leftType == 10062) {
            // Both placeholders are filled from AppManager.pendingTitle and pendingContent as text
            // before the URL loads.
            getCurrWebView().loadUrl(view.get("url").replace("($tztgpsx)", new StringBuilder(String.valueOf(AppManager.pendingTitle)).toString()).replace("($tztgpsy)", new StringBuilder(String.valueOf(AppManager.pendingContent)).toString()));
            return true;
        } else if (leftType == 10070) {
            // Only marks the cache clear; goBackOrReload carries it out.
            this.clearCache = true;
        }
        return false;
    }

    /**
     * Keeps ASCII letters, digits, dot, underscore, hyphen and any character above 127 except
     * U+2028 and U+2029; every other character is written as a backslash-u escape of four hex
     * digits, so for example a quote (code 0x27) becomes backslash-u 0027 in the script text.
     */
    private static String escapeScriptValue(String value) {
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || c == '.' || c == '_' || c == '-' || (c > 127 && c != '\u2028' && c != '\u2029')) {
                sb.append(c);
            } else {
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }

    /**
     * query holds the query text and name holds the key. Returns the text after the first
     * "key=" up to the next '&'. Example: ("a=1&title=Hi&b=2", "title") gives "Hi".
     */
    public String extractParam(String query, String name) {
        String value = "";
        String key = new StringBuilder(String.valueOf(name)).append("=").toString();
        int start = AppUtil2.isEmpty(query) ? -1 : query.indexOf(key);
        // The key counts only at the start or after '?' or '&', so "subtitle=" is not the key "title".
        while (start > 0 && query.charAt(start - 1) != '?' && query.charAt(start - 1) != '&') {
            start = query.indexOf(key, start + 1);
        }
        // A match at index 0 counts as the start of the text; a null or empty query, or a key
        // found only inside other names, leaves start at -1 and gives an empty result.
        if (start >= 0) {
            value = query.substring(start + key.length(), query.length());
            int end = value.indexOf("&");
            if (end < 0) {
                end = value.length();
            }
            value = value.substring(0, end);
        }
        return value;
    }

    /** Reloads the page's web view, if it has one. */
    public void refresh() {
        if (getCurrWebView() != null)
            getCurrWebView().reload();
    }
}
