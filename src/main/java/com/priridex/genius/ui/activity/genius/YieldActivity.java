/*
 * Shows one paged list of users chosen by the "category" intent extra: a weekly, monthly or total
 * yield ranking, or a fan or followed list either of the user named by userId or of the signed-in
 * user. styleTitle and setupList set the title and request URL, and each page of JSON given to
 * onPageLoaded fills or extends dataList behind YieldAdapter. Follow-area clicks reach
 * onWatchClicked or onCancelWatchClicked through the listener classes, and sendRelationRequest
 * hands the reply to RelationActionCallback, which updates the row model and refreshes the
 * adapter.
 */
package com.priridex.genius.ui.activity.genius;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynoria.genius.mobile.R;
import com.priridex.genius.config.PrefKeys;
import com.priridex.genius.entity.genius.YieldDataModel;
import com.priridex.genius.entity.genius.YieldModel;
import com.priridex.genius.net.AttentionApi;
import com.priridex.genius.ui.base.BaseListActivity;
import com.priridex.genius.ui.widget.RoundImageView;
import com.priridex.genius.util.JsonUtils;
import com.priridex.genius.util.PrefsHelper;
import com.priridex.genius.util.ViewUtils;
import com.lidroid.xutils.BitmapUtils;
import com.tendcloud.tenddata.TCAgent;

import java.util.List;

public class YieldActivity extends BaseListActivity{
	/**
	 * Used only by the TA_FANS and TA_ATTENTION URLs.
	 */
	private String userId;
	/**
	 * A YieldCategory value that selects the title, URL, row layout and row fields; it is 0 (WEEK)
	 * when the extra is missing.
	 */
	private int category;
	/**
	 * Count shown in the fan and follow titles; it starts as the intent extra, then becomes the
	 * server's total row count on each non-empty page.
	 */
	private String count;
	private TextView titleView;
	

	/**
	 * Server rows; the first page's list is adopted as is and later pages are appended to it.
	 */
	private List<YieldDataModel> dataList;
	YieldAdapter adapter;
	private BitmapUtils bitmapUtils; 

	/**
	 * Set in initAdapter; the profile listeners start activities through it.
	 */
	Context context;
	
