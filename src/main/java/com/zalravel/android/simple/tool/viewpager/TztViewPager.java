/*
 * Wraps a support ViewPager in a looping page strip, with an optional row of labelled points along
 * the bottom. setViewList builds the page views through PageViewFactory and hands them to
 * TztViewPagerAdapter, and refreshPages then attaches the adapter and builds the point labels.
 * Positions are reduced modulo the view count, because the adapter reports an unbounded count.
 * Touch interception decides for each gesture whether the current page keeps it, and page changes
 * are forwarded to a TztViewPagerChangeListener.
 */
package com.zalravel.android.simple.tool.viewpager;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zalravel.android.simple.app.BasePageLayout;
import com.zalravel.android.simple.app.PageContainer;
import com.zalravel.android.simple.app.PullScrollView;
import com.zalravel.android.simple.base.BasePage;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.layout.stocksearch.TechCyclePanel;
import com.zalravel.android.simple.layout.stocksearch.TrendLayout;
import com.zalravel.android.simple.page2.QuoteSubView;
import com.zalravel.android.simple.page2.TechCanvas;

import java.util.LinkedList;

public class TztViewPager extends LinearLayout implements ViewPager.OnPageChangeListener {

    protected PagePointLayout pointLayout;
    private RelativeLayout viewPagerContainer;
    private ViewPager viewPager;
    private TztViewPagerAdapter adapter;

    private LinearLayout headerLayout;

    private RelativeLayout pointContainer;
    private LinearLayout pointRow;

    /**
     * Pixel height of the bottom point strip; read when initViews builds the strip and changed
     * later only through setPointLayoutHeight.
     */
    private int pointLayoutHeight = 15;
    /**
     * Read by setViewList and refreshPages, so changing it affects only later calls.
     */
    private boolean showPointView = true;

    private PageViewFactory viewHelper;
    private TztViewPagerChangeListener pageChangeListener;

    /**
     * Position of the last ACTION_DOWN; zero means none has been recorded, and
     * onInterceptTouchEvent treats that as having no start point.
     */
    private float downX = 0;
    private float downY = 0;

    public TztViewPager(Context context) {
        super(context);
        initViews(context);
    }

