/*
 * Shows a ranked list of participants for a finished promotion activity, with pull-to-refresh,
 * load-more, a share button and a follow control on each row. onCreate injects views and initViews
 * hides the top and bottom sections and enables both pull gestures. loadData then builds the share
 * helper from cached settings, sets up HTTP and image loading, creates the adapter and fetches the
 * first page when the intent carries a PromotionModel. onRefresh and onLoadMore both go through
 * loadPage, which keeps page and maxPage alongside EndListCallback. A row's follow control calls
 * sendAttention with its position, which reads the activity's items list.
 */
package com.priridex.genius.ui.activity.promotion;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cynoria.genius.mobile.R;
import com.priridex.genius.config.ApiUrls;
import com.priridex.genius.entity.PromotionIngModel;
import com.priridex.genius.entity.PromotionModel;
import com.priridex.genius.entity.ShareModel;
import com.priridex.genius.ui.base.BaseActivity;
import com.priridex.genius.ui.widget.RoundImageView;
import com.priridex.genius.ui.widget.ShareHelper;
import com.priridex.genius.ui.widget.xlistView.XListView;
import com.priridex.genius.util.PrefsHelper;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.priridex.genius.util.ViewUtils;
import com.lidroid.xutils.bitmap.PauseOnScrollListener;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.UMSsoHandler;

import java.io.UnsupportedEncodingException;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 活动排行页
 */
