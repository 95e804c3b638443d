/*
 * Declares the contract for an object that decides whether it handles a PageContainer, wraps and
 * unwraps views, and sets page indicators.
 */
package com.zalravel.android.simple.tool.callback;

import android.view.View;
import android.widget.LinearLayout;

import com.zalravel.android.simple.app.PageContainer;

public interface ViewHandler {
    
    boolean canHandle(PageContainer group);

    View wrapView(View view);

    View unwrapView(View view);

    void setupIndicators(LinearLayout indicatorlayout, int selectedIndex);
}
