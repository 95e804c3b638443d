/*
 * Item-click handler that forwards each click to the owner of a TrendLandScapePage: a
 * TrendLandScapeLayout selects its next button, and any other owner is cast to
 * GjscRZRQNormalBuyOrSell and gets onEmptyHook.
 */
package com.zalravel.android.simple.layout.GjscStyleHq.GjscHqTrendLandScape;

import android.view.View;
import android.widget.AdapterView;

import com.zalravel.android.simple.layout.GjscStyleHq.GjscRZRQNormalBuyOrSell;

class TrendItemClickListener implements AdapterView.OnItemClickListener {
    final TrendLandScapePage owner;

    TrendItemClickListener(TrendLandScapePage page) {
        this.owner = page;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A null owner ignores the click; an owner of neither type throws ClassCastException at
        // the cast.
        if (this.owner.owner != null) {
            if (this.owner.owner instanceof TrendLandScapeLayout) {
                ((TrendLandScapeLayout) this.owner.owner).selectNextButton();
            } else {
                ((GjscRZRQNormalBuyOrSell) this.owner.owner).onEmptyHook();
            }
        }

    }
}
