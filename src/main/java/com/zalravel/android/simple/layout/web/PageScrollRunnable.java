package com.zalravel.android.simple.layout.web;

import android.view.View;

class PageScrollRunnable
    implements Runnable
{

    final PagingScrollView scroll;
    private final int snapWidth;

    PageScrollRunnable(PagingScrollView scrollView, int snapWidth)
    {
        scroll = scrollView;
        this.snapWidth = snapWidth;
    }

    // snaps the grid to whichever page is nearer
    public void run()
    {
        // A scroll of exactly half snapWidth snaps left. There are only two stops, so the
        // indicator is set to 0 or 1.
        if (scroll.getScrollX() <= snapWidth / 2)
        {
            scroll.owner.gridScroll.pageScroll(View.FOCUS_LEFT);
            scroll.owner.scrollIndicator.setProgress(0, 0, 0, 0);
        } else
        if (scroll.getScrollX() >= snapWidth / 2)
        {
            scroll.owner.gridScroll.pageScroll(View.FOCUS_RIGHT);
            scroll.owner.scrollIndicator.setProgress(1, 0, 0, 0);
        }
    }
}
