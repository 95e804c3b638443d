/*
 * Builds the tabbed information panel under a stock's trend chart: a row of tabs read from
 * configuration, and below it one content view per tab. Each content view is created the first
 * time its tab is chosen and then kept in a field for later visits. rebuild lays the panel out by
 * calling computeRects, then buildInfoButtons, then showPage. onPageChanged is the one place that
 * picks or creates contentView for a page type and starts its load, and setStock and switchTab
 * send new codes and tab choices into that path. The comment and activity tabs fetch JSON through
 * xUtils HttpUtils, and StockReplyCallback and DynamicCallback fill this panel's lists from the
 * responses.
 */
package com.zalravel.android.simple.layout.GjscStyleHq.trend;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cynoria.genius.mobile.R;
import com.priridex.genius.entity.StockReplyModel;
import com.priridex.genius.ui.activity.StockDynamicMoreActivity;
import com.priridex.genius.ui.activity.StockReplyMoreActivity;
import com.priridex.genius.ui.adapter.StockReplyAdapter;
import com.priridex.genius.ui.widget.LoadingDialog;
import com.priridex.genius.util.PrefsHelper;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.BasePageLayout;
import com.zalravel.android.simple.base.BasePage;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.base.RequestPacket;
import com.zalravel.android.simple.layout.hkstocktong.HkStockListPage;
import com.zalravel.android.simple.layout.hkstocktong.UserStockView;
import com.zalravel.android.simple.layout.stocksearch.InfoListPage;
import com.zalravel.android.simple.layout.stocksearch.StockEntry;
import com.zalravel.android.simple.tool.web.TztWebView;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

public class ChartView extends TrendButtonBar {
    /**
     * Set by StockReplyCallback. It stays null until a comment request succeeds, and ReplyHandler
     * inserts into it only after it and replyAdapter are set.
     */
    List<StockReplyModel> replyList;
    StockReplyAdapter replyAdapter;
    TextView replyEmptyView;
    TextView replyMoreButton;
    /** The panels showing a stock's comments (each page of the detail has its own), which a new comment joins. */
    static final Set<ChartView> replyPanels = Collections.newSetFromMap(new WeakHashMap<ChartView, Boolean>());
    /**
     * Shared by all panels. Posting a StockReplyModel to it inserts the comment into every
     * registered panel for that stock.
     */
    public static Handler replyHandler = new ReplyHandler();
    /**
     * One client per panel, set up in the constructor with a cache expiry of 0 and a 30-second
     * timeout.
     */
    HttpUtils httpUtils;
    ListView listView;
    ListView dynamicListView;
    /**
     * Shown by getReplyData and getDynamicData, and dismissed by the callbacks on both success and
     * failure.
     */
    LoadingDialog loadingDialog;
    private Activity hostActivity;
    /**
     * Inflated once by showReplyPage, or by showDynamicPage for the field below, and kept, so
     * going back to the tab does not fetch again.
     */
    private View replyView;
    private View dynamicView;
    TextView dynamicEmptyView;
    TextView dynamicMoreButton;
    /**
     * This and the other view fields below are caches that onPageChanged fills lazily;
     * getCanvasInterface maps currViewType back to them.
     */
    public TztWebView analysisWebView;
    /**
     * Page type in column 1 of the first row of the configured tab table; buildInfoButtons resets
     * currViewType to it.
     */
    public int defaultPageType;
    public UserStockView favoriteView;
    public TztWebView infoWebView;
    public HkStockListPage hkListPage;
    public UserStockView holdingView;
    public TztWebView newsWebView;
    public TztWebView rechargeWebView;
    public UserStockView rankView;
    public BasePageLayout listLayout;
    public TztWebView riskWebView;
    public String stockCode = "";
    public int marketCode;
    public String stockName = "";
    /**
     * 0 for ordinary stocks, 1 for market G codes, and 2 to 4 for the market L codes matched by
     * resolveIndexType; it selects the tab table and the list settings.
     */
    public int indexType = 0;
    /**
     * Number of preview rows; StockReplyCallback, DynamicCallback and ReplyHandler use the same
     * limit of 6 as a literal.
     */
    private final int previewCount = 6;

