/*
 * Callbacks fired when scrolling crosses the sticky header threshold, in either direction.
 */
package com.zalravel.android.simple.tool.stickyheader;

public interface ScrollStateListener {
    void showCopyView();
    void hideCopyView();
}
