/*
 * Builds a landscape stock trend screen as a horizontal LinearLayout. A trend chart sits on the
 * left, and unless the market type or page id calls for a full-width chart, a side column holds a
 * detail page above a row of tabs with a sliding indicator. The constructor picks the page type
 * and the full-body flag from the market type. onInit then sizes the rectangles in initRects and
 * builds the views in createPages; that order is required because every view is sized from
 * canvasRect, secondBlock and thirdBlock. Detail pages are cached per page type, and switchPage
 * points headerView at the one for the current pageType. A tab click sets pageType and goes
 * through dealAfterGetData, and doDealAfterGetData swaps the chosen page into buttonBar and asks
 * it for data.
 */
package com.zalravel.android.simple.layout.GjscStyleHq.GjscHqTrendLandScape;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.base.RequestPacket;
import com.zalravel.android.simple.layout.stocksearch.StockEntry;

/**
 * 横屏走势页面布局：左侧为走势图，右侧为切换页与按钮栏
 * ClassName: TrendLandScapeLayout<br>
 */
public class TrendLandScapeLayout extends com.zalravel.android.simple.layout.stocksearch.TrendPage2 {

    /**
     * Given to the trend chart built in createPages.
     */
    public GjscHqTrendLandScapeLayout dataListener;
    /**
     * Given to the trend chart and to each detail page, and sent a fresh packet in notifyData.
     */
    public LandscapeTrendLayout pageListener;

    public TrendLandScapeLayout(Activity activity, View view, int stock, com.zalravel.android.simple.base.PageContext pageContext, GjscHqTrendLandScapeLayout layout, LandscapeTrendLayout pageLayout, StockEntry entry) {
        super(activity, view, stock, pageContext);
        this.dataListener = layout;
        this.pageListener = pageLayout;
        this.pageState.pageId = stock;
        this.stockCode = entry.code;
        this.marketType = entry.type;

        // Only when both broker switches are on does the body rectangle come from the host of the
        // given view; otherwise the inherited m_pBodyRect stays, and initRects reads its height.
        if (AppManager.brokerConfig.bodyRectFromView && AppManager.brokerConfig.bodyRectEnabled) {
            m_pBodyRect = record.getHost(m_pView).bodyRect;
        }
        this.isSpecial = record.isSpecialStockType(this.marketType);
        // The chart fills the whole body for page id 1023, or for a market type that is none of E,
        // Q, or K without L; only those three cases get a side column, and they match the tab sets
        // createButtonBar knows.
        if ((1023 == this.pageState.pageId)
                || (!(record.isMarketCodeE(this.marketType))
                && !((record.isMarketCodeK(this.marketType)) && !(record.isMarketCodeL(this.marketType)))
                && !(record.isMarketCodeQ(this.marketType)))) {
            isFullBody = true;
        }

        // Special types and Q markets open on detail page 1020; all others open on 1016, which
        // switchPage treats as the default normal page.
        if (false == isSpecial && false == record.isMarketCodeQ(this.marketType)) {
            pageType = 1016;
        } else {
            pageType = 1020;
        }
        // Builds the views now, so the layout is complete once the constructor returns.
        onInit();
    }

    @Override
    public void createReq(boolean bAutoScroll) {
        // headerView is only set by switchPage, which runs only when there is no full body, so in
        // a full-body layout the request is made through createReqWithoutLink.
        if (this.headerView == null)
            createReqWithoutLink();

        if (trendPage != null) {
            trendPage.createReq(bAutoScroll);
        }

        if (this.getCanvasInterface() != null)
            this.getCanvasInterface().createReq(bAutoScroll);

        if (indicatorView != null) {
            // The start and end x are equal, so the indicator jumps to the selected tab's slot and
            // fill-after keeps it there; for a 300 px block, 3 tabs and selectedTab 2, that is
            // 300*2/3 = 200 px.
            Animation anim;
            anim = new TranslateAnimation(this.secondBlock.width() * this.selectedTab / this.m_arrButton.length, this.secondBlock.width() * this.selectedTab / this.m_arrButton.length, 0.0F, 0.0F);
            anim.setFillAfter(true);
            anim.setDuration(100);
            indicatorView.startAnimation(anim);
        }
    }

