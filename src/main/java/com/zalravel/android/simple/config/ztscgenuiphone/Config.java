/*
 * Supplies page configuration to the framework by implementing ItemViewFactory, ViewActionHandler
 * and ViewHandler. It maps numeric page IDs to the views that render them, to per-page flags and
 * labels, and to dialog and intent handling. createTitleView and createPageView are the factories:
 * createTitleView hands the trade IDs on to createPageView and wraps every other ID in a
 * PageTitleLayout. createPageView picks a layout class by ID and, for some IDs, first writes
 * shared parameters through AppUtil2.setParam. The remaining overrides return fixed values or the
 * fields declared at the top, and unlisted IDs fall back to null, false or 0.
 */
package com.zalravel.android.simple.config.ztscgenuiphone;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.BasePageLayout;
import com.zalravel.android.simple.app.ItemViewFactory;
import com.zalravel.android.simple.app.PageContainer;
import com.zalravel.android.simple.base.BasePage;
import com.zalravel.android.simple.base.EnabledFlag;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.base.PageStyle;
import com.zalravel.android.simple.base.ViewActionHandler;
import com.zalravel.android.simple.download.FileActionListener;
import com.zalravel.android.simple.layout.GjscStyleHq.GjscJYBuyOrSell;
import com.zalravel.android.simple.layout.GjscStyleHq.SmsLoginPage;
import com.zalravel.android.simple.layout.GjscStyleHq.trend.StockHqPage;
import com.zalravel.android.simple.layout.hkstocktong.TrendPkSdLayout;
import com.zalravel.android.simple.layout.stocksearch.DetailPage;
import com.zalravel.android.simple.layout.stocksearch.InfoListPage;
import com.zalravel.android.simple.layout.stocksearch.TradeListPage;
import com.zalravel.android.simple.layout.trade.EntrustFormView;
import com.zalravel.android.simple.layout.trade.MarginOrderPage;
import com.zalravel.android.simple.layout.trade.RepayPage;
import com.zalravel.android.simple.layout.trade2.CapitalTransferView;
import com.zalravel.android.simple.layout.trade2.FundSubscribePage;
import com.zalravel.android.simple.layout.trade2.FundSubscribePage2;
import com.zalravel.android.simple.layout.userstock.AccountPage;
import com.zalravel.android.simple.layout.userstock.StockSortPage;
import com.zalravel.android.simple.layout.userstock.detail.UserStockDetailPage;
import com.zalravel.android.simple.layout.web.AboutPage;
import com.zalravel.android.simple.layout.web.PageLayout;
import com.zalravel.android.simple.layout.web.TradePage;
import com.zalravel.android.simple.layout.web.UpdateDialog;
import com.zalravel.android.simple.layout.web.WebPageView;
import com.zalravel.android.simple.layout.web.WebPageView2;
import com.zalravel.android.simple.tool.callback.ViewHandler;
import com.zalravel.android.simple.tool.dialog.TradeDialog;
import config.ConfigStatus;

/**
 *  类名: Config
 *  描述: 公用参数调用类
 */
public class Config implements ItemViewFactory, ViewActionHandler, ViewHandler{

    /**
     * Settings read by the getters at the end of the class. refreshInterval, pageSize and
     * defaultPage are public and non-final, so any code holding this instance can change them, and
     * the getters then return the new values.
     */
    public final boolean enabled         = true;
    public int           refreshInterval = 45;
    public int           pageSize        = 50;
    /**
     * 1516 is also the only page ID for which createPageView's first branch can run.
     */
    public int           defaultPage     = 1516;
    public final String  appKey          = "newandroid";
    public final boolean guestAllowed    = false;
    public final boolean showSubTitle    = true;
    public final int     serverPort      = 4100;
    public final boolean useCache        = true;
    public final int     minLevel        = 0;
    public final int     loginMode       = 2;
    public final int     tradeMode       = 1;
    public final int     maxCount        = 0;
    public final boolean showBanner      = true;
    public final boolean debugOn         = false;
    public final boolean strictMode      = false;
    public final int     sortOrder       = 0;

    @Override
    public boolean isCustomBackground() {
        return false;
    }

    @Override
    public boolean isShowSubTitle() {
        return true;
    }

    @Override
    public int getAdPageId() {
        return 0;
    }

