/*
 * Moves the fragment's ad pager forward one page every 3500 ms and reposts itself through the
 * fragment's static handler. After the last page it jumps back to page 0 without animation.
 */
package com.priridex.genius.ui.activity.dynamic;

class AutoScrollTask implements Runnable {

	final DynamicFragment fragment;

	AutoScrollTask(DynamicFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		// Once the fragment is detached or has no view, the task returns without reposting, which
		// ends the loop.
		if (!fragment.isAdded() || fragment.getView() == null) {
			return;
		}
		if (fragment.adPager.getAdapter() != null) {
			int curItem = fragment.adPager.getCurrentItem();
			// For example, with 3 pages, item 2 wraps to item 0.
			if (curItem + 1 >= fragment.adPager.getAdapter().getCount()) {
				fragment.adPager.setCurrentItem(0, false);
			}
			else {
				fragment.adPager.setCurrentItem(curItem + 1);
			}

			DynamicFragment.handler.postDelayed(fragment.autoScrollTask, 3500);
		}
	}
}
