/*
 * Applies the reply to a paged list request from GeniusDynamicFragment, writing directly into that
 * fragment's page, dataList, maxPage, adapter, listView and emptyView fields. On success the body
 * is parsed into a GeniusDynamic. Page 1 replaces the list and rebinds the adapter, and later
 * pages append to it. The literal body "302", an unparseable payload or an empty data list
 * switches to the empty view. On failure the page increment is undone, so the next load-more asks
 * for the same page again.
 */
package com.priridex.genius.ui.fragment;

import android.view.View;

import com.priridex.genius.entity.GeniusDynamic;
import com.priridex.genius.util.DateUtils;
import com.priridex.genius.util.JsonUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class GeniusDynamicCallback extends RequestCallBack<String> {
  /**
   * 外部类
   */
  final GeniusDynamicFragment fragment;

  /**
   * 实例化回调
   * 
   * @param fragment
   */
  GeniusDynamicCallback(GeniusDynamicFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onFailure(HttpException e, String s) {
    // Only a page above 1 is rolled back, so a failed first page leaves page at 1 rather than 0.
    if (fragment.page > 1) {
      fragment.page--;
    }
    fragment.dismissLoading();
    fragment.listView.setRefreshTime(DateUtils.currentDateTime());
    fragment.listView.stopRefresh();
    fragment.listView.stopLoadMore();
  }

  @Override
  public void onSuccess(ResponseInfo<String> responseInfo) {

    fragment.dismissLoading();
    String result = responseInfo.result;
    if (result.equals("302")) {
      fragment.listView.stopRefresh();
      fragment.listView.stopLoadMore();
      fragment.listView.setVisibility(View.GONE);
      fragment.emptyView.setVisibility(View.VISIBLE);
    } else {
      GeniusDynamic geniusDynamic =
          JsonUtils.fromJson(responseInfo.result, GeniusDynamic.class);

      fragment.listView.setRefreshTime(DateUtils.currentDateTime());
      fragment.listView.stopRefresh();
      fragment.listView.stopLoadMore();
      if (geniusDynamic != null && geniusDynamic.getData() != null) {
        // An empty result clears any rows already shown, so a refresh that returns nothing doesn't
        // leave stale items behind the empty view.
        if (0 == geniusDynamic.getData().size()) {
          if (fragment.dataList != null && 0 != fragment.dataList.size()) {
            fragment.dataList.clear();
            fragment.adapter.notifyDataSetChanged();
          }

          fragment.listView.setVisibility(View.GONE);
          fragment.emptyView.setVisibility(View.VISIBLE);
          return;
        } else {
          fragment.emptyView.setVisibility(View.GONE);
          fragment.listView.setVisibility(View.VISIBLE);
        }

        // With a single page there is nothing more to load, so the load-more footer is hidden.
        if (geniusDynamic.getPageCount() == 1) {
          fragment.listView.hideFooter();
          fragment.listView.setFooterDividersEnabled(false);
        }

        if (fragment.page == 1) {
          fragment.dataList = geniusDynamic.getData();
          fragment.maxPage = geniusDynamic.getPageCount();
          fragment.adapter.setData(fragment.dataList);
          fragment.listView.setAdapter(fragment.adapter);
        } else {
          fragment.dataList.addAll(geniusDynamic.getData());
          fragment.adapter.notifyDataSetChanged();
        }
      } else {
        fragment.listView.setVisibility(View.GONE);
        fragment.emptyView.setVisibility(View.VISIBLE);
      }

    }

  }
}
