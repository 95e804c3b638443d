/*
 * Supplies cells for an emoji grid from a list of MsgEmojiModle, each cell being a single image
 * reused through a ViewHolder in the view tag. A cell falls into one of three cases: the delete
 * key, a blank filler with no character, or a real emoji whose model is stored as the image's tag.
 */
package com.priridex.genius.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.cynoria.genius.mobile.R;
import com.priridex.genius.entity.MsgEmojiModle;

import java.util.List;

/**
 * 表情适配器
 * 
 * 
 */
public class EmojiAdapter extends BaseAdapter {

    private List<MsgEmojiModle> emojiList;

    private LayoutInflater inflater;
    private int count = 0;

    public EmojiAdapter(Context context, List<MsgEmojiModle> list) {
        inflater = LayoutInflater.from(context);
        this.emojiList = list;
        // The count is fixed when the adapter is built, so later changes to the list's size are
        // not seen by getCount.
        count = list.size();
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Object getItem(int position) {
        return emojiList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        MsgEmojiModle emoji_item = emojiList.get(position);

        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.view_face_item, null);

            holder.icon = (ImageView) convertView.findViewById(R.id.face_iv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // 处理退格
        if (emoji_item.getId() == R.drawable.selector_face_delete) {
            convertView.setBackgroundDrawable(null);
            holder.icon.setImageResource(emoji_item.getId());
        } else if (TextUtils.isEmpty(emoji_item.getCharacter())) {
            convertView.setBackgroundDrawable(null);
            holder.icon.setImageDrawable(null);
        } else {
            // A real emoji's model is stored on the icon so it can be read back from the tapped
            // view.
            holder.icon.setTag(emoji_item);
            holder.icon.setImageResource(emoji_item.getId());
        }
        return convertView;
    }

    class ViewHolder {
        public ImageView icon;
    }

}
