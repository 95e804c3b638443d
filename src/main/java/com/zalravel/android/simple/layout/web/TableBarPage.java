/*
 * Builds a vertical page that wraps an inner page made by the container's action helper. Optional
 * rows go above that page: a date toggle bar, a product-code input, a checkbox, a hint or a fixed
 * summary table. A row of tab buttons goes below it for table pages, and a stock bar can go at the
 * very bottom. onInit removes every child and builds the whole layout in one pass, after
 * setToolBar has filled m_arrButton so the tab row height is known. Requests, timer cancelation,
 * titles and date ranges are passed on to the inner page, and createBackReq reselects a remembered
 * tab when the user comes back.
 */
package com.zalravel.android.simple.layout.web;

import android.app.Activity;
import android.graphics.Color;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.BasePageLayout;
import com.zalravel.android.simple.app.PageContainer;
import com.zalravel.android.simple.app.TableGridView;
import com.zalravel.android.simple.app.WebViewPage;
import com.zalravel.android.simple.base.BasePage;
import com.zalravel.android.simple.base.ColumnInfo;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.base.RequestPacket;
import com.zalravel.android.simple.base.tztEditText;
import com.zalravel.android.simple.page2.RiskResultListener;
import com.zalravel.android.simple.page2.StockBar;
import com.zalravel.android.simple.page2.FixTableView;

import java.util.Vector;

public class TableBarPage extends BasePageLayout {

    /**
     * The inner page built in onInit from the body rectangle that remains after the header, tab
     * and bottom rows are taken out; most overrides here delegate to it.
     */
    public BasePage page;

    /**
     * Tab buttons in the order they were created, so an element's index equals the Integer tag set
     * on it in onInit; selectTab and findButtonIndex rely on that match.
     */
    public Vector<Button> buttons;

    /**
     * Rectangle handed to the inner page; its height is the body bottom minus every extra row
     * reserved in onInit.
     */
    public PageContext bodyRect;

    /**
     * Button that onInit marks as selected from PARAM_INFO_SELEETED; tempButton, when set, is
     * reselected by createBackReq and then cleared.
     */
    public Button selectedButton;
    public Button tempButton;

    public StockBar stockBar;

    /**
     * Height in pixels reserved for fixTable; it stays 0 unless onInit decides to show the fixed
     * row, and it feeds into the inner page height.
     */
    public int extraHeight = 0;

    /**
     * Reset to empty each time the product-code row is built.
     */
    public String inputValue = "";

    public FixTableView fixTable;

    /**
     * Registered on a TableGridView inner page only when the fixed row is shown.
     */
    private RiskResultListener fixLineListener = new ResultForwarder(this);

    /**
     * Runs onInit directly, so the full layout exists once construction returns; for broker 1602
     * the body rectangle is first replaced by one without a toolbar area, and all later heights
     * are taken from it.
     */
    public TableBarPage(Activity context, View pView, int pageID, PageContext rect) {
        super(context, pView, rect, pageID, false);

        pageParams.pageId = pageID;

        if (AppManager.brokerConfig.brokerId == 1602) {
            m_pBodyRect = setHaveNotToolBar(true, m_pBodyRect);
        }

        onInit();
    }

    /**
     * Ignores bCheckLogin and goes straight to the request path without a link.
     */
    @Override
    public void createReq(boolean bCheckLogin) {
        createReqWithoutLink();
    }

    /**
     * Lets the inner page send its back request first, then restores the tab highlight on
     * non-toolbar pages; tempButton is cleared so the same tab is not reselected on the next
     * return.
     */
    @Override
    public void createBackReq(boolean bCheckLogin) {
        if (page != null && page instanceof BasePage) {
            page.createBackReq(bCheckLogin);
        }
        if (tempButton != null) {
            if (!record.isToolBarPage(pageParams.pageId)) {
                // 先将点击过的按钮设置为默认选中状态
                selectTab(tempButton);
                tempButton = null;
            }
        }
    }

    /**
     * Clears the stored begin and end dates for date-restricted pages before leaving, so the next
     * page opened does not inherit this page's range.
     */
    @Override
    public void BackPage() {
        if (AppManager.isDateRestricted(pageParams.pageId)) {
            AppUtil2.setParam("PARAM_DATE_BEGIN", "");
            AppUtil2.setParam("PARAM_DATE_END", "");
        }

        super.BackPage();
    }