	/**
	 * A non-empty page shows and merges its rows; an empty first page clears the list and shows
	 * the empty view; an empty later page changes nothing.
	 */
	@Override
	public void onPageLoaded(String json) {
		YieldModel model = JsonUtils.fromJson(json, YieldModel.class);
		if(model != null && model.getData() != null && model.getData().size() != 0){
			listView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
			setPageCount(model.getPageCount());//设置page count
			// setupList below re-renders the title, so the shown count follows the server total.
			count = model.getTotalRows() + "";
			setupList();
			if(model.getPageCount() == 1){//只有一页
				listView.hideFooter();
				listView.setFooterDividersEnabled(false);
			}
			// First non-empty page: adopt the list and create the adapter, which needs dataList to
			// be set.
			if(dataList == null){
				dataList = model.getData();
				adapter = new YieldAdapter();
				listView.setAdapter(adapter);
			}else{
				// Page 1 replaces the rows; later pages append, so two pages of 20 rows give 40.
				if(getPage() == 1)
					dataList = model.getData();
				else
					dataList.addAll(model.getData());
				
				adapter.notifyDataSetChanged();//数据源刷新
			}
		}else if(getPage() == 1){
			// Cleared in place so the attached adapter now reports zero rows.
			if(dataList != null && dataList.size() != 0){
				dataList.clear();
			}
			listView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	public void appendData(String json){
		
	}

	/**
	 * Avatars load as RGB_565 bitmaps, with the default head image shown while loading and on
	 * failure.
	 */
	@Override
	public void initAdapter() {
		bitmapUtils = new BitmapUtils(this);   
	    bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565); 
	    bitmapUtils.configDefaultLoadingImage(R.drawable.defaulthead);   
	    bitmapUtils.configDefaultLoadFailedImage(R.drawable.defaulthead);
	    context = this;
	}
	
	/**
	 * Stores the title view that setupList writes to; setupList must not run before this.
	 */
	@Override
	public void styleTitle(TextView titleView) {
		this.titleView = titleView;
		setupList();
		listView.setBackgroundResource(R.color.empty_bg_color);
	}
	
	
	/**
	 * Sets the title and the list URL, which ends in an empty page parameter; the fan and follow
	 * titles carry count, and the TA URLs carry userId.
	 */
	private void setupList() {
		switch(category){
		case YieldCategory.WEEK:
			titleView.setText("周收益榜");
			url = "https://app-server.example:18080/genius_api/m/u/stock_list.m?listType=SQUARE&yieldType=YIELD_WEEK&p=";
			break;
		case YieldCategory.MONTH:
			titleView.setText("月收益榜");
			url = "https://app-server.example:18080/genius_api/m/u/stock_list.m?listType=SQUARE&yieldType=YIELD_MONTH&p=";
			break;
		case YieldCategory.YEAR:
			titleView.setText("总收益榜");
			url = "https://app-server.example:18080/genius_api/m/u/stock_list.m?listType=SQUARE&yieldType=YIELD_YEAR&p=";
			break;
		case YieldCategory.TA_FANS:
			titleView.setText("TA的粉丝  ("+count+")");
			url = "https://app-server.example:18080/genius_api/m/ta/ta_fans.m?userId=" + userId + "&p=";
			break;
		case YieldCategory.TA_ATTENTION:
			titleView.setText("TA的关注  ("+count+")");
			url = "https://app-server.example:18080/genius_api/m/ta/ta_attention.m?userId=" + userId + "&p=";
			break;
		case YieldCategory.MY_FANS:
			titleView.setText("我的粉丝  ("+count+")");
			url = "https://app-server.example:18080/genius_api/m/u/my_fans.m?p=";
			break;
		case YieldCategory.MY_ATTENTION:
			titleView.setText("我的关注  ("+count+")");
			url = "https://app-server.example:18080/genius_api/m/u/my_attention.m?p=";
			break;
		}
	}

	@Override
	public void parseIntent(Intent intent) {
		if(intent != null){
			category = intent.getIntExtra("category", 0);
			count = intent.getStringExtra("count");
			userId = intent.getStringExtra("userId");
		}
	}
	
	/**
	 * Only the three ranking categories are reported to TCAgent, matching the test in onPause.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if(category == YieldCategory.WEEK || category == YieldCategory.MONTH|| category == YieldCategory.YEAR){
			TCAgent.onResume(this);
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		if(category == YieldCategory.WEEK || category == YieldCategory.MONTH|| category == YieldCategory.YEAR){
			TCAgent.onPause(this);
		}
	}
	

	
	/**
	 * Binds dataList rows into recycled views, so each bind resets the text, visibility, tags and
	 * listeners it uses.
	 */
	class YieldAdapter extends BaseAdapter{
		// the owning activity, used by the item click listeners
		final YieldActivity activity = YieldActivity.this;

		private YieldAdapter() {
		}

		@Override
		public int getCount() {
			return dataList.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				// Ranking rows use view_default_item and the other lists use
				// activity_yield_item_attention; the layout is chosen only when a view is
				// inflated.
				if(category == YieldCategory.WEEK || category == YieldCategory.MONTH || category == YieldCategory.YEAR)
					convertView = View.inflate(YieldActivity.this,
							R.layout.view_default_item, null);
				else
					convertView = View.inflate(YieldActivity.this,
							R.layout.activity_yield_item_attention, null);
			}
			YieldDataModel model = dataList.get(position);
			if(category == YieldCategory.WEEK || category == YieldCategory.MONTH || category == YieldCategory.YEAR){
				TextView tv_yield_title = ViewUtils.findCachedView(convertView, R.id.tv_yield_title);
				if(category == YieldCategory.WEEK)
					tv_yield_title.setText("周收益率");
				else if(category == YieldCategory.MONTH)
					tv_yield_title.setText("月收益率");
				else
					tv_yield_title.setText("总收益率");
				TextView tv_rank = ViewUtils.findCachedView(convertView, R.id.tv_rank);
				ImageView iv_rank = ViewUtils.findCachedView(convertView, R.id.iv_rank);
				// Cleared because a recycled row may still hold an earlier rank.
				tv_rank.setText("");
				// Positions 0 to 2 get medal images; later rows show their 1-based rank, so
				// position 5 shows 6.
				if(position == 0){
					iv_rank.setVisibility(View.VISIBLE);
					tv_rank.setVisibility(View.GONE);
					iv_rank.setImageResource(R.drawable.champion);
				}else if(position == 1){
					iv_rank.setVisibility(View.VISIBLE);
					tv_rank.setVisibility(View.GONE);
					iv_rank.setImageResource(R.drawable.second);
				}else if(position == 2){
					iv_rank.setVisibility(View.VISIBLE);
					tv_rank.setVisibility(View.GONE);
					iv_rank.setImageResource(R.drawable.third);
				}else{
					tv_rank.setVisibility(View.VISIBLE);
					iv_rank.setVisibility(View.GONE);
					tv_rank.setText(""+(position+1));
				}
				TextView tv_fans = ViewUtils.findCachedView(convertView, R.id.tv_fans);
				tv_fans.setText("粉丝 "+model.getFansCount());
				TextView tv_win = ViewUtils.findCachedView(convertView, R.id.tv_win);
				tv_win.setText(model.getWinRate());
				TextView tv_count = ViewUtils.findCachedView(convertView, R.id.tv_count);
				tv_count.setText(model.getTradePerMonth());
				View layout1 = ViewUtils.findCachedView(convertView, R.id.layout1);
				// The row's user id travels in the tag to the profile listeners.
				layout1.setTag(model.getUserId());
				layout1.setOnClickListener(new ProfileTagClickListener(this));
				View layout2 = ViewUtils.findCachedView(convertView, R.id.layout2);
				layout2.setTag(model.getUserId());
				layout2.setOnClickListener(new ProfileTagClickListenerSecond(this));
			}
			/*----------------	图	------------------*/
			RoundImageView iv_head = ViewUtils.findCachedView(convertView, R.id.iv_head);
			// Paths starting with http in any case are used as is; others get the server base
			// prefixed.
			if(model.getUserIcon().toLowerCase().startsWith("http")){
				bitmapUtils.display(iv_head,model.getUserIcon());
			}else{
				bitmapUtils.display(iv_head,"https://app-server.example:18080/genius_api/" + model.getUserIcon());
			}
			/*----------------	名字	------------------*/
			TextView tv_nickname = ViewUtils.findCachedView(convertView, R.id.tv_nickname);
			tv_nickname.setText(model.getNickname());
			/*----------------	收益率	------------------*/
			TextView tv_yield = ViewUtils.findCachedView(convertView, R.id.tv_yield);
			// The two layouts name the yield field differently.
			if(tv_yield == null){
				tv_yield = ViewUtils.findCachedView(convertView, R.id.tv_yield_count);
			}
			switch(category){
			case YieldCategory.WEEK:
				tv_yield.setText(model.getYieldWeek());
				break;
			case YieldCategory.MONTH:
				tv_yield.setText(model.getYieldMonth());
				break;
			case YieldCategory.YEAR:
				tv_yield.setText(model.getYield());
			case YieldCategory.TA_FANS:
			case YieldCategory.TA_ATTENTION:
			case YieldCategory.MY_FANS:
			case YieldCategory.MY_ATTENTION:
				tv_yield.setText(model.getYield());
				break;
			}
			String userId = model.getUserId();
			/*----------------	底部 关注层	------------------*/
			View ll_add_watch = ViewUtils.findCachedView(convertView, R.id.ll_add_watch);
			// The signed-in user's own row hides the follow area and gives the head image no user
			// id.
			if (userId.equals(PrefsHelper.getString(getApplicationContext(),
					PrefKeys.USER_ID_KEY))) {
				ll_add_watch.setVisibility(View.GONE);
				iv_head.setUserId(null);
			} else {
				iv_head.setUserId(model.getUserId());
				ll_add_watch.setVisibility(View.VISIBLE);
				String type = model.getRelationType();
				TextView tv_add_watch = ViewUtils.findCachedView(convertView, R.id.tv_add_watch);
				ImageView iv_add_watch = ViewUtils.findCachedView(convertView, R.id.iv_add_watch);
				// Empty or ABORT shows not followed, NOTICE shows followed, and any other value
				// shows mutual.
				if (TextUtils.isEmpty(type) || type.equals("ABORT")) {
					tv_add_watch.setText("关注");
					iv_add_watch.setImageResource(R.drawable.add_attention);
				}else{
					if(type.equals("NOTICE")){
						tv_add_watch.setText("已关注");
						iv_add_watch.setImageResource(R.drawable.added_attention);
					}else{
						tv_add_watch.setText("相互关注");
						iv_add_watch.setImageResource(R.drawable.both);
					}
				}
				// Only the my-attention list routes clicks into the unfollow flow.
				if(category == YieldCategory.MY_ATTENTION){
					ll_add_watch.setOnClickListener(new CancelWatchClickListener(this, model));
				}else
				ll_add_watch.setOnClickListener(new WatchClickListener(this, model));
			}
			return convertView;
		}
	}
	
