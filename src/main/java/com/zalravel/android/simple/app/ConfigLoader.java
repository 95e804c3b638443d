package com.zalravel.android.simple.app;

import android.app.Activity;
import android.os.Build;
import android.util.Log;
import android.view.View;

import com.zalravel.android.simple.tool.TztLog;

/**
 * Loads the skin's Config class, chosen by uiname in tzt_Tztfrom.ini, and copies its settings into
 * fields. Most methods here delegate to that object.
 */
public class ConfigLoader {
    public com.zalravel.android.simple.base.PageFactory pageFactory = null;
    public com.zalravel.android.simple.base.EnabledFlag navigator = null;
    public final boolean fullScreen;
    public int fontSize;
    public int newStyle;
    public final int layoutId;
    public final boolean populateChart;
    public final boolean hideCommune;
    public final int showToolbar;
    public final int showTitle;
    ItemViewFactory config = null;
    private com.zalravel.android.simple.base.ViewActionHandler accountPage = null;
    private com.zalravel.android.simple.tool.callback.ViewHandler accountModule = null;
    public final int shouldRecreateOnSwitch;
    public final int showLeftButton;
    public final int showRightButton;
    public final boolean showQuote;
    public boolean showMenu;
    public final boolean showNews;
    public final int vipEnabled;
    private String pageTitle;
    public boolean firstRun;

    public String getPageTitle() {
        return this.pageTitle;
    }

    public void setPageTitle(String title) {
        this.pageTitle = title;
    }

    public boolean isOfflineMode() {
        return this.config.isOfflineMode();
    }

    public boolean supportsPage(int pageId) {
        return this.config.supportsPage(pageId);
    }

    public boolean supportsItem(int itemId) {
        return this.config.supportsItem(itemId);
    }

    public View createPageView(Activity activity, View parent, int paneId, com.zalravel.android.simple.base.PageContext param, boolean flag1, boolean flag2) {
        return this.config.createPageView(activity, parent, paneId, param, flag1, flag2);
    }

    public View createPanelView(Activity activity, View parent, int paneId, com.zalravel.android.simple.base.PageContext param, boolean flag1, boolean flag2) {
        return this.config.createPanelView(activity, parent, paneId, param, flag1, flag2);
    }

    public boolean isAutoRefresh() {
        return this.config.isAutoRefresh();
    }

    public boolean sendRequest(com.zalravel.android.simple.download.FileActionListener listener, byte[] requestData, String requestPath, String requestMethod, String encoding) {
        return this.config.sendRequest(listener, requestData, requestPath, requestMethod, encoding);
    }

    public boolean requiresVip(int polcyType) {
        return this.config.requiresVip(polcyType);
    }

    public int applySteppedValue(int typeId, long rawValue) {
        return this.config.applySteppedValue(typeId, rawValue);
    }

    /**
     * Always true, whatever the config says.
     */
    public boolean requiresNumericSort() {
        return true;
    }

    public boolean isExtendedSort() {
        // Sort flag bit 16 (0x10). hasOfflineSort tests bit 256 (0x100).
        if ((this.config.getSortFlags() & 16) == 16) {
            return true;
        }
        return false;
    }

    public boolean hasOfflineSort() {
        if ((this.config.getSortFlags() & 256) == 256) {
            return true;
        }
        return false;
    }

    /**
     * Feature flag bits: 1 register code, 16 ad screen, 256 phone mirror, 4096 no-virtual, 65536
     * app data dir.
     */
    public boolean supportsRegisterCode() {
        if ((this.config.getFeatureFlags() & 1) == 1) {
            return true;
        }
        return false;
    }

    public boolean supportsAdScreen() {
        if ((this.config.getFeatureFlags() & 16) == 16) {
            return true;
        }
        return false;
    }

    public boolean needsPhoneMirror() {
        if ((this.config.getFeatureFlags() & 256) == 256) {
            return true;
        }
        return false;
    }

    public boolean needsPhoneNoVirtual() {
        if ((this.config.getFeatureFlags() & 4096) == 4096) {
            return true;
        }
        return false;
    }

    public boolean hasAppDataDir() {
        if ((this.config.getFeatureFlags() & 65536) == 65536) {
            return true;
        }
        return false;
    }

    public boolean isDebugMode() {
        return this.config.isDebugMode();
    }

    public boolean isUiMode1() {
        return this.config.isUiMode1();
    }

    public boolean canUpdateIni(int whichIni) {
        return this.config.canUpdateIni(whichIni);
    }

    public com.zalravel.android.simple.base.ViewActionHandler getAccountPage() {
        return this.accountPage;
    }

    public com.zalravel.android.simple.tool.callback.ViewHandler getAccountModule() {
        return this.accountModule;
    }

    public boolean needVerification() {
        return this.config.needVerification();
    }

    /**
     * Builds the class name <package root>.android.simple.config.<uiname>.Config. Example:
     * uiname=abc gives R.android.simple.config.abc.Config for root R.
     */
    public ConfigLoader() {
        byte[] bytes = AppManager.readFileBytes(AppManager.getApplication(), "tzt_Tztfrom.ini");
        try {
            String configClass2 = new StringBuilder(String.valueOf(AppUtil2.getPackageRoot())).append(".android.simple.config.").append(AppManager.findValueByKey(new String(bytes), "uiname", true)).append(".Config").toString();
            Log.e("configfile", configClass2);
            Class<?> c = Class.forName(configClass2);
            this.config = (ItemViewFactory) c.newInstance();
            // Each role gets its own newInstance call, so the three fields refer to separate
            // objects of the same class.
            this.accountPage = (com.zalravel.android.simple.base.ViewActionHandler) c.newInstance();
            this.accountModule = (com.zalravel.android.simple.tool.callback.ViewHandler) c.newInstance();
        } catch (Exception ex) {
            // Any failure is only logged. If config was never assigned, the next line throws
            // NullPointerException.
            TztLog.errorWithTime("error", TztLog.stackTraceOf(ex));
        }
        // These values are read once here. Later reads go through the delegating methods only for
        // settings that have one.
        this.pageFactory = this.config.getPageFactory();
        this.navigator = this.config.getNavigator();
        this.fullScreen = this.config.isFullScreen();
        this.fontSize = this.config.getFontSize();
        this.newStyle = this.config.getNewStyle();
        this.layoutId = this.config.getLayoutId();
        this.pageTitle = this.config.getPageTitle();
        this.populateChart = this.config.isPopulateChart();
        this.hideCommune = this.config.isHideCommune();
        this.showToolbar = this.config.getShowToolbar();
        this.firstRun = this.config.isFirstRun();
        this.showTitle = this.config.getShowTitle();
        this.shouldRecreateOnSwitch = this.config.getShouldRecreateOnSwitch();
        this.showLeftButton = this.config.getShowLeftButton();
        this.showRightButton = this.config.getShowRightButton();
        this.showQuote = this.config.isShowQuote();
        this.showMenu = this.config.isShowMenu();
        this.showNews = this.config.isShowNews();
        this.vipEnabled = this.config.getVipEnabled();
    }

    public boolean permitExchangeHtml() {
        // On API level 13 and below this returns false without asking the config.
        if (Build.VERSION.SDK_INT > 13) {
            return this.config.permitExchangeHtml();
        }
        return false;
    }
}
