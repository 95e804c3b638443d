/*
 * Supplies HomeActivity's five tab pages. It creates a new fragment for each index from 0 to 4 and
 * records it in the activity's currentFragment as it does so.
 */
package com.priridex.genius.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.priridex.genius.ui.activity.community.CommunityIndexFragment;
import com.priridex.genius.ui.activity.dynamic.DynamicFragment;
import com.priridex.genius.ui.activity.promotion.CommunityPromotionFragment;
import com.priridex.genius.ui.fragment.CustomerSelectFragment;
import com.priridex.genius.ui.fragment.MineFragment;

class HomePagerAdapter extends FragmentPagerAdapter {
    final HomeActivity homeActivity;

    HomePagerAdapter(HomeActivity activity, FragmentManager fm) {
        super(fm);
        homeActivity = activity;
    }

    /**
     * FragmentPagerAdapter calls this only when no fragment for the index is attached yet, so
     * currentFragment holds the page created last, not necessarily the one on show.
     */
    @Override
    public Fragment getItem(int index) {
        // These match the tab indexes HomeTabCheckListener sets.
        switch (index) {
            case 0:
                homeActivity.currentFragment = new DynamicFragment();
                break;
            case 1:
                homeActivity.currentFragment = new CustomerSelectFragment();
                break;
            case 2:
                homeActivity.currentFragment = new CommunityIndexFragment();
                break;
            case 3:
                homeActivity.currentFragment = new CommunityPromotionFragment();
                break;
            case 4:
                homeActivity.currentFragment = new MineFragment();
                break;
        }
        // An index outside 0 to 4 leaves currentFragment unchanged and returns whatever it held
        // before.
        return homeActivity.currentFragment;
    }

    @Override
    public int getCount() {
        // Must match the number of cases handled in getItem.
        return 5;
    }
}
