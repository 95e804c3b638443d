/*
 * Feeds a fixed list of page views to a ViewPager as an endless sequence: getCount reports
 * Integer.MAX_VALUE and each position maps to view position % size. The same view object serves
 * many positions, so instantiateItem detaches it before adding it, and destroyItem leaves views
 * attached.
 */
package com.zalravel.android.simple.tool.viewpager;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.LinkedList;

public class TztViewPagerAdapter extends PagerAdapter {

    protected TztViewPager viewPager;
    private LinkedList<View> pageViews;

    public TztViewPagerAdapter(TztViewPager viewPager) {
        this.viewPager = viewPager;
    }

    public TztViewPagerAdapter(LinkedList<View> viewHelper) {
        this.pageViews = viewHelper;
        if (this.pageViews == null) {
            this.pageViews = new LinkedList<View>();
        }
    }

    /**
     * A null list is replaced by an empty one.
     */
    public void setPageViews(LinkedList<View> viewHelper) {
        this.pageViews = viewHelper;
        if (this.pageViews == null) {
            this.pageViews = new LinkedList<View>();
        }
    }

    public LinkedList<View> getPageViews() {
        return pageViews;
    }

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
    }

    @Override
    public Object instantiateItem(View container, int position) {
        // Requires a non-empty list, because a size of zero would divide by zero.
        int nViewIndex = position % pageViews.size();

        System.out.println("nViewIndex InstantiateItem " + nViewIndex);

        // Removing it first keeps addView from failing on a view that already has a parent.
        if (pageViews.get(nViewIndex).getParent() != null) {
            ((ViewPager) container).removeView(pageViews.get(nViewIndex));
        }

        ((ViewPager) container).addView(pageViews.get(nViewIndex), 0);

        return pageViews.get(nViewIndex);
    }

}
