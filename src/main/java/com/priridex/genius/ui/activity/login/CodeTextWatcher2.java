/*
 * Watches the SMS code field of a RegisterActivity and, using the activity's shared input method
 * manager, toggles the soft keyboard when the text reaches exactly six characters.
 */
package com.priridex.genius.ui.activity.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;

/**
 * 短信验证码输入监听
 */
class CodeTextWatcher2 implements TextWatcher {

    final RegisterActivity activity;

    CodeTextWatcher2(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only an exact length of 6 triggers this, and toggleSoftInput flips the keyboard state
        // instead of forcing it hidden, so deleting to 5 and typing back to 6 flips it again.
        if (s.length() == 6) {
            activity.inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