    public void setCodeAndType(String stockCode, int type) {
        // A blank code keeps the current code and type; a new one is upper-cased before it is
        // stored.
        if (false == AppUtil2.isEmpty(stockCode)) {
            this.stockCode = stockCode.toUpperCase();
            this.marketType = type;
        }

        // Checks the stored code, not the argument, so a blank argument still refreshes the
        // current stock.
        if (!AppUtil2.isEmpty(this.stockCode)) {
            // tabBar is only built by createButtonBar, so a full-body or Q layout has none and is
            // rebuilt through onInit on each call that reaches here.
            if (tabBar == null) {
                onInit();
            }

            if (trendPage != null) {
                trendPage.createReq(true);
            }

            if (this.getCanvasInterface() != null)
                this.getCanvasInterface().createReq(true);
        }
    }

    @Override
    public com.zalravel.android.simple.base.BasePage getCanvasInterface() {
        // Maps pageType to the detail page cached for it; any type other than 1020, 1016 and 1024
        // falls back to the trend chart.
        switch (this.pageType) {
            case 1020:
                return secondPage;
            case 1016:
                return normalPage;
            case 1024:
                return thirdPage;
            default:
                return trendPage;
        }
    }

    @Override
    public int getPageType() {
        // Reports the current page's own type, or the stored pageType while no page for it exists
        // yet.
        com.zalravel.android.simple.base.BasePage basePage = this.getCanvasInterface();
        return (null == basePage) ? pageType : basePage.getPageType();
    }

    @Override
    public void onInit() {
        // Clearing the old views lets onInit rebuild after setCodeAndType; the rectangles must be
        // computed before createPages, which sizes every view from them.
        this.removeAllViews();
        this.setOrientation(LinearLayout.HORIZONTAL);
        this.initRects();
        this.createPages(pageType);
    }

    public void initRects() {
        // The side column takes a quarter of the body, and no less than its tabs' two-character
        // labels in the selected tab's font, three and a character's room (at 470 a quarter gives
        // each tab 35 px, and 盘口 at 18 needs 36).
        int side = Math.max(GetBodyWidth() / 4, record.dpToPx(record.fontSize + 2) * 7);
        // Without a side column the trend view takes the whole body; otherwise what the column
        // leaves. For example, width 800 gives 600, leaving 200 minus padding for the column.
        if (isFullBody) {
            this.canvasRect = new com.zalravel.android.simple.base.PageContext(0, 0,
                    GetBodyWidth(),
                    GetBodyHeight());
        } else {
            this.canvasRect = new com.zalravel.android.simple.base.PageContext(0, 0,
                    GetBodyWidth() - side,
                    GetBodyHeight());
        }

        // The tab block is three quarters of the content width tall, e.g. 180 px for a 240 px
        // content width; Q markets get no tabs, so the block gets no height.
        int nBottomHeight = AppManager.getContentWidth() * 3 / 4;
        if (record.isMarketCodeQ(this.marketType)) {
            nBottomHeight = 0;
        }
        // 宽度扣除左右两侧边距
        this.secondBlock = new com.zalravel.android.simple.base.PageContext(0, 0,
                side - m_nBorderPadding * 2, nBottomHeight);

        // The detail page gets the height left below the tab block's bottom edge, less one
        // padding; with a body 480 tall, a tab block ending at 180 and a padding of 4, that leaves
        // 296.
        this.thirdBlock = new com.zalravel.android.simple.base.PageContext(0, 0,
                side - m_nBorderPadding * 2,
                m_pBodyRect.height() - this.secondBlock.bottom - m_nBorderPadding);
    }

