/*
 * Holds three share-related flags plus an in-memory lock, loading the flags from local store 40 on
 * construction and writing them back as key=1/0 lines when the share status or the prompt flag
 * changes. applyShareStatus persists a chosen status, while applyShareStatusLocal only updates
 * memory. shareLocked is neither written nor read from the store, so each new instance starts
 * unlocked.
 */
package com.zalravel.android.simple.tool.g;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.base.LocalStore;
import com.zalravel.android.simple.tool.TztLog;

public class ChaoGenShareSettings {

  public boolean chaoGenShare = false;
  public boolean showChaoGenChedanLine = true;
  public boolean shareLocked = false;
  public boolean needShowSetChaoGenShare = true;

  public ChaoGenShareSettings() {
    super();
    chaoGenShare = false;
    showChaoGenChedanLine = true;
    shareLocked = false;
    needShowSetChaoGenShare = true;
    // Defaults are set first because loadSettings passes the current values as fallbacks, so a key
    // absent from the stored text keeps its default.
    loadSettings();
  }

  private void loadSettings() {
    try {
      final LocalStore localStore = new LocalStore(40, false);
      final byte[] ps = localStore.read();
      localStore.close();
      if (ps != null && ps.length > 0) {
        final String s = new String(ps);
        if (!AppUtil2.isEmpty(s)) {
          this.chaoGenShare =
              AppManager.getInstance().getBooleanValue(s, "chaogenshare", this.chaoGenShare);
          this.showChaoGenChedanLine =
              AppManager.getInstance().getBooleanValue(s, "showcaogenchedankline",
                  this.showChaoGenChedanLine);
          this.needShowSetChaoGenShare =
              AppManager.getInstance().getBooleanValue(s, "m_bneedshowsetchaogenshare",
                  this.needShowSetChaoGenShare);
        }
      }
    } catch (final Exception e) {}
  }

  private void saveSettings() {
    LocalStore localStore = null;
    try {
      localStore = new LocalStore(40, true);
    } catch (final Exception e) {}
    // If opening the store failed, localStore is still null; the write then throws inside this try
    // and is logged rather than propagated.
    try {
      String sContent = "";
      // With sharing on and the other flags at their defaults, this builds "chaogenshare=1",
      // "showcaogenchedankline=1" and "m_bNeedShowSetChaoGenShare=1", each ended by CRLF.
      sContent += "chaogenshare=" + (this.chaoGenShare ? 1 : 0) + "\r\n";
      sContent += "showcaogenchedankline=" + (this.showChaoGenChedanLine ? 1 : 0) + "\r\n";
      sContent += "m_bNeedShowSetChaoGenShare=" + (this.needShowSetChaoGenShare ? 1 : 0) + "\r\n";
      localStore.write(sContent.getBytes());
      localStore.close();
    } catch (final Exception e) {
      TztLog.errorWithTime("error", TztLog.stackTraceOf(e));
    }
  }

  public boolean isChaoGenShare() {
    return chaoGenShare;
  }

  public boolean isShowChaoGenChedanLine() {
    return showChaoGenChedanLine;
  }

  public boolean isNeedShowSetChaoGenShare() {
    return needShowSetChaoGenShare;
  }


  public boolean isShareLocked() {
    return this.shareLocked;
  }

  public void applyShareStatus(final String type) {
    // "1" turns sharing on and "0" off, both clear the prompt flag and save; "2" locks sharing in
    // memory only; other values change nothing, and a null type throws.
    if (type.equals("0") || type.equals("1")) {
      this.chaoGenShare = (type.equals("1")) ? true : false;
      this.needShowSetChaoGenShare = false;
      this.saveSettings();
    } else if (type.equals("2")) {
      this.shareLocked = true;
    }
  }

  public void applyShareStatusLocal(final String type) {
    if (type.equals("0") || type.equals("1")) {
      // Same mapping as applyShareStatus, but the prompt flag keeps its value and nothing is
      // saved.
      this.chaoGenShare = (type.equals("1")) ? true : false;
    } else if (type.equals("2")) {
      this.shareLocked = true;
    }
  }

  public void setShareLocked(final boolean shareLocked) {
    this.shareLocked = shareLocked;
  }

  public void setShowChaoGenChedanLine(final boolean showChaoGenChedanLine) {
    this.showChaoGenChedanLine = showChaoGenChedanLine;
  }

  public void setNeedShowSetChaoGenShare(final boolean needShowSetChaoGenShare) {
    this.needShowSetChaoGenShare = needShowSetChaoGenShare;
    saveSettings();
  }
}
