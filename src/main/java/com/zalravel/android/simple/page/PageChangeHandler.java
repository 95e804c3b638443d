/*
 * Pager listener that copies the scroll state into MultiPageView, blocking createReq while it is
 * non-zero, and once scrolling stops requests the current page (allowing cache) only if the
 * selection moved.
 */
package com.zalravel.android.simple.page;

import com.zalravel.android.simple.tool.viewpager.TztViewPagerChangeListener;

class PageChangeHandler implements TztViewPagerChangeListener {

	final MultiPageView owner;

	PageChangeHandler(MultiPageView owner) {
		this.owner = owner;
	}

	@Override
	public void onPageSelected(int position) {

	}

	@Override
	public void onScrollStateChanged(int state) {
		owner.scrollState = state;
		switch (state) {
		case 0:
			// 滚动停止后，页面切换时请求当前页
			if (owner.lastSelectedPosition != owner.viewPager.getSelectionPosition()) {
				owner.lastSelectedPosition = owner.viewPager.getSelectionPosition();
				owner.viewPager.requestCurrentPage(true);
			}
			
			
			break;
		}
	}

}
