/*
 * Watches LogActivity's verification code field and toggles the soft keyboard when the text
 * reaches exactly six characters; the before and after callbacks do nothing.
 */
package com.priridex.genius.ui.activity.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;

class CodeTextWatcher implements TextWatcher {

    final LogActivity activity;

    CodeTextWatcher(LogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Fires only at exactly 6 characters, so deleting from 7 back to 6 toggles the keyboard
        // again.
        if (s.length() == 6) {
            activity.inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
