/*
 * Handles the paged promotion-list response for the fragment, reading and writing its currentPage,
 * maxPage, promotions, adapter and views. On failure it rolls back the page counter and stops the
 * refresh and load-more indicators. On success it parses the body into PromotionPModel and takes
 * one of four paths: show the empty view, hide the load-more footer, replace the list on page 1,
 * or append a later page.
 */
package com.priridex.genius.ui.activity.promotion;

import android.view.View;

import com.priridex.genius.entity.PromotionPModel;
import com.priridex.genius.util.DateUtils;
import com.priridex.genius.util.JsonUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * 请求推广列表接口回调
 * 
 * 
 */
class PromotionListCallback extends RequestCallBack<String> {
    final CommunityPromotionFragment fragment;

    PromotionListCallback(CommunityPromotionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(HttpException exception, String strMsg) {
        // The failure path undoes the page increment of a failed load-more, so the next attempt
        // asks for the same page. Page 1 is never lowered.
        if (fragment.currentPage > 1) {
            fragment.currentPage--;
        }
        fragment.dismissLoading();
        fragment.listView.setRefreshTime(DateUtils.currentDateTime());
        fragment.listView.stopRefresh();
        fragment.listView.stopLoadMore();
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        fragment.dismissLoading();
        // "302" 表示未登录
        if (responseInfo.result.equals("302")) {
            fragment.listView.stopRefresh();
            fragment.listView.stopLoadMore();
            fragment.listView.setVisibility(View.GONE);
            fragment.emptyView.setVisibility(View.VISIBLE);
        } else {
            PromotionPModel modle = JsonUtils.fromJson(responseInfo.result, PromotionPModel.class);
            fragment.listView.setRefreshTime(DateUtils.currentDateTime());
            fragment.listView.stopRefresh();
            fragment.listView.stopLoadMore();
            if (null == modle || null == modle.getData()) {
                fragment.listView.setVisibility(View.GONE);
                fragment.emptyView.setVisibility(View.VISIBLE);
            } else if (modle.getData().size() == 0 && fragment.currentPage != 1) {
                fragment.listView.hideFooter();
                fragment.listView.setFooterDividersEnabled(false);
            } else if (modle.getData().size() == 0) {
                if (fragment.promotions != null && fragment.promotions.size() != 0) {
                    fragment.promotions.clear();
                    fragment.adapter.notifyDataSetChanged();
                }
                fragment.listView.setVisibility(View.GONE);
                fragment.emptyView.setVisibility(View.VISIBLE);
            } else {
                fragment.emptyView.setVisibility(View.GONE);
                fragment.listView.setVisibility(View.VISIBLE);
                if (fragment.currentPage == 1) {
                    // Page 1 replaces the list and attaches the adapter afresh. It is also the
                    // only place maxPage is set, so later pages compare against the first page's
                    // count.
                    fragment.promotions = modle.getData();
                    fragment.maxPage = modle.getPageCount();
                    fragment.adapter.setModels(fragment.promotions);
                    fragment.listView.setAdapter(fragment.adapter);
                } else {
                    fragment.promotions.addAll(modle.getData());
                    fragment.adapter.notifyDataSetChanged();
                }
                // The footer is hidden once the last page is reached. For example, with a page
                // count of 3 it disappears after page 3 loads. A page count of 0 hides it straight
                // away.
                if (modle.getPageCount() == 0 || fragment.currentPage == fragment.maxPage) {
                    fragment.listView.hideFooter();
                    fragment.listView.setFooterDividersEnabled(false);
                }
            }
        }
    }
}
