package com.zalravel.android.simple.layout.hkstocktong;

import android.widget.AbsListView;

/** Swiping is off while the list scrolls under a finger; scrolls are passed to the action listener. */
class SwipeScrollListener implements AbsListView.OnScrollListener {
    final SwipeTouchListener2 owner;

    SwipeScrollListener(SwipeTouchListener2 owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        owner.setTouchDisabled(scrollState != AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (owner.actionListener != null) {
            owner.actionListener.onListScrolled(owner.listView, new int[] { firstVisibleItem, visibleItemCount });
        }
    }
}
