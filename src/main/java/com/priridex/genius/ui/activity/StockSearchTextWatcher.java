/*
 * Refreshes StockActivity's stock list after every change to the watched text. Only
 * afterTextChanged does work, so each keystroke, deletion or paste triggers one refreshList call.
 */
package com.priridex.genius.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

class StockSearchTextWatcher implements TextWatcher {
    final StockActivity stockActivity;

    StockSearchTextWatcher(StockActivity activity) {
        stockActivity = activity;
    }

    @Override
    public void onTextChanged(CharSequence cs, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence cs, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        stockActivity.refreshList();
    }
}