    public void refreshData() {
    }

    /**
     * Only a TableGridView inner page sets a title; other page types leave it unchanged.
     */
    @Override
    public void setTitle() {
        if (page != null && page instanceof TableGridView) {
            ((TableGridView) page).setTitle();
        }
    }

    @Override
    public void CancelRefreshTimer() {
        if (page != null) {
            page.CancelRefreshTimer();
        }
    }

    /**
     * A table page takes the range directly. A web page reloads a URL made by String.format, where
     * the template's first two format specifiers receive begin and end, so the template must
     * accept two long values.
     */
    public void loadDateRange(long nNewDateBegin, long nNewDateEnd) {
        if (page instanceof TableGridView) {
            ((TableGridView) page).setDateRange(nNewDateBegin, nNewDateEnd);
        } else if (page instanceof WebPageView2) {
            ((WebPageView2) page).getSearchDate();
            ((WebPageView2) page).webView.loadUrl(String.format(((WebPageView2) page).buildPageUrl(), nNewDateBegin, nNewDateEnd));
        }

    }

    /**
     * Children are added top to bottom in this order: date bar or other header row, fixed table,
     * page wrapper, tab row, stock bar. The heights reserved below must match the rows actually
     * added, or the inner page overflows or leaves a gap.
     */
    @Override
    public void onInit() {
        this.removeAllViews();
        setOrientation(LinearLayout.VERTICAL);
        buttons = new Vector<Button>();
        PageContainer container = record.getPageFromView(m_pView);

        int nTabHeight = 0;
        int nStockBarHeight = 0;
        int nBottomBarHeight = 0;

        // Must run before the heights are computed, because nTabHeight depends on whether it
        // filled m_arrButton.
        setToolBar();
        // The stock bar is built only for broker 2800 with useStockBar set and page IDs below
        // 2000; pages 1516 and 1001 read a different bar table from the other pages.
        if (AppManager.brokerConfig.brokerId == 2800) {
            if (AppManager.brokerConfig.useStockBar) {
                if (pageParams.pageId < 2000) {
                    nBottomBarHeight = AppManager.getLineHeight();
                    stockBar = new StockBar(AppManager.currentActivity, container, pageParams.pageId,
                            new PageContext(m_pBodyRect.left, 0, m_pBodyRect.right, AppManager.getLineHeight()));
                    String szName = pageParams.pageId == 1516 || pageParams.pageId == 1001 ? "oldselfstockbar" : "olduserstockbar";
                    stockBar.setToolBar(AppUtil2.parseTable(AppManager.baseContext().getValue(szName, 3)));
                }
            }
        }

        // Reserves one line for the tab row whenever there are buttons; pages that never get a tab
        // row give this height back further down.
        if (m_arrButton != null && m_arrButton.length > 0) {
            nTabHeight = AppManager.getLineHeight();
        }

        // 将html的http地址和以前选中的股票代码保存下来
        String strServer = AppUtil2.getParam("PARAM_HTTPServer", true);
        String strStockCode = AppUtil2.getParam("PARAM_STOCKCODE", false);
        String strCode = AppUtil2.getParam("PARAM_TRADETABLETWICECLICK", false);

        // The view created here is used only for its type: a WebPageView2 gets no tab row height.
        // Because creating it can change the three parameters just read, their earlier values are
        // written back right after.
        if ((AppManager.brokerConfig.createPageView(AppManager.currentActivity, container, pageParams.pageId, bodyRect, false, false)) instanceof WebPageView2) {
            nTabHeight = 0;
        }

        AppUtil2.setParam("PARAM_HTTPServer", strServer);
        AppUtil2.setParam("PARAM_STOCKCODE", strStockCode);
        AppUtil2.setParam("PARAM_TRADETABLETWICECLICK", strCode);


        boolean bIsDateRestriced = false;
        // Decides whether a date toggle bar heads the page, either one line plus padding with no
        // option string, or two lines plus double padding with three options in "label,code|" form
        // using codes 0, 1 and 2. With line height 40 and padding 4 that is 44 or 88 pixels.
        if (AppManager.isDateRestricted(pageParams.pageId)) {
            AppUtil2.toInt(AppUtil2.getParam("PARAM_DATE_TYPR", true));
            // Treated as having no tool menu when the broker config has no tool menus at all or
            // none for this page.
            boolean bNoTool = AppManager.brokerConfig.toolMenus() == null ? true
                    : AppUtil2.isEmpty(AppManager.brokerConfig.toolMenus().getMenu(pageParams.pageId)); // 查询工具菜单
            if (AppManager.brokerConfig.screenConfig.isLarge() || !bNoTool || AppManager.brokerConfig.brokerId == 3600 || AppManager.brokerConfig.brokerId == 3700) {
                bIsDateRestriced = true;
                nStockBarHeight = nStockBarHeight + AppManager.getLineHeight() + m_nBorderPadding;

                ToggleBar toggleBar = new ToggleBar(this.getContext(), new PageContext(0, 0, GetBodyWidth(), nStockBarHeight), this, "");
                LinearLayout.LayoutParams barParams = new LinearLayout.LayoutParams(GetBodyWidth(), nStockBarHeight);
                toggleBar.setLayoutParams(barParams);
                this.addView(toggleBar);
            } else if (bNoTool) {
                if (AppManager.brokerConfig.brokerId == 1300 || AppManager.brokerConfig.brokerId == 3300 || AppManager.brokerConfig.brokerId == 2500) {
                    bIsDateRestriced = true;
                    nStockBarHeight = (AppManager.getLineHeight() * 2) + (m_nBorderPadding * 2);
                    ToggleBar toggleBar = new ToggleBar(this.getContext(), new PageContext(0, 0, GetBodyWidth(), nStockBarHeight), this,
                            "一周,0|一月,1|自定义,2|");
                    LinearLayout.LayoutParams barParams = new LinearLayout.LayoutParams(GetBodyWidth(), nStockBarHeight);
                    toggleBar.setLayoutParams(barParams);
                    this.addView(toggleBar);
                }
            }
        }

        // 是否包含FixLine
        boolean bUseFixLine = false;

        // The other header rows are tried only when no date bar was added, so at most one of them
        // appears, and each sets nStockBarHeight to its own height.
        if (!bIsDateRestriced) {
            if (record.needsStockCodeInput(pageParams.pageId)) {
                nStockBarHeight = AppManager.getLineHeight();
                addView(createStockCodeLayout());
            } else if (pageParams.pageId == 4085) {
                nStockBarHeight = record.dpToPx(60);
                addView(createCheckBoxLayout(nStockBarHeight));
            } else if (pageParams.pageId == 1505) {
                int menuAction = AppUtil2.toInt(AppUtil2.getParam("PARAM_HQMENUACTION", false));
                // Menu actions 20650 to 20653 get no fixed row; action 20199 gets one, 100 dp tall
                // on a large screen or on a wide screen for brokers other than 3600, otherwise 60
                // dp.
                if (menuAction >= 20650 && menuAction <= 20653) {
                    // 该范围不显示固定行
                } else if (menuAction == 20199 || (menuAction >= 20650 && menuAction <= 20653)) {
                    extraHeight = (AppManager.brokerConfig.screenConfig.isLarge() || (AppManager.isWideScreen() && AppManager.brokerConfig.brokerId != 3600)) ? record
                            .dpToPx(100) : record.dpToPx(60);
                    bUseFixLine = true;

                    // Called with all nulls, so the table is created at extraHeight and added
                    // here, above the page wrapper, before any data arrives.
                    showFixTable(null, null, null, null);
                }
            } else {
                if (record.needsContractHint(pageParams.pageId)) {
                    nStockBarHeight = AppManager.getLineHeight();
                    addView(createHintLayout());
                }
            }
        }

        int nTop = m_pBodyRect.top;
        // Inner page height = body bottom minus the tab row, the header row, the fixed row and the
        // stock bar, e.g. 800 - 40 - 44 - 0 - 0 = 716.
        int nHeight = m_pBodyRect.bottom - nTabHeight - nStockBarHeight - extraHeight - nBottomBarHeight;
        bodyRect = new PageContext(m_pBodyRect.left, nTop, m_pBodyRect.right, nHeight);

        // The real inner page, built with the reduced bodyRect; it is cast to BasePage, so the
        // factory must return one.
        page = (BasePage) container.actionHelper.createPage(AppManager.currentActivity, container, pageParams.pageId, bodyRect, false, false);

        // The tab row is only built for a TableGridView, so a date-restricted WebViewPage gets the
        // reserved tab height back and is resized to match. For example, with bottom 716 and tab
        // height 40 it grows to 756.
        if (AppManager.isDateRestricted(pageParams.pageId) && page instanceof WebViewPage) {
            if (nTabHeight > 0) {
                bodyRect.bottom = bodyRect.bottom + nTabHeight;
                ((WebViewPage) page).ResizePage(bodyRect, "");
            }
        }

        LinearLayout pageWrapper = new LinearLayout(this.getContext());
        // The page wrapper adds the tab row height for any other WebViewPage for the same reason.
        pageWrapper.setLayoutParams(new LinearLayout.LayoutParams(GetBodyWidth(), bodyRect.height()
                + ((page instanceof WebViewPage && !AppManager.isDateRestricted(pageParams.pageId)) ? nTabHeight : 0)));
        pageWrapper.addView((View) page);
        this.addView(pageWrapper);

        // The tab row, listener and selection below apply only to table pages; a negative stored
        // selection is raised to 0, and an index past the last button leaves no tab selected.
        if (page instanceof TableGridView) {
            if (bUseFixLine) {
                ((TableGridView) page).setTztTableFixLineListener(fixLineListener);
            }

            int nInfoSelected = AppUtil2.toInt(AppUtil2.getParam("PARAM_INFO_SELEETED", true));
            nInfoSelected = Math.max(nInfoSelected, 0);

            if (m_arrButton != null && m_arrButton.length > 0) {
                HorizontalScrollView hScrollView = null;
                // More than four buttons put the bar in a horizontal scroll view; more than five
                // also switch each button from an equal weighted share of the width to its own
                // content width.
                if (m_arrButton.length > 4) {
                    hScrollView = new HorizontalScrollView(this.getContext());
                    hScrollView.setLayoutParams(new LinearLayout.LayoutParams(GetBodyWidth(), nTabHeight));
                }

                LinearLayout buttonbar = new LinearLayout(this.getContext());
                LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(GetBodyWidth(), nTabHeight);

                buttonbar.setBackgroundColor(AppUtil2.barBackgroundColor);
                buttonbar.setLayoutParams(layout);
                buttonbar.setMinimumWidth(GetBodyWidth());
                buttonbar.setOrientation(LinearLayout.HORIZONTAL);
                buttonbar.setGravity(Gravity.CENTER_HORIZONTAL);

                for (int i = 0; i < m_arrButton.length; i++) {

                    Button btn = new Button(this.getContext());
                    LayoutParams params;
                    if (m_arrButton.length > 5) {
                        params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                        params.gravity = Gravity.CENTER;
                    } else {
                        params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                        params.gravity = Gravity.CENTER;
                        params.weight = 1.0f;
                    }

                    btn.setTextColor(AppUtil2.getColor(getContext(), "tzt_buttonbar_table_normal_color"));
                    if (AppManager.brokerConfig.brokerId == 1602) {
                        if (record.isToolBarPage(pageParams.pageId)) {
                            btn.setBackgroundResource(AppUtil2.getDrawableId(getContext(), "tzt_hqbottombtnbg"));
                        } else {
                            buttonbar.setPadding(m_nBorderPadding, 0, m_nBorderPadding, 0);
                            // Every button except the first gets a left margin of
                            // m_nBorderPadding, so the gaps between buttons equal the bar's side
                            // padding. With padding 4 the left margins are 0, 4, 4 and so on.
                            params.setMargins((i == 0 ? 0 : m_nBorderPadding), m_nBorderPadding, 0, m_nBorderPadding);
                        }
                    } else if (AppManager.brokerConfig.brokerId == 1200) {
                        buttonbar.setPadding(m_nBorderPadding, 0, m_nBorderPadding, 0);
                        params.setMargins((i == 0 ? 0 : m_nBorderPadding), m_nBorderPadding, 0, m_nBorderPadding);
                    } else {
                        buttonbar.setPadding(m_nBorderPadding, 0, m_nBorderPadding, 0);
                        params.setMargins((i == 0 ? 0 : m_nBorderPadding), m_nBorderPadding, 0, m_nBorderPadding);
                    }
                    btn.setBackgroundResource(AppUtil2.getDrawableId(getContext(), "tzt_bottombtnbarbg"));
                    btn.setLayoutParams(params);
                    btn.setFocusable(true);
                    // The index is stored as the tag so that selectTab can match a button to its
                    // position in buttons.
                    btn.setTag(i);
                    btn.setText(m_arrButton[i][0]);

                    // Toolbar pages act as plain action bars, so no button starts out focused or
                    // selected.
                    if (!record.isToolBarPage(pageParams.pageId)) {

                        // 需要设置focus等属性才能显示背景色
                        if (i == nInfoSelected) {
                            btn.setFocusable(true);
                            btn.setFocusableInTouchMode(true);
                            btn.requestFocus();
                            btn.requestFocusFromTouch();
                            btn.setSelected(true);
                            selectedButton = btn;
                        }
                    }

                    // 点击事件响应
                    btn.setOnClickListener(new MenuButtonListener(this, btn));
                    // 将按钮保存起来
                    buttonbar.addView(btn);
                    buttons.addElement(btn);
                }
                // The bar goes into the scroll view only when one was created for more than four
                // buttons; otherwise it is added directly beneath the page wrapper.
                if (m_arrButton.length > 4 && hScrollView != null) {
                    hScrollView.setHorizontalScrollBarEnabled(false);
                    hScrollView.addView(buttonbar);
                    this.addView(hScrollView);
                } else {
                    this.addView(buttonbar);
                }
            }
        }

        // Added last, so the stock bar sits below the tab row; its height was already taken from
        // the inner page through nBottomBarHeight.
        if (stockBar != null) {
            LinearLayout stockBarLayOut = new LinearLayout(this.getContext());
            stockBarLayOut.setLayoutParams(new LinearLayout.LayoutParams(GetBodyWidth(), AppManager.getLineHeight()));
            stockBarLayOut.addView(stockBar);
            this.addView(stockBarLayOut);
        }
    }


