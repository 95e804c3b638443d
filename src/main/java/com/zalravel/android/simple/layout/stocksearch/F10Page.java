/*
 * Runs the stock F10 screen: a tab bar built from the "tzthqtopbarbtn_f10_all" setting sits above
 * one content page, which pageType selects. The constructor normalizes pageType and then calls
 * onInit, which sizes the blocks, builds the tab bar and creates the content page through the page
 * factory. switchPage creates or reuses the sub-page for a type and puts it in headerView.
 * doDealAfterGetData swaps headerView when a tab action arrives. createReq, BackPage and
 * getPageType reach the active sub-page through getCanvasInterface, so pageType and the cached
 * page fields must stay in step.
 */
package com.zalravel.android.simple.layout.stocksearch;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.zalravel.android.simple.app.PageContainer;
import com.zalravel.android.simple.layout.web.WebPageView2;

public class F10Page extends TrendPage2 {
    /**
     * Content page for 1021 and any other type without its own field; switchPage's default branch
     * replaces it with a fresh factory page every time.
     */
    public View baseView;
    /**
     * Page for type 1511; unlike the 1621, 1946 and 1025 pages, it is recreated on every switch to
     * that type.
     */
    public DetailPage noticePage;
    /**
     * Created on the first switch to 1621 and reused afterwards; null until then.
     */
    public WebPageView2 financePage;
    /**
     * Created on the first switch to 1946 and reused afterwards; doDealAfterGetData may also point
     * headerView at it without adding it.
     */
    public WebPageView2 tablePage;
    /**
     * Created on the first switch to 1025 and reused afterwards.
     */
    public StockDetailPage chartPage;

    /**
     * Computed once per instance from the broker id. When true, initButtonBar prepends a 1511
     * button and updateButtonVisibility shows or hides buttons by market code; when false, that
     * method returns at once.
     */
    private boolean hasInfoRow = com.zalravel.android.simple.app.AppManager.brokerConfig.brokerId == 1602
            || com.zalravel.android.simple.app.AppManager.brokerConfig.brokerId == 3500;
    /**
     * Holds the page type from column 1 of the first button row, and stays 0 when the table is
     * empty.
     */
    private int defaultPage;

    public F10Page(Activity activity, View pbookView, int nScreenType,
                   com.zalravel.android.simple.base.PageContext pc) {
        super(activity, pbookView, nScreenType, pc);
        pageParams.screenType = nScreenType;

        // Only when both group flags are set is the body rect taken from the containing page;
        // otherwise the rect from the superclass is kept.
        if (com.zalravel.android.simple.app.AppManager.brokerConfig.useGroupBodyRect
                && com.zalravel.android.simple.app.AppManager.brokerConfig.useGroupLayout) {
            m_pBodyRect = record.getPageFromView(m_pView).bodyRect;
        }

        String data = com.zalravel.android.simple.app.AppManager.baseContext().getValue(
                "tzthqtopbarbtn_f10_all", 8);

        // Rows have the same "label,type|" form as the row initButtonBar prepends, so column 1 of
        // a row is its page type.
        m_arrButton = com.zalravel.android.simple.app.AppUtil2.parseTable(data);

        // The length check keeps an empty setting from indexing row 0.
        if (m_arrButton.length > 0) {
            defaultPage = com.zalravel.android.simple.app.AppUtil2.toInt(m_arrButton[0][1]);
        }

        // Type 1602 is an entry alias that resolves to the first button's page.
        if (pageType == 1602) {
            pageType = defaultPage;
        }

        // Only these five types survive; any other value, such as one passed in by the caller,
        // becomes defaultPage.
        switch (pageType) {
            case 1021:
            case 1025:
            case 1511:
            case 1621:
            case 1946:
                break;
            default:
                pageType = defaultPage;
                break;
        }
        // onInit has to run after the normalization above, because initLayout builds both the tab
        // bar and the content page from pageType.
        onInit();
    }

