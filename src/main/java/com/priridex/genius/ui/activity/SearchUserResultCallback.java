/*
 * Handles each page of user search results for SearchUserActivity. Both outcomes close the loading
 * indicator and stop the list's refresh and load-more animations. On success, page 1 replaces
 * stockList and the adapter, later pages append to it, and an empty or unreadable result hides the
 * list behind the empty view. The footer is hidden once the last page arrives.
 */
package com.priridex.genius.ui.activity;

import android.view.View;

import com.priridex.genius.entity.StockMasterPModel;
import com.priridex.genius.util.DateUtils;
import com.priridex.genius.util.JsonUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class SearchUserResultCallback extends RequestCallBack<String> {
    final SearchUserActivity searchUserActivity;

    SearchUserResultCallback(SearchUserActivity activity) {
        searchUserActivity = activity;
    }

    @Override
    public void onFailure(HttpException h, String s) {
        // A failed page above 1 is stepped back so the next load-more asks for it again; page 1 is
        // left as it is.
        if (searchUserActivity.page > 1) {
            searchUserActivity.page--;
        }
        searchUserActivity.dismissLoading();
        searchUserActivity.userListView.setRefreshTime(DateUtils.currentDateTime());
        // 通知下拉刷新控件刷新完毕
        searchUserActivity.userListView.stopRefresh();
        searchUserActivity.userListView.stopLoadMore();
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        searchUserActivity.dismissLoading();
        StockMasterPModel result =
                JsonUtils.fromJson(responseInfo.result, StockMasterPModel.class);

        searchUserActivity.userListView.setRefreshTime(DateUtils.currentDateTime());
        // 通知下拉刷新控件刷新完毕
        searchUserActivity.userListView.stopRefresh();
        searchUserActivity.userListView.stopLoadMore();

        if (result != null && result.getData() != null) {
            // An empty result clears rows left by an earlier query before the list is hidden.
            if (result.getData().size() == 0) {
                if (searchUserActivity.stockList == null
                        || searchUserActivity.stockList.size() == 0) {
                } else {
                    searchUserActivity.stockList.clear();
                    searchUserActivity.adapter.notifyDataSetChanged();
                }
                searchUserActivity.userListView.setVisibility(View.GONE);
                searchUserActivity.emptyView.setVisibility(View.VISIBLE);
            } else {
                searchUserActivity.emptyView.setVisibility(View.GONE);
                searchUserActivity.userListView.setVisibility(View.VISIBLE);
                if (searchUserActivity.page == 1) {
                    searchUserActivity.stockList = result.getData();
                    // lastPage is taken only from the page 1 response and kept for the pages after
                    // it.
                    searchUserActivity.lastPage = result.getPageCount();
                    searchUserActivity.adapter.setModels(searchUserActivity.stockList);
                    // Setting the adapter again on page 1 makes the list show the new rows from
                    // the top.
                    searchUserActivity.userListView.setAdapter(searchUserActivity.adapter);
                } else {
                    searchUserActivity.stockList.addAll(result.getData());
                    searchUserActivity.adapter.notifyDataSetChanged();
                }

                // Example: with lastPage 3, the footer is hidden when the response for page 3
                // arrives, while a page count of 0 hides it at once.
                if (result.getPageCount() == 0 || searchUserActivity.page == searchUserActivity.lastPage) {
                    searchUserActivity.userListView.hideFooter();
                    searchUserActivity.userListView.setFooterDividersEnabled(false);
                }
            }
        } else {
            searchUserActivity.userListView.setVisibility(View.GONE);
            searchUserActivity.emptyView.setVisibility(View.VISIBLE);
        }
    }
}