    @Override // com.zalravel.android.simple.layout.GjscStyleHq.trend.TrendButtonBar
    public BasePage getCanvasInterface() {
        switch (this.currViewType) {
            case 1017:
                return (BasePage) this.rechargeWebView;
            case 1258:
                return this.hkListPage;
            case 1541:
                return this.listLayout;
            case 1621:
                return (BasePage) this.infoWebView;
            case 1954:
                return this.rankView;
            case 1956:
                return this.holdingView;
            case 1979:
                return (BasePage) this.newsWebView;
            case 1980:
                return (BasePage) this.analysisWebView;
            case 1981:
                return (BasePage) this.riskWebView;
            default:
                return this.favoriteView;
        }
    }

    /**
     * Creates only helpers and copies the stock; no views exist until rebuild or reloadCurrent
     * runs. stockName comes from entry.exchange. For a market L entry the passed indexType is
     * replaced, so code "HSCEI" gives 3.
     */
    public ChartView(Activity context, View view, TrendPage trendPage, int height, PageContext pageInfo, StockEntry entry, int indexType) {
        super(context, view, height, pageInfo);
        this.trendPage = trendPage;
        this.hostActivity = context;
        loadingDialog = new LoadingDialog(hostActivity);
        loadingDialog.setCanceledOnTouchOutside(true);
        httpUtils = new HttpUtils();
        httpUtils.configCurrentHttpCacheExpiry(0L);
        httpUtils.configTimeout(30 * 1000);
        if (entry != null) {
            this.stockCode = entry.code;
            this.stockName = entry.exchange;
            this.marketCode = entry.type;
            this.indexType = resolveIndexType(entry.code, entry.type, indexType);
        } else {
            this.indexType = indexType;
        }
    }

    @Override // com.zalravel.android.simple.layout.GjscStyleHq.trend.TrendButtonBar
    public int getPageType() {
        BasePage page = getCanvasInterface();
        return page == null ? this.currViewType : page.getPageType();
    }

    /**
     * With no content yet, a full rebuild runs. A list view requests only while it has no rows, so
     * a filled list is not fetched again. Any other BasePage content always requests again, and
     * plain views such as the comment panel are left alone.
     */
    public void reloadCurrent(boolean isLazy) {
        if (this.contentView == null) {
            rebuild();
            return;
        }
        if (this.contentView instanceof UserStockView) {
            List<?> rows = ((UserStockView) this.contentView).rows;
            if (rows == null || rows.size() <= 0) {
                ((UserStockView) this.contentView).createReq(isLazy);
                return;
            }
            return;
        }
        if (this.contentView instanceof BasePage) {
            ((BasePage) this.contentView).createReq(isLazy);
        }
    }

    /**
     * Start and end X are both width × selectedIndex / tab count, so the indicator jumps to the
     * tab instead of sliding; for example, width 900 with 3 tabs at index 2 gives 600.
     * setFillAfter keeps it there after the 100 ms animation. btnArr must not be empty.
     */
    public void animateIndicator(boolean animated) {
        if (this.indicator != null) {
            TranslateAnimation transAnimation = new TranslateAnimation(
                    (this.tabAreaContext.width() * this.selectedIndex) / this.btnArr.length,
                    (this.tabAreaContext.width() * this.selectedIndex) / this.btnArr.length,
                    0.0f, 0.0f);
            transAnimation.setFillAfter(true);
            transAnimation.setDuration(100L);
            this.indicator.startAnimation(transAnimation);
        }
    }

