/*
 * Watches the fund code field of FundSubscribePage and starts a fund query once a new code of at
 * least six characters has been typed.
 */
package com.zalravel.android.simple.layout.trade2;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

class FundCodeWatcher
    implements TextWatcher
{

    final FundSubscribePage page;
    private final EditText codeEdit;

    FundCodeWatcher(FundSubscribePage fundsubscribelayout, EditText edittext)
    {
        page = fundsubscribelayout;
        codeEdit = edittext;
    }

    public void afterTextChanged(Editable editable)
    {
    }

    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    /**
     * Reads the field itself rather than the callback text. For example, typing 12345 sends
     * nothing, and 123456 sends a query. Deleting and retyping the last digit matches fundCode, so
     * nothing is sent. Clearing stockOptions makes the next stock tap fetch a fresh grid, and the
     * layout refreshes on every change.
     */
    public void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
        String s = codeEdit.getText().toString();
        if(s.length() >= 6 && !s.equals(page.fundCode))
        {
            page.fundCode = s;
            page.stockOptions = null;
            page.createReq(false);
            page.record.hideKeyboard();
        }
        page.RefreshLayout();
    }
}
