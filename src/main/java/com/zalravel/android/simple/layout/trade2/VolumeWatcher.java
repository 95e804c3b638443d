/*
 * Watches an edit field on FundSubscribePage2 and, once it holds a new value of at least six
 * characters, stores that value as fundCode and asks the page to fill from the field.
 */
package com.zalravel.android.simple.layout.trade2;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

class VolumeWatcher
    implements TextWatcher
{

    final FundSubscribePage2 page;
    private final EditText volumeEdit;

    VolumeWatcher(FundSubscribePage2 fundsubscribelayout2, EditText edittext)
    {
        page = fundsubscribelayout2;
        volumeEdit = edittext;
    }

    public void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {

        // Example: 12345 only refreshes the layout, while 123456, if it differs from fundCode,
        // hides the keyboard and calls fillField once. Later edits that restore the same text do
        // not call it again.
        String s = volumeEdit.getText().toString();
        if(s.length() >= 6 && !s.equals(page.fundCode))
        {
            page.fundCode = s;
   	 		page.record.hideKeyboard();
		page.fillField(volumeEdit, 1, "");
        }
        page.RefreshLayout();
    }

    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    public void afterTextChanged(Editable editable)
    {
    }
}
