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
        if (chartView.loadingDialog != null && chartView.loadingDialog.isShowing()) {
            chartView.loadingDialog.dismiss();
        }
        try {
            JSONObject replyObj = new JSONObject(response.result);
            String code = replyObj.optString("code");
            if (code == null || !code.equals("SUCCESS")) {
                ChartView.replyEmptyView.setVisibility(View.VISIBLE);
                return;
            }
            ChartView.replyList = ModelJsonParser.parseStockReplyTree(response.result);
            if (ChartView.replyList == null) {
                ChartView.replyList = new ArrayList<>();
                chartView.showReplyList();
            } else if (ChartView.replyList.size() == 0) {
                chartView.showReplyList();
            } else {
                ChartView.replyAdapter = new StockReplyAdapter(ChartView.replyList, chartView.getContext(), 6);
                chartView.listView.setAdapter(ChartView.replyAdapter);
                chartView.listView.setOnItemClickListener(new StockReplyItemClickListener(this));
                if (ChartView.replyList.size() > 6) {
                    ChartView.replyMoreButton.setVisibility(View.VISIBLE);
                    ChartView.replyMoreButton.setOnClickListener(new StockReplyMoreClickListener(this));
                } else {
                    ChartView.replyMoreButton.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
