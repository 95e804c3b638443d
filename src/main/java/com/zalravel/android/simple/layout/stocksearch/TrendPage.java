/*
 * Shows a quote screen in three rows: a stock info bar created as page type 1257, a tab bar read
 * from a setting, and one of four list pages for types 1996 to 1999. The constructor forces
 * pageType into that range, and onInit builds the rows in order. switchPage creates each list page
 * once and reuses it later. getCanvasInterface maps pageType to the active list so that createReq
 * and createBackReq reach it. doDealAfterGetData swaps the content on a tab action and, for 1998
 * and 1999, halves it and adds that page's bottomView below.
 */
package com.zalravel.android.simple.layout.stocksearch;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

public class TrendPage extends TrendPage2 {
    /**
     * Static, so all instances share one info bar, and each layoutContent call replaces it with a
     * new one.
     */
    public static com.zalravel.android.simple.page2.StockInfoView topBar; // 股票信息栏
    /**
     * List pages for types 1996 through 1999, one per tab, created on first switch and null until
     * then.
     */
    public com.zalravel.android.simple.page2.StockListHost firstPage;
    public com.zalravel.android.simple.page2.StockListHost secondPage;
    public com.zalravel.android.simple.page2.StockListHost thirdPage;
    public com.zalravel.android.simple.page2.StockListHost fourthPage;

    public TrendPage(Activity activity, View pbookView, int nScreenType,
                     com.zalravel.android.simple.base.PageContext pc) {
        super(activity, pbookView, nScreenType, pc);
        pageParams.screenType = nScreenType;

        // Types outside 1996..1999 fall back to 1996, so switchPage has a case for the initial
        // pageType.
        switch (pageType) {
            case 1996:
            case 1997:
            case 1998:
            case 1999:
                break;
            default:
                pageType = 1996;
                break;
        }

        onInit();
    }

    @Override
    public void createReq(boolean bAdd) {
        // Every request is forwarded to the active list, whether appending or not, unlike F10Page,
        // which forwards only non-append requests.
        if (getCanvasInterface() != null) {
            getCanvasInterface().createReq(bAdd);
        }
    }

    @Override
    public void createBackReq(boolean background) {
        // The background request goes to this page first and then to the active list if one
        // exists.
        super.createBackReq(background);
        com.zalravel.android.simple.base.BasePage pg;
        pg = getCanvasInterface();
        if (pg != null) {
            pg.createBackReq(background);
        }
    }

    @Override
    public com.zalravel.android.simple.base.BasePage getCanvasInterface() {
        com.zalravel.android.simple.base.BasePage temp;

        switch (pageType) {
            case 1996:
                temp = firstPage;
                break;
            case 1997:
                temp = secondPage;
                break;
            case 1998:
                temp = thirdPage;
                break;
            case 1999:
                temp = fourthPage;
                break;
            default:
                // For types outside the four list pages, the superclass decides the target.
                temp = super.getCanvasInterface();
                break;
        }

        return temp;
    }

    @Override
    public void onInit() {
        removeAllViews();
        setOrientation(LinearLayout.VERTICAL);

        // The blocks must exist before layoutContent, which sizes every row from them.
        initRects();
        layoutContent(pageType);
    }

    /**
     * The three blocks stack from the body top: the info bar is tabWidth tall, the button strip is
     * getContentWidth() tall beneath it, and the content height is body bottom minus strip bottom.
     * For example, top 0, tabWidth 80, content width 60 and bottom 900 give 760.
     */
    public void initRects() {
        // 上部
        firstBlock = new com.zalravel.android.simple.base.PageContext(m_pBodyRect.left,
                m_pBodyRect.top, m_pBodyRect.right, m_pBodyRect.top
                + tabWidth);

        // 按钮条
        secondBlock = new com.zalravel.android.simple.base.PageContext(m_pBodyRect.left,
                firstBlock.bottom, m_pBodyRect.right, firstBlock.bottom
                + com.zalravel.android.simple.app.AppManager.getContentWidth());

        // 内容
        thirdBlock = new com.zalravel.android.simple.base.PageContext(m_pBodyRect.left, 0,
                m_pBodyRect.right, m_pBodyRect.bottom
                - secondBlock.bottom);

    }


    public void initButtonBar(int pageType) {
        tabBar = new LinearLayout(getContext());
        tabBar.setLayoutParams(new LayoutParams(secondBlock.width(), secondBlock.height()));

        // Button rows come from a stored setting, and their tags hold the page types that
        // doDealAfterGetData looks up.
        String data = com.zalravel.android.simple.app.AppManager.baseContext().getValue(
                "tzt_gtja_hqtopbarbtn_trend_HuShenMarket", 8);

        m_arrButton = com.zalravel.android.simple.app.AppUtil2.parseTable(data);

        buildTabBar(m_arrButton, tabBar, pageType);
    }

