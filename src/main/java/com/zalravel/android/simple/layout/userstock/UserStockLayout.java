/*
 * Builds the watch-list screen as a vertical stack: a manager bar, a row of config-driven tabs
 * with a toggle button, and one content view that is swapped as tabs change. The constructor runs
 * onInit, which lays out these pieces in order and loads the first tab. loadTab hands a page id to
 * loadPage. loadPage replaces the current content with either a TztWebView from a configured URL
 * (ids that parse to 0 or less) or a native page from the page factory. The listener classes in
 * this package read and change contentView, managerLayout, toggleButton, expanded and the tab
 * colors. Brokers 1502, 3100, 2000 and 1400 get no tab row.
 */
package com.zalravel.android.simple.layout.userstock;

import android.app.Activity;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.BasePageLayout;
import com.zalravel.android.simple.app.TableGridView;
import com.zalravel.android.simple.base.BasePage;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.layout.stocksearch.StockEntry;
import com.zalravel.android.simple.page2.PageLifecycle;
import com.zalravel.android.simple.tool.f.TipOverlayView;
import com.zalravel.android.simple.tool.web.TztWebView;
import com.zalravel.android.simple.tool.web.TztWebViewClientUrlDealListener;

public class UserStockLayout extends BasePageLayout {

    protected View contentView; 	// 子页面容器
    protected LinearLayout tabContainer;	// Tab 容器
    /**
     * Holds the manage and add icons. It is built in createManagerBar and is visible at start only
     * for broker 2103.
     */
    protected LinearLayout managerLayout;
    protected TextView toggleButton;
    
    /**
     * Tab colors come from named color resources. They are package-visible so
     * TabSelectClickListener applies the same styles as onInit and selectTab.
     */
    int tabColor = AppUtil2.getColor(getContext(), "tzt_htscstyle_reportuserstocktable_tab_color");
    int tabSelectColor = AppUtil2.getColor(getContext(), "tzt_htscstyle_reportuserstocktable_tabselect_color");
    int tabBgColor = AppUtil2.getColor(getContext(), "tzt_htscstyle_reportuserstocktable_tab_bgcolor");
    int tabSelectBgColor = AppUtil2.getColor(getContext(), "tzt_htscstyle_reportuserstocktable_tabselect_bgcolor");
    private int tableLineBgColor = AppUtil2.getColor(getContext(), "tzt_htscstyle_reportuserstocktable_tableline_bgcolor");
    
    /**
     * The tab row is as tall as the toggle is wide, and the toggle's height matches the row, so
     * the toggle is a 40 dp square.
     */
    protected int toggleWidth = record.dpToPx(40);	// 触发按钮宽度
    protected int tabBarHeight = toggleWidth;	// Tab 栏高度

    /**
     * These listeners keep a reference to this layout. They are created during field setup, before
     * onInit runs from the constructor.
     */
    protected PageLifecycle scrollListener = new ScrollPageListener(this);
    /**
     * True while ScrollPageListener has hidden the bar and grown the content; it keeps the content
     * from being resized twice.
     */
    boolean expanded = false; 			// 自选股管理条缩进控制
    protected OnClickListener toggleClickListener = new ToggleClickListener2(this);
    protected OnClickListener navClickListener = new PageNavClickListener(this);
    protected TztWebViewClientUrlDealListener urlListener = new UrlActionListener(this) ;
    
    public UserStockLayout(Activity _activity, View pView, int pType,
            PageContext pageContext) {
        super(_activity, pView, pageContext, pType, false);
        // The stored page type is what onInit later passes to the tip overlay.
        pageParams.pageType = pType;
        onInit();
    }