    @Override
    public boolean isNoSocketPage(int pageid) {
        // Reports true for the listed IDs and false for every other ID, including IDs that
        // createPageView does not know.
        switch (pageid){
            case 1003:
            case 1004:
            case 1020:
            case 1021:
            case 1024:
            case 1025:
            case 1031:
            case 1032:
            case 1033:
            case 1039:
            case 1240:
            case 1241:
            case 1242:
            case 1250:
            case 1252:
            case 1257:
            case 1258:
            case 1511:
            case 1599:
            case 1600:
            case 1601:
            case 1602:
            case 1621:
            case 1946:
                return true;
        }
        return false;
    }

    @Override
    public boolean isGestureEnabled(int pageid) {
        return true;
    }

    @Override
    public boolean isRefreshAssets() {
        return true;
    }

    @Override
    public boolean isDefaultBackground() {
        return false;
    }

    @Override
    public boolean isSkinEnabled() {
        return false;
    }

    /**
     * 页面标题栏处理
     */
    @Override
    public View createTitleView(Activity activity, View parent, int PageID, PageContext pc, boolean inNewMode, boolean destroyMode) {
        // The trade IDs 2102–2105, 2107, 2151 and 2152 get their whole page from createPageView
        // rather than a title layout. The same inNewMode and destroyMode flags therefore decide
        // what is built for them there.
        switch (PageID){
            case 2102:
            case 2103:
            case 2104:
            case 2105:
            case 2107:
            case 2151:
            case 2152:
                return createPageView(activity, parent, PageID, pc, inNewMode, destroyMode);
            default:
                return new PageTitleLayout(activity, parent, PageID, pc);
        }
    }

