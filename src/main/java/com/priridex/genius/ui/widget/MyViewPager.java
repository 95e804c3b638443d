package com.priridex.genius.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

/**
 * A pager inside a scrolling parent (the ad carousel in a list header): while a finger is on it,
 * the parent given to setNestedpParent does not take the touch away.
 */
public class MyViewPager extends ViewPager {

	private ViewGroup nestedParent;

	public MyViewPager(Context context) {
		super(context);
	}

	public MyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setNestedpParent(ViewGroup parent) {
		nestedParent = parent;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (nestedParent != null) {
			nestedParent.requestDisallowInterceptTouchEvent(true);
		}
		return super.dispatchTouchEvent(ev);
	}
}
