/*
 * Shows promotion rows with a banner image loaded through the caller's BitmapUtils, a title, a
 * begin-end time range and a status label with icon. getView reuses rows through a holder kept in
 * the view tag, then hands status styling to applyStatus. applyStatus relies on the default text
 * colors captured from an inflated row. The list arrives through setModels, which must run before
 * the adapter is attached because getCount reads models directly.
 */
package com.priridex.genius.ui.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynoria.genius.mobile.R;
import com.priridex.genius.entity.PromotionModel;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

public class PromotionAdapter extends BaseAdapter {
	private List<PromotionModel> models;
	
	private Context context;
	private BitmapUtils bitmapUtils;
	/**
	 * Default color list of the status TextView as inflated, kept so that a recycled row that was
	 * turned red can be restored.
	 */
	private ColorStateList statusTextColors;
	
	public PromotionAdapter(Context context,BitmapUtils bitmapUtils){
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
		PromotionViewHolder holder = null;
		if(convertView == null){
			holder = new PromotionViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.view_promotion_item, null);
			holder.banner = (ImageView)convertView.findViewById(R.id.iv_promotion);
			holder.title = (TextView)convertView.findViewById(R.id.tv_title);
			holder.time = (TextView)convertView.findViewById(R.id.tv_time);
			holder.status = (TextView)convertView.findViewById(R.id.tv_status);
			holder.statusIcon = (ImageView)convertView.findViewById(R.id.iv_status);
			// Reassigned on every fresh inflation, but each inflation of the same layout gives the
			// same default colors, so the stored value stays consistent.
			statusTextColors = holder.status.getTextColors();
			convertView.setTag(holder);
		}else{
			holder = (PromotionViewHolder)convertView.getTag();
		}
		PromotionModel model = models.get(position);
		bitmapUtils.display(holder.banner, model.getTitleBanner());
		holder.title.setText(model.getTitle());
		StringBuffer strBuff = new StringBuffer("");
		// For example, begin "08:00" and end "18:00" give "08:00-18:00". A null time is appended
		// as the text "null".
		strBuff.append(model.getBeginTime()).append("-").append(model.getEndTime());
		holder.time.setText(strBuff.toString());
		applyStatus(holder.status,holder.statusIcon,model.getStatus());
		return convertView;
	}
	
	/**
	 * Maps the status code to a label, icon and text color. "1" and "2" get red text and their own
	 * icons, and "3" gets the end icon with the captured default colors restored. Any other code
	 * clears the label and leaves the icon and color as the row had them. data must be non-null
	 * because equals is called on it.
	 */
	private void applyStatus(TextView status,ImageView statusIcon,String data){
		int resId = -1;
		String desc = "";
		if(data.equals("1")){
			resId = R.drawable.expand;
			desc = "报名中";
			status.setTextColor(context.getResources().getColor(R.color.red));
		}else if(data.equals("2")){
			resId = R.drawable.choose;
			desc = "进行中";
			status.setTextColor(context.getResources().getColor(R.color.red));
		}else if(data.equals("3")){
			resId = R.drawable.end;
			desc = "已结束";
			status.setTextColor(statusTextColors);
		}
		status.setText(desc);
		// -1 means no code matched, so setImageResource is skipped.
		if(resId != -1){
			statusIcon.setImageResource(resId);
		}
	}
	
	
	class PromotionViewHolder{
		ImageView banner;
		TextView title;
		TextView time;
		TextView status;
		ImageView statusIcon;
	}
	
	public void setModels(List<PromotionModel> models){
		this.models = models;
	}
}