    /**
     * 页面处理
     */
    @Override
    public View createPageView(Activity activity, View parent, int PageID, PageContext pc, boolean inNewMode, boolean destroyMode) {
        // Runs only when the page is enabled, the call is in destroy mode and not in new mode, the
        // ID is 1516 and AppManager is not blocked. It records the menu and action page
        // parameters, runs action 1035 from the container's current page, and returns a
        // CustomStockPage instead of the PriceSortView the switch below would give.
        if (AppManager.getInstance().isPageEnabled(PageID) && destroyMode
                && !inNewMode && PageID == 1516 && !AppManager.isBlocked()) {
            String mentype = "";
            // Maps a page ID to a menu type string. An ID without a case leaves it empty, and that
            // empty string is still written to PARAM_MENU_PAGETYPE.
            switch (PageID){
                case 1189:
                    mentype = "13";
                    break;
                case 1191:
                    mentype = "3";
                    break;
                case 1194:
                    mentype = "12";
                    break;
                case 1205:
                    mentype = "4";
                    break;
            }
            // Both parameters are set before doAction is called, so they are already in place
            // while the action runs.
            AppUtil2.setParam("PARAM_MENU_PAGETYPE", mentype);
            AppUtil2.setParam("PARAM_ACTIONPAGETYPE_PARAM", PageID+"");

            // The cast requires parent to be a PageContainer; any other View type makes it throw
            // ClassCastException.
            PageContainer pageCon = (PageContainer) parent;
            // The action ID is passed as the string "1035", the same number that builds a
            // CustomStockPage in the switch below.
            pageCon.actionHelper.doAction(pageCon.actionHelper.getCurrentId(),"1035",false);
            return new CustomStockPage(activity, parent, 1516, pc);
        }
        // Each case assigns stockPage and breaks. IDs without a case, and branches that assign
        // nothing, return null, so callers must handle a null view.
        BasePageLayout stockPage = null;
        switch (PageID) {
            case 1003:
                stockPage = new TrendPkSdLayout(activity, parent, PageID, pc);
                break;
            case 1017:
                // The About page is built with ID 1019 rather than the requested 1017.
                stockPage = new AboutPage(activity, parent, 1019, pc);
                break;
            case 1021:
                stockPage = new TradeListPage(activity, parent, PageID, pc);
                break;
            case 1035:
            case 1131:
            case 1132:
                stockPage = new CustomStockPage(activity, parent, PageID, pc);
                break;
            case 1099:
                stockPage = new DetailPage(activity, parent, PageID, pc);
                break;
            case 1107:
            case 10063:
                stockPage = new com.zalravel.android.simple.layout.userstock.StockSearchPage(activity, parent, PageID, pc);
                break;
            case 1171:
            case 1173:
            case 1174:
                // the host's (20007) world, futures and foreign markets: global indexes and commodities
                stockPage = new GlobalIndexPage(activity, parent, PageID, pc);
                break;
            case 1175:
                stockPage = new DefaultStockListPage(activity, parent, PageID, pc);
                break;
            case 1172:
            case 1191:
            case 1195:
                // 1172 and 1195: the host's (20007, 20010) Shanghai and Shenzhen market
                stockPage = new MarketRankingPage(activity, parent, PageID, pc);
                break;
            case 1178: // the host's (20007) Hong Kong market
            case 1196:
                stockPage = new ChinaStockSectorPage(activity, parent, PageID, pc);
                break;
            case 1206:
                // 1206 builds the same MarketRankingPage as 1172, 1191 and 1195 above.
                stockPage = new MarketRankingPage(activity, parent, PageID, pc);
                break;
            case 1287:
            case 50521:
                // In destroy mode outside new mode, the page ID is saved to
                // PARAM_ACTIONPAGETYPE_PARAM and a UserStockDetailPage is built. Otherwise the
                // same IDs fall through to a WebPageView2.
                if (!inNewMode && destroyMode) {
                    AppUtil2.setParam("PARAM_ACTIONPAGETYPE_PARAM", PageID+"");
                    stockPage = new UserStockDetailPage(activity, parent, PageID, pc);
                    break;
                }
                stockPage = new WebPageView2(activity, parent, PageID, pc);
                break;
            case 1501:
                stockPage = new ManageStockPage(activity, parent, PageID, pc);
                break;
            case 1514:
                stockPage = new PageTitleLayout(activity, parent, PageID, pc);
                break;
            case 1516:
                // 1516 normally gives PriceSortView; only the first branch of this method
                // substitutes a CustomStockPage.
                stockPage = new PriceSortView(activity, parent, PageID, pc);
                break;
            case 1518:
            case 2118:
                stockPage = new CustomStockDeletePage(activity, parent, PageID, pc);
                break;
            case 1541:
                stockPage = new StockHqPage(activity, parent, PageID, pc);
                break;
            case 1551:
            case 1552:
            case 1553:
            case 1554:
            case 1555:
            case 1556:
                stockPage = new InfoListPage(activity, parent, PageID, pc);
                break;
            case 1600:
                stockPage = new StockInfoPage(activity, parent, PageID, pc);
                break;
            case 1602:
                stockPage = new WebPageView2(activity, parent, 1621, pc);
                // its first request loads it: no tab host (F10Page) asks a second time
                ((WebPageView2) stockPage).firstLoad = false;
                break;
            case 1630:
                stockPage = new WebPageView2(activity, parent, PageID, pc);
                break;
            case 1908:
            case 1979:
            case 1980:
            case 1981:
            case 50501:
                stockPage = new WebPageView2(activity, parent, PageID, pc);
                break;
            case 2001:
                stockPage = new SmsLoginPage(activity, parent, PageID, pc);
                break;
            case 2004:
                stockPage = new SpinnerIconView(activity, parent, PageID, pc);
                break;
            case 2050:
            case 4020:
            case 10090:
            case 17998:
                stockPage = new CustomStockListPage(activity, parent, PageID, pc);
                break;
            case 2061:
            case 4119:
            case 4381:
            case 4382:
            case 4611:
            case 4614:
            case 4626:
            case 4639:
                stockPage = new WebPageView2(activity, parent, PageID, pc);
                break;
            case 2101:
            case 4000:
                stockPage = new PageTitleLayout(activity, parent, PageID, pc);
                break;
            case 2102:
            case 2103:
            case 2104:
            case 2105:
            case 2107:
            case 2151:
            case 2152:
                // In destroy mode outside new mode, buy and sell IDs are folded to their shared
                // numbers (2103 to 2151, 2104 to 2152), and only a NoTitleBarView is built. The
                // reassignment changes only this call's local PageID.
                if (!inNewMode && destroyMode) {
                    // 买入、卖出统一使用对应的页面号
                    switch (PageID) {
                        case 2103:
                        case 2151:
                            PageID = 2151;
                            break;
                        case 2104:
                        case 2152:
                            PageID = 2152;
                            break;
                    }
                    stockPage = new NoTitleBarView(activity, parent, PageID, pc);
                    break;
                }
                // Otherwise the real trade page is built. 2102 and 2105 share EntrustPage, which
                // receives this Config. Both buy IDs give GjscJYBuyOrSell with 2151, both sell IDs
                // give it with 2152, and 2107 opens EntrustTradePage under ID 2533.
                switch (PageID) {
                    case 2102:
                    case 2105:
                        stockPage = new EntrustPage(this, activity, parent, PageID, pc);
                        break;
                    case 2103:
                    case 2151:
                        stockPage = new GjscJYBuyOrSell(activity, parent, 2151, pc);
                        break;
                    case 2104:
                    case 2152:
                        stockPage = new GjscJYBuyOrSell(activity, parent, 2152, pc);
                        break;
                    case 2107:
                        stockPage = new EntrustTradePage(this, activity, parent, 2533, pc);
                        break;
                    default:
                        stockPage = null;
                        break;
                }
                break;
            case 2106:
            case 2108:
            case 2109:
                stockPage = new PageTitleLayout(activity, parent, PageID, pc);
                break;
            case 2129:
            case 2130:
            case 2133:
                // Follows the same destroy-mode rule as the trade group: a NoTitleBarView stands
                // in for the transfer page.
                if (!inNewMode && destroyMode) {
                    stockPage = new NoTitleBarView(activity, parent, PageID, pc);
                    break;
                }
                // 2129 and 2130 both build a CapitalTransferView. 2133 matches no inner case here,
                // so stockPage stays null.
                switch (PageID) {
                    case 2129:
                        stockPage = new CapitalTransferView(activity, parent, PageID, pc);
                        break;
                    case 2130:
                        stockPage = new CapitalTransferView(activity, parent, PageID, pc);
                        break;
                    case 2132:
                        stockPage = new PageTitleLayout(activity, parent, PageID, pc);
                        break;
                    default:
                        break;
                }
                break;
            case 2132:
                stockPage = new PageTitleLayout(activity, parent, PageID, pc);
                break;
            case 2150:
                // The HTTP server parameter is set from the base context's "tztfxpcurl" value
                // before the WebPageView is constructed. The view is built with ID 10061 rather
                // than 2150.
                AppUtil2.setParam("PARAM_HTTPSERVER_PARAM", AppManager.baseContext().getValue(
                        "tztfxpcurl",1));
                stockPage = new WebPageView(activity, parent, 10061, pc);
                break;
            case 2517:
                stockPage = new com.zalravel.android.simple.layout.trade2.TradeListPage(activity, parent, PageID, pc);
                break;
            case 4001:
            case 4002:
            case 4003:
            case 4004:
            case 4005:
            case 4006:
            case 4022:
            case 4023:
                // Eight margin IDs share MarginOrderPage, which is told the requested ID.
                stockPage = new MarginOrderPage(activity, parent, PageID, pc);
                break;
            case 4007:
                stockPage = new PageTitleLayout(activity, parent, PageID, pc);
                break;
            case 4024:
                stockPage = new RepayPage(activity, parent, PageID, pc);
                break;
            case 4025:
            case 4026:
            case 4027:
            case 4060:
                stockPage = new EntrustFormView(activity, parent, PageID, pc);
                break;
            case 4252:
            case 4253:
                stockPage = new FundSubscribePage(activity, parent, PageID, pc);
                break;
            // Seven 42xx IDs and the two 140xx IDs share FundSubscribePage2.
            case 4256: case 4257: case 4258: case 4259: case 4261: case 4265: case 4266:
            case 14014: case 14015:
                stockPage = new FundSubscribePage2(activity, parent, PageID, pc);
                break;
            case 4631:
            case 4651:
            case 4671:
                stockPage = new TradePage(activity, parent, PageID, pc);
                break;
            case 50522:
                stockPage = new AccountPage(activity, parent, PageID, pc);
                break;
            case 50523:
                // The full-screen parameter is set to "1" before the PageLayout is built.
                AppUtil2.setParam("PARAM_NEEDFULLSCREEN_PARAM", "1");
                stockPage = new PageLayout(activity, parent, PageID, pc);
                break;
            case 50524:
                stockPage = new StockSortPage(activity, parent, PageID, pc);
                break;
            default:
                stockPage = null;
                break;
        }

        return stockPage;
    }

