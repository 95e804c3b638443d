/*
 * Holds one saved stock entry: code, name, market, rate and remark, plus weight and sortIndex,
 * which only their setters change. The string constructor parses market and rate through AppUtil2,
 * rate falling back to 0.0; constructors that omit rate or remark keep the defaults 0.0 and "".
 */
package com.zalravel.android.simple.tool.g;

import com.zalravel.android.simple.app.AppUtil2;

public class StockItem {

  public String code = "";
  public String name = "";
  public int market;
  public double rate = 0.0;
  public String remark = "";
  public double weight;
  public int sortIndex = -1;

  public StockItem() {
    code = "";
    name = "";
    rate = 0.0;
    remark = "";
  }

  public StockItem(final String code, final String name, final int market) {
    this.code = code;
    this.name = name;
    this.market = market;
  }

  public StockItem(final String code, final String name, final int market,
      final double rate, final String remark) {
    this.code = code;
    this.name = name;
    this.market = market;
    this.rate = rate;
    this.remark = remark;
  }

  /**
   * Used when reading saved rows, where every column arrives as text.
   */
  public StockItem(final String code, final String name, final String market,
      final String rate, final String remark) {
    this.code = code;
    this.name = name;
    this.market = AppUtil2.toInt(market);
    this.rate = AppUtil2.toDouble(rate, 0.0);
    this.remark = remark;
  }

  public void setNameAndMarket(final String name, final int market) {
    this.name = name;
    this.market = market;
  }

  public void setRateAndRemark(final double rate, final String remark) {
    this.rate = rate;
    this.remark = remark;
  }


  public void setWeight(final double weight) {
    this.weight = weight;
  }

  public void setSortIndex(final int index) {
    this.sortIndex = index;
  }
}
