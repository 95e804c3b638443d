/*
 * Watches the fund code field and starts the page's code query whenever the field holds exactly
 * six characters.
 */
package com.zalravel.android.simple.layout.trade2;

import android.text.Editable;
import android.text.TextWatcher;

import com.zalravel.android.simple.base.tztEditText;

class FundCodeWatcher3 implements TextWatcher
{
    final FundSplitMergePage page;
    private final tztEditText codeEdit;
    
    FundCodeWatcher3(final FundSplitMergePage page, final tztEditText view) {
        this.page = page;
        this.codeEdit = view;
    }
    
    @Override
    public void afterTextChanged(final Editable s) {
    }
    
    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
    }
    
    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
        if (this.codeEdit == null) {
            return;
        }
        // The text is read back from the field rather than from s. Any edit that leaves six
        // characters starts a query: typing the sixth digit does, and so does replacing one of
        // six. Clearing the field or pasting seven characters does not.
        String nowcode = this.codeEdit.getText().toString();
        if (nowcode != null && nowcode.length() == 6) {
            this.page.handleFieldAction(this.codeEdit, 1, "");
        }
    }
}
