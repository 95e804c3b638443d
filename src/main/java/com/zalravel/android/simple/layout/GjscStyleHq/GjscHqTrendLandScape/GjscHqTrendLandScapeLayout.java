/*
 * Builds a landscape stock-chart screen as a vertical stack of three parts: a quote header
 * (trendView) on top, a tab bar of chart periods in the middle, and the chart for the current
 * pageType (headerView) at the bottom, each sized from the rectangles made by initRects.
 * switchPage creates one view per chart type on first use, stores it in a field and reuses it
 * after that. createReq, createBackReq and getCanvasInterface route requests to the stored view
 * that matches pageType. A tab click updates pageType, restyles the buttons, slides the indicator
 * and calls dealAfterGetData; the tag 1538 instead opens a popup of cycle buttons. When trendStyle
 * is 3600, hidden realtime panels can take the tab bar's place and show the values passed to
 * updateRealtimeTexts, and the constructor schedules a refresh task on the host's timer every
 * three seconds.
 */
package com.zalravel.android.simple.layout.GjscStyleHq.GjscHqTrendLandScape;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.RefreshTask;
import com.zalravel.android.simple.base.BasePage;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.base.RequestPacket;
import com.zalravel.android.simple.layout.stocksearch.StockDetailPage;
import com.zalravel.android.simple.layout.stocksearch.StockEntry;
import com.zalravel.android.simple.layout.stocksearch.TrendPage2;
import com.zalravel.android.simple.tool.TztLog;

public class GjscHqTrendLandScapeLayout extends TrendPage2 {
    /**
     * Rows parsed from the "techcycle" config in buildTechCircleLayout: column 0 is the button
     * label and column 1 its numeric tag.
     */
    public String[][] techCycleData;
    /**
     * Top quote header built in initLayout and passed to every chart view; refreshData pushes a
     * packet into it and hands it to mainTrendView.
     */
    public LandscapeTrendLayout trendView;
    /**
     * The fields down to minuteView hold one stored chart view per pageType; switchPage fills each
     * one on first use and reuses it after that.
     */
    public View threeMonthView;
    public View sixMonthView;
    public View yearView;
    public View threeYearView;
    public View weekView;
    public View fiveDayView;
    public View fiveYearView;
    public View twoYearView;
    public View minuteView;
    /**
     * Holds the view for pageType 1003, and also for 1605 and 1627 in switchPage;
     * getCanvasInterface falls back to it, and CancelRefreshTimer stops its timer too.
     */
    public View mainTrendView;
    public StockDetailPage layoutCache;

    /**
     * Non-null while the cycle popup is open; onTabClicked and PopupDismissListener both reset it
     * to null.
     */
    public PopupWindow techPopup;
    public PageContext extraRect;

    /**
     * Inflated only when isLandscapeTrend is true, so both stay null otherwise; hideRealtimePanel
     * checks for that.
     */
    LinearLayout popupTrendLayout;
    LinearLayout popupTechLayout;

    /**
     * The popup text views are looked up on the first updateRealtimeTexts call and reused after
     * that.
     */
    TextView popupTimeText;
    TextView popupPriceText;
    TextView trendChangeText;
    TextView popupVolumeText;
    TextView popupAverageText;

    TextView techTimeText;
    TextView techHighText;
    TextView techOpenText;
    TextView techLowText;
    TextView techCloseText;
    TextView techChangeText;

    public int pageMode = 0;

    /**
     * getTrendMode returns this field unchanged, whatever its argument.
     */
    int trendMode = 0;

    GjscHqTrendLandScapeActivity activity;

    StockEntry dataSource = null;

    private int lastValue = 0;

    /**
     * Number of tab buttons, set by refreshButtonBar and used as the divisor for indicator width
     * and offsets; it starts at 1, so it is never zero before the config is parsed.
     */
    int buttonCount = 1;

    /**
     * One fifth of the content width, for example 200 for 1000; it is the tab bar's top margin and
     * is subtracted twice from thirdBlock's height.
     */
    int spacing = AppManager.getContentWidth() / 5;
    int buttonWidth = 0;
    /**
     * True when trendStyle is 3600; it picks the header and chart classes and turns on the
     * realtime panels.
     */
    boolean isLandscapeTrend = false;

