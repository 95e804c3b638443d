/*
 * Shows a paged list of forum topics posted either by the current user or by another user, chosen
 * by the boolean "mineOrHis" extra (default true). The base list class delivers each page's JSON
 * to onPageLoaded. That method parses it into a TopicModel and keeps it in the shared topics list,
 * which TopicAdapter reads directly: page 1 replaces the list, later pages are appended. An empty
 * result on page 1 swaps the list for the empty view. Tapping a row opens the topic detail by its
 * id, and analytics resume/pause run only for the user's own topics.
 */
package com.priridex.genius.ui.activity.mine;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynoria.genius.mobile.R;
import com.priridex.genius.entity.me.TopicDataModel;
import com.priridex.genius.entity.me.TopicModel;
import com.priridex.genius.ui.activity.community.CommunityForumInfoActivity;
import com.priridex.genius.ui.base.BaseListActivity;
import com.priridex.genius.util.JsonUtils;
import com.priridex.genius.util.ViewUtils;
import com.tendcloud.tenddata.TCAgent;

import java.util.List;

public class MyTopicActivity extends BaseListActivity implements AdapterView.OnItemClickListener {
	private List<TopicDataModel> topics;
	private TopicAdapter adapter;
	private boolean isMine = true;

	@Override
	public void parseIntent(Intent intent) {
	}

	@Override
	public void onPageLoaded(String response) {
		TopicModel model = JsonUtils.fromJson(response, TopicModel.class);
		// A null model or an empty data list counts as no data; on pages after the first this is
		// silently ignored, so items already shown stay.
		if (model == null || model.getData() == null || model.getData().size() == 0) {
			if(getPage()!=1){
			}else{
				// On page 1 the old items are dropped so that a refresh returning nothing leaves
				// no stale topics behind the empty view.
				if (topics != null && topics.size() != 0) {
					topics.clear();
				}
				//没有数据
				listView.setVisibility(View.GONE);
				emptyView.setVisibility(View.VISIBLE);
			}
			return;
		}else {
			// Undo an earlier empty state: the empty view is only showing if a previous page-1
			// load returned nothing.
			if(emptyView.isShown()){
				listView.setVisibility(View.VISIBLE);
				emptyView.setVisibility(View.GONE);
			}
			setPageCount(model.getPageCount());
			// With a single page of results there is nothing more to load, so the load-more footer
			// and its divider are removed.
			if(model.getPageCount()==1){
				listView.hideFooter();
				listView.setFooterDividersEnabled(false);
			}
			// The first successful load creates and binds the adapter; afterwards the same adapter
			// is reused and only notified.
			if (topics == null) {
				topics = model.getData();
				adapter = new TopicAdapter();
				listView.setAdapter(adapter);
			} else {
				// Page 1 (such as a refresh) replaces the list reference, while page 2 and later
				// append to it.
				if (getPage() == 1) {
					topics = model.getData();
				} else {
					topics.addAll(model.getData());
				}
				adapter.notifyDataSetChanged();
			}		
		}

	}

	@Override
	public void appendData(String response) {

	}

	@Override
	public void initAdapter() {
		// Uses the same extra and default as the title, so the empty-state text always matches
		// whose topics are shown.
		boolean isMiney = getIntent().getBooleanExtra("mineOrHis", true);
		if(isMiney){
			noDataView.setText("您还没有发表帖子，\n 快去发表吧~");
		}else{
			noDataView.setText("TA太懒了，\n没有发表任何帖子~");
		}
	}

	@Override
	public void styleTitle(TextView titleView) {
		String topicCount = getIntent().getStringExtra("myTopicCount");
		// isMine is stored here because onResume and onPause read it to decide whether to report
		// analytics.
		isMine = getIntent().getBooleanExtra("mineOrHis", true);
		if (isMine) {
			titleView.setText("我的主贴  (" + topicCount + ")");
		} else {
			titleView.setText("TA的主贴  (" + topicCount + ")");
		}
		// Row clicks go to onItemClick in this activity.
		listView.setOnItemClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (isMine) {
			TCAgent.onResume(this);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (isMine) {
			TCAgent.onPause(this);
		}
	}

	/**
	 * Reads the outer topics field on every call, so it sees a list that onPageLoaded has
	 * reassigned once notifyDataSetChanged runs.
	 */
	private class TopicAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return topics.size();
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
		public View getView(int position, View convertView, ViewGroup parent) {
			// Inflates a row only when there is no recycled view to reuse.
			convertView = convertView == null ? View.inflate(getApplicationContext(), R.layout.item_my_topic_a, null) : convertView;
			TopicDataModel topic = topics.get(position);
			((TextView) ViewUtils.findCachedView(convertView, R.id.tv_title)).setText(topic.getTitle());
			((TextView) ViewUtils.findCachedView(convertView, R.id.tv_create_time)).setText(topic.getCreateTime());
			((TextView) ViewUtils.findCachedView(convertView, R.id.tv_support)).setText(topic.getPraiseNum() + "");
			((TextView) ViewUtils.findCachedView(convertView, R.id.tv_comment)).setText(topic.getReplyNum() + "");
			((TextView) ViewUtils.findCachedView(convertView, R.id.tv_content)).setText(topic.getContent());
			ImageView iv_sort = (ImageView) ViewUtils.findCachedView(convertView, R.id.iv_sort);
			// Only a sort value of 2 shows the badge; other rows must hide it explicitly, because
			// a recycled row may still show the badge from an earlier item.
			if(2 == topic.getSort()){
				iv_sort.setImageResource(R.drawable.jinghua);
				iv_sort.setVisibility(View.VISIBLE);
			}else{
				iv_sort.setVisibility(View.GONE);
			}
			return convertView;
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(this, CommunityForumInfoActivity.class);
		// Adapter positions are offset by one from the list, so list position 1 maps to topics
		// index 0.
		intent.putExtra("id", topics.get(position - 1).getId());
		startActivity(intent);
	}
}
