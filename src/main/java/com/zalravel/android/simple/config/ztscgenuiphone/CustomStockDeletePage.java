/*
 * A stock-list edit page that deletes selected entries only after a confirmation dialog. When the
 * user leaves with the back key, it posts the global stock list AppManager.hqSellList to the
 * server. deleteSelected only opens a dialog. The removal itself happens later, when
 * DealDialogAction receives the confirming click for dialog 1028. On back, uploadStockPool builds
 * a JSON body from hqSellList and sends it, and then the base key handling runs. Server replies go
 * to NullResponseCallback.
 */
package com.zalravel.android.simple.config.ztscgenuiphone;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.priridex.genius.util.PrefsHelper;
import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.base.ListItem;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.layout.stocksearch.StockEntry;
import com.zalravel.android.simple.layout.stocksearch.UserStockEditPage;

import java.io.UnsupportedEncodingException;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomStockDeletePage extends UserStockEditPage {
    public CustomStockDeletePage(Activity context, View v, int nPageId,
                                 PageContext pContext) {
        super(context, v, nPageId, pContext);
        // The constructor restyles the inherited list with a 1 px divider taken from the
        // tzt_listview_divider drawable.
        m_ListView.setDividerHeight(1);
        m_ListView.setDivider(getContext().getResources().getDrawable(
                AppUtil2.getDrawableId(getContext(), "tzt_listview_divider")));
    }

    @Override
    public void deleteSelected() {
        // Nothing happens if the adapter or its item list is missing, so no dialog is shown
        // either.
        if (mDragAdapter == null) {
            return;
        }
        if (mDragAdapter.getItems() == null) {
            return;
        }
        // mList is re-read from the adapter before the selections are checked.
        mList = mDragAdapter.getItems();
        int i = mList.size() - 1;
        boolean dis = false;
        for (; i >= 0; i--) {
            ListItem li = mList.get(i);
            if (li.selected) {
                dis = true;
            }
        }
        // If any item is selected, confirmation dialog 1028 (type 0) opens. If none is, message
        // dialog 941 (type 2) asks the user to select stocks first.
        if (dis) {
            startDialog(1028, "", "确定删除所选自选股？", 0);
        } else {
            startDialog(941, "", "请选择要删除的自选股!", 2);
        }
    }

    @Override
    public void DealDialogAction(int nId, int nClick, String sInfo) {
        // Only nClick 23 acts, and any other click resets pendingAction to 0. Dialog ids other
        // than 1028 go to the superclass, but also only when nClick is 23.
        if (nClick == 23) {
            switch (nId) {
                case 1028:
                    mList = mDragAdapter.getItems();
                    // The walk runs from the end, so if removeItem takes an item out of mList, the
                    // indices still to be visited stay unchanged.
                    for (int i = mList.size() - 1; i >= 0; i--) {
                        ListItem li = mList.get(i);
                        if (li.selected) {
                            removeItem(li);
                        }
                    }
                    // When no item remains, the global hqSellList is cleared as well and
                    // record.enabled is set to true.
                    if (mList.size() == 0) {
                        AppManager.hqSellList.removeAllElements();
                        record.enabled = true;
                    }
                    break;
                default:
                    super.DealDialogAction(nId, nClick, sInfo);
                    break;
            }
        } else {
            // Any non-23 click, for any dialog id, lands here.
            pendingAction = 0;
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // A back press while the popup is open only closes the popup. A later back press
                // uploads and leaves.
                if (record.isPopupShowing()) {
                    record.closePopupWindow();
                } else {
                    // The progress bar of a request still marked as sending is hidden before the
                    // upload.
                    if (this.m_bHaveSending) {
                        showProgressBar(false);
                    }
                    // The upload runs before onKeyUp(keyCode), so it carries the list as it stands
                    // at the moment of leaving.
                    uploadStockPool();
                    onKeyUp(keyCode);
                }
                break;
            case KeyEvent.KEYCODE_MENU:
                // The menu key forwards to record.onViewChange with -1.
                record.onViewChange(m_pView, -1);
                break;
        }
        // Returns true for every key code, so every key-up event counts as consumed here.
        return true;
    }

    // Sends the current user stock list to the server
    private void uploadStockPool() {
        // Temporary users skip the upload entirely, and no request is sent.
        if (PrefsHelper.isTempUser(getContext())) {
            return;
        }
        // Each entry becomes type,code,exchange, and entries are joined by a pipe with none after
        // the last. For example, two entries give t1,c1,e1|t2,c2,e2, and an empty list gives an
        // empty stockCodes value.
        StringBuffer buffer = new StringBuffer("");
        for (int i = 0; i < AppManager.hqSellList.size(); i++) {
            StockEntry stockEntry = AppManager.hqSellList.get(i);
            buffer.append(stockEntry.type).append(",");
            buffer.append(stockEntry.code).append(",");
            buffer.append(stockEntry.exchange);
            if (i != AppManager.hqSellList.size() - 1) {
                buffer.append("|");
            }
        }
        RequestParams params = new RequestParams();
        // The stored cookie is sent as the Cookie header, and the content type is declared as JSON
        // to match the body.
        params.addHeader("Cookie", PrefsHelper.getStoredCookie(getContext()));
        params.addHeader("Content-Type", "application/json");
        try {
            JSONObject object = new JSONObject();
            object.put("stockCodes", buffer.toString());
            object.put("osType", "Android");
            // The body is UTF-8 JSON with stockCodes and osType. If either exception is caught, no
            // body entity is set, but the POST below is still sent.
            params.setBodyEntity(new StringEntity(object.toString(), "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The reply goes to NullResponseCallback, which ignores both success and failure, so the
        // user sees no result of the upload.
        HttpUtils owner = new HttpUtils();
        owner.send(HttpRequest.HttpMethod.POST,
                "https://pool.example:18080/service_api/m/gp/edit_pool.m",
                params,
                new NullResponseCallback(this));
    }

}
