/*
 * Keeps the emoji pager on its grid pages: each selection records the grid index in the panel,
 * moves the indicator, and bounces the pager off the blank end pages.
 */
package com.priridex.genius.util;

import android.support.v4.view.ViewPager.OnPageChangeListener;

import com.cynoria.genius.mobile.R;

class EmojiPageListener implements OnPageChangeListener {
	final EmojiPanel panel;
	EmojiPageListener(EmojiPanel panel) {
		this.panel = panel;
	}

	@Override
	public void onPageSelected(int position) {
		// Pager position 1 holds grid 0, so subtracting one turns a position into an index into
		// the panel's grid adapters.
		panel.currentPage = position - 1;

		panel.setSelectedIndicator(position);

		// 滑到首尾的空白页时退回相邻的表情页
		if (position == panel.indexImages.size() - 1 || position == 0) {
			if (position == 0) {
				panel.viewPager.setCurrentItem(position + 1);
				panel.indexImages.get(1).setBackgroundResource(
						R.drawable.icon_face_index_press);
			} else {
				panel.viewPager.setCurrentItem(position - 1);
				panel.indexImages.get(position - 1).setBackgroundResource(
						R.drawable.icon_face_index_press);
			}
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}
}
