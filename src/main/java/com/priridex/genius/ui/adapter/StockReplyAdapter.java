/*
 * Shows stock replies as rows of formatted text, capped at a maximum row count given at
 * construction. Each bind first runs the reply content through ContentFormatter, then turns the
 * result into emoji-rendered text with EmojiParser before setting it. Rows alternate background
 * colors by position, and child views are found with ViewUtils.findCachedView. The constructor
 * builds its own BitmapUtils with RGB_565 bitmaps and the default head image for loading and
 * failure.
 */
package com.priridex.genius.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cynoria.genius.mobile.R;
import com.priridex.genius.entity.StockReplyModel;
import com.priridex.genius.util.ContentFormatter;
import com.priridex.genius.util.EmojiParser;
import com.priridex.genius.util.ViewUtils;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

public class StockReplyAdapter extends BaseAdapter {

	private List<StockReplyModel> models;

	private Context context;

	private int maxCount;

	private BitmapUtils bitmapUtils;

	public StockReplyAdapter(List<StockReplyModel> models, Context context,int maxCount) {
		this.models = models;
		this.context = context;
		this.maxCount = maxCount;
		bitmapUtils = new BitmapUtils(context);
		bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
		bitmapUtils.configDefaultLoadingImage(R.drawable.defaulthead);
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.defaulthead);
	}

	@Override
	public int getCount() {
		// Shows at most maxCount rows: 10 replies with maxCount 3 gives 3, and 2 replies with
		// maxCount 3 gives 2. As a result, getView never receives a position past maxCount - 1.
		return models.size()>maxCount?maxCount:models.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null for every position, so callers cannot reach the model through getItem.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.view_stock_reply_item, null);
		}
		// Even positions get stock_item_bg and odd ones white, and both branches are set because
		// rows are recycled.
		if((position%2)==0){
			convertView.setBackgroundColor(context.getResources().getColor(R.color.stock_item_bg));
		}else{
			convertView.setBackgroundColor(context.getResources().getColor(R.color.white));
		}
		StockReplyModel model = models.get(position);
		TextView content = ViewUtils.findCachedView(convertView, R.id.tv_content);
		// Formatting runs before emoji conversion, so the parser works on the already formatted
		// string.
		String string= ContentFormatter.getInstance(context).format(model.getContent());
		content.setText(EmojiParser.toEmojiText(context, string));
		return convertView;
	}

}
