/*
 * Reacts to each edit of the stock search field, reading the field's full text rather than the
 * changed range. Text starting with a dot is matched case-insensitively against three commands
 * that switch pages or show the record's source and the broker type; other text runs a search.
 * Clearing the field resets the page's results, keyword and local stocks and sends a new request,
 * but only when a keyword was set.
 */
package com.zalravel.android.simple.layout.userstock;

import android.text.Editable;
import android.text.TextWatcher;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;

class SearchTextWatcher implements TextWatcher {
    final StockSearchPage page;

    SearchTextWatcher(StockSearchPage stockSearchPage) {
        this.page = stockSearchPage;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence charsequence, int start, int before, int count) {
    }

    @Override
    public void onTextChanged(CharSequence charsequence, int start, int before, int count) {
        String contentString = this.page.searchEdit.getText().toString();
        if (!AppUtil2.isEmpty(contentString)) {
            // Dot-prefixed text never searches, even when it matches none of the commands.
            if (contentString.startsWith(".")) {
                if (contentString.toLowerCase().equals("..Ajax".toLowerCase())) {
                    this.page.ChangePage(1625, true);
                } else if (contentString.toLowerCase().equals(".zalravel".toLowerCase())) {
                    this.page.ChangePage(1626, true);
                } else if (contentString.toLowerCase().equals(".sys".toLowerCase())) {
                    this.page.showErrorMessage("CFrom=" + this.page.record.cFrom + ";TFrom=" + AppManager.brokerConfig.getType(), 0);
                }
            } else if (this.page.tabIndex == 1) {
                this.page.updateTab(this.page.hotTab);
                this.page.handleSearchInput(this.page.searchEdit, false);
            } else {
                this.page.handleSearchInput(this.page.searchEdit, false);
            }
        } else if (AppUtil2.isEmpty(contentString) && !AppUtil2.isEmpty(this.page.searchKeyword)) {
            this.page.results = null;
            this.page.searchKeyword = "";
            this.page.localStocks.clear();
            this.page.createReq(false);
        }
    }
}
