/*
 * Builds a sticky header container: a StickyScrollLayout holding a ScrollView over a vertical
 * content column, with an optional copy view pinned to the top of this RelativeLayout. Callers add
 * the header with setTopView and further content with addToContent, and setCopyView supplies the
 * pinned duplicate, which starts hidden. As the ScrollView scrolls, StickyScrollLayout compares
 * its offset with the header's position and tells CopyViewToggler to show or hide the copy view,
 * so the header appears to stick once the real one scrolls past.
 */
package com.zalravel.android.simple.tool.stickyheader;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

public class StickyHeaderLayout extends RelativeLayout {
    private StickyScrollLayout stickyLayout;
    private ScrollView scrollView;
    private LinearLayout contentLayout;
    /**
     * This is set before initView runs in each constructor, because field initialisers run right
     * after super(), so the listener handed to stickyLayout is never null.
     */
    private ScrollStateListener switcherListener = new CopyViewToggler(this);
    /**
     * Package-private so CopyViewToggler can toggle it; null until setCopyView.
     */
    View copyView;

    public StickyHeaderLayout(Context context) {
        super(context);
        initView();
    }

    public StickyHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public StickyHeaderLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        stickyLayout = new StickyScrollLayout(getContext());
        stickyLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        scrollView = new ScrollView(stickyLayout.getContext());
        scrollView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        contentLayout = new LinearLayout(scrollView.getContext());
        contentLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        contentLayout.setOrientation(LinearLayout.VERTICAL);

        stickyLayout.setScrollView(scrollView);
        stickyLayout.setTztViewSwitcherListener(switcherListener);
        scrollView.addView(contentLayout);
        stickyLayout.addView(scrollView);
        addView(stickyLayout);
    }

    public void setTopView(View view) {
        if (view != null)  {
            contentLayout.addView(view);
            stickyLayout.setTopView(view);
        }
    }

    public void setCopyView(View view) {
        if (view != null) {
            this.copyView = view;
            this.copyView.setVisibility(View.GONE);
            // Only width and height are copied from the view's own params, so the view must
            // already carry layout params.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(view.getLayoutParams().width, view.getLayoutParams().height);
            lp.alignWithParent = true;
            lp.addRule(ALIGN_PARENT_TOP);
            this.copyView.setLayoutParams(lp);
            // Added after stickyLayout, so the copy is drawn above the scrolling content.
            addView(copyView);
        }
    }

    public void addToContent(View view) {
        if (view != null) {
            contentLayout.addView(view);
        }
    }
}