    @Override
    public boolean isStaticDefaultPage() {
        return true;
    }

    @Override
    public boolean isStaticSystem() {
        return true;
    }

    @Override
    public boolean isEmptyPage() {
        return false;
    }

    /**
     * 详细页面名称
     */
    @Override
    public String getLabel(int PageID) {
        // Returns the tab bar name shared by one group of pages: the trade IDs or the transfer IDs
        // 2129, 2130 and 2133. Any other ID gives null.
        String sResult = null;
        switch (PageID){
            case 2102:case 2103:case 2104:case 2105:case 2107:case 2151:case 2152:
                sResult = "tzttradebuytabbar";
                break;
            case 2129:case 2130:case 2133:
                sResult = "banksctransfertabbar";
                break;
        }
        return sResult;
    }

    @Override
    public int getLoginType() {
        return 0;
    }

    @Override
    public boolean isClearOnDelete() {
        return false;
    }

    @Override
    public boolean isCenterTransition() {
        return true;
    }

    @Override
    public Intent createIntent(BasePage ActionPack, int param1, Object param2) {
        // Only 10048 has an action: it shows an UpdateDialog built on AppManager.activity with
        // param2. Every param1 returns null, so no Intent is produced here.
        switch (param1){
            case 10048:
                UpdateDialog m_down = new UpdateDialog(AppManager.activity,param2);
                m_down.show();
                break;
        }
        return null;
    }

