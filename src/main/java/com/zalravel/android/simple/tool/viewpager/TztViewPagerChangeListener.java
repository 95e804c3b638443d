/*
 * Receives page scroll-state and page-selection events forwarded by TztViewPager.
 */
package com.zalravel.android.simple.tool.viewpager;

public interface TztViewPagerChangeListener {

    void onScrollStateChanged(int state);

    void onPageSelected(int selectionPosition);
}
