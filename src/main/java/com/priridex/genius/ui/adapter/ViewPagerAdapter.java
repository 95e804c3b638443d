/*
 * Pages through a fixed list of prepared views, where each page's key object is the view itself. A
 * page's view is added to the pager when instantiated and removed when destroyed, so
 * isViewFromObject is a plain identity check.
 */
package com.priridex.genius.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

/**
 * viewpager适配器
 * 
 */
public class ViewPagerAdapter extends PagerAdapter {
    private List<View> views;

    public ViewPagerAdapter(List<View> views) {
        this.views = views;
    }

    /**
     * The view is removed by the same list index used to add it, so the list must not be reordered
     * while the pager holds pages.
     */
    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(views.get(position));
    }

    @Override
    public int getCount() {
        return views.size();
    }

    /**
     * The returned key is the view that was just added, which lets isViewFromObject match it by
     * identity.
     */
    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(views.get(position));
        return views.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
