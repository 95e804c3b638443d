/*
 * Switches HomeActivity's visible page when a bottom tab is checked. The checked button id sets
 * currentTab, the previously highlighted button is greyed and the new one turned red. The page for
 * currentTab is then fetched or created through the pager adapter and made primary. For the last
 * tab a temporary user is sent to login, and the method returns before any tab state changes.
 */
package com.priridex.genius.ui.activity;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.cynoria.genius.mobile.R;
import com.priridex.genius.util.PrefsHelper;

class HomeTabCheckListener implements RadioGroup.OnCheckedChangeListener {
    final HomeActivity homeActivity;

    HomeTabCheckListener(HomeActivity activity) {
        homeActivity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // An unknown id keeps the previous currentTab but still moves the highlight to the checked
        // button.
        switch (checkedId) {
            case R.id.rb_tv_dynamic_main:
                homeActivity.currentTab = 0;
                break;
            case R.id.rb_self_select:
                homeActivity.currentTab = 1;
                break;
            case R.id.rb_tv_person_main:
                homeActivity.currentTab = 2;
                break;
            case R.id.rb_tv_promotion_main:
                homeActivity.currentTab = 3;
                break;
            case R.id.rb_tv_user_main:
                if (PrefsHelper.isTempUser(homeActivity.getApplicationContext())) {
                    homeActivity.gotoLogin();
                    return;
                }
                homeActivity.currentTab = 4;
                break;
            default:
                break;
        }

        if (homeActivity.rbMarket != null) {
            homeActivity.rbMarket.setTextColor(Color.parseColor("#929292"));
        }
        // rbMarket keeps the highlighted button between calls, so the next change can reset its
        // colour.
        homeActivity.rbMarket = (RadioButton) group.findViewById(checkedId);
        homeActivity.rbMarket.setTextColor(Color.parseColor("#e83846"));

        // instantiateItem returns the fragment already attached for this position or calls getItem
        // to create it. finishUpdate below commits the transaction the adapter opened.
        Fragment fragment = (Fragment) homeActivity.pagerAdapter.instantiateItem(homeActivity.contentLayout, homeActivity.currentTab);
        // the page on show, which onResume and the back key ask, not only the last one getItem made
        homeActivity.currentFragment = fragment;
        homeActivity.pagerAdapter.setPrimaryItem(homeActivity.contentLayout, 0, fragment);
        homeActivity.pagerAdapter.finishUpdate(homeActivity.contentLayout);
    }
}