    public void switchPage(int pageType) {
        this.pageType = pageType;

        // A reused page is refreshed with createReq(false), while a new one is created sized to
        // thirdBlock. Types outside the four cases leave headerView unchanged.
        switch (this.pageType) {
            case 1996:
                if (firstPage == null) {
                    headerView = record.getPageFromView(m_pView).pageFactory.createPage(
                            com.zalravel.android.simple.app.AppManager.activity, m_pView, this.pageType, thirdBlock, false, false);
                    firstPage = (com.zalravel.android.simple.page2.StockListHost) headerView;
                } else {
                    headerView = firstPage;
                    createReq(false);
                }
                break;
            case 1997:
                if (secondPage == null) {
                    headerView = record.getPageFromView(m_pView).pageFactory.createPage(
                            com.zalravel.android.simple.app.AppManager.activity, m_pView, this.pageType, thirdBlock, false, false);
                    secondPage = (com.zalravel.android.simple.page2.StockListHost) headerView;
                } else {
                    headerView = secondPage;
                    createReq(false);
                }
                break;
            case 1998:
                if (thirdPage == null) {
                    headerView = record.getPageFromView(m_pView).pageFactory.createPage(
                            com.zalravel.android.simple.app.AppManager.activity, m_pView, this.pageType, thirdBlock, false, false);
                    thirdPage = (com.zalravel.android.simple.page2.StockListHost) headerView;
                } else {
                    headerView = thirdPage;
                    createReq(false);
                }
                break;
            case 1999:
                if (fourthPage == null) {
                    headerView = record.getPageFromView(m_pView).pageFactory.createPage(
                            com.zalravel.android.simple.app.AppManager.activity, m_pView, this.pageType, thirdBlock, false, false);
                    fourthPage = (com.zalravel.android.simple.page2.StockListHost) headerView;
                } else {
                    headerView = fourthPage;
                    createReq(false);
                }
                break;
        }
    }

    /**
     * Rows are added in display order (info bar, tab bar, content) because the layout is vertical.
     * switchPage must set headerView before it is sized.
     */
    public void layoutContent(int pageType) {

        // 设置第一行的信息栏
        topBar = (com.zalravel.android.simple.page2.StockInfoView) record.getPageFromView(m_pView).pageFactory
                .createPage(com.zalravel.android.simple.app.AppManager.activity, m_pView, 1257, firstBlock, false,
                        false);
        LayoutParams tempparam = new LayoutParams(firstBlock.width(),
                firstBlock.height());
        topBar.setLayoutParams(tempparam);
        topBar.setBackgroundResource(com.zalravel.android.simple.app.AppUtil2.getDrawableId(
                getContext(), "tzt_topquotebg"));
        addView(topBar);

        // 设置第二行的按钮条
        initButtonBar(pageType);
        addView(tabBar);

        // 第三行选中页面
        switchPage(pageType);

        tempparam = new LayoutParams(thirdBlock.width(),
                thirdBlock.height());
        headerView.setLayoutParams(tempparam);
        addView(headerView);
    }


    @Override
    public void doDealAfterGetData(com.zalravel.android.simple.base.RequestPacket requestInfo) {
        // The current content is removed first and re-added only for the four list types.
        removeView(headerView);

        int nTempPageType = requestInfo.actionId;
        pageType = nTempPageType;
        // The tab button is looked up with the action id as its tag, and its tag is parsed back to
        // confirm the match.
        Button currenButton = (Button) tabBar.findViewWithTag(pageType);
        int rtPageType = com.zalravel.android.simple.app.AppUtil2.toInt(currenButton.getTag()
                .toString());

        switch (rtPageType) {
            case 1996:
            case 1997:
            case 1998:
            case 1999:
                if (rtPageType == nTempPageType) {
                    // For 1998 and 1999 the content takes half the content height, e.g. 760 gives
                    // 380, and the selected page's bottomView goes beneath it.
                    if (nTempPageType == 1998 || nTempPageType == 1999) {
                        switchPage(rtPageType);
                        LayoutParams tempparam = new LayoutParams(thirdBlock.width(),
                                (thirdBlock.height()) / 2);
                        headerView.setLayoutParams(tempparam);
                        addView(headerView);

                        // Both bottom views are removed before one is added, so at most one shows
                        // and choosing the same tab again doesn't add it twice.
                        if (thirdPage != null) {
                            removeView(thirdPage.bottomView);
                        }
                        if (fourthPage != null) {
                            removeView(fourthPage.bottomView);
                        }

                        switch (nTempPageType) {
                            case 1998:
                                if ((thirdPage != null) && (thirdPage.bottomView != null)) {
                                    addView(thirdPage.bottomView);
                                }
                                break;
                            case 1999:
                                if ((fourthPage != null) && (fourthPage.bottomView != null)) {
                                    addView(fourthPage.bottomView);
                                }
                                break;
                        }
                    } else {
                        // For 1996 and 1997 both bottom views are dropped and the content is added
                        // with its existing layout params.
                        switchPage(rtPageType);
                        if (thirdPage != null) {
                            removeView(thirdPage.bottomView);
                        }
                        if (fourthPage != null) {
                            removeView(fourthPage.bottomView);
                        }
                        addView(headerView);
                    }
                }
                break;
            default:
                break;
        }
        // The layout is refreshed after every action, including types outside the four cases,
        // which only removed the content.
        RefreshLayout();
    }

}
