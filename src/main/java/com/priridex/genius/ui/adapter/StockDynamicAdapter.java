/*
 * Lists trades with one row per DataModel, showing the nickname, trade price, trade type and
 * creation time of the first entry in its serial list. Rows alternate background colors by
 * position. The trade type text is red or green depending on whether it equals the literal checked
 * in getView. Child views are fetched with ViewUtils.findCachedView on each bind instead of a
 * holder. setModels must be called before getCount is used.
 */
package com.priridex.genius.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cynoria.genius.mobile.R;
import com.priridex.genius.entity.DataModel;
import com.priridex.genius.entity.SerialListModel;
import com.priridex.genius.util.ViewUtils;

import java.util.List;

public class StockDynamicAdapter extends BaseAdapter {

	private List<DataModel> models;

	private Context context;

	public StockDynamicAdapter(Context context) {
		super();
		this.context = context;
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
		if(models.size()==0){
			convertView=LayoutInflater.from(context).inflate(R.layout.view_empty, null);
			return convertView;
		}
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.view_stock_dynamic_item, null);
		}
		// Both branches set a color because a recycled row keeps the background of its last
		// position. Positions 0, 2, 4 get stock_item_bg and odd positions get white.
		if((position%2)==0){
			convertView.setBackgroundColor(context.getResources().getColor(R.color.stock_item_bg));
		}else{
			convertView.setBackgroundColor(context.getResources().getColor(R.color.white));
		}
		// Only the first serial entry is shown, so each DataModel needs a non-empty serial list or
		// get(0) throws IndexOutOfBoundsException.
		SerialListModel serialListModel = models.get(position).getSerialList()
				.get(0);
		TextView tv_name = ViewUtils.findCachedView(convertView, R.id.tv_name);
		tv_name.setText(serialListModel.getNickname());
		TextView tv_price = ViewUtils.findCachedView(convertView, R.id.tv_price);
		tv_price.setText(serialListModel.getTradePrice());
		TextView tv_buy = ViewUtils.findCachedView(convertView, R.id.tv_buy);
		tv_buy.setText(serialListModel.getTradeType());
		// The trade type must be non-null here. A match gets yield_red and anything else gets
		// yield_green.
		if(serialListModel.getTradeType().equals("买入")){
			tv_buy.setTextColor(context.getResources().getColor(R.color.yield_red));
		}else{
			tv_buy.setTextColor(context.getResources().getColor(R.color.yield_green));
		}
		TextView tv_time = ViewUtils.findCachedView(convertView, R.id.tv_time);
		tv_time.setText(serialListModel.getCreateTime());
		return convertView;
	}

	public void setModels(List<DataModel> models) {
		this.models = models;
	}
}
