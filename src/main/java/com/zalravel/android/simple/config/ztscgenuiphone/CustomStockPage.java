/*
 * A tabbed toolbar host page that swaps child pages into pageContainer, caches the outgoing page
 * in pageCache, and builds its own title bar of edit, back, title, search and more controls.
 * dealAction routes action ids, mostly by selecting a toolbar tab and calling onToolbarClick,
 * which forwards to switchToolbarPage. switchToolbarPage creates or reuses the page for the id,
 * installs it, and calls updateTitleBar so the visible buttons and the title width suit that page.
 * createTitleBar must run before updateTitleBar, because updateTitleBar dereferences the buttons
 * it creates. DealDialogAction handles confirmed logout dialogs by resetting login state, clearing
 * cached pages and reloading web content.
 */
package com.zalravel.android.simple.config.ztscgenuiphone;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.WebViewPage;
import com.zalravel.android.simple.base.BasePage;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.layout.toolbar.page.ToolbarTabLayout;
import com.zalravel.android.simple.layout.web.BaseToolbarView;
import com.zalravel.android.simple.layout.web.TitleLayout;
import com.zalravel.android.simple.layout.web.WebPageView2;
import com.zalravel.android.simple.layout.hkstocktong.HkStockListPage;
import com.zalravel.android.simple.layout.hkstocktong.QuoteTabView;
import com.zalravel.android.simple.layout.hkstocktong.UserStockLayout;

import java.util.Map;

public class CustomStockPage extends ToolbarTabLayout {
    /**
     * Created in createTitleBar, it starts INVISIBLE, and updateTitleBar makes it VISIBLE only for
     * id 1516. Clicking it calls ChangePage(1518, true) through EditClickListener.
     */
    Button editButton;
    /**
     * An extra title-bar icon created in createTitleBar and hidden at first. updateTitleBar shows
     * it only for ids 1516, 1131 and 1206.
     */
    ImageView moreButton;

    public CustomStockPage(Activity context, View v, int nPageId, PageContext pContext) {
        super(context, v, nPageId, pContext);
    }

    @Override
    public void onInit() {
        super.onInit();
        // Scrolling on slideView is disabled once the superclass init has set it up. dealAction
        // still opens and closes it through explicit close calls.
        slideView.setCanScroll(false);
    }

    @Override
    public void DealDialogAction(int nId, int nClick, String sInfo) {
        // Only dialog ids 4043, 945 and 2128 are handled. Any other id returns at once and is not
        // passed to the superclass. For the three handled ids, the logout branch runs only when
        // nClick is 23.
        boolean bFlag = false;
        switch (nId) {
            case 4043:
            case 945:
            case 2128:
                if (nClick == 23) {
                    bFlag = true;
                }
                break;
            default:
                return;
        }
        if (bFlag) {
            // Login state is marked and reset before any view is touched, so this part runs even
            // when hostView is null.
            record.isLoggedOut = true;
            record.resetLoginState(getContext());
            // All view work, including clearing the info bar and calling record.logout, is skipped
            // when hostView is null.
            if (hostView != null) {
                infoBar.setInfo("", "");
                record.logout(m_pView);
                // Cached pages are dropped so later switches rebuild them under the new login
                // state, and then the page views are reset.
                pageCache.clearPages();
                resetPageViews();
                // With the slide panel open, only the 1287 tab with subPageType 50522 is shown
                // again, after the refresh timer is cancelled. With the panel closed, a
                // WebPageView2 in front is reloaded.
                if (slideView.isOpened()) {
                    if (this.m_nToolBarClkPageType == 1287 && this.subPageType == 50522) {
                        CancelRefreshTimer();
                        showSubPage(1287, this.leftTitleView);
                    }
                } else if (currentPage instanceof WebPageView2) {
                    ((WebPageView2) currentPage).webView.reload();
                }
                // A non-empty sInfo is loaded as a page URL into the current web page. dealAction
                // passes subP's url here when it skips the dialog.
                if (!AppUtil2.isEmpty(sInfo)) {
                    if (currentPage instanceof WebPageView2) {
                        ((WebPageView2) currentPage).loadPageUrl(sInfo);
                    }
                }
            }
        }
    }

