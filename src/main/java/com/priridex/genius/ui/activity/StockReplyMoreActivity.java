/*
 * Shows one stock's comment thread with pagination, its bullish and bearish counts, voting
 * buttons, a follow toggle and an entry point for new comments. initData requests the comments and
 * the stock info, each with the stored cookie, and sets the follow button from whether the stock
 * is already in HomeActivity.stockPool. The follow toggle edits that shared static list in place
 * and then calls AppManager to sync it. ReplyAdapter renders each comment with its nested replies
 * and an expand row when more reply pages exist. loadMoreReplies fetches the next reply page for
 * one comment, and a comment posted from CommentActivity is prepended when that screen returns.
 */
package com.priridex.genius.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cynoria.genius.mobile.R;
import com.priridex.genius.entity.StockReplyModel;
import com.priridex.genius.ui.base.BaseActivity;
import com.priridex.genius.ui.widget.RoundImageView;
import com.priridex.genius.ui.widget.ShareHelper;
import com.priridex.genius.ui.widget.xlistView.XListView;
import com.priridex.genius.util.ContentFormatter;
import com.priridex.genius.util.EmojiParser;
import com.priridex.genius.util.PrefsHelper;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.bitmap.PauseOnScrollListener;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;
import com.zalravel.android.simple.account.store.MessageSink;
import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.layout.stocksearch.StockEntry;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class StockReplyMoreActivity extends BaseActivity implements
		View.OnClickListener, XListView.OnXListViewListener, MessageSink {

	private LinearLayout backLayout;
	private TextView titleView,bullishView,bearishView;
	private ImageView shareIcon, addIcon;
	private TextView addText;

	XListView listView;
	ReplyAdapter replyAdapter;

	ShareHelper shareDialog;

	private HttpUtils httpUtils;
	private BitmapUtils bitmapUtils;

	String stockCode;
	/**
	 * Page cursor for the comment list; it starts at 0 but is set to 1 by the first refresh.
	 */
	int pageIndex;

	private Context context;

	List<StockReplyModel> replies = new ArrayList<StockReplyModel>();

	int pageCount = 1;

	private UMSocialService shareService = UMServiceFactory
			.getUMSocialService("com.umeng.share");
	/**
	 * True while stockCode is in HomeActivity.stockPool; it decides whether the add button adds or
	 * removes the stock.
	 */
	private boolean following = false;

	Handler handler = new StockReplyHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_stock_reply_more);

		context = this;
		initViews();
		bindListeners();
		initData();
		AppManager.getInstance();

	}

	private void initViews() {

		backLayout = (LinearLayout) findViewById(R.id.back_left);
		titleView = (TextView) findViewById(R.id.tv_title_topbar);
		shareIcon = (ImageView) findViewById(R.id.iv_back_right);
		shareIcon.setImageResource(R.drawable.share);
		shareIcon.setVisibility(View.GONE);
		backLayout.setVisibility(View.VISIBLE);
		bullishView =  (TextView) findViewById(R.id.tv_up);
		bearishView =  (TextView) findViewById(R.id.tv_down);
		addText = (TextView) findViewById(R.id.tv_add);
		listView = (XListView) findViewById(R.id.listview_comment);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		addIcon = (ImageView) findViewById(R.id.iv_add);

	}

	private void bindListeners() {
		backLayout.setOnClickListener(this);
		shareIcon.setOnClickListener(this);
		findViewById(R.id.btn_up).setOnClickListener(this);
		findViewById(R.id.btn_down).setOnClickListener(this);
		findViewById(R.id.btn_reply).setOnClickListener(this);
		findViewById(R.id.btn_add).setOnClickListener(this);
		listView.setXListViewListener(this);
	}

	private void initData() {

		httpUtils = new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(0L);
		httpUtils.configTimeout(30 * 1000);

		// RGB_565 uses 2 bytes per pixel instead of 4 for ARGB_8888, which halves avatar memory;
		// the default head image is shown both while loading and on failure.
		bitmapUtils = new BitmapUtils(this);
		bitmapUtils
				.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.defaulthead);
		bitmapUtils.configDefaultLoadingImage(R.drawable.defaulthead);

		// The xUtils listener arguments mean image loads keep running during a normal scroll but
		// pause during a fling.
		listView.setOnScrollListener(new PauseOnScrollListener(bitmapUtils,
				false, true));

		replyAdapter = new ReplyAdapter(bitmapUtils);

		// Without both extras nothing is loaded, stockCode stays null and the button stays in its
		// initial state.
		if (getIntent().getStringExtra("code") != null && getIntent().getStringExtra("name")!=null) {
			String stockName = getIntent().getStringExtra("name");
			titleView.setText("#" + stockName + "#");
			stockCode = getIntent().getStringExtra("code");
			loadComments(stockCode, true);
			loadStockInfo(stockCode);
			// The button starts as "add"; the scan below switches it to "remove" on the first pool
			// entry whose code equals stockCode, and the return ends initData because nothing
			// follows.
			updateFollowButton(false);
			// already in the watch list?
			for(int i=0;i<HomeActivity.stockPool.size();i++){
				if(HomeActivity.stockPool.get(i).code.equals(stockCode)){
					following = true;
					updateFollowButton(true);
					return;
				}
			}
		}
	}

	private void updateFollowButton(boolean follow){
		if(follow){
			addIcon.setImageResource(R.drawable.end);
			addText.setText("删自选");
		}else{
			addIcon.setImageResource(R.drawable.add_gray);
			addText.setText("加自选");
		}
	}
	/**
	 * Sends a GET for the stock's summary with the session cookie and passes the reply to
	 * StockReplyPostCallback.
	 */
	private void loadStockInfo(String code){
		RequestParams params = new RequestParams();

		showLoading();
		String url = "https://stocks.example:18080/genius_api/m/gp/stock_info.m?stockCode=" + code;

		params.addHeader("Cookie",PrefsHelper.getStoredCookie(StockReplyMoreActivity.this));
		httpUtils.send(HttpMethod.GET, url, params,
				new StockReplyPostCallback(StockReplyMoreActivity.this));
	}
	
	/**
	 * Posts a JSON body such as {"stockCode":"600000","stand":"UP"} to the trend endpoint. If the
	 * entity cannot be built, the exception is printed and the request is still sent, with no
	 * body.
	 */
	private void voteTrend(boolean up){
		showLoading();
		String stand = up?"UP":"DOWN";;
		RequestParams params = new RequestParams();
		params.addHeader("Cookie",
				PrefsHelper.getStoredCookie(StockReplyMoreActivity.this));
		params.addHeader("Content-Type", "application/json");
		
		try {
			JSONObject jo = new JSONObject();
			jo.put("stockCode", stockCode);
			jo.put("stand",stand);
			StringEntity je = new StringEntity(jo.toString(), "utf-8");
			params.setBodyEntity(je);
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		} catch (JSONException e2) {
			e2.printStackTrace();
		}
		
		String url = "https://stocks.example:18080/genius_api/m/gp/trend.m?";
		httpUtils.send(HttpMethod.POST, url, params,
				new StockReplyActionCallback(
						StockReplyMoreActivity.this));
	}

	/**
	 * Same paging as the feed list: refresh resets to page 1, and load-more advances pageIndex but
	 * steps back and shows a toast once it would pass pageCount.
	 */
	private void loadComments(String code, boolean refresh) {

		RequestParams params = new RequestParams();
		if (refresh) {
			pageIndex = 1;
			listView.resetLoadMore();
		} else {
			pageIndex = pageIndex + 1;
		}
		// Example: pageIndex 2 and pageCount 2; load-more makes it 3, 3 > 2, so the list
		// animations stop and pageIndex returns to 2.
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
			String url = "https://stocks.example:18080/genius_api"
					+ "/m/gp/stock_cmt.m?stockCode=" + code + "&p=" + pageIndex;
			params.addHeader("Cookie",
					PrefsHelper.getStoredCookie(StockReplyMoreActivity.this));
			httpUtils.send(HttpMethod.GET, url, params,
					new StockReplyListCallback(this));
		}

	}
	
	/**
	 * Expects JSON like {"code":"SUCCESS","data":{"bullish":"12","bearish":"3"}} and writes the
	 * two counts into their views. Any other code leaves the views unchanged, missing keys become
	 * empty strings through optString, and a missing data object or bad JSON ends in the catch,
	 * which only prints the exception.
	 */
	void parseSentiment(String content){
		try{
			JSONObject jo = new JSONObject(content);
			String code = jo.optString("code");
			if(code!=null && code.equals("SUCCESS")){
				JSONObject data = jo.optJSONObject("data");
				String bearish = data.optString("bearish");
				String bullish = data.optString("bullish");
				bearishView.setText(bearish);
				bullishView.setText(bullish);
			}
		}catch(Exception ex){
			ex.printStackTrace();
			
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_reply:
			// Opens the comment editor for a top-level comment on this stock (parentId 0) with
			// request code 1; the new comment comes back through onActivityResult.
			Intent intent = new Intent(this, CommentActivity.class);
			intent.putExtra("flag", 4);
			intent.putExtra("stockCode", stockCode);
			intent.putExtra("parentId", 0);
			startActivityForResult(intent, 1);
			break;
		case R.id.btn_add:
			// Removal takes out only the first matching entry; the break stops the loop after the
			// list has shifted. If no entry matches, following stays true.
			if(following){
				for(int i=0;i<HomeActivity.stockPool.size();i++){
					if(HomeActivity.stockPool.get(i).code.equals(stockCode)){
						HomeActivity.stockPool.remove(i);
						AppManager.getInstance().syncPoolStocks();
						following = false;
						updateFollowButton(false);
						break;
					}
				}
				return;
			}
			// Adding builds a new pool entry and syncs the pool at once, with no duplicate check,
			// because following was false.
			StockEntry stock = new StockEntry();
			stock.code = stockCode;
			stock.exchange = getIntent().getStringExtra("name"); // the pool keeps a stock's name there
			HomeActivity.stockPool.add(stock);
			AppManager.getInstance().syncPoolStocks();
			following = true;
			updateFollowButton(true);
			break;
		case R.id.btn_up:
			voteTrend(true);
			break;
		case R.id.btn_down:
			voteTrend(false);
			break;
		case R.id.back_left:
			finish();
			break;
		case R.id.iv_back_right:
			if (shareDialog != null) {
				shareDialog.showShareWindow();
			}
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result that carries a serializable "data" extra is cast to StockReplyModel and
		// placed at the top of replies, whatever the request and result codes are.
		if (data != null && data.getSerializableExtra("data") != null) {
			StockReplyModel item = (StockReplyModel) data
					.getSerializableExtra("data");
			replies.add(0, item);
			if (replyAdapter != null) {
				replyAdapter.notifyDataSetChanged();
			}
		}

		// The same result is then offered to the share SDK's sign-in handler for this request
		// code.
		UMSsoHandler ssoHandler = shareService
				.getConfig().getSsoHandler(requestCode);
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onRefresh() {
		loadComments(stockCode, true);
	}

	@Override
	public void onLoadMore() {
		loadComments(stockCode, false);
	}

	/**
	 * position must be a valid index into replies. The next reply page is the model's current page
	 * plus one, so page 1 leads to p=2. The position goes to StockReplySubPageCallback along with
	 * the request.
	 */
	void loadMoreReplies(int position) {
		int commentId = replies.get(position).getId();
		int replyPage = replies.get(position).getPage() + 1;

		RequestParams params = new RequestParams();

		showLoading();
		String url = "https://stocks.example:18080/genius_api"
				+ "/m/gp/stock_cmt_reply_more.m?stockCode=" + stockCode
				+ "&commentId=" + commentId + "&p=" + replyPage;

		params.addHeader("Cookie",
							PrefsHelper.getStoredCookie(StockReplyMoreActivity.this));

		httpUtils.send(HttpMethod.GET, url, params,
				new StockReplySubPageCallback(this, position));
	}

	/**
	 * Messages sent to this MessageSink are ignored.
	 */
	@Override
	public void showMessage(String message, int type) {

	}

	/**
	 * Adapter for the comment rows; items is null until setData is called, so setData must come
	 * before the list asks for a count.
	 */
	public class ReplyAdapter extends BaseAdapter {
		final StockReplyMoreActivity activity = StockReplyMoreActivity.this;

		private List<StockReplyModel> items;

		private BitmapUtils bitmapUtils;

		public ReplyAdapter(BitmapUtils bitmapUtils) {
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
			// The row position serves as the item id, so ids are not stable when a comment is
			// prepended.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder holder = null;
			// For an empty list a placeholder view is inflated and returned without a ViewHolder.
			if (items.size() == 0) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.view_empty, null);
				return convertView;
			}
			// New rows cache their child views in a ViewHolder stored as the tag; recycled rows
			// reuse it and skip findViewById.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(
						R.layout.view_dynamic_info_item, null);
				holder.avatar = (RoundImageView) convertView
						.findViewById(R.id.iv_head);
				holder.nameView = (TextView) convertView
						.findViewById(R.id.tv_name);
				holder.timeView = (TextView) convertView
						.findViewById(R.id.tv_time);
				holder.contentView = (TextView) convertView
						.findViewById(R.id.tv_content);

				holder.replyLayout = (LinearLayout) convertView
						.findViewById(R.id.layout_reply);
				holder.contentImage = (ImageView) convertView
						.findViewById(R.id.iv_content);
				holder.clickLayout = (RelativeLayout) convertView
						.findViewById(R.id.click_layout);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// Recycled rows still hold the previous row's reply views and image, so both are
			// cleared before this row is bound.
			holder.replyLayout.removeAllViews();
			holder.contentImage.setVisibility(View.GONE);

			StockReplyModel info = items.get(position);
			holder.nameView.setText(info.getNickname());
			holder.timeView.setText(info.getCreateTime());

			// Content goes through ContentFormatter and then EmojiParser before it is shown;
			// nested replies below take the same path.
			String content = ContentFormatter.getInstance(context).format(
					info.getContent());
			SpannableString text = EmojiParser.toEmojiText(context, content);
			holder.contentView.setText(text);

			String userId = info.getUserId();
			// relative icon paths are served by the API host
			if (info.getUserIcon().toLowerCase().startsWith("http")) {
				bitmapUtils.display(holder.avatar, info.getUserIcon());
			} else {
				bitmapUtils.display(holder.avatar, "https://stocks.example:18080/genius_api"
						+ "/" + info.getUserIcon());
			}
			// Other users' avatars get their user id, and the signed-in user's own avatar gets
			// null.
			if (!PrefsHelper.getStoredUserId(context).equals(userId)) {
				holder.avatar.setUserId(userId);
			} else {
				holder.avatar.setUserId(null);
			}

			// The content image appears only when the images string is non-empty; otherwise it
			// stays hidden from the reset above.
			if (!TextUtils.isEmpty(info.getImages())) {
				holder.contentImage.setVisibility(View.VISIBLE);
				bitmapUtils.display(holder.contentImage, info.getImages());
			}

			// These locals shadow the activity's paging fields and describe this comment's reply
			// pages, not the comment list.
			int pageCount = info.getPageCount();
			int pageIndex = info.getPage();

			if (info.getRepliedList() != null
					&& info.getRepliedList().size() > 0) {

				// One reply view is inflated for each nested reply on every bind; the last one
				// hides its divider line.
				for (int i = 0; i < info.getRepliedList().size(); i++) {
					StockReplyModel reply = info.getRepliedList().get(i);

					View replyView = LayoutInflater.from(context).inflate(
							R.layout.view_dynamic_info_reply, null);
					TextView replyName = (TextView) replyView
							.findViewById(R.id.tv_reply_name);
					replyName.setText(reply.getNickname());
					TextView replyTime = (TextView) replyView
							.findViewById(R.id.tv_reply_time);
					replyTime.setText(reply.getCreateTime());
					String replyContent = ContentFormatter.getInstance(context).format(
							reply.getContent());
					SpannableString replyText = EmojiParser.toEmojiText(context,
							replyContent);
					TextView replyComment = (TextView) replyView
							.findViewById(R.id.tv_reply_content);
					replyComment.setText(replyText);
					if (i == info.getRepliedList().size() - 1) {
						replyView.findViewById(R.id.line).setVisibility(
								View.GONE);
					}
					holder.replyLayout.addView(replyView);
				}

				// The expand row appears only while more reply pages remain. Example: pageCount 3
				// and page 1 show it, and page 3 hides it. Its tag holds the row position for the
				// click listener.
				if (pageCount > pageIndex) {
					View moreLayout = LayoutInflater.from(context).inflate(
							R.layout.view_open_more_reply, null);
					moreLayout.setTag(position);
					moreLayout
							.setOnClickListener(new ReplyPositionClickListener(
									this));
					holder.replyLayout.addView(moreLayout);
				}

			}
			// The row's click area is tagged with its position before ReplyCommentClickListener is
			// attached.
			holder.clickLayout.setTag(position);
			holder.clickLayout
					.setOnClickListener(new ReplyCommentClickListener(this));
			return convertView;
		}

		/**
		 * The list reference is stored as given, so changes made to that list through the field
		 * show up after notifyDataSetChanged.
		 */
		public void setData(List<StockReplyModel> items) {
			this.items = items;
		}

		class ViewHolder {
			RoundImageView avatar;
			TextView nameView;
			TextView timeView;
			TextView contentView;
			ImageView contentImage;
			LinearLayout replyLayout;
			RelativeLayout clickLayout;
		}

	}
}
