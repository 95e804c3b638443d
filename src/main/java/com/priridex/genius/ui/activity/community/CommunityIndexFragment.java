/*
 * Drives the community screen. A top bar holds two tabs that swap CommunityForumFragment and
 * CommunityHQFragment in one container, and a search mode hides the tabs and shows a paged
 * XListView instead. currentTab decides what a search fetches and what a tapped result opens: tab
 * 0 posts a JSON keyword search for forum posts, and tab 1 issues a GET for stock comments.
 * createView runs findViews, and initView and initData then use the views it looked up, so that
 * order is required. Listener and callback objects receive this fragment so they can reach its
 * package-private paging and list state.
 */
package com.priridex.genius.ui.activity.community;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cynoria.genius.mobile.R;
import com.priridex.genius.entity.ForumModel;
import com.priridex.genius.entity.HQModel;
import com.priridex.genius.ui.activity.NewTopicActivity;
import com.priridex.genius.ui.adapter.ForumSearchAdapter;
import com.priridex.genius.ui.adapter.HQAdapter;
import com.priridex.genius.ui.base.BaseFragment;
import com.priridex.genius.ui.widget.xlistView.XListView;
import com.priridex.genius.util.PrefsHelper;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.bitmap.PauseOnScrollListener;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.tendcloud.tenddata.TCAgent;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 社区
 */
