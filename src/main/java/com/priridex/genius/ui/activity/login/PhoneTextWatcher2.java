/*
 * Gates the RegisterActivity's buttons on the phone field's length: exactly 11 characters enables
 * them and toggles the soft keyboard, and any other length disables them.
 */
package com.priridex.genius.ui.activity.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;

/**
 * 编辑框输入监听
 */
class PhoneTextWatcher2 implements TextWatcher {

    final RegisterActivity activity;

    PhoneTextWatcher2(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // This check runs on every edit, so removing one digit from a complete 11-digit number
        // disables the buttons again at once.
        if (s.length() == 11) {
            activity.inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            activity.setButtonsEnabled(true);
        } else {
            activity.setButtonsEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
