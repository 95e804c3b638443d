/*
 * Enables LogActivity's action buttons only while the phone field holds exactly 11 characters, and
 * toggles the soft keyboard when that length is reached.
 */
package com.priridex.genius.ui.activity.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;

class PhoneTextWatcher implements TextWatcher {

    final LogActivity activity;

    PhoneTextWatcher(LogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Length is the only check and it runs on every change: 11 characters enable the buttons,
        // while 10 or 12 disable them again.
        if (s.length() == 11) {
            activity.inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            activity.setButtonsEnabled(true);
        } else {
            activity.setButtonsEnabled(false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
