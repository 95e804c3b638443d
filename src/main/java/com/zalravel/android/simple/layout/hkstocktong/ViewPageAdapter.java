/*
 * Serves a fixed list of views to a ViewPager, each view being both the page and its key.
 */
package com.zalravel.android.simple.layout.hkstocktong;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

/**
 * One pager page for each view of the list, in its order.
 */
public class ViewPageAdapter extends PagerAdapter {
	private final List<View> views;

	public ViewPageAdapter(List<View> views) {
		this.views = views;
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public boolean isViewFromObject(View v, Object obj) {
		// Keys are the views themselves, as instantiateItem returns them.
		return v == obj;
	}

	@Override
	public Object instantiateItem(View container, int position) {
		View view = views.get(position);
		// A view that is still attached is not added again, since adding a child that already has
		// a parent throws IllegalStateException.
		if (view.getParent() == null)
			((ViewPager) container).addView(view);
		return view;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}
}
