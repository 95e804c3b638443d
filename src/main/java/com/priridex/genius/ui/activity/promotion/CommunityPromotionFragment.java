/*
 * Lists promotions page by page with pull-to-refresh and load-more. createView builds the views,
 * and initData configures the HTTP and image helpers and loads page 1. loadPage sends a GET
 * request with the page number, and PromotionListCallback handles the reply using maxPage,
 * currentPage, promotions and adapter. Item clicks go to PromotionItemClickListener.
 */
package com.priridex.genius.ui.activity.promotion;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.cynoria.genius.mobile.R;
import com.priridex.genius.entity.PromotionModel;
import com.priridex.genius.ui.adapter.PromotionAdapter;
import com.priridex.genius.ui.base.BaseFragment;
import com.priridex.genius.ui.widget.xlistView.XListView;
import com.priridex.genius.util.PrefsHelper;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.bitmap.PauseOnScrollListener;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;

public class CommunityPromotionFragment extends BaseFragment implements XListView.OnXListViewListener {

	private View rootView;
	XListView listView;
	View emptyView;

	private BitmapUtils bitmapUtils;

	private HttpUtils httpUtils;

	int maxPage = 1;
	/**
	 * Starts at 0 and becomes 1 on the first refresh; its value is sent as the p query parameter.
	 */
	int currentPage = 0;
	List<PromotionModel> promotions = new ArrayList<PromotionModel>();
	PromotionAdapter adapter;

	@Override
	public void initData() {
		bitmapUtils = new BitmapUtils(getActivity());
		bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.ad1);
		bitmapUtils.configDefaultLoadingImage(R.drawable.ad1);
		httpUtils = new HttpUtils();
		// An expiry of 0 sends every request to the server instead of answering from the HTTP
		// cache; the timeout is 30000 ms.
		httpUtils.configCurrentHttpCacheExpiry(0L);
		httpUtils.configTimeout(30000);
		// Bitmap loading pauses during a fling only, not during a normal scroll.
		listView.setOnScrollListener(new PauseOnScrollListener(bitmapUtils,false, true));
		adapter = new PromotionAdapter(getActivity(), bitmapUtils);
		loadPage(true);
	}

	@Override
	public View createView(LayoutInflater inflater) {
		rootView = inflater.inflate(R.layout.fragment_community_promotion,
				null);
		TextView title = (TextView) rootView
				.findViewById(R.id.tv_title_topbar);
		title.setText(getString(R.string.title_promotion));
		emptyView = rootView.findViewById(R.id.tv_empty);
		listView = (XListView) rootView.findViewById(R.id.lv_promotion);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(this);
		return rootView;
	}

	// super is not called, so no state is saved
	@Override
	public void onSaveInstanceState(Bundle outState) {
	}

	private void loadPage(boolean isRefresh) {
		RequestParams params = new RequestParams();
		if (isRefresh) {
			currentPage = 1;
			listView.resetLoadMore();
		} else {
			currentPage += 1;
		}
		// Example: with maxPage 3 and currentPage 3, a load-more makes currentPage 4, which is
		// over 3. It returns to 3, shows the "no more data" toast and sends nothing.
		if (currentPage > maxPage) {
			listView.stopLoadMore();
			listView.stopRefresh();
			listView.setNoMoreData();
			dismissLoading();
			currentPage -= 1;
			Toast.makeText(getActivity(), "没有更多数据了", Toast.LENGTH_SHORT).show();
		} else {
			showLoading();
			// The page number is part of the query, so each load-more requests the next page.
			String url = "https://api.example:18080/genius_api/m/atv/act_list.m?p=" + currentPage;
			params.addHeader("Cookie",
					PrefsHelper.getStoredCookie(getActivity()));
			httpUtils.send(HttpRequest.HttpMethod.GET, url, params,
					new PromotionListCallback(this));
		}
	}

	@Override
	public void initView() {
		// Item clicks are handled by PromotionItemClickListener, which is given this fragment.
		listView.setOnItemClickListener(new PromotionItemClickListener(this));
	}

	@Override
	public void onRefresh() {
		loadPage(true);
	}

	@Override
	public void onLoadMore() {
		loadPage(false);
	}

}
