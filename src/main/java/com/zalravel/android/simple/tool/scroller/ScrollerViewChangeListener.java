/*
 * Callback for the index of a newly selected page.
 */
package com.zalravel.android.simple.tool.scroller;

public interface ScrollerViewChangeListener {
    public void onPageSelected(int position);
}
