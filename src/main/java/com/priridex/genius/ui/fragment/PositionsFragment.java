/*
 * Shows a pull-to-refresh, paged list of stock positions. It lists the signed-in user's own
 * positions, or another user's when a userId argument is given. loadData builds the page URL and
 * sends it with a PositionsRequestCallback that receives this fragment. Refresh, a tap on the
 * empty view and refresh() restart at page 1, while load-more asks for the next page until
 * totalPages is passed. onActivityCreated must run before any load, because it creates httpUtils
 * and the adapter.
 */
package com.priridex.genius.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cynoria.genius.mobile.R;
import com.priridex.genius.entity.me.DataModelPositions;
import com.priridex.genius.ui.widget.xlistView.XListView;
import com.priridex.genius.util.PrefsHelper;
import com.priridex.genius.util.ViewUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.util.List;

/**
 * 持仓列表
 */
public class PositionsFragment extends Fragment implements View.OnClickListener,
		XListView.OnXListViewListener {
	/**
	 * Holds the inflated layout, but PositionsAdapter.getView also assigns each row view it
	 * returns to this same field.
	 */
	private View rootView;
	private HttpUtils httpUtils;

	private String userId;

	XListView listView;

	View emptyView;

	PositionsAdapter adapter;

	/**
	 * Current 1-based page. It is set to 1 on refresh, incremented by load-more, and stepped back
	 * when the increment passes totalPages.
	 */
	int page;
	/**
	 * 总页数
	 */
	int totalPages = 1;

	List<DataModelPositions> positions;

	/**
	 * 实例化
	 * 
	 * @param userId
	 */
	public static PositionsFragment newInstance(String userId) {
		// The user id travels in the arguments Bundle so it survives fragment re-creation. A null
		// or empty id later selects the signed-in user's own positions.
		PositionsFragment fragment = new PositionsFragment();
		Bundle bundle = new Bundle();
		bundle.putString("userId", userId);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_person_positions,
				container, false);
		listView = (XListView) rootView.findViewById(R.id.listview_positions);
		// Both pull-to-refresh and pull-to-load-more are enabled, and the listener set below
		// routes them to onRefresh and onLoadMore.
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		emptyView = rootView.findViewById(R.id.tv_genius_dynamic_empty);

		listView.setXListViewListener(this);
		setEmptyClickListener();
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// The bundle is null when the fragment was made without newInstance, which leaves userId
		// null and treated like an empty id.
		Bundle bundle = getArguments();
		if (bundle != null) {
			userId = bundle.getString("userId");
		}

		httpUtils = new HttpUtils();
		adapter = new PositionsAdapter();
		// loadData needs httpUtils and the adapter, so both are created before the first load at
		// page 1.
		super.onActivityCreated(savedInstanceState);
		loadData(true);
	}

	private void setEmptyClickListener() {
		emptyView.setOnClickListener(this);
	}

	@Override
	public void onRefresh() {
		loadData(true);
	}

	@Override
	public void onLoadMore() {
		loadData(false);
	}

	/**
	 * Works out the page to fetch, then sends one GET request. Example with totalPages 3: refresh
	 * sets page 1, and load-mores make it 2, 3 and then 4. Because 4 exceeds 3, the list is told
	 * there is no more data, page drops back to 3 and no request is sent.
	 */
	private void loadData(boolean isRefresh) {
		RequestParams params = new RequestParams();
		if (isRefresh) {
			page = 1;
			// Clears the list's no-more-data state so load-more works again after a refresh.
			listView.resetLoadMore();
		} else {
			page += 1;
		}

		if (page > totalPages) {
			listView.setNoMoreData();
			page -= 1;
			return;
		}

		String url = "";
		// Without a userId, the own-positions endpoint is used and the stored session cookie is
		// sent. With a userId, the other user's endpoint takes the id as a query parameter and no
		// cookie is added.
		if (TextUtils.isEmpty(userId)) {
			url = "https://api.example:18080/genius_api/m/u/my_pos.m?p=" + page;
			params.addHeader("Cookie",
					PrefsHelper.getStoredCookie(getActivity()));
		} else {
			url = "https://api.example:18080/genius_api/m/ta/ta_pos.m?userId=" + userId + "&p=" + page;
		}

		// The reply arrives asynchronously in a new PositionsRequestCallback made for each
		// request.
		httpUtils.send(HttpMethod.GET, url, params, new PositionsRequestCallback(
				this));
	}

	/**
	 * Swaps the list for the empty view; tapping that view then calls loadData(true).
	 */
	public void showEmpty() {
		emptyView.setVisibility(View.VISIBLE);
		listView.setVisibility(View.GONE);
	}

	public void refresh() {
		loadData(true);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// Only the empty view is registered with this listener, so tapping it retries from page 1.
		case R.id.tv_genius_dynamic_empty:
			loadData(true);
			break;
		default:
			break;
		}
	}

	/**
	 * Row adapter over items, which must be set through setItems before the list asks for its
	 * count, since getCount reads items.size() directly.
	 */
	class PositionsAdapter extends BaseAdapter {
		private List<DataModelPositions> items;

		private PositionsAdapter() {
		}

		public void setItems(List<DataModelPositions> items) {
			this.items = items;
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int i) {
			return items.get(i);
		}

		@Override
		public long getItemId(int i) {
			return i;
		}

		@Override
		public View getView(int i, View view, ViewGroup viewGroup) {

			// Reuses the convert view when one is given, otherwise inflates a row layout; the row
			// is also stored in the fragment's rootView field.
			rootView = view;
			if (rootView == null) {
				rootView = View.inflate(getActivity(),
						R.layout.fragment_person_positions_lists_item, null);
			}

			DataModelPositions positionsModel = items.get(i);

			TextView tv_stockName = ViewUtils.findCachedView(rootView,
					R.id.tv_stockname_positions);
			tv_stockName.setText(positionsModel.getStockName());

			TextView tv_stockCode = ViewUtils.findCachedView(rootView,
					R.id.tv_stockcode_positions);
			tv_stockCode.setText(positionsModel.getStockCode());

			// The trade-price view is filled from getTodayBuyAmt.
			TextView tv_tradePrice = ViewUtils.findCachedView(rootView,
					R.id.tv_tradePrice_positions);
			tv_tradePrice.setText(positionsModel.getTodayBuyAmt());

			TextView tv_tradePos = ViewUtils.findCachedView(rootView,
					R.id.tv_tradePosition_positions);
			tv_tradePos.setText(positionsModel.getPosition());

			TextView tv_createTime = ViewUtils.findCachedView(rootView,
					R.id.tv_createTime_positions);

			// The yield, shown in the tv_createTime_positions view, is colored by its sign. A
			// leading minus gets one color, and anything else, including zero, gets the other. A
			// null yield throws here.
			if ((positionsModel.getYield()).startsWith("-")) {
				tv_createTime.setTextColor(Color.parseColor("#17c7b9"));
			} else {
				tv_createTime.setTextColor(Color.parseColor("#ed606b"));
			}
			tv_createTime.setText(positionsModel.getYield());

			return rootView;
		}

	}

}
