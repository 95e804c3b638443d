/*
 * Handles the reply to MonthYieldCountFragment's yield chart request, dismissing the loading
 * indicator first. A failed request or a null parse shows the empty view and hides the chart and
 * yield text. A SUCCESS reply passes the time points and yields to renderChart. An empty body or
 * any other code only shows an error toast and leaves visibility unchanged.
 */
package com.priridex.genius.ui.fragment;

import android.text.TextUtils;
import android.view.View;

import com.priridex.genius.entity.me.YieldChart;
import com.priridex.genius.util.JsonUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.Arrays;
import java.util.List;

class YieldChartCallback extends RequestCallBack<String> {
  final MonthYieldCountFragment	fragment;

  YieldChartCallback(MonthYieldCountFragment fragment) {
    this.fragment = fragment;
  }


  @Override
  public void onFailure(HttpException e, String s) {
    fragment.dismissLoading();
    fragment.emptyView.setVisibility(View.VISIBLE);
    fragment.chartView.setVisibility(View.GONE);
    fragment.yieldText.setVisibility(View.GONE);
    // The failure path both switches to the empty view and toasts, unlike the empty-body path,
    // which only toasts.
    fragment.showErrorToast("加载失败");
  }


  @Override
  public void onSuccess(ResponseInfo<String> responseInfo) {
    fragment.dismissLoading();
    String result = responseInfo.result;
    if (TextUtils.isEmpty(result)) {
      fragment.showErrorToast("加载失败");
    } else {
      YieldChart yieldChart = JsonUtils.fromJson(result,
          YieldChart.class);
      if (yieldChart == null) {
        fragment.emptyView.setVisibility(View.VISIBLE);
        fragment.chartView.setVisibility(View.GONE);
        fragment.yieldText.setVisibility(View.GONE);
      } else if (yieldChart.getCode().equals("SUCCESS")) {
        List xTitles = yieldChart.getData().getTimePoints();
        List values = yieldChart.getData().getYields();

        this.fragment.emptyView.setVisibility(View.GONE);

        // 无数据时以零值占位绘图，并显示为空提示
        if (values.size() == 0) {
          // The time point list is replaced too, so both lists keep the same length of five
          // entries for renderChart.
          xTitles = Arrays.asList(new String[] { "0", "0", "0", "0", "0" });
          values = Arrays.asList(new String[] { "0", "0", "0", "0", "0" });
          this.fragment.emptyView.setVisibility(View.VISIBLE);
        }

        // The chart and yield text are shown in both the data and the placeholder cases; only the
        // empty view differs.
        this.fragment.chartView.setVisibility(View.VISIBLE);
        this.fragment.yieldText.setVisibility(View.VISIBLE);

        this.fragment.renderChart(xTitles, values);
      } else {
        this.fragment.showErrorToast("加载失败");
      }
    }
  }
}
