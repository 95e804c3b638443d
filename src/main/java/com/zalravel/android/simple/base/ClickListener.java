/*
 * Holds the tztEditText it was created for; its click handler takes no action.
 */
package com.zalravel.android.simple.base;

import android.view.View;

class ClickListener implements View.OnClickListener {
    final tztEditText editor;

    ClickListener(tztEditText editText) {
        this.editor = editText;
    }

    @Override
    public void onClick(View v) {
    }
}