    public void createPages(int dataType) {
        // Trend style 3600 selects the volume variant; both variants get the same rectangle,
        // listeners and a new StockEntry for the current code and type.
        if ((AppManager.brokerConfig.trendStyle == 3600)) {
            trendPage = new LandscapeVolumeTrendView(AppManager.activity, m_pView,
                    this.pageState.pageId, this.canvasRect, this.dataListener, this.pageListener, new StockEntry(this.stockCode, this.marketType));
        } else {
            trendPage = new LandscapeTrendView(AppManager.activity, m_pView,
                    this.pageState.pageId, this.canvasRect, this.dataListener, this.pageListener, new StockEntry(this.stockCode, this.marketType));
        }
        trendPage.setLayoutParams(new LinearLayout.LayoutParams(this.canvasRect.width(), this.canvasRect.height()));
        // Asks for data without auto-scroll before the chart is attached.
        trendPage.createReq(false);
        this.addView(trendPage);

        // The side column only exists without a full body; its width comes from thirdBlock, its
        // height matches the chart, and it has a padding margin on the left and top.
        if (!isFullBody) {
            LinearLayout mSecondLayout = new LinearLayout(this.getContext());
            mSecondLayout.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams secondLayoutLayoutParams = new LinearLayout.LayoutParams(this.thirdBlock.width(), this.canvasRect.height());
            secondLayoutLayoutParams.setMargins(this.m_nBorderPadding, this.m_nBorderPadding, 0, 0);
            mSecondLayout.setLayoutParams(secondLayoutLayoutParams);

            int borderSize = record.dpToPx(1);

            // buttonBar holds the detail page, not the tabs; its 1 dp padding shows its background
            // as a border around the page.
            this.buttonBar = new LinearLayout(getContext());
            LinearLayout.LayoutParams pButtonBarParam = new LinearLayout.LayoutParams(
                    this.thirdBlock.width(), this.thirdBlock.height() - this.m_nBorderPadding);
            pButtonBarParam.setMargins(0, 0, 0, this.m_nBorderPadding);
            this.buttonBar.setLayoutParams(pButtonBarParam);
            this.buttonBar.setBackgroundColor(AppUtil2.getColor(getContext(), "tzt_buttonbar_trend_btnbarbgcolor"));
            this.buttonBar.setPadding(borderSize, borderSize, borderSize, borderSize);

            // switchPage must run first, because headerView stays null until it picks or builds
            // the page for dataType.
            switchPage(dataType);//通过这个方法创建的page

            LinearLayout.LayoutParams pHeaderViewParam = new LinearLayout.LayoutParams(
                    this.thirdBlock.width(), this.thirdBlock.height() - this.m_nBorderPadding);
            this.headerView.setLayoutParams(pHeaderViewParam);
            this.headerView.setBackgroundColor(AppUtil2.panelBgColor);
            // A cached page may still sit in the buttonBar from an earlier onInit, and Android
            // refuses to add a view that already has a parent, so it is detached first.
            if (this.headerView.getParent() != null)
                ((ViewGroup) this.headerView.getParent()).removeView(this.headerView);
            this.buttonBar.addView(this.headerView);
            mSecondLayout.addView(this.buttonBar);

            // Q markets get no tab row, matching the zero-height tab block from initRects.
            if (!record.isMarketCodeQ(this.marketType)) {
                this.createButtonBar(dataType);
                mSecondLayout.addView(this.tabBar);
            }
            this.addView(mSecondLayout);
        }
    }

