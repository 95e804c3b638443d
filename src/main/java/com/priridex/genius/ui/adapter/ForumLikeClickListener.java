/*
 * Handles a tap on a forum row's like button. It starts the scale animation on the button, finds
 * the like-count text inside it, and asks the adapter to praise the post stored in the button's
 * tag.
 */
package com.priridex.genius.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.cynoria.genius.mobile.R;
import com.priridex.genius.entity.ForumModel;

/**
 * 论坛列表项赞按钮监听
 * 
 */
class ForumLikeClickListener implements View.OnClickListener {
    final ForumAdapter adapter;

    ForumLikeClickListener(ForumAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.playHeartAnimation(v);
        View view = v;
        TextView textView = (TextView) view.findViewById(R.id.tv_like_count);
        ForumModel forumModel = (ForumModel) v.getTag();
        adapter.praise(forumModel, textView);
    }
}
