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
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // Six or more characters become stockCode before the record and handleViewAction see the
        // change. Repeating the same code is handled again. The layout refreshes at any length.
        String obj = editText.getText().toString();
        if (obj.length() >= 6) {
            owner.stockCode = obj;
            owner.record.hideKeyboard();
            owner.handleViewAction(editText, 1, "");
        }
        owner.RefreshLayout();
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
