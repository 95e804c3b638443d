/*
 * Handles the reply to the comment request. It dismisses the loading dialog and then checks the
 * JSON "code" field. On "SUCCESS" it parses the comments into the panel's replyList and binds an
 * adapter limited to six rows, showing the "more" button when there are more. Any other code shows
 * the empty label. An empty or null parse still binds an adapter, so ReplyHandler can insert
 * comments later.
 */
package com.zalravel.android.simple.layout.GjscStyleHq.trend;

import android.view.View;

import java.util.ArrayList;

import org.json.JSONObject;

import com.priridex.genius.util.ModelJsonParser;
import com.priridex.genius.ui.adapter.StockReplyAdapter;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class StockReplyCallback extends RequestCallBack<String> {
    final ChartView chartView;

    StockReplyCallback(ChartView chartView) {
        this.chartView = chartView;
    }

    @Override // com.lidroid.xutils.http.callback.RequestCallBack
    public void onFailure(HttpException error, String msg) {
        if (chartView.loadingDialog != null && chartView.loadingDialog.isShowing()) {
            chartView.loadingDialog.dismiss();
        }
    }

    @Override // com.lidroid.xutils.http.callback.RequestCallBack
    public void onSuccess(ResponseInfo<String> response) {
        // The dialog is dismissed before parsing, so a body that fails to parse does not leave it
        // open.
        if (chartView.loadingDialog != null && chartView.loadingDialog.isShowing()) {
            chartView.loadingDialog.dismiss();
        }
        try {
            JSONObject replyObj = new JSONObject(response.result);
            String code = replyObj.optString("code");
            // optString returns "" for a missing field, so a missing code also shows the empty
            // label.
            if (code == null || !code.equals("SUCCESS")) {
                chartView.replyEmptyView.setVisibility(View.VISIBLE);
                return;
            }
            chartView.replyList = ModelJsonParser.parseStockReplyTree(response.result);
            // A null parse becomes an empty list so that showReplyList can bind it.
            if (chartView.replyList == null) {
                chartView.replyList = new ArrayList<>();
                chartView.showReplyList();
            } else if (chartView.replyList.size() == 0) {
                chartView.showReplyList();
            } else {
                chartView.replyAdapter = new StockReplyAdapter(chartView.replyList, chartView.getContext(), 6);
                chartView.listView.setAdapter(chartView.replyAdapter);
                chartView.listView.setOnItemClickListener(new StockReplyItemClickListener(this));
                // More than six comments shows the button; exactly six shows all of them without
                // it.
                if (chartView.replyList.size() > 6) {
                    chartView.replyMoreButton.setVisibility(View.VISIBLE);
                    chartView.replyMoreButton.setOnClickListener(new StockReplyMoreClickListener(this));
                } else {
                    chartView.replyMoreButton.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            // Malformed JSON is only logged, and the views keep their state.
            e.printStackTrace();
        }
    }
}
