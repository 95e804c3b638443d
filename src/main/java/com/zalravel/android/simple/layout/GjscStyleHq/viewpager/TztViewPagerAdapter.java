/*
 * Gives TztViewPager an endless sequence by reporting Integer.MAX_VALUE items and mapping each
 * position onto the view list modulo its size. Views are reused rather than created: destroyItem
 * leaves them in place, and instantiateItem detaches a view from any parent before adding it
 * again.
 */
package com.zalravel.android.simple.layout.GjscStyleHq.viewpager;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.LinkedList;

public class TztViewPagerAdapter extends PagerAdapter {

	protected TztViewPager pager;

	private LinkedList<View> views;

	public TztViewPagerAdapter(TztViewPager pager) {
		this.pager = pager;
	}

	public TztViewPagerAdapter(LinkedList<View> views) {
		this.setViews(views);
	}

	public void setViews(LinkedList<View> views) {
		this.views = views;
		if (this.views == null)
			this.views = new LinkedList<View>();
	}

	public LinkedList<View> getViews() {
		return views;
	}

	@Override
	public int getCount() {
		return Integer.MAX_VALUE;
	}

	@Override
	public boolean isViewFromObject(View v, Object obj) {
		return v == obj;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {

	}

	@Override
	public Object instantiateItem(View container, int position) {

		// Example: position 301 with 3 views uses view 1. The list must hold views, because an
		// empty one makes this modulo throw.
		int nViewIndex = position % views.size();
		System.out.println("nViewIndex InstantiateItem " + nViewIndex);
		if (views.get(nViewIndex).getParent() != null) {
			((ViewPager) container).removeView(views.get(nViewIndex));
		}
		((ViewPager) container).addView(views.get(nViewIndex), 0);
		return views.get(nViewIndex);
	}

}
