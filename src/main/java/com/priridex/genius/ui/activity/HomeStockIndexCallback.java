/*
 * Fills HomeActivity's static stockPool from the index list the server returns. On a SUCCESS code
 * the pool is cleared and rebuilt from the Code, Name and StockType fields of each data entry.
 * When that array is missing or empty, two built-in entries are used instead.
 * CustomerSelectFragment is then refreshed if it is the current fragment. Bodies without SUCCESS
 * and failed requests leave the pool untouched, while an error partway through the loop leaves
 * only the entries added before it.
 */
package com.priridex.genius.ui.activity;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.priridex.genius.ui.fragment.CustomerSelectFragment;
import com.zalravel.android.simple.layout.stocksearch.StockEntry;

import org.json.JSONArray;
import org.json.JSONObject;

class HomeStockIndexCallback extends RequestCallBack<String> {
    final HomeActivity homeActivity;

    HomeStockIndexCallback(HomeActivity activity){
        this.homeActivity = activity;
    }
    @Override
    public void onFailure(HttpException h, String s) {

    }

    @Override
    public void onSuccess(ResponseInfo<String> ret) {
        try {
            JSONObject jsonObject = new JSONObject(ret.result);
            String code = jsonObject.optString("code");
            if (code != null && code.equals("SUCCESS")) {
                JSONArray jsonArray = jsonObject.optJSONArray("data");
                // Cleared only once SUCCESS is confirmed, so a failed or rejected request keeps
                // the previous entries.
                HomeActivity.stockPool.clear();
                if (jsonArray == null || jsonArray.length() == 0){
                    // fall back to the two default market indexes
                    StockEntry entry = new StockEntry();
                    entry.code="2A01";
                    entry.exchange="深圳成指";
                    entry.type=4608;
                    HomeActivity.stockPool.add(entry);
                    StockEntry entryValue = new StockEntry();
                    entryValue.code="1A0001";
                    entryValue.exchange="上证指数";
                    entryValue.type=4352;
                    HomeActivity.stockPool.add(entryValue);
                }else {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject itemObj = jsonArray.getJSONObject(i);
                        // The Name field is stored in the entry's exchange field.
                        String sc = itemObj.optString("Code");
                        String sn = itemObj.optString("Name");
                        // StockType arrives as text. A missing or non-numeric value makes parseInt
                        // throw, which ends the loop and skips the fragment refresh below.
                        String st = itemObj.optString("StockType");
                        StockEntry entry = new StockEntry();
                        entry.code = sc;
                        entry.exchange = sn;
                        entry.type = Integer.parseInt(st);
                        HomeActivity.stockPool.add(entry);
                    }
                }
                // the 行情 tab shown before the pool came asks for its rows again
                if (homeActivity.currentFragment instanceof CustomerSelectFragment) {
                    ((CustomerSelectFragment) homeActivity.currentFragment).refreshFragments();
                }
            }
        }catch (Exception ignored){

        }
    }
}
