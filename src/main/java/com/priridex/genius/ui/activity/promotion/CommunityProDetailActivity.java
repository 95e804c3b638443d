/*
 * Shows one promotion activity: a WebView page, the sign-up deadline, a share button and a join
 * button. onCreate injects the annotated views, then initViews sets up the WebView and shows or
 * hides two sections from an intent flag, and initListeners wires the clicks. loadData then loads
 * the static page and, when the intent carries a PromotionModel under "data", binds it and
 * requests its detail with the stored cookie. The join button posts a visit for that same
 * activity. Sharing works only once bindPromotion has built a ShareHelper from the cached
 * "ACTIVITY" share settings.
 */
package com.priridex.genius.ui.activity.promotion;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynoria.genius.mobile.R;
import com.priridex.genius.config.ApiUrls;
import com.priridex.genius.entity.PromotionModel;
import com.priridex.genius.entity.ShareModel;
import com.priridex.genius.ui.base.BaseActivity;
import com.priridex.genius.ui.widget.ShareHelper;
import com.priridex.genius.util.PrefsHelper;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.UMSsoHandler;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 活动详情页
 */
public class CommunityProDetailActivity extends BaseActivity implements
		View.OnClickListener {

	private LinearLayout backLeft;
	private ImageView shareRight;
	private TextView titleView;
	private HttpUtils httpUtils;
	private PromotionModel promotion;
	TextView addView;
	TextView userView;
	private TextView timeView;
	private TextView joinView;
	private WebView webView;
	int activityCount;
	/**
	 * Serves as the message code the handler matches, not as a delay; the reschedule delay is a
	 * separate 3000 literal, so changing one does not change the other.
	 */
	private final int timeoutMs = 3000;
	@ViewInject(R.id.layout2)
	private View secondLayout;
	@ViewInject(R.id.layout1)
	private View firstLayout;
	List<String> stringList = new ArrayList<String>();
	ShareHelper shareDialog;
	/**
	 * Umeng sharing service under a fixed descriptor; the same instance goes into ShareHelper and
	 * into onActivityResult, so SSO logins started by sharing return to the service that began
	 * them.
	 */
	private UMSocialService socialService = UMServiceFactory.getUMSocialService(
			"com.umeng.share");

	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Only messages whose what equals timeoutMs are handled, and only while activityCount
			// exceeds 1. With three strings and activityCount 2, index 2 loads and the count
			// becomes 3; the next tick loads index 3 % 3 = 0. A single string is reloaded without
			// moving the count, and each handled tick posts the same message again 3000 ms later.
			if(timeoutMs==msg.what)
			{
				if(activityCount>1){
					webView.getSettings().setJavaScriptEnabled(true);
					if (stringList.size() == 1) {
						webView.loadData(stringList.get(0), "text/html", "utf-8");
					}else if(stringList.size()>1){
					webView.loadData(
							stringList.get(activityCount++ % stringList.size()),
							"text/html", "utf-8");
					}
					handler.sendEmptyMessageDelayed(timeoutMs, 3000);
				}
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_community_pro_detail);
		ViewUtils.inject(this);
		initViews();
		initListeners();
		loadData();
	}

	private void initViews() {
		backLeft = (LinearLayout) findViewById(R.id.back_left);
		titleView = (TextView) findViewById(R.id.tv_title_topbar);
		titleView.setText(getString(R.string.title_promotion_detail));
		shareRight = (ImageView) findViewById(R.id.iv_back_right);
		shareRight.setImageResource(R.drawable.share);
		shareRight.setVisibility(View.VISIBLE);
		backLeft.setVisibility(View.VISIBLE);
		timeView = (TextView) findViewById(R.id.tv_time);
		joinView = (TextView) findViewById(R.id.iv_join);
		addView = (TextView) findViewById(R.id.tv_add);
		userView = (TextView) findViewById(R.id.tv_user);
		webView = (WebView) findViewById(R.id.webview);
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		// These settings are applied before loadData's first loadUrl, so the first page already
		// runs with DOM storage, JavaScript and file access.
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setAllowFileAccess(true);
		webView.getSettings().setSupportZoom(true);// 支持缩放

		webView.setWebViewClient(new DetailWebClient());

		// The flag defaults to true, so an intent without it shows both sections; only an explicit
		// false hides them.
		if(getIntent().getBooleanExtra("isFromProFragment", true))
		{
			firstLayout.setVisibility(View.VISIBLE);
			secondLayout.setVisibility(View.VISIBLE);
		}
		else
		{
			firstLayout.setVisibility(View.GONE);
			secondLayout.setVisibility(View.GONE);
		}
	}

	private void initListeners() {
		backLeft.setOnClickListener(this);
		shareRight.setOnClickListener(this);
		joinView.setOnClickListener(this);
	}

	private void loadData() {
		httpUtils = new HttpUtils();
		// A cache expiry of 0 keeps GET responses from being reused from the xUtils cache, and the
		// 30000 ms timeout applies to both requests this activity sends.
		httpUtils.configCurrentHttpCacheExpiry(0L);
		httpUtils.configTimeout(30000);

		webView
				.loadUrl("https://api.example:18080/genius_api/static/activity.html");
		// Without a "data" extra nothing is bound, no detail request is sent and promotion stays
		// null.
		if (getIntent().getSerializableExtra("data") != null) {
			promotion = (PromotionModel) getIntent().getSerializableExtra(
					"data");
			bindPromotion(promotion);
			loadDetail(promotion.getActivityId());
		}

	}

	private void loadDetail(int activityId) {
		showLoading();
		RequestParams params = new RequestParams();
		String url = "https://api.example:18080/genius_api/m/atv/act_detail.m?activityId="
				+ activityId;
		params.addHeader("Cookie",
				PrefsHelper.getStoredCookie(this));

		httpUtils.send(HttpMethod.GET, url, params,new DetailInfoCallback(this));
	}

	private void submitVisit() {
		// 访问活动
		RequestParams params = new RequestParams();
		params.addHeader("Cookie",
				PrefsHelper.getStoredCookie(this));
		params.addHeader("Content-Type", "application/json");
		// Builds a body such as {"activityId":42}; if building it throws, the trace is printed and
		// the POST to ApplyCallback is still sent, without a body.
		JSONObject jb = null;
		try {
			jb = new JSONObject();
			jb.put("activityId", promotion.getActivityId());
			params.setBodyEntity(new StringEntity(jb.toString(), "utf-8"));

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		showLoading();
		httpUtils.send(HttpMethod.POST,
				"https://api.example:18080/genius_api/m/atv/act_visit_add.m",
				params, new ApplyCallback(this) );
	}

	private void bindPromotion(PromotionModel model) {
		timeView.setText("报名截止时间:" + model.getEndTime());
		ShareModel share;
		// Share settings come from the shared cache under key "ACTIVITY"; if none are cached,
		// shareDialog stays null and the share button does nothing.
		if((share=ApiUrls.shareModelCache.get("ACTIVITY"))!=null)
		{
			String title = share.getTitle();
			String targetUrl = share.getUrl();
			String content = share.getContent();
			UMImage image = new UMImage(this, share.getLogo());
			shareDialog = new ShareHelper(CommunityProDetailActivity.this,
					title, content, targetUrl, image,socialService,share.getId()+"",share.getChannel());
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		/** 使用SSO授权必须添加如下代码 */
		UMSsoHandler ssoHandler = socialService.getConfig().getSsoHandler(
				requestCode);
		// Passes the result to the SSO handler registered for this request code, which lets a
		// platform login started from the share window finish; codes with no handler are ignored.
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_join:
			submitVisit();
			break;
		case R.id.back_left:
			finish();
			break;
		case R.id.iv_back_right:
			if (shareDialog != null) {
				shareDialog.showShareWindow();
			}

			break;
		default:
			break;
		}
	}

	/**
	 * Keeps navigation inside this WebView by loading each requested URL itself and returning
	 * true, and ties the loading overlay to page loads: each start shows it and each finish hides
	 * it.
	 */
	private class DetailWebClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			dismissLoading();
			super.onPageFinished(view, url);
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			showLoading();
			super.onPageStarted(view, url, favicon);
		}
	}
}
