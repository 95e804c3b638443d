/*
 * Lists a user's posts, their own or someone else's depending on the "mineOrHis" extra, on top of
 * BaseListActivity. Loaded pages arrive through onPageLoaded and are merged in appendData. Page 1
 * replaces the list and any later page extends it, and the screen switches between the list and
 * the empty view as results come and go. Tapping a row whose object type is "SUBJECT" opens that
 * forum post.
 */
package com.priridex.genius.ui.activity.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cynoria.genius.mobile.R;
import com.priridex.genius.entity.me.CommentAndReplyDataModel;
import com.priridex.genius.entity.me.CommentAndRepplyModel;
import com.priridex.genius.ui.activity.community.CommunityForumInfoActivity;
import com.priridex.genius.ui.base.BaseListActivity;
import com.priridex.genius.util.JsonUtils;
import com.priridex.genius.util.ViewUtils;

import java.util.List;

public class VoiceActivity extends BaseListActivity implements
        AdapterView.OnItemClickListener {

    /**
     * @see com.priridex.genius.ui.base.BaseListActivity#parseIntent(android.content.Intent)
     */
    @Override
    public void parseIntent(Intent intent) {
        
    }

    /**
     * Null until the first non-empty page. CommentAdapter reads this field on every call, so
     * reassigning it on a page-1 reload shows after notifyDataSetChanged.
     */
    private List<CommentAndReplyDataModel> comments;
    private CommentAdapter adapter;

    /**
     * @see com.priridex.genius.ui.base.BaseListActivity#appendData(java.lang.String)
     */
    @Override
    public void appendData(String response) {
        CommentAndRepplyModel model = JsonUtils.fromJson(response,
                CommentAndRepplyModel.class);
        // A null model, null data or empty data all count as no results.
        if (model != null && (model.getData() != null && model.getData().size() != 0)) {
            // Switches back from the empty view when results arrive after an empty first page.
            if (emptyView.isShown()) {
                listView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            }
            setPageCount(model.getPageCount());

            // A single page has nothing more to load, so the footer is hidden. Example: pageCount
            // 1 hides it; pageCount 3 keeps it for pages 2 and 3.
            if (model.getPageCount() == 1) {
                listView.hideFooter();
                listView.setFooterDividersEnabled(false);
            }

            // The first results create the adapter; after that, page 1 replaces the list and any
            // other page is appended to it.
            if (comments == null) {
                comments = model.getData();
                adapter = new CommentAdapter();
                listView.setAdapter(adapter);
            } else {
                if (this.getPage() == 1) {
                    comments = model.getData();
                } else {
                    comments.addAll(model.getData());
                }
                adapter.notifyDataSetChanged();
            }
        } else {
            // An empty page 1 clears old rows and shows the empty view; an empty later page
            // changes nothing.
            if (this.getPage() == 1) {
                if (comments != null && comments.size() != 0) {
                    comments.clear();
                }
                listView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * @see com.priridex.genius.ui.base.BaseListActivity#onPageLoaded(java.lang.String)
     */
    @Override
    public void onPageLoaded(String response) {
        // the list callback hands a loaded page here (as to the other list screens)
        appendData(response);
    }

    /**
     * @see com.priridex.genius.ui.base.BaseListActivity#initAdapter()
     */
    @Override
    public void initAdapter() {
        // "mineOrHis" defaults to true, so a missing extra picks the own-posts text; styleTitle
        // uses the same flag for the title.
        if (getIntent().getBooleanExtra("mineOrHis", true)) {
            noDataView.setText("您还没有任何发言，\n快去发言吧~");
        } else {
            noDataView.setText("TA太懒了，\n 没有任何发言~");
        }
    }

    /**
     * @see com.priridex.genius.ui.base.BaseListActivity#styleTitle(android.widget.TextView)
     */
    @Override
    public void styleTitle(TextView title) {
        // A missing or empty count shows as "0" in the title.
        String voiceCount = getIntent().getStringExtra("voiceCount");
        if (TextUtils.isEmpty(voiceCount)) {
            voiceCount = "0";
        }
        if (getIntent().getBooleanExtra("mineOrHis", true)) {
            title.setText("我的发言  (" + voiceCount + ")");
        } else {
            title.setText("TA的发言  (" + voiceCount + ")");
        }
       
        // The item click listener is registered here, together with the title setup.
        listView.setOnItemClickListener(this);
    }
    
    
    private class CommentAdapter extends BaseAdapter {
        /**
         * @see android.widget.Adapter#getCount()
         */
        @Override
        public int getCount() {
            return comments.size();
        }

        /**
         * @see android.widget.Adapter#getItem(int)
         */
        @Override
        public Object getItem(int position) {
            // Returns null; onItemClick reads comments directly instead.
            return null;
        }

        /**
         * @see android.widget.Adapter#getItemId(int)
         */
        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * @see android.widget.Adapter#getView(int, android.view.View,
         *      android.view.ViewGroup)
         */
        @Override
        public View getView(int position, View convert, ViewGroup parent) {
            if (convert == null) {
                convert = View.inflate(VoiceActivity.this,
                        R.layout.item_mycomment_reply, null);
            }

            CommentAndReplyDataModel model = comments.get(position);

            TextView title = ViewUtils.findCachedView(convert, R.id.tv_to_who);
            TextView content = ViewUtils.findCachedView(convert, R.id.tv_content);
            TextView create_time = ViewUtils.findCachedView(convert, R.id.tv_create_time);
            title.setText(model.getTitle());
            create_time.setText(model.getCreateTime());
            content.setText(model.getContent());
            
            View gap =ViewUtils.findCachedView(convert, R.id.gap);
            // Only the first row shows the gap view; every other row hides it, including recycled
            // views that showed it before.
            if(position==0){
                gap.setVisibility(View.VISIBLE);
            }else{
                gap.setVisibility(View.GONE);
            }

            return convert;
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The data index is one less than the clicked list position, so position 1 maps to the
        // first comment. Only "SUBJECT" items open a page, passing getObjectId() as "id"; other
        // types do nothing.
        CommentAndReplyDataModel dm = comments.get(position - 1);
        Intent it = new Intent();
        if ("SUBJECT".equals(dm.getObjectType())) {
            it.setClass(getApplicationContext(), CommunityForumInfoActivity.class);
            it.putExtra("id", comments.get(position - 1).getObjectId());
            startActivity(it);
        }
    }

}
