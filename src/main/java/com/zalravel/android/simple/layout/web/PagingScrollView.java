/*
 * A horizontal scroll view for GridInfoPage's paged grid that keeps the owner's indicator in step
 * with the scroll. On each move it sets the indicator to scrollX divided by snapWidth. On each
 * release it posts a PageScrollRunnable 10 ms later, which snaps the grid and sets the indicator
 * to 0 or 1. When the owner has no m_pView, it scrolls normally and does neither.
 */
package com.zalravel.android.simple.layout.web;

import android.content.Context;
import android.os.Handler;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

class PagingScrollView extends HorizontalScrollView
{

    final GridInfoPage owner;
    private final int snapWidth;

    PagingScrollView(GridInfoPage owner, Context context, int snapWidth)
    {
        super(context);
        this.owner = owner;
        this.snapWidth = snapWidth;
    }

    public boolean onTouchEvent(MotionEvent event)
    {
        boolean handled;
        if (owner.m_pView == null)
            handled = super.onTouchEvent(event);
        else
        {
            switch (event.getAction())
            {
            default:
                break;

            case MotionEvent.ACTION_UP:
                (new Handler()).postDelayed(new PageScrollRunnable(this, snapWidth), 10L);
                break;

            case MotionEvent.ACTION_MOVE:
                // For example, a snapWidth of 120 and a scrollX of 60 give a progress of 0.5.
                owner.scrollIndicator.setProgress((float)getScrollX() / (float)snapWidth, 0, 0, 0);
                break;
            }
            handled = super.onTouchEvent(event);
        }
        return handled;
    }
}
