/*
 * Builds a market quote screen as a tab strip above a ViewPager, with one tab and one page per row
 * of a configured menu table. Tab clicks call setCurrentItem on the pager. MyOnPageChangeListener
 * then records currentTab, slides an arrow image under the chosen tab, recolors the tabs and calls
 * createBackReq(true) on that page. The pager's scroller is swapped by reflection for one with a
 * fixed zero duration, so page changes jump. onInit computes currentTab, pageViews, tabBar and the
 * arrow offsets, which the listeners and createBackReq then read. Arrow offsets exist only for
 * tabs 0 to 4.
 */
package com.zalravel.android.simple.layout.hkstocktong;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.BasePageLayout;
import com.zalravel.android.simple.app.PageContainer;
import com.zalravel.android.simple.app.TableGridView;
import com.zalravel.android.simple.base.BasePage;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.layout.userstock.listener.PageActionCallback;
import com.zalravel.android.simple.tool.viewpager.TztViewPagerAdapter;

import java.lang.reflect.Field;
import java.util.LinkedList;

public class htscStyleHqViewPageLayout extends BasePageLayout {
    // 滑动的ViewPage
    htscStyleHqViewPage pager;
    /**
     * Rows parsed from the tzthqviewpagemenu value. Column 0 is a tab label and column 1 is the
     * numeric id of that tab's page view, so row n, tab n and pageViews entry n correspond.
     */
    String[][] menuItems;
    LinearLayout tabContainer;
    /**
     * Holds one TextView per menu row. Each tab's view id equals its row index, which the
     * listeners match against currentTab or the clicked id when recoloring.
     */
    LinearLayout tabBar;
    ImageView arrowImage;

    PageContext hqParams;// 行情参数

    TableGridView leftButton;
    TableGridView rightButton;

    /**
     * Installed into the pager by replaceScroller. It stays null until initPager runs, or if the
     * field lookup fails.
     */
    FixedDurationScroller scroller = null;

    /**
     * Page views in tab order, built by initPager and given to the pager adapter. Every listener
     * casts entries to BasePageLayout when re-requesting data.
     */
    LinkedList<View> pageViews = null;

    /**
     * Horizontal padding of the tab bar, also used in computeArrowOffsets; it stays 0 in this
     * class.
     */
    private int sidePadding = 0;// 左右边距
    /**
     * Set to false in buildTabs when the arrow drawable is wider than 20 dp. While true, arrow
     * translations are shifted left by tabWidth.
     */
    boolean isArrowNarrow = true;
    /**
     * Index of the selected tab and pager page. Only onPageSelected changes it; createReq,
     * createBackReq, requestCurrentPage and the tab listeners read it.
     */
    private int currentTab = 0;

    // 标签栏字体颜色
    protected int tabTextColor = AppUtil2.getColor(getContext(), "tzt_gjstylehq_toptab_color");
    // 标签选中的字体颜色
    protected int selectedTextColor = AppUtil2.getColor(getContext(), "tzt_gjstylehq_toptab_selcolor");

    // 标签栏背景色
    protected int tabBgColor = AppUtil2.getColor(getContext(), "tzt_gjstylehq_toptab_bgcolor");
    // 标签栏选中的背景色
    protected int selectedBgColor = AppUtil2.getColor(getContext(), "tzt_gjstylehq_toptab_selbgcolor");

    /**
     * Optional receiver for requestCurrentPage, set only by the five-argument constructor.
     */
    PageActionCallback callback;

    /**
     * Arrow position under tab 0, used as the arrow's left margin. arrowX1 to arrowX4 are the
     * matching positions for tabs 1 to 4.
     */
    private int arrowX0;
    /**
     * Half of one tab's width, as derived in computeArrowOffsets.
     */
    private int tabWidth;
    private int arrowX1;
    private int arrowX2;
    private int arrowX3;
    private int arrowX4;

    /**
     * When false, buildTabs creates no arrow image and reserves no height for it, and the
     * animations are built but never started.
     */
    boolean showArrow = true;

