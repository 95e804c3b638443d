/*
 * Any tap on a comment row, whatever its position, opens the stock's full comment list.
 */
package com.zalravel.android.simple.layout.GjscStyleHq.trend;

import android.view.View;
import android.widget.AdapterView;

class ReplyItemClickListener implements AdapterView.OnItemClickListener {
    final ChartView chartView;

    ReplyItemClickListener(ChartView chartView) {
        this.chartView = chartView;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
        chartView.openReplyMore();
    }
}