    @Override
    public void setToolBar() {
        if (record.isToolBarPage(pageParams.pageId)) {
            loadToolBarButtons();
        } else if (record.isHqMenuPage(pageParams.pageId)) {
            loadHqMenuButtons();
        }
    }

    /**
     * Parses the stored menu into a grid whose row count comes from countChar, and needs more than
     * one row. Columns 2 to 5 of each row become button columns 0 to 3, so every row needs at
     * least six columns; a row [a, b, "Day", x, y, z] becomes ["Day", x, y, z], and column 0 is
     * the label shown on the tab.
     */
    public void loadHqMenuButtons() {
        String szFixedMenu = AppUtil2.getParam("PARAM_HQMENUBUTTONS", true);
        if (!AppUtil2.isEmpty(szFixedMenu)) {
            int nFixedCount = RequestPacket.countChar(szFixedMenu, 13);
            if (nFixedCount > 1) {
                String[][] arrToolMenu = RequestPacket.parseGrid(szFixedMenu, nFixedCount);

                pageParams.menuItems = arrToolMenu;

                m_arrButton = new String[pageParams.menuItems.length][4];
                for (int i = 0; i < pageParams.menuItems.length; i++) {
                    m_arrButton[i][0] = pageParams.menuItems[i][2];
                    m_arrButton[i][1] = pageParams.menuItems[i][3];
                    m_arrButton[i][2] = pageParams.menuItems[i][4];
                    m_arrButton[i][3] = pageParams.menuItems[i][5];
                }
            }
        }
    }