    /**
     * Only market L codes are mapped, by exact, case-sensitive match: "HSI" → 2, "HSCEI" → 3,
     * "HSCCI" → 4, and any other L code → 0. For other markets the passed value comes back
     * unchanged.
     */
    public int resolveIndexType(String stockCode, int marketCode, int indexType) {
        if (appContext.isMarketCodeL(marketCode)) {
            if (stockCode.equals("HSI")) {
                indexType = 2;
            } else if (stockCode.equals("HSCEI")) {
                indexType = 3;
            } else if (stockCode.equals("HSCCI")) {
                indexType = 4;
            } else {
                indexType = 0;
            }
        }
        return indexType;
    }

    /**
     * An empty code changes nothing. The code is upper-cased first, and a code equal to the
     * current one returns at once without reloading.
     */
    public void setStock(String stockCode, int marketCode) {
        if (!AppUtil2.isEmpty(stockCode)) {
            stockCode = stockCode.toUpperCase();
            if (stockCode.equals(this.stockCode)) {
                return;
            }
            // When the market changes on a panel that is already built, the tab row is rebuilt in
            // place and re-added, then the current content, in that order.
            if (this.marketCode != marketCode && this.contentView != null) {
                removeAllViews();
                buildInfoButtons(this.currViewType);
                addView(this.tabLayout);
                addView(this.contentView);
            }
            this.stockCode = stockCode;
            this.marketCode = marketCode;
        }
        // Each branch sets indexType and forces a full rebuild unless contentView is a
        // UserStockView (market L and G) or a WebView (all others). Clearing tabLayout makes
        // buildInfoButtons create a new row.
        if (!AppUtil2.isEmpty(stockCode)) {
            if (appContext.isMarketCodeL(marketCode)) {
                this.indexType = resolveIndexType(stockCode, marketCode, 2);
                if (!(this.contentView instanceof UserStockView)) {
                    this.tabLayout = null;
                    rebuild();
                }
            } else if (appContext.isMarketCodeG(marketCode)) {
                this.indexType = 1;
                if (!(this.contentView instanceof UserStockView)) {
                    this.tabLayout = null;
                    rebuild();
                }
            } else {
                this.indexType = 0;
                if (!(this.contentView instanceof WebView)) {
                    this.tabLayout = null;
                    rebuild();
                }
            }
            if (this.tabLayout == null) {
                rebuild();
            }
            // Reloads the current page for the new code; when a rebuild ran above, showPage has
            // already loaded it once.
            onPageChanged(this.currViewType);
        }
    }

    /**
     * Chooses the tab table for the kind of stock and builds the buttons into tabLayout, which is
     * created once and is vertical. It also resets currViewType to the first tab, so it needs
     * tabAreaContext from computeRects.
     */
    public void buildInfoButtons(int selectedIndex) {
        String style;
        if (this.tabLayout == null) {
            this.tabLayout = new LinearLayout(getContext());
            this.tabLayout.setOrientation(LinearLayout.VERTICAL);
        }
        LinearLayout.LayoutParams tabParams = new LinearLayout.LayoutParams(this.tabAreaContext.width(), this.tabAreaContext.height());
        tabParams.topMargin = this.padding;
        tabParams.bottomMargin = this.padding;
        this.tabLayout.setLayoutParams(tabParams);
        if (this.tabLayout.getHeight() == 0 && this.tabAreaContext.height() > 0) {
            this.tabLayout.setLayoutParams(tabParams);
        }
        // indexType takes precedence: 1 selects the hsindex table and 2 to 4 the hkindex table.
        // Only indexType 0 checks the market, in the order K, A, isNoStock, then other.
        if (this.indexType > 0) {
            if (this.indexType == 1) {
                style = "tztgjscstyle_hsindex_infobtn";
            } else {
                style = "tztgjscstyle_hkindex_infobtn";
            }
        } else if (appContext.isMarketCodeK(this.marketCode)) {
            style = "tztgjscstyle_hkstock_infobtn";
        } else if (appContext.isMarketCodeA(this.marketCode)) {
            style = "tztgjscstyle_usstock_infobtn";
        } else if (this.trendPage.isNoStock(this.marketCode)) {
            style = "tztgjscstyle_hsstock_infobtn";
        } else {
            style = "tztgjscstyle_otherstock_infobtn";
        }
        // parseTable splits the configured string into rows of tab entries. If the table is empty,
        // defaultPageType keeps its old value, which is 0 on a new panel.
        this.btnArr = AppUtil2.parseTable(AppManager.baseContext().getValue(style, 8));
        if (this.btnArr.length > 0) {
            this.defaultPageType = AppUtil2.toInt(this.btnArr[0][1]);
        }
        this.currViewType = this.defaultPageType;
        buildTabs(this.btnArr, this.tabLayout, selectedIndex);
    }

