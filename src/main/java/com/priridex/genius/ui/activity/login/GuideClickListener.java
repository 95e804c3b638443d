/*
 * When the guide screen is clicked, records that the guide has been seen, opens LogActivity and
 * finishes GuideActivity.
 */
package com.priridex.genius.ui.activity.login;

import android.content.Intent;
import android.view.View;

import com.priridex.genius.config.PrefKeys;
import com.priridex.genius.util.PrefsHelper;

class GuideClickListener implements View.OnClickListener {

    final GuideActivity activity;

    GuideClickListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The flag is written before navigating, so the stored value is in place even though the
        // guide screen finishes right after.
        PrefsHelper.putValue(activity.getApplicationContext(), PrefKeys.HAS_GUIDE_KEY, true);
        activity.startActivity(new Intent(activity, LogActivity.class));
        activity.finish();
    }
}