    /**
     * Maps the page ID, sometimes together with the broker or a stored parameter, to the name of a
     * button table in the base context. Unlisted pages fall back to "searchcommon".
     */
    public void loadToolBarButtons() {
        String szName;
        switch (pageParams.pageId) {
            case 1063:
                szName = "fundduoguyibar";
                break;
            case 1064:
            case 1065:
            case 1066:
            case 1067:
                szName = "fundlicaibar";
                break;
            case 1071:
                szName = "searchstockinfo";
                break;
            case 2105:
            case 2108:
            case 2624:
            case 2625:
            case 3001:
            case 3002:
            case 4375:
            case 4654:
            case 4655:
            case 17650:
            case 17652:
                szName = "searchcancel";
                break;
            case 2106:
                if (AppManager.brokerConfig.brokerId == 1100 || AppManager.brokerConfig.brokerId == 2303) {
                    szName = "queryzhijin";
                } else {
                    szName = "searchcommon";
                }
                break;
            case 2107:
                szName = "searchstock";
                break;
            case 2109:
            case 2120:
            case 2121:
            case 2123:
            case 2124:
            case 2125:
            case 2126:
            case 2132:
            case 2137:
            case 2141:
            case 2153:
            case 2154:
            case 2155:
            case 2520:
            case 2521:
            case 2523:
            case 2528:
            case 2529:
            case 2534:
            case 2535:
            case 2622:
            case 2623:
            case 2626:
            case 2655:
            case 3004:
            case 3013:
            case 3504:
            case 4011:
            case 4012:
            case 4013:
            case 4014:
            case 4018:
            case 4029:
            case 4030:
            case 4031:
            case 4032:
            case 4033:
            case 4034:
            case 4035:
            case 4037:
            case 4038:
            case 4039:
            case 4040:
            case 4051:
            case 4052:
            case 4059:
            case 4061:
            case 4062:
            case 4063:
            case 4078:
            case 4079:
            case 4080:
            case 4081:
            case 4087:
            case 4088:
            case 4090:
            case 4093:
            case 4094:
            case 4102:
            case 4113:
            case 4125:
            case 4127:
            case 4131:
            case 4132:
            case 4157:
            case 4158:
            case 4162:
            case 4255:
            case 4260:
            case 4262:
            case 4264:
            case 4352:
            case 4353:
            case 4363:
            case 4383:
            case 4384:
            case 4618:
            case 4620:
            case 4621:
            case 4638:
            case 4656:
            case 4674:
            case 4677:
            case 4678:
            case 4679:
            case 4695:
            case 4696:
            case 4697:
            case 4698:
            case 4699:
            case 4704:
            case 12365:
            case 12384:
                szName = "searchcommon";
                // For broker 2100 on page 3004, the PARAM_SANBAN_TYPE values "OB" and "OS" pick
                // their own bar names in place of the common one.
                if (AppManager.brokerConfig.brokerId == 2100 && pageParams.pageId == 3004
                        && AppUtil2.getParam("PARAM_SANBAN_TYPE", false).equals("OB")) {
                    szName = "guzhuanhangqingbuy";
                }
                if (AppManager.brokerConfig.brokerId == 2100 && pageParams.pageId == 3004
                        && AppUtil2.getParam("PARAM_SANBAN_TYPE", false).equals("OS")) {
                    szName = "guzhuanhangqingsell";
                }
                break;
            case 2139:
                szName = "multmoneycollection";
                break;
            case 2146:
                szName = "searchmyinfo";
                break;
            case 2515:
            case 4160:
                szName = "fundfenhong";
                break;
            case 2519:
            case 2522:
            case 4124:
            case 4126:
            case 4155:
            case 4156:
            case 4358:
            case 4362:
            case 4616:
            case 4619:
            case 4694:
                szName = "fundcancel";
                break;
            case 2524:
                szName = "fundzhuanhuan";
                break;
            case 2525:
                szName = "fundjingzhi";
                break;
            // Unless the broker is 3800, this case falls through and uses the same table as 2526.
            case 2530:
                if (AppManager.brokerConfig.brokerId == 3800) {
                    szName = "searchcommon";
                    break;
                }
                // 其余情况与2526相同
            case 2526:
            case 4161:
                szName = "fundkaihusearch";
                break;
            case 2533:
            case 2670:
            case 4159:
            case 4361:
                szName = "fundsearchfund";
                break;
            case 2602:
                szName = "funddingtou";
                break;
            case 2603:
                szName = "fundkedingtou";
                break;
            case 2607:
                szName = "fundyidingtou";
                break;
            case 2609:
            case 2610:
            case 2611:
            case 2613:
            case 2614:
                szName = "tradyijianbar";
                // An empty name skips the parse at the end, so page 2613 with this parameter value
                // keeps m_arrButton as it was and gets no tab row from here.
                if (pageParams.pageId == 2613 && AppUtil2.getParam("PARAM_YIJIAN_XIANSHI", false).equals("1120")) {
                    szName = "";
                }
                break;
            case 2612:
                szName = "tradekaihubar";
                break;
            case 2616:
            case 3517:
            case 3518:
            case 3519:
                szName = "fundxianjinguanjia";
                break;
            case 2617:
                szName = "funddingshidinge";
                break;
            case 2654:
                if (AppManager.brokerConfig.brokerId == 2500) {
                    szName = "searchcommon";
                } else {
                    szName = "searchcancel";
                }
                break;
            case 2656:
                if (AppManager.brokerConfig.brokerId == 1600 || AppManager.brokerConfig.brokerId == 1602
                        || AppManager.brokerConfig.brokerId == 2100 || AppManager.brokerConfig.brokerId == 2101) {
                    szName = "searchcancel";
                } else {
                    szName = "searchcommon";
                }
                break;
            case 3502:
                szName = "tradebjhgtiqiangouhui";
                break;
            case 3503:
            case 3509:
                szName = "tradebjhgweituochaxun";
                break;
            case 3508:
                szName = "tradebjhgkexuanchanpin";
                break;
            case 3510:
                szName = "tradebjhgxuzhuozhongzhi";
                break;
            case 3511:
                szName = "tradebjhgdaeyuyuezhongzhi";
                break;
            case 3512:
                szName = "tradebjhgyuyuetiqiangouhui";
                break;
            case 3520:
                szName = "tianhuibaoxingkaihuigou";
                break;
            case 3521:
                szName = "tianhuibaobuzaixuzhuo";
                break;
            case 3522:
                szName = "tianhuibaotiqianhuigou";
                break;
            case 3523:
                szName = "tianhuibaotiqianhuigouyuyue";
                break;
            case 3524:
                szName = "tianhuibaodailiweituo";
                break;
            case 4007:
            case 4010:
                szName = "traderzrqcancel";
                break;
            case 4008:
                if (AppManager.brokerConfig.brokerId == 1100) {
                    szName = "traderzrqchaxunfund";
                } else {
                    szName = "searchcommon";
                }
                break;
            case 4009:
                // Uses the dedicated table only when the base context holds a value for it, and
                // otherwise falls back to the common one.
                if (AppUtil2.isEmpty(AppManager.baseContext().getValue("traderzrqchaxungupiao", 9))) {
                    szName = "searchcommon";
                } else {
                    szName = "traderzrqchaxungupiao";
                }
                break;
            case 4028:
            case 4050:
            case 4056:
            case 4254:
                szName = "searchcancel";
                break;
            case 4053:
                if (AppManager.brokerConfig.brokerId == 2100 && !AppUtil2.getParam("PARAM_INFOSTRING1", false).equals("")) {
                    szName = "traderzrqfinancingdetai";
                } else {
                    szName = "searchcommon";
                }
                break;
            case 4084:
                szName = "traderzrqyybdxxcx";
                break;
            case 4085:
                szName = "traderzrqyyhycx";
                break;
            case 4117:
                szName = "searchinquirytellermoneybar";
                break;
            case 4351:
                szName = "funddianzihetong";
                break;
            case 20013:
            case 20050:
                szName = "searchcommon";
                break;
            case 20051:
            case 20052:
                szName = "fundotcchedan";
                break;
            case 20053:
                szName = "fundotcfenesearch";
                break;
            default:
                szName = "searchcommon";
                break;
        }
        // Any non-empty name replaces m_arrButton with the parsed table.
        if (szName.length() > 0) {
            m_arrButton = AppUtil2.parseTable(AppManager.baseContext().getValue(szName, 9));
        }
    }


