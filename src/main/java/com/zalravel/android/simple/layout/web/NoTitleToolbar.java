/*
 * Web page variant without a title: setTitle does nothing, and each title bar refresh just empties
 * pageParams.title instead of drawing one.
 */
package com.zalravel.android.simple.layout.web;

import android.app.Activity;
import android.view.View;

import com.zalravel.android.simple.base.PageContext;

class NoTitleToolbar extends WebPageView2 // 隐藏标题栏
{
	final HeadPage owner;
	NoTitleToolbar(HeadPage owner, Activity activity, View p, int priceLabel, PageContext pageParams)
	{
		super(activity, p, priceLabel, pageParams);
		this.owner = owner;
	}
	public void setTitle()
	{
		return;
	}
	@Override
	public void refreshTitleBar()
	{
		pageParams.title="";
		return;
	}
}
