/*
 * Runnable that writes the owner's fundValue, passed through emptyIfBlank with argument 2, into
 * fundValueView.
 */
package com.zalravel.android.simple.layout.trade;

public class UpdateTextRunnable implements Runnable {
    public UpdateTextRunnable(MarginOrderPage page) {
        this.owner = page;
    }

    final MarginOrderPage owner;

        @Override
        public void run() {
            owner.fundValueView
                    .setText(owner.emptyIfBlank(owner.fundValue, 2));
        }

}
