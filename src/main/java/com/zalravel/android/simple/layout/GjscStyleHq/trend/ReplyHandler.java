package com.zalravel.android.simple.layout.GjscStyleHq.trend;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.priridex.genius.entity.StockReplyModel;

class ReplyHandler extends Handler {
    @Override
    public void handleMessage(Message msg) {
        StockReplyModel reply = (StockReplyModel) msg.obj;
        if (ChartView.replyList != null && ChartView.replyAdapter != null) {
            ChartView.replyEmptyView.setVisibility(View.GONE);
            ChartView.replyList.add(0, reply);
            ChartView.replyAdapter.notifyDataSetChanged();
            if (ChartView.replyList.size() > 6) {
                ChartView.replyMoreButton.setText("点击查看更多...");
                ChartView.replyMoreButton.setVisibility(View.VISIBLE);
            } else {
                ChartView.replyMoreButton.setVisibility(View.GONE);
            }
            super.handleMessage(msg);
        }
    }
}
