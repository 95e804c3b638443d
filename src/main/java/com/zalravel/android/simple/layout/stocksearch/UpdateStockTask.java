/*
 * Applies an incremental change set to the local stock tables on a background thread. It first
 * replaces the single stockupdata row with the new date, then adds or removes markets by their
 * status flag, and finally inserts, replaces or deletes stocks by their action flag. Nothing in
 * this method catches exceptions, so a failing statement ends the run.
 */
package com.zalravel.android.simple.layout.stocksearch;

import android.util.Log;

import com.zalravel.android.simple.tool.TztLog;

class UpdateStockTask implements Runnable {
    final StockDatabase owner;
    private final String updateDate;
    private final String[][] stockRows;
    private final String[][] marketRows;

    /**
     * Takes markets before stocks, the reverse of DownloadStockTask's constructor; updateStocks
     * passes them in this order.
     */
    UpdateStockTask(StockDatabase owner, final String updateDate, final String[][] marketRows, final String[][] stockRows) {
        this.owner = owner;
        this.updateDate = updateDate;
        this.marketRows = marketRows;
        this.stockRows = stockRows;
    }

    @Override
    public void run() {
        String cmd = "delete from %s";
        String delCmd = String.format(cmd, "stockupdata");
        // Leaves exactly one date row, which hasUpdateDate reads first.
        this.owner.database.getDatabase().execSQL(delCmd, new Object[0]);
        cmd = "insert into %s(%s) values(?)";
        String updateCmd = String.format(cmd, "stockupdata", "updatedate");
        this.owner.database.getDatabase().execSQL(updateCmd, new Object[]{this.updateDate});
        String status = null;
        String[] strings = null;
        long startTime = System.currentTimeMillis();
        int i;
        if (this.marketRows != null && this.marketRows.length > 0) {
            for(i = 0; i < this.marketRows.length; ++i) {
                strings = this.marketRows[i];
                // Market rows are type, id, status; rows with fewer than three fields are skipped.
                if (strings != null && strings.length >= 3) {
                    // market status: "2" removes the market, "1" adds it
                    status = strings[2];
                    if (status.equals("2")) {
                        // The market's stocks are deleted first because the subquery looks the
                        // type up in marketlist. Once the market row is gone, the subquery would
                        // match nothing.
                        cmd = "delete from %s where %s=(select %s from %s where %s=?)";
                        String marketCmd = String.format(cmd, "userstocklocal", "stocktype", "markettype", "marketlist", "markettype");
                        this.owner.database.getDatabase().execSQL(marketCmd, new Object[]{strings[0]});
                        Log.e("Toum", "UpdateStock--DeleteMarketWithStockTable:" + (i + 1) + ";" + strings[0] + ";" + strings[1] + ";" + strings[2]);
                        marketCmd = String.format("delete from %s where %s=?", "marketlist", "markettype");
                        this.owner.database.getDatabase().execSQL(marketCmd, new Object[]{strings[0]});
                        Log.e("Toum", "UpdateStock--DeleteMarket:" + (i + 1) + ";" + strings[0] + ";" + strings[1] + ";" + strings[2]);
                    }

                    if (status.equals("1")) {
                        cmd = "insert into %s(%s, %s, %s) values(?, ?, ?)";
                        String marketCmd = String.format(cmd, "marketlist", "markettype", "marketid", "marketstatus");
                        // The status "1" itself is stored as marketstatus, and no id value is
                        // given.
                        this.owner.database.getDatabase().execSQL(marketCmd, new Object[]{strings[0], strings[1], strings[2]});
                        TztLog.errorWithTime("Toum", "UpdateStock--InsertMarket:" + (i + 1) + ";" + strings[0] + ";" + strings[1] + ";" + strings[2]);
                    }
                }
            }
        }


        // stock action: "1" insert, "2" update, "3" delete
        for(i = 0; i < this.stockRows.length; ++i) {
            strings = this.stockRows[i];
            // Stock rows are type, code, name, pinyin, action; a stock is identified by its code
            // plus its type.
            if (strings != null && strings.length >= 5) {
                updateCmd = strings[4];
                String deleteCmd;
                // Actions "1" and "2" both delete any row with the same code and type and then
                // insert the new one, so repeating an insert never leaves a duplicate. Each new
                // row carries this task's date.
                if (updateCmd.equals("1")) {
                    cmd = "delete from %s where %s=? and %s=?";
                    deleteCmd = String.format(cmd, "userstocklocal", "stockcode", "stocktype");
                    this.owner.database.getDatabase().execSQL(deleteCmd, new Object[]{strings[1], strings[0]});
                    cmd = "insert into %s(%s, %s, %s, %s, %s) values(?, ?, ?, ?, ?)";
                    deleteCmd = String.format(cmd, "userstocklocal", "stockcode", "stockname", "stockpyjc", "stocktype", "updatedate");
                    this.owner.database.getDatabase().execSQL(deleteCmd, new Object[]{strings[1], strings[2], strings[3], strings[0], this.updateDate});
                    Log.e("Toum", "UpdateStock--InsertStock:" + (i + 1) + ";" + strings[0] + ";" + strings[1] + ";" + strings[2] + ";" + strings[3]);
                } else if (updateCmd.equals("2")) {
                    cmd = "delete from %s where %s=? and %s=?";
                    deleteCmd = String.format(cmd, "userstocklocal", "stockcode", "stocktype");
                    this.owner.database.getDatabase().execSQL(deleteCmd, new Object[]{strings[1], strings[0]});
                    cmd = "insert into %s(%s, %s, %s, %s, %s) values(?, ?, ?, ?, ?)";
                    deleteCmd = String.format(cmd, "userstocklocal", "stockcode", "stockname", "stockpyjc", "stocktype", "updatedate");
                    this.owner.database.getDatabase().execSQL(deleteCmd, new Object[]{strings[1], strings[2], strings[3], strings[0], this.updateDate});
                    Log.e("Toum", "UpdateStock--UpdateStock:" + (i + 1) + ";" + strings[0] + ";" + strings[1] + ";" + strings[2] + ";" + strings[3]);
                } else if (updateCmd.equals("3")) {
                    cmd = "delete from %s where %s=? and %s=?";
                    deleteCmd = String.format(cmd, "userstocklocal", "stockcode", "stocktype");
                    this.owner.database.getDatabase().execSQL(deleteCmd, new Object[]{strings[1], strings[0]});
                    Log.e("Toum", "UpdateStock--DeleteStock:" + (i + 1) + ";" + strings[0] + ";" + strings[1] + ";" + strings[2] + ";" + strings[3]);
                }
            }
        }

        // The elapsed time covers only the market and stock loops, not the stockupdata rewrite,
        // and is logged in whole seconds.
        long endTime = System.currentTimeMillis();
        Log.e("Toum", "UpdateStock---NeedTime:" + (endTime - startTime) / 1000L);
    }
}