    @SuppressWarnings("static-access")
    private int selectTab(Button btn) {
        int tabIndex = 0;
        for (int i = 0; i < buttons.size(); i++) {
            if (btn.getTag().toString().equals(i + "")) {
                tabIndex = i;
                // 非工具条形式才有选中效果
                if (!record.isToolBarPage(pageParams.pageId)) {
                    buttons.elementAt(i).setFocusableInTouchMode(true);
                    buttons.elementAt(i).requestFocus();
                    buttons.elementAt(i).setTextColor(
                            AppUtil2.getColor(getContext(), "tzt_buttonbar_table_select_color"));
                }
            } else {
                buttons.elementAt(i).setTextColor(
                        AppUtil2.getColor(getContext(), "tzt_buttonbar_table_normal_color"));
                buttons.elementAt(i).setFocusableInTouchMode(false);
            }
        }
        return tabIndex;
    }

    // 指定还款合约提示文案
    public LinearLayout createHintLayout() {
        // A single centered label row one line high; onInit reserves exactly one line for it.
        LinearLayout linearLayout = new LinearLayout(this.getContext());
        linearLayout.setGravity(Gravity.CENTER);
        linearLayout
                .setLayoutParams(new LinearLayout.LayoutParams(GetBodyWidth(), AppManager.getLineHeight()));
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        TextView lableHint = newTextView("请选择指定还款合约", Color.WHITE, record.textSize,
                LayoutParams.WRAP_CONTENT, 0);
        lableHint.setTextColor(AppUtil2.getColor(getContext(),
                "tzt_TableLayout_tabletop_lable_color"));
        linearLayout.addView(lableHint);
        return linearLayout;
    }

