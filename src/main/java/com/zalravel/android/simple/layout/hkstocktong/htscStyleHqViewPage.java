/*
 * A ViewPager whose drag-to-switch can be turned off. When swipeEnabled is false, both touch
 * handling and touch interception return false, so the pager never moves by dragging and the
 * events are not consumed by it. Pages can still be changed by calling setCurrentItem.
 */
package com.zalravel.android.simple.layout.hkstocktong;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.zalravel.android.simple.base.BasePage;

public class htscStyleHqViewPage extends ViewPager {
	// 是否可以左右滑动切换页面
	private boolean swipeEnabled;
	private ViewPager pager;
	BasePage owner;

	public ViewPager getmPager() {
		return pager;
	}

	public void setmPager(ViewPager pager) {
		this.pager = pager;
	}

	public htscStyleHqViewPage(Context context, BasePage owner,
			boolean swipeEnabled) {
		super(context);
		this.swipeEnabled = swipeEnabled;
	}

	public htscStyleHqViewPage(Context context, AttributeSet attrs) {
		// A pager built through this constructor keeps swipeEnabled at its default of false, so
		// swiping is off.
		super(context, attrs);
	}

	/**
	 * 仅在允许滑动时处理触摸事件
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Focus is turned off on every event, before the swipe check.
		this.setFocusable(false);
		if (swipeEnabled) {
			return super.onTouchEvent(ev);
		}
		return false;
	}

	/**
	 * 仅在允许滑动时拦截触摸事件
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		this.setFocusable(false);
		if (swipeEnabled) {
			return super.onInterceptTouchEvent(event);
		}
		return false;
	}

	/**
	 * 手势类
	 * 
	 */
	class GestureScrollListener extends
			GestureDetector.SimpleOnGestureListener {

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2,
				float distanceX, float distanceY) {
			// Returns true only when the vertical move is at least 10 and not smaller than the
			// horizontal one. For example, dx 3 and dy 12 gives true, while dx 20 and dy 12 gives
			// false.
			if (Math.abs(distanceY) < Math.abs(distanceX)
					|| Math.abs(distanceY) < 10)
				return false;
			return true;
		}
	}

}