    /**
     * The order matters: computeRects supplies the sizes, buildInfoButtons sets the currViewType
     * that showPage opens, and the tab row is added first so it sits above the content.
     */
    public void rebuild() {
        removeAllViews();
        setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        setOrientation(LinearLayout.VERTICAL);
        computeRects();
        buildInfoButtons(0);
        addView(this.tabLayout);
        showPage(this.currViewType);
    }

    /**
     * The content area is ten rows of baseRowHeight + 10 dp, converted to pixels; for example,
     * baseRowHeight 30 gives 400 dp.
     */
    public void computeRects() {
        int statusBarHeight = AppManager.getStatusBarHeight(getContext());
        this.tabAreaContext = new PageContext(this.trendPageContext.left, this.trendPageContext.top, this.trendPageContext.width - (this.padding * 2), this.trendPageContext.top + statusBarHeight);
        int rightPaneHeight = appContext.dpToPx((appContext.baseRowHeight + 10) * 10);
        this.auxContext = new PageContext(this.trendPageContext.left, 0, this.trendPageContext.width - (this.padding * 2), rightPaneHeight);
    }

    /**
     * onPageChanged assigns contentView, so it has to run before the layout params are set.
     */
    public void showPage(int pageType) {
        onPageChanged(pageType);
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(this.auxContext.width(), this.auxContext.height());
        this.contentView.setLayoutParams(contentParams);
        addView(this.contentView);
    }

