/*
 * Binds forum posts to rows that use one of two sections. Posts whose sort value is not 4 show
 * only a tag bar with the title. Sort 4 posts show the author, time, formatted content with emoji,
 * like and reply counts and an avatar. The like button is wired only for posts not yet liked.
 * ForumLikeClickListener animates the button and calls praise, which posts the post and user ids
 * as JSON. PraiseCallback then updates the model and the count. tipView is shared with
 * PraiseCallback, which assigns a new toast to it for each reply.
 */
package com.priridex.genius.ui.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynoria.genius.mobile.R;
import com.priridex.genius.entity.ForumModel;
import com.priridex.genius.ui.widget.CustomToast;
import com.priridex.genius.ui.widget.RoundImageView;
import com.priridex.genius.util.ContentFormatter;
import com.priridex.genius.util.EmojiParser;
import com.priridex.genius.util.PrefsHelper;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class ForumAdapter extends BaseAdapter {

    private BitmapUtils bitmapUtils;
    Context context;
    private List<ForumModel> list;
    private HttpUtils http;
    CustomToast tipView;

    public ForumAdapter(Context context, BitmapUtils bitmapUtils, HttpUtils http) {
        this.context = context;
        this.bitmapUtils = bitmapUtils;
        this.http = http;
    }

    @Override
    public int getCount() {
        // list is null until setList is called, so setList has to come before the list view asks
        // for its count.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.view_commnuity_forum_item, null);
            holder = new ViewHolder();
            holder.tagLayout = (LinearLayout) convertView.findViewById(R.id.tag_layout);
            holder.genLayout = (RelativeLayout) convertView.findViewById(R.id.gen_layout);
            holder.tagIcon = (ImageView) convertView.findViewById(R.id.iv_tag);
            holder.tagTitle = (TextView) convertView.findViewById(R.id.tv_tag_title);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
            holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
            holder.contentView = (TextView) convertView.findViewById(R.id.tv_content);
            holder.likeCountView = (TextView) convertView.findViewById(R.id.tv_like_count);
            holder.likeIcon = (ImageView) convertView.findViewById(R.id.iv_like);
            holder.likeLayout = (LinearLayout) convertView.findViewById(R.id.btn_like);
            holder.commentCountView = (TextView) convertView.findViewById(R.id.tv_comment_count);
            holder.avatar = (RoundImageView) convertView.findViewById(R.id.iv_head);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both sections start hidden on every bind, so a recycled row never keeps the section of
        // its previous post.
        holder.tagLayout.setVisibility(View.GONE);
        holder.genLayout.setVisibility(View.GONE);
        ForumModel forumModel = list.get(position);
        if (forumModel.getSort() != 4) {
            holder.tagLayout.setVisibility(View.VISIBLE);// 精华图标icon
            holder.tagIcon.setImageResource(R.drawable.jinghua_left);
            holder.tagTitle.setText(forumModel.getTitle());
        } else {
            holder.genLayout.setVisibility(View.VISIBLE);
            holder.nameView.setText(forumModel.getNickname());
            holder.timeView.setText(forumModel.getCreateTime());
            holder.titleView.setText(forumModel.getTitle());
            // Content goes through ContentFormatter first, and EmojiParser then turns the result
            // into a SpannableString for display.
            String temp = ContentFormatter.getInstance(context).format(forumModel.getContent());
            SpannableString spannableString = EmojiParser.toEmojiText(context, temp);
            holder.contentView.setText(spannableString);
            // Appending an empty string makes setText receive text rather than an int, which it
            // would treat as a resource id.
            holder.likeCountView.setText(forumModel.getPraiseNum() + "");
            holder.commentCountView.setText(forumModel.getReplyNum() + "");
            if (forumModel.getUserIcon().toLowerCase().startsWith("http")) {
                bitmapUtils.display(holder.avatar, forumModel.getUserIcon());
            } else {
                bitmapUtils.display(holder.avatar, "https://app.example:18080/genius_api/" + forumModel.getUserIcon());
            }
            String userId = forumModel.getUserId();
            if (PrefsHelper.getStoredUserId(context).equals(userId)) {
                holder.avatar.setUserId(null);
            } else {
                holder.avatar.setUserId(userId);
            }
            // An isSupport of 0 means not yet liked, so the post is tagged on the button for the
            // listener. Otherwise the tag and listener are cleared, and a recycled row cannot send
            // a second like.
            if (forumModel.getIsSupport() == 0) {
                holder.likeIcon.setImageResource(R.drawable.support);
                holder.likeLayout.setTag(forumModel);
                holder.likeLayout.setOnClickListener(new ForumLikeClickListener(this));
            } else {
                holder.likeIcon.setImageResource(R.drawable.supported);
                holder.likeLayout.setTag(null);
                holder.likeLayout.setOnClickListener(null);
            }
        }
        return convertView;
    }

    public void setList(List<ForumModel> list) {
        this.list = list;
    }

    /**
     * The JSON body carries subjectId and userId, and the stored session cookie goes in a header.
     */
    final void praise(final ForumModel forumModel, final TextView textView) {
        if (forumModel == null)
            return;
        RequestParams params = new RequestParams();
        params.addHeader("Content-Type", "application/json");
        params.addHeader("Cookie", PrefsHelper.getStoredCookie(context));
        try {
            JSONObject json = new JSONObject();
            json.put("subjectId", forumModel.getId());
            json.put("userId", PrefsHelper.getStoredUserId(context));
            params.setBodyEntity(new StringEntity(json.toString(), "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The callback gets the post and its count view so it can update both when the server
        // replies.
        http.send(HttpMethod.POST, "https://app.example:18080/genius_api/m/bbs/sjt_clk_praise.m", params,
                new PraiseCallback(this, forumModel, textView));
    }

    void playHeartAnimation(View view) {
        // The scale runs 0, then 1.5, then 1 on both axes over 500 ms, so the button grows past
        // full size and then settles.
        float[] values = { 0f, 1.5f, 1f };
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", values);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", values);
        animatorSet.playTogether(scaleX, scaleY);
        animatorSet.setDuration(500);
        animatorSet.start();
    }

    /**
     * Caches a row's views in its tag; tagLayout and genLayout are the two alternative sections.
     */
    class ViewHolder {
        TextView nameView;
        TextView titleView;
        TextView timeView;
        TextView contentView;
        TextView likeCountView;
        TextView commentCountView;
        RoundImageView avatar;
        LinearLayout likeLayout;
        ImageView likeIcon;
        LinearLayout tagLayout;
        RelativeLayout genLayout;
        ImageView tagIcon;
        TextView tagTitle;
    }
}