    @Override
    public void createBackReq(boolean bShow) {
        super.createBackReq(bShow);
        // PARAM_INFOSTRING is read, converted to int and negated. A stored -1206 gives position
        // 1206, which is above 1000 and is replayed through dealAction with a null view. A stored
        // 5 gives -5 and falls through to the title update.
        int position = -AppUtil2.toInt(AppUtil2.getParam("PARAM_INFOSTRING", true));
        if (position > 1000) {
            // Any exception from the replayed action is caught and dropped, so createBackReq still
            // finishes normally.
            try {
                this.dealAction((View) null, position, null, null);
            } catch (Exception e) {
            }
        } else if (currentPage != null && (currentPage instanceof BasePage)) {
            // The title-bar layout is chosen by the type of the current page. A WebViewPage uses
            // the current toolbar id, a QuoteTabView uses 1206, and any other BasePage uses 1516
            // with bShow false.
            if (currentPage instanceof WebViewPage) {
                updateTitleBar(m_nToolBarClkPageType, true);
            } else if (currentPage instanceof QuoteTabView) {
                updateTitleBar(1206, true);
            } else {
                //自选股列表
                updateTitleBar(1516, false);
            }
        }
    }

    @Override
    public boolean dealAction(View v, int pageid, String subPageId,
                      Map<String, String> subP) {
        // The incoming id is first mapped through resolveActionCode, so the cases below match the
        // resolved code rather than the raw one.
        pageid = AppUtil2.resolveActionCode(pageid);
        boolean isDeal = false;
        switch (pageid) {
            case 2128:
                // For brokerId 1602, 3100 or 1502, the choice depends on record.isReady(). When it
                // is false, confirmation dialog 945 opens, and its confirming click later reaches
                // DealDialogAction. When it is true, message dialog 941 opens.
                if (AppManager.brokerConfig.brokerId == 1602
                        || AppManager.brokerConfig.brokerId == 3100
                        || AppManager.brokerConfig.brokerId == 1502) {
                    if (!record.isReady()) {
                        startDialog(945, "", "确定要退出当前帐号?", 5);
                    } else {
                        startDialog(941, "", "当前没有账号登录!", 1);
                    }
                } else {
                    // For other brokers nothing happens unless AppManager.defaultBusy is set, and
                    // in that case subP must be non-null. Empty content skips the dialog and logs
                    // out at once as if confirmed (click 23), using subP's url. Otherwise dialog
                    // 2128 shows subP's title and content first.
                    if (AppManager.defaultBusy) {
                        if (AppUtil2.isEmpty(subP
                                .get("content"))) {
                            DealDialogAction(2128, 23, subP.get(
                                    "url"));
                        } else {
                            startDialog(2128,
                                    subP.get("title"),
                                    subP.get("content"), 5);
                        }
                    }
                }
                // 2128 reports the action as handled even when no branch did anything.
                isDeal = true;
                break;
            case 1206:
                // Each tab-switching case first closes the slide panel if it is open, so the newly
                // shown page is not covered.
                if (slideView.isOpened()) {
                    slideView.close();
                }
                // In user-stock mode, page 1516 is selected and shown. Otherwise the 1131 tab is
                // selected and sub-page 1206 is shown.
                if (AppManager.brokerConfig.settings.isUserStockMode()) {
                    onToolbarClick(null, 1516);
                    showSubPage(1516, null);
                } else {
                    this.toolbar.reselHxscToolbar(1131);
                    onToolbarClick(null, 1131);
                    showSubPage(pageid, null);
                }
                isDeal = true;
                break;
            case 1516:
                if (slideView.isOpened()) {
                    slideView.close();
                }
                // The 1131 tab is selected before sub-page 1516 is shown. onToolbarClick(1131)
                // installs the QuoteTabView-backed page first.
                this.toolbar.reselHxscToolbar(1131);
                onToolbarClick(null, 1131);
                showSubPage(pageid, null);
                isDeal = true;
                break;
            case 1191:
                // All list parameters are stored in AppUtil2's param store before ChangePage(1505)
                // runs.
                AppUtil2.setParam("PARAM_HQMENUACTION", "20191");
                AppUtil2.setParam("PARAM_SORT", "1");
                AppUtil2.setParam("PARAM_INFOSTRING",
                        "1101,1201,1206,120B");
                AppUtil2.setParam("PARAM_TITLE", "沪深A股");
                // The menu buttons come from record's custom menu, split and then filtered with
                // argument 3.
                String buttons = HkStockListPage.getMenuButtons(HkStockListPage.splitMenu(record.loadCustomMenu()), "3");
                AppUtil2.setParam("PARAM_INFO_SELEETED", "0");
                AppUtil2.setParam("PARAM_HQMENUBUTTONS", buttons);
                ChangePage(1505, true);
                isDeal = true;
                break;
            case 1287:
                if (slideView.isOpened()) {
                    slideView.close();
                }
                // This follows the same select-then-show pattern, but shows sub-page 1287 with
                // leftTitleView, as DealDialogAction does when it shows that page again after
                // logout.
                this.toolbar.reselHxscToolbar(1287);
                onToolbarClick(null, 1287);
                showSubPage(pageid, this.leftTitleView);
                isDeal = true;
                break;
            case 10320:
                // An Intent is built through the broker's action handler and started on
                // AppManager.activity. A missing handler or a null intent does nothing, but the
                // action still reports handled.
                if (AppManager.brokerConfig.getActionHandler() != null) {
                    Intent intent = AppManager.brokerConfig.getActionHandler()
                            .createIntent(this, pageid, null);
                    if (intent != null) {
                        AppManager.activity.startActivity(intent);
                    }
                }
                isDeal = true;
                break;
            case 10090:
                // 10090 is the only case delegated to ToolbarTabLayout.dealAction, and it returns
                // the superclass result.
                isDeal = super.dealAction(v, pageid, subPageId, subP);
                break;
            case 50521:
                if (slideView.isOpened()) {
                    slideView.close();
                }
                // Selects and switches to the 50521 tab without calling showSubPage.
                this.toolbar.reselHxscToolbar(50521);
                onToolbarClick(null, 50521);
                isDeal = true;
                break;
            default:
                // Unlisted ids go to hostView.handleUrlAction and return false. v must be a
                // WebPageView2 or null for the cast to succeed.
                if (hostView != null) {
                    hostView.handleUrlAction((WebPageView2) v, pageid, subPageId);
                }
                break;
        }

        return isDeal;
    }