    @Override
    public void createReq(boolean bAdd) {
        // When the feature flag is on and the container's current page is one of these view types,
        // or the broker orientation policy matches it, the user orientation is applied before any
        // request.
        if (com.zalravel.android.simple.app.AppManager.isFeatureEnabled()) {
            PageContainer pvg = (PageContainer) record.getPageFromView(m_pView);
            if (pvg.currentPage instanceof com.zalravel.android.simple.page.MultiPageView
                    || pvg.currentPage instanceof com.zalravel.android.simple.page.StockNavPage
                    || pvg.currentPage instanceof com.zalravel.android.simple.page2.QuoteSubView
                    || pvg.currentPage instanceof com.zalravel.android.simple.page2.TechCanvas
                    || (com.zalravel.android.simple.app.AppManager.brokerConfig.getOrientationPolicy() != null && com.zalravel.android.simple.app.AppManager.brokerConfig
                    .getOrientationPolicy().matches(pvg))) {
                com.zalravel.android.simple.app.AppManager.setUserOrientation(m_pView);
            }
        }

        // Tab visibility is reapplied for the current stock on every request; with isInit false
        // this can also switch to the first tab for N or O market stocks.
        updateButtonVisibility(false);

        // For the 1946 page on a non-append request, a stock outside market E gets its content
        // hidden and a dialog instead of a request.
        if (pageType == 1946 && !bAdd) {
            if (!record.isMarketCodeE(com.zalravel.android.simple.app.PageView.stockType)) {
                if (headerView != null) {
                    headerView.setVisibility(View.INVISIBLE);
                }
                startDialog(1946, "", "此股票暂无图表F10", 3);
                return;
            } else { // 添加图表对象
                // With no content view yet, doDealAfterGetData builds and adds the page, and the
                // request is not forwarded from here.
                if (headerView == null) {
                    doDealAfterGetData(new com.zalravel.android.simple.base.RequestPacket(pageType, 0,
                            this));
                    return;
                } else {
                    headerView.setVisibility(View.VISIBLE);
                }
            }
        }

        if (getCanvasInterface() != null) {
            // Only non-append requests reach the active sub-page; with bAdd true nothing more
            // happens.
            if (!bAdd) {
                getCanvasInterface().createReq(bAdd);
            }
        }
    }

