/*
 * Applies one page of stock-comment rows to CommunityHQFragment. Both outcomes dismiss loading,
 * stamp the refresh time, and stop the refresh and load-more animations. Failure rolls page back
 * to retry the same page. Success on page 1 replaces the list, the page count and the adapter,
 * while later pages are appended. An empty page or a null parse shows the empty view.
 */
package com.priridex.genius.ui.activity.community;

import android.view.View;

import com.priridex.genius.entity.HQPModel;
import com.priridex.genius.util.DateUtils;
import com.priridex.genius.util.JsonUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class HQListCallback extends RequestCallBack<String> {
	final CommunityHQFragment hqFragment;
	HQListCallback(CommunityHQFragment hqIndexFragment) {
		this.hqFragment = hqIndexFragment;
	}
	@Override
	public void onFailure(HttpException error, String msg) {
		// Keeps page at least 1. Example: page 3 fails and returns to 2.
		if (hqFragment.page > 1) {
			hqFragment.page--;
		}
		hqFragment.dismissLoading();
		hqFragment.listView.setRefreshTime(DateUtils.currentDateTime());
		hqFragment.listView.stopLoadMore();
		hqFragment.listView.stopRefresh();
	}
	
	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		hqFragment.dismissLoading();
		HQPModel hqPModel = JsonUtils.fromJson(responseInfo.result,HQPModel.class);
		hqFragment.listView.setRefreshTime(DateUtils.currentDateTime());
		hqFragment.listView.stopLoadMore();
		hqFragment.listView.stopRefresh();
		if (hqPModel!= null && hqPModel.getData()!=null) {
			// An empty page clears the existing rows and switches to the empty view whatever the
			// current page is.
			if(hqPModel.getData().size()==0){
				if(hqFragment.list!=null && hqFragment.list.size()!=0){
					hqFragment.list.clear();
					hqFragment.adapter.notifyDataSetChanged();
				}
				hqFragment.listView.setVisibility(View.GONE);
				hqFragment.emptyView.setVisibility(View.VISIBLE);
			}else{
				hqFragment.emptyView.setVisibility(View.GONE);
				hqFragment.listView.setVisibility(View.VISIBLE);

				//第一次加载数据
				if (hqFragment.page == 1) {
					// The parsed list object itself becomes list, and later pages addAll into it.
					hqFragment.list = hqPModel.getData();
					hqFragment.pageCount = hqPModel.getPageCount();
					hqFragment.adapter.setList(hqFragment.list);
					hqFragment.listView.setAdapter(hqFragment.adapter);
				} else {
					hqFragment.list.addAll(hqPModel.getData());
					hqFragment.adapter.notifyDataSetChanged();
				}
				// Example: pageCount 4 with page 4 hides the footer, as does a server count of 1.
				// Unlike the forum callback, a count of 0 does not match this test.
				if(hqPModel.getPageCount()==1 || hqFragment.page == hqFragment.pageCount){
					hqFragment.listView.hideFooter();
					hqFragment.listView.setFooterDividersEnabled(false);
				}
			}
		} else {
			hqFragment.listView.setVisibility(View.GONE);
			hqFragment.emptyView.setVisibility(View.VISIBLE);
		}
	}
	
}
