/*
 * Declares the hooks through which page code asks an implementation for app settings and views:
 * argument-free boolean and int settings, checks keyed by a page id, two view builders, a download
 * hook and a resource lookup. Nothing here holds state or fixes a call order.
 */
package com.zalravel.android.simple.app;

import android.app.Activity;
import android.view.View;
import com.zalravel.android.simple.base.EnabledFlag;
import com.zalravel.android.simple.base.PageStyle;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.download.FileActionListener;

/**
 * This interface only declares the contract; each flag, code check and view builder is decided by
 * the implementation.
 */
public interface ItemViewFactory {
    boolean isCustomBackground();

    boolean isShowSubTitle();

    int getAdPageId();

    /**
     * The pageId-taking checks (isNoSocketPage, isGestureEnabled, isCustomDefaultPage,
     * isModeActive) let an implementation answer differently for each page.
     */
    boolean isNoSocketPage(int pageId);

    boolean isGestureEnabled(int pageId);

    boolean isRefreshAssets();

    boolean isDefaultBackground();

    boolean isSkinEnabled();

    /**
     * createTitleView and createPageView take the same arguments, so the two can be swapped per
     * page.
     */
    View createTitleView(Activity activity, View view, int pageId, PageContext pageContext, boolean inNewMode, boolean destroyMode);

    View createPageView(Activity activity, View view, int pageId, PageContext pageContext, boolean inNewMode, boolean destroyMode);

    boolean isStaticDefaultPage();

    boolean isStaticSystem();

    boolean isEmptyPage();

    int getLoginType();

    boolean isClearOnDelete();

    boolean isCenterTransition();

    int getBackMode();

    boolean isCustomDefaultPage(int pageId);

    boolean isNewIndicator();

    boolean isNewStockSearch();

    PageStyle getPageStyle();

    EnabledFlag getEnabledFlag();

    int getSwitchState();

    /**
     * Receives the listener plus the raw request bytes, path, method and encoding; what its
     * boolean result means is left to the implementation.
     */
    boolean handleDownload(FileActionListener listener, byte[] requestData, String requestPath, String requestMethod, String encoding);

    boolean isModeActive(int pageId);

    boolean isAdEnabled();

    int getRefreshInterval();

    int getPageSize();

    int getDefaultPage();

    String getAppKey();

    int getServerPort();

    int getCacheMode();

    int getLoginMode();

    int getTradeMode();

    /**
     * Takes an int and a long and returns an int; how the pair maps to a resource is up to the
     * implementation.
     */
    int getResourceId(int value, long number);
}
