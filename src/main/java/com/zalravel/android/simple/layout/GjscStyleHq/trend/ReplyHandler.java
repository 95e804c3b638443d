/*
 * Inserts a posted comment at the top of the comment list of every registered panel showing that
 * comment's stock, and updates the empty label and the "more" button to match.
 */
package com.zalravel.android.simple.layout.GjscStyleHq.trend;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.priridex.genius.entity.StockReplyModel;

/** A comment written on the detail page (CommentActivity, flag 6) goes first into the comment lists of its stock's panels. */
class ReplyHandler extends Handler {
    @Override
    public void handleMessage(Message msg) {
        // msg.obj must be a StockReplyModel.
        StockReplyModel reply = (StockReplyModel) msg.obj;
        for (ChartView panel : ChartView.replyPanels) {
            // Panels whose comments have not loaded yet, with the list or adapter still null, are
            // skipped.
            if (panel.replyList != null && panel.replyAdapter != null && reply.getStockCode().equals(panel.stockCode)) {
                panel.replyEmptyView.setVisibility(View.GONE);
                panel.replyList.add(0, reply);
                panel.replyAdapter.notifyDataSetChanged();
                // The count includes the new comment; 6 existing plus 1 gives 7, which shows the
                // "more" button.
                if (panel.replyList.size() > 6) {
                    panel.replyMoreButton.setText("点击查看更多...");
                    panel.replyMoreButton.setVisibility(View.VISIBLE);
                } else {
                    panel.replyMoreButton.setVisibility(View.GONE);
                }
            }
        }
        super.handleMessage(msg);
    }
}
