/*
 * Activity that handles a message launch: onCreate shows the tzt_welcomeimg resource, reads the
 * Title, Message and Stock extras and, when ConnectionHolder has no PageContainer, stores them as
 * app params, then clears notification and unread state. onStart posts a what-0 message to its
 * MsgHandler. dealPushMessage routes the message to page 1636 in the live container, to
 * MainActivity through static view codes, or to request 41048 via openPushPage, then saves the
 * stock cache and finishes. The static instance and pushDealing flag are cleared in onDestroy.
 */
package com.zalravel.android.simple.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import com.zalravel.android.simple.base.BasePage;
import com.zalravel.android.simple.base.RequestPacket;
import com.zalravel.android.simple.tool.TztLog;

import app.link.NetRequest;

public class tztActivityMsg extends Activity {
    /**
     * Set in onCreate and cleared in onDestroy only while it still points at this activity, so an
     * older instance's destroy does not wipe a newer one.
     */
    private static tztActivityMsg instance = null;
    /**
     * Static flag set true in openPushPage just before request 41048 is sent and reset to false in
     * onDestroy.
     */
    public static boolean pushDealing = false;
    ActivityManager activityManager = null;
    private Handler handler = new MsgHandler(this);
    String packageName = null;
    PageContainer pushHandler = null;
    private String pushMessage = null;
    int pushMode = -1;
    private String pushStock = null;
    private String pushTitle = null;

    /**
     * onCreate overwrites this with ConnectionHolder.getPushHandler(), so a value set before
     * onCreate does not survive.
     */
    public void setPushHandler(PageContainer pushHandler) {
        this.pushHandler = pushHandler;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView imView = new ImageView(this);
        imView.setBackgroundResource(AppUtil2.getResourceId(this, "tzt_welcomeimg"));
        setContentView(imView);
        instance = this;
        TztLog.errorWithTime("tztActivityMsg", "onCreate");
        AppManager.getInstance();
        this.activityManager = (ActivityManager) getSystemService("activity");
        this.packageName = getPackageName();
        this.pushTitle = getIntent().getStringExtra("Title");
        this.pushMessage = getIntent().getStringExtra("Message");
        this.pushStock = getIntent().getStringExtra("Stock");
        this.pushHandler = ConnectionHolder.getPushHandler();
        // With no container, the extras are stored under the PARAM_PUSH_* names; with one they
        // stay only in this activity's fields.
        if (this.pushHandler == null) {
            AppUtil2.setParam("PARAM_PUSH_TITLE", this.pushTitle);
            AppUtil2.setParam("PARAM_PUSH_MESSAGE", this.pushMessage);
            AppUtil2.setParam("PARAM_PUSH_STOCK", this.pushStock);
        }
        TztLog.errorWithTime("tztActivityMsg", "onCreate end");
        // Runs after pushHandler is assigned, so refreshAfterAction reaches the registered
        // container when there is one.
        clearPushState();
    }

    public static tztActivityMsg getInstance() {
        return instance;
    }

    /**
     * Cancels all of the app's notifications, zeroes unreadMsgCount, calls resetPendingId and,
     * when a container is held, asks it to refresh.
     */
    public void clearPushState() {
        ((NotificationManager) getSystemService("notification")).cancelAll();
        AppManager.getInstance().unreadMsgCount = 0;
        AppManager.getInstance().resetPendingId();
        if (this.pushHandler != null) {
            this.pushHandler.refreshAfterAction();
        }
    }

    /**
     * The refresh is only queued here; the handler processes it after this call returns, not
     * inside it.
     */
    protected void onStart() {
        sendRefresh();
        super.onStart();
    }

    public void sendRefresh() {
        this.handler.sendMessage(Message.obtain(this.handler, 0));
    }