    public void createButtonBar(int pType) {
        String pResPrefix;
        // tabBar is created before the market check, so an unsupported market still leaves an
        // empty, non-null tabBar.
        this.tabBar = new LinearLayout(getContext());
        this.tabBar.setOrientation(LinearLayout.VERTICAL);
        this.tabBar.setLayoutParams(new LinearLayout.LayoutParams(
                this.secondBlock.width(), this.secondBlock.height()));
        if (record.isMarketCodeE(this.marketType)) {
            pResPrefix = "tzthqtopbarbtn_landscape_trend";
        } else if (!record.isMarketCodeK(this.marketType) || record.isMarketCodeL(this.marketType)) {
            return;
        } else {
            pResPrefix = "tzthqtopbarbtn_landscape_hktrend";
        }

        // Each parsed row gives a tab label in column 0 and its page type in column 1, as
        // buildTabBar reads them.
        this.m_arrButton = AppUtil2.parseTable(AppManager
                .baseContext().getValue(pResPrefix, 8));

        this.buildTabBar(m_arrButton, this.tabBar, pType);
    }


    public void notifyData(LandscapeTrendLayout pageListener) {
        try {
            // Sends the listener an empty packet first, then lets the detail page read the
            // listener's data.
            if (pageListener != null)
                pageListener.dealAfterGetData(new RequestPacket());

            if (this.headerView != null)
                ((TrendLandScapePage) this.headerView).setPageData(pageListener);
        } catch (Exception e) {
        }
    }

    public void switchPage(int rDataType) {
        // Stores the type before choosing, so getCanvasInterface and the cached page agree
        // afterwards.
        this.pageType = rDataType;
        // Each page type builds its TrendLandScapePage once and reuses it after that; the default
        // branch covers 1016 and any other type and stores its page as normalPage.
        switch (this.pageType) {
            case 1020:
                if (this.secondPage == null) {
                    this.headerView = new TrendLandScapePage(AppManager.activity,
                            m_pView, this, this.pageType, this.thirdBlock, this.pageListener, new StockEntry(this.stockCode, this.marketType));
                    secondPage = (TrendLandScapePage) this.headerView;
                } else {
                    this.headerView = (TrendLandScapePage) this.secondPage;
                }
                break;
            default:
                if (this.normalPage == null) {
                    this.headerView = new TrendLandScapePage(AppManager.activity,
                            m_pView, this, this.pageType, this.thirdBlock, this.pageListener, new StockEntry(this.stockCode, this.marketType));
                    normalPage = (TrendLandScapePage) this.headerView;
                    // Only the normal page is fed a packet right away; the 1020 and 1024 pages
                    // wait for a later request.
                    normalPage.doDealAfterGetData(new RequestPacket(pageType, 0, this));
                } else {
                    this.headerView = (TrendLandScapePage) this.normalPage;
                }
                break;
            case 1024:
                if (this.thirdPage == null) {
                    this.headerView = new TrendLandScapePage(AppManager.activity,
                            m_pView, this, this.pageType, this.thirdBlock, this.pageListener, new StockEntry(this.stockCode, this.marketType));
                    thirdPage = (TrendLandScapePage) this.headerView;
                } else {
                    this.headerView = (TrendLandScapePage) this.thirdPage;
                }
                break;
        }
    }

    public void selectNextButton() {
        if (null != this.m_arrButton) {
            // onTabClicked resets selectedTab to the clicked index, so the modulo only wraps the
            // step past the end. With 3 buttons, 2 becomes 3 and selects index 0.
            this.selectedTab += 1;
            // Child 0 of tabBar is the horizontal row that buildTabBar adds, and its children are
            // the buttons in table order.
            View v = ((LinearLayout) this.tabBar.getChildAt(0)).getChildAt(this.selectedTab % this.m_arrButton.length);
            this.onTabClicked(v);
        }
    }

    @Override
    public void doDealAfterGetData(RequestPacket requestInfo) {
        // A full-body layout has no buttonBar, so nothing happens then.
        if (!isFullBody) {
            // The old page is removed first so the page switchPage picks can be added without a
            // second parent.
            buttonBar.removeAllViews();
            switchPage(this.pageType);
            buttonBar.addView(this.headerView);
            LinearLayout.LayoutParams pHeaderViewParam = new LinearLayout.LayoutParams(
                    this.thirdBlock.width(), this.thirdBlock.height());
            this.headerView.setLayoutParams(pHeaderViewParam);
            // The normal page gets its packet delivered again directly; the other pages fetch
            // fresh data through createReq.
            if (this.pageType != 1016) {
                this.getCanvasInterface().createReq(true);
            } else {
                normalPage.doDealAfterGetData(new RequestPacket(this.pageType, 0, this));
            }
            this.RefreshLayout();
        }
    }