public class CommunityIndexFragment extends BaseFragment implements
View.OnClickListener,XListView.OnXListViewListener {
	
	private View topBarView;
	private TextView titleView;
	private ImageView rightButton;
	private LinearLayout topSearch;
	private View searchLayout;
	private TextView cancelButton;
	private View mainLayout;
	XListView listView;
	EditText keywordEdit;
	
	ForumSearchAdapter forumAdapter;
	HQAdapter hqAdapter;
	
	/**
	 * One-based page last requested for keyword search. searchPageCount is the upper bound checked
	 * before each request. It starts at 1, so only page 1 can be fetched until something raises
	 * it.
	 */
	int searchPage = 1;
	int searchPageCount = 1;
	
	/**
	 * Same paging pair as the search pair, used by loadStockReplies for tab 1.
	 */
	int hqPage = 1;
	int hqPageCount = 1;
	
	/**
	 * Backs forumAdapter. IndexItemClickListener reads it with position - 1 when a forum result is
	 * tapped.
	 */
	List<ForumModel> forumList = new ArrayList<ForumModel>();
	/**
	 * 0 means the forum tab and 1 the stock-comment tab. Only switchTab sets it; refresh,
	 * load-more and result taps read it.
	 */
	int currentTab = 0;
	String hqUrl = "";
	List<HQModel> hqList = new ArrayList<HQModel>();
	/**
	 * Label sent with the search analytics event: "Post" on tab 0 and "MarketComment" on any other
	 * tab.
	 */
	private String eventCategory = "Post";
	
	private TextView forumTitle,hqTitle;
    private View forumLine,hqLine;
    private RelativeLayout forumTab,hqTab;
    private Fragment forumFragment,hqFragment;
    private FragmentManager fragmentManager;
	
	private BitmapUtils bitmapUtils;
	private HttpUtils httpUtils;
	private View rootView;
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		// State is intentionally not saved.
	}

	@Override
	public View createView(LayoutInflater inflater) {
		rootView = inflater.inflate(R.layout.activity_community_index, null);
		findViews();
		return rootView;
	}
	
	/**
	 * Looks up every view and turns on both pull-to-refresh and load-more with this fragment as
	 * their listener. It ends by selecting tab 0, so the forum tab is the default each time the
	 * view is built.
	 */
	View findViews(){
		topBarView = rootView.findViewById(R.id.topbarview);
		titleView = (TextView) rootView.findViewById(R.id.tv_title_topbar);
		rightButton = (ImageView) rootView.findViewById(R.id.iv_back_right);
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setBackgroundResource(R.drawable.community_edit);
		topSearch = (LinearLayout) rootView.findViewById(R.id.top_search);
		topSearch.setVisibility(View.VISIBLE);
		
		searchLayout = (View) rootView.findViewById(R.id.search_layout);
		cancelButton = (TextView) rootView.findViewById(R.id.btn_cancel);
		keywordEdit = (EditText) rootView.findViewById(R.id.et_keyword);
		
		mainLayout = (View) rootView.findViewById(R.id.main_layout);
		listView = (XListView) rootView.findViewById(R.id.lv_search);
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(this);
		
		// Must be assigned before the switchTab call below, which opens its transaction on this
		// manager. getFragmentManager gives the host activity's manager, so the tab fragments are
		// added there rather than to a child manager.
		fragmentManager = getFragmentManager();
		forumTitle = (TextView) rootView
				.findViewById(R.id.forum_title);
		hqTitle = (TextView) rootView
				.findViewById(R.id.hq_title);
		forumTab = (RelativeLayout) rootView
				.findViewById(R.id.btn_forum);
		hqTab = (RelativeLayout) rootView
				.findViewById(R.id.btn_hq);
		forumLine = (View) rootView.findViewById(R.id.line1);
		hqLine = (View) rootView.findViewById(R.id.line2);	
		
		switchTab(0);
		return rootView;
	}

	@Override
	public void initView() {
		rightButton.setOnClickListener(this);
		forumTab.setOnClickListener(this);
		hqTab.setOnClickListener(this);
		topSearch.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		listView.setOnItemClickListener(new IndexItemClickListener(this));
		keywordEdit.addTextChangedListener(new SearchTextWatcher(this));
	}
	
	private void resetTabColors() {
		forumTitle.setTextColor(getResources().getColor(R.color.text_color_1));
		hqTitle.setTextColor(getResources().getColor(R.color.text_color_1));
		forumLine.setVisibility(View.GONE);
		hqLine.setVisibility(View.GONE);
	}

	/**
	 * Hides whichever tab fragments already exist, so only the one shown next stays visible. A
	 * null fragment has never been added and is skipped.
	 */
	private void hideFragments(FragmentTransaction transaction) {
		if (forumFragment != null) {
			transaction.hide(forumFragment);
		}
		if (hqFragment != null) {
			transaction.hide(hqFragment);
		}
	}
	
	/**
	 * Restyles both tabs, highlights the chosen one, then in a single committed transaction either
	 * adds its fragment on first use or shows the existing one. Reusing the fragments keeps their
	 * state across tab switches. Only 0 and 1 have a case: any other index hides both fragments
	 * and leaves currentTab unchanged.
	 */
	private void switchTab(int tabIndex) {
		resetTabColors();
		
		eventCategory = "Post";
		if (tabIndex != 0) {
			eventCategory = "MarketComment";
		}
		
		FragmentTransaction transaction = fragmentManager
				.beginTransaction();
		hideFragments(transaction);
		switch (tabIndex) {
		case 0:
			forumTitle.setTextColor(getResources().getColor(
					R.color.user_reg_color));
			forumLine.setVisibility(View.VISIBLE);
			
			((View) rightButton.getParent()).setVisibility(View.VISIBLE); // the button with its word
			
			currentTab = 0;
			if (forumFragment == null) {
				forumFragment = new CommunityForumFragment();
				transaction.add(R.id.content,
						forumFragment);
			} else {
				transaction.show(forumFragment);
			}
			break;
		case 1:
			hqTitle.setTextColor(getResources().getColor(
					R.color.user_reg_color));
			hqLine.setVisibility(View.VISIBLE);
			
			((View) rightButton.getParent()).setVisibility(View.GONE); // the button with its word
			
			currentTab = 1;
			if (hqFragment == null) {		
				hqFragment = new CommunityHQFragment();
				transaction.add(R.id.content,
						hqFragment);
			} else {
				transaction.show(hqFragment);
			}
			break;
		}
		transaction.commit();
	}
	
	@Override
	public void initData() {
		titleView.setText(getString(R.string.radio_group_community));
		setMenuVisibility(true);
		
		httpUtils = new HttpUtils();
		// An expiry of 0 stops xUtils from reusing cached responses, so each request goes to the
		// server.
		httpUtils.configCurrentHttpCacheExpiry(0L);
		// 30 * 1000 = 30000 ms, a 30-second timeout.
		httpUtils.configTimeout(30 * 1000);
		
		bitmapUtils = new BitmapUtils(getActivity());
		// RGB_565 uses two bytes per pixel instead of four for ARGB_8888, halving image memory.
		bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.defaulthead);
		bitmapUtils.configDefaultLoadingImage(R.drawable.defaulthead);
		
		// The second and third arguments are pause-on-scroll and pause-on-fling, so images keep
		// loading during slow scrolling and pause only during a fling.
		listView.setOnScrollListener(new PauseOnScrollListener(bitmapUtils, false, true));
		
		forumAdapter = new ForumSearchAdapter(getActivity(), forumList);
		hqAdapter = new HQAdapter(getActivity(), bitmapUtils);
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.iv_back_right:
			Intent newTopicIntent = new Intent(getActivity(), NewTopicActivity.class);
			// Started on the activity with request code 1, so the result reaches the activity's
			// onActivityResult rather than this fragment's.
			getActivity().startActivityForResult(newTopicIntent, 1);
			break;
			
		case R.id.top_search:
			showSearch();
			break;
			
		case R.id.btn_cancel:
			hideSearch();
			break;
			
		case R.id.btn_forum:
			switchTab(0);
			break;
			
		case R.id.btn_hq:
			switchTab(1);
			break;
		}
	}

	/**
	 * Logs the search event with the current tab's category, then swaps the top bar for the search
	 * bar and the tab content for the result list.
	 */
	private void showSearch() {
		TCAgent.onEvent(getActivity(), "Event_Search", eventCategory);
		
		topBarView.setVisibility(View.GONE);
		searchLayout.setVisibility(View.VISIBLE);
		
		mainLayout.setVisibility(View.GONE);
		listView.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Reverses showSearch. It also empties both result lists and the keyword, so reopening search
	 * starts blank.
	 */
	final void hideSearch() {
		topBarView.setVisibility(View.VISIBLE);
		searchLayout.setVisibility(View.GONE);
		
		mainLayout.setVisibility(View.VISIBLE);
		
		forumList.clear();
		forumAdapter.setModels(forumList);
		forumAdapter.notifyDataSetChanged();
		
		hqList.clear();
		hqAdapter.setList(hqList);
		hqAdapter.notifyDataSetChanged();
		
		listView.setVisibility(View.GONE);
		keywordEdit.setText("");
	}
	
	public void searchForum(boolean refresh) {
		String keyword = keywordEdit.getText().toString();
		
		// An empty keyword returns before the paging fields are touched, so searchPage stays as it
		// was.
		if (keyword.length() < 1) {
			return;
		}
		
		if (refresh) {
			searchPage = 1;
			listView.resetLoadMore();
		} else {
			searchPage++;
		}
				
		// Example: searchPageCount is 1 and a load-more arrives. searchPage goes from 1 to 2, and
		// 2 > 1, so the list shows its no-more-data state and a toast. The decrement then returns
		// searchPage to 1, leaving it at the last real page.
		if (searchPage > searchPageCount) {
			listView.stopLoadMore();
			listView.stopRefresh();
			listView.setNoMoreData();
			dismissLoading();
			Toast.makeText(getActivity(), "没有更多数据了", Toast.LENGTH_SHORT).show();
			searchPage--;
			return;
		} else {
			showLoading();
		}
		
		// The stored session cookie goes in the header. The JSON body carries keyword, p (the
		// page), plateId 1 and len 30 (rows per page).
		RequestParams params = new RequestParams();		
		params.addHeader("Cookie", PrefsHelper.getStoredCookie(getActivity()));
		params.addHeader("Content-Type", "application/json");
		
		try {
			JSONObject json = new JSONObject();
			json.put("keyword", keyword);
			json.put("p", searchPage);
			json.put("plateId", 1);
			json.put("len", 30);
			params.setBodyEntity(new StringEntity(json.toString(), "utf-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
				
		//向服务器发送请求，并获得返回
		httpUtils.send(HttpMethod.POST, "https://community.example:18080/genius_api/m/bbs/sjt_search.m", 
				params, new ForumListCallback2(this));
	}
	
	/**
	 * Same page bounds logic as searchForum, but with hqPage and hqPageCount, no keyword check,
	 * and a URL chosen by the caller. The GET carries only the cookie header.
	 */
	public void loadStockReplies(boolean refresh, String url) {
		RequestParams params = new RequestParams();
				
		if (refresh) {
			hqPage = 1;
			listView.resetLoadMore();
		} else {
			hqPage++;
		}
		
		if (hqPage > hqPageCount) {
			listView.stopLoadMore();
			listView.stopRefresh();
			listView.setNoMoreData();
			dismissLoading();
			Toast.makeText(getActivity(), "没有更多数据了", Toast.LENGTH_SHORT).show();
			hqPage--;
			return;
		} else {
			showLoading();
		}
		
		params.addHeader("Cookie", PrefsHelper.getStoredCookie(getActivity()));
				
		//向服务器发送请求，并获得返回
		httpUtils.send(HttpMethod.GET, url, 
				params, new StockCommentSearchCallback(this));
	}

	@Override
	public void onRefresh() {
		// Routes by currentTab: tab 0 restarts the keyword search, and any other tab reloads stock
		// comments from hqUrl.
		if (currentTab == 0) {
			searchForum(true);
		} else {
			loadStockReplies(true, hqUrl);
		}
	}

	@Override
	public void onLoadMore() {
		if (currentTab == 0) {
			searchForum(false);
		} else {
			loadStockReplies(false, hqUrl);
		}
	}
}
