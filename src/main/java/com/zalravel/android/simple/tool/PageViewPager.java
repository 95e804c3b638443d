package com.zalravel.android.simple.tool;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.zalravel.android.simple.app.BasePageLayout;
import com.zalravel.android.simple.base.BasePage;

/**
 * Swipes between the pages an ItemViewAdapter makes, for a host page that shows several pages
 * side by side. The page that comes into view asks for its data and the host retitles itself; the
 * FlowIndicator below marks which page shows. Index -1 means the current page.
 */
public class PageViewPager extends ViewPager {
	private ItemViewAdapter items;
	private BasePageLayout host;
	private FlowIndicator indicator;
	private final SparseArray<View> shown = new SparseArray<View>();

	public PageViewPager(Context context) {
		super(context);
		setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				sendRequest(false);
				if (indicator != null) {
					indicator.select(PageViewPager.this, position);
				}
				if (host != null) {
					host.setTitle();
				}
			}
		});
	}

	/** Shows adapter's pages for host, starting at page first. */
	public void bindAdapter(ItemViewAdapter adapter, BasePageLayout host, int first) {
		this.items = adapter;
		this.host = host;
		setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return items.getCount();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				View view = items.getView(position, null, container);
				if (view.getParent() != null) {
					((ViewGroup) view.getParent()).removeView(view);
				}
				container.addView(view);
				shown.put(position, view);
				return view;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
				shown.remove(position);
			}
		});
		if (first > 0 && first < adapter.getCount()) {
			setCurrentItem(first, false);
		}
	}


	public void setFlowIndicator(FlowIndicator indicator) {
		this.indicator = indicator;
		indicator.select(this, getCurrentItem());
	}

	/** One indicator mark per page id. */
	public void setFlowIndicatorImg(int[] pageIds) {
		if (indicator != null) {
			indicator.count = pageIds.length;
		}
	}

	public int getViewsCount() {
		return items == null ? 0 : items.getCount();
	}

	/** The page at index (-1: the one showing), or null when it is not made yet. */
	public View getPage(int index) {
		return shown.get(index < 0 ? getCurrentItem() : index);
	}


	/** Has the page showing ask for its data. */
	public void sendRequest(boolean wait) {
		View page = getPage(-1);
		if (page instanceof BasePage) {
			((BasePage) page).createReq(wait);
		}
	}

}