    @Override
    public void onInit() {
        // 重新布局
        this.removeAllViews();
        // The children were cleared above, so the order of addView calls below sets the vertical
        // order: bar, then tab row, then the content added by loadPage.
        this.setOrientation(LinearLayout.VERTICAL);
        
        // 自选股管理条
        createManagerBar(this);

        LinearLayout contentContainer = new LinearLayout(getContext());
        // The row is tabBarHeight tall, and loadTab subtracts that same height from the content
        // when tabs show.
        contentContainer.setLayoutParams(new LayoutParams(GetBodyWidth(), tabBarHeight));
        contentContainer.setBackgroundColor(tableLineBgColor);
        contentContainer.setOrientation(LinearLayout.HORIZONTAL);
        contentContainer.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        // Tab 按钮
        toggleButton = new TextView(contentContainer.getContext());
        LayoutParams lp = new LayoutParams(toggleWidth, LayoutParams.MATCH_PARENT);
        toggleButton.setLayoutParams(lp);
        toggleButton.setGravity(Gravity.CENTER);
        toggleButton.setText("∨"); // 默认显示
        toggleButton.setTextSize(24f);
        toggleButton.setTextColor(tabColor);
        toggleButton.setBackgroundColor(tabBgColor);
        toggleButton.setOnClickListener(toggleClickListener);

        // Tabs sit at even child indexes with dividers between them, so only child 0 is styled as
        // selected and loaded. If the tab config is empty, the container has no children and no
        // content is loaded.
        if (shouldShowTabs()) {
            contentContainer.addView(createTabContainer(contentContainer));
            contentContainer.addView(toggleButton);
            addView(contentContainer);
            // 设置默认 Tab 状态
            for (int sub = 0; sub < tabContainer.getChildCount(); sub++) {
                if (!(tabContainer.getChildAt(sub) instanceof TextView)) {
                    continue;
                }
                TextView subText = (TextView) tabContainer.getChildAt(sub);
                if (subText != null && sub != 0) {
                    subText.setTextColor(tabColor);
                    subText.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
                    subText.setBackgroundColor(tabBgColor);
                } else if (subText != null && sub == 0) {
                    subText.setTextColor(tabSelectColor);
                    subText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                    subText.setBackgroundColor(tabSelectBgColor);
                    // 默认加载为第一个子页面
                    loadTab(0, subText.getTag().toString());
                }
            }
        } else {
            // Without tabs, page 1516 is loaded directly, and loadTab gives it the full body
            // height.
            loadTab(0, "1516"); // 默认是自选股页面
        }
        // 消息提示
        TipOverlayView m_TipOverlayView = new TipOverlayView(getContext(), AppManager.activity);
        // The tip overlay attaches to the page hosting m_pView and is shown for this layout's page
        // type.
        m_TipOverlayView.setViewGroupBase(record.getPageFromView(m_pView));
        m_TipOverlayView.show(pageParams.pageType);
    }

    /**
     * loadTab also calls this to decide whether to reserve the tab row's height.
     */
    protected boolean shouldShowTabs() {
        return !(AppManager.brokerConfig.brokerId == 1502
         || AppManager.brokerConfig.brokerId == 3100
         || AppManager.brokerConfig.brokerId == 2000
         || AppManager.brokerConfig.brokerId == 1400
         );
    }

    /**
     * tabIndex counts every child, dividers included, so the k-th tab (counting from 0) is at
     * index 2k; for example, 2 selects the second tab. An odd index lands on a divider, which
     * leaves every tab unselected and loads nothing.
     */
    protected void selectTab(int tabIndex) {
        // 根据索引,选择tab
        for (int sub = 0; sub < tabContainer.getChildCount(); sub++) {
            if (! (tabContainer.getChildAt(sub) instanceof TextView)) {
                continue;
            }
            TextView cSubText = (TextView) tabContainer.getChildAt(sub);
            if (cSubText != null && tabIndex != sub) {
                cSubText.setTextColor(tabColor);
                cSubText.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
                cSubText.setBackgroundColor(tabBgColor);
            } else if (cSubText != null) {
                cSubText.setTextColor(tabSelectColor);
                cSubText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                cSubText.setBackgroundColor(tabSelectBgColor);
                loadTab(0, cSubText.getTag().toString());
            }
        }
    }
    protected View createTabContainer(View pView) {
        tabContainer = new LinearLayout(pView.getContext());
        // With weight 1 the tab container takes whatever row width the toggle button leaves.
        LayoutParams lp = new LayoutParams(GetBodyWidth() - toggleWidth, LayoutParams.MATCH_PARENT);
        lp.weight = 1f;
        tabContainer.setLayoutParams(lp);
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabContainer.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        tabContainer.setBackgroundColor(tabBgColor);
        
        // 从配置中读取菜单映射
        loadTabs("tzthqtableparentmenuuserstock");
        
        return tabContainer;
    }

