/*
 * Handles the server's reply to a push-message request and turns it into page navigation for the
 * owning tztActivityMsg. Both callbacks first clear the static tztActivityMsg.pushDealing flag, so
 * another request may start. A reply whose ErrorNo is negative or missing is only printed.
 * Otherwise an oper of 4 with modify 22, 23 or 24 picks a page code in owner.pushMode and opens
 * it; other replies open page 1636 with the server URL given at construction, either in the live
 * page container or by launching MainActivity.
 */
package com.zalravel.android.simple.app;

import android.content.Intent;
import android.view.View;

import com.zalravel.android.simple.base.BasePage;
import com.zalravel.android.simple.tool.TztLog;

import app.link.ParamMap;
import app.link.ResponseField;
import app.link.ResponseListener;

import java.util.Map;

class PushCallback implements ResponseListener {
    final tztActivityMsg owner;
    private final String serverUrl;

    PushCallback(tztActivityMsg owner, String serverUrl) {
        this.owner = owner;
        this.serverUrl = serverUrl;
    }

    @Override
    public void onError(Object obj, ParamMap sendParams, String sendData) {
        tztActivityMsg.pushDealing = false;
        TztLog.errorWithTime("ISDEALPUSHReq", "ISDEALPUSHReq:" + tztActivityMsg.pushDealing);
        System.out.println("SendData : " + sendData);
    }

    @Override
    public void onResponse(Object obj, ParamMap sendParams, ParamMap recvParams) {
        tztActivityMsg.pushDealing = false;
        TztLog.errorWithTime("ISDEALPUSHReq", "ISDEALPUSHReq:" + tztActivityMsg.pushDealing);
        // Prints every sent and then every received field, decoding each data array with the
        // platform default charset.
        for (Map.Entry<String, ResponseField> entry : sendParams.fields.entrySet()) {
            ResponseField mapValue = entry.getValue();
            System.out.println("SendData : " + mapValue.name + "=" + new String(mapValue.data));
        }
        for (Map.Entry<String, ResponseField> entry2 : recvParams.fields.entrySet()) {
            ResponseField mapValue2 = entry2.getValue();
            System.out.println("DealData : " + mapValue2.name + "=" + new String(mapValue2.data));
        }
        // The default of -1 makes a missing ErrorNo count as an error too; for example ErrorNo 0
        // goes on, while -1 or no value stops here.
        if (recvParams.getInt("ErrorNo", -1) < 0) {
            System.out.println("TztPushMsg Action : 41048 " + recvParams.getString("ErrorMessage", " Error !"));
            return;
        }
        String title = recvParams.getString("title", "");
        String StockCode = recvParams.getString("StockCode", "");
        int modify = recvParams.getInt("modify", -1);
        // Only oper 4 looks at the modify code; any other oper goes straight to the page-1636
        // handling below.
        if (recvParams.getInt("oper", -1) == 4) {
            switch (modify) {
                case 22:
                    if (AppManager.isSimpleMarket()) {
                        this.owner.pushMode = 2108;
                    } else {
                        this.owner.pushMode = 2109;
                    }
                    break;
                case 23:
                    this.owner.pushMode = 2132;
                    break;
                case 24:
                    this.owner.pushMode = 1600;
                    // Modify 24 also leaves the stock code in the static PageView.stockCode before
                    // page 1600 opens.
                    PageView.stockCode = StockCode;
                    break;
                // Leaves pushMode as it was, so the result depends on its earlier value: a
                // positive leftover is opened below, otherwise control falls through to the
                // page-1636 path.
                case 26:
                    break;
                default:
                    this.owner.pushMode = -1;
                    break;
            }
            // A non-null pushHandler means a page host exists: MainActivity is brought up if
            // AppManager reports the app hidden, and the page changes inside the current view;
            // with no host the code goes into the static MainActivity.viewCode and MainActivity is
            // started.
            if (this.owner.pushMode > 0) {
                if (this.owner.pushHandler != null) {
                    if (AppManager.getInstance().hidden) {
                        Intent intent = new Intent(this.owner, MainActivity.class);
                        this.owner.startActivity(intent);
                    }
                    View temp = this.owner.pushHandler.currentView;
                    // A PullScrollView wrapper is unwrapped to its content; any other current view
                    // is cast directly and throws ClassCastException if it is not a BasePage.
                    BasePage pageContainer = temp instanceof PullScrollView ? (BasePage) ((PullScrollView) temp).content : (BasePage) temp;
                    String pushTitle = AppUtil2.getParam("PARAM_PUSH_TITLE", false);
                    // The push title is seeded only when empty, so an earlier title is kept; the
                    // seed is the reply's title followed by 默认.
                    if (AppUtil2.isEmpty(pushTitle)) {
                        AppUtil2.setParam("PARAM_PUSH_TITLE", new StringBuilder(String.valueOf(title)).append("默认").toString());
                    }
                    pageContainer.ChangePage(this.owner.pushMode, true);
                } else {
                    MainActivity.viewCode = this.owner.pushMode;
                    Intent intent = new Intent(this.owner, MainActivity.class);
                    this.owner.startActivity(intent);
                }
                // Reset so a later reply does not reuse this page code.
                this.owner.pushMode = -1;
                return;
            }
        }
        if (this.owner.pushHandler != null) {
            if (AppManager.getInstance().hidden) {
                Intent intent = new Intent(this.owner, MainActivity.class);
                this.owner.startActivity(intent);
            }
            View temp = this.owner.pushHandler.currentView;
            BasePage pageContainer = temp instanceof PullScrollView ? (BasePage) ((PullScrollView) temp).content : (BasePage) temp;
            String pushTitle = AppUtil2.getParam("PARAM_PUSH_TITLE", false);
            if (AppUtil2.isEmpty(pushTitle)) {
                AppUtil2.setParam("PARAM_PUSH_TITLE", new StringBuilder(String.valueOf(title)).append("默认").toString());
            }
            // The server URL from construction is stored in PARAM_HTTPServer before page 1636 is
            // opened, here and in the no-host branch below.
            AppUtil2.setParam("PARAM_HTTPServer", this.serverUrl);
            // In full-screen mode the container itself changes to 1636; otherwise the host opens
            // it, and the host must be a TradeViewHost or the cast throws.
            if (AppManager.brokerConfig.fullScreen) {
                pageContainer.ChangePage(1636, true);
            } else {
                ((TradeViewHost) this.owner.pushHandler).openPage(1636);
            }
        } else {
            AppUtil2.setParam("PARAM_HTTPServer", this.serverUrl);
            if (AppManager.brokerConfig.fullScreen) {
                MainActivity.viewCode = 1636;
            } else {
                // Outside full screen MainActivity starts on 2049 and 1636 is left in
                // AppUtil2.nextPageId.
                MainActivity.viewCode = 2049;
                AppUtil2.nextPageId = 1636;
            }
            Intent intent = new Intent(this.owner, MainActivity.class);
            this.owner.startActivity(intent);
        }
    }
}
