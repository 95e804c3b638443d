/*
 * Binds stock-master search results to rows with a round avatar and a nickname, reusing rows
 * through a holder kept in the view tag. Avatars are loaded by the BitmapUtils passed in by the
 * caller, so its caching and placeholder settings are decided there. setModels replaces the list
 * without notifying observers and must run before the adapter is attached.
 */
package com.priridex.genius.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cynoria.genius.mobile.R;
import com.priridex.genius.entity.StockMasterModel;
import com.priridex.genius.ui.widget.RoundImageView;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

public class StockMasterSearchAdapter extends BaseAdapter {
	private List<StockMasterModel> models;
	
	private Context context;
	private BitmapUtils bitmapUtils;
	
	public StockMasterSearchAdapter(Context context,BitmapUtils bitmapUtils){
		this.context = context;
		this.bitmapUtils = bitmapUtils;
	}

	@Override
	public int getCount() {
		return models.size();
	}

	@Override
	public Object getItem(int position) {
		return models.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		StockMasterViewHolder holder = null;
		if(convertView == null){
			holder = new StockMasterViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.view_search_item, null);
			holder.avatar = (RoundImageView)convertView.findViewById(R.id.iv_head);
			holder.name = (TextView)convertView.findViewById(R.id.tv_name);
			convertView.setTag(holder);
		}else{
			holder = (StockMasterViewHolder)convertView.getTag();
		}
		StockMasterModel model = models.get(position);
		// The model's icon value is appended directly to a fixed server base address with no
		// separator added, so the final image address is the base followed by the stored path
		// exactly as it is.
		bitmapUtils.display(holder.avatar, "https://api.example:18080/genius_api"+model.getUserIcon());
		holder.name.setText(model.getNickname());
		return convertView;
	}
	
	class StockMasterViewHolder{
		RoundImageView avatar;
		TextView name;
	}
	
	public void setModels(List<StockMasterModel> models){
		this.models = models;
	}

}