    protected void loadTabs(String key) {
        // Each parsed row is read as a tab name followed by a page id.
        String[][] us = AppUtil2.parseTable(AppManager.baseContext().getValue(key, 8));
        if (us != null && us.length > 0) {
            // Old tabs are removed only when the config has rows; an empty or missing config keeps
            // the current children.
            tabContainer.removeAllViews();
            for(int i = 0; i < us.length; ++i) {
                TextView opBtn = new TextView(tabContainer.getContext());
                LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                lp.leftMargin = record.dpToPx(0); // 默认无边距
                lp.rightMargin = record.dpToPx(0);
                lp.weight = 1f;
                opBtn.setLayoutParams(lp);
                opBtn.setGravity(Gravity.CENTER);
                
                String name = us[i][0];
                // A row with an empty name adds neither a tab nor a divider.
                if (name != null && name.length() > 0) {
                    opBtn.setText(name);
                    opBtn.setTextColor(tabColor);
                    opBtn.setTextSize(record.fontSizeA);
                    if (us[i].length >= 2) {
                        opBtn.setTag(us[i][1]); // 一般是 pageId
                    } else {
                        opBtn.setTag(""); // default
                    }
                    // Add Divider
                    ImageView divider = new ImageView(tabContainer.getContext());
                    // Each tab is followed by a 1 dp divider. onInit and selectTab rely on this to
                    // find tabs at even indexes.
                    divider.setLayoutParams(new LayoutParams(record.dpToPx(1), LayoutParams.MATCH_PARENT));
                    divider.setBackgroundColor(tabSelectBgColor);
                    // 添加分割线
                    tabContainer.addView(opBtn);
                    tabContainer.addView(divider);
                }
                // Each button gets its own listener instance, and all of them point back to this
                // layout.
                opBtn.setOnClickListener(new TabSelectClickListener(this));
            }
        }
    }
    /**
     * 加载子页面
     * @param pageName pageId
     */
    protected boolean loadTab(int subTabIndex, String pageName) {
        // 加载子页面
        loadPage(pageName, new PageContext(m_pBodyRect.x, 0, m_pBodyRect.width, m_pBodyRect.height
                - (shouldShowTabs() ? tabBarHeight : 0)));
        // Always returns false. The page above gets the body width and the body height minus
        // tabBarHeight when tabs show; for example, a 1000 px body with a 120 px row leaves 880
        // px.
        return false;
    }

    /**
     *  加载普通页面、webview页面
     * @param pageId
     */
    protected void loadPage(String pageId, PageContext pageContext) {
        // A null or empty id returns at once, and the current content stays in place.
        if (pageId == null || pageId.length() <= 0) {
        	return ;
        }
        // The old view is removed before the new one is added, so at most one content view is
        // attached.
        if (contentView != null) {
            this.removeView(contentView);
        }
        // 判断是普通页面还是webview，page > 0位普通页面
        int page = AppUtil2.toInt(pageId);
        if (page <= 0 /*webview*/) { 
            // contentView still points at the previous page here, so the override below can cancel
            // that page's timers before the view is replaced.
            CancelRefreshTimer();
            // webview 占满屏幕
            if (managerLayout != null && AppManager.brokerConfig.brokerId != 2103) {
                managerLayout.setVisibility(View.GONE);
                toggleButton.setText("∨");
            }
            // 加载 WebView
            String url = AppManager.baseContext().getValue(pageId, 1);
            TztWebView webView = new TztWebView(getContext());
            webView.setLayoutParams(new LayoutParams(pageContext.width(), pageContext.height()));
            webView.setTztWebViewClientUrlDealListener(this.urlListener );
            if (url != null && url.length() > 0) {
            	webView.loadUrl(String.format(url, getUserStockList()));
            }
            contentView = webView;
        } else { // 非 url, 认为是 page
            // The hosting page's factory builds the native page at the reduced size from
            // pageContext.
            contentView = record.getPageFromView(m_pView).pageFactory.createPage(AppManager.activity, record.getPageFromView(m_pView), page, pageContext, true, false);
            if (contentView instanceof TableGridView) {
                TableGridView tablGridView = (TableGridView) contentView;
                // Gives the table the scroll listener, which hides or shows the bar on refresh and
                // hide events.
                tablGridView.setTztTableScrollPageListener(scrollListener);
            }
            // A BasePage starts its data request as soon as it is created.
            if (contentView instanceof BasePage) {
                ((BasePage) contentView).createReq(false); 
            }
        }
        // If the factory returns null, no view is added.
        if (contentView != null) {
            this.addView(contentView);
        }
    }
    
