/*
 * Loads a skin configuration class named in an asset file and exposes its settings to the rest of
 * the module. The constructor reads tzt_Tztfrom.ini, builds a class name from the package root and
 * the file's uiname value, and instantiates that class three times, keeping one instance each as
 * ItemViewFactory, ViewActionHandler and ViewHandler. It then copies many values from the factory
 * into fields, many of them final, so those are fixed once the object is built. Most other methods
 * either forward to the factory, test one bit of its cache-mode or switch-state word, or return a
 * fixed answer, and many alias fields point back at this same object.
 */
package com.zalravel.android.simple.app;

import android.app.Activity;
import android.os.Build;
import android.util.Log;
import android.view.View;

import com.zalravel.android.simple.base.ViewActionHandler;
import com.zalravel.android.simple.tool.TztLog;
import com.zalravel.android.simple.tool.callback.ViewHandler;

public class ConfigLoader {
    /**
     * Set from the factory in the constructor and must not be null there, because fullScreen and
     * showTitle are read straight out of it a few lines later.
     */
    public com.zalravel.android.simple.base.PageStyle pageFactory = null;
    public com.zalravel.android.simple.base.EnabledFlag navigator = null;
    public final boolean fullScreen;
    /**
     * Holds the factory's raw cache-mode word as read once at construction, while isExtendedSort
     * and hasOfflineSort read the same word live from the factory on each call.
     */
    public int fontSize;
    public int newStyle;
    public final int layoutId;
    public final boolean populateChart;
    public final boolean hideCommune;
    public final int showToolbar;
    public final boolean showTitle;
    /**
     * Package-private, so it is reachable from this package as well as from the forwarding methods
     * here.
     */
    ItemViewFactory config = null;
    /**
     * A separate instance of the same skin class as config, made by its own newInstance call, so
     * it is a distinct object from config.
     */
    private com.zalravel.android.simple.base.ViewActionHandler accountPage = null;
    private com.zalravel.android.simple.tool.callback.ViewHandler accountModule = null;
    public final int shouldRecreateOnSwitch;
    public final int showLeftButton;
    public final int showRightButton;
    public final boolean showQuote;
    public final boolean showNews;
    public final int vipEnabled;
    /**
     * Starts as the factory's app key; getType appends the channel to it.
     */
    private String pageTitle;
    public boolean firstRun;

    public String getPageTitle() {
        return this.pageTitle;
    }

    public void setPageTitle(String title) {
        this.pageTitle = title;
    }

    /**
     * Like the forwarders below, this answers wholly from the skin object; config is always set
     * once the constructor returns, since a failure before its assignment is rethrown.
     */
    public boolean isOfflineMode() {
        return this.config.isEmptyPage();
    }

    public boolean supportsPage(int pageId) {
        return this.config.isGestureEnabled(pageId);
    }

    public boolean supportsItem(int itemId) {
        return this.config.isCustomDefaultPage(itemId);
    }

    public View createPageView(Activity activity, View parent, int pageId, com.zalravel.android.simple.base.PageContext pageContext, boolean inNewMode, boolean destroyMode) {
        return this.config.createPageView(activity, parent, pageId, pageContext, inNewMode, destroyMode);
    }

    public View createPanelView(Activity activity, View parent, int pageId, com.zalravel.android.simple.base.PageContext pageContext, boolean inNewMode, boolean destroyMode) {
        return this.config.createTitleView(activity, parent, pageId, pageContext, inNewMode, destroyMode);
    }

    public boolean isAutoRefresh() {
        return this.config.isRefreshAssets();
    }

    public boolean sendRequest(com.zalravel.android.simple.download.FileActionListener listener, byte[] requestData, String requestPath, String requestMethod, String encoding) {
        return this.config.handleDownload(listener, requestData, requestPath, requestMethod, encoding);
    }

    public boolean requiresVip(int pageId) {
        return this.config.isModeActive(pageId);
    }

    /**
     * Passes both arguments unchanged to the factory's getResourceId and returns its result.
     */
    public int applySteppedValue(int typeId, long rawValue) {
        return this.config.getResourceId(typeId, rawValue);
    }

    public boolean requiresNumericSort() {
        return true;
    }