    /**
     * Cancels any running task, makes sure the host has a timer, then schedules a new RefreshTask
     * with equal delay and period. For example, 3 seconds gives a first run at 3000 ms and then
     * one every 3000 ms. Without a host, nothing is scheduled.
     */
    @Override
    public void StartRefreshTimer(BasePage page, int second) {
        if (RefreshTimer != null) {
            CancelRefreshTimer();
        }
        if (record.getHost(m_pView) != null) {
            if (record.getHost(m_pView).timer == null) {
                record.getHost(m_pView).ensureTimer();
            } else {
                // purge removes cancelled tasks, such as the one just cancelled, from the shared
                // timer's queue.
                record.getHost(m_pView).timer.purge();
            }
            RefreshTimer = new RefreshTask(page, 0, 0);
            record.getHost(m_pView).timer.schedule(RefreshTimer,
                    (second * 1000), (second * 1000));
        }
    }

    /**
     * Stops the main chart's own refresh first, then this page's.
     */
    @Override
    public void CancelRefreshTimer() {
        if (mainTrendView != null) {
            ((BasePage) mainTrendView).CancelRefreshTimer();
        }
        super.CancelRefreshTimer();
    }

    /**
     * Order matters: pageType must be mapped before onInit, because initLayout passes it to
     * switchPage, which builds the first chart. The refresh timer starts only after the layout
     * exists.
     */
    public GjscHqTrendLandScapeLayout(Activity activity, View pView,
            GjscHqTrendLandScapeActivity trendActivity, int nPageId,
            PageContext pageContext, StockEntry dataSource) {
        super(activity, pView, nPageId, pageContext);
        this.activity = trendActivity;
        this.dataSource = dataSource;
        tabWidth = AppManager.getContentWidth();
        buttonWidth = GetBodyWidth() / 5;

        pageParams.pageId = nPageId;

        // Takes the body rectangle from the host only when the broker config enables and validates
        // it.
        if (AppManager.brokerConfig.useHostRect && AppManager.brokerConfig.hostRectValid) {
            m_pBodyRect = record.getHost(m_pView).bodyRect;
        }

        isLandscapeTrend = AppManager.brokerConfig.trendStyle == 3600;

        // Maps the page id to a chart type. For example, 1587 and 100300 both give 1003, 123600
        // gives 1236, and any unknown id falls back to 1003.
        switch (nPageId) {
            case 1023:
                pageType = 1023;
                break;
            case 1587:
                pageType = 1003;
                break;
            case 1588:
                pageType = 1004;
                break;
            case 100300:
                pageType = 1003;
                break;
            case 100400:
                pageType = 1004;
                break;
            case 123600:
                pageType = 1236;
                break;
            case 123700:
                pageType = 1237;
                break;
            case 123800:
                pageType = 1238;
                break;
            case 123900:
                pageType = 1239;
                break;
            case 124000:
                pageType = 1240;
                break;
            case 124100:
                pageType = 1241;
                break;
            case 124200:
                pageType = 1242;
                break;
            default:
                pageType = 1003;
                break;
        }

        // getTrendMode returns the field itself, so trendMode stays at its initial 0 here.
        trendMode = getTrendMode(false);

        onInit();
        setBackgroundColor(AppUtil2.pageBgColor);

        if (RefreshTimer == null)
            StartRefreshTimer(this, 3);
    }

    @Override
    public void onResume() {
        // Forces landscape orientation again each time the page resumes.
        AppManager.setLandscapeOrientation(m_pView);
    }

    /**
     * Runs the prepareRequest hook, then forwards the request to the stored view for pageType, so
     * switchPage must have created that view first. Types 1605 and 1627 have no case here and send
     * nothing.
     */
    @Override
    public void createReq(boolean blProgress) {
        prepareRequest();

        switch (pageType) {
            case 1003:
                ((BasePage) mainTrendView).createReq(blProgress);
                break;
            case 1004:
                ((BasePage) fiveDayView).createReq(blProgress);
                break;
            case 1023:
                ((BasePage) minuteView).createReq(blProgress);
                break;
            case 1236:
                ((BasePage) weekView).createReq(blProgress);
                break;
            case 1237:
                ((BasePage) threeMonthView).createReq(blProgress);
                break;
            case 1238:
                ((BasePage) sixMonthView).createReq(blProgress);
                break;
            case 1239:
                ((BasePage) yearView).createReq(blProgress);
                break;
            case 1240:
                ((BasePage) threeYearView).createReq(blProgress);
                break;
            case 1241:
                ((BasePage) fiveYearView).createReq(blProgress);
                break;
            case 1242:
                ((BasePage) twoYearView).createReq(blProgress);
                break;
            default:
                break;
        }
    }

    public void onPlaceholder(String placeholderId, int position) {
    }