    /**
     * Chooses one of four routes from whether a container is held and whether
     * AppManager.isSpecialBroker() is true; every route ends with saveStockCache and finish, so
     * the activity closes even when openPushPage returns early.
     */
    public void dealPushMessage() {
        TztLog.errorWithTime("tztActivityMsg", "dealPushMsg");
        BasePage pCurPage;
        if (this.pushHandler != null) {
            TztLog.info("tztActivityMsg", "dealPushMsg m_pViewGroup != null");
            // A hidden app gets MainActivity started first; the page switch below still runs in
            // this same call.
            if (AppManager.getInstance().hidden) {
                startActivity(new Intent(this, MainActivity.class));
            }
            View pTopView = this.pushHandler.topView;
            // The top view must be either a PullScrollView whose content is a BasePage, or a
            // BasePage itself.
            if (pTopView instanceof PullScrollView) {
                pCurPage = (BasePage) ((PullScrollView) pTopView).content;
            } else {
                pCurPage = (BasePage) pTopView;
            }
            if (AppManager.isSpecialBroker()) {
                // The title param is filled only when empty, from pushTitle plus a fixed suffix.
                if (AppUtil2.isEmpty(AppUtil2.getParam("PARAM_PUSH_TITLE", false))) {
                    AppUtil2.setParam("PARAM_PUSH_TITLE", new StringBuilder(String.valueOf(this.pushTitle)).append("默认").toString());
                }
                // buildPushUrl runs first so that PARAM_HTTPServer, when it gets set, is in place
                // before page 1636 is opened.
                buildPushUrl();
                // brokerConfig.enabled chooses between the current page switching itself and the
                // container opening page 1636; on the second path the container must be a
                // TradeViewHost.
                if (AppManager.brokerConfig.enabled) {
                    pCurPage.ChangePage(1636, true);
                } else {
                    ((TradeViewHost) this.pushHandler).openPage(1636);
                }
            } else {
                openPushPage(pCurPage);
            }
        } else if (AppManager.isSpecialBroker()) {
            buildPushUrl();
            if (AppManager.brokerConfig.enabled) {
                MainActivity.viewCode = 1636;
            } else {
                MainActivity.viewCode = 2049;
                AppUtil2.nextPageId = 1636;
            }
            startActivity(new Intent(this, MainActivity.class));
        } else {
            openPushPage(null);
        }
        AppManager.getInstance().saveStockCache();
        finish();
    }

    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        pushDealing = false;
        TztLog.errorWithTime("ISDEALPUSHReq", "ISDEALPUSHReq:" + pushDealing);
        AppManager.getInstance().saveStockCache();
        super.onDestroy();
    }

    /**
     * Parses the alert lines into a grid sized by RequestPacket.countChar(value, 13) when that
     * count is positive. Columns 6 and 7 of the first row, when both present and non-empty, are
     * appended to the tzttouzikuaiditextpushurl base as socid and type and saved as
     * PARAM_HTTPServer; e.g. base "p" with 12 and 3 gives "p?socid=12&type=3", and base "p?a=1"
     * gives "p?a=1&socid=12&type=3".
     */
    public void buildPushUrl() {
        String value = AppManager.getInstance().loadAlertLines();
        int count = RequestPacket.countChar(value, 13);
        if (count > 0) {
            String col;
            String[][] ret = RequestPacket.parseGrid(value, count);
            // A short first row falls back to empty strings, and an empty value skips the update,
            // leaving any earlier PARAM_HTTPServer in place.
            if (ret[0].length > 6) {
                col = ret[0][6];
            } else {
                col = "";
            }
            String typeValue;
            if (ret[0].length > 7) {
                typeValue = ret[0][7];
            } else {
                typeValue = "";
            }
            if (!AppUtil2.isEmpty(col) && !AppUtil2.isEmpty(typeValue)) {
                String base = AppManager.baseContext().getValue("tzttouzikuaiditextpushurl", 1);
                AppUtil2.setParam("PARAM_HTTPServer", new StringBuilder(String.valueOf(base)).append(base.indexOf("?") >= 0 ? "&" : "?").append("socid=").append(col).append("&type=").append(typeValue).toString());
            }
        }
    }

    /**
     * Builds the URL from the Socid and Type extras with the same ? or & rule as buildPushUrl,
     * then returns without a request for the special broker or when AppUtil2.hqLink is null.
     */
    private void openPushPage(BasePage pCurPage) {
        String s = getIntent().getStringExtra("Socid");
        String t = getIntent().getStringExtra("Type");
        String value = AppManager.baseContext().getValue("tzttouzikuaiditextpushurl", 1);
        // A missing extra is appended as the text "null", since StringBuilder.append writes null
        // that way.
        String url = new StringBuilder(String.valueOf(new StringBuilder(String.valueOf(value)).append(value.indexOf("?") >= 0 ? "&" : "?").toString())).append("socid=").append(s).append("&type=").append(t).toString();
        if (AppManager.isSpecialBroker() || AppUtil2.hqLink == null) {
            return;
        }
        // Reached only past the early return, so pushDealing turns true only when a request goes
        // out.
        pushDealing = true;
        TztLog.errorWithTime("ISDEALPUSHReq", "ISDEALPUSHReq:" + pushDealing);
        // PushCallback receives this activity and the built URL; the request carries both extras
        // plus pendingKey, clientIp, the broker type and cFrom.
        NetRequest request = new NetRequest(AppUtil2.hqLink, 41048, new PushCallback(this, url));
        request.setString("socid", s);
        request.setString("type", t);
        request.setString("uniqueid", AppManager.pendingKey);
        request.setString("MobileCode", AppManager.clientIp);
        request.setString("TFrom", AppManager.brokerConfig.getType());
        request.setString("CFrom", AppManager.getInstance().cFrom);
        request.send();
    }
}