    /**
     * Tests bit value 16 of the cache-mode word; for example a mode of 272 (256 + 16) makes both
     * this and hasOfflineSort true, while 16 alone makes only this true.
     */
    public boolean isExtendedSort() {
        if ((this.config.getCacheMode() & 16) == 16) {
            return true;
        }
        return false;
    }

    public boolean hasOfflineSort() {
        if ((this.config.getCacheMode() & 256) == 256) {
            return true;
        }
        return false;
    }

    /**
     * These five tests each read one bit of the switch-state word: 0x1, 0x10, 0x100, 0x1000 and
     * 0x10000; for example a state of 0x10011 makes supportsRegisterCode, supportsAdScreen and
     * hasAppDataDir true and the other two false.
     */
    public boolean supportsRegisterCode() {
        if ((this.config.getSwitchState() & 1) == 1) {
            return true;
        }
        return false;
    }

    public boolean supportsAdScreen() {
        if ((this.config.getSwitchState() & 16) == 16) {
            return true;
        }
        return false;
    }

    public boolean needsPhoneMirror() {
        if ((this.config.getSwitchState() & 256) == 256) {
            return true;
        }
        return false;
    }

    public boolean needsPhoneNoVirtual() {
        if ((this.config.getSwitchState() & 4096) == 4096) {
            return true;
        }
        return false;
    }

    public boolean hasAppDataDir() {
        if ((this.config.getSwitchState() & 65536) == 65536) {
            return true;
        }
        return false;
    }

    /**
     * Gives the same answer as isSkinEnabled, since both read the factory's isSkinEnabled.
     */
    public boolean isDebugMode() {
        return this.config.isSkinEnabled();
    }

    public boolean isSkinEnabled() {
        return this.config.isSkinEnabled();
    }

    public boolean isUiMode1() {
        return this.config.isNewIndicator();
    }

    /**
     * Same source as isLoginFree: both forward the id to the factory's isNoSocketPage.
     */
    public boolean canUpdateIni(int whichIni) {
        return this.config.isNoSocketPage(whichIni);
    }

    /**
     * The same object getActionHandler returns; it is null if the skin class could not be cast to
     * ViewActionHandler.
     */
    public com.zalravel.android.simple.base.ViewActionHandler getAccountPage() {
        return this.accountPage;
    }

    public com.zalravel.android.simple.tool.callback.ViewHandler getAccountModule() {
        return this.accountModule;
    }

    public boolean needVerification() {
        return this.config.isClearOnDelete();
    }

    public ConfigLoader() {
        // This read sits outside the try; if it yields null, new String throws inside the try
        // before config is assigned, so the constructor ends in IllegalStateException. The bytes
        // are decoded with the platform default charset.
        byte[] bytes = AppManager.readAssetBytes(AppManager.getApplication(), "tzt_Tztfrom.ini");
        try {
            // Example: a package root of com.zalravel and a uiname value of abc give the class
            // name com.zalravel.android.simple.config.abc.Config.
            String configClass2 = new StringBuilder(String.valueOf(AppUtil2.getPackageRoot())).append(".android.simple.config.").append(AppManager.findValueByKey(new String(bytes), "uiname", true)).append(".Config").toString();
            Log.e("configfile", configClass2);
            // Each newInstance call makes a fresh object, and each cast is checked in turn; a
            // class that is an ItemViewFactory but not a ViewActionHandler or ViewHandler fails
            // after config is set, so the failure is only logged and the later field stays null.
            Class<?> c = Class.forName(configClass2);
            this.config = (ItemViewFactory) c.newInstance();
            this.accountPage = (com.zalravel.android.simple.base.ViewActionHandler) c.newInstance();
            this.accountModule = (com.zalravel.android.simple.tool.callback.ViewHandler) c.newInstance();
        } catch (Exception ex) {
            // Any failure is logged. If config was never assigned, the failure is rethrown with
            // its cause.
            TztLog.errorWithTime("error", TztLog.stackTraceOf(ex));
            if (this.config == null) {
                throw new IllegalStateException("Skin config could not be loaded", ex);
            }
        }
        // Runs whether or not a step after the config assignment failed; a null page style here
        // makes the next reads throw NullPointerException out of the constructor.
        this.pageFactory = this.config.getPageStyle();
        this.navigator = this.config.getEnabledFlag();
        this.fullScreen = this.pageFactory.fullScreen;
        // The raw cache-mode word, not a size derived from it.
        this.fontSize = this.config.getCacheMode();
        this.newStyle = this.config.getLoginType();
        this.layoutId = this.config.getAdPageId();
        this.pageTitle = this.config.getAppKey();
        this.populateChart = this.config.isStaticDefaultPage();
        this.hideCommune = this.config.isDefaultBackground();
        this.showToolbar = this.config.getBackMode();
        this.firstRun = this.config.isStaticSystem();
        this.showTitle = this.pageFactory.showTitle;
        this.shouldRecreateOnSwitch = this.config.getServerPort();
        this.showLeftButton = this.config.getTradeMode();
        this.showRightButton = this.config.getPageSize();
        this.showQuote = this.config.isAdEnabled();
        // the skin's sub-menu setting: a sector row (1208) opens the sector's stocks
        this.subMenuMode = this.config.isShowSubTitle();
        this.showNews = this.config.isCenterTransition();
        this.vipEnabled = this.config.getLoginType();
        this.loginMode = this.config.getLoginMode();
        this.stockRefreshSeconds = this.config.getRefreshInterval();
        // The skin's default page is the page the module opens after its start page.
        AppUtil2.mainPageId = this.startPage = this.startPageId = this.defaultPageId = this.config.getDefaultPage();
    }

