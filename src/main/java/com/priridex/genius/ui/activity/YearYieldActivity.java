/*
 * Shows a paged list of users' yearly yield by overriding hooks of YieldListActivity, and reads
 * paging through getPage and setMaxPage. setupAdapter prepares an avatar loader and an adapter
 * with no list. appendData parses each response into NewsWeekinfo and then does one of three
 * things: creates and attaches the real adapter, replaces the list on page 1, or appends later
 * pages. WeekAdapter binds each row and attaches per-row click listeners. requestAttention posts a
 * follow change, and AttentionRequestCallback applies the reply back to the row and to the
 * weekAdapter field.
 */
package com.priridex.genius.ui.activity;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cynoria.genius.mobile.R;
import com.priridex.genius.entity.DataModelnewsWeek;
import com.priridex.genius.entity.NewsWeekinfo;
import com.priridex.genius.ui.base.YieldListActivity;
import com.priridex.genius.ui.widget.xlistView.XListView;
import com.priridex.genius.util.JsonUtils;
import com.priridex.genius.util.PrefsHelper;
import com.priridex.genius.util.ViewUtils;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户年收益列表
 */
public class YearYieldActivity extends YieldListActivity{
	/**
	 * List view handed over by setupAdapter; appendData switches between it and emptyView.
	 */
	private XListView listView2;
	private String title;
	/**
	 * Null until the first non-empty response, and that null is what makes appendData create and
	 * attach the adapter.
	 */
	private List<DataModelnewsWeek> weekList;
	/**
	 * Package-visible so AttentionRequestCallback can refresh it; appendData replaces it when the
	 * first data arrives.
	 */
	WeekAdapter weekAdapter;
	/**
	 * Shared avatar loader using RGB_565, with the default head image shown while loading and on
	 * failure.
	 */
	private BitmapUtils bitmapUtils;
	
	@Override
	public void setTitleStyle(TextView titleView) {
		// Uses the 'title' extra and falls back to a default yearly-yield label when the extra is
		// missing or empty.
		title = getIntent().getStringExtra("title");
		if(TextUtils.isEmpty(title)){
			title = "年收益";
			titleView.setText("年收益");
		}
		titleView.setText(title);
	}

