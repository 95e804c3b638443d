/*
 * Click listener bound to one TextView. It copies that view's text into the owner's priceEdit,
 * then runs the owner's focus-change handling for priceEdit.
 */
package com.zalravel.android.simple.layout.trade;

import android.view.View;
import android.widget.TextView;

import com.zalravel.android.simple.app.AppUtil2;

class CopyTextClickListener implements View.OnClickListener {
    private final TextView textView;

    CopyTextClickListener(MarginOrderPage page, TextView textView) {
        this.owner = page;
        this.textView = textView;
    }

    final MarginOrderPage owner;

        public void onClick(View v) {
            String text = this.textView.getText().toString();
            // The copy happens only for non-empty text with no '-' character, and only while
            // m_nSelectIndex7 is 0. Text such as "-" is never copied.
            if ((this.owner.priceEdit != null) && (!AppUtil2.isEmpty(text))
                    && (text.indexOf("-") < 0) && (owner.m_nSelectIndex7 == 0)) {
                this.owner.priceEdit.setText(text);
                // Passing false runs the owner's focus-loss path, so the new price is handled as
                // if the user had left the field.
                this.owner.onFocusChange(this.owner.priceEdit, false);
            }
        }

}
