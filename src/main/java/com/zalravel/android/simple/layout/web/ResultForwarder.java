/*
 * Passes a result callback's columns, fixed positions, button list and message to the table bar
 * page to show as a fixed table, ignoring returnPos.
 */
package com.zalravel.android.simple.layout.web;

import com.zalravel.android.simple.base.ColumnInfo;

class ResultForwarder implements com.zalravel.android.simple.page2.RiskResultListener {
    final TableBarPage page;

    ResultForwarder(TableBarPage page) {
        this.page = page;
    }

    @Override
    public boolean onResult(String[] columns, int[] fixPos,
                            ColumnInfo buttonList, int returnPos, String message) {
        page.showFixTable(columns, fixPos, buttonList, message);
        return true;
    }
}
