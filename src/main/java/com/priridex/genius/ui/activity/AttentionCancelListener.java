/*
 * Positive-button handler of the unfollow confirmation dialog: it shows a processing message
 * through the adapter's activity, then sends the same attention request that the direct follow
 * path sends.
 */
package com.priridex.genius.ui.activity;

import android.content.DialogInterface;

import com.priridex.genius.entity.DataModelnewsWeek;

class AttentionCancelListener implements DialogInterface.OnClickListener{
	
	final AttentionClickListener parentListener;
	private final DataModelnewsWeek week;
	
	AttentionCancelListener(AttentionClickListener parentListener,DataModelnewsWeek week){
		this.parentListener = parentListener;
		this.week = week;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		parentListener.adapter.activity.showMessage("正在处理中...");
		parentListener.adapter.requestAttention(week);
	}

}
