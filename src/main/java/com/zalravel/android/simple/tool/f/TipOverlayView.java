/*
 * Shows a full-screen tip over a page once per menu number and records that in local storage:
 * store 46 holds a marker string and store 47 a "|"-separated list of menu numbers already shown.
 * show checks both, writes both before attaching, then adds the view to a frame reached from the
 * page container given to setViewGroupBase; a tap on the view removes it again.
 */
package com.zalravel.android.simple.tool.f;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.PageContainer;
import com.zalravel.android.simple.base.LocalStore;
import com.zalravel.android.simple.tool.TztLog;

import java.util.ArrayList;

public class TipOverlayView extends LinearLayout {
  private PageContainer vgBase;
  private int screenWidth = 0;
  private int screenHeight = 0;
  /**
   * Found once in show and reused; package-visible so the click listener can detach the overlay
   * from it.
   */
  FrameLayout container;

  public TipOverlayView(final Context context, final Activity activity) {
    super(context);
    initLayout(context, activity);
  }

  public TipOverlayView(final Context context, final AttributeSet attrs) {
    super(context, attrs);
  }

  public void setViewGroupBase(final PageContainer viewGroupBase) {
    this.vgBase = viewGroupBase;
  }

  private void initLayout(final Context context, final Activity activity) {
    this.setLayoutParams(new LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    // Without an activity the screen size stays 0 by 0, and show later sizes the overlay to that.
    if (activity == null) return;
    final DisplayMetrics metric = new DisplayMetrics();
    activity.getWindowManager().getDefaultDisplay().getMetrics(metric);
    screenWidth = metric.widthPixels;
    screenHeight = metric.heightPixels;
  }

  public void show(final int menu) {
    // Shows when the marker is missing or this menu is not yet listed: on a fresh store,
    // show(1601) displays and stores the marker and "1601|"; a second show(1601) then does
    // nothing, while show(1516) displays and extends the list to "1601|1516|".
    if (isTipDismissed() || !isPageTipShown(menu)) {
      // Both records are written before attaching, so the page counts as shown even if the frame
      // lookup or addView below fails.
      saveTipDismissed();
      setCurrentTipShowPageType(menu);
      this.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, screenHeight));
      this.setOnClickListener(new TipOverlayClickListener(this));
      // vgBase must be set first; otherwise the parent walk throws and the exception is only
      // logged.
      try {
        // the overlay is attached to the frame five levels above the page container
        if (container == null) container = (FrameLayout) vgBase.getParent().getParent()
            .getParent().getParent().getParent();
        // The tip handler, if one is configured, receives the overlay before it joins the frame.
        if (AppManager.brokerConfig.getTipHandler() != null)
          AppManager.brokerConfig.getTipHandler().onTipShown(this, menu);
        container.addView(this);
      } catch (final Exception e) {
        TztLog.errorWithTime("error", TztLog.stackTraceOf(e));
      }
    }
  }

  private boolean isTipDismissed() {
    try {
      final LocalStore tzSDCardUtil = new LocalStore(46, false);
      final byte[] p = tzSDCardUtil.read();
      tzSDCardUtil.close();
      final String s = p.length > 0 ? new String(p) : null;
      // A read failure, an empty store or any other content returns true; only the exact marker
      // returns false.
      if (s == null || s.length() <= 0 || !"[20150806]002".equals(s)) return true;
    } catch (final Exception e) {
      return true;
    }
    return false;
  }

  private boolean isPageTipShown(final int menu) {
    final String pageType = menu + "";
    try {
      final LocalStore tzSDCardUtil = new LocalStore(47, false);
      final byte[] p = tzSDCardUtil.read();
      tzSDCardUtil.close();
      final String s = p.length > 0 ? new String(p) : null;
      if (s != null && s.length() > 0) {
        final ArrayList<String> list = new ArrayList<>();
        AppUtil2.splitToList(s, "|", list);
        if (list.indexOf(pageType) >= 0) return true;
      }
    } catch (final Exception e) {}
    return false;
  }

  private void saveTipDismissed() {
    try {
      final LocalStore tzSDCardUtil = new LocalStore(46, true);
      tzSDCardUtil.write("[20150806]002");
      tzSDCardUtil.close();
    } catch (final Exception e) {}
  }

  private void setCurrentTipShowPageType(final int menu) {
    final String pageType = menu + "";
    try {
      LocalStore tzSDCardUtil = new LocalStore(47, false);
      final byte[] stored = tzSDCardUtil.read();
      tzSDCardUtil.close();
      String pageTypes = stored != null && stored.length > 0 ? new String(stored) : "";

      // Each entry is followed by "|", so the stored text ends with the separator.
      pageTypes += (pageType + "|");

      tzSDCardUtil = new LocalStore(47, true);
      tzSDCardUtil.write(pageTypes);
      tzSDCardUtil.close();
    } catch (final Exception e) {}

  }
}