    /**
     * The factory is asked only on API level 14 and above; on 13 and below the answer is always
     * false.
     */
    public boolean permitExchangeHtml() {
        if (Build.VERSION.SDK_INT > 13) {
            return this.config.isNewStockSearch();
        }
        return false;
    }

    // Broker settings read across the module. This skin sets only signInEnabled (the start page's
    // sign-in, action 2: server addresses and the update check); the others keep their defaults.
    // The servers (address, quote, trade, info) are all used. The module draws its own
    // title and tab rows (not tabEnabled): sizeMode is their height, colorMode the toolbar's (dp).
    public int brokerId, brokerType, brokeType, brokerCode, appType, clientType, businessCode, mainType, productId,
            productType, styleId, styleCode, styleType, toolbarStyle, companyCode, editionId, moduleId, phoneIdentifier,
            g, compactMode, currentPageCode, pageCode, pageType, type, stockType, marketType, marketId, menuCode,
            tradeCode, tradeLoginType, tradeSystem, protocolType, serverType, layoutMode, layoutStyle, trendStyle,
            level, hqLevel, mode, accountMode, futuresMode, homePageType, startPageType, startPage, startPageId,
            versionId, dateMode, sizeMode = 40, colorMode = 50, loginMode, stockRefreshSeconds, defaultPageId, row2CenterText;
    /**
     * These flags start true; among the booleans declared next, only signInEnabled also starts
     * true and the rest take Java's default of false.
     */
    public boolean enabled = true, legacyMode = true, loaded = true, tabEnabled = false, titleEnabled = true,
            menuVisible = true, pushEnabled = true, tradeLinkEnabled = true;
    public boolean customLayout, isPad, isPhoneLayout, phoneLayout, isLandscape, landscapeMode,
            verticalScreen, isSplitMode, splitLayout, simpleMode, simpleLayout, isSimpleStyle, compactStyle, isCompact,
            isTextMode, isStandalone, isEmbedded, embedded, offlineMode, guestMode, tradeMode, creditEnabled, usMarket,
            hxscEnabled, isAuto, isActive, isEnabled, isHidden, locked, account, singleAccount, signInEnabled = true,
            mobileVerify, inPlacePaging, changePageDirectly, changePageMode, directPageChange, linkMode, loadBalance,
            hideTopTitle, hideTopText, hideTopTextView, showTopText, hideTitle, titleHidden, customTitle, saveTitle,
            hideIndicator, hideIndicatorButton, hideIndicatorIcon, showNavigation, showIndexBar, hasTradePanel,
            useGroupLayout, useGroupBodyRect, useStockBar, useNewPage, useHostRect, hostRectValid, bodyRectEnabled,
            bodyRectFromView, extendBodyRect, customBody, crossAllPanels, fixedFontMetrics, infoListLayout, noFade,
            homeBackEnabled, closeOnBack, stockPageEnabled, subMenuMode, priceLabel,
            resetListOnError, applyWithoutRestart, skipAutoDispatch, skipUpdate, skipUpdateCheck, skipServerUpdate,
            noUpdate, ignoreUpdate, skipKillProcess, keepProcessAlive, skipAccountRefresh, accessLimited,
            floatDisabled, loadingShown;
    public String appDir = "";
    /** The setting groups callers read through these names are this config itself. */
    public final ConfigLoader options = this, menuConfig = this, features = this, tradeOptions = this,
            tradeConfig = this, style = this, accountInfo = this, settings = this, layoutConfig = this,
            userStockOptions = this, theme = this, screenConfig = this, variant = this, uiOptions = this,
            loginState = this, flags = this, displayConfig = this, featureSwitch = this;
    /**
     * Starts empty and setChannel maps null to empty, so getType never sees null here.
     */
    private String channel = "";

