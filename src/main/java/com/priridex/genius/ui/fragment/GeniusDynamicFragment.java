/*
 * Shows a paged feed of trade entries in an XListView. Pull-down reloads page 1, pull-up asks for
 * the next page up to maxPage, and tapping the empty view retries page 1. Each request is a GET
 * with the stored cookie, handled by GeniusDynamicCallback. DynamicAdapter renders the first
 * serial entry of each DataModel: colours by trade type and yield sign, an avatar loaded
 * asynchronously, and click handlers for the profile and support actions. bitmapUtils, httpUtils
 * and adapter are only created in onActivityCreated, so no load can run before that.
 */
package com.priridex.genius.ui.fragment;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynoria.genius.mobile.R;
import com.priridex.genius.entity.DataModel;
import com.priridex.genius.entity.SerialListModel;
import com.priridex.genius.ui.base.BaseFragmentProcessing;
import com.priridex.genius.ui.widget.xlistView.XListView;
import com.priridex.genius.util.PrefsHelper;
import com.priridex.genius.util.ViewUtils;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.bitmap.PauseOnScrollListener;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.util.List;

public class GeniusDynamicFragment extends BaseFragmentProcessing implements
		View.OnClickListener, XListView.OnXListViewListener {

	private BitmapUtils bitmapUtils;

	XListView listView;
	/**
	 * Starts at 0 and becomes 1 on the first loadPage(true).
	 */
	int page;
	/**
	 * Unlike the activity version, a refresh does not reset this. It is package-private so other
	 * code in the package can raise it.
	 */
	int maxPage = 1;
	View emptyView;
	HttpUtils httpUtils;
	DynamicAdapter adapter;
	List<DataModel> dataList;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_genius_dynamic,
				container, false);

		listView = (XListView) view
				.findViewById(R.id.listview_genius_dynamic_fragment);

		// Also acts as a retry button through bindEmptyListener.
		emptyView = view.findViewById(R.id.tv_genius_dynamic_empty);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(this);

		bindEmptyListener();
		return view;

	}

	private void bindEmptyListener() {

		emptyView.setOnClickListener(this);

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		bitmapUtils = new BitmapUtils(getActivity());
		// RGB_565 stores 2 bytes per pixel instead of 4, which halves the memory used by avatars.
		bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.defaulthead);
		bitmapUtils.configDefaultLoadingImage(R.drawable.defaulthead);
		// The flags mean image loading pauses only during flings, not during slow scrolling.
		listView.setOnScrollListener(new PauseOnScrollListener(bitmapUtils,
				false, true));

		httpUtils = new HttpUtils();
		// An expiry of 0 means every request goes to the network; the timeout is 30000 ms.
		httpUtils.configCurrentHttpCacheExpiry(0L);
		httpUtils.configTimeout(30000); 
		
		adapter = new DynamicAdapter(bitmapUtils);	
		super.onActivityCreated(savedInstanceState);
	}

	
	/**
	 * Uses the same paging rule as the activity. For example, with page=1 and maxPage=1, a pull-up
	 * makes page 2, which is over 1, so the list shows no more data and page returns to 1.
	 */
	private void loadPage(boolean flag) {

		RequestParams requestParams = new RequestParams();

		if (flag) {
			page = 1;
			listView.resetLoadMore();

		} else {
			page++;
		}
		if (page > maxPage) {
			// 已没有更多页可加载
			listView.setNoMoreData();

			page--;

		} else {
			showLoading();
			String url = "https://stocks.example:18080/genius_api/m/u/my_att_sbl_flow.m?p="
					+ page;

			requestParams.addHeader("Cookie",
					PrefsHelper.getStoredCookie(GeniusDynamicFragment.this
							.getActivity()));

			httpUtils.send(HttpMethod.GET, url, requestParams,new GeniusDynamicCallback(GeniusDynamicFragment.this));

		}

	}

	@Override
	public void onRefresh() {
		loadPage(true);

	}

	@Override
	public void onLoadMore() {
		loadPage(false);

	}

	/**
	 * getCount reads the list given to setData, so setData must be called before the adapter is
	 * asked for its count.
	 */
	class DynamicAdapter extends BaseAdapter {
		final GeniusDynamicFragment fragment = GeniusDynamicFragment.this;

		private List<DataModel> dataList;
		private BitmapUtils bitmapUtils;

		public void setData(List<DataModel> json) {
			this.dataList = json;
		}

		public DynamicAdapter(BitmapUtils bitmapUtils) {
			this.bitmapUtils = bitmapUtils;
		}

		@Override
		public int getCount() {
			return dataList.size();
		}

		@Override
		public Object getItem(int position) {
			// Row identity is not used, so getItem returns null and every id is 0.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// Rows are recycled, so every attribute below is set on both branches of each choice.
			// That is why the dash line is set visible again and the avatar listener is cleared;
			// otherwise a reused row would keep the previous row's state.
			if (convertView == null) {
				convertView = View.inflate(GeniusDynamicFragment.this
						.getActivity(),
						R.layout.adpter_genius_dynamic, null);
			}

			// 最后一个item的虚线设置为不可见
			View line = ViewUtils.findCachedView(convertView,
					R.id.line_dash);
			if (position == dataList.size() - 1) {
				line.setVisibility(View.GONE);
			} else {
				line.setVisibility(View.VISIBLE);
			}

			// Only the first element of each entry's serial list is shown.
			SerialListModel serialDate = dataList.get(position).getSerialList()
					.get(0);
			// 牛人名字
			TextView userName = ViewUtils.findCachedView(convertView,
					R.id.tv_nickname);
			userName.setText(serialDate.getNickname());
			// 点赞数量
			TextView supportCount = ViewUtils.findCachedView(convertView,
					R.id.tv_support_count);
			supportCount.setText(serialDate.getSupportCount() + "");
			// 买入卖出属性
			TextView tradeType = ViewUtils.findCachedView(convertView,
					R.id.tv_trade_type);
			// Any trade type other than "买入" gets the second colour.
			if (serialDate.getTradeType().equals("买入")) {
				tradeType.setTextColor(Color.parseColor("#e83846"));
			} else {
				tradeType.setTextColor(Color.parseColor("#17c7b9"));
			}
			tradeType.setText(serialDate.getTradeType());
			// 买入卖出价格
			TextView tradePrice = ViewUtils.findCachedView(convertView,
					R.id.tv_trade_price);
			tradePrice.setText("价格:" + serialDate.getTradePrice());
			// 仓位
			TextView tradePosition = ViewUtils.findCachedView(convertView,
					R.id.tv_trade_position);
			tradePosition.setText("仓位:" + serialDate.getTradePosition());
			// 股票名字和代码
			TextView stockName = ViewUtils.findCachedView(convertView,
					R.id.tv_stock_name);
			stockName.setText(serialDate.getStockName());
			TextView stockCode = ViewUtils.findCachedView(convertView,
					R.id.tv_stock_code);
			stockCode.setText("(" + serialDate.getStockCode() + ")");
			// 收益
			TextView yield = ViewUtils
					.findCachedView(convertView, R.id.tv_yield);
			//非负收益显示红色
			if (!serialDate.getYield().startsWith("-")) {
				// For example, "3.20%" and "0.00" show red, while "-1.50%" gets the other colour.
				yield.setTextColor(Color.parseColor("#e83846"));
			} else {
				yield.setTextColor(Color.parseColor("#17c7b9"));
			}
			yield.setText(serialDate.getYield());
			// 时间
			TextView createTime = ViewUtils.findCachedView(convertView,
					R.id.tv_create_time);
			createTime.setText(serialDate.getCreateTime());
			// usericon 的图片需要异步加载
			ImageView usericon = ViewUtils.findCachedView(convertView,
					R.id.iv_usericon);
			final String userId = serialDate.getUserId();
			// The icon field is a path appended to the API base address.
			bitmapUtils
					.display(usericon,
							"https://stocks.example:18080/genius_api"
									+ serialDate.getUserIcon());
			// 点击头像进入要去大神的个人页
			if (!TextUtils.equals(userId, PrefsHelper.getString(
					GeniusDynamicFragment.this.getActivity(), "userId"))) {
				// TextUtils.equals also treats two nulls as equal. The viewer's own avatar,
				// matched against the stored "userId", is given no click handler.
				usericon.setOnClickListener(new OpenProfileListener(this,userId));
			} else {
				usericon.setOnClickListener(null);
			}

			View dig = ViewUtils.findCachedView(convertView, R.id.iv_dig);
			final long supportId = serialDate.getId();
			// The listener receives the entry, its owner's id and the record id.
			dig.setOnClickListener(new SupportClickListener(this,serialDate,userId,supportId));
			return convertView;
		}

	}

	/**
	 * Restores the list that a failed first page replaced with the empty view, then reloads from
	 * page 1.
	 */
	public void showListAndLoad(View item) {
		listView.setVisibility(View.VISIBLE);
		emptyView.setVisibility(View.GONE);
		loadPage(true);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_genius_dynamic_empty:
			loadPage(true);
			break;

		default:
			break;

		}
	}

}
