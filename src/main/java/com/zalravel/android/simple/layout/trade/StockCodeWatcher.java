/*
 * Text watcher for the code and quantity fields of a MarginOrderPage. For stockCodeEdit it mirrors
 * the text into stockCodeView and starts a new lookup only when a numeric code of six or more
 * characters differs from the stored stockCode. For quantityEdit it copies the text into the
 * owner's quantity.
 */
package com.zalravel.android.simple.layout.trade;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;

import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.base.tztEditText;

class StockCodeWatcher implements TextWatcher {
    private final tztEditText codeEditText;

    StockCodeWatcher(MarginOrderPage page, tztEditText codeEditText) {
        this.owner = page;
        this.codeEditText = codeEditText;
    }

    final MarginOrderPage owner;

    public void afterTextChanged(Editable s) {

    }

    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {

    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String value = codeEditText.getText().toString();
        if (codeEditText == owner.stockCodeEdit) {
            if (owner.stockCodeView != null) {
                owner.stockCodeView.setText(value);
            }
            if (AppUtil2.isNumber(value)) {
                // Example: finishing 600001 while stockCode holds another value clears the old
                // info, stores the new code, resets the account index to 0, rebuilds the request
                // and moves focus to quantityEdit before starting the refresh.
                if (value.length() >= 6 && !value.equals(owner.stockCode)) {
                    owner.ClearCodeInfo();
                    owner.stockCode = value;
                    owner.m_nSelectIndex1 = 0;// 股东下拉选账户
                    owner.requestInProgress = false;
                    owner.createReq(false);
                    owner.quantityEdit.setFocusable(true);
                    owner.quantityEdit.setFocusableInTouchMode(true);
                    owner.quantityEdit.requestFocus();
                    // The length filter is replaced with one that allows up to 100 characters.
                    owner.stockCodeEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
                            0x64) });
                    owner.record.hideKeyboard();
                    owner.StartRefreshStock();
                } else if (value.length() >= 6) {
                    owner.CancelRefreshStock();
                    return;
                } else {
                    owner.CancelRefreshStock();
                    owner.ClearCodeInfo();
                }
            }
            owner.RefreshLayout();
        } else if (codeEditText == owner.quantityEdit) {
            owner.quantity = value;
        }
    }
}
