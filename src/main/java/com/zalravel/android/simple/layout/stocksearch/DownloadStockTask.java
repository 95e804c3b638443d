/*
 * Fills the local stock tables on a background thread. It clears stockupdata and stores the new
 * update date, then inserts each stock row into userstocklocal and each market row into
 * marketlist, all through the owner's database helper. Any exception stops the remaining inserts
 * and is only printed.
 */
package com.zalravel.android.simple.layout.stocksearch;

import com.zalravel.android.simple.tool.TztLog;

class DownloadStockTask implements Runnable {
    final StockDatabase owner;
    private final String updateDate;
    private final String[][] stockRows;
    private final String[][] marketRows;

    DownloadStockTask(StockDatabase owner, final String updateDate, final String[][] stockRows, final String[][] marketRows) {
        this.owner = owner;
        this.updateDate = updateDate;
        this.stockRows = stockRows;
        this.marketRows = marketRows;
    }

    @Override
    public void run() {
        long startTime = System.currentTimeMillis();

        try {
            // Only stockupdata is cleared, while existing stock and market rows stay;
            // downloadStocks starts this task only when hasUpdateDate finds no stored date.
            String delCmd = String.format("delete from %s", "stockupdata");
            this.owner.database.getDatabase().execSQL(delCmd, new Object[0]);
            String cmd = "insert into %s(%s) values(?)";
            String updateCmd = String.format(cmd, "stockupdata", "updatedate");
            this.owner.database.getDatabase().execSQL(updateCmd, new Object[]{this.updateDate});

            String[] row;
            int i = 0;
            for(i = 0; i < this.stockRows.length; ++i) {
                row = this.stockRows[i];
                // Row layout is type, code, name, pinyin. Rows shorter than four are skipped but
                // still use up an id, because the id is the array position plus one: index 2 gets
                // id "3" even if index 1 was skipped.
                if (row != null && row.length >= 4) {
                    String stockCmd = String.format("insert into %s(%s, %s, %s, %s, %s, %s) values(?, ?, ?, ?, ?, ?)", "userstocklocal", "id", "stockcode", "stockname", "stocktype", "stockpyjc", "updatedate");
                    this.owner.database.getDatabase().execSQL(stockCmd, new Object[]{(i + 1) + "", row[1], row[2], row[0], row[3], this.updateDate});
                    TztLog.errorWithTime("Toum", "DownloadStock--InsertStock:" + (i + 1) + ":" + row[1]);
                }
            }


            if (this.marketRows != null && this.marketRows.length > 0) {
                for(i = 0; i < this.marketRows.length; ++i) {
                    row = this.marketRows[i];
                    // Market rows give type, then id. Each is stored with status "0" and an id
                    // equal to its position plus one.
                    if (row != null && row.length >= 2) {
                        cmd = "insert into %s(%s, %s, %s, %s) values(?, ?, ?, ?)";
                        updateCmd = String.format(cmd, "marketlist", "id", "markettype", "marketid", "marketstatus");
                        this.owner.database.getDatabase().execSQL(updateCmd, new Object[]{(i + 1) + "", row[0], row[1], "0"});
                        TztLog.errorWithTime("Toum", "DownloadStock--InsertMarket:" + (i + 1));
                    }
                }

                long endTime = System.currentTimeMillis();
                TztLog.errorWithTime("Toum", "DownloadStock--NeedTime:" + (endTime - startTime) / 1000L);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