    /**
     * Most of these answers are fixed; the few that read a field (isStandalone, isCustom,
     * isEnabled, isLarge) return whatever that public field currently holds.
     */
    public boolean isStandalone() { return isStandalone; }
    public boolean hideHkValidity() { return false; }
    public int getStyle() { return 0; }
    public int getLevel() { return 0; }
    public boolean hasUserStock() { return true; }
    public boolean isGeneralMode() { return false; }
    public boolean isMoziqEdition() { return false; }
    public boolean isWebTrade() { return false; }
    public boolean usesAltTradeTitles() { return false; }
    public int getLayoutKind() { return 0; }
    public int getTradeKind() { return 0; }
    public boolean isCustom() { return customLayout; }
    public boolean useFixedPriceColor() { return false; }
    public boolean isPriceColorFixed() { return false; }
    public boolean isDirectMode() { return false; }
    public boolean useUnifiedTitle() { return false; }
    public boolean isUserStockMode() { return false; }
    public boolean isEnabled() { return enabled; }
    public boolean isSeparatePage() { return false; }
    public boolean isDark() { return true; }
    public boolean isFlatStyle() { return false; }
    public boolean isLarge() { return isPad; }
    public boolean isVariant() { return false; }
    public boolean hideTitleBar() { return false; }
    public boolean isLoggedIn() { return false; }
    public boolean isLogoClickable() { return false; }

    // The servers: address (load balance), quote, trade and info.
    public boolean isSupported() { return true; }
    public boolean hasCompactFlag() { return true; }
    public boolean hasPanelFlag() { return true; }

    /** The skin's dialog and intent handler. */
    public ViewActionHandler getActionHandler() { return this.accountPage; }
    /** The skin's toolbar page wrapper. */
    public ViewHandler getToolbarResolver() { return this.accountModule; }

    /**
     * Both delegate to createPageView, so they build the same view a page request with the same
     * arguments would.
     */
    public View createUserStockView(Activity activity, View parent, int pageId, com.zalravel.android.simple.base.PageContext pageContext, boolean inNewMode, boolean destroyMode) {
        return createPageView(activity, parent, pageId, pageContext, inNewMode, destroyMode);
    }
    public View createServerPage(Activity activity, View parent, int pageId, com.zalravel.android.simple.base.PageContext pageContext, boolean inNewMode, boolean destroyMode) {
        return createPageView(activity, parent, pageId, pageContext, inNewMode, destroyMode);
    }
    /**
     * Forwards unchanged to sendRequest and so to the factory's handleDownload.
     */
    public boolean openFile(com.zalravel.android.simple.download.FileActionListener listener, byte[] data, String path, String method, String encoding) {
        return sendRequest(listener, data, path, method, encoding);
    }

