/*
 * Focus listener for a tztEditText that calls requestFocus again on the view whenever it gains
 * focus and ignores focus loss.
 */
package com.zalravel.android.simple.base;

import android.view.View;

class FocusChangeListener implements View.OnFocusChangeListener {
    final tztEditText editor;

    FocusChangeListener(tztEditText editText) {
        this.editor = editText;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus)
    {
        if(hasFocus) {
            v.requestFocus();
        }
    }
}