    /**
     * Sets tab button visibility by market, and only when hasInfoRow is set. For N or O market
     * stocks, button 0 (the prepended 1511 row) is the only visible one, and outside
     * initialization it also becomes the active page. For other stocks, button 0 is hidden and
     * every other button is shown. Buttons without a tag are skipped.
     */
    public void updateButtonVisibility(boolean isInit) {
        if (!hasInfoRow) {
            return;
        }
        boolean specialStock = record.isMarketCodeN(com.zalravel.android.simple.app.PageView.stockType)
                || record.isMarketCodeO(com.zalravel.android.simple.app.PageView.stockType);

        boolean isSpecial = specialStock;
        // tabBar is null until initButtonBar runs, so an earlier call does nothing.
        if (tabBar == null) {
            return;
        }
        int count = tabBar.getChildCount();
        for (int i = 0; i < count; i++) {
            Button bu = (Button) tabBar.getChildAt(i);
            if (bu.getTag() == null) {
                continue;
            }
            // This local shadows the field, and the field is written only through this.pageType
            // below.
            int pageType = com.zalravel.android.simple.app.AppUtil2.toInt(bu.getTag().toString());
            if (isSpecial) {
                if (i == 0) {
                    if (!isInit) {
                        this.pageType = pageType;

                        // Going through doDealAfterGetData removes the old content view and adds
                        // the new one.
                        doDealAfterGetData(new com.zalravel.android.simple.base.RequestPacket(pageType, 0, this));
                    }

                    bu.setVisibility(View.VISIBLE);
                    bu.setBackgroundResource(com.zalravel.android.simple.app.AppUtil2.getDrawableId(
                            getContext(), "tzt_blank"));
                } else if (i == 1) {
                    bu.setVisibility(View.GONE);
                    bu.setBackgroundResource(com.zalravel.android.simple.app.AppUtil2.getDrawableId(
                            getContext(), "tzt_hqtoptabselected"));
                } else {
                    bu.setVisibility(View.GONE);
                    bu.setBackgroundResource(com.zalravel.android.simple.app.AppUtil2.getDrawableId(
                            getContext(), "tzt_hqtoptabdefult"));
                }
            } else {
                if (i == 0) {
                    bu.setVisibility(View.GONE);
                } else {
                    bu.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Maps pageType to its sub-page field, with 1021 and any other type using baseView. A cached
     * field can still be null before its first switch, so callers check for null.
     */
    @Override
    public com.zalravel.android.simple.base.BasePage getCanvasInterface() {
        com.zalravel.android.simple.base.BasePage temp;

        switch (pageType) {
            case 1025:
                temp = chartPage;
                break;
            case 1511:
                temp = noticePage;
                break;
            case 1621:
                temp = financePage;
                break;
            case 1946:
                temp = tablePage;
                break;
            default:
                temp = (com.zalravel.android.simple.base.BasePage) baseView;
                break;
        }
        return temp;
    }

    @Override
    public void BackPage() {
        // If financePage is null, control falls through to the 1946 check and then to the
        // superclass. super.BackPage therefore runs whenever the matching sub-page is missing.
        switch (pageType) {
            case 1621:
                if (financePage != null) {
                    financePage.BackPage();
                    break;
                }
            case 1946:
                if (tablePage != null) {
                    tablePage.BackPage();
                    break;
                }
            default:
                super.BackPage();
                break;
        }
    }

    @Override
    public int getPageType() {
        com.zalravel.android.simple.base.BasePage temp;
        temp = getCanvasInterface();
        // Reports the active sub-page's own type when there is one, and this page's type
        // otherwise.
        return temp == null ? pageType : temp.getPageType();
    }

    @Override
    public void onInit() {
        // The whole view tree is rebuilt. initRects has to run before initLayout, because both the
        // tab bar and the content sizes come from secondBlock and thirdBlock.
        removeAllViews();
        setOrientation(LinearLayout.VERTICAL);
        initRects();
        initLayout(pageType);
    }

    public void initRects() {
        // 按钮高度
        int btnh = com.zalravel.android.simple.app.AppManager.getViewHeight() * 13 / 200;
        if (btnh < com.zalravel.android.simple.app.AppManager.getContentWidth()
                && com.zalravel.android.simple.app.AppManager.brokerConfig.useGroupLayout) {
            btnh = com.zalravel.android.simple.app.AppManager.getContentWidth() - 5;
        }

        switch (com.zalravel.android.simple.app.AppManager.brokerConfig.brokerId) {
            // For this broker the button strip has zero height (top equals bottom), so the content
            // block gets the full body height.
            case 2103:
                // 按钮条
                secondBlock = new com.zalravel.android.simple.base.PageContext(m_pBodyRect.left,
                        m_pBodyRect.top, m_pBodyRect.right,
                        m_pBodyRect.top);

                thirdBlock = new com.zalravel.android.simple.base.PageContext(m_pBodyRect.left, 0,
                        m_pBodyRect.right,
                        m_pBodyRect.bottom
                                - secondBlock.bottom);
                break;
            default:
                // Here the button strip is btnh tall and narrowed by two border paddings. The
                // content height is body bottom minus strip bottom, e.g. a body of 0..900 with
                // btnh 52 gives 848.
                secondBlock = new com.zalravel.android.simple.base.PageContext(m_pBodyRect.left,
                        m_pBodyRect.top, m_pBodyRect.right
                        - m_nBorderPadding * 2,
                        btnh + m_pBodyRect.top);

                thirdBlock = new com.zalravel.android.simple.base.PageContext(m_pBodyRect.left, 0,
                        m_pBodyRect.right
                                - m_nBorderPadding
                                * 2, m_pBodyRect.bottom
                        - secondBlock.bottom);
                break;
        }
    }

    public void initLayout(int pageType) {
        // The tab bar is added before the content so it sits above it in this vertical layout.
        // switchPage must run before headerView is sized.
        initButtonBar(pageType);
        addView(tabBar);

        switchPage(pageType);
        LayoutParams p = new LayoutParams(thirdBlock.width(),
                thirdBlock.height());
        headerView.setLayoutParams(p);
        addView(headerView);
    }

    public void initButtonBar(int pbType) {
        tabBar = new LinearLayout(getContext());
        tabBar.setLayoutParams(new LayoutParams(secondBlock.width(),
                secondBlock.height()));

        String btndata = "";

        // The prepended row puts the 1511 page at button 0, the index that updateButtonVisibility
        // treats specially.
        if (hasInfoRow) {
            btndata = "信息地雷,1511|";
        }

        String data = btndata + com.zalravel.android.simple.app.AppManager.baseContext().getValue("tzthqtopbarbtn_f10_all", 8);
        m_arrButton = com.zalravel.android.simple.app.AppUtil2.parseTable(data);

        buildTabBar(m_arrButton, tabBar, pbType);

        if (hasInfoRow) {
            // Button 0 becomes a non-clickable, left-aligned label with larger text and a blank
            // background. It stays hidden until updateButtonVisibility shows it for N or O market
            // stocks.
            Button btn = ((Button) tabBar.getChildAt(0));
            btn.setVisibility(View.GONE);
            btn.setTextColor(com.zalravel.android.simple.app.AppUtil2
                    .getColor(getContext(), "tzt_info_topxxdlbtn_color"));
            btn.setClickable(false);
            btn.setTextSize(record.textSize + 2);
            btn.setGravity(Gravity.LEFT);
            btn.setBackgroundResource(com.zalravel.android.simple.app.AppUtil2.getDrawableId(getContext(), "tzt_blank"));
        } else {
            if (com.zalravel.android.simple.app.AppManager.brokerConfig.brokerId == 2103) {
                Button btn = ((Button) tabBar.getChildAt(0));
                btn.setVisibility(View.INVISIBLE);
            }
        }
        // isInit true sets visibility without switching pages while the layout is being built.
        updateButtonVisibility(true);
    }

    public void switchPage(int pbType) {
        // The 1621, 1946 and 1025 pages are created once and then reused, and a reused page is
        // refreshed with createReq(false). 1511 and all other types get a new factory page on
        // every call.
        pageType = pbType;
        switch (pageType) {
            case 1621:
                if (financePage == null) {
                    headerView = record.getPageFromView(m_pView).pageFactory
                            .createPage(com.zalravel.android.simple.app.AppManager.activity, m_pView, pageType,
                                    thirdBlock, false, false);
                    financePage = (WebPageView2) headerView;
                } else {
                    headerView = financePage;
                    createReq(false);
                }
                break;
            case 1511:
                record.setCurrentPage(1511);// 个股详情：信息地雷
                headerView = record.getPageFromView(m_pView).pageFactory.createPage(com.zalravel.android.simple.app.AppManager.activity,
                        m_pView, pageType, thirdBlock, false, false);
                noticePage = (DetailPage) headerView;
                break;
            case 1946:
                if (tablePage == null) {
                    headerView = record.getPageFromView(m_pView).pageFactory
                            .createPage(com.zalravel.android.simple.app.AppManager.activity, m_pView, pageType,
                                    thirdBlock, false, false);
                    tablePage = (WebPageView2) headerView;
                } else {
                    headerView = tablePage;
                    createReq(false);
                }
                break;
            case 1025:
                if (chartPage == null) {
                    headerView = record.getPageFromView(m_pView).pageFactory
                            .createPage(com.zalravel.android.simple.app.AppManager.activity, m_pView, pageType,
                                    thirdBlock, false, false);
                    chartPage = (StockDetailPage) headerView;
                } else {
                    headerView = chartPage;
                    createReq(false);
                }
                break;
            default:
                record.setCurrentPage(1021);
                headerView = record.getPageFromView(m_pView).pageFactory
                        .createPage(com.zalravel.android.simple.app.AppManager.activity, m_pView, pageType, thirdBlock,
                                false, false);
                baseView = headerView;
                break;

        }
    }

    @Override
    public void doDealAfterGetData(com.zalravel.android.simple.base.RequestPacket requestInfo) {
        // The old content view is removed first and is re-added only by branches that set a new
        // headerView.
        removeView(headerView);
        int nTempPageType = requestInfo.actionId;
        pageType = nTempPageType;
        // The button is found with the integer action id as its tag, and its tag is parsed back to
        // confirm it matches the request before switching.
        Button currenButton = (Button) tabBar.findViewWithTag(pageType);
        int rtPageType = com.zalravel.android.simple.app.AppUtil2.toInt(currenButton.getTag()
                .toString());
        switch (rtPageType) {
            case 1621:
            case 1511:
            case 1021:
            case 1025:
                if (rtPageType == nTempPageType) {
                    switchPage(rtPageType);
                    addView(headerView);
                }
                break;
            case 1946: {
                if (rtPageType == nTempPageType) {
                    // A stock outside market E gets a dialog instead of content; headerView points
                    // at tablePage but is not added.
                    if (record.isMarketCodeE(com.zalravel.android.simple.app.PageView.stockType)) {
                        switchPage(rtPageType);
                        addView(headerView);
                    } else {
                        pageType = rtPageType;
                        headerView = tablePage;
                        startDialog(rtPageType, "", "此股票暂无图 表F10", 3);
                    }
                }
            }
            break;
        }
        RefreshLayout();
    }
}