    //---------------------------- 自选股管理条 -----------------------------
    public void createManagerBar(LinearLayout pView) {
        // 导航容器
    	managerLayout = new LinearLayout(pView.getContext());
        // The bar is two large text sizes tall, the same amount the listeners add to or take from
        // the content.
        managerLayout.setLayoutParams(new LinearLayout.LayoutParams(GetBodyWidth(), record.getLargeTextSize() * 2));
        managerLayout.setBackgroundResource(AppUtil2.getDrawableId(getContext(), "tzt_manageruserstockbg"));
        LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lParams.weight = 1f;
        lParams.weight = record.dpToPx(5);
        lParams.gravity = Gravity.CENTER;
        // 添加左侧
        ImageView leftImage = new ImageView(this.managerLayout.getContext());
        leftImage.setLayoutParams(lParams);
        leftImage.setImageResource(AppUtil2.getDrawableId(getContext(), "tzt_manageruserstock_manager"/*@tzt_manageruserstock_manager*/));
        // PageNavClickListener picks the target page by these tags.
        leftImage.setTag("left");
        leftImage.setOnClickListener(navClickListener);
        // 添加右侧
        ImageView rightImage = new ImageView(this.managerLayout.getContext());
        rightImage.setLayoutParams(lParams);
        rightImage.setImageResource(AppUtil2.getDrawableId(getContext(), "tzt_manageruserstock_addstock"/*@tzt_manageruserstock_addstock*/));
        rightImage.setTag("right");
        rightImage.setOnClickListener(navClickListener);
        managerLayout.addView(leftImage);
        managerLayout.addView(rightImage);
        // The bar is added to onInit's layout before the tab row, so it sits at the top.
        pView.addView(managerLayout);
        // 仅 2103 默认显示
        if (AppManager.brokerConfig.brokerId != 2103) {
            // The bar starts hidden for every broker except 2103.
            managerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 获取自选股代码列表,以逗号分隔
     */
    protected String getUserStockList() {
        String codeList = "";
        // An empty stock list triggers a refresh, and the list is checked again afterwards, so the
        // result can still be "".
        if (AppUtil2.isEmptyList(AppManager.hqSellList)) {
            // 查询数据
            record.refreshAtPage();
        }
        if (!AppUtil2.isEmptyList(AppManager.hqSellList)) {
            for (int i = 0; i < AppManager.hqSellList.size(); i++) {
                StockEntry item = AppManager.hqSellList.elementAt(i);
                // Null entries and "--" placeholders are skipped. For example, codes A, --, B
                // build "A,B," at this stage.
                if (item == null)
                    continue;// 可能获取到null值
                if (item.code.equals("--"))
                    continue;// 若为空的,则跳过
                codeList += item.code + ",";
            }
        }
        // The trailing comma is removed, so "A,B," becomes "A,B"; an empty string is returned
        // unchanged.
        if (codeList.length() > 0 && codeList.lastIndexOf(",") == codeList.length() - 1) {
            // 去掉最后一个","
            codeList = codeList.substring(0, codeList.lastIndexOf(","));
        }
        return codeList;
    }

    @Override
    public void CancelRefreshTimer() {
        // The child page's timers are cancelled first, then this layout's own.
        if (this.contentView != null) {
            if (this.contentView instanceof BasePage) {
                ((BasePage) this.contentView).CancelRefreshTimer();
            }
        }
        super.CancelRefreshTimer();
    }
    
    @Override
    public void createBackReq(boolean refreshLayout) {
        // A back request is passed to the child page before this layout handles it.
        if (this.contentView != null) {
            if (contentView instanceof BasePage) {
              ((BasePage) contentView).createBackReq(refreshLayout);
            }
        }
        
        super.createBackReq(refreshLayout);
    }
}
