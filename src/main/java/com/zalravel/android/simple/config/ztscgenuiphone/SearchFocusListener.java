/*
 * Restores the plain "tzt_titlesearch" background on a view when it loses focus, resolving the
 * drawable through the owning ManageStockPage's context.
 */
package com.zalravel.android.simple.config.ztscgenuiphone;

import android.view.View;

import com.zalravel.android.simple.app.AppUtil2;

/**
 * 失去焦点.
 *
 */
class SearchFocusListener implements View.OnFocusChangeListener {

    /**
     * @param manageStockPage ManageStockPage
     */
    SearchFocusListener(ManageStockPage manageStockPage) {
        owner = manageStockPage;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Gaining focus changes nothing. On loss, main page types 2105 and 2108 keep the current
        // background and every other type gets the plain one.
        if (hasFocus == false) {
            int mainNewPageType = owner.getMainPageType();
            switch (mainNewPageType) {
                case 2105:
                case 2108:{
                    break;
                }
                default:    //缺省
                    v.setBackgroundResource(AppUtil2.getDrawableId(owner.getContext(), "tzt_titlesearch"));
                    break;
            }
        }

    }

    /**
     * The owner.
     */
    private final ManageStockPage owner;


}