    @Override // com.zalravel.android.simple.layout.GjscStyleHq.trend.TrendButtonBar
    public void onPageChanged(int tabTag) {
        int width;
        int hkIndexMode = 0;
        this.currViewType = tabTag;
        String Ind = "";
        String UsWeb;
        String webUrl;
        // Derives Ind (sent as PARAM_INFOSTRING), width (sent as PARAM_HQMENUACTION) and
        // hkIndexMode (given only to RankStockView). For example, indexType 1 with marketCode 0x10
        // gives "1101" and 20191, and indexType 3 gives 20192 with mode 1.
        switch (this.indexType) {
            case 0:
                width = 0;
                break;
            case 1:
                if ((this.marketCode == 0x1100 || this.marketCode == 0x10)) {
                    Ind = "1101";
                } else {
                    Ind = "1201,1206,120B";
                }
                width = 20191;
                break;
            case 2:
                Ind = "2104";
                width = 20191;
                hkIndexMode = 1;
                break;
            case 3:
                Ind = "国企股";
                hkIndexMode = 1;
                width = 20192;
                break;
            case 4:
                Ind = "红筹股";
                hkIndexMode = 1;
                width = 20192;
                break;
            default:
                width = 0;
                break;
        }
        switch (this.currViewType) {
            case 1017:
                // Web tabs build their URL from a configured prefix plus the stock code, passed
                // through resolveUrl. The first visit creates the view, attaches the URL listener
                // and loads. Later visits reload the same view, and only this page and 1621 also
                // update its height.
                UsWeb = new StringBuilder(String.valueOf(AppManager.baseContext().getValue("rechargeusway", 1))).append(this.stockCode).toString();
                webUrl = resolveUrl(UsWeb);
                if (this.rechargeWebView == null) {
                    this.contentView = new TztWebView(getContext());
                    this.rechargeWebView = (TztWebView) this.contentView;
                    setTztWebViewClientUrlDealListener(this.rechargeWebView);
                    ((TztWebView) this.contentView).loadUrl(webUrl);
                    return;
                }
                this.contentView = this.rechargeWebView;
                this.rechargeWebView.loadUrl(webUrl);
                updateWebHeight(this.rechargeWebView);
                return;
            case 1258:
                // Requests with isLazy true on every visit; the 1541 list below uses false.
                if (this.hkListPage == null) {
                    this.contentView = new HkStockListPage(AppManager.activity, this.parentView, this.auxContext, this.currViewType);
                    this.hkListPage = (HkStockListPage) this.contentView;
                    ((HkStockListPage) this.contentView).createReq(true);
                    return;
                }
                this.contentView = this.hkListPage;
                ((HkStockListPage) this.contentView).createReq(true);
                return;
            case 1541:
                if (this.listLayout == null) {
                    this.contentView = new InfoListPage(AppManager.activity, this.parentView, this.currViewType, this.auxContext);
                    this.listLayout = (BasePageLayout) this.contentView;
                    ((BasePageLayout) this.contentView).createReq(false);
                    return;
                }
                this.contentView = this.listLayout;
                ((BasePageLayout) this.contentView).createReq(false);
                return;
            case 1621:
                UsWeb = new StringBuilder(String.valueOf(AppManager.baseContext().getValue("tztxinxidileiusurl", 1))).append(this.stockCode).toString();
                webUrl = resolveUrl(UsWeb);
                if (this.infoWebView == null) {
                    this.contentView = new TztWebView(getContext());
                    this.infoWebView = (TztWebView) this.contentView;
                    setTztWebViewClientUrlDealListener(this.infoWebView);
                    ((TztWebView) this.contentView).loadUrl(webUrl);
                    return;
                }
                this.contentView = this.infoWebView;
                this.infoWebView.loadUrl(webUrl);
                updateWebHeight(this.infoWebView);
                return;
            case 1907:
                // 显示股吧回复页面
                showReplyPage();
                break;

            case 1908:
                // 显示股吧动态页面
                showDynamicPage();
                break;
            case 1953:
                // Tabs 1953, 1954 and 1956 set these same three global parameters on every visit,
                // before createReq runs, with a list count of 10.
                AppUtil2.setParam("PARAM_HQMENUACTION", new StringBuilder(String.valueOf(width)).toString());
                AppUtil2.setParam("PARAM_LISTACCOUTN", "10");
                AppUtil2.setParam("PARAM_INFOSTRING", Ind);
                if (this.favoriteView == null) {
                    this.contentView = new FavoriteStockView(this, AppManager.activity, this.parentView, this.currViewType, this.auxContext);
                    this.favoriteView = (UserStockView) this.contentView;
                    ((UserStockView) this.contentView).createReq(true);
                    return;
                }
                this.contentView = this.favoriteView;
                ((UserStockView) this.contentView).createReq(true);
                return;
            case 1954:
                AppUtil2.setParam("PARAM_HQMENUACTION", new StringBuilder(String.valueOf(width)).toString());
                AppUtil2.setParam("PARAM_LISTACCOUTN", "10");
                AppUtil2.setParam("PARAM_INFOSTRING", Ind);
                if (this.rankView == null) {
                    // Only the rank view gets hkIndexMode, which is 1 for indexType 2 to 4 and 0
                    // otherwise.
                    this.contentView = new RankStockView(this, AppManager.activity, this.parentView, this.currViewType, this.auxContext, hkIndexMode);
                    this.rankView = (UserStockView) this.contentView;
                } else {
                    this.contentView = this.rankView;
                }
                ((UserStockView) this.contentView).createReq(true);
                return;
            case 1956:
                AppUtil2.setParam("PARAM_HQMENUACTION", new StringBuilder(String.valueOf(width)).toString());
                AppUtil2.setParam("PARAM_LISTACCOUTN", "10");
                AppUtil2.setParam("PARAM_INFOSTRING", Ind);
                if (this.holdingView == null) {
                    this.contentView = new HoldingStockView(this, AppManager.activity, this.parentView, this.currViewType, this.auxContext);
                    this.holdingView = (UserStockView) this.contentView;
                } else {
                    this.contentView = this.holdingView;
                }
                ((UserStockView) this.contentView).createReq(true);
                return;
            case 1979:
                UsWeb = new StringBuilder(String.valueOf(AppManager.baseContext().getValue("gtjajinpinzhixunurl", 1))).append(this.stockCode).toString();
                webUrl = resolveUrl(UsWeb);
                if (this.newsWebView == null) {
                    this.contentView = new TztWebView(getContext());
                    this.newsWebView = (TztWebView) this.contentView;
                    setTztWebViewClientUrlDealListener(this.newsWebView);
                    ((TztWebView) this.contentView).loadUrl(webUrl);
                    return;
                }
                this.contentView = this.newsWebView;
                this.newsWebView.loadUrl(webUrl);
                return;
            case 1980:
                String code = this.stockCode;
                String styleName;
                // For market K a leading H in either case is removed, so "H1234" becomes "1234".
                // Market A and all other markets each use their own prefix.
                if (appContext.isMarketCodeK(this.marketCode)) {
                    styleName = "gtjayiyangzhijieshaohkurl";
                    if (code.toUpperCase().startsWith("H")) {
                        code = code.substring(1, code.length());
                    }
                } else if (appContext.isMarketCodeA(this.marketCode)) {
                    styleName = "gtjayiyangzhijieshaousurl";
                } else {
                    styleName = "gtjayiyangzhijieshaourl";
                }
                UsWeb = new StringBuilder(String.valueOf(AppManager.baseContext().getValue(styleName, 1))).append(code).toString();
                webUrl = resolveUrl(UsWeb);
                if (this.analysisWebView == null) {
                    this.contentView = new TztWebView(getContext());
                    this.analysisWebView = (TztWebView) this.contentView;
                    setTztWebViewClientUrlDealListener(this.analysisWebView);
                    ((TztWebView) this.contentView).loadUrl(webUrl);
                    return;
                }
                this.contentView = this.analysisWebView;
                this.analysisWebView.loadUrl(webUrl);
                return;
            case 1981:
                String code2 = this.stockCode;
                String styleName2;
                // Same stripping of H for market K; every other market, A included, uses the
                // general prefix.
                if (appContext.isMarketCodeK(this.marketCode)) {
                    styleName2 = "gtjafengxiantishihkurl";
                    if (code2.toUpperCase().startsWith("H")) {
                        code2 = code2.substring(1, code2.length());
                    }
                } else {
                    styleName2 = "gtjafengxiantishiurl";
                }
                UsWeb = new StringBuilder(String.valueOf(AppManager.baseContext().getValue(styleName2, 1))).append(code2).toString();
                webUrl = resolveUrl(UsWeb);
                if (this.riskWebView == null) {
                    this.contentView = new TztWebView(getContext());
                    this.riskWebView = (TztWebView) this.contentView;
                    setTztWebViewClientUrlDealListener(this.riskWebView);
                    ((TztWebView) this.contentView).loadUrl(webUrl);
                    return;
                }
                this.contentView = this.riskWebView;
                this.riskWebView.loadUrl(webUrl);
                return;
            default:
                return;
        }
    }

