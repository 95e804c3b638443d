/*
 * Runnable that rebuilds the owner's account spinner when accountRows is non-null and its holding
 * spinner when creditAccountRows is non-null. Each check is made independently.
 */
package com.zalravel.android.simple.layout.trade;

class RefreshRunnable implements Runnable {
    RefreshRunnable(EntrustFormView view) {
        this.owner = view;
    }

        final EntrustFormView owner;

        @Override
        public void run() {
            if (owner.accountRows != null) {
                owner.refreshAccountSpinner();
            }
            if (owner.creditAccountRows != null) {
                owner.refreshHoldingSpinner();
            }
        }

    }
