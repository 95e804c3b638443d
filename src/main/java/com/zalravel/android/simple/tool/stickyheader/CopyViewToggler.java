/*
 * Adapts sticky-header threshold callbacks to the owning StickyHeaderLayout by showing or hiding
 * its copyView; both calls do nothing until a copy view has been set.
 */
package com.zalravel.android.simple.tool.stickyheader;

import android.view.View;

class CopyViewToggler implements ScrollStateListener {
    final StickyHeaderLayout owner;

    CopyViewToggler(StickyHeaderLayout owner) {
        this.owner = owner;
    }

    @Override
    public void showCopyView() {
        if (owner.copyView != null) {
            owner.copyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideCopyView() {
        if (owner.copyView != null) {
            owner.copyView.setVisibility(View.GONE);
        }
    }
}
