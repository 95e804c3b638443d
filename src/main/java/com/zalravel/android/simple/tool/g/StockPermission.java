/*
 * Decides whether a stock code may be used, from its type and the market flags in AppManager; a
 * non-empty code is always required, and forced lets a type that fails the check pass.
 */
package com.zalravel.android.simple.tool.g;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;

public class StockPermission {

  public StockPermission() {
    code = "";
    type = "0";
    forced = false;
  }

  public String getCode() {
    return code;
  }

  public String getType() {
    return type;
  }

  public void setCodeAndType(final String code, final String type) {
    this.code = code;
    this.type = type;
    // forced is reset here, so setCodeTypeAndForced has to set it after this call.
    this.forced = false;
  }

  public void setCodeTypeAndForced(final String code, final String type, final boolean forced) {
    setCodeAndType(code, type);
    this.forced = forced;
  }

  public boolean isEnabled() {
    return (isTypeAllowed(type) || forced) && !AppUtil2.isEmpty(code);
  }

  public boolean isTypeAllowed(final String type) {
    // "0", "1" and any type whose toInt is 1 or less need defaultBusy; "9" also needs compactMode
    // 0.
    return (AppUtil2.toInt(type) <= 1 && AppManager.defaultBusy)
        || ("2".equals(type) && AppManager.fundMarketAllowed)
        || ("3".equals(type) && AppManager.bondMarketAllowed)
        || ("8".equals(type) && AppManager.optionLoginFlag)
        || ("9".equals(type) && AppManager.defaultBusy && AppManager.brokerConfig.compactMode == 0);
  }

  private String code;
  private String type;
  private boolean forced;
}