    // Lookups this skin leaves empty: no tab data, tips, tool menus, page rules or page names.
    public ConfigLoader getTabConfig() { return null; }
    public ConfigLoader getTipHandler() { return null; }
    public ConfigLoader toolMenus() { return null; }
    public ConfigLoader getRuleSet() { return null; }
    /**
     * Unlike its neighbours this returns the loader itself, so callers asking for the page config
     * get a non-null object.
     */
    public ConfigLoader getPageConfig() { return this; }
    public ConfigLoader getOrientationPolicy() { return null; }
    public String getTabData(int pageNo) { return ""; }
    public void onTipShown(View view, int menu) { }
    public String getMenu(int pageId) { return ""; }
    public String lookup(int pageId) { return ""; }
    /** The key of the page's entry in the settings (its tab rows for StockTabPage): the page type itself. */
    public String getPageName(int pageId) { return AppManager.baseContext().getFileName(pageId); }
    public boolean matches(View view) { return false; }

    /** The channel the host app reports (MainActivity sets it), after the skin's own key. */
    public void setChannel(String channel) { this.channel = channel == null ? "" : channel; }
    /**
     * Example: a title of ABC with channel x gives ABC.x, and an empty channel gives just ABC; a
     * null title would render as the text null through string concatenation.
     */
    public String getType() { return getPageTitle() + (AppUtil2.isEmpty(channel) ? "" : "." + channel); }

    public boolean isCustomKeyboard() { return false; }
    public boolean useCustomEditStyle() { return false; }
    /**
     * True while isCustomKeyboard returns false, which it does here.
     */
    public boolean useSystemKeyboard() { return !isCustomKeyboard(); }
    public boolean supportsNewFeatures() { return false; }
    public boolean usesUnifiedAccount() { return false; }
    public boolean usesRefreshPacket() { return false; }
    public boolean useThemeTextColor(int pageId) { return false; }
    public boolean hasAccountList() { return true; }
    public boolean isRestricted() { return false; }
    public boolean isHxscLayout() { return hxscEnabled; }
    public boolean isNegativeButtonFirst() { return false; }
    /** The stock detail's toolbars (TrendPage.getToolbarName): those the settings lay out. */
    public boolean hasOptionToolbar() { return hasSetting("trendlayoutggqqtoolbar"); }
    public boolean hasSanbanToolbar() { return hasSetting("trendlayoutsanbantoolbar"); }
    public boolean hasHkStockToolbar() { return hasSetting("trendlayouthkstocktoolbar"); }
    public boolean hasIndexToolbar() { return hasSetting("trendlayouttoolbar"); }
    /**
     * A toolbar counts as present when the settings value for its key, read with argument 3, is
     * non-empty.
     */
    private static boolean hasSetting(String key) { return !AppUtil2.isEmpty(AppManager.baseContext().getValue(key, 3)); }
    /**
     * toolbarStyle defaults to 0, so isStyle(0) is true until that field is set.
     */
    public boolean isStyle(int style) { return toolbarStyle == style; }
    /**
     * Ignores its argument and negates isDark, which returns true, so this returns false.
     */
    public boolean isLightSkin(int theme) { return !isDark(); }
    public boolean isAllowedPage(int pageId) { return true; }
    public boolean isPageEnabled(int pageId) { return true; }
    public boolean canOpen(int pageId) { return true; }
    /** The skin's quote pages that open without the mobile login (AppManager.isLoginFree asks after its own list). */
    public boolean isLoginFree(int pageId) { return this.config.isNoSocketPage(pageId); }
    public boolean needsPrompt(int pageId) { return false; }
    public boolean hasOption(int option) { return false; }
    public boolean isOptionEnabled(int option) { return false; }
    public boolean hasLandscapePage(int pageId) { return false; }
    public boolean isFixedPage(int pageId) { return false; }
    public boolean isListPage(int pageId) { return false; }
    public boolean isKLinePage(int pageId) { return false; }
    public boolean isSplitCode(int pageId) { return false; }
    public boolean isSpecialPage(int pageId) { return false; }
    public boolean isHqAction(int pageId) { return false; }
    public boolean isDefaultBackgroundPage(int pageId) { return false; }
    /**
     * Defers to AppManager rather than to the skin object.
     */
    public boolean isTradeCode(int pageId) { return AppManager.isTradeCode(pageId); }
    /** Whether the watchlist edit page shows the list's column title bar: this skin has none. */
    public boolean hasStockTitleBar() { return false; }
    /** Quote header: reload the watchlist before its add button reads it; P/E and P/B in the last row. */
    public boolean reloadUserStock, showPbRatio;
    public final ConfigLoader hqConfig = this;
}
