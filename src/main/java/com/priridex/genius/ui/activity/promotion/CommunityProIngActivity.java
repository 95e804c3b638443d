/*
 * Shows the ranking list of an ongoing promotion passed in through the "data" intent extra, with
 * pull-to-refresh and load-more paging. loadList sends the GET request, and IngListCallback fills
 * promotions, maxPage and the adapter; both share currentPage, which is rolled back when a page is
 * out of range or fails. Each row's follow button calls followUser, whose reply goes to
 * RelationTypeCallback with the row index. A header click opens the detail screen, the join area
 * offers an app download, and the share button opens a dialog built from cached share settings.
 */
package com.priridex.genius.ui.activity.promotion;

import android.app.AlertDialog;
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
import com.priridex.genius.util.ViewUtils;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.bitmap.PauseOnScrollListener;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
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

public class CommunityProIngActivity extends BaseActivity implements
		View.OnClickListener, XListView.OnXListViewListener {

	private LinearLayout  backLeft;
	private ImageView shareButton;
	private BitmapUtils bitmapUtils;
	private TextView countText, bonusText;
	XListView commentList;
	@ViewInject(R.id.tv_no_data)
	TextView noDataText;

	/**
	 * Total page count, taken from the reply to page 1; load-more stops once currentPage would
	 * pass it.
	 */
	int maxPage = 1;
	/**
	 * 1-based index of the last page requested; IngListCallback reads it to decide between
	 * replacing and appending rows.
	 */
	int currentPage = 1;
	private HttpUtils httpUtils;
	/**
	 * Row data shared with IngListCallback, which replaces it on page 1 and appends to it
	 * afterwards; the row click handler reads follow state from here.
	 */
	List<PromotionIngModel> promotions = new ArrayList<PromotionIngModel>();
	IngRankAdapter adapter;
	Context context;
	@ViewInject(R.id.ll_join)
	private View joinView;
	@ViewInject(R.id.bottom_layout)
	private View bottomLayout;

	private PromotionModel promotion;
	private int activityId;

	ShareHelper shareDialog;

	private UMSocialService socialService;

	/**
	 * The social service is fetched once per activity instance and reused both for sharing and for
	 * SSO results in onActivityResult.
	 */
	public CommunityProIngActivity() {
		socialService = UMServiceFactory.getUMSocialService("com.umeng.share");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_community_pro_ing);
		// Injection must run before initViews, because initViews uses bottomLayout, which only the
		// @ViewInject fields set.
		com.lidroid.xutils.ViewUtils.inject(this);
		context = this;
		initViews();
		bindListeners();
		// initData uses commentList and the count and bonus text views, so it has to follow
		// initViews.
		initData();
	}

	private void initViews() {
		bottomLayout.setVisibility(View.VISIBLE);
		backLeft = (LinearLayout) findViewById(R.id.back_left);
		TextView titleText = (TextView) findViewById(R.id.tv_title_topbar);
		titleText.setText(getString(R.string.title_promotion_detail));
		shareButton = (ImageView) findViewById(R.id.iv_back_right);
		shareButton.setImageResource(R.drawable.share);
		shareButton.setVisibility(View.VISIBLE);
		backLeft.setVisibility(View.VISIBLE);
		countText = (TextView) findViewById(R.id.tv_count);
		bonusText = (TextView) findViewById(R.id.tv_bonus);
		commentList = (XListView) findViewById(R.id.listview_comment);
		// Both gestures report to this activity through the listener set in bindListeners and end
		// in loadList.
		commentList.setPullLoadEnable(true);
		commentList.setPullRefreshEnable(true);
	}

	private void bindListeners() {
		backLeft.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		commentList.setXListViewListener(this);
	}

	private void initData() {
		// A share dialog exists only when the "ACTIVITY" share settings are already cached;
		// otherwise shareDialog stays null and the share button does nothing.
		ShareModel model = ApiUrls.shareModelCache.get("ACTIVITY");
		if (model != null) {
			String title = model.getTitle();
			String url = model.getUrl();
			String content = model.getContent();

			UMImage logo = new UMImage(this, model.getLogo());
			shareDialog = new ShareHelper(this, title, content, url, logo,
					socialService, model.getId() + "", model.getChannel());
		}
		httpUtils = new HttpUtils();
		// An expiry of 0 keeps GET responses from being served out of the HTTP cache, so a refresh
		// always reaches the server; the timeout is 30000 ms.
		httpUtils.configCurrentHttpCacheExpiry(0L);
		httpUtils.configTimeout(30000);
		bitmapUtils = new BitmapUtils(this);
		// RGB_565 uses two bytes per pixel instead of four, which halves the memory used by avatar
		// bitmaps.
		bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.defaulthead);
		bitmapUtils.configDefaultLoadingImage(R.drawable.defaulthead);
		// Image loading pauses only during a fling, not during a normal scroll (pauseOnScroll
		// false, pauseOnFling true).
		commentList.setOnScrollListener(new PauseOnScrollListener(bitmapUtils,
				false, true));
		// The adapter has no list until IngListCallback calls setData. It is attached to the list
		// view only after that, so getCount never runs on a null list.
		adapter = new IngRankAdapter(bitmapUtils);
		// Without this extra nothing is loaded and activityId stays 0.
		if (getIntent().getSerializableExtra("data") != null) {
			promotion = (PromotionModel) getIntent().getSerializableExtra(
					"data");
			activityId = promotion.getActivityId();
			countText.setText(promotion.getTotalCount());
			bonusText.setText(promotion.getTotalCost());
			loadList(activityId, true);
		}
	}

	private void loadList(int activityId, boolean refresh) {
		noDataText.setVisibility(View.GONE);
		RequestParams params = new RequestParams();
		// A refresh restarts at page 1 and re-enables load-more; a load-more moves forward one
		// page.
		if (refresh) {
			currentPage = 1;
			commentList.resetLoadMore();
		} else {
			currentPage += 1;
		}
		// Example: with maxPage 2 and currentPage 2, a load-more raises currentPage to 3, which
		// passes this test. It is set back to 2 and the "no more data" toast is shown without
		// sending a request.
		if (!refresh && currentPage > maxPage) {
			commentList.stopLoadMore();
			commentList.stopRefresh();
			commentList.setNoMoreData();
			dismissLoading();
			currentPage -= 1;
			Toast.makeText(context, "没有更多数据了", Toast.LENGTH_SHORT).show();
		} else {
			showLoading();
			String url = "https://api.example:18080/genius_api/m/atv/act_dtl_udw_or_end.m?activityId=" + activityId;
			// The session cookie from preferences is sent with the request to identify the user.
			params.addHeader("Cookie", PrefsHelper.getStoredCookie(this));
			httpUtils.send(HttpRequest.HttpMethod.GET, url, params,
					new IngListCallback(this));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Single sign-on flows started while sharing return here. The request code selects the
		// matching handler, and a code with no handler yields null and is ignored.
		UMSsoHandler ssoHandler = socialService.getConfig()
				.getSsoHandler(requestCode);
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

	/**
	 * The two ids in the annotation are bound by xUtils injection, while back_left and
	 * iv_back_right reach this method through bindListeners.
	 */
	@Override
	@OnClick({R.id.top_layout, R.id.ll_join})
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.top_layout:
			intent = new Intent(this, CommunityProDetailActivity.class);
			// The detail screen receives the same promotion object, with isFromProFragment set to
			// false.
			intent.putExtra("data", promotion);
			intent.putExtra("isFromProFragment", false);
			startActivity(intent);
			break;
		case R.id.ll_join:
			showDownloadDialog();
			break;
		case R.id.back_left:
			finish();
			break;

		case R.id.iv_back_right:
			if (shareDialog != null) {
				shareDialog.show();
			}
			break;
		default:
			break;
		}
	}

	private void showDownloadDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.prompt);
		builder.setMessage("是否下载掌中投App?");
		// The positive button starts the APK download; the negative one only closes the dialog.
		builder.setPositiveButton("是", new DownloadConfirmListener(this));
		builder.setNegativeButton("否", new DialogCancelListener(this));

		AlertDialog ad = builder.create();
		// Touching outside does not close the dialog, so the user has to answer with a button or
		// the back key.
		ad.setCanceledOnTouchOutside(false);

		ad.show();
	}

	@Override
	public void onRefresh() {
		loadList(activityId, true);
	}

	@Override
	public void onLoadMore() {
		loadList(activityId, false);
	}

	/**
	 * Renders one rank row per entry: avatar, nickname, yield, rank badge, fans, win rate, trades
	 * per month and the follow button.
	 */
	public class IngRankAdapter extends BaseAdapter {
		final CommunityProIngActivity activity = CommunityProIngActivity.this;

		private List<PromotionIngModel> promotions;
		private BitmapUtils bitmapUtils;

		public IngRankAdapter(BitmapUtils bitmapUtils) {
			this.bitmapUtils = bitmapUtils;
		}

		@Override
		public int getCount() {
			// promotions is null until setData runs.
			return promotions.size();
		}

		@Override
		public Object getItem(int position) {
			return promotions.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows are recycled, so the code below sets each view's text and visibility again on
			// every bind.
			if (convertView == null) {
				convertView = View.inflate(CommunityProIngActivity.this,
						R.layout.view_default_item, null);
			}
			PromotionIngModel item = promotions.get(position);
			RoundImageView iv_head = ViewUtils.findCachedView(convertView,
					R.id.iv_head);
			// Icon paths that start with "http", in any letter case, are used as they are; any
			// other path is treated as relative to the API base.
			if (item.getUserIcon().toLowerCase().startsWith("http")) {
				bitmapUtils.display(iv_head, item.getUserIcon());
			}else{
				bitmapUtils.display(iv_head, "https://api.example:18080/genius_api/" + item.getUserIcon());
			}
			String userId = item.getUserId();
			String myUserId = PrefsHelper
					.getStoredUserId((CommunityProIngActivity.this.context));
			// Only other users' avatars receive their id. For the current user the id is set to
			// null further down, so a recycled row does not keep an earlier user's id.
			if (!myUserId.equals(userId)) {
				iv_head.setUserId(userId);
			}
			TextView tv_nickname = ViewUtils.findCachedView(convertView,
					R.id.tv_nickname);
			tv_nickname.setText(item.getNickname());

			TextView tv_yield = ViewUtils.findCachedView(convertView,
					R.id.tv_yield);
			try {
				// Yield is a fraction formatted as a percent with exactly one decimal; for example
				// "0.1234" becomes 12.3% in an English locale. A value that cannot be parsed,
				// including null, is shown as stored.
				NumberFormat percentFormat = NumberFormat.getPercentInstance();
				percentFormat.setMaximumFractionDigits(1);
				percentFormat.setMinimumFractionDigits(1);
				tv_yield.setText(percentFormat.format(Float.parseFloat(item
						.getYield())));
			} catch (Exception e) {
				tv_yield.setText(item.getYield());
			}

			TextView tv_rank = ViewUtils.findCachedView(convertView,
					R.id.tv_rank);
			ImageView iv_rank = ViewUtils.findCachedView(convertView,
					R.id.iv_rank);
			// Cleared first because a recycled row may still hold an earlier rank number.
			tv_rank.setText("");
			// The first three positions show medal images; from the fourth on, the 1-based rank is
			// printed, so position 3 shows "4".
			if (position == 0) {
				iv_rank.setVisibility(View.VISIBLE);
				tv_rank.setVisibility(View.GONE);
				iv_rank.setImageResource(R.drawable.champion);
			} else if (position == 1) {
				iv_rank.setVisibility(View.VISIBLE);
				tv_rank.setVisibility(View.GONE);
				iv_rank.setImageResource(R.drawable.second);
			} else if (position == 2) {
				iv_rank.setVisibility(View.VISIBLE);
				tv_rank.setVisibility(View.GONE);
				iv_rank.setImageResource(R.drawable.third);
			} else {
				tv_rank.setVisibility(View.VISIBLE);
				iv_rank.setVisibility(View.GONE);
				tv_rank.setText((position + 1) + "");
			}

			TextView tv_fans = ViewUtils
					.findCachedView(convertView, R.id.tv_fans);
			tv_fans.setText("粉丝:" + item.getFansCount());

			TextView tv_win = ViewUtils.findCachedView(convertView, R.id.tv_win);
			tv_win.setText(item.getWinRate());

			TextView tv_count = ViewUtils.findCachedView(convertView,
					R.id.tv_count);
			tv_count.setText(item.getTradePerMonth() + "");

			// 加关注
			View ll_add_watch = ViewUtils.findCachedView(convertView,
					R.id.ll_add_watch);
			// The current user cannot follow themselves. The button is hidden with INVISIBLE
			// rather than GONE, so it keeps its space in the row.
			if (PrefsHelper.getStoredUserId((CommunityProIngActivity.this.context)).equals(item.getUserId())) {
				ll_add_watch.setVisibility(View.INVISIBLE);
				iv_head.setUserId(null);
			} else {
				String relationType = item.getRelationType();
				ll_add_watch.setVisibility(View.VISIBLE);
				TextView tv_add_watch = ViewUtils.findCachedView(convertView,
						R.id.tv_add_watch);
				ImageView iv_add_watch = ViewUtils.findCachedView(convertView,
						R.id.iv_add_watch);
				// Empty or "ABORT" means not followed, "NOTICE" means followed, and "BOTH" means
				// following each other.
				if (TextUtils.isEmpty(relationType)) {
					iv_add_watch.setImageResource(R.drawable.add_attention);
					tv_add_watch.setText("加关注");
				} else {
					if (relationType.equals("ABORT")) {
						iv_add_watch.setImageResource(R.drawable.add_attention);
						tv_add_watch.setText("加关注");
					} else if (relationType.equals("NOTICE")) {
						iv_add_watch
								.setImageResource(R.drawable.added_attention);
						tv_add_watch.setText("已关注");
					} else if (relationType.equals("BOTH")) {
						iv_add_watch.setImageResource(R.drawable.both);
						tv_add_watch.setText("相互关注");
					}
				}
			}

			// The tag is rewritten on each bind, so a recycled button always reports its current
			// row.
			ll_add_watch.setTag(position);
			ll_add_watch
					.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							int clickedPosition = (Integer) v.getTag();
							// Reads the activity's list, which is the same list the adapter was
							// given by IngListCallback.
							String relationType = CommunityProIngActivity.this.promotions
									.get(clickedPosition).getRelationType();
							// only users not yet followed can be followed
							if (TextUtils.isEmpty(relationType)
									|| relationType.equals("ABORT")) {
								showMessage("正在处理中...");
								followUser(clickedPosition);
							}
						}
					});

			return convertView;
		}

		/**
		 * The list is kept by reference, so rows that IngListCallback appends later show up after
		 * notifyDataSetChanged.
		 */
		public void setData(List<PromotionIngModel> promotions) {
			this.promotions = promotions;
		}
	}

	/**
	 * Sends the follow request for one row as a JSON POST, using a fresh HttpUtils with default
	 * settings rather than the configured field.
	 */
	final void followUser(int position) {
		PromotionIngModel item = promotions.get(position);
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addHeader("Content-Type", "application/json");
		params.addHeader("Cookie",
				PrefsHelper.getStoredCookie(context));

		try {
			JSONObject postData = new JSONObject();
			// The body holds the target user id and the current relation type, which is sent as an
			// empty string when none is stored.
			postData.put("noticedUserId", item.getUserId());
			String relationType = item.getRelationType();
			postData.put("relationType",
					TextUtils.isEmpty(relationType) ? "" : relationType);
			// Encoding the body as UTF-8 keeps non-ASCII characters intact.
			StringEntity entity = new StringEntity(postData.toString(),
					"utf-8");
			params.setBodyEntity(entity);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// RelationTypeCallback receives the row index so it can update that row's state when the
		// server replies.
		httpUtils.send(HttpRequest.HttpMethod.POST,
				"https://api.example:18080/genius_api/m/u/attention.m", params,
				new RelationTypeCallback(this, position));
	}
}