    public TztViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public TztViewPager(Context context, LinearLayout header) {
        super(context);
        // Assigned before initViews so that the factory created there receives the header.
        headerLayout = header;
        initViews(context);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (getTztViewPagerChangeListener() != null) {
            getTztViewPagerChangeListener().onScrollStateChanged(state);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Forwards the raw pager position, which can be far beyond the view count; reduce it
        // modulo getViewsCount to get a page index.
        if (getTztViewPagerChangeListener() != null) {
            getTztViewPagerChangeListener().onPageSelected(position);
        }
    }

    /**
     * Gesture direction for the current touch: 0 undecided, 1 vertical, 2 horizontal; reset on
     * each ACTION_DOWN.
     */
    private int scrollDirection = 0;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean result = false;
        float x = event.getX();
        float y = event.getY();

        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            // Zero coordinates aren't stored, because zero is the marker for no start point.
            if (x > 0) {
                downX = x;
            }
            if (y > 0) {
                downY = y;
            }
            scrollDirection = 0;
        } else if (action == MotionEvent.ACTION_MOVE) {
            if (downX != 0 && downY != 0) {
                int deltX = (int) Math.abs(x - downX);
                int deltY = (int) Math.abs(y - downY);

                // The direction is fixed once movement passes 5 px on either axis, so a 12 px
                // horizontal and 4 px vertical move counts as horizontal. Smaller moves return
                // false without consulting the parent class.
                if (scrollDirection == 0) {
                    if (Math.abs(deltX) > 5 || Math.abs(deltY) > 5) {
                        if (Math.abs(deltX) > Math.abs(deltY)) {
                            // 水平滑动
                            scrollDirection = 2;
                        } else {
                            // 垂直滑动
                            scrollDirection = 1;
                        }
                    } else {
                        return result;
                    }
                }
                // Called for its side effect: shouldInterceptTouch tells the current page's parent
                // whether it may intercept the rest of this gesture.
                if (shouldInterceptTouch((int) event.getX(), (int) event.getY(),
                        deltX, deltY)) {

                }
            } else {
                // A move with no recorded start point takes this move as the start and doesn't
                // intercept.
                if (x > 0) {
                    downX = x;
                }
                if (y > 0) {
                    downY = y;
                }
                return result;
            }

        }
        // The final answer comes from the default ViewGroup handling.
        result = super.onInterceptTouchEvent(event);
        return result;
    }

    /**
     * Decides from the current page's type and state whether the page should keep the gesture,
     * then sets its parent's disallow-intercept flag to match, so a true result stops the
     * ViewPager from taking the swipe.
     */
    protected boolean shouldInterceptTouch(int x, int y, int deltX, int deltY) {
        boolean result = false;

        // Looks up the page through getSelectionPosition, so it depends on the adapter's list
        // having been set.
        View view = adapter.getPageViews().get(getSelectionPosition());

        if (view instanceof TrendLayout) {
            TrendLayout layout = (TrendLayout) view;
            if (layout.getCurrViewType() == 1003
                    || layout.getCurrViewType() == 1605
                    || layout.getCurrViewType() == 1627) {
                if (layout.stockPage.getShowLine()) {
                    result = true;
                }
            } else {
                // Other TrendLayout types with a PullScrollView header keep gestures that are
                // mostly vertical.
                if (layout.headerView != null && layout.headerView instanceof PullScrollView) {
                    // 若纵向滑动过大 则直接处理
                    if (deltY > deltX) {
                        result = true;
                    }
                }
            }
        } else if (view instanceof QuoteSubView) {
            QuoteSubView layout = (QuoteSubView) view;
            if (layout.config.pageType == 1587) {
                if (layout.isTouching) {
                    result = true;
                }
            }
        } else {
            result = false;
        }

        // This is checked separately from the chain above, so these cases can only turn the result
        // to true.
        if (view instanceof TechCyclePanel) {

            TechCyclePanel panel = (TechCyclePanel) view;
            if (panel.getCurrViewType() == 1004
                    || panel.getCurrViewType() == 1604) {
                if (panel.pageView.isTouching) {
                    result = true;
                }
                if (null != panel.middleRect && panel.middleRect.contains(x, y)) {
                    result = true;
                }
            }
        } else if (view instanceof TechCanvas) {
            TechCanvas panel = (TechCanvas) view;
            if (panel.config.pageType == 1588) {
                if (panel.isTouching) {
                    result = true;
                }
            }

        }

        if (result) {
            view.getParent().requestDisallowInterceptTouchEvent(true);
        } else {
            view.getParent().requestDisallowInterceptTouchEvent(false);
        }

        return result;
    }

    /**
     * Builds this layout first, then a centred RelativeLayout holding the ViewPager and, aligned
     * to its bottom, a point strip with a horizontal row for the labels. pointLayout is created
     * here but joins the row only in refreshPages.
     */
    private void initViews(Context context) {
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));

        // 最外层布局
        viewPagerContainer = new RelativeLayout(context);
        viewPagerContainer.setLayoutParams(new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPagerContainer.setGravity(Gravity.CENTER);

        // 中间viewpager
        viewPager = new ViewPager(context);
        viewPager.setLayoutParams(new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // This class receives page changes and passes them on to the listener.
        viewPager.setOnPageChangeListener(this);

        // 底下小点布局
        RelativeLayout.LayoutParams pointParams = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, pointLayoutHeight);
        pointParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        pointContainer = new RelativeLayout(context);
        pointContainer.setLayoutParams(pointParams);
        pointContainer.setGravity(Gravity.CENTER);

        RelativeLayout.LayoutParams rowParams = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rowParams.alignWithParent = true;
        rowParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        pointRow = new LinearLayout(context);
        pointRow.setOrientation(LinearLayout.HORIZONTAL);
        pointRow.setLayoutParams(rowParams);
        pointRow.setGravity(Gravity.CENTER_HORIZONTAL);

        pointContainer.addView(pointRow);

        viewPagerContainer.addView(viewPager);
        viewPagerContainer.addView(pointContainer);

        addView(viewPagerContainer);

        pointLayout = new PagePointLayout(getContext());
        adapter = new TztViewPagerAdapter(this);

        viewHelper = new PageViewFactory(this);
        viewHelper.headerLayout = headerLayout;
    }

    public void setPointLayoutHeight(int px) {
        pointLayoutHeight = px;
        if (pointContainer != null) {
            RelativeLayout.LayoutParams rowParams = (RelativeLayout.LayoutParams) pointContainer
                    .getLayoutParams();
            // Resizes the strip that already exists, since the stored value is otherwise read only
            // while initViews runs.
            rowParams.height = px;
            pointContainer.setLayoutParams(rowParams);
        }
    }

    public int getPointLayoutHeight() {
        return pointLayoutHeight;
    }

    public void setShowPointView(boolean showPoint) {
        showPointView = showPoint;
    }

    public boolean isShowPointView() {
        return showPointView;
    }

    /**
     * 设置页面切换监听
     */
    public void setTztViewPagerChangeListener(TztViewPagerChangeListener listener) {
        pageChangeListener = listener;
    }

    public TztViewPagerChangeListener getTztViewPagerChangeListener() {
        return pageChangeListener;
    }

    /**
     * Replaces the adapter's page views with ones the factory builds from the type codes; call
     * refreshPages afterwards to attach the adapter and rebuild the labels.
     */
    public void setViewList(LinkedList<Integer> lst) {
        LinkedList<View> views = viewHelper.createViews(lst);
        adapter.setPageViews(views);
        if (isShowPointView()) {
            pointLayout.setViewTypeList(lst);
        }
    }

    public void setBodyCRect(PageContext bodyCRect) {
        viewHelper.setPageConfig(bodyCRect);
    }

    public void setViewGroupBase(PageContainer viewGroupBase) {
        viewHelper.setPageManager(viewGroupBase);
    }

    public void setParentLayoutBase(BasePageLayout parentLayoutBase) {
        viewHelper.setDialogLayout(parentLayoutBase);
    }

    public void setActivity(Activity activity) {
        viewHelper.setActivity(activity);
    }

    public void setSelection(int pos) {
        viewPager.setCurrentItem(pos);
    }

    public int getSelectionPosition() {
        // Maps the unbounded pager position back to a page index: with 3 views, item 300 gives 0
        // and one swipe back to 299 gives 2. Requires at least one view.
        return (viewPager.getCurrentItem() % getViewsCount());
    }

    public int getViewsCount() {
        if (adapter == null) {
            return 0;
        }
        // Assumes setViewList has run, because before that the adapter's list is null.
        return adapter.getPageViews().size();
    }

    public void refreshPages() {
        viewPager.setAdapter(adapter);
        // Starts at the count times 100, a multiple of the count, so the first page shows and
        // there are 100 full cycles of room to swipe backwards.
        viewPager.setCurrentItem(getViewsCount() * 100);

        if (isShowPointView()) {
            // Clears the row before adding pointLayout again, because a view can't be added while
            // it already has a parent.
            pointRow.removeAllViews();
            pointLayout.buildTitles();
            pointRow.addView(pointLayout);
            pointRow.setVisibility(View.VISIBLE);
        } else {
            pointRow.removeAllViews();
            pointRow.setVisibility(View.GONE);
        }
    }

    /**
     * Highlights the current label, then asks the current page to load data through createReq,
     * first unwrapping a PullScrollView to its content.
     */
    public void requestCurrentPage(boolean reload) {
        if (isShowPointView()) {
            pointLayout.setSelection(getSelectionPosition());
        }
        View view = getPageView(getSelectionPosition());
        if (view != null) {
            if (view instanceof PullScrollView) {
                view = ((PullScrollView) view).content;
            }
            if (view instanceof BasePage) {
                ((BasePage) view).createReq(reload);
            }
        }
    }

    public View getPageView(int pos) {
        // A negative pos means the current page; a pos past the view count gives null.
        if (pos < 0) {
            pos = getSelectionPosition();
        }
        // 根据真实数据的个数

        if (adapter.getPageViews() != null && getViewsCount() > 0) {
            if (pos >= 0 && pos < getViewsCount()) {
                return adapter.getPageViews().get(pos);
            }
        }
        return null;
    }

}
