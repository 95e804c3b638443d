/*
 * Watches a code field on PanelPage. Each text change of six or more characters stores the text as
 * stockCode, hides the keyboard and calls handleViewAction on the field with mode 1. Every change,
 * short or long, then calls RefreshLayout.
 */
package com.zalravel.android.simple.layout.trade2;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

class PanelCodeInputWatcher implements TextWatcher {
    private final EditText editText;
    final PanelPage owner;

    PanelCodeInputWatcher(PanelPage page, EditText text) {
        owner = page;
        editText = text;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        String code = editText.getText().toString();
        if (code.length() >= 6) {
            owner.stockCode = code;
            owner.record.hideKeyboard();
            owner.handleViewAction(editText, 1, "");
        }
        owner.RefreshLayout();
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
