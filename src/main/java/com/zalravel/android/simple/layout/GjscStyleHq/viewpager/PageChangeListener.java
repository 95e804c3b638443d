package com.zalravel.android.simple.layout.GjscStyleHq.viewpager;

/**
 * ViewPager换页监听时间类
 */
public interface PageChangeListener {
    /**
     * 滑动状态改变事件
     * 
     * @param state
     */
    void onScrollStateChanged(int state);

    /**
     * 选择的index发生变化
     * 
     * @param position
     */
    void onPageSelected(int position);
}
