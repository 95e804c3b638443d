/*
 * Handles the response to the shake stock request. On either outcome it hides the loading
 * indicator and re-registers the shake sensor that ShakeStartCallback unregistered, so shaking
 * works again. On success it parses the body as ShakeStockPModel and stores its data in
 * activity.stockModel before calling loadUserStock, which runs with the new model in place.
 */
package com.priridex.genius.ui.activity.dynamic;

import com.priridex.genius.entity.ShakeStockPModel;
import com.priridex.genius.util.JsonUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class ShakeStockCallback extends RequestCallBack<String> {
    final StockShakeActivity activity;

    ShakeStockCallback(StockShakeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        activity.dismissLoading();
        activity.shakeSensor.register();
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        activity.dismissLoading();

        ShakeStockPModel stockModels = JsonUtils.fromJson(responseInfo.result, ShakeStockPModel.class);
        activity.stockModel = stockModels.getData();

        activity.loadUserStock();
        activity.shakeSensor.register();
    }
}
