/*
 * Click listener that copies the text shown in dueAmountView into amountEdit as it stands,
 * replacing whatever amount was already typed.
 */
package com.zalravel.android.simple.layout.trade;

import android.view.View;

class CopyInputClickListener implements View.OnClickListener {
    CopyInputClickListener(RepayPage page) {
        this.owner = page;
    }

    final RepayPage owner;

        @Override
        public void onClick(View v) {
            String string = owner.dueAmountView.getText().toString();
            owner.amountEdit.setText(string);
        }

}
