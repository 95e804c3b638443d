/*
 * Shows a paged list of HQModel items in a pull-to-refresh XListView. Items are fetched 30 per
 * page with the stored cookie, and each response goes to HQListCallback. The flow matches the
 * forum list: createView finds the list, initData sets up the HTTP and image helpers and loads
 * page 1, and refresh or load-more move the page counter, which pageCount caps. Unlike the forum
 * list, it registers no broadcast receiver.
 */
package com.priridex.genius.ui.activity.community;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.cynoria.genius.mobile.R;
import com.priridex.genius.entity.HQModel;
import com.priridex.genius.ui.adapter.HQAdapter;
import com.priridex.genius.ui.base.BaseFragment;
import com.priridex.genius.ui.widget.xlistView.XListView;
import com.priridex.genius.util.PrefsHelper;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.bitmap.PauseOnScrollListener;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.util.ArrayList;
import java.util.List;

public class CommunityHQFragment extends BaseFragment implements XListView.OnXListViewListener{

	XListView listView;
	View emptyView;
	private View rootView;
	private HttpUtils httpUtils;
	private BitmapUtils bitmapUtils;
	HQAdapter adapter;
	int page = 1;
	/**
	 * pageCount is package-visible and starts at 1; nothing in this class changes it.
	 */
	int pageCount = 1;
	
	/**
	 * Nothing in this class adds to this list.
	 */
	List<HQModel> list = new ArrayList<HQModel>();
	
	
	
	@Override
	public void initData() {
		httpUtils = new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(0L);
		httpUtils.configTimeout(30000);

		bitmapUtils = new BitmapUtils(getActivity());
		bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.defaulthead);
		bitmapUtils.configDefaultLoadingImage(R.drawable.defaulthead);
		listView.setOnScrollListener(new PauseOnScrollListener(bitmapUtils, false, true));

		// HQAdapter is given the image loader but not the HTTP client.
		adapter = new HQAdapter(getActivity(), bitmapUtils);
		loadData(true);
	}

	@Override
	public View createView(LayoutInflater inflater) {
		// Reuses the forum list layout and its view ids.
		rootView = inflater.inflate(R.layout.activity_community_forum, null);
		listView = (XListView) rootView.findViewById(R.id.lv_data);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(this);
		emptyView = rootView.findViewById(R.id.tv_genius_dynamic_empty);
		return rootView;
	}

	@Override
	public void initView() {
		listView.setOnItemClickListener(new HQItemClickListener(this));
	}

	public void loadData(boolean flag) {
		RequestParams params = new RequestParams();
		if (flag) {
			page = 1;
			listView.resetLoadMore();
		} else {
			page++;
		}
		// Example: page 2 with pageCount 1 closes both indicators, shows the toast and steps back
		// to 1 without a request. Refreshes are capped here as well, so a pageCount of 0 would
		// block even page 1.
		if (page > pageCount) {
			listView.stopLoadMore();
			listView.stopRefresh(); // 停止刷新
			listView.updateRefreshTime();
			dismissLoading();
			Toast.makeText(getActivity(), "没有更多数据了", Toast.LENGTH_SHORT).show();
			page--;
		} else {
			showLoading();
			// Thirty items per page.
			String url = "https://app-server.example:18080/genius_api/m/gp/all_cmt.m?p=" + page + "&len=30";
			params.addHeader("Cookie", PrefsHelper.getStoredCookie(getActivity()));
			httpUtils.send(HttpMethod.GET, url, params, new HQListCallback(this));
		}
	}

	

	@Override
	public void onRefresh() {
		loadData(true);
	}

	@Override
	public void onLoadMore() {
		loadData(false);
	}

}
