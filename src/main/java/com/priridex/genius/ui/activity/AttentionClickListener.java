/*
 * Handles a tap on a row's follow control in the yearly-yield list. When the row already has a
 * relation type other than ABORT, the tap first asks for confirmation, and AttentionCancelListener
 * sends the request if the user confirms. Otherwise the request is sent at once. Both paths call
 * WeekAdapter.requestAttention with the same week, which posts the week's current relation type.
 */
package com.priridex.genius.ui.activity;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;

import com.cynoria.genius.mobile.R;
import com.priridex.genius.entity.DataModelnewsWeek;

class AttentionClickListener implements View.OnClickListener{
	
	final YearYieldActivity.WeekAdapter adapter;
	private final DataModelnewsWeek week;
	
	AttentionClickListener(YearYieldActivity.WeekAdapter adapter,DataModelnewsWeek week){
		this.adapter = adapter;
		this.week = week;
	}
	
	@Override
	public void onClick(View view) {
		String relationType = week.getRelationType();
		// A null or empty relation type, or ABORT, means the row is not followed, matching how
		// getView labels the row.
		if(!TextUtils.isEmpty(relationType) && !relationType.equals("ABORT")){
			AlertDialog.Builder builder = new AlertDialog.Builder(adapter.activity);
			builder.setMessage("确定取消关注吗?");
			builder.setTitle(R.string.prompt);
			builder.setPositiveButton("确定", new AttentionCancelListener(this, week));
			builder.setNegativeButton("取消", null);
			AlertDialog alert = builder.create();
			// Touches outside the dialog do not dismiss it, so the user has to pick one of the two
			// buttons.
			alert.setCanceledOnTouchOutside(false);
			alert.show();
		}else{
			adapter.activity.showMessage("正在处理中...");
			adapter.requestAttention(week);
		}
	}

}