    /**
     * The checkbox starts from m_bSelected and fills the whole row, whose height is passed in by
     * the caller (60 dp from onInit). Changes go to ReqToggleListener.
     */
    public LinearLayout createCheckBoxLayout(int nButtonHeight) {
        LinearLayout linearLayout = newLinearLayout(LinearLayout.HORIZONTAL, 0);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(GetBodyWidth(), nButtonHeight));
        linearLayout.setId(linearLayout.hashCode());

        CheckBox checkBox = new CheckBox(linearLayout.getContext());
        checkBox.setId(checkBox.hashCode());
        checkBox.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT));
        checkBox.setChecked(this.m_bSelected);
        checkBox.setTextColor(Color.WHITE);
        checkBox.setText("  仅显示申请展期合约");
        checkBox.setOnCheckedChangeListener(new ReqToggleListener(this));
        linearLayout.addView(checkBox);
        return linearLayout;
    }

    /**
     * One row holding a label and an input limited to six characters. The input has weight 1, so
     * it takes all the width the label leaves. The text watcher is attached through
     * SetTextChanged.
     */
    public LinearLayout createStockCodeLayout() {
        // 读取保存的默认产品代码
        AppUtil2.getParam("PARAM_ZRT_STOCKCODESETTING", true);

        LinearLayout param_layout = newLinearLayout(LinearLayout.HORIZONTAL, 0);
        LayoutParams rowParams = new LayoutParams(GetBodyWidth(),
                AppManager.getLineHeight());

        param_layout.setLayoutParams(rowParams);
        param_layout.setId(param_layout.hashCode());

        TextView labelViwe = newTextView("产品代码 ", Color.WHITE, record.textSize,
                LayoutParams.WRAP_CONTENT, 0);
        labelViwe.setId(labelViwe.hashCode());

        tztEditText editText = newEditText("",
                LayoutParams.WRAP_CONTENT, AppManager.getLineHeight());
        LayoutParams lay = (LayoutParams) editText.getLayoutParams();
        // 弹性设为1 , 撑满
        lay.topMargin = 5;
        lay.bottomMargin = 5;
        lay.leftMargin = 10;
        lay.weight = 1.0f;
        editText.setLayoutParams(lay);
        editText.setId(editText.hashCode());
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        SetTextChanged(editText);
        inputValue = "";

        param_layout.addView(labelViwe);
        param_layout.addView(editText);
        return param_layout;
    }

    /**
     * Each call adds another watcher to the view; createStockCodeLayout calls it once for each new
     * edit text.
     */
    @Override
    public void SetTextChanged(tztEditText view) {
        view.addTextChangedListener(new StockCodeWatcher(this, view));
    }


    final void showFixTable(String[] fixData, int[] colWidth, ColumnInfo select, String style) {
        // The table is created only once, and added again when a rebuild removed it. Later calls
        // replace just its data, and its size stays at the extraHeight it had when created.
        if (fixTable == null) {
            fixTable = new FixTableView(getContext());
            fixTable.setLayoutParams(new LayoutParams(GetBodyWidth(), extraHeight));
            fixTable.setGravity(Gravity.CENTER);
            fixTable.setBackgroundColor(Color.WHITE);
            fixTable.setTableSize(GetBodyWidth(), extraHeight);

            addView(fixTable);
        } else if (fixTable.getParent() == null) {
            addView(fixTable);
        }

        // Runs on every call, including the first, so the data replaces whatever the table showed
        // before.
        fixTable.setContent(fixData, colWidth, select, style);
    }

    /** The position of button in the tab row, or -1. */
    public int findButtonIndex(Button button) {
        // Vector.indexOf compares with equals, and Button does not override it, so only the same
        // button instance matches.
        return buttons.indexOf(button);
    }
}
