/*
 * Keeps the user's stock list in memory and mirrors it in local store 39. The list is read once on
 * construction, and updateStock edits it and then saves the whole list. Records are stored as
 * "code,name,market,rate,remark|"; reading also accepts a plain comma-separated list of names.
 */
package com.zalravel.android.simple.tool.g;

import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.base.LocalStore;
import com.zalravel.android.simple.base.RequestPacket;
import com.zalravel.android.simple.tool.TztLog;

import java.util.Vector;

public class StockListManager {

  public Vector<StockItem> stocks;

  public StockListManager() {
    this.ensureLoaded();
  }

  public void ensureLoaded() {
    if (this.stocks == null) {
      this.stocks = readStocks(39);
    }
  }

  public Vector<StockItem> readStocks(final int type) {
    final Vector<StockItem> items = new Vector<StockItem>();
    try {
      final LocalStore localStore = new LocalStore(type, false);
      final byte[] ps = localStore.read();
      localStore.close();

      if (ps != null && ps.length > 0) {
        final String sStocks = new String(ps);
        TztLog.errorWithTime("stockList", sStocks + "====ReadStock()");
        if (!AppUtil2.isEmpty(sStocks)) {
          // A "|" anywhere marks the record form; without one the text is read as the name-only
          // list.
          boolean exitTm2 = sStocks.indexOf("|") < 0 ? false : true;
          if (exitTm2) {
            String sDefault = AppUtil2.normalize(sStocks);
            // Commas become "|" so every field splits on one separator; rows are counted by
            // carriage returns (code 13) in the normalised text.
            sDefault = sDefault.replace(",", "|");
            final int nStockRow = RequestPacket.countChar(sDefault, 13);
            final String[][] sStock0 = RequestPacket.parseGrid(sDefault, nStockRow);
            for (int i = 0; i < sStock0.length; i++) {
              if (sStock0[i] == null)
                continue;
              try {
                // Rows without a name are skipped, and a row with fewer than five columns throws
                // here and is logged without stopping the loop.
                if (AppUtil2.isNotEmpty(sStock0[i][1])) {
                  items.add(new StockItem(sStock0[i][0], sStock0[i][1],
                      sStock0[i][2], sStock0[i][3], sStock0[i][4]));
                }
              } catch (final Exception e) {
                TztLog.errorWithTime("error", TztLog.stackTraceOf(e));
              }
            }
          } else {
            int iTemp00 = 0;
            int iTemp01 = sStocks.indexOf(",", 0);
            // Only text followed by a comma is taken: "A,B," and "A,B,C" both yield A and B, each
            // with market 0 and an empty code.
            while (iTemp01 >= 0) {
              final String sTmp = sStocks.substring(iTemp00, iTemp01);
              items.addElement(new StockItem("", sTmp.trim(), 0, 0, ""));
              iTemp00 = iTemp01 + 1;
              iTemp01 = sStocks.indexOf(",", iTemp00);
            }
          }
        }
      }
    } catch (final Exception e) {
      TztLog.errorWithTime("error", TztLog.stackTraceOf(e));
    }
    return items;
  }

  public void updateStock(final int index, final StockItem item) {
    // Entries match on the trimmed name and the market; the item's code is not compared.
    final int idx = indexOfStock(item);
    switch (index) {
      // Index 0 replaces a matching entry in place or puts a new one first; any other index
      // removes the match, if there is one.
      case 0:
        if (idx >= 0) {
          this.stocks.setElementAt(item, idx);
          break;
        }
        this.stocks.insertElementAt(item, 0);
        break;
      default:
        if (idx >= 0) {
          this.stocks.remove(idx);
        }
        break;
    }
    this.save();
  }

  public int indexOfStock(final StockItem item) {
    if (item == null || AppUtil2.isEmptyList(stocks))
      return -1;
    for (int i = 0; i < stocks.size(); i++) {
      if (item.name.trim().equals(stocks.elementAt(i).name)
          && item.market == stocks.elementAt(i).market) {
        return i;
      }
    }
    return -1;
  }

  public void save() {
    if (this.stocks != null) {
      this.writeStocks(this.stocks, 39);
    }
  }

  public void writeStocks(final Vector<StockItem> stocks, final int type) {
    if (stocks == null)
      return;
    try {
      String sStock = "";
      for (int i = 0; i < stocks.size(); i++) {
        final StockItem item = stocks.elementAt(i);
        // Nameless items are left out of the stored text, so they are gone after the next read.
        if (!AppUtil2.isNotEmpty(item.name))
          continue;
        sStock +=
            item.code + "," + item.name + "," + item.market + "," + item.rate
                + "," + item.remark + "|";
      }

      final LocalStore localStore = new LocalStore(type, true);
      localStore.write(sStock.getBytes());
      localStore.close();
    } catch (final Exception e1) {
      TztLog.errorWithTime("error", TztLog.stackTraceOf(e1));
    }
  }

  public String buildStockString(final Vector<StockItem> stocks) {
    String stockStr = "";
    if (stocks == null) {
      new Vector<StockItem>();
      return stockStr;
    }
    for (int i = 0; i < stocks.size(); i++) {
      final StockItem si = stocks.elementAt(i);
      // Null and "--" entries are removed from the caller's vector itself, and i steps back so the
      // element shifted into this slot is not skipped.
      if (si == null) {
        stocks.remove(i);
        i--;
        continue;
      }
      if (si.name.equals("--")) {
        stocks.remove(i);
        i--;
        continue;
      }
      // Example: A on market 1 and B on market 2 give "A|1,B|2,", with the trailing comma kept.
      stockStr += si.name + "|" + si.market + ",";
    }

    if (stockStr.startsWith(",")) {
      stockStr = stockStr.substring(1, stockStr.length());
    }

    return stockStr;
  }

  public void reset() {
    this.stocks = new Vector<StockItem>();
    this.writeStocks(this.stocks, 39);
  }
}