    /**
     * constructor
     * 
     * @param activity
     *         父窗体
     * @param pView
     *         父视图
     * @param pageId
     *         页面号码
     * @param nPageId
     *         子菜单附属信息一
     */
    public htscStyleHqViewPageLayout(Activity activity, View pView, int pageId, PageContext nPageId) {
        super(activity, pView, nPageId, pageId, false);

        pageParams.title = "市场行情";

        // Edition 1602 hides the arrow. showArrow has to be settled before onInit, because
        // buildTabs reads it.
        if (AppManager.brokerConfig.editionId == 1602)
        // 隐藏标签栏箭头
        {
            showArrow = false;
        }

        // onPreInit is an empty hook here. onInit then builds the tabs and pager from the menu
        // table.
        onPreInit();
        setTitle();
        onInit();

        // Starts the periodic refresh at record.hqRefreshTime only if no timer is running and
        // AppManager.canQuote allows this page id, so no second timer is started.
        if ((RefreshTimer == null) && AppManager.canQuote(pageParams.pageId))
        // 启动数据刷新定时器
        {
            StartRefreshTimer(this, record.hqRefreshTime);
        }
    }

    public htscStyleHqViewPageLayout(Activity activity, View pView, int pageId, PageContext nPageId,
            PageActionCallback callback) {
        // The delegated constructor has already run onInit and the timer check, so callback is
        // still null throughout initialization.
        this(activity, pView, pageId, nPageId);
        this.callback = callback;
    }

    /**
     * Sends action 1516 when tab 0 is current and 1209 for any other tab, passing false along.
     * Does nothing without a callback.
     */
    public void requestCurrentPage() {
        if (callback != null) {
            callback.onAction(currentTab == 0 ? 1516 : 1209, false);
        }
    }

    @Override
    public void createReq(boolean secondCreate) {
        // The base request always runs. On the first call the child page is skipped, since
        // initPager already called createReq(false) on page 0. Later calls forward to the current
        // page only if it is an HkStockListPage that is not loaded yet, or when secondCreate is
        // true.
        super.createReq(secondCreate);
        if (!firstRequest) {
            BasePageLayout page = (BasePageLayout) pageViews.get(currentTab);
            if (page instanceof HkStockListPage) {
                HkStockListPage hkPage = (HkStockListPage) page;
                if (!hkPage.isLoaded || secondCreate) {
                    page.createReq(secondCreate);
                }
            }
        }

        firstRequest = false;
    }

    /**
     * True until the first createReq call completes.
     */
    boolean firstRequest = true;

    public void onPreInit() {
    }

    @Override
    public void onInit() {
        // Clears any earlier views, so a repeated onInit rebuilds the tabs and pager from scratch.
        this.removeAllViews();
        setOrientation(LinearLayout.VERTICAL);

        // The menu table must be parsed before computeArrowOffsets and buildTabs, which both size
        // themselves by its row count.
        menuItems = AppUtil2.parseTable(AppManager.baseContext().getValue("tzthqviewpagemenu", 8));
        computeArrowOffsets();

        this.buildTabs();

        this.initPager();

    }

    private void buildTabs() {
        LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT, 1);

        // Arrow height is subtracted from the tab bar, so bar and arrow together fill the
        // container. For example, a 120 px container with a 20 px arrow gives a 100 px bar. It
        // stays 0 when the arrow is hidden.
        int arrowHeight = 0;
        if (showArrow) {
            arrowHeight = getResources().getDrawable(AppUtil2.getDrawableId(getContext(), "tzt_hangqingsanjiao"))
                    .getIntrinsicHeight();
        }
        tabContainer = new LinearLayout(getContext());

        params = new LayoutParams(LayoutParams.FILL_PARENT, AppManager.getContentWidth());
        tabContainer.setLayoutParams(params);
        tabContainer.setOrientation(LinearLayout.VERTICAL);
        // 主背景色
        tabContainer.setBackgroundColor(tabBgColor);

        tabBar = new LinearLayout(getContext());
        tabBar.setPadding(sidePadding, 0, sidePadding, 0);
        LayoutParams params2 = new LayoutParams(LayoutParams.FILL_PARENT, AppManager.getContentWidth() - arrowHeight);
        tabBar.setGravity(Gravity.CENTER);
        params2.gravity = Gravity.CENTER;
        params2.setMargins(0, 0, 0, 0);
        tabBar.setLayoutParams(params2);
        tabBar.setBackgroundColor(tabBgColor);

