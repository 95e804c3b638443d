/*
 * Shows a paginated, pull-to-refresh list of entries for one stock, which the "code" and "name"
 * intent extras identify. onCreate finds the views, wires the back button, share label and list
 * listener, then builds the HTTP client and requests the first page. Pull-down refresh and pull-up
 * load-more both go through loadDynamics, which uses pageIndex as the shared page cursor and sends
 * a GET with the session cookie, handing the reply to StockDynamicCallback. Results from sign-in
 * screens that the share SDK opens come back through onActivityResult.
 */
package com.priridex.genius.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cynoria.genius.mobile.R;
import com.priridex.genius.entity.DataModel;
import com.priridex.genius.ui.adapter.DynamicIndexAdapter;
import com.priridex.genius.ui.base.BaseActivity;
import com.priridex.genius.ui.widget.ShareHelper;
import com.priridex.genius.ui.widget.xlistView.XListView;
import com.priridex.genius.util.PrefsHelper;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;

import java.util.ArrayList;
import java.util.List;

public class StockDynamicMoreActivity extends BaseActivity implements
		View.OnClickListener, XListView.OnXListViewListener {

	private LinearLayout backLayout;
	private TextView titleView ;

	XListView listView;

	private TextView rightView;

	ShareHelper shareDialog;

	DynamicIndexAdapter  adapter;

	private HttpUtils httpUtils;

	private String stockCode;

	private Context context;

	List<DataModel> dataList = new ArrayList<DataModel>();

	/**
	 * pageIndex is the page most recently requested and pageCount is the highest page load-more
	 * may reach; both start at 1.
	 */
	int pageIndex = 1;
	int pageCount = 1;
	private UMSocialService shareService = UMServiceFactory
			.getUMSocialService("com.umeng.share");

	Handler handler = new StockDynamicHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dynamic_reply_more);

		// The Context field points at this activity so that the adapter and Toast calls below can
		// use it.
		context = this;
		initViews();
		bindListeners();
		initData();

	}

	private void initViews() {
		backLayout = (LinearLayout) findViewById(R.id.back_left);
		titleView = (TextView) findViewById(R.id.tv_title_topbar);
		rightView = (TextView) findViewById(R.id.tv_right);
		rightView.setText(getString(R.string.share));
		rightView.setVisibility(View.VISIBLE);

		backLayout.setVisibility(View.VISIBLE);

		listView = (XListView) findViewById(R.id.listview_genius_dynamic_fragment);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);

	}

	private void bindListeners() {
		backLayout.setOnClickListener(this);
		rightView.setOnClickListener(this);
		listView.setXListViewListener(this);
	}

	private void initData() {

		// A cache expiry of 0 keeps any GET from being answered from the xUtils HTTP cache, so a
		// refresh always reaches the server; requests time out after 30 seconds.
		httpUtils = new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(0L);
		httpUtils.configTimeout(30 * 1000);

		adapter = new DynamicIndexAdapter(context);

		// Both extras must be present; otherwise the title stays blank, stockCode stays null and
		// no first page is requested.
		if (getIntent().getStringExtra("code") != null && getIntent().getStringExtra("name")!=null) {
			String stockName = getIntent().getStringExtra("name");
			titleView.setText("#" + stockName + "#");
			stockCode = getIntent().getStringExtra("code");
			loadDynamics(stockCode, true);
		}

	}

	private void loadDynamics(String code, boolean refresh) {

		RequestParams params = new RequestParams();

		// Refresh restarts at page 1 and resets the list's load-more footer; load-more advances
		// the cursor before the bounds check below.
		if (refresh) {
			pageIndex = 1;
			listView.resetLoadMore();
		} else {
			pageIndex = pageIndex + 1;
		}
		// Example: with pageIndex 1 and pageCount 1, load-more raises pageIndex to 2, and 2 > 1,
		// so the toast shows and pageIndex drops back to 1; refresh never takes this branch.
		if (!refresh && pageIndex > pageCount) {
			// past the last page: stop the list animations and step back
			listView.stopRefresh();
			listView.stopLoadMore();
			listView.updateRefreshTime();
			dismissLoading();
			Toast.makeText(context, "没有更多数据了", Toast.LENGTH_SHORT).show();
			pageIndex = pageIndex - 1;
		} else {
			showLoading();
			String url = "https://stocks.example:18080/genius_api/m/gp/sbl_flow.m?stockCode="
					+ code + "&p=" + pageIndex;
			// Every request carries the stored session cookie as an explicit Cookie header.
			params.addHeader("Cookie",
								PrefsHelper.getStoredCookie(StockDynamicMoreActivity.this));

			httpUtils.send(HttpMethod.GET, url, params,
					new StockDynamicCallback(this));
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_left:
			finish();
			break;
		case R.id.tv_right:
			if (shareDialog != null) {
				shareDialog.showShareWindow();
			}
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Sign-in screens started by the share SDK return here; the handler registered for this
		// request code finishes authorization before the base class sees the result.
		UMSsoHandler ssoHandler = shareService
				.getConfig().getSsoHandler(requestCode);
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onRefresh() {
		// Pull-down always reloads from page 1 for the same stock.
		loadDynamics(stockCode, true);
	}

	@Override
	public void onLoadMore() {
		// Pull-up asks for the page after pageIndex.
		loadDynamics(stockCode, false);
	}

}