	/**
	 * Acts only for rows not yet followed: a temporary user gets the login prompt; otherwise a
	 * request is sent unless the row is the user's own.
	 */
	void onWatchClicked(YieldDataModel model) {
		String status = model.getRelationType();
		if (TextUtils.isEmpty(status) || status.equals("ABORT")) {
			if(PrefsHelper.isTempUser(getApplicationContext())){
				showLoginDialog();
			}else if(!model.getUserId().equals(PrefsHelper.getStoredUserId(YieldActivity.this))){
				showMessage("正在处理中...");
				sendRelationRequest(model);
			}
		}
	}

	private void showLoginDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("提示");
		builder.setMessage("亲，您还没登陆。立即去登录？");
		builder.setNegativeButton("取消", null);
		builder.setPositiveButton("确定", new LoginClickListener(this));
		builder.create().show();
	}

	
	/**
	 * A followed row (relation set and not ABORT) needs a confirmation that cannot be dismissed by
	 * touching outside; any other row is sent at once.
	 */
	void onCancelWatchClicked(final YieldDataModel model) {
		String status = model.getRelationType();
		if(!TextUtils.isEmpty(status) && !status.equals("ABORT")){
			//取消关注
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(R.string.prompt);
			builder.setMessage("确定取消关注吗?");
			builder.setPositiveButton("确定", new CancelWatchConfirmListener(this, model));
			builder.setNegativeButton("取消", null);
			AlertDialog dialog = builder.create();
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();
		}else{
			//关注其他人
			showMessage("正在处理中...");
			sendRelationRequest(model);
		}
	}
	
	/**
	 * Sends the cookie, the current relation type and the user id; the callback writes the result
	 * into this same model.
	 */
	void sendRelationRequest(final YieldDataModel model) {
		AttentionApi.followUser(PrefsHelper.getStoredCookie(getApplicationContext()), model.getRelationType(), model.getUserId()
				,new RelationActionCallback(this, model) );
	}
	
	/**
	 * Values of the "category" extra: 0 to 2 are ranking lists, and 3 to 6 are fan and follow
	 * lists.
	 */
	public interface YieldCategory{
		int WEEK = 0;
		int MONTH = 1;
		int YEAR = 2;
		int TA_FANS = 3;
		int TA_ATTENTION = 4;
		int MY_FANS = 5;
		int MY_ATTENTION = 6;
	}
}
