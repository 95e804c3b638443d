/*
 * Abstract paged-list screen. onCreate parses the intent, finds views, configures the XListView
 * and HTTP client, builds the adapter and then loads page 1. Pull-to-refresh reloads from page 1
 * and pull-up loads the next page, each as a GET to url with the page number appended and the
 * stored cookie sent as a header. ListRequestCallback passes results to onPageLoaded, or to
 * appendData when a page after the first fails. Subclasses report the total page count with
 * setPageCount, which gates further loads.
 */
package com.priridex.genius.ui.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynoria.genius.mobile.R;
import com.priridex.genius.ui.widget.xlistView.XListView;
import com.priridex.genius.util.PrefsHelper;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

public abstract class BaseListActivity extends BaseActivity implements View.OnClickListener, XListView.OnXListViewListener {

	protected boolean isFromCollection = false;

	protected XListView listView;
	
	private LinearLayout backButton;
	private TextView titleView;
	
	public View emptyView;
	protected View bottomBar;
	protected TextView noDataView;
	protected String url;
	/**
	 * Current page, package-visible and readable by ListRequestCallback through getPage; it starts
	 * at 1.
	 */
	int page = 1;
	/**
	 * Total pages known so far; it stays 1 until a subclass calls setPageCount.
	 */
	private int pageCount = 1;

	private HttpUtils httpUtils;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_base_xlistview);
		// parseIntent runs first so a subclass can set url before setupList falls back to the
		// intent's "url" extra. findViews must come before setupList, which uses the views.
		parseIntent(getIntent());
		findViews();
		setupList();
		initAdapter();
		loadPage(true);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	private void setupList() {
		backButton.setOnClickListener(this);
		bottomBar.setOnClickListener(this);
		
		backButton.setVisibility(View.VISIBLE);
		titleView.setTextSize(17f);
		styleTitle(titleView);
		
		listView.setHeaderDividersEnabled(false);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(this);

		if (url == null) {
			url = getIntent().getStringExtra("url");
		}

		httpUtils = new HttpUtils();
		// A zero cache expiry keeps responses from being served from cache, and the timeout is
		// 30000 ms.
		httpUtils.configCurrentHttpCacheExpiry(0L);
		httpUtils.configTimeout(30000);
		
		listView.setDivider(null);
	}

	private void findViews() {
		listView = (XListView) findViewById(R.id.lv_yield);
		titleView = (TextView)findViewById(R.id.tv_title_topbar);
		backButton = (LinearLayout) findViewById(R.id.back_left);
		emptyView = findViewById(R.id.tv_genius_dynamic_empty);
		bottomBar = findViewById(R.id.ll_bottom);
		noDataView = (TextView) findViewById(R.id.tv_nodata);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_left:
			this.finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Example: after a refresh, page and pageCount are both 1. If the subclass then calls
	 * setPageCount(3), load-more raises page to 2 and requests url + "2". At page 3, load-more
	 * raises page to 4, which exceeds 3, so the list shows no more data, page steps back to 3 and
	 * no request is sent.
	 */
	private void loadPage(boolean refresh) {
		String completeUrl = "";
		RequestParams requestParams = new RequestParams();
		if (refresh) {
			page = 1;
			pageCount = 1;
			listView.resetLoadMore();
		} else {
			page++;
		}
		if (page > pageCount) {
			listView.setNoMoreData();
			page -= 1;
		} else {
			showLoading();
			// The page number is concatenated directly, so url must end exactly where the number
			// belongs, for example with a trailing "page=".
			completeUrl = url + page;
			requestParams.addHeader("Cookie",
					PrefsHelper.getStoredCookie(getApplicationContext()));
			httpUtils.send(HttpRequest.HttpMethod.GET, completeUrl,
					requestParams, new ListRequestCallback(this));
		}
	}

	@Override
	public void onRefresh() {
		this.loadPage(true);
	}

	@Override
	public void onLoadMore() {
		this.loadPage(false);
	}

	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
	}

	public int getPage() {
		return page;
	}

	public abstract void parseIntent(Intent intent);

	public abstract void styleTitle(TextView titleView);

	public abstract void onPageLoaded(String response);

	public abstract void appendData(String data);

	public abstract void initAdapter();
	
}
