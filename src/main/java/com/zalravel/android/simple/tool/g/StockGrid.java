/*
 * Caches holdings rows from a trade query and answers lookups on them by stock code.
 * requestStockData sends a background request, parseGrid keeps four columns per row of the reply,
 * and computeDiff and containsCode read that cache; needsRefresh tells callers a new query is due.
 */
package com.zalravel.android.simple.tool.g;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.base.BasePage;
import com.zalravel.android.simple.base.RequestPacket;
import com.zalravel.android.simple.layout.stocksearch.StockEntry;
import com.zalravel.android.simple.tool.TztLog;

public class StockGrid {

  public StockGrid() {
    markNeedsRefresh();
  }

  public void markNeedsRefresh() {
    needsRefresh = true;
  }

  public boolean needsRefresh() {
    return this.needsRefresh;
  }

  public void requestStockData(final BasePage page, final boolean toast) {
    if (AppManager.defaultBusy) {
      // The flag is cleared before sending, so it stays false even if no reply arrives; when
      // defaultBusy is false nothing is sent and the flag is untouched.
      needsRefresh = false;
      final RequestPacket rp = new RequestPacket(117, 1, page);
      if (rp != null) {
        rp.background = true;
        rp.send();
      }
    }
  }

  public byte[] requestPage(final RequestPacket rp) {
    try {
      rp.clearParams();
      // Params are cleared first so earlier query fields are not sent again; the request asks for
      // up to 100 rows from position 1.
      rp.setParam("StartPos", "1");
      rp.setParam("MaxCount", "100");
    } catch (final Exception e) {
      TztLog.errorWithTime("error", TztLog.stackTraceOf(e));
    }
    return null;
  }

  public boolean parseGrid(final RequestPacket rp) throws Exception {
    loadCount++;
    final int stockIndex = rp.response.getInt("StockIndex", -1);
    final int marketIndex =
        rp.response.getInt("StockYeIndex", rp.response.getInt("MarketValueIndex", -1));
    final int keepPriceIndex = rp.response.getInt("KeepPriceIndex", -1);
    final int priceIndex = rp.response.getInt("priceval", -1);
    final String grid = rp.response.getString("Grid");
    if (grid != null) {
      // Rows are dropped when MaxCount is not positive and the grid yields no rows; otherwise the
      // row count comes from the newline characters (code 10) in the grid.
      if (!(rp.response.getInt("MaxCount") > 0 || RequestPacket.parseGrid(grid, 0).length > 0)) {
        rows = null;
      } else {
        final String[][] rowsStr =
            RequestPacket.parseGrid(grid, RequestPacket.countChar(grid, 10));
        rows = new String[rowsStr.length][4];
        // Each kept row is code, the StockYeIndex or MarketValueIndex column, keep price, price;
        // an index the reply lacks stays -1 and the lookup throws out through the throws clause.
        for (int i = 0; i < rowsStr.length; i++) {
          rows[i][0] = rowsStr[i][stockIndex];
          rows[i][1] = rowsStr[i][marketIndex];
          rows[i][2] = rowsStr[i][keepPriceIndex];
          rows[i][3] = rowsStr[i][priceIndex];
        }
      }
    }
    return true;
  }

  public String[] computeDiff(final String code, final String sPrice) {
    final String[] diff = new String[3];
    if (rows == null || code == null)
      return diff;
    for (final String[] element : rows) {
      if (code.equals(element[0])) {
        diff[0] = element[1];
        diff[1] = element[2];
        // Example: price "12.5", keep price "10" and column 1 "200" give (12.5 - 10) * 200 =
        // 500.0, so diff is {"200", "10", "500.0"}; an unknown code returns three nulls.
        final float fprice = AppUtil2.toFloat(sPrice);
        final float fKeepPrice = AppUtil2.toFloat(element[2]);
        final String profit =
            (new StringBuilder(String.valueOf((fprice - fKeepPrice) * AppUtil2
                .toInt(element[1])))).toString();
        diff[2] = truncateDecimals(profit, 2);
        return diff;
      }
    }
    return diff;
  }

  /**
   * Cuts the string at index + n + 1 without rounding; text with no "." or a leading "." is returned
   * unchanged.
   */
  public String truncateDecimals(final String s, final int n) {
    if (AppUtil2.isEmpty(s))
      return s;
    final int index = s.indexOf(".");
    // Example: "3.14159" with n = 2 has "." at 1, so it becomes "3.14"; "2.5" is not longer than 4
    // and stays.
    if (index > 0 && s.length() > index + n + 1)
      return s.substring(0, index + n + 1);
    return s;
  }

  public boolean containsStock(final StockEntry se) {
    if (rows == null || se == null)
      return false;
    return containsCode(se.code);
  }

  public boolean containsCode(final String s) {
    if (rows == null || s == null)
      return false;
    for (final String[] element : rows) {
      if (s.equals(element[0])) {
        return true;
      }
    }
    return false;
  }

  int loadCount = 0;
  String[][] rows;
  String title;
  boolean needsRefresh = false;

  /** A new trade login: the last account's holdings go, and the next query loads them again. */
  public void clear() {
    rows = null;
    markNeedsRefresh();
  }
}