    @Override
    public int getBackMode() {
        return 1;
    }

    @Override
    public boolean isCustomDefaultPage(int i) {
        return false;
    }

    @Override
    public int getKind(int pageId) {
        // Only 10601 maps to a kind, 1206; every other ID gives 0.
        switch (pageId){
            case 10601:
                return 1206;
            default:
                break;
        }
        return 0;
    }

    /**
     * 根据区域ID返回提示内容
     */
    @Override
    public boolean showDialog(Context context, View parentview,
                     int requestId, String title, String content, int iFlag) {
        // For request 934, cancelling is turned off on the underlying dialog before it is shown.
        // The method returns true for every request.
        TradeDialog dlg = new TradeDialog(context, parentview, requestId, title, content, iFlag);
        if(requestId == 934){
            dlg.getDialog().setCancelable(false);
        }
        dlg.show();
        return true;
    }

    /**
     * 根据区域ID返回提示内容(添加默认值)
     */
    @Override
    public boolean showDialog(Context context, View parentview, int requestId,
                     String title, String content, int iFlag, String sDefaultValue) {
        // Behaves like the other overload, with sDefaultValue passed through to TradeDialog.
        TradeDialog dlg = new TradeDialog(context, parentview, requestId, title, content, iFlag, sDefaultValue);
        if(requestId == 934){
            dlg.getDialog().setCancelable(false);
        }
        dlg.show();
        return true;
    }

    @Override
    public boolean isNewIndicator() {
        return true;
    }

    @Override
    public boolean isNewStockSearch() {
        return false;
    }

    @Override
    public PageStyle getPageStyle() {
        // A new PageStyle is built on each call, so a caller may change the returned object
        // without affecting later calls.
        PageStyle pageStyle = new PageStyle();
        pageStyle.visible = true;
        pageStyle.titleStyle = 1;
        pageStyle.leftStyle = 0;
        pageStyle.rightStyle = 0;
        pageStyle.bottomStyle = 1;
        pageStyle.fullScreen = false;
        pageStyle.showTitle = true;
        return pageStyle;
    }

    @Override
    public EnabledFlag getEnabledFlag() {
        // Returns a new flag with enabled set to false on every call.
        EnabledFlag flag = new EnabledFlag();
        flag.enabled = false;
        return flag;
    }

    @Override
    public boolean canHandle(PageContainer phoneviewgroup) {
        return false;
    }

    @Override
    public View wrapView(View view) {
        return null;
    }

    @Override
    public View unwrapView(View view) {
        return null;
    }

    /**
     * Adds no indicators to the layout.
     */
    @Override
    public void setupIndicators(LinearLayout linearLayout, int tabId) {

    }

    @Override
    public int getSwitchState() {
        return 17;
    }

    @Override
    public boolean handleDownload(FileActionListener listener, byte[] requestData, String requestPath, String requestMethod, String encoding) {
        // Returns false for every request and does not touch the listener.
        return false;
    }

    @Override
    public boolean isModeActive(int pageId) {
        // True only when ConfigStatus reports mode 1 and the page is not 1511. In mode 1, page
        // 1600 gives true and page 1511 gives false.
        return ConfigStatus.getMode() == 1 && pageId != 1511;
    }

    @Override
    public boolean isAdEnabled() {
        return true;
    }

    @Override
    public int getRefreshInterval() {
        return refreshInterval;
    }

    @Override
    public int getPageSize() {
        return pageSize;
    }

    @Override
    public int getDefaultPage() {
        return defaultPage;
    }

    @Override
    public String getAppKey() {
        return appKey;
    }

    @Override
    public int getServerPort() {
        return serverPort;
    }

    @Override
    public int getCacheMode() {
        return 0;
    }

    @Override
    public int getLoginMode() {
        return loginMode;
    }

    @Override
    public int getTradeMode() {
        return tradeMode;
    }

    @Override
    public int getResourceId(int embedId, long newres) {
        // Ignores embedId and narrows newres to int, keeping its low 32 bits: 4294967297L (2^32 +
        // 1) becomes 1.
        return (int)newres;
    }
}