    /**
     * Left empty, so show and hide changes are not passed on to the superclass.
     */
    @Override
    public void onShowChanged(boolean bShow) {
    }

    @Override
    public View createTitleBar() {
        // Builds the horizontal bar at GetBodyWidth() by titleBarHeight with its children added in
        // order: edit, back, title, search and more. Slot widths come from TitleLayout.logoWidth
        // and searchWidth.
        LinearLayout toolBar = new LinearLayout(getContext());
        toolBar.setLayoutParams(new LinearLayout.LayoutParams(
                GetBodyWidth(), titleBarHeight));
        toolBar.setGravity(Gravity.CENTER);
        toolBar.setOrientation(LinearLayout.HORIZONTAL);
        toolBar.setBackgroundResource(AppUtil2.getDrawableId(getContext(),
                "tzt_titlebarbg"));
        // The button slots a TitleLayout in the header band sizes as it lays out; none has before this bar
        // on MainActivity (its header band holds the search bar 1503), which left 编辑 and the search button 0 px wide.
        if (TitleLayout.logoWidth == 0)
            TitleLayout.sizeButtons(getContext(), AppManager.getContentWidth());
        LinearLayout.LayoutParams params;
        params = new LinearLayout.LayoutParams(
                TitleLayout.logoWidth,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Only the edit button gets a top margin, equal to half of m_nBorderPadding.
        params.topMargin = m_nBorderPadding / 2;
        editButton = new Button(getContext());
        editButton.setLayoutParams(params);
        // The background is cleared so only the text shows. The button starts INVISIBLE, so it
        // still takes its slot width and keeps the title in place.
        editButton.setBackgroundResource(0);
        editButton.setText("编辑");
        editButton.setTextColor(AppUtil2.themeTextColor);
        editButton.setVisibility(View.INVISIBLE);
        editButton.setOnClickListener(new EditClickListener(this));
        toolBar.addView(editButton);

        // backButton, titleView and searchButton are inherited fields assigned here. The back
        // button starts GONE and takes no width until something shows it.
        backButton = new ImageView(getContext());
        backButton.setImageResource(AppUtil2.getDrawableId(getContext(),
                "tzt_navbarbackbg"));
        params = new LinearLayout.LayoutParams(
                TitleLayout.logoWidth,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        backButton.setLayoutParams(params);
        backButton.setOnClickListener(new BackClickListener(this));
        backButton.setVisibility(View.GONE);
        toolBar.addView(backButton);

        titleView = new TextView(getContext());
        // The title gets the body width minus one logo slot and one search slot, for example 1080
        // − 160 − 160 = 760 px. updateTitleBar may narrow it by another search slot.
        titleView.setLayoutParams(new LinearLayout.LayoutParams(GetBodyWidth()
                - TitleLayout.logoWidth - TitleLayout.searchWidth, record.dpToPx(30)));
        titleView.setText("");
        titleView.setTextColor(AppUtil2.themeTextColor);
        titleView.setTextSize(record.fontSizeA);
        titleView.setGravity(Gravity.CENTER);
        titleView.setVisibility(View.GONE);
        toolBar.addView(titleView);

        searchButton = new ImageView(getContext());
        params = new LinearLayout.LayoutParams(
                TitleLayout.searchWidth,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        searchButton.setLayoutParams(params);
        searchButton.setImageResource(AppUtil2.getDrawableId(getContext(),
                "tzt_titlesearch"));
        searchButton.setOnClickListener(new SearchClickListener(this));

        moreButton = new ImageView(getContext());
        moreButton.setImageResource(AppUtil2.getDrawableId(getContext(), "tzt_userstock_title_more"));
        // moreButton shares searchButton's LayoutParams object, so both are searchWidth wide, and
        // a change to those params affects both.
        moreButton.setLayoutParams(params);
        moreButton.setVisibility(View.GONE);
        moreButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        moreButton.setOnClickListener(new MoreClickListener(this));

        // Search and more are added after the title, so they sit at the right end of the bar.
        toolBar.addView(searchButton);
        toolBar.addView(moreButton);
        return toolBar;
    }

    /**
     * Builds a title for a RelativeLayout parent: a centred bold single-line title, plus a hidden
     * titleSwitchLayout that holds left and right title texts with a divider between them. Both
     * texts use titleClickListener.
     */
    public void initTitleLayout(RelativeLayout parent) {
        // titleView is reassigned here, replacing any view that createTitleBar set.
        titleView = newLableTextView(record.titleText);
        RelativeLayout.LayoutParams lParams;
        lParams = new RelativeLayout.LayoutParams(GetBodyWidth()
                - TitleLayout.logoWidth - TitleLayout.searchWidth,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        lParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        titleView.setLayoutParams(lParams);
        titleView.setTextColor(titleColor);
        titleView.getPaint().setFakeBoldText(true);
        titleView.setSingleLine();
        titleView.setTextSize(record.fontSizeA + 2);
        parent.addView(titleView);

        titleSwitchLayout = new LinearLayout(parent.getContext());
        titleSwitchLayout.setOrientation(LinearLayout.HORIZONTAL);
        titleSwitchLayout.setGravity(Gravity.CENTER);
        // titleSwitchLayout reuses lParams, so when shown it is centred and sized exactly like the
        // title.
        titleSwitchLayout.setLayoutParams(lParams);
        titleSwitchLayout.setVisibility(View.GONE);
        // The left text is larger than the right: fontSizeA + 4 against fontSizeA + 2.
        int size = record.fontSizeA + 2;
        leftTitleView = new TextView(titleSwitchLayout.getContext());
        LinearLayout.LayoutParams lParams2;
        lParams2 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lParams2.rightMargin = record.dpToPx(8);
        leftTitleView.setLayoutParams(lParams2);
        leftTitleView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        leftTitleView.setSingleLine();
        leftTitleView.setTextSize(size + 2);
        leftTitleView.setTextColor(AppUtil2.highlightColor);
        leftTitleView.setOnClickListener(titleClickListener);
        rightTitleView = new TextView(titleSwitchLayout.getContext());
        lParams2 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lParams2.leftMargin = record.dpToPx(8);
        rightTitleView.setLayoutParams(lParams2);
        rightTitleView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        rightTitleView.setSingleLine();
        rightTitleView.setTextSize(size);
        rightTitleView.setTextColor(AppUtil2.highlightColor);
        rightTitleView.setOnClickListener(titleClickListener);
        ImageView imageV = new ImageView(titleSwitchLayout.getContext());
        imageV.setBackgroundColor(dividerColor);
        // The divider is 1 px wide and as tall as half of getContentWidth().
        LinearLayout.LayoutParams lPara = new LinearLayout.LayoutParams(
                1, AppManager.getContentWidth() / 2);
        imageV.setLayoutParams(lPara);
        titleSwitchLayout.addView(leftTitleView);
        titleSwitchLayout.addView(imageV);
        titleSwitchLayout.addView(rightTitleView);
        parent.addView(titleSwitchLayout);
    }

    /**
     * Assumes createTitleBar has already created searchButton, editButton and moreButton, since
     * all three are dereferenced at once.
     */
    @Override
    public void updateTitleBar(int pageid, boolean bShow) {
        // Each call first resets to the default layout (search visible, edit and more GONE, title
        // one search slot narrower), so the result depends only on pageid.
        searchButton.setVisibility(View.VISIBLE);
        editButton.setVisibility(View.GONE);
        moreButton.setVisibility(View.GONE);
        LinearLayout.LayoutParams lParams;
        lParams = new LinearLayout.LayoutParams(GetBodyWidth()
                - TitleLayout.logoWidth - TitleLayout.searchWidth,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        titleView.setLayoutParams(lParams);
        // 1516 sets the page title and shows edit and more. 1131 and 1206 keep the space of the
        // edit button but show more. Both groups narrow the title by a second search slot, for
        // example 1080 − 160 − 320 = 600 px. Other ids leave more GONE.
        switch (pageid) {
            case 1516:
                pageParams.title = "自选股";
                titleView.setVisibility(View.VISIBLE);
                editButton.setVisibility(View.VISIBLE);
                moreButton.setVisibility(View.VISIBLE);
                lParams = new LinearLayout.LayoutParams(
                        GetBodyWidth() - TitleLayout.logoWidth - TitleLayout.searchWidth * 2,
                        LinearLayout.LayoutParams.WRAP_CONTENT);

                break;
            case 1131:
            case 1206:
                titleView.setVisibility(View.VISIBLE);
                editButton.setVisibility(View.INVISIBLE);
                moreButton.setVisibility(View.VISIBLE);
                lParams = new LinearLayout.LayoutParams(
                        GetBodyWidth() - TitleLayout.logoWidth - TitleLayout.searchWidth * 2,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                break;
            default:
                lParams = new LinearLayout.LayoutParams(
                        GetBodyWidth() - TitleLayout.logoWidth - TitleLayout.searchWidth,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                titleView.setVisibility(View.VISIBLE);
                editButton.setVisibility(View.INVISIBLE);
                break;
        }
        titleView.setLayoutParams(lParams);
    }

    /**
     * Left empty, so refresh requests do nothing on this page.
     */
    @Override
    public void onPageRefresh() {
    }

    @Override
    public boolean onToolbarClick(View v, int pageId) {
        // Toolbar clicks always switch with bShow true, so a click on the tab already shown
        // returns early.
        return switchToolbarPage(v, pageId, true);
    }

    //我的工具条点击
    public boolean switchToolbarPage(View v, int pageId, boolean bShow) {
        // With bShow true, clicking the current tab again returns true without work, and otherwise
        // the outgoing page is cached under the outgoing id. With bShow false, neither the check
        // nor the caching happens.
        if (bShow) {
            if (this.m_nToolBarClkPageType == pageId) {
                return true;
            }
            pageCache.cachePage(this.m_nToolBarClkPageType, currentPage);
        }
        // The refresh timer is stopped before pages are swapped.
        CancelRefreshTimer();
        // pageRect is the body area minus the title and bottom bars, starting at y 0. For example,
        // a 1800 px body with bars of 120 and 150 gives 1530.
        pageRect = new PageContext(m_pBodyRect.left, 0, m_pBodyRect.width(),
                m_pBodyRect.height() - titleBarHeight - bottomBarHeight);
        switch (pageId) {
            case 1035:
                // 1035 works against the slide panel. If the panel is open, it is only closed and
                // the method returns true with the page unchanged. Otherwise the web page is
                // installed and false is returned.
                updateTitleBar(pageId, true);

                if (slideView.isOpened()) {
                    slideView.close();
                } else {

                    // If nothing is cached under 1035, a WebPageView2 is created with id 1037,
                    // sized to pageRect's height, and given createReq(false).
                    currentPage = pageCache.getPage(pageId);
                    if (currentPage == null) {
                        currentPage = new WebPageView2(AppManager.activity,
                                hostView, 1037, pageRect, this);
                        currentPage.setLayoutParams(new LinearLayout.LayoutParams(
                                GetBodyWidth(), pageRect.height()));
                        ((BasePage) currentPage).createReq(false);
                    }
                    // The container is emptied, so only the current page stays attached.
                    pageContainer.removeAllViews();
                    pageContainer.addView(currentPage);
                    // m_nToolBarClkPageType is updated only after the page is in place. The
                    // early-return check at the top compares against it.
                    m_nToolBarClkPageType = pageId;
                    toolbar.reselHxscToolbar(pageId);
                    if (currentPage instanceof WebPageView2) {
                        ((WebPageView2) currentPage).webView.setTztWebViewClientUrlDealListener(urlDealListener);

                        ((WebPageView2) currentPage).webView
                                .setTztWebViewProgressListener(progressListener);

                        ((WebPageView2) currentPage).webView.setReplaceView(false);

                        ((WebPageView2) currentPage).setBackgroundColor(Color.WHITE);

                        ((WebPageView2) currentPage).webView.setBackgroundColor(Color.WHITE);

                        // createReq(true) runs on this host page, not on the child.
                        createReq(true);
                    }
                    setTitle();
                    return false;
                }
                break;

            case 1131:
                // The cached page is reused only if it is a QuoteTabView, and then it is refreshed
                // with createBackReq(true). Otherwise the cache entry is dropped and page 1206 is
                // built.
                currentPage = pageCache.getPage(pageId);
                if (currentPage == null || !(currentPage instanceof QuoteTabView)) {
                    if (!(currentPage instanceof QuoteTabView)) {
                        pageCache.removePage(pageId);
                    }

                    AppUtil2.setParam("PARAM_NEEDFULLSCREEN_PARAM",
                            "1");
                    // hostView is dereferenced without a check, so this branch needs it set.
                    // PARAM_NEEDFULLSCREEN_PARAM is stored as 1 just before the page is created.
                    currentPage = hostView.pageFactory
                            .createPage(
                                    AppManager.activity,
                                    hostView,
                                    1206,
                                    pageRect, false, false);
                    currentPage.setLayoutParams(new LinearLayout.LayoutParams(
                            GetBodyWidth(), pageRect.height()));
                } else {

                    if (currentPage instanceof BasePage) {
                        ((BasePage) currentPage)
                                .createBackReq(true);
                    }
                }
                pageContainer.removeAllViews();
                pageContainer.addView(currentPage);
                this.m_nToolBarClkPageType = pageId;
                toolbar.reselHxscToolbar(pageId);
                // 1131 updates the title bar after installing the page, while 1516 does it before.
                updateTitleBar(pageId, true);
                setTitle();
                return true;
            case 1209:
            case 1516:
                // Both ids build page 1516 and reuse only a UserStockLayout, calling
                // createBackReq(false) on reuse. The cache key and m_nToolBarClkPageType use the
                // clicked id, so 1209 and 1516 get separate cache entries.
                pageParams.title = "自选股";
                updateTitleBar(pageId, true);
                currentPage = pageCache.getPage(pageId);
                if (currentPage == null || !(currentPage instanceof UserStockLayout)) {
                    if (!(currentPage instanceof UserStockLayout)) {
                        pageCache.removePage(pageId);
                    }

                    AppUtil2.setParam("PARAM_NEEDFULLSCREEN_PARAM",
                            "1");
                    currentPage = hostView.pageFactory
                            .createPage(
                                    AppManager.activity,
                                    hostView,
                                    1516,
                                    pageRect, false, false);
                    currentPage.setLayoutParams(new LinearLayout.LayoutParams(
                            GetBodyWidth(), pageRect.height()));
                } else {

                    if (currentPage instanceof BasePage) {
                        ((BasePage) currentPage)
                                .createBackReq(false);
                    }
                }
                pageContainer.removeAllViews();
                pageContainer.addView(currentPage);
                this.m_nToolBarClkPageType = pageId;
                toolbar.reselHxscToolbar(pageId);
                setTitle();
                return true;
            // When not cached, the web tab is created with its own id and createReq(false). It
            // then gets the URL and progress listeners, replace-view mode true and white
            // backgrounds. 1035 differs in using replace-view false.
            case 50501:
                updateTitleBar(pageId, true);
                currentPage = pageCache.getPage(pageId);
                if (currentPage == null) {
                    AppUtil2.setParam("PARAM_NEEDFULLSCREEN_PARAM",
                            "1");
                    currentPage = new WebPageView2(AppManager.activity,
                            hostView, 50501, pageRect, this);
                    ((BasePage) currentPage).createReq(false);
                    currentPage.setLayoutParams(new LinearLayout.LayoutParams(
                            GetBodyWidth(), pageRect.height()));
                }
                pageContainer.removeAllViews();
                pageContainer.addView(currentPage);
                m_nToolBarClkPageType = pageId;
                toolbar.reselHxscToolbar(pageId);
                if (currentPage instanceof WebPageView2) {
                    ((WebPageView2) currentPage).webView
                            .setTztWebViewClientUrlDealListener(urlDealListener);

                    ((WebPageView2) currentPage).webView
                            .setTztWebViewProgressListener(progressListener);

                    ((WebPageView2) currentPage).webView
                            .setReplaceView(true);
                    ((WebPageView2) currentPage)
                            .setBackgroundColor(Color.WHITE);

                    ((WebPageView2) currentPage).webView
                            .setBackgroundColor(Color.WHITE);
                }
                setTitle();
                return true;
            // Same steps as 50501, for id 50521.
            case 50521:
                updateTitleBar(pageId, true);
                currentPage = pageCache.getPage(pageId);
                if (currentPage == null) {
                    AppUtil2.setParam("PARAM_NEEDFULLSCREEN_PARAM",
                            "1");
                    currentPage = new WebPageView2(AppManager.activity,
                            hostView, 50521, pageRect, this);
                    ((BasePage) currentPage).createReq(false);
                    currentPage.setLayoutParams(new LinearLayout.LayoutParams(
                            GetBodyWidth(), pageRect.height()));
                }
                pageContainer.removeAllViews();
                pageContainer.addView(currentPage);
                m_nToolBarClkPageType = pageId;
                toolbar.reselHxscToolbar(pageId);
                if (currentPage instanceof WebPageView2) {
                    ((WebPageView2) currentPage).webView
                            .setTztWebViewClientUrlDealListener(urlDealListener);

                    ((WebPageView2) currentPage).webView
                            .setTztWebViewProgressListener(progressListener);

                    ((WebPageView2) currentPage).webView
                            .setReplaceView(true);
                    ((WebPageView2) currentPage)
                            .setBackgroundColor(Color.WHITE);

                    ((WebPageView2) currentPage).webView
                            .setBackgroundColor(Color.WHITE);
                }
                setTitle();
                return true;
            // The web page is built with the clicked id. Unlike the other cases, this one breaks
            // to the final return true instead of returning directly.
            case 1132:
            case 1287:
                updateTitleBar(pageId, true);
                currentPage = pageCache.getPage(pageId);
                if (currentPage == null) {
                    AppUtil2.setParam("PARAM_NEEDFULLSCREEN_PARAM",
                            "1");
                    currentPage = new WebPageView2(AppManager.activity,
                            hostView, pageId, pageRect, this);
                    currentPage.setLayoutParams(new LinearLayout.LayoutParams(
                            GetBodyWidth(), pageRect.height()));
                    ((BasePage) currentPage).createReq(false);
                }
                pageContainer.removeAllViews();
                pageContainer.addView(currentPage);
                m_nToolBarClkPageType = pageId;
                toolbar.reselHxscToolbar(pageId);
                if (currentPage instanceof WebPageView2) {
                    ((WebPageView2) currentPage).webView
                            .setTztWebViewClientUrlDealListener(urlDealListener);

                    ((WebPageView2) currentPage).webView
                            .setTztWebViewProgressListener(progressListener);

                    ((WebPageView2) currentPage).webView
                            .setReplaceView(true);
                    ((WebPageView2) currentPage)
                            .setBackgroundColor(Color.WHITE);

                    ((WebPageView2) currentPage).webView
                            .setBackgroundColor(Color.WHITE);
                }
                setTitle();
                break;
            // Unlisted ids go to the superclass onToolbarClick, not back into this method. By then
            // the timer has been cancelled and, when bShow is true, the old page has been cached.
            default:
                return super.onToolbarClick(v,
                        pageId);
        }

        return true;
    }
}