    /**
     * On first show, inflates the view, registers this panel for pushed comments and fetches;
     * later visits reuse the view and its list.
     */
    private void showReplyPage() {
        if (replyView == null) {
            replyView = View.inflate(getContext(), R.layout.dynamic_info, null);
            listView = (ListView) replyView.findViewById(R.id.lv_stock_dynamic);
            replyMoreButton = (TextView) replyView.findViewById(R.id.btn_more);
            replyEmptyView = (TextView) replyView.findViewById(R.id.tv_empty);
            replyPanels.add(this);
            getReplyData();
        }
        contentView = replyView;
    }

    /**
     * Same as showReplyPage, using the same layout, but for the activity feed and without
     * registering for pushed comments.
     */
    private void showDynamicPage() {
        if (dynamicView == null) {
            dynamicView = View.inflate(getContext(), R.layout.dynamic_info, null);
            dynamicListView = (ListView) dynamicView.findViewById(R.id.lv_stock_dynamic);
            dynamicMoreButton = (TextView) dynamicView.findViewById(R.id.btn_more);
            dynamicEmptyView = (TextView) dynamicView.findViewById(R.id.tv_empty);
            getDynamicData();
        }
        contentView = dynamicView;
    }

    /**
     * Shared target of the row and "more" listeners for the activity list.
     */
    final void openDynamicMore() {
        Intent intent = new Intent(hostActivity, StockDynamicMoreActivity.class);
        intent.putExtra("code", stockCode);
        intent.putExtra("name", stockName);
        hostActivity.startActivity(intent);
    }

