/*
 * Binds forum search results to list rows that show each model's title and content. The first time
 * a row is inflated, its two TextViews are looked up once and stored in a holder set as the view's
 * tag, and recycled rows reuse that holder. setModels only replaces the list reference and does
 * not notify observers, and it must be called before the adapter is attached because getCount
 * reads the list directly.
 */
package com.priridex.genius.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cynoria.genius.mobile.R;
import com.priridex.genius.entity.ForumModel;

import java.util.List;

public class ForumSearchAdapter extends BaseAdapter {
	private List<ForumModel> models;
	
	private Context context;
	
	public ForumSearchAdapter(Context context,List<ForumModel> models){
		this.context = context;
		this.models = models;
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
		// Ids are just row positions, so an item's id changes whenever the list contents shift.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ForumViewHolder holder = null;
		if(convertView == null){
			holder = new ForumViewHolder();
			// Inflating with a null parent skips the parent's layout params, and recycled rows
			// skip inflation and the findViewById lookups entirely.
			convertView = LayoutInflater.from(context).inflate(R.layout.view_forum_search_item, null);
			holder.title = (TextView)convertView.findViewById(R.id.tv_title);
			holder.content = (TextView)convertView.findViewById(R.id.tv_content);
			convertView.setTag(holder);
		}else{
			holder = (ForumViewHolder)convertView.getTag();
		}
		ForumModel model = models.get(position);
		holder.title.setText(model.getTitle());
		holder.content.setText(model.getContent());
		return convertView;
	}
	
	class ForumViewHolder{
		TextView title;
		TextView content;
	}
	
	public void setModels(List<ForumModel> models){
		this.models = models;
	}

}
