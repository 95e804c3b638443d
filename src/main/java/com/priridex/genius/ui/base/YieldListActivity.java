/*
 * Shows one paged list screen that subclasses fill in. onCreate binds the views, sets up the back
 * button, title and pull-to-refresh list, and then lets the subclass install its adapter. Every
 * onStart reloads page 1. Each page is a GET to the Intent's "url" extra with the page number
 * appended and the stored cookie attached. YieldRequestCallback receives the reply and passes it
 * to appendData or showError. The subclass must call setMaxPage after it parses a reply; otherwise
 * maxPage stays 1 and load-more stops after the first page.
 */
package com.priridex.genius.ui.base;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynoria.genius.mobile.R;
import com.priridex.genius.ui.widget.xlistView.XListView;
import com.priridex.genius.util.PrefsHelper;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

public abstract class YieldListActivity extends BaseActivity implements
		View.OnClickListener, XListView.OnXListViewListener {

	/**
	 * Package-private so YieldRequestCallback can read it. It holds the last page requested, and
	 * is stepped back again when a load-more overshoots maxPage.
	 */
	int page = 1;
	/**
	 * Reset to 1 on every refresh; only setMaxPage raises it.
	 */
	private int maxPage = 1;
	private LinearLayout back;
	private String requestUrl;
	public XListView listView;
	private HttpUtils httpUtils;
	private TextView titleText;
	public View emptyView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yield);
		findViews();
		// Must run after findViews, since it dereferences back, titleText and listView.
		// setupAdapter runs after it so the subclass receives an already configured list.
		initListView();
		setupAdapter(listView);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// The list reloads from page 1 each time the screen becomes visible again, for example on
		// return from another activity.
		loadData(true);

	}

	public abstract void setTitleStyle(TextView titleText);

	public abstract void setupAdapter(XListView listView);

	public abstract void showError(String msg);

	public abstract void appendData(String string);

	private void initListView() {
		back.setOnClickListener(this);
		back.setVisibility(View.VISIBLE);
		// 设置title 样式
		titleText.setTextSize(20f);
		setTitleStyle(titleText);

		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(this);
		// 请求地址由启动该页面的 Intent 传入，页码追加在末尾
		requestUrl = getIntent().getStringExtra("url");
		httpUtils = new HttpUtils();

	}

	private void findViews() {
		listView = (XListView) findViewById(R.id.lv_yield);
		titleText = (TextView) findViewById(R.id.tv_title_topbar);
		back = (LinearLayout) findViewById(R.id.back_left);

		// 第一页加载失败时显示的空白页
		emptyView = findViewById(R.id.tv_genius_dynamic_empty);

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.back_left:
			finish();
			break;

		default:
			break;
		}

	}

	/**
	 * A true flag restarts at page 1; false moves to the next page. For example, with page=2 and
	 * maxPage=2, load-more makes page 3, which is over 2, so the list shows no more data, page
	 * drops back to 2 and nothing is sent.
	 */
	private void loadData(boolean flag) {

		RequestParams requestParams = new RequestParams();

		if (flag) {
			page = 1;
			maxPage = 1;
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
			// The number is concatenated onto the end, so an extra ending in "p=" with page 3
			// gives "...p=3".
			String url = requestUrl + page;

			requestParams.addHeader("Cookie",
					PrefsHelper.getStoredCookie(YieldListActivity.this));

			// For 5000 ms, an identical GET may be answered from the HttpUtils response cache
			// instead of the network.
			httpUtils.configCurrentHttpCacheExpiry(5000L);
			httpUtils.send(HttpMethod.GET, url, requestParams,
					new YieldRequestCallback(YieldListActivity.this));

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

	public void setMaxPage(int maxPage) {
		this.maxPage = maxPage;

	}

	public int getPage() {

		return page;

	}

}