    final void openReplyMore() {
        Intent intent = new Intent(hostActivity, StockReplyMoreActivity.class);
        intent.putExtra("code", stockCode);
        intent.putExtra("name", stockName);
        hostActivity.startActivity(intent);
    }

    /**
     * Fetches page 1 of the stock's comments with the stored cookie; StockReplyCallback dismisses
     * the dialog and fills listView.
     */
    private void getReplyData() {
        loadingDialog.show();
        loadingDialog.setMessage(getContext().getResources().getString(R.string.msg_load_ing));
        RequestParams params = new RequestParams();
        params.addHeader("Cookie", PrefsHelper.getStoredCookie(getContext()));
        String url = "https://api.example:18080/genius_api/m/gp/stock_cmt.m?stockCode=" + stockCode + "&p=1";
        httpUtils.send(HttpRequest.HttpMethod.GET, url, params, new StockReplyCallback(this));
    }

    /**
     * Called by StockReplyCallback when there are no comments. Binding an adapter over the empty
     * replyList lets ReplyHandler insert into it later.
     */
    final void showReplyList() {
        replyAdapter = new StockReplyAdapter(replyList, getContext(), 6);
        listView.setAdapter(replyAdapter);
        listView.setOnItemClickListener(new ReplyItemClickListener(this));
        replyEmptyView.setVisibility(View.VISIBLE);
    }

    /**
     * Same as getReplyData, but for page 1 of the activity feed, handled by DynamicCallback.
     */
    private void getDynamicData() {
        loadingDialog.show();
        loadingDialog.setMessage(getContext().getResources().getString(R.string.msg_load_ing));
        RequestParams params = new RequestParams();
        params.addHeader("Cookie", PrefsHelper.getStoredCookie(getContext()));
        String url = "https://api.example:18080/genius_api/m/gp/sbl_flow.m?stockCode=" + stockCode + "&p=1";
        httpUtils.send(HttpRequest.HttpMethod.GET, url, params, new DynamicCallback(this));
    }

    @Override // com.zalravel.android.simple.layout.GjscStyleHq.trend.TrendButtonBar
    public void switchTab(RequestPacket req) {
        removeView(this.contentView);
        this.currViewType = req.pageType;
        onPageChanged(AppUtil2.toInt(((TextView) this.tabLayout.findViewWithTag(Integer.valueOf(this.currViewType))).getTag().toString()));
        addView(this.contentView);
        // Only page 1258 passes the panel's height to the trend page as an offset.
        if (1258 == req.pageType) {
            this.trendPage.setVipNewsOffset(this.trendPageContext.height());
        }
    }

}
