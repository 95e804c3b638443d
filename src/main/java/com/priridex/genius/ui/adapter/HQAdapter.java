/*
 * Binds HQModel posts to rows showing nickname, time, a title built from the stock name,
 * emoji-rendered content and an avatar. Rows are recycled through a ViewHolder kept in the view
 * tag. Avatars use the icon path directly when it starts with http, and otherwise prefix it with
 * the fixed API base. The list comes from setList as given, without a copy.
 */
package com.priridex.genius.ui.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cynoria.genius.mobile.R;
import com.priridex.genius.entity.HQModel;
import com.priridex.genius.ui.widget.RoundImageView;
import com.priridex.genius.util.ContentFormatter;
import com.priridex.genius.util.EmojiParser;
import com.priridex.genius.util.PrefsHelper;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

public class HQAdapter extends BaseAdapter {

    private Context context;
    private List<HQModel> list;
    private BitmapUtils bitmapUtils;

    public HQAdapter(Context context, BitmapUtils bitmapUtils) {
        super();
        this.context = context;
        this.bitmapUtils = bitmapUtils;
    }

    @Override
    public int getCount() {
        // list is null until setList is called, so setList must come before the adapter is used.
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
            convertView = LayoutInflater.from(context).inflate(R.layout.view_hangqing_item, null);
            holder = new ViewHolder();
            holder.nickname = (TextView) convertView.findViewById(R.id.tv_name);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
            holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
            holder.contentView = (TextView) convertView.findViewById(R.id.tv_content);
            holder.avatar = (RoundImageView) convertView.findViewById(R.id.iv_head);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        HQModel hqModel = list.get(position);
        holder.nickname.setText(hqModel.getNickname());
        holder.timeView.setText(hqModel.getCreateTime());
        // The stock name is wrapped in hash marks; a stock named Alpha shows as #Alpha#.
        String title = "#" + hqModel.getStockName() + "#";
        holder.titleView.setText(title);
        String temp = ContentFormatter.getInstance(context).format(hqModel.getContent());
        SpannableString spannableString = EmojiParser.toEmojiText(context, temp);
        holder.contentView.setText(spannableString);
        // Lower-casing first lets prefixes such as HTTP or Https count as full addresses too.
        if (hqModel.getUserIcon().toLowerCase().startsWith("http")) {
            bitmapUtils.display(holder.avatar, hqModel.getUserIcon());
        } else {
            bitmapUtils.display(holder.avatar, "https://app.example:18080/genius_api/" + hqModel.getUserIcon());
        }
        String userId = hqModel.getUserId();
        // The stored user id is read on every bind. Only other users' avatars receive their id,
        // and the current user's gets null.
        if (!PrefsHelper.getStoredUserId(context).equals(userId)) {
            holder.avatar.setUserId(userId);
        } else {
            holder.avatar.setUserId(null);
        }
        return convertView;
    }

    public void setList(List<HQModel> list) {
        this.list = list;
    }

    /**
     * Holds a row's views so a recycled row skips findViewById.
     */
    class ViewHolder {
        TextView nickname;
        TextView titleView;
        TextView timeView;
        TextView contentView;
        RoundImageView avatar;
    }
}