    /**
     * The parent's back request runs first, then the one for the chart currently shown.
     */
    @Override
    public void createBackReq(boolean autoCall) {
        super.createBackReq(autoCall);

        BasePage currentView = getCanvasInterface();
        if (currentView != null) {
            currentView.createBackReq(autoCall);
        }
    }

    /**
     * Maps pageType to its stored view; 1003 and any unknown type use mainTrendView. The result is
     * null when that view has not been created yet.
     */
    @Override
    public BasePage getCanvasInterface() {
        BasePage canvasInterface = null;

        switch (pageType) {
            case 1004:
                canvasInterface = (BasePage) fiveDayView;
                break;
            case 1023:
                canvasInterface = (BasePage) minuteView;
                break;
            case 1236:
                canvasInterface = (BasePage) weekView;
                break;
            case 1237:
                canvasInterface = (BasePage) threeMonthView;
                break;
            case 1238:
                canvasInterface = (BasePage) sixMonthView;
                break;
            case 1239:
                canvasInterface = (BasePage) yearView;
                break;
            case 1240:
                canvasInterface = (BasePage) threeYearView;
                break;
            case 1241:
                canvasInterface = (BasePage) fiveYearView;
                break;
            case 1242:
                canvasInterface = (BasePage) twoYearView;
                break;
            default:
                canvasInterface = (BasePage) mainTrendView;
                break;
        }

        return canvasInterface;
    }

    /**
     * Returns -1 when no chart exists for the current type; otherwise returns that chart's own
     * type.
     */
    @Override
    public int getPageType() {
        BasePage canvasInterface = getCanvasInterface();

        if (canvasInterface == null) {
            return -1;
        }

        return canvasInterface.getPageType();
    }

    /**
     * Clears all children so the screen can be rebuilt from scratch. The rectangles must be
     * computed before initLayout, because every layout parameter there is read from them.
     */
    @Override
    public void onInit() {
        removeAllViews();
        setOrientation(LinearLayout.VERTICAL);

        initRects();
        // 初始化布局
        initLayout(pageType);
    }

    /**
     * Splits the body from top to bottom: firstBlock is tabWidth tall, secondBlock is four fifths
     * of the content width tall and sits just below it, and thirdBlock gets what is left after two
     * spacings. For example, with content width 500 and body height 2000 this gives 500, 400 and
     * 2000-500-400-200=900.
     */
    public void initRects() {
        firstBlock = new PageContext(m_pBodyRect.left, m_pBodyRect.top, m_pBodyRect.right, m_pBodyRect.top + tabWidth);

        int rate = AppManager.getContentWidth() * 4 / 5;

        secondBlock = new PageContext(m_pBodyRect.left, firstBlock.bottom,
                m_pBodyRect.right - m_nBorderPadding, firstBlock.bottom + rate);

        thirdBlock = new PageContext(m_pBodyRect.left, 0, m_pBodyRect.right,
                m_pBodyRect.height() - firstBlock.height() - rate - spacing * 2);

    }

    public int getTrendMode(boolean increase) {
        return trendMode;
    }

    /**
     * Creates the tab bar on the first call. On later calls it returns early unless this is a
     * quote page or the trend mode changed, and a changed mode also recomputes the rectangles.
     * Then it reads the button table from config and rebuilds the buttons.
     */
    public void refreshButtonBar(int sender) {
        int trendMode = getTrendMode(true);
        if (tabBar == null) {
            tabBar = new LinearLayout(getContext());
            tabBar.setOrientation(LinearLayout.VERTICAL);
        } else {
            if (!isHqPage() && trendMode == this.trendMode) {
                return;
            }
            if (trendMode != this.trendMode) {
                this.trendMode = trendMode;
                initRects();
            }
        }

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(secondBlock.width(), secondBlock.height());
        lp.topMargin = spacing;
        tabBar.setLayoutParams(lp);

        // Applies the parameters again while the bar has not been laid out yet but has a positive
        // target height.
        if (tabBar.getHeight() == 0 && secondBlock.height() > 0) {
            tabBar.setLayoutParams(lp);
        }

        // The config key depends on isLandscapeTrend; each parsed row is a label followed by the
        // page type it opens.
        String tabBtnsKey = isLandscapeTrend ? "tzthqtopbarbtn_trend_index" : "tzthqtopbarbtn_trend_index_landscape";
        String tabBtnsConfig = AppManager.baseContext().getValue(tabBtnsKey, 0x08);

        m_arrButton = AppUtil2.parseTable(tabBtnsConfig);

        buttonCount = m_arrButton.length;

        buildTabBar(m_arrButton, tabBar, sender);
    }

