/*
 * Shows a paged forum list in a pull-to-refresh XListView. Pages are fetched over HTTP with the
 * stored cookie, and each response goes to ForumListCallback. createView must run first, because
 * initData and initView use the listView it finds. initData sets up the HTTP and image helpers,
 * registers a receiver for ACTION and loads page 1. The receiver either patches one cached forum's
 * counters in place or reloads from page 1, and onDestroyView unregisters it.
 */
package com.priridex.genius.ui.activity.community;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.cynoria.genius.mobile.R;
import com.priridex.genius.entity.ForumModel;
import com.priridex.genius.ui.adapter.ForumAdapter;
import com.priridex.genius.ui.base.BaseFragment;
import com.priridex.genius.ui.widget.xlistView.XListView;
import com.priridex.genius.util.PrefsHelper;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.bitmap.PauseOnScrollListener;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.util.ArrayList;
import java.util.List;

public class CommunityForumFragment extends BaseFragment implements XListView.OnXListViewListener {

	/**
	 * Broadcast action that the detail screen sends after a reply; any intent with this action
	 * reaches ForumUpdateReceiver.
	 */
	public static final String ACTION = "activity.community.CommunityForumFragment";
	ForumUpdateReceiver receiver;
	XListView listView;
	View emptyView;
	private View rootView;
	private HttpUtils httpUtils;
	private BitmapUtils bitmapUtils;
	ForumAdapter adapter;
	/**
	 * page is the last requested page, counting from 1; pageCount caps it and is package-visible,
	 * and nothing in this class raises it above 1.
	 */
	int page = 1;
	int pageCount = 1;
	/**
	 * Nothing in this class adds to this list; the receiver reads and patches it by 1-based
	 * position.
	 */
	List<ForumModel> forums = new ArrayList<ForumModel>();

	@Override
	public void initData() {
		httpUtils = new HttpUtils();
		// Expiry 0 keeps xUtils from serving cached GET responses, so every refresh reaches the
		// server; the timeout is 30000 ms.
		httpUtils.configCurrentHttpCacheExpiry(0L);
		httpUtils.configTimeout(30000);

		bitmapUtils = new BitmapUtils(getActivity());
		// RGB_565 uses 2 bytes per pixel instead of 4, halving avatar memory at the cost of alpha.
		bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.defaulthead);
		bitmapUtils.configDefaultLoadingImage(R.drawable.defaulthead);
		// Image loading pauses only while the list flings, not during ordinary scrolling.
		listView.setOnScrollListener(new PauseOnScrollListener(bitmapUtils, false, true));

		// 注册广播
		receiver = new ForumUpdateReceiver();
		IntentFilter filter = new IntentFilter(ACTION);
		// Registered on the host activity, so it has to be unregistered against that same activity
		// in onDestroyView.
		getActivity().registerReceiver(receiver, filter);

		adapter = new ForumAdapter(getActivity(), bitmapUtils, httpUtils);
		loadData(true);
	}

	@Override
	public void onStart() {
		super.onStart();

	}

	@Override
	public void onDestroyView() {
		// receiver is null if initData never ran; nulling it afterwards avoids a second
		// unregister, which would throw IllegalArgumentException.
		if (receiver != null) {
			getActivity().unregisterReceiver(receiver);
			receiver = null;
		}
		super.onDestroyView();
	}

	@Override
	public void initView() {
		listView.setOnItemClickListener(new ForumItemClickListener(this));
	}

	@Override
	public View createView(LayoutInflater inflater) {
		rootView = inflater.inflate(R.layout.activity_community_forum, null);
		listView = (XListView) rootView.findViewById(R.id.lv_data);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(this);
		emptyView = rootView.findViewById(R.id.tv_genius_dynamic_empty);
		return rootView;
	}

	public void loadData(boolean flag) {
		RequestParams params = new RequestParams();
		// true means refresh: restart at page 1 and re-enable the footer. false means the next
		// page.
		if (flag) {
			page = 1;
			listView.resetLoadMore();
		} else {
			page++;
		}
		// Past the last page, both pull indicators close, a toast says no more data exists, and
		// page steps back so the next load-more tries the same number. Example: page 1 and
		// pageCount 1, load-more makes page 2 > 1, so page returns to 1 and no request is sent.
		if (page > pageCount) {
			listView.updateRefreshTime();
			listView.stopLoadMore();
			listView.stopRefresh(); // 停止刷新
			dismissLoading();
			Toast.makeText(getActivity(), "没有更多数据了", Toast.LENGTH_SHORT).show();
			page--;
		} else {
			showLoading();
			// Eight posts per page from plate 1; the callback gets this fragment.
			String url = "https://app-server.example:18080/genius_api/m/bbs/sjt_list.m?p=" + page
					+ "&plateId=1&size=8&len=100";
			params.addHeader("Cookie", PrefsHelper.getStoredCookie(getActivity()));
			httpUtils.send(HttpMethod.GET, url, params, new ForumListCallback(this));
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

	class ForumUpdateReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// position is 1-based; 0, a missing extra or a negative value reloads the whole list
			// from page 1 instead.
			if (intent.getIntExtra("position", 0) > 0) {
				int position = intent.getIntExtra("position", 0);
				// Positions past the cached rows are ignored; for example, position 5 with 4
				// forums returns.
				if (position > forums.size()) {
					return;
				}
				int supportPlus = intent.getIntExtra("supportPlus", 0);
				int replyNum = intent.getIntExtra("replyNum", 0);
				// Counts are adjusted by deltas, not replaced. Position 3 with supportPlus 1 turns
				// forums[2] praise 7 into 8 and marks it supported.
				int currentPraise = forums.get(position - 1).getPraiseNum();
				int currentReply = forums.get(position - 1).getReplyNum();
				forums.get(position - 1).setPraiseNum(currentPraise + supportPlus);
				forums.get(position - 1).setReplyNum(currentReply + replyNum);
				if (supportPlus > 0) {
					forums.get(position - 1).setIsSupport(1);
				}
				adapter.notifyDataSetChanged();
			} else {
				loadData(true);
			}

		}

	}

}