public class CommunityProEndActivity extends BaseActivity implements
		View.OnClickListener, XListView.OnXListViewListener {

	private LinearLayout backLeft;
	private ImageView shareRight;
	@ViewInject(R.id.tv_no_data)
	TextView emptyView;
	private HttpUtils httpUtils;
	private BitmapUtils bitmapUtils;
	private PromotionModel promotion;
	private int activityId;
	PromotionRankAdapter adapter;
	XListView listView;
	@ViewInject(R.id.bottom_layout)
	private View bottomLayout;
	private LinearLayout topLayout;
	Context context;
	/**
	 * page is the 1-based page last requested and maxPage the highest page allowed; with maxPage
	 * starting at 1, load-more is refused until something raises it.
	 */
	int maxPage = 1;
	int page = 1;

	ShareHelper shareDialog;
	private UMSocialService socialService = UMServiceFactory.getUMSocialService(
			"com.umeng.share");

	/**
	 * Activity-level list read by sendAttention; the adapter keeps its own list, given through
	 * setItems.
	 */
	List<PromotionIngModel> items = new ArrayList<PromotionIngModel>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_community_pro_ing);
		com.lidroid.xutils.ViewUtils.inject(this);
		context = this;
		initViews();
		initListeners();
		loadData();
	}

	private void initViews() {
		// bottomLayout is injected in onCreate before initViews runs, so it already exists when it
		// is hidden here.
		bottomLayout.setVisibility(View.GONE);
		backLeft = (LinearLayout) findViewById(R.id.back_left);
		TextView titleView = (TextView) findViewById(R.id.tv_title_topbar);
		titleView.setText(getString(R.string.title_promotion_detail));
		shareRight = (ImageView) findViewById(R.id.iv_back_right);
		shareRight.setImageResource(R.drawable.share);
		shareRight.setVisibility(View.VISIBLE);
		backLeft.setVisibility(View.VISIBLE);
		topLayout = (LinearLayout) findViewById(R.id.top_layout);
		topLayout.setVisibility(View.GONE);
		listView = (XListView) findViewById(R.id.listview_comment);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);

	}

	private void initListeners() {
		backLeft.setOnClickListener(this);
		shareRight.setOnClickListener(this);
		listView.setXListViewListener(this);
	}

	private void loadData() {
		ShareModel share ;
		if((share=ApiUrls.shareModelCache.get("ACTIVITY"))!=null)
		{
			String title = share.getTitle();
			String targetUrl = share.getUrl();
			String content = share.getContent();
			UMImage image = new UMImage(this, share.getLogo());
			shareDialog = new ShareHelper(CommunityProEndActivity.this,
					title, content, targetUrl, image,socialService,share.getId()+"",share.getChannel());
		}
		httpUtils = new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(0L);
		httpUtils.configTimeout(30000);
		bitmapUtils = new BitmapUtils(this);
		// RGB_565 stores two bytes per pixel with no alpha, and the default head image shows both
		// while loading and after a failed load.
		bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.defaulthead);
		bitmapUtils.configDefaultLoadingImage(R.drawable.defaulthead);
		// Image loading keeps going during normal scrolling and pauses only while the list is
		// flung.
		listView.setOnScrollListener(new PauseOnScrollListener(bitmapUtils,
				false, true));
		adapter = new PromotionRankAdapter(bitmapUtils);
		if (getIntent().getSerializableExtra("data") != null) {
			promotion = (PromotionModel) getIntent().getSerializableExtra(
					"data");
			activityId = promotion.getActivityId();
			// Without a "data" extra no request is made and activityId stays 0.
			loadPage(activityId,true);
		}

	}
	
	/**
	 * A refresh resets page to 1 and re-arms load-more; a load-more advances page first and rolls
	 * it back if it passes maxPage. With maxPage 1 and page 1, load-more makes page 2, which is
	 * over the limit, so both pull states stop, page returns to 1 and a no-more-data toast shows.
	 */
	private void loadPage(int activityId,boolean isRefresh) {
		emptyView.setVisibility(View.GONE);
		RequestParams params = new RequestParams();
		if (isRefresh) {
			page = 1;
			listView.resetLoadMore();
		} else {
			page++;
		}
		if (!isRefresh && page > maxPage) {
			listView.stopRefresh();
			listView.stopLoadMore();
			listView.updateRefreshTime();
			dismissLoading();
			page--;
			Toast.makeText(context, "没有更多数据了", Toast.LENGTH_SHORT).show();
		} else {
			showLoading();
			// The request carries only the activity id and the saved cookie; EndListCallback
			// receives the response.
			String url = "https://api.example:18080/genius_api/m/atv/act_dtl_udw_or_end.m?activityId="+activityId;
			params.addHeader("Cookie",
					PrefsHelper.getStoredCookie(this));

			httpUtils.send(HttpMethod.GET, url, params,
					new EndListCallback(this));

		}
		
		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		/** 使用SSO授权必须添加如下代码 */
		UMSsoHandler ssoHandler = socialService.getConfig().getSsoHandler(
				requestCode);
		// Same SSO forwarding as the detail page: a handler registered for this request code
		// finishes the share login, and other codes are ignored.
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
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
	 * Binds PromotionIngModel rows into recycled row views; getCount and getItem read the list
	 * given through setItems, so setItems must be called before the list shows this adapter.
	 */
	public class PromotionRankAdapter extends BaseAdapter {
		final CommunityProEndActivity activity = CommunityProEndActivity.this;
		private BitmapUtils bitmapUtils;
		private List<PromotionIngModel> items;

		public PromotionRankAdapter(BitmapUtils bitmapUtils) {
			super();
			this.bitmapUtils = bitmapUtils;
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = View.inflate(CommunityProEndActivity.this,
						R.layout.view_default_item, null);
			}
			PromotionIngModel rank = items.get(position);
			RoundImageView headView = ViewUtils.findCachedView(convertView,
					R.id.iv_head);
			// Icons starting with "http" in any letter case load as given; any other value is
			// treated as a path and prefixed with the API base address.
			if (rank.getUserIcon().toLowerCase().startsWith("http")) {
				bitmapUtils.display(headView, rank.getUserIcon());
			} else {
				bitmapUtils.display(headView, "https://api.example:18080/genius_api/" + rank.getUserIcon());
			}
			String iconUrl = rank.getUserId();
			// The head image gets a user id only for other users; the own-user row clears it again
			// further down, since a recycled view may still hold the id of a row it showed before.
			if(!PrefsHelper.getStoredUserId(context).equals(iconUrl))
			{
				headView.setUserId(iconUrl);
			}
			TextView nameView = ViewUtils.findCachedView(convertView,
					R.id.tv_nickname);
			nameView.setText(rank.getNickname());
			TextView yieldView = ViewUtils.findCachedView(convertView,
					R.id.tv_yield);
			try {
				// The percent format multiplies by 100 and keeps exactly one decimal, so "0.1234"
				// shows as about 12.3%; text that fails to parse, or a null, falls into the catch
				// and is shown raw.
				NumberFormat formatter = NumberFormat.getPercentInstance();
				formatter.setMaximumFractionDigits(1);
				formatter.setMinimumFractionDigits(1);
				yieldView.setText(formatter.format(Float.parseFloat(rank.getYield())));
				
			} catch (Exception e) {
				yieldView.setText(rank.getYield());
			}
			TextView rankView = ViewUtils.findCachedView(convertView,
					R.id.tv_rank);
			ImageView rankIV = ViewUtils.findCachedView(convertView,
					R.id.iv_rank);
			// Text is cleared first because the view may be recycled; positions 0 to 2 show medal
			// images and hide the number, and later rows show position + 1, so position 3 reads
			// "4".
			rankView.setText("");
			if (position == 0) {
				rankIV.setVisibility(View.VISIBLE);
				rankView.setVisibility(View.GONE);
				rankIV.setImageResource(R.drawable.champion);
			} else if (position == 1) {
				rankIV.setVisibility(View.VISIBLE);
				rankView.setVisibility(View.GONE);
				rankIV.setImageResource(R.drawable.second);
			} else if (position == 2) {
				rankIV.setVisibility(View.VISIBLE);
				rankView.setVisibility(View.GONE);
				rankIV.setImageResource(R.drawable.third);
			} else {
				rankView.setVisibility(View.VISIBLE);
				rankIV.setVisibility(View.GONE);
				rankView.setText((position + 1) + "");
			}

			TextView fansView = ViewUtils.findCachedView(convertView,
					R.id.tv_fans);
			fansView.setText("粉丝:" + rank.getFansCount());
			TextView winView = ViewUtils.findCachedView(convertView,
					R.id.tv_win);
			winView.setText(rank.getWinRate());
			TextView countView = ViewUtils.findCachedView(convertView,
					R.id.tv_count);
			countView.setText(rank.getTradePerMonth() + "");
			View addLayout = ViewUtils.findCachedView(convertView,
					R.id.ll_add_watch);
			
				// INVISIBLE rather than GONE keeps the space the follow control takes, so the own
				// row lines up with the others.
				if (PrefsHelper.getStoredUserId(context).equals(rank.getUserId())) { // 自己不关注自己
				addLayout.setVisibility(View.INVISIBLE);
				headView.setUserId(null);
			} else {
				String relation = rank.getRelationType(); 
				addLayout.setVisibility(View.VISIBLE);
				TextView attentionTV = ViewUtils.findCachedView(convertView,
						R.id.tv_add_watch);
				ImageView addIV = ViewUtils.findCachedView(convertView,
						R.id.iv_add_watch);
				// Empty or ABORT shows the add-follow state, NOTICE shows followed and BOTH shows
				// mutual follow; any other value leaves the icon and text as they were.
				if (TextUtils.isEmpty(relation)) {
					addIV.setImageResource(R.drawable.add_attention);
					attentionTV.setText("加关注");
				} else if (relation.equals("ABORT")) {
					addIV.setImageResource(R.drawable.add_attention);
					attentionTV.setText("加关注");
				} else if (relation.equals("NOTICE")) {
					addIV.setImageResource(R.drawable.added_attention);
					attentionTV.setText("已关注");
				} else if (relation.equals("BOTH")) {
					addIV.setImageResource(R.drawable.both);
					attentionTV.setText("相互关注");
				}
			}

			// The row's position goes in the tag, so the click handler reads the position of the
			// row the view currently shows, even after recycling replaces the listener.
			addLayout.setTag(position);
			addLayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					int position = (Integer) v.getTag();
					sendAttention(position);
				}
			});
			return convertView;
		}

		public void setItems(List<PromotionIngModel> items) {
			this.items = items;
		}
	}

	@Override
	public void onRefresh() {
		loadPage(activityId,true);
	}

	@Override
	public void onLoadMore() {
		loadPage(activityId,false);
	}
	
	/**
	 * Posts a follow request for the row at position, taken from the activity's items list, with a
	 * body like {"noticedUserId":"u1","relationType":"NOTICE"}; an empty relation is sent as "". A
	 * new default HttpUtils is used, so the activity's 30000 ms timeout and cache setting do not
	 * apply, and AttentionCallback receives the position.
	 */
	final void sendAttention(final int position) {
		PromotionIngModel rank = items
				.get(position);
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addHeader("Content-Type",
				"application/json");
		params.addHeader("Cookie",
				PrefsHelper.getStoredCookie(context));
		JSONObject jb = null;
		try {
			String relation = rank.getRelationType();
			jb = new JSONObject();
			jb.put("noticedUserId", rank.getUserId());
			jb.put("relationType",TextUtils.isEmpty(relation) ? "" : relation);
			params.setBodyEntity(new StringEntity(jb.toString(), "utf-8"));

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}

		httpUtils.send(HttpMethod.POST,
				"https://api.example:18080/genius_api/m/u/attention.m", params,
				new AttentionCallback(this,position));
	}
}
