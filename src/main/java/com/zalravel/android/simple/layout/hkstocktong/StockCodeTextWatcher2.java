/*
 * Watches the stock code field of HkStockMenuPanel. Each change stores the text as a parameter and
 * reloads the table when a new complete code is entered or the field is emptied, and the layout is
 * refreshed every time.
 */
package com.zalravel.android.simple.layout.hkstocktong;

import android.text.Editable;
import android.text.TextWatcher;

import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.base.tztEditText;

class StockCodeTextWatcher2 implements TextWatcher {
    final HkStockMenuPanel owner;
    private final tztEditText textField;
    
    StockCodeTextWatcher2(HkStockMenuPanel owner, tztEditText editText) {
        this.owner = owner;
        this.textField = editText;
    }
    
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String code = textField.getText().toString();
        AppUtil2.setParam("PARAM_ZRT_STOCKCODESETTING", code);
        // A code of 6 or more characters that differs from the stored one triggers a request.
        // Typing 000700 requests once, at the sixth character, while shorter partial codes only
        // refresh the layout.
        if (code != null && code.length() >= 6 && !code.equals(owner.stockCode)) {
            owner.stockCode = code;
            owner.tableView.createReq(true);
        } else if (AppUtil2.isEmpty(code)) {
            owner.stockCode = code;
            owner.tableView.createReq(true);
        }
        owner.RefreshLayout();
    }
    
    @Override
    public void beforeTextChanged(CharSequence s, int start, int before, int count) {
    }
    
    @Override
    public void afterTextChanged(Editable s) {
    }
}