    @Override
    public void onTabClicked(View v) {
        try {
            // Button tags hold the page type that buildTabBar set as an integer, read back through
            // its text.
            int nPageType = AppUtil2.toInt(v.getTag().toString());
            if (null != this.tabBar) {
                // nLastButton is the index of the tab for the current pageType, or the last tab if
                // none matches; the indicator slides from there.
                int nLastButton = this.m_arrButton.length - 1;
                for (int i = 0; i < this.m_arrButton.length; i++) {
                    if (AppUtil2.toInt(this.m_arrButton[i][1]) == this.pageType) {
                        nLastButton = i;
                        break;
                    }
                }

                LinearLayout buttonList = (LinearLayout) this.tabBar.getChildAt(0);
                // Only the button for the clicked type is highlighted and set two units larger,
                // and this also moves selectedTab to its index.
                for (int i = 0; i < buttonList.getChildCount(); i++) {
                    Button curtButton = (Button) buttonList.getChildAt(i);
                    if (null == curtButton) {
                        continue;
                    }
                    if (AppUtil2.toInt(curtButton.getTag().toString()) != nPageType) {
                        curtButton.setTextColor(this.normalColor);
                        curtButton.setTextSize(record.fontSize);
                    } else {
                        this.selectedTab = i;
                        curtButton.setTextColor(this.selectColor);
                        curtButton.setTextSize(record.fontSize + 2);
                    }
                }

                int id = v.getId();
                if (this.indicatorView != null && id >= 0) {
                    // A button's id is its row index, so the indicator slides from the old slot to
                    // the new one; with a 300 px block and 3 tabs, going from index 0 to 2 moves
                    // it from 0 to 200 px.
                    Animation anim = new TranslateAnimation(this.secondBlock.width() * nLastButton / this.m_arrButton.length, id * this.secondBlock.width() / this.m_arrButton.length, 0.0F, 0.0F);
                    anim.setFillAfter(true); // True:图片停在动画结束位置
                    anim.setDuration(100);
                    indicatorView.startAnimation(anim);
                }
            } else {
                // Without tabs, a click on the current type changes nothing; with tabs the page is
                // always reloaded.
                if (this.pageType == nPageType) {
                    return;
                }
            }

            // pageType is stored before dealAfterGetData so that packet handling switches to the
            // new page.
            pageType = nPageType;
            this.dealAfterGetData(new RequestPacket(nPageType, 0, null));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void buildTabBar(String[][] arrButton, LinearLayout tabList, int pGotoItem) {
        // A null or empty table, or a null target list, leaves the tab list untouched.
        if (null == arrButton || arrButton.length <= 0 || null == tabList)
            return;
        tabList.setBackgroundColor(AppUtil2.getColor(getContext(), "tzt_buttonbar_trend_btnbarbgcolor"));
        tabList.removeAllViews();

        // The row is inset one border on the top and both sides, and it is four borders shorter
        // than the tab block.
        int borderSize = record.dpToPx(1);
        LinearLayout buttonBar = new LinearLayout(getContext());
        LinearLayout.LayoutParams pButtonBarParam = new LinearLayout.LayoutParams(
                this.secondBlock.width() - borderSize * 2, this.secondBlock.height() - borderSize * 4);
        pButtonBarParam.setMargins(borderSize, borderSize, borderSize, 0);
        buttonBar.setLayoutParams(pButtonBarParam);
        buttonBar.setOrientation(LinearLayout.HORIZONTAL);
        buttonBar.setBackgroundColor(AppUtil2.panelBgColor);

        for (int i = 0; i < arrButton.length; i++) {
            String[] curtPage = arrButton[i];
            // Rows without a page type are skipped, but they still count in the width split, and
            // ids keep the table index.
            if (curtPage == null || curtPage.length < 2) {
                continue;
            }

            int nPageType = AppUtil2.toInt(curtPage[1]);
            // Each tab starts at an equal share of the block, with the last tab two borders
            // narrower, and weight 1 then spreads the row's spare width; for 300 px, 3 tabs and a
            // 2 px border, that gives 100, 100 and 96.
            int layoutWeight = this.secondBlock.width() / arrButton.length;
            if (arrButton.length - 1 == i) {
                layoutWeight -= borderSize * 2;
            }
            LinearLayout.LayoutParams pTextViewParam = new LinearLayout.LayoutParams(layoutWeight, LinearLayout.LayoutParams.FILL_PARENT);
            pTextViewParam.weight = 1.0f;
            pTextViewParam.gravity = Gravity.CENTER;
            Button button = this.newButton(curtPage[0], layoutWeight, 0);
            button.setLayoutParams(pTextViewParam);
            button.setTextSize(record.fontSize);
            // The tag holds the page type that onTabClicked reads, and the id holds the table
            // index used for the indicator animation.
            button.setTag(nPageType);
            button.setId(i);

            button.setEllipsize(TextUtils.TruncateAt.valueOf("MARQUEE"));
            button.setOnClickListener(this.tabClickListener);
            button.setBackgroundColor(this.btnBgColor);

            // The tab whose type equals pGotoItem starts highlighted and becomes selectedTab.
            if (nPageType == pGotoItem) {
                this.selectedTab = i;
                button.setTextColor(this.selectColor);
                button.setTextSize(record.fontSize + 2);
            } else {
                button.setTextColor(this.normalColor);
                button.setTextSize(record.fontSize);
            }
            buttonBar.addView(button);
        }
        tabList.addView(buttonBar);

        // The indicator strip is only built while indicatorView is null; it is one tab's share
        // wide and drawn in the selection color.
        if (this.indicatorView == null) {
            LinearLayout.LayoutParams pIndicatorParam = null;
            LinearLayout indicatorBar = new LinearLayout(getContext());
            pIndicatorParam = new LinearLayout.LayoutParams(this.secondBlock.width() - borderSize * 2, borderSize * 2);
            pIndicatorParam.setMargins(borderSize, 0, borderSize, borderSize);
            indicatorBar.setLayoutParams(pIndicatorParam);
            indicatorBar.setBackgroundColor(AppUtil2.panelBgColor);
            this.indicatorView = new ImageView(getContext());
            pIndicatorParam = new LinearLayout.LayoutParams(this.secondBlock.width() / arrButton.length, LinearLayout.LayoutParams.FILL_PARENT);
            int margin = (this.secondBlock.width() / arrButton.length - this.secondBlock.width() / arrButton.length) / 2;
            pIndicatorParam.setMargins(margin, 0, margin, 0);
            this.indicatorView.setLayoutParams(pIndicatorParam);
            this.indicatorView.setBackgroundColor(this.selectColor);
            indicatorBar.addView(this.indicatorView);
            tabList.addView(indicatorBar);
        }
    }

    boolean isSpecial = false;
    /**
     * Set once in the constructor; when true, no side column, buttonBar or tabBar is built.
     */
    boolean isFullBody = false;
    LinearLayout buttonBar;
    String stockCode = "";
    int marketType;

    /**
     * Detail pages cached per page type by switchPage: 1016 and any other type here, 1020 and 1024
     * below.
     */
    public TrendLandScapePage normalPage;
    public TrendLandScapePage secondPage;
    public TrendLandScapePage thirdPage;
    public LandscapeTrendView trendPage;
    /**
     * Rectangle of the left trend chart, recomputed by initRects on each onInit.
     */
    public com.zalravel.android.simple.base.PageContext canvasRect;
    private int nPageType;

}