        if (menuItems != null && menuItems.length > 0) {
            // All tabs share this one LayoutParams object. styleTab gives it weight 1, so the
            // bar's width is split equally among the tabs.
            LayoutParams tabParams = new LayoutParams(menuItems.length, LayoutParams.FILL_PARENT);
            tabParams.gravity = Gravity.CENTER;

            // Tab 0 starts selected, matching the pager's initial item 0 set in initPager.
            TextView firstTab = new TextView(getContext());
            styleTab(firstTab, menuItems[0][0], record.fontSizeA, tabParams);
            firstTab.setOnClickListener(new TabClickListener(0));
            firstTab.setId(0);
            firstTab.setTextColor(selectedTextColor);
            firstTab.setBackgroundColor(selectedBgColor);
            tabBar.addView(firstTab);

            for (int n = 1; n < menuItems.length; n++) {
                TextView t = new TextView(getContext());
                styleTab(t, menuItems[n][0], record.fontSizeA, tabParams);
                t.setOnClickListener(new TabClickListener(n));
                t.setId(n);

                if (n == 0) {
                    t.setTextColor(selectedTextColor);
                    t.setBackgroundColor(selectedBgColor);
                } else {
                    t.setTextColor(tabTextColor);
                    t.setBackgroundColor(tabBgColor);
                }

                tabBar.addView(t);
            }

            tabContainer.addView(tabBar);

            if (showArrow) {
                arrowImage = new ImageView(getContext());
                LayoutParams params3 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                // Margin arrowX0 places the arrow under tab 0. Later TranslateAnimations move it
                // relative to this spot.
                params3.setMargins(arrowX0, 0, 0, 0);
                arrowImage.setLayoutParams(params3);
                arrowImage.setImageResource(AppUtil2.getDrawableId(getContext(), "tzt_hangqingsanjiao"));

                // A drawable wider than 20 dp counts as wide. Its max width is the body width over
                // tab count plus one, e.g. 1080 / (5 + 1) = 180 px, and its translations stop
                // subtracting tabWidth.
                if (getResources().getDrawable(AppUtil2.getDrawableId(getContext(), "tzt_hangqingsanjiao")).getIntrinsicWidth() > record
                        .dpToPx(20))
                {
                    isArrowNarrow = false;
                }

                if (!isArrowNarrow) {
                    arrowImage.setMaxWidth(GetBodyWidth() / (menuItems.length + 1));
                }

                tabContainer.addView(arrowImage);
            }

            // The container is added only when the menu table has rows, so an empty table shows no
            // tab strip.
            addView(tabContainer);
        }

    }

    // 替换viewpager播放动画的速度
    private void replaceScroller() {
        Field mScroller = null;
        try {
            // getDeclaredField searches only fields declared directly in htscStyleHqViewPage. If
            // the lookup or assignment throws, the trace is printed and the pager keeps its own
            // scroller.
            mScroller = htscStyleHqViewPage.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            scroller = new FixedDurationScroller(pager.getContext(), new AccelerateInterpolator());
            // A zero duration makes every scroll started through startScroll finish at once.
            scroller.setDuration(0);
            mScroller.set(pager, scroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initPager() {
        // The container found for the parent view is passed to every child page created below.
        PageContainer pageContainer = record.getPageFromView(m_pView);

        pager = new htscStyleHqViewPage(getContext(), this, false);
        pager.setmPager(pager);
        // The scroller is swapped right after the pager is constructed, before any paging happens.
        replaceScroller();

        pager.setLayoutParams(new LayoutParams(m_pBodyRect.width(), m_pBodyRect.height()));
        pager.setBackgroundColor(AppUtil2.bodyBgColor);

        pageViews = new LinkedList<View>();

        // Creates one page view per menu row from the id in column 1. Only page 0 is asked for
        // data here; the others wait until selected.
        for (int n = 0; n < menuItems.length; n++) {
            View view = AppManager.brokerConfig.createPageView(AppManager.activity, pageContainer,
                    AppUtil2.toInt(menuItems[n][1]), m_pBodyRect, false, false);

            if (n == 0) {
                ((BasePage) view).createReq(false);
            }

            pageViews.add(view);
        }

        pager.setAdapter(new TztViewPagerAdapter(pageViews));

        pager.setCurrentItem(0);
        // The listener is attached after setCurrentItem(0), so that call cannot reach
        // onPageSelected.
        pager.setOnPageChangeListener(new MyOnPageChangeListener());

        addView(pager);
    }

    @Override
    public void createBackReq(boolean secondBack) {
        Animation animation = null;

        // Shift applied while the arrow is narrow. With a 1080 px body, no padding and five tabs,
        // tabWidth is 108, so tab 2 gets 540 - 108 = 432 px of translation. From the 108 px margin
        // it lands at 540, the middle of tab 2.
        int arrowWidth = 0;

        if (isArrowNarrow)
        {
            arrowWidth = this.tabWidth;
        }

        // Start and end X are equal, so the animation only re-places the arrow, over currentTab
        // milliseconds. currentTab must be 0 to 4 here, since animation is used below without a
        // null check.
        switch (currentTab) {
            case 0:
                animation = new TranslateAnimation(arrowX0 - arrowWidth, arrowX0 - arrowWidth, 0, 0);
                break;
            case 1:
                animation = new TranslateAnimation(arrowX1 - arrowWidth, arrowX1 - arrowWidth, 0, 0);
                break;
            case 2:
                animation = new TranslateAnimation(arrowX2 - arrowWidth, arrowX2 - arrowWidth, 0, 0);
                break;
            case 3:
                animation = new TranslateAnimation(arrowX3 - arrowWidth, arrowX3 - arrowWidth, 0, 0);
                break;
            case 4:
                animation = new TranslateAnimation(arrowX4 - arrowWidth, arrowX4 - arrowWidth, 0, 0);
                break;
        }

        animation.setFillAfter(true);// true:图片停在动画结束位置
        animation.setDuration(currentTab);

        if (showArrow) {
            arrowImage.startAnimation(animation);
        }

        // Calls createBackReq(true) on the visible page, then restores this screen's title and
        // restarts the refresh timer if none is running.
        BasePageLayout page = (BasePageLayout) pageViews.get(currentTab);
        page.createBackReq(true);

        pageParams.title = "市场行情";
        refreshTitle();

        if ((RefreshTimer == null) && AppManager.canQuote(pageParams.pageId))
        // 启动数据刷新定时器
        {
            StartRefreshTimer(this, record.hqRefreshTime);
        }

    }

    /**
     * Sets the label, centering, font size and weight 1 on the shared params. buildTabs replaces
     * the white text color afterwards with the selected or unselected color.
     */
    private void styleTab(TextView tab, String string, int fontSizeA, LayoutParams params) {
        tab.setText(string);
        tab.setGravity(Gravity.CENTER);
        tab.setTextSize(fontSizeA);

        params.weight = 1.0F;
        tab.setTextColor(Color.WHITE);

        tab.setLayoutParams(params);
    }

    /**
     * tabWidth is half a tab, so arrowXk = sidePadding + (2k + 1) * tabWidth is the centre of tab
     * k. A 1080 px body with 4 tabs gives tabWidth 135 and centres 135, 405, 675, 945; arrowX4
     * (1215) then lies beyond the body. Integer division truncates, and nothing is computed for a
     * null table, leaving all offsets 0.
     */
    private void computeArrowOffsets() {
        if (menuItems != null) {
            tabWidth = (m_pBodyRect.width() - sidePadding * 2) / menuItems.length / 2;
            arrowX0 = tabWidth + sidePadding;
            arrowX1 = sidePadding + tabWidth * 3;
            arrowX2 = sidePadding + tabWidth * 5;
            arrowX3 = sidePadding + tabWidth * 7;
            arrowX4 = sidePadding + tabWidth * 9;
        }
    }

    /**
     * Both title setters route through refreshTitle, which shows pageParams.title with an empty
     * second title and extra data.
     */
    @Override
    public void setTitle() {
        refreshTitle();
    }

    /**
     * 设置标题栏
     */
    public void refreshTitle() {
        setTitle(pageParams.title, "", "");
    }

    @Override
    public void setTitle(String title, String title2, String extraData) {
        super.setTitle(title, title2, extraData);
    }

    /**
     * 响应标题栏返回按钮
     */
    @Override
    public void BackPage() {
        // For page 1000, the title-bar back button behaves like the hardware back key and asks the
        // container to confirm exit, instead of the base back behaviour.
        switch (pageParams.pageId) {
            case 1000:
                onKeyUp(KeyEvent.KEYCODE_BACK);
                break;
            default:
                super.BackPage();
                break;

        }
    }

    @Override
    public boolean onKeyUp(int keyCode) {
        // Only the back key triggers exit confirmation, and only when a container is found for the
        // parent view. Every key code returns true.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            PageContainer page = record.getPageFromView(m_pView);

            if (page != null) {
                page.confirmExit();
            }
        }

        return true;
    }

    /**
     * Scroller 动画时间
     * 
     */
    public class FixedDurationScroller extends Scroller {
        // 动画滚动间隔
        private int duration = 0;

        /**
         * Every scroll lasts the value stored by setDuration, whatever duration the caller
         * requested; it starts at 0.
         */
        public FixedDurationScroller(Context context) {
            super(context);
        }

        public FixedDurationScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int ignore) {
            // Ignore received duration, use fixed one instead
            super.startScroll(startX, startY, dx, dy, duration);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            // Ignore received duration, use fixed one instead
            super.startScroll(startX, startY, dx, dy, duration);
        }

        public void setDuration(int time) {
            duration = time;
        }

        public int getFixedDuration() {
            return duration;
        }
    }

    /*
     * viewpage页面转换监听器
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageSelected(int position) {
            Log.i("lingzi", "onPageSelected= " + position);
            // Stays null when position equals currentTab or is outside 0 to 4. The arrow then
            // stays put, while the tabs and page are still updated.
            Animation animation = null;
            int arrowWidth = 0;

            // Same narrow-arrow shift as createBackReq. Targets are arrowXk minus arrowWidth, and
            // 0 for tab 0.
            if (isArrowNarrow)
            {
                arrowWidth = tabWidth;
            }

            // Each case slides from an offset tied to the old currentTab to the new position's
            // offset, so these branches must read currentTab before it is overwritten.
            switch (position) {
                case 0:
                    if (currentTab == 1) {
                        animation = new TranslateAnimation(arrowX1, 0, 0, 0);
                    } else if (currentTab == 2) {
                        animation = new TranslateAnimation(arrowX2 - arrowWidth, 0, 0, 0);
                    } else if (currentTab == 3) {
                        animation = new TranslateAnimation(arrowX3 - arrowWidth, 0, 0, 0);
                    } else if (currentTab == 4) {
                        animation = new TranslateAnimation(arrowX4 - arrowWidth, 0, 0, 0);
                    }
                    break;

                case 1:
                    if (currentTab == 0) {
                        animation = new TranslateAnimation(arrowX0, arrowX1 - arrowWidth, 0, 0);
                    } else if (currentTab == 2) {
                        animation = new TranslateAnimation(arrowX2, arrowX1 - arrowWidth, 0, 0);
                    } else if (currentTab == 3) {
                        animation = new TranslateAnimation(arrowX3 - arrowWidth, arrowX1 - arrowWidth, 0, 0);
                    } else if (currentTab == 4) {
                        animation = new TranslateAnimation(arrowX4 - arrowWidth, arrowX1 - arrowWidth, 0, 0);
                    }
                    break;

                case 2:
                    if (currentTab == 0) {
                        animation = new TranslateAnimation(0, arrowX2 - arrowWidth, 0, 0);
                    } else if (currentTab == 1) {
                        animation = new TranslateAnimation(arrowX1, arrowX2 - arrowWidth, 0, 0);
                    } else if (currentTab == 3) {
                        animation = new TranslateAnimation(arrowX3, arrowX2 - arrowWidth, 0, 0);
                    } else if (currentTab == 4) {
                        animation = new TranslateAnimation(arrowX4, arrowX2 - arrowWidth, 0, 0);
                    }
                    break;

                case 3:
                    if (currentTab == 0) {
                        animation = new TranslateAnimation(0, arrowX3 - arrowWidth, 0, 0);
                    } else if (currentTab == 1) {
                        animation = new TranslateAnimation(arrowX1, arrowX3 - arrowWidth, 0, 0);
                    } else if (currentTab == 2) {
                        animation = new TranslateAnimation(arrowX2, arrowX3 - arrowWidth, 0, 0);
                    } else if (currentTab == 4) {
                        animation = new TranslateAnimation(arrowX4, arrowX3 - arrowWidth, 0, 0);
                    }
                    break;

                case 4:
                    if (currentTab == 0) {
                        animation = new TranslateAnimation(0, arrowX4 - arrowWidth, 0, 0);
                    } else if (currentTab == 1) {
                        animation = new TranslateAnimation(arrowX1, arrowX4 - arrowWidth, 0, 0);
                    } else if (currentTab == 2) {
                        animation = new TranslateAnimation(arrowX2, arrowX4 - arrowWidth, 0, 0);
                    } else if (currentTab == 3) {
                        animation = new TranslateAnimation(arrowX3, arrowX4 - arrowWidth, 0, 0);
                    }
                    break;
            }

            // Set only after the transition is chosen; the recoloring and page request below use
            // the new value.
            currentTab = position;

            if (animation != null) {
                animation.setFillAfter(true);// true:图片停在动画结束位置
                // A 300 ms slide. The listener attached below has empty callbacks.
                animation.setDuration(300);

                if (showArrow) {
                    arrowImage.startAnimation(animation);
                }

                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }

            // Recolors every tab by matching its view id, which buildTabs set to the tab index.
            for (int n = 0; n < tabBar.getChildCount(); n++) {
                TextView currentTextView = (TextView) tabBar.getChildAt(n);

                if (currentTextView.getId() == currentTab) {
                    currentTextView.setTextColor(selectedTextColor);
                    currentTextView.setBackgroundColor(selectedBgColor);
                } else {
                    currentTextView.setTextColor(tabTextColor);
                    currentTextView.setBackgroundColor(tabBgColor);
                }
            }

            // 切换页面后重新请求
            BasePageLayout page = (BasePageLayout) pageViews.get(currentTab);
            // Calls createBackReq(true) on the newly selected page, then refreshes this screen's
            // title.
            page.createBackReq(true);

            setTitle();

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            Log.i("lingzi", "onPageScrolled" + position);

        }

        @Override
        public void onPageScrollStateChanged(int state) {
            Log.i("lingzi", "onPageScrollStateChanged" + state);
        }

    }

    /*
     * 标签单击事件
     */
    public class TabClickListener implements View.OnClickListener {
        /**
         * Index of the page this tab opens, fixed at construction.
         */
        private int tabIndex = 0;

        public TabClickListener(int index) {
            tabIndex = index;
        }

        @Override
        public void onClick(View view) {
            // The clicked view's id equals its tab index, as set in buildTabs.
            int clickedId = view.getId();

            // Switching the pager may run onPageSelected, which updates currentTab and requests
            // that page. The page read next is whichever one currentTab holds after this call.
            pager.setCurrentItem(tabIndex);
            BasePageLayout page = (BasePageLayout) pageViews.get(currentTab);
            page.createBackReq(true);

            // Recolors by the clicked id rather than currentTab, so the highlight follows the
            // click even if the pager reports no change.
            for (int n = 0; n < tabBar.getChildCount(); n++) {
                TextView currentTextView = (TextView) tabBar.getChildAt(n);

                if (currentTextView.getId() == clickedId) {
                    currentTextView.setTextColor(selectedTextColor);
                    currentTextView.setBackgroundColor(selectedBgColor);
                } else {
                    currentTextView.setTextColor(tabTextColor);
                    currentTextView.setBackgroundColor(tabBgColor);
                }
            }

            setTitle();
        }

    }

}
