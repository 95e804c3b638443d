package com.zalravel.android.simple.layout.web;

import android.view.View;
import android.widget.LinearLayout;

import com.zalravel.android.simple.app.AppUtil2;

/**
 * A tap on a BaseToolbarView item: marks it selected and hands on its page code.
 */
class ToolbarItemListener implements View.OnClickListener {
	final BaseToolbarView owner;
	final LinearLayout item;

	ToolbarItemListener(BaseToolbarView owner, LinearLayout item) {
		this.owner = owner;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		int pageType = AppUtil2.toInt(owner.m_arrButton[AppUtil2.toInt(item.getTag().toString())][1]);
		owner.reselHxscToolbar(pageType);
		owner.onToolbarItemClick(v, item, pageType);
	}
}
