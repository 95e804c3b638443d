/*
 * Handles the reply to the activity-feed request. It dismisses the loading dialog and then fills
 * the panel's activity list with at most six entries, or shows the empty label. When there are
 * more than six entries it shows the "more" button, and both the button and the rows open the full
 * list through the panel.
 */
package com.zalravel.android.simple.layout.GjscStyleHq.trend;

import android.view.View;

import com.priridex.genius.entity.DataModel;
import com.priridex.genius.entity.GeniusDynamic;
import com.priridex.genius.ui.adapter.StockDynamicAdapter;
import com.priridex.genius.util.JsonUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

class DynamicCallback extends RequestCallBack<String> {
    final ChartView chartView;

    DynamicCallback(ChartView chartView) {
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
        // A body that does not parse to a GeniusDynamic leaves the view unchanged.
        GeniusDynamic gd = JsonUtils.fromJson(response.result, GeniusDynamic.class);
        if (gd != null) {
            // Null or empty data shows the empty label and binds no adapter.
            if (gd.getData() == null || gd.getData().size() == 0) {
                chartView.dynamicEmptyView.setVisibility(View.VISIBLE);
                return;
            }
            chartView.dynamicEmptyView.setVisibility(View.GONE);
            List<DataModel> data = gd.getData();
            StockDynamicAdapter adapter = new StockDynamicAdapter(chartView.getContext());
            // Only the first six entries are shown; for example, 10 entries give 6 rows plus the
            // button, while exactly 6 show all rows with no button.
            if (data.size() > 6) {
                List<DataModel> firstData = new ArrayList<>();
                for (int i = 0; i < 6; i++) {
                    firstData.add(data.get(i));
                }
                adapter.setModels(firstData);
                chartView.dynamicMoreButton.setVisibility(View.VISIBLE);
                chartView.dynamicMoreButton.setOnClickListener(new DynamicMoreClickListener(this));
            } else {
                adapter.setModels(data);
                chartView.dynamicMoreButton.setVisibility(View.GONE);
            }
            chartView.dynamicListView.setAdapter(adapter);
            chartView.dynamicListView.setOnItemClickListener(new DynamicItemClickListener(this));
        }
    }
}
