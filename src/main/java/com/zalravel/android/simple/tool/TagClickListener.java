/*
 * Turns a view click into a ButtonEvent for a BasePageLayout, using the view's tag as the event
 * key, and drops clicks the ClickGuard reports as too fast.
 */
package com.zalravel.android.simple.tool;

import android.view.View;

import com.zalravel.android.simple.app.BasePageLayout;
import com.zalravel.android.simple.base.ButtonEvent;
import com.zalravel.android.simple.base.PageContext;

/**
 * 按钮事件监听器
 */
class TagClickListener implements View.OnClickListener
{
	//防抖动重复点击类
	private final ClickGuard	guard;
	
	private final BasePageLayout listener;

	TagClickListener(ClickGuard clickguard, BasePageLayout clicklistener)
	{
		guard = clickguard;
		listener = clicklistener;
	}

	public void onClick(View v)
	{
		if (v != null && !guard.isFastDoubleClick())
		{
			// The tag must be a String or null, or the cast throws ClassCastException; the event's
			// other arguments are an empty string, a new PageContext and 0.
			String tag = (String) v.getTag();
			
			//创建界面事件来调用界面的onbtnClicked事件函数
			ButtonEvent buttonEvent = new ButtonEvent("", tag, new PageContext(), 0);
			
			listener.onbtnClicked(buttonEvent);
		}
	}
}
