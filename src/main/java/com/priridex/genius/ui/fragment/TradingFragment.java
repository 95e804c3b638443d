/*
 * Shows a pull-to-refresh, paged list of trade records. It lists the signed-in user's own records,
 * or another user's when a userId argument is given. loadData picks the page and endpoint and
 * hands the reply to a TradingRequestCallback built with this fragment. Refresh, a tap on the
 * empty view and refresh() restart at page 1, while load-more moves forward until totalPages is
 * passed. onActivityCreated sets up image loading, the HTTP client and the adapter before the
 * first load.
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
import android.widget.TextView;

import com.cynoria.genius.mobile.R;
import com.priridex.genius.entity.me.DataModelTeading;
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

/**
 * 流水
 *
 */
public class TradingFragment extends BaseFragmentProcessing implements View.OnClickListener,
	XListView.OnXListViewListener {

	/**
	 * 用户ID
	 */
	private String userId;
	/**
	 * 列表
	 */
	XListView listView;
	
	/**
	 * 为空提示视图
	 */
	View emptyView;
	
	/**
	 * 请求服务
	 */
	private HttpUtils httpUtils;
	/**
	 * 图片加载
	 */
	private BitmapUtils bitmapUtils;
	/**
	 * 列表适配器
	 */
	TradingAdapter adapter;
	/**
	 * 当前加载页码
	 */
	int page;

	/**
	 * 总页数
	 */
	int totalPages = 1;
	
	/**
	 * 数据体
	 */
	List<DataModelTeading> trades;

	/**
	 * 实例化
	 * 
	 * @param userId
	 */
	
	public static TradingFragment newInstance(String userId) {
		// The user id is kept in the arguments Bundle. A null or empty id selects the signed-in
		// user's own trade flow.
		TradingFragment fragment = new TradingFragment();
		Bundle bundle = new Bundle();
		bundle.putString("userId", userId);
		fragment.setArguments(bundle);
		return fragment;
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_person_trading,
				container, false);
		
		listView = (XListView)rootView.findViewById(R.id.listview_trading);
		// Pull-to-refresh and load-more are both enabled and routed to this fragment's onRefresh
		// and onLoadMore.
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(this);
		emptyView = rootView.findViewById(R.id.tv_genius_dynamic_empty);
		setEmptyClickListener();
		return rootView;
	}
	
	private void setEmptyClickListener() {
		emptyView.setOnClickListener(this);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		Bundle bundle = getArguments();
		
		
		// Without arguments, userId stays null, which loadData treats the same as an empty id.
		if (bundle != null) {
		  userId = bundle.getString("userId");
		}
		

		// Images are decoded as RGB_565, and the default head image is shown both while loading
		// and on failure.
		bitmapUtils = new BitmapUtils(getActivity());
		bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.defaulthead);
		bitmapUtils.configDefaultLoadingImage(R.drawable.defaulthead);
		// PauseOnScrollListener pauses image loading while the list is flung (third argument true)
		// but not during touch scrolling (second argument false).
		listView.setOnScrollListener(new PauseOnScrollListener(bitmapUtils, false, true));
		
		
		httpUtils = new HttpUtils();
		adapter = new TradingAdapter(bitmapUtils);
		// httpUtils and adapter must exist before loadData runs at the end of this method.
		super.onActivityCreated(savedInstanceState);
		loadData(true);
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
	 * Example with totalPages 2: a refresh requests page 1 and a load-more requests page 2. The
	 * next load-more reaches 3, which is over 2, so the list shows no more data and page goes back
	 * to 2 without a request.
	 */
	private void loadData(boolean isRefresh) {
		RequestParams params = new RequestParams();
		if (isRefresh) {
			page = 1;
			// Clears the no-more-data state left by an earlier pass beyond the last page.
			listView.resetLoadMore();
		} else {
			page += 1;
		}
		
		if(page > totalPages) {
			listView.setNoMoreData();
			page -= 1;
			return;
		}
		String url = "";
		// Without a userId, the own-flow endpoint is used with the stored cookie. Otherwise the
		// other user's endpoint takes the id in the query and no cookie is sent.
		if (TextUtils.isEmpty(userId)) {
			url = "https://api.example:18080/genius_api/m/u/my_bill_flow.m?p=" + page;
			params.addHeader("Cookie",
					PrefsHelper.getStoredCookie(getActivity()));
		} else {
			url = "https://api.example:18080/genius_api/m/ta/ta_bill_flow.m?userId=" + userId + "&p=" + page;
		}
		
		// The reply arrives asynchronously in a new TradingRequestCallback made for each request.
		httpUtils.send(HttpMethod.GET, url, params, new TradingRequestCallback(this));
	}
	
	/**
	 * Swaps the list for the empty view; tapping that view then reloads from page 1.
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
		// Only the empty view is registered with this listener, so a tap retries from page 1.
		case R.id.tv_genius_dynamic_empty:
			loadData(true);
			break;
		default:
			break;
		}
	}


	/**
	 * items must be set through setItems before getCount is called, since getCount reads its size
	 * directly.
	 */
	class TradingAdapter extends BaseAdapter {
		private List<DataModelTeading> items;
		
		public void setItems(List<DataModelTeading> items) {
			this.items = items;
		}

		public TradingAdapter(BitmapUtils bitmapUtils) {
			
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
			// Reuses the recycled row view when given, and inflates the item layout only when it
			// is null.
			if (view == null) {
				view = View.inflate(getActivity(), R.layout.fragment_person_trading_lists_item,
						null);
			}
			DataModelTeading modelTrading = items.get(i);
			
			TextView tradeType = ViewUtils.findCachedView(view, R.id.tv_tradeType);
			// A trade type equal to the literal in the check gets one color, and every other type
			// gets the other. A null type throws here.
			if(modelTrading.getTradeType().equals("卖出")){
				tradeType.setTextColor(Color.parseColor("#23C1FF"));
			}else{
				tradeType.setTextColor(Color.parseColor("#E23B45"));
			}
			tradeType.setText(modelTrading.getTradeType());
			
			
			TextView tv_stockName = ViewUtils.findCachedView(view, R.id.tv_stockname);
			tv_stockName.setText(modelTrading.getStockName());
			TextView tv_stockCode = ViewUtils.findCachedView(view, R.id.tv_stockcode);
			tv_stockCode.setText(modelTrading.getStockCode());
			// Each text view is looked up on the row through ViewUtils.findCachedView and filled
			// straight from the model's getters.
			TextView tv_tradePrice = ViewUtils.findCachedView(view, R.id.tv_tradePrice);
			tv_tradePrice.setText(modelTrading.getTradePrice());
			TextView tv_tradePos = ViewUtils.findCachedView(view, R.id.tv_tradePosition);
			tv_tradePos.setText(modelTrading.getTradePosition());
			TextView tv_createTime = ViewUtils.findCachedView(view, R.id.tv_createTime);
			tv_createTime.setText(modelTrading.getCreateTime());
			
			return view;
		}
		
	}


	
}
