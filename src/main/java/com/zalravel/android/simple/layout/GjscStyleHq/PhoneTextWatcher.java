/*
 * Switches the code button's background as the phone number is typed. An 11-character trimmed,
 * non-empty entry selects the "on" background; anything else selects the default.
 */
package com.zalravel.android.simple.layout.GjscStyleHq;

import android.text.Editable;
import android.text.TextWatcher;

import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.base.tztEditText;

class PhoneTextWatcher implements TextWatcher {

    final SmsLoginPage page;

    private final tztEditText phoneEdit;

    PhoneTextWatcher(SmsLoginPage page, tztEditText phoneEdit) {
        this.page = page;
        this.phoneEdit = phoneEdit;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String temp = phoneEdit.getText().toString().trim();
        String key = "tzt_yanzhengma_bg";
        // The "on" drawable is used only if its id resolves to a value above 0; otherwise the
        // default background stays.
        if (page.isNotEmpty(temp) && temp.length() == 11) {
            int res = AppUtil2.getDrawableId(page.getContext(), "tzt_yanzhengma_onbg");
            if (res > 0) {
                key = "tzt_yanzhengma_onbg";
            }
        }
        page.verifyCodeView.setBackgroundResource(AppUtil2.getDrawableId(page.getContext(), key));
    }
}
