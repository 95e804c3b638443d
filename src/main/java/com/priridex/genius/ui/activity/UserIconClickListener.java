/*
 * Opens OtherPersonActivity for the row's author when their avatar is tapped, passing the author's
 * userId. Tapping your own avatar, where the stored userId equals the row's, does nothing.
 */
package com.priridex.genius.ui.activity;

import android.content.Intent;
import android.view.View;

import com.priridex.genius.entity.DataModelnewsWeek;
import com.priridex.genius.util.PrefsHelper;

class UserIconClickListener implements View.OnClickListener {
	
	final YearYieldActivity.WeekAdapter adapter;
	private final DataModelnewsWeek week;
	
	UserIconClickListener(YearYieldActivity.WeekAdapter adapter,DataModelnewsWeek week){
		this.adapter = adapter;
		this.week = week;
	}
	
	@Override
	public void onClick(View v) {
		String userId = PrefsHelper.getString(adapter.activity, "userId");
		String currentUserId = userId;
		if(!currentUserId.equals(week.getUserId())){
			Intent intent = new Intent(adapter.activity, OtherPersonActivity.class);
			intent.putExtra("userId", week.getUserId());
			adapter.activity.startActivity(intent);
		}	
	}
}