	@Override
	public void setupAdapter(XListView listView) {
	    // Runs before any data arrives. The adapter made here has no list and is not attached
	    // here; appendData attaches a new one when rows first arrive.
	    this.listView2 = listView;
		bitmapUtils = new BitmapUtils(this);
		bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
		bitmapUtils.configDefaultLoadingImage(R.drawable.defaulthead);
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.defaulthead);
		weekAdapter = new WeekAdapter(bitmapUtils);
	}

	@Override
	public void appendData(final String responseInfo) {
		// A null result from JsonUtils, null data or zero rows all fall to the empty branch, which
		// acts only on page 1.
		NewsWeekinfo weekinfo = JsonUtils.fromJson(responseInfo, NewsWeekinfo.class);
		if(weekinfo != null && weekinfo.getData() != null && weekinfo.getData().size() != 0){
			listView2.setVisibility(View.VISIBLE);
		    emptyView.setVisibility(View.GONE);
		    // A page count of 0 marks the list as finished even though this page has rows.
		    if (weekinfo.getPageCount() == 0) {
			    listView2.setNoMoreData();  //已经加载完了
				listView2.setFooterDividersEnabled(false); // 没有数据不显示分割线
			}
			
			// First data: the response's own list is kept, the page count is recorded and a fresh
			// adapter is attached over that list.
			if(weekList == null){
				weekList = weekinfo.getData();
				setMaxPage(weekinfo.getPageCount());
				weekAdapter = new WeekAdapter(weekList,bitmapUtils);
				listView2.setAdapter(weekAdapter);
			}else{
				
				// A later page 1 is a refresh that swaps in the new list; any other page appends
				// to the list the adapter already holds.
				if(getPage() == 1){
					weekList = weekinfo.getData();
					weekAdapter.setWeeks(weekList);
				}else{
					weekList.addAll(weekinfo.getData());					
				}
				weekAdapter.notifyDataSetChanged();
			}
		}else if(getPage() == 1){
			if(weekList != null && weekList.size() != 0){
				weekList.clear();
				weekAdapter.notifyDataSetChanged();
			}
			listView2.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void showError(String responseInfo) {
		Toast.makeText(this, "加载失败", Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Binds DataModelnewsWeek rows: the avatar, nickname, yield and a follow control whose icon
	 * and label follow the relation type. Listeners created on each bind reach the activity
	 * through the activity field.
	 */
	class WeekAdapter extends BaseAdapter{
		
		private List<DataModelnewsWeek> weeks;
		private BitmapUtils bitmapUtils;
		// 外部 Activity，供各监听器使用
		final YearYieldActivity activity = YearYieldActivity.this;
		
		/**
		 * Used by appendData once real data exists; it applies RGB_565 to the shared loader again.
		 */
		public WeekAdapter(List<DataModelnewsWeek> weeks,BitmapUtils bitmapUtils){
			this.weeks = weeks;
			this.bitmapUtils = bitmapUtils;
			bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
		}
		
		/**
		 * List-less constructor used by setupAdapter; a list must be set through setWeeks before
		 * this adapter is attached, because getCount reads it.
		 */
		public WeekAdapter(BitmapUtils bitmapUtils) {
			this.bitmapUtils = bitmapUtils;
		}

		/**
		 * Replaces the backing list without notifying; callers follow it with
		 * notifyDataSetChanged.
		 */
		public void setWeeks(List<DataModelnewsWeek> weeks) {
			this.weeks = weeks;
		}

		@Override
		public int getCount() {
			return weeks.size();
		}

		@Override
		public Object getItem(int position) {
			return weeks.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The position doubles as the item id, so ids are not stable across changes to the
			// list.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Inflates a row only when none is recycled; a recycled row keeps the state from its
			// earlier bind.
			if(convertView == null){
				convertView = View.inflate(YearYieldActivity.this,R.layout.news_week_list_item, null);
			}
			View lineDash = ViewUtils.<View>findCachedView(convertView, R.id.line_dash);
			// Hides the dashed divider on the last row only; for example, with 10 rows it is
			// hidden on row 9.
			lineDash.setVisibility(position == weeks.size() - 1 ? View.GONE : View.VISIBLE);
			DataModelnewsWeek week = weeks.get(position);
			
			ImageView userIcon = ViewUtils.findCachedView(convertView, R.id.week_tv_userIcon);
			// The row's avatar path is appended to a fixed server base address.
			bitmapUtils.display(userIcon, "https://app-server.example:18080/genius_api"+week.getUserIcon());
			
			((TextView)ViewUtils.findCachedView(convertView, R.id.week_tv_nickname)).	setText(week.getNickname());
			((TextView)ViewUtils.findCachedView(convertView, R.id.week_tv_yieldWeek)).	setText(week.getYield());
			((TextView)ViewUtils.findCachedView(convertView, R.id.textView1)).	setText("年收益");
			
			ImageView watchIcon = ViewUtils.findCachedView(convertView, R.id.iv_watch);
			TextView addWatchText = ViewUtils.findCachedView(convertView, R.id.tv_add_watch);
			LinearLayout watchLayout = ViewUtils.findCachedView(convertView, R.id.ll_watch);
			
			String relationType = week.getRelationType();
			
			// Reset first because a recycled row may have been hidden for an earlier row; the
			// checks below only ever hide it.
			watchLayout.setVisibility(View.VISIBLE);
			//自己
			if(week.getUserId().equals(PrefsHelper.getString(YearYieldActivity.this, "userId"))){
				watchLayout.setVisibility(View.GONE);
			}
			
			// An empty relation type and ABORT both show the add-follow state, NOTICE shows
			// followed, and BOTH shows mutual following.
			if(TextUtils.isEmpty(relationType)){
				watchIcon.setImageResource(R.drawable.add_attention);
				addWatchText.setText("加关注");
			}else if(relationType.equals("ABORT")){
				watchIcon.setImageResource(R.drawable.add_attention);
				addWatchText.setText("加关注");
			}else if(relationType.equals("NOTICE")){
				watchIcon.setImageResource(R.drawable.added_attention);
				addWatchText.setText("已关注");
			}else if(relationType.equals("BOTH")){
				watchIcon.setImageResource(R.drawable.both);
				addWatchText.setText("相互关注");
			}
			// A new listener is created on each bind and captures this row's week, so a recycled
			// view acts on the row it currently shows.
			watchLayout.setOnClickListener(new AttentionClickListener(this, week));
			
			//用户图标
			String userId = PrefsHelper.getString(YearYieldActivity.this, "userId");
			// The avatar stays clickable on every row; UserIconClickListener itself ignores taps
			// on your own avatar.
			userIcon.setOnClickListener(new UserIconClickListener(this, week));
			
			//没有保存手机号时不显示关注/相互关注等操作按钮
			if(TextUtils.isEmpty(PrefsHelper.getString(YearYieldActivity.this, "phoneNumber"))){
				watchLayout.setVisibility(View.GONE);
			}
			
			return convertView;
		}
		
		/**
		 * Posts a JSON body with the target's userId and the row's current relation type, and
		 * sends the stored cookie as a header. The reply goes to AttentionRequestCallback, which
		 * writes the returned relation type back into the row.
		 */
		void requestAttention(DataModelnewsWeek week) {
			HttpUtils http = new HttpUtils();
			RequestParams params = new RequestParams();
			params.addHeader("Content-Type", "application/json");
			params.addHeader("Cookie", PrefsHelper.getStoredCookie(YearYieldActivity.this));
			
			try {
				JSONObject object = new JSONObject();
				object.put("noticedUserId", week.getUserId());
				String relationType = week.getRelationType();
				// A null relation type becomes an empty string, so the relationType key is always
				// present in the body, since JSONObject.put with null would drop the key.
				relationType = TextUtils.isEmpty(relationType) ? "" : relationType;
				object.put("relationType", relationType);
				params.setBodyEntity(new StringEntity(object.toString(), "utf-8"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			http.send(HttpMethod.POST, "https://app-server.example:18080/genius_api/m/u/attention.m", params, new AttentionRequestCallback(this, week));
		}
	}
}
