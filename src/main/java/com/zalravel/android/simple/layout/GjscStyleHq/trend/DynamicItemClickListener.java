/*
 * Any tap on an activity row, whatever its position, opens the stock's full activity list through
 * the panel held by the callback.
 */
package com.zalravel.android.simple.layout.GjscStyleHq.trend;

import android.view.View;
import android.widget.AdapterView;

class DynamicItemClickListener implements AdapterView.OnItemClickListener {
    final DynamicCallback callback;

    DynamicItemClickListener(DynamicCallback callback) {
        this.callback = callback;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
        callback.chartView.openDynamicMore();
    }
}