    /**
     * Feeds an empty packet into the header, then passes the header to the main chart; any
     * exception is swallowed, so a failure here leaves the display as it was.
     */
    public void refreshData() {
        try {
            if (trendView != null) {
                trendView.dealAfterGetData(new RequestPacket());
            }
            if (mainTrendView != null) {
                ((TrendLandScapeLayout) mainTrendView).notifyData(trendView);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Sets pageType and makes headerView the stored view for it, creating that view on first use.
     * A new 1003, 1605 or 1627 view sends no request from here, but a reused one does. Types 1023
     * and 1238 to 1242 request with progress shown, and 1004, 1236 and 1237 request without it. An
     * unknown type leaves headerView unchanged.
     */
    public void switchPage(int nPageMode) {
        pageType = nPageMode;
        switch (pageType) {
            case 1003:
            case 1605:
            case 1627:
                if (mainTrendView == null) {
                    headerView = new TrendLandScapeLayout(AppManager.activity,
                            m_pView, pageType, thirdBlock, this, trendView,
                            dataSource);
                    mainTrendView = (TrendLandScapeLayout) headerView;
                    mainTrendView.setLayoutParams(new LinearLayout.LayoutParams(
                            thirdBlock.width(), thirdBlock.height()));
                } else {
                    headerView = mainTrendView;
                    createReq(false);
                }
                break;
            case 1023:
                if (minuteView == null) {
                    headerView = new TrendLandScapeLayout(AppManager.activity,
                            m_pView, pageType, thirdBlock, this, trendView,
                            dataSource);
                    minuteView = (TrendLandScapeLayout) headerView;
                    minuteView.setLayoutParams(new LinearLayout.LayoutParams(
                            thirdBlock.width(), thirdBlock.height()));
                } else {
                    headerView = minuteView;
                }
                createReq(true);
                break;
            case 1004:
                if (fiveDayView == null) {
                    createPageView(pageType);
                    fiveDayView = (ChartView) headerView;
                } else {
                    headerView = fiveDayView;
                }
                createReq(false);
                break;
            case 1236:
                if (weekView == null) {
                    createPageView(pageType);
                    weekView = (ChartView) headerView;
                } else {
                    headerView = weekView;
                }
                createReq(false);
                break;
            case 1237:
                if (threeMonthView == null) {
                    createPageView(pageType);
                    threeMonthView = (ChartView) headerView;
                } else {
                    headerView = threeMonthView;
                }
                createReq(false);
                break;
            case 1238:
                if (sixMonthView == null) {
                    createPageView(pageType);
                    sixMonthView = (ChartView) headerView;
                } else {
                    headerView = sixMonthView;
                }
                createReq(true);
                break;
            case 1239:
                if (yearView == null) {
                    createPageView(pageType);
                    yearView = (ChartView) headerView;
                } else {
                    headerView = yearView;
                }
                createReq(true);
                break;
            case 1240:
                if (threeYearView == null) {
                    createPageView(pageType);
                    threeYearView = (ChartView) headerView;
                } else {
                    headerView = threeYearView;
                }
                createReq(true);
                break;
            case 1241:
                if (fiveYearView == null) {
                    createPageView(pageType);
                    fiveYearView = (ChartView) headerView;
                } else {
                    headerView = fiveYearView;
                }
                createReq(true);
                break;
            case 1242:
                if (twoYearView == null) {
                    createPageView(pageType);
                    twoYearView = (ChartView) headerView;
                } else {
                    headerView = twoYearView;
                }
                createReq(true);
                break;
            default:
                break;
        }
    }

    /**
     * Builds a chart of the given type into headerView only; the caller stores it in the right
     * field.
     */
    public void createPageView(int type) {
        if (isLandscapeTrend) {
            headerView = new TrendLandScapeView(AppManager.activity,
                    m_pView, type, thirdBlock, this, trendView, dataSource);
        } else {
            headerView = new ChartView(AppManager.activity, m_pView, type,
                    thirdBlock, this, trendView, dataSource);
        }
    }

    /**
     * Like createPageView but builds a volume view for the landscape style; it uses the current
     * pageType and ignores nSender.
     */
    public void createTechView(int nSender) {
        if (isLandscapeTrend) {
            headerView = new LandscapeVolumeTrendView(AppManager.activity,
                    m_pView, pageType, thirdBlock, this, trendView, dataSource);
        } else {
            headerView = new ChartView(AppManager.activity, m_pView, pageType,
                    thirdBlock, this, trendView, dataSource);
        }
    }

    /**
     * Adds the children in vertical order: header, tab bar, then (landscape style only) the two
     * hidden realtime panels, and finally the chart. switchPage has to run before the last step
     * because it is what sets headerView.
     */
    public void initLayout(int nSender) {
        if (isLandscapeTrend) {
            trendView = new HqTrendHeaderView(
                    AppManager.activity,
                    m_pView,
                    activity,
                    1257,
                    firstBlock, dataSource);
        } else {
            trendView = new LandscapeTrendLayout(
                    AppManager.activity,
                    m_pView,
                    activity,
                    1257,
                    firstBlock, dataSource);
        }

        // Requests the header's quote data right away, with progress shown.
        trendView.createReq(true);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(firstBlock.width(), firstBlock.height());
        trendView.setLayoutParams(lp);

        // The background image is applied only when the theme is not flat.
        if (!AppManager.brokerConfig.theme.isFlatStyle()) {
            trendView.setBackgroundResource(AppUtil2.getDrawableId(getContext(), "tzt_topquotebg"));
        }

        addView(trendView);

        refreshButtonBar(nSender);

        addView(tabBar);

        // Halves the tab bar's top margin and uses the same value as its bottom margin, so spacing
        // 100 becomes 50 above and 50 below. The panels then get this very LayoutParams object, so
        // a panel fills exactly the tab bar's slot when the two are swapped.
        if (isLandscapeTrend) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tabBar.getLayoutParams();
            layoutParams.topMargin /= 2;
            layoutParams.bottomMargin = layoutParams.topMargin;

            popupTrendLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(AppUtil2.getLayoutId(getContext(), "tzt_gjsc_landscapetrend_realtime"), null);
            popupTechLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(AppUtil2.getLayoutId(getContext(), "tzt_gjsc_landscapetech_realtime"), null);

            popupTrendLayout.setVisibility(View.GONE);
            popupTechLayout.setVisibility(View.GONE);

            popupTrendLayout.setLayoutParams(layoutParams);
            popupTechLayout.setLayoutParams(layoutParams);

            addView(popupTrendLayout);
            addView(popupTechLayout);
        }

        switchPage(nSender);

        headerView.setLayoutParams(new LinearLayout.LayoutParams(
                thirdBlock.width(), thirdBlock.height()));
        addView(headerView);
    }

    /**
     * Row 1 of txtInfoMap holds the values, and colors uses the same column indices. Intraday
     * charts show columns 0, 1, 4, 11 and 9 (time, price, change, volume, average). Other charts
     * show 0 to 5, with open at 1 and high at 2. Only the second branch skips colours when colors
     * is null.
     */
    public void updateRealtimeTexts(String[][] txtInfoMap, int[] colors, boolean enabled) {
        if (headerView == null || !enabled || !isLandscapeTrend) {
            return;
        }

        if (headerView instanceof TrendLandScapeLayout) {
            TztLog.errorWithTime("PopWindowValue", "txtTime=" + txtInfoMap[1][0] + ";txtNewPrice=" + txtInfoMap[1][1]);
            // Safe to look these up because the early return above guarantees the landscape style,
            // so the panel was inflated.
            if (popupTimeText == null) {
                popupTimeText = (TextView) popupTrendLayout.findViewById(AppUtil2.getViewId(getContext(), "tzt_realtime_time"));
                popupPriceText = (TextView) popupTrendLayout.findViewById(AppUtil2.getViewId(getContext(), "tzt_realtime_price"));
                trendChangeText = (TextView) popupTrendLayout.findViewById(AppUtil2.getViewId(getContext(), "tzt_realtime_zhangdie"));
                popupVolumeText = (TextView) popupTrendLayout.findViewById(AppUtil2.getViewId(getContext(), "tzt_realtime_chengjiaoliang"));
                popupAverageText = (TextView) popupTrendLayout.findViewById(AppUtil2.getViewId(getContext(), "tzt_realtime_junjia"));
            }

            popupTimeText.setText(txtInfoMap[1][0]);
            popupPriceText.setText(txtInfoMap[1][1]);
            trendChangeText.setText(txtInfoMap[1][4]);
            popupVolumeText.setText(txtInfoMap[1][11]);
            popupAverageText.setText(txtInfoMap[1][9]);

            popupTimeText.setTextColor(colors[0]);
            popupPriceText.setTextColor(colors[1]);
            trendChangeText.setTextColor(colors[4]);
            popupVolumeText.setTextColor(colors[11]);
            popupAverageText.setTextColor(colors[9]);
        } else {
            if (techTimeText == null) {
                techTimeText = (TextView) popupTechLayout.findViewById(AppUtil2.getViewId(getContext(), "tzt_realtime_time"));
                techHighText = (TextView) popupTechLayout.findViewById(AppUtil2.getViewId(getContext(), "tzt_realtime_highprice"));
                techOpenText = (TextView) popupTechLayout.findViewById(AppUtil2.getViewId(getContext(), "tzt_realtime_openprice"));
                techLowText = (TextView) popupTechLayout.findViewById(AppUtil2.getViewId(getContext(), "tzt_realtime_lowprice"));
                techCloseText = (TextView) popupTechLayout.findViewById(AppUtil2.getViewId(getContext(), "tzt_realtime_closeprice"));
                techChangeText = (TextView) popupTechLayout.findViewById(AppUtil2.getViewId(getContext(), "tzt_realtime_zhangdie"));
            }

            techTimeText.setText(txtInfoMap[1][0]);
            techHighText.setText(txtInfoMap[1][2]);
            techOpenText.setText(txtInfoMap[1][1]);
            techLowText.setText(txtInfoMap[1][3]);
            techCloseText.setText(txtInfoMap[1][4]);
            techChangeText.setText(txtInfoMap[1][5]);

            if (colors != null) {
                techTimeText.setTextColor(colors[0]);
                techHighText.setTextColor(colors[2]);
                techOpenText.setTextColor(colors[1]);
                techLowText.setTextColor(colors[3]);
                techCloseText.setTextColor(colors[4]);
                techChangeText.setTextColor(colors[5]);
            }
        }
    }

    /**
     * Hides both panels and brings the tab bar back.
     */
    public void hideRealtimePanel() {
        if (popupTrendLayout == null || !isLandscapeTrend) {
            return;
        }

        popupTrendLayout.setVisibility(View.GONE);
        popupTechLayout.setVisibility(View.GONE);
        tabBar.setVisibility(View.VISIBLE);
    }

    /**
     * Chooses the panel by the chart's class (intraday layout or other) and hides the tab bar so
     * the panel takes its place.
     */
    public void showRealtimePanel(boolean enabled) {
        if (headerView == null || !isLandscapeTrend || !enabled) {
            return;
        }

        if (headerView instanceof TrendLandScapeLayout) {
            popupTrendLayout.setVisibility(View.VISIBLE);
        } else {
            popupTechLayout.setVisibility(View.VISIBLE);
        }

        tabBar.setVisibility(View.GONE);
    }

    /**
     * Lets the scroll view take focus before its children and, through TouchFocusListener, request
     * focus on every touch.
     */
    public void setupScrollView(ScrollView scrollView) {
        scrollView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        scrollView.setFocusable(true);
        scrollView.setFocusableInTouchMode(true);
        scrollView.setOnTouchListener(new TouchFocusListener(this));
    }

    /**
     * Detaches the current chart, lets switchPage pick or build the one for pageType (already set
     * by onTabClicked), then attaches it again as the last child and lays out again. The packet
     * itself is not read.
     */
    @Override
    public void doDealAfterGetData(RequestPacket stockDatas) {
        removeView(headerView);

        switchPage(pageType);

        addView(headerView);

        RefreshLayout();
    }

    /**
     * Closes any open cycle popup, then reads the clicked button's tag. With a tab bar present, it
     * finds the old index as the row whose tag equals pageType (defaulting to the last row),
     * highlights the clicked button with text 2 sizes larger, and slides the indicator. Tag 1538
     * opens the cycle popup; any other tag becomes pageType and is passed to dealAfterGetData.
     */
    @Override
    public void onTabClicked(View v) {
        try {
            if (techPopup != null) {
                techPopup.dismiss();
                techPopup = null;
            }

            int tag = AppUtil2.toInt(v.getTag().toString());

            int oldIndex = 0;

            if (tabBar != null) {
                oldIndex = m_arrButton.length - 1;

                // The view id is the button's position, set by setId(i) in buildTabBar.
                int index = v.getId();

                for (int i = 0; i < m_arrButton.length; i++) {
                    if (AppUtil2.toInt(m_arrButton[i][1]) == pageType) {
                        oldIndex = i;
                        break;
                    }
                }

                LinearLayout childRow = (LinearLayout) tabBar.getChildAt(0);

                for (int i = 0; i < childRow.getChildCount(); i++) {
                    View view = childRow.getChildAt(i);
                    if (view == null) {
                        continue;
                    }

                    if (view == null) {
                        continue;
                    }

                    // A negative id highlights every button.
                    if (AppUtil2.toInt(view.getTag().toString()) == tag || index < 0) {
                        ((Button) view).setTextColor(selectColor);

                        ((Button) view).setTextSize(record.buttonTextSize + 2);
                    } else {
                        ((Button) view).setTextColor(normalColor);

                        ((Button) view).setTextSize(record.buttonTextSize);
                    }
                }

                // Slides from old to new position. For example, width 800 with 4 buttons, old 0
                // and new 2 moves 0 to 400 px; fill-after keeps the indicator where it ends.
                if (indicatorView != null && index >= 0) {
                    Animation animation = new TranslateAnimation(secondBlock.width() * oldIndex / buttonCount, secondBlock.width()
                            * index / buttonCount, 0, 0);

                    animation.setFillAfter(true);
                    animation.setDuration(100);
                    indicatorView.startAnimation(animation);
                }
            } else {
                // Without a tab bar, clicking the type already shown does nothing.
                if (pageType == tag) {
                    return;
                }
            }

            // 1538: technical cycle selector popup
            if (tag == 1538) {
                PageContext tlc = getTechCirclePopRect();

                LinearLayout ll = buildTechCircleLayout();
                techPopup = new PopupWindow(ll, tlc.width(), tlc.height(), true);
                techPopup.setBackgroundDrawable(new BitmapDrawable());
                techPopup.showAtLocation(ll, Gravity.LEFT | Gravity.TOP, tlc.left, tlc.top);
                techPopup.setOutsideTouchable(true);
                techPopup.setOnDismissListener(new PopupDismissListener(this));
            } else {
                pageType = tag;
                dealAfterGetData(new RequestPacket(tag, 0, null));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Places the popup below the header and tab bar, starting at three quarters of the body width
     * minus 1, with a height of three tab-bar heights plus two paddings. For example, body 800,
     * tab bar 40, header 200, padding 2 and 1dp=2px give left 599, top 242, right 794 and bottom
     * 366.
     */
    public PageContext getTechCirclePopRect() {
        int t = 1;
        int left = (GetBodyWidth() * 3) / 4 - t;

        int top = secondBlock.height() + firstBlock.height() + m_nBorderPadding;

        int bottom = secondBlock.height() * 3 + m_nBorderPadding * 2;

        return new PageContext(left, top, GetBodyWidth() - Math.max(1, record.dpToPx(t)) * 3, top + bottom);
    }

    /**
     * Rebuilds the button row on each call. The indicator row is built only while indicatorView is
     * null.
     */
    @Override
    public void buildTabBar(String arrButton[][], LinearLayout pTabBar, int nSender) {
        if (arrButton == null || arrButton.length <= 0 || pTabBar == null) {
            return;
        }

        pTabBar.setBackgroundColor(AppUtil2.getColor(getContext(), "tzt_buttonbar_trend_btnbarbgcolor"));
        pTabBar.removeAllViews();

        int margin = record.dpToPx(1);

        LinearLayout childRow = new LinearLayout(getContext());
        int target = secondBlock.width();
        LinearLayout.LayoutParams rpl = new LinearLayout.LayoutParams(
                target - margin * 2, secondBlock.height() - margin * 4);

        rpl.setMargins(margin, margin, margin, 0);
        childRow.setLayoutParams(rpl);
        childRow.setOrientation(LinearLayout.HORIZONTAL);
        childRow.setBackgroundColor(AppUtil2.tabBarBgColor);

        // If no button matches pageType, the indicator is placed under the last button.
        int oldIndex = arrButton.length - 1;

        for (int i = 0; i < arrButton.length; i++) {
            if (arrButton[i] == null || arrButton[i].length < 2) {
                continue;
            }

            int tag = AppUtil2.toInt(arrButton[i][1]);

            // Each button gets an equal share of the width, and the last one is two margins
            // narrower to fit the row's side margins. For example, 800 with 4 buttons and margin 2
            // gives 200, 200, 200 and 196.
            target = secondBlock.width() / arrButton.length;
            if (arrButton.length - 1 == i) {
                target -= margin * 2;
            }

            LinearLayout.LayoutParams childLayParams = new LinearLayout.LayoutParams(target, LinearLayout.LayoutParams.MATCH_PARENT);
            childLayParams.gravity = Gravity.CENTER;

            View view = newButton(arrButton[i][0], target, 0);
            view.setLayoutParams(childLayParams);

            ((Button) view).setTextSize(record.buttonTextSize);
            // The tag is the page type that onTabClicked switches to, and the id is the position
            // used for the indicator offset.
            view.setTag(tag);
            view.setId(i);
            ((Button) view).setEllipsize((TextUtils.TruncateAt.valueOf("MARQUEE")));
            view.setOnClickListener(tabClickListener);
            view.setBackgroundColor(btnBgColor);

            if (pageType == AppUtil2.toInt(arrButton[i][1])) {
                ((Button) view).setTextColor(selectColor);

                ((Button) view).setTextSize(record.buttonTextSize + 2);

                oldIndex = i;
            } else {
                ((Button) view).setTextColor(normalColor);

                ((Button) view).setTextSize(record.buttonTextSize);
            }

            childRow.addView(view);
        }

        pTabBar.addView(childRow);

        if (indicatorView == null) {
            childRow = new LinearLayout(getContext());
            target = secondBlock.width();
            rpl = new LinearLayout.LayoutParams(target - margin * 2, margin * 2);

            rpl.setMargins(margin, 0, margin, margin);
            childRow.setLayoutParams(rpl);
            childRow.setBackgroundColor(AppUtil2.tabBarBgColor);

            // The indicator is one button wide.
            target = secondBlock.width() / buttonCount;
            indicatorView = new ImageView(getContext());
            indicatorView.setLayoutParams(new LinearLayout.LayoutParams(target, LinearLayout.LayoutParams.MATCH_PARENT));
            indicatorView.setBackgroundColor(selectColor);
            childRow.addView(indicatorView);

            pTabBar.addView(childRow);

            // Start and end offsets are equal, so this only places the indicator under the
            // selected button (index 2 of 4 at width 800 puts it at 400), and fill-after keeps it
            // there.
            if (indicatorView != null && oldIndex >= 0) {
                Animation animation = new TranslateAnimation(secondBlock.width() * oldIndex / buttonCount, oldIndex
                        * secondBlock.width() / buttonCount, 0, 0);

                animation.setFillAfter(true);
                animation.setDuration(100);
                indicatorView.startAnimation(animation);
            }
        }
    }

    /**
     * Builds a vertical list of cycle buttons from the "techcycle" config and returns null when
     * that config is empty. Each button has weight 1 and margins of at least 1px, and its clicks
     * go to an IndicatorClickListener built with this layout and the button.
     */
    public LinearLayout buildTechCircleLayout() {
        final LinearLayout pTabBar = new LinearLayout(activity);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                secondBlock.width(), secondBlock.height());
        lp.topMargin = spacing;
        lp.bottomMargin = spacing;
        pTabBar.setLayoutParams(lp);
        pTabBar.setOrientation(LinearLayout.VERTICAL);
        techCycleData = AppUtil2.parseTable(AppManager.baseContext().getValue("techcycle", 0x08));
        if (techCycleData == null || techCycleData.length <= 0 || pTabBar == null) {
            return null;
        }

        pTabBar.setBackgroundColor(AppUtil2.getColor(getContext(), "tzt_gjstyletrend_landscape_fudongkuang_border_color"));
        pTabBar.removeAllViews();

        for (int i = 0; i < techCycleData.length; i++) {
            if (techCycleData[i] == null || techCycleData[i].length < 0x02) {
                continue;
            }
            final int tag = AppUtil2.toInt(techCycleData[i][1]);
            LinearLayout.LayoutParams il = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    secondBlock.height() - 1);
            il.weight = 1;
            int s = Math.max(1, record.dpToPx(1));
            il.topMargin = s;
            // Every row gets the top margin, and only the last row also gets a bottom margin.
            if (i == 0) {
                il.topMargin = s;
            } else if (i == techCycleData.length - 1) {
                il.bottomMargin = s;
            } else {
                il.topMargin = s;
            }

            il.leftMargin = s;
            il.rightMargin = s;

            il.gravity = Gravity.CENTER;
            Button mBut = newButton(techCycleData[i][0],
                    LinearLayout.LayoutParams.MATCH_PARENT, 0);
            mBut.setLayoutParams(il);
            mBut.setBackgroundDrawable(null);

            mBut.setBackgroundColor(AppUtil2.tabBarBgColor);

            mBut.setTextSize(record.buttonTextSize);
            mBut.setTag(tag);
            mBut.setId(i);
            mBut.setOnClickListener(new IndicatorClickListener(this, mBut));
            mBut.setTextColor(AppUtil2.defaultTextColor);
            pTabBar.addView(mBut);

        }

        return pTabBar;
    }

    /**
     * Empty hook that createReq calls before it forwards a request.
     */
    public void prepareRequest() {

    }

}
